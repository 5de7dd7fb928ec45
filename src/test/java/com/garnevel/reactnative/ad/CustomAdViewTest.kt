/*
 * The native ad view "NativeCustomAd" as JavaScript renders it: the manager comes from
 * the app's package list, the view is made with its props and put on the React screen. With no ad
 * service the request fails: the view shows the error and tells JavaScript onLoadingFailed and
 * onSizeChange. An ad cached under the adId is shown without a request, and the onBannerShown
 * command records its impression.
 */
package com.garnevel.reactnative.ad

import android.view.ViewGroup
import com.facebook.react.PackageList
import com.facebook.react.bridge.JavaOnlyArray
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.uimanager.ReactStylesDiffMap
import com.facebook.react.uimanager.ThemedReactContext
import com.garnevel.reactnative.host.Start
import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CustomAdViewTest {

    private val start = Start().apply { launch(launcherIntent()) }

    private val manager = PackageList(start.app).packages.flatMap { it.createViewManagers(start.js.context) }
        .single { it.name == "NativeCustomAd" } as CustomAdViewManager

    @Test
    fun anAdThatCannotLoadShowsTheErrorAndTellsJavaScript() {
        val view = render(7, "orders-1")
        assertEquals("Не удалось загрузить рекламу", view.loadingErrorTextView.text.toString())
        val events = start.js.received.filter { it.startsWith("RCTEventEmitter.receiveEvent(7, ") }.map { it.split(", ")[1] }
        assertTrue(events.toString(), "onLoadingFailed" in events && "onSizeChange" in events)
        assertTrue(start.js.received.any { it.startsWith("RCTEventEmitter.receiveEvent(7, onLoadingFailed, {") && "code=3" in it })
    }

    @Test
    fun aCachedAdIsShownAndOnBannerShownRecordsItsImpression() {
        val ad = object : NativeCustomFormatAd {
            var impressions = 0
            override fun getText(assetName: String) = "$assetName text"
            override fun getImage(assetName: String) = null
            override fun recordImpression() { impressions++ }
            override fun performClick(assetName: String) = Unit
        }
        AdCache.cacheAd("orders-2", ad)
        val view = render(8, "orders-2")
        assertEquals("headline text", view.headlineTextView.text.toString())
        assertEquals(emptyList<String>(), start.js.received.filter { "onLoadingFailed" in it })
        manager.receiveCommand(view, manager.commandsMap!!.getValue("onBannerShown"), null)
        assertEquals(1, ad.impressions)
    }

    /**
     * What React Native does for <NativeCustomAd …/>: the view made with its props, in the screen.
     */
    private fun render(tag: Int, adId: String): ReactCustomAdView {
        val props = JavaOnlyMap.of("adId", adId, "adUnitId", "/6499/example/native", "templateIds", JavaOnlyArray.of("10104090"),
            "targetingInfo", JavaOnlyMap.of("section", "orders", "tags", JavaOnlyArray.of("a", "b")))
        val view = manager.createView(tag, ThemedReactContext(start.js.context, start.top!!), ReactStylesDiffMap(props), null, null)
        start.top!!.findViewById<ViewGroup>(android.R.id.content).addView(view)
        start.settle()
        start.print()
        return view
    }
}
