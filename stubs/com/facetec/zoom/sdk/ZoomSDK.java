package com.facetec.zoom.sdk;

import android.content.Context;

/**
 * Stand-in for FaceTec ZoOm's ZoomSDK (com.facetec:zoom-android, a device SDK with a licence key; not served).
 * It has no licence server and no face scanner: it refuses every licence, so the SDK never becomes initialized.
 */
public final class ZoomSDK {

    public interface InitializeCallback {
        void onCompletion(boolean successful);
    }

    private static ZoomSDKStatus status = ZoomSDKStatus.NEVER_INITIALIZED;
    private static String deviceKeyIdentifier = "";

    private ZoomSDK() {
    }

    public static void setAuditTrailType(ZoomAuditTrailType type) {
    }

    /** Refuses the licence: reports failure and leaves the status at LICENSE_EXPIRED_OR_INVALID. */
    public static void initializeWithLicense(Context context, String licenseText, String deviceKeyIdentifier,
                                             String publicFaceMapEncryptionKey, boolean preloadZoomSDK,
                                             InitializeCallback callback) {
        ZoomSDK.deviceKeyIdentifier = deviceKeyIdentifier;
        status = ZoomSDKStatus.LICENSE_EXPIRED_OR_INVALID;
        callback.onCompletion(false);
    }

    public static void setCustomization(ZoomCustomization zoomCustomization) {
    }

    public static String createZoomAPIUserAgentString(String sessionId) {
        return "facetec|zoomsdk|android|" + deviceKeyIdentifier + "|" + sessionId;
    }

    public static ZoomSDKStatus getStatus(Context context) {
        return status;
    }
}
