/*
 * One static method both stores a language code in the default shared preferences and builds a
 * context in that language. Readers must look it up under the public SELECTED_LANGUAGE key.
 */
package app.core.util;

import android.content.Context;
import android.content.res.Configuration;
import android.preference.PreferenceManager;

import java.util.Locale;

/**
 * Stores the chosen language, which MainActivity reads back in attachBaseContext.
 */
public final class LocaleHelper {

    public static final String SELECTED_LANGUAGE = "Locale.Helper.Selected.Language";

    /**
     * Returns a context whose configuration has the language's locale.
     */
    public static Context setLocale(Context context, String language) {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString(SELECTED_LANGUAGE, language).apply();
        // The configuration is copied, so the given context keeps its own. Only the returned
        // context carries the new locale, and callers must use it.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.setLocale(new Locale(language));
        return context.createConfigurationContext(configuration);
    }
}
