/*
 * Fills one read-only preview row for each PunchListItemSubItem. The row shows text fields, a
 * checklist, optional attachments and an expandable section. The activity passed in serves as the
 * context and also supplies the checklist switch (isCheckListEnable) and the punchlists module for
 * the attachment view. The expanded state is stored on the item itself, so it survives scrolling
 * and rebinding. assignTo is the same text on every row.
 */
package com.torvenor.ui.activity.punchlist;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.databinding.PuchlistRvItemPreviewBinding;
import com.torvenor.model.PunchListItemSubItem;
import com.torvenor.ui.adapter.CheckListBulletViewAdapter;
import com.torvenor.ui.base.BaseActivity;

import java.util.ArrayList;

/**
 * Read-only rows for the sub-items of one punch list item in PunchlistItemsPreviewDialogActivity.
 * A tap on a row's header expands or collapses its checklist and attachments. Checklist boxes are
 * enabled when the activity allows checklist changes.
 */
public class PunchlistRvItemsPreviewAdaptor extends RecyclerView.Adapter<PunchlistRvItemsPreviewAdaptor.ViewHolder> {

    /**
     * The host activity is used as the context. It is also asked for the checklist setting and the
     * application module on every bind.
     */
    private final PunchlistItemsPreviewDialogActivity mContext;
    private final String assignTo;
    /**
     * The list is kept as passed, so the row count follows that list.
     */
    ArrayList<PunchListItemSubItem> data;

    public PunchlistRvItemsPreviewAdaptor(PunchlistItemsPreviewDialogActivity context, String assignTo, ArrayList<PunchListItemSubItem> data) {
        this.mContext = context;
        this.assignTo = assignTo;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(PuchlistRvItemPreviewBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        PunchListItemSubItem item = data.get(position);
        holder.binding.tvArea.setText(item.getArea());
        // Every row shows the same assignee, the one given to the constructor.
        holder.binding.tvAssignTo.setText(assignTo);
        holder.binding.tvDescription.setText(item.getNotes());
        holder.binding.tvDueDate.setText(item.getDue_date());
        holder.binding.tvDateCompleted.setText(item.getCompletion_date());
        holder.binding.tvStatus.setText(item.getStatus_name());

        // A new layout manager and checklist adapter are made on every bind, so a recycled row
        // shows only the current sub-item's checklist. Turning off nested scrolling keeps the
        // inner list from taking scroll gestures away from the outer list.
        holder.binding.rvCheckList.setLayoutManager(new LinearLayoutManager(mContext));
        holder.binding.rvCheckList.setNestedScrollingEnabled(false);
        holder.binding.rvCheckList.setAdapter(new CheckListBulletViewAdapter(mContext, item.getChecklist(), true,
                item.getItem_id(), item.getPunchlist_id(), mContext.isCheckListEnable()));

        // The attachment section appears only for a non-null, non-empty aws_files list. Otherwise
        // it is hidden, so a recycled row does not keep the previous item's section visible.
        if (item.getAws_files() != null && !item.getAws_files().isEmpty()) {
            holder.binding.llAttachments.setVisibility(View.VISIBLE);
            holder.binding.attachmentView.setMenuModule(mContext.application.getModule("punchlists"));
            // The attachment view is disabled and set to preview mode, which matches these
            // read-only rows.
            holder.binding.attachmentView.setEnabled(false);
            holder.binding.attachmentView.setIsPreviewMode(true);
            holder.binding.attachmentView.setAttachments(BaseActivity.getAttachmentList(item.getAws_files()));
        } else {
            holder.binding.llAttachments.setVisibility(View.GONE);
        }

        // The stored state is applied before the listener is attached, so a rebound row opens or
        // closes to match its item.
        setExpand(holder, item.isExpand());
        holder.binding.llHeader.setOnClickListener(v -> {
            // The toggle writes the new state on the item and then updates only this holder's
            // views. No adapter notify is needed.
            item.setExpand(!item.isExpand());
            setExpand(holder, item.isExpand());
        });
    }

    private void setExpand(ViewHolder holder, boolean isExpand) {
        // The arrow turns 180 degrees when the section is expanded and returns to 0 when it is
        // collapsed.
        holder.binding.llChecklistSection.setVisibility(isExpand ? View.VISIBLE : View.GONE);
        holder.binding.ivArrow.setRotation(isExpand ? 180 : 0);
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        PuchlistRvItemPreviewBinding binding;

        ViewHolder(PuchlistRvItemPreviewBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
