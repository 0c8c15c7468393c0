package ru.renrador.myalarm.ui.camera

/**
 * Событие уведомляющее о том, что доступ был отозван.
 */
class AccessRevokedEvent
