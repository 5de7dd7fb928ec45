/*
 * Tracks which activities exist, by their class's toString, so that LauncherActivity can tell
 * whether MainActivity is already there.
 */
package com.garnevel.reactnative.util.foreground

import android.app.Activity
import android.app.Application
import android.os.Bundle
import com.garnevel.reactnative.inject.level.AppLevel
import javax.inject.Inject

@AppLevel
class ForegroundStateProvider @Inject constructor(
    private val launchedActivities: MutableSet<String>,
) : Application.ActivityLifecycleCallbacks {

    /**
     * The per-name count exists because launchedActivities is a set. With two MainActivity
     * instances alive, destroying one must not drop the name.
     */
    private val instanceCounts = mutableMapOf<String, Int>()

    /**
     * The argument must match Class.toString, which has the form "class " followed by the fully
     * qualified class name.
     */
    fun hasCreatedActivity(activityName: String): Boolean = activityName in launchedActivities

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        val name = activity.javaClass.toString()
        instanceCounts[name] = (instanceCounts[name] ?: 0) + 1
        launchedActivities.add(name)
    }

    override fun onActivityDestroyed(activity: Activity) {
        val name = activity.javaClass.toString()
        // Trace: a count of 2 drops to 1 on destroy and the name stays; a count of 1 drops to 0
        // and both entries are removed. A destroy with no recorded create starts from 1, giving 0,
        // so it only removes the name.
        val remaining = (instanceCounts[name] ?: 1) - 1
        if (remaining > 0) {
            instanceCounts[name] = remaining
        } else {
            instanceCounts.remove(name)
            launchedActivities.remove(name)
        }
    }

    /**
     * Only creation and destruction change the counts; the other lifecycle callbacks are ignored.
     */
    override fun onActivityStarted(activity: Activity) = Unit

    override fun onActivityResumed(activity: Activity) = Unit

    override fun onActivityPaused(activity: Activity) = Unit

    override fun onActivityStopped(activity: Activity) = Unit

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) = Unit
}
