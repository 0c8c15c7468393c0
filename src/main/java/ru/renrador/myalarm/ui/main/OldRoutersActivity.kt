package ru.renrador.myalarm.ui.main

import alarmui.RouterClickListener
import android.os.Bundle
import android.view.View
import com.bumptech.glide.d
import ru.renrador.myalarm.R
import ru.renrador.myalarm.databinding.OldRoutersFragmentBinding
import ru.renrador.myalarm.ui.base.BaseActivity
import viewbinding.ViewBindingFactory

class OldRoutersActivity : BaseActivity(R.layout.old_routers_fragment) {
    private val binding by d.k(this, OldRoutersFragmentBinding::class.java, ViewBindingFactory.DEFAULT)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The toolbar becomes the action bar, so the up arrow can be shown.
        setSupportActionBar(binding.toolbar) //Toolbar

        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        supportActionBar?.setDisplayShowHomeEnabled(true)

        binding.toolbar.setNavigationOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View?) {
                    // Up simply closes this screen instead of navigating to a parent screen.
                    finish()
                }
            }
        )

        binding!!.llOldRouters.setOnClickListener(RouterClickListener(this, 1))

    }
}
