/*
 * Outcomes of the storage write-permission check, chosen by the photo slide interactor.
 */
package ru.quarevio.android.wizard.slide.basephoto.data

enum class FileStoragePermissionStatus {
    GRANTED,
    REQUEST_WITH_SYSTEM_DIALOG,
    REQUEST_WITH_CUSTOM_DIALOG
}
