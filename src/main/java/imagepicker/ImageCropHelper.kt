package imagepicker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import com.yalantis.ucrop.UCrop
import java.io.File

/**
 * Hands a picked or taken photo to the cropper, which answers the fragment with UCrop.REQUEST_CROP
 * and the cropped file, at most maxSize pixels on each side.
 */
object ImageCropHelper {

    fun startCrop(fragment: Fragment, uri: Uri, maxSize: Int) {
        val destination = Uri.fromFile(File(fragment.requireContext().cacheDir, "cropped_${System.currentTimeMillis()}.jpg"))
        UCrop.of(uri, destination).withMaxResultSize(maxSize, maxSize).start(fragment.requireContext(), fragment)
    }

    /** The result of an image picker: its data is the picked image. */
    fun startCrop(fragment: Fragment, resultCode: Int, data: Intent, maxSize: Int) {
        val uri = data.data
        if (resultCode == Activity.RESULT_OK && uri != null) startCrop(fragment, uri, maxSize)
    }
}
