/*
 * Opens wizards the way the JavaScript side does: a WizardBridge.showWizard line with a wizard id,
 * a domain and optional arguments goes through Start.step, and further steps replay taps, typing
 * and back presses. Each test then checks the activity's result code, the RCTDeviceEventEmitter
 * calls the JavaScript side received, and what the stub back end recorded in its submissions,
 * sessions, tokens and analytics. JUnit builds a fresh instance for each test method, so each test
 * launches its own app and wraps that app's server in its own WizardBackend.
 */
package ru.quarevio.android.wizard

import android.app.Activity
import android.widget.CompoundButton
import android.widget.RadioGroup
import backend.WizardBackend
import com.garnevel.reactnative.host.Start
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import ru.quarevio.android.wizard.core.WizardActivity

/**
 * The wizard as JavaScript opens it (WizardBridge.showWizard), for each domain, against the stub
 * back end's wizards.json.
 */
@RunWith(RobolectricTestRunner::class)
class WizardFromJavaScriptTest {

    /**
     * Launching in the field initialiser means every test method starts from a newly launched app.
     */
    private val start = Start().apply { launch(launcherIntent()) }
    /**
     * Built from start.server, so the tests read back what the wizard sent there.
     */
    private val backend = WizardBackend.of(start.server)

    /**
     * The cast assumes the bridge call has put a WizardActivity on top by the time step returns; a
     * ClassCastException here means it has not.
     */
    private fun show(line: String): WizardActivity {
        start.step("WizardBridge.showWizard $line")
        return start.top as WizardActivity
    }

    private fun steps(vararg lines: String) = lines.forEach { start.step(it) }

    /**
     * Looks for the text wrapped in double quotes, so a label is matched whole rather than as part
     * of a longer string, as long as the screen dump quotes texts.
     */
    private fun shows(text: String) = start.screen().contains("\"$text\"")

    /**
     * Keeps each recorded JavaScript call whose text starts with the emitter call for this event,
     * e.g. "RCTDeviceEventEmitter.emit(TokenUpdated"; tests count these to check that an event was
     * sent once.
     */
    private fun emitted(event: String) = start.js.received.filter { it.startsWith("RCTDeviceEventEmitter.emit($event") }

    @Test
    fun registrationWalksItsSlidesAndHandsTheTokenToJavaScript() {
        val wizard = show("registration ATOMIC_PREG")
        assertNotNull("the manifest's WizardTheme draws the buttons", (wizard.findViewById<RadioGroup>(R.id.rg_radio_group).getChildAt(0) as CompoundButton).buttonDrawable)
        // Continue (Продолжить) with the name still empty must keep the slide and show the
        // required-answer message.
        steps("tap Продолжить")
        assertTrue("required answer missing is shown", shows("Введите имя"))
        steps("type Анна", "tap Ищу специалиста", "tap Продолжить")
        assertTrue(shows("Контакты"))
        // Going back from the contacts slide must bring the typed name back into its field.
        steps("back")
        assertTrue("back restores the answers", start.screen().contains("[Анна]"))
        // The last Continue on the final slide submits the wizard; this phone number has the full
        // form, unlike the bare "+7" in serverErrorIsShownAsAMessage.
        steps("tap Продолжить", "type +7 900 123-45-67", "tap Продолжить", "tap Ремонт", "tap Продолжить")

        assertEquals(Activity.RESULT_OK, shadowOf(wizard).resultCode)
        // The token is cut from the emitted text between "token=" and the next "}", so
        // "{token=abc}" gives "abc"; single() also fails unless TokenUpdated was emitted exactly
        // once.
        val token = emitted("TokenUpdated").single().substringAfter("token=").substringBefore("}")
        // The test treats a null from check as the server recognising the token.
        assertNull("the back end issued the token", start.server.tokens.check(token))
        assertEquals(1, emitted("WizardFinished").size)
        // The role answer is a JSON array of chosen options, and tapping Ищу специалиста must send
        // the option id customer.
        assertEquals("customer", backend.submissions.single().getJSONObject("answers").getJSONArray("role").getJSONObject(0).getString("id"))
    }

