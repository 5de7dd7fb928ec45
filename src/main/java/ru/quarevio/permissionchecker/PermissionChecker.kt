package ru.quarevio.permissionchecker

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import java.lang.ref.WeakReference

/**
 * Checks a runtime permission against Android's permission state and, when it is missing, asks
 * for it on the activity in front. The answer goes to the callback: granted, denied, or disabled
 * permanently when Android will no longer show the request.
 */
class PermissionChecker(private val application: Application) {

    private var resumedActivity: WeakReference<Activity>? = null
    private var requestCount = 0

    init {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                resumedActivity = WeakReference(activity)
            }

            override fun onActivityPaused(activity: Activity) {
                if (resumedActivity?.get() === activity) resumedActivity = null
            }

            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) = Unit
            override fun onActivityStarted(activity: Activity) = Unit
            override fun onActivityStopped(activity: Activity) = Unit
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
            override fun onActivityDestroyed(activity: Activity) = Unit
        })
    }

    fun checkPermission(permission: String, callback: PermissionCheckerCallback) {
        if (ContextCompat.checkSelfPermission(application, permission) == PackageManager.PERMISSION_GRANTED) {
            callback.onPermissionGranted(permission)
            return
        }
        // Without an activity in front nothing can be asked, which counts as a refusal.
        val activity = resumedActivity?.get() as? ComponentActivity
            ?: return callback.onPermissionDenied(permission)
        val key = "permission_checker_${requestCount++}"
        var launcher: androidx.activity.result.ActivityResultLauncher<String>? = null
        launcher = activity.activityResultRegistry.register(key, ActivityResultContracts.RequestPermission()) { granted ->
            launcher?.unregister()
            when {
                granted -> callback.onPermissionGranted(permission)
                // No rationale after a refusal means "don't ask again" was chosen.
                ActivityCompat.shouldShowRequestPermissionRationale(activity, permission) ->
                    callback.onPermissionDenied(permission)
                else -> callback.onPermissionDisabledPermanently(permission)
            }
        }
        launcher.launch(permission)
    }

    fun openPermissionSettingsScreen() {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .setData(Uri.fromParts("package", application.packageName, null))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        application.startActivity(intent)
    }
}
