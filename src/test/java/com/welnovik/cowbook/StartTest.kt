package com.welnovik.cowbook

import com.google.android.material.tabs.TabLayout
import com.welnovik.cowbook.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** The start: the launcher brings up the main screen with its two tabs and their counts. */
class StartTest : AppTest() {

    @Test
    fun freshInstallShowsTheTwoTabs() {
        val main = launch()
        assertTrue(main is MainActivity)
        val tabs = main.findViewById<TabLayout>(R.id.main_tabLayout)
        assertEquals(2, tabs.tabCount)
        waitFor { tabs.getTabAt(0)!!.text == main.getString(R.string.nurse_title, "0") }
        waitFor { tabs.getTabAt(1)!!.text == main.getString(R.string.calf_title, "0") }
    }
}
