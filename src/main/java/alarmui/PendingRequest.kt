/*
 * Describes a request for one part, with an optional action and label and its ArmType.
 */
package alarmui

import objectview.ArmType
import ru.renrador.myalarm.network.input.PartsInfo
import ru.renrador.myalarm.network.output.ArmAction

class PendingRequest(val action: ArmAction?, val partInfo: PartsInfo, val label: String?, val type: ArmType)
