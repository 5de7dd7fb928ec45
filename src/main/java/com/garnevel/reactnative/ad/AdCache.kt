/*
 * Keeps custom-format ads in one process-wide map by id; caching a repeated id replaces the
 * earlier ad.
 */
package com.garnevel.reactnative.ad

import com.google.android.gms.ads.nativead.NativeCustomFormatAd

object AdCache {
    private val cache = mutableMapOf<String, NativeCustomFormatAd>()

    fun cacheAd(id: String, ad: NativeCustomFormatAd) {
        cache[id] = ad
    }

    fun getAd(id: String): NativeCustomFormatAd? = cache[id]
}
