/*
 * A wizard question view for choosing an address, either by typing into a suggest field or by
 * moving an embedded map under a fixed location pin. The logic lives in an injected presenter
 * (viewOutput). The view forwards user actions, lifecycle and saved state to it, and implements
 * WizardMapViewInput so the presenter can push text, loading state, map visibility and camera
 * moves back. initView must run after setMapViewCallback and the listener setters, because it
 * passes those listeners into the Dagger module and asks the callback to build the map view. Every
 * presenter-backed method and the lifecycle hooks depend on initView having run.
 */
package ru.quarevio.android.wizard.views.map.presentation.view

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.annotation.DrawableRes
import androidx.core.view.ViewCompat

import butterknife.BindView

import javax.inject.Inject

import ru.quarevio.android.utils.setDebouncedOnClickListener
import ru.quarevio.android.utils.setVisibility
import ru.quarevio.android.view.AlertBuilder
import ru.quarevio.android.view.CustomTextView
import ru.quarevio.android.wizard.R
import ru.quarevio.android.wizard.WizardInitializer
import ru.quarevio.android.wizard.factories.WizardSettingsViewFactory
import ru.quarevio.android.wizard.listeners.OnSuggestClickListener
import ru.quarevio.android.wizard.listeners.UserLocationFlowListener
import ru.quarevio.android.wizard.objects.PreSubmitResult
import ru.quarevio.android.wizard.objects.Requirement
import ru.quarevio.android.wizard.objects.SelectedAnswer
import ru.quarevio.android.wizard.objects.Setting
import ru.quarevio.android.wizard.objects.SlideCustomization
import ru.quarevio.android.wizard.objects.SuggestItem
import ru.quarevio.android.wizard.objects.UserResponse
import ru.quarevio.android.wizard.objects.parsing.WizardParser
import ru.quarevio.android.wizard.suggest.data.SuggestContext
import ru.quarevio.android.wizard.suggest.data.SuggestMode
import ru.quarevio.android.wizard.views.BaseWizardTextEditView
import ru.quarevio.android.wizard.views.behavior.HighlightErrorBehavior
import ru.quarevio.android.wizard.views.map.MapViewCallback
import ru.quarevio.android.wizard.views.map.inject.DaggerWizardMapViewComponent
import ru.quarevio.android.wizard.views.map.inject.WizardMapViewModule
import ru.quarevio.android.wizard.views.map.presentation.EnableGeoCallback
import ru.quarevio.android.wizard.views.map.presentation.WizardMapViewInput
import ru.quarevio.android.wizard.views.map.presentation.WizardMapViewOutput
import ru.quarevio.android.wizard.views.map.presentation.WizardMapViewPresenter

class WizardMapView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseWizardTextEditView(context, attrs, defStyleAttr), WizardMapViewInput {

    override val layoutId: Int = R.layout.view_wizard_map_suggest
    override val settingsContainerId: Int = R.id.container_hints

    @BindView(R.id.fl_map_container)
    lateinit var mapContainer: FrameLayout

    @BindView(R.id.v_suggest_loading)
    lateinit var suggestLoadingView: View

    @BindView(R.id.v_map_fade)
    lateinit var disableBackgroundView: View

    @BindView(R.id.ll_map_input_container)
    lateinit var inputContainer: View

    @BindView(R.id.tv_map_additional_hint)
    lateinit var additionalHint: CustomTextView

    @BindView(R.id.v_map_location_pin)
    lateinit var locationMarker: View

    /**
     * Touch target that fixMapScrolling uses to stop the scrolling ancestor from stealing map
     * drags.
     */
    @BindView(R.id.v_map_transparent_overlay)
    lateinit var transparentImageView: ImageView

    @BindView(R.id.ll_get_my_position)
    lateinit var myLocationButton: LinearLayout

    /**
     * Shown and hidden together with the map and pin in setMapVisibility, unlike myLocationButton,
     * which has its own visibility method.
     */
    @BindView(R.id.v_map_location_button)
    lateinit var mapLocationButton: View

    @BindView(R.id.tv_map_related_error)
    lateinit var errorTextView: CustomTextView

