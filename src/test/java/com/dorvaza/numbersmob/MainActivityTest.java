package com.dorvaza.numbersmob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.sun.net.httpserver.HttpServer;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ProxySelector;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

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

    @Test
    public void aCountryAfterTheLastFlagShowsItsNameWithNoFlag() throws Exception {
        JSONArray countries = new JSONArray();
        for (int i = 1; i <= 30; i++) {
            countries.put(new JSONObject().put("country_id", "" + i).put("country_name", "Land " + i));
        }
        View row = new ListAdapters(RuntimeEnvironment.getApplication(), countries).getView(29, null, null);

        assertEquals("Land 30", ((TextView) row.findViewById(R.id.lblname)).getText().toString());
        assertNull(((ImageView) row.findViewById(R.id.img_btn)).getDrawable());
    }

    @Test
    public void aServerErrorOnTheCountryListIsShownToTheUser() throws Exception {
        // Every request goes through this server, which answers 500.
        HttpServer failing = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        failing.createContext("/", exchange -> {
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        failing.start();
        ProxySelector proxies = ProxySelector.getDefault();
        ProxySelector.setDefault(ProxySelector.of(failing.getAddress()));
        try {
            Robolectric.buildActivity(MainActivity.class).setup();
            Launcher.idleUntil(() -> ShadowToast.getLatestToast() != null, 10000);
        } finally {
            ProxySelector.setDefault(proxies);
            failing.stop(0);
        }
        assertEquals("Could not load the list. Please try again.", ShadowToast.getTextOfLatestToast());
    }
}
