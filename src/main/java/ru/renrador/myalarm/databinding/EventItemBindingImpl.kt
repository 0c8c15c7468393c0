/*
 * Binds one Event row of a list to its views: title, description, time, an optional date header,
 * an icon with a subicon, a round photo or placeholder, and four dividers. The four setters store
 * a value, set one bit in mDirtyFlags and request a rebind. executeBindings then takes and clears
 * the flags under the object lock and recomputes only what those bits touch. Bit 0x1 is the item,
 * 0x2 lastInDate, 0x4 last, 0x8 withDate and 0x10 a full refresh; higher bits are added inside
 * executeBindings to tell later steps which derived values they need. The constructor ends with
 * invalidateAll so the first pass sets every view.
 */
package ru.renrador.myalarm.databinding

import ru.renrador.myalarm.utils.DateUtil



import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

import java.text.DateFormat
import java.text.DateFormatSymbols
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import ru.renrador.myalarm.App
import ru.renrador.myalarm.R
import ru.renrador.myalarm.network.input.Event

class EventItemBindingImpl : EventItemBinding {
    /**
     * Starts at -1 (every bit set), so hasPendingBindings reports true until the constructor's
     * invalidateAll narrows it to 0x10.
     */
    private var mDirtyFlags: Long = -1
    /**
     * Views held by their index in the mapped bindings array (0, 1, 3, 5): mboundView1 receives
     * the date header text, mboundView3 the placeholder visibility and mboundView5 the time text.
     */
    private val mboundView0: LinearLayout
    private val mboundView1: TextView
    private val mboundView3: ImageView
    private val mboundView5: TextView

    /**
     * Asks mapBindings to walk root and collect 15 views into an array, using sViewsWithIds to
     * place the three id-only views, then passes the array to the private constructor.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds)
    )

    /**
     * The 0 passed to super is the number of observable fields this binding tracks, which is
     * consistent with onFieldChange never reacting; indices 2, 4 and 6 to 14 become the parent's
     * named views.
     */
    private constructor(
        bindingComponent: DataBindingComponent?,
        root: View,
        bindings: Array<Any>
    ) : super(
        bindingComponent,
        root,
        0,
        bindings[12] as ConstraintLayout,
        bindings[13] as ConstraintLayout,
        bindings[8] as View,
        bindings[9] as View,
        bindings[10] as View,
        bindings[11] as View,
        bindings[14] as FrameLayout,
        bindings[4] as ImageView,
        bindings[2] as ImageView,
        bindings[7] as TextView,
        bindings[6] as TextView
    ) {
        // Clears the index tags the layout used to locate these views during mapBindings.
        this.divider1.setTag(null)
        this.divider2.setTag(null)
        this.divider3.setTag(null)
        this.divider4.setTag(null)
        this.ivIcon.setTag(null)
        this.ivPhoto.setTag(null)
        mboundView0 = bindings[0] as LinearLayout
        mboundView0.setTag(null)
        mboundView1 = bindings[1] as TextView
        mboundView1.setTag(null)
        mboundView3 = bindings[3] as ImageView
        mboundView3.setTag(null)
        mboundView5 = bindings[5] as TextView
        mboundView5.setTag(null)
        this.tvDesc.setTag(null)
        this.tvTitle.setTag(null)
        // Links the root view to this binding so the binding can be looked up from the view.
        setRootTag(root)
        invalidateAll()
    }

