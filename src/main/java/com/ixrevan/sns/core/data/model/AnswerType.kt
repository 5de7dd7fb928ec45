package com.ixrevan.sns.core.data.model

import com.google.gson.annotations.SerializedName

/**
 * The server's verdict on a check.
 */
enum class AnswerType {
    @SerializedName("GREEN") Green,
    @SerializedName("RED") Red
}
