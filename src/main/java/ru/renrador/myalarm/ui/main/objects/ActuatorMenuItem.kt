/*
 * Menu entry for an actuator; the item type is fixed to ACTUATOR and false is passed to the base
 * flag, while state and the three resource ids are mutable so an item can be updated in place.
 */
package ru.renrador.myalarm.ui.main.objects

import android.view.View
import ru.renrador.myalarm.network.input.ActuatorState
import ru.renrador.myalarm.network.input.ActuatorType

class ActuatorMenuItem(
    title: String,
    val actuatorType: ActuatorType,
    var actuatorState: ActuatorState,
    var stateIconId: Int,
    var indicatorIconId: Int,
    var progressResId: Int,
    itemClick: View.OnClickListener
) : MenuItem(MenuItemType.ACTUATOR.type, title, false, itemClick)
