package imagepicker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import app.media.CropLauncher

/**
 * The edit screen's name for the app's cropper, CropLauncher: a picked or taken photo is cropped
 * square, at most maxSize pixels on each side, and the fragment gets UCrop.REQUEST_CROP.
 */
object ImageCropHelper {

    fun startCrop(fragment: Fragment, uri: Uri, maxSize: Int) =
        CropLauncher.startCrop(fragment, Activity.RESULT_OK, Intent().setData(uri), maxSize)

    /** The result of an image picker: its data is the picked image. */
    fun startCrop(fragment: Fragment, resultCode: Int, data: Intent, maxSize: Int) =
        CropLauncher.startCrop(fragment, resultCode, data, maxSize)
}
