/*
 * RecyclerView adapter that shows one row per CheckListSection, each with an editable title, an
 * EditCheckListView of its tasks and a delete icon. Rows can be edited only when the context is
 * EditToDosActivity, and there a title edit also sets that activity's isChangeChecklist flag.
 * Delete asks for confirmation and then reports the section and its current position to
 * OnDeleteSectionListener; the row itself is removed only through removeItem. The list is held by
 * reference, and it can be replaced with refresAdapter or extended with notifyAddItem.
 */
package com.torvenor.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.ui.views.EditCheckListView;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.model.CheckListSection;
import com.torvenor.ui.activity.todos.EditToDosActivity;

import java.util.ArrayList;

public class DianamicViewAdapter extends RecyclerView.Adapter<DianamicViewAdapter.ItemViewHolder> {

    ArrayList<CheckListSection> data;
    private final Context mContext;

    /**
     * May be null, in which case confirming a delete does nothing.
     */
    final OnDeleteSectionListener onDeleteSectionListener;

    public interface OnDeleteSectionListener {
        void onDelete(CheckListSection checkListSection, int pos);
    }

    DianamicViewAdapter(Context context,
                        ArrayList<CheckListSection> data,
                        OnDeleteSectionListener onDeleteSectionListener) {
        mContext = context;
        this.data = data;
        this.onDeleteSectionListener = onDeleteSectionListener;
    }

    /**
     * Swaps in the new list by reference and redraws every row.
     */
    public void refresAdapter(ArrayList<CheckListSection> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    /**
     * Appends an empty section with a non-null task list, creating the backing list if it was
     * null. Only the new last row is animated.
     */
    public void notifyAddItem() {
        CheckListSection checkListSection = new CheckListSection();
        checkListSection.setTasks(new ArrayList<>());
        if (data == null) {
            data = new ArrayList<>();
        }
        data.add(checkListSection);
        notifyItemInserted(data.size() - 1);
    }

    public void removeItem(int pos) {

        // -1 is RecyclerView's "no position" value, so it is ignored. An index outside the list
        // throws, and the catch leaves the list unchanged.
        if (pos != -1) {
            try {
                data.remove(pos);
                notifyItemRemoved(pos);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getItemCount() {
        // Throws if data is null, since only notifyAddItem and getData guard against a null list.
        return data.size();
    }

    @Override
    public DianamicViewAdapter.ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View listItem = layoutInflater.inflate(R.layout.todo_main_row, parent, false);
        return new ItemViewHolder(listItem);
    }

    public ArrayList<CheckListSection> getData() {
        // When data is null it returns a new empty list without storing it.
        return data == null ? new ArrayList<>() : data;
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        final CheckListSection section = data.get(position);
        if (mContext instanceof EditToDosActivity) {
            holder.editSectionTitle.setEnabled(true);
            holder.checkList.setEnabled(true);
        } else {
            holder.editSectionTitle.setEnabled(false);
            holder.checkList.setEnabled(false);
        }
        // A recycled holder still carries the previous row's watcher. Removing it first stops
        // edits here from reaching the old watcher and stops watchers piling up on one field.
        if (holder.titleWatcher != null) {
            holder.editSectionTitle.removeTextChangedListener(holder.titleWatcher);
        }
        holder.editSectionTitle.setText(section.getTitle());
        holder.titleWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (mContext instanceof EditToDosActivity) {
                    ((EditToDosActivity) mContext).isChangeChecklist = true;
                }
            }
        };
        // The watcher is added only after setText, so binding a row does not by itself mark the
        // checklist as changed.
        holder.editSectionTitle.addTextChangedListener(holder.titleWatcher);
        holder.deleteItem.setVisibility(View.VISIBLE);
        holder.deleteItem.setOnClickListener(view ->
        {
            // The cast assumes the context is an Activity.
            BaseActivity.hideSoftKeyboardRunnable((Activity) mContext);
            DialogHandler.showDeleteSectionDialog(mContext,
                    new DialogHandler.DialogClickListener() {
                        @Override
                        public void onPositiveButtonClick(DialogInterface dialogInterface, int i) {
                            if (onDeleteSectionListener != null) {
                                // The position is read at click time rather than at bind time, so
                                // it stays correct after rows above are inserted or removed. It
                                // can be -1 if the row was unbound in the meantime.
                                onDeleteSectionListener.onDelete(section, holder.getAdapterPosition());
                            }
                        }

                        @Override
                        public void onNegativeButtonClick(DialogInterface dialogInterface, int i) {

                        }
                    });
        });

        // A section with no task list falls back to initList on the checklist view.
        if (section.getTasks() != null) {
            holder.checkList.setCheckListArrayList(section.getTasks());
        } else {
            holder.checkList.initList();
        }

        holder.checkList.setKeyboardVisibilityEventListener(isOpen -> {
            if (!isOpen) {
                try {
                    // When the keyboard closes, the title loses focus after a 300 ms delay.
                    holder.editSectionTitle.postDelayed(() -> {
                        holder.editSectionTitle.clearFocus();
                    }, 300);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        private final ImageView deleteItem;
        CustomEditText editSectionTitle;
        EditCheckListView checkList;
        /**
         * The watcher currently attached to editSectionTitle, kept so the next bind can detach it.
         */
        TextWatcher titleWatcher;

        ItemViewHolder(final View itemView) {
            super(itemView);
            deleteItem = itemView.findViewById(R.id.deleteItem);
            editSectionTitle = itemView.findViewById(R.id.editSectionTitle);
            checkList = itemView.findViewById(R.id.checkList);

        }
    }
}
