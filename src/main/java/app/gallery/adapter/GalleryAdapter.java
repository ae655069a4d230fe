/*
 * Binds a list of saved gallery items to card rows in a RecyclerView. Each row shows the item's
 * title and a Glide-loaded thumbnail, marks videos with a play icon, and wires its buttons to
 * listeners that open, share or delete the item. The listeners receive the adapter itself, so they
 * reach its context and its items list, which the delete listener edits in place.
 */
package app.gallery.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.model.GalleryItem;

import com.bumptech.glide.Glide;

import downloader.videodownloader.R;

import java.io.File;
import java.util.ArrayList;

public class GalleryAdapter extends RecyclerView.Adapter<GalleryAdapter.GalleryViewHolder> {

    public Context context;
    public ArrayList<GalleryItem> items;

    public GalleryAdapter(Context context, ArrayList<GalleryItem> items) {
        this.context = context;
        this.items = items;
    }

    @NonNull
    @Override
    public GalleryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.gallery_card_row_statussaver, null, false);
        return new GalleryViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull GalleryViewHolder holder, int position) {

        final GalleryItem item = items.get(position);
        final Uri mediaUri = Uri.parse(item.uri.toString());
        final File file = new File(mediaUri.getPath());

        holder.title.setText(item.title);

        // Video detection looks only at the URI ending: ".mp4" shows the play icon, and anything
        // else hides it while keeping its space in the layout.
        if (item.uri.toString().endsWith(".mp4")) {
            holder.playButton.setVisibility(View.VISIBLE);
        } else holder.playButton.setVisibility(View.INVISIBLE);

        Glide.with(context).load(item.uri).into(holder.thumbnail);
        holder.thumbnail.setOnClickListener(new FileOpenClickListener(this, item, file));
        // Repost and share get the same kind of listener, so both buttons send the file the same
        // way.
        holder.repostButton.setOnClickListener(new ShareClickListener(this, file, item));
        holder.deleteButton.setOnClickListener(new DeleteClickListener(this, position));
        holder.shareButton.setOnClickListener(new ShareClickListener(this, file, item));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public class GalleryViewHolder extends RecyclerView.ViewHolder {

        public TextView title;
        public ImageView thumbnail;
        public ImageView playButton;
        public ImageView repostButton;
        public ImageView shareButton;
        public ImageView deleteButton;

        public GalleryViewHolder(View itemView) {
            super(itemView);

            title = itemView.findViewById(R.id.profileUserName);
            thumbnail = itemView.findViewById(R.id.mainImageView);
            playButton = itemView.findViewById(R.id.playButtonImage);
            repostButton = itemView.findViewById(R.id.repostID);
            shareButton = itemView.findViewById(R.id.shareID);
            deleteButton = itemView.findViewById(R.id.deleteID);
        }
    }
}
