/*
 * Builds a network request whose params wrap the supplied map inside an input object, and parses
 * the reply by reading data, then uploadPrepFiles, then the uploaded array.
 */
package ru.quarevio.android.wizard.slide.photovalidation.domain

import org.json.JSONObject

private const val KEY_DATA = "data"
private const val KEY_METHOD_NAME = "uploadPrepFiles"
private const val KEY_UPLOADED = "uploaded"
private const val KEY_INPUT = "input"

internal class PhotoValidationCommand constructor(private val inputParams: Map<String, Any?>) {
    val query: String = "\$GQLID{a8f5a3abb973176d697c760025937a89}"

    val params: JSONObject = JSONObject().apply {
        put(KEY_INPUT, JSONObject().apply {
            inputParams.forEach { put(it.key, it.value) }
        })
    }

    class Parser {
        fun parse(root: JSONObject): Boolean {
            val dataArray = root
                    .getJSONObject(KEY_DATA)
                    .getJSONObject(KEY_METHOD_NAME)
                    .optJSONArray(KEY_UPLOADED)

            // A missing uploaded array counts as zero entries, so only a non-empty array yields
            // true.
            return (dataArray?.length() ?: 0) > 0
        }
    }
}
