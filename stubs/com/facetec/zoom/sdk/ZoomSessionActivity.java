package com.facetec.zoom.sdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * Stand-in for FaceTec ZoOm's session screen. A session needs an initialized SDK, which this stand-in never has:
 * the screen ends at once with ZOOM_NOT_INITIALIZED, delivered to the launching activity's onActivityResult.
 */
public class ZoomSessionActivity extends Activity {
    public static final int REQUEST_CODE_SESSION = 1001;
    public static final String EXTRA_ZOOM_SESSION_RESULT = "zoomSessionResult";

    public static void createAndLaunchZoomSession(Activity activity, ZoomFaceMapProcessor processor) {
        activity.startActivityForResult(new Intent(activity, ZoomSessionActivity.class), REQUEST_CODE_SESSION);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ZoomSessionResult result = new ZoomSessionResult(ZoomSessionStatus.ZOOM_NOT_INITIALIZED, null, null);
        setResult(RESULT_CANCELED, new Intent().putExtra(EXTRA_ZOOM_SESSION_RESULT, result));
        finish();
    }
}
