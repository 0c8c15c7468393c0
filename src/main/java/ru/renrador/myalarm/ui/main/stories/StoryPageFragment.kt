/*
 * Renders one story as a full-screen page of sub-stories: a row of progress dots, a background
 * image, title and description text, optional rate or link buttons, and up/down vote buttons.
 * onCreateView reads the Story from the fragment arguments, builds one dot per sub-story, wires
 * the close control and calls bindPage, which draws the sub-story at pageIndex. bindPage is public
 * and reads the shared pageIndex field, so setting pageIndex and calling it again redraws the
 * fragment for another page; the click listeners it creates receive this fragment. Vote
 * highlighting is read from SharedPreferences and applied by updateVoteButtons, and the
 * companion's replacePlaceholders fills template tokens from DataModel.
 */
package ru.renrador.myalarm.ui.main.stories

import ru.renrador.myalarm.utils.formatPhone

import ru.renrador.myalarm.model.DataModel

import ru.renrador.myalarm.App
import ru.renrador.myalarm.R
import ru.renrador.myalarm.databinding.FragmentStoryPageBinding
import ui.stories.model.Story
import ui.stories.model.StoryPageClickListener
import ui.stories.model.SubStoryActionClickListener
import android.content.Context
import android.content.res.Resources
import android.graphics.Color
import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.URLUtil
import android.widget.FrameLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.fragment.app.Fragment
import com.bumptech.glide.Glide

class StoryPageFragment : Fragment() {

