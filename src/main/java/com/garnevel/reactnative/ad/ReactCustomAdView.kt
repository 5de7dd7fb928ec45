/*
 * Shows an Ad Manager custom-format native ad inside a React Native view and reports its size and
 * load failures to JavaScript as events. Each of the four props keeps its first non-null value and
 * calls loadAd, so loading starts only once all four have arrived. loadAd shows a cached ad for
 * the adId if there is one. Otherwise it shows the spinner, fetches the ad with AdLoader, then
 * shows and caches it. Every change of visible state posts measureAndLayout, which re-measures the
 * view and sends the new size in density-independent units.
 */
package com.garnevel.reactnative.ad

import android.content.Context
import android.graphics.Point
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import butterknife.BindView
import butterknife.ButterKnife
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReactContext
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.events.RCTEventEmitter
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeCustomFormatAd
import com.garnevel.reactnative.R
import me.zhanghai.android.materialprogressbar.MaterialProgressBar
import ru.quarevio.android.view.CustomTextView
import unnamed.applyTargetingInfo

class ReactCustomAdView(context: Context) : FrameLayout(context) {

    @BindView(R.id.container_root)
    lateinit var rootContainer: ConstraintLayout

    @BindView(R.id.main_group)
    lateinit var mainGroup: Group

    @BindView(R.id.tv_headline)
    lateinit var headlineTextView: CustomTextView

    @BindView(R.id.tv_advertiser)
    lateinit var advertiserTextView: CustomTextView

    @BindView(R.id.iv_icon)
    lateinit var iconView: ImageView

    @BindView(R.id.tv_body)
    lateinit var bodyTextView: CustomTextView

    @BindView(R.id.iv_media_content)
    lateinit var mediaContentView: ImageView

    @BindView(R.id.tv_domain)
    lateinit var domainTextView: CustomTextView

    @BindView(R.id.tv_subtitle)
    lateinit var subtitleTextView: CustomTextView

    @BindView(R.id.btn_call_to_action)
    lateinit var callToActionButton: CustomTextView

    @BindView(R.id.loading_group)
    lateinit var loadingGroup: Group

    @BindView(R.id.pb_progress_bar)
    lateinit var progressBar: MaterialProgressBar

    @BindView(R.id.tv_loading_error)
    lateinit var loadingErrorTextView: CustomTextView

    private var ad: NativeCustomFormatAd? = null

    /**
     * Once this holds a non-null value, later assignments are ignored. The same rule holds for the
     * other three props. Each setter calls loadAd, so whichever prop arrives last triggers the
     * load.
     */
    var adId: String? = null
        set(value) {
            if (field != null) return
            field = value
            loadAd()
        }

    var unitId: String? = null
        set(value) {
            if (field != null) return
            field = value
            loadAd()
        }

    var templateId: String? = null
        set(value) {
            if (field != null) return
            field = value
            loadAd()
        }

    var targetingInfo: ReadableMap? = null
        set(value) {
            if (field != null) return
            field = value
            loadAd()
        }

