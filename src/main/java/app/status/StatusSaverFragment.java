/*
 * Shows the files in the WhatsApp status folder as a list, newest first. On view creation it wires
 * pull-to-refresh and checks write-storage permission. It loads the list only if that permission
 * is held; otherwise it makes a request with code 123, and onRequestPermissionsResult loads the
 * list once the permission is granted, or asks again through a dialog or directly. loadStatuses
 * rebuilds the shared items list, the adapter and the layout manager on each call, so refresh and
 * a granted permission both go through it. While the AppIntro preference reads true or is absent,
 * an intro activity is also started.
 */
package app.status;

import app.gallery.adapter.StatusAdapter;
import app.gallery.model.StatusItem;
import app.core.util.PermissionSupport;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import downloader.videodownloader.R;
import downloader.videodownloader.statussaver.IntroActivityStatusSaver;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class StatusSaverFragment extends Fragment {
    /**
     * Backing list handed to the adapter; it is typed Object, and loadStatuses fills it only with
     * StatusItem entries.
     */
    public ArrayList<Object> items = new ArrayList<>();
    public StatusAdapter adapter;
    public RecyclerView recyclerView;
    public SwipeRefreshLayout refreshLayout;

    /**
     * Result of the last directory listing; it is null when the folder is missing or isn't a
     * directory.
     */
    public File[] statusFiles;

    public StatusSaverFragment() {
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_status_saver_main, container, false);

        recyclerView = view.findViewById(R.id.recycler_view);
        refreshLayout = view.findViewById(R.id.swipeRecyclerViewlayout);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                try {
                    // The spinner stays on for a fixed two seconds, because the load itself runs
                    // synchronously on the main thread before the delayed post.
                    refreshLayout.setRefreshing(true);

                    loadStatuses();

                    (new Handler()).postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            refreshLayout.setRefreshing(false);
                            Toast.makeText(getActivity(), "Refreshed!", Toast.LENGTH_SHORT).show();

                        }
                    }, 2000);

                } catch (Exception e) {
                    // Failures outside loadStatuses' inner try, such as the storage path lookup,
                    // are reported as a toast instead of escaping the listener.
                    Toast.makeText(getActivity(), "Error in swipe refresh " + e.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }
        });

        // Stays true below API 23, where no runtime request is made, so statuses load at once.
        // Otherwise loading waits for onRequestPermissionsResult.
        boolean hasPermissions = true;
        if (PermissionSupport.isSupported()) {
            if (ContextCompat.checkSelfPermission(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE") != PackageManager.PERMISSION_GRANTED) {
                hasPermissions = false;
                // True when the user has denied before without opting out of prompts. The dialog
                // explains first, and its button repeats the request.
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setCancelable(true);
                    builder.setTitle("Permission necessary");
                    builder.setMessage("Write Storage permission is necessary to Download Images and Videos!!!");
                    builder.setPositiveButton(android.R.string.yes, new PermissionRequestListener(this));
                    builder.create().show();
                } else {
                    // Either a first request or the user has opted out of prompts; either way, the
                    // outcome arrives in onRequestPermissionsResult.
                    requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 123);
                }
            }
        }

        if (hasPermissions) {
            loadStatuses();
        }

        // The intro starts on every view creation while AppIntro in the private PREFS file reads
        // true or is absent.
        SharedPreferences pref = getActivity().getSharedPreferences("PREFS", Context.MODE_PRIVATE);
        boolean firstRun = pref.getBoolean("AppIntro", true);

        if (firstRun) {
            startActivity(new Intent(getActivity(), IntroActivityStatusSaver.class));
        }

        return view;
    }

    /**
     * Rebuilds the list from the status folder: it lists the files, sorts them newest first, wraps
     * each in a StatusItem and installs a fresh adapter. It is called from view creation, refresh
     * and a granted permission result, and it needs onCreateView to have set recyclerView.
     */
    public final void loadStatuses() {
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The path is fixed under the external storage root; only this one folder is scanned.
        String statusDirPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/WhatsApp/Media/.Statuses";
        File statusDir = new File(statusDirPath);

        // If listFiles returns null, Arrays.sort throws, the catch below swallows it, and an empty
        // adapter is installed.
        statusFiles = statusDir.listFiles();

        // Drop entries from an earlier load so a refresh doesn't duplicate them
        items.clear();

        try {
            // Sorting by last modified, newest first
            Arrays.sort(statusFiles, new NewestFirstFileComparator());

            for (int i = 0; i < statusFiles.length; i++) {
                File file = statusFiles[i];
                StatusItem item = new StatusItem();
                // Titles are 1-based in sorted order, so the newest file is "Story Saver: 1" and
                // the next is "Story Saver: 2".
                item.title = "Story Saver: " + (i+1);
                item.uri = Uri.fromFile(file);
                item.path = statusFiles[i].getAbsolutePath();
                item.name = file.getName();
                items.add(item);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // A new adapter is created on every load and replaces the one on the view.
        adapter = new StatusAdapter(getActivity(), items);
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only results for code 123 with at least one entry are handled; grantResults[0] belongs
        // to the single write-storage permission requested.
        if (requestCode == 123 && grantResults.length > 0) {
            // An empty grantResults array, as on a cancelled request, asks nothing again at once.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                loadStatuses();
                return;
            } else if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), "android.permission.WRITE_EXTERNAL_STORAGE")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setCancelable(true);
                builder.setTitle("Permission necessary");
                builder.setMessage("Write Storage permission is necessary to Download Images and Videos!!!");
                builder.setPositiveButton(android.R.string.yes, new PermissionRetryListener(this));
                builder.create().show();
            } else {
                // Denied with no rationale to show, so the request is repeated directly and its
                // result returns to this method.
                requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 123);
            }
        }
    }
}
