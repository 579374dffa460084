/*
 * A SwipeRefreshLayout that decides whether the refresh gesture may start by asking a chosen
 * descendant view, when one is set, if it can still scroll up.
 */
package com.welnovik.cowbook.ui.common

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class ScrollChildSwipeRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SwipeRefreshLayout(context, attrs) {

    var scrollUpChild: View? = null

    override fun canChildScrollUp(): Boolean {
        scrollUpChild?.let {
            // A direction of -1 asks about scrolling toward the top; true means the child consumes
            // the pull, so no refresh starts.
            return it.canScrollVertically(-1)
        }

        return super.canChildScrollUp()
    }
}
