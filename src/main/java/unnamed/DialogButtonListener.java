/*
 * Routes a dialog button click by the action code fixed at construction, not by which button was
 * pressed: action 0 re-requests the storage permission for the MainActivity host, and action 1
 * dismisses the dialog and closes that activity.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.core.app.ActivityCompat;

import downloader.videodownloader.MainActivity;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int action;
    /**
     * Both handled actions cast this to MainActivity, so any other host type throws
     * ClassCastException on click.
     */
    public final Object host;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        if (action != 0) {
            if (action != 1) {
                // Actions other than 0 or 1 fail here with a NullPointerException.
                throw new NullPointerException();
            }
            // The dialog is dismissed before the activity that hosts it is finished.
            dialog.dismiss();
            ((MainActivity) this.host).finish();
            return;
        }
        MainActivity activity = (MainActivity) this.host;
        // Action 0 asks for the permission again.
        ActivityCompat.requestPermissions(activity, new String[]{activity.getStoragePermission()}, activity.getRequestCode());
    }

    public DialogButtonListener(int action, Object host) {
        this.action = action;
        this.host = host;
    }
}
