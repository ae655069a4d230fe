/*
 * Dialog button listener that only dismisses its dialog. The companion holds one shared, stateless
 * instance.
 */
package downloader.videodownloader

import android.content.DialogInterface

class DismissClickListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    companion object {
        val DISMISS_LISTENER = DismissClickListener()
    }
}
