/*
 * Maps known question kinds to their string identifiers.
 */
package ru.quarevio.android.wizard.objects

enum class KnownQuestions(val id: String) {
    PHOTO("oFiles"), ADDRESS("address"), ALLOCATION("alloc"), METRO("mmetro"), NAME("name"), PHONE("phone")
}
