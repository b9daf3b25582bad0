package com.torvenor.common

import android.app.Dialog
import android.os.Bundle
import android.view.WindowManager

/**
 * A bottom sheet with a text field that opens with the keyboard: the window resizes for the
 * keyboard, so the sheet rises above it instead of being covered.
 */
open class BaseBottomSheetDialogWithKeyBoardFragment : BaseBottomSheetDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        @Suppress("DEPRECATION")
        dialog.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        return dialog
    }
}
