/*
 * Robolectric tests that start MainActivity through AppStart.launch and check its tabs, permission
 * flow, shared-link handling, menu actions and ad banner. Judging by these tests, the boolean
 * passed to AppStart.launch decides whether the storage permission is already granted: with true
 * the tabs are built, and with false the activity asks for the permission first. Dialogs, toasts
 * and started intents are read back from Robolectric shadows, which hold only the most recent one.
 * After each button click the main looper is idled so that the handlers the click posted have run
 * before anything is asserted. The banner is checked through the fields the AdView stub records.
 */
package downloader.videodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The one permission the activity asks for. It is also passed to the rationale flag and to the
     * shadow grant.
     */
    private static final String STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;

    /**
     * Zero tabs means the activity never reached tab setup, which the tests below show happens
     * only after the permission is granted.
     */
    private static int tabCount(MainActivity activity) {
        return ((TabLayout) activity.findViewById(R.id.tabs)).getTabCount();
    }

    /**
     * Starts the activity from a launcher intent with the permission already granted, so the full
     * UI is built.
     */
    private static MainActivity launched() {
        return AppStart.launch(AppStart.launcherIntent(), true).get();
    }

    @Test
    public void launchBuildsThreeTabsWithIconsAndLoadsTheBanner() {
        MainActivity activity = launched();

        TabLayout tabs = activity.findViewById(R.id.tabs);
        // Titles and icons are paired by index in the tab order the activity is expected to use:
        // download, gallery, then status saver.
        int[] titles = {R.string.download_fragment, R.string.gallery_fragment, R.string.StatusSaver};
        int[] icons = {R.drawable.ic_download_color_24dp, R.drawable.ic_gallery_color_24dp, R.drawable.statuspic};
        assertEquals(3, tabs.getTabCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(activity.getString(titles[i]), tabs.getTabAt(i).getText());
            // Compares the resource the tab icon was inflated from, not the drawable instance.
            assertEquals(icons[i], shadowOf(tabs.getTabAt(i).getIcon()).getCreatedFromResId());
        }
        AdView adView = activity.findViewById(R.id.adView);
        // A non-null request proves loadAd was called, because the stub only stores what it is
        // given.
        assertNotNull(adView.request);
        assertTrue(adView.getAdListener() instanceof AdStatusListener);
        // A positive height means the field and button were laid out as visible views, not left at
        // zero size.
        assertTrue(activity.findViewById(R.id.urlField).getHeight() > 0);
        assertTrue(activity.findViewById(R.id.downloadButton).getHeight() > 0);
    }

    @Test
    public void withoutTheGrantTheFirstStartAsksAndBuildsNoTabs() {
        MainActivity activity = AppStart.launch(AppStart.launcherIntent(), false).get();

        // Request code 1001 is the same code the denial and grant tests pass back to
        // onRequestPermissionsResult.
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(1001, request.requestCode);
        assertEquals(STORAGE, request.requestedPermissions[0]);
        assertEquals(0, tabCount(activity));
        // On a first ask the rationale flag is false by default, so the activity requests directly
        // and shows no dialog.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void afterADenialTheDialogExplainsThenGrantAsksAgainAndCancelCloses() {
        // Setting the rationale flag makes the activity explain itself in a dialog instead of
        // requesting straight away.
        shadowOf(AppStart.context().getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE, true);
        MainActivity activity = AppStart.launch(AppStart.launcherIntent(), false).get();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String appName = activity.getString(R.string.app_name);
        assertEquals(activity.getString(R.string.permission_title), shadowOf(dialog).getTitle());
        assertEquals(activity.getString(R.string.format_request_permision, appName), shadowOf(dialog).getMessage());
        // No request is made until the user answers the dialog.
        assertNull(shadowOf(activity).getLastRequestedPermission());

        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The neutral button triggers the actual request and leaves the activity running.
        assertEquals(1001, shadowOf(activity).getLastRequestedPermission().requestCode);
        assertFalse(activity.isFinishing());

        // The same dialog's negative button finishes the activity.
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());

        // A fresh launch shows a new dialog, and dismissing it with back finishes the activity
        // just as cancel does.
        MainActivity backed = AppStart.launch(AppStart.launcherIntent(), false).get();
        ShadowAlertDialog.getLatestAlertDialog().onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(backed.isFinishing());
    }

    @Test
    public void aGrantedResultBuildsTheTabsAndADeniedOneClosesTheActivity() {
        MainActivity denied = AppStart.launch(AppStart.launcherIntent(), false).get();
        // A denied result shows a toast and finishes the activity before any tab is built.
        denied.onRequestPermissionsResult(1001, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(denied.getString(R.string.info_permission_denied), ShadowToast.getTextOfLatestToast());
        assertTrue(denied.isFinishing());
        assertEquals(0, tabCount(denied));

        MainActivity granted = AppStart.launch(AppStart.launcherIntent(), false).get();
        // The shadow grant brings the application's permission state in line with the granted
        // result reported next.
        shadowOf(granted.getApplication()).grantPermissions(STORAGE);
        granted.onRequestPermissionsResult(1001, new String[]{STORAGE}, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, tabCount(granted));
    }

    @Test
    public void aSharedLinkFillsTheDownloadFieldAndOtherSharesAreIgnored() {
        // A text/plain share with a URL in EXTRA_TEXT must land in the download field unchanged.
        Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                .putExtra(Intent.EXTRA_TEXT, "https://example.com/clip.mp4");
        MainActivity activity = AppStart.launch(share, true).get();
        assertEquals("https://example.com/clip.mp4", ((EditText) activity.findViewById(R.id.urlField)).getText().toString());

        // Any other MIME type is ignored even with the same extra: the field stays empty but the
        // tabs are still built.
        Intent image = new Intent(Intent.ACTION_SEND).setType("image/png")
                .putExtra(Intent.EXTRA_TEXT, "https://example.com/picture.png");
        MainActivity other = AppStart.launch(image, true).get();
        assertEquals(3, tabCount(other));
        assertEquals("", ((EditText) other.findViewById(R.id.urlField)).getText().toString());
    }

    @Test
    public void choosingArabicStoresItAndRecreatesTheActivityInArabic() {
        ActivityController<MainActivity> controller = AppStart.launch(AppStart.launcherIntent(), true);
        shadowOf(controller.get()).clickMenuItem(R.id.action_language);

        Dialog dialog = ShadowDialog.getLatestDialog();
        // Dialog view ids and the expected labels are matched by index.
        int[] entries = {R.id.l_english, R.id.l_arabic, R.id.l_urdu};
        int[] names = {R.string.english, R.string.arabic, R.string.urdu};
        for (int i = 0; i < 3; i++) {
            assertEquals(controller.get().getString(names[i]), ((TextView) dialog.findViewById(entries[i])).getText().toString());
        }
        dialog.findViewById(R.id.l_arabic).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // The chosen language is stored as its code under this preference key.
        assertEquals("ar", PreferenceManager.getDefaultSharedPreferences(AppStart.context())
                .getString("Locale.Helper.Selected.Language", null));
        assertFalse(dialog.isShowing());
        // The controller's get() returns the recreated activity, whose configuration now starts
        // with the Arabic locale.
        assertEquals("ar", controller.get().getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    @Test
    public void privacyShowsItsTextAndOkClosesIt() {
        MainActivity activity = launched();
        shadowOf(activity).clickMenuItem(R.id.action_privacy);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.privacy), shadowOf(dialog).getTitle());
        assertEquals(activity.getString(R.string.privacy_message), shadowOf(dialog).getMessage());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void whatsAppStartsWhenInstalledAndOtherwiseAToastSaysSo() {
        MainActivity activity = launched();
        // With no WhatsApp activity known to the package manager, the activity shows a toast and
        // stays open.
        shadowOf(activity).clickMenuItem(R.id.ic_whatapp);
        assertEquals(activity.getString(R.string.appnotinstalled), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        // The component is registered with a MAIN/LAUNCHER filter so that a launch-intent lookup
        // for the package finds it.
        ComponentName whatsApp = new ComponentName("com.whatsapp", "com.whatsapp.Main");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(whatsApp);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(whatsApp, launcher);
        shadowOf(activity).clickMenuItem(R.id.ic_whatapp);
        assertEquals(whatsApp, shadowOf(activity).getNextStartedActivity().getComponent());
        // Starting WhatsApp also finishes this activity.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void rateOpensTheStoreAppOrElseItsWebPage() {
        MainActivity activity = launched();
        String market = "market://details?id=downloader.videodownloader";
        String web = "https://play.google.com/store/apps/details?id=downloader.videodownloader";
        // With this check on, Robolectric throws ActivityNotFoundException for any intent no
        // registered activity handles. Since only the browser resolves the web URL, the market
        // link cannot start and the web page is used.
        shadowOf(activity.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = shadowOf(activity.getPackageManager()).addActivityIfNotPresent(new ComponentName("browser", "browser.Main"));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(web)), browser);

        shadowOf(activity).clickMenuItem(R.id.action_rate);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(activity.getString(R.string.RateAppTitle), shadowOf(dialog).getTitle());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(web, shadowOf(activity).getNextStartedActivity().getDataString());

        // Once a handler resolves the market URI, the same menu action opens the store link
        // instead.
        ResolveInfo store = new ResolveInfo();
        store.activityInfo = shadowOf(activity.getPackageManager()).addActivityIfNotPresent(new ComponentName("store", "store.Main"));
        shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(market)), store);
        shadowOf(activity).clickMenuItem(R.id.action_rate);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(market, shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void theBannerFollowsTheActivityAndALoadIsLogged() {
        ActivityController<MainActivity> controller = AppStart.launch(AppStart.launcherIntent(), true);
        AdView adView = controller.get().findViewById(R.id.adView);

        // Controller lifecycle steps reach the banner, which the stub records as flags.
        controller.pause();
        assertTrue(adView.paused);
        controller.resume();
        assertFalse(adView.paused);
        adView.getAdListener().onAdLoaded();
        // The log tag is spelled as the activity writes it.
        assertEquals("AdLoaded", ShadowLog.getLogsForTag("AdLoadeed").get(0).msg);
        controller.pause().stop().destroy();
        assertTrue(adView.destroyed);
    }
}
