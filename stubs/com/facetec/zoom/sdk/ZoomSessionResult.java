/*
 * Immutable session outcome, Serializable so ZoomSessionActivity can return it as an Intent extra.
 */
package com.facetec.zoom.sdk;

import java.io.Serializable;

/** Stand-in for FaceTec ZoOm's ZoomSessionResult: status, session id and face metrics of one session. */
public class ZoomSessionResult implements Serializable {
    private final ZoomSessionStatus status;
    private final String sessionId;
    private final ZoomFaceBiometricMetrics faceMetrics;

    public ZoomSessionResult(ZoomSessionStatus status, String sessionId, ZoomFaceBiometricMetrics faceMetrics) {
        this.status = status;
        this.sessionId = sessionId;
        this.faceMetrics = faceMetrics;
    }

    public ZoomSessionStatus getStatus() {
        return status;
    }

    public String getSessionId() {
        return sessionId;
    }

    public ZoomFaceBiometricMetrics getFaceMetrics() {
        return faceMetrics;
    }
}
