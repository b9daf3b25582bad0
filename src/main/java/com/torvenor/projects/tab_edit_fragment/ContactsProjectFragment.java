/*
 * Runs the contacts tab of the project form. It holds a site manager, a safety contact, a project
 * manager and a team of internal contacts, and it also shows a list of customer contacts passed in
 * through setAdapter. Each pick goes through the SelectDirectory screen. A click handler puts the
 * current choice into the static ConstantData.seletedHashMap and starts the picker with a request
 * code. When the result code is 10, onActivityResult reads that same map back and then replaces it
 * with a fresh empty map. The project manager is also kept in the team map, and getContactData
 * turns all stored selections into the id fields the form sends.
 */
package com.torvenor.projects.tab_edit_fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.adapter.ContactAdapterEmployee;
import com.torvenor.common.CustomDateFormat;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.LinearEditTextView;
import com.torvenor.dialog_activity.SelectDirectory;
import com.torvenor.directory.ContactAdapterProject1;
import com.torvenor.directory.ContractorPreviewActivity;
import com.torvenor.directory.MiscPreviewActivity;
import com.torvenor.directory.customer.CustomerPreviewActivity;
import com.torvenor.directory.employee.EmployeePreviewActivity;
import com.torvenor.directory.vendor.VendorPreviewActivity;
import com.torvenor.fragment.BaseTabFragment;
import com.torvenor.model.ContactData;
import com.torvenor.model.Employee;
import com.torvenor.projects.AddProjectActivity;
import com.torvenor.utility.ConstantData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;

/**
 * Views are bound by ButterKnife in onViewCreated, so the BindView fields stay null before that
 * and after unbind; setAdapter checks for a bound view for this reason.
 */
public class ContactsProjectFragment extends BaseTabFragment {

	@BindView(R.id.tv_created_by)
	CustomTextView tvCreatedBy;
	@BindView(R.id.let_site_manager)
	LinearEditTextView letSiteManager;
	@BindView(R.id.let_project_manager)
	LinearEditTextView let_project_manager;
	@BindView(R.id.let_safety_contact)
	LinearEditTextView letSafetyContact;
	@BindView(R.id.internalContactNameValues)
	CustomTextView internalContactNameValues;
	@BindView(R.id.customerListview)
	ListView customerListview;
	@BindView(R.id.ll_customer_contacts)
	LinearLayout llCustomerContacts;
	@BindView(R.id.internalListview)
	ListView internalListview;

	@BindView(R.id.ll_project_contacts)
	LinearLayout llProjectContacts;
	@BindView(R.id.txtEmailProject)
	CustomTextView txtEmailProject;
	@BindView(R.id.txtTeam)
	CustomTextView txtTeam;
	/**
	 * Team members keyed by user id. The linked map keeps pick order, which is the row order of
	 * the team list and the id order in project_contacts. Case 1000 replaces the whole map object,
	 * so older references to it do not see later changes.
	 */
	public LinkedHashMap<String, Employee> employeeHashMap = new LinkedHashMap<>();
	/**
	 * Set only when the host is an AddProjectActivity. initViews and the project-manager picker
	 * use it without a null check, so the fragment expects that host.
	 */
	public AddProjectActivity addProjectActivity;
	/**
	 * Single-choice roles; null means nothing is picked, and getContactData then sends empty
	 * strings for that role.
	 */
	private Employee selectedSiteContact = null, selectedProjectManager = null, selectedSaftyContact = null;
	/**
	 * Rebuilt from scratch by employeeSelected each time the team changes.
	 */
	private ArrayList<Employee> selectedInternalContact;


	public ContactsProjectFragment() {

	}


