package ru.renrador.myalarm.ui.main

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import ru.renrador.myalarm.network.input.MyAlarmObject

class ObjectPagerAdapter(activity: MainActivity) : FragmentStateAdapter(activity)  {

    val objects = ArrayList<MyAlarmObject>()

    override fun getItemCount(): Int  { return objects.size }

    override fun createFragment(position: Int): Fragment {
        val obj: MyAlarmObject =  objects.get(position)
        val fragment = ObjectFragment()
        val bundle = Bundle()
        bundle.putSerializable("OBJECT_ARG", obj)
        fragment.setArguments(bundle)
        return fragment
    }

    /**
     * FragmentStateAdapter needs getItemId and containsItem to agree to tell which fragments are
     * stale after objects changes.
     */
    override fun getItemId(position: Int): Long {
        val obj: MyAlarmObject =  objects.get(position)
        return computeItemId(obj)
    }

    override fun containsItem(itemId: Long): Boolean {
        val iterator: Iterator<MyAlarmObject> = objects.iterator()
        while (iterator.hasNext()) {
            if (computeItemId(iterator.next()) == itemId)
                return true
        }
        return false
    }

    companion object{
        // Получение ID объекта, приведенное к long
        @JvmStatic
        fun computeItemId(obj: MyAlarmObject): Long {
            // Only the digits of security_center_id are kept, at most 15 so they fit in a Long,
            // and then they are combined with number into a 64-bit hash of "centerId:number". With no
            // digits, toLong throws.
            val centerId = obj.security_center_id.filter{it.isDigit()}.take(15).toLong()
            return "$centerId:${obj.number}".fold(0L) { h, c -> 31 * h + c.code }
        }
    }

}
