/*
 * The user's JWT as JavaScript and the native side share it: kept in AsyncStorage, so both read
 * the same value. A credential expired here is no longer handed out until a new one is stored.
 * Also holds the city of the wizard JavaScript opened last.
 */
package com.garnevel.reactnative.util

import com.garnevel.reactnative.inject.level.AppLevel
import com.garnevel.reactnative.util.asyncstorage.AsyncStorage
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import ru.quarevio.shared.network.credential.JwtCredential

@AppLevel
class UserHelper @Inject constructor(private val asyncStorage: AsyncStorage) {

    var localCityId: String = ""

    @Volatile
    private var expiredToken: String? = null

    /**
     * The stored credential, or null when none is stored or it has been expired.
     */
    fun obtainCredential(): JwtCredential? = storedCredential()?.takeIf { it.token != expiredToken }

    fun updateCredential(credential: JwtCredential) {
        runBlocking { asyncStorage.setCredential(credential) }
        expiredToken = null
    }

    /**
     * Expires [credential], or the held one when null. A credential that has been replaced since
     * [credential] was read stays valid.
     */
    fun expireCredential(credential: JwtCredential?) {
        val current = obtainCredential() ?: return
        if (credential == null || credential.token == current.token) {
            expiredToken = current.token
        }
    }

    /**
     * With [onlyValid] false an expired token is returned too.
     */
    fun getToken(onlyValid: Boolean): String? =
        if (onlyValid) obtainCredential()?.token else storedCredential()?.token

    private fun storedCredential(): JwtCredential? = runBlocking { asyncStorage.getCredential() }
}
