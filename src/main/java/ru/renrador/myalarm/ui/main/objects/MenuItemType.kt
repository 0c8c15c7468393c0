/*
 * Names the integer type codes that menu items carry in their type field.
 */
package ru.renrador.myalarm.ui.main.objects

enum class MenuItemType(val type: Int)
{
    OTHER(0),
    VIDEO(1),
    TEMPERATURE_SENSOR(2),
    AUX_SENSOR(3),
    ACTUATOR(4)
}
