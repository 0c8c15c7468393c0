/*
 * Maps integer level codes from -1 through 3 to enum constants that can go through Java
 * serialization.
 */
package ru.renrador.myalarm.network.input

import java.io.Serializable

enum class InfoLevel(val type: Int) : Serializable {
    InfoLevel_1(-1),
    InfoLevel0(0),
    InfoLevel1(1),
    InfoLevel2(2),
    InfoLevel3(3);

    companion object {
        fun valueOf(type: Int): InfoLevel? {
            values().forEach {
                if (it.type == type) {
                    return it
                }
            }
            // An unmatched code, such as 7, yields null instead of throwing.
            return null
        }
    }
}
