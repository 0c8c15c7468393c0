package ru.renrador.myalarm.ui.user_profile

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract

/**
 * Takes a photo into the given file; a successful result carries that file's uri as its data, so
 * the caller can crop it.
 */
class CustomTakePicture : ActivityResultContract<Uri, ActivityResult>() {
    private companion object {
        var output: Uri? = null
    }

    override fun createIntent(context: Context, input: Uri): Intent {
        output = input
        return Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, input)
    }

    override fun parseResult(resultCode: Int, intent: Intent?): ActivityResult =
        ActivityResult(resultCode, if (resultCode == Activity.RESULT_OK) Intent().setData(output) else null)
}
