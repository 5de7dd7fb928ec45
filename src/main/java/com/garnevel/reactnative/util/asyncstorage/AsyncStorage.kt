/*
 * Contract for reading stored string values and for saving or loading a JWT credential.
 */
package com.garnevel.reactnative.util.asyncstorage

import ru.quarevio.shared.network.credential.JwtCredential

interface AsyncStorage {

    suspend fun setCredential(credential: JwtCredential)

    suspend fun getCredential(): JwtCredential?

    fun get(key: String): String?

}
