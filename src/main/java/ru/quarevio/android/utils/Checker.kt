package ru.quarevio.android.utils

/**
 * Null-or-empty checks for strings and collections, and a test for HTML markup in a string.
 */
object Checker {

    private val HTML_TAG = Regex("</?[a-zA-Z][a-zA-Z0-9]*(\\s[^<>]*)?/?>|&#?\\w+;")

    @JvmStatic
    fun isNullOrEmpty(string: CharSequence?): Boolean = string.isNullOrEmpty()

    @JvmStatic
    fun isNullOrEmpty(collection: Collection<*>?): Boolean = collection.isNullOrEmpty()

    /**
     * True when the string holds a tag such as "<b>" or "</p>", or an entity such as "&nbsp;".
     */
    @JvmStatic
    fun isHtml(string: String?): Boolean = string != null && HTML_TAG.containsMatchIn(string)
}
