/*
 * Drives the SMS PIN screen: it fills the view from WizardSmsContext, runs a resend countdown
 * through the interactor and records the user's answer. Attaching to the window starts the timer
 * when an SMS was sent. Timer creation leads to a subscription, and ticks update the view. The
 * timer is destroyed either when it ends or when the unsubscribe on detach succeeds. Entering a
 * PIN, changing the number or resending stores a UserResponse and then notifies the completion
 * listener.
 */
package ru.quarevio.android.wizard.views.sms.presentation

import javax.inject.Inject
import ru.quarevio.android.wizard.inject.level.WizardViewLevel
import ru.quarevio.android.wizard.listeners.OnQuestionCompletedListener
import ru.quarevio.android.wizard.objects.SelectedAnswer
import ru.quarevio.android.wizard.objects.UserResponse
import ru.quarevio.android.wizard.views.sms.domain.WizardSmsInteractorInput
import ru.quarevio.android.wizard.views.sms.domain.WizardSmsInteractorOutput

@WizardViewLevel
internal class WizardSmsPresenter @Inject constructor(
    private val view: WizardSmsViewInput,
    private val router: WizardSmsRouter,
    private val interactor: WizardSmsInteractorInput,
    private val smsContext: WizardSmsContext,
    private val questionCompletedListener: OnQuestionCompletedListener?
) : WizardSmsViewOutput, WizardSmsInteractorOutput {

    /**
     * Null until an answer action calls completeQuestion; it is read back through getUserResponse.
     */
    private var userResponse: UserResponse? = null

    override fun getUserResponse(): UserResponse? = userResponse

    override fun onViewReady() {

        // A null text shows as an empty string, and smsSent is passed as withPinView.
        view.showDescription(smsContext.text.orEmpty(), smsContext.smsSent)
        if (smsContext.smsSent) {
            view.showMessageWithPhone(smsContext.phoneNumber)
        }

    }

    override fun onTickOfCountdownTimer(seconds: String) {
        view.showTimerMessage(seconds)
    }

    override fun onCountdownTimerEnded() {

        stopTimer()
        view.showReSendPinCodeMessage()

    }

    override fun onCountdownTimerUnsubscribedSuccessfully() {
        stopTimer()
    }

    override fun onTimerCreated() {
        interactor.subscribeOnCountdownTimer(smsContext.phoneNumber)
    }

    override fun onChangeNumberClicked() {
        val selectedAnswer = SelectedAnswer(text = "changePhone")
        completeQuestion(UserResponse(smsContext.question.id, listOf(selectedAnswer)))
    }

    override fun onResendSmsClicked() {

        // A new timer is started before the answer is recorded, so the countdown restarts even as
        // the listener is told the question is done.
        startTimer()
        val selectedAnswer = SelectedAnswer(text = "reSendSms")
        completeQuestion(UserResponse(smsContext.question.id, listOf(selectedAnswer)))

    }

    override fun onAttachedToWindow() {
        if (smsContext.smsSent) {
            startTimer()
        }
    }

    override fun onDetachedFromWindow() {
        interactor.unsubscribeFromCountdownTimer(smsContext.phoneNumber)
    }

    private fun stopTimer() {
        interactor.stopTimer(smsContext.phoneNumber)
    }

    private fun startTimer() {

        val canRetryAfter = smsContext.canRetryAfter
        if (canRetryAfter != null) {
            view.showMessageWithPhone(smsContext.phoneNumber)
            // canRetryAfter must hold an integer; a non-numeric string makes toInt throw
            // NumberFormatException.
            interactor.createCountdownTimer(smsContext.phoneNumber, canRetryAfter.toInt())
        } else {
            view.showErrorTimerMessage(smsContext.phoneNumber)

        }

    }

    override fun onPinEntered(pin: String) {

        // Unlike the other answers, the PIN answer also carries the question id.
        val selectedAnswer = SelectedAnswer(smsContext.question.id, text = pin)
        completeQuestion(UserResponse(smsContext.question.id, listOf(selectedAnswer)))

    }

    override fun onPreSubmitFailed() {
        if (smsContext.isAutoSubmit) {
            view.clearPin()
        }
    }

    private fun completeQuestion(userResponse: UserResponse) {

        // Stored before notifying, so a listener that calls getUserResponse sees the new answer.
        this.userResponse = userResponse
        questionCompletedListener?.onQuestionCompleted(smsContext.question)

    }

}
