package com.ixrevan.sns.core.data.model

import com.google.gson.annotations.SerializedName

/**
 * Side of an identity document.
 */
enum class IdentitySide {
    @SerializedName("FRONT_SIDE") Front,
    @SerializedName("BACK_SIDE") Back
}
