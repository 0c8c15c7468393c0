/*
 * Gives layout XML custom binding attributes, each routed by the data binding library to one
 * static adapter that sets a single view property from the bound value. The image attributes build
 * Glide RequestOptions and load either a URL passed through ImageUtils.getImageUrl or a local
 * drawable. Many adapters do nothing on a null value. The size and margin adapters edit the view's
 * existing layout params and assign them back, and that assignment is what makes the view lay out
 * again.
 */
package ru.renrador.myalarm.databinding

import android.graphics.PorterDuff
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.google.android.material.switchmaterial.SwitchMaterial

import kotlin.jvm.JvmStatic

import ru.renrador.myalarm.App
import ru.renrador.myalarm.R
import ru.renrador.myalarm.network.input.PreferencesActuator
import ru.renrador.myalarm.ui.main.objects.MenuItemTouchListener
import ru.renrador.myalarm.utils.ImageUtils

/**
 * Объект с функциями для установки связей между елементами View и переменными в layout.xml
 */
@Suppress("unused")
object DataBindingAdapters {

    /**
     * Resolves colorRes to a color int through the view's context and sets it as the only refresh
     * spinner color. Nothing changes when colorRes or App.appResources is null.
     */
    @BindingAdapter("setColorSchemeColors")
    @JvmStatic
    fun setColorSchemeColors(view: SwipeRefreshLayout, colorRes: Int?) {
        if (colorRes != null && App.appResources != null) {
            view.setColorSchemeColors(ContextCompat.getColor(view.context, colorRes))
        }
    }

    /**
     * Height arrives in pixels as a Float and is truncated toward zero, so 48.9f gives 48. The
     * view must already have layout params.
     */
    @BindingAdapter("set_height")
    @JvmStatic
    fun setLayoutHeight(view: View, height: Float) {
        val params = view.layoutParams
        params.height = height.toInt()
        view.layoutParams = params
    }

    @BindingAdapter("set_margin_top")
    @JvmStatic
    fun setMarginTop(view: View, top: Float) {
        // The parent must give this view ConstraintLayout.LayoutParams, or the cast fails.
        val params = view.layoutParams as ConstraintLayout.LayoutParams
        params.topMargin = top.toInt()
        view.layoutParams = params
    }

    /**
     * Loads a circle-cropped avatar without animation. A null url leaves the view as it is, while
     * an empty string is still passed to ImageUtils.getImageUrl.
     */
    @BindingAdapter("avatarSrc")
    @JvmStatic
    fun loadAvatarSrc(view: ImageView, url: String?) {
        if (url != null) {
            // The placeholder is set only when the view already shows a drawable, so the old
            // picture stays until the new bitmap arrives and a first load shows nothing meanwhile.
            val requestOptions = RequestOptions().dontAnimate().skipMemoryCache(false).circleCrop().apply { view.drawable?.let {
                    placeholder(it)
                }
            }
            Glide.with(view)
                    .asBitmap()
                .apply(requestOptions)
                .load(ImageUtils.getImageUrl(url))
                    .into(view)
        }
    }

    /**
     * Loads url exactly as given, without ImageUtils.getImageUrl, cropping or placeholder. A null
     * url leaves the view unchanged.
     */
    @BindingAdapter("securityServiceImage")
    @JvmStatic
    fun securityServiceImageSrc(view: ImageView, url: String?) {
        if (url != null) {
            val requestOptions = RequestOptions().dontAnimate().skipMemoryCache(false)
            Glide.with(view)
                .asBitmap()
                .apply(requestOptions)
                .load(url)
                .into(view)
        }
    }

