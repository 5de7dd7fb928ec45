package ru.quarevio.android.viper.base

/**
 * Базовый роутер для обработки системного нажатия кнопки "назад" во вписах.
 */
interface ViperRouter {

    /**
     * BaseViperPresenter calls this from onBackPressed unless a subclass overrides it.
     */
    fun proceedBackPressed()

}
