/*
 * Binds one task row of a list to its views, from a MyTechTask item plus nine caller-set values:
 * role checks, rating access, delimiter style, the last-row flag, and role and state strings. Each
 * setter stores its value, sets one bit in mDirtyFlags and requests a rebind. executeBindings
 * later takes a snapshot of the bits under the lock, clears them, and recomputes only the view
 * properties whose masks intersect the changed bits. While computing, it ORs extra bits into its
 * local copies to record which branch each condition took, and later steps test those bits instead
 * of re-evaluating the condition. Dates from the item are parsed and turned into short display
 * text, which needs App.appResources to be set.
 */
package ru.renrador.myalarm.databinding

import ru.renrador.myalarm.App
import ru.renrador.myalarm.network.input.AuthorMyTechTask
import ru.renrador.myalarm.network.input.MyTechTask
import ru.renrador.myalarm.network.input.RatingMyTechTask
import ru.renrador.myalarm.network.input.StateMyTechTask
import ru.renrador.myalarm.utils.DateUtil
import android.text.format.DateUtils

import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.Converters
import androidx.databinding.adapters.ImageViewBindingAdapter
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.databinding.adapters.ViewBindingAdapter

import com.google.android.material.card.MaterialCardView

import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

/**
 * Array slots 0 to 17 hold tagged views and slots 18 to 21 hold views found by id through
 * sViewsWithIds. The superclass receives some slots as typed fields, and the remaining bound views
 * are kept in the mboundView fields below.
 */
class TaskItemBindingImpl private constructor(bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>) : TaskItemBinding(bindingComponent, root, 0, bindings[18] as ConstraintLayout?, bindings[19] as ConstraintLayout?, bindings[20] as FrameLayout?, bindings[15] as FrameLayout?, bindings[5] as ImageView?, bindings[1] as ImageView?, bindings[21] as LinearLayout?, bindings[11] as MaterialCardView?, bindings[8] as TextView?, bindings[9] as TextView?, bindings[10] as TextView?, bindings[6] as TextView?, bindings[7] as TextView?) {
    /**
     * Views written by expressions but not exposed by the superclass; the number in each name is
     * its slot in the bindings array.
     */
    private val mboundView0: LinearLayout
    private val mboundView12: TextView
    private val mboundView13: MaterialCardView
    private val mboundView14: TextView
    private val mboundView16: View
    private val mboundView17: View
    private val mboundView2: ImageView
    private val mboundView3: ImageView
    private val mboundView4: ImageView
    /**
     * Starts with all bits set until the init block's invalidateAll replaces it with 0x400. Bits
     * 0x1 to 0x200 mark each variable (item 0x1, delimiter 0x2, rate access 0x4, admin 0x8,
     * current-user admin 0x10, last 0x20, dispatcher 0x40, operator 0x80, role 0x100, state
     * 0x200), and 0x400 marks a full rebind.
     */
    private var mDirtyFlags = -1L
    /**
     * Second word of flags; the shown setters never set it, and executeBindings only clears it and
     * records branch choices in its local copy.
     */
    private var mDirtyFlags_1 = -1L

    init {
        // Tags are cleared after mapBindings has used them to place each view in its slot.
        flRateTask.tag = null
        ivIcon.tag = null
        ivPhoto.tag = null
        mboundView0 = bindings[0] as LinearLayout
        mboundView0.tag = null
        mboundView12 = bindings[12] as TextView
        mboundView12.tag = null
        mboundView13 = bindings[13] as MaterialCardView
        mboundView13.tag = null
        mboundView14 = bindings[14] as TextView
        mboundView14.tag = null
        mboundView16 = bindings[16] as View
        mboundView16.tag = null
        mboundView17 = bindings[17] as View
        mboundView17.tag = null
        mboundView2 = bindings[2] as ImageView
        mboundView2.tag = null
        mboundView3 = bindings[3] as ImageView
        mboundView3.tag = null
        mboundView4 = bindings[4] as ImageView
        mboundView4.tag = null
        mcvState.tag = null
        tvDesc.tag = null
        tvRole.tag = null
        tvState.tag = null
        tvTaskUpdate.tag = null
        tvTitle.tag = null
        // setRootTag links the root view to this binding, and invalidateAll then schedules the
        // first full bind.
        setRootTag(root)
        invalidateAll()
    }

    /**
     * mapBindings walks the root's view tree into 22 slots; sIncludes is null, so no included
     * layouts are resolved.
     */
    constructor(component: DataBindingComponent?, root: View) : this(component, root, ViewDataBinding.mapBindings(component, root, 22, sIncludes, sViewsWithIds))

    /**
     * True while a setter or invalidateAll has left a bit that executeBindings has not yet
     * consumed.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            return mDirtyFlags != 0L || mDirtyFlags_1 != 0L
        }
    }

    /**
     * 0x400 is part of every mask that executeBindings tests before writing a view, so the next
     * pass rewrites all bound views; the second word is cleared as well.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x400L
            mDirtyFlags_1 = 0L
        }
        requestRebind()
    }

    /**
     * No observable fields are tracked (the superclass is given 0 local fields), so field changes
     * never trigger a rebind here.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int) = false

    /**
     * Every setter keeps the same order: store the value, set its own bit under the lock, notify
     * its property id, request a rebind. Setting an equal value again still marks the bit and
     * rebinds. Bit 0x4 feeds only the rate container's visibility through mask 0x404.
     */
    override fun setHasAccessToRate(hasAccessToRate: Boolean?) {
        this.mHasAccessToRate = hasAccessToRate
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(6)
        super.requestRebind()
    }

