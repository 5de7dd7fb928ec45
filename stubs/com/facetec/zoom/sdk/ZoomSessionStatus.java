package com.facetec.zoom.sdk;

/** Stand-in for FaceTec ZoOm's ZoomSessionStatus: how a session ended. */
public enum ZoomSessionStatus {
    SESSION_COMPLETED_SUCCESSFULLY,
    USER_CANCELLED,
    ZOOM_NOT_INITIALIZED
}
