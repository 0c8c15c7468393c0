/*
 * Pairs the top and bottom gravity strings with constants; it offers no lookup from a string.
 */
package ru.renrador.myalarm.ui.main.stories

enum class StoryTextGravity(val gravity: String) {
    TOP("top"), BOTTOM("bottom")
}
