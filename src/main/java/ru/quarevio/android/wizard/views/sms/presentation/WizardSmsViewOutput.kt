/*
 * Events the SMS view forwards to the presenter (lifecycle, window attachment, PIN entry, clicks),
 * plus read access to the recorded answer.
 */
package ru.quarevio.android.wizard.views.sms.presentation

import ru.quarevio.android.wizard.objects.UserResponse

internal interface WizardSmsViewOutput {

    fun getUserResponse(): UserResponse?

    fun onViewReady()

    fun onChangeNumberClicked()

    fun onResendSmsClicked()

    fun onPinEntered(pin: String)

    fun onPreSubmitFailed()

    fun onAttachedToWindow()

    fun onDetachedFromWindow()

}
