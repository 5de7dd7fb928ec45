/*
 * Presenter for a wizard slide whose answer is picked on a map, holding that answer in
 * chosenItems. The list is filled from restored or default answers, from saved instance state,
 * from setData, or from a place the interactor looks up after the map stops moving. Results reach
 * the view through displaySuggestItems and enableSearchLine, and getAnswers turns the list into
 * the slide's UserResponse. The location buttons first run a fine-location permission check, and
 * only a grant asks the view to show the user's position.
 */
package ru.quarevio.android.wizard.views.map.presentation

import android.Manifest
import android.os.Parcel
import android.os.Parcelable

import javax.inject.Inject

import ru.quarevio.android.utils.setAll
import ru.quarevio.android.wizard.inject.level.SlideLevel
import ru.quarevio.android.wizard.listeners.OnSuggestClickListener
import ru.quarevio.android.wizard.listeners.UserLocationFlowListener
import ru.quarevio.android.wizard.listeners.WizardExceptionLogger
import ru.quarevio.android.wizard.objects.Extra
import ru.quarevio.android.wizard.objects.PreSubmitResult
import ru.quarevio.android.wizard.objects.Question
import ru.quarevio.android.wizard.objects.SelectedAnswer
import ru.quarevio.android.wizard.objects.SuggestItem
import ru.quarevio.android.wizard.objects.UserResponse
import ru.quarevio.android.wizard.suggest.data.SuggestContext
import ru.quarevio.android.wizard.views.map.MapViewCallback
import ru.quarevio.android.wizard.views.map.domain.WizardMapViewInteractorInput
import ru.quarevio.android.wizard.views.map.domain.WizardMapViewInteractorOutput
import ru.quarevio.permissionchecker.PermissionChecker
import ru.quarevio.permissionchecker.PermissionCheckerCallback