    @Test
    fun serverErrorIsShownAsAMessage() {
        show("registration ATOMIC_PREG")
        // A bare "+7" gets the contacts slide refused, and the refusal is expected as on-screen
        // text.
        steps("type Анна", "tap Я специалист", "tap Продолжить", "type +7", "tap Продолжить")
        assertTrue(shows("Проверьте номер телефона"))
        assertTrue("the slide stays", shows("Контакты"))
    }

    @Test
    fun specReportIsSubmittedAfterItsLastSlide() {
        val wizard = show("spec_report SPEC_REPORT 7")
        // Two Continue presses come before the wizard finishes, and the submission is read only
        // after the second.
        steps("type 12", "tap Хорошо", "tap Продолжить", "tap Продолжить")

        assertEquals(Activity.RESULT_OK, shadowOf(wizard).resultCode)
        assertEquals(1, emitted("WizardFinished").size)
        val submission = backend.submissions.single()
        assertEquals("12", submission.getJSONObject("answers").getJSONArray("orders").getJSONObject(0).getString("text"))
        // The submission names its wizardSession, and the back end's record of that session must
        // be closed once the report is sent.
        assertTrue("the session is closed after the submit", backend.sessions.getValue(submission.getString("wizardSession")).closed)
    }

    @Test
    fun specReportShowsTheFailureOfItsSubmit() {
        // The submit of spec_report_closed is expected to fail: its error text appears and the
        // activity is not finishing.
        val wizard = show("spec_report_closed SPEC_REPORT 7")
        steps("type 3", "tap Продолжить")
        assertTrue(shows("Не удалось отправить отчёт"))
        assertFalse(wizard.isFinishing)
    }

    @Test
    fun systemBoSendsTheAdditionalDataAsIdentExtra() {
        // The arguments are the wizard id, the domain, a null third argument and a JSON object of
        // additional data.
        val wizard = show("""abuse_price SYSTEM_BO null {"orderId":"42","note":null}""")
        assertTrue(shows("Предложите цену"))
        steps("type 1500", "tap Продолжить")

        assertEquals(Activity.RESULT_OK, shadowOf(wizard).resultCode)
        val extra = backend.submissions.single().getJSONObject("ident").getJSONArray("extra")
        // Compared as exact JSON text, so the null note must be left out entirely and orderId must
        // become a key/value pair.
        assertEquals("""[{"key":"orderId","value":"42"}]""", extra.toString())
    }

    @Test
    fun cancelClosesTheWizardWithWizardClosed() {
        val wizard = show("registration ATOMIC_PREG")
        // Закрыть followed by Выйти is expected to end with RESULT_CANCELED, WizardClosed emitted
        // and WizardFinished not emitted.
        steps("tap Закрыть", "tap Выйти")

        assertEquals(Activity.RESULT_CANCELED, shadowOf(wizard).resultCode)
        assertEquals(1, emitted("WizardClosed").size)
        assertTrue(emitted("WizardFinished").isEmpty())
    }

    @Test
    fun eachWizardReportsItsEndToJavaScriptOnce() {
        show("registration ATOMIC_PREG")
        steps("tap Закрыть", "tap Выйти")
        // The registration wizard has already ended; the two spec_report calls come back to back,
        // and one walk through its slides must still give one WizardFinished.
        show("spec_report SPEC_REPORT 7")
        // A second call before the first wizard ends, as a double tap gives.
        show("spec_report SPEC_REPORT 7")
        steps("type 12", "tap Хорошо", "tap Продолжить", "tap Продолжить")

        // Counts cover the whole test: one WizardClosed from the cancelled registration and one
        // WizardFinished from the report, neither doubled by the repeated showWizard.
        assertEquals(1, emitted("WizardClosed").size)
        assertEquals(1, emitted("WizardFinished").size)
    }

    @Test
    fun wizardAnalyticsReachTheClientLogger() {
        show("spec_report SPEC_REPORT 7")
        steps("tap Хорошо")
        // The action field of each analytics record the back end collected.
        val actions = backend.analytics.map { it.getString("action") }
        // containsAll ignores order and extra actions, and the list's toString is the failure
        // message, so a missing action can be compared with those that arrived.
        assertTrue(actions.toString(), actions.containsAll(listOf("WIZARD_REQUESTED", "WIZARD_OPEN", "SHOW_SLIDE", "SET")))
    }
}
