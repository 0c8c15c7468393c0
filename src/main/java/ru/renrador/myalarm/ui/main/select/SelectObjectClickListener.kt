/*
 * Callback for picking a MyAlarmObject; the item may be null.
 */
package ru.renrador.myalarm.ui.main.select

import ru.renrador.myalarm.network.input.MyAlarmObject

interface SelectObjectClickListener{
    fun onObjectClick(item: MyAlarmObject?)
}
