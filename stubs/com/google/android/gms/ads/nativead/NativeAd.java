package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

/**
 * Stand-in for Google Mobile Ads' NativeAd: only its Image asset type is used.
 */
public abstract class NativeAd {
  public abstract static class Image {
    public abstract Drawable getDrawable();
  }
}
