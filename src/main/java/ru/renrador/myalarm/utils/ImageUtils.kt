/*
 * Builds image URI strings for drawable resources and fills the {platform} and {size} placeholders
 * of remote image URLs.
 */
package ru.renrador.myalarm.utils

import android.net.Uri
import java.io.File
import ru.renrador.myalarm.R

object ImageUtils {
    var MAX_IMAGE_SIZE: Int = 1080

    fun getImageFromResources(drawableId: Int): String {
        val appName: File = File(Uri.parse("res:///" + R.drawable.ic_armed).toString())
        val uri: Uri = Uri.parse("res:///" + drawableId)
        return uri.toString()
    }

    /**
     * Always sets {platform} to android and {size} to 240x240; the overload takes any size string.
     */
    fun getImageUrl(url: String): String {
        val holder = url.replace("{platform}", "android")

        return holder.replace("{size}","240x240")
    }

    fun getImageUrl(url: String, size: String): String {
        val holder = url.replace("{platform}", "android")

        return holder.replace("{size}",size)
    }
}
