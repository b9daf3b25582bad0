/*
 * Shows a share link in an untitled, full-width dialog with buttons to copy it to the clipboard or
 * email it. Emailing is passed to the host BaseActivity's onShareLinkEmail along with this dialog.
 */
package com.torvenor.ui.activity

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import com.torvenor.ContractorApplication
import com.torvenor.databinding.DialogShareLinkBinding
import com.torvenor.ui.base.BaseActivity

class ShareLinkPopup(context: Context, private var shareLink: String) : Dialog(context) {
	var dialogShareLinkBinding: DialogShareLinkBinding? = null
	private var baseActivity: BaseActivity? = null

	init {
		// The copy and email handlers assert baseActivity is non-null, so the host context must be
		// a BaseActivity.
		if (context is BaseActivity) {
			baseActivity = context
		} else {
			dismiss()
		}
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Tapping outside or pressing back does not close the dialog; ivCancel does.
		setCancelable(false)
		if (window != null) {
			// Must be requested before setContentView, which is why it comes first.
			requestWindowFeature(Window.FEATURE_NO_TITLE)
			window!!.setBackgroundDrawableResource(android.R.color.transparent)
		}

		dialogShareLinkBinding = DialogShareLinkBinding.inflate(layoutInflater)
		setContentView(dialogShareLinkBinding!!.root)
		// Set after setContentView so the dialog spans the screen width and wraps its content
		// height.
		window!!.setLayout(
			ViewGroup.LayoutParams.MATCH_PARENT,
			ViewGroup.LayoutParams.WRAP_CONTENT
		)

		initViews()
	}

	private fun initViews() {

		dialogShareLinkBinding!!.tvLink.text = shareLink

		dialogShareLinkBinding!!.ivCancel.setOnClickListener {
			dismiss()
		}
		dialogShareLinkBinding!!.tvCopy.setOnClickListener {
			val clipboard =
				baseActivity!!.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager?
			val clip = ClipData.newPlainText(shareLink, shareLink)
			if (clipboard != null) {
				clipboard.setPrimaryClip(clip)
				ContractorApplication.showToast(baseActivity, "Copied Link", true)
			}
		}
		dialogShareLinkBinding!!.tvEmailLink.setOnClickListener {
			baseActivity!!.onShareLinkEmail(shareLink, this@ShareLinkPopup)
		}
	}
}
