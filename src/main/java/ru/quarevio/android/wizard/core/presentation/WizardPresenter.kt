package ru.quarevio.android.wizard.core.presentation

/**
 * Keys for saved presenter state. Each must stay unique and unchanged, or values saved earlier
 * will not be restored.
 */
private const val EX_FIRST_START = "ex_first_start"

private const val EX_CURRENT_SLIDE = "ex_current_slide"

private const val EX_PREVIOUS_SLIDES = "ex_previous_slide"

private const val EX_INITIALIZATION_FINISHED = "ex_initialization_finished"

private const val EX_RESPONSES = "ex_responses"

private const val EX_CANCELLED_RESPONSES = "ex_cancelled_responses"

private const val EX_WIZARD_GLOBAL_INFO = "EX_WIZARD_GLOBAL_INFO"

private const val EX_WIZARD = "ex_wizard"

/**
 * Тип ошибки локальной валидации.
 */
private const val LOCAL_VALIDATION_ERROR_TYPE = "localCheck"
