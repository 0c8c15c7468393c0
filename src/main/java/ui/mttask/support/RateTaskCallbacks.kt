/*
 * Observer callback for the rating screen, with kind choosing its role. Kind 0 shows one-shot text
 * messages on the fragment. Kind 1, and any kind above 2, finish the host activity on the
 * close-rate event. Kind 2 takes the chosen rating level and animates the three background views
 * from the fragment's binding. The chosen level's background is animated with true and the other
 * two with false.
 */
package ui.mttask.support

import ru.renrador.myalarm.ui.HandledEvent
import kotlin.NoWhenBranchMatchedException
import ru.renrador.myalarm.ui.mttask.RateTaskFragment

class RateTaskCallbacks(@JvmField val fragment: RateTaskFragment, @JvmField val kind: Int) : (Any?) -> Any? {
    override operator fun invoke(payload: Any?): Any {
        // kind selects which observer this instance stands for
        when (kind) {
            0 -> {
                // A payload that is not a HandledEvent throws ClassCastException here, and a null
                // content is skipped.
                val event = payload as HandledEvent<*>
                val text = event.getContentIfNotHandled() as String?
                if (text != null) {
                    fragment.showMessage(text)
                }
                return Unit
            }

            1 -> {
                // The cast is nullable, so a null payload falls through without finishing the
                // activity. Only CLOSE_RATE_TASK finishes it.
                val rateEvent = payload as TaskEvent?
                if (rateEvent == TaskEvent.CLOSE_RATE_TASK) {
                    fragment.requireActivity().finish()
                }
                return Unit
            }

            2 -> {
                // Exactly one background is scaled up and the other two are scaled down, so a
                // single level is highlighted at a time. A null level reaches the else branch and
                // throws NoWhenBranchMatchedException.
                val level = payload as RatingLevel?
                when (level) {
                    // Example: tapping OK after BAD passes true for the OK background and false
                    // for BAD and GOOD. BAD's earlier highlight is dropped in the same pass, so no
                    // branch depends on which level was shown before.
                    RatingLevel.BAD -> {
                        RateTaskFragment.animateScale(
                            fragment.binding.ivTaskRateBadBg,
                            true
                        )
                        RateTaskFragment.animateScale(fragment.binding.ivTaskRateOkBg, false)
                        RateTaskFragment.animateScale(
                            fragment.binding.ivTaskRateGoodBg,
                            false
                        )
                    }

                    RatingLevel.OK -> {
                        RateTaskFragment.animateScale(fragment.binding.ivTaskRateOkBg, true)
                        RateTaskFragment.animateScale(
                            fragment.binding.ivTaskRateBadBg,
                            false
                        )
                        RateTaskFragment.animateScale(
                            fragment.binding.ivTaskRateGoodBg,
                            false
                        )
                    }

                    RatingLevel.GOOD -> {
                        RateTaskFragment.animateScale(
                            fragment.binding.ivTaskRateGoodBg,
                            true
                        )
                        RateTaskFragment.animateScale(
                            fragment.binding.ivTaskRateBadBg,
                            false
                        )
                        RateTaskFragment.animateScale(
                            fragment.binding.ivTaskRateOkBg,
                            false
                        )
                    }

                    else -> throw NoWhenBranchMatchedException()
                }
                return Unit
            }

            else -> {
                // This branch is the same as kind 1, so any kind outside 0 to 2 acts as a close
                // observer.
                val rateEvent = payload as TaskEvent?
                if (rateEvent == TaskEvent.CLOSE_RATE_TASK) {
                    fragment.requireActivity().finish()
                }
                return Unit
            }
        }
    }
}
