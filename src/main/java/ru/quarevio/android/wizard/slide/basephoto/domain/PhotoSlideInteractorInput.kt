/*
 * Operations a photo slide presenter needs from its interactor: the storage permission decision
 * for an activity, and a fresh image Uri that is null when none can be created.
 */
package ru.quarevio.android.wizard.slide.basephoto.domain

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import ru.quarevio.android.wizard.slide.base.domain.SlideInteractorInput
import ru.quarevio.android.wizard.slide.basephoto.data.FileStoragePermissionStatus

interface PhotoSlideInteractorInput : SlideInteractorInput {
    fun getFileStoragePermissionStatus(activity: FragmentActivity): FileStoragePermissionStatus

    fun generateCameraPhotoUri(): Uri?
}
