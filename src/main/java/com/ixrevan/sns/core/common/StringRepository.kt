package com.ixrevan.sns.core.common

import android.content.Context
import androidx.annotation.StringRes

/**
 * The texts the SDK's screens show.
 */
class StringRepository(private val context: Context) {

    fun getString(@StringRes id: Int): CharSequence = context.getText(id)
}
