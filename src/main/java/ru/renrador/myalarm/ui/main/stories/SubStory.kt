/*
 * One story page. The title, description, background, videoUrl and action may be null, while id,
 * gravity and titleColor are plain strings that are never null.
 */
package ru.renrador.myalarm.ui.main.stories

import java.io.Serializable

data class SubStory (val id: String,
                     val title: String?,
                     val description: String?,
                     val backgroundRes: String?,
                     val gravity: String,
                     val videoUrl: Int?,
                     val action: StoryAction?,
                     val titleColor: String
) : Serializable
