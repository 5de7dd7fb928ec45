package ru.quarevio.android.network.objects

import org.json.JSONException

/**
 * Исключение, возникающее в случае невалидных данных в ответе на запрос
 */
class InvalidResponseDataException(message: String) : JSONException(message)