    /**
     * Measures at the full screen width, exactly, and with an unspecified height, so the content
     * decides the height. It then lays out at the current bounds and reports the measured size. It
     * is posted rather than called, so it runs after the current changes to text and visibility.
     */
    private val measureAndLayout = Runnable {
        val wm: WindowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay
        val size = Point()
        display.getSize(size)
        val width = size.x
        measure(
                MeasureSpec.makeMeasureSpec(
                        width, MeasureSpec.EXACTLY
                ),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        layout(left, top, right, bottom)
        sendSizeChangedEvent(measuredWidth, measuredHeight)
    }

    init {
        val view = inflate(context, R.layout.view_ad_banner, this)
        ButterKnife.bind(this, view)
        callToActionButton.setOnClickListener { onCallToActionClick() }
        rootContainer.setOnClickListener { onCallToActionClick() }
        // Reports an initial size before any ad has loaded.
        post(measureAndLayout)
    }

    /**
     * Does nothing until showAd has stored an ad.
     */
    fun trackBannerDisplayed() {
        ad?.recordImpression()
    }

    /**
     * Both the button and the whole root container report the click under the callToAction asset
     * name.
     */
    private fun onCallToActionClick() {
        ad?.performClick(KEY_CALL_TO_ACTION)
    }

    private fun sendSizeChangedEvent(width: Int, height: Int) {
        val args: WritableMap = Arguments.createMap()
        // Converts pixels to dp; a zero density falls back to 1 to avoid dividing by zero. For
        // example, 1080 px at density 3.0 is sent as 360.0.
        val density = context.resources.displayMetrics.density.let { if (it == 0f) 1f else it }
        args.putDouble("width", width / density.toDouble())
        args.putDouble("height", height / density.toDouble())
        sendEvent(CustomAdEvent.SIZE_CHANGE, args)
    }

    /**
     * The cause fields are added only when the error has a cause, so JavaScript must treat them as
     * optional.
     */
    private fun sendLoadingErrorEvent(error: LoadAdError) {
        val args: WritableMap = Arguments.createMap()
        args.putInt("code", error.code)
        args.putString("message", error.message)
        args.putString("domain", error.domain)
        error.cause?.let {
            args.putInt("causeCode", it.code)
            args.putString("causeMessage", it.message)
            args.putString("causeDomain", it.domain)
        }
        sendEvent(CustomAdEvent.LOADING_FAILED, args)
    }

    /**
     * The event goes to the React view with this view's id. If the context is not a ReactContext,
     * the event is dropped without notice.
     */
    private fun sendEvent(event: CustomAdEvent, args: WritableMap) {
        (this.context as? ReactContext)?.let {
            it.getJSModule(RCTEventEmitter::class.java)
                    ?.receiveEvent(id, event.eventName, args)
        }
    }

    private fun showLoading() {
        mainGroup.visibility = INVISIBLE
        loadingGroup.visibility = VISIBLE
        progressBar.visibility = VISIBLE
        // Clears any error text left over from an earlier failed load.
        loadingErrorTextView.text = ""
        post(measureAndLayout)
    }

    private fun showLoadingError() {
        mainGroup.visibility = INVISIBLE
        loadingGroup.visibility = VISIBLE
        // The loading group stays visible with the spinner hidden, so only the error message shows
        // in its place.
        progressBar.visibility = INVISIBLE
        loadingErrorTextView.text = context.getString(R.string.error_loading_ad)
        post(measureAndLayout)
    }

    private fun showAd(ad: NativeCustomFormatAd) {
        // Kept so that impressions and clicks go to the ad now on screen.
        this.ad = ad

        headlineTextView.text = ad.getText(KEY_HEADLINE)
        advertiserTextView.text = ad.getText(KEY_ADVERTISER)
        // A missing image asset yields a null drawable, which clears the image view.
        iconView.setImageDrawable(ad.getImage(KEY_ICON)?.drawable)
        bodyTextView.text = ad.getText(KEY_BODY)
        mediaContentView.setImageDrawable(ad.getImage(KEY_MEDIA_CONTENT)?.drawable)
        domainTextView.text = ad.getText(KEY_DOMAIN)
        subtitleTextView.text = ad.getText(KEY_SUBTITLE)
        callToActionButton.text = ad.getText(KEY_CALL_TO_ACTION)

        mainGroup.visibility = VISIBLE
        loadingGroup.visibility = INVISIBLE

        post(measureAndLayout)
    }

    /**
     * Returns without effect until every id is non-null and non-empty and targeting is set. This
     * lets every setter call it freely.
     */
    private fun loadAd() {
        val adId = adId
        if (adId.isNullOrEmpty()) return
        val unitId = unitId
        if (unitId.isNullOrEmpty()) return
        val templateId = templateId
        if (templateId.isNullOrEmpty()) return
        val targeting = targetingInfo ?: return

        // A cache hit is shown at once, without the spinner or a network request.
        AdCache.getAd(adId)?.let {
            showAd(it)
        } ?: run {
            showLoading()
            AdLoader
                    .Builder(context, unitId)
                    .forCustomFormatAd(templateId, { ad ->
                        showAd(ad)
                        // Cache the ad content
                        AdCache.cacheAd(adId, ad)
                    }, null)
                    .withAdListener(object : AdListener() {
                        // Swaps the spinner for the error message, then passes the error details
                        // to JavaScript.
                        override fun onAdFailedToLoad(error: LoadAdError) {
                            showLoadingError()
                            sendLoadingErrorEvent(error)
                        }
                    })
                    .withNativeAdOptions(NativeAdOptions.Builder().build())
                    .build()
                    .loadAd(
                            AdManagerAdRequest.Builder()
                                    .also { it.applyTargetingInfo(targeting) }
                                    .build()
                    )
        }
    }

    companion object {
        /**
         * These are the asset names passed to getText, getImage and performClick on the loaded ad.
         */
        private const val KEY_HEADLINE = "headline"
        private const val KEY_ADVERTISER = "advertiser"
        private const val KEY_ICON = "icon"
        private const val KEY_BODY = "body"
        private const val KEY_MEDIA_CONTENT = "mediaContent"
        private const val KEY_DOMAIN = "domain"
        private const val KEY_SUBTITLE = "subtitle"
        private const val KEY_CALL_TO_ACTION = "callToAction"
    }
}
