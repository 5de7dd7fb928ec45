/*
 * Slide navigation contract; its one added route opens application settings.
 */
package ru.quarevio.android.wizard.slide.base.presentation

import ru.quarevio.android.viper.base.ViperRouter

interface SlideRouter : ViperRouter {
    fun goToApplicationSettings()
}
