/*
 * Launches the UCrop editor for a picked or captured image, producing a square crop saved as
 * croppedImage in the app cache. startCrop takes the source from the returned intent, or from the
 * fixed tempImage file in the external cache when the intent has no usable data, and keeps it in
 * the shared imageUri. The crop result is delivered back to the given fragment.
 */
package app.media

import android.app.Activity.RESULT_OK
import android.content.Intent
import android.net.Uri
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.yalantis.ucrop.UCrop
import java.io.File
import ru.renrador.myalarm.R

object CropLauncher {
    /**
     * Kept between calls: when resultCode is not RESULT_OK the previous image is cropped again,
     * and if none was ever stored startCrop returns without launching.
     */
    var imageUri: Uri? = null

    fun startCrop(fragment: Fragment,
                  resultCode: Int,
                  data: Intent?,
                  WH: Int) {
        val context = fragment.context
        val file = File(context?.externalCacheDir, "tempImage")
        file.parentFile?.mkdirs()

        if (resultCode == RESULT_OK) {
            // A gallery pick usually returns its own Uri in data.data, while a camera capture
            // written to tempImage returns no data or that same file, so tempImage is used.
            val realUri = if (data?.data != null && data.data != Uri.fromFile(file)) {
                data.data
            } else {
                Uri.fromFile(file)
            }
            imageUri = realUri
        }
        if (imageUri == null) return

        val destinationFile = Uri.fromFile(File(context!!.cacheDir, "croppedImage"))
        var cropOptions = UCrop.of(imageUri!!, destinationFile)
            .withAspectRatio(1f, 1f)
        val cropOptions1 = UCrop.Options()
            .apply {
                setCircleDimmedLayer(true)
                setShowCropFrame(false)
                setShowCropGrid(false)
                setStatusBarLight(true)
                setToolbarColor(ContextCompat.getColor(context, R.color.colorPrimaryDark))
                setActiveControlsWidgetColor(ContextCompat.getColor(context, R.color.colorPrimary))
                setToolbarTitle(context.getString(R.string.text_crop_image))
                setToolbarWidgetColor(ContextCompat.getColor(context, R.color.colorPrimaryDarkText))
            }
        cropOptions = cropOptions.withOptions(cropOptions1)
        // WH of 0 or less leaves the output size unlimited; WH = 512 caps the result at 512x512.
        if (WH > 0) cropOptions = cropOptions.withMaxResultSize(WH, WH)

        cropOptions.start(context, fragment)
    }
}
