/*
 * Stand-in for the uCrop image cropper (com.github.yalantis:ucrop is not served here): it takes the
 * picked image, cuts the centre to the requested aspect ratio, scales it down to the requested
 * maximum size and writes it as a JPEG to the
 * destination, without a cropping screen, then answers the caller as uCrop does.
 */
package com.yalantis.ucrop

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Packs the source and destination URIs, the size limit, the aspect ratio and the option bundle
 * into an intent, and starts UCropActivity for a result under REQUEST_CROP; callers then read that
 * result with getOutput and getError. uCrop opens an interactive crop screen at this point, but
 * the activity here crops the centre and scales the image without showing anything.
 */
class UCrop private constructor(private val source: Uri, private val destination: Uri) {
    private var maxWidth = 0
    private var maxHeight = 0
    private var aspectX = 0f
    private var aspectY = 0f

    /** The screen's look (colours, frame, title); the stand-in shows no screen, so it only keeps it. */
    class Options {
        val optionBundle = Bundle()
        fun setOvalDimmedLayer(value: Boolean) = optionBundle.putBoolean("OvalDimmedLayer", value)
        fun setShowCropFrame(value: Boolean) = optionBundle.putBoolean("ShowCropFrame", value)
        fun setShowCropGrid(value: Boolean) = optionBundle.putBoolean("ShowCropGrid", value)
        fun setStatusBarColor(color: Int) = optionBundle.putInt("StatusBarColor", color)
        fun setToolbarColor(color: Int) = optionBundle.putInt("ToolbarColor", color)
        fun setActiveWidgetColor(color: Int) = optionBundle.putInt("UcropColorControlsWidgetActive", color)
        fun setToolbarTitle(text: String?) = optionBundle.putString("UcropToolbarTitleText", text)
        fun setToolbarWidgetColor(color: Int) = optionBundle.putInt("UcropToolbarWidgetColor", color)
        fun setCircleDimmedLayer(value: Boolean) = optionBundle.putBoolean("CircleDimmedLayer", value)
        fun setStatusBarLight(value: Boolean) = optionBundle.putBoolean("StatusBarLight", value)
        fun setActiveControlsWidgetColor(color: Int) = optionBundle.putInt("UcropColorControlsWidgetActive", color)
    }

    private var options = Options()

    fun withAspectRatio(x: Float, y: Float) = apply {
        aspectX = x
        aspectY = y
    }

    fun withOptions(options: Options) = apply { this.options = options }

    fun withMaxResultSize(width: Int, height: Int) = apply {
        maxWidth = width
        maxHeight = height
    }

    fun start(context: Context, fragment: Fragment) {
        fragment.startActivityForResult(
            Intent(context, UCropActivity::class.java)
                .putExtra(EXTRA_INPUT_URI, source)
                .putExtra(EXTRA_OUTPUT_URI, destination)
                .putExtra(EXTRA_MAX_WIDTH, maxWidth)
                .putExtra(EXTRA_MAX_HEIGHT, maxHeight)
                .putExtra(EXTRA_ASPECT_RATIO_X, aspectX)
                .putExtra(EXTRA_ASPECT_RATIO_Y, aspectY)
                .putExtras(options.optionBundle),
            REQUEST_CROP
        )
    }

    companion object {
        const val REQUEST_CROP = 69
        const val RESULT_ERROR = 96
        const val EXTRA_INPUT_URI = "com.yalantis.ucrop.InputUri"
        const val EXTRA_OUTPUT_URI = "com.yalantis.ucrop.OutputUri"
        const val EXTRA_ERROR = "com.yalantis.ucrop.Error"
        const val EXTRA_MAX_WIDTH = "com.yalantis.ucrop.MaxSizeX"
        const val EXTRA_MAX_HEIGHT = "com.yalantis.ucrop.MaxSizeY"
        const val EXTRA_ASPECT_RATIO_X = "com.yalantis.ucrop.AspectRatioX"
        const val EXTRA_ASPECT_RATIO_Y = "com.yalantis.ucrop.AspectRatioY"

        @JvmStatic
        fun of(source: Uri, destination: Uri) = UCrop(source, destination)

        @JvmStatic
        fun getOutput(intent: Intent): Uri? = intent.getParcelableExtra(EXTRA_OUTPUT_URI)

        @JvmStatic
        fun getError(intent: Intent): Throwable? = intent.getSerializableExtra(EXTRA_ERROR) as Throwable?
    }
}

/** Scales the image and answers at once; it shows nothing. */
class UCropActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val input = intent.getParcelableExtra<Uri>(UCrop.EXTRA_INPUT_URI)!!
        val output = intent.getParcelableExtra<Uri>(UCrop.EXTRA_OUTPUT_URI)!!
        try {
            var bitmap = contentResolver.openInputStream(input)!!.use { BitmapFactory.decodeStream(it) }
                ?: throw IllegalArgumentException("Not an image: $input")
            val aspectX = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_X, 0f)
            val aspectY = intent.getFloatExtra(UCrop.EXTRA_ASPECT_RATIO_Y, 0f)
            if (aspectX > 0f && aspectY > 0f) {
                val width = minOf(bitmap.width.toFloat(), bitmap.height * aspectX / aspectY).toInt()
                val height = minOf(bitmap.height.toFloat(), bitmap.width * aspectY / aspectX).toInt()
                bitmap = Bitmap.createBitmap(bitmap, (bitmap.width - width) / 2, (bitmap.height - height) / 2, width, height)
            }
            val maxWidth = intent.getIntExtra(UCrop.EXTRA_MAX_WIDTH, 0)
            val maxHeight = intent.getIntExtra(UCrop.EXTRA_MAX_HEIGHT, 0)
            if (maxWidth > 0 && maxHeight > 0 && (bitmap.width > maxWidth || bitmap.height > maxHeight)) {
                val scale = minOf(maxWidth.toFloat() / bitmap.width, maxHeight.toFloat() / bitmap.height)
                bitmap = Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).toInt(), (bitmap.height * scale).toInt(), true)
            }
            contentResolver.openOutputStream(output)!!.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            // Only the output URI is returned here, while uCrop also puts the crop's aspect ratio,
            // size and offset in the result.
            setResult(RESULT_OK, Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, output))
        } catch (e: Exception) {
            setResult(UCrop.RESULT_ERROR, Intent().putExtra(UCrop.EXTRA_ERROR, e))
        }
        finish()
    }
}
