/*
 * Builds the wizard's dependency component for a wizard embedded in an existing screen. A factory
 * is stored first with setWizardDependencyFactory. generateFragment or refreshDependencies then
 * hands it to the base class, which installs the component in WizardInitializer. clearDependencies
 * drops both the factory and the component.
 */
package ru.quarevio.android.wizard

import android.content.Context
import ru.quarevio.android.wizard.core.presentation.view.WizardFragment
import kotlin.jvm.JvmStatic

/**
 * Конфигуратор для визарда, который будет вставлен в контент-вью активити/фрагмента.
 */

object EmbeddedWizardConfigurator : WizardConfigurator() {
    /**
     * Null until set, and null again after clearDependencies; while it is null,
     * initWizardComponent throws.
     */
    private var dependencyFactory: EmbeddedWizardDependencyFactory? = null

    /**
     * Сет фабрики зависимостей.
     */
    @JvmStatic
    fun setWizardDependencyFactory(factory: EmbeddedWizardDependencyFactory): EmbeddedWizardConfigurator {
        dependencyFactory = factory
        return this
    }

    /**
     * Генерация фрагмента визарда.
     */
    @JvmStatic
    fun generateFragment(context: Context): WizardFragment {
        // The component is built first, so with no factory set this throws IllegalStateException
        // and no fragment is created.
        initWizardComponent(context)
        return WizardFragment.newInstance()
    }

    /**
     * Обновление зависимостей визарда.
     *
     * @param context контекст
     * @param factory фабрика зависимостей
     */
    @JvmStatic
    fun refreshDependencies(context: Context, factory: EmbeddedWizardDependencyFactory) {
        dependencyFactory = factory
        initWizardComponent(context)
    }

    @JvmStatic
    fun clearDependencies() {
        dependencyFactory = null
        WizardInitializer.wizardComponent = null
    }

    private fun initWizardComponent(context: Context) {
        // error() throws IllegalStateException when no factory has been set.
        dependencyFactory?.let {
            initWizardComponent(context, it)
        } ?: error("Wizard Dependency Factory should be set with setWizardDependencyFactory method call")
    }
}
