package ru.renrador.myalarm.ui.backend_selector

import app.network.callbacks.ResultCallback
import ru.renrador.myalarm.network.input.Backends

/**
 * The backend list's listener: the row bindings hold it, and it takes the backends request's result.
 */
interface BackendListener : ResultCallback<Backends>
