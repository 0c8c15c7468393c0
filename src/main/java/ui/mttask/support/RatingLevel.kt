package ui.mttask.support

/**
 * A task's rating as the rate screen offers it; text is the value the server takes.
 */
enum class RatingLevel(val text: String) {
    BAD("bad"),
    OK("ok"),
    GOOD("good")
}
