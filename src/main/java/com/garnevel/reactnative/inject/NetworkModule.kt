/*
 * Network bindings: the HTTP client and the AsyncStorage that JavaScript shares with the native
 * side (settings and the JWT).
 */
package com.garnevel.reactnative.inject

import android.app.Application
import com.garnevel.reactnative.inject.level.AppLevel
import com.garnevel.reactnative.util.asyncstorage.AsyncStorage
import com.garnevel.reactnative.util.asyncstorage.ReactNativeAsyncStorage
import com.garnevel.reactnative.util.network.NetworkConfigurator
import com.garnevel.reactnative.util.network.serverconfig.ServerConfigProvider
import dagger.Module
import dagger.Provides
import okhttp3.OkHttpClient

@Module
class NetworkModule(private val application: Application) {

    @Provides
    @AppLevel
    fun provideAsyncStorage(): AsyncStorage = ReactNativeAsyncStorage(application)

    @Provides
    @AppLevel
    fun provideOkHttpClient(): OkHttpClient = OkHttpClient()

    @Provides
    fun provideServerConfigProvider(networkConfigurator: NetworkConfigurator): ServerConfigProvider = networkConfigurator
}
