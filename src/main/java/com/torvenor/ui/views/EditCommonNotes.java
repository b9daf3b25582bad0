/*
 * A notes panel for edit screens, with a header, an add button and a card holding a RecyclerView
 * fed by NotesAdaptor. Adding or editing launches AddEditNoteActivity for RequestCodes.NOTES_ADD
 * with the module, project id, record id and current list. The host must forward its result to
 * onActivityResult, which replaces the list or refetches it. Deletes go to the server when a
 * record id is set and otherwise stay local behind a confirmation dialog. BaseActivity.isBaseOpen
 * guards against opening the editor twice, and isApiCall tells the host that notes changed through
 * the server.
 */
package com.torvenor.ui.views;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.activity.directory.vendor.EditVendorActivity;
import com.torvenor.ui.activity.invoice.EditInvoiceActivity;
import com.torvenor.model.ImageSelect;
import com.torvenor.model.Modules;
import com.torvenor.ui.activity.notes.EditNoteActivity;
import com.torvenor.ui.activity.opportunity.EditOpportunityActivity;
import com.torvenor.ui.activity.submittals.EditSubmittalsActivity;
import com.torvenor.ui.activity.time_card.CrewSheetActivity;
import com.torvenor.ui.activity.AddEditNoteActivity;
import com.torvenor.data.apis.CommonApisCalls;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.utility.common.ItemDecorator;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.ui.adapter.NotesAdaptor;
import com.torvenor.model.CommonNotesModel;
import com.torvenor.common.RequestCodes;

import java.util.ArrayList;

public class EditCommonNotes extends LinearLayout implements NotesAdaptor.OnNoteClickListener {

    @BindView(R.id.rv_notes)
    RecyclerView rv_notes;
    @BindView(R.id.cv_notes)
    CardView cv_notes;
    @BindView(R.id.iv_add_note)
    AppCompatImageView iv_add_note;
    @BindView(R.id.ll_header)
    LinearLayout ll_header;
    @BindView(R.id.tv_header)
    CustomTextView tv_header;

    Context context;

    NotesAdaptor notesAdaptor;
    Modules menuModule;
    /**
     * Both are empty until the host sets them; a null or empty recordId makes deletes local-only.
     */
    String projectId = "";
    String recordId = "";
    /**
     * Set true after a server-side delete, after an editor result for a record with an id, or
     * before a refetch; the host reads it with isApiCall and resets it with setApiCall.
     */
    boolean isApiCall = false;
    ArrayList<CommonNotesModel.Data> commonNotesModels;
    LanguageHelper languageHelper;
    /**
     * When true and a CallSaveListener is set, the add button asks the host to save instead of
     * opening the editor.
     */
    boolean isNeedToSave=false;
    public EditCommonNotes(Context context) {
        super(context);
        this.context = context;
        init();
    }

