/*
 * Stand-in for the InAppStory SDK's entry point (com.inappstorysdk, not served by any public
 * repository). initSDK only keeps the context; no story is ever loaded.
 */
package com.inappstorysdk

import android.content.Context

object InAppStory {

    private var context: Context? = null

    @JvmStatic
    fun initSDK(context: Context) {
        this.context = context
    }
}
