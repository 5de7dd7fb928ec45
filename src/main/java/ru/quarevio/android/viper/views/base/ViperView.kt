package ru.quarevio.android.viper.views.base

/**
 * Интерфейс для реализации встраиваемых модулей по ВИПЕР
 */
interface ViperView
