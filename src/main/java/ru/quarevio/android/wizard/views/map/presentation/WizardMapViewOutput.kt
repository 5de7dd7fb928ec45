/*
 * Events the map slide view sends to its presenter: setup, state save and restore, default and
 * restored answers, button and suggestion clicks, and pre-submit results. It also builds the
 * user's answers and reports whether the field is complete; extending EnableGeoCallback lets it be
 * passed wherever a denial callback is needed.
 */
package ru.quarevio.android.wizard.views.map.presentation

import android.os.Parcelable
import ru.quarevio.android.wizard.objects.PreSubmitResult
import ru.quarevio.android.wizard.objects.SelectedAnswer
import ru.quarevio.android.wizard.objects.SuggestItem
import ru.quarevio.android.wizard.objects.UserResponse

interface WizardMapViewOutput : EnableGeoCallback {
    fun getAnswers(): UserResponse

    fun onViewInitialized()
    fun onSaveInstanceState(superState: Parcelable?): Parcelable?
    fun onRestoreInstanceState(state: WizardMapViewPresenter.MapViewState)
    fun handleDefaultAnswers(answers: List<SelectedAnswer>)
    fun restoreAnswers(answers: List<SelectedAnswer>?)
    fun setData(items: List<SuggestItem>)
    fun onMyLocationButtonClicked()
    fun onMapLocationButtonClicked()
    fun onMapSuggestClick()
    fun onPreSubmitSucceed(result: PreSubmitResult)

    fun isFieldCompleted(): Boolean
}
