/*
 * Callbacks through which the calendar module reports that a day was selected or deselected.
 */
package ru.quarevio.android.viper.views.calendar

import org.joda.time.DateTime

import ru.quarevio.android.viper.views.base.ModuleOutput

interface CalendarModuleOutput : ModuleOutput {

    fun onDateSelected(day: DateTime)

    fun onDateDeselected(day: DateTime)

}
