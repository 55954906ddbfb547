package com.dorvaza.numbersmob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetwork;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class NetworkCheckTest {

    private final ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication()
            .getSystemService(Context.CONNECTIVITY_SERVICE);

    @Test
    public void offlineTheLaunchScreenSendsNoRequestAndAsksForAConnection() {
        shadowOf(connectivity).setActiveNetworkInfo(null);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GridView grid = activity.findViewById(R.id.list_grid);
        Launcher.idleUntil(() -> grid.getAdapter() != null, 2000);

        assertNull(grid.getAdapter());
        assertEquals("Please Check Your Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void offlineTheCityAndPeopleScreensAskForAConnection() {
        shadowOf(connectivity).setActiveNetworkInfo(null);

        Robolectric.buildActivity(CityListActivity.class, new Intent().putExtra("pos", "3")).setup();
        assertEquals("Please Check Your Internet Connection", ShadowToast.getTextOfLatestToast());
        Robolectric.buildActivity(GirlListActivity.class, new Intent().putExtra("pos", "31")).setup();
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("Please Check Your Internet Connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aVpnNetworkShowsTheDialogAndAnswersFalse() {
        shadowOf(connectivity).addNetwork(ShadowNetwork.newInstance(99), ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_VPN, 0, true, NetworkInfo.State.CONNECTED));
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        assertFalse(NetworkCheck.isNetworkConnected(activity));
        TextView title = ShadowDialog.getLatestDialog().findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals("Something Worng......", title.getText().toString());
    }
}
