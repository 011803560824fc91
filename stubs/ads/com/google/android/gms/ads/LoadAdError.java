// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): not the SDK, only the
// members this app calls. The stand-in's only load error: no ad is available.
package com.google.android.gms.ads;

/**
 * Unlike the SDK's LoadAdError, it has no code or message.
 */
public class LoadAdError {
}
