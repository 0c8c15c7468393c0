/*
 * Feeds the stories list to a ViewPager2 as fragments: one page per Story, each a new
 * StoryPageFragment that receives its Story through its arguments bundle.
 */
package ru.renrador.myalarm.ui.main.stories

import ui.stories.model.Story

import android.os.Bundle

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

import java.util.ArrayList

class StoriesPagerAdapter(fa: StoriesActivity, content: ArrayList<Story>) : FragmentStateAdapter(fa) {
    /**
     * The same list instance the activity filled, so the page count follows its size.
     */
    private val stories = content
    override fun getItemCount(): Int {
        return stories.size
    }

    override fun createFragment(position: Int): Fragment {
        val story = stories[position]
        val storyFragment = StoryPageFragment()
        val bundle = Bundle()
        // The Story goes in as Serializable under PIN_FRAGMENT_TYPE, so StoryPageFragment must
        // read that key; arguments are kept when FragmentStateAdapter restores the fragment.
        bundle.putSerializable("PIN_FRAGMENT_TYPE", story)
        storyFragment.arguments = bundle
        return storyFragment
    }
}
