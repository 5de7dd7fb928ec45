package com.google.android.gms.ads;

import androidx.annotation.Nullable;

/**
 * Stand-in for Google Mobile Ads' AdError (play-services-ads; the versions with these classes do
 * not resolve here): code, message, domain and an optional cause.
 */
public class AdError {
  private final int code;
  private final String message;
  private final String domain;
  @Nullable private final AdError cause;

  public AdError(int code, String message, String domain, @Nullable AdError cause) {
    this.code = code;
    this.message = message;
    this.domain = domain;
    this.cause = cause;
  }

  public int getCode() {
    return code;
  }

  public String getMessage() {
    return message;
  }

  public String getDomain() {
    return domain;
  }

  @Nullable
  public AdError getCause() {
    return cause;
  }
}
