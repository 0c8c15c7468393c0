/*
 * Forwards an alarm broadcast to App.instance.showNotification, passing its four string extras in
 * the order object number, center id, sound, message.
 */
package ru.renrador.myalarm.utils

import ru.renrador.myalarm.App

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log

/**
 * Ресивер тревог.
 */
class AlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        Log.d("ALARM_RECEIVER", "ALARM_RECEIVER")
        // The intent and all four extras must be non-null; any missing one makes a !! throw.
        val extraSound = intent!!.getStringExtra("EXTRA_SOUND")
        val extraCenterId = intent.getStringExtra("EXTRA_CENTER_ID")
        val extraObjectNumber = intent.getStringExtra("EXTRA_OBJECT_NUMBER")
        val extraMessage = intent.getStringExtra("EXTRA_MESSAGE")

        App.instance.showNotification(extraObjectNumber!!, extraCenterId!!, extraSound!!, extraMessage!!)
    }
}
