package ru.renrador.myalarm.ui.chatbot

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import org.json.JSONObject
import ru.renrador.myalarm.App
import ru.renrador.myalarm.R

/**
 * The delayed step of ChatBotActivity.scheduleRegistration: sends the registration message into the
 * bot's chat page, remembers that the bot is set up ("chat_bot_init") and lifts the overlay.
 * [kind] 0 is the registration of scheduleRegistration's both branches.
 */
class ChatBotRegistration(
    private val activity: ChatBotActivity,
    private val message: String,
    private val overlay: FrameLayout,
    private val kind: Int,
) : Runnable {
    override fun run() {
        if (activity.isFinishing) return
        // The chat page's message field takes the text, and its send button sends it.
        activity.getWebView().evaluateJavascript(
            "javascript:(function(){var i=document.querySelector('.input-message-input');" +
                "if(!i)return;i.textContent=${JSONObject.quote(message)};" +
                "i.dispatchEvent(new Event('input',{bubbles:true}));" +
                "var b=document.querySelector('.btn-send');if(b)b.click();})()"
        ) { }
        App.instance.getSharedPreferences(App.instance.getString(R.string.sharedPreferences_config), Context.MODE_PRIVATE)
            .edit().putBoolean("chat_bot_init", true).apply()
        overlay.visibility = View.GONE
    }
}
