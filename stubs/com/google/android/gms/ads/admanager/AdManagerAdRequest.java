package com.google.android.gms.ads.admanager;

import java.util.List;

/**
 * Stand-in for Google Mobile Ads' AdManagerAdRequest: an ad request; with no ad service, its custom targeting goes nowhere.
 */
public class AdManagerAdRequest {
  private AdManagerAdRequest() {
  }

  public static class Builder {
    public Builder addCustomTargeting(String key, String value) {
      return this;
    }

    public Builder addCustomTargeting(String key, List<String> values) {
      return this;
    }

    public AdManagerAdRequest build() {
      return new AdManagerAdRequest();
    }
  }
}
