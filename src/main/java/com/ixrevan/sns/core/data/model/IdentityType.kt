package com.ixrevan.sns.core.data.model

/**
 * A type of identity document (PASSPORT, ID_CARD, DRIVERS, ...).
 */
data class IdentityType(val value: String) {

    fun isPassport() = value == "PASSPORT"

    fun isIDCard() = value == "ID_CARD"

    fun isDrivers() = value == "DRIVERS"
}
