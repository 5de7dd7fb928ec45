/*
 * Supports a photo validation slide: it turns a content Uri into a user response, creates a JPEG
 * file in app storage, reads pixel size and EXIF rotation, and sends a photo for validation.
 * validatePhoto copies the Uri's bytes to a temp file. It then hands the command's query, params
 * and the file path to the network provider. The parser's Boolean result selects the success or
 * failure callback on the lazily fetched output.
 */
package ru.quarevio.android.wizard.slide.photovalidation.domain

import android.content.ContentResolver
import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import androidx.exifinterface.media.ExifInterface
import dagger.Lazy
import java.io.File
import java.io.FileNotFoundException
import javax.inject.Inject
import org.joda.time.DateTime
import ru.quarevio.android.wizard.listeners.WizardExceptionLogger
import ru.quarevio.android.wizard.listeners.WizardNetworkProvider
import ru.quarevio.android.wizard.objects.Question
import ru.quarevio.android.wizard.objects.SelectedAnswer
import ru.quarevio.android.wizard.objects.UserResponse
import ru.quarevio.android.wizard.objects.WizardParameters
import ru.quarevio.android.wizard.objects.utils.WizardDateFormat
import ru.quarevio.android.wizard.slide.basephoto.domain.BasePhotoSlideInteractor

internal class PhotoValidationSlideInteractor @Inject constructor(
    private val output: Lazy<PhotoValidationSlideInteractorOutput>,
    private val contentResolver: ContentResolver,
    private val context: Context,
    private val networkProvider: WizardNetworkProvider,
    private val exceptionLogger: WizardExceptionLogger?,
    private val wizardParameters: WizardParameters
) : BasePhotoSlideInteractor<PhotoValidationSlideInteractorOutput>(output, contentResolver),
        PhotoValidationSlideInteractorInput {

    override fun getUserResponseForUploadedPhotoUri(uri: Uri?, question: Question): UserResponse? {
        return uri?.let {
            // The answer stores the Uri's string form as its text, and a null Uri gives no
            // response at all.
            val response = SelectedAnswer(text = it.toString())
            UserResponse(question.id, arrayListOf(response), true)
        }
    }

    override fun getFileForInternalUsage(): Uri? {
        return createFile()?.let { Uri.fromFile(it) }
    }

    override fun getPhotoSize(uri: Uri): Pair<Int, Int> {
        val input = try {
            contentResolver.openInputStream(uri)

        } catch (e: FileNotFoundException) {
            // A Uri that cannot be opened yields (-1, -1) instead of throwing.
            return Pair(-1, -1)
        }

        val options = BitmapFactory.Options()
        // Only the header is decoded, which fills outWidth and outHeight without allocating pixel
        // memory.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeStream(input, null, options)

        input?.close()
        return Pair(options.outWidth, options.outHeight)
    }

    override fun calculateResizeDimensions(uri: Uri, destHeight: Int): Pair<Int, Int> {
        val orientation = getExifRotation(uri)
        val size = getPhotoSize(uri)
        // Ratio is height over width, so a 4000x3000 photo gives 0.75; with destHeight 1500 an
        // unrotated photo gets width 2000, while a 90-degree one gets 1125.
        val ratio = size.second.toDouble() / size.first

        // A photo rotated by 90 or 270 degrees has its sides swapped
        var newWidth = if (orientation == 0 || orientation == 180) {
            destHeight / ratio
        } else {
            destHeight * ratio
        }

        return Pair(newWidth.toInt(), destHeight)
    }

    override fun getExifRotation(uri: Uri): Int {
        return try {
            // Rotation stays 0 for every other orientation value, including flips and a missing
            // tag, and also when the stream is null.
            var rotation = 0

            contentResolver.openInputStream(uri)?.use {
                val exif = ExifInterface(it)
                when (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> rotation = 90
                    ExifInterface.ORIENTATION_ROTATE_180 -> rotation = 180
                    ExifInterface.ORIENTATION_ROTATE_270 -> rotation = 270
                }
            }
            rotation

        } catch (e: Exception) {
            // Any failure opening or parsing the stream is logged if a logger exists and is then
            // reported as no rotation.
            exceptionLogger?.logException(e)
            0
        }
    }

    override fun validatePhoto(slideId: String, uri: Uri) {
        val tempFilePath = convertUriToTempFilePath(uri)

        if (tempFilePath != null) {
            // A new command is built on each call from the wizard's photo validation parameters.
            val command = PhotoValidationCommand(wizardParameters.photoValidationParameters)

            networkProvider.executeRequestWithFile(
                    command.query,
                    command.params,
                    slideId,
                    tempFilePath,
                    PhotoValidationCommand.Parser()::parse,
                    { isSuccess ->
                        if (isSuccess) {
                            // A reply that parses as false still reaches the failure callback, as
                            // an IllegalStateException, while transport errors go straight to
                            // onPhotoValidationFailed.
                            output.get().onPhotoValidationSuccess()
                        } else {
                            output.get().onPhotoValidationFailed(IllegalStateException("Photo validation failed"))
                        }
                    },
                    output.get()::onPhotoValidationFailed
            )

        } else {
            // A null path means the Uri could not be opened, so no request is sent.
            output.get().onPhotoValidationFailed(IllegalStateException("Failed to create temp file for uri $uri."))
        }
    }

    private fun convertUriToTempFilePath(uri: Uri): String? {
        (try { contentResolver.openInputStream(uri) } catch (e: FileNotFoundException) { null })?.let {
            // The copy goes to the default temp directory with a temp_ prefix and a .jpg suffix.
            File.createTempFile("temp_", ".jpg")?.let { tempFile ->
                val fileOutputStream = tempFile.outputStream()
                var len: Int
                val buf = ByteArray(1024)

                // read returns -1 at end of stream, which ends the loop, and the buffer moves 1024
                // bytes at a time.
                while (it.read(buf).also { len = it } > 0) {
                    fileOutputStream.write(buf, 0, len)
                }
                it.close()
                fileOutputStream.close()

                return tempFile.absolutePath
            }
        }
        return null
    }

    private fun createFile(): File? {
        // The timestamp serves as the name prefix, and createTempFile adds random characters so
        // repeated calls do not collide.
        val timeStamp = DateTime.now().toString(WizardDateFormat.IMG_FORMAT.formatter)
        // The app's external Pictures directory is used when external storage is mounted,
        // otherwise the internal cache; a null directory gives a null file.
        val externalDir = if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()) {
            context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
        } else {
            context.cacheDir
        }

        return if (externalDir != null) {
            File.createTempFile(timeStamp, ".jpg", externalDir)
        } else null
    }
}
