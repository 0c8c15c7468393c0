/*
 * Shows an about screen with a toolbar up button, a feedback button and two text views in which a
 * marked part of a string resource becomes a link span; the private setLinkText extension strips
 * the markers and places the span.
 */
package ru.renrador.myalarm.ui.main

import by.kirich1409.viewbindingdelegate.viewBinding

import by.kirich1409.viewbindingdelegate.CreateMethod

import alarmui.AboutClickAction
import alarmui.LinkSpan
import app.ui.listeners.ClickDispatcher
import android.os.Bundle
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.widget.TextView
import ru.renrador.myalarm.R
import ru.renrador.myalarm.databinding.AboutActivityBinding
import ru.renrador.myalarm.ui.base.BaseActivity

class AboutActivity : BaseActivity(R.layout.about_activity) {

    /**
     * CreateMethod.BIND binds to the view already created from the layout passed to BaseActivity
     * instead of inflating a new one.
     */
    private val binding by viewBinding(AboutActivityBinding::class.java, CreateMethod.BIND)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val toolbar = binding.toolbar
        val callback = AboutClickAction(this, 0)
        setSupportActionBar(toolbar)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)
        supportActionBar?.setHomeAsUpIndicator(2131231052)
        toolbar.setNavigationOnClickListener(ClickDispatcher(callback, 0))

        binding.aboutDesc1.setLinkText(
            getString(R.string.about_desc_agreement), AboutClickAction(this, 1))

        binding.btnFeedback.setOnClickListener(ClickDispatcher(this, 2))

        binding.aboutDesc2.setLinkText(
            getString(R.string.about_vstring_links), AboutClickAction(this, 2))

    }

    // Removes the [link] markers and makes the text between them clickable
    private fun TextView.setLinkText(message: String, listener: () -> Any?) {
        // Only the first pair of markers sets the span; the message must contain both, with the
        // opening one first.
        val linkStart = message.indexOf("[link]")
        // Once "[link]" is removed, the closing marker moves six characters to the left. For "Read
        // [link]terms[/link]." the markers sit at 5 and 16, so the span runs from 5 to 10, which
        // is "terms" in "Read terms.".
        val linkEnd = message.indexOf("[/link]") - "[link]".length
        val text = message.replace("[link]", "").replace("[/link]", "")
        val textToSpan = Spannable.Factory.getInstance().newSpannable(text)
        textToSpan.setSpan(
            LinkSpan(0, listener, this@AboutActivity), linkStart,
            linkEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )
        this.text = textToSpan
        // LinkMovementMethod makes the TextView pass touches on to the spans in its text.
        this.movementMethod = LinkMovementMethod.getInstance()
    }
}
