/*
 * Provides extension helpers for views, text, org.json values and collections. ViewGroup helpers
 * walk only the direct children, by index. The JSON helpers either throw JSONException or skip
 * elements that are null or not objects.
 */
@file:JvmName("ExtensionsKt")

package ru.quarevio.android.utils

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.text.Editable
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.annotation.LayoutRes

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import ru.quarevio.android.utils.listeners.DebouncedOnClickListener
import ru.quarevio.android.utils.listeners.SimpleTextWatcher

/**
 * Default interval for setDebouncedOnClickListener.
 */
private const val MIN_DELAY_MS = 500L

/**
 * A no-break space forbids a line break between this text and whatever is appended right after it.
 */
fun String.appendNonBreakingSpace(): String = "$this\u00A0"

fun View.setVisibility(visible: Boolean) {
    // GONE, not INVISIBLE, so a hidden view takes no layout space.
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun TextView.addTextChangedListener(listener: (String) -> Unit) {
    // Each call registers a new watcher and returns no handle to remove it; a null Editable
    // reaches the listener as an empty string.
    addTextChangedListener(object : SimpleTextWatcher {
        override fun afterTextChanged(s: Editable?) {
            listener.invoke(s?.toString() ?: "")
        }
    })
}

/**
 * With filterNulls, any entry that Checker.isNullOrEmpty accepts is dropped; otherwise every entry
 * is kept in order.
 */
@Throws(JSONException::class)
fun JSONArray.toStringArray(filterNulls: Boolean = true): List<String> = if (filterNulls) {
    (0 until length())
        .map { getString(it).takeIf { string -> !Checker.isNullOrEmpty(string) } }
        .filterNotNull()
} else {
    (0 until length()).map { getString(it) }
}

inline fun <T> ViewGroup.map(transform: (View) -> T): List<T> = (0 until childCount)
    .map { transform(getChildAt(it)) }

inline fun <T> ViewGroup.forEach(action: (View) -> T) {
    (0 until childCount).forEach { action(getChildAt(it)) }
}

inline fun ViewGroup.filter(predicate: (View) -> Boolean): List<View> = (0 until childCount)
    .map { getChildAt(it) }
    .filter(predicate)

inline fun <reified T : View> ViewGroup.filterIsInstance(): List<T> = (0 until childCount)
    .map { getChildAt(it) }
    .filterIsInstance<T>()

/**
 * The sequence makes the search lazy, so children after the first match are never fetched.
 */
inline fun ViewGroup.firstOrNull(predicate: (View) -> Boolean): View? = (0 until childCount)
    .asSequence()
    .map { getChildAt(it) }
    .firstOrNull(predicate)

/**
 * org.json's isNull is true both for a missing key and for an explicit JSON null.
 */
fun JSONObject.isNullValueForKey(name: String): Boolean = isNull(name)

/**
 * A missing or null key yields fallback; anything else goes through getString.
 */
fun JSONObject.optNullableString(name: String, fallback: String? = null): String? =
        if (isNullValueForKey(name)) fallback else getString(name)

@Throws(JSONException::class)
fun JSONObject.getNonNullString(name: String): String =
        if (isNullValueForKey(name)) throw JSONException("$name field value is null") else getString(name)


/**
 * getJSONObject throws if any element is not an object, so one bad element fails the whole call.
 */
@Throws(JSONException::class)
inline fun <T> JSONArray.map(transform: (JSONObject) -> T): List<T> = (0 until length())
    .map { transform(getJSONObject(it)) }

@Throws(JSONException::class)
inline fun <T> JSONArray.forEach(action: (JSONObject) -> T) = (0 until length())
    .forEach { action(getJSONObject(it)) }

@Throws(JSONException::class)
inline fun <T> JSONArray.forEachIndexed(action: (index: Int, JSONObject) -> T) = (0 until length())
    .forEach { position -> action(position, getJSONObject(position)) }

/**
 * Unlike map, elements that are not objects are skipped, and so are results that transform maps to
 * null.
 */
inline fun <T : Any> JSONArray.mapNotNull(transform: (JSONObject) -> T?): List<T> = (0 until length())
    .mapNotNull { optJSONObject(it)?.let(transform) }

fun <T> MutableList<T>.removeElementsIf(predicate: (element: T) -> Boolean): Boolean {
    var removed = false
    iterator().also {
        // Removal goes through the iterator, so the list can shrink during the walk without
        // breaking it.
        while (it.hasNext()) if (predicate(it.next())) {
            it.remove()
            removed = true
        }
    }
    // True if at least one element was removed.
    return removed
}

fun <T> Set<T>.getOrNull(index: Int): T? {
    forEachIndexed { setIndex: Int, t: T ->
        if (setIndex == index) {
            // This return exits getOrNull from inside the inline lambda, so the walk stops at
            // index; the cost is linear, and the order is that of the set's iterator.
            return t
        }
    }
    return null
}

fun <T> Set<T>.get(index: Int): T {
    // A negative index, or one at or past size, ends here.
    return getOrNull(index)
            ?: throw IndexOutOfBoundsException("Index $index is out of set bounds, size - $size")
}

/**
 * Only end is clamped: "abc".substringSafe(1, 5) gives "bc".
 */
fun String.substringSafe(start: Int, end: Int = length): String = if (length > end) {
    substring(start, end)
} else {
    substring(start)
}

fun String.formatAsPhone(): String = formatPhone(this)

/**
 * Вспомогательная функция, позволяющая забыть о [LayoutInflater].
 * @param [res] Идентификатор разметки.
 * @param [attachToRoot] Присоединять ли разметку к корневой.
 */
fun ViewGroup.inflate(
    @LayoutRes res: Int,
    attachToRoot: Boolean = false,
): View = LayoutInflater.from(context).inflate(res, this, attachToRoot)

/**
 * A null receiver gives null; Base64.decode throws on malformed input, and decodeByteArray returns
 * null when the bytes are not an image.
 */
fun String?.toBitmap(): Bitmap? = this?.let { base64 ->
    Base64.decode(base64, Base64.DEFAULT)
        .let { bitmapData ->
            BitmapFactory.decodeByteArray(bitmapData, 0, bitmapData.size)
        }
}

fun <T> MutableList<T>.setAll(list: List<T>) {
    clear()
    addAll(list)
}

fun <T : View> T.setDebouncedOnClickListener(
        minimalIntervalInMilliseconds: Long = MIN_DELAY_MS,
        onDebounceClick: (View?) -> Unit
) {
    // setOnClickListener replaces any listener already set on the view.
    setOnClickListener(DebouncedOnClickListener(minimalIntervalInMilliseconds, onDebounceClick))
}

/**
 * Order is ignored: [1, 2] equals [2, 1]; a null other gives false.
 */
fun <T> Collection<T>.contentEquals(other: Collection<T>?): Boolean =
        other != null && this.size == other.size && this.containsAll(other)

fun Boolean.toInt(): Int = if (this) 1 else 0
