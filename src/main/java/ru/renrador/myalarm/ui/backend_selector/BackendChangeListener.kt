package ru.renrador.myalarm.ui.backend_selector

/**
 * Interface that notifies about host address change
 */
interface BackendChangeListener {
    /**
     * Notify that address was selected
     *
     * @param url new host address
     */
    fun onBackendChanged(url: String)
}
