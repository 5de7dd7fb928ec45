package com.facetec.zoom.sdk;

/** Stand-in for FaceTec ZoOm's ZoomFaceMapResultCallback: the verdict a processor gives back to the waiting session. */
public interface ZoomFaceMapResultCallback {
    void succeed();

    void retry();

    void cancel();

    void uploadProgress(float progress);
}
