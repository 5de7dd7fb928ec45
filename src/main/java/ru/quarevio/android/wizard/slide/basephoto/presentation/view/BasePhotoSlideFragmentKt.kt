/*
 * Request codes that BasePhotoSlideFragment uses to match returning activity and permission
 * results.
 */
package ru.quarevio.android.wizard.slide.basephoto.presentation.view

internal const val REQUEST_GALLERY = 456
internal const val REQUEST_CAMERA = 345
internal const val REQUEST_WRITE_EXTERNAL_STORAGE_PERMISSION = 199
