package com.facetec.zoom.sdk;

/** Stand-in for FaceTec ZoOm's ZoomAuditTrailType: height of the audit-trail images. */
public enum ZoomAuditTrailType {
    HEIGHT_640
}
