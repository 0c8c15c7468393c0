package ui.stories.model

import android.view.View
import androidx.viewpager2.widget.ViewPager2

/** Turning from one story to the next as the faces of a cube: each page turns about its shared edge. */
class StoryPageTransformer : ViewPager2.PageTransformer {
    override fun transformPage(page: View, position: Float) {
        page.cameraDistance = page.width * 20f
        page.pivotX = if (position < 0f) page.width.toFloat() else 0f
        page.pivotY = page.height / 2f
        page.rotationY = 90f * position.coerceIn(-1f, 1f)
    }
}
