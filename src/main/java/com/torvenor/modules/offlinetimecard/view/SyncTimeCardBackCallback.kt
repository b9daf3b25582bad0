package com.torvenor.modules.offlinetimecard.view

import androidx.activity.OnBackPressedCallback

// Consumes back presses without doing anything.
class SyncTimeCardBackCallback : OnBackPressedCallback(true) {
    /**
     * The callback is enabled from construction, so back presses never reach the default handling.
     */
    override fun handleOnBackPressed() {
    }
}
