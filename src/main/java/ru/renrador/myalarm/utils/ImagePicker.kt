/*
 * Runs a fragment-based image pick and square crop flow with uCrop and turns the cropped result
 * into a Bitmap or File. The host checks onActivityResult codes with the is/was helpers and passes
 * a pick result to beginCrop, which resolves the image Uri and starts the crop screen writing to
 * croppedImage in the app cache; the crop result is then read back. The chosen Uri and camera flag
 * are kept in object fields between calls.
 */
package ru.renrador.myalarm.utils

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.content.res.AssetFileDescriptor
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.util.Log
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.yalantis.ucrop.UCrop
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import ru.renrador.myalarm.R

object ImagePicker {
    const val REQUEST_PICK = 7352
    val REQUEST_CROP = 69
    private const val TAG = "ImagePicker"
    private const val DEBUG_LOG = false
    private const val CROPPED_IMAGE_NAME = "croppedImage"
    private const val TEMP_IMAGE_NAME = "tempImage"

    private var isCamera = false
    private var selectedImage: Uri? = null

    fun isImagePickedSuccessfully(requestCode: Int, resultCode: Int): Boolean {
        return requestCode == REQUEST_PICK && resultCode == RESULT_OK
    }

    fun isImageCroppedSuccessfully(requestCode: Int, resultCode: Int): Boolean {
        return requestCode == REQUEST_CROP && resultCode == RESULT_OK
    }

    fun wasErrorWhileCropping(requestCode: Int, resultCode: Int, data: Intent): Boolean {
        val error = requestCode == REQUEST_CROP && resultCode == UCrop.RESULT_ERROR
        if (error) Log.w(TAG, "Was error while cropping.", UCrop.getError(data))
        return error
    }

    @JvmOverloads
    fun beginCrop(
            fragment: Fragment, resultCode: Int, imageReturnedIntent: Intent?,
            maxCroppedSize: Int = 0
    ) {
        val context = fragment.context
        val imageUri = getImageUri(context, resultCode, imageReturnedIntent) ?: return
        val cacheDir = context!!.cacheDir
        // The 1:1 ratio gives a square output, shown to the user under an oval dimmed overlay.
        var uCrop = UCrop.of(imageUri, Uri.fromFile(File(cacheDir, CROPPED_IMAGE_NAME)))
                .withAspectRatio(1f, 1f)
                .withOptions(createCropOptions(context))
        if (maxCroppedSize > 0) uCrop = uCrop.withMaxResultSize(maxCroppedSize, maxCroppedSize)
        uCrop.start(context, fragment)
    }

    private fun createCropOptions(context: Context): UCrop.Options {
        val options = UCrop.Options()
        options.setOvalDimmedLayer(true)
        options.setShowCropFrame(false)
        options.setShowCropGrid(false)
        options.setStatusBarColor(ContextCompat.getColor(context, R.color.colorPrimary))
        options.setToolbarColor(ContextCompat.getColor(context, R.color.colorPrimary))
        options.setActiveWidgetColor(ContextCompat.getColor(context, R.color.colorAccent))
        options.setToolbarTitle(context.getString(R.string.crop_activity_title))
        options.setToolbarWidgetColor(ContextCompat.getColor(context, R.color.black))
        return options
    }

    /**
     * With RESULT_OK, a missing intent, missing data or data equal to the temp file's Uri means a
     * camera shot into that temp file; otherwise the returned data Uri is used. With any other
     * result code the Uri from an earlier call is returned, or null if none was stored.
     */
    private fun getImageUri(context: Context?, resultCode: Int, imageReturnedIntent: Intent?): Uri? {
        val tempFile = getTempFile(context)
        if (resultCode == RESULT_OK) {
            isCamera = imageReturnedIntent == null || imageReturnedIntent.data == null || imageReturnedIntent.data == Uri.fromFile(tempFile)
            selectedImage = if (isCamera) Uri.fromFile(tempFile) else imageReturnedIntent!!.data
        }
        return selectedImage
    }

    /**
     * Decodes the crop output at full size; the resize options are reachable only through the
     * private overload.
     */
    fun getCroppedImage(context: Context, resultCode: Int, result: Intent): Bitmap? {
        return getCroppedImage(
                context,
                resultCode,
                result,
                ResizeType.NO_RESIZE,
                0
        )
    }

    private fun getCroppedImage(
            context: Context,
            resultCode: Int,
            result: Intent,
            resizeType: ResizeType,
            size: Int
    ): Bitmap? {
        if (resultCode == RESULT_OK) {
            val resultUri = UCrop.getOutput(result)
            if (resultUri != null) {
                return getImageResized(context, resultUri, resizeType, size)
            }
        }
        return null
    }

    /**
     * Wraps the output Uri's path, which is the cache file given to uCrop in beginCrop.
     */
    fun getCroppedImageFile(resultCode: Int, result: Intent): File? {
        if (resultCode == RESULT_OK) {
            val resultUri = UCrop.getOutput(result)
            if (resultUri != null) {
                return File(resultUri.path!!)
            }
        }
        return null
    }

    /**
     * getImageUri compares the returned Uri against this file, so a camera capture is recognised
     * only when written here.
     */
    fun getTempFile(context: Context?): File {
        val imageFile = File(context?.externalCacheDir, TEMP_IMAGE_NAME)
        imageFile.parentFile.mkdirs()
        return imageFile
    }

    private fun getImageResized(
        context: Context,
        selectedImageUri: Uri,
        resizeType: ResizeType,
        targetSize: Int
    ): Bitmap? {
        var bm: Bitmap? = null
        var fileDescriptor: AssetFileDescriptor?
        try {
            fileDescriptor = context.contentResolver.openAssetFileDescriptor(selectedImageUri, "r")
        } catch (e: FileNotFoundException) {
            Log.e(TAG, "Can't find file", e)
            fileDescriptor = null
        }

        // A missing file yields null instead of an exception.
        if (fileDescriptor != null) {
            var options: BitmapFactory.Options? = null
            // A bounds-only decode reads the size without pixels; for 4000x3000 with a target of
            // 1000 the ratios are 4 and 3, and inSampleSize becomes 3.
            if (ResizeType.MAX_SIZE == resizeType) {
                options = BitmapFactory.Options()
                options.inJustDecodeBounds = true
                BitmapFactory.decodeFileDescriptor(fileDescriptor.fileDescriptor, null, options)
                // Calculate ratios of height and width to requested height and width
                val heightRatio = options.outHeight / targetSize.toFloat()
                val widthRatio = options.outWidth / targetSize.toFloat()
                // Choose the smallest ratio as inSampleSize value
                val inSampleSize = Math.round(Math.min(widthRatio, heightRatio))
                options.inJustDecodeBounds = false
                options.inSampleSize = inSampleSize
            }
            // options stays null for FIXED_SIZE and NO_RESIZE, so those decode at full resolution;
            // FIXED_SIZE then scales to a targetSize square, ignoring aspect ratio.
            var tempBm = BitmapFactory.decodeFileDescriptor(fileDescriptor.fileDescriptor, null, options)
            if (ResizeType.FIXED_SIZE == resizeType) {
                tempBm = Bitmap.createScaledBitmap(tempBm, targetSize, targetSize, true)
            }
            bm = tempBm

            // The descriptor is closed only after decoding, and a close failure is only printed.
            try {
                fileDescriptor.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }

        return bm
    }

    enum class ResizeType {
        MAX_SIZE, FIXED_SIZE, NO_RESIZE
    }
}
