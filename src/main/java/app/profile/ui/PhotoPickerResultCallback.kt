/*
 * Receives photo results for EditUserFragment, branching on kind. Kind 0 treats the result as a
 * picked Uri, wraps it as the data of an empty Intent and starts cropping with 1080 as the last
 * argument. Any other kind treats the result as a Bitmap and starts cropping with a null Intent
 * and 0, without passing the bitmap itself.
 */
package app.profile.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.util.Log
import androidx.activity.result.ActivityResultCallback
import app.media.CropLauncher
import ru.renrador.myalarm.ui.user_profile.EditUserFragment

class PhotoPickerResultCallback(val owner: EditUserFragment, val kind: Int) : ActivityResultCallback<Any?> {
    override fun onActivityResult(uri: Any?) {
        when (kind) {
            0 -> {
                val value = uri as Uri?
                if (value != null) {
                    Log.d("PhotoPicker", "Selected URI: $value")
                    val intent = Intent().apply {
                        data = value
                    }
                    CropLauncher.startCrop(owner, Activity.RESULT_OK, intent, 1080)
                } else {
                    Log.d("PhotoPicker", "No media selected")
                }
            }
            else -> {
                val value = uri as Bitmap?
                if (value != null) {
                    CropLauncher.startCrop(owner, Activity.RESULT_OK, null, 0)
                }
            }
        }
    }
}
