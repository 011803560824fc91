// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): not the SDK, only the
// members this app calls. A request carries no targeting.
package com.google.android.gms.ads;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
