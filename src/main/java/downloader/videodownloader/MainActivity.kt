/*
 * Hosts three tab pages behind a storage-permission gate, with a banner ad and an options menu.
 * attachBaseContext applies the saved language before onCreate runs. onCreate loads the ad and
 * forwards shared plain text to ShareHelper. It builds the pager at once only when no permission
 * request is pending. Otherwise onRequestPermissionsResult builds the pager on a grant or finishes
 * the activity on a denial. The menu opens the language, privacy and rate dialogs or launches
 * another app, and the banner follows the activity's pause, resume and destroy.
 */
package downloader.videodownloader

import android.Manifest
import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.preference.PreferenceManager
import android.util.Log
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.Window
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import app.core.DownloadFragment
import app.core.GalleryFragment
import app.core.share.ShareHelper
import app.core.util.LocaleHelper
import app.core.util.PermissionSupport
import app.resources.ids.toast.ToastHelper
import app.status.StatusSaverFragment
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.material.tabs.TabLayout
import java.util.Locale
import java.util.Random
import unnamed.DialogButtonListener

class MainActivity : AppCompatActivity() {

    /**
     * Matched in onRequestPermissionsResult to recognise the storage request made in onCreate. The
     * parameter there has the same name, which is why that method reads this.requestCode.
     */
    val requestCode = 1001
    val storagePermission = Manifest.permission.WRITE_EXTERNAL_STORAGE
    /**
     * Both stay null until setupViewPager runs. setTabIcons uses safe calls, so it does nothing if
     * they are still unset.
     */
    private var tabLayout: TabLayout? = null
    private var viewPager: ViewPager? = null
    /**
     * Assigned in onCreate. onPause, onResume and onDestroy read it, so they rely on onCreate
     * having reached that assignment.
     */
    private lateinit var adView: AdView

    /**
     * Runs before onCreate, so every resource lookup uses the locale-wrapped context. With nothing
     * saved, the device language is the fallback: a device set to French with no choice stored
     * passes "fr".
     */
    override fun attachBaseContext(newBase: Context?) {
        val systemLang = Locale.getDefault().language
        val pref = PreferenceManager.getDefaultSharedPreferences(newBase)
        val selectedLang = pref.getString(LocaleHelper.SELECTED_LANGUAGE, systemLang)
        super.attachBaseContext(LocaleHelper.setLocale(newBase, selectedLang))
    }

