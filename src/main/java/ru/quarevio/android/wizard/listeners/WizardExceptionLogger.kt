/*
 * Single hook that receives a Throwable to log.
 */
package ru.quarevio.android.wizard.listeners

interface WizardExceptionLogger {
    fun logException(e: Throwable)
}
