package com.facetec.zoom.sdk;

/** Stand-in for FaceTec ZoOm's ZoomCustomization: the options the callers set. */
public class ZoomCustomization {
    public boolean showPreEnrollmentScreen = true;
}
