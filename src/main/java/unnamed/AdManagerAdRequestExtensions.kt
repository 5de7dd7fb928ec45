/*
 * Custom targeting of an ad request from the targetingInfo prop that JavaScript passes: an array
 * as a list of strings, any other value as its text; null values are left out.
 */
package unnamed

import com.facebook.react.bridge.ReadableMap
import com.google.android.gms.ads.admanager.AdManagerAdRequest

fun AdManagerAdRequest.Builder.applyTargetingInfo(targetingInfo: ReadableMap) {
    targetingInfo.toHashMap().forEach { (key, value) ->
        when (value) {
            null -> Unit
            is List<*> -> addCustomTargeting(key, value.map { it.toString() })
            else -> addCustomTargeting(key, value.toString())
        }
    }
}
