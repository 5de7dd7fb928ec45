package ru.quarevio.android.wizard.util

import java.text.SimpleDateFormat
import java.util.Calendar

import ru.quarevio.android.utils.resources.ResourceProvider
import ru.quarevio.android.wizard.R

private const val TIME_PATTERN = "HH:mm"

class TimeSlotsGenerator(private val resourceProvider: ResourceProvider) {

    /**
     * Each interval spans step hours. For example, start 9, end 12 and step 1 give "09:00-10:00",
     * "10:00-11:00" and "11:00-12:00". The loop stops once the steps have covered the span up to
     * the end, so the last interval may pass the end, and start equal to end gives an empty list.
     */
    fun createIntervals(start: Int, end: Int, step: Int): List<String> {
        val generatedIntervals = ArrayList<String>()
        val formatter = SimpleDateFormat(TIME_PATTERN)
        val alias = Calendar.getInstance()
        // 24 means midnight, which the calendar reports as hour 0
        val lastHour: Int = if (end == 24) 0 else end

        alias.set(Calendar.HOUR_OF_DAY, start)
        alias.set(Calendar.MINUTE, 0)
        alias.set(Calendar.SECOND, 0)
        var remaining = (lastHour - alias.get(Calendar.HOUR_OF_DAY) + 24) % 24

        while (remaining > 0) {
            val from = formatter.format(alias.time)
            alias.add(Calendar.HOUR, step)
            remaining -= step
            val to = formatter.format(alias.time)

            generatedIntervals.add("$from-$to")
        }
        return generatedIntervals
    }

    fun createTimeSlots(
        generatedIntervals: List<String>,
        selectedItems: List<Int>,
        slotStep: Int
    ): String {
        if (selectedItems.isEmpty() || generatedIntervals.isEmpty())
            return ""

        // Groups consecutive selected indexes into runs
        var listTemp = mutableListOf<Int>()
        val timeSlotsBundle = selectedItems
            .sorted()
            .map {
                // An index joins the current run when it is the last one plus slotStep. Each run
                // object repeats once per member, and distinct keeps one copy. With step 1,
                // selection [3, 0, 1] gives runs [0, 1] and [3], so intervals 0–1 and 3–3 are
                // formatted and joined with ", ".
                if ((listTemp.lastOrNull() ?: it) + slotStep == it) {
                    listTemp.add(it)
                } else {
                    listTemp = mutableListOf(it)
                }
                listTemp
            }
            .distinct()

        return timeSlotsBundle
            .map {
                val firstIndex = it.first()
                val lastIndex = it.last()
                val from = generatedIntervals[firstIndex].split("-").first()
                val to = generatedIntervals[lastIndex].split("-").last()
                resourceProvider.getString(R.string.time_slot_template, from, to)
            }
            .joinToString()
    }
}
