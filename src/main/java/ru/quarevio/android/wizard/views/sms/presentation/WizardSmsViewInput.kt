/*
 * Display operations the presenter calls: description, phone and timer messages, resend prompt and
 * PIN clearing.
 */
package ru.quarevio.android.wizard.views.sms.presentation

internal interface WizardSmsViewInput {

    fun showMessageWithPhone(phone: String)

    fun showReSendPinCodeMessage()

    fun showErrorTimerMessage(phone: String)

    fun showTimerMessage(time: String)

    fun showDescription(description: String, withPinView: Boolean)

    fun clearPin()

}
