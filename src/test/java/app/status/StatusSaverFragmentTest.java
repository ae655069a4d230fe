/*
 * Drives the Status Saver tab, page 2 of MainActivity's pager, with status files written under
 * external storage. The storage permission is either granted up front or answered through the
 * activity-result intent that each permission request starts. Every test except the intro test
 * stores the intro flag first, since otherwise the tab starts IntroActivityStatusSaver. The
 * helpers keep the current MainActivity in a field and idle the main looper after every answer or
 * button press, so posted work has run before the asserts. The tests cover listing order, copying
 * into Downloads, pull-to-refresh, the permission cycle with and without a rationale, recreation
 * without the grant, and the intro.
 */
package app.status;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.gallery.model.StatusItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;

import downloader.videodownloader.AppStart;
import downloader.videodownloader.MainActivity;
import downloader.videodownloader.R;
import downloader.videodownloader.statussaver.IntroActivityStatusSaver;

@RunWith(RobolectricTestRunner.class)
public class StatusSaverFragmentTest {

    /**
     * This is the only permission the answers name, and answer() reports one result for it.
     */
    private static final String[] STORAGE = {Manifest.permission.WRITE_EXTERNAL_STORAGE};

    private MainActivity activity;

    private static void status(String name, long modified) throws IOException {
        File folder = new File(Environment.getExternalStorageDirectory(), "WhatsApp/Media/.Statuses");
        folder.mkdirs();
        File file = new File(folder, name);
        // Each file holds its own name's bytes, so a copy can be checked by length: clip.mp4 gives
        // 8 bytes.
        FileOutputStream out = new FileOutputStream(file);
        out.write(name.getBytes());
        out.close();
        file.setLastModified(modified);
    }

    private static void introSeen() {
        // commit writes synchronously, so the flag is in place before the launch that follows.
        AppStart.context().getSharedPreferences("PREFS", 0).edit().putBoolean("AppIntro", false).commit();
    }

    /** Starts the app, granted or refused at first and granted through MainActivity's request. */
    private StatusSaverFragment statusTab(boolean granted) {
        activity = AppStart.launch(AppStart.launcherIntent(), granted).get();
        if (!granted) {
            // This answers MainActivity's own request. The reported grant does not add the
            // permission to the app, so the tab still finds it missing, as the test without the
            // grant shows.
            answer(PackageManager.PERMISSION_GRANTED);
        }
        return shown();
    }

    private StatusSaverFragment shown() {
        AppStart.showTab(activity, 2);
        return (StatusSaverFragment) AppStart.tab(activity, 2);
    }

    private static View row(StatusSaverFragment fragment, int position) {
        return AppStart.laidOut(fragment.recyclerView).findViewHolderForAdapterPosition(position).itemView;
    }

    private static String name(StatusSaverFragment fragment, int position) {
        // items is read by position and cast to StatusItem to reach the file name.
        return ((StatusItem) fragment.items.get(position)).name;
    }

    /** Answers the pending permission request as the system does, through the activity's result. */
    private void answer(int result) {
        // Each call takes the oldest unanswered for-result start, so answers must come in the
        // order the requests were made.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        // The result carries the permission names and one grant code per name, under the extras
        // that the androidx permission-request contract reads.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, STORAGE)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, new int[]{result}));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void pressYes() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void statusesAreListedNewestFirstWithAPlayIconOnVideosOnly() throws IOException {
        introSeen();
        // With no status files the list is empty.
        assertEquals(0, statusTab(true).adapter.getItemCount());

        // Statuses written before a fresh launch are listed newest first by modification time.
        status("old.jpg", 1000);
        status("new.mp4", 2000);
        StatusSaverFragment fragment = statusTab(true);
        assertEquals(2, fragment.adapter.getItemCount());
        assertEquals("new.mp4", name(fragment, 0));
        // Labels read "Story Saver: n", counting from 1 in list order.
        assertEquals("Story Saver: 1", ((TextView) row(fragment, 0).findViewById(R.id.profileUserName)).getText().toString());
        assertEquals(View.VISIBLE, row(fragment, 0).findViewById(R.id.playButtonImage).getVisibility());
        assertEquals("Story Saver: 2", ((TextView) row(fragment, 1).findViewById(R.id.profileUserName)).getText().toString());
        assertEquals(View.INVISIBLE, row(fragment, 1).findViewById(R.id.playButtonImage).getVisibility());
        // At the 900-pixel width that laidOut gives, the preview is wider than the save button.
        assertTrue(row(fragment, 0).findViewById(R.id.mainImageView).getWidth() > row(fragment, 0).findViewById(R.id.downloadID).getWidth());
    }

    @Test
    public void saveCopiesTheStatusIntoTheSaveFolder() throws IOException {
        introSeen();
        status("clip.mp4", 1000);
        StatusSaverFragment fragment = statusTab(true);

        row(fragment, 0).findViewById(R.id.downloadID).performClick();
        // Saving copies the file into the public Downloads folder under the same name and toasts
        // the full path.
        File saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "clip.mp4");
        assertTrue(saved.isFile());
        assertEquals("clip.mp4".length(), saved.length());
        assertEquals("Saved to: " + saved.getPath(), ShadowToast.getTextOfLatestToast());

