/*
 * Adapts ActuatorListActivity to a function-type observer bound to one responseType slot. Each
 * call casts the incoming value to the type that slot expects and hands it to the activity as a
 * toast, a new fragment or a rendered list. The three list slots share renderActuators and differ
 * only in which pair of binding containers they fill and in the two boolean flags. A value of the
 * wrong type makes the cast throw ClassCastException.
 */
package app.actuator

import ru.renrador.myalarm.ui.HandledEvent
import ru.renrador.myalarm.network.input.PrefActuator
import ru.renrador.myalarm.ui.actuator.ActuatorListActivity
import ru.renrador.myalarm.ui.actuator.ActuatorModeFragment
import ru.renrador.myalarm.ui.actuator.ActuatorSettingsFragment
import ru.renrador.myalarm.ui.actuator.EditActuatorFragment

// Observers of ActuatorListActivity, selected by responseType.
class ActuatorListHandler(
    private val activity: ActuatorListActivity,
    private val responseType: Int,
) : (Any?) -> Any? {
    /**
     * responseType picks the observer: 0 shows errors, 1 opens a screen, 2 renders smart
     * actuators, 3 renders wired ones, and any other value renders wireless ones. The result is
     * always Unit.
     */
    override fun invoke(data: Any?): Any {
        when (responseType) {
            0 -> {
                // Shows a pending error message.
                val event = data as HandledEvent<*>
                (event.getContentIfNotHandled() as String?)?.let { activity.showToast(it) }
            }

            // A null or unlisted screen opens nothing.
            1 -> {
                // Opens the requested actuator screen.
                when (data as ActuatorScreen?) {
                    // Each emission builds a fresh fragment instance, so every matching value
                    // passes a new object to addFragment.
                    ActuatorScreen.SETTINGS -> {
                        activity.addFragment(ActuatorSettingsFragment())
                    }

                    ActuatorScreen.EDIT -> {
                        activity.addFragment(EditActuatorFragment())
                    }

                    ActuatorScreen.MODE -> {
                        activity.addFragment(ActuatorModeFragment())
                    }

                    null -> Unit

                }
            }

            2 -> {
                activity.run {
                    // The first flag is true only for smart actuators and the second only for
                    // wired ones. Wireless passes false for both, so no branch sets both flags.
                    // The List cast checks only that data is a List, because the element type is
                    // erased at runtime.
                    renderActuators(
                        binding.llSmartActuators,
                        binding.llSmartActuatorsItems,
                        data as List<PrefActuator>,
                        true,
                        false
                    )
                }
            }

            3 -> {
                activity.run {
                    // Wired list: the flags are false, true.
                    renderActuators(
                        binding.llWiredActuators,
                        binding.llWiredActuatorsItems,
                        data as List<PrefActuator>,
                        false,
                        true
                    )
                }
            }

            else -> {
                activity.run {
                    // Wireless list, reached for every responseType other than 0 to 3.
                    renderActuators(
                        binding.llWirelessActuators,
                        binding.llWirelessActuatorsItems,
                        data as List<PrefActuator>,
                        false,
                        false
                    )
                }
            }
        }
        // Returns Unit though the declared type is Any, so callers get no usable result.
        return Unit
    }
}
