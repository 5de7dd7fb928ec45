/*
 * Process-wide map from id to icon string with no eviction; unknown ids return null.
 */
package ru.quarevio.android.wizard.objects

object IconCache {
    private val icons = mutableMapOf<String, String>()

    operator fun set(id: String, value: String) {
        icons[id] = value
    }

    fun putAll(iconsMap: Map<String, String>) {
        icons.putAll(iconsMap)
    }

    operator fun get(id: String) = icons[id]
}
