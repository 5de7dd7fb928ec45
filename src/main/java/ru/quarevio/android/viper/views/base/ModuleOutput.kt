package ru.quarevio.android.viper.views.base

/**
 * Интерфейс для аутпута встраиваемго модуля.
 */
interface ModuleOutput
