/*
 * Static access to the user's token and the app's network settings for commands that are built
 * without injection (the auth-token commands). NetworkHelper sets it up, again after a restore.
 */
package ru.quarevio.android.network

import com.garnevel.reactnative.util.UserHelper
import ru.quarevio.shared.network.NetworkConfigurator

object NetworkConfig {

    private lateinit var userHelper: UserHelper

    private lateinit var networkConfigurator: NetworkConfigurator

    fun init(userHelper: UserHelper, networkConfigurator: NetworkConfigurator) {
        this.userHelper = userHelper
        this.networkConfigurator = networkConfigurator
    }

    fun getUserHelper(): UserHelper = userHelper

    fun getNetworkConfigurator(): NetworkConfigurator = networkConfigurator

    /**
     * The gateway with a trailing slash, e.g. https://api.service.example/warp/v2/.
     */
    fun getWarpUrl(): String = networkConfigurator.apiHost.trimEnd('/') + "/"
}
