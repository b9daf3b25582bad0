/*
 * Shows one miscellaneous directory contact, read from the application's shared model object, as a
 * preview with options to edit, archive, delete, share or save it and to manage its additional
 * contacts, notes and attachments. onCreate checks read permission and then builds the toolbar,
 * the views and the listeners in that order. initViews takes the Employee, optionally refreshes it
 * through getDetails, and renders it with setData, which also decides through setCustomValue
 * whether a Custom tab exists. Child screens report back through onActivityResult, which
 * re-renders or refetches the record. isDataUpdate makes the final back press return result 71.
 */
package com.torvenor.ui.activity.directory;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.view.View;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.data.apis.ApiCallHandler;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.data.apis.PostRequest;
import com.torvenor.databinding.ActivityMiscPreviewBinding;
import com.torvenor.model.AWS_FileData;
import com.torvenor.model.ContactData;
import com.torvenor.model.ContactResponce;
import com.torvenor.model.Employee;
import com.torvenor.model.EmployeeDetails;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.Modules;
import com.torvenor.obj.UserDataManagerKt;
import com.torvenor.retrofit.APIService;
import com.torvenor.ui.activity.files_photos.ZoomFilesPhotoActivty;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.ui.popups.ActionBottomDialogFragment;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.ui.popups.dialog_activity.AdditionalContactActivity;
import com.torvenor.ui.popups.dialog_activity.DeleteRecordActivity;
import com.torvenor.ui.views.ActionView;
import com.torvenor.ui.views.EditAdditionContactView;
import com.torvenor.utility.ConstantData;
import com.torvenor.utility.GlideHelper;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.utility.common.OnSingleClickListener;
import com.torvenor.common.RequestCodes;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.apache.commons.io.FilenameUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Acts as listener for the action bottom sheet through onClick(ActionView), and for the
 * additional-contact view through onAddContactClick and onItemClick.
 */
public class MiscPreviewActivity extends TimerBaseActivity implements ActionBottomDialogFragment.OnItemClickListener, EditAdditionContactView.CallBack {
	ActivityMiscPreviewBinding binding;
	/**
	 * Record being shown; it starts as the application's model object and is replaced by fresh
	 * copies from getDetails or from a saved edit.
	 */
	Employee employee;
	/**
	 * Request code for the edit screen; onActivityResult matches it to re-render or refetch after
	 * an edit.
	 */
	private final int REQ_CODE_EDIT_ACTION = 100;
	/**
	 * Set after an archive change, a saved edit or a delete, so onBackPressed returns result 71
	 * and the caller knows to refresh.
	 */
	boolean isDataUpdate = false;
	/**
	 * Permission flags for the "misc_contacts" module; can_read gates the screen and can_write
	 * switches the sections between editable and read-only.
	 */
	Modules menuModule;

	LanguageHelper languageHelper;
	String ACTION = "";
	/**
	 * Only created in initViews once the model is known to be an Employee; getDetails depends on
	 * it.
	 */
	private APIService mAPIService;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		menuModule = application.getModule("misc_contacts");

		// Without read permission the activity closes before inflating; the return stops onCreate
		// from touching the binding.
		if (BaseActivity.checkIdIsEmpty(menuModule.getCan_read())) {
			finish();
			return;
		}

		binding = ActivityMiscPreviewBinding.inflate(getLayoutInflater());
		setContentView(binding.getRoot());

		languageHelper = new LanguageHelper(this, getClass());

		setToolbar();
		initViews();
		setListeners();

