/*
 * Handles a tap on a gallery card's delete button. It reads the file path of the item at the
 * stored position, asks for confirmation in a dialog, and on Yes deletes the file from disk. Only
 * a successful delete removes the item from the adapter's shared list, notifies the adapter so the
 * row disappears, shows a toast and asks the media scanner to rescan the path. The position is the
 * one passed in when the row was bound.
 */
package app.gallery.adapter;

import android.content.DialogInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import java.io.File;

public class DeleteClickListener implements View.OnClickListener {

    public final GalleryAdapter adapter;
    public final int position;

    public DeleteClickListener(GalleryAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(final View view) {

        // The path is read when the button is tapped, so the dialog acts on the file the row held
        // at that moment.
        String filePath = this.adapter.items.get(this.position).path;
        final File file = new File(filePath);
        AlertDialog.Builder builder = new AlertDialog.Builder(this.adapter.context);
        builder.setTitle("DELETE?");
        builder.setMessage("Are you sure you want to delete this file?");
        builder.setCancelable(true);
        DialogInterface.OnClickListener yesListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int i) {
                try {
                    // A path with no file behind it leaves the list untouched and only closes the
                    // dialog.
                    if (file.exists()) {
                        boolean delete = file.delete();

                        // A file that could not be deleted keeps its entry; the dialog is only
                        // dismissed.
                        if (!delete) {
                            dialog.dismiss();
                            return;
                        }
                        // Removal goes by index; the notifications then tell the RecyclerView that
                        // this row is gone and that the rows after it have moved up by one.
                        DeleteClickListener.this.adapter.items.remove(DeleteClickListener.this.position);
                        DeleteClickListener.this.adapter.notifyItemRemoved(DeleteClickListener.this.position);
                        DeleteClickListener.this.adapter.notifyItemRangeChanged(DeleteClickListener.this.position, DeleteClickListener.this.adapter.items.size());
                        DeleteClickListener.this.adapter.notifyDataSetChanged();

                        Toast.makeText(DeleteClickListener.this.adapter.context, "File was Deleted", Toast.LENGTH_SHORT).show();

                        if (delete) {
                            // The deleted path is passed to the media scanner so media indexes can
                            // catch up. The path appears twice, paired once with an image type and
                            // once with a video type.
                            MediaScannerConnection.scanFile(DeleteClickListener.this.adapter.context, new String[]{
                                            filePath, filePath},
                                    new String[]{"image/jpg", "video/mp4"}, new MediaScannerConnection.MediaScannerConnectionClient() {
                                        public void onMediaScannerConnected() {
                                        }

                                        public void onScanCompleted(String str, Uri uri) {
                                            Log.d("Video path: ", str);
                                        }
                                    });
                        }
                    }
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        builder.setPositiveButton("Yes", yesListener);
        DialogInterface.OnClickListener noListener = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int i) {

                dialog.dismiss();
            }
        };
        builder.setNegativeButton("No", noListener);
        builder.create().show();
    }
}
