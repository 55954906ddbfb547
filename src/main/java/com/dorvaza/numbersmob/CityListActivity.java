/*
 * Shows the cities of one country in a vertical list between two banner ads. onCreate reads the
 * country id from the "pos" extra. Only when NetworkCheck reports a connection does it post that
 * id to the city endpoint through Volley and add the banners; otherwise a toast appears and the
 * list stays empty. The response's "data" array goes to CityListAdapter as it is, and that adapter
 * opens the next screen for a tapped city. The RequestQueue field links getAlldata to onDestroy,
 * which stops the queue when the screen goes away.
 */
package com.dorvaza.numbersmob;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityListActivity extends AppCompatActivity {

    RecyclerView recycler_view;
    ImageView back;
    /**
     * Country id posted as country_id. getParams reads it only when Volley builds the request
     * body, so it has to be set before getAlldata queues the request.
     */
    String id = "";

    Shareprafrance sp;
    private AdView mAdView;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_city_list);

        sp = new Shareprafrance(this);
        // Ads are initialised with the app id from Shareprafrance, so sp must exist before this
        // line and before either banner is built.
        MobileAds.initialize(this, sp.getAppid());

        recycler_view = findViewById(R.id.recycler_view);
        back = findViewById(R.id.back);

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(CityListActivity.this);
        recycler_view.setLayoutManager(mLayoutManager);

        // On this screen the "pos" extra carries a country id string, not a list position; if the
        // extra is absent the field becomes null.
        id = getIntent().getStringExtra("pos");

        if (NetworkCheck.isNetworkConnected(CityListActivity.this)) {

            getAlldata();

            showBanner();

            showBanner1();

        } else {

            Toast.makeText(getApplicationContext(), "Please Check Your Internet Connection", Toast.LENGTH_LONG).show();
        }

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /**
     * Posts country_id to Utils.HOST_URL + Utils.city_API and, on status "1", sets a new adapter
     * over the returned array; on any failure the RecyclerView keeps whatever adapter it had,
     * which is none on the first call.
     */
    public void getAlldata() {
        requestQueue = Volley.newRequestQueue(CityListActivity.this);
        // Each call builds a new RequestQueue, so every fetch starts its own queue; onDestroy stops
        // the last one.
        String url = Utils.HOST_URL + Utils.city_API;

        Log.e("City_List", url);

        StringRequest myReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                try {
                    // strip a UTF-8 byte order mark decoded as Latin-1
                    JSONObject obj = new JSONObject(response.replace("ï»¿", ""));
                    String status = obj.getString("status");
                    // Any status other than "1" leaves the list empty with no message; a
                    // JSONException or a network error shows one.
                    if (status.equals("1")) {

                        JSONArray jsonArray = obj.getJSONArray("data");

                        Log.e("City_List", String.valueOf(jsonArray));

                        // The adapter gets the application context, which is why it adds
                        // FLAG_ACTIVITY_NEW_TASK when it starts the next screen.
                        CityListAdapter adapter = new CityListAdapter(jsonArray, getApplicationContext());

                        recycler_view.setAdapter(adapter);

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(getApplicationContext(), "Could not load the list. Please try again.", Toast.LENGTH_LONG).show();
                }

            }

        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(getApplicationContext(), "Could not load the list. Please try again.", Toast.LENGTH_LONG).show();
                    }
                }) {

            protected Map<String, String> getParams() {

                Map<String, String> params = new HashMap<String, String>();
                // Concatenating with "" turns a null id into the text "null" instead of throwing,
                // so the request is still sent.
                params.put("country_id", "" + id);


                return params;
            }

        };

        // The activity itself is the tag, so requests queued from this screen can be cancelled as
        // a group with cancelAll(this).
        myReq.setTag(this);
        // With caching off, every visit fetches the current list instead of reusing a stored
        // response.
        myReq.setShouldCache(false);

        // A 20 000 ms timeout with one retry and multiplier 1 makes the retry wait 40 000 ms, so
        // an unreachable server shows the error toast after about 60 s.
        myReq.setRetryPolicy(new DefaultRetryPolicy(
                (int) TimeUnit.SECONDS.toMillis(20),
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        requestQueue.add(myReq);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The queue is null when no connection was reported at start, because getAlldata never
        // ran.
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }

    /**
     * Builds a standard banner with the unit id from Shareprafrance and adds it to the container
     * with id banner; showBanner1 does the same for banner_ads.
     */
    private void showBanner() {

        mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(sp.getBanner());

        LinearLayout adContainer = findViewById(R.id.banner);
        final AdRequest adRequestBanner = new AdRequest.Builder().build();
        mAdView.loadAd(adRequestBanner);
        adContainer.addView(mAdView);
    }

    private void showBanner1() {

        mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(sp.getBanner());

        LinearLayout adContainer = findViewById(R.id.banner_ads);
        final AdRequest adRequestBanner = new AdRequest.Builder().build();
        mAdView.loadAd(adRequestBanner);
        adContainer.addView(mAdView);
    }
}
