// Stand-in for Meta's Audience Network SDK, which no registry serves here: nothing is initialised.
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
    public static void initialize(Context context) {
    }
}
