/*
 * Marks wizard actions so that any implementation can be written to a Parcel.
 */
package ru.quarevio.android.wizard.objects

import android.os.Parcelable

interface Action: Parcelable
