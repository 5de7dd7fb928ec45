/*
 * Exposes the host Application's token and background-location hooks to JavaScript as an Expo
 * module. Every exported function goes through withApplicationConfigurator, so a missing React
 * context or an Application without ApplicationConfiguratorHost turns each call into a no-op.
 */
package ru.quarevio.bo.rn.applicationconfigurator

import android.app.Application
import android.util.Log
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition

private const val TAG = "RNBoAppConfigurator"

class RNBoApplicationConfiguratorModule : Module() {

    // Runs the block only if the Application implements ApplicationConfiguratorHost
    private fun withApplicationConfigurator(
        block: (ApplicationConfiguratorHost) -> Unit
    ) {
        try {
            // With no React context yet, the block is skipped.
            val applicationContext = appContext.reactContext?.applicationContext ?: return
            if (applicationContext !is Application) return
            (applicationContext as? ApplicationConfiguratorHost)?.let(block)
        } catch (e: Exception) {
            // Exceptions thrown by the host methods are caught here too, so they are logged and
            // never reach JavaScript.
            Log.w(TAG, "Failed to access ApplicationConfigurator host", e)
        }
    }

    override fun definition() = ModuleDefinition {
        Name("RNBoApplicationConfiguratorModule")

        Function("setAuthorizationToken") { token: String? ->
            withApplicationConfigurator { it.setAuthorizationToken(token) }
        }

        Function("obtainAuthorizationToken") {
            // Stays null when no host is found, so JavaScript gets null both for "no token" and
            // for "no host".
            var result: String? = null
            withApplicationConfigurator { result = it.obtainAuthorizationToken() }
            result
        }

        Function("tokenProlongationFailed") {
            withApplicationConfigurator { it.tokenProlongationFailed() }
        }

        Function("setBackgroundLocationEnabled") { isEnabled: Boolean ->
            withApplicationConfigurator { it.setBackgroundLocationEnabled(isEnabled) }
        }
    }
}
