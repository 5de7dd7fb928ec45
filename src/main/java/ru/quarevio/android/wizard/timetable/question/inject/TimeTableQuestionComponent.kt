/*
 * Dagger component that injects the time table question view, taking its own bindings from
 * TimeTableQuestionModule and everything else from WizardComponent.
 */
package ru.quarevio.android.wizard.timetable.question.inject

import dagger.Component
import ru.quarevio.android.wizard.inject.WizardComponent
import ru.quarevio.android.wizard.inject.level.SuggestLevel
import ru.quarevio.android.wizard.timetable.question.presentation.view.WizardTimeTableQuestionView

@SuggestLevel
@Component(modules = [TimeTableQuestionModule::class], dependencies = [WizardComponent::class])
interface TimeTableQuestionComponent {
    fun inject(view: WizardTimeTableQuestionView)
}
