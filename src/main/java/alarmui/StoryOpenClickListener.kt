/*
 * Opens StoriesActivity at the chosen story index, passing both story lists to it as Gson JSON
 * strings.
 */
package alarmui

import android.content.Intent
import android.view.View
import com.google.gson.Gson
import ru.renrador.myalarm.ui.main.ObjectFragment
import ru.renrador.myalarm.ui.main.stories.StoriesActivity

class StoryOpenClickListener(
    private val fragment: ObjectFragment,
    private val selectedIndex: Int,
    private val includedStories: ArrayList<*>,
    private val includedStoryObjects: ArrayList<*>,
) : View.OnClickListener {
    override fun onClick(view: View) {
        val intent = Intent(fragment.requireContext(), StoriesActivity::class.java)
        intent.putExtra("SelectedStoryIndex", selectedIndex)
        // Each list goes as one JSON string extra, so StoriesActivity must read the same keys and
        // decode with matching element types.
        intent.putExtra("StoriesIds", Gson().toJson(includedStories).toString())
        intent.putExtra("StoriesObjects", Gson().toJson(includedStoryObjects).toString())
        fragment.startActivity(intent)
    }
}
