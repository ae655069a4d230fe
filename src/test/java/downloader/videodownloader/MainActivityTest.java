package downloader.videodownloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.google.android.gms.ads.AdView;
import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void launchBuildsThreeTabsWithIconsAndLoadsTheBanner() {
        MainActivity activity = AppStart.launch(AppStart.launcherIntent(), true).get();

        TabLayout tabs = activity.findViewById(R.id.tabs);
        int[] titles = {R.string.download_fragment, R.string.gallery_fragment, R.string.StatusSaver};
        int[] icons = {R.drawable.ic_download_color_24dp, R.drawable.ic_gallery_color_24dp, R.drawable.statuspic};
        assertEquals(3, tabs.getTabCount());
        for (int i = 0; i < 3; i++) {
            assertEquals(activity.getString(titles[i]), tabs.getTabAt(i).getText());
            assertEquals(icons[i], shadowOf(tabs.getTabAt(i).getIcon()).getCreatedFromResId());
        }
        AdView adView = activity.findViewById(R.id.adView);
        assertNotNull(adView.request);
        assertTrue(adView.getAdListener() instanceof AdStatusListener);
    }
}
