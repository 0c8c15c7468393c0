/*
 * Helpers for data binding that attach a press-animation touch listener or load a URL template
 * into an ImageView as a circular bitmap through Glide. Each loader replaces the "{platform}" and
 * "{size}" tokens, so "x/{platform}/{size}" becomes "x/android/240x240". Each loader also uses the
 * view's current drawable as the placeholder, so the previous picture stays while the new bitmap
 * loads. The loaders differ only in how they handle null URLs and whether they add the centre-crop
 * step.
 */
package ru.renrador.myalarm.databinding

import android.view.View
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import objectview.TouchPressAnimator

object ImageBindings {

    @JvmStatic
    fun attachTouchListener(view: View) {
        // Builds a new TouchPressAnimator for this view and sets it as the view's touch listener,
        // replacing any earlier one.
        view.setOnTouchListener(TouchPressAnimator(view))
    }

    // Loads the avatar as a circle only when a URL is given
    @JvmStatic
    fun loadCircleImage(view: ImageView, url: String?) {
        // A null URL returns before any Glide call, so the view keeps what it shows and no earlier
        // request is touched. An empty string still goes on to load.
        if (url != null) {
            // skipMemoryCache(false) keeps Glide's memory cache in use, so a repeated URL can be
            // served without fetching it again.
            val options = ((RequestOptions().centerCrop() as RequestOptions)
                .skipMemoryCache(false) as RequestOptions)
                .circleCrop() as RequestOptions
            val builder = Glide.with(view).asBitmap()
            val drawable = view.drawable
            builder.apply(if (drawable != null) options.placeholder(drawable) as RequestOptions else options)
                .load(url.replace("{platform}", "android").replace("{size}", "240x240"))
                .into(view)
        }
    }

    // Loads the avatar as a circle; a null or empty URL gets a request without a source
    @JvmStatic
    fun loadCircleImageBasic(view: ImageView, url: String?) {
        var options = (RequestOptions().skipMemoryCache(false) as RequestOptions)
            .circleCrop() as RequestOptions
        val builder = Glide.with(view).asBitmap()
        val drawable = view.drawable
        if (drawable != null) {
            options = options.placeholder(drawable) as RequestOptions
        }
        if (url == null || url.isEmpty()) {
            // Even with no source, the request still goes through into(view), which cancels any
            // Glide request still pending for this view.
            builder.apply(options).load(null as String?).into(view)
            return
        }
        builder.apply(options)
            .load(url.replace("{platform}", "android").replace("{size}", "240x240"))
            .into(view)
    }

    // Same as loadCircleImageBasic, with the default transform applied first
    @JvmStatic
    fun loadCircleImageWithFallback(view: ImageView, url: String?) {
        var options = ((RequestOptions().centerCrop() as RequestOptions)
            .skipMemoryCache(false) as RequestOptions)
            .circleCrop() as RequestOptions
        val builder = Glide.with(view).asBitmap()
        val drawable = view.drawable
        if (drawable != null) {
            options = options.placeholder(drawable) as RequestOptions
        }
        if (url == null || url.isEmpty()) {
            builder.apply(options).load(null as String?).into(view)
            return
        }
        builder.apply(options)
            .load(url.replace("{platform}", "android").replace("{size}", "240x240"))
            .into(view)
    }
}
