/*
 * Sets up NetworkConfig, the network layer's static settings, when the app component is built
 * and again when a wizard is restored after the process was killed.
 */
package com.garnevel.reactnative.util.network

import com.garnevel.reactnative.inject.level.AppLevel
import com.garnevel.reactnative.util.UserHelper
import javax.inject.Inject
import ru.quarevio.android.network.NetworkConfig

@AppLevel
class NetworkHelper @Inject constructor(
    private val userHelper: UserHelper,
    private val networkConfigurator: NetworkConfigurator,
) {

    init {
        restore()
    }

    fun restore() {
        NetworkConfig.init(userHelper, networkConfigurator)
    }
}
