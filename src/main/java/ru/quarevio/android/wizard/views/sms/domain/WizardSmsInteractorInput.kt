/*
 * Commands for creating, subscribing to, unsubscribing from and destroying the countdown timer of
 * one phone number.
 */
package ru.quarevio.android.wizard.views.sms.domain

internal interface WizardSmsInteractorInput {

    fun createCountdownTimer(phone: String, timerLength: Int)

    fun subscribeOnCountdownTimer(phone: String)

    fun unsubscribeFromCountdownTimer(phone: String)

    fun stopTimer(phone: String)

}
