/*
 * Binds each object of a JSON array of cities to a row that shows its city_name. A tap opens
 * GirlListActivity with that object's city_id as the "pos" extra. An interstitial is created and
 * starts loading when the adapter is built, and it is shown right after the next screen starts if
 * loading has finished. It is loaded again whenever it is closed, so a later tap can show a fresh
 * one.
 */
package com.dorvaza.numbersmob;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CityListAdapter extends RecyclerView.Adapter<CityListAdapter.MyHolder> {

    LayoutInflater inflater;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAdMob;

    Context context;
    /**
     * Entries are read by index on each bind and are not converted into models first, so a
     * malformed entry only fails when its row is bound.
     */
    JSONArray array;
    Shareprafrance sp;

    public CityListAdapter(JSONArray array, Context context) {

        this.array = array;
        this.context = context;
        sp = new Shareprafrance(context);
        initAdmobFullAd();
        loadAdmobAd();
    }

    @Override
    public CityListAdapter.MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.city_list, viewGroup, false);
        CityListAdapter.MyHolder holder = new CityListAdapter.MyHolder(view);

        return holder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int i) {
        try {

            // A JSONException here, such as a missing city_name, is logged and ends binding, so a
            // recycled holder keeps its earlier text and click listener.
            final JSONObject object = array.getJSONObject(i);

            holder.txt_name.setText(object.getString("city_name"));

            holder.next_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    Intent intent = new Intent(context, GirlListActivity.class);
                    try {
                        // If city_id is missing, the exception is logged and the activity is still
                        // started, without the extra.
                        intent.putExtra("pos", object.getString("city_id"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The context passed in may be the application context, and starting an
                    // activity from a non-activity context requires a new task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);

                    // Called after startActivity, so the ad opens over the newly started screen,
                    // and only when a load has completed.
                    showAdmobInterstitial();

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return array.length();
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        TextView txt_name;
        LinearLayout next_btn;

        public MyHolder(View view) {
            super(view);

            txt_name = view.findViewById(R.id.txt_name);

            next_btn = view.findViewById(R.id.next_btn);
        }
    }


    // Initialize Admob FullAd
    public void initAdmobFullAd() {
        mInterstitialAdMob = new com.google.android.gms.ads.InterstitialAd(context);
        mInterstitialAdMob.setAdUnitId(sp.getIntertialed());
        mInterstitialAdMob.setAdListener(new com.google.android.gms.ads.AdListener() {

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdClosed() {
                // A shown interstitial cannot be shown again, so a new load starts on close to
                // have one ready for the next tap.
                loadAdmobAd();
            }
        });
    }

    // load Admob FullAd
    public void loadAdmobAd() {
        mInterstitialAdMob.loadAd(new com.google.android.gms.ads.AdRequest.Builder().build());
    }

    // show Admob FullAd
    public void showAdmobInterstitial() {
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob.show();
        }
    }
}
