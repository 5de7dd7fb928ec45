/*
 * Supplies the shared network layer with this Android app's identity and endpoint settings. Type,
 * platform and build code are fixed, while the version and hosts are read from AsyncStorage on
 * every access, so a newly stored value is used on the next read.
 */
package com.garnevel.reactnative.util.network

import android.os.Build
import com.garnevel.reactnative.inject.level.AppLevel
import com.garnevel.reactnative.util.asyncstorage.AsyncStorage
import com.garnevel.reactnative.util.network.serverconfig.ServerConfigProvider
import javax.inject.Inject
import ru.quarevio.shared.core.AppPlatform
import ru.quarevio.shared.core.AppType
import ru.quarevio.shared.network.NetworkConfigurator as INetworkConfigurator

@AppLevel
class NetworkConfigurator @Inject constructor(private val asyncStorage: AsyncStorage) : INetworkConfigurator, ServerConfigProvider {
    override val appName: AppType
        get() = AppType.RN_MOB_BO
    override val appPlatform: AppPlatform
        get() = AppPlatform.ANDROID
    /**
     * A null from storage selects the built-in default here and in each host below.
     */
    override val appVersion: String
        get() = asyncStorage.get("appVersion") ?: "1.150.0"
    override val appVersionCode: Int
        get() = 261040638
    override val platformVersion: String
        get() = Build.VERSION.RELEASE
    override val cityId: String?
        get() = null
    override val uuid: String?
        get() = null
    override val apiHost: String
        get() = asyncStorage.get("GATE_ENDPOINT") ?: "https://api.service.example/warp/v2"
    /**
     * Not overridden from the shared interface, so only callers holding this concrete type can
     * read it.
     */
    val mboApiV2: String
        get() = asyncStorage.get("MBO_API_V2") ?: "https://api.service.example/mobile/backoffice/v2/"
    override val pushSenderHost: String
        get() = asyncStorage.get("PUSH_SENDER_API") ?: "https://api.service.example/api/pushsender"
}
