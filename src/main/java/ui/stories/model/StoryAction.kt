/*
 * A sub-story's action; Gson fills label from the JSON key "title".
 */
package ui.stories.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class StoryAction(
    val type: String,
    @SerializedName("title")
    val label: String?,
    val url: String?
) : Serializable
