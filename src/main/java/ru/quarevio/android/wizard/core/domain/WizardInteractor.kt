/*
 * Drives the wizard server session. Loading, submitting, pre-submitting and closing each build a
 * WizardNextSlideCommand and send it through the network provider. Responses are parsed into a
 * wizard and its icons. The icons go into the cache first, and then the outcome is routed to one
 * lazily obtained output callback. Post-submit work goes to an optional use case.
 */
package ru.quarevio.android.wizard.core.domain

import dagger.Lazy
import javax.inject.Inject
import ru.quarevio.android.wizard.listeners.WizardNetworkProvider
import ru.quarevio.android.wizard.objects.IconCache
import ru.quarevio.android.wizard.objects.PreSubmitResult
import ru.quarevio.android.wizard.objects.Question
import ru.quarevio.android.wizard.objects.Slide
import ru.quarevio.android.wizard.objects.SlideSubmitError
import ru.quarevio.android.wizard.objects.UserResponse
import ru.quarevio.android.wizard.objects.Wizard
import ru.quarevio.android.wizard.objects.WizardParameters
import ru.quarevio.android.wizard.objects.WizardSessionAction
import ru.quarevio.android.wizard.objects.parsing.WizardParser

class WizardInteractor @Inject
/**
 * output is a dagger Lazy. Bound references such as output.get()::onWizardLoadingFailed call get()
 * when the request is built, not when it fails.
 */
constructor(private val output: Lazy<WizardInteractorOutput>,
            private val networkProvider: WizardNetworkProvider,
            private val wizardParameters: WizardParameters,
            private val postSubmitUseCase: WizardPostSubmitUseCase?,
            private val iconCache: IconCache)
    : WizardInteractorInput {

    // Built once from the optional actions-config parser, which may be null.
    private val wizardParser = WizardParser(wizardParameters.actionsConfig?.parser)

    // Starts from the initial session, slide and action in the parameters, and any of them may be
    // null.
    override fun loadWizard() {
        val sessionId: String? = wizardParameters.initSessionId
        val slideId: String? = wizardParameters.initSlideId
        val action = wizardParameters.initWizardAction
        val command = WizardNextSlideCommand(wizardParameters, sessionId, slideId, action)

        networkProvider.executeRequest(
                query = command.getQuery(),
                params = command.getParams(),
                parser = wizardParser::parse,
                onDone = { (wizard, icons) ->
                    iconCache.putAll(icons)
                    output.get().onWizardLoaded(wizard)
                },
                onFailed = output.get()::onWizardLoadingFailed
        )
    }

    override fun loadNextSlide(sessionId: String, lastSlide: Slide, lastSlideResponses: LinkedHashMap<String, UserResponse>) {
        // Order matters: context is reported first, then a blocking error, then the first returned
        // slide with the actions, and otherwise the wizard counts as submitted. Example: errors
        // [WARNING] with slides [s1] gives onNextSlideLoaded(s1), because warnings are not
        // critical here. No errors and no slides gives onWizardSubmitted.
        executeNextSlideCommand(sessionId, lastSlide, lastSlideResponses, WizardSessionAction.SUBMIT) { wizard: Wizard ->

            wizard.contextJSONObjectString?.let {
                output.get().onWizardContextReceived(it)
            }

            findError(wizard, false)?.let {
                output.get().onCurrentSlideValidationFailed(it)
            } ?: wizard.slides.firstOrNull()?.let {
                //First slide from query, then actions
                output.get().onNextSlideLoaded(it, wizard.actions)

            } ?: output.get().onWizardSubmitted(wizard.actions)
        }
    }

    override fun executePreSubmitAction(sessionId: String, slide: Slide,
                                        responses: LinkedHashMap<String, UserResponse>,
                                        question: Question, isWarningCritical: Boolean) {

        // With isWarningCritical true and errors [WARNING w], this reports
        // onWizardPreSubmitFailed(question, w). With only [INFO i], it succeeds carrying i's
        // message. With no errors, it succeeds with a null message.
        executeNextSlideCommand(sessionId, slide, responses, WizardSessionAction.PRESUBMIT) { wizard ->

            findError(wizard, isWarningCritical)?.let { error ->
                output.get().onWizardPreSubmitFailed(question, error)

            } ?: wizard.errors.filter {
                // Only the first INFO entry's message is passed on.
                it.level == SlideSubmitError.Level.INFO

            }.firstOrNull()?.let { info ->
                output.get().onWizardPreSubmitSucceeded(question, PreSubmitResult(info.message))

            } ?: output.get().onWizardPreSubmitSucceeded(question, PreSubmitResult(null))
        }
    }

    private fun findError(wizard: Wizard, isWarningCritical: Boolean): SlideSubmitError? {

        // Returns the first match in list order, so an earlier WARNING beats a later ERROR when
        // warnings are critical.
        return wizard.errors.firstOrNull {
            it.level == SlideSubmitError.Level.ERROR
                    || (isWarningCritical && it.level == SlideSubmitError.Level.WARNING)
        }
    }

    // Shared by submit and pre-submit, so network or parse failures of both reach
    // onNextSlideLoadingFailed.
    private fun executeNextSlideCommand(sessionId: String, lastSlide: Slide,
                                        responses: LinkedHashMap<String, UserResponse>,
                                        action: WizardSessionAction,
                                        onDone: (Wizard) -> Unit) {

        // Local-only responses are never sent. The rest keep the map's insertion order.
        val commandResponses = responses.values.filter { !it.isLocalOnly }
        val command = WizardNextSlideCommand(wizardParameters, sessionId, lastSlide.id, action, commandResponses)

        networkProvider.executeRequest(
                query = command.getQuery(),
                params = command.getParams(),
                parser = wizardParser::parse,
                onDone = { (wizard, icons) ->
                    iconCache.putAll(icons)
                    onDone.invoke(wizard)
                },
                onFailed = output.get()::onNextSlideLoadingFailed
        )
    }

    override fun executePostSubmitAction(sessionId: String,
                                         responses: LinkedHashMap<String, UserResponse>,
                                         resultListener: WizardPostSubmitUseCase.ResultListener) {

        // Without a use case, success is reported at once.
        if (postSubmitUseCase != null) {
            postSubmitUseCase.executeWith(sessionId, responses, resultListener)
        } else {
            resultListener.onSuccess()
        }
    }

    override fun closeWizardSession(sessionId: String) {
        // Closing sends no slide id. The parsed result is ignored, and only a failure is reported.
        val command = WizardNextSlideCommand(wizardParameters, sessionId, null, WizardSessionAction.CLOSE)
        // Positional arguments follow the order of the named calls above: query, params, a parser
        // and a completion that do nothing, then the failure callback.
        networkProvider.executeRequest<Unit>(command.getQuery(), command.getParams(),
                {}, {}, output.get()::onWizardSessionClosingFailed)
    }

}
