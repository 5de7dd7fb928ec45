/*
 * Options of startMonitor as JavaScript passes them, in milliseconds; zero or less selects the
 * module's defaults.
 */
package ru.quarevio.performance.rn

import expo.modules.kotlin.records.Field
import expo.modules.kotlin.records.Record

class FPSMonitorOptionsRecord : Record {
    @Field
    val countInterval: Double = 0.0

    @Field
    val reportInterval: Double = 0.0
}