    /**
     * Set in onCreateView from the arguments; bindPage must not run before that, or reading this
     * lateinit throws UninitializedPropertyAccessException.
     */
    lateinit var story: Story
    /**
     * Zero-based index into story.subStories of the page bindPage draws; it must stay within
     * story.subStories.indices, otherwise the lookup in bindPage throws IndexOutOfBoundsException.
     */
    var pageIndex: Int = 0
    lateinit var binding : FragmentStoryPageBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) : View {
        // attachToRoot is false because the fragment returns the root view and the container
        // attaches it itself.
        binding = androidx.databinding.DataBindingUtil.inflate<FragmentStoryPageBinding>(
            inflater,
            R.layout.fragment_story_page,
            container,
            false
        )
        // Without a Story under this key there is nothing to show, so the hosting activity is
        // finished instead; the cast requires the stored value to be a Story.
        if (requireArguments().containsKey("PIN_FRAGMENT_TYPE")) {
            story = requireArguments().get("PIN_FRAGMENT_TYPE") as Story
            // Builds the dot row with a spacer before every dot except the first, so n sub-stories
            // give 2n-1 children with dots at even positions; for 3 sub-stories the children are
            // dot, spacer, dot, spacer, dot.
            for (i in story.subStories.indices) {
                if (binding!!.llIndicators.childCount > 0) {
                    inflater.inflate(
                        R.layout.activity_indicator_spacer,
                        binding!!.llIndicators,
                        true
                    )
                }
                inflater.inflate(R.layout.activity_indicator, binding!!.llIndicators, true)
            }
            // The close control reports code 0 to StoryPageClickListener; the left and right tap
            // areas set in bindPage use 1 and 2.
            binding!!.flClose.setOnClickListener(StoryPageClickListener(this, 0))
            bindPage()
            
        } else {
            requireActivity().finish()
        }

        val response = binding.root
        return response
    }

    fun bindPage()
    {
        val subStory = story.subStories[pageIndex]

        val shopundle = Bundle()
        shopundle.putString("identifier", story.id)
        shopundle.putInt("page", pageIndex)

        // Logged on every bindPage call, including the first one from onCreateView, with the story
        // id and the page index.
        App.instance.logEventWithParams("story_scrolled", shopundle)

        // All four button rows are hidden first so that rows shown for a previous page do not stay
        // visible when bindPage runs again for a page without that action.
        binding!!.llButtons.visibility = View.GONE
        binding!!.llButtonsTop.visibility = View.GONE
        binding!!.llActionTop.visibility = View.GONE
        binding!!.llActionBottom.visibility = View.GONE

        val action = subStory.action
        val title = subStory.title
        val backgroundRes = subStory.backgroundRes
        val storeysubGravity = subStory.gravity
        val description = subStory.description
        val titleColor = subStory.titleColor

        if (action != null) {
            val type = action.type
            // A "rate" action shows the rating row at the top when gravity is "top" and at the
            // bottom for any other gravity, including null.
            if ("rate" == type) {
                if ("top" == storeysubGravity)
                {
                    binding!!.llButtonsTop.visibility = View.VISIBLE
                    binding!!.llButtons.visibility = View.GONE
                }
                else {
                    binding!!.llButtonsTop.visibility = View.GONE
                    binding!!.llButtons.visibility = View.VISIBLE

                }
            }

            val label = action.label
            var buttonUrl = action.url
            // A "link" action shows its labelled button only when the url is non-null, non-empty
            // and accepted by URLUtil.isValidUrl; otherwise no action button appears. The top
            // button's listener gets code 0 and the bottom one code 1.
            if ("link" == type) {
                if (buttonUrl != null) {
                    if (buttonUrl.length != 0) {
                        if (URLUtil.isValidUrl(buttonUrl)) {
                            if ("top" == storeysubGravity) {
                                binding!!.llActionTop.visibility = View.VISIBLE
                                binding!!.tvActionBtnTop.text = label
                                binding!!.llActionTop.setOnClickListener(
                                    SubStoryActionClickListener(this,subStory,0)
                                )
                            } else {
                                binding!!.llActionBottom.visibility = View.VISIBLE
                                binding!!.tvActionBtnBottom.text = label
                                binding!!.llActionBottom.setOnClickListener(
                                    SubStoryActionClickListener(this,subStory,1)
                                )
                            }
                        }
                    }
                }
            }
        }
        // Vote listeners are attached on every page whatever the action type, with codes 2 to 5;
        // here the sub-story comes first in the arguments, unlike the link listeners above, so a
        // different constructor overload is used.
        binding!!.flVoteUp.setOnClickListener(
            SubStoryActionClickListener(subStory, this,2)
        )
        binding!!.flVoteDown.setOnClickListener(
            SubStoryActionClickListener(subStory, this,3)
        )
        binding!!.flVoteUpTop.setOnClickListener(
            SubStoryActionClickListener(subStory, this,4)
        )
        binding!!.flVoteDownTop.setOnClickListener(
            SubStoryActionClickListener(subStory, this,5)
        )
        // Indicators alternate with spacers; only even children are page dots
        var index = -1
        // A dot at even position index belongs to page index/2 and is active when pageIndex*2 >=
        // index, so the dots of every page up to the current one are filled; with pageIndex 1 and
        // 3 sub-stories, positions 0 and 2 are active and position 4 is inactive.
        for (indicatorsView in binding!!.llIndicators.children) {
            index++
            if (index % 2 == 1) continue
            indicatorsView.background = AppCompatResources.getDrawable(
                requireContext(),
                if (pageIndex * 2 >= index) R.drawable.activity_indicator_active else R.drawable.activity_indicator_inactive
            )
        }
        // Sizes the image to the full display in pixels, taken from the system display metrics
        // rather than from the container.
        val params = binding!!.ivImage.layoutParams as FrameLayout.LayoutParams
        params.width = Resources.getSystem().displayMetrics.widthPixels
        params.height = Resources.getSystem().displayMetrics.heightPixels
        binding!!.ivImage.visibility = View.VISIBLE
        // A value not starting with "http" is treated as a drawable name and looked up by name in
        // the app package; anything else is loaded as a remote image with Glide, center-cropped. A
        // null value leaves the image view as it was.
        backgroundRes?.let { backgroundRes ->
            if (!backgroundRes.startsWith("http")) {
                val packageName = requireActivity().packageName
                var resourceId = -1
                try {
                    resourceId = resources.getIdentifier(backgroundRes, "drawable", packageName)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                binding!!.ivImage.setImageResource(resourceId)
            } else
            {
                Glide.with(requireActivity()).load(backgroundRes).centerCrop().into(binding!!.ivImage)
            }
        }
        // Gravity "top" shows the top text block and hides the bottom one; any other value uses
        // the bottom block. Color.parseColor throws IllegalArgumentException for a string it
        // cannot parse, so titleColor must be a form such as "#RRGGBB"; the description uses the
        // same color and is hidden when null.
        if ("top" == storeysubGravity) {
            binding!!.llTextBottom.visibility = View.GONE
            binding!!.llTextTop.visibility = View.VISIBLE
            binding!!.tvStoryTitleTop.text = title
            binding!!.tvStoryTitleTop.setTextColor(Color.parseColor(titleColor))
            if (description == null) {
                binding!!.tvStoryDescriptionTop.visibility = View.GONE
            } else {
                binding!!.tvStoryDescriptionTop.text = description
                binding!!.tvStoryDescriptionTop.visibility = View.VISIBLE
                binding!!.tvStoryDescriptionTop.setTextColor(Color.parseColor(titleColor))
            }
        } else {
            binding!!.llTextTop.visibility = View.GONE
            binding!!.llTextBottom.visibility = View.VISIBLE
            binding!!.tvStoryTitleBottom.text = title
            binding!!.tvStoryTitleBottom.setTextColor(Color.parseColor(titleColor))
            if (description == null) {
                binding!!.tvStoryDescriptionBottom.visibility = View.GONE
            } else {
                binding!!.tvStoryDescriptionBottom.text = description
                binding!!.tvStoryDescriptionBottom.visibility = View.VISIBLE
                binding!!.tvStoryDescriptionBottom.setTextColor(Color.parseColor(titleColor))
            }
        }

        // Left and right tap areas report codes 1 and 2 to StoryPageClickListener, and they are
        // set again on each bindPage call.
        binding!!.leftContainer.setOnClickListener(
            StoryPageClickListener(this, 1)
        )

        binding!!.rightContainer.setOnClickListener(
            StoryPageClickListener(this, 2)
        )

        // The stored vote is keyed by sub-story id, so for id "7" the key is "story_status_7". If
        // there is no stored value or no application context, status stays null and all vote
        // buttons are drawn unselected.
        var context = App.instance.applicationContext

        var status : String? = null
        if (context != null) {
            var storage = context.getSharedPreferences(
                context.resources.getString(R.string.shared_preferences_name),
                Context.MODE_PRIVATE
            )

            status =
                storage.getString("story_status_" + subStory.id, null)
        }


        //update vote buttons
        updateVoteButtons(status);

    }

    /**
     * Styles both the bottom and the top vote button sets, since either may be the visible one
     * depending on gravity. "up" tints the up icons pink on the highlighted background and the
     * down icons white on the default background, and "down" does the reverse. Any other non-null
     * string leaves all four white on default backgrounds, the same as null.
     */
    fun updateVoteButtons(status : String?) {

        //Если статус юзера к истории присутствует, подсвечиваем соответствующую кнопку голосования,
        if (status != null) {
            binding!!.ivVoteDown.setColorFilter(
                ContextCompat.getColor(
                    requireContext(),
                    if ("down" == status)  R.color.pink else R.color.white
                ), PorterDuff.Mode.SRC_IN
            )
            binding!!.flVoteDown.background = resources.getDrawable(
                if ("down" == status) R.drawable.vote_button_background else R.drawable.vote_button_default_background
            )
            binding!!.ivVoteUp.setColorFilter(
                ContextCompat.getColor(
                    requireContext(), if ("up" == status) R.color.pink else R.color.white
                ), PorterDuff.Mode.SRC_IN
            )
            binding!!.flVoteUp.background = resources.getDrawable(
                 if ("up" == status) R.drawable.vote_button_background else R.drawable.vote_button_default_background
            )
            binding!!.ivVoteDownTop.setColorFilter(
                ContextCompat.getColor(
                    requireContext(), if ("down" == status) R.color.pink  else R.color.white
                ), PorterDuff.Mode.SRC_IN
            )
            binding!!.flVoteDownTop.background = resources.getDrawable(
                 if ("down" == status) R.drawable.vote_button_background else R.drawable.vote_button_default_background
            )
            binding!!.ivVoteUpTop.setColorFilter(
                ContextCompat.getColor(
                    requireContext(),  if ("up" == status)  R.color.pink else R.color.white
                ), PorterDuff.Mode.SRC_IN
            )

            binding!!.flVoteUpTop.background = resources.getDrawable(
                 if ("up" == status) R.drawable.vote_button_background else R.drawable.vote_button_default_background
            )
        } else {
            //если статус не задан - красим все кнопки в белый
            binding!!.ivVoteDown.setColorFilter(
                ContextCompat.getColor(requireContext(), R.color.white),
                PorterDuff.Mode.SRC_IN
            )
            binding!!.flVoteDown.background = resources.getDrawable(R.drawable.vote_button_default_background)
            binding!!.ivVoteUp.setColorFilter(
                ContextCompat.getColor(requireContext(), R.color.white),
                PorterDuff.Mode.SRC_IN
            )
            binding!!.flVoteUp.background = resources.getDrawable(R.drawable.vote_button_default_background)
            binding!!.ivVoteDownTop.setColorFilter(
                ContextCompat.getColor(requireContext(), R.color.white),
                PorterDuff.Mode.SRC_IN
            )
            binding!!.flVoteDownTop.background = resources.getDrawable(R.drawable.vote_button_default_background)
            binding!!.ivVoteUpTop.setColorFilter(
                ContextCompat.getColor(requireContext(), R.color.white),
                PorterDuff.Mode.SRC_IN
            )
            binding!!.flVoteUpTop.background = resources.getDrawable(R.drawable.vote_button_default_background)
        }


    }

    companion object {

        /**
         * Requires DataModel.selectedObject and DataModel.currentUserPhone to be non-null, since
         * each !! throws NullPointerException otherwise. With object number 42, "Call
         * {object_number}" becomes "Call 42".
         */
        @JvmStatic
        fun replacePlaceholders(value : String) : String {
            var rValue = value

            // Each replace substitutes every occurrence of its token in the result of the previous
            // step, in the order shown.
            rValue =  rValue.replace("{object_id}", DataModel.selectedObject!!.id)
            rValue =  rValue.replace("{object_number}", DataModel.selectedObject!!.number.toString())
            rValue =  rValue.replace("{security_center_id}", DataModel.selectedObject!!.security_center_id)
            rValue =  rValue.replace("{user_phone_number}", (DataModel.currentUserPhone.get()!! as String).formatPhone())
            // When DataModel.userInfo is null, both safe calls yield null and string concatenation
            // turns them into text, so "{user_name}" becomes "null null".
            rValue =  rValue.replace("{user_name}", DataModel.userInfo?.first_name + " " +  DataModel.userInfo?.last_name)

            return rValue
        }

    }
}
