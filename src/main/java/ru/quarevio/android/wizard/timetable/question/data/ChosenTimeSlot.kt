/*
 * Pairs an answer id with a mutable list of integers, empty unless given.
 */
package ru.quarevio.android.wizard.timetable.question.data

class ChosenTimeSlot(
    val answerId: String,
    val chosenItems: MutableList<Int> = mutableListOf()
)
