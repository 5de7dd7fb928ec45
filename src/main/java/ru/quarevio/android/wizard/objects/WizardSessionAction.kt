/*
 * Names the wizard session actions, each paired with its own lowercase string key.
 */
package ru.quarevio.android.wizard.objects

enum class WizardSessionAction(val apiKey: String) {
    RESTART_CLEAN("restart_clean"), RESUME("resume"), SUBMIT("submit"),
    RESTART("restart"), BACK("back"), CLOSE("close"),
    PRESUBMIT("presubmit")
}
