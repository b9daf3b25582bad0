/*
 * Onboarding step that collects extra directory contacts and, depending on the host activity's
 * plan, a fixed set of team-member rows, then submits them as one form-encoded request. Row data
 * is kept in lists on the activity's shared steps model, and the two adapters are built from those
 * lists in initView. updateData validates the rows (skipped on the basic plan), builds a
 * URL-encoded body with one inline-JSON entry per filled row, and posts it. If no row holds data,
 * a plain-field call is made instead, and onDone runs only on a successful HTTP response.
 */
package com.torvenor.ui.activity.onbording.fragments

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.torvenor.ContractorApplication
import com.torvenor.R
import com.torvenor.databinding.FragmentAddContactsBinding
import com.torvenor.model.Types
import com.torvenor.ui.activity.onbording.OnBoardingActivity
import com.torvenor.ui.activity.onbording.adapter.AddContactMemberAdapter
import com.torvenor.ui.activity.onbording.adapter.AddTeamDirMemberAdapter
import com.torvenor.ui.activity.onbording.viewmodel.AddContactViewModel
import com.torvenor.ui.activity.onbording.viewmodel.SharedStepsModel
import com.torvenor.ui.base.BaseActivity
import com.torvenor.ui.fragment.BaseTabFragment
import com.torvenor.utility.ConstantData
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import java.net.URLEncoder
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddContactsFragment : BaseTabFragment(), View.OnClickListener {

    lateinit var binding: FragmentAddContactsBinding
    lateinit var mContext: OnBoardingActivity
    private lateinit var adapterContact: AddContactMemberAdapter
    private lateinit var adapterTeam: AddTeamDirMemberAdapter
    private lateinit var sharedViewModel: SharedStepsModel

    /** The directory types (user_type) this user may read: the choices of a contact row's type. */
    private val typeList: ArrayList<Types>
        get() = ArrayList(application.userData.types.filter {
            // The read permission is looked up under the key with an "s" appended: key "vendor" is
            // checked as "vendors". Since this is a getter, the filtered list is rebuilt on every
            // access.
            it.type.equals("user_type", ignoreCase = true) && hasAccessRead(it.key + "s")
        })

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // mContext and sharedViewModel are set only when the host is an OnBoardingActivity;
        // otherwise they stay uninitialised and the first access in initView throws.
        if (context is OnBoardingActivity) {
            mContext = context
            sharedViewModel = mContext.sharedViewModel
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Uses the fragment's own layoutInflater rather than the passed one, and does not attach
        // to the container.
        binding = FragmentAddContactsBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.cvAddMembers.setOnClickListener(this)
        initView()
    }

    private fun initView() {
        // addBlank guarantees the contact list has at least one row before the adapter sees it.
        adapterContact =
            AddContactMemberAdapter(requireActivity(), typeList, addBlank())
        binding.rvContact.adapter = adapterContact
        // The button is hidden only above 5 rows; with exactly 5 it stays visible and onClick
        // shows the limit toast instead.
        if (adapterContact.itemCount > 5) {
            binding.cvAddMembers.visibility = View.GONE
        } else {
            binding.cvAddMembers.visibility = View.VISIBLE
        }

        // Basic plan: the team card is hidden and its adapter gets no rows. Standard plan: 2 blank
        // rows. Any other plan: 3 blank rows (see addTeamBlank).
        if (mContext.isBasicPlan()) {
            binding.cvAddTeamMember.visibility = View.GONE
            setTeamMemberAdapter(isStandardPlan = false, isForEmpty = true)
        } else if (mContext.isStandardPlan()) {
            binding.cvAddTeamMember.visibility = View.VISIBLE
            setTeamMemberAdapter(isStandardPlan = true, isForEmpty = false)
        } else {
            binding.cvAddTeamMember.visibility = View.VISIBLE
            setTeamMemberAdapter(isStandardPlan = false)
        }
    }

    private fun setTeamMemberAdapter(isStandardPlan: Boolean, isForEmpty: Boolean = false) {
        // The empty variant is given neither the shared team list nor the role data.
        adapterTeam = if (isForEmpty) AddTeamDirMemberAdapter(requireActivity())
        else AddTeamDirMemberAdapter(
            requireActivity(),
            addTeamBlank(isStandardPlan),
            sharedViewModel.role_data
        )
        binding.rvTeamMember.adapter = adapterTeam
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.cvAddMembers -> {
                BaseActivity.hideSoftKeyboardRunnable(activity)
                // The limit applies to the adapter's row list, so tapping with 4 rows adds a fifth
                // and the next tap shows the toast.
                if (adapterContact.arrAddContacts.size < 5) {
                    adapterContact.addNewItem()
                } else {
                    ContractorApplication.showToast(
                        requireContext(),
                        "Maximum 5 additional users and contacts can add",
                        false
                    )
                }
            }
        }
    }

    fun isValid(): Boolean {
        // Row types are compared with !=, so the check follows the type class's equals. With
        // Admin, Admin, Office any() is true and the rows are checked; with all rows equal, one
        // row, or no rows it is false and the error branch runs.
        val firstAdmin = adapterTeam.arrAddContacts.firstOrNull()?.type

        // Team members must not all share the same role
        val countSameType = adapterTeam.arrAddContacts.any { it.type != firstAdmin }
        if (countSameType) {
            for (model in adapterTeam.arrAddContacts) {
                // All three checks apply only to rows whose user_app_access is "1"; rows without
                // app access pass regardless of role or email.
                if (model.user_app_access == "1" && model.type.type_id.isEmpty()) {
                    ContractorApplication.showToast(context, "Please select role.", false)
                    return false
                }

                if (model.user_app_access == "1" && model.type.type_id.isNotEmpty() && model.email.isEmpty()) {
                    ContractorApplication.showToast(context, "Please enter email address.", false)
                    return false
                }

                // The email is trimmed only for this check; updateData sends it untrimmed.
                if (model.user_app_access == "1" && model.type.type_id.isNotEmpty() && model.email.length > 0 && !ConstantData.isEmailValid(
                        model.email.trim()
                    )
                ) {
                    ContractorApplication.showToast(
                        context,
                        "Please enter a valid email address.",
                        false
                    )
                    return false
                }
            }
            return true
        } else {
            var message =
                "You can select either two Admin or Office Support. You cannot choose all three are admin or office Support."
            // The standard-plan wording differs because that plan has two team rows instead of
            // three.
            if (mContext.isStandardPlan()) {
                message =
                    "You can select either Admin or Office Support. You cannot choose all three are admin or office Support."
            }
            ContractorApplication.showToast(context, message, false)
            return false
        }
    }

    private fun addBlank(): ArrayList<AddContactViewModel> {
        // Seeds a single blank row only when the shared list is empty, so rows from an earlier
        // visit are kept. It returns the shared list object itself.
        if (sharedViewModel.arrDirectoryContact.isEmpty()) {
            sharedViewModel.arrDirectoryContact.add(AddContactViewModel())
        }
        return sharedViewModel.arrDirectoryContact
    }

    private fun addTeamBlank(isStandardPlan: Boolean): ArrayList<AddContactViewModel> {
        // Seeds 2 blank rows for the standard plan and 3 otherwise, only on first use; a non-empty
        // list is returned as is.
        if (sharedViewModel.arrTeamContact.isEmpty()) {
            sharedViewModel.arrTeamContact.add(AddContactViewModel())
            sharedViewModel.arrTeamContact.add(AddContactViewModel())
            if (!isStandardPlan) {
                sharedViewModel.arrTeamContact.add(AddContactViewModel())
            }
        }
        return sharedViewModel.arrTeamContact
    }

    fun updateData(onDone: () -> Unit) {
        // On the basic plan validation is skipped entirely, because its team adapter has no rows
        // to check.
        if (!mContext.isBasicPlan() && !isValid()) return
        val body = HashMap<String, String>()
        body["op"] = "update_popup_status"
        body["company_id"] = application.company_id
        body["user_id"] = application.user_id
        body["step"] = "3"
        body["is_startup_completed"] = "1"
        body["popup_type"] = "1"

        // The common fields come from a HashMap, so their order in the body is not fixed. Each
        // pair ends with "&", which keeps the appended row entries correctly separated.
        val requestBody = StringBuilder()
        for ((key, value) in body) {
            requestBody.append(key)
                .append("=")
                .append(URLEncoder.encode(value, "UTF-8"))
                .append("&")
        }
        var isTeamToAdd = false
        for (model in adapterTeam.arrAddContacts) {
            // && binds tighter than ||, so a row counts if it has app access with a chosen role,
            // or any non-empty name or email. A row with access "1" but no role and no text is
            // left out.
            if (model.user_app_access == "1" && model.type.type_id.isNotEmpty() || model.firstName.isNotEmpty() || model.lastName.isNotEmpty() || model.email.isNotEmpty()) {
                isTeamToAdd = true
                val jsonObject = JSONObject().apply {
                    put("team_fname", model.firstName)
                    put("team_lname", model.lastName)
                    // Without app access the role is sent as an empty string even when one was
                    // picked.
                    if (model.user_app_access == "1") put("team_role", model.type.type_id)
                    else put("team_role", "")
                    put("team_email", model.email)
                    put("user_app_access", model.user_app_access)
                }
                // Each row goes under a repeated array key as URL-encoded inline JSON, e.g. before encoding
                // team_directories[]={"team_fname":"A","team_lname":"B","team_role":"","team_email":"","user_app_access":"0"}&
                // and the trailing & is left in place.
                requestBody.append("team_directories[]=")
                    .append(URLEncoder.encode("${jsonObject}", "UTF-8"))
                    .append("&")
            }
        }
        var isContactToAdd = false
        for (model in adapterContact.arrAddContacts) {
            // A contact row is sent if any of its type, names or email is non-empty; fully blank
            // rows are dropped.
            if (model.type.type_id.isNotEmpty() || model.firstName.isNotEmpty() || model.lastName.isNotEmpty() || model.email.isNotEmpty()) {
                isContactToAdd = true
                val jsonObject = JSONObject().apply {
                    put("first_name", model.firstName)
                    put("last_name", model.lastName)
                    put("dir_type", model.type.type_id)
                    put("dir_email", model.email)
                }
                requestBody.append("directories[]=")
                    .append(URLEncoder.encode("${jsonObject}", "UTF-8"))
                    .append("&")
            }
        }
        // The progress dialog is shown before either request; each callback stops it.
        startprogressdialog()
        if (isTeamToAdd || isContactToAdd) {
            Log.d("TAG", "updateData: ${requestBody.toString()}")
            val formDataBody = requestBody.toString()
                .toRequestBody("application/x-www-form-urlencoded".toMediaType());
            startprogressdialog()
            mAPIService.updatePopupStatusAddContact(
                formDataBody
            ).enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    stopprogressdialog()
                    // On a non-success status the dialog closes but onDone is not called and no
                    // message is shown.
                    if (response.isSuccessful) {
                        onDone()
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    stopprogressdialog()
                    // On a network or parse failure an error toast is shown and the step does not
                    // advance.
                    ContractorApplication.showErrorToast(context, t);
                }
            })
        } else {
            // No row has data, so the same six status fields go through the overload that takes
            // them as separate arguments.
            mAPIService.updatePopupStatusAddContact(
                "update_popup_status",
                application.company_id,
                application.user_id,
                "3",
                "1",
                "1"
            ).enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    stopprogressdialog()
                    if (response.isSuccessful) {
                        // Same completion rule as the row-carrying request: only a successful
                        // response advances.
                        onDone()
                    }
                }

                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                    stopprogressdialog()
                    ContractorApplication.showErrorToast(context, t);
                }
            })
        }

    }
}
