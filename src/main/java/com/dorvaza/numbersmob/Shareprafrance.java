/*
 * Wraps one private SharedPreferences file named after the package, with a getter and setter pair
 * per string key for ad ids and a status. Setters use apply, which updates the in-memory values at
 * once and writes to disk in the background. Getters return an empty default when a key was never
 * set.
 */
package com.dorvaza.numbersmob;

import android.content.Context;
import android.content.SharedPreferences;

public class Shareprafrance {

    SharedPreferences preferences;

    public Shareprafrance(Context context) {
        // Every instance opens the same named file, so values written through one instance are
        // read by instances created elsewhere in the app.
        preferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
    }

    public void setFbbanner(String value) {
        preferences.edit().putString("fbbannerid", value).apply();
    }

    public String getFbbanner() {
        return preferences.getString("fbbannerid", "");
    }

    public void setFBintertialid(String value) {
        preferences.edit().putString("fbintertialid", value).apply();
    }

    public String getFBintertialid() {
        return preferences.getString("fbintertialid","");
    }


    public void setAppid(String value) {
        preferences.edit().putString("appid", value).apply();
    }

    public String getAppid() {
        return preferences.getString("appid", "");
    }

    public void setBanner(String value) {
        preferences.edit().putString("banner", value).apply();
    }

    public String getBanner() {
        // Read by both banner methods in MainActivity, so both banners use the same unit id.
        return preferences.getString("banner", "");
    }

    public void setIntertialed(String value) {
        // Stored under "intertials". ListAdapters reads it through getIntertialed as the
        // interstitial unit id, so the setter and getter must keep the same key.
        preferences.edit().putString("intertials", value).apply();
    }

    public String getIntertialed() {
        return preferences.getString("intertials", "");
    }
    public void setNative(String value) {
        preferences.edit().putString("native", value).apply();
    }

    public String getNative() {
        return preferences.getString("native", "");
    }

    public void setStatus(String value) {
        preferences.edit().putString("status", value).apply();
    }

    public String getStatus() {
        return preferences.getString("status", "");
    }



}
