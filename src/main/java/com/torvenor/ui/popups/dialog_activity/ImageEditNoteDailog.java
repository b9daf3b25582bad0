/*
 * Shows a dialog-styled activity for editing the note and tags of an image. The intent extras
 * supply the id, note text, title, position and a comma-separated tag string: "tags" is used
 * first, and "file_tags" is the fallback. The tags appear as deletable chips in a TagView.
 * Autocomplete suggestions come from the shared ConstantData.tagDataArrayList, which is fetched
 * from the server when it is empty. On OK, an id of "new" writes the note, position and joined
 * tags into ConstantData fields and finishes with result 10. Any other id sends an update request
 * first and does the same only after a success reply.
 */
package com.torvenor.ui.popups.dialog_activity;

import android.content.Context;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.fragment.BaseTabFragment;
import com.torvenor.model.TagData;
import com.torvenor.model.TagResponce;
import com.torvenor.retrofit.APIService;
import com.torvenor.utility.ConstantData;
import com.cunoraz.tagview.Tag;
import com.cunoraz.tagview.TagView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ImageEditNoteDailog extends BaseActivity {
	TextView textTitle, btncancel, btnok;

	CustomEditText editNote;
	String id = "", headermsg = "", msg = "";
	/**
	 * Static reference to the live instance; onDestroy clears it only while it still points at
	 * that instance, so a newer dialog's reference is not wiped.
	 */
	public static Context finalContax;
	int position;
	CustomTextView addTag;
	private TagView tagGroup;
	private APIService mAPIService;

	AutoCompleteTextView editType;
	ArrayList<TagData> tagDataList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_edit_dailog);
		textTitle = (TextView) findViewById(R.id.textTitle);
		editNote = (CustomEditText) findViewById(R.id.editNote);
		btnok = (TextView) findViewById(R.id.btnok);
		btncancel = (TextView) findViewById(R.id.btncancel);
		tagGroup = findViewById(R.id.tag_group);
		editType = findViewById(R.id.editType);
		addTag = findViewById(R.id.addTag);

		mAPIService = ConstantData.getAPIService();
		finalContax = this;
		// Each extra is read in its own try block, so a missing bundle or a failing read leaves
		// that field at its default and does not skip the reads that follow.
		Bundle b = getIntent().getExtras();
		try {
			id = b.getString("id");
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			msg = b.getString("msg");
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			headermsg = b.getString("headermsg");
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			position = b.getInt("position");
		} catch (Exception e) {
			e.printStackTrace();
		}

		// For example, "tags" = "roof, wall" gives the chips "roof" and "wall" after trimming. A
		// single value without a comma becomes one chip, and "file_tags" is read only when "tags"
		// is null or empty.
		try {
			String noteTag = b.getString("tags");
			if (noteTag != null && !noteTag.equalsIgnoreCase("")) {
				String[] array;
				if (noteTag.contains(",")) {
					array = noteTag.split(",");
				} else {
					array = new String[]{noteTag};
				}
				for (String index : array) {
					addTag(index.trim());
				}
			} else {
				String fileTag = b.getString("file_tags");
				if (fileTag != null && !fileTag.equalsIgnoreCase("")) {
					String[] array;
					if (fileTag.contains(",")) {
						array = fileTag.split(",");
					} else {
						array = new String[]{fileTag};
					}
					for (String index : array) {
						addTag(index.trim());
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		// getTagList also re-adds the intent tags when its reply succeeds. addTag first removes a
		// chip that tagGroup reports as already contained, so the second pass does not stack
		// copies.
		if (ConstantData.tagDataArrayList != null && !ConstantData.tagDataArrayList.isEmpty()) {
			getTagSeleted();
		} else {
			getTagList();
		}

		// Picking a suggestion, pressing Done, and tapping the add button all insert the typed
		// text as a chip at index 0 and then clear the field, so the newest tag shows first.
		editType.setOnItemClickListener((adapterView, view, i, l) -> {
			if (!editType.getText().toString().trim().equalsIgnoreCase("")) {
				addTag(0, editType.getText().toString());
				editType.setText("");
			}
		});


		try {
			editNote.setText(msg);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Focus is posted until the view is attached. The cursor moves to the end of the prefilled
		// note, and the keyboard is requested in a second post after focus lands.
		editNote.post(() -> {
			editNote.requestFocus();
			editNote.setSelection(editNote.getText().length());
			editNote.post(() -> BaseTabFragment.showKeyboard(ImageEditNoteDailog.this, editNote));
		});
		try {
			textTitle.setText(headermsg);
		} catch (Exception e) {
			e.printStackTrace();
		}
		btnok.setOnClickListener(view -> {
			if (editNote.getText().toString().trim().equalsIgnoreCase("")) {
				ContractorApplication.showToast(this, "Please Enter Note", false);
			} else {
				hideSoftKeyboard();
				// The "new" path makes no network call and hands its results back through
				// ConstantData, with the result code 10 acting as the signal.
				if (id.equalsIgnoreCase("new")) {
					ConstantData.image_position = position;
					ConstantData.image_note = editNote.getText().toString().trim();
					ConstantData.image_tag = getTags();
					setResult(10);
					finish();
				} else {
					editimage();
				}
			}
		});
		btncancel.setOnClickListener(v -> {
			hideSoftKeyboard();
			finish();
		});
		tagGroup.setOnTagClickListener((tag, position1) -> {

		});
		tagGroup.setOnTagDeleteListener((view, tag, position12) -> view.remove(position12));
		// The listener returns true only for the Done action, so other IME actions keep their
		// default handling.
		editType.setOnEditorActionListener((view, actionId, keyEvent) -> {
			boolean handled = false;
			if (actionId == EditorInfo.IME_ACTION_DONE) {
				if (!editType.getText().toString().trim().equalsIgnoreCase("")) {
					addTag(0, editType.getText().toString());
					editType.setText("");
				}
				handled = true;
			}
			return handled;
		});
		addTag.setOnClickListener(view -> {
			if (!editType.getText().toString().trim().equalsIgnoreCase("")) {
				addTag(0, editType.getText().toString());
				editType.setText("");
			} else {
				ContractorApplication.showToast(this, "Please Enter Tag Text", false);
			}
		});
	}

	@Override
	protected void onDestroy() {
		if (finalContax == this) {
			finalContax = null;
		}
		super.onDestroy();
	}

	/**
	 * Appends at the end, so the initial tags keep the order they had in the extra string.
	 */
	public void addTag(String text) {
		Tag tag = new Tag(text);
		tag.radius = 10f;
		tag.layoutColor = getResources().getColor(R.color.colorPrimary);
		tag.isDeletable = true;
		if (tagGroup.isContainTag(tag))
			tagGroup.remove(tag);
		tagGroup.addTag(tag);
	}

	/**
	 * Inserts at the given index; callers pass 0, which puts user-entered tags before the existing
	 * ones.
	 */
	public void addTag(int index, String text) {
		Tag tag = new Tag(text);
		tag.radius = 10f;
		tag.layoutColor = getResources().getColor(R.color.colorPrimary);
		tag.isDeletable = true;
		if (tagGroup.isContainTag(tag))
			tagGroup.remove(tag);
		tagGroup.addTag(index, tag);
	}

	/**
	 * When no view has focus or the service lookup fails, the resulting exception is caught and
	 * printed, and the keyboard is left as it is.
	 */
	public void hideSoftKeyboard() {
		InputMethodManager inputMethodManager = null;
		try {
			inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), 0);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Posts the update with file_id, notes, the comma-joined tags and save_tags "1". The tags are
	 * captured before the call, so the image_tag stored on success matches what was sent. The
	 * reply's tag list also replaces the shared suggestion cache. Any reply other than success "1"
	 * closes the progress dialog and leaves the dialog open with no message.
	 */
	public void editimage() {
		startprogressdialog();
		String tags = getTags();
		HashMap<String, String> hashMap = new HashMap<>();
		hashMap.put("op", "update_file_notes");
		hashMap.put("user_id", application.getUser_id());
		hashMap.put("company_id", application.getCompany_id());
		hashMap.put("file_id", id);
		hashMap.put("notes", editNote.getText().toString().trim());
		hashMap.put("file_tags", tags);
		hashMap.put("save_tags", "1");

		mAPIService.edit_image_note(hashMap).enqueue(new Callback<TagResponce>() {
			@Override
			public void onResponse(Call<TagResponce> call, Response<TagResponce> response) {
				stopprogressdialog();
				if (response.isSuccessful() && response.body() != null) {
					if (response.body().getSuccess().equalsIgnoreCase("1")) {
						ContractorApplication.showToast(ImageEditNoteDailog.this, response.body().getMessage(), true);
						stopprogressdialog();
						ConstantData.image_position = position;
						ConstantData.image_note = editNote.getText().toString().trim();
						ConstantData.image_tag = tags;
						ConstantData.tagDataArrayList = response.body().getData();
						setResult(10);
						finish();
					}
				}
			}

			@Override
			public void onFailure(Call<TagResponce> call, Throwable t) {
				stopprogressdialog();
				ConstantData.ErrorMessage(ImageEditNoteDailog.this, t);
			}
		});

	}

	/**
	 * Joins the chip texts with commas in display order: chips [wall, roof] give "wall,roof", and
	 * no chips give "".
	 */
	public String getTags() {
		List<Tag> tagList = tagGroup.getTags();
		StringBuilder result = new StringBuilder();
		for (int i = 0; i < tagList.size(); i++) {
			if (result.toString().equalsIgnoreCase("")) {
				result = new StringBuilder(tagList.get(i).text);
			} else {
				result.append(",").append(tagList.get(i).text);
			}
		}
		return result.toString();
	}


	/**
	 * Fetches the tag categories and stores them in the shared cache. It then repeats the
	 * intent-tag parsing from onCreate and fills editType with an adapter of the tag names. A
	 * failure is reported through ConstantData.ErrorMessage.
	 */
	public void getTagList() {
		mAPIService.get_tag_categories("get_tag_categories", application.getUser_id(), application.getCompany_id()).enqueue(new Callback<TagResponce>() {
			@Override
			public void onResponse(Call<TagResponce> call, Response<TagResponce> response) {
				if (response.isSuccessful() && response.body() != null) {
					if (response.body().getSuccess().equalsIgnoreCase("1")) {
						ConstantData.tagDataArrayList = response.body().getData();


						try {
							String noteTag = getIntent().getStringExtra("tags");
							if (noteTag != null && !noteTag.equalsIgnoreCase("")) {
								String[] array;
								if (noteTag.contains(",")) {
									array = noteTag.split(",");
								} else {
									array = new String[]{noteTag};
								}
								for (String index : array) {
									addTag(index.trim());
								}
							} else {
								String fileTag = getIntent().getStringExtra("file_tags");
								if (fileTag != null && !fileTag.equalsIgnoreCase("")) {
									String[] array;
									if (fileTag.contains(",")) {
										array = fileTag.split(",");
									} else {
										array = new String[]{fileTag};
									}
									for (String index : array) {
										addTag(index.trim());
									}
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
						}


						ArrayList<String> arrayListName = new ArrayList<>();
						if (ConstantData.tagDataArrayList != null) {
							tagDataList = ConstantData.tagDataArrayList;
							for (int i = 0; i < tagDataList.size(); i++) {
								arrayListName.add(tagDataList.get(i).getName());
							}
							ArrayAdapter<String> adapter = new ArrayAdapter<>(ImageEditNoteDailog.this, R.layout.tag_adepter_row, arrayListName);
							editType.setAdapter(adapter);
						}
					}
				}
			}

			@Override
			public void onFailure(Call<TagResponce> call, Throwable t) {
				ConstantData.ErrorMessage(ImageEditNoteDailog.this, t);
			}
		});
	}


	/**
	 * Builds the suggestion adapter from the cached list, and falls back to fetching when the
	 * cache is null.
	 */
	public void getTagSeleted() {
		ArrayList<String> arrayListName = new ArrayList<>();
		try {
			if (ConstantData.tagDataArrayList != null) {
				tagDataList = ConstantData.tagDataArrayList;
				for (int i = 0; i < tagDataList.size(); i++) {
					arrayListName.add(tagDataList.get(i).getName());
				}
				ArrayAdapter<String> adapter = new ArrayAdapter<>(this, R.layout.tag_adepter_row, arrayListName);
				editType.setAdapter(adapter);
			} else {
				getTagList();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
