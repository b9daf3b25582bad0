/*
 * Collects an email subject and message for sending an estimate, work order, change order,
 * purchase order or sub-contract, then posts them to the server. Intent extras set up the screen
 * in initViews, and sendApproval checks the fields before handing off to submitApproval. Depending
 * on the message field and the editor, sendApproval either asks for confirmation, adds the
 * editor's HTML, or sends the message as typed. submitApproval builds a parameter map and enqueues
 * add_payment_note. On success it refreshes any open change-order or sub-contract preview and
 * finishes the screen.
 */
package com.torvenor.activity

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import com.torvenor.ContractorApplication
import com.torvenor.change_order.ChangeOderPreviewActivity
import com.torvenor.common.DialogHandler
import com.torvenor.databinding.DialogSubmitForApprovalBinding
import com.torvenor.model.NotesUpdateResponce
import com.torvenor.model.User
import com.torvenor.subconractor.SubContractsPreviewActivity
import com.torvenor.utility.ConstantData
import net.zalroren.richtexteditor.callback.GetCurrentHtmlCallback
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SubmitForApprovalActivity : BaseActivity() {
    /**
     * Inflated in onCreate before initViews runs, so every later non-null assertion depends on
     * that order.
     */
    var dialogSubmitForApprovalBinding: DialogSubmitForApprovalBinding? = null

    var loginUserData: User? = null

    /**
     * Set in initViews from the "screen", "id", "subject" and "op" extras; each becomes null when
     * its extra is missing.
     */
    var whichScreen: String? = ""
    var id: String? = ""
    var subject: String? = ""
    var op: String? = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialogSubmitForApprovalBinding = DialogSubmitForApprovalBinding.inflate(layoutInflater)
        setContentView(dialogSubmitForApprovalBinding!!.root)
        initViews()
    }

    private fun initViews() {
        whichScreen = intent.getStringExtra("screen")
        op = intent.getStringExtra("op")
        subject = intent.getStringExtra("subject")
        id = intent.getStringExtra("id")
        loginUserData = application.loginUser

        // Only the estimate screen pre-fills the message, using estimate_msg from the user
        // settings.
        if (whichScreen != null && whichScreen.equals("estimate", ignoreCase = true)) {
            dialogSubmitForApprovalBinding!!.etMessage.setText(application.userSetting.estimate_msg)
        }
        dialogSubmitForApprovalBinding!!.etSubject.setText(subject)
        // Posting defers clearFocus until the queued UI work runs, after the subject text has been
        // set.
        dialogSubmitForApprovalBinding!!.etSubject.post {
            dialogSubmitForApprovalBinding!!.etSubject.clearFocus()
        }

        dialogSubmitForApprovalBinding!!.cancel.setOnClickListener {
            onBackPressed()
        }
        dialogSubmitForApprovalBinding!!.tvSend.setOnClickListener {
            sendApproval()
        }
    }

    override fun onBackPressed() {
        hideSoftKeyboard(this)
        super.onBackPressed()
    }

    fun sendApproval() {
        // An empty subject stops the send with a toast before anything else happens.
        if (checkIsEmpty(dialogSubmitForApprovalBinding!!.etSubject)) {
            ContractorApplication.showToast(this, "Please enter email subject", false)
            return
        } else {
            hideSoftKeyboard(this)
            // With an empty message, "Yes" sends an empty body and "No" does nothing. In this
            // branch the editor HTML is never fetched.
            if (checkIsEmpty(dialogSubmitForApprovalBinding!!.etMessage)) {
                DialogHandler.showDialog(this,
                    null,
                    "Send this message without a text in the body?",
                    "Yes",
                    "No",
                    false,
                    object : DialogHandler.DialogClickListener {
                        override fun onPositiveButtonClick(dialog: DialogInterface, which: Int) {
                            submitApproval(id, getText(dialogSubmitForApprovalBinding!!.etSubject),
                                getText(dialogSubmitForApprovalBinding!!.etMessage)
                            )
                        }

                        override fun onNegativeButtonClick(dialog: DialogInterface, which: Int) {}
                    })
            } else if (dialogSubmitForApprovalBinding!!.editor.visibility == View.VISIBLE) {
                // The loader covers the async HTML fetch; submitApproval shows it again and only
                // the network callbacks hide it.
                showLoading()
                dialogSubmitForApprovalBinding!!.editor.getCurrentHtmlAsync(object :
                    GetCurrentHtmlCallback {
                    override fun htmlRetrieved(html: String) {
                        // Message "Hi" with editor HTML "<p>x</p>" is sent as "Hi" followed by
                        // four newlines and then "<p>x</p>".
                        submitApproval(id, getText(dialogSubmitForApprovalBinding!!.etSubject),
                            getText(dialogSubmitForApprovalBinding!!.etMessage) + "\n\n\n\n" + html
                        )
                    }
                })
            } else {
                submitApproval(id,
                    getText(dialogSubmitForApprovalBinding!!.etSubject),
                    getText(dialogSubmitForApprovalBinding!!.etMessage)
                )
            }
        }
    }

    private fun submitApproval(id: String?, subject: String, message: String) {
        val params: MutableMap<String, Any?> = HashMap()
        // The screen value picks the id key, compared without case; any other value, including
        // "estimate" or null, falls through to estimate_id. Only purchase orders use req_from
        // "send_to_supplier".
        if (whichScreen.equals("workorder", ignoreCase = true)) {
            params["work_order_id"] = id
            params["req_from"] = "send_to_approval"
        } else if (whichScreen.equals("changeorder", ignoreCase = true)) {
            params["change_order_id"] = id
            params["req_from"] = "send_to_approval"
        } else if (whichScreen.equals("purcheseOrder", ignoreCase = true)) {
            params["purchase_order_id"] = id
            params["req_from"] = "send_to_supplier"
        } else if (whichScreen.equals("SubContracts", ignoreCase = true)) {
            params["sub_contract_id"] = id
            params["req_from"] = "send_to_approval"
        } else {
            params["estimate_id"] = id
            params["req_from"] = "send_to_approval"
        }
        params["op"] = op
        params["action"] = "send"
        params["send_me_copy"] = "0"
        params["custom_subject"] = subject
        // Only the exact text "<br>" is replaced, so "a<br>b" becomes "a", a newline, then "b";
        // "<br/>" is left as is.
        params["custom_approve_message"] = message.replace("<br>", "\n")
        // Read from the intent at send time rather than stored in initViews.
        params["t_id"] = intent.getStringExtra("t_id")
        // loginUserData must be non-null here, or the assertion throws before the request is made.
        params["company_id"] = loginUserData!!.company_id
        params["user_id"] = loginUserData!!.user_id

        showLoading()
        mAPIService.add_payment_note(params).enqueue(object : Callback<NotesUpdateResponce> {
            override fun onResponse(call: Call<NotesUpdateResponce>, response: Response<NotesUpdateResponce>) {
                hideLoading()
                // An unsuccessful response or a null body only hides the loader and shows no
                // message.
                if (response.isSuccessful && response.body() != null) {

                    // The success toast appears, open previews are refreshed and this screen
                    // closes only when success is "1".
                    val res = response.body()!!
                    if (res.success.equals("1", ignoreCase = true)) {
                        ContractorApplication.showToast(
                            this@SubmitForApprovalActivity,
                            "Email Sent Successfully",
                            true
                        )
                        // These static references are refreshed only when set, so an open preview
                        // shows the new state.
                        if (ChangeOderPreviewActivity.changeOderPreviewActivity != null) {
                            ChangeOderPreviewActivity.changeOderPreviewActivity.getDetails()
                        }
                        if (SubContractsPreviewActivity.subContractsPreviewActivity != null) {
                            SubContractsPreviewActivity.subContractsPreviewActivity.getDetails()
                        }
                        finish()
                    } else {
                        ContractorApplication.showToast(
                            this@SubmitForApprovalActivity,
                            "Email could not be sent",
                            false
                        )
                    }
                }
            }

            // After a network failure the screen stays open, so the user can send again.
            override fun onFailure(call: Call<NotesUpdateResponce>, t: Throwable) {
                hideLoading()
                ConstantData.ErrorMessage(this@SubmitForApprovalActivity, t)
            }
        })
    }

    override fun onPause() {
        super.onPause()
        BaseActivity.hideSoftKeyboardRunnable(this)
    }
}
