/*
 * Clicks the Download tab's button on a freshly launched MainActivity and inspects Robolectric's
 * DownloadManager. An empty field only toasts and queues nothing. A link is queued once, with its
 * URI kept and a destination in the public Downloads folder under the All_Video_Downloader_
 * prefix.
 */
package app.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DownloadManager;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import downloader.videodownloader.AppStart;
import downloader.videodownloader.MainActivity;
import downloader.videodownloader.R;

@RunWith(RobolectricTestRunner.class)
public class DownloadFragmentTest {

    @Test
    public void theButtonHandsTheLinkToDownloadManagerAndAnEmptyFieldOnlyToasts() {
        // The Download tab is the pager's first page, so its views are found on the activity
        // without switching tabs.
        MainActivity activity = AppStart.launch(AppStart.launcherIntent(), true).get();
        DownloadManager manager = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager downloads = shadowOf(manager);
        EditText field = activity.findViewById(R.id.urlField);

        activity.findViewById(R.id.downloadButton).performClick();
        assertEquals(activity.getString(R.string.enter_url), ShadowToast.getTextOfLatestToast());
        // A count of zero shows that the toast came before anything was queued.
        assertEquals(0, downloads.getRequestCount());

        field.setText("https://example.com/clip.mp4");
        activity.findViewById(R.id.downloadButton).performClick();
        assertEquals(1, downloads.getRequestCount());
        // A Query with no filter returns every queued request, here the single one.
        Cursor request = manager.query(new DownloadManager.Query());
        assertTrue(request.moveToFirst());
        assertEquals("https://example.com/clip.mp4", request.getString(request.getColumnIndex(DownloadManager.COLUMN_URI)));
        // The local URI is a file URI, so its path leads to the destination file, whose folder and
        // name prefix are then checked.
        File saved = new File(Uri.parse(request.getString(request.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI))).getPath());
        assertEquals(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), saved.getParentFile());
        assertTrue(saved.getName().startsWith("All_Video_Downloader_"));
    }
}
