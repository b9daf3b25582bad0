/*
 * Builds each sheet's dialog with a fixed theme and, once it shows, finds the sheet's frame and
 * sets it to expanded with the collapsed state skipped.
 */
package com.torvenor.common

import android.app.Dialog
import android.os.Bundle
import android.widget.FrameLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.torvenor.R

/**
 * The login-area bottom sheets: CustomBottomSheetDialogTheme, opened fully expanded so the whole
 * sheet shows at once and never stops half way.
 */
open class BaseBottomSheetDialogFragment : BottomSheetDialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = BottomSheetDialog(requireContext(), R.style.CustomBottomSheetDialogTheme)
        // The state is set in the show listener, by which time the dialog holds its sheet frame;
        // if the lookup still finds none, the safe call leaves the sheet's default behavior
        // untouched.
        dialog.setOnShowListener {
            dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)?.let { sheet ->
                val behavior = BottomSheetBehavior.from(sheet)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.skipCollapsed = true
            }
        }
        return dialog
    }
}
