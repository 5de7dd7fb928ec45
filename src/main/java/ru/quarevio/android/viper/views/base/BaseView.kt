package ru.quarevio.android.viper.views.base

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * Базовая вьюха для встравиваемых модулей.
 * Так мы дополнительно позволяем назначить аутпут, набор методов
 * которые будет использовать наш модуль.
 * Например, аутпут может сообщать модулю, что на него кликнули и т п
 */
abstract class BaseView<P : BaseViewPresenter<*, in M, O>, M : ViewModel, O : ModuleOutput> :
    FrameLayout, ViperView {

    constructor(context: Context, attrs: AttributeSet?, style: Int, output: O?)
            : super(context, attrs, style)

    protected abstract val presenter: P

    /**
     * The output is stored in the presenter, so presenter must already work here. Passing
     * null clears it.
     */
    fun setModuleOutput(output: O?) {
        presenter.setModuleOutput(output)
    }

    /**
     * The model goes straight to the presenter; the view keeps no copy of it.
     */
    fun setViewModel(viewModel: M) {
        presenter.onUpdateViewModel(viewModel)
    }
}
