package ru.renrador.myalarm.ui.main.stories

enum class StoryActionType(val type: String) {
    LINK("link"), RATE("rate");

    companion object {
        /**
         * Matches on the type string, not the constant name; returns null if nothing matches.
         */
        fun valueOf(state: String): StoryActionType? {
            return StoryActionType.values().find { it.type == state }
        }
    }
}
