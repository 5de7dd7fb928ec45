package ru.quarevio.android.viper.views.base

/**
 * Базовая модель для всех встраиваемых модулей.
 */
interface ViewModel