@SlideLevel
class WizardMapViewPresenter @Inject constructor(
    private val view: WizardMapViewInput,
    private val interactor: WizardMapViewInteractorInput,
    private val question: Question,
    private val suggestContext: SuggestContext,
    private val suggestClickListener: OnSuggestClickListener?,
    private val exceptionLogger: WizardExceptionLogger?,
    private val permissionChecker: PermissionChecker,
    private val locationFlowListener: UserLocationFlowListener?
) : WizardMapViewOutput, WizardMapViewInteractorOutput, MapViewCallback.MapMoveListener {

    /**
     * Single answer state read by isFieldCompleted, getAnswers, onMapSuggestClick and
     * onSaveInstanceState; every path except state restore replaces it with setAll.
     */
    private val chosenItems: MutableList<SuggestItem> = mutableListOf()

    override fun onViewInitialized() {
        // The map stays hidden until some item is displayed or location permission is granted.
        view.setMapVisibility(false)
        view.displaySuggestItems(emptyList())
    }

    override fun restoreAnswers(answers: List<SelectedAnswer>?) {
        if (answers != null) {
            handleAnswers(answers)
        } else {
            // A null list only clears the shown items; chosenItems keeps what it held.
            view.displaySuggestItems(emptyList())
        }
    }

    override fun handleDefaultAnswers(answers: List<SelectedAnswer>) {
        handleAnswers(answers)
    }

    override fun onSaveInstanceState(superState: Parcelable?): Parcelable {
        return MapViewState(superState, chosenItems)
    }

    override fun onRestoreInstanceState(state: MapViewState) {
        // addAll appends to any items already held rather than replacing them.
        chosenItems.addAll(state.chosenItems)
        view.clearValidationErrorState()
        displaySuggestItems(chosenItems)
    }

    private fun handleAnswers(answers: List<SelectedAnswer>) {
        // A null id or text on any answer throws NullPointerException here.
        val selectedItems = answers.map { answer ->
            SuggestItem(
                value = answer.id!!,
                title = answer.text!!,
                extra = answer.extra
            )
        }
        view.clearValidationErrorState()
        chosenItems.setAll(selectedItems)
        // For an empty answer list chosenItems is cleared, but displaySuggestItems returns early,
        // so the view keeps what it showed.
        displaySuggestItems(selectedItems)
    }

    override fun onMyLocationButtonClicked() {
        requestLocationPermission(isMapButton = false)
    }

    override fun onMapLocationButtonClicked() {
        requestLocationPermission(isMapButton = true)
    }

    override fun onMapMovingFinished(latitude: Double, longitude: Double) {
        // The loading indicator stays on until onMapPlaceLoaded or onMapPlaceLoadingError calls
        // enableSearchLine.
        view.showSuggestLoading(true)
        interactor.loadPlaceByPoint(latitude, longitude)
    }

    override fun onMapMoving() {
        // These are undone by enableSearchLine once a lookup finishes or items are displayed.
        view.setPreSubmitViewVisibility(false)
        view.setSageSearchEnabled(false)
        view.onMapScrollingStateChanged(true)
    }

    override fun onEnableGeoDialogDenied() {
        view.showSuggestLoading(false)
    }

    /**
     * The looked-up place becomes the only answer. It goes to view.displaySuggestItems directly,
     * so the map is not moved again to the point it already shows.
     */
    override fun onMapPlaceLoaded(result: SuggestItem) {
        enableSearchLine()
        chosenItems.setAll(listOf(result))
        view.displaySuggestItems(chosenItems)
        locationFlowListener?.onGeoSelectedByLocation(result.value)
    }

    /**
     * On failure the previous chosenItems are kept; only the search line is re-enabled.
     */
    override fun onMapPlaceLoadingError(throwable: Throwable) {
        enableSearchLine()
        exceptionLogger?.logException(throwable)
        locationFlowListener?.onGeoSelectedByLocationError(throwable)
    }

    override fun isFieldCompleted(): Boolean {
        // The field counts as answered once at least one item is chosen.
        return chosenItems.isNotEmpty()
    }

    override fun onMapSuggestClick() {
        suggestClickListener?.onMapSuggestClick(suggestContext, chosenItems)
    }

    override fun getAnswers(): UserResponse {
        // Each item's value, title and extra become an answer's id, text and extra, the reverse of
        // handleAnswers.
        val suggestAnswers = chosenItems.map {
            SelectedAnswer(it.value, it.title, it.extra)
        }
        return UserResponse(question.id, suggestAnswers)
    }

    override fun setData(items: List<SuggestItem>) {
        chosenItems.setAll(items)
        // The view is asked to select the items before displaySuggestItems shows them and centres
        // the map.
        view.selectSuggestItems(chosenItems)
        displaySuggestItems(items)
    }

    override fun onPreSubmitSucceed(result: PreSubmitResult) {
        val validationMessage = result.validationMessage
        // A null message leaves the pre-submit view as it is; an empty one hides the view but
        // still sets its text.
        if (validationMessage != null) {
            view.setPreSubmitViewVisibility(validationMessage.isNotEmpty())
            view.showPreSubmitText(validationMessage)
        }
    }

    /**
     * Отображение результатов поиска на карте
     */
    private fun displaySuggestItems(items: List<SuggestItem>) {
        // With nothing to show the view is not touched, so the map keeps its current visibility.
        if (items.isEmpty()) return
        view.setMapVisibility(true)
        view.setMyLocationButtonVisibility(false)
        enableSearchLine()
        view.displaySuggestItems(items)
        // Only the first item positions the map, and only when its extra has both latitude and
        // longitude. An item with just a latitude leaves the map where it is.
        items.first().let { place ->
            place.extra[Extra.Param.Type.LATITUDE]?.let { lat ->
                place.extra[Extra.Param.Type.LONGITUDE]?.let { lng ->
                    view.moveMapToPosition(lat.toDouble(), lng.toDouble())
                }
            }
        }
    }

    /**
     * Reverses what onMapMoving and onMapMovingFinished switched on: loading off, search enabled,
     * scrolling state cleared.
     */
    private fun enableSearchLine() {
        view.apply {
            showSuggestLoading(false)
            setSageSearchEnabled(true)
            onMapScrollingStateChanged(false)
            clearValidationErrorState()
        }
    }

    private fun requestLocationPermission(isMapButton: Boolean) {
        locationFlowListener?.onLocationPermissionRequested()
        // isMapButton is handed to view.showMyLocation so the view can tell the map button from
        // the standalone one.
        permissionChecker.checkPermission(Manifest.permission.ACCESS_FINE_LOCATION, object : PermissionCheckerCallback {
            override fun onPermissionGranted(permission: String) {
                // сразу показываем карту
                locationFlowListener?.onLocationPermissionGranted()
                view.setMapVisibility(true)
                view.setMyLocationButtonVisibility(false)
                view.showSuggestLoading(true)
                view.showMyLocation(isMapButton)
            }

            // On a plain denial nothing changes, and no loading indicator was shown.
            override fun onPermissionDenied(permission: String) {}

            override fun onPermissionDisabledPermanently(permission: String) {
                // The dialog's action opens the system settings screen, where the permission can
                // be re-enabled.
                view.showErrorPermissionDialog {
                    permissionChecker.openPermissionSettingsScreen()
                }
            }
        })
    }

    /**
     * Parcelable wrapper pairing the view's parent state with the chosen items.
     */
    class MapViewState(val superState: Parcelable?, val chosenItems: List<SuggestItem>) : Parcelable {

        override fun describeContents(): Int {
            return 0
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            // The write order of parent state, item count, then items must match the read order in
            // createFromParcel.
            parcel.writeParcelable(superState, flags)
            parcel.writeInt(chosenItems.size)
            chosenItems.forEach { it.writeToParcel(parcel, 0) }
        }

        companion object CREATOR : Parcelable.Creator<MapViewState> {
            override fun createFromParcel(parcel: Parcel): MapViewState {
                val superState = parcel.readParcelable<Parcelable>(MapViewState::class.java.classLoader)
                val chosenItems = mutableListOf<SuggestItem>()
                // readInt runs once to build the range, so the count is read before any item.
                for (i in 0 until parcel.readInt()) {
                    chosenItems.add(SuggestItem.CREATOR.createFromParcel(parcel))
                }
                return MapViewState(superState, chosenItems)
            }

            override fun newArray(size: Int): Array<MapViewState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
