/*
 * Shows status items in card rows, each with a title, a Glide thumbnail, a play icon for videos
 * and a download button. Tapping download runs a save listener that calls ensureSaveFolder on this
 * adapter before copying the item's file, and that also reads this adapter's context and items
 * list.
 */
package app.gallery.adapter;

import android.content.Context;
import android.os.Environment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.model.StatusItem;

import com.bumptech.glide.Glide;

import downloader.videodownloader.R;

import java.io.File;
import java.util.ArrayList;

public class StatusAdapter extends RecyclerView.Adapter<StatusAdapter.StatusViewHolder> {

    public Context context;
    /**
     * Every entry must be a StatusItem, because binding casts each element and any other type
     * throws ClassCastException.
     */
    public ArrayList<Object> items;

    public StatusAdapter(Context context, ArrayList<Object> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public StatusAdapter.StatusViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.card_row_statussaver, null, false);
        return new StatusAdapter.StatusViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull StatusViewHolder holder, int position) {

        final StatusItem item = (StatusItem) items.get(position);

        holder.title.setText(item.title);

        if (item.uri.toString().endsWith(".mp4")) {
            holder.playButton.setVisibility(View.VISIBLE);
        } else holder.playButton.setVisibility(View.INVISIBLE);

        Glide.with(context).load(item.uri).into(holder.thumbnail);

        // The listener is given both the bound position and the item, and a new one replaces it on
        // every bind.
        holder.downloadButton.setOnClickListener(new SaveClickListener(this, position, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void ensureSaveFolder() {
        // mkdir creates only the last folder, so it needs the storage root to exist already. A
        // failed mkdir logs nothing and is not reported to the caller; the message is logged both
        // when the folder existed and when it was just made.
        File saveFilesDirectory = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/AIO_Status_Saver/");
        boolean exists = saveFilesDirectory.exists();
        if (exists || saveFilesDirectory.mkdir()) {
            Log.d("Folder", "Already Created");
        }
    }

    public class StatusViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public ImageView thumbnail;
        public ImageView playButton;
        public ImageView downloadButton;

        public StatusViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.profileUserName);
            thumbnail = itemView.findViewById(R.id.mainImageView);
            playButton = itemView.findViewById(R.id.playButtonImage);
            downloadButton = itemView.findViewById(R.id.downloadID);
        }
    }
}
