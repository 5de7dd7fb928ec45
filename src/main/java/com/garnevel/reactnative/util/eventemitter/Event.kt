/*
 * What the native side tells JavaScript about a wizard; JavaScript receives each under its name.
 */
package com.garnevel.reactnative.util.eventemitter

enum class Event {
    WizardFinished,
    WizardClosed,
    TokenUpdated,
}
