/*
 * Builds a list of stories from the ids passed in the intent and shows them in a ViewPager2, one
 * page per story, starting at the story that was selected. Most ids map to a fixed set of SubStory
 * pages built here from string resources. Two ids instead take a whole Story parsed with Gson from
 * a second JSON array at the same position. Unknown ids add no page, so storyIndexes links each
 * id's position to the page its story landed on. Page changes and the opening are logged through
 * App.instance.logEventWithParams, and dragging the HaulerView away closes the activity.
 */
package ru.renrador.myalarm.ui.main.stories

import by.kirich1409.viewbindingdelegate.viewBinding

import by.kirich1409.viewbindingdelegate.CreateMethod

import ru.renrador.myalarm.App

import app.futured.hauler.HaulerView
import app.futured.hauler.setOnDragDismissedListener
import app.media.AppConfig
import ui.stories.model.Story
import ui.stories.model.StoryAction
import ui.stories.model.StoryPageTransformer
import ui.stories.model.SubStory

import android.os.Bundle

import androidx.viewpager2.widget.ViewPager2

import com.google.gson.Gson


import org.json.JSONArray

import ru.renrador.myalarm.R
import ru.renrador.myalarm.databinding.StoriesActivityBinding
import ru.renrador.myalarm.ui.base.BaseActivity

class StoriesActivity : BaseActivity(R.layout.stories_activity) {
    /**
     * Filled in onCreate before the pager adapter is made; the adapter is handed this same list.
     */
    val stories = ArrayList<Story>()
    /**
     * Assigned only when at least one id was passed.
     */
    lateinit var viewPager: ViewPager2
    private val binding by viewBinding(StoriesActivityBinding::class.java, CreateMethod.BIND)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Both intent and extras are forced non-null, so starting the activity without extras
        // throws.
        val bundle = intent!!.extras!!
        val ids = bundle.getString("StoriesIds")
        // StoriesIds is a JSON array of story ids, and its order sets the order of the pages.
        val jArrayIds = JSONArray(ids)
        val storyIndexes = IntArray(jArrayIds.length())
        for (n in 0 until jArrayIds.length()) {
            val str_id = Gson().fromJson(jArrayIds.get(n).toString(), String::class.java)
            // Records the page index the story for id n will take, before that story is added. An
            // unknown id adds nothing, so its entry points at the next story's page: ids
            // [video_download, x, video_zoom] give [0, 1, 1].
            storyIndexes[n] = stories.size
            // Each known id is matched as an exact string and expands into a fixed list of
            // SubStory pages.
            if (str_id == "video_download") {
                val actionList = arrayListOf(
                    SubStory("story_save_video_1", getString(R.string.story_save_video_1_title), getString(R.string.story_save_video_1_desc), "story_save_video_img", "top", null, null, "#000000"),
                    SubStory("story_save_video_2", null, null, null, "bottom", R.raw.story_save_video_2_gradient, null, "#000000"),
                    SubStory("story_calendar_1", getString(R.string.story_calendar_1_title), getString(R.string.story_calendar_1_desc), "story_calendar_img", "top", null, null, "#000000")
                )
                stories.add(Story(actionList, str_id))
            } else if (str_id == "swiping_objects") {
                val actionList = arrayListOf(
                        SubStory("story_swipe_objects", getString(R.string.story_swipe_objects_title), null, "story_swipe_objects_img", "top", null, StoryAction("rate", null, null), "#000000")
                )
                stories.add(Story(actionList, str_id))
            } else if (str_id == "video_zoom") {
                val actionList = arrayListOf(
                        SubStory("story_video_zoom", null, null, null, "bottom", R.raw.story_video_zoom_gradient, StoryAction("rate", null, null), "#000000"),
                        SubStory("story_rename_camera", getString(R.string.story_rename_camera_title), null, "story_rename_camera_img", "top", null, StoryAction("rate", null, null), "#000000")
                )
                stories.add(Story(actionList, str_id))
            } else if (str_id == "whats_new_6.0.15") {
                val actionList = arrayListOf(
                    SubStory("story_app_update_1", getString(R.string.story_app_update_1_title), getString(R.string.story_app_update_1_desc), "story_app_update_1_img", "bottom", null, StoryAction("rate", null, null), "#000000"),
                    SubStory("story_app_update_2", getString(R.string.story_app_update_2_title), null, "story_app_update_2_img", "top", null, StoryAction("rate", null, null), "#000000"),
                    SubStory("story_app_update_3", getString(R.string.story_app_update_3_title), null, "story_app_update_3_img", "bottom", null, StoryAction("rate", null, null), "#000000"),
                    SubStory("story_app_update_4", getString(R.string.story_app_update_4_title), null, "story_app_update_4_img", "top", null, StoryAction("rate", null, null), "#000000"),
                    SubStory("story_app_update_5", getString(R.string.story_app_update_5_title), getString(R.string.story_app_update_5_desc), "story_app_update_5_img", "top", null, StoryAction("link", getString(R.string.contact), AppConfig.FEEDBACK_URL), "#000000")
                )
                stories.add(Story(actionList, str_id))
            } else if (str_id == "video_explained") {
                val actionList = arrayListOf(
                    SubStory("story_video_1", getString(R.string.story_video_1_title), getString(R.string.story_video_1_desc), "story_video_1_img", "top", null, null, "#000000"),
                    SubStory("story_video_2", null, null, null, "bottom", R.raw.story_video_2_gradient,StoryAction("rate", null, null), "#000000"),
                    SubStory("story_video_3", getString(R.string.story_video_3_title), getString(R.string.story_video_3_desc), "story_video_3_img", "top", null, null, "#000000"),
                    SubStory("story_video_4", getString(R.string.story_video_4_title), null, "story_video_4_img", "top", null, StoryAction("rate", null, null), "#000000"),
                    SubStory("story_video_5", getString(R.string.story_video_5_title), null, "story_video_5_img", "top", null, StoryAction("rate", null, null), "#ffffff"),
                    SubStory("story_video_6", getString(R.string.story_video_6_title), null, "story_video_6_img", "bottom", null, StoryAction("rate", null, null), "#ffffff")
                )
                stories.add(Story(actionList, str_id))
            } else if (str_id == "video_monitoring") {
                // StoriesObjects is a JSON array parallel to StoriesIds: entry n must be a JSON
                // object holding the whole Story for id n, or getJSONObject throws.
                val objects = bundle.getString("StoriesObjects")
                val jArrayObjects = JSONArray(objects)
                val objData = Gson().fromJson(jArrayObjects.getJSONObject(n).toString(), Story::class.java)
                // This story comes whole from Remote Config, parsed as the strip parsed it.
                stories.add(objData)
            } else if (str_id == "try_video_monitoring") {
                val objects = bundle.getString("StoriesObjects")
                val jArrayObjects = JSONArray(objects)
                val objData = Gson().fromJson(jArrayObjects.getJSONObject(n).toString(), Story::class.java)
                // This story comes whole from Remote Config, parsed as the strip parsed it.
                stories.add(objData!!)
            }
        }

