/*
 * Shows activity_intro_status_saver and sets a single click listener, on introDone; nothing else
 * in this activity reacts.
 */
package downloader.videodownloader.statussaver

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import downloader.videodownloader.R

/**
 * Opened by the Status Saver tab while "AppIntro" in prefs "PREFS" is true. Its button stores
 * false there, so the intro does not open again, and closes it.
 */
class IntroActivityStatusSaver : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_intro_status_saver)
        findViewById<View>(R.id.introDone).setOnClickListener {
            // apply writes in the background but updates the in-memory preferences at once, so a
            // later read in this process sees false before the write lands.
            getSharedPreferences("PREFS", Context.MODE_PRIVATE).edit().putBoolean("AppIntro", false).apply()
            finish()
        }
    }
}
