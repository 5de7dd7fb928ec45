package com.google.android.gms.ads;

import androidx.annotation.Nullable;

/**
 * Stand-in for Google Mobile Ads' LoadAdError: why an ad request failed.
 */
public class LoadAdError extends AdError {
  public LoadAdError(int code, String message, String domain, @Nullable AdError cause) {
    super(code, message, domain, cause);
  }
}
