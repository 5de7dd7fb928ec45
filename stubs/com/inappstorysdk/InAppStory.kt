/*
 * Stand-in for the InAppStory SDK's entry point (com.inappstorysdk, not served by any public
 * repository). initSDK does nothing; no story is ever loaded.
 */
package com.inappstorysdk

import android.content.Context

object InAppStory {

    @JvmStatic
    @Suppress("UNUSED_PARAMETER")
    fun initSDK(context: Context) {
    }
}
