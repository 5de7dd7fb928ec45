/*
 * Holds three integers: a start interval, an end interval and a time step.
 */
package ru.quarevio.android.wizard.timetable.question.data

class TimeSlotCustomization(
    val startInterval: Int,
    val endInterval: Int,
    val timeStep: Int
)