        // With no ids, the pager setup, its listeners and the opening event are all skipped, and
        // the pager is left without an adapter.
        if (jArrayIds.length() > 0) {
            // SelectedStoryIndex indexes StoriesIds, not pages; Bundle.getInt returns 0 when the
            // key is absent, so the first id is the default.
            val selectedIndex = bundle.getInt("SelectedStoryIndex")
            val selectedId = Gson().fromJson(jArrayIds.get(selectedIndex).toString(), String::class.java)
            viewPager = findViewById(R.id.vpStories)
            val pagerAdapter = StoriesPagerAdapter(this, stories)
            viewPager.adapter = pagerAdapter
            viewPager.setPageTransformer(StoryPageTransformer())
            // storyIndexes turns the id position into a page position: with [0, 1, 1], a selected
            // index of 2 opens page 1. Passing false jumps there without animation.
            viewPager.setCurrentItem(storyIndexes[selectedIndex], false)
            // Registering after setCurrentItem keeps the initial jump from producing a
            // story_skipped event.
            viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                // Tracks the page on screen so each change can report the page being left.
                var shownPosition = viewPager.currentItem
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    val firebaseBundle = Bundle()
                    // Logs the story being left, not the new one: going from page 0 to page 1
                    // reports stories[0].id, and getOrNull sends null for an out-of-range index.
                    firebaseBundle.putString("identifier", stories.getOrNull(shownPosition)?.id)
                    shownPosition = position
                    App.instance.logEventWithParams("story_skipped", firebaseBundle)
                }
            })
            // Dragging the hauler view until it dismisses ends the activity.
            findViewById<HaulerView>(R.id.hauler_view).setOnDragDismissedListener {
                finish()
            }
            val firebaseBundle = Bundle()
            firebaseBundle.putString("identifier", selectedId)
            firebaseBundle.putString("reason", "tapped_thumbnail")
            // Logs the opening once, with the id exactly as passed in StoriesIds.
            App.instance.logEventWithParams("story_opened", firebaseBundle)
        }
    }
}
