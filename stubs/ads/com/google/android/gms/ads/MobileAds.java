// Stand-in for the Google Mobile Ads SDK, which no registry serves here: nothing is initialised.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    public static void initialize(Context context, String applicationCode) {
    }
}
