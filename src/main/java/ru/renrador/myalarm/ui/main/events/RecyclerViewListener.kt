/*
 * Single-method callback through which loadEvents can be requested.
 */
package ru.renrador.myalarm.ui.main.events

interface RecyclerViewListener {
    fun loadEvents()
}
