/*
 * Key names that WizardNextSlideCommand.getParams uses to build the ident, context and action
 * variables of the next-slide request.
 */
@file:JvmName("WizardNextSlideCommandKt")

package ru.quarevio.android.wizard.core.domain

internal const val KEY_SERVER_SUBMIT = "serverWizardSubmit"
internal const val KEY_IDENT = "ident"
internal const val KEY_DOMAIN = "domain"
internal const val KEY_ID = "id"
internal const val KEY_CONTEXT = "context"
internal const val KEY_CURRENT_SLIDE_ID = "currentSlideId"
internal const val KEY_ANSWERS = "answersv2"
internal const val KEY_ACTION = "action"
internal const val KEY_SESSION_ID = "sessionId"
internal const val KEY_EXTRA = "extra"