    /**
     * Unlike loadAvatarSrc, a null or empty url loads the local circle_grey drawable with the same
     * options, so the view is reset rather than left with its previous picture.
     */
    @BindingAdapter("eventsAvatarSrc")
    @JvmStatic
    fun loadEventsAvatarSrc(view: ImageView, url: String?) {
        val requestOptions = RequestOptions().dontAnimate().skipMemoryCache(false).circleCrop().apply { view.drawable?.let {
                placeholder(it)
            }
        }
        if (url == null || url.isEmpty()) {
            Glide.with(view)
                .asBitmap()
                .apply(requestOptions)
                .load(R.drawable.circle_grey)
                .into(view)
        } else
            Glide.with(view)
                .asBitmap()
                .apply(requestOptions)
                .load(ImageUtils.getImageUrl(url))
                .into(view)
    }

    /**
     * Same flow as loadEventsAvatarSrc, except that the options leave out dontAnimate.
     */
    @BindingAdapter("userProfileAvatarSrc")
    @JvmStatic
    fun userProfileAvatarSrc(view: ImageView, url: String?) {
        val requestOptions = RequestOptions().skipMemoryCache(false).circleCrop().apply { view.drawable?.let {
                placeholder(it)
            }
        }
        if (url == null || url.isEmpty()) {
            Glide.with(view)
                .asBitmap()
                .apply(requestOptions)
                .load(R.drawable.circle_grey)
                .into(view)
        } else
            Glide.with(view)
                .asBitmap()
                .apply(requestOptions)
                .load(ImageUtils.getImageUrl(url))
                .into(view)
    }

    /**
     * Maps the four named icon types to their small drawables. A null value, or one that only the
     * else branch matches, leaves the current image in place.
     */
    @BindingAdapter("actuatorIcon")
    @JvmStatic
    fun actuatorIcon(view: ImageView, iconType: PreferencesActuator.ActuatorIconType?) {
        iconType?.let {
            when (it) {
                PreferencesActuator.ActuatorIconType.Wallswitch -> { view.setImageResource(R.drawable.ic_actuator_wallswitch_small) }
                PreferencesActuator.ActuatorIconType.Socket -> { view.setImageResource(R.drawable.ic_actuator_socket_small) }
                PreferencesActuator.ActuatorIconType.Impulse -> { view.setImageResource(R.drawable.ic_actuator_impulse_small) }
                PreferencesActuator.ActuatorIconType.Switcher -> { view.setImageResource(R.drawable.ic_actuator_switcher_small) }
                else -> {}
            }
        }
    }

    /**
     * Same mapping as actuatorIcon, but to the settings drawables.
     */
    @BindingAdapter("actuatorSettingsIcon")
    @JvmStatic
    fun actuatorSettingsIcon(view: ImageView, iconType: PreferencesActuator.ActuatorIconType?) {
        iconType?.let {
            when (it) {
                PreferencesActuator.ActuatorIconType.Wallswitch -> { view.setImageResource(R.drawable.ic_actuator_settings_wallswitch) }
                PreferencesActuator.ActuatorIconType.Socket -> { view.setImageResource(R.drawable.ic_actuator_settings_socket) }
                PreferencesActuator.ActuatorIconType.Impulse -> { view.setImageResource(R.drawable.ic_actuator_settings_impulse) }
                PreferencesActuator.ActuatorIconType.Switcher -> { view.setImageResource(R.drawable.ic_actuator_settings_switcher) }
                else -> {}
            }
        }
    }

    /**
     * Replaces the indeterminate animation drawable. A null id keeps the current one.
     */
    @BindingAdapter("progressRes")
    @JvmStatic
    fun progressRes(view: ProgressBar, resId: Int?) {
        resId?.let {
            view.indeterminateDrawable = ContextCompat.getDrawable(view.context, it)
        }
    }

    /**
     * MULTIPLY scales each pixel channel by the tint, so a white pixel becomes exactly the tint
     * color while black and transparent pixels stay as they are. A null id keeps the existing
     * filter.
     */
    @BindingAdapter("iconColorRes")
    @JvmStatic
    fun setIconColorRes(view: ImageView, resId: Int?) {
        resId?.let {
            view.setColorFilter(ContextCompat.getColor(view.context,
                it), PorterDuff.Mode.MULTIPLY)
        }
    }

