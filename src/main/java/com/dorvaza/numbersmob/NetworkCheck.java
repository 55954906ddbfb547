/*
 * Decides whether the app may go online. It returns true only when an active network exists and no
 * network reported by ConnectivityManager is a VPN. When a VPN is found, it shows an alert dialog
 * on the given context and returns false, so the context must be able to host a dialog. On API 21
 * and later it walks getAllNetworks; older devices use the deprecated getAllNetworkInfo.
 */
package com.dorvaza.numbersmob;

import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkInfo;
import android.os.Build;

import androidx.appcompat.app.AlertDialog;

public class NetworkCheck {
    public static boolean isNetworkConnected(Context context) {
        // With no active network, this skips everything and reaches the final return false without
        // showing a dialog.
        if (isConnected(context)) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Covers every network the system tracks, not only the active one, so a VPN
                // anywhere in the list blocks.
                Network[] networks = cm.getAllNetworks();

                for (Network network : networks) {
                    NetworkInfo networkInfo = cm.getNetworkInfo(network);
                    // The null check is needed because getNetworkInfo returns null for a network
                    // that disappeared after getAllNetworks was called.
                    if (networkInfo != null && networkInfo.getType() == ConnectivityManager.TYPE_VPN) {
                        // The AppCompat builder needs a themed Activity context. MainActivity
                        // passes itself, which supplies one.
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                        // set title.
                        alertDialogBuilder.setTitle("Something Worng......");
                        alertDialogBuilder
                                .setPositiveButton("OK",
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int id) {

                                                dialog.dismiss();
                                            }
                                        });

                        // create alert dialog.
                        AlertDialog alertDialog = alertDialogBuilder.create();
                        // show it.
                        alertDialog.show();
                        // Returns at the first VPN found, so at most one dialog is shown per call.
                        return false;
                    }


                }
               // Reached only after every network was checked and none was a VPN.
               return true;

            } else {
                //noinspection deprecation
                if (cm != null) {
                    //noinspection deprecation
                    NetworkInfo[] networkInfo = cm.getAllNetworkInfo();
                    // If the old API returns a null array, control falls through to return false
                    // even though isConnected reported a network.
                    if (networkInfo != null) {
                        for (NetworkInfo intf : networkInfo) {
                            //noinspection deprecation
                            if (intf.getType() == ConnectivityManager.TYPE_VPN) {
                                AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
                                // set title.
                                alertDialogBuilder.setTitle("Something Worng......");
                                alertDialogBuilder
                                        .setPositiveButton("OK",
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int id) {

                                                        dialog.dismiss();
                                                    }
                                                });

                                // create alert dialog.
                                AlertDialog alertDialog = alertDialogBuilder.create();
                                // show it.
                                alertDialog.show();
                                return false;
                            }
                        }
                        return true;
                    }

                }
            }

        }
        return false;
    }


    private static boolean isConnected(Context context) {

        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);

        // Any non-null default network counts, without checking its isConnected state, so a
        // network that is still connecting passes.
        return connMgr.getActiveNetworkInfo() != null;
    }

}
