/*
 * Supplies a two-page tab pager that shows the nurse and calf fragments handed in by the caller,
 * with localized tab titles. Position 0 is the nurse page and every other position is the calf
 * page, both in getItem and getPageTitle. The adapter never creates fragments itself and only lets
 * the current page reach the resumed state.
 */
package com.welnovik.cowbook.ui.main

import android.content.Context
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.welnovik.cowbook.R
import com.welnovik.cowbook.ui.main.nursecalf.CalfFragment
import com.welnovik.cowbook.ui.main.nursecalf.NurseFragment

//page adapter which add nurse and calf fragment
class MainTabAdapter(
        val context: Context,
        manager: FragmentManager,
        private val nurseFragment: NurseFragment,
        private val calvesFragment: CalfFragment
    ): FragmentPagerAdapter(manager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
{
        /**
         * Returns the constructor-supplied instances, so position 0 gives the nurse fragment and
         * any other position, including 1, gives the calf fragment.
         */
        override fun getItem(position: Int): Fragment {
            return when (position) {
                //nurse
                0 -> nurseFragment
                //calves
                else -> calvesFragment
            }
        }

        override fun getPageTitle(position: Int): CharSequence? {
            return when (position) {
                0 -> context.getString(R.string.main_nurse_title)
                else ->  context.getString(R.string.main_calf_title)

            }
        }

        override fun getCount(): Int {
            return TOTAL_TAB
        }

        companion object {
            /**
             * Sets the page count that getCount reports; raising it without extending the when
             * branches would repeat the calf page.
             */
            const val TOTAL_TAB = 2
        }
}
