/*
 * Base presenter for an embedded view module, holding its view and a replaceable optional output.
 */
package ru.quarevio.android.viper.views.base

abstract class BaseViewPresenter<View : ViperView, Model : ViewModel, O : ModuleOutput> @JvmOverloads constructor(
    protected val view: View,
    protected var output: O? = null
) {

    fun setModuleOutput(output: O?) {
        this.output = output
    }

    abstract fun onUpdateViewModel(viewModel: Model)

}
