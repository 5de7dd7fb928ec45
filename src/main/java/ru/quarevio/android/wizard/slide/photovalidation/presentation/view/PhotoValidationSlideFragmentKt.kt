/*
 * Holds the crop aspect ratio and the success animation timings used by the photo validation
 * fragment.
 */
package ru.quarevio.android.wizard.slide.photovalidation.presentation.view

const val PHOTO_CROP_WIDTH_ASPECT_RATIO = 3f
const val PHOTO_CROP_HEIGHT_ASPECT_RATIO = 4f
const val VALIDATION_SUCCESS_ANIM_DURATION = 400L
const val VALIDATION_SUCCESS_ANIM_OFFSET = 2 * 300L