    public EditCommonNotes(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    private void init() {
        // Inflates the panel layout into this view itself, so ButterKnife finds the child views
        // under this.
        inflate(context, R.layout.edit_common_note, this);
        ButterKnife.bind(this);
    }

    public void setHeader(String header) {
        tv_header.setText(header);
    }

    public void setNotes(ArrayList<CommonNotesModel.Data> commonNotesModels) {
        // notesAdaptor is created in onFinishInflate, so every setNotes variant needs that
        // callback to have run first. The list must be non-null, and an empty one hides the card.
        this.notesAdaptor.doRefresh(commonNotesModels, true);
        this.commonNotesModels = commonNotesModels;
        if (commonNotesModels.isEmpty())
            cv_notes.setVisibility(GONE);
        else
            cv_notes.setVisibility(VISIBLE);
    }
    public void performAddClick(){
        ((BaseActivity)context).isBaseOpen=false;
        iv_add_note.performClick();
    }
    public void setNotes(ArrayList<CommonNotesModel.Data> commonNotesModels, boolean isPreviewMode) {
        this.notesAdaptor.doRefresh(commonNotesModels, isPreviewMode);
        this.commonNotesModels = commonNotesModels;
        if (commonNotesModels.isEmpty())
            cv_notes.setVisibility(GONE);
        else
            cv_notes.setVisibility(VISIBLE);
    }

    /**
     * Same as the one-argument setNotes, except that doRefresh receives false as its second
     * argument.
     */
    public void setNotesPreviewMode(ArrayList<CommonNotesModel.Data> commonNotesModels) {
        this.notesAdaptor.doRefresh(commonNotesModels, false);
        this.commonNotesModels = commonNotesModels;
        if (commonNotesModels.isEmpty())
            cv_notes.setVisibility(GONE);
        else
            cv_notes.setVisibility(VISIBLE);
    }

    public void setPreviewMode(boolean isPreviewMode) {
        // Only true has an effect: the header shows, the add button is hidden, and the whole panel
        // is hidden when there are no notes.
        if (isPreviewMode) {
            ll_header.setVisibility(VISIBLE);
            iv_add_note.setVisibility(GONE);
            if (this.commonNotesModels != null && !this.commonNotesModels.isEmpty())
                setVisibility(VISIBLE);
            else
                setVisibility(GONE);
        }
    }

    public void setEnablePreviewMode(boolean isPreviewMode) {
        // false leaves the current visibility unchanged.
        if (isPreviewMode) {
            ll_header.setVisibility(VISIBLE);
            iv_add_note.setVisibility(VISIBLE);

        }
    }

    public ArrayList<CommonNotesModel.Data> getCommonNotesModels() {
        // With no list set, a new empty list is returned and not stored, so changes made to it are
        // lost.
        return this.commonNotesModels == null ? new ArrayList<>() : this.commonNotesModels;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        languageHelper = new LanguageHelper(getContext(),getClass());
        // setAdapter passes menuModule as it is at this point; a later setMenuModule changes only
        // this view's field, not the value the adapter received.
        setAdapter();
        setListeners();
    }

    private void setListeners() {
        iv_add_note.setOnClickListener(view -> {
            // Each matching host type hides the soft keyboard; the final AppCompatActivity check
            // covers hosts not listed here.
            if (context instanceof EditVendorActivity) {
                BaseActivity.hideSoftKeyboardRunnable((EditVendorActivity) context);
            }
            if (context instanceof EditNoteActivity) {
                BaseActivity.hideSoftKeyboardRunnable((EditNoteActivity) context);
            }
            if (context instanceof EditOpportunityActivity) {
                BaseActivity.hideSoftKeyboardRunnable((EditOpportunityActivity) context);
            }
            if (context instanceof EditSubmittalsActivity) {
                BaseActivity.hideSoftKeyboardRunnable((EditSubmittalsActivity) context);
            }
            if (context instanceof EditInvoiceActivity) {
                BaseActivity.hideSoftKeyboardRunnable((EditInvoiceActivity) context);
            }
            if (context instanceof CrewSheetActivity) {
                BaseActivity.hideSoftKeyboardRunnable((CrewSheetActivity) context);
            }
            if (context instanceof AppCompatActivity) {
                BaseActivity.hideSoftKeyboardRunnable((AppCompatActivity) context);
            }
            // context is cast to BaseActivity here, so the host must be one. Setting isBaseOpen
            // before launching blocks further launches from repeated taps until it is cleared
            // again, as performAddClick does.
            if (menuModule != null && !((BaseActivity) context).isBaseOpen) {
                ((BaseActivity) context).isBaseOpen = true;
                // When the host has asked for a save first, callSave runs and no editor opens, and
                // isBaseOpen stays set.
                if(callSaveListener!=null && isNeedToSave){
                    callSaveListener.callSave();
                }
                else {
                    Intent intent = new Intent(context, AddEditNoteActivity.class);
                    intent.putExtra("module", menuModule);
                    intent.putExtra("project_id", projectId);
                    // Items carries the whole current list, which is null if setNotes was never
                    // called.
                    intent.putExtra("Items", commonNotesModels);
                    intent.putExtra("recordId", recordId);
                    ((Activity) context).startActivityForResult(intent, RequestCodes.NOTES_ADD);
                }
            }

        });
    }

    private void setAdapter() {
        notesAdaptor = new NotesAdaptor(this.context, menuModule, this);
        // The RecyclerView is set up only while it has no adapter, so repeated calls do not stack
        // item decorations, although a new notesAdaptor is still created each time.
        if (rv_notes.getAdapter() == null) {
            rv_notes.setLayoutManager(new LinearLayoutManager(this.context));
            rv_notes.setNestedScrollingEnabled(false);
            rv_notes.addItemDecoration(new ItemDecorator(context, true));
            rv_notes.setAdapter(notesAdaptor);
        }
        notesAdaptor.setEnable(true);
    }

    @Override
    public void onNoteEdit(CommonNotesModel.Data data, int position) {
        // Same guard as the add button; the editor also receives the tapped note and its position.
        if (menuModule != null && !((BaseActivity) context).isBaseOpen) {
            ((BaseActivity) context).isBaseOpen = true;
            BaseActivity.hideSoftKeyboardRunnable((BaseActivity) context);
            Intent intent = new Intent(context, AddEditNoteActivity.class);
            intent.putExtra("module", menuModule);
            intent.putExtra("project_id", projectId);
            intent.putExtra("recordId", recordId);
            intent.putExtra("position", position);
            intent.putExtra("data", data);
            intent.putExtra("Items", commonNotesModels);
            ((Activity) context).startActivityForResult(intent, RequestCodes.NOTES_ADD);
        }
    }

    @Override
    public void onNoteDelete(CommonNotesModel.Data data, int position) {
        // Without a module nothing happens, so deletes need setMenuModule first.
        if (menuModule == null)
            return;
        if (recordId != null && !recordId.isEmpty())
            CommonApisCalls.deleteNotes(context, data, (strings) -> {
                commonNotesModels.remove(data);
                setNotes(commonNotesModels);
                isApiCall = true;
            });
        else {
            // Without a record id no request is made; after confirmation the note is removed from
            // the in-memory list only.
            DialogHandler.showDeleteNoteDialog(context, new DialogHandler.DialogClickListener() {
                @Override
                public void onPositiveButtonClick(DialogInterface dialog, int which) {
                    commonNotesModels.remove(data);
                    setNotes(commonNotesModels);
                }

                @Override
                public void onNegativeButtonClick(DialogInterface dialog, int which) {

                }
            });
        }
    }

    @Override
    public void onNoteFileClick(ImageSelect fileData, int pos, int position) {

    }

    @Override
    public void onNoteFileDelete(ImageSelect fileData, int pos, int position) {

    }

    @Override
    public void onNoteFileAttachment(ArrayList<ImageSelect> files, int post) {

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The host must call this from its own onActivityResult; other request codes and non-OK
        // results are ignored.
        if (requestCode == RequestCodes.NOTES_ADD && resultCode == Activity.RESULT_OK) {
            if (data != null && data.hasExtra("data")) {
                // The editor's returned list replaces the current one; isApiCall is set only when
                // a record id is present.
                commonNotesModels = (ArrayList<CommonNotesModel.Data>) data.getSerializableExtra("data");
                if (commonNotesModels != null) {
                    setNotes(commonNotesModels);
                    if (recordId != null && !recordId.isEmpty()) {
                        isApiCall = true;
                    }
                }
            } else if (recordId != null && !BaseActivity.checkIdIsEmpty(recordId)) {
                isApiCall = true;
                getCommonNotes();
            }
        }
    }

    public Modules getMenuModule() {
        return menuModule;
    }

    public void setMenuModule(Modules menuModule) {
        this.menuModule = menuModule;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public boolean isApiCall() {
        return isApiCall;
    }

    public void setApiCall(boolean apiCall) {
        isApiCall = apiCall;
    }

    public void setNew(boolean isNew) {
        // New records hide and disable the header.
        ll_header.setVisibility(isNew ? GONE : VISIBLE);
        ll_header.setEnabled(!isNew);
    }

    public void setEditMode(boolean isEdit) {
        iv_add_note.setVisibility(isEdit ? VISIBLE : GONE);
        this.notesAdaptor.setEnable(isEdit);
    }

    private void getCommonNotes() {
        // menuModule must be set, because its module key selects which notes are fetched.
        CommonApisCalls.getNote(context, recordId, menuModule.getModule_key(), this::setNotes);
    }

    public void setCallSaveListener(CallSaveListener callSaveListener) {
        this.callSaveListener = callSaveListener;
    }

    CallSaveListener callSaveListener;
    public void setNeedToSave(boolean needToSave) {
        isNeedToSave = needToSave;
        // Only true changes the header; false just clears the flag.
        if(isNeedToSave) {
            ll_header.setVisibility(VISIBLE);
            ll_header.setEnabled(isNeedToSave);
        }
    }

    /**
     * The host implements this to save the record when the add button is tapped while isNeedToSave
     * is true.
     */
    public interface CallSaveListener{
        void callSave();
    }
}
