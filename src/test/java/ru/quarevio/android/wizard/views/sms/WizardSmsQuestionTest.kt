/*
 * Issue 7, from the app's start: the sms question of the stub back end's "pickers_sms" wizard
 * counts down before resend is offered, a resend gets a new code from the back end, a wrong code
 * shows the back end's error, the right one moves on, and a recreated activity counts down again.
 */
package ru.quarevio.android.wizard.views.sms

import android.widget.EditText
import android.widget.TextView
import backend.WizardSmsBackend
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.quarevio.android.view.PinView
import ru.quarevio.android.wizard.WizardDriver

@RunWith(RobolectricTestRunner::class)
class WizardSmsQuestionTest {

    private val wizard = WizardDriver()

    private fun openSmsSlide() {
        wizard.open("pickers_sms")
        wizard.view<EditText>().setText("79001234567")
        wizard.next()
    }

    private fun enterPin(pin: String) {
        wizard.view<PinView>().pinEdit.setText(pin)
        wizard.start.settle()
    }

    private fun resendOffered() = wizard.shows("Отправить код повторно") && !wizard.shows("Отправить код повторно 00:")

    @Test
    fun countdownOffersResendAndOnlyTheSentCodeMovesOn() {
        openSmsSlide()
        wizard.waitFor(1200)
        assertTrue(wizard.shows("Отправить код повторно 00:0"))
        assertFalse(resendOffered())

        wizard.waitFor(3000)
        assertTrue(resendOffered())
        wizard.all().filterIsInstance<TextView>().first { it.text.startsWith("Отправить код повторно") }.performClick()
        wizard.start.settle()
        val code = WizardSmsBackend.of(wizard.start.server).codes.values.single()
        assertTrue(wizard.shows("Новый код отправлен"))
        wizard.waitFor(1200)
        assertTrue(wizard.shows("Отправить код повторно 00:0"))

        enterPin(if (code == "0000") "1111" else "0000")
        assertTrue(wizard.shows("Неверный код из SMS"))

        enterPin(code)
        assertTrue(wizard.shows("Номер подтверждён"))
        assertEquals(code, wizard.answers("sms_confirm")!!.getJSONObject(0).getString("text"))
    }

    /**
     * The old view's detach destroys its timer (WizardSmsPresenter), so the recreated one counts
     * from canRetryAfter again: 3 s, of which 1.5 s had passed before.
     */
    @Test
    fun recreatedActivityCountsDownAgain() {
        openSmsSlide()
        wizard.waitFor(1500)
        wizard.start.top!!.recreate()
        wizard.waitFor(1200)
        assertTrue(wizard.shows("Отправить код повторно 00:0"))

        wizard.waitFor(2500)
        assertTrue(resendOffered())
    }
}
