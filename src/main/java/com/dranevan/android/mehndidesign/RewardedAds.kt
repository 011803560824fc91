/*
 * Keeps at most one rewarded ad in a file-level variable. loadRewardedAd replaces it when a load
 * succeeds and clears it when a load fails, and showRewardedAd shows it and clears it. Each ad
 * therefore needs its own successful load before it can be shown.
 */
package com.dranevan.android.mehndidesign

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.rewarded.RewardedAd
import com.google.android.gms.ads.rewarded.RewardedAdLoadCallback

/** The last rewarded ad loaded and not yet shown; null while none is ready. */
private var rewardedAd: RewardedAd? = null

fun loadRewardedAd(context: Context) {
    RewardedAd.load(
        context,
        context.getString(R.string.ad_id_rewarded),
        AdRequest.Builder().build(),
        object : RewardedAdLoadCallback() {
            override fun onAdLoaded(ad: RewardedAd) {
                rewardedAd = ad
            }

            override fun onAdFailedToLoad(adError: LoadAdError) {
                rewardedAd = null
            }
        }
    )
}

/**
 * Shows the loaded ad, if any, and then forgets it, since an ad is shown only once. With no ad
 * loaded nothing happens.
 */
fun showRewardedAd(context: Context) {
    // The context must be an Activity, or the cast throws ClassCastException; the reward callback
    // does nothing.
    rewardedAd?.let { ad ->
        ad.show(context as Activity) { }
        rewardedAd = null
    }
}
