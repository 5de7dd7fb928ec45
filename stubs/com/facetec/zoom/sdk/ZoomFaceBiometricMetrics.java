package com.facetec.zoom.sdk;

import java.io.Serializable;

/** Stand-in for FaceTec ZoOm's ZoomFaceBiometricMetrics: the face map and audit trail of a captured session. */
public class ZoomFaceBiometricMetrics implements Serializable {
    private final String faceMapBase64;
    private final String[] auditTrailCompressedBase64;

    public ZoomFaceBiometricMetrics(String faceMapBase64, String[] auditTrailCompressedBase64) {
        this.faceMapBase64 = faceMapBase64;
        this.auditTrailCompressedBase64 = auditTrailCompressedBase64;
    }

    public String getFaceMapBase64() {
        return faceMapBase64;
    }

    public String[] getAuditTrailCompressedBase64() {
        return auditTrailCompressedBase64;
    }
}
