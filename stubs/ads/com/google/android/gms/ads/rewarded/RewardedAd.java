// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): not the SDK, only the
// members this app calls. A load always answers that no ad is available, so no rewarded ad is
// ever shown and no reward is ever granted.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

public abstract class RewardedAd {

    /**
     * Answers at once through onAdFailedToLoad: the stand-in has no ads.
     */
    public static void load(Context context, String adUnitId, AdRequest adRequest,
                            RewardedAdLoadCallback loadCallback) {
        // Called before load returns, on the caller's thread; the SDK answers later,
        // asynchronously.
        loadCallback.onAdFailedToLoad(new LoadAdError());
    }

    public abstract void show(Activity activity, OnUserEarnedRewardListener onUserEarnedRewardListener);
}