    /**
     * The order of addFragment calls fixes tab positions 0, 1 and 2, which setTabIcons relies on.
     * setupWithViewPager creates the tabs from the adapter's titles, so the icons can only be set
     * after it.
     */
    fun setupViewPager() {
        viewPager = findViewById(R.id.viewpager)
        val adapter = TabPagerAdapter(supportFragmentManager)
        adapter.addFragment(DownloadFragment(), getString(R.string.download_fragment))
        adapter.addFragment(GalleryFragment(), getString(R.string.gallery_fragment))

        adapter.addFragment(StatusSaverFragment(), getString(R.string.StatusSaver))
        viewPager!!.adapter = adapter

        tabLayout = findViewById(R.id.tabs)
        tabLayout!!.setupWithViewPager(viewPager)
        setTabIcons()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        // Initialises the ads SDK before the banner request below is made.
        MobileAds.initialize(this)

        adView = findViewById(R.id.adView)

        val Advertisecontainer: LinearLayout? = findViewById(R.id.banner_container)
        var value = Random().nextInt(2)
        Log.e("myhdasbdhf ", value.toString())

        val intent = intent
        val action = intent.action
        val type = intent.type

        // Only an ACTION_SEND of type text/plain is forwarded. Any other launch goes straight on
        // to the normal setup.
        if (Intent.ACTION_SEND == action && type != null) {
            if ("text/plain" == type) {
                handleSharedText(intent)
            }
        }

        val adRequest: AdRequest = AdRequest.Builder().build()

        adView.loadAd(adRequest)
        // The listener only logs a successful load. Failures and clicks change nothing here.
        adView.adListener = AdStatusListener()

        // The pages are only set up here when no permission request is pending
        var requestPermission = false
        // If the check throws, the exception is printed and requestPermission keeps whatever value
        // it had reached. When it is still false, the pages are built anyway.
        try {
            // When isSupported() returns false, no check runs and the pages are built at once.
            if (PermissionSupport.isSupported()) {
                val permissionStatus: Int =
                    ContextCompat.checkSelfPermission(this, storagePermission)
                if (permissionStatus != PackageManager.PERMISSION_GRANTED) {
                    // True after an earlier denial. The dialog then explains first, and Cancel or
                    // Back closes the activity instead of building the pages.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(
                            this,
                            storagePermission
                        )
                    ) {
                        val infoMessagePattern =
                            getString(R.string.format_request_permision)
                        // The pattern takes the app name as its one format argument.
                        val infoMessage =
                            String.format(infoMessagePattern, getString(R.string.app_name))
                        val title = getString(R.string.permission_title)

                        AlertDialog.Builder(this).apply {
                            setTitle(title)
                            // The buttons go to DialogButtonListener, with index 0 for grant and 1
                            // for cancel. That listener decides what each one does next.
                            setMessage(infoMessage).setNeutralButton(
                                getString(R.string.grant_option),
                                DialogButtonListener(0, this@MainActivity)
                            ).setNegativeButton(
                                getString(R.string.cancel_option),
                                DialogButtonListener(1, this@MainActivity)
                            )
                            setOnCancelListener { finish() }
                            show()
                        }
                    } else {
                        // Without a rationale to show, the system prompt appears directly, and its
                        // outcome arrives in onRequestPermissionsResult.
                        ActivityCompat.requestPermissions(
                            this@MainActivity,
                            arrayOf(storagePermission),
                            requestCode
                        )
                    }
                    // Set on both branches, so onCreate skips setupViewPager. The pages wait for
                    // the permission result or for the rationale dialog's buttons.
                    requestPermission = true
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (!requestPermission)
            setupViewPager()
    }

    fun handleSharedText(intent: Intent) {
        // EXTRA_TEXT may be absent, in which case getStringExtra returns null and that null is
        // what reaches ShareHelper.shareText.
        val sharedText = intent.getStringExtra(Intent.EXTRA_TEXT)
        ShareHelper.shareText(this, sharedText, false)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.main, menu)
        return true
    }

