/*
 * Builds the time table question screen's graph: the view, question and optional click listener
 * passed to the constructor are handed out as they are, and the presenter is bound as both the
 * view output and the adapter's click listener. Because the module has constructor parameters,
 * Dagger cannot create it, so an instance must be supplied when the component is built. Slot
 * bounds and step come from the question's customization settings.
 */
package ru.quarevio.android.wizard.timetable.question.inject

import dagger.Binds
import dagger.Module
import dagger.Provides
import ru.quarevio.android.utils.resources.ResourceProvider
import ru.quarevio.android.wizard.inject.level.SuggestLevel
import ru.quarevio.android.wizard.listeners.OnTimeTableQuestionClickListener
import ru.quarevio.android.wizard.objects.Question
import ru.quarevio.android.wizard.objects.Setting
import ru.quarevio.android.wizard.timetable.question.data.TimeSlotCustomization
import ru.quarevio.android.wizard.timetable.question.presentation.TimeTableQuestionPresenter
import ru.quarevio.android.wizard.timetable.question.presentation.TimeTableQuestionViewInput
import ru.quarevio.android.wizard.timetable.question.presentation.TimeTableQuestionViewOutput
import ru.quarevio.android.wizard.timetable.question.presentation.view.TimeTableRecyclerAdapter
import ru.quarevio.android.wizard.util.TimeSlotsGenerator

@Module(includes = [TimeTableQuestionModule.Declarations::class])
class TimeTableQuestionModule constructor(
    private val viewInput: TimeTableQuestionViewInput,
    private val question: Question,
    private val listener: OnTimeTableQuestionClickListener?
) {

    @Module
    interface Declarations {

        /**
         * The adapter gets the presenter as its listener, so taps on list rows reach the
         * presenter's onItemClicked and onEditTimesClicked.
         */
        @Binds
        @SuggestLevel
        fun bindTimeTableClickListener(listener: TimeTableQuestionPresenter): TimeTableRecyclerAdapter.OnTimeTableClickListener

        @Binds
        @SuggestLevel
        fun bindViewOutput(viewOutput: TimeTableQuestionPresenter): TimeTableQuestionViewOutput
    }

    @Provides
    @SuggestLevel
    fun provideViewInput(): TimeTableQuestionViewInput {
        return viewInput
    }

    @Provides
    @SuggestLevel
    fun provideQuestion(): Question {
        return question
    }

    @Provides
    @SuggestLevel
    fun provideTimeTableAdapter(
        listener: TimeTableRecyclerAdapter.OnTimeTableClickListener
    ): TimeTableRecyclerAdapter {
        return TimeTableRecyclerAdapter(listener)
    }

    @Provides
    @SuggestLevel
    fun provideOnTimeTableQuestionClickListener(): OnTimeTableQuestionClickListener? {
        return listener
    }

    @Provides
    @SuggestLevel
    fun provideTimeSlotsGenerator(resourceProvider: ResourceProvider): TimeSlotsGenerator {
        return TimeSlotsGenerator(resourceProvider)
    }

    @Provides
    @SuggestLevel
    fun provideTimeSlotCustomization(): TimeSlotCustomization {
        // A missing setting, or one without a value, falls back to 0 for MIN and MAX and to 1 for
        // INTERVAL; a value that is not an integer string makes toInt throw. For example MIN "9",
        // MAX "18" and no INTERVAL give TimeSlotCustomization(9, 18, 1).
        val customization = question.customization
        val min = customization.getFirstSettingOfType(Setting.Type.MIN)?.value?.toInt() ?: 0
        val max = customization.getFirstSettingOfType(Setting.Type.MAX)?.value?.toInt() ?: 0
        val interval = customization.getFirstSettingOfType(Setting.Type.INTERVAL)?.value?.toInt() ?: 1
        return TimeSlotCustomization(
            min,
            max,
            interval
        )
    }
}
