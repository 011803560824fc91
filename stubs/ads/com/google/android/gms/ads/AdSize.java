// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads): not the SDK, only the
// members this app calls.
package com.google.android.gms.ads;

public class AdSize {
    /** The standard banner, 320 x 50 dp. */
    public static final AdSize BANNER = new AdSize(320, 50);

    private final int width;
    private final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
