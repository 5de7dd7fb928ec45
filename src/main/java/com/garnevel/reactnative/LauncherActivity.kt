/*
 * Entry activity that hands launches on to MainActivity. A bare launcher tap with no data URI,
 * once MainActivity has already been created, just finishes. Every other launch copies the
 * incoming intent's action, data, flags, extras and categories into a new MainActivity intent and
 * then finishes.
 */
package com.garnevel.reactnative

import android.content.Intent
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

class LauncherActivity : AppCompatActivity() {
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)

		// Deep links carry data, so they are always forwarded even when MainActivity already
		// exists.
		if (intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intent.data == null
			&& MainApplication.component.foregroundStateProvider.hasCreatedActivity(MainActivity::class.java.toString())
		) {
			finish()
			return
		}

		val intent = Intent(this, MainActivity::class.java).apply {
			action = this@LauncherActivity.intent.action
			data = this@LauncherActivity.intent.data
			flags = this@LauncherActivity.intent.flags
			this@LauncherActivity.intent.extras?.let { extras ->
				putExtras(extras)
			}
			// Every original category except LAUNCHER is copied onto the forwarded intent.
			this@LauncherActivity.intent.categories?.filterNot { it == Intent.CATEGORY_LAUNCHER }?.forEach { category ->
				addCategory(category)
			}
		}

		startActivity(intent)
		finish()
	}
}
