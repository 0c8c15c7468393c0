/*
 * Shows a help screen whose toolbar becomes the action bar with an up arrow; the up arrow and the
 * settings button each get an ArmDisarmClickListener built from the activity and an index of 0 or
 * 1.
 */
package ru.renrador.myalarm.ui.main

import by.kirich1409.viewbindingdelegate.viewBinding

import by.kirich1409.viewbindingdelegate.CreateMethod

import alarmui.ArmDisarmClickListener
import android.os.Bundle
import ru.renrador.myalarm.R
import ru.renrador.myalarm.databinding.AboutArmDisarmFragmentBinding
import ru.renrador.myalarm.ui.base.BaseActivity

class AboutArmDisarmActivity : BaseActivity(R.layout.about_arm_disarm_fragment) {

    /**
     * Binds to the view already created from the layout passed to BaseActivity rather than
     * inflating one.
     */
    private val binding by viewBinding(AboutArmDisarmFragmentBinding::class.java, CreateMethod.BIND)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(binding.toolbar)
        if (supportActionBar != null) {
            supportActionBar!!.setDisplayHomeAsUpEnabled(true)
            supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_arrow_back)
            supportActionBar!!.setDisplayShowHomeEnabled(true)
        }

        binding.toolbar.setNavigationOnClickListener(ArmDisarmClickListener(this, 0))
        binding.btnGoToSettings.setOnClickListener(ArmDisarmClickListener(this, 1))
    }
}
