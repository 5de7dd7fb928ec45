/*
 * Reads and writes the SQLite table of the React Native community async-storage library directly,
 * so native code sees the same JWT that the JavaScript side stores. getCredential loads the JSON
 * saved under the token key, takes its token field and adds the "JWT " prefix. setCredential
 * removes that prefix and writes the same JSON shape back.
 */
package com.garnevel.reactnative.util.asyncstorage

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import com.garnevel.reactnative.util.optNullableString
import com.reactnativecommunity.asyncstorage.AsyncLocalStorageUtil
import com.reactnativecommunity.asyncstorage.ReactDatabaseSupplier
import org.json.JSONObject
import ru.quarevio.shared.network.credential.JwtCredential
import ru.quarevio.shared.network.credential.JwtCredentialType

class ReactNativeAsyncStorage(
    private val context: Context
) : AsyncStorage {

    private companion object {
        /** Значение для чтения из react native async storage */
        private const val STORAGE_JWT_TOKEN: String = "STORAGE_JWT_TOKEN"

        /** Таблица, в которой находятся значения из react native async storage */
        private const val TABLE_NAME: String = "catalystLocalStorage"
    }

    /**
     * Each call gets the writable handle from the library's singleton supplier, and that one
     * handle serves both reads and writes.
     */
    private fun getDatabase(): SQLiteDatabase {
        return ReactDatabaseSupplier.getInstance(context).writableDatabase
    }

    override fun get(key: String): String? {
        return AsyncLocalStorageUtil.getItemImpl(getDatabase(), key)
    }

    /**
     * Example: a stored {"token":"abc"} gives credential "JWT abc" of type CLIENT. A missing row
     * or a null token gives null, and text that is not valid JSON throws JSONException.
     */
    override suspend fun getCredential(): JwtCredential? {
        return get(STORAGE_JWT_TOKEN)
            ?.let { JSONObject(it) }
            ?.optNullableString(name = "token")
            ?.let { "JWT $it" }
            ?.let { JwtCredential(it, JwtCredentialType.CLIENT) }
    }

    override suspend fun setCredential(credential: JwtCredential) {
        // CONFLICT_REPLACE makes a later save replace the earlier row when the key collides,
        // instead of failing.
        getDatabase().insertWithOnConflict(
            TABLE_NAME,
            null,
            ContentValues().apply {
                put("key", STORAGE_JWT_TOKEN)
                put("value", credential.toJson())
            },
            SQLiteDatabase.CONFLICT_REPLACE
        )
    }

    /**
     * Removes the prefix that getCredential adds, so a save followed by a load keeps exactly one
     * "JWT " prefix. The type field is always the fixed text JWT.
     */
    private fun JwtCredential.toJson() = JSONObject()
        .put("token", this.token.removePrefix("JWT "))
        .put("type", "JWT")
        .toString()

}
