/*
 * Exposes ReactCustomAdView to React Native as the NativeCustomAd component. Props set from
 * JavaScript are copied straight onto the view's fields: ad id, unit id, the first template id and
 * the targeting map. createViewInstance builds a new view each time React Native asks for one. The
 * events named in CustomAdEvent are exported as direct events. The single command onBannerShown,
 * id 1, is routed to the view's trackBannerDisplayed.
 */
package com.garnevel.reactnative.ad

import com.facebook.react.bridge.ReadableArray
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.common.MapBuilder
import com.facebook.react.uimanager.ThemedReactContext
import com.facebook.react.uimanager.ViewGroupManager
import com.facebook.react.uimanager.annotations.ReactProp

private const val COMPONENT_NAME: String = "NativeCustomAd"
private const val PROP_AD_ID: String = "adId"
private const val PROP_AD_UNIT_ID: String = "adUnitId"
private const val PROP_TEMPLATE_IDS: String = "templateIds"
private const val PROP_TARGETING_INFO: String = "targetingInfo"

private const val METHOD_ON_BANNER_SHOWN: String = "onBannerShown"
private const val COMMAND_ON_BANNER_SHOWN: Int = 1

class CustomAdViewManager : ViewGroupManager<ReactCustomAdView>() {

    override fun getName(): String = COMPONENT_NAME

    @ReactProp(name = PROP_AD_ID)
    fun setAdId(view: ReactCustomAdView, adId: String?) {
        view.adId = adId
    }

    @ReactProp(name = PROP_AD_UNIT_ID)
    fun setAdUnitID(view: ReactCustomAdView, adUnitID: String?) {
        view.unitId = adUnitID
    }

    // Only the first template id is used
    @ReactProp(name = PROP_TEMPLATE_IDS)
    fun setTemplateId(view: ReactCustomAdView, templateIds: ReadableArray) {
        val templateId = templateIds.getString(0)
        view.templateId = templateId
    }

    @ReactProp(name = PROP_TARGETING_INFO)
    fun setTargetingInfo(view: ReactCustomAdView, targetingInfo: ReadableMap) {
        view.targetingInfo = targetingInfo
    }

    override fun createViewInstance(reactContext: ThemedReactContext): ReactCustomAdView {
        return ReactCustomAdView(reactContext)
    }

    override fun getExportedCustomDirectEventTypeConstants(): Map<String, Any> {
        val export = MapBuilder.builder<String, Any>()
        // Each name is registered with itself as registrationName, e.g. "onSizeChange" maps to
        // {registrationName: "onSizeChange"}, so JavaScript listens under the same prop name.
        val events = CustomAdEvent.values().map { it.eventName }
        events.forEach { event ->
            export.put(event, MapBuilder.of("registrationName", event))
        }
        return export.build()
    }

    override fun getCommandsMap(): MutableMap<String, Int> {
        // The name JavaScript dispatches maps to id 1, which receiveCommand below matches.
        return MapBuilder.of(METHOD_ON_BANNER_SHOWN, COMMAND_ON_BANNER_SHOWN)
    }

    override fun receiveCommand(
        root: ReactCustomAdView,
        commandId: Int,
        args: ReadableArray?,
    ) {
        // Ids other than 1 fall through and do nothing; args is not read.
        when (commandId) {
            COMMAND_ON_BANNER_SHOWN -> {
                root.trackBannerDisplayed()
            }
        }
    }
}
