/*
 * A pager adapter that shows one preview image per camera from its public items list, which
 * CameraActivity fills and then notifies. imageUrls keeps the last URL per camera id: while
 * connected, each bind refreshes it from the model, and offline the stored URL is used instead.
 * Holders wrap a data-bound camera page layout.
 */
package ru.renrador.myalarm.ui.camera

import android.content.res.Configuration
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import java.util.HashMap
import java.util.LinkedList
import ru.renrador.myalarm.App
import ru.renrador.myalarm.R
import ru.renrador.myalarm.databinding.CameraItemPageBinding
import ru.renrador.myalarm.network.input.CameraObj

class CamerasPagerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Order here is pager order, and items[position] walks the linked list to reach the position.
     */
    val items = LinkedList<CameraObj>()
    val imageUrls = HashMap<String, String?>()

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * Set when the adapter is attached and never cleared here.
     */
    var recyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.recyclerView = recyclerView
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as PagerVH
        val model = items[position]

        holder.binding.run {
            // In landscape the preview takes the full device height from the system display
            // metrics.
            if (App.appResources!!.configuration!!.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ivPreview.layoutParams.height = Resources.getSystem().displayMetrics.heightPixels
            }

            // A hidden preview skips image loading and keeps whatever it last showed.
            if (ivPreview.isVisible) {
                // Offline, fall back to the last URL seen while connected
                val imageUrl: String? = if (App.instance.isNetworkConnected()) {
                    imageUrls[model.id] = model.imageUrl
                    model.imageUrl
                } else imageUrls[model.id]

                // A null or empty URL cancels any pending Glide load so an older image cannot land
                // later; with the disk cache off, each bind fetches the image again.
                if (!imageUrl.isNullOrEmpty()) {
                    Glide.with(root).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.NONE).placeholder(R.drawable.default_background).into(ivPreview)
                } else {
                    Glide.with(root).clear(ivPreview)
                    ivPreview.setImageResource(R.drawable.default_background)
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return PagerVH(
            DataBindingUtil.inflate<CameraItemPageBinding>(
                LayoutInflater.from(parent.context),
                R.layout.camera_item_page, parent, false
            )!!
        )
    }

    private inner class PagerVH(
        val binding: CameraItemPageBinding
    ) : RecyclerView.ViewHolder(binding.root)

}
