/*
 * Listens to banner ad events. Only a successful load does anything, writing an error-level log
 * entry. Every other event is ignored.
 */
package downloader.videodownloader

import android.util.Log
import com.google.android.gms.ads.AdListener

class AdStatusListener : AdListener() {

    override fun onAdClicked() {

    }

    override fun onAdLoaded() {
        Log.e("AdLoadeed", "AdLoaded")
    }

    override fun onAdFailedToLoad(errorCode: Int) {
    }

    override fun onAdOpened() {

    }

    override fun onAdLeftApplication() {

    }

    override fun onAdClosed() {
    }
}