		try {
			// An optional "Tab" extra names a tab to select; if getTabIndex finds no tab,
			// requireNonNull throws, the exception is printed, and the default tab stays selected.
			if (getIntent().hasExtra("Tab")) {
				String tab = getIntent().getStringExtra("Tab");
				try {
					Objects.requireNonNull(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.getTabAt(getTabIndex(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs, tab))).select();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}


		// Hides the bottom tab bar while the soft keyboard is open. When the keyboard closes, the
		// bar comes back 15 ms later only if its tag is 1, which setData and getDetails set when
		// custom fields made the bar visible.
		KeyboardVisibilityEvent.setEventListener(MiscPreviewActivity.this, isOpen -> {
			if (isOpen) {
				binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.setVisibility(View.GONE);
			} else {
				if (binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.getTag() != null && binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.getTag().equals(1)) {
					new Handler(Looper.getMainLooper()).postDelayed(() -> binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.setVisibility(View.VISIBLE), 15);
				}
			}
		});

	}


	@Override
	protected void onResume() {
		super.onResume();
		binding.incDirectoyContactBottomOption.textBtn.setEnabled(true);

	}

	private void setToolbar() {
		binding.incHeaderToolbar.textTitle.setText(languageHelper.getStringFromId(R.string.txt_title_misc_contact));
		// isBaseOpen blocks a second open while one is pending. The employee is put back on the
		// application model before the edit screen starts, and the "Tab" extra is 1 only when the
		// selected tab's tag is "Custom"; Details or no tab gives 0.
		binding.incHeaderToolbar.ivActionEdit.setOnClickListener(view -> {
			try {
				if (!isBaseOpen) {
					isBaseOpen = true;
					application.setModelType(employee);
					boolean isCustomTabSelected = false;
					TabLayout.Tab tabAt = binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.getTabAt(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.getSelectedTabPosition());
					if (tabAt != null) {
						if (!Objects.requireNonNull(tabAt.getTag()).toString().equalsIgnoreCase("Details")) {
							isCustomTabSelected = Objects.requireNonNull(tabAt.getTag()).toString().equalsIgnoreCase("Custom");
						}
					}
					Intent intent = new Intent(MiscPreviewActivity.this, EditMiscContactActivity.class);
					intent.putExtra("IsFromPreview", true);
					intent.putExtra("Tab", isCustomTabSelected ? 1 : 0);
					startActivityForResult(intent, REQ_CODE_EDIT_ACTION);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
		// Opens the action sheet built by getActionMenu; the chosen action comes back through
		// onClick(ActionView).
		binding.incHeaderToolbar.ivActionAction.setOnClickListener(v -> {
			if (!isBaseOpen) {
				isBaseOpen = true;
				ActionBottomDialogFragment addPhotoBottomDialogFragment = new ActionBottomDialogFragment(getActionMenu(), MiscPreviewActivity.this);
				addPhotoBottomDialogFragment.show(getSupportFragmentManager(), getClass().getName());
			}
		});
		// The toolbar back arrow goes through onBackPressed so the result 71 logic still applies.
		binding.incHeaderToolbar.ivActionBlack.setOnClickListener(view -> onBackPressed());
	}

	/**
	 * Renders only if the shared model holds an Employee; any other object closes the screen.
	 */
	private void initViews() {
		if (application.getModelType() instanceof Employee) {
			employee = (Employee) application.getModelType();
			mAPIService = ConstantData.getAPIService(this);
			binding.incNotesSectionLayout.tvSectionHeader2.setText(languageHelper.getStringFromId(R.string.txt_services_provided));
			// Details is shown first, then the tab bar is built, so the scroll view is visible
			// before any tab is selected.
			onDetailTabSelected();
			initTabViews();
			try {
				// Without write permission, the action buttons are hidden and a no-access note is
				// shown: the short message when the company-access flag is set, the long one
				// otherwise. Attachments switch to read-only.
				if (BaseActivity.checkIdIsEmpty(menuModule.getCan_write())) {

					if (!checkIdIsEmpty(menuModule.getHas_company_access())) {
						binding.incNoAccessMessage.tvNoAccessMsg.setText(application.getShort_message());
					} else
						binding.incNoAccessMessage.tvNoAccessMsg.setText(application.getLong_message());

					binding.incHeaderToolbar.llActionButton.setVisibility(View.GONE);
					binding.incNoAccessMessage.tvNoAccessMsg.setVisibility(View.VISIBLE);
					binding.attachmentViewPreview.setReadOnlyView(employee.getAws_files());

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			// setData runs at once with the cached employee. When isDetail is true for the intent,
			// the server copy from getDetails later replaces it and renders again.
			if (isDetail(getIntent())) {
				startprogressdialog();
				getDetails();
			}
			setData(employee);
		} else {
			finish();
		}
	}

	private void initTabViews() {
		// Adds the permanent Details tab; setCustomValue adds a Custom tab later only when the
		// record has filled custom fields.
		binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.addTabLanguage(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.newTab().setText("Details"), true);
		// Switches between the details scroll view and the custom-field layout by tab tag; tags
		// other than "Details" and "Custom" change nothing, and a null tag throws from
		// requireNonNull.
		binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
			@Override
			public void onTabSelected(TabLayout.Tab tab) {
				if (Objects.requireNonNull(tab.getTag()).equals("Details")) {
					onDetailTabSelected();
				} else if (Objects.requireNonNull(tab.getTag()).equals("Custom")) {
					onCustomTabClick();
				}
			}

			@Override
			public void onTabUnselected(TabLayout.Tab tab) {

			}

			@Override
			public void onTabReselected(TabLayout.Tab tab) {

			}
		});
	}

	void onDetailTabSelected() {
		binding.nsScrollView.setVisibility(View.VISIBLE);
		binding.llCustomTab.setVisibility(View.GONE);
	}

	void onCustomTabClick() {
		binding.nsScrollView.setVisibility(View.GONE);
		binding.llCustomTab.setVisibility(View.VISIBLE);
	}

	private void setListeners() {
		// The email icon is hidden when the send_email module lacks write permission; its click
		// listener is still attached below.
		if (checkIdIsEmpty(getMenuModule("send_email").getCan_write()))
			binding.ivEmail.setVisibility(View.GONE);

		binding.ivEmail.setOnClickListener(v -> mailTo(employee));
		// Tapping the email text triggers the bottom email button, so both go through the same
		// redirect.
		binding.tvEmail.setOnClickListener(v -> binding.incDirectoyContactBottomOption.emailBtn.performClick());

		// Builds a single-entry ImageSelect for the profile image and stores it in the shared
		// static zoom list before starting the zoom screen in view-only mode. A non-image
		// extension marks the entry as a file.
		binding.profilePic.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				ImageSelect temp = new ImageSelect();
				AWS_FileData attachment = new AWS_FileData();
				String extension = ConstantData.getExtension(employee.getImage());
				boolean isFile = !ConstantData.isImage(extension);
				temp.setDeleted(false);
				temp.setFiles(isFile);
				temp.setUrl(employee.getImage());
				temp.setPath(employee.getImage());
				temp.setNew(false);
				temp.setUploaded(true);
				temp.setImageName(FilenameUtils.getBaseName(employee.getImage()));
				temp.setImageData(attachment);
				temp.setExtention(extension);
				ConstantData.imageSelectArrayListZoom = new ArrayList<>();
				ConstantData.imageSelectArrayListZoom.add(temp);
				Intent intent = new Intent(MiscPreviewActivity.this, ZoomFilesPhotoActivty.class);
				intent.putExtra("isEdit", false);
				startActivity(intent);
			}
		});

		binding.incDirectoyContactBottomOption.llBottomButton.setVisibility(View.VISIBLE);
		binding.incDirectoyContactBottomOption.PhoneBtn.setOnClickListener(view -> ContractorApplication.redirectToPhone(MiscPreviewActivity.this, view, employee.getPhone()));
		binding.incDirectoyContactBottomOption.cellBtn.setOnClickListener(view -> ContractorApplication.redirectToCell(MiscPreviewActivity.this, view, employee.getCell()));

		binding.incDirectoyContactBottomOption.emailBtn.setOnClickListener(new OnSingleClickListener() {
			@Override
			public void onSingleClick(View v) {
				ContractorApplication.redirectToMail(MiscPreviewActivity.this, employee.getEmail());
			}
		});


		binding.incDirectoyContactBottomOption.mapBtn.setOnClickListener(v -> ContractorApplication.redirectToMap(MiscPreviewActivity.this,
				employee.getAddress1(), employee.getAddress2(), employee.getCity(), employee.getState(), employee.getZip()));
		// Hides the keyboard, then texts the phone number, falling back to cell when phone is
		// empty; for example, phone "" and cell "5550100" messages 5550100.
		binding.incDirectoyContactBottomOption.textBtn.setOnClickListener(view -> {
			hideSoftKeyboardRunnable(this);

			String phone = employee.getPhone();
			String cell = employee.getCell();

			ContractorApplication.redirectToMessage(this, view, phone.isEmpty() ? cell : phone);
		});

		// The favorite checkbox only hides the keyboard here; setData disables and hides it
		// anyway.
		binding.incRattingFavLayout.cbFavorite.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				hideSoftKeyboardRunnable(MiscPreviewActivity.this);

			}
		});
	}

	/**
	 * Fills every preview field from the given record. It is called from initViews, from
	 * getDetails and after a saved edit, so it must work when run again. It must run after
	 * initTabViews, because setCustomValue adds or removes the Custom tab and the last line stores
	 * the bar's visibility in its tag.
	 */
	private void setData(Employee employee) {

		// An image path containing "user_avtar" is cleared on the record itself. After that, only
		// a non-empty path containing "https" shows the photo block; anything else hides it.
		if (employee.getImage().contains("user_avtar")) {
			employee.setImage("");
		}
		if (!employee.getImage().equalsIgnoreCase("") && employee.getImage().contains("https")) {
			binding.rlProfilePic.setVisibility(View.VISIBLE);
			GlideHelper.loadProfilePic(this, employee.getImage(), binding.progressBar, binding.profilePic);
		} else
			binding.rlProfilePic.setVisibility(View.GONE);

		binding.tvCompanyName.setText(employee.getCompany_name());
		binding.tvName.setText(employee.getFirst_name() + " " + employee.getLast_name());
		binding.tvPhone.setText(employee.getPhone());

		setTags();
		// Replaces the plain phone text set above with phone plus a gray "Ext." label and the
		// extension, only when both are non-empty.
		if (!checkIsEmpty(employee.getPhone()) && !checkIsEmpty(employee.getPhone_ext())) {
			binding.tvPhone.setText(Html.fromHtml(employee.getPhone() + "<font color=#8B8B8B> Ext. </font> " + employee.getPhone_ext()));
		}
		binding.tvCell.setText(employee.getCell());

		binding.tvTitle.setText(employee.getTitle());
		binding.tvFax.setText(employee.getFax());
		if (checkIsEmpty(employee.getEmail())) {
			binding.llEmail.setVisibility(View.GONE);
		} else {
			binding.tvEmail.setText(employee.getEmail());
			binding.tvHardBounce.setText(employee.getBounce_message());
			binding.llEmail.setVisibility(View.VISIBLE);
			// The hard-bounce message is shown only when the bounce status is exactly "1".
			if (employee.getEmail_bounce_status().equals("1")) {
				binding.tvHardBounce.setVisibility(View.VISIBLE);
			} else {
				binding.tvHardBounce.setVisibility(View.GONE);
			}
		}

		// Each field is passed to the base class's empty-text check only after its text has been
		// set, so the check sees the final value.
		checkTextViewEmpty(binding.tvCompanyName);
		checkTextViewEmpty(binding.tvName);
		checkTextViewEmpty(binding.tvPhone);
		checkTextViewEmpty(binding.tvExt);
		checkTextViewEmpty(binding.tvCell);
		checkTextViewEmpty(binding.tvTitle);
		checkTextViewEmpty(binding.tvFax);

		binding.tvAddress.setText(getAddress(employee));

		setCommonNotes();

		// The services-provided section is hidden when misc_service is empty.
		if (checkIsEmpty(employee.getMisc_service())) {
			binding.incNotesSectionLayout.llNotesSection2.setVisibility(View.GONE);
		} else {
			binding.incNotesSectionLayout.llNotesSection2.setVisibility(View.VISIBLE);
			binding.incNotesSectionLayout.tvSectionNotes2.setText(employee.getMisc_service());
		}
		checkTextViewEmpty(binding.tvAddress);
		setAdditionContacts();

		// The favorite state is set but the checkbox stays hidden and disabled. The rating is
		// parsed as an integer, so "4" becomes 4.0, and an empty string leaves 0.
		binding.incRattingFavLayout.cbFavorite.setChecked(employee.getIs_favorite().equalsIgnoreCase("1"));
		binding.incRattingFavLayout.cbFavorite.setEnabled(false);
		binding.incRattingFavLayout.cbFavorite.setVisibility(View.GONE);
		float rating = 0;
		if (!employee.getRating().isEmpty()) {
			rating = Integer.parseInt(employee.getRating());
		}
		binding.incRattingFavLayout.simpleRatingBar.setRating(rating);
		binding.incRattingFavLayout.simpleRatingBar.setEnabled(false);

		binding.attachmentViewPreview.setMenuModule(menuModule);
		binding.attachmentViewPreview.setPrimary_id(employee.getUser_id());
		// With write permission, the attachment view gets the record's files, or an empty list
		// when there are none; without it, the files are shown read-only.
		if (!checkIdIsEmpty(menuModule.getCan_write())) {
			if (employee.getAws_files() != null && !employee.getAws_files().isEmpty()) {
				binding.attachmentViewPreview.setAttachments(employee.getAws_files());
			} else {
				binding.attachmentViewPreview.setAttachments(new ArrayList<>());
			}
		} else {
			binding.attachmentViewPreview.setReadOnlyView(employee.getAws_files());
		}

		// The same created-by line is written to both the details tab and the custom tab.
		binding.incCreatedByTextview.tvCreatedBy.setText(languageHelper.getCreatedBy(employee.getDate_added(), employee.getTime_added(), employee.getAdded_by_username()));
		binding.incFragmentCustomFieldsDailyLog.tvCreatedByCustom.setText(languageHelper.getCreatedBy(employee.getDate_added(), employee.getTime_added(), employee.getAdded_by_username()));

		setCustomValue(employee);
		// Tag 1 means the bar was visible after setCustomValue; the keyboard listener reads this
		// tag to decide whether to show the bar again.
		binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.setTag(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.getVisibility() == View.VISIBLE ? 1 : 0);
	}

	/**
	 * Returns early, leaving the tab bar as it was, when custom fields are not readable. Otherwise
	 * a field counts as filled when its value in form_array, looked up by field name, is non-empty
	 * after trimming and not "[]". A select field whose value checkIdIsEmpty treats as empty is
	 * skipped. One filled field is enough to show the tab bar.
	 */
	private void setCustomValue(Employee employee) {
		boolean isTabVisible = false;
		if (!application.isReadCustomFields())
			return;
		if (employee.getForm_array() != null) {
			for (int i = 0; i < employee.getCustom_field_form_json_decode().size(); i++) {
				if (employee.getForm_array().has(employee.getCustom_field_form_json_decode().get(i).getName())) {
					try {
						// getAsString can throw for non-primitive JSON values; the catch skips
						// just that field and the loop goes on.
						String value = employee.getForm_array().get(employee.getCustom_field_form_json_decode().get(i).getName()).getAsString().trim();
						if (!value.isEmpty() && !value.equalsIgnoreCase("[]")) {
							if (employee.getCustom_field_form_json_decode().get(i).getType().equalsIgnoreCase("select") && (checkIdIsEmpty(value))) {
								continue;
							}
							isTabVisible = true;
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}

		if (isTabVisible) {
			binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.setVisibility(View.VISIBLE);
			// Builds the read-only custom field views from the definitions and the stored values.
			binding.incFragmentCustomFieldsDailyLog.customFieldsView.createCustomFields(employee.getCustom_field_form_json_decode(), employee.getForm_array(), false);
			binding.incFragmentCustomFieldsDailyLog.customFieldsView.setVisibility(View.VISIBLE);
			// The availability check stops a second Custom tab from being added when this runs
			// twice, once from setData and again from the custom-field callback in getDetails.
			if (!isTabAvailable(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs, "Custom")) {
				binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.addTabLanguage(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.newTab().setText("Custom"), binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.getTabCount());
			}
		} else {
			binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.setVisibility(View.GONE);
			// With no filled fields, the bar is hidden and any Custom tab left from an earlier
			// render is removed.
			removeTab(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs, "Custom");

		}

	}

	/**
	 * Called from setData and again after getDetails; the empty check runs after the text is set.
	 */
	private void setTags() {
		binding.tvTags.setText(employee.getTags_name());
		checkTextViewEmpty(binding.tvTags);
	}

	private void setCommonNotes() {
		// With write permission, the notes view stays in preview mode but also gets the record id,
		// project id and module. Without it, only the notes list is set and preview mode is
		// forced.
		if (!checkIdIsEmpty(menuModule.getCan_write())) {
			binding.incCommonNoteLayout.editCommonNotes.setNotesPreviewMode(employee.getNotes_data());
			binding.incCommonNoteLayout.editCommonNotes.setRecordId(employee.getUser_id());
			binding.incCommonNoteLayout.editCommonNotes.setProjectId(employee.getProject_id());
			binding.incCommonNoteLayout.editCommonNotes.setMenuModule(menuModule);
			binding.incCommonNoteLayout.editCommonNotes.setEnablePreviewMode(true);
		} else {
			binding.incCommonNoteLayout.editCommonNotes.setNotes(employee.getNotes_data(), false);
			binding.incCommonNoteLayout.editCommonNotes.setPreviewMode(true);
		}
	}

	private void setAdditionContacts() {
		// Compares can_write to "1" directly. For any other value the contact view is read-only,
		// and the section is hidden when the record has no contacts; with write permission, the
		// section's visibility is left unchanged.
		if (!menuModule.getCan_write().equalsIgnoreCase("1")) {
			binding.incAdditionContactLayout.editAdditionContactView.setPreview();
			if (employee != null && employee.getContacts() != null && !employee.getContacts().isEmpty()) {
				binding.llAdditionalContact.setVisibility(View.VISIBLE);
			} else
				binding.llAdditionalContact.setVisibility(View.GONE);
		}
		setContactAdapter(employee.getContacts());
		binding.incAdditionContactLayout.editAdditionContactView.setListener(this);
	}

	/**
	 * Shared by setAdditionContacts and getContact so both fill the list the same way.
	 */
	public void setContactAdapter(ArrayList<ContactData> contacts) {
		binding.incAdditionContactLayout.editAdditionContactView.setData(contacts, true);
	}

	/**
	 * Reloads the additional contacts for this record through a POST with op
	 * get_additional_contacts. The list is replaced only when success is "1" and data is non-null;
	 * otherwise the old list stays. Runs after the contact screen returns code 3.
	 */
	public void getContact() {
		HashMap<String, String> param = new HashMap<>();
		param.put("op", "get_additional_contacts");
		param.put("directory_id", employee.getUser_id());

		PostRequest request = new PostRequest(this, param, true, response -> {
			ContactResponce contactResponce = new Gson().fromJson(response, ContactResponce.class);
			if (contactResponce.getSuccess().equalsIgnoreCase("1") && contactResponce.getData() != null) {
				setContactAdapter(contactResponce.getData());
			}
		});
		request.execute();
	}

	/**
	 * Fetches the record asynchronously. On success "1", it replaces the employee and renders it,
	 * then after the custom-field definitions load it runs setCustomValue again and resets the
	 * tab-bar tag. Any other success value shows the server message and closes the screen. An
	 * unsuccessful HTTP response or a null body only stops the progress dialog.
	 */
	public void getDetails() {
		startprogressdialog();
		mAPIService.get_directory_detail("get_directory_detail", employee.getUser_id(), application.getUser_id(), application.getCompany_id()).enqueue(new Callback<EmployeeDetails>() {
			@Override
			public void onResponse(Call<EmployeeDetails> call, Response<EmployeeDetails> response) {
				stopprogressdialog();
				if (response.isSuccessful() && response.body() != null) {
					if (response.body().getSuccess().equalsIgnoreCase("1")) {
						employee = response.body().getData();
						setData(employee);
						setTags();
						ApiCallHandler.getInstance().initCallForCustomFields(MiscPreviewActivity.this, true, () -> {
							setCustomValue(employee);
							binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.setTag(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.getVisibility() == View.VISIBLE ? 1 : 0);
						});
					} else {
						ContractorApplication.showToast(MiscPreviewActivity.this, response.body().getMessage(), true);
						finish();
					}
				}
			}

			@Override
			public void onFailure(Call<EmployeeDetails> call, Throwable t) {
				stopprogressdialog();
				ConstantData.ErrorMessage(MiscPreviewActivity.this, t);
			}
		});
	}

	/**
	 * Dispatches the chosen sheet action by id. Archiving an active record ("0") asks for
	 * confirmation first, while restoring an archived one sends "0" straight away. Delete opens
	 * the delete screen with request code 210, and its result 10 is handled in onActivityResult.
	 */
	@Override
	public void onClick(ActionView actionView) {
		if (actionView.getId() == ActionView.ActionId.archive_this_item.getId()) {
			if (employee.getIs_deleted().equalsIgnoreCase("0")) {
				DialogHandler.showArchiveItemDialog(MiscPreviewActivity.this, new DialogHandler.DialogClickListener() {
					@Override
					public void onPositiveButtonClick(DialogInterface dialog, int which) {
						ChangeActiveToAchive("1");
					}

					@Override
					public void onNegativeButtonClick(DialogInterface dialog, int which) {
					}
				});
			} else {
				ChangeActiveToAchive("0");
			}
		} else if (actionView.getId() == ActionView.ActionId.save_to_device.getId()) {
			saveToDevice(MiscPreviewActivity.this, employee, null);
		} else if (actionView.getId() == ActionView.ActionId.delete.getId()) {
			Intent intent = new Intent(MiscPreviewActivity.this, DeleteRecordActivity.class);
			try {
				intent.putExtra("modualkey", "directories");
				intent.putExtra("key", employee.getUser_id());
			} catch (Exception e) {
				e.printStackTrace();
			}
			startActivityForResult(intent, 210);
		} else if (actionView.getId() == ActionView.ActionId.share_link.getId()) {

			CommonApisCalls.generateShareLink(MiscPreviewActivity.this, "directories", "manage_directory.php", employee.getUser_id());

		}
	}

	/**
	 * Every action of the misc module is returned. Delete is visible only when the logged-in
	 * user's allow-delete flag is "1", and the archive entry's label follows the current
	 * is_deleted value.
	 */
	private ArrayList<ActionView> getActionMenu() {
		ArrayList<ActionView> actionViewArrayList = new ArrayList<>();
		ArrayList<ActionView> actionList = ActionView.getActionList(ActionView.ModuleClass.misc);
		for (int i = 0; i < actionList.size(); i++) {
			ActionView actionView = actionList.get(i);
			if (actionView.getId() == ActionView.ActionId.delete.getId()) {
				actionView.setVisible(UserDataManagerKt.loginUser(this).getAllow_delete_module_items().equalsIgnoreCase("1"));
			}
			if (actionView.getId() == ActionView.ActionId.archive_this_item.getId()) {
				if (employee.getIs_deleted().equalsIgnoreCase("0")) {
					actionView.setActionName("Archive This Item");
				} else {
					actionView.setActionName("Change Status to Active");

				}
			}
			actionViewArrayList.add(actionView);
		}

		return actionViewArrayList;
	}

	/**
	 * After the server call, the local is_deleted flag is flipped from its own current value
	 * rather than set from the status argument. The change is marked for the back result, and any
	 * exception from refreshing the directory list is printed and ignored.
	 */
	public void ChangeActiveToAchive(String status) {
		CommonApisCalls.ChangeActiveToAchieve(MiscPreviewActivity.this, employee.getUser_id(), menuModule.getModule_key(), status, s -> {
			if (employee.getIs_deleted().equalsIgnoreCase("0")) {
				employee.setIs_deleted("1");
			} else {
				employee.setIs_deleted("0");
			}
			isDataUpdate = true;
			try {
				ConstantData.directoryFragment.refreshView();
			} catch (Exception e) {
				e.printStackTrace();
			}
		});
	}

	@Override
	protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);


		// Every result is first handed to the attachment view so its picker and upload flow can
		// finish; a successful upload replaces the record's file list.
		binding.attachmentViewPreview.onActivityResultAndUpload(requestCode, resultCode, data, new CommonApisCalls.AttachmentListener() {
			@Override
			public void onSuccess(ArrayList<AWS_FileData> fileData) {
				if (employee != null) {
					employee.setAws_files(fileData);
				}
			}

			@Override
			public void onFailed() {

			}
		});

		// After a saved edit, the record held on the application model is adopted and rendered,
		// and the tab named in the "Tab" extra is reselected. Without the save flag, or without an
		// Employee on the model, the record is fetched again.
		if (resultCode == Activity.RESULT_OK) {
			if (requestCode == REQ_CODE_EDIT_ACTION) {
				if (data != null && data.getBooleanExtra("IsSaveData", false) && application.getModelType() instanceof Employee) {
					Employee employeeData = (Employee) application.getModelType();
					if (employeeData != null) {
						isDataUpdate = true;
						employee = employeeData;
						setData(employeeData);
						if (data.hasExtra("Tab")) {
							String tab = data.getStringExtra("Tab");
							try {
								Objects.requireNonNull(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.getTabAt(getTabIndex(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs, tab))).select();
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					} else {
						getDetails();
					}

				} else {
					getDetails();
				}
			}
		} else if (resultCode == Activity.RESULT_CANCELED) {
			if (data != null && data.hasExtra("Tab")) {
				String tab = data.getStringExtra("Tab");
				try {
					Objects.requireNonNull(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs.getTabAt(getTabIndex(binding.incDirectoyContactBottomOption.incTablayout.bottomTabs, tab))).select();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

		// Result 10 from the delete screen (request 210) refreshes the directory list and closes
		// this preview with result 71; request 220 with result 10 below gets the same handling.
		if (requestCode == 210 && resultCode == 10) { // delete
			isDataUpdate = true;
			try {
				ConstantData.directoryFragment.refreshView();
			} catch (Exception e) {
				e.printStackTrace();
			}
			onBackPressed();
		}
		if (requestCode == 220 && resultCode == 10) {
			isDataUpdate = true;
			try {
				ConstantData.directoryFragment.refreshView();
			} catch (Exception e) {
				e.printStackTrace();
			}
			onBackPressed();
		}

		// Request and result code 3 come from the additional-contact screen; the list is reloaded
		// from the server.
		if (requestCode == 3 && resultCode == 3) {
			getContact();
		}
		// After adding a note, the returned list is used when present; otherwise the notes are
		// fetched again, but only when the record has a user id.
		if (requestCode == RequestCodes.NOTES_ADD && resultCode == Activity.RESULT_OK) {
			if (data != null && data.hasExtra("data")) {
				ArrayList noteData = (ArrayList) data.getSerializableExtra("data");
				if (noteData != null) {
					employee.setNotes_data(noteData);
					setCommonNotes();
				}
			} else {
				if (!checkIdIsEmpty(employee.getUser_id()))
					getCommonNotes();
			}
		}
	}

	/**
	 * Loads the notes for this record and module, stores them on the employee, then redraws the
	 * notes section.
	 */
	private void getCommonNotes() {
		CommonApisCalls.getNote(context, employee.getUser_id(), menuModule.getModule_key(), list -> {
			employee.setNotes_data(list);
			setCommonNotes();
		});
	}

	/**
	 * Result 71 is set only when something changed; otherwise no result is set before finishing.
	 */
	@Override
	public void onBackPressed() {
		if (isDataUpdate) {
			setResult(71);
		}
		finish();
	}

	/**
	 * Opens the contact screen in add mode with this record's id as directory_id; it returns code
	 * 3, which triggers getContact.
	 */
	@Override
	public void onAddContactClick() {
		if (employee != null) {
			Intent intent = new Intent(MiscPreviewActivity.this, AdditionalContactActivity.class);
			intent.putExtra("directory_id", employee.getUser_id());
			startActivityForResult(intent, 3);

		}
	}

	/**
	 * Guarded by isBaseOpen against double taps. It passes the tapped contact's own id as
	 * directory_id, update mode, the contact object, and a preview flag that is true when write
	 * permission is missing.
	 */
	@Override
	public void onItemClick(ContactData data, int pos) {
		if (!isBaseOpen) {
			isBaseOpen = true;
			if (employee != null) {
				Intent intent = new Intent(MiscPreviewActivity.this, AdditionalContactActivity.class);
				intent.putExtra("directory_id", data.getContact_id());
				intent.putExtra("update", true);
				intent.putExtra("preview", checkIdIsEmpty(menuModule.getCan_write()));
				intent.putExtra("data", data);
				startActivityForResult(intent, 3);

			}
		}
	}


	/**
	 * The keyboard is hidden whenever the screen leaves the foreground.
	 */
	@Override
	protected void onPause() {
		super.onPause();
		hideSoftKeyboardRunnable(this);
	}
}
