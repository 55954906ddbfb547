/*
 * Supplies one grid cell per JSON object in the given array, showing a flag picked by row position
 * and the object's country_name. Tapping a cell's button opens CityListActivity with that object's
 * country_id and then shows an interstitial ad if one has finished loading. The constructor
 * creates the interstitial with the unit id from Shareprafrance and starts the first load. The
 * close listener loads the next one, so one ad is kept ready across taps for every row.
 */
package com.dorvaza.numbersmob;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import org.json.JSONArray;
import org.json.JSONObject;

public class ListAdapters extends BaseAdapter {

    Context context;
    LayoutInflater inflater;
    JSONArray list;
    /**
     * Shared by all rows. It is created in initAdmobFullAd, which must run before loadAdmobAd
     * because loadAdmobAd uses it without a null check.
     */
    private InterstitialAd mInterstitialAdMob;
    Shareprafrance sp;
    /**
     * Flags are matched by index, so the server's country order must follow this array. Row 0
     * shows the first drawable and row 28 shows the last; rows after it show no flag.
     */
    int image[] = new int[]{
            R.drawable.india,
            R.drawable.afghanistan,
            R.drawable.argentina,
            R.drawable.australia,
            R.drawable.austria,
            R.drawable.banladesh,
            R.drawable.belgium,
            R.drawable.bhutan,
            R.drawable.brazil,
            R.drawable.canada,
            R.drawable.china,
            R.drawable.czechrepublic,
            R.drawable.egypt,
            R.drawable.france,
            R.drawable.germany,
            R.drawable.indonesia,
            R.drawable.nepal,
            R.drawable.pakistan,
            R.drawable.philipines,
            R.drawable.russia,
            R.drawable.southafrica,
            R.drawable.spain,
            R.drawable.srilanka,
            R.drawable.switzerland,
            R.drawable.thailand,
            R.drawable.unitedarabemirates,
            R.drawable.unitedkingdom,
            R.drawable.unitedstates,
            R.drawable.vietnam
    };

    /**
     * Order matters here: sp must exist before initAdmobFullAd reads the ad unit id from it, and
     * the ad must be created before loadAdmobAd requests one.
     */
    public ListAdapters(Context context, JSONArray list) {
        this.context = context;
        this.list = list;
        inflater = LayoutInflater.from(this.context);
        sp = new Shareprafrance(context);
        initAdmobFullAd();
        loadAdmobAd();
    }

    @Override
    public int getCount() {
        return list.length();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the JSON object, so code needing a row's data
        // must read list directly.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is ignored, so each call builds
        // new views and a new click listener.
        final View view = inflater.inflate(R.layout.country_list, parent, false);
        TextView nametext = view.findViewById(R.id.lblname);
        LinearLayout loveBtn = view.findViewById(R.id.loveBtn);
        ImageView flagImage = view.findViewById(R.id.img_btn);
        // With 29 drawables, positions 0 to 28 get a flag; position 29 and later keep the layout's
        // default image instead of throwing.
        if (position < image.length) {
            flagImage.setImageResource(image[position]);
        }
        // If getJSONObject throws, object stays null, and the click handler's getString then
        // throws a NullPointerException. Its catch swallows this, and the activity starts with no
        // "pos" extra.
        JSONObject object = null;
        try {
            object = list.getJSONObject(position);
            String name = object.getString("country_name");
            nametext.setText("" + name);

        } catch (Exception e) {
            e.printStackTrace();
        }
        // A final copy, so the anonymous click listener can capture this row's object.
        final JSONObject countryObject = object;
        loveBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, CityListActivity.class);
                try {
                    intent.putExtra("pos", countryObject.getString("country_id"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Needed because context is the application context that MainActivity passes in,
                // and starting an activity from a non-activity context requires a new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                // Runs after the city list is started, so the ad appears over the new screen. If
                // no ad is loaded yet, nothing is shown and the tap still navigates.
                showAdmobInterstitial();
            }
        });
        return view;
    }

    public void initAdmobFullAd() {
        mInterstitialAdMob = new InterstitialAd(context);
        mInterstitialAdMob.setAdUnitId(sp.getIntertialed());
        mInterstitialAdMob.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdClosed() {
                // Preload the next interstitial once the current one is dismissed
                loadAdmobAd();
            }

            @Override
            public void onAdOpened() {
            }
        });
    }

    /**
     * Each call sends a new request. It runs once from the constructor and again after every
     * close.
     */
    public void loadAdmobAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAdMob.loadAd(adRequest);
    }

    public void showAdmobInterstitial() {
        // isLoaded is false while a request is pending. No failure callback is overridden, so a
        // failed load starts no new request and this stays false.
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob.show();
        }
    }

}
