package com.dorvaza.numbersmob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void startsWithTheHostUrlOfTheKeysLibraryAndTwoBanners() {
        MainActivity activity = Launcher.launch();

        assertEquals(System.getProperty("host.url"), Utils.HOST_URL);
        for (int container : new int[]{R.id.banner, R.id.banner_ads}) {
            LinearLayout banner = activity.findViewById(container);
            assertTrue(banner.getChildAt(0) instanceof AdView);
        }
    }

    @Test
    public void gridShowsTheBackendsCountriesInOrderEachWithItsFlag() {
        GridView grid = Launcher.launch().findViewById(R.id.list_grid);
        String[] names = {"India", "Afghanistan", "Argentina", "Australia", "Austria"};
        int[] flags = {R.drawable.india, R.drawable.afghanistan, R.drawable.argentina, R.drawable.australia,
                R.drawable.austria};

        assertEquals(names.length, grid.getCount());
        for (int i = 0; i < names.length; i++) {
            View row = grid.getAdapter().getView(i, null, grid);
            assertEquals(names[i], ((TextView) row.findViewById(R.id.lblname)).getText().toString());
            ImageView flag = row.findViewById(R.id.img_btn);
            assertEquals(flags[i], shadowOf(flag.getDrawable()).getCreatedFromResId());
        }
    }
}
