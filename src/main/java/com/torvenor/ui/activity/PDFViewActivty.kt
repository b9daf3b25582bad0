/*
 * Shows a server-generated PDF for one record and offers download, share, email and approval or
 * pricing-request actions for it. onCreate reads the launching intent into fields, then initViews
 * calls apicallPDF, which picks a request by the screen key, sets which action buttons show, and
 * ends by building pdfUrl. onPostCreate then downloads pdfUrl into a file on a background
 * DownloadTask, and once the file is written it is rendered in the PDF view or handed to sharing.
 * The pricing path preselects suppliers, opens the directory picker for a result, and sends the
 * notification through Retrofit when a contact id comes back. These steps share the activity's
 * fields, so getIntentData must run before initViews, and apicallPDF before any download.
 */
package com.torvenor.ui.activity

import android.app.AlertDialog
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import com.torvenor.ContractorApplication
import com.torvenor.R
import com.torvenor.utility.common.LanguageHelper
import com.torvenor.utility.common.TaskExecutor
import com.torvenor.utility.common.TaskRunner
import com.torvenor.databinding.PdfViewActivityBinding
import com.torvenor.ui.popups.dialog_activity.SelectDirectory
import com.torvenor.ui.activity.files_photos.ZoomFilesPhotoActivty
import com.torvenor.model.Employee
import com.torvenor.model.ImageSelect
import com.torvenor.model.NotesUpdateResponce
import com.torvenor.ui.activity.purchase_order.PurchaseOrderPreviewActivity
import com.torvenor.retrofit.APIService
import com.torvenor.utility.ConstantData
import com.torvenor.utility.PermissionHelper
import com.torvenor.ui.base.BaseActivity
import com.torvenor.utility.MyBuildConfig
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle
import com.github.barteksc.pdfviewer.util.FitPolicy
import com.gun0912.tedpermission.PermissionListener
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.HttpURLConnection
import java.util.TimeZone
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PDFViewActivty : BaseActivity() {
	/**
	 * Inflated in onCreate; every later access uses !!, so no method here may run before onCreate
	 * has set it.
	 */
	var pdfViewActivityBinding: PdfViewActivityBinding? = null
	var languageHelper: LanguageHelper? = null
	/**
	 * True whenever the intent carries a "pricingRequest" extra, whatever its value; it turns the
	 * approval button into a Request Pricing action for purchase orders.
	 */
	var pricingRequest: Boolean = false
	var invoicePayment: Boolean = false
	/**
	 * Starts from the intent extra but checkForLocalProject can force it to false.
	 */
	var isProjectVisible: Boolean = false
	var isLeadVisible: Boolean = false
	var isDirectCall: Boolean = false
	private var progressDialog: ProgressDialog? = null
	/**
	 * Sent as item_counter_index in the punchlist request and forwarded to the email picker.
	 */
	var index: Int = 0
	/**
	 * Assigned in initViews; sendPricingRequest relies on that having happened.
	 */
	private lateinit var mAPIService: APIService

	/**
	 * The three calls run in this order because initViews reads the fields getIntentData fills,
	 * and the listeners read the values apicallPDF settles.
	 */
	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		pdfViewActivityBinding = PdfViewActivityBinding.inflate(layoutInflater)
		setContentView(pdfViewActivityBinding!!.root)
		languageHelper = LanguageHelper(this, javaClass)
		val window = window
		window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
		window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			window.statusBarColor = resources.getColor(R.color.colorAccent)
		}
		getIntentData()
		initViews()
		setListeners()
	}

	/**
	 * Each getStringExtra returns null when the extra is absent, so these fields can become null
	 * even though they are declared with "" defaults.
	 */
	private fun getIntentData() {
		whichScreen = intent.getStringExtra("screen")
		URL = intent.getStringExtra("URL")
		op = intent.getStringExtra("op")
		id = intent.getStringExtra("id")
		// idFrom and id are both read from the same "id" extra.
		idFrom = intent.getStringExtra("id")
		project_id = intent.getStringExtra("project_id")
		api = intent.getStringExtra("api")
		punch_id = intent.getStringExtra("punch_id")
		customer_id = intent.getStringExtra("customer_id")
		assigned_to = intent.getStringExtra("assigned_to")
		supplier_email = intent.getStringExtra("supplier_email")
		subject = intent.getStringExtra("subject")
		titleText = intent.getStringExtra("title")
		isDirectCall = intent.getBooleanExtra("isDirectCall", false)
		invoicePayment = intent.getBooleanExtra("invoicePayment", false)
		isProjectVisible = intent.getBooleanExtra("isProjectVisible", false)
		isLeadVisible = intent.getBooleanExtra("isLead", false)
		index = intent.getIntExtra("index", 0)
		pricingRequest = intent.hasExtra("pricingRequest")
		// Must come after project_id is read, since it may clear it.
		checkForLocalProject()
	}

	/**
	 * Clears project_id to "" and hides the project when the id is null, empty or "0", or when it
	 * matches (case-insensitively) the key of any entry in the user's types list. Example:
	 * project_id "0" becomes "" with isProjectVisible false; an id matching no type key is kept,
	 * along with the flag from the intent.
	 */
	private fun checkForLocalProject() {
		if (project_id == null || project_id!!.isEmpty() || project_id.equals(
				"0",
				ignoreCase = true
			)
		) {
			isProjectVisible = false
			project_id = ""
		} else {
			// Stops at the first matching key, since one match is enough to clear the project.
			val types = application.userData.types
			for (i in types.indices) {
				if (types[i].key.equals(project_id, ignoreCase = true)) {
					isProjectVisible = false
					project_id = ""
					break
				}
			}
		}
	}

	/**
	 * The email button is hidden when the screen key is missing or empty, or for a pricing request
	 * not opened with "fromTamplate"; apicallPDF, called at the end, can hide it again for some
	 * invoice screens.
	 */
	private fun initViews() {
		mAPIService = ConstantData.getAPIService()
		if (whichScreen == null) {
			pdfViewActivityBinding!!.emailpdfbtn.visibility = View.GONE
		} else {
			if (whichScreen.equals("", ignoreCase = true)) pdfViewActivityBinding!!.emailpdfbtn.visibility =
				View.GONE else if (pricingRequest && !intent.hasExtra("fromTamplate")) pdfViewActivityBinding!!.emailpdfbtn.visibility =
				View.GONE else pdfViewActivityBinding!!.emailpdfbtn.visibility = View.VISIBLE
		}

		if (pdfViewActivityBinding!!.emailpdfbtn.visibility == View.VISIBLE) pdfViewActivityBinding!!.uppertitle.visibility =
			View.VISIBLE else pdfViewActivityBinding!!.uppertitle.visibility = View.VISIBLE
		// The title extra is passed through the language helper before display.
		if (intent.hasExtra("screenTitle")) {
			pdfViewActivityBinding!!.uppertitle.text =
				languageHelper!!.getStringFromString(intent.getStringExtra("screenTitle"))
		}
		// Called last so its per-screen visibility changes override the defaults set above.
		apicallPDF()
	}

	private fun setListeners() {
		pdfViewActivityBinding!!.backButton.setOnClickListener { finish() }
		// The share button is disabled before the download starts so repeated taps cannot queue a
		// second task; the button itself is passed on to shareFile.
		pdfViewActivityBinding!!.txtSharBtn.setOnClickListener {
			pdfViewActivityBinding!!.txtSharBtn.isEnabled = false
			pdfViewActivityBinding!!.txtSharBtn.isClickable = false
			downloadPDFInputStream(true)
		}
		pdfViewActivityBinding!!.txtApprovalBtn.setOnClickListener {
			// With pricingRequest this button asks for supplier pricing; otherwise it sends the
			// document for confirmation by email.
			if (pricingRequest) {
				pdfViewActivityBinding!!.txtApprovalBtn.isEnabled = false
				requestForPricing(id)
			} else {
				// A missing or empty supplier email blocks the request, with wording that depends
				// on whether this is the SubContracts screen.
				if (supplier_email == null || checkIsEmpty(
						supplier_email
					)
				) {
					if (whichScreen != null && whichScreen.equals(
							"SubContracts",
							ignoreCase = true
						)
					) {
						AlartMsgWithTitle("An email is not defined for associated Sub-Contractor contact.")
					} else {
						AlartMsgWithTitle("An email address does not exist in the directory record. Add one to use this function.")
					}
				} else {
					// Disabled while the confirmation dialog is open; both dialog buttons enable
					// it again.
					pdfViewActivityBinding!!.txtApprovalBtn.isEnabled = false
					val alertDialog = AlertDialog.Builder(
						context,
						R.style.MyAlertDialogStyle
					)
					alertDialog.setMessage("Send confirmation request via email now?")
					alertDialog.setCancelable(false)
					alertDialog.setPositiveButton(
						"Yes"
					) { dialog, _ ->
						pdfViewActivityBinding!!.txtApprovalBtn.isEnabled = true
						dialog.dismiss()
						// putExtras(intent) forwards every extra this activity was started with to
						// the approval screen.
						startActivity(
							Intent(
								this@PDFViewActivty,
								SubmitForApprovalActivity::class.java
							).putExtras(intent)
						)
					}
					alertDialog.setNegativeButton("No") { dialog, _ ->
						pdfViewActivityBinding!!.txtApprovalBtn.isEnabled = true
						dialog.dismiss()
					}
					alertDialog.show()
				}
			}
		}
		pdfViewActivityBinding!!.emailpdfbtn.setOnClickListener {
			// The shared selection in ConstantData.seletedHashMap is reset unless the screen is
			// punchlist, changeorder, invoice or service_tickets, where an earlier selection is
			// kept; a null screen also resets it.
			if (whichScreen == null || !whichScreen.equals("punchlist", ignoreCase = true) &&
				!whichScreen.equals("changeorder", ignoreCase = true) &&
				!whichScreen.equals("invoice", ignoreCase = true) &&
				!whichScreen.equals("service_tickets", ignoreCase = true)
			) {
				ConstantData.seletedHashMap = LinkedHashMap()
			}
			val emailIntent = Intent(
				this@PDFViewActivty,
				SelectDirectory::class.java
			)
			// All original extras are copied first, then the explicit puts below replace
			// same-named keys, so values changed here (such as project_id and isProjectVisible
			// after checkForLocalProject) win over the intent's.
			emailIntent.putExtras(intent)
			emailIntent.putExtra("isEdit", true)
			emailIntent.putExtra("ForEmail", true)
			emailIntent.putExtra("screen", whichScreen)
			emailIntent.putExtra("id", id)
			emailIntent.putExtra("subject", subject)
			emailIntent.putExtra("isLead", isLeadVisible)
			emailIntent.putExtra("punch_id", punch_id)
			emailIntent.putExtra("assigned_to", assigned_to)
			emailIntent.putExtra("customer_id", customer_id)
			emailIntent.putExtra("index", index)
			emailIntent.putExtra(
				"invoicePayment",
				invoicePayment
			)
			emailIntent.putExtra(
				"isProjectVisible",
				isProjectVisible
			)
			emailIntent.putExtra("project_id", project_id)
			emailIntent.putExtra("URL", URL)
			emailIntent.putExtra("isDirectCall", isDirectCall)
			emailIntent.putExtra("api", api)
			emailIntent.putExtra("additionalContect", true)
			startActivity(emailIntent)
		}
		pdfViewActivityBinding!!.ivDownload.setOnClickListener {
			// For invoiceExal an invoice_AIA request is built and handed to an external viewer;
			// every other screen saves the current pdfUrl through the app's download helper.
			if (whichScreen != null && whichScreen.equals(
					"invoiceExal",
					ignoreCase = true
				)
			) {
				val tz = TimeZone.getDefault()
				// The short zone name is URI-encoded because it can contain characters such as "+"
				// or spaces; the zone id is appended as is.
				val timezone_name = Uri.encode(tz.getDisplayName(false, TimeZone.SHORT))
				val timezone_id = tz.id
				val apiName = "op=" + "invoice_AIA" +
						"&invoice_id=" +
						id +
						"&version=web" +
						"&tz=" +
						timezone_name +
						"&tzid=" +
						timezone_id + "&from=panel"
				val pdfdownloadString = apiName + "&company_id=" + application.company_id + "&user_id=" + application.user_id
				startActivity(
					Intent(
						Intent.ACTION_VIEW,
						Uri.parse("${MyBuildConfig.URL_PDF}$pdfdownloadString")
					)
				)
			} else {
				var filename = "$whichScreen" + "_" + id + ".pdf"
				if (subject != null && subject!!.isNotEmpty()) {
					filename = subject + "_" + id + ".pdf"
				}
				// A slash would otherwise be read as a directory separator in the file name.
				filename = filename.replace("/".toRegex(), "_")
				filename = filename.replace("''".toRegex(), "_")
				ContractorApplication.startDownload(context, pdfUrl, filename)
			}
		}
	}

	/**
	 * Filled by getIntentData and read by apicallPDF and the click listeners.
	 */
	var URL: String? = ""
	var whichScreen: String? = ""
	/**
	 * Rebuilt from scratch on each apicallPDF call.
	 */
	var pdfdownloadString: String = ""
	var id: String? = ""
	var idFrom: String? = ""
	var api: String? = ""
	var title: String = ""
	var project_id: String? = ""
	var punch_id: String? = ""
	var customer_id: String? = ""
	var supplier_email: String? = ""
	var subject: String? = ""
	var op: String? = ""
	var assigned_to: String? = ""
	private var titleText: String? = ""

	/**
	 * Maps the screen key (case-insensitively) to an op name and an id parameter; every branch
	 * ends with version=web, tz, tzid and from=panel. A key matching no branch falls back to
	 * "op=<key>&estimate_id=<id>" and shows the approval button.
	 */
	fun apicallPDF() {
		// A null key becomes "" so the fallback request reads "op=" rather than "op=null".
		if (whichScreen == null) whichScreen = ""
		pdfdownloadString = ""
		val tz = TimeZone.getDefault()
		val timezone_name = Uri.encode(tz.getDisplayName(false, TimeZone.SHORT))
		val timezone_id = tz.id

		// estimate and estimateLump produce identical requests.
		if (whichScreen.equals("estimate", ignoreCase = true)) {
			pdfdownloadString = "op=pdf_estimate_customer" +
					"&estimate_id=" +
					id +
					"&version=web" +
					"&tz=" +
					timezone_name +
					"&tzid=" +
					timezone_id+
					"&from=panel"
		} else if (whichScreen.equals("estimateLump", ignoreCase = true)) {
			pdfdownloadString = "op=pdf_estimate_customer" +
					"&estimate_id=" +
					id +
					"&version=web" +
					"&tz=" +
					timezone_name +
					"&tzid=" +
					timezone_id+
					"&from=panel"
		} else if (whichScreen.equals("estimate_int", ignoreCase = true)) {
			pdfdownloadString = "op=pdf_estimate_internal" +
					"&estimate_id=" +
					id +
					"&version=web" +
					"&tz=" +
					timezone_name +
					"&tzid=" +
					timezone_id+
					"&from=panel"
		}  else if (whichScreen.equals("todo", ignoreCase = true)) {
			pdfdownloadString = "op=pdf_todo&todo_id=" +
					id +
					"&version=web" +
					"&tz=" +
					timezone_name +
					"&tzid=" +
					timezone_id+
					"&from=panel"
		} else if (whichScreen.equals("daily_log", ignoreCase = true)) {
			pdfdownloadString = "op=pdf_daily_log" +
					"&log_id=" +
					id +
					"&version=web" +
					"&tz=" +
					timezone_name +
					"&tzid=" +
					timezone_id+
					"&from=panel"
		} else if (whichScreen.equals("purcheseOrder", ignoreCase = true)) {
			// For purchase orders the request string is built only when pricingRequest is set;
			// otherwise it stays empty here.
			pdfViewActivityBinding!!.txtApprovalBtn.visibility = View.VISIBLE
			if (pricingRequest) {
				pdfViewActivityBinding!!.txtApprovalBtn.text =
					languageHelper!!.getStringFromString("Request Pricing")
				pdfdownloadString = "op=pdf_purchase_order" +
						"&t_id=35&purchase_order_id=" +
						id +
						"&version=web" +
						"&tz=" +
						timezone_name +
						"&tzid=" +
						timezone_id+
						"&from=panel"
			}
			// Hides the approval button when a billing status is given and it is neither
			// po_on_hold nor po_pricing_requested; for example "po_on_hold" keeps it, while any
			// other status hides it.
			if (intent.hasExtra("po_billing_status") &&
				!intent.getStringExtra("po_billing_status").equals(
					"po_on_hold",
					ignoreCase = true
				) && !intent.getStringExtra("po_billing_status").equals(
					"po_pricing_requested",
					ignoreCase = true
				)
			) {
				pdfViewActivityBinding!!.txtApprovalBtn.visibility = View.GONE
			}
		} else if (whichScreen.equals("equipment_log", ignoreCase = true)) {
			pdfViewActivityBinding!!.txtApprovalBtn.visibility = View.GONE
			pdfdownloadString = "op=pdf_equipment_logs" +
					"&log_id=" +
					id +
					"&version=web" +
					"&tz=" +
					timezone_name +
					"&tzid=" +
					timezone_id+
					"&from=panel"

		} else if (whichScreen.equals("vehical_log", ignoreCase = true)) {
			pdfViewActivityBinding!!.txtApprovalBtn.visibility = View.GONE
			pdfdownloadString = "op=pdf_vehicle_logs" +
					"&log_id=" +
					id +
					"&version=web" +
					"&tz=" +
					timezone_name +
					"&tzid=" +
					timezone_id+
					"&from=panel"
		} else if (whichScreen.equals("correspondance1", ignoreCase = true)) {
			pdfdownloadString = "op=pdf_rfi_notice" +
					"&correspondence_id=" +
					id +
					"&version=web" +
					"&tz=" +
					timezone_name +
					"&tzid=" +
					timezone_id+
					"&from=panel"
		} else if (whichScreen.equals("correspondance2", ignoreCase = true)) {
			pdfdownloadString = "op=pdf_schedule_notice" +
					"&correspondence_id=" +
					id +
					"&version=web" +
					"&tz=" +
					timezone_name +
					"&tzid=" +
					timezone_id+
					"&from=panel"
		} else if (whichScreen.equals("correspondance3", ignoreCase = true)) {
			pdfdownloadString = "op=pdf_compliance_notice" +
					"&correspondence_id=" +
					id +
					"&version=web" +
					"&tz=" +
					timezone_name +
					"&tzid=" +
					timezone_id+
					"&from=panel"
		} else if (whichScreen.equals("Submittals", ignoreCase = true)) {
			pdfdownloadString = "op=pdf_submittal" +
					"&submittal_id=" +
					id +
					"&version=web" +
					"&tz=" +
					timezone_name +
					"&tzid=" +
					timezone_id+
					"&from=panel"
		}
		else if (whichScreen.equals("safety_meeting", ignoreCase = true)) {
			pdfdownloadString = "op=pdf_safety_meeting" +
					"&meeting_id=" +
					id +
					"&version=web" +
					"&tz=" +
					timezone_name +
					"&tzid=" +
					timezone_id+
					"&from=panel"
		}
		else if (whichScreen.equals("time_card", ignoreCase = true)) {
			pdfdownloadString = "op=pdf_time_card" +
					"&timecard_id=" +
					id +
					"&version=web" +
					"&tz=" +
					timezone_name +
					"&tzid=" +
					timezone_id+
					"&from=panel"

			// Sharing a time card is offered only when the intent carries a "timecard" extra.
			if (intent.hasExtra("timecard")) {
				pdfViewActivityBinding!!.txtSharBtn.visibility = View.VISIBLE
			}
		} else if (whichScreen.equals("payment", ignoreCase = true)) {
			pdfdownloadString = "op=pdf_payment" +
					"&payment_id=" +
					id +
					"&version=web" +
					"&tz=" +
					timezone_name +
					"&tzid=" +
					timezone_id+
					"&from=panel"
		} else if (whichScreen.equals("incident", ignoreCase = true)) {
			pdfdownloadString = "op=pdf_incident" +
					"&incident_id=" +
					id +
					"&version=web" +
					"&tz=" +
					timezone_name +
					"&tzid=" +
					timezone_id+
					"&from=panel"
		} else if (whichScreen.equals("employee_writeups", ignoreCase = true)) {
			pdfdownloadString = "op=pdf_employee_writes" +
					"&writeup_id=" +
					id +
					"&version=web" +
					"&tz=" +
					timezone_name +
					"&tzid=" +
					timezone_id+
					"&from=panel"
		} else if (whichScreen.equals("inspection", ignoreCase = true)) {
			pdfdownloadString = "op=pdf_inspection" +
					"&inspection_id=" +
					id +
					"&version=web" +
					"&tz=" +
					timezone_name +
					"&tzid=" +
					timezone_id+
					"&from=panel"
		} else if (whichScreen.equals("expense", ignoreCase = true)) {
			pdfdownloadString = "op=pdf_expense" +
					"&expense_id=" +
					id +
					"&version=web" +
					"&tz=" +
					timezone_name +
					"&tzid=" +
					timezone_id+
					"&from=panel"
		} else if (whichScreen.equals("form_checklist", ignoreCase = true)) {
			pdfdownloadString = "op=pdf_checklist" +
					"&checklist_id=" +
					id +
					"&version=web" +
					"&tz=" +
					timezone_name +
					"&tzid=" +
					timezone_id+
					"&from=panel"
		} else if (whichScreen.equals("punchlist", ignoreCase = true)) {
			// A single punchlist item also needs its position, its parent punchlist and its
			// assignee in the request.
			pdfdownloadString = "op=pdf_punchlist_item" +
					"&item_id=" +
					id +
					"&item_counter_index=" +
					index +
					"&punchlist_id=" +
					punch_id +
					"&assigned_to=" +
					assigned_to +
					"&version=web" +
					"&tz=" +
					timezone_name +
					"&tzid=" +
					timezone_id+
					"&from=panel"
		} else if (whichScreen.equals("punchlist_all", ignoreCase = true)) {
			pdfdownloadString = "op=pdf_punchlist" +
					"&punchlist_id=" +
					id +
					"&version=web" +
					"&tz=" +
					timezone_name +
					"&tzid=" +
					timezone_id+
					"&from=panel"
		} else if (whichScreen.equals("note", ignoreCase = true)) {
			pdfViewActivityBinding!!.txtSharBtn.visibility = View.VISIBLE
			pdfdownloadString = "op=pdf_project_note" +
					"&note_id=" +
					id +
					"&version=web" +
					"&tz=" +
					timezone_name +
					"&tzid=" +
					timezone_id+
					"&from=panel"
		} else if (whichScreen.equals("invoiceExal", ignoreCase = true)) {
			// For invoiceExal the passed URL is used as the whole query; share and email are
			// offered only when "isDueDate" is true.
			pdfdownloadString = URL!!
			pdfViewActivityBinding!!.txtApprovalBtn.visibility = View.GONE
			pdfViewActivityBinding!!.txtSharBtn.visibility = View.VISIBLE
			pdfViewActivityBinding!!.viewBlank.visibility = View.VISIBLE
			if (!intent.getBooleanExtra("isDueDate", false)) {
				pdfViewActivityBinding!!.txtSharBtn.visibility = View.GONE
				pdfViewActivityBinding!!.emailpdfbtn.visibility = View.GONE
			}
		} else {
			pdfViewActivityBinding!!.txtApprovalBtn.visibility = View.VISIBLE
			pdfdownloadString = "op=" + whichScreen +
					"&estimate_id=" + id +
					"&version=web" +
					"&tz=" +
					timezone_name +
					"&tzid=" +
					timezone_id+
					"&from=panel"
		}

		// A direct call loads the given URL, while pdfdownloadString keeps the generated request
		var apiString = pdfdownloadString
		// Branches below only change button visibility; screens not listed keep whatever the chain
		// above set.
		if (isDirectCall) {
			apiString = URL!!
			if (whichScreen.equals("invoice", ignoreCase = true) ||
				whichScreen.equals("service_tickets", ignoreCase = true) ||
				whichScreen.equals("daily_log", ignoreCase = true)
			) {
				pdfViewActivityBinding!!.txtApprovalBtn.visibility = View.GONE
				pdfViewActivityBinding!!.txtSharBtn.visibility = View.VISIBLE
				pdfViewActivityBinding!!.viewBlank.visibility = View.VISIBLE
				if (whichScreen.equals("invoice", ignoreCase = true)) {
					if (!intent.getBooleanExtra("isDueDate", false)) {
						pdfViewActivityBinding!!.txtSharBtn.visibility = View.GONE
						pdfViewActivityBinding!!.emailpdfbtn.visibility = View.GONE
					}
				}
			} else if (whichScreen.equals("estimate", ignoreCase = true)) {
				pdfViewActivityBinding!!.txtApprovalBtn.visibility = View.VISIBLE
				pdfViewActivityBinding!!.txtSharBtn.visibility = View.VISIBLE
				pdfViewActivityBinding!!.viewBlank.visibility = View.VISIBLE
			} else if (whichScreen.equals("bills", ignoreCase = true)) {
				pdfViewActivityBinding!!.txtSharBtn.visibility = View.VISIBLE
				pdfViewActivityBinding!!.txtApprovalBtn.visibility = View.GONE
			} else if (whichScreen.equals("expense", ignoreCase = true)) {
				pdfViewActivityBinding!!.txtSharBtn.visibility = View.VISIBLE
				pdfViewActivityBinding!!.txtApprovalBtn.visibility = View.GONE
			} else if (whichScreen.equals("changeorder", ignoreCase = true)) {
				pdfViewActivityBinding!!.txtApprovalBtn.visibility = View.VISIBLE
				pdfViewActivityBinding!!.txtSharBtn.visibility = View.VISIBLE
				pdfViewActivityBinding!!.viewBlank.visibility = View.VISIBLE
			} else if (whichScreen.equals("purcheseOrder", ignoreCase = true)) {
				pdfViewActivityBinding!!.txtSharBtn.visibility = View.VISIBLE
				pdfViewActivityBinding!!.txtApprovalBtn.visibility = View.VISIBLE
				if (pricingRequest) {
					pdfViewActivityBinding!!.txtApprovalBtn.text =
						languageHelper!!.getStringFromString("Request Pricing")
				}

				if (intent.hasExtra("po_billing_status") && !intent.getStringExtra(
						"po_billing_status"
					).equals(
						"po_on_hold",
						ignoreCase = true
					) && !intent.getStringExtra(
						"po_billing_status"
					).equals("po_pricing_requested", ignoreCase = true)
				) {
					pdfViewActivityBinding!!.txtApprovalBtn.visibility = View.GONE
				}
			} else if (whichScreen.equals("SubContracts", ignoreCase = true)) {
				pdfViewActivityBinding!!.txtSharBtn.visibility = View.VISIBLE
				pdfViewActivityBinding!!.txtApprovalBtn.visibility = View.VISIBLE
			} else if (whichScreen.equals("workorder", ignoreCase = true)) {
				// Work orders show approval only when the caller passed showApprovalBtn=true.
				if (isShowApprovalBtn) {
					pdfViewActivityBinding!!.txtApprovalBtn.visibility = View.VISIBLE
				} else {
					pdfViewActivityBinding!!.txtApprovalBtn.visibility = View.GONE
				}
				pdfViewActivityBinding!!.txtSharBtn.visibility = View.VISIBLE
				pdfViewActivityBinding!!.viewBlank.visibility = View.VISIBLE
			}
		}
		pdfUrl =
			"${MyBuildConfig.URL_PDF}$apiString&company_id=" + application.company_id + "&user_id=" + application.user_id
	}

	/**
	 * Read from the intent on each access rather than stored.
	 */
	private val isShowApprovalBtn: Boolean
		get() = intent.getBooleanExtra("showApprovalBtn", false)
	var pdfUrl: String = ""

	/**
	 * Below Android 10 the first download waits for storage permission; if it is denied nothing is
	 * loaded.
	 */
	override fun onPostCreate(savedInstanceState: Bundle?) {
		super.onPostCreate(savedInstanceState)
		if (!ContractorApplication.isAndroid10OrUp()) {
			PermissionHelper.getInstance()
				.checkStoragePermission(this, null, object : PermissionListener {
					override fun onPermissionGranted() {
						downloadPDFInputStream(false)
					}

					override fun onPermissionDenied(deniedPermissions: List<String>) {

					}
				})
		} else {
			downloadPDFInputStream(false)
		}
	}

	/**
	 * The file is named "<screen>_<company_estimate_id>.pdf" or "<subject>.pdf"; for example
	 * screen "estimate" with company_estimate_id "EST-3" gives "estimate_EST-3.pdf".
	 */
	private fun downloadPDFInputStream(forShare: Boolean) {
		var displayName = (whichScreen + "_" +
				(if (intent.hasExtra("company_estimate_id")) intent.getStringExtra("company_estimate_id") else "") +
				".pdf")
		if (subject != null && subject!!.isNotEmpty()) {
			displayName = subject + ".pdf"
		}
		displayName = displayName.replace("/".toRegex(), "_")
		displayName = displayName.replace("''".toRegex(), "_")
		val file = File(ContractorApplication.getPDFDirectory(this), displayName)
		// For viewing, an old copy is deleted so a fresh one is fetched; for sharing it is kept,
		// so call() can reuse it without a new request.
		if (file.exists() && !forShare) {
			file.delete()
		}
		// pdfUrl must already be built by apicallPDF, since the task captures its current value.
		TaskRunner().executeAsync(DownloadTask(this, pdfUrl, file, forShare))
	}

	/**
	 * Inner class so it can reach the activity's binding and helpers. onPreExecute shows a
	 * blocking dialog, call writes the HTTP response into outputFile and returns null on success
	 * or an error text, and onPostExecute either reports that text or uses the file.
	 */
	inner class DownloadTask(
		private val context: Context,
		var urlString: String,
		private val outputFile: File,
		var forShare: Boolean
	) : TaskExecutor() {
		var mProgressDialog: ProgressDialog? = null
		override fun onPreExecute() {
			mProgressDialog = ProgressDialog(context)
			mProgressDialog!!.progress = 0
			mProgressDialog!!.setCancelable(false)
			mProgressDialog!!.setMessage("Loading...")
			mProgressDialog!!.show()
		}

		override fun call(): Any? {
			// Sharing an already downloaded file skips the network entirely.
			if (forShare && outputFile.exists()) {
				return null
			}
			var connection: HttpURLConnection? = null
			var output: OutputStream? = null
			var inputStream: InputStream? = null
			try {
				connection = java.net.URL(urlString).openConnection() as HttpURLConnection
				connection!!.connect()
				// Any status other than 200 returns a message such as "Server returned HTTP 404
				// Not Found" and writes no file.
				if (connection!!.responseCode != HttpURLConnection.HTTP_OK) {
					val result =
						"Server returned HTTP " + connection!!.responseCode + " " + connection!!.responseMessage
					connection!!.disconnect()
					return result
				}
				inputStream = connection!!.inputStream
				output = FileOutputStream(outputFile)
				// Copies in 5 KB chunks until read returns -1; only count bytes are written each
				// time because the last read is usually partial.
				val data = ByteArray(5 * 1024)
				var count: Int
				while (inputStream.read(data).also { count = it } != -1) {
					output.write(data, 0, count)
				}
			} catch (e: Exception) {
				// Any exception is returned as its text, so onPostExecute shows it instead of a
				// file.
				return e.toString()
			} finally {
				// Each resource is closed on its own, so a failure closing one still lets the
				// others close.
				if (output != null) {
					try {
						output.close()
					} catch (ignored: IOException) {
					}
				}
				if (inputStream != null) {
					try {
						inputStream.close()
					} catch (ignored: IOException) {
					}
				}
				if (connection != null) {
					connection!!.disconnect()
				}
			}
			return null
		}

		/**
		 * The dialog is dismissed and cleared first, on every path, before the result is handled.
		 */
		override fun onPostExecute(result: Any?) {
			try {
				if (mProgressDialog != null) {
					if (mProgressDialog!!.isShowing) {
						mProgressDialog!!.dismiss()
					}
				}
			} catch (e: Exception) {
			} finally {
				mProgressDialog = null
			}
			if (result != null) {
				ContractorApplication.showToast(
					context, "Error: " + result.toString(),
					true
				)
			} else if (outputFile.exists()) {
				// A zero-length file is ignored without any message.
				if (outputFile.length() <= 0) {
					return
				}
				if (forShare) {
					// Hands the file path and the share button to shareFile.
					this@PDFViewActivty.shareFile(
						this@PDFViewActivty,
						outputFile.absolutePath,
						pdfViewActivityBinding!!.txtSharBtn
					)
					if (progressDialog != null && progressDialog!!.isShowing) {
						progressDialog!!.dismiss()
					}
				} else {
					try {
						// Renders the file in a vertical, width-fitted scroll with a scroll
						// handle, double tap and fixed page spacing.
						pdfViewActivityBinding!!.pdfView.isSwipeEnabled =
							true
						pdfViewActivityBinding!!.pdfView.visibility = View.VISIBLE
						pdfViewActivityBinding!!.pdfView.fromFile(outputFile)
							.enableAnnotationRendering(true)
							.enableAntialiasing(true)
							.scrollHandle(DefaultScrollHandle(this@PDFViewActivty))
							.enableSwipe(true)
							.swipeHorizontal(false)
							.enableDoubletap(true)
							.defaultPage(0).linkHandler { file ->
								if (file != null) {
									if (file.link != null) {
										if (file.link.uri != "") {
											val uri: String = file.link.uri
											val extension = ConstantData.getExtension(uri)
											if (ConstantData.isImage(extension)) {
												val mediaUrls = java.util.ArrayList<ImageSelect>()
												val mediaSelectModel1 = ImageSelect()
												mediaSelectModel1.isDeleted = false
												mediaSelectModel1.isFiles = false
												mediaSelectModel1.url = file.link.uri
												mediaSelectModel1.isNew = false
												mediaSelectModel1.isUploaded = true
												mediaSelectModel1.path = file.link.uri
												mediaSelectModel1.imageData = null
												mediaSelectModel1.imageName = file.link.uri
												mediaSelectModel1.extention = extension
												mediaUrls.add(mediaSelectModel1)
												// The single image is handed over through a shared
												// static list; the zoom screen receives position 0.
												ConstantData.imageSelectArrayListZoom = mediaUrls
												val intent =
													Intent(
														this@PDFViewActivty,
														ZoomFilesPhotoActivty::class.java
													)
												intent.putExtra("position", 0)
												intent.putExtra(
													"fromPDF",
													true
												)
												this@PDFViewActivty.startActivity(intent)
											} else {
												if (uri.contains(MyBuildConfig.BASE_URL)) {
													this@PDFViewActivty.openBrowser(
														uri,
														resources.getString(
															R.string.cf_app_name
														)
													)
												} else {
													try {
														val intent = Intent(
															Intent.ACTION_VIEW,
															Uri.parse(uri)
														)
														this@PDFViewActivty.startActivity(intent)
													} catch (e: Exception) {
														e.printStackTrace()
													}
												}
											}
										}
									}
								}
							}
							.onLoad {
								if (mProgressDialog != null) {
									if (mProgressDialog!!.isShowing) {
										mProgressDialog!!.dismiss()
									}
								}
							}.onError {
								// A load error with a message is shown as a toast and closes the
								// screen; an error without a message does neither.
								if (it != null) {
									if (it.message != null) {
										ContractorApplication.showToast(
											this@PDFViewActivty,
											it.message,
											true
										)
										this@PDFViewActivty.finish()
									}
								}
							}.spacing(
								resources.getDimension(R.dimen._5sdp)
									.toInt()
							)
							.autoSpacing(false)
							.pageFitPolicy(FitPolicy.WIDTH)
							.fitEachPage(false)
							.pageSnap(false)
							.pageFling(false)
							.nightMode(false).load()
					} catch (e: Exception) {
						e.printStackTrace()
					}
				}
			}
		}
	}

	override fun onDestroy() {
		super.onDestroy()
	}

	/**
	 * Refuses to continue when the open purchase-order preview has no items; if no preview
	 * instance exists the check is skipped. After the user confirms, it preselects the order's
	 * supplier contacts in ConstantData.seletedHashMap and opens the directory picker for a
	 * result.
	 */
	fun requestForPricing(id: String?) {
		if (PurchaseOrderPreviewActivity.purchaseOrderPreviewActivity != null && PurchaseOrderPreviewActivity.purchaseOrderPreviewActivity.purchaseOrderData.items.isEmpty()
		) {
			ContractorApplication.showToast(
				this,
				"There is no item in the purchase order. You must add at least 1 item.",
				false
			)
			return
		}
		val alertDialog =
			AlertDialog.Builder(context, R.style.MyAlertDialogStyle)
		alertDialog.setMessage("Do you want to send a pricing request to the supplier?")
		alertDialog.setCancelable(false)
		alertDialog.setPositiveButton(
			"Yes"
		) { dialog, _ ->
			pdfViewActivityBinding!!.txtApprovalBtn.isEnabled = true
			dialog.dismiss()
			if (PurchaseOrderPreviewActivity.purchaseOrderPreviewActivity != null) {
				val purchaseOrderData =
					PurchaseOrderPreviewActivity.purchaseOrderPreviewActivity.purchaseOrderData
				// Multiple suppliers are used when is_multiple_suppliers is not reported empty;
				// otherwise a single supplier is wrapped in an Employee when it has an id.
				if (!checkIdIsEmpty(purchaseOrderData.is_multiple_suppliers)) {
					val multipleSupplierDetails =
						PurchaseOrderPreviewActivity.purchaseOrderPreviewActivity.purchaseOrderData.multiple_supplier_details
					// The map is replaced before filling so no earlier selection remains; keys
					// from SelectDirectory.getUserId mean a repeated id overwrites the earlier
					// entry.
					ConstantData.seletedHashMap = LinkedHashMap()
					for (i in multipleSupplierDetails!!.indices) {
						ConstantData.seletedHashMap[SelectDirectory.getUserId(multipleSupplierDetails[i])] =
							multipleSupplierDetails[i]
					}
				} else if (!checkIdIsEmpty(
						purchaseOrderData.supplier_id
					)
				) {
					val employee = Employee()
					employee.display_name = purchaseOrderData.supplier_name
					employee.email = purchaseOrderData.supplier_email
					employee.company_name = purchaseOrderData.supplier_company_name
					employee.user_id = purchaseOrderData.supplier_id
					employee.contact_id = purchaseOrderData.supplier_contact_id
					ConstantData.seletedHashMap = LinkedHashMap()
					ConstantData.seletedHashMap[SelectDirectory.getUserId(
						employee
					)] = employee
				}
			}
			val emailIntent = Intent(
				this@PDFViewActivty,
				SelectDirectory::class.java
			)
			emailIntent.putExtra("additionalContect", true)
			emailIntent.putExtra("isEdit", true)
			emailIntent.putExtra("FromPCRequest", true)
			emailIntent.putExtra("selectedSpiner", "purcheshOrder")
			// The chosen contacts come back through onActivityResult under request code 1700.
			startActivityForResult(emailIntent, 1700)
		}
		alertDialog.setNegativeButton("No") { dialog, _ ->
			pdfViewActivityBinding!!.txtApprovalBtn.isEnabled = true
			dialog.dismiss()
		}
		alertDialog.show()
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Only request code 1700 with result code 10 and a "data" extra triggers the send; every
		// other result is ignored.
		if (requestCode == 1700 && resultCode == 10 && data != null && data.hasExtra("data")) {
			sendPricingRequest(data.getStringExtra("data"))
		}
	}

	/**
	 * Posts a pricing notification for this purchase order to the contacts returned by the picker,
	 * with po_resend_pricing_request set to "0". Loading is hidden on both success and failure; a
	 * successful body's message is shown as a toast, and a non-successful response shows nothing.
	 */
	private fun sendPricingRequest(userId: String?) {
		val map: MutableMap<String, String?> =
			HashMap()
		map["op"] = "send_notification_pricing_vendor"
		map["purchase_order_id"] = id
		map["po_supplier_contacts"] = userId
		map["po_resend_pricing_request"] = "0"
		map["company_id"] = application.company_id
		map["user_id"] = application.user_id
		showLoading()
		mAPIService.add_payment_note(map).enqueue(object : Callback<NotesUpdateResponce?> {
			override fun onResponse(
				call: Call<NotesUpdateResponce?>,
				response: Response<NotesUpdateResponce?>
			) {
				hideLoading()
				if (response.isSuccessful && response.body() != null) {
					ContractorApplication.showToast(this@PDFViewActivty, response.body()!!.message, true)
				}
			}

			override fun onFailure(call: Call<NotesUpdateResponce?>, t: Throwable) {
				hideLoading()
				ContractorApplication.showErrorToast(this@PDFViewActivty, t)
			}
		})
	}

	/**
	 * Opens the link inside WebViewActivity with the given title; a failure to start it is only
	 * logged.
	 */
	fun openBrowser(link: String, title: String) {
		try {
			val webViewIntent = Intent(this, WebViewActivity::class.java)
			webViewIntent.putExtra("doc", link)
			webViewIntent.putExtra("title", title)
			startActivity(webViewIntent)
		} catch (e: Exception) {
			e.printStackTrace()
		}
	}

	companion object {
		private const val TAG = "PDFViewActivty"
	}
}
