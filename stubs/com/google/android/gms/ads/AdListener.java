package com.google.android.gms.ads;

/**
 * Stand-in for Google Mobile Ads' AdListener: told when an ad request fails.
 */
public abstract class AdListener {
  public void onAdFailedToLoad(LoadAdError error) {
  }
}
