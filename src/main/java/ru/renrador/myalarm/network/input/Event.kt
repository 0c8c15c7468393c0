/*
 * Gson model of one event with its title, description, icon and user-image links, datetime and a
 * list of Media, all declared non-nullable.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

/**
 * Only id is read-only; every other property is a var, so an event can be changed after parsing.
 */
data class Event(
    @SerializedName("id")
    val id: String,
    @SerializedName("alarm_sequence")
var alarm_sequence: String,
    @SerializedName("icon_href")
var icon_href: String,
    @SerializedName("description")
var description: String,
    @SerializedName("title")
var title: String,
    @SerializedName("media")
var media: List<Media>,
    @SerializedName("subicon_href")
var subicon_href: String,
    @SerializedName("datetime")
    var datetime: String,
    @SerializedName("user_image_href")
var user_image_href: String,
    @SerializedName("user_image_replacement")
var user_image_replacement: String
)
