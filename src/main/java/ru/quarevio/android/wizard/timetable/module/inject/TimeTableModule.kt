/*
 * Supplies the Dagger bindings for the time-table screen. The view, router and context passed in
 * by the caller are handed out as they are, while the adapter, holder factory and slot generator
 * are built here. The nested Declarations module binds TimeTablePresenter as both the view output
 * and the adapter listener. As a result, the holder factory reports clicks to the same presenter
 * that the view talks to.
 */
package ru.quarevio.android.wizard.timetable.module.inject

import dagger.Binds
import dagger.Module
import dagger.Provides
import ru.quarevio.android.utils.resources.ResourceProvider
import ru.quarevio.android.wizard.inject.level.SuggestLevel
import ru.quarevio.android.wizard.timetable.module.data.TimeTableContext
import ru.quarevio.android.wizard.timetable.module.presentation.TimeTablePresenter
import ru.quarevio.android.wizard.timetable.module.presentation.TimeTableRouter
import ru.quarevio.android.wizard.timetable.module.presentation.TimeTableViewInput
import ru.quarevio.android.wizard.timetable.module.presentation.TimeTableViewOutput
import ru.quarevio.android.wizard.timetable.module.presentation.view.TimeTableAdapter
import ru.quarevio.android.wizard.timetable.module.presentation.view.TimeTableHolderFactory
import ru.quarevio.android.wizard.util.TimeSlotsGenerator

@Module(includes = [TimeTableModule.Declarations::class])
internal class TimeTableModule(private val viewInput: TimeTableViewInput,
                      private val router: TimeTableRouter,
                      private val timeTableContext: TimeTableContext) {

    @Provides
    @SuggestLevel
    fun provideViewInput(): TimeTableViewInput {
        return viewInput
    }

    @Provides
    @SuggestLevel
    fun provideRouter(): TimeTableRouter {
        return router
    }

    @Provides
    @SuggestLevel
    fun provideTimeTableContext(): TimeTableContext {
        return timeTableContext
    }

    @Provides
    @SuggestLevel
    fun provideHoldersFactory(listener: TimeTableAdapter.TimeTableAdapterListener): TimeTableHolderFactory {
        return TimeTableHolderFactory(listener)
    }

    @Provides
    @SuggestLevel
    fun provideTimeTableAdapter(factory: TimeTableHolderFactory): TimeTableAdapter {
        return TimeTableAdapter(factory)
    }

    @Provides
    @SuggestLevel
    fun provideTimeSlotsGenerator(resourceProvider: ResourceProvider): TimeSlotsGenerator {
        return TimeSlotsGenerator(resourceProvider)
    }

    @Module
    interface Declarations {

        @Binds
        @SuggestLevel
        fun bindViewOutput(viewOutput: TimeTablePresenter): TimeTableViewOutput

        @Binds
        @SuggestLevel
        fun bindTimeAdapterListener(listener: TimeTablePresenter): TimeTableAdapter.TimeTableAdapterListener
    }
}