        // With the source deleted, a save shows no toast, as the unchanged toast count shows.
        new File(((StatusItem) fragment.items.get(0)).path).delete();
        int toasts = ShadowToast.shownToastCount();
        row(fragment, 0).findViewById(R.id.downloadID).performClick();
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void pullingToRefreshShowsNewStatusesAndSaysSoAfterTwoSeconds() throws Exception {
        introSeen();
        status("old.jpg", 1000);
        StatusSaverFragment fragment = statusTab(true);
        status("new.jpg", 2000);

        // The refresh listener is read from SwipeRefreshLayout's private mListener field and
        // called directly, as a pull would call it, since setRefreshing(true) does not notify the
        // listener.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(fragment.refreshLayout)).onRefresh();
        // The list reloads at once, while the spinner stays on and no toast has shown yet.
        assertEquals(2, fragment.adapter.getItemCount());
        assertEquals("new.jpg", name(fragment, 0));
        assertTrue(fragment.refreshLayout.isRefreshing());
        assertNull(ShadowToast.getTextOfLatestToast());

        // After two seconds of main-looper time the delayed work ends the refresh and toasts
        // "Refreshed!".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("Refreshed!", ShadowToast.getTextOfLatestToast());
        assertTrue(!fragment.refreshLayout.isRefreshing());
    }

    @Test
    public void withoutTheGrantTheTabAsksAgainUntilAGrantLoadsTheList() throws IOException {
        introSeen();
        status("clip.mp4", 1000);
        StatusSaverFragment fragment = statusTab(false);
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Only the low 16 bits are compared, so whatever sits in the upper bits does not affect
        // the check for 123.
        assertEquals(123, request.requestCode & 0xffff);
        assertEquals(0, fragment.items.size());

        // A denial makes the tab ask again at once, with a new request.
        answer(PackageManager.PERMISSION_DENIED);
        ShadowActivity.PermissionsRequest again = shadowOf(activity).getLastRequestedPermission();
        assertNotSame(request, again);
        assertEquals(123, again.requestCode & 0xffff);

        // A grant in the answer loads the one status, and the activity still has its three tabs.
        answer(PackageManager.PERMISSION_GRANTED);
        assertEquals(1, fragment.adapter.getItemCount());
        assertEquals(3, ((com.google.android.material.tabs.TabLayout) activity.findViewById(R.id.tabs)).getTabCount());
    }

    @Test
    public void afterADenialTheTabExplainsBeforeEachRequest() {
        introSeen();
        activity = AppStart.launch(AppStart.launcherIntent(), false).get();
        // From here on the platform reports that a rationale should be shown, so the tab explains
        // before it asks.
        shadowOf(AppStart.context().getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], true);
        // This grants MainActivity's own launch request, which leaves the tab's check to the
        // rationale path.
        answer(PackageManager.PERMISSION_GRANTED);
        shown();
        // The last request on record still carries 1001, so the tab has not asked yet while its
        // dialog shows.
        assertEquals(1001, shadowOf(activity).getLastRequestedPermission().requestCode);

        // Yes on the explanation dialog makes the tab ask with 123.
        pressYes();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(123, request.requestCode & 0xffff);
        // After this denial the tab does not ask on its own, so the last request stays the same.
        answer(PackageManager.PERMISSION_DENIED);
        assertEquals(request, shadowOf(activity).getLastRequestedPermission());

        // Only a second Yes, on the dialog shown again after the denial, makes a new request.
        pressYes();
        assertNotSame(request, shadowOf(activity).getLastRequestedPermission());
        assertEquals(123, shadowOf(activity).getLastRequestedPermission().requestCode & 0xffff);
    }

    @Test
    public void recreatedOnTheTabWithoutTheGrantItWaitsInsteadOfAskingAgainAtOnce() {
        introSeen();
        ActivityController<MainActivity> controller = AppStart.launch(AppStart.launcherIntent(), true);
        activity = controller.get();
        shown();
        // The grant is withdrawn before recreate, so the restored tab starts without it; after
        // idling, its list is still empty.
        shadowOf(activity.getApplication()).denyPermissions(STORAGE);
        activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((StatusSaverFragment) AppStart.tab(activity, 2)).items.size());
    }

    @Test
    public void theIntroOpensUntilItIsDismissed() {
        // Without introSeen, AppIntro is not stored, and showing the tab starts
        // IntroActivityStatusSaver.
        statusTab(true);
        Intent intro = shadowOf(activity).getNextStartedActivity();
        assertEquals(IntroActivityStatusSaver.class.getName(), intro.getComponent().getClassName());

        // The intro is built from the very intent that the tab started.
        IntroActivityStatusSaver introActivity = Robolectric.buildActivity(IntroActivityStatusSaver.class, intro).setup().get();
        introActivity.findViewById(R.id.introDone).performClick();
        assertTrue(introActivity.isFinishing());
        // The read defaults to true, so false shows that the button stored the flag.
        assertEquals(false, AppStart.context().getSharedPreferences("PREFS", 0).getBoolean("AppIntro", true));

        // A fresh launch and tab show then start no activity.
        statusTab(true);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
