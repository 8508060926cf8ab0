/*
 * Feeds a ViewPager2 with one page per FragmentTab, handing back the fragment already stored in
 * each tab instead of building a new one.
 */
package app.status.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.status2.FragmentTab

class StatusPagerAdapter(
    fragment: FragmentActivity,
    var dataList: ArrayList<FragmentTab>
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int {
        return dataList.size
    }

    override fun createFragment(position: Int): Fragment {
        val item = dataList[position]
        return item.fragment
    }

    /**
     * Renamed on the JVM because the var dataList already generates a setDataList setter with the
     * same signature.
     */
    @JvmName("replaceDataList")
    fun setDataList(dataList: ArrayList<FragmentTab>) {
        this.dataList = dataList;
    }
}
