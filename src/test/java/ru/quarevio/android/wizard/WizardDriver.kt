/*
 * Test helper for the wizard question tests: opens a wizard of the stub back end from the app's
 * start as JavaScript does (Start, WizardBridge.showWizard), finds the question views on screen,
 * taps and waits as a person would, and reads what the back end received.
 */
package ru.quarevio.android.wizard

import android.view.View
import android.widget.TextView
import backend.WizardBackend
import com.garnevel.reactnative.host.Start
import java.time.Duration
import org.json.JSONArray

class WizardDriver {

    val start = Start()

    fun open(wizardId: String) {
        start.launch(start.launcherIntent())
        start.js.call("WizardBridge.showWizard", listOf(wizardId, "SPEC_REPORT"))
        start.settle()
    }

    /**
     * Taps the view showing [text], as a finger would: the nearest clickable view around it.
     */
    fun tap(text: String) {
        val view = all().first { (it as? TextView)?.text?.toString() == text }
        generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable }!!.performClick()
        start.settle()
    }

    fun next() = tap("Продолжить")

    fun all(): List<View> = start.views(start.top!!.window.decorView)

    inline fun <reified T : View> view(): T = all().filterIsInstance<T>().first()

    /**
     * The answers the back end holds for [questionId] in the (single) wizard session.
     */
    fun answers(questionId: String): JSONArray? = WizardBackend.of(start.server).sessions.values.single().answers[questionId]

    fun shows(text: String) = all().any { (it as? TextView)?.text?.toString()?.contains(text) == true }

    /**
     * Whether [text] shows within three seconds of the app's time: a message that replaces a
     * showing snackbar waits for the old one to slide away.
     */
    fun appears(text: String): Boolean {
        repeat(30) {
            if (shows(text)) return true
            Thread.sleep(10)
            start.advance(Duration.ofMillis(100))
        }
        return shows(text)
    }

    /**
     * A finger put down and lifted at (x, y) of [view].
     */
    fun touch(view: View, x: Float, y: Float) {
        start.touch(view, x, y)
        start.settle()
    }
}
