/*
 * A story: its id plus ordered sub-story pages, Java-serializable.
 */
package ui.stories.model

import java.io.Serializable

data class Story(
    val subStories: ArrayList<SubStory>,
    val id: String
) : Serializable