    /**
     * Prefers 16-bit RGB_565 decoding, two bytes per pixel instead of four, so a 100x100 icon
     * takes 20000 bytes rather than 40000. DiskCacheStrategy.ALL keeps both the source and the
     * transformed result on disk. A null or empty url loads nothing.
     */
    @BindingAdapter("videoIconSrc")
    @JvmStatic
    fun loadIconVideoSrc(view: ImageView, url: String?) {
        val requestOptions = RequestOptions().format(DecodeFormat.PREFER_RGB_565).diskCacheStrategy(DiskCacheStrategy.ALL).skipMemoryCache(false).circleCrop().apply { view.drawable?.let {
                placeholder(it)
            }
        }
        url?.let {
            if (url.isNotEmpty())
                Glide.with(view)
            .asBitmap()
                .apply(requestOptions)
                .load(ImageUtils.getImageUrl(url))
                    .into(view)
        }
    }

    /**
     * Shows the view only for a non-empty url, passing "42x42" as the second argument to
     * ImageUtils.getImageUrl. Otherwise it sets GONE, so the view takes no space.
     */
    @BindingAdapter("subIconEventSrc")
    @JvmStatic
    fun loadSubIconEventSrc(view: ImageView, url: String?) {
        if (url != null && url.isNotEmpty()) {
            view.visibility = View.VISIBLE

            val requestOptions = RequestOptions().dontAnimate().skipMemoryCache(false).apply { view.drawable?.let {
                placeholder(it)
            }
            }
            Glide.with(view)
                .asBitmap()
                .apply(requestOptions)
                .load(ImageUtils.getImageUrl(url, "42x42"))
                .into(view)
        } else
            view.visibility = View.GONE
    }

    /**
     * registerOnPageChangeCallback adds a callback rather than replacing one, so each run of this
     * binding with a non-null callback adds one more registration.
     */
    @BindingAdapter("onPageChangeCallback")
    @JvmStatic
    fun setOnPageChangeCallback(viewPager: ViewPager2, callback: ViewPager2.OnPageChangeCallback?) {
        callback?.let {
            viewPager.registerOnPageChangeCallback(it)
        }
    }

    /**
     * Passing false for smoothScroll jumps straight to the position without the paging animation.
     */
    @BindingAdapter("pagerCurrentPosition")
    @JvmStatic
    fun setPagerCurrentPosition(viewPager: ViewPager2, position: Int) {
        viewPager.setCurrentItem(position, false)
    }

    /**
     * Replaces any earlier checked-change listener on the switch.
     */
    @BindingAdapter("onCheckedListener")
    @JvmStatic
    fun setOnCheckedListener(switcher: SwitchMaterial, listener: CompoundButton.OnCheckedChangeListener) {
        switcher.setOnCheckedChangeListener(listener)
    }

    /**
     * Attaches a MenuItemTouchListener built on this view only when add is true. False leaves any
     * existing touch listener in place.
     */
    @BindingAdapter("onTouchListener")
    @JvmStatic
    fun addOnTouchListener(view: View, add: Boolean?) {
        if (add!!)
            view.setOnTouchListener(MenuItemTouchListener(view))
    }

    /**
     * The parent must supply MarginLayoutParams. marginEnd follows layout direction, so in a
     * right-to-left layout it is the left margin, and the value is truncated to whole pixels.
     */
    @BindingAdapter("layoutMarginEnd")
    @JvmStatic
    fun addLayoutMarginEnd(view: View, dimen: Float) {
        val params = view.layoutParams as ViewGroup.MarginLayoutParams
        params.marginEnd = dimen.toInt()
        view.layoutParams = params
    }

    /**
     * Shifts the drawn view horizontally by dimen pixels after layout, without moving its layout
     * bounds or its neighbours.
     */
    @BindingAdapter("translationX")
    @JvmStatic
    fun setTranslationX(view: View, dimen: Float) {
        view.translationX = dimen
    }
}
