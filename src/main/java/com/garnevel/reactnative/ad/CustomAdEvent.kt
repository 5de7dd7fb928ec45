/*
 * Lists the direct events the ad view can emit, each with its exported name.
 */
package com.garnevel.reactnative.ad

enum class CustomAdEvent(val eventName: String) {
    SIZE_CHANGE("onSizeChange"),
    LOADING_FAILED("onLoadingFailed")
}
