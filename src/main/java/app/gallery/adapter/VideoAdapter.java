/*
 * Binds MediaInfo items into a grid of thumbnails with durations and adds multi-select deletion
 * through a support ActionMode. A long press starts the action mode, whose callback turns
 * selectionMode on. While it is on, taps toggle positions in selectedItems instead of opening the
 * item menu. Confirming the delete removes each selected position, highest first, through
 * deleteVideo, which deletes the MediaStore row by path and drops the item from videos. Ending the
 * action mode clears the selection and redraws every row.
 */
package app.gallery.adapter;

import app.gallery.model.MediaInfo;

import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.view.ActionMode;
import androidx.recyclerview.widget.RecyclerView;

import downloader.videodownloader.R;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

public class VideoAdapter extends RecyclerView.Adapter {

    /**
     * Same list object the caller passed in; deleteVideo removes entries from it directly.
     */
    public ArrayList<MediaInfo> videos;

    public Context context;

    public boolean selectionMode = false;

    /**
     * Holds adapter positions, not items, so any removal shifts the meaning of the positions after
     * it.
     */
    public ArrayList<Integer> selectedItems = new ArrayList();

    /**
     * Set when the mode is created; toggleSelection calls it, so it must exist before a tap in
     * selection mode.
     */
    public ActionMode actionMode;

    public ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
        // Called when the action mode is created
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            actionMode = mode;
            selectionMode = true;
            // Inflate a menu resource providing context menu items
            MenuInflater inflater = mode.getMenuInflater();
            inflater.inflate(R.menu.delete, menu);
            return true;
        }

        // Called each time the action mode is shown
        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            return false; // Return false if nothing is done
        }

        // Called when the user selects a contextual menu item
        @Override
        public boolean onActionItemClicked(final ActionMode mode, MenuItem item) {
            // Any item of the action menu opens this confirmation, and the title counts the
            // selected positions, e.g. "Delete 2 video?".
            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle("Delete " + selectedItems.size() + " video?");
            builder.setMessage(context.getResources().getString(R.string.delete_confirm));
            builder.setCancelable(false);
            DialogInterface.OnClickListener onClickListener = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Deleting from the highest position down keeps lower positions valid: with
                    // [1, 3], removing 1 first would move the old item 3 to index 2, and the
                    // second call would remove the wrong video.
                    Collections.sort(selectedItems, Collections.<Integer>reverseOrder());
                    for (int s : selectedItems) {
                        deleteVideo(VideoAdapter.this, s);
                    }
                    // Finishing the mode runs onDestroyActionMode, which clears the selection and
                    // turns selectionMode off.
                    mode.finish();
                }
            };
            builder.setPositiveButton("DELETE", onClickListener);
            builder.setNegativeButton("CANCEL", null);
            builder.show();
            return true;
        }

        // Called when the user exits the action mode
        @Override
        public void onDestroyActionMode(ActionMode mode) {
            selectionMode = false;
            selectedItems.clear();
            VideoAdapter.this.notifyDataSetChanged();
        }
    };

    public VideoAdapter(Context context, ArrayList<MediaInfo> videos) {
        this.videos = videos;
        this.context = context;
        notifyDataSetChanged();
        Log.e("updated", "yesupdate" + videos.toString());
    }

    @Override
    public VideoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.video_item, parent, false);
        return new VideoViewHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        final VideoViewHolder videoHolder = (VideoViewHolder) holder;
        MediaInfo video = videos.get(position);
        // source holds the video's file path, which Glide loads as the thumbnail image.
        Glide.with(videoHolder.adapter.context).load(video.source).into(videoHolder.thumbnail);
        videoHolder.durationText.setText(videoHolder.adapter.formatDuration(video.duration));
        videoHolder.container.setOnClickListener(new VideoClickListener(videoHolder, position, video));
        videoHolder.container.setOnLongClickListener(new VideoLongClickListener(videoHolder, position));
        if (videoHolder.adapter.selectedItems.contains(position)) {
            videoHolder.checkBox.setVisibility(View.VISIBLE);
            videoHolder.checkBackground.setVisibility(View.VISIBLE);
            videoHolder.container.setBackgroundColor(Color.LTGRAY);
        } else {
            videoHolder.container.setBackgroundColor(Color.WHITE);
            videoHolder.checkBox.setVisibility(View.GONE);
            videoHolder.checkBackground.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return videos.size();
    }

    public class VideoViewHolder extends RecyclerView.ViewHolder {

        public ImageView thumbnail;
        public FrameLayout container;
        public TextView durationText;
        public CheckBox checkBox;
        public View checkBackground;
        /**
         * toggleSelection and the listeners reach the adapter's state through this reference.
         */
        public final VideoAdapter adapter;

        public VideoViewHolder(View itemView) {
            super(itemView);
            this.adapter = VideoAdapter.this;
            thumbnail = itemView.findViewById(R.id.media_img_bck);
            container = itemView.findViewById(R.id.frameLayout);
            durationText = itemView.findViewById(R.id.tvDuration);
            checkBackground = itemView.findViewById(R.id.vCheckBackColor);
            checkBox = itemView.findViewById(R.id.chkVideoSelected);
        }

        /**
         * Acts only in selection mode. Removing the last selected position finishes the action
         * mode; otherwise the mode title shows the new count.
         */
        public void toggleSelection(int position) {
            if (adapter.selectionMode) {
                if (adapter.selectedItems.contains(position)) { // If Item Was Selected Before
                    // Boxing the position makes remove match by value; remove(int) would instead
                    // drop the element at that index.
                    adapter.selectedItems.remove(Integer.valueOf(position));
                    this.container.setBackgroundColor(Color.WHITE);
                    checkBox.setVisibility(View.GONE);
                    checkBackground.setVisibility(View.GONE);
                    Log.e("selctedItems", adapter.selectedItems.toString() + "---" + position);
                    if (adapter.selectedItems.isEmpty()) {
                        adapter.selectionMode = false;
                        actionMode.finish();
                    }
                } else {   // Item was Not Selected before
                    adapter.selectedItems.add(position);
                    this.container.setBackgroundColor(Color.LTGRAY);
                    checkBox.setVisibility(View.VISIBLE);
                    checkBackground.setVisibility(View.VISIBLE);
                    Log.e("UnselctedItems", adapter.selectedItems.toString() + "---" + position);
                }
                actionMode.setTitle(adapter.selectedItems.size() + " Selected");
            }
        }
    }

    /**
     * Splits milliseconds into whole minutes and the remaining seconds, without zero-padding:
     * 125000 ms gives 2 minutes and 125 - 120 = 5 seconds, shown as "2:5".
     */
    public final String formatDuration(int duration) {
        return String.format("%d:%d",
                TimeUnit.MILLISECONDS.toMinutes(duration),
                TimeUnit.MILLISECONDS.toSeconds(duration) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(duration)));
    }


    /**
     * Deletes the MediaStore row whose _data equals the item's label (its file path), then removes
     * the item from videos and refreshes the list. position must be a current index into videos.
     */
    public static void deleteVideo(final VideoAdapter adapter, int position) {
        ContentResolver resolver = adapter.context.getContentResolver();
        String label = adapter.videos.get(position).label;
        resolver.delete(MediaStore.Video.Media.EXTERNAL_CONTENT_URI,
                "_data=?",
                new String[]{label});
        adapter.videos.remove(position);
        adapter.notifyItemRemoved(position);
        // Rows after the removed one shift down by one, so they are rebound and their listeners
        // get the new positions.
        adapter.notifyItemRangeChanged(position, adapter.videos.size());
        adapter.notifyDataSetChanged();

    }

}
