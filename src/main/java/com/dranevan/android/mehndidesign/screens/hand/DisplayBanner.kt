/*
 * Embeds a classic Android ad view in Compose to show a standard banner across the screen's width.
 */
package com.dranevan.android.mehndidesign.screens.hand

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.dranevan.android.mehndidesign.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

/**
 * The banner ad row of the hand screen; the ad is requested once, when the view is created.
 */
@Composable
fun DisplayBanner() {
    AndroidView(
        modifier = Modifier.fillMaxWidth(),
        factory = { context ->
            AdView(context).apply {
                setAdSize(AdSize.BANNER)
                // The ad unit id comes from string resources and has to be set, along with the
                // size, before loadAd is called.
                setAdUnitId(context.getString(R.string.ad_id_banner))
                loadAd(AdRequest.Builder().build())
            }
        }
    )
}
