package ui.stories.model

import java.io.Serializable

/**
 * Serializable because SubStory holds it; label and url may be null.
 */
class StoryAction(
    val type: String,
    val label: String?,
    val url: String?
) : Serializable
