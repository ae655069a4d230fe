package app.status;

import android.annotation.TargetApi;
import android.content.DialogInterface;

public class PermissionRequestListener implements DialogInterface.OnClickListener {
    public final StatusSaverFragment fragment;

    public PermissionRequestListener(StatusSaverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @TargetApi(16)
    public void onClick(DialogInterface dialog, int which) {
        // Request code 123 must match the value StatusSaverFragment.onRequestPermissionsResult
        // checks for.
        this.fragment.requestPermissions(new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 123);
    }
}
