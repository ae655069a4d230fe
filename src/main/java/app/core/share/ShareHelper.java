/*
 * Static fields carry a link from shareText's caller to DownloadFragment's onCreateView, which
 * reads them, clears sharedText and may start the download at once.
 */
package app.core.share;

import android.content.Context;

/**
 * Keeps a link shared into the app until the Download tab puts it in its URL field.
 */
public final class ShareHelper {

    public static String sharedText;
    /** True when the Download tab should start the download as soon as it takes the link. */
    public static boolean startDownload;

    /**
     * Both fields are set together, and the next Download view that is created reads them.
     */
    public static void shareText(Context context, String text, boolean startDownload) {
        ShareHelper.sharedText = text;
        ShareHelper.startDownload = startDownload;
    }
}
