/*
 * Supplies the SMS screen's per-view objects to Dagger. The constructor values are returned as
 * WizardViewLevel-scoped bindings, the raw query parameters are parsed into a JSONObject, and the
 * nested Declarations bind the presenter and interactor to their interfaces. Because the module
 * holds state, the component builder has to receive an instance of it.
 */
package ru.quarevio.android.wizard.views.sms.inject

import dagger.Binds
import dagger.Module
import dagger.Provides
import org.json.JSONObject
import ru.quarevio.android.wizard.inject.level.WizardViewLevel
import ru.quarevio.android.wizard.inject.qualifier.QueryHash
import ru.quarevio.android.wizard.inject.qualifier.QueryParams
import ru.quarevio.android.wizard.listeners.OnQuestionCompletedListener
import ru.quarevio.android.wizard.views.sms.domain.WizardSmsInteractor
import ru.quarevio.android.wizard.views.sms.domain.WizardSmsInteractorInput
import ru.quarevio.android.wizard.views.sms.domain.WizardSmsInteractorOutput
import ru.quarevio.android.wizard.views.sms.presentation.WizardSmsContext
import ru.quarevio.android.wizard.views.sms.presentation.WizardSmsPresenter
import ru.quarevio.android.wizard.views.sms.presentation.WizardSmsRouter
import ru.quarevio.android.wizard.views.sms.presentation.WizardSmsViewInput
import ru.quarevio.android.wizard.views.sms.presentation.WizardSmsViewOutput

@Module(includes = [WizardSmsModule.Declarations::class])
internal class WizardSmsModule(
    private val viewInput: WizardSmsViewInput,
    private val router: WizardSmsRouter,
    private val queryHash: String,
    private val queryParams: String?,
    private val smsContext: WizardSmsContext,
    private val questionCompletedListener: OnQuestionCompletedListener?
) {

    @WizardViewLevel
    @Provides
    fun provideView(): WizardSmsViewInput = viewInput

    @WizardViewLevel
    @Provides
    fun provideRouter(): WizardSmsRouter = router

    @WizardViewLevel
    @Provides
    @QueryHash
    fun provideQueryHash(): String = queryHash

    @WizardViewLevel
    @Provides
    @QueryParams
    fun provideQueryParams(): JSONObject {
        return if (queryParams.isNullOrEmpty()) {
            JSONObject()
        } else {
            JSONObject(queryParams)
        }
    }

    @WizardViewLevel
    @Provides
    fun provideSmsContext(): WizardSmsContext = smsContext

    /**
     * The listener may be null; the presenter then stores the response without notifying anyone.
     */
    @WizardViewLevel
    @Provides
    fun provideQuestionCompleteListener(): OnQuestionCompletedListener? = questionCompletedListener

    @Module
    interface Declarations {

        /**
         * WizardSmsPresenter is bound both here and as WizardSmsViewOutput. Since the presenter is
         * scoped at WizardViewLevel, the view and the interactor talk to the same instance within
         * one component.
         */
        @WizardViewLevel
        @Binds
        fun bindInteractorOutput(presenter: WizardSmsPresenter): WizardSmsInteractorOutput

        @WizardViewLevel
        @Binds
        fun bindInteractorInput(interactor: WizardSmsInteractor): WizardSmsInteractorInput

        @WizardViewLevel
        @Binds
        fun bindViewOutput(viewOutput: WizardSmsPresenter): WizardSmsViewOutput

    }

}
