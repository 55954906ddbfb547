package com.dorvaza.numbersmob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.LinearLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsWithTheHostUrlOfTheKeysLibraryAndTwoBanners() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertEquals(System.getProperty("host.url"), Utils.HOST_URL);
        for (int container : new int[]{R.id.banner, R.id.banner_ads}) {
            LinearLayout banner = activity.findViewById(container);
            assertTrue(banner.getChildAt(0) instanceof AdView);
        }
    }
}