    /**
     * Each handled item returns true to consume the selection. Any other item goes to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.action_language -> {

                val langDialog = Dialog(this)
                langDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                // Not cancelable, so Back and outside taps keep the dialog open. Only a language
                // row's listener dismisses it.
                langDialog.setCancelable(false)
                langDialog.setContentView(R.layout.dialog_change_language)

                // Each row gets its own listener. The index passed here must match the when
                // branches in LanguageClickListener.
                val englishLang = langDialog.findViewById<View>(R.id.l_english) as TextView
                englishLang.setOnClickListener(
                    LanguageClickListener(
                        0,
                        this@MainActivity,
                        langDialog
                    )
                )

                val arabicLang = langDialog.findViewById<View>(R.id.l_arabic) as TextView
                arabicLang.setOnClickListener(
                    LanguageClickListener(
                        1,
                        this@MainActivity,
                        langDialog
                    )
                )

                val urduLang = langDialog.findViewById<View>(R.id.l_urdu) as TextView
                urduLang.setOnClickListener(
                    LanguageClickListener(
                        2,
                        this@MainActivity,
                        langDialog
                    )
                )

                langDialog.show()

                true
            }
            R.id.action_privacy -> {

                AlertDialog.Builder(this).apply {
                    setTitle(getString(R.string.privacy))
                    setMessage(R.string.privacy_message)
                    // One shared listener instance serves every such dialog, because it keeps no
                    // state.
                    setPositiveButton(android.R.string.yes, DismissClickListener.DISMISS_LISTENER)
                    setIcon(R.drawable.ic_info_black_24dp)
                }.show()

                true
            }
            R.id.ic_whatapp -> {
                // Gets the launch intent for a fixed package, starts it and finishes this
                // activity. If that app is not installed, the intent is null and a toast is shown
                // instead.
                val Whatsapp =
                    packageManager.getLaunchIntentForPackage("com.whatsapp")
                if (Whatsapp != null) {
                    startActivity(Whatsapp);
                    this@MainActivity.finish()
                } else {

                    ToastHelper.show(this, resources.getString(R.string.appnotinstalled))
                }

                true
            }
            R.id.action_rate -> {

                // Not cancelable, so only Rate or Later closes it. Later has a null listener but
                // still closes the dialog, because AlertDialog dismisses on any button click.
                AlertDialog.Builder(this).setTitle(getString(R.string.RateAppTitle))
                    .setMessage(getString(R.string.RateApp))
                    .setCancelable(false)
                    .setPositiveButton(
                        getString(R.string.rate_dialog),
                        DialogInterface.OnClickListener { arg0, arg1 ->
                            val uri =
                                Uri.parse("market://details?id=" + getPackageName())
                            // Tries the store app's market URI first. If no activity handles it,
                            // the ActivityNotFoundException branch opens the web page for the same
                            // package id.
                            val goToMarket = Intent(Intent.ACTION_VIEW, uri)
                            try {
                                startActivity(goToMarket)
                            } catch (e: ActivityNotFoundException) {

                                val uri = Uri.parse(
                                    "https://play.google.com/store/apps/details?id=" +
                                            getPackageName()
                                )
                                startActivity(Intent(Intent.ACTION_VIEW, uri))
                            }
                        }).setNegativeButton(getString(R.string.later_btn), null)
                    .show()

                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>, grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        try {
            // Only the request made in onCreate is handled. Results for other codes are left to
            // the superclass.
            if (requestCode == this.requestCode) {
                // An empty grantResults, as when the request is interrupted, counts as a denial. A
                // grant builds the pages that onCreate skipped.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED)
                    setupViewPager()
                else {
                    val txtMessage = getString(R.string.info_permission_denied)
                    ToastHelper.show(this, txtMessage)
                    finish()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            val txtMessage = getString(R.string.info_permission_denied)
            ToastHelper.show(this, txtMessage)
            finish()
        }

    }

    /**
     * The positions match the order of addFragment calls in setupViewPager. A missing tab yields
     * null and is skipped.
     */
    fun setTabIcons() {
        tabLayout?.getTabAt(0)?.setIcon(R.drawable.ic_download_color_24dp)
        tabLayout?.getTabAt(1)?.setIcon(R.drawable.ic_gallery_color_24dp)

        tabLayout?.getTabAt(2)?.setIcon(R.drawable.statuspic)
    }

    public override fun onDestroy() {
        // The banner is released before the activity is torn down.
        adView.destroy()
        super.onDestroy()
    }

    public override fun onPause() {
        // The banner is paused before super.onPause, and resumed below only after super.onResume.
        adView.pause()
        super.onPause()
    }

    public override fun onResume() {
        super.onResume()
        adView.resume()
    }

    /**
     * Keeps two parallel lists in step through addFragment, so index i gives both the page and its
     * tab title. Every page must be added before the adapter is set on the pager, because getCount
     * reads the list size and pages added later would not be announced.
     */
    inner class TabPagerAdapter(manager: FragmentManager) :
        FragmentPagerAdapter(manager) {
        private val fragmentList = ArrayList<Fragment>()
        private val titleList = ArrayList<String>()

        fun addFragment(fragment: Fragment, title: String) {
            fragmentList.add(fragment)
            titleList.add(title)
        }

        override fun getItem(position: Int): Fragment = fragmentList[position]

        override fun getCount(): Int = fragmentList.size

        override fun getPageTitle(position: Int): CharSequence = titleList[position]
    }
}
