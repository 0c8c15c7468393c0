/*
 * Handles taps on a story page's link and vote buttons, with actionIndex, fixed at construction,
 * picking the branch. Indexes 0 and 1 open the action URL through an ACTION_VIEW intent. Index 2
 * stores an "up" vote and index 4 does the same. Index 3 and every other index store a "down"
 * vote. Each vote writes story_status_<subStory id> to shared preferences, asks the fragment to
 * redraw its vote buttons, then logs story_action_rate.
 */
package ui.stories.model

import ru.renrador.myalarm.model.DataModel

import ru.renrador.myalarm.App

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import ru.renrador.myalarm.ui.main.stories.StoryPageFragment

class SubStoryActionClickListener(
    val subStory: SubStory,
    val fragment: StoryPageFragment,
    val actionIndex: Int

) : View.OnClickListener {

    /**
     * This is the same listener with the fragment and sub-story arguments in the other order; it
     * delegates to the primary constructor.
     */
    constructor(fragment: StoryPageFragment, subStory: SubStory, actionIndex: Int) :
            this(subStory, fragment, actionIndex)
    
    /**
     * The branch depends only on actionIndex, so one class serves the link buttons and both vote
     * buttons.
     */
    override fun onClick(v: View?) {
        when (actionIndex) {
            0 -> {
                // Первая кнопка действия: переход по ссылке
                App.instance.logEventWithParams("review_button_tapped", Bundle())
                
                // Both !! require subStory.action and its url to be non-null, or this throws
                // before anything opens. The review_button_tapped event above has already been
                // logged by then.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(StoryPageFragment.replacePlaceholders(subStory.action!!.url!!)))
                // Launched through the fragment, which must be attached to an activity at this
                // point.
                fragment.startActivity(intent)
            }
            1 -> {
                // Вторая кнопка действия: переход по ссылке
                App.instance.logEventWithParams("review_button_tapped", Bundle())
                
                // Identical to index 0, including the review_button_tapped event name.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(StoryPageFragment.replacePlaceholders(subStory.action!!.url!!)))
                fragment.startActivity(intent)
            }
            2 -> {
                // Лайк
                val subStoryId = subStory.id
                // Сохраняем оценку истории
                if (App.instance.applicationContext != null) {
                    val applicationContext = App.instance.applicationContext
                    // Mode 0 is Context.MODE_PRIVATE. The file name comes from a string resource
                    // that all four vote branches share.
                    val editor = applicationContext.getSharedPreferences(
                        applicationContext.resources.getString(2132017824), 0
                    ).edit()
                    // There is one key per sub-story, so a later vote overwrites an earlier one.
                    // For example, sub-story p3 voted up then down ends with story_status_p3 =
                    // "down".
                    editor.putString("story_status_$subStoryId", "up")
                    // apply() returns at once and writes in the background, so the UI update below
                    // does not wait on disk.
                    editor.apply()
                }
                // This is passed the same string that was stored, which keeps the buttons in step
                // with the saved state.
                fragment.updateVoteButtons("up")
                
                // Here identifier is the story id, not the sub-story id used in the preference
                // key, and page is the fragment's current page index.
                val bundle = Bundle().apply {
                    putString("identifier", fragment.story.id)
                    putInt("page", fragment.pageIndex)
                    putString("rating", "thumbs_up")
                    // DataModel.selectedObject must be non-null, or the !! throws after the vote
                    // is already stored and shown.
                    putString("security_center_id", DataModel.selectedObject!!.security_center_id)
                }
                App.instance.logEventWithParams("story_action_rate", bundle)
            }
            // Mirror of index 2: it stores "down" and logs "thumbs_down".
            3 -> {
                // Дизлайк
                val subStoryId = subStory.id
                // Сохраняем оценку истории
                if (App.instance.applicationContext != null) {
                    val applicationContext = App.instance.applicationContext
                    val editor = applicationContext.getSharedPreferences(
                        applicationContext.resources.getString(2132017824), 0
                    ).edit()
                    editor.putString("story_status_$subStoryId", "down")
                    editor.apply()
                }
                fragment.updateVoteButtons("down")
                
                val bundle = Bundle().apply {
                    putString("identifier", fragment.story.id)
                    putInt("page", fragment.pageIndex)
                    putString("rating", "thumbs_down")
                    putString("security_center_id", DataModel.selectedObject!!.security_center_id)
                }
                App.instance.logEventWithParams("story_action_rate", bundle)
            }
            4 -> {
                // Лайк
                val subStoryId = subStory.id
                // Сохраняем оценку истории
                if (App.instance.applicationContext != null) {
                    val applicationContext = App.instance.applicationContext
                    val editor = applicationContext.getSharedPreferences(
                        applicationContext.resources.getString(2132017824), 0
                    ).edit()
                    editor.putString("story_status_$subStoryId", "up")
                    editor.apply()
                }
                fragment.updateVoteButtons("up")
                
                val bundle = Bundle().apply {
                    putString("identifier", fragment.story.id)
                    putInt("page", fragment.pageIndex)
                    putString("rating", "thumbs_up")
                    putString("security_center_id", DataModel.selectedObject!!.security_center_id)
                }
                App.instance.logEventWithParams("story_action_rate", bundle)
            }
            else -> {
                // Дизлайк
                val subStoryId = subStory.id
                // Сохраняем оценку истории
                if (App.instance.applicationContext != null) {
                    // This is the fallback for 5 and any other unmatched index, negative ones
                    // included: a down vote like index 3.
                    val applicationContext = App.instance.applicationContext
                    val editor = applicationContext.getSharedPreferences(
                        applicationContext.resources.getString(2132017824), 0
                    ).edit()
                    editor.putString("story_status_$subStoryId", "down")
                    editor.apply()
                }
                fragment.updateVoteButtons("down")
                
                val bundle = Bundle().apply {
                    putString("identifier", fragment.story.id)
                    putInt("page", fragment.pageIndex)
                    putString("rating", "thumbs_down")
                    putString("security_center_id", DataModel.selectedObject!!.security_center_id)
                }
                App.instance.logEventWithParams("story_action_rate", bundle)
            }
        }
    }
}
