/*
 * Fetches the people listed for one city and shows them in a vertical list between two banner ads.
 * onCreate reads the city id from the "pos" extra and, only when a connection is reported, posts
 * it to the girls endpoint with Volley. A successful response is parsed into GirlsModel objects in
 * the public static GirlsDetailsList. The adapter displays that list and DetailsActivity later
 * reads it by index, so both screens depend on the same list. The RequestQueue field links
 * getAllData to onDestroy, which stops the queue.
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GirlListActivity extends AppCompatActivity {

    RecyclerView recyclerView;
    ImageView back;
    /**
     * City id posted as city_id; it is set from the intent before getAllData runs.
     */
    private String id = "";
    Shareprafrance sp;
    /**
     * Shared with DetailsActivity, which indexes it by adapter position. It stays null until the
     * first response arrives and is replaced on every later response.
     */
    public static ArrayList<GirlsModel> GirlsDetailsList;
    private AdView mAdView;
    RequestQueue requestQueue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_girl_list);

        recyclerView = findViewById(R.id.recycler_view);
        sp = new Shareprafrance(this);
        back = findViewById(R.id.back);

        // On this screen the "pos" extra is the city id string put there by CityListAdapter.
        id = getIntent().getStringExtra("pos");

        Log.e("Position", id);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(GirlListActivity.this);
        recyclerView.setLayoutManager(linearLayoutManager);

        if (NetworkCheck.isNetworkConnected(GirlListActivity.this)) {

            getAllData();

            showBanner();

            showBanner1();

        } else {
            Toast.makeText(GirlListActivity.this, "Please Check Your Internet Connection", Toast.LENGTH_SHORT).show();
        }

        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                onBackPressed();

                finish();
            }
        });
    }

    /**
     * Creates a new queue on each call, posts city_id, and turns the "data" array into GirlsModel
     * entries before attaching a new adapter over them.
     */
    protected void getAllData() {

        requestQueue = Volley.newRequestQueue(GirlListActivity.this);

        String url = Utils.HOST_URL + Utils.girls_API;

        StringRequest myReq = new StringRequest(Request.Method.POST,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    String IMAGES_PATH = "";

                    // The list is replaced before parsing. If parsing throws partway, it keeps the
                    // entries added so far, but no adapter is set and a message shows.
                    GirlsDetailsList = new ArrayList<>();

                    // strip a UTF-8 byte order mark decoded as Latin-1
                    JSONObject obj = new JSONObject(response.replace("ï»¿", ""));
                    String status = obj.getString("status");
                    if (status.equals("1")) {

                        JSONArray jsonArray = obj.getJSONArray("data");

                        // IMAGES_PATH is read only for status "1"; if the key is missing, it
                        // throws before any entry is added.
                        IMAGES_PATH = obj.getString("IMAGES_PATH");

                        // Every entry must have all six keys, because getString throws on the
                        // first missing one, which ends the loop and shows the error toast. The
                        // photo name is appended to IMAGES_PATH with no separator added, so a
                        // prefix ending in "/" followed by "p.jpg" gives a URL ending in "/p.jpg".
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);

                            Log.e("Name", jsonObject.getString("name"));

                            GirlsDetailsList.add(new GirlsModel(jsonObject.getString("name"),
                                    jsonObject.getString("age"),
                                    jsonObject.getString("city"),
                                    jsonObject.getString("number"),
                                    IMAGES_PATH + jsonObject.getString("photo"),
                                    jsonObject.getString("interest")));

                        }

                        // The adapter gets the same list instance as the static field, so a row's
                        // position is also its index for DetailsActivity.
                        recyclerView.setAdapter(new GirlListAdapter(GirlListActivity.this, GirlsDetailsList));

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    Toast.makeText(GirlListActivity.this, "Could not load the list. Please try again.", Toast.LENGTH_SHORT).show();
                }
            }

        },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Toast.makeText(GirlListActivity.this, "Could not load the list. Please try again.", Toast.LENGTH_SHORT).show();
                    }
                }) {

            protected Map<String, String> getParams() {
                Map<String, String> params = new HashMap<String, String>();
                // Appending "" sends the text "null" when the intent had no "pos" extra.
                params.put("city_id", id + "");
                return params;
            }

        };

        // Tagged with the activity so the screen's requests can be cancelled together, and
        // uncached so each visit fetches the list again.
        myReq.setTag(this);
        myReq.setShouldCache(false);
        // The 2 000 ms timeout allows one retry. With multiplier 1 the retry waits 4 000 ms, about
        // 6 s before the error listener, which shows a message.
        myReq.setRetryPolicy(new DefaultRetryPolicy(
                (int) TimeUnit.SECONDS.toMillis(2),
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
        // Null when no connection was reported at start, because getAllData never ran.
        if (requestQueue != null) {
            requestQueue.stop();
        }
    }

    /**
     * Builds a standard banner with the Shareprafrance unit id and adds it to the container with
     * id banner; showBanner1 does the same for banner_ads.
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
