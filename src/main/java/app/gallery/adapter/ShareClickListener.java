/*
 * Shares one gallery file through the system chooser. The file is turned into a content URI via
 * FileProvider, then an ACTION_SEND intent is built with an image or video type picked from the
 * item's URI ending. If no app can take the intent, a toast says so instead of the app crashing.
 */
package app.gallery.adapter;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import app.gallery.model.GalleryItem;

import java.io.File;

public class ShareClickListener implements View.OnClickListener {

    public final GalleryAdapter adapter;
    public final File file;
    public final GalleryItem item;

    public ShareClickListener(GalleryAdapter adapter, File file, GalleryItem item) {
        this.adapter = adapter;
        this.file = file;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        // The authority is the app's package name plus ".provider", which must match a
        // FileProvider declared by the app. FileProvider throws if the file lies outside its
        // configured paths.
        final Uri mediaUri = FileProvider.getUriForFile(this.adapter.context, this.adapter.context.getApplicationContext().getPackageName() + ".provider", file);

        // Only ".jpg" and ".mp4" endings lead to a share; for a URI ending in .png or .jpeg, no
        // intent is sent.
        if (this.item.uri.toString().endsWith(".jpg")) {
            Intent intent = new Intent("android.intent.action.SEND");
            intent.setType("image/*");
            intent.putExtra("android.intent.extra.STREAM", mediaUri);
            // The grants let the receiving app open the URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            try {
                adapter.context.startActivity(Intent.createChooser(intent, "Share Image using"));
            } catch (ActivityNotFoundException e) {

                Toast.makeText(this.adapter.context, "No application found to open this file.", Toast.LENGTH_LONG).show();
            }
        } else if (this.item.uri.toString().endsWith(".mp4")) {
            Intent intent2 = new Intent("android.intent.action.SEND");
            intent2.setType("video/*");
            intent2.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent2.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent2.putExtra("android.intent.extra.STREAM", mediaUri);
            try {
                adapter.context.startActivity(Intent.createChooser(intent2, "Share Video using"));
            } catch (ActivityNotFoundException e) {

                Toast.makeText(this.adapter.context, "No application found to open this file.", Toast.LENGTH_LONG).show();
            }
        }
    }

}
