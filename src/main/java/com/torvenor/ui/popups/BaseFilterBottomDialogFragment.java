package com.torvenor.ui.popups;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Common base of the status and filter bottom sheets. They use the plain BottomSheetDialogFragment
 * behaviour: the dialog it creates, show and dismiss.
 */
public class BaseFilterBottomDialogFragment extends BottomSheetDialogFragment {
}
