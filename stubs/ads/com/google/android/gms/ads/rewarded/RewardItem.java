// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): not the SDK, only the
// members this app calls. No reward is ever granted, so no instance exists.
package com.google.android.gms.ads.rewarded;

/**
 * Unlike the SDK's RewardItem, it declares no getAmount or getType.
 */
public interface RewardItem {
}
