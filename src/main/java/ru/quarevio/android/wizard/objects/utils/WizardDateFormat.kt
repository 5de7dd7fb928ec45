/*
 * Pairs each date use in the wizard with a Joda-Time pattern string.
 */
package ru.quarevio.android.wizard.objects.utils

import org.joda.time.format.DateTimeFormat
import org.joda.time.format.DateTimeFormatter

/**
 * Форматы дат, используемые в визарде
 */
enum class WizardDateFormat constructor(private val format: String) {

    IMG_FORMAT("yyyyMMdd_HHmmss"),
    DATE_ONLY("dd.MM.yyyy"),
    CALENDAR_DATE("yyyy-MM-dd"),
    MINUTE_AND_SECONDS("mm:ss");

    /**
     * The getter builds a new formatter from the pattern on every read rather than storing one.
     */
    val formatter: DateTimeFormatter
        get()=DateTimeFormat.forPattern(format)


}
