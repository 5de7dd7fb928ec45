package com.facetec.zoom.sdk;

/** Stand-in for FaceTec ZoOm's ZoomSDKStatus: the statuses the callers name. */
public enum ZoomSDKStatus {
    NEVER_INITIALIZED,
    LICENSE_EXPIRED_OR_INVALID,
    INVALID_DEVICE_LICENSE_KEY_IDENTIFIER,
    VERSION_DEPRECATED
}
