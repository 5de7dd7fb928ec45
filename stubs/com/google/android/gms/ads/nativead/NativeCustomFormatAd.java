package com.google.android.gms.ads.nativead;

import androidx.annotation.Nullable;

/**
 * Stand-in for Google Mobile Ads' NativeCustomFormatAd: a loaded custom-format ad with its text
 * and image assets. The stand-in AdLoader never loads one.
 */
public interface NativeCustomFormatAd {
  @Nullable
  CharSequence getText(String assetName);

  @Nullable
  NativeAd.Image getImage(String assetName);

  void recordImpression();

  void performClick(String assetName);

  interface OnCustomFormatAdLoadedListener {
    void onCustomFormatAdLoaded(NativeCustomFormatAd ad);
  }

  interface OnCustomClickListener {
    void onCustomClick(NativeCustomFormatAd ad, String assetName);
  }
}
