/*
 * Shows to-do sections, each a title row above a nested list of its tasks drawn by
 * CheckListBulletViewAdapter in to-do mode. Each bind builds a new inner adapter from the
 * section's tasks and the shared isEnable, so the task checkboxes follow that flag while the title
 * field stays disabled. The title row is hidden for a lone untitled section or for the placeholder
 * title "Section name Goes Here". Exceptions during bind are caught and printed.
 */
package com.torvenor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.R;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.model.TodoListObj;

import java.util.ArrayList;

public class CheckListSectionAdapter extends RecyclerView.Adapter<CheckListSectionAdapter.ViewHolder> {
    Context context;

    ArrayList<TodoListObj> data = new ArrayList<>();
    private boolean isEnable = true;


    public CheckListSectionAdapter(Context context, ArrayList<TodoListObj> data, boolean isEnable) {
        this.context = context;
        this.data = data;
        this.isEnable = isEnable;
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.todo_main_row_preview, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        try {
            holder.setDataToItem(data.get(position));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }


    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.checkList)
        RecyclerView checkList;

        @BindView(R.id.projectiIdLayout)
        LinearLayout projectiIdLayout;

        @BindView(R.id.editSectionTitle)
        CustomEditText editSectionTitle;


        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        void setDataToItem(TodoListObj item) {
            // Examples: one section with a null title hides the row; two sections with an empty
            // title show it with blank text; the title " section name goes here " matches once
            // trimmed and compared ignoring case, so the row is hidden.
            if ((data.size() == 1 && (item.getItem().getTitle() == null || item.getItem().getTitle().isEmpty())) || (item.getItem().getTitle() != null && item.getItem().getTitle().trim().equalsIgnoreCase("Section name Goes Here"))) {
                projectiIdLayout.setVisibility(View.GONE);
            } else {
                projectiIdLayout.setVisibility(View.VISIBLE);
                // Only a title that is not blank is shown; otherwise the text is cleared so a
                // recycled row does not keep another section's title.
                if (item.getItem().getTitle() != null && !item.getItem().getTitle().trim().isEmpty() && !item.getItem().getTitle().trim().equalsIgnoreCase("Section name Goes Here"))
                    editSectionTitle.setText(item.getItem().getTitle());
                else
                    editSectionTitle.setText("");
            }
            editSectionTitle.setEnabled(false);
            // A new inner adapter is built on every bind, because the holder may now show a
            // different section.
            CheckListBulletViewAdapter mAdapter = new CheckListBulletViewAdapter(context, isEnable, item.getItem().getTasks());
            // Turns off nested scrolling so the inner task list does not take part in scrolling
            // with the outer list.
            checkList.setNestedScrollingEnabled(false);
            checkList.setLayoutManager(new LinearLayoutManager(context));
            checkList.setAdapter(mAdapter);
        }

    }

}
