/*
 * Reports a wizard's end to an injected event emitter: a submission emits the finish event and a
 * cancellation emits the close event, and either one then stops that emitter.
 */
package com.garnevel.reactnative.wizardbridge.util

import com.garnevel.reactnative.util.eventemitter.Event
import com.garnevel.reactnative.util.eventemitter.EventEmitter
import javax.inject.Inject
import ru.quarevio.android.wizard.listeners.WizardStateListener
import ru.quarevio.android.wizard.objects.Action
import ru.quarevio.android.wizard.objects.Slide
import ru.quarevio.android.wizard.objects.UserResponse
import ru.quarevio.android.wizard.objects.Wizard

class DefaultWizardStateListener @Inject constructor(
    private val eventEmitter: EventEmitter,
) : WizardStateListener {
    /**
     * Responses, actions and slides are ignored, so listeners only learn that the wizard was
     * submitted.
     */
    override fun onWizardSubmitted(
        wizard: Wizard,
        lastSlide: Slide,
        responses: LinkedHashMap<String, UserResponse>,
        actions: List<Action>
    ) {
        eventEmitter.emit(Event.WizardFinished)
        // Stopping comes after the emit, so the finish event goes out before the emitter stops.
        eventEmitter.stop()
    }

    /**
     * The nullable wizard and slide are never read, so a null cancellation still emits the close
     * event.
     */
    override fun onWizardCancelled(wizard: Wizard?, firstSlide: Slide?) {
        eventEmitter.emit(Event.WizardClosed)
        eventEmitter.stop()
    }
}