	public static ContactsProjectFragment newInstance() {

		ContactsProjectFragment fragment = new ContactsProjectFragment();

		return fragment;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		if (context instanceof AddProjectActivity) {
			addProjectActivity = (AddProjectActivity) context;
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.fragment_contect_project, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		ButterKnife.bind(this, view);
		// initViews must run after onAttach, because it reads the application through
		// addProjectActivity.
		initViews();
		setListeners();
	}


	private void setListeners() {
		// isBaseOpen is raised before launching, so another tap does nothing while it stays set.
		// The current safety contact is passed in keyed by contact id, or by user id when
		// checkIdIsEmpty reports the contact id empty, so the picker starts with it chosen.
		letSafetyContact.setOnClickListener(v -> {
			if (!isBaseOpen) {
				isBaseOpen = true;
				LinkedHashMap<String, Employee> hashMapSelected = new LinkedHashMap<>();
				if (selectedSaftyContact != null) {
					hashMapSelected.put(BaseActivity.checkIdIsEmpty(selectedSaftyContact.getContact_id()) ? selectedSaftyContact.getUser_id() : selectedSaftyContact.getContact_id(), selectedSaftyContact);
				}
				ConstantData.seletedHashMap = hashMapSelected;
				Intent intent = new Intent(getActivity(), SelectDirectory.class);
				intent.putExtra("screen", "project");
				intent.putExtra("isEdit", true);
				intent.putExtra("additionalContect", true);
				intent.putExtra("selectedSpiner", "projectSiteManager");
				// Request 100 sends the answer to the safety-contact case of onActivityResult.
				startActivityForResult(intent, 100);
			}


		});
		// Same flow as the safety contact, but request 200 stores the answer as the site manager.
		letSiteManager.setOnClickListener(v -> {

			if (!isBaseOpen) {
				isBaseOpen = true;
				LinkedHashMap<String, Employee> hashMapSelected = new LinkedHashMap<>();
				if (selectedSiteContact != null) {
					hashMapSelected.put(BaseActivity.checkIdIsEmpty(selectedSiteContact.getContact_id()) ? selectedSiteContact.getUser_id() : selectedSiteContact.getContact_id(), selectedSiteContact);
				}
				ConstantData.seletedHashMap = hashMapSelected;
				Intent intent = new Intent(getActivity(), SelectDirectory.class);
				intent.putExtra("screen", "project");
				intent.putExtra("isEdit", true);
				intent.putExtra("additionalContect", true);
				intent.putExtra("selectedSpiner", "projectSiteManager");
				startActivityForResult(intent, 200);
			}


		});

		// The current manager is keyed by user id only, and the picker is asked for a single
		// selection; request 1800 handles the answer.
		let_project_manager.setOnClickListener(v -> {

			if (!isBaseOpen) {
				isBaseOpen = true;
				LinkedHashMap<String, Employee> hashMapSelected = new LinkedHashMap<>();
				if (selectedProjectManager != null) {
					hashMapSelected.put(selectedProjectManager.getUser_id(), selectedProjectManager);
				}
				ConstantData.seletedHashMap = hashMapSelected;

				Intent intent = new Intent(addProjectActivity, SelectDirectory.class);
				intent.putExtra("isEdit", true);
				intent.putExtra("selectedSpiner", "emp_crew_con_ser");
				intent.putExtra("singelSelection", true);
				intent.putExtra("AppAccess", true);
				intent.putExtra("isProjectVisible", false);
				intent.putExtra("project_id", "");
				startActivityForResult(intent, 1800);
			}

		});
		txtTeam.setOnClickListener(view -> {
			if (!isBaseOpen) {
				isBaseOpen = true;
				// A copy of the team map is handed over, so changes made while the picker is open
				// only reach employeeHashMap when the pick is confirmed.
				ConstantData.seletedHashMap = new LinkedHashMap<>(employeeHashMap);
				Intent intent = new Intent(getActivity(), SelectDirectory.class);
				intent.putExtra("isEdit", true);
				intent.putExtra("additionalContect", true);
				intent.putExtra("selectedSpiner", "ProjectContact");
				startActivityForResult(intent, 1000);
			}
		});
		// Passes the live team map rather than a copy and starts the picker without a request
		// code, so this fragment reads no answer from it.
		txtEmailProject.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				ConstantData.seletedHashMap = employeeHashMap;
				Intent intent = new Intent(getActivity(), SelectDirectory.class);
				intent.putExtra("screen", "Project_email");
				intent.putExtra("id", "");
				intent.putExtra("subject", "Project Report");
				intent.putExtra("isEdit", true);
				intent.putExtra("ForEmail", true);
				startActivity(intent);
			}
		});
	}

	/**
	 * Fills the application, API service and date formatter fields inherited from BaseTabFragment.
	 */
	private void initViews() {
		application = ((ContractorApplication) addProjectActivity.getApplicationContext());
		application.getLoginUser();
		mAPIService = ConstantData.getAPIService();
		dateFormatter = new CustomDateFormat(application.getDateFormat());
		CustomDateFormat customDateFormat = new CustomDateFormat(application.getDateFormat());
		String today_date = customDateFormat.format(Calendar.getInstance().getTime());
		String TodayTime = new CustomDateFormat("hh:mm a").format(Calendar.getInstance().getTime());
	}

	/**
	 * Shows the customer contacts and the heading text given by the host, and returns early when
	 * the views are not yet bound. The list height is set from its rows. The section is made
	 * visible only for a non-empty list; an empty list leaves its visibility unchanged.
	 */
	public void setAdapter(ArrayList<ContactData> contactDataArrayList, String strName) {
		if (ContactsProjectFragment.this.internalContactNameValues == null) {
			return;
		}
		ContactsProjectFragment.this.internalContactNameValues.setText(strName);
		ContactAdapterProject1 contactAdapterProjectEditActivity = new ContactAdapterProject1(ContactsProjectFragment.this, contactDataArrayList);

		customerListview.setAdapter(contactAdapterProjectEditActivity);
		setListViewHeightBasedOnChildren(customerListview);

		if (!contactDataArrayList.isEmpty()) {
			llCustomerContacts.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * Called for a contact row to dial the number through the application helper.
	 */
	public void getCall(String phone_no) {
		ContractorApplication.redirectToPhone(addProjectActivity, null, phone_no);
	}


	/**
	 * Stores the contact on the application and then opens the preview screen for its type code
	 * under request 71. An unknown code lowers isBaseOpen again, since no screen was started.
	 */
	public void clickForEmployeeEdit(Employee sub) {
		if (!isBaseOpen) {
			isBaseOpen = true;
			addProjectActivity.application.setModelType(sub);


			if (sub.getType().equalsIgnoreCase("2")) {
				startActivityForResult(new Intent(getActivity(), EmployeePreviewActivity.class), 71);
			} else if (sub.getType().equalsIgnoreCase("3")) {
				startActivityForResult(new Intent(getActivity(), CustomerPreviewActivity.class), 71);
			} else if (sub.getType().equalsIgnoreCase("4")) {
				startActivityForResult(new Intent(getActivity(), ContractorPreviewActivity.class), 71);
			} else if (sub.getType().equalsIgnoreCase("22")) {
				startActivityForResult(new Intent(getActivity(), VendorPreviewActivity.class), 71);
			} else if (sub.getType().equalsIgnoreCase("23")) {
				startActivityForResult(new Intent(getActivity(), MiscPreviewActivity.class), 71);
			} else {
				isBaseOpen = false;
			}
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
			case 100:
				// Result code 10 means the pick was confirmed, and only the first entry of the map
				// is used. An empty map clears the safety contact and its text.
				if (resultCode == 10) {
					if (ConstantData.seletedHashMap != null && !ConstantData.seletedHashMap.isEmpty()) {
						for (String key : ConstantData.seletedHashMap.keySet()) {
							selectedSaftyContact = ConstantData.seletedHashMap.get(key);
							break;
						}
						if (selectedSaftyContact != null) {
							letSafetyContact.setText(selectedSaftyContact.getDisplay_name());
						}
					} else {
						selectedSaftyContact = null;
						letSafetyContact.setText("");
					}
				}
				// This reset runs for any result code, so a cancelled pick does not leave its
				// selection in the shared map.
				ConstantData.seletedHashMap = new LinkedHashMap<>();
				break;
			case 200:
				if (resultCode == 10) {
					if (ConstantData.seletedHashMap != null && !ConstantData.seletedHashMap.isEmpty()) {
						for (String key : ConstantData.seletedHashMap.keySet()) {
							selectedSiteContact = ConstantData.seletedHashMap.get(key);
							break;
						}
						if (selectedSiteContact != null) {
							letSiteManager.setText(selectedSiteContact.getDisplay_name());
						}
					} else {
						selectedSiteContact = null;
						letSiteManager.setText("");
					}
				}
				ConstantData.seletedHashMap = new LinkedHashMap<>();
				break;
			case 1800:
				if (resultCode == 10) {
					try {
						// An empty answer removes the previous manager from the team and clears
						// the manager.
						if (ConstantData.seletedHashMap.size() == 0) {
							if (selectedProjectManager != null) {
								employeeHashMap.remove(SelectDirectory.getUserId(selectedProjectManager));
							}
							selectedProjectManager = null;
						} else {
							if (selectedProjectManager != null) {
								// Replacing the manager also removes the previous one from the team list.
								employeeHashMap.remove(SelectDirectory.getUserId(selectedProjectManager));
							}
							// With no break, the loop keeps the last entry of the map as the
							// manager.
							for (String key : ConstantData.seletedHashMap.keySet()) {
								selectedProjectManager = ConstantData.seletedHashMap.get(key);
							}
						}
						ConstantData.seletedHashMap = new LinkedHashMap<>();
					} catch (Exception e) {
						e.printStackTrace();
					}

					// The manager is added to the team map under its user id, so it appears in the
					// team list rebuilt just below.
					if (selectedProjectManager != null) {
						let_project_manager.setText(selectedProjectManager.getDisplay_name());
						employeeHashMap.put(selectedProjectManager.getUser_id(), selectedProjectManager);
					} else {
						let_project_manager.setText("");
					}

					employeeSelected();

				}
				break;
			case 1000:
				if (resultCode == 10) {
					// The picker's map becomes the team map. The shared field is then pointed at a
					// new map, so later picks do not write into the team.
					employeeHashMap = ConstantData.seletedHashMap;
					ConstantData.seletedHashMap = new LinkedHashMap<>();
					employeeSelected();
				}
				break;
		}
	}

	/**
	 * Rebuilds the team rows from employeeHashMap in insertion order, hides the section when it is
	 * empty, and sizes the list view to its rows.
	 */
	public void employeeSelected() {
		selectedInternalContact = new ArrayList<>();
		for (String key : employeeHashMap.keySet()) {
			Employee selectedemp = employeeHashMap.get(key);
			selectedInternalContact.add(selectedemp);
		}
		if (!selectedInternalContact.isEmpty()) {
			llProjectContacts.setVisibility(View.VISIBLE);
		} else {
			llProjectContacts.setVisibility(View.GONE);
		}
		ContactAdapterEmployee contactAdapterEmployeeProjectEdit = new ContactAdapterEmployee(this, selectedInternalContact);

		internalListview.setAdapter(contactAdapterEmployeeProjectEdit);
		setListViewHeightBasedOnChildren(internalListview);
	}

	/**
	 * Builds the submit fields, with empty strings for roles that have no pick. The site manager
	 * and the safety contact each send both a user id and a contact id.
	 */
	public HashMap<String, String> getContactData() {
		String siteManagerId = "", siteManagerAddtId = "";
		if (selectedSiteContact != null) {
			siteManagerId = selectedSiteContact.getUser_id();
			siteManagerAddtId = selectedSiteContact.getContact_id();
		}
		String projectManagerId = "";
		if (selectedProjectManager != null) {
			projectManagerId = selectedProjectManager.getUser_id();
		}
		String saftyContactId = "", saftyAddtContactId = "";
		if (selectedSaftyContact != null) {
			saftyContactId = selectedSaftyContact.getUser_id();
			saftyAddtContactId = selectedSaftyContact.getContact_id();
		}
		StringBuilder projectContactIds = new StringBuilder();

		// Joins team user ids with commas and skips null entries; for users 5 then 9 the value is
		// "5,9". While the builder is still empty, the next id starts it over instead of adding a
		// comma, so an empty first id leaves no leading comma.
		for (String key : employeeHashMap.keySet()) {
			Employee selectedemp = employeeHashMap.get(key);
			if (selectedemp != null) {

				if (projectContactIds.toString().equalsIgnoreCase("")) {
					projectContactIds = new StringBuilder(selectedemp.getUser_id());
				} else {
					projectContactIds.append(",").append(selectedemp.getUser_id());
				}
			}
		}

		HashMap<String, String> data = new HashMap<>();
		data.put("site_manager_id", siteManagerId);
		data.put("safety_contact_id", saftyContactId);
		data.put("project_contacts", projectContactIds.toString());
		data.put("project_manager_id", projectManagerId);
		data.put("safety_additional_contact_id", saftyAddtContactId);
		data.put("site_manager_contact_id", siteManagerAddtId);
		return data;
	}
}
