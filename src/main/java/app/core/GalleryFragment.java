/*
 * Shows two lists on one screen: a three-column grid of downloaded videos read from the MediaStore
 * video table, and a vertical list of files found in a status folder on external storage. On
 * Android Q and later loadDownloadedVideos fills the grid, and on older versions loadAioVideos
 * does. Each loader rebuilds videos, replaces the grid's adapter with a new VideoAdapter and runs
 * synchronously on the caller's thread. onCreateView binds both RecyclerViews before loading.
 * setMenuVisibility repeats the video load once the view exists. The status list is built once per
 * view from files, sorted newest first.
 */
package app.core;

import app.gallery.adapter.GalleryAdapter;
import app.gallery.adapter.VideoAdapter;
import app.gallery.model.GalleryItem;
import app.gallery.model.MediaInfo;
import app.status.NewestFirstFileComparator;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import downloader.videodownloader.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public final class GalleryFragment extends Fragment {


    public RecyclerView statusRecyclerView;
    public GalleryAdapter statusAdapter;
    /**
     * Status folder listing; stays null until a listing succeeds, and a later null listing keeps
     * the previous array.
     */
    public File[] files;
    public RecyclerView recyclerView;
    public VideoAdapter adapter;
    public RecyclerView.LayoutManager layoutManager;
    public HashMap cache;
    /**
     * Each load assigns a new list instead of clearing this one, so an adapter built by an earlier
     * load keeps its own list.
     */
    public ArrayList<MediaInfo> videos = new ArrayList();

    /**
     * Loads every MediaStore video whose path contains "AIO_Video_Downloader", newest first by
     * datetaken, and shows them in recyclerView, which onCreateView must already have bound.
     */
    public final void loadAioVideos(Context cn, FragmentActivity activity) {
        this.videos = new ArrayList();
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        String[] where = new String[]{"%AIO_Video_Downloader%"};
        String[] projection = new String[]{"_id", "bucket_id", "bucket_display_name", "_data", "duration"};
        Cursor query;
        ContentResolver resolver = cn.getContentResolver();
        // The % wildcards on both sides let the marker match anywhere in the _data path, whether
        // in a folder name or a file name.
        query = resolver.query(uri, projection, "_data like?", where, "datetaken DESC");
        int columnIndex = query.getColumnIndexOrThrow("_data");
        int bucketNameColumn = query.getColumnIndexOrThrow("bucket_display_name");
        int idColumn = query.getColumnIndexOrThrow("_id");
        // Same column as columnIndex, so each item's source is its file path, which VideoAdapter
        // hands to Glide as the thumbnail.
        int thumbnailColumn = query.getColumnIndexOrThrow("_data");
        int durationColumn = query.getColumnIndexOrThrow("duration");


        while (query.moveToNext()) {
            String path = query.getString(columnIndex);
            Log.e("Column", path);
            Log.e("Folder", "" + query.getString(bucketNameColumn));
            Log.e("column_id", query.getString(idColumn));
            Log.e("thum", query.getString(thumbnailColumn));
            Log.e("duration", "" + query.getString(durationColumn));
            MediaInfo video = new MediaInfo();
            video.label = path;
            video.source = query.getString(thumbnailColumn);
            // Here the duration comes straight from the MediaStore column, in milliseconds as
            // formatDuration expects.
            video.duration = query.getInt(durationColumn);
            videos.add(video);
        }
        query.close();

        adapter = new VideoAdapter(cn, videos);
        recyclerView.setAdapter(null);

        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();

    }

    /**
     * Loads videos under the public Downloads directory, newest first, and keeps only paths
     * containing "All_Video_Downloader_"; each duration is read by opening the file.
     */
    public final void loadDownloadedVideos(Context cn, FragmentActivity activity) {
        videos = new ArrayList();
        Uri uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
        // The Downloads path itself becomes the LIKE pattern, wrapped in % so any file below that
        // directory matches.
        String[] where = new String[]{"%" + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "%"};
        String[] projection = new String[]{"_id", "bucket_id", "bucket_display_name", "_data", "duration"};
        Cursor query;
        ContentResolver resolver = cn.getContentResolver();
        query = resolver.query(uri, projection, "_data like?", where, "datetaken DESC");
        int columnIndex = query.getColumnIndexOrThrow("_data");
        int bucketNameColumn = query.getColumnIndexOrThrow("bucket_display_name");
        int idColumn = query.getColumnIndexOrThrow("_id");
        int thumbnailColumn = query.getColumnIndexOrThrow("_data");
        int durationColumn = query.getColumnIndexOrThrow("duration");

        while (query.moveToNext()) {


            String absolutePathOfImage = query.getString(columnIndex);
            Log.e("Column", absolutePathOfImage);
            Log.e("Folder", "" + query.getString(bucketNameColumn));
            Log.e("column_id", query.getString(idColumn));
            Log.e("thum", query.getString(thumbnailColumn));
            // Duration is read by opening each file rather than from the duration column, so this
            // costs one player per row. A file that no player opens keeps the column's duration.
            MediaPlayer mp = MediaPlayer.create(activity, Uri.parse(absolutePathOfImage));
            int videoDuration = mp != null ? mp.getDuration() : query.getInt(durationColumn);
            if (mp != null) {
                mp.release();
            }

            Log.e("duration", "" + query.getString(durationColumn));
            Log.e("durationnew", String.valueOf(videoDuration));


            // Filtering happens in Java after the query, so every video under Downloads is
            // returned and passes through the player step before this check.
            if (absolutePathOfImage.contains("All_Video_Downloader_")) {
                MediaInfo video = new MediaInfo();
                video.label = absolutePathOfImage;
                video.source = query.getString(thumbnailColumn);
                video.duration = videoDuration;
                videos.add(video);
            }

        }
        query.close();

        adapter = new VideoAdapter(cn, videos);
        recyclerView.setAdapter(null);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_gallery, container, false);
        // Must be assigned before the loads below, because both loaders set their adapter on this
        // field.
        recyclerView = view.findViewById(R.id.recyclerView);
        statusRecyclerView = view.findViewById(R.id.recycler_view);
        Context context = getContext();
        if (context == null) {
            throw new NullPointerException();
        }
        // Three columns per row in the video grid.
        this.layoutManager = new GridLayoutManager(context, 3);
        recyclerView.setLayoutManager(this.layoutManager);
        // Q and later query the Downloads folder and filter by name; older versions match the
        // marker in the path directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Context cn = getContext();
            if (cn == null) {
                throw new NullPointerException();
            }

            FragmentActivity activity = requireActivity();
            this.loadDownloadedVideos(cn, activity);
        } else {
            Context cn = getContext();
            if (cn == null) {
                throw new NullPointerException();
            }

            FragmentActivity activity = requireActivity();
            this.loadAioVideos(cn, activity);
        }



        // findViewById returns null if the layout lacks this id, so each use is guarded;
        // statusAdapter is still created and notified either way.
        RecyclerView statusView = this.statusRecyclerView;
        if (statusView != null) {
            statusView.setHasFixedSize(true);
        }

        statusView = this.statusRecyclerView;
        if (statusView != null) {
            statusView.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        }

        FragmentActivity activity = this.getActivity();
        ArrayList<GalleryItem> items = new ArrayList<>();
        // Folder directly under the external storage root; its files become the status list.
        String statusPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/AIO_Status_Saver/";
        Log.e("mygsdhdfsdhsjf", "" + statusPath);
        File statusDirectory = new File(statusPath);
        // listFiles runs twice; the second result is stored, and a null first result leaves files
        // unchanged.
        if (statusDirectory.listFiles() != null) {
            this.files = statusDirectory.listFiles();
        }
        try {
            // A missing folder leaves files null; the failure is only logged
            Arrays.sort(this.files, new NewestFirstFileComparator());
            for (int i = 0; i < this.files.length; i++) {
                File file = this.files[i];
                GalleryItem item = new GalleryItem();
                // Titles number the sorted files from 1, so the newest file is "Saved Stories: 1".
                item.title = "Saved Stories: " + (i + 1);
                item.uri = Uri.fromFile(file);
                item.path = this.files[i].getAbsolutePath();
                items.add(item);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        // Built even when items is empty, which gives an empty status list.
        this.statusAdapter = new GalleryAdapter(activity, items);
        statusView = this.statusRecyclerView;
        if (statusView != null) {
            statusView.setAdapter(this.statusAdapter);
        }

        this.statusAdapter.notifyDataSetChanged();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        HashMap cache = this.cache;
        if (cache != null) {
            cache.clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("resume", "12412535");
    }

    /**
     * The video list reloads every time this fragment becomes menu-visible, so new downloads show
     * up on return. Before its view exists there is nothing to reload; onCreateView loads it then.
     */
    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        if (menuVisible && getView() != null) {
            // Same version choice as onCreateView, so a reload runs the same query that first
            // filled the grid.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                Context cn = getContext();
                if (cn == null) {
                    throw new NullPointerException();
                }

                FragmentActivity activity = requireActivity();
                this.loadDownloadedVideos(cn, activity);
            } else {
                Context cn = getContext();
                if (cn == null) {
                    throw new NullPointerException();
                }

                FragmentActivity activity = requireActivity();
                this.loadAioVideos(cn, activity);
            }

        }
    }


}
