/*
 * Shows one camera tile: the constructor inflates the camera layout, wires the control button to a
 * ClickDispatcher with code 3 and a TouchPressAnimator on the touch container, then calls bind
 * with forceRefresh true for the first paint. Later updates call bind with fresh CameraObj data,
 * and wasOnline carries the last online flag between those calls.
 */
package ru.renrador.myalarm.ui.main.objects

import alarmui.ObjectDataCallback
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.gif.GifOptions
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.Downsampler
import app.ui.listeners.ClickDispatcher
import objectview.TouchPressAnimator
import com.bumptech.glide.request.RequestOptions
import ru.renrador.myalarm.R
import ru.renrador.myalarm.network.input.CameraObj

class CameraView(
    context: Context?,
    val camera: CameraObj,
    val clickListener: ObjectDataCallback,
) : ConstraintLayout(context!!) {
    companion object {
        const val VIEW_TYPE = 0
    }

    val photo: ImageView
    val badge: ImageView
    val name: TextView
    /**
     * Online flag from the previous bind. It is only updated for cameras with a tariff, so without
     * one it stays false and offline repaints happen only on forceRefresh.
     */
    var wasOnline = false

    init {
        LayoutInflater.from(this.context).inflate(R.layout.object_camera, this)
        photo = findViewById<View>(R.id.icon) as ImageView
        badge = findViewById<View>(R.id.badge) as ImageView
        val touchContainer = findViewById<View>(R.id.touchContainer) as ConstraintLayout
        val controlButton = findViewById<View>(R.id.controlButton) as LinearLayout
        controlButton.setOnClickListener(ClickDispatcher(this, 3))
        controlButton.setOnTouchListener(TouchPressAnimator(touchContainer))
        name = findViewById<View>(R.id.name) as TextView
        name.text = camera.name

        bind(camera, true)
    }

    fun bind(camera: CameraObj, forceRefresh: Boolean) {
        name.text = camera.name

        if (camera.isOnline) {
            badge.visibility = GONE
            val imageUrl = camera.imageUrl
            var options = RequestOptions()
                .set(Downsampler.DECODE_FORMAT, DecodeFormat.PREFER_RGB_565)
                .set(GifOptions.DECODE_FORMAT, DecodeFormat.PREFER_RGB_565)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .skipMemoryCache(false)
                .circleCrop()
            val builder = Glide.with(photo).asBitmap()
            // The picture already shown becomes the placeholder, so a reload keeps the old image
            // visible instead of blanking the view.
            val drawable = photo.drawable
            if (drawable != null) {
                options = options.placeholder(drawable)
            }
            // With a null or empty URL no request is made, and the ImageView keeps what it showed
            // before.
            if (!imageUrl.isNullOrEmpty()) {
                // The image URL is a template with platform and size placeholders
                builder.apply(options)
                    .load(
                        imageUrl
                            .replace("{platform}", "android")
                            .replace("{size}", "240x240")
                    )
                    .into(photo)
            }
        } else if (forceRefresh || camera.tariff != null && wasOnline != camera.isOnline) {
            // Reached when offline and either forced or the camera has a tariff and was online
            // last time; && binds tighter than ||, so the tariff test only guards the change
            // check. Example: tariff set, wasOnline true, now offline: the badge and placeholder
            // are shown, wasOnline becomes false, and the next offline bind skips this repaint.
            badge.visibility = View.VISIBLE
            photo.setImageResource(R.drawable.placeholder_nophoto)
        }

        camera.tariff?.let {
            wasOnline = camera.isOnline
        }
    }
}
