package ru.quarevio.android.wizard.slide.base

/**
 * Предоставляет модуль ввода слайда
 */
interface SlideModuleInputProvider {
    /**
     * May be null, so callers check before use.
     */
    val moduleInput: SlideModuleInput?
}
