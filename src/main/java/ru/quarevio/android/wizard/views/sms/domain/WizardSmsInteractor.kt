/*
 * Bridges the SMS screen to the countdown timer repository. Each call wraps the phone number in a
 * CountdownTimerSpecification and passes it to execute, and results come back as callbacks to the
 * output. A successful create reports onTimerCreated, after which the output subscribes. Ticks
 * then arrive through one shared callback that turns the remaining milliseconds into a display
 * string, or signals the end at zero. Errors from create and unsubscribe go to the optional
 * logger.
 */
package ru.quarevio.android.wizard.views.sms.domain

import dagger.Lazy
import javax.inject.Inject
import org.joda.time.DateTime
import ru.quarevio.android.wizard.listeners.WizardExceptionLogger
import ru.quarevio.android.wizard.objects.utils.WizardDateFormat
import ru.quarevio.countdowntimer.CountdownTimerExecutionResult
import ru.quarevio.countdowntimer.CountdownTimerRepository
import ru.quarevio.countdowntimer.CountdownTimerSpecification

/**
 * output is a Dagger Lazy because the presenter bound to it also needs this interactor; the
 * instance is resolved only at the first get().
 */
internal class WizardSmsInteractor @Inject constructor(
    private val output: Lazy<WizardSmsInteractorOutput>,
    private val countdownTimerRepository: CountdownTimerRepository,
    private val exceptionLogger: WizardExceptionLogger?
) : WizardSmsInteractorInput {

    /**
     * Held in a field so that the identical function object goes to both SubscribeOnTimer and
     * UnsubscribeFromTimer. Error results are ignored here.
     */
    private val subscriptionCallback: (CountdownTimerExecutionResult<Long>) -> Unit = { executionResult ->
        when (executionResult) {
            is CountdownTimerExecutionResult.Success -> {
                val millis = executionResult.result
                if (millis == 0L) {
                    output.get().onCountdownTimerEnded()
                } else {
                    // The remaining milliseconds are treated as an epoch instant and then
                    // formatted; for example, 90 000 lies 1 minute 30 seconds past the epoch.
                    val time = DateTime(millis).toString(WizardDateFormat.MINUTE_AND_SECONDS.formatter)
                    output.get().onTickOfCountdownTimer(time)
                }
            }
            else -> Unit
        }
    }

    override fun createCountdownTimer(phone: String, timerLength: Int) {
        countdownTimerRepository.execute(CountdownTimerSpecification.CreateTimer(phone, timerLength)) { executionResult ->
            when (executionResult) {
                is CountdownTimerExecutionResult.Success -> {
                    output.get().onTimerCreated()
                }
                is CountdownTimerExecutionResult.Error -> {
                    exceptionLogger?.logException(executionResult.throwable)
                }
            }
        }
    }

    override fun subscribeOnCountdownTimer(phone: String) {
        countdownTimerRepository.execute(CountdownTimerSpecification.SubscribeOnTimer(phone), subscriptionCallback)
    }

    override fun unsubscribeFromCountdownTimer(phone: String) {
        countdownTimerRepository.execute(CountdownTimerSpecification.UnsubscribeFromTimer(phone, subscriptionCallback)) { executionResult ->
            when (executionResult) {
                is CountdownTimerExecutionResult.Success -> {
                    output.get().onCountdownTimerUnsubscribedSuccessfully()
                }
                is CountdownTimerExecutionResult.Error -> {
                    exceptionLogger?.logException(executionResult.throwable)
                }
            }
        }
    }

    override fun stopTimer(phone: String) {
        countdownTimerRepository.execute(CountdownTimerSpecification.DestroyTimer(phone))
    }

}
