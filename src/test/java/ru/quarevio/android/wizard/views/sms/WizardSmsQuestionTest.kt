/*
 * From the app's start: the sms question of the stub back end's "pickers_sms" wizard
 * counts down before resend is offered, a resend gets a new code from the back end, a change of
 * phone and a wrong code show the back end's answer, the right code moves on, and a recreated
 * activity counts down again.
 * The countdown's clock (RxJava's computation scheduler) is the test's.
 */
package ru.quarevio.android.wizard.views.sms

import android.widget.EditText
import android.widget.TextView
import backend.WizardBackend
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.quarevio.android.view.PinView
import ru.quarevio.android.wizard.WizardDriver
import rx.plugins.RxJavaHooks
import rx.schedulers.TestScheduler

@RunWith(RobolectricTestRunner::class)
class WizardSmsQuestionTest {

    private val clock = TestScheduler().also { clock -> RxJavaHooks.setOnComputationScheduler { clock } }

    private val wizard = WizardDriver()

    @After
    fun resetClock() = RxJavaHooks.reset()

    private fun openSmsSlide() {
        wizard.open("pickers_sms")
        wizard.view<EditText>().setText("79001234567")
        wizard.next()
    }

    private fun seconds(count: Long) {
        clock.advanceTimeBy(count, TimeUnit.SECONDS)
        wizard.start.settle()
    }

    private fun enterPin(pin: String) {
        wizard.view<PinView>().pinEdit.setText(pin)
        wizard.start.settle()
    }

    private fun resendLabel() = wizard.all().filterIsInstance<TextView>().first { it.text.startsWith("Отправить код повторно") }

    @Test
    fun countdownOffersResendAndOnlyTheSentCodeMovesOn() {
        openSmsSlide()
        assertTrue("the code went to the phone typed", wizard.shows("Код отправлен на номер +7 900 123 45 67"))
        seconds(1)
        assertEquals("Отправить код повторно 00:02", resendLabel().text.toString())
        assertFalse(resendLabel().isEnabled)
        wizard.tap("Изменить номер")
        assertTrue(wizard.appears("Вернитесь назад и укажите другой номер"))

        seconds(2)
        assertTrue(resendLabel().isEnabled)
        resendLabel().performClick()
        wizard.start.settle()
        val code = WizardBackend.of(wizard.start.server).sms.codes.values.single()
        assertTrue(wizard.appears("Новый код отправлен"))
        seconds(1)
        assertEquals("Отправить код повторно 00:02", resendLabel().text.toString())

        enterPin(if (code == "0000") "1111" else "0000")
        assertTrue(wizard.appears("Неверный код из SMS"))

        enterPin(code)
        assertTrue(wizard.appears("Номер подтверждён"))
        assertEquals(code, wizard.answers("sms_confirm")!!.getJSONObject(0).getString("text"))
    }

    /**
     * The old view's detach destroys its timer (WizardSmsPresenter), so the recreated one counts
     * from canRetryAfter again.
     */
    @Test
    fun recreatedActivityCountsDownAgain() {
        openSmsSlide()
        seconds(2)
        wizard.start.step("recreate")
        seconds(1)
        assertEquals("Отправить код повторно 00:02", resendLabel().text.toString())

        seconds(2)
        assertTrue(resendLabel().isEnabled)
    }
}
