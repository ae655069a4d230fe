/*
 * Handles a tap on a video cell. In selection mode the tap toggles the cell's position; otherwise
 * a chooser offers Watch, Delete and Share. Watch sends the stored path to a viewer as video/mp4.
 * Delete asks for confirmation and then calls VideoAdapter.deleteVideo with the position captured
 * at bind time. Share sends the path to any app that accepts video/mp4, but only when the file
 * exists. When no app can handle Watch or Share, a toast is shown.
 */
package app.gallery.adapter;

import app.gallery.model.MediaInfo;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import downloader.videodownloader.R;

import app.resources.ids.toast.ToastHelper;

import java.io.File;

public class VideoClickListener implements View.OnClickListener {
    public final VideoAdapter.VideoViewHolder holder;
    public final MediaInfo video;
    /**
     * Captured when the cell was bound; deleteVideo triggers a rebind, so a fresh listener carries
     * the updated position.
     */
    public final int position;

    public VideoClickListener(VideoAdapter.VideoViewHolder holder, int position, MediaInfo video) {
        this.holder = holder;
        this.position = position;
        this.video = video;
    }


    @Override
    public void onClick(View v) {

        if (holder.adapter.selectionMode) {
            holder.toggleSelection(position);
        } else {
            // The chooser's index i points into this array, so the order of the entries decides
            // which branch runs.
            final String[] items = {"Watch", "Delete", "Share"};
            AlertDialog.Builder mBuilder = new AlertDialog.Builder(holder.adapter.context);
            mBuilder.setTitle("Choose");
            DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    if (items[i].contains("Watch")) {
                        //Watch Video with External App
                        try {
                            // label holds the file path read from the MediaStore _data column.
                            String videoPath = video.label;
                            Intent intent = new Intent("android.intent.action.VIEW");
                            intent.setDataAndType(Uri.parse(videoPath), "video/mp4");
                            holder.adapter.context.startActivity(intent);
                        } catch (ActivityNotFoundException e) {
                            ToastHelper.show(holder.adapter.context, holder.adapter.context.getResources().getString(R.string.somth_video_wrong));
                            Log.e("Error", e.getMessage());
                        }
                    } else if (items[i].contains("Delete")) {
                        //Delete Video
                        final AlertDialog.Builder builder = new AlertDialog.Builder(holder.adapter.context);
                        builder.setTitle("Delete");
                        builder.setMessage(holder.adapter.context.getResources().getString(R.string.delete_confirm));
                        builder.setCancelable(false);
                        DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                // Removes whatever item sits at the bound position in videos when
                                // the user confirms.
                                VideoAdapter.deleteVideo(holder.adapter, position);
                            }
                        };
                        builder.setPositiveButton("DELETE", onClickListener);
                        builder.setNegativeButton("CANCEL", null);
                        builder.show();
                    } else {
                        //Share Video To Social Media with External Apps
                        Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                        File videoFileToShare = new File(video.label);
                        // A path with no file behind it leads to no share and no message.
                        if (videoFileToShare.exists()) {
                            try {
                                sharingIntent.setType("video/mp4");
                                sharingIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(video.label));
                                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, holder.adapter.context.getString(R.string.SharingVideoSubject));
                                sharingIntent.putExtra(Intent.EXTRA_TEXT, holder.adapter.context.getString(R.string.SharingVideoBody));
                                holder.adapter.context.startActivity(Intent.createChooser(sharingIntent, holder.adapter.context.getString(R.string.SharingVideoTitle)));
                            } catch (ActivityNotFoundException e) {
                                ToastHelper.show(holder.adapter.context, holder.adapter.context.getResources().getString(R.string.went_shARRE));
                            }
                        }
                    }
                }
            };
            mBuilder.setItems(items, onClickListener);
            mBuilder.show();
        }


    }
}
