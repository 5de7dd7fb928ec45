package ru.quarevio.android.wizard.views

/**
 * A date part is separated by either a hyphen or a dot.
 */
private const val DATE_DIVIDERS = "[-.]"
private const val FORMAT_DEFAULT = "YYY-MM-DD"

private const val YEAR_REGEX = "[Yy]+"
private const val MONTH_REGEX = "[Mm]+"
private const val DAY_REGEX = "[Dd]+"
