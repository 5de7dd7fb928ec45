package ru.quarevio.android.network.objects

import org.json.JSONArray
import org.json.JSONException

/**
 * Исключение, неободимое при получении errors в теле ответа
 */
class NetworkErrorResponseException(errors: JSONArray) : JSONException("Errors: $errors")
