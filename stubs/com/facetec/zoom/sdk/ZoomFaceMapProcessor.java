package com.facetec.zoom.sdk;

/** Stand-in for FaceTec ZoOm's ZoomFaceMapProcessor: receives a captured session while ZoOm waits for the verdict. */
public interface ZoomFaceMapProcessor {
    void processZoomSessionResultWhileZoomWaits(ZoomSessionResult result, ZoomFaceMapResultCallback callback);
}
