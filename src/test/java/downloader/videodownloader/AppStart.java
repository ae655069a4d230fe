/*
 * Helpers shared by the Robolectric tests, plus a test of its own, show(), which prints the
 * started screen. launch() sets up the media provider and the grant and runs MainActivity through
 * setup, which covers create to resume. showTab, tab and laidOut then let tests switch pages, find
 * a page's fragment and bind a list's rows. Each helper idles the main looper or lays the view out
 * before returning, so callers can assert at once.
 */
package downloader.videodownloader;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.android.providers.media.MediaProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Starts the app in its host here, as a device would: Robolectric launches MainActivity from its
 * launcher intent, with the media store stand-in registered and storage permission granted, and
 * this prints what the screen holds. Run it with: mvn -B test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    public static Intent launcherIntent() {
        // The intent comes from the package manager, so it names the activity that the manifest
        // marks as the launcher.
        return context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
    }

    /** Registers the media store, grants storage when asked, and starts MainActivity. */
    public static ActivityController<MainActivity> launch(Intent intent, boolean granted) {
        // The provider is registered under the "media" authority that MediaStore URIs use, so
        // inserts and queries on those URIs reach it.
        Robolectric.setupContentProvider(MediaProvider.class, "media");
        if (granted) {
            // The grant is given before setup because MainActivity asks for the permission while
            // starting when it is not held, as the tests that launch without it show.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        // Idling runs the work posted during start-up, so tabs and lists are filled before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Shows a tab, as a swipe does. */
    public static void showTab(MainActivity activity, int index) {
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(index);
        // Idling runs the pager's posted work, so the new page's fragment is created and shown
        // before this returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Fragment tab(MainActivity activity, int index) {
        // FragmentPagerAdapter tags each page "android:switcher:<pager id>:<index>"; the lookup
        // returns null for a page the pager has not created.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + index);
    }

    /** Measures and lays out a list, as a screen does, so that its rows are bound. */
    public static RecyclerView laidOut(RecyclerView list) {
        // An exact 900 by 3000 pixels gives the rows the tests touch room on screen, so they are
        // bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(900, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 900, 3000);
        return list;
    }

    @Test
    public void show() {
        MainActivity activity = launch(launcherIntent(), true).get();
        System.out.println("Screen of " + activity.getClass().getName() + ", titled \"" + activity.getTitle() + "\":");
        print(activity.getWindow().getDecorView(), "");
    }

    /**
     * Prints one line per visible view, indented two spaces per level. A view that is not VISIBLE
     * is skipped along with its whole subtree.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent).append(view.getClass().getSimpleName());
        // A top byte of 0x7f marks the app's own resource ids, which getResourceEntryName can
        // name, and getId() > 0 leaves out NO_ID. For example 0x7f0a0012 >>> 24 is 0x7f.
        if (view.getId() > 0 && view.getId() >>> 24 == 0x7f) {
            line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
        }
        // Only non-empty text is printed, in quotes after the id.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
