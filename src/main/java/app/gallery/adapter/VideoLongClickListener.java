/*
 * A long press starts the adapter's action mode and then selects the pressed position. The order
 * matters because toggleSelection does nothing until the mode's callback sets selectionMode. The
 * view's context must be an AppCompatActivity for the cast.
 */
package app.gallery.adapter;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

public class VideoLongClickListener implements View.OnLongClickListener {
    public final VideoAdapter.VideoViewHolder holder;
    public final int position;

    public VideoLongClickListener(VideoAdapter.VideoViewHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override
    public boolean onLongClick(View v) {
        ((AppCompatActivity) (v.getContext())).startSupportActionMode(holder.adapter.actionModeCallback);
        holder.toggleSelection(position);
        return true;
    }
}
