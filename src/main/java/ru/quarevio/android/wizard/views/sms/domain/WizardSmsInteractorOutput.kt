/*
 * Callbacks the interactor raises when the timer is created, ticks, ends or is unsubscribed.
 */
package ru.quarevio.android.wizard.views.sms.domain

internal interface WizardSmsInteractorOutput {

    fun onTimerCreated()

    fun onTickOfCountdownTimer(seconds: String)

    fun onCountdownTimerEnded()

    fun onCountdownTimerUnsubscribedSuccessfully()

}
