// Stand-in for uCrop (com.yalantis:ucrop), whose AndroidX build is not served: the members the
// wizard's photo validation slide calls. UCropActivity crops the source image to the requested
// aspect ratio around its centre, writes it as JPEG to the destination and returns it as uCrop
// would; the options only carry the colours and title of uCrop's own screen.
package com.yalantis.ucrop

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import java.io.File

/**
 * UCrop packs the source, destination and aspect ratio into an intent for UCropActivity, which
 * here shows no screen and crops at once, unlike uCrop, where the user adjusts the crop before
 * confirming.
 */
class UCrop private constructor(private val source: Uri, private val destination: Uri) {

    private val extras = Bundle()

    fun withAspectRatio(x: Float, y: Float): UCrop = apply {
        extras.putFloat(EXTRA_ASPECT_RATIO_X, x)
        extras.putFloat(EXTRA_ASPECT_RATIO_Y, y)
    }

    fun withOptions(options: Options): UCrop = apply { extras.putAll(options.bundle) }

    fun start(context: Context, fragment: Fragment) {
        val intent = Intent(context, UCropActivity::class.java)
            .putExtras(extras)
            .putExtra(EXTRA_INPUT_URI, source)
            .putExtra(EXTRA_OUTPUT_URI, destination)
        fragment.startActivityForResult(intent, REQUEST_CROP)
    }

    class Options {
        val bundle = Bundle()

        fun setToolbarColor(color: Int) = bundle.putInt("$PREFIX.ToolbarColor", color)
        fun setToolbarWidgetColor(color: Int) = bundle.putInt("$PREFIX.UcropToolbarWidgetColor", color)
        fun setActiveWidgetColor(color: Int) = bundle.putInt("$PREFIX.UcropColorControlsWidgetActive", color)
        fun setStatusBarColor(color: Int) = bundle.putInt("$PREFIX.StatusBarColor", color)
        fun setToolbarTitle(title: String?) = bundle.putString("$PREFIX.UcropToolbarTitleText", title)
    }

    companion object {
        const val REQUEST_CROP = 69
        const val RESULT_ERROR = 96
        private const val PREFIX = "com.yalantis.ucrop"
        const val EXTRA_INPUT_URI = "$PREFIX.InputUri"
        const val EXTRA_OUTPUT_URI = "$PREFIX.OutputUri"
        const val EXTRA_ERROR = "$PREFIX.Error"
        const val EXTRA_ASPECT_RATIO_X = "$PREFIX.AspectRatioX"
        const val EXTRA_ASPECT_RATIO_Y = "$PREFIX.AspectRatioY"

        @JvmStatic
        fun of(source: Uri, destination: Uri) = UCrop(source, destination)

        @JvmStatic
        fun getOutput(intent: Intent): Uri? = intent.getParcelableExtra(EXTRA_OUTPUT_URI)

        @JvmStatic
        fun getError(result: Intent): Throwable? = result.getSerializableExtra(EXTRA_ERROR) as? Throwable
    }
}

class UCropActivity : Activity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val input: Uri? = intent.getParcelableExtra(UCrop.EXTRA_INPUT_URI)
        val output: Uri? = intent.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI)
        try {
            val source = contentResolver.openInputStream(input!!).use { BitmapFactory.decodeStream(it) }
                ?: throw IllegalArgumentException("Cannot decode $input")
            val ratioX = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f)
            val ratioY = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f)
            var width = source.width
            var height = source.height
            if (ratioX > 0 && ratioY > 0) {
                // A 1000x600 source at 1:1 gives 1000 > 600, so width becomes 600 and the fixed
                // centre crop starts at x 200.
                if (width * ratioY > height * ratioX) width = (height * ratioX / ratioY).toInt()
                else height = (width * ratioY / ratioX).toInt()
            }
            val cropped = Bitmap.createBitmap(source, (source.width - width) / 2, (source.height - height) / 2, width, height)
            // As uCrop, which writes the destination (a file Uri) by its path.
            File(output!!.path!!).outputStream().use { cropped.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            // uCrop's result also carries the crop's aspect ratio, output size and offsets; this
            // stub returns only the output Uri.
            setResult(RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output))
        } catch (e: Exception) {
            setResult(UCrop.RESULT_ERROR, Intent().putExtra(UCrop.EXTRA_ERROR, e))
        }
        finish()
    }
}
