/*
 * Binds editable punch list sub-items in a RecyclerView for AddPunchListItem: notes, area, due and
 * completion dates, a status spinner, a checklist and attachments. Each row expands and collapses
 * from its header. The expanded flag lives on the item, and a header tap sends it back as a
 * Boolean payload, so only visibility, arrow and header text are redrawn. Date picking and
 * deletion go to the activity with the row position. Status choices, and the completion date
 * filled in on completing, are written straight into the item. The status list is read from the
 * activity's getStatusArray on every bind.
 */
package com.torvenor.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.views.attachment.EditAttachmentView;
import com.torvenor.utility.common.CustomDateFormat;
import com.torvenor.ui.views.EditCheckListView;
import com.torvenor.utility.common.LanguageHelper;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.model.ChecklistItem;
import com.torvenor.model.PunchListItemSubItem;
import com.torvenor.model.Types;
import com.torvenor.ui.activity.punchlist.AddPunchListItem;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class NewPunchlistAdepter extends RecyclerView.Adapter<NewPunchlistAdepter.ItemViewHolder> {


    /**
     * Public list the activity can read and edit; every method here works on it in place, except
     * refresAdapter, which swaps it.
     */
    public ArrayList<PunchListItemSubItem> data;
    private final AddPunchListItem mContext;
    /**
     * Static, so it is shared by all instances; every full bind resets it to a new empty list.
     */
    public static ArrayList<ChecklistItem> checkListArray    = new ArrayList<>();
    LanguageHelper                         languageHelper;

    public NewPunchlistAdepter(AddPunchListItem activity, ArrayList<PunchListItemSubItem> list) {
        this.mContext = activity;
        data = list;
        languageHelper = new LanguageHelper(mContext,getClass());
    }

    public void refresAdapter(ArrayList<PunchListItemSubItem> list) {
        this.data = list;
        notifyDataSetChanged();
    }


    /**
     * An exception, such as an index outside the list, is printed and leaves the list as it was.
     */
    public void removeItem(int index) {
        try {
            data.remove(index);
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Collapses every existing row before inserting at the top, so after the call at most the new
     * item is expanded.
     */
    public void notifyItemAdd(PunchListItemSubItem data1) {

        for (int i = 0; i < data.size(); i++) {
            data.get(i).setExpand(false);
        }

        data.add(0, data1);
        notifyDataSetChanged();

    }

    /**
     * Returns a new empty list when data is null, so callers need no null check; otherwise it
     * returns the live list, not a copy.
     */
    public ArrayList<PunchListItemSubItem> getData() {
        if (data == null) {
            return new ArrayList<>();
        }

        return data;
    }

    /**
     * Holds the row views, looked up once per inflation; ll_data is the body that expands, and
     * ll_header2 is the tappable header with the arrow and tv_details.
     */
    public static class ItemViewHolder extends RecyclerView.ViewHolder {

        public LinearEditTextView let_due_date, let_date_completed, let_area, let_status;
        public EditAttachmentView editAttachmentView;
        public CustomEditText et_section_desc;
        CustomTextView deleteItem,tv_details ;
        public EditCheckListView editCheckListView;
        AppCompatImageView iv_arrow;
        LinearLayout ll_header2, ll_data;


        ItemViewHolder(View view) {
            super(view);
            editAttachmentView = view.findViewById(R.id.editAttachmentView);
            deleteItem = view.findViewById(R.id.tv_delete_item);
            let_due_date = view.findViewById(R.id.let_due_date);
            let_date_completed = view.findViewById(R.id.let_date_completed);
            let_area = view.findViewById(R.id.let_area);
            let_status = view.findViewById(R.id.let_status);
            et_section_desc = view.findViewById(R.id.et_section_desc);
            editCheckListView = view.findViewById(R.id.editCheckListView);
            ll_header2 = view.findViewById(R.id.ll_header2);
            ll_data = view.findViewById(R.id.ll_data);
            iv_arrow = view.findViewById(R.id.iv_arrow);
            tv_details = view.findViewById(R.id.tv_details);
        }
    }


    @Override
    public NewPunchlistAdepter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent but not attached, since RecyclerView attaches rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.punchlist_row, parent, false);
        return new NewPunchlistAdepter.ItemViewHolder(view);
    }

    // Partial rebind when only the expanded state changed
    @Override
    public void onBindViewHolder(final NewPunchlistAdepter.ItemViewHolder holder, final int position, List<Object> payloads) {
        // Only a Boolean first payload, as sent by the header tap, is handled. Any other non-empty
        // payload just clears checklist focus, and an empty payload list falls back to the full
        // bind through super.
        if (!payloads.isEmpty()) {
            holder.editCheckListView.clearFocusAll();
            if (payloads.get(0) instanceof Boolean) {
                boolean isExpand = (boolean) payloads.get(0);
                // An expanded row shows the body, turns the arrow 180 degrees and sets the header
                // to the localized Details label. It then loads the item's checklist, or starts a
                // fresh one when the item has none.
                if (isExpand) {
                    holder.ll_data.setVisibility(View.VISIBLE);
                    holder.iv_arrow.setRotation(180);
                    holder.tv_details.setText(languageHelper.getStringFromString("Details"));
                    if (data.get(position).getChecklist() == null) {
                        holder.editCheckListView.initList();
                    } else {
                        holder.editCheckListView .setCheckListArrayList(data.get(position).getChecklist());
                    }
                } else {

                    // A collapsed row uses the area as header text, read from the area field and
                    // not from the item, or Details when the field is empty.
                    holder.ll_data.setVisibility(View.GONE);
                    holder.iv_arrow.setRotation(0);
                    if(holder.let_area.getText().isEmpty()){
                        holder.tv_details.setText(languageHelper.getStringFromString("Details"));
                    }
                    else {
                        holder.tv_details.setText(holder.let_area.getText());
                    }

                }
            }

        } else {
            // RecyclerView's default three-argument bind calls the two-argument bind below.
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @Override
    public void onBindViewHolder(final NewPunchlistAdepter.ItemViewHolder holder, final int position) {
        // A new status adapter is built on every bind from the activity's current list.
        StatusDialogAdapter statusAdapter = new StatusDialogAdapter(mContext, mContext.getStatusArray());
        holder.let_status.getSpinner().setAdapter(statusAdapter);

        holder.let_status.setOnClickListener(v -> holder.let_status.getSpinner().performClick());
        // These listeners capture the position of this bind and pass it to the activity, which
        // owns the pickers and the removal. Each date picker also receives the other date's
        // current text.
        holder.deleteItem.setOnClickListener(v -> mContext.deleteItem(position));
        holder.let_due_date.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(mContext);
            mContext.setDueDateDatePicker(holder.let_due_date, position, holder.let_date_completed.getText());

        });

        holder.let_date_completed.setOnClickListener(v -> {
            BaseActivity.hideSoftKeyboardRunnable(mContext);

            mContext.setCompletionDateDatePicker(holder, holder.let_status, position, holder.let_due_date.getText());

        });


        holder.let_status.getSpinner().setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                holder.let_status.setText("" + mContext.getStatusArray().get(i).getName());


                // Tag 0 marks an empty completion date. Choosing the status whose key is
                // punchlist_item_completed_status then fills in today's date, in the application's
                // date format, and stores it on the item. When a date is already present (tag 1),
                // that date is kept.
                if (holder.let_date_completed.getTag().equals(0)
                        && mContext.getStatusArray().get(i).getKey().equalsIgnoreCase("punchlist_item_completed_status")) {
                    String new_date = new CustomDateFormat(mContext.application.getDateFormat()).format(Calendar.getInstance().getTime());
                    holder.let_date_completed.setText("" + new_date);
                    data.get(position).setCompletion_date(holder.let_date_completed.getText());
                } else {
                    // Any other choice sets the tag from the field's current text, so a later
                    // switch to completed keeps an existing date.
                    holder.let_date_completed.setTag(BaseActivity.checkIdIsEmpty(holder.let_date_completed.getText()) ? 0 : 1);
                }


                // The status name and id are written back, so a rebind matches the chosen status.
                data.get(position).setStatus_name(mContext.getStatusArray().get(i).getName());
                data.get(position).setStatus(mContext.getStatusArray().get(i).getType_id());

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // Field values are reset from the item on every bind, since the holder may still show
        // another row's text.
        holder.et_section_desc.setText(data.get(position).getNotes());
        holder.let_date_completed.setText(data.get(position).getCompletion_date());
        // The tag is 0 when there is no completion date and 1 when checkIdIsEmpty finds one; the
        // spinner listener above reads it.
        holder.let_date_completed.setTag(0);
        if (!BaseActivity.checkIdIsEmpty(data.get(position).getCompletion_date())) {
            holder.let_date_completed.setTag(1);
        }
        holder.let_due_date.setText(data.get(position).getDue_date());
        holder.let_area.setText(data.get(position).getArea());

        // The status field starts out editable, so a recycled row that was locked is unlocked
        // before the search below.
        holder.let_status.setEnabled(true);
        holder.let_status.removeGrayColor();
        holder.let_status.setArrowVisible(true);


        // Selects the first status whose type_id matches the item's status, ignoring case. A
        // completed status locks the field: disabled, grayed and with no arrow. With no match, the
        // spinner keeps its current selection.
        for (int i = 0; i < mContext.getStatusArray().size(); i++) {

            if (mContext.getStatusArray().get(i).getType_id().equalsIgnoreCase(data.get(position).getStatus())) {
                holder.let_status.getSpinner().setSelection(i);
                if (mContext.getStatusArray().get(i).getKey().equalsIgnoreCase("punchlist_item_completed_status")) {
                    holder.let_status.setEnabled(false);
                    holder.let_status.setGrayColor();
                    holder.let_status.setArrowVisible(false);
                }

                break;
            }
        }
        checkListArray = new ArrayList<>();

        // An item without a checklist gets a fresh list from initList; other items load their own.
        if (data.get(position).getChecklist() == null) {
            holder.editCheckListView.initList();
        } else {
            holder.editCheckListView.setCheckListArrayList(data.get(position).getChecklist());
        }


        // The flip is stored on the item at once, but the redraw is posted so the keyboard is
        // hidden and the area's focus cleared first. notifyItemChanged then sends the new flag as
        // a payload to the partial bind above.
        holder.ll_header2.setOnClickListener(v -> {
            try {
                data.get(position).setExpand(!data.get(position).isExpand());
                holder.let_area.post(() -> {
                    BaseActivity.hideSoftKeyboard(mContext);
                    holder.let_area.clearFocus();
                    notifyItemChanged(position, data.get(position).isExpand());

                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        // Uses the same layouts as the partial bind, except that the collapsed header reads the
        // area from the item instead of from the field.
        if (data.get(position).isExpand()) {
            holder.ll_data.setVisibility(View.VISIBLE);
            holder.iv_arrow.setRotation(180);
            holder.tv_details.setText(languageHelper.getStringFromString("Details"));
        } else {
            holder.ll_data.setVisibility(View.GONE);
            holder.iv_arrow.setRotation(0);

            if(data.get(position).getArea().isEmpty()){
                holder.tv_details.setText(languageHelper.getStringFromString("Details"));

            }
            else {
                holder.tv_details.setText(data.get(position).getArea());

            }


        }
        BaseActivity.setMultiNoteListener(holder.et_section_desc);

        // The attachment view gets the activity's module and project id before its attachments,
        // and setPunchListItem is called last.
        holder.editAttachmentView.setMenuModule(mContext.menuModule);
        holder.editAttachmentView.setProject_id(mContext.project_id);

        // Attachments are set from getAttachments(); a recycled holder gets an empty list otherwise.
        if (data.get(position).getAttachments() != null) {
            holder.editAttachmentView.setAttachments(data.get(position).getAttachments());
        } else {
            holder.editAttachmentView.setAttachments(new ArrayList<>());
        }

        holder.editAttachmentView.setPunchListItem();


    }

    void refreshData(ArrayList<ChecklistItem> array, int position) {
    }


    @Override
    public int getItemCount() {
        return data.size();
    }
}
