/*
 * Dagger component at the suggest level that builds the time-table graph from TimeTableModule and
 * WizardComponent's bindings, then injects it into TimeTableFragment.
 */
package ru.quarevio.android.wizard.timetable.module.inject

import dagger.Component
import ru.quarevio.android.wizard.inject.WizardComponent
import ru.quarevio.android.wizard.inject.level.SuggestLevel
import ru.quarevio.android.wizard.timetable.module.presentation.view.TimeTableFragment

@Component(dependencies = [WizardComponent::class], modules = [TimeTableModule::class])
@SuggestLevel
internal interface TimeTableComponent {
    fun inject(fragment: TimeTableFragment)
}
