package ru.quarevio.android.wizard

import android.app.Activity
import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import ru.quarevio.android.wizard.core.WizardActivity
import kotlin.jvm.JvmStatic

/**
 * Конфигуратор для визарда, открываемого на отдельном экране.
 * Соответственно, здесь зависимости передаются в Activity, где запускается визард.
 * При этом при пересоздании Activity в процессе, зависимости будут потеряны.
 * Поэтому чтобы поддержать корректную восстановление всех зависимостей, они сохраняются в
 * Bundle в виде имени DependencyFactory + всех данных, которые DependencyFactory хранит
 * внутри.
 */
object StandaloneWizardConfigurator : WizardConfigurator() {
    private var dependencyFactory: StandaloneWizardDependencyFactory? = null

    /**
     * Request code for both show overloads; results come back with this value.
     */
    const val REQUEST_WIZARD = 3110

    /**
     * Сет фабрики зависимостей.
     */
    @JvmStatic
    fun setWizardDependencyFactory(factory: StandaloneWizardDependencyFactory): StandaloneWizardConfigurator {
        dependencyFactory = factory
        return this
    }

    /**
     * Запуск использующей фабрику Wizard Activity
     */
    @JvmStatic
    fun show(activity: Activity) {
        // The component must exist before the activity starts; this throws if no factory was set.
        initWizardComponent(activity)
        activity.startActivityForResult(WizardActivity.getCallingIntent(activity), REQUEST_WIZARD)
    }

    /**
     * Запуск использующей фабрику Wizard Activity
     */
    @JvmStatic
    fun show(context: Context, fragment: Fragment) {
        initWizardComponent(context)
        fragment.startActivityForResult(WizardActivity.getCallingIntent(context), REQUEST_WIZARD)
    }

    /**
     * Сохранение состояния. В данном случае это имя DependencyFactory и все данные, которые
     * она хранит внутри.
     */
    internal fun saveState(bundle: Bundle) {
        dependencyFactory?.let {
            // Only the class name is kept; restoreState recreates the factory from it, then
            // restoreData refills its fields.
            bundle.putString(FACTORY_NAME, it.javaClass.name)
            it.saveData(bundle)
        }
    }

    /**
     * Восстановление состояния. В данном случае это имя DependencyFactory и все данные, которые
     * она хранит внутри.
     */
    internal fun restoreState(context: Context, bundle: Bundle) {
        // A factory still in memory takes priority over the bundle; after process death it is null
        // and is rebuilt here. The !! throws if saveState ran with no factory.
        if (dependencyFactory == null) {
            val factoryName = bundle.getString(FACTORY_NAME)!!
            // Needs a public no-argument constructor, otherwise newInstance throws.
            dependencyFactory = Class.forName(factoryName).newInstance() as StandaloneWizardDependencyFactory
            dependencyFactory?.restoreData(bundle)
        }
        // Rebuilt even when the factory survived, so the component always matches the current
        // factory.
        initWizardComponent(context)
    }

    private fun initWizardComponent(context: Context) {
        dependencyFactory?.let {
            initWizardComponent(context, it)
        } ?: error("Wizard Dependency Factory should be set with setWizardDependencyFactory method call")
    }
}

private const val FACTORY_NAME = "factory_name"
