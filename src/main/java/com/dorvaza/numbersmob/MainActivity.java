/*
 * Main screen. On create it initializes both ad SDKs, fills two banner containers, and stores the
 * host string returned by native code in Utils.HOST_URL. If NetworkCheck passes, it POSTs to the
 * country endpoint through Volley. A reply with status "1" becomes a ListAdapters set on the grid,
 * and request or parse errors show a toast. The queue is kept in a field so onDestroy can stop it.
 */
package com.dorvaza.numbersmob;

import android.os.Bundle;
import android.util.Log;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import org.json.JSONArray;
import org.json.JSONObject;

public class MainActivity extends AppCompatActivity {

    private AdView mAdView;
    GridView list_grid;
    Shareprafrance sp;
    RequestQueue queue;

    static {
        // Runs once when the class is initialized, before any instance exists, so gethosturl is
        // bound in time. If the library cannot be found, UnsatisfiedLinkError is thrown and the
        // activity cannot start.
        System.loadLibrary("keys"); // "keys" is the .so name without the "lib" prefix and ".so" suffix
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        AudienceNetworkAds.initialize(this);
        list_grid = findViewById(R.id.list_grid);
        sp = new Shareprafrance(MainActivity.this);
        // sp must be created first because the app id and banner unit ids come from its stored
        // values.
        MobileAds.initialize(MainActivity.this, sp.getAppid());
        showBanner();
        showBanner1();
        // Must run before getAllCountrylist, which builds its URL from Utils.HOST_URL.
        Utils.HOST_URL = new String(gethosturl());
        // NetworkCheck returns false both when offline and when a VPN is found. In the VPN case
        // its own dialog appears and this toast is shown as well.
        if (NetworkCheck.isNetworkConnected(this)) {

            getAllCountrylist();
        } else {
            Toast.makeText(getApplicationContext(), "Please Check Your Internet Connection", Toast.LENGTH_LONG).show();
        }


    }

    private void getAllCountrylist() {
        // A new queue is made on each call; onCreate calls this once.
        queue = Volley.newRequestQueue(MainActivity.this);
        String url = Utils.HOST_URL + Utils.country_API;
        Log.e("Responsive_Name", url);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String data) {

                try {
                    // Strip a UTF-8 byte order mark decoded as Latin-1
                    JSONObject object = new JSONObject(data.replace("\u00ef\u00bb\u00bf", ""));
                    String status = object.getString("status");
                    // Any status other than "1" leaves the grid empty with no message; a parse
                    // error shows one.
                    if (status.equals("1")) {
                        JSONArray jsonArray = object.getJSONArray("data");
                        // The application context is passed here, which is why ListAdapters adds
                        // FLAG_ACTIVITY_NEW_TASK when starting CityListActivity.
                        ListAdapters adapter = new ListAdapters(getApplicationContext(), jsonArray);
                        list_grid.setAdapter(adapter);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Could not load the list. Please try again.", Toast.LENGTH_LONG).show();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Toast.makeText(getApplicationContext(), "Could not load the list. Please try again.", Toast.LENGTH_LONG).show();
            }
        });
        // Tagging requests with the activity lets them be cancelled as a group with
        // cancelAll(this).
        stringRequest.setTag(MainActivity.this);
        stringRequest.setShouldCache(false);
        // The first attempt waits 20000 ms. With the default single retry and backoff multiplier
        // of 1, the retry waits 20000 + 20000 × 1 = 40000 ms, so about 60 s pass before
        // onErrorResponse.
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(20000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        queue.add(stringRequest);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (queue != null) {
            // Stopping the queue halts its dispatcher threads, so no queued request is processed
            // after the activity is destroyed.
            queue.stop();
        }
    }


    private void showBanner() {
        // Both banner methods assign mAdView, so after onCreate it refers only to the second
        // banner; the first is held by its container.
        mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(sp.getBanner());
        LinearLayout linearLayout = findViewById(R.id.banner);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        linearLayout.addView(mAdView);
    }

    private void showBanner1() {
        mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(sp.getBanner());
        LinearLayout linearLayout = findViewById(R.id.banner_ads);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);
        linearLayout.addView(mAdView);
    }

    /**
     * Implemented in the "keys" native library loaded above; onCreate copies its result into
     * Utils.HOST_URL.
     */
    public native String gethosturl();
}
