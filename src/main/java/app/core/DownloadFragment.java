/*
 * A fragment whose button, or a link handed in through ShareHelper, queues the field's trimmed
 * text with the system DownloadManager as an .mp4 in the public Downloads folder. onCreateView
 * wires the button first and then takes ShareHelper's static link, so that link must be set before
 * this view is created. download() is the only path to DownloadManager. A link it cannot build a
 * request from ends in a toast before anything is queued.
 */
package app.core;

import app.core.share.ShareHelper;
import app.resources.ids.toast.ToastHelper;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import downloader.videodownloader.R;

/**
 * A link field and a Download button. The link goes to Android's DownloadManager, which saves it
 * in the public Downloads folder under the All_Video_Downloader_ prefix that the Gallery tab lists.
 */
public final class DownloadFragment extends Fragment {

    public EditText urlField;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_download, container, false);
        urlField = view.findViewById(R.id.urlField);
        view.findViewById(R.id.downloadButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                download();
            }
        });
        // A link shared into the app is taken once, so a later view of this tab starts empty.
        if (ShareHelper.sharedText != null) {
            urlField.setText(ShareHelper.sharedText);
            ShareHelper.sharedText = null;
            if (ShareHelper.startDownload) {
                // download() runs after setText, so it reads the shared link just put in the field
                // and not whatever was typed before.
                download();
            }
        }
        return view;
    }

    /**
     * An empty field, or a link DownloadManager cannot fetch (not http or https), only shows a
     * toast.
     */
    public void download() {
        String url = urlField.getText().toString().trim();
        DownloadManager.Request request;
        try {
            request = new DownloadManager.Request(Uri.parse(url));
        } catch (IllegalArgumentException e) {
            ToastHelper.show(getContext(), getString(R.string.enter_url));
            return;
        }
        // The system notification shows while the file downloads and stays after it completes.
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // The name comes from the millisecond clock, so each download gets a new name unless two
        // start in the same millisecond. The extension is always .mp4, whatever the link points
        // to.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS,
                "All_Video_Downloader_" + System.currentTimeMillis() + ".mp4");
        DownloadManager manager = (DownloadManager) requireContext().getSystemService(Context.DOWNLOAD_SERVICE);
        manager.enqueue(request);
    }
}
