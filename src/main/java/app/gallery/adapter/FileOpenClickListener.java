package app.gallery.adapter;

import app.gallery.model.GalleryItem;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

public class FileOpenClickListener implements View.OnClickListener {
    public final GalleryAdapter adapter;
    public final GalleryItem video;
    public final File file;

    public FileOpenClickListener(GalleryAdapter adapter, GalleryItem video, File file) {
        this.adapter = adapter;
        this.video = video;
        this.file = file;
    }

    @Override
    public void onClick(View v) {
        if (video.uri.toString().endsWith(".mp4")) {
        // The authority is the app's package name plus ".provider"; getUriForFile throws
        // IllegalArgumentException when the file lies outside the paths configured for that
        // authority.
        Uri contentUri = FileProvider.getUriForFile(adapter.context, adapter.context.getApplicationContext().getPackageName()+".provider",file);
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        intent.setDataAndType(contentUri, "video/*");
        try {
            adapter.context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(adapter.context, "No application found to open this file.", Toast.LENGTH_LONG).show();
        }
    }
        else if (video.uri.toString().endsWith(".jpg")) {
            Uri contentUri = FileProvider.getUriForFile(adapter.context, adapter.context.getApplicationContext().getPackageName()+".provider",file);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            intent.setDataAndType(contentUri, "image/*");
            try {
                adapter.context.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(adapter.context, "No application found to open this file.", Toast.LENGTH_LONG).show();
            }
        }
    }
}
