// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): not the SDK, only the
// members this app calls. It contacts no ad server and shows no real ads.
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    private MobileAds() {
    }

    /**
     * The stand-in has nothing to set up, so this does nothing.
     */
    public static void initialize(Context context, String applicationCode) {
    }
}
