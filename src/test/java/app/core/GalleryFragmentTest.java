/*
 * Drives the Gallery tab, page 1 of MainActivity's pager, through Robolectric. Videos are inserted
 * as media-store rows for files in Downloads, and saved stories are written as empty files in
 * AIO_Status_Saver; rows are then laid out and clicked. The helpers share the activity field and
 * the main looper, and every click that opens a dialog or posts work is followed by idling that
 * looper before anything is asserted. The tests cover the listing and its order, the per-video
 * Watch/Delete/Share dialog, multi-select delete from the contextual bar, and the stories list
 * with open, repost, share and delete.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.adapter.VideoAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import downloader.videodownloader.AppStart;
import downloader.videodownloader.MainActivity;
import downloader.videodownloader.R;

@RunWith(RobolectricTestRunner.class)
public class GalleryFragmentTest {

    private MainActivity activity;

    private static File file(File folder, String name, long modified) throws IOException {
        folder.mkdirs();
        File file = new File(folder, name);
        new FileOutputStream(file).close();
        // The modification time is what the stories list sorts on: old.jpg gets 1000 and new.mp4
        // gets 2000, so new.mp4 comes first.
        file.setLastModified(modified);
        return file;
    }

    /** A video in Downloads, as the media scanner and a decoder would report it; null: no decoder opens it. */
    private static String video(String name, long taken, Integer duration) throws IOException {
        String path = file(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), name, taken).getPath();
        ContentValues row = new ContentValues();
        // The row carries the file path, a bucket, a duration that may be null, and the date
        // taken, which gives the newest-first order the tests expect.
        row.put("_data", path);
        row.put("bucket_id", "1");
        row.put("bucket_display_name", "Download");
        row.put("duration", duration);
        row.put("datetaken", taken);
        AppStart.context().getContentResolver().insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, row);
        if (duration != null) {
            // MediaInfo takes the duration in milliseconds and 0 as the preparation delay, so the
            // decoder reports the same length as the row.
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(path), new ShadowMediaPlayer.MediaInfo(duration, 0));
        }
        return path;
    }

    /**
     * The fragment is looked up by the pager's tag on each call rather than cached, so it follows
     * whatever instance the pager holds.
     */
    private GalleryFragment gallery() {
        return (GalleryFragment) AppStart.tab(activity, 1);
    }

    private View videoRow(int position) {
        // The grid is laid out first so that the holder at that position exists. The tests click
        // frameLayout, the view that reacts to taps and long presses.
        return AppStart.laidOut(gallery().recyclerView).findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.frameLayout);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static void chooseIn(AlertDialog dialog, int item) {
        // performItemClick runs the dialog's item handler as a tap would, and idling then runs
        // whatever that handler posts.
        dialog.getListView().performItemClick(null, item, item);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void press(int button) {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Counts every video row in the media store, showing whether a delete removed the row and not
     * only the file.
     */
    private int mediaRows() {
        Cursor rows = activity.getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, null, null, null);
        int count = rows.getCount();
        rows.close();
        return count;
    }

    /**
     * With count 2, video 0 is taken at 2000 with duration 0 and video 1 at 1000 with duration
     * 1000, so grid position i holds video i, newest first. The videos are inserted after launch
     * and are picked up only because showing tab 1 loads the list again.
     */
    private void launchWithVideos(int count) throws IOException {
        // commit writes synchronously, so the intro flag is stored before the activity starts, and
        // the intro is not started ahead of the intents these tests read.
        AppStart.context().getSharedPreferences("PREFS", 0).edit().putBoolean("AppIntro", false).commit();
        activity = AppStart.launch(AppStart.launcherIntent(), true).get();
        for (int i = 0; i < count; i++) {
            video("All_Video_Downloader_" + i + ".mp4", 1000 * (count - i), 1000 * i);
        }
        AppStart.showTab(activity, 1);
    }

    @Test
    public void downloadedVideosAreListedNewestFirstWithDurationsAndReloadedWhenShown() throws IOException {
        activity = AppStart.launch(AppStart.launcherIntent(), true).get();
        video("All_Video_Downloader_1.mp4", 1000, 65000);
        video("holiday.mp4", 3000, 1000);
        String newer = video("All_Video_Downloader_2.mp4", 2000, 5000);
        AppStart.showTab(activity, 1);

        RecyclerView grid = AppStart.laidOut(gallery().recyclerView);
        assertEquals(3, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        // holiday.mp4 lacks the All_Video_Downloader_ prefix and is left out, so three files give
        // two items.
        assertEquals(2, grid.getAdapter().getItemCount());
        assertEquals(newer, gallery().videos.get(0).label);
        // Durations print as minutes:seconds without zero padding: 5000 ms is 0:5 and 65000 ms is
        // 1:5.
        assertEquals("0:5", text(videoRow(0), R.id.tvDuration));
        assertEquals("1:5", text(videoRow(1), R.id.tvDuration));

        // A video added while the tab is open appears only after the tab is left and shown again;
        // here tab 2 and then tab 1.
        String newest = video("All_Video_Downloader_3.mp4", 4000, 1000);
        AppStart.showTab(activity, 2);
        AppStart.showTab(activity, 1);
        assertEquals(3, gallery().recyclerView.getAdapter().getItemCount());
        assertEquals(newest, gallery().videos.get(0).label);

        // A row with no duration and no decoder data is the newest, at 5000, and shows 0:0.
        String partial = video("All_Video_Downloader_4.mp4", 5000, null);
        AppStart.showTab(activity, 0);
        AppStart.showTab(activity, 1);
        assertEquals(partial, gallery().videos.get(0).label);
        assertEquals("0:0", text(videoRow(0), R.id.tvDuration));
        // A fragment that was never attached takes setMenuVisibility(true) without throwing;
        // nothing about it is asserted.
        new GalleryFragment().setMenuVisibility(true);
    }

    @Test
    public void tappingAVideoOffersWatchDeleteAndShare() throws IOException {
        launchWithVideos(2);
        String first = gallery().videos.get(0).label;

        videoRow(0).performClick();
        AlertDialog choose = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog has three items: 0 watches, 1 deletes and 2 shares.
        assertEquals(3, choose.getListView().getCount());
        chooseIn(choose, 0);
        Intent watch = shadowOf(activity).getNextStartedActivity();
        // Watch sends ACTION_VIEW with the file path itself as data and the type video/mp4.
        assertEquals(Intent.ACTION_VIEW, watch.getAction());
        assertEquals(first, watch.getDataString());
        assertEquals("video/mp4", watch.getType());

        // With checkActivities(true), startActivity throws when no activity resolves the intent,
        // and the fragment turns that into the somth_video_wrong toast. It is switched off again
        // so that later intents are only recorded.
        shadowOf(activity.getApplication()).checkActivities(true);
        videoRow(0).performClick();
        chooseIn((AlertDialog) ShadowDialog.getLatestDialog(), 0);
        assertEquals(activity.getString(R.string.somth_video_wrong), ShadowToast.getTextOfLatestToast());
        shadowOf(activity.getApplication()).checkActivities(false);

        videoRow(0).performClick();
        chooseIn((AlertDialog) ShadowDialog.getLatestDialog(), 2);
        // Share wraps a send intent in a chooser, and the stream is the path parsed as a Uri, not
        // a content URI.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(Uri.parse(first), ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
        // Once the file is gone, Share starts nothing.
        new File(first).delete();
        videoRow(0).performClick();
        chooseIn((AlertDialog) ShadowDialog.getLatestDialog(), 2);
        assertNull(shadowOf(activity).getNextStartedActivity());

        videoRow(0).performClick();
        chooseIn((AlertDialog) ShadowDialog.getLatestDialog(), 1);
        // Delete asks first. Yes removes the media-store row as well as the item, leaving one of
        // two, and the item left is the other video.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals(1, mediaRows());
        assertEquals(1, gallery().recyclerView.getAdapter().getItemCount());
        assertFalse(first.equals(gallery().videos.get(0).label));
    }

    @Test
    public void aLongPressSelectsAndTheContextualDeleteRemovesTheSelectedVideos() throws IOException {
        launchWithVideos(3);
        VideoAdapter adapter = gallery().adapter;
        String kept = adapter.videos.get(1).label;

        // A long press starts selection with the pressed row. While selecting, a tap toggles a
        // row, and the title counts the selected rows.
        videoRow(0).performLongClick();
        assertEquals("1 Selected", adapter.actionMode.getTitle());
        videoRow(2).performClick();
        assertEquals("2 Selected", adapter.actionMode.getTitle());
        // Unselecting both rows leaves none selected, which ends selection mode.
        videoRow(2).performClick();
        videoRow(0).performClick();
        assertFalse(adapter.selectionMode);

        videoRow(0).performLongClick();
        videoRow(2).performClick();
        // performIdentifierAction calls the action mode's handler for the delete item, as a tap on
        // it would.
        adapter.actionMode.getMenu().performIdentifierAction(R.id.action_delete, 0);
        // The count appears in the alert's own title view, read through the dialog's decor view.
        assertEquals("Delete 2 video?", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), androidx.appcompat.R.id.alertTitle));
        press(DialogInterface.BUTTON_POSITIVE);
        // With three videos taken at 3000, 2000 and 1000, rows 0 and 2 go, and position 1, the one
        // taken at 2000, is left.
        assertEquals(1, mediaRows());
        assertEquals(1, adapter.getItemCount());
        assertEquals(kept, adapter.videos.get(0).label);
        assertFalse(adapter.selectionMode);
    }

    private View story(int position) {
        // The whole item view is returned because the story's buttons are separate children found
        // by id.
        return AppStart.laidOut(gallery().statusRecyclerView).findViewHolderForAdapterPosition(position).itemView;
    }

    private File stories() throws IOException {
        File folder = new File(Environment.getExternalStorageDirectory(), "AIO_Status_Saver");
        file(folder, "old.jpg", 1000);
        file(folder, "new.mp4", 2000);
        return folder;
    }

    @Test
    public void savedStoriesAreListedNewestFirstWithAPlayIconOnVideosOnly() throws IOException {
        activity = AppStart.launch(AppStart.launcherIntent(), true).get();
        assertEquals(0, gallery().statusAdapter.getItemCount());

        // Stories are read when the activity is created, so the test launches again after writing
        // them instead of switching tabs.
        stories();
        activity = AppStart.launch(AppStart.launcherIntent(), true).get();
        assertEquals(2, AppStart.laidOut(gallery().statusRecyclerView).getAdapter().getItemCount());
        // Labels count from 1 in list order. Only the .mp4 gets a visible play icon; the image's
        // icon is INVISIBLE, keeping its space, not GONE.
        assertEquals("Saved Stories: 1", text(story(0), R.id.profileUserName));
        assertEquals(View.VISIBLE, story(0).findViewById(R.id.playButtonImage).getVisibility());
        assertEquals("Saved Stories: 2", text(story(1), R.id.profileUserName));
        assertEquals(View.INVISIBLE, story(1).findViewById(R.id.playButtonImage).getVisibility());
    }

    @Test
    public void aSavedStoryOpensRepostsSharesAndDeletes() throws IOException {
        File folder = stories();
        // With 0, launchWithVideos only stores the intro flag, launches with the grant and shows
        // tab 1. The stories written just before are loaded at that launch.
        launchWithVideos(0);
        // Stories are handed out as content URIs under the app's provider authority, with the
        // folder under external/, not as file paths.
        String provider = "content://downloader.videodownloader.provider/external/AIO_Status_Saver/";

        story(0).findViewById(R.id.mainImageView).performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(provider + "new.mp4", open.getDataString());
        assertEquals("video/*", open.getType());
        story(1).findViewById(R.id.mainImageView).performClick();
        assertEquals("image/*", shadowOf(activity).getNextStartedActivity().getType());

        // Repost and Share both start a chooser around a send intent with the same type and
        // content URI.
        int[] buttons = {R.id.repostID, R.id.shareID};
        for (int button : buttons) {
            story(0).findViewById(button).performClick();
            Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
            assertEquals("video/*", send.getType());
            assertEquals(Uri.parse(provider + "new.mp4"), send.getParcelableExtra(Intent.EXTRA_STREAM));
        }

        // No keeps the file. Yes deletes it, drops it from the list and shows a toast.
        story(1).findViewById(R.id.deleteID).performClick();
        press(DialogInterface.BUTTON_NEGATIVE);
        assertTrue(new File(folder, "old.jpg").exists());
        story(1).findViewById(R.id.deleteID).performClick();
        press(DialogInterface.BUTTON_POSITIVE);
        assertFalse(new File(folder, "old.jpg").exists());
        assertEquals(1, gallery().statusAdapter.getItemCount());
        assertEquals("File was Deleted", ShadowToast.getTextOfLatestToast());
    }
}
