@file:JvmName("BaseWarpGraphQlCommandKt")

package ru.quarevio.android.network.commands.graphql.base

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
