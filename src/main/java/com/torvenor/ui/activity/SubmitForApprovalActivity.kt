/*
 * Collects an e-mail subject and message and sends an estimate, work order, change order, purchase
 * order or subcontract to the server. initViews reads the target type, id, subject and op from the
 * intent extras and wires the buttons. The send button runs sendApproval, which checks the input,
 * may ask for confirmation or read the editor's HTML, and then calls submitApproval.
 * submitApproval builds the form map and enqueues the request. When success is "1" it sets a
 * ConstantData flag, refreshes any open preview screens, posts an EventBus event and closes.
 */
package com.torvenor.ui.activity

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import com.torvenor.ContractorApplication
import com.torvenor.databinding.DialogSubmitForApprovalBinding
import com.torvenor.model.NotesUpdateResponce
import com.torvenor.obj.userSettings
import com.torvenor.ui.activity.change_order.ChangeOderPreviewActivity
import com.torvenor.ui.activity.subconractor.SubContractsPreviewActivity
import com.torvenor.ui.base.BaseActivity
import com.torvenor.ui.popups.DialogHandler
import com.torvenor.utility.ConstantData
import com.torvenor.utility.DefaultEvent
import net.zalroren.richtexteditor.callback.GetCurrentHtmlCallback
import org.greenrobot.eventbus.EventBus
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SubmitForApprovalActivity : BaseActivity() {

    var dialogSubmitForApprovalBinding: DialogSubmitForApprovalBinding? = null
    /**
     * Picks the id key that submitApproval sends; null or any value that no branch matches is
     * treated as an estimate.
     */
    var whichScreen: String? = ""
    var id: String? = ""
    var subject: String? = ""
    /**
     * Sent unchanged as the "op" form field.
     */
    var op: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialogSubmitForApprovalBinding =
            DialogSubmitForApprovalBinding.inflate(layoutInflater)
        setContentView(dialogSubmitForApprovalBinding!!.root)
        initViews()
    }

    private fun initViews() {
        whichScreen = intent.getStringExtra("screen")
        op = intent.getStringExtra("op")
        subject = intent.getStringExtra("subject")
        id = intent.getStringExtra("id")
        // Only the estimate screen pre-fills the message, using estimate_msg from the user
        // settings.
        if (whichScreen != null && whichScreen.equals("estimate", ignoreCase = true)) {
            dialogSubmitForApprovalBinding!!.etMessage.setText(userSettings(this@SubmitForApprovalActivity).estimate_msg)
        }
        dialogSubmitForApprovalBinding!!.etSubject.setText(subject)
        // Clearing focus inside a posted runnable makes it run after layout, so the pre-filled
        // subject field does not hold focus when the screen opens.
        dialogSubmitForApprovalBinding!!.etSubject.post { dialogSubmitForApprovalBinding!!.etSubject.clearFocus() }
        dialogSubmitForApprovalBinding!!.cancel.setOnClickListener { onBackPressed() }
        dialogSubmitForApprovalBinding!!.tvSend.setOnClickListener { sendApproval() }
    }

    override fun onBackPressed() {
        hideSoftKeyboard(this@SubmitForApprovalActivity)
        super.onBackPressed()
    }

    /**
     * The subject is required and stops the send with a toast when empty. An empty message is
     * allowed, but only after a Yes/No confirmation.
     */
    fun sendApproval() {
        if (checkIsEmpty(dialogSubmitForApprovalBinding!!.etSubject)) {
            ContractorApplication.showToast(this@SubmitForApprovalActivity, "Please enter email subject", false)
        } else {
            hideSoftKeyboard(this@SubmitForApprovalActivity)
            if (checkIsEmpty(dialogSubmitForApprovalBinding!!.etMessage)) {
                DialogHandler.showDialog(
                    this@SubmitForApprovalActivity, null,
                    "Send this message without a text in the body?",
                    "Yes", "No", false, object : DialogHandler.DialogClickListener {
                        // On Yes the empty message is sent as it is; this path never reads the
                        // editor's HTML, even when the editor is visible.
                        override fun onPositiveButtonClick(dialog: DialogInterface, which: Int) {
                            submitApproval(
                                id, getText(dialogSubmitForApprovalBinding!!.etSubject)!!,
                                getText(dialogSubmitForApprovalBinding!!.etMessage)!!
                            )
                        }

                        // No just closes the dialog and keeps the screen open for editing.
                        override fun onNegativeButtonClick(dialog: DialogInterface, which: Int) {
                        }
                    })
            } else {
                // The HTML is read asynchronously, so the request starts only inside the callback
                // once the content arrives.
                if (dialogSubmitForApprovalBinding!!.editor.visibility == View.VISIBLE) {
                    showLoading()
                    // The rich text editor content is appended below the plain message
                    dialogSubmitForApprovalBinding!!.editor.getCurrentHtmlAsync(object : GetCurrentHtmlCallback {
                        override fun htmlRetrieved(html: String) {
                            submitApproval(
                                id,
                                getText(dialogSubmitForApprovalBinding!!.etSubject)!!,
                                getText(dialogSubmitForApprovalBinding!!.etMessage) + "\n\n\n\n" + html
                            )
                        }
                    })
                } else {
                    submitApproval(
                        id, getText(dialogSubmitForApprovalBinding!!.etSubject)!!, getText(
                            dialogSubmitForApprovalBinding!!.etMessage
                        )!!
                    )
                }
            }
        }
    }

    private fun submitApproval(id: String?, subject: String, message: String) {
        val hashMap = HashMap<String, String?>()
        // equals on a nullable String returns false for null, so a missing screen falls through to
        // the estimate branch. Matching ignores case, so "PURCHESEORDER" sends purchase_order_id
        // with req_from "send_to_supplier", the only branch that does not use "send_to_approval".
        if (whichScreen.equals("workorder", ignoreCase = true)) {
            hashMap["work_order_id"] = id
            hashMap["req_from"] = "send_to_approval"
        } else if (whichScreen.equals("changeorder", ignoreCase = true)) {
            hashMap["change_order_id"] = id
            hashMap["req_from"] = "send_to_approval"
        } else if (whichScreen.equals("purcheseOrder", ignoreCase = true)) {
            hashMap["purchase_order_id"] = id
            hashMap["req_from"] = "send_to_supplier"
        } else if (whichScreen.equals("SubContracts", ignoreCase = true)) {
            hashMap["sub_contract_id"] = id
            hashMap["req_from"] = "send_to_approval"
        } else {
            hashMap["estimate_id"] = id
            hashMap["req_from"] = "send_to_approval"
        }
        hashMap["op"] = op
        hashMap["action"] = "send"
        hashMap["send_me_copy"] = "0"
        hashMap["custom_subject"] = subject
        // For example, "Hi<br>Thanks" is sent as "Hi\nThanks".
        hashMap["custom_approve_message"] = message.replace(Regex("<br>"), "\n")
        // Read from the intent at send time and sent even when it is null.
        hashMap["t_id"] = intent.getStringExtra("t_id")
        hashMap["company_id"] = application.company_id
        hashMap["user_id"] = application.user_id
        showLoading()
        mAPIService.add_payment_note(hashMap).enqueue(object : Callback<NotesUpdateResponce?> {
            override fun onResponse(
                call: Call<NotesUpdateResponce?>,
                response: Response<NotesUpdateResponce?>
            ) {
                hideLoading()
                // The flag, the success toast, the refresh of other screens and the close happen
                // only when success is "1"; otherwise the screen stays open and says the e-mail
                // was not sent.
                if (response.isSuccessful && response.body() != null) {
                    val navMenuModel = response.body()!!
                    if (navMenuModel.success.equals("1", ignoreCase = true)) {
                        // Set for every screen type, not only for estimates.
                        ConstantData.isSubmitEstimateApprove = true
                        ContractorApplication.showToast(this@SubmitForApprovalActivity, "Email Sent Successfully", true)
                        // These static references point to open preview screens; each one reloads
                        // its details only when an instance is held.
                        if (ChangeOderPreviewActivity.changeOderPreviewActivity != null) {
                            ChangeOderPreviewActivity.changeOderPreviewActivity.getDetails()
                        }
                        if (SubContractsPreviewActivity.subContractsPreviewActivity != null) {
                            SubContractsPreviewActivity.subContractsPreviewActivity.getDetails()
                        }
                        // Subscribers to the default bus receive this before the activity
                        // finishes.
                        EventBus.getDefault()
                            .post(DefaultEvent("SUBMIT_FOR_APPROVAL"))
                        finish()
                    } else {
                        ContractorApplication.showToast(this@SubmitForApprovalActivity, "Email could not be sent", false)
                    }
                }
            }

            // Network or parsing failures leave the screen open with its input intact, so the user
            // can press send again.
            override fun onFailure(call: Call<NotesUpdateResponce?>, t: Throwable) {
                hideLoading()
                ConstantData.ErrorMessage(this@SubmitForApprovalActivity, t)
            }
        })
    }

    override fun onPause() {
        super.onPause()
        // Hides the keyboard when the activity goes to the background, including when another
        // screen covers it.
        hideSoftKeyboardRunnable(this@SubmitForApprovalActivity)
    }
}
