/*
 * One page of a story, with optional text, media and action, Java-serializable alongside Story.
 */
package ui.stories.model

import java.io.Serializable

data class SubStory(
    val id: String,
    val title: String?,
    val description: String?,
    val backgroundRes: String?,
    val gravity: String,
    val videoUrl: Int?,
    val action: StoryAction?,
    val titleColor: String,

) : Serializable {
    /**
     * This replaces the generated data-class toString with the same format: every constructor
     * field, in declaration order. StoryAction is not a data class, so action prints with that
     * class's own toString.
     */
    override fun toString(): String {
        return "SubStory(id=$id, " +
                "title=$title, " +
                "description=$description, " +
                "backgroundRes=$backgroundRes, " +
                "gravity=$gravity, " +
                "videoUrl=$videoUrl, " +
                "action=$action, " +
                "titleColor=$titleColor" +
                ")"
    }

}
