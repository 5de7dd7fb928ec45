package com.ixrevan.sns.liveness3d.presentation.model

import android.os.Parcelable
import com.facetec.zoom.sdk.ZoomCustomization
import kotlinx.parcelize.Parcelize

/**
 * How a host wants the ZoOm screen; [apply] copies it into ZoOm's customization.
 */
@Parcelize
data class SNSLivenessCustomization(
    val showPreEnrollmentScreen: Boolean = false
) : Parcelable {

    fun apply(customization: ZoomCustomization) {
        customization.showPreEnrollmentScreen = showPreEnrollmentScreen
    }

    companion object {
        fun create() = SNSLivenessCustomization()
    }
}
