/*
 * Drops any click within 1000 ms of the last accepted one, e.g. an accept at 5000 blocks 5800 and
 * passes 6001. The timestamp is in the companion, so it is shared by every instance.
 */
package com.torvenor.utility.common

import android.os.SystemClock
import android.view.View

abstract class OnSingleClickListener : View.OnClickListener {
    companion object{
        private var mLastClickTime: Long = 0
    }
    private val minClickInterval: Long = 1000

    override fun onClick(v: View?) {
        val currentClickTime = SystemClock.elapsedRealtime()
        val elapsedTime = currentClickTime - mLastClickTime

        if (elapsedTime <= minClickInterval) {
            return
        }
        mLastClickTime = currentClickTime

        onSingleClick(v)
    }

    abstract fun onSingleClick(v: View?)
}