    /**
     * Bit 0x8 drives only mboundView4's visibility through mask 0x408.
     */
    override fun setIsAdmin(isAdmin: Boolean?) {
        this.mIsAdmin = isAdmin
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(7)
        super.requestRebind()
    }

    /**
     * Bit 0x10 affects the description and role text; executeBindings reads this flag only when
     * the task's author is not the current user.
     */
    override fun setIsCurrentUserAdmin(isCurrentUserAdmin: Boolean?) {
        this.mIsCurrentUserAdmin = isCurrentUserAdmin
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        notifyPropertyChanged(8)
        super.requestRebind()
    }

    /**
     * Bit 0x2 selects the delimiter background color through mask 0x402.
     */
    override fun setIsDarkDelimiter(isDarkDelimiter: Boolean?) {
        this.mIsDarkDelimiter = isDarkDelimiter
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(9)
        super.requestRebind()
    }

    /**
     * Bit 0x40 enters the masks for the staff icon, the role text and the placeholder image.
     */
    override fun setIsDispatcher(isDispatcher: Boolean?) {
        this.mIsDispatcher = isDispatcher
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x40L
        }
        notifyPropertyChanged(11)
        super.requestRebind()
    }

    /**
     * Bit 0x80 joins the masks for the photo, the placeholder, the staff icon and the role text.
     */
    override fun setIsOperator(isOperator: Boolean?) {
        this.mIsOperator = isOperator
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x80L
        }
        notifyPropertyChanged(13)
        super.requestRebind()
    }

    /**
     * Bit 0x1 changes nearly every derived value, since author, state, dates and rating all come
     * from the item.
     */
    override fun setItem(item: MyTechTask?) {
        this.mItem = item
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(14)
        super.requestRebind()
    }

    /**
     * Bit 0x20 switches which of the two delimiter views is shown.
     */
    override fun setLast(last: Boolean?) {
        this.mLast = last
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
        }
        notifyPropertyChanged(15)
        super.requestRebind()
    }

    /**
     * Bit 0x100 only enters mask 0x5d1, so a new role rewrites tvRole alone.
     */
    override fun setRole(role: String?) {
        this.mRole = role
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x100L
        }
        notifyPropertyChanged(22)
        super.requestRebind()
    }

    /**
     * Bit 0x200 pairs with 0x400 in mask 0x600, which copies the string straight into tvState.
     * Which state views are visible still comes from the item's state, not from this string.
     */
    override fun setState(state: String?) {
        this.mState = state
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x200L
        }
        notifyPropertyChanged(24)
        super.requestRebind()
    }

    /**
     * Routes a variable to its setter by id; the ids equal the property ids each setter notifies.
     * A value of the wrong type makes the cast throw, and an unknown id returns false with no
     * effect.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (14 == variableId) {
            setItem(variable as MyTechTask?)
            return true
        }
        if (9 == variableId) {
            setIsDarkDelimiter(variable as Boolean?)
            return true
        }
        if (6 == variableId) {
            setHasAccessToRate(variable as Boolean?)
            return true
        }
        if (7 == variableId) {
            setIsAdmin(variable as Boolean?)
            return true
        }
        if (8 == variableId) {
            setIsCurrentUserAdmin(variable as Boolean?)
            return true
        }
        if (15 == variableId) {
            setLast(variable as Boolean?)
            return true
        }
        if (11 == variableId) {
            setIsDispatcher(variable as Boolean?)
            return true
        }
        if (13 == variableId) {
            setIsOperator(variable as Boolean?)
            return true
        }
        if (22 == variableId) {
            setRole(variable as String?)
            return true
        }
        if (24 == variableId) {
            setState(variable as String?)
            return true
        }
        return false
    }

    /**
     * Works in three stages: take and clear the dirty bits under the lock, compute display values
     * from a local snapshot of every variable, then write only the views whose masks hit the
     * snapshot. Bits ORed into dirtyFlags and dirtyFlags2 during computing never reach the fields;
     * they only steer later steps of this same pass.
     */
    override fun executeBindings() {
        try {
            var dirtyFlags = 0L
            var dirtyFlags2 = 0L
            // Both words are read and zeroed in one locked step. A setter that runs during the
            // rest of the pass sets a fresh bit and causes another pass instead of being lost.
            synchronized(this) {
                dirtyFlags = mDirtyFlags
                mDirtyFlags = 0L
                dirtyFlags2 = mDirtyFlags_1
                mDirtyFlags_1 = 0L
            }
            // Fields are copied to locals so the whole pass works on one consistent set of values,
            // even if a setter changes a field meanwhile.
            val localItem = mItem
            val localIsDarkDelimiter = mIsDarkDelimiter
            val localHasAccessToRate = mHasAccessToRate
            val localIsAdmin = mIsAdmin
            val localIsCurrentUserAdmin = mIsCurrentUserAdmin
            val localLast = mLast
            val localIsDispatcher = mIsDispatcher
            val localIsOperator = mIsOperator
            val localRole = mRole
            val localState = mState
            var showDescription = false
            var isCurrentUser: Boolean
            val imageHref: String?
            val imageHrefEmpty: Boolean
            val hasImage: Boolean
            var author: AuthorMyTechTask?
            val isOpened: Boolean
            var repairDateText: String?
            val authorName: String?
            var lastChangedText: String?
            val iconVisibility: Int
            val state: StateMyTechTask?
            val repairDate: String?
            val isFinished: Boolean
            val ratingIsNull: Boolean
            var rating: RatingMyTechTask?
            if (dirtyFlags and 0x4d1L != 0L) {
                author = localItem?.author
                // authorName stays null when the item or its author is null, so tvTitle is
                // cleared.
                if (dirtyFlags and 0x401L != 0L && author != null) {
                    authorName = author.name
                } else {
                    authorName = null
                }
                val currentUserFlags = dirtyFlags and 0x411L
                if (currentUserFlags != 0L) {
                    // A missing author counts as not the current user. Bit 62 records true and bit
                    // 61 (0x2000000000000000) records false; bit 61 later lets the current-user
                    // admin flag be read.
                    isCurrentUser = author?.is_current_user ?: false
                    if (currentUserFlags != 0L) {
                        dirtyFlags = if (isCurrentUser) dirtyFlags or 0x4000000000000000L else dirtyFlags or 0x2000000000000000L
                    }
                } else {
                    isCurrentUser = false
                }
                val imageFlags = dirtyFlags and 0x4c1L
                if (imageFlags != 0L) {
                    imageHref = author?.image_href
                    // A null href counts as not empty, so hasImage is true and photoUrl can be
                    // null; only an empty string takes the placeholder path. Bit 44 marks an empty
                    // href and bit 43 a non-empty one.
                    imageHrefEmpty = imageHref?.isEmpty() ?: false
                    if (imageFlags != 0L) {
                        dirtyFlags = dirtyFlags or (if (imageHrefEmpty) 17592186044416L else 8796093022208L)
                    }
                    val hasImageFlags = dirtyFlags and 0x481L
                    if (hasImageFlags != 0L) {
                        hasImage = !imageHrefEmpty
                        if (hasImageFlags != 0L) {
                            // Bit 38 records hasImage; together with bit 44 it later gates the
                            // computation of !isOperator.
                            dirtyFlags = dirtyFlags or (if (!imageHrefEmpty) 274877906944L else 137438953472L)
                        }
                    } else {
                        hasImage = false
                    }
                } else {
                    imageHref = null
                    imageHrefEmpty = false
                    hasImage = false
                }
                val itemFlags = dirtyFlags and 0x401L
                if (itemFlags != 0L) {
                    val lastChangedDate: String?
                    if (localItem != null) {
                        state = localItem.state
                        lastChangedDate = localItem.last_changed_date
                        repairDate = localItem.repair_date
                        rating = localItem.rating
                    } else {
                        state = null
                        lastChangedDate = null
                        repairDate = null
                        rating = null
                    }
                    // FINISHED and OPENED are the two states that override the other state
                    // displays further down.
                    isFinished = state == StateMyTechTask.FINISHED
                    isOpened = state == StateMyTechTask.OPENED
                    lastChangedText = ""
                    if (lastChangedDate != null) {
                        // Both UTC formats are built anew on each pass. The zone pattern gets no
                        // zone set, because the offset in the text decides it.
                        val microsFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS", Locale.getDefault())
                        microsFormat.timeZone = TimeZone.getTimeZone("UTC")
                        val secondsFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
                        secondsFormat.timeZone = TimeZone.getTimeZone("UTC")
                        val zoneFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault())
                        // Tries microseconds read as UTC, then a pattern with an explicit zone
                        // offset, then plain seconds read as UTC. If all three fail, the
                        // ParseException from the last one leaves executeBindings through the
                        // rethrow below.
                        val date = try {
                            microsFormat.parse(DateUtil.trimFractionToMillis(lastChangedDate))
                        } catch (e: ParseException) {
                            try {
                                zoneFormat.parse(lastChangedDate)
                            } catch (e1: ParseException) {
                                secondsFormat.parse(lastChangedDate)
                            }
                        }
                        // Calendar.getInstance uses the device time zone, so the parsed UTC
                        // instant is shown as a local day and time.
                        val calendar = Calendar.getInstance()
                        calendar.time = date
                        // A change made today shows only a short time. Older changes show the day
                        // of month plus a month name taken from a string array by the zero-based
                        // Calendar.MONTH. For example, day 5 with MONTH 2 gives "5 " plus the
                        // array's third entry.
                        if (DateUtils.isToday(calendar.timeInMillis)) {
                            val time = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault()).format(calendar.time)
                            // Localized day-period markers are shown as AM/PM
                            lastChangedText = time.replace("\u0414\u041f", "AM").replace("\u041f\u041f", "PM")
                        } else {
                            val day = calendar.get(Calendar.DAY_OF_MONTH)
                            // App.appResources must be set by now; the !! throws otherwise.
                            val monthNames = App.appResources!!.getStringArray(2130903048)
                            lastChangedText = day.toString() + " " + monthNames[calendar.get(Calendar.MONTH)]
                        }
                    }
                    repairDateText = ""
                    if (repairDate != null) {
                        // Unlike the last-change date, these formats keep the default time zone,
                        // so the repair date is read as local time. A string matching neither
                        // pattern throws out of the pass.
                        val microsFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS", Locale.getDefault())
                        val secondsFormat: DateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
                        val date = try {
                            microsFormat.parse(DateUtil.trimFractionToMillis(repairDate))
                        } catch (e: ParseException) {
                            secondsFormat.parse(repairDate)
                        }
                        val calendar = Calendar.getInstance()
                        // The current year is taken before the calendar moves to the repair date;
                        // the two years decide whether the year is appended.
                        val currentYear = calendar.get(Calendar.YEAR)
                        calendar.time = date
                        val year = calendar.get(Calendar.YEAR)
                        val day = calendar.get(Calendar.DAY_OF_MONTH)
                        val monthName = calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())!!
                            .lowercase(Locale.getDefault())
                        val dayMonth = day.toString() + " " + monthName
                        val weekDays = App.appResources!!.getStringArray(2130903049)
                        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so the array's
                        // first entry is used for Sunday.
                        val weekDay = weekDays[calendar.get(Calendar.DAY_OF_WEEK) - 1]
                        val hour = calendar.get(Calendar.HOUR_OF_DAY)
                        val minute = calendar.get(Calendar.MINUTE)
                        val time: String
                        // Exactly midnight is treated as no time given, and time stays empty.
                        if (hour == 0 && minute == 0) {
                            time = ""
                        } else {
                            val formatted = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault()).format(calendar.time)
                            time = formatted.replace("\u0414\u041f", "AM").replace("\u041f\u041f", "PM")
                        }
                        // Example: day 3 at a time other than midnight, in a year other than the
                        // current one, gives weekDay + ",\n3 " + month + ", " + time + ", " +
                        // year. At 00:00 the text ends after the month name, and the year is then
                        // not appended even when it differs.
                        repairDateText = String.format(
                            App.appResources!!.getString(2132017637),
                            weekDay + ",\n" + dayMonth +
                                if (time.length != 0) ", " + time + (if (currentYear != year) ", " + year.toString() else "") else time
                        )
                    }
                    // A null rating sets iconVisibility to GONE (8); any rating leaves the icon
                    // VISIBLE (0).
                    ratingIsNull = rating == null
                    if (itemFlags != 0L) {
                        // Bit 22 marks FINISHED and bit 21 (0x200000) marks any other state; bit
                        // 21 lets the CLOSED check for showState run.
                        dirtyFlags = if (isFinished) dirtyFlags or 0x400000L else dirtyFlags or 0x200000L
                    }
                    if (dirtyFlags and 0x401L != 0L) {
                        // OPENED sets bit 28 and second-word bit 4. Any other state sets bit 27
                        // and second-word bit 3, which enable the ASSIGNED test further down.
                        if (isOpened) {
                            dirtyFlags = dirtyFlags or 0x10000000L
                            dirtyFlags2 = dirtyFlags2 or 0x10L
                        } else {
                            dirtyFlags = dirtyFlags or 0x8000000L
                            dirtyFlags2 = dirtyFlags2 or 8L
                        }
                    }
                    // A null rating sets bits 42 and 12. A present rating sets bits 41 and 11
                    // (0x800), and 0x800 starts the chain of rating tests: BAD, then OK, then
                    // GOOD.
                    dirtyFlags = if (dirtyFlags and 0x401L != 0L)
                        dirtyFlags or (if (ratingIsNull) 4398046515200L else 2199023257600L) else dirtyFlags
                    iconVisibility = if (ratingIsNull) 8 else 0
                } else {
                    state = null
                    repairDate = null
                    repairDateText = null
                    lastChangedText = null
                    rating = null
                    iconVisibility = 0
                    isFinished = false
                    ratingIsNull = false
                    isOpened = false
                }
            } else {
                state = null
                repairDate = null
                repairDateText = null
                authorName = null
                lastChangedText = null
                imageHref = null
                rating = null
                author = null
                iconVisibility = 0
                isFinished = false
                ratingIsNull = false
                isCurrentUser = false
                imageHrefEmpty = false
                hasImage = false
                isOpened = false
            }
            // The delimiter color comes from one of two color resources chosen by the flag;
            // safeUnbox turns a null Boolean into false.
            val delimiterFlags = dirtyFlags and 0x402L
            val delimiterColor: Int
            if (delimiterFlags != 0L) {
                val isDark = ViewDataBinding.safeUnbox(localIsDarkDelimiter)
                if (delimiterFlags != 0L) {
                    dirtyFlags = dirtyFlags or (if (isDark) 65536L else 32768L)
                }
                delimiterColor = ViewDataBinding.getColorFromResource(mboundView16, if (isDark) 2131099721 else 2131099719)
            } else {
                delimiterColor = 0
            }
            val rateFlags = dirtyFlags and 0x404L
            val rateVisibility: Int
            if (rateFlags != 0L) {
                val hasAccess = ViewDataBinding.safeUnbox(localHasAccessToRate)
                if (rateFlags != 0L) {
                    dirtyFlags = dirtyFlags or (if (hasAccess) 1099511627776L else 549755813888L)
                }
                // The rate container is GONE (8) unless access is granted; null counts as no
                // access.
                rateVisibility = if (!hasAccess) 8 else 0
            } else {
                rateVisibility = 0
            }
            val adminFlags = dirtyFlags and 0x408L
            val adminVisibility: Int
            if (adminFlags != 0L) {
                val isAdmin = ViewDataBinding.safeUnbox(localIsAdmin)
                if (adminFlags != 0L) {
                    dirtyFlags2 = dirtyFlags2 or (if (isAdmin) 64L else 32L)
                }
                // mboundView4 is visible only when the admin flag is true; null gives GONE.
                adminVisibility = if (isAdmin) 0 else 8
            } else {
                adminVisibility = 0
            }
            val lastFlags = dirtyFlags and 0x420L
            val delimiterVisibility: Int
            val lastDelimiterVisibility: Int
            if (lastFlags != 0L) {
                val isLast = ViewDataBinding.safeUnbox(localLast)
                if (lastFlags != 0L) {
                    dirtyFlags = dirtyFlags or (if (isLast) 67108864L else 33554432L)
                }
                // The last row hides the inner delimiter (GONE) and keeps the outer one INVISIBLE
                // (4), so it still takes space. Other rows show the inner delimiter and drop the
                // outer one (GONE).
                lastDelimiterVisibility = if (isLast) 4 else 8
                if (dirtyFlags and 0x420L != 0L) {
                    dirtyFlags = dirtyFlags or (if (!isLast) 4294967296L else 2147483648L)
                }
                delimiterVisibility = if (!isLast) 0 else 8
            } else {
                lastDelimiterVisibility = 0
                delimiterVisibility = 0
            }
            // 0x5d1 adds the role bit to the 0x4d1 set, because the role text depends on the
            // operator flag. Bit 46 records operator and bit 45 not operator.
            val operatorFlags = dirtyFlags and 0x5d1L
            val isOperator: Boolean
            if (operatorFlags != 0L) {
                isOperator = ViewDataBinding.safeUnbox(localIsOperator)
                if (operatorFlags != 0L) {
                    dirtyFlags = if (isOperator) dirtyFlags or 0x400000000000L else dirtyFlags or 0x200000000000L
                }
            } else {
                isOperator = false
            }
            // Bit 11 is set only when the item has a rating, so BAD is compared only then. A
            // rating other than BAD sets bit 13 (0x2000) to go on to the OK test.
            val badRatingFlags = dirtyFlags and 0x800L
            val isBadRating: Boolean
            if (badRatingFlags != 0L) {
                // rating is read from the item again here, because the earlier read happens only
                // when the item changed.
                if (localItem != null) {
                    rating = localItem.rating
                }
                isBadRating = rating == RatingMyTechTask.BAD
                if (badRatingFlags != 0L) {
                    dirtyFlags = if (isBadRating) dirtyFlags or 0x4000L else dirtyFlags or 0x2000L
                }
            } else {
                isBadRating = false
            }
            // Bit 21 means not FINISHED, so showState starts true only for CLOSED. FINISHED is
            // added at the state step, so the final value means FINISHED or CLOSED.
            var showState = dirtyFlags and 0x200000L != 0L && state == StateMyTechTask.CLOSED
            // The dispatcher flag is read only when bit 45 says not operator. The operator case is
            // folded in later, giving dispatcher or operator.
            var isDispatcherOrOperator = if (dirtyFlags and 0x200000000000L != 0L) {
                ViewDataBinding.safeUnbox(localIsDispatcher)
            } else {
                false
            }
            // !isOperator is needed only when the href was found empty (bit 44) or present (bit
            // 38).
            var notOperator = if (dirtyFlags and 0x104000000000L != 0L) !isOperator else false
            val notOpenedFlags = dirtyFlags and 0x8000000L
            var stateText: String?
            var isAssigned: Boolean
            // For states other than OPENED, ASSIGNED selects one text resource and any other state
            // a second one. Second-word bit 0 or bit 63 records the outcome.
            if (notOpenedFlags == 0L && dirtyFlags2 and 8L == 0L) {
                stateText = null
                isAssigned = false
            } else {
                isAssigned = state == StateMyTechTask.ASSIGNED
                if (notOpenedFlags != 0L) {
                    if (isAssigned) {
                        dirtyFlags2 = dirtyFlags2 or 1L
                    } else {
                        // highest bit of the flags
                        dirtyFlags = dirtyFlags or Long.MIN_VALUE
                    }
                }
                if (dirtyFlags and 0x8000000L != 0L) {
                    stateText = mboundView12.resources.getString(if (isAssigned) 2132017642 else 2132017647)
                } else {
                    stateText = null
                }
            }
            val stateFlags = dirtyFlags and 0x401L
            val stateVisibility: Int
            if (stateFlags != 0L) {
                // Merges the earlier tests: showState becomes FINISHED or CLOSED, and isAssigned
                // becomes ASSIGNED or OPENED, with OPENED getting its own text. Second-word bits
                // 8/7 and 2/1 record the results, and bit 1 lets the STARTED check run.
                if (isFinished) {
                    showState = true
                }
                if (isOpened) {
                    stateText = mboundView12.resources.getString(2132017645)
                }
                if (isOpened) {
                    isAssigned = true
                }
                dirtyFlags2 = dirtyFlags2 or (if (showState) 256L else 128L)
                dirtyFlags2 = if (isAssigned) dirtyFlags2 or 4L else dirtyFlags2 or 2L
                // tvState is shown only for FINISHED or CLOSED tasks; a STARTED task, for example,
                // gives 8 (GONE).
                stateVisibility = if (showState) 0 else 8
            } else {
                stateText = null
                stateVisibility = 0
                isAssigned = false
            }
            val photoFlags = dirtyFlags and 0x481L
            val showPhoto: Boolean
            if (photoFlags != 0L) {
                // The photo is loaded only when hasImage is true and the viewer is not an
                // operator. Bit 50 (show) or bit 49 (hide) records the result.
                showPhoto = if (hasImage) notOperator else false
                if (photoFlags != 0L) {
                    dirtyFlags = dirtyFlags or (if (showPhoto) 1125899906842624L else 562949953421312L)
                }
            } else {
                showPhoto = false
            }
            val placeholderFlags = dirtyFlags and 0x4c1L
            if (placeholderFlags != 0L) {
                // notOperator is narrowed to empty href and not operator. Bit 36 then lets the
                // dispatcher flag be read for the placeholder.
                if (!imageHrefEmpty) {
                    notOperator = false
                }
                if (placeholderFlags != 0L) {
                    dirtyFlags = if (notOperator) dirtyFlags or 0x1000000000L else dirtyFlags or 0x800000000L
                }
            } else {
                notOperator = false
            }
            val staffFlags = dirtyFlags and 0x5d1L
            val staffVisibility: Int
            if (staffFlags != 0L) {
                // Completes isDispatcherOrOperator: true for an operator, or for a dispatcher who
                // is not an operator. Bit 24 marks staff and bit 23 non-staff; bit 23 leads to the
                // author and role checks.
                if (isOperator) {
                    isDispatcherOrOperator = true
                }
                if (staffFlags != 0L) {
                    dirtyFlags = if (isDispatcherOrOperator) dirtyFlags or 0x1000000L else dirtyFlags or 0x800000L
                }
                if (dirtyFlags and 0x4c0L != 0L) {
                    dirtyFlags = dirtyFlags or (if (isDispatcherOrOperator) 18014398509481984L else 9007199254740992L)
                }
                // Hides the staff icon for non-staff only on passes where dispatcher, operator or
                // full rebind changed (0x4c0). On other passes mboundView3 is not written, so the
                // 0 is unused.
                staffVisibility = if (dirtyFlags and 0x4c0L != 0L && !isDispatcherOrOperator) 8 else 0
            } else {
                staffVisibility = 0
                isDispatcherOrOperator = false
            }
            val notCurrentUser: Boolean
            val isOkRating: Boolean
            // Runs for non-staff viewers (bit 23) and for ratings that passed the BAD test (bit
            // 13).
            if (dirtyFlags and 0x802000L != 0L) {
                if (dirtyFlags and 0x800000L != 0L) {
                    if (localItem != null) {
                        author = localItem.author
                    }
                    // isCurrentUser is read again because the earlier read happens only when the
                    // item or the current-user admin flag changed.
                    if (author != null) {
                        isCurrentUser = author.is_current_user
                    }
                    if (dirtyFlags and 0x411L != 0L) {
                        dirtyFlags = if (isCurrentUser) dirtyFlags or 0x4000000000000000L else dirtyFlags or 0x2000000000000000L
                    }
                    notCurrentUser = !isCurrentUser
                    if (dirtyFlags and 0x800000L != 0L) {
                        // Bit 56 means the author is not the current user and lets the admin flag
                        // be read for the role; bit 55 means the author is the current user.
                        dirtyFlags = if (!isCurrentUser) dirtyFlags or 0x100000000000000L else dirtyFlags or 0x80000000000000L
                    }
                } else {
                    notCurrentUser = false
                }
                val okRatingFlags = dirtyFlags and 0x2000L
                if (okRatingFlags != 0L) {
                    rating = if (localItem != null) localItem.rating else rating
                    // OK is tested only when the rating is not BAD. If it is not OK either, bit 29
                    // sends it on to the GOOD test.
                    isOkRating = rating == RatingMyTechTask.OK
                    if (okRatingFlags != 0L) {
                        dirtyFlags = if (isOkRating) dirtyFlags or 0x40000000L else dirtyFlags or 0x20000000L
                    }
                } else {
                    isOkRating = false
                }
            } else {
                isOkRating = false
                notCurrentUser = false
            }
            // Second-word bit 1 means neither ASSIGNED nor OPENED, so STARTED is tested only then.
            // With the merge below, the state card shows for OPENED, ASSIGNED or STARTED.
            var isStarted = dirtyFlags2 and 2L != 0L && state == StateMyTechTask.STARTED
            // The dispatcher flag is unboxed only on the placeholder path (bit 36).
            var notDispatcher = if (dirtyFlags and 0x1000000000L != 0L) {
                !ViewDataBinding.safeUnbox(localIsDispatcher)
            } else {
                false
            }
            val photoUrl = if (dirtyFlags and 0x481L != 0L) {
                if (!showPhoto) null else imageHref
            } else {
                null
            }
            val placeholderVisibilityFlags = dirtyFlags and 0x4c1L
            val placeholderVisibility: Int
            if (placeholderVisibilityFlags != 0L) {
                // The placeholder shows only when the href is an empty string and the viewer is
                // neither operator nor dispatcher. Example: empty href, operator false and
                // dispatcher true gives GONE.
                if (!notOperator) {
                    notDispatcher = false
                }
                if (placeholderVisibilityFlags != 0L) {
                    dirtyFlags = dirtyFlags or (if (notDispatcher) 262144L else 131072L)
                }
                placeholderVisibility = if (!notDispatcher) 8 else 0
            } else {
                placeholderVisibility = 0
            }
            val stateCardFlags = dirtyFlags and 0x401L
            val stateCardVisibility: Int
            if (stateCardFlags != 0L) {
                if (isAssigned) {
                    isStarted = true
                }
                if (stateCardFlags != 0L) {
                    // OPENED, ASSIGNED or STARTED sets bits 52 and 48; any other state sets bits
                    // 51 and 47. Bit 48 allows the repair date to be shown.
                    dirtyFlags = dirtyFlags or (if (isStarted) 4785074604081152L else 2392537302040576L)
                }
                stateCardVisibility = if (isStarted) 0 else 8
            } else {
                stateCardVisibility = 0
                isStarted = false
            }
            // The repair card needs bit 48 and a non-null repair date from the item.
            var showRepairDate = dirtyFlags and 0x1000000000000L != 0L && repairDate != null
            var isCurrentUserAdmin: Boolean
            var showRole: Boolean
            // The current-user admin flag is read when the author is not the current user, as
            // found by either the earlier author check (bit 61) or the non-staff check (bit 56).
            if (dirtyFlags and 0x2100000000000000L != 0L) {
                isCurrentUserAdmin = ViewDataBinding.safeUnbox(localIsCurrentUserAdmin)
                // For a non-staff viewer of another user's task, the role is allowed only when the
                // current-user admin flag is false.
                showRole = if (dirtyFlags and 0x100000000000000L != 0L) !isCurrentUserAdmin else false
            } else {
                isCurrentUserAdmin = false
                showRole = false
            }
            val goodRatingFlags = dirtyFlags and 0x20000000L
            var iconDrawable: Drawable?
            if (goodRatingFlags != 0L) {
                // Reached only for a rating that is neither BAD nor OK. GOOD gets one drawable,
                // and any other value gets the drawable also used for a null rating.
                val isGoodRating = rating == RatingMyTechTask.GOOD
                if (goodRatingFlags != 0L) {
                    dirtyFlags = dirtyFlags or (if (isGoodRating) 17179869184L else 8589934592L)
                }
                iconDrawable = AppCompatResources.getDrawable(ivIcon.context, if (isGoodRating) 2131231121 else 2131231126)
            } else {
                iconDrawable = null
            }
            // The icon comes from a chain in which each later step can replace it: GOOD or other,
            // then OK, then BAD, then null rating. A step whose gating bit is absent resets
            // iconDrawable to null. For a BAD rating the first two steps therefore give null, and
            // the BAD step sets the drawable.
            if (dirtyFlags and 0x2000L != 0L) {
                if (isOkRating) {
                    iconDrawable = AppCompatResources.getDrawable(ivIcon.context, 2131231147)
                }
            } else {
                iconDrawable = null
            }
            val repairDateFlags = dirtyFlags and 0x401L
            val repairDateVisibility: Int
            if (repairDateFlags != 0L) {
                // The repair date card is shown only for OPENED, ASSIGNED or STARTED tasks that
                // have a repair date.
                if (!isStarted) {
                    showRepairDate = false
                }
                if (repairDateFlags != 0L) {
                    dirtyFlags = dirtyFlags or (if (showRepairDate) 1048576L else 524288L)
                }
                repairDateVisibility = if (showRepairDate) 0 else 8
            } else {
                repairDateVisibility = 0
            }
            val roleVisibilityFlags = dirtyFlags and 0x800000L
            if (roleVisibilityFlags != 0L) {
                // For non-staff viewers, the role string appears only on tasks whose author is not
                // the current user and only when the current-user admin flag is false; otherwise
                // ownRole is empty. Bit 57 or bit 56 records the result.
                if (!notCurrentUser) {
                    showRole = false
                }
                if (roleVisibilityFlags != 0L) {
                    dirtyFlags = dirtyFlags or (if (showRole) 288230376151711744L else 144115188075855872L)
                }
            } else {
                showRole = false
            }
            val descriptionVisibilityFlags = dirtyFlags and 0x411L
            // The description is shown when the author is the current user or the current-user
            // admin flag is true; otherwise tvDesc gets an empty string. Bit 60 lets the
            // description be read from the item.
            if (descriptionVisibilityFlags != 0L) {
                if (isCurrentUser) {
                    isCurrentUserAdmin = true
                }
                if (descriptionVisibilityFlags != 0L) {
                    dirtyFlags = if (isCurrentUserAdmin) dirtyFlags or 0x1000000000000000L else dirtyFlags or 0x800000000000000L
                }
                showDescription = isCurrentUserAdmin
            }
            if (dirtyFlags and 0x800L != 0L) {
                if (isBadRating) {
                    iconDrawable = AppCompatResources.getDrawable(ivIcon.context, 2131231055)
                }
            } else {
                iconDrawable = null
            }
            val itemChanged = dirtyFlags and 0x401L != 0L
            if (itemChanged) {
                if (ratingIsNull) {
                    iconDrawable = AppCompatResources.getDrawable(ivIcon.context, 2131231126)
                }
            } else {
                iconDrawable = null
            }
            var description: String? = if (dirtyFlags and 0x1000000000000000L != 0L && localItem != null) {
                localItem.description
            } else {
                null
            }
            // ownRole is null outside the non-staff path (bit 23); the staff path does not use it.
            val ownRole = if (dirtyFlags and 0x800000L != 0L) {
                if (showRole) localRole else ""
            } else {
                null
            }
            val descriptionFlags = dirtyFlags and 0x411L
            if (descriptionFlags != 0L) {
                if (!showDescription) {
                    description = ""
                }
            } else {
                description = null
            }
            val roleFlags = dirtyFlags and 0x5d1L
            // Staff viewers always see the role string; everyone else gets ownRole, which is
            // either the role or empty.
            val roleText = if (roleFlags != 0L) {
                if (isDispatcherOrOperator) localRole else ownRole
            } else {
                null
            }
            if (dirtyFlags and 0x404L != 0L) {
                flRateTask.visibility = rateVisibility
            }
            // All item-derived views are written together whenever the item changed or everything
            // was invalidated.
            if (itemChanged) {
                ImageViewBindingAdapter.setImageDrawable(ivIcon, iconDrawable)
                ivIcon.visibility = iconVisibility
                TextViewBindingAdapter.setText(mboundView12, stateText)
                mboundView13.visibility = repairDateVisibility
                TextViewBindingAdapter.setText(mboundView14, repairDateText)
                mcvState.visibility = stateCardVisibility
                tvState.visibility = stateVisibility
                TextViewBindingAdapter.setText(tvTaskUpdate, lastChangedText)
                TextViewBindingAdapter.setText(tvTitle, authorName)
            }
            if (dirtyFlags and 0x481L != 0L) {
                // ImageBindings.loadCircleImage receives null when the photo is not to be shown.
                ImageBindings.loadCircleImage(ivPhoto, photoUrl)
            }
            if (dirtyFlags and 0x402L != 0L) {
                ViewBindingAdapter.setBackground(mboundView16, Converters.convertColorToDrawable(delimiterColor))
            }
            if (dirtyFlags and 0x420L != 0L) {
                mboundView16.visibility = delimiterVisibility
                mboundView17.visibility = lastDelimiterVisibility
            }
            if (dirtyFlags and 0x4c1L != 0L) {
                mboundView2.visibility = placeholderVisibility
            }
            if (dirtyFlags and 0x4c0L != 0L) {
                mboundView3.visibility = staffVisibility
            }
            if (dirtyFlags and 0x408L != 0L) {
                mboundView4.visibility = adminVisibility
            }
            if (descriptionFlags != 0L) {
                TextViewBindingAdapter.setText(tvDesc, description)
            }
            if (roleFlags != 0L) {
                TextViewBindingAdapter.setText(tvRole, roleText)
            }
            // tvState is written in two places: the item block sets its visibility, and this step
            // sets its text from the state variable.
            if (dirtyFlags and 0x600L != 0L) {
                TextViewBindingAdapter.setText(tvState, localState)
            }
        } catch (e: Throwable) {
            // rethrow throws the same Throwable again, so the exception leaves unchanged. The
            // outer throw is there only because rethrow is typed to return a Throwable.
            throw e.rethrow()
        }

    }

    companion object {
        /**
         * No included layouts are bound.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts? = null
        /**
         * Maps view ids to slots 18 to 21 of the bindings array; these views carry no bound
         * expressions and are found by id.
         */
        private val sViewsWithIds = SparseIntArray()

        /**
         * Declared to return Throwable so call sites can write throw e.rethrow(), but it always
         * throws its receiver and never returns.
         */
        private fun Throwable.rethrow(): Throwable {
            throw this
        }

        init {
            sViewsWithIds.put(2131362004, 18)
            sViewsWithIds.put(2131362005, 19)
            sViewsWithIds.put(2131362257, 20)
            sViewsWithIds.put(2131362522, 21)
        }
    }
}
