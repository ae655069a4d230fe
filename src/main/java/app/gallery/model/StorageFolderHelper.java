/*
 * Stores a context and a folder name for the StorageProvider role. It also offers a helper that
 * finds the nth match of a substring, and a method that makes sure the Twitter video download
 * folder exists and returns its path.
 */
package app.gallery.model;

import android.content.Context;
import android.os.Environment;

import app.gallery.core.StorageProvider;

import java.io.File;

public class StorageFolderHelper implements StorageProvider {

    public String fileUrl;
    public Context context;
    public String folderName;

    public StorageFolderHelper(Context context, String path) {
        this.context = context;
        this.folderName = path;

    }

    // Index of the given zero-based occurrence of subString in str, or -1.
    public static int indexOfNth(String str, String subString, int occurrence) {
        // Each pass searches from one past the last match. For "a/b/c", "/" and occurrence 1, it
        // finds 1, counts down to 0, then finds 3 and returns it. A zero or negative occurrence
        // returns the first match.
        int index = -1;

        while (true) {
            index = str.indexOf(subString, index + 1);
            if (occurrence <= 0 || index == -1) {
                return index;
            }
            --occurrence;
        }
    }

    public String getTwitterVideoFolder() {
        File twitter_gif_folder;
        File downloadsFolder = new File(Environment.getExternalStorageDirectory() + File.separator + "My Video Downloader");
        if (!downloadsFolder.exists()) {
            downloadsFolder.mkdirs();
            twitter_gif_folder = new File(downloadsFolder.getPath() + File.separator + "Twitter Videos");
            twitter_gif_folder.mkdirs();
        } else {
            File twitter_folder = new File(downloadsFolder.getPath() + File.separator + "Twitter Videos");
            if (!twitter_folder.exists()) {
                twitter_folder.mkdirs();
            }
            twitter_gif_folder = twitter_folder;
        }
        return twitter_gif_folder.getPath();
    }

}
