/*
 * Gives photo slides two platform services. The first decides whether write access to external
 * storage is held, or which kind of request to show for it. The second reserves a new MediaStore
 * image entry for the camera to write into. The class is abstract and generic over the output type
 * so concrete slide interactors can extend it, while the presenter reaches it only through
 * PhotoSlideInteractorInput. The presenter makes the permission check first and asks for a Uri
 * only once access is granted.
 */
package ru.quarevio.android.wizard.slide.basephoto.domain

import android.Manifest
import android.content.ContentResolver
import android.content.ContentValues
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.provider.MediaStore
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import dagger.Lazy
import org.joda.time.DateTime
import ru.quarevio.android.wizard.objects.utils.WizardDateFormat
import ru.quarevio.android.wizard.slide.base.domain.BaseSlideInteractor
import ru.quarevio.android.wizard.slide.basephoto.data.FileStoragePermissionStatus
import ru.quarevio.android.wizard.slide.basephoto.data.FileStoragePermissionStatus.GRANTED
import ru.quarevio.android.wizard.slide.basephoto.data.FileStoragePermissionStatus.REQUEST_WITH_CUSTOM_DIALOG
import ru.quarevio.android.wizard.slide.basephoto.data.FileStoragePermissionStatus.REQUEST_WITH_SYSTEM_DIALOG

abstract class BasePhotoSlideInteractor<Output : PhotoSlideInteractorOutput>(
    output: Lazy<Output>,
    private val contentResolver: ContentResolver
) : BaseSlideInteractor<Output>(output), PhotoSlideInteractorInput {

    override fun getFileStoragePermissionStatus(activity: FragmentActivity): FileStoragePermissionStatus {
        return when {
            // Below API 23 permissions are granted at install time, so there is no runtime check
            // to make.
            Build.VERSION.SDK_INT < Build.VERSION_CODES.M -> GRANTED
            ContextCompat.checkSelfPermission(
                activity,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            ) != PackageManager.PERMISSION_GRANTED -> {

                // A rationale is due when the user has denied before without choosing not to be
                // asked again. Otherwise, including the very first request, the plain system
                // prompt is used.
                if (ActivityCompat.shouldShowRequestPermissionRationale(
                        activity,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                ) {
                    REQUEST_WITH_CUSTOM_DIALOG
                } else {
                    REQUEST_WITH_SYSTEM_DIALOG
                }
            }
            else -> {
                GRANTED
            }
        }
    }

    /**
     * Inserts an image row titled with the current time and returns its content Uri for the camera
     * to fill. The result is null when the provider refuses the insert, which the presenter
     * reports as an unavailable camera.
     */
    override fun generateCameraPhotoUri(): Uri? = contentResolver
        .insert(
            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
            ContentValues().apply {
                put(
                    MediaStore.Images.Media.TITLE,
                    DateTime.now().toString(WizardDateFormat.IMG_FORMAT.formatter)
                )
            }
        )
}
