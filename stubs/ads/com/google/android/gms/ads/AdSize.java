// Stand-in for the Google Mobile Ads SDK's ad size, of which the app names only BANNER.
package com.google.android.gms.ads;

public class AdSize {
    public static final AdSize BANNER = new AdSize();
}
