package com.ixrevan.sns.core.presentation

import androidx.appcompat.app.AppCompatActivity
import com.ixrevan.sns.core.ServiceLocator
import com.ixrevan.sns.core.common.SNSSession

/**
 * Base of the SDK's screens and of the activities that host its fragments: the intent carries the [SNSSession]
 * under [ARGS_SESSION], from which the screen's [serviceLocator] is made.
 */
open class BaseActivity : AppCompatActivity() {

    val serviceLocator: ServiceLocator by lazy {
        ServiceLocator(applicationContext, intent.getParcelableExtra<SNSSession>(ARGS_SESSION)!!)
    }

    companion object {
        const val ARGS_SESSION = "ARGS_SESSION"
    }
}
