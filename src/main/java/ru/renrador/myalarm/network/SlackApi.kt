/*
 * Fetches the latest message of one Slack channel through a shared Volley queue and hands its last
 * four characters to the caller's listener. getSlackCode builds a TestRequest, which sends only a
 * Bearer Authorization header, and parses the JSON reply on success. Errors are only logged.
 */
package ru.renrador.myalarm.network

import android.util.Log

import com.android.volley.RequestQueue
import com.android.volley.Response
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley

import org.json.JSONObject

import ru.renrador.myalarm.App

object SlackApi {

    val TAG: String = "SlackApi"
    val url = "https://slack.com/api/conversations.history?channel=YOUR_SLACK_CHANNEL_ID&limit=1"

    /**
     * The queue is created on first use from the application context and reused after that.
     */
    private val sharedQueue: RequestQueue by lazy { Volley.newRequestQueue(App.instance.applicationContext) }


    fun getSlackCode(callback: Response.Listener<String>) {
        // One request queue is shared by all calls.
        val requestQueue: RequestQueue = sharedQueue
        val request = TestRequest("null", url, { response ->
            Log.i(TAG, response)
            val jsonResponse = JSONObject(response)
            // A reply without "messages" ends here, and the callback is never invoked.
            if(!jsonResponse.has("messages")) return@TestRequest
            val message = jsonResponse.getJSONArray("messages")
                    .getJSONObject(0)
                    .getString("text")

            // The code is the last four characters of the latest message
            val code = message.subSequence(message.length-4, message.length).toString()
            callback.onResponse(code)

        }, { e ->
            Log.e(TAG, e.toString())
        })
        requestQueue.add(request)
    }


    private class TestRequest(var token: String, url: String, listener: Response.Listener<String>, errorListener: Response.ErrorListener): StringRequest(url, listener, errorListener) {
        /**
         * Returns a new map, so the request carries only the Authorization header built from
         * token.
         */
        override fun getHeaders(): MutableMap<String, String> {
            val map = HashMap<String, String>()
            map["Authorization"] = "Bearer $token"
            return map
        }
    }
}
