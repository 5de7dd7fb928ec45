/*
 * What the shared network layer needs to know about the app: its identity, sent in the request
 * headers, and the hosts it talks to.
 */
package ru.quarevio.shared.network

import ru.quarevio.shared.core.AppPlatform
import ru.quarevio.shared.core.AppType

interface NetworkConfigurator {
    val appName: AppType
    val appPlatform: AppPlatform
    val appVersion: String
    val appVersionCode: Int
    val platformVersion: String
    val cityId: String?
    val uuid: String?
    /**
     * The gateway: GraphQL requests go to it and the auth-token calls below it.
     */
    val apiHost: String
    val pushSenderHost: String
}