    /**
     * Replaces, rather than ORs, the flags with 0x10; every section test in executeBindings (0x11,
     * 0x12, 0x14, 0x16, 0x18, 0x19) includes that bit, so all values are recomputed.
     */
    public override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 16
        }
        requestRebind()
    }

    /**
     * Any set bit, including the initial -1, means a pass is still owed.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Returns false for every field, so no observed-field change schedules a rebind.
     */
    public override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return false
    }

    /**
     * Routes a variable id to its typed setter; a value of the wrong type throws
     * ClassCastException at the cast, and any other id returns false without changing state.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (14 == variableId) {
            setItem(variable as Event?)
        } else if (16 == variableId) {
            setLastInDate(variable as Boolean?)
        } else if (15 == variableId) {
            setLast(variable as Boolean?)
        } else if (30 == variableId) {
            setWithDate(variable as Boolean?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Each setter stores its field before setting its bit, so a pass that sees the bit also sees
     * the new value; the item uses bit 0x1.
     */
    override fun setItem(item: Event?) {
        this.mItem = item
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1
        }
        notifyPropertyChanged(14)
        super.requestRebind()
    }

    override fun setLastInDate(lastInDate: Boolean?) {
        this.mLastInDate = lastInDate
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2
        }
        notifyPropertyChanged(16)
        super.requestRebind()
    }

    /**
     * Bit 0x4 feeds the divider steps, the same as bit 0x2 from setLastInDate.
     */
    override fun setLast(last: Boolean?) {
        this.mLast = last
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4
        }
        notifyPropertyChanged(15)
        super.requestRebind()
    }

    override fun setWithDate(withDate: Boolean?) {
        this.mWithDate = withDate
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8
        }
        notifyPropertyChanged(30)
        super.requestRebind()
    }

    public override fun executeBindings() {
        // Flags are taken and zeroed atomically; a setter that runs after this point sets a fresh
        // bit and triggers another pass.
        var dirtyFlags: Long = synchronized(this) {
            val flags = mDirtyFlags
            mDirtyFlags = 0
            flags
        }
        val item = this@EventItemBindingImpl.mItem
        val lastInDateValue = this@EventItemBindingImpl.mLastInDate
        val lastValue = this@EventItemBindingImpl.mLast
        val withDateValue = this@EventItemBindingImpl.mWithDate

        // Nonzero when the item changed or a full refresh is due.
        val itemFlag = dirtyFlags and 0x11L
        var timeText: String? = null
        var description: String? = null
        var subiconHref: String? = null
        var title: String? = null
        var iconHref: String? = null
        var iconHrefEmpty = false
        var hasIcon = false
        var datetime: String? = null
        if (itemFlag != 0L) {
            // A null item leaves every text null, which clears the title, description and time
            // views.
            if (item != null) {
                description = item.description
                subiconHref = item.subicon_href
                title = item.title
                datetime = item.datetime
                iconHref = item.icon_href
            }
            val date: Date?
            if (datetime != null) {
                // Microsecond, zoned and plain timestamps are tried in turn
                val format: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS", Locale.getDefault())
                format.timeZone = TimeZone.getTimeZone("UTC")
                val formatWithoutFraction: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
                formatWithoutFraction.timeZone = TimeZone.getTimeZone("UTC")
                val formatWithZone: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())
                // Only the first pattern gets the trimmed fraction; the zoned pattern takes its
                // offset from the string because no time zone is set on it, while the other two
                // read the text as UTC.
                date = try {
                    format.parse(DateUtil.trimFractionToMillis(datetime))
                } catch (e: ParseException) {
                    try {
                        formatWithZone.parse(datetime)
                    } catch (eWithZone: ParseException) {
                        formatWithoutFraction.parse(datetime)
                    }
                }
            } else {
                date = null
            }
            if (date != null) {
                val calendar = Calendar.getInstance()
                calendar.time = date
                // The short time uses the device's default zone and locale; the replaces swap the
                // Russian AM/PM markers for Latin ones and leave other output unchanged.
                val time = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault()).format(calendar.time)
                timeText = time.replace("ДП", "AM").replace("ПП", "PM")
            }
            // Only a non-null empty string counts as empty: a null icon_href leaves iconHrefEmpty
            // false and so hasIcon true.
            iconHrefEmpty = if (iconHref != null) iconHref.isEmpty() else false
            if (itemFlag != 0L) {
                if (iconHrefEmpty) {
                    // 0x4000000 makes the user-image step below read user_image_href.
                    dirtyFlags = dirtyFlags or 0x4000000L
                } else {
                    dirtyFlags = dirtyFlags or 0x2000000L
                }
            }
            hasIcon = !iconHrefEmpty
            // 0x80000, set when the icon is empty, lets the user image become the photo and opens
            // the placeholder logic.
            if ((dirtyFlags and 0x11L) != 0L) {
                if (!iconHrefEmpty) {
                    dirtyFlags = dirtyFlags or 0x100000L
                } else {
                    dirtyFlags = dirtyFlags or 0x80000L
                }
            }
        }

        // Covers lastInDate, last and a full refresh, since both divider1 and divider2 depend on
        // lastInDate and last together.
        val lastInDateFlag = dirtyFlags and 0x16L
        var lastInDateVisibility = 0
        var lastInDate = false
        if (lastInDateFlag != 0L) {
            lastInDate = ViewDataBinding.safeUnbox(lastInDateValue)
            if (lastInDateFlag != 0L) {
                if (lastInDate) {
                    // False adds 0x800000 and 0x20, the two bits that open the divider1 step
                    // further down; true adds 0x40 and 0x1000000.
                    dirtyFlags = dirtyFlags or 0x1000040L
                } else {
                    dirtyFlags = dirtyFlags or 0x800020L
                }
            }
            if ((dirtyFlags and 0x12L) != 0L) {
                if (lastInDate) {
                    dirtyFlags = dirtyFlags or 0x100L
                } else {
                    dirtyFlags = dirtyFlags or 0x80L
                }
            }
            // divider3 is shown only for the last event of its date.
            lastInDateVisibility = if ((dirtyFlags and 0x12L) != 0L) {
                if (lastInDate) View.VISIBLE else View.GONE
            } else {
                0
            }
        }

        var lastVisibility = 0
        if ((dirtyFlags and 0x14L) != 0L) {
            val last = ViewDataBinding.safeUnbox(lastValue)
            if ((dirtyFlags and 0x800000L) != 0L) {
                if (last) {
                    dirtyFlags = dirtyFlags or 0x4000L
                } else {
                    dirtyFlags = dirtyFlags or 0x2000L
                }
            }
            if ((dirtyFlags and 0x34L) != 0L) {
                if (last) {
                    dirtyFlags = dirtyFlags or 0x10000L
                } else {
                    dirtyFlags = dirtyFlags or 0x8000L
                }
            }
            // INVISIBLE keeps the divider's space for the last row; GONE removes it.
            lastVisibility = if (last) View.INVISIBLE else View.GONE
        }

        var withDateVisibility = 0
        var withDate = false
        // A true withDate adds 0x400000, which makes the date text step run.
        if ((dirtyFlags and 0x19L) != 0L) {
            withDate = ViewDataBinding.safeUnbox(withDateValue)
            if ((dirtyFlags and 0x18L) != 0L) {
                if (withDate) {
                    dirtyFlags = dirtyFlags or 0x400L
                } else {
                    dirtyFlags = dirtyFlags or 0x200L
                }
            }
            if ((dirtyFlags and 0x19L) != 0L) {
                if (withDate) {
                    dirtyFlags = dirtyFlags or 0x400000L
                } else {
                    dirtyFlags = dirtyFlags or 0x200000L
                }
            }
            // Header visibility follows withDate alone; item changes never alter it.
            withDateVisibility = if ((dirtyFlags and 0x18L) != 0L) {
                if (withDate) View.VISIBLE else View.GONE
            } else {
                0
            }
        }

        var userImageHref: String? = null
        var userImageHrefEmpty = false
        var hasUserImage = false
        var dateText: String? = null
        // Runs when the icon is empty (0x4000000 or 0x80000) or a date header is wanted
        // (0x400000).
        if ((dirtyFlags and 0x4480000L) != 0L) {
            if ((dirtyFlags and 0x4080000L) != 0L) {
                if (item != null) {
                    userImageHref = item.user_image_href
                }
                // Same rule as the icon: null counts as not empty.
                userImageHrefEmpty = if (userImageHref != null) userImageHref.isEmpty() else false
                val userImageFlag = dirtyFlags and 0x80000L
                if (userImageFlag != 0L) {
                    hasUserImage = !userImageHrefEmpty
                    if (userImageFlag != 0L) {
                        if (!userImageHrefEmpty) {
                            dirtyFlags = dirtyFlags or 0x1000L
                        } else {
                            dirtyFlags = dirtyFlags or 0x800L
                        }
                    }
                }
            }
            // Parses item.datetime again with the same three patterns, since the earlier date
            // value is scoped to the item block.
            if ((dirtyFlags and 0x400000L) != 0L) {
                if (item != null) {
                    datetime = item.datetime
                }
                if (datetime != null) {
                    val format: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS", Locale.getDefault())
                    format.timeZone = TimeZone.getTimeZone("UTC")
                    val formatWithoutFraction: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
                    formatWithoutFraction.timeZone = TimeZone.getTimeZone("UTC")
                    val formatWithZone: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())
                    val date = try {
                        format.parse(DateUtil.trimFractionToMillis(datetime))
                    } catch (e: ParseException) {
                        try {
                            formatWithZone.parse(datetime)
                        } catch (eWithZone: ParseException) {
                            formatWithoutFraction.parse(datetime)
                        }
                    }
                    val calendar = Calendar.getInstance()
                    calendar.time = date
                    // Today and yesterday use string resources; other days are spelled out.
                    if (DateUtil.isToday(calendar.timeInMillis)) {
                        dateText = App.appResources!!.getString(2132017869)
                    } else {
                        val yesterday = Calendar.getInstance()
                        yesterday.add(Calendar.DAY_OF_MONTH, -1)
                        // Moving a calendar back one day and comparing both day-of-year and year
                        // keeps the check right across a year boundary.
                        if (yesterday.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR) &&
                            yesterday.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                        ) {
                            dateText = App.appResources!!.getString(2132017872)
                        } else {
                            // Default-locale names, lowercased; for example, in English, day 14 of
                            // the third month on a DAY_OF_WEEK of 4 gives "14 march, wednesday".
                            val day = calendar.get(Calendar.DAY_OF_MONTH)
                            val month = DateFormatSymbols().months[calendar.get(Calendar.MONTH)]
                                .lowercase(Locale.getDefault())
                            val weekday = DateFormatSymbols().weekdays[calendar.get(Calendar.DAY_OF_WEEK)]
                                .lowercase(Locale.getDefault())
                            dateText = "$day $month, $weekday"
                        }
                    }
                } else {
                    // A null datetime yields an empty header text.
                    dateText = ""
                }
            }
        }

        var dividerFirstVisibility = 0
        // Only reached when lastInDate is false, because 0x800000 and 0x20 are set only on that
        // branch.
        if ((dirtyFlags and 0x800020L) != 0L) {
            val last = ViewDataBinding.safeUnbox(lastValue)
            if ((dirtyFlags and 0x800000L) != 0L) {
                if (last) {
                    dirtyFlags = dirtyFlags or 0x4000L
                } else {
                    dirtyFlags = dirtyFlags or 0x2000L
                }
            }
            if ((dirtyFlags and 0x34L) != 0L) {
                if (last) {
                    dirtyFlags = dirtyFlags or 0x10000L
                } else {
                    dirtyFlags = dirtyFlags or 0x8000L
                }
            }
            // With lastInDate false, a last row hides divider1 and any other row shows it.
            dividerFirstVisibility = if ((dirtyFlags and 0x800000L) != 0L && last) View.GONE else View.VISIBLE
            if ((dirtyFlags and 0x20L) != 0L) {
                lastVisibility = if (last) View.INVISIBLE else View.GONE
            }
        }

        var dividerSecondVisibility = 0
        if ((dirtyFlags and 0x16L) != 0L) {
            // Traced: lastInDate true gives divider1 INVISIBLE, divider2 GONE, divider3 VISIBLE;
            // lastInDate false and last true gives divider1 GONE, divider2 INVISIBLE, divider3
            // GONE, divider4 INVISIBLE.
            dividerSecondVisibility = if (lastInDate) View.GONE else lastVisibility
            if (lastInDate) {
                dividerFirstVisibility = View.INVISIBLE
            }
        } else {
            // These zeros are never written out, because the divider1 and divider2 views are only
            // updated under the same 0x16 mask.
            dividerFirstVisibility = 0
            dividerSecondVisibility = 0
        }

        // Header text survives only when withDate is true; otherwise the view is set to null.
        if ((dirtyFlags and 0x19L) == 0L || !withDate) {
            dateText = null
        }

        val placeholderFlag = dirtyFlags and 0x11L
        var placeholderVisibility = 0
        if (placeholderFlag != 0L) {
            // The placeholder shows only when both the icon and the user image are missing
            if (!iconHrefEmpty) {
                userImageHrefEmpty = false
            }
            if (placeholderFlag != 0L) {
                if (userImageHrefEmpty) {
                    dirtyFlags = dirtyFlags or 0x40000L
                } else {
                    dirtyFlags = dirtyFlags or 0x20000L
                }
            }
            // INVISIBLE keeps the placeholder's space so the row layout does not shift.
            placeholderVisibility = if (userImageHrefEmpty) View.VISIBLE else View.INVISIBLE
        }

        val bindFlag = dirtyFlags and 0x11L
        // Picks the icon when hasIcon is true; otherwise the user image when it is non-empty;
        // otherwise null.
        val photoHref: String? = if (bindFlag != 0L) {
            if (!hasIcon) {
                if ((dirtyFlags and 0x80000L) == 0L || !hasUserImage) null else userImageHref
            } else {
                iconHref
            }
        } else {
            null
        }

        // Each view write uses the same mask as the value it shows, so untouched views keep their
        // current state.
        if ((dirtyFlags and 0x16L) != 0L) {
            divider1.visibility = dividerFirstVisibility
            divider2.visibility = dividerSecondVisibility
        }
        if ((dirtyFlags and 0x12L) != 0L) {
            divider3.visibility = lastInDateVisibility
        }
        if ((dirtyFlags and 0x14L) != 0L) {
            divider4.visibility = lastVisibility
        }
        if (bindFlag != 0L) {
            val ivIcon = this.ivIcon
            // The subicon is shown only for a non-empty href, after the {platform} and {size}
            // tokens are filled with android and 42x42.
            if (subiconHref != null && subiconHref.length != 0) {
                ivIcon.visibility = View.VISIBLE
                val options = RequestOptions().centerCrop().skipMemoryCache(false)
                val ivIconDrawable = ivIcon.drawable
                // Using the current drawable as Glide's placeholder keeps the previous bitmap
                // visible while the new one loads into a rebound row.
                val loader = Glide.with(ivIcon).asBitmap()
                        .apply(if (ivIconDrawable != null) options.placeholder(ivIconDrawable) else options)
                loader.load(subiconHref.replace("{platform}", "android").replace("{size}", "42x42")).into(ivIcon)
            } else {
                ivIcon.visibility = View.GONE
            }
            // A null photoHref is passed on unchanged when there is neither an icon nor a user
            // image.
            ImageBindings.loadCircleImageWithFallback(ivPhoto, photoHref)
            mboundView3.visibility = placeholderVisibility
            TextViewBindingAdapter.setText(mboundView5, timeText)
            TextViewBindingAdapter.setText(tvDesc, description)
            TextViewBindingAdapter.setText(tvTitle, title)
        }
        // Text and visibility of the header use different masks: text also follows item changes
        // (0x1), visibility does not.
        if ((dirtyFlags and 0x19L) != 0L) {
            TextViewBindingAdapter.setText(mboundView1, dateText)
        }
        if ((dirtyFlags and 0x18L) != 0L) {
            mboundView1.visibility = withDateVisibility
        }
    }

    companion object {
        /**
         * This layout has no included layouts.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        /**
         * Maps ids of views without binding expressions to array slots 12, 13 and 14, matching the
         * casts in the private constructor.
         */
        private val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.top_margin, 12)
            sViewsWithIds.put(R.id.bottom_margin, 13)
            sViewsWithIds.put(R.id.card_avatar, 14)
        }
    }
}
