/*
 * Shows one person's name, city, age, interest and photo. They come from GirlListActivity's static
 * GirlsDetailsList at the index passed as the int "pos" extra, so that list must still hold the
 * entries the previous screen displayed. The phone number is kept in a field and appears only when
 * openDialog1 opens a cancelable pop-up. A banner is added on creation. An interstitial is loaded
 * then, shown on back press if it is ready, and loaded again after each close.
 */
package com.dorvaza.numbersmob;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.squareup.picasso.Picasso;

public class DetailsActivity extends AppCompatActivity {
    ImageView ivpic;
    TextView tvName, tvCity, tvAge, tvHobby;
    String mob_num;
    int position;

    private com.google.android.gms.ads.InterstitialAd mInterstitialAdMob;
    Shareprafrance sp;
    private AdView mAdView;

    public static boolean fb_main_show1 = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        // Index into GirlsDetailsList; it falls back to 0 when the extra is missing.
        position = getIntent().getIntExtra("pos", 0);

        sp = new Shareprafrance(this);
        MobileAds.initialize(this, sp.getAppid());

        showBanner();
        initAdmobFullAd();
        loadAdmobAd();

        ivpic = findViewById(R.id.ivpic);
        tvName = findViewById(R.id.tvName);
        // Each getter call indexes the static list again. An index outside the list, or a list
        // that was never created, throws on this first lookup.
        tvName.setText(GirlListActivity.GirlsDetailsList.get(position).getStrName());
        tvCity = findViewById(R.id.tvCity);
        tvCity.setText(GirlListActivity.GirlsDetailsList.get(position).getStrCity());
        tvAge = findViewById(R.id.tvAge);
        tvAge.setText(GirlListActivity.GirlsDetailsList.get(position).getStrAge());

        tvHobby = findViewById(R.id.tvHobby);
        tvHobby.setText(GirlListActivity.GirlsDetailsList.get(position).getStrInterest());

        mob_num = GirlListActivity.GirlsDetailsList.get(position).getStrNum();
        String url = GirlListActivity.GirlsDetailsList.get(position).getStrUri();
        // Picasso loads the image asynchronously into ivpic. The URL already carries the
        // IMAGES_PATH prefix added when the list was parsed.
        Picasso.get().load(url).into(ivpic);
    }

    /**
     * Takes a View so it fits a click handler signature. It shows the dialog first and then looks
     * up and fills its views, with txtclose dismissing it.
     */
    public void openDialog1(View view) {

        final Dialog dialog = new Dialog(DetailsActivity.this);
        dialog.setContentView(R.layout.pop_layout_dialog_add);
        dialog.setCancelable(true);
        dialog.show();


        TextView tvNumber = dialog.findViewById(R.id.tv_text);
        ImageView what_icon = dialog.findViewById(R.id.what_icon);

        // Concatenation shows the text "null" if no number was stored for this entry.
        tvNumber.setText("" + mob_num);

        dialog.findViewById(R.id.txtclose).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // super finishes this screen first, so a loaded interstitial opens as the user returns to
        // the list.
        super.onBackPressed();

        showAdmobInterstitial();
    }

    private void showBanner() {

        mAdView = new AdView(this);
        mAdView.setAdSize(AdSize.BANNER);
        mAdView.setAdUnitId(sp.getBanner());

        LinearLayout adContainer = findViewById(R.id.banner_ads);
        final AdRequest adRequestBanner = new AdRequest.Builder().build();
        mAdView.loadAd(adRequestBanner);
        adContainer.addView(mAdView);
    }

    // Initialize Admob FullAd
    public void initAdmobFullAd() {
        mInterstitialAdMob = new com.google.android.gms.ads.InterstitialAd(this);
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
                // The same interstitial cannot be shown twice, so closing it starts a fresh load.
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
