/*
 * Pairs a result message with the alarm part it concerns.
 */
package alarmui

import ru.renrador.myalarm.network.input.PartsInfo

class PartMessage(val message: String, val part: PartsInfo)
