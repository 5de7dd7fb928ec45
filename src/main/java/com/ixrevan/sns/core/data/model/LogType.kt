package com.ixrevan.sns.core.data.model

/**
 * Level of a log entry sent to the server.
 */
enum class LogType {
    Warn,
    Error
}
