package com.google.android.gms.ads.admanager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for Google Mobile Ads' AdManagerAdRequest: an ad request with its custom targeting.
 */
public class AdManagerAdRequest {
  private final Map<String, String> customTargeting;

  private AdManagerAdRequest(Map<String, String> customTargeting) {
    this.customTargeting = customTargeting;
  }

  public static class Builder {
    private final Map<String, String> customTargeting = new HashMap<>();

    public Builder addCustomTargeting(String key, String value) {
      customTargeting.put(key, value);
      return this;
    }

    public Builder addCustomTargeting(String key, List<String> values) {
      customTargeting.put(key, String.join(",", values));
      return this;
    }

    public AdManagerAdRequest build() {
      return new AdManagerAdRequest(customTargeting);
    }
  }
}
