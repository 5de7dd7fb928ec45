/*
 * Where the push sender is; NetworkConfigurator provides it from AsyncStorage.
 */
package com.garnevel.reactnative.util.network.serverconfig

interface ServerConfigProvider {
    val pushSenderHost: String
}
