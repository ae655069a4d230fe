package app.gallery.adapter;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.gallery.model.StatusItem;

import org.apache.commons.io.FileUtils;

import java.io.File;
import java.io.IOException;

public class SaveClickListener implements View.OnClickListener {

    public final StatusAdapter adapter;
    public final int position;
    public final StatusItem item;

    public SaveClickListener(StatusAdapter adapter, int position, StatusItem item) {
        this.adapter = adapter;
        this.position = position;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // Ensures the pre-Q save folder exists before copying, even on Q and later where it is not
        // the destination.
        this.adapter.ensureSaveFolder();

        // The source path comes from the list at the captured position, while the file name comes
        // from the bound item.
        String path = ((StatusItem) this.adapter.items.get(this.position)).path;

        File file = new File(path);
        String folderDestination;

        // On Q and later the destination is the public Downloads folder, before Q the save folder;
        // both end in a slash so a name can be appended.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            folderDestination = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + "/";
        } else {
            folderDestination = Environment.getExternalStorageDirectory().getAbsolutePath() + "/AIO_Status_Saver/";
        }

        File destFile = new File(folderDestination);
        try {
            // A failed copy is printed and ends the save, so no scan or toast follows.
            FileUtils.copyFileToDirectory(file, destFile);
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }

        MediaScannerConnection.scanFile(this.adapter.context, new String[]{folderDestination + this.item.name}, new String[]{"*/*"}, new MediaScannerConnection.MediaScannerConnectionClient() {
            public void onMediaScannerConnected() {
            }

            public void onScanCompleted(String path, Uri uri) {
                Log.d("path: ", path);
            }
        });

        Toast.makeText(this.adapter.context, "Saved to: " + folderDestination + this.item.name, Toast.LENGTH_LONG).show();
    }
}
