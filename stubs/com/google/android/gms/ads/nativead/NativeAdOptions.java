package com.google.android.gms.ads.nativead;

/**
 * Stand-in for Google Mobile Ads' NativeAdOptions; no option is set by the app.
 */
public class NativeAdOptions {
  public static class Builder {
    public NativeAdOptions build() {
      return new NativeAdOptions();
    }
  }
}
