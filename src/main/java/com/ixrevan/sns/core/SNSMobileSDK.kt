package com.ixrevan.sns.core

import android.content.res.Resources
import android.widget.TextView
import com.ixrevan.sns.core.common.StringRepository

/**
 * Entry of the SDK's shared helpers.
 */
object SNSMobileSDK {

    /**
     * Shows in [view] the repository's text of the string resource named like the view's id, when there is one.
     */
    fun findAndUpdateResources(view: TextView, stringRepository: StringRepository) {
        val resources = view.resources
        val name = try { resources.getResourceEntryName(view.id) } catch (e: Resources.NotFoundException) { return }
        val id = resources.getIdentifier(name, "string", view.context.packageName)
        if (id != 0) {
            view.text = stringRepository.getString(id)
        }
    }
}
