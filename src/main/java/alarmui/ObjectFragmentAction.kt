package alarmui

import ru.renrador.myalarm.ui.main.ObjectFragment

class ObjectFragmentAction(
    private val fragment: ObjectFragment,
    private val kind: Int,
) : () -> Any? {
    /**
     * Returns Unit whatever the review request does.
     */
    override fun invoke(): Any {
        fragment.requestReview()
        return Unit
    }
}
