/*
 * Checks StorageFolderHelper against Robolectric's external storage. getTwitterVideoFolder returns
 * a fixed path under the "My Video Downloader" base and creates the folder on every call, even
 * after it was removed. indexOfNth counts occurrences from zero.
 */
package app.gallery.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class StorageFolderHelperTest {

    @Test
    public void theTwitterFolderIsCreatedWhetherOrNotItsBaseExists() {
        File base = new File(Environment.getExternalStorageDirectory(), "My Video Downloader");
        File twitter = new File(base, "Twitter Videos");
        StorageFolderHelper helper = new StorageFolderHelper(RuntimeEnvironment.getApplication(), "Twitter");

        assertEquals(twitter.getPath(), helper.getTwitterVideoFolder());
        assertTrue(twitter.isDirectory());

        // The call after the delete shows that the folder is made again each time, not only on the
        // first call.
        assertTrue(twitter.delete());
        assertEquals(twitter.getPath(), helper.getTwitterVideoFolder());
        assertTrue(twitter.isDirectory());
    }

    @Test
    public void indexOfNthFindsTheZeroBasedOccurrence() {
        // In "a/b/c", occurrence 0 of "/" is at index 1 and occurrence 1 is at 3; there is no
        // occurrence 2, hence -1.
        assertEquals(3, StorageFolderHelper.indexOfNth("a/b/c", "/", 1));
        assertEquals(1, StorageFolderHelper.indexOfNth("a/b/c", "/", 0));
        assertEquals(-1, StorageFolderHelper.indexOfNth("a/b/c", "/", 2));
    }
}
