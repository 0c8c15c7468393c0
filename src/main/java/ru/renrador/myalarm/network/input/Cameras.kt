/*
 * Wraps the top-level "cameras" array of a camera-list response.
 */
package ru.renrador.myalarm.network.input

import com.google.gson.annotations.SerializedName

data class Cameras(@SerializedName("cameras") val cameras: List<Camera>)