    @BindView(R.id.v_validation_error)
    lateinit var validationErrorView: View

    @BindView(R.id.tv_map_pre_submit_text)
    lateinit var preSubmitTextView: CustomTextView

    /**
     * Assigned only in initView from MapViewCallback.createMapView; onStart, onStop,
     * setMapVisibility or a camera move before that throws UninitializedPropertyAccessException.
     */
    lateinit var mapView: View

    /**
     * This field and geoLocationListener are read only once, when initView builds the Dagger
     * module, so setting them after initView does not reach the presenter.
     */
    private var onSuggestClickListener: OnSuggestClickListener? = null
    private var onSuggestItemsSelectedListener: ((List<SuggestItem>) -> Unit)? = null
    private var mapViewCallback: MapViewCallback? = null
    private var onMapScrollingChangedListener: ((Boolean) -> Unit)? = null
    private var geoLocationListener: UserLocationFlowListener? = null

    /**
     * Injected inside initView; every delegate below needs initView to have completed first.
     */
    @Inject
    lateinit var viewOutput: WizardMapViewOutput

    override val isFieldCompleted: Boolean
        get() = viewOutput.isFieldCompleted()

    fun setData(items: List<SuggestItem>) {
        viewOutput.setData(items)
    }

    fun setOnSuggestClickListener(listener: OnSuggestClickListener) {
        onSuggestClickListener = listener
    }

    fun setOnSuggestItemsSelectedListener(listener: (List<SuggestItem>) -> Unit) {
        onSuggestItemsSelectedListener = listener
    }

    fun setUserLocationFlowListener(listener: UserLocationFlowListener) {
        geoLocationListener = listener
    }

    fun setOnMapScrollingStateChangedListener(listener: (Boolean) -> Unit) {
        onMapScrollingChangedListener = listener
    }

    fun setMapViewCallback(callback: MapViewCallback) {
        mapViewCallback = callback
    }

