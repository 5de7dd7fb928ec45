package com.ixrevan.sns.liveness3d.data.model

import com.ixrevan.sns.liveness3d.presentation.model.SNSLivenessCustomization

/**
 * A ZoOm session ready to start, with the look it starts with.
 */
data class SNSLivenessSession(val customization: SNSLivenessCustomization)
