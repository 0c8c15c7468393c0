/*
 * Shows the old routers screen: the toolbar becomes the action bar with an up button that closes
 * the activity, and clicks on llOldRouters go to a RouterClickListener built with this activity
 * and 1.
 */
package ru.renrador.myalarm.ui.main

import by.kirich1409.viewbindingdelegate.viewBinding

import by.kirich1409.viewbindingdelegate.CreateMethod

import alarmui.RouterClickListener
import android.os.Bundle
import android.view.View
import ru.renrador.myalarm.R
import ru.renrador.myalarm.databinding.OldRoutersFragmentBinding
import ru.renrador.myalarm.ui.base.BaseActivity

class OldRoutersActivity : BaseActivity(R.layout.old_routers_fragment) {
    /**
     * CreateMethod.BIND binds to the layout BaseActivity already inflated from
     * old_routers_fragment rather than inflating a new one.
     */
    private val binding by viewBinding(OldRoutersFragmentBinding::class.java, CreateMethod.BIND)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setSupportActionBar(binding.toolbar) //Toolbar

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        binding.toolbar.setNavigationOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    finish()
                }
            }
        )

        binding!!.llOldRouters.setOnClickListener(RouterClickListener(this, 1))

    }
}
