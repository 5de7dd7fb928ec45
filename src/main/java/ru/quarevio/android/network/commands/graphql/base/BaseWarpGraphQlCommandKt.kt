@file:JvmName("BaseWarpGraphQlCommandKt")

package ru.quarevio.android.network.commands.graphql.base

import org.json.JSONObject
import ru.quarevio.android.network.NetworkConfig
import ru.quarevio.android.network.commands.NetworkCommand

/**
 * Header names private to this file; the first two match those of the auth token commands.
 */
private const val KEY_AUTHORIZATION = "Authorization"

private const val KEY_CONSUMER = "x-warp-consumer"

private const val KEY_UI_APP = "x-warp-ui-app"

private const val KEY_UI_VERSION = "x-warp-ui-ver"

private const val KEY_UID = "x-warp-uid"

private const val KEY_UI_TYPE = "x-warp-ui-type"

private const val KEY_GITY = "x-warp-gity"

private const val CONSUMER_MOBILE = "MOBILE"

/**
 * A GraphQL request to the gateway: posted as {query, variables} with the stored JWT and the
 * app's identity headers.
 */
abstract class BaseWarpGraphQlCommand<T> : NetworkCommand<T> {

    abstract fun getQuery(): String

    /**
     * The variables as JSON text.
     */
    abstract fun getVariables(): String

    override fun getAuthErrorBehavior(): NetworkCommand.AuthErrorBehavior = NetworkCommand.AuthErrorBehavior.DEFAULT

    override val link: String get() = NetworkConfig.getNetworkConfigurator().apiHost

    override val type: NetworkCommand.RequestType get() = NetworkCommand.RequestType.POST

    /**
     * Read on each request, so a token or version stored since the last one is used.
     */
    override val headers: List<Pair<String, String>>
        get() {
            val configurator = NetworkConfig.getNetworkConfigurator()
            return listOfNotNull(
                NetworkConfig.getUserHelper().getToken(true)?.let { KEY_AUTHORIZATION to it },
                KEY_CONSUMER to CONSUMER_MOBILE,
                KEY_UI_APP to configurator.appName.name,
                KEY_UI_VERSION to configurator.appVersion,
                configurator.uuid?.let { KEY_UID to it },
                KEY_UI_TYPE to configurator.appPlatform.name,
                configurator.cityId?.let { KEY_GITY to it },
            )
        }

    override val body: String
        get() = JSONObject().put("query", getQuery()).put("variables", JSONObject(getVariables())).toString()
}
