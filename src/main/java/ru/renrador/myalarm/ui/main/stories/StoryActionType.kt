package ru.renrador.myalarm.ui.main.stories

enum class StoryActionType(val type: String) {
    LINK("link"), RATE("rate");

    companion object {
        /**
         * Matches on the type string, not the constant name (as the enum's own valueOf does);
         * returns null if nothing matches.
         */
        fun fromType(state: String): StoryActionType? {
            return StoryActionType.values().find { it.type == state }
        }
    }
}
