/*
 * Switches the app language when a row in the language dialog is tapped. Index 0, 1 and 2 pass
 * "en", "ar" and "ur" to LocaleHelper.setLocale and set the matching layout direction. It then
 * recreates the activity, so attachBaseContext builds the new one in that language, and dismisses
 * the dialog.
 */
package downloader.videodownloader

import android.app.Dialog
import android.view.View
import app.core.util.LocaleHelper

class LanguageClickListener(
    private val index: Int,
    private val activity: MainActivity,
    private val dialog: Dialog
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Indices outside 0..2 match no branch and leave the dialog open. MainActivity gives 0, 1
        // and 2 to the English, Arabic and Urdu rows.
        when (index) {
            0 -> {
                LocaleHelper.setLocale(activity.application, "en")
                activity.window.decorView.layoutDirection = View.LAYOUT_DIRECTION_LTR
                activity.recreate()
                dialog.dismiss()
            }
            1 -> {
                LocaleHelper.setLocale(activity.application, "ar")
                activity.window.decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL
                activity.recreate()
                dialog.dismiss()
            }
            2 -> {
                LocaleHelper.setLocale(activity.application, "ur")
                activity.window.decorView.layoutDirection = View.LAYOUT_DIRECTION_RTL
                activity.recreate()
                dialog.dismiss()
            }
        }
    }
}
