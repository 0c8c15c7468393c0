/*
 * Describes a story action read by Gson. Its type string can be mapped by
 * StoryActionType.fromType, which gives null for unknown values.
 */
package ru.renrador.myalarm.ui.main.stories

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class StoryAction(@SerializedName("type")
                  val type: String,
                  @SerializedName("title")
                  val title: String?,
                  @SerializedName("url")
                  val url: String?
) : Serializable
