/*
 * Positive-button handler for the rationale dialog that the fragment shows while creating its
 * view. A click repeats the write-storage permission request.
 */
package app.status;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.os.Build;

public class PermissionRequestListener implements DialogInterface.OnClickListener {
    public final StatusSaverFragment fragment;

    public PermissionRequestListener(StatusSaverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onClick(DialogInterface dialog, int which) {
        // Request code 123 must match the check in onRequestPermissionsResult, or the answer is
        // ignored.
        this.fragment.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 123);
    }
}
