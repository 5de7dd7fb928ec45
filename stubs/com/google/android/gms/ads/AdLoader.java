package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.admanager.AdManagerAdRequest;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeCustomFormatAd;

/**
 * Stand-in for Google Mobile Ads' AdLoader, an ad service that cannot be had: it loads no ad and
 * reports every request to the AdListener as failed (no fill), on the main thread, as the SDK
 * reports failures.
 */
public class AdLoader {
  public static final int ERROR_CODE_NO_FILL = 3;

  private final String adUnitId;
  @Nullable private final AdListener adListener;

  private AdLoader(String adUnitId, @Nullable AdListener adListener) {
    this.adUnitId = adUnitId;
    this.adListener = adListener;
  }

  public void loadAd(AdManagerAdRequest request) {
    if (adListener == null) return;
    new Handler(Looper.getMainLooper()).post(() -> adListener.onAdFailedToLoad(new LoadAdError(
        ERROR_CODE_NO_FILL, "No ad for " + adUnitId + ": no ad service here", "com.google.android.gms.ads", null)));
  }

  public static class Builder {
    private final String adUnitId;
    @Nullable private AdListener adListener;

    public Builder(Context context, String adUnitId) {
      this.adUnitId = adUnitId;
    }

    public Builder forCustomFormatAd(String formatId, NativeCustomFormatAd.OnCustomFormatAdLoadedListener loadedListener,
        @Nullable NativeCustomFormatAd.OnCustomClickListener clickListener) {
      return this;
    }

    public Builder withAdListener(AdListener adListener) {
      this.adListener = adListener;
      return this;
    }

    public Builder withNativeAdOptions(NativeAdOptions options) {
      return this;
    }

    public AdLoader build() {
      return new AdLoader(adUnitId, adListener);
    }
  }
}