    /**
     * Builds the suggest context from question settings, injects the presenter, creates and
     * attaches the map, then runs the base initialisation and wires the clicks.
     */
    override fun initView() {
        val (inputPrefix, inputPrefixPlaceholder) = getInputPrefix()
        // ALWAYS_SHOW_SUGGESTIONS missing gives SINGLE_CHOICE; present and enabled gives
        // AUTOCOMPLETE_CHOICE; present but disabled gives SINGLE_CHOICE.
        val suggestMode = question.customization.getFirstSettingOfType(Setting.Type.ALWAYS_SHOW_SUGGESTIONS)?.let {
            if (it.isEnabled) SuggestMode.AUTOCOMPLETE_CHOICE else SuggestMode.SINGLE_CHOICE
        } ?: SuggestMode.SINGLE_CHOICE
        // Null when MAP_BOUNDING_BOX is absent or has no value, so the suggest context and map
        // callback then get no bounds.
        val boundingBox = question.customization.getFirstSettingOfType(Setting.Type.MAP_BOUNDING_BOX)?.value?.let {
            WizardParser.parseMapBoundingBox(it)
        }
        val suggestContext = SuggestContext(
            questionId = questionId,
            inputPrefix = inputPrefix,
            inputPrefixPlaceholder = inputPrefixPlaceholder,
            mode = suggestMode,
            wizardSessionId = wizardGlobalInfo.sessionId,
            isMapSuggest = true,
            boundingBox = boundingBox
        )
        // Injection must happen before the cast of viewOutput below, because the listeners
        // captured here are fixed for the presenter's lifetime.
        DaggerWizardMapViewComponent.builder()
            .wizardComponent(WizardInitializer.wizardComponent)
            .wizardMapViewModule(
                WizardMapViewModule(
                    viewInput = this,
                    question = question,
                    suggestContext = suggestContext,
                    suggestClickListener = onSuggestClickListener,
                    locationFlowListener = geoLocationListener
                )
            )
            .build()
            .inject(this)

        // The shared map suggest callback gets the same bounding box as the suggest context; if
        // wizardComponent is null this step is skipped silently.
        WizardInitializer.wizardComponent?.provideMapSuggestCallback()?.init(
            context,
            boundingBox
        )

        // Throws IllegalArgumentException both when no MapViewCallback was set and when
        // createMapView returns null. The cast requires the injected presenter to implement
        // MapMoveListener, otherwise it fails with ClassCastException.
        mapViewCallback?.let { mapCallback ->
            mapView = mapCallback.createMapView(
                context,
                viewOutput as MapViewCallback.MapMoveListener
            ) ?: throw IllegalArgumentException("You must set MapViewCallback before initView")

            ViewCompat.setElevation(
                mapLocationButton,
                resources.getDimensionPixelSize(R.dimen.map_my_location_button_elevation).toFloat()
            )
            // Index 0 puts the map first in the FrameLayout, so it is drawn beneath the pin,
            // overlay and buttons added in the layout.
            mapContainer.addView(
                mapView, 0,
                LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams
                        .MATCH_PARENT
                )
            )

            fixMapScrolling()

            // The map starts hidden; only a later setMapVisibility(true) from the presenter
            // reveals it along with its button and pin.
            mapView.setVisibility(false)
            super.initView()

            // Tapping either the container or the text field opens the suggest flow through the
            // presenter; both use the debounced listener so rapid taps do not trigger it twice.
            inputContainer.setDebouncedOnClickListener { viewOutput.onMapSuggestClick() }
            editText.setDebouncedOnClickListener { viewOutput.onMapSuggestClick() }
            myLocationButton.setDebouncedOnClickListener { viewOutput.onMyLocationButtonClicked() }
            mapLocationButton.setDebouncedOnClickListener { viewOutput.onMapLocationButtonClicked() }
        } ?: throw IllegalArgumentException("You must set MapViewCallback before initView")
    }

    override fun selectSuggestItems(items: List<SuggestItem>) {
        onSuggestItemsSelectedListener?.invoke(items)
    }

    private fun getInputPrefix(): Pair<String?, String?> {
        val inputPrefix = question.customization.getFirstSettingOfType(Setting.Type.INPUT_PREFIX)?.value
        val inputPrefixPlaceholder = question.customization.getFirstSettingOfType(Setting.Type.INPUT_PREFIX_PLACEHOLDER)?.value

        return Pair(inputPrefix, inputPrefixPlaceholder)
    }

    override fun handleDefaultAnswers(defaultAnswers: List<SelectedAnswer>) {
        viewOutput.handleDefaultAnswers(defaultAnswers)
    }

    override fun getResponse(): UserResponse {
        return viewOutput.getAnswers()
    }

    /**
     * Answers lacking an id or text are dropped before restoring; a null response or null answers
     * list passes null to the presenter.
     */
    override fun restoreData(response: UserResponse?) {
        val validAnswers = response?.answers?.filter { it.id != null && it.text != null }
        viewOutput.restoreAnswers(validAnswers)
    }

    /**
     * The presenter wraps the base state into its own MapViewState, which onRestoreInstanceState
     * unwraps below.
     */
    override fun onSaveInstanceState(): Parcelable? {
        return viewOutput.onSaveInstanceState(super.onSaveInstanceState())
    }

    /**
     * Only a MapViewState carries presenter data; any other state goes straight to the base class.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state is WizardMapViewPresenter.MapViewState) {
            viewOutput.onRestoreInstanceState(state)
            super.onRestoreInstanceState(state.superState)
        } else {
            super.onRestoreInstanceState(state)
        }
    }

    /**
     * Forwards the lifecycle to the map and switches the surrounding slide to full-screen padding;
     * onStop reverses both.
     */
    override fun onStart() {
        super.onStart()
        mapViewCallback?.onStart(mapView)
        setParentsPadding(true)
    }

    override fun onStop() {
        super.onStop()
        mapViewCallback?.onStop(mapView)
        setParentsPadding(false)
    }

    /**
     * Walks a fixed ancestor chain, so a different nesting depth causes ClassCastException or a
     * missing-view crash. With fullScreen true, the title gets big_padding on both sides, the
     * outer container loses its side and bottom padding, and the bottom space and continue-button
     * background are hidden. With false, all of this is reversed.
     */
    private fun setParentsPadding(fullScreen: Boolean) {
        val (parentPadding, requiredSelfPadding) =
            if (fullScreen) resources.getDimensionPixelSize(R.dimen.big_padding) to 0
            else 0 to resources.getDimensionPixelSize(R.dimen.big_padding)
        val slideContainer = parent.parent as ViewGroup
        slideContainer.findViewById<View>(R.id.tv_title)
            .setPadding(parentPadding, 0, parentPadding, 0)
        slideContainer.findViewById<View>(R.id.wizard_slide_bottom_space)
            .setVisibility(!fullScreen)

        val slideContainerParent = slideContainer.parent.parent as ViewGroup
        slideContainerParent.setPadding(
            requiredSelfPadding,
            slideContainerParent.paddingTop,
            requiredSelfPadding,
            requiredSelfPadding
        )
        (slideContainerParent.parent.parent as View)
            .findViewById<View>(R.id.wizard_continue_btn_background)
            .setVisibility(!fullScreen)
    }

    override fun displaySuggestItems(items: List<SuggestItem>) {
        val (inputPrefix, inputPrefixPlaceholder) = getInputPrefix()
        // Each item becomes "title" or "title, subtitle", joined with ", ". For example, items
        // (Main St, 5) and (Park, null) give "Main St, 5, Park"; an empty list gives null.
        val inputAddressString = if (items.isEmpty()) null else items.joinToString(", ") { "${it.title}${if (it.subtitle != null) (", " + it.subtitle) else ""}" }
        // Falls back to the configured prefix, then to an empty string when neither exists.
        val text = inputAddressString ?: inputPrefix ?: ""
        // The placeholder hint appears only when the field shows exactly the prefix, for example
        // an empty list with a non-null prefix. When the prefix is null and the text is "", the
        // hint stays hidden.
        val hint = if (text == inputPrefix) inputPrefixPlaceholder else null
        hint?.let {
            editText.hint = null
            additionalHint.text = it
            additionalHint.setVisibility(true)
        } ?: additionalHint.setVisibility(false)
        // The completion listener is notified even when the resulting text is empty.
        questionCompletedListener?.onQuestionCompleted(question)
        editText.setText(text)
        // Places the cursor at the end of the text that was just set.
        editText.setSelection(text.length)
    }

    override fun moveMapToPosition(latitude: Double, longitude: Double) {
        mapViewCallback?.updateMap(mapView, latitude, longitude)
    }

    override fun clearValidationErrorState() {
        clearErrorState()
    }

    /**
     * Adds a view for every setting whose priority is not NONE; settings the factory cannot render
     * are dropped.
     */
    override fun handleSettings() {
        val visibleSettings = question.customization.settings
            .filter { it.type.priority != Setting.Priority.NONE }
        visibleSettings
            .mapNotNull { setting ->
                WizardSettingsViewFactory.getViewForSetting(context, setting, question.customization.settings)?.let { settingView ->
                    setting to settingView
                }
            }
            .forEachIndexed { index, (setting, settingView) ->
                val lp = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                // Warning labels get an extra top margin; all other settings get none.
                val topMargin =
                    if (setting.type == Setting.Type.LABEL_WARNING) resources.getDimensionPixelOffset(
                        R.dimen.wizard_more_std_padding
                    )
                    else 0
                val horizontalPadding = resources.getDimensionPixelSize(R.dimen.big_padding)
                val bottomMargin =
                    if (index == visibleSettings.lastIndex) 0 else horizontalPadding
                lp.setMargins(horizontalPadding, topMargin, horizontalPadding, bottomMargin)
                settingView.layoutParams = lp
                val viewForAdding = settingView
                // HIGH-priority views are each inserted at the top, so later HIGH settings end up
                // above earlier ones. The rest go just before the last existing child of
                // rootContainer.
                val index2 = if (setting.type.priority == Setting.Priority.HIGH) 0
                else rootContainer.childCount - 1
                rootContainer.addView(viewForAdding, index2)
            }
    }

    /**
     * A new behavior object is built on each call; its error text is the question's REQUIRED check
     * message, if any.
     */
    override fun getErrorBehavior(): HighlightErrorBehavior = object : HighlightErrorBehavior {
        override val errorText: String? = question.requirement.checks[Requirement.CheckType.REQUIRED]

        override val inputView: View = inputContainer

        override val errorView: CustomTextView = errorTextView

        override val customization: SlideCustomization? = slideCustomization

        // The icon resource is ignored; only the visibility of the fixed error view changes.
        override fun displayErrorIcon(@DrawableRes icon: Int) {
            validationErrorView.setVisibility(true)
        }

        override fun removeErrorIcon() {
            validationErrorView.setVisibility(false)
        }
    }

    override fun setMapVisibility(visibility: Boolean) {
        mapView.setVisibility(visibility)
        mapLocationButton.setVisibility(visibility)
        locationMarker.setVisibility(visibility)
    }

    override fun setMyLocationButtonVisibility(visibility: Boolean) {
        // INVISIBLE rather than GONE, so the button keeps its space in the layout while hidden.
        myLocationButton.setVisibility(if (visibility) View.VISIBLE else View.INVISIBLE)
    }

    override fun showAddress(text: String) {
        questionCompletedListener?.onQuestionCompleted(question)
        editText.setText(text)
        editText.setSelection(text.length)
        additionalHint.setVisibility(false)
    }

    override fun showMyLocation(withAnimation: Boolean) {
        // Requires the presenter to also implement EnableGeoCallback, which receives the outcome
        // of the camera move.
        mapViewCallback?.moveCameraToMyPosition(mapView, withAnimation, viewOutput as EnableGeoCallback)
    }

    override fun showSuggestLoading(isLoading: Boolean) {
        suggestLoadingView.setVisibility(isLoading)
    }

    /**
     * When disabled, the fade overlay covers the input and both the container and the text field
     * stop taking clicks.
     */
    override fun setSageSearchEnabled(enabled: Boolean) {
        disableBackgroundView.setVisibility(!enabled)
        inputContainer.isEnabled = enabled
        editText.isEnabled = enabled
    }

    override fun onMapScrollingStateChanged(isScrolling: Boolean) {
        onMapScrollingChangedListener?.invoke(isScrolling)
    }

    /**
     * Only the primary button runs the settings callback; the secondary button, close button and
     * cancel just dismiss.
     */
    override fun showErrorPermissionDialog(onGoToSettingPressed: () -> Unit) {
        AlertBuilder.from(context)
            .setTitle(R.string.location_permission_denied_title)
            .setSubtitle(R.string.location_permission_denied_text)
            .setPrimaryButton(R.string.location_permission_denied_submit) {
                onGoToSettingPressed()
            }
            .setSecondaryButton(R.string.location_permission_denied_close)
            .setCloseButton(true)
            .setCancellable(true)
            .build()
            .show()
    }

    override fun onPreSubmitSucceeded(result: PreSubmitResult) {
        viewOutput.onPreSubmitSucceed(result)
    }

    override fun showPreSubmitText(text: String) {
        preSubmitTextView.text = text
    }

    override fun setPreSubmitViewVisibility(visibility: Boolean) {
        preSubmitTextView.setVisibility(visibility)
    }

    // Keeps the scrolling ancestor from intercepting touches while the map is dragged
    private fun fixMapScrolling() {
        // The parent eight levels up is expected to be the scrolling ancestor, so this depends on
        // the exact layout nesting. DOWN and MOVE block interception and return false, so the
        // event still reaches the map underneath. UP lifts the block and consumes the event, and
        // any other action is consumed without changing the block.
        transparentImageView.setOnTouchListener { v, event ->
            val parentView = v.parent.parent.parent.parent.parent.parent.parent.parent
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    parentView.requestDisallowInterceptTouchEvent(true)
                    false
                }
                MotionEvent.ACTION_UP -> {
                    parentView.requestDisallowInterceptTouchEvent(false)
                    true
                }
                MotionEvent.ACTION_MOVE -> {
                    parentView.requestDisallowInterceptTouchEvent(true)
                    false
                }
                else -> true
            }
        }
    }
}
