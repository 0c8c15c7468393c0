/*
 * Bundles a list of SubStory pages under an id. It is Serializable, as SubStory is.
 */
package ru.renrador.myalarm.ui.main.stories

import java.io.Serializable

data class Story (val subStories: ArrayList<SubStory>, val id: String) : Serializable
