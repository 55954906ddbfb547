/*
 * Binds each GirlsModel to a row with its name, city, interest and a photo loaded by Picasso. A
 * tap opens DetailsActivity with the row position as the int "pos" extra. DetailsActivity resolves
 * that position against GirlListActivity.GirlsDetailsList, so the list given here must be that
 * same list for the index to match. An interstitial is loaded when the adapter is built, shown
 * after a tap if it is ready, and loaded again after each close.
 */
package com.dorvaza.numbersmob;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class GirlListAdapter extends RecyclerView.Adapter<GirlListAdapter.MyHolder> {

    LayoutInflater inflater;
    private com.google.android.gms.ads.InterstitialAd mInterstitialAdMob;

    Context context;
    /**
     * The adapter keeps the caller's list without copying it, and reads it on each bind and for
     * the item count.
     */
    ArrayList<GirlsModel> girlsList;
    Shareprafrance sp;

    public GirlListAdapter(Context context, ArrayList<GirlsModel> girlsList) {
        this.context = context;
        this.girlsList = girlsList;
        sp = new Shareprafrance(context);

        initAdmobFullAd();
        loadAdmobAd();
    }

    @Override
    public MyHolder onCreateViewHolder(ViewGroup viewGroup, int i) {


        inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.girls_item, viewGroup, false);
        MyHolder holder = new MyHolder(view);


        return holder;
    }

    @Override
    public void onBindViewHolder(MyHolder holder, final int i) {
        // The position is captured as final at bind time and passed unchanged to the click
        // listener below.
        GirlsModel model = girlsList.get(i);

        try {

            holder.txt_city.setText(model.getStrCity());
            holder.txt_relation.setText(model.getStrInterest());
            holder.txt_name.setText(model.getStrName());
            // Picasso loads asynchronously and cancels any earlier request into the same
            // ImageView, so a recycled row does not end up showing an older photo.
            Picasso.get().load(model.getStrUri()).into(holder.imageView);

            holder.item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, DetailsActivity.class);
                    intent.putExtra("pos", i);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);

                    // Shown after the details screen has started, and only if the interstitial
                    // load has finished.
                    showAdmobInterstitial();
                }
            });
        } catch (Exception e) {
            // Any exception while binding, such as Picasso rejecting an empty image path, is
            // logged and leaves the row partly filled.
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return girlsList.size();
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView txt_name, txt_city, txt_relation;
        LinearLayout item;

        public MyHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.img_gif);
            txt_name = view.findViewById(R.id.txt_name);
            txt_relation = view.findViewById(R.id.txt_relation);
            txt_city = view.findViewById(R.id.txt_city);
            item = view.findViewById(R.id.item);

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
                // A shown interstitial cannot be reused, so closing it starts a new load for the
                // next tap.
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
