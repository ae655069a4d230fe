/*
 * Positive-button handler for the rationale dialog shown after a denied request. It repeats the
 * write-storage request, whose result returns to the fragment's onRequestPermissionsResult.
 */
package app.status;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.os.Build;

public class PermissionRetryListener implements DialogInterface.OnClickListener {
    public final StatusSaverFragment fragment;

    public PermissionRetryListener(StatusSaverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void onClick(DialogInterface dialog, int which) {
        this.fragment.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 123);
    }
}
