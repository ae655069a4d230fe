/*
 * A single check of the running API level, for callers deciding whether to ask for permissions at
 * run time.
 */
package app.core.util;

import android.os.Build;

public final class PermissionSupport {

    /**
     * Runtime permissions exist from API 23 on; below it they are granted at install.
     */
    public static boolean isSupported() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
