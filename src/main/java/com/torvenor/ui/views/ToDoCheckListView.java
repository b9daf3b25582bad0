/*
 * A vertical checklist editor built from section header rows and task rows, kept in one flat list,
 * datas, which a RecyclerView shows through the inner adapter. setAdapter flattens sections into
 * that list and adds a blank row to a section unless its last task is already blank. Text edits in
 * task rows then insert or remove rows, and drags reorder them. Inserts and removals are notified
 * through posted calls followed by a payload rebind that refills viewHolderHashMap, the
 * position-to-holder map read by the text watcher and by getTodoListObjs, which turns the bound
 * holders back into sections.
 */
package com.torvenor.ui.views;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.utility.common.ItemMoveCallback;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.model.CheckList;
import com.torvenor.model.CheckListSection;
import com.torvenor.model.CheckListType;
import com.torvenor.ui.activity.todos.EditToDosActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class ToDoCheckListView extends LinearLayout {

    @BindView(R.id.rv_todo_checklist)
    RecyclerView rv_todo_checklist;
    /**
     * Created in onFinishInflate; while it is null, setCheckLists does nothing.
     */
    ToDoCheckListAdaptor toDoCheckListAdaptor;
    /**
     * The flat row list: each CheckListSection is followed by its CheckList rows. The list passed
     * to setDatas is kept and changed in place, not copied.
     */
    ArrayList<CheckListType> datas = new ArrayList<>();
    ItemTouchHelper touchHelper;
    /**
     * Maps an adapter position to the holder last bound there. It is replaced by an empty map
     * before each payload rebind and refilled by onBindViewHolder, so it holds only rows bound
     * since then.
     */
    HashMap<Integer, RecyclerView.ViewHolder> viewHolderHashMap = new HashMap<>();
    /**
     * While set, further notifyItemAddRange/notifyItemRemove calls return at once. They are cleared
     * only after the follow-up payload rebind has run.
     */
    boolean isAdding = false, isRemoving = false;

    public ToDoCheckListView(Context context) {
        super(context);
        iniViews();
    }

    public ToDoCheckListView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        iniViews();
    }

    public ToDoCheckListView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        iniViews();
    }

    /**
     * Inflates the layout into this LinearLayout and binds rv_todo_checklist, so the field is set
     * before onFinishInflate uses it.
     */
    private void iniViews() {
        inflate(getContext(), R.layout.linear_todo_checklist, this);
        ButterKnife.bind(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        if (toDoCheckListAdaptor == null) toDoCheckListAdaptor = new ToDoCheckListAdaptor();
        rv_todo_checklist.setLayoutManager(new LinearLayoutManager(getContext()));
        rv_todo_checklist.setNestedScrollingEnabled(false);
        rv_todo_checklist.setAdapter(toDoCheckListAdaptor);
        // With no item animator, inserts, removals and the payload rebinds apply at once, with no
        // animation.
        rv_todo_checklist.setItemAnimator(null);
        // The adapter acts as the callback's contract by implementing onRowMoved and onDrop, and
        // the attached helper runs the drags started by startDragging.
        ItemTouchHelper.Callback callback = new ItemMoveCallback(toDoCheckListAdaptor);
        touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(rv_todo_checklist);
    }

    /**
     * Replaces the row list and redraws every row; before onFinishInflate the list is only stored.
     */
    public void setDatas(ArrayList<CheckListType> datas) {
        this.datas = datas;
        setCheckLists();
    }

    /**
     * Flattens sections into rows: the header, its tasks, then a blank CheckList when the section
     * has no tasks or its last task's text is non-empty. Example: A with tasks [x] and B with none
     * give [A, x, blank, B, blank], while A with [x, ""] gives [A, x, ""]. getTask must not return
     * null for a section's last task.
     */
    public void setAdapter(ArrayList<CheckListSection> todoListObjs) {
        final ArrayList<CheckListType> objs = new ArrayList<>();
        for (int i = 0; i < todoListObjs.size(); i++) {
            CheckListSection section = todoListObjs.get(i);
            objs.add(section);
            objs.addAll(section.getTasks());
            if (section.getTasks().isEmpty()) {
                objs.add(new CheckList());
            } else {
                CheckList task  = section.getTasks().get(section.getTasks().size() - 1);
                if (!task.getTask().isEmpty()) {
                    objs.add(new CheckList());
                }
            }
        }
        setDatas(objs);
    }

    /**
     * Counts header rows in datas; [S, a, S2, b] gives 2.
     */
    public int getSectionCount() {
        int i = 0;
        for (int j = 0; j < datas.size(); j++) {
            CheckListType item = datas.get(j);
            if (item instanceof CheckListSection) {
                i++;
            }
        }
        return i;
    }

    /**
     * Appends a header and one blank row, then notifies the two new positions. With 5 rows, datas
     * grows to 7 and the range starts at 5 with count 2. If isAdding is still set, the rows are
     * added but no insert is notified.
     */
    public void addNewSection() {
        ArrayList<CheckListType> items = new ArrayList<>();
        items.add(new CheckListSection());
        items.add(new CheckList());
        datas.addAll(items);
        notifyItemAddRange(datas.size() - 2, items.size());
    }

    private void setCheckLists() {
        if (toDoCheckListAdaptor == null) return;
        toDoCheckListAdaptor.notifyDataSetChanged();
    }

    public void startDragging(RecyclerView.ViewHolder vw) {
        // Called from a task row's drag handle on touch-down; does nothing until onFinishInflate
        // has created touchHelper.
        if (touchHelper != null) {
            touchHelper.startDrag(vw);
        }
    }

    public CheckList getEmptyBox() {
        // A blank task row with item id "0", the same shape addNewItem appends.
        CheckList obj = new CheckList();
        obj.setItem_id("0");
        return obj;
    }

    class ToDoCheckListAdaptor extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements ItemMoveCallback.ItemTouchHelperContract {

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // View type 1 gets a header row; any other type from getItemViewType gets a task row.
            if (viewType == 1) {
                return new HeaderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.todo_check_list_header_row, parent, false));
            } else {
                return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_checklist_row, parent, false));
            }
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
            // Payload updates only refresh the position map and the drag handle
            if (!payloads.isEmpty()) {
                // Payload binds come from the notifyItemRangeChanged calls with payload 1, which
                // re-register each bound row at its current position after the map was emptied.
                viewHolderHashMap.put(position, holder);
                if (holder instanceof ItemViewHolder) {
                    ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                    if (BaseActivity.checkIsEmpty(itemViewHolder.et_task)) {
                        itemViewHolder.iv_drag.setVisibility(View.GONE);
                    } else {
                        itemViewHolder.iv_drag.setVisibility(View.VISIBLE);
                    }
                }
            } else {
                // An empty payload list falls through to the full bind below.
                super.onBindViewHolder(holder, position, payloads);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Each full bind records the holder, then fills it from datas only when the row's
            // model matches the holder kind; on a mismatch the holder keeps its old content.
            viewHolderHashMap.put(position, holder);
            if (holder instanceof HeaderViewHolder) {
                if (datas.get(position) instanceof CheckListSection) {
                    HeaderViewHolder headerViewHolder = (HeaderViewHolder) holder;
                    headerViewHolder.setDataItem((CheckListSection) datas.get(position));
                }
            }
            if (holder instanceof ItemViewHolder) {
                if (datas.get(position) instanceof CheckList) {
                    ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                    itemViewHolder.setDataItem((CheckList) datas.get(position));
                }
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Each model reports its own type, which onCreateViewHolder maps to a layout.
            return datas.get(position).getType();
        }

        @Override
        public int getItemCount() {
            return datas.size();
        }

        @Override
        public boolean isItemViewSwipeEnabled() {
            return false;
        }

        @Override
        public void onRowMoved(int fromPosition, int toPosition) {
            try {
                // A row dragged from index 1 may not move above it.
                if (fromPosition == 1 && toPosition < 1) return;
                if (datas.size() >= toPosition) {
                    // Adjacent swaps shift the row one step at a time. Moving 1 to 3 swaps (1,2)
                    // and then (2,3), so the dragged row lands at 3 and the rows that were at 2
                    // and 3 each move up one.
                    if (fromPosition < toPosition) {
                        for (int i = fromPosition; i < toPosition; i++) {
                            Collections.swap(datas, i, i + 1);
                        }
                    } else {
                        for (int i = fromPosition; i > toPosition; i--) {
                            Collections.swap(datas, i, i - 1);
                        }
                    }
                    try {
                        // Notified directly during the drag, not posted. The cast marks the
                        // activity's checklist as changed, and a context of another type lands in
                        // the catch.
                        notifyItemMoved(fromPosition, toPosition);
                        Log.e("TAG", fromPosition + " onRowMoved: " + toPosition);
                        ((EditToDosActivity) getContext()).isChangeChecklist = true;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onDrop() {
            Log.e("CheckListView", "onDrop: ");
            // After a drop, the flat list is rebuilt from the holders, so headers and blank rows
            // are derived again for the new order.
            updateCheckView();
        }

        class HeaderViewHolder extends RecyclerView.ViewHolder {

            @BindView(R.id.editSectionTitle)
            CustomEditText editSectionTitle;

            @BindView(R.id.deleteItem)
            AppCompatImageView deleteItem;

            public HeaderViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                // The title's tag holds the text from the last bind. Only an edit that differs
                // from it, ignoring case, marks the checklist changed, so changing "Kitchen" to
                // "kitchen" marks nothing.
                editSectionTitle.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        try {
                            if (editSectionTitle.getTag() != null) {
                                String textBeforeChanged = (String) editSectionTitle.getTag();
                                if (!textBeforeChanged.equalsIgnoreCase(editSectionTitle.getText().toString())) {
                                    ((EditToDosActivity) getContext()).isChangeChecklist = true;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }

            void setDataItem(final CheckListSection obj) {
                itemView.setTag(obj);
                // The tag is set before setText, so the watcher fired by setText sees equal text
                // and does not flag a change on rebind.
                editSectionTitle.setTag(obj.getTitle());
                editSectionTitle.setText(obj.getTitle());
                deleteItem.setOnClickListener(v -> {
                    BaseActivity.hideSoftKeyboardRunnable((Activity) getContext());
                    DialogHandler.showDeleteSectionDialog(getContext(), new DialogHandler.DialogClickListener() {
                        @Override
                        public void onPositiveButtonClick(DialogInterface dialog, int which) {
                            try {
                                // The header's current position starts the range; -1 means the row
                                // has no adapter position, and nothing is removed.
                                int startIndex = getBindingAdapterPosition();
                                if (startIndex != -1) {
                                    try {
                                        // Counts the rows after the header up to the next header,
                                        // so subListSTART is the section's last row. For [S, a, b,
                                        // S2, c], deleting S gives count 2 and subListSTART 2, so
                                        // the range 0 to 2 (S, a, b) is removed and notified as
                                        // three rows.
                                        int subListSTART, subListCount = getSectionItemCount(startIndex + 1);
                                        subListSTART = startIndex + subListCount;
                                        List<CheckListType> sectionList = datas.subList(startIndex, subListSTART + 1);
                                        datas.removeAll(sectionList);
                                        notifyItemRemove(startIndex, subListSTART - startIndex + 1);
                                    } catch (Exception ex) {
                                        ex.printStackTrace();
                                    }
                                }
                                ((EditToDosActivity) getContext()).isChangeChecklist = true;
                                ContractorApplication.showToast(getContext(), "Section deleted successfully", false);
                                // With more than one section left the template option is hidden;
                                // otherwise it is shown.
                                if (getSectionCount() > 1) {
                                    ((EditToDosActivity) getContext()).detailsToDosFragment.tv_use_template.setVisibility(View.GONE);
                                } else {
                                    ((EditToDosActivity) getContext()).detailsToDosFragment.tv_use_template.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onNegativeButtonClick(DialogInterface dialog, int which) {
                        }
                    });
                });
            }
        }

        class ItemViewHolder extends RecyclerView.ViewHolder {

            /**
             * One watcher per holder, kept so that setDataItem can detach it before setting text.
             */
            protected TextWatcher yourTextWatcher;
            @BindView(R.id.checkbox)
            CheckBox checkbox;

            @BindView(R.id.et_task)
            CustomEditText et_task;

            @BindView(R.id.iv_drag)
            AppCompatImageView iv_drag;

            public ItemViewHolder(@NonNull View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
                yourTextWatcher = new TextWatcher() {

                    @Override
                    public void afterTextChanged(Editable s) {
                        // Positions of the row below, the row above and this row, all taken from
                        // the holder's binding position.
                        int touchedPosition = getCurrentPosition() + 1;
                        int firstPosition = getCurrentPosition() - 1;
                        int currentPosition = getCurrentPosition();
                        // An edit on the last row appends a blank row, so the list keeps ending
                        // with an empty task.
                        if (isLastPosition()) {
                            addNewItem();
                        } else {
                            // When the next row is a header, this is the section's last row, and a
                            // blank row is inserted just below it, before that header. For [S, a,
                            // b, S2, c], editing b inserts a blank at 3.
                            if (viewHolderHashMap.get(touchedPosition) instanceof HeaderViewHolder) {
                                datas.add(touchedPosition, getEmptyBox());
                                notifyItemAdd(touchedPosition);
                            } else if (et_task.getText().toString().trim().isEmpty() && getSectionItemCount(currentPosition) > 1 && viewHolderHashMap.get(touchedPosition) instanceof ItemViewHolder) {
                                if (firstPosition != 0) {
                                    // Focus moves first to the row above, whether task or header,
                                    // and the removal is posted to run after that focus change.
                                    RecyclerView.ViewHolder viewHolder = viewHolderHashMap.get(firstPosition);
                                    if (viewHolder instanceof ItemViewHolder) {
                                        ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
                                        itemViewHolder.et_task.requestFocus();
                                        itemViewHolder.et_task.post(() -> {
                                            datas.remove(currentPosition);
                                            viewHolderHashMap.remove(currentPosition);
                                            notifyItemRemove(currentPosition);
                                        });
                                    } else if (viewHolder instanceof HeaderViewHolder) {
                                        HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
                                        headerViewHolder.editSectionTitle.requestFocus();
                                        headerViewHolder.editSectionTitle.post(() -> {
                                            datas.remove(currentPosition);
                                            viewHolderHashMap.remove(currentPosition);
                                            notifyItemRemove(currentPosition);
                                        });
                                    }
                                } else {
                                    // At position 1 the row above is the header. Here this
                                    // row is removed directly and the row below moves up.
                                    try {
                                        RecyclerView.ViewHolder firstViewHolder = viewHolderHashMap.get(currentPosition);
                                        if (firstViewHolder instanceof ItemViewHolder) {
                                            ItemViewHolder holder = (ItemViewHolder) firstViewHolder;
                                            // Here the untrimmed text must be empty, so a row
                                            // holding only spaces passes the check above but is
                                            // kept.
                                            if (holder.et_task.getText().length() == 0) {
                                                datas.remove(currentPosition);
                                                viewHolderHashMap.remove(currentPosition);
                                                notifyItemRemove(currentPosition);
                                            }
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        }
                        // The drag handle shows only for rows that have text.
                        if (BaseActivity.checkIsEmpty(et_task)) {
                            iv_drag.setVisibility(View.GONE);
                        } else {
                            iv_drag.setVisibility(View.VISIBLE);
                        }
                        try {
                            // As with headers, a change is flagged only when the text differs,
                            // ignoring case, from the bound text kept in the tag.
                            if (et_task.getTag() != null) {
                                String textBeforeChanged = (String) et_task.getTag();
                                if (!textBeforeChanged.equalsIgnoreCase(et_task.getText().toString())) {
                                    ((EditToDosActivity) getContext()).isChangeChecklist = true;
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    }

                    @Override

                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                };
            }

            void setDataItem(final CheckList obj) {
                itemView.setTag(obj);
                // Status "1", in any letter case, checks the box; getStatus must not be null.
                checkbox.setChecked(obj.getStatus().equalsIgnoreCase("1"));
                LinearLayout.LayoutParams params = (LayoutParams) checkbox.getLayoutParams();
                params.gravity = Gravity.CENTER | Gravity.CENTER;
                checkbox.setLayoutParams(params);
                // Touch-down on the handle starts a drag of this holder and hides the keyboard.
                // Returning true consumes every touch on the handle.
                iv_drag.setOnTouchListener((v, event) -> {
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        startDragging(this);
                        try {
                            BaseActivity.hideSoftKeyboardRunnable((EditToDosActivity) getContext());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                    return true;
                });
                // A checkbox tap only marks the checklist changed; the checked state itself is
                // read later by getTodoListObjs.
                checkbox.setOnClickListener(v -> {
                    BaseActivity.hideSoftKeyboardRunnable((EditToDosActivity) getContext());
                    ((EditToDosActivity) getContext()).isChangeChecklist = true;
                });
                try {
                    // The watcher is detached before setText and reattached after it, so binding
                    // text does not insert or remove rows. The tag, set after the text, is the
                    // baseline for change detection.
                    et_task.removeTextChangedListener(yourTextWatcher);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                et_task.setText(obj.getTask());
                et_task.setTag(obj.getTask());
                et_task.addTextChangedListener(yourTextWatcher);
                if (BaseActivity.checkIsEmpty(et_task)) {
                    iv_drag.setVisibility(View.GONE);
                } else {
                    iv_drag.setVisibility(View.VISIBLE);
                }
                // While the field has focus, its parent may not intercept touches, so the field
                // handles them itself; ACTION_SCROLL lifts that block. Returning false keeps the
                // normal EditText touch handling.
                et_task.setOnTouchListener((v, event) -> {
                    if (et_task.hasFocus()) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        switch (event.getAction() & MotionEvent.ACTION_MASK) {
                            case MotionEvent.ACTION_SCROLL:
                                v.getParent().requestDisallowInterceptTouchEvent(false);
                                return true;
                        }
                    }

                    return false;
                });
            }

            private boolean isLastPosition() {
                // getBindingAdapterPosition gives -1 when the holder has no adapter position, so
                // isLastPosition is then false unless datas is empty.
                return getBindingAdapterPosition() == (datas.size() - 1);
            }

            private boolean isSecondLastPosition() {
                return getBindingAdapterPosition() == (datas.size() - 2);
            }

            private int getCurrentPosition() {
                return getBindingAdapterPosition();
            }

            private int getLastPosition() {
                return (datas.size() - 1);
            }

            private int getSecondLastPosition() {
                return (datas.size() - 2);
            }
        }
    }


    private void addNewItem() {
        // Appends a blank task row at the end and notifies its insertion.
        CheckList obj = new CheckList();
        obj.setItem_id("0");
        datas.add(obj);
        notifyItemAdd(datas.size() - 1);
    }

    private void addNewItem(int position) {
        CheckList obj = new CheckList();
        obj.setItem_id("0");
        datas.add(obj);
        notifyItemAdd(position);
    }

    private void addNewItemAndUpdateMap(int touchedPosition) {
        CheckList obj = new CheckList();
        obj.setItem_id("0");
        datas.add(touchedPosition, obj);
        notifyItemAdd(touchedPosition);
    }

    private void notifyItemAdd(int position) {
        // Unlike the other notify helpers, this one does not check isAdding; it sets it and always
        // posts the insert.
        isAdding = true;
        // Posting runs the notification after the current callback returns, so it does not happen
        // while RecyclerView is laying out or binding, and the payload rebind follows it.
        rv_todo_checklist.post(() -> {
            toDoCheckListAdaptor.notifyItemInserted(position);
            updateViewHolderPositions();
        });

    }

    private void notifyItemAddRange(int start, int itemCount) {
        // Skipped while an earlier insert still waits for its rebind; the caller has already
        // changed datas either way.
        if (isAdding) return;
        isAdding = true;
        rv_todo_checklist.post(() -> {
            toDoCheckListAdaptor.notifyItemRangeInserted(start, itemCount);
            updateViewHolderPositions();
        });
    }

    private void notifyItemRemove(int position) {
        // Removals share isRemoving, so a second removal requested before the rebind runs is not
        // notified.
        if (isRemoving) return;
        isRemoving = true;
        rv_todo_checklist.post(() -> {
            toDoCheckListAdaptor.notifyItemRemoved(position);
            updateViewHolderPositions();
        });
    }

    final void notifyItemRemove(int start, int itemCount) {
        if (isRemoving) return;
        isRemoving = true;
        rv_todo_checklist.post(() -> {
            toDoCheckListAdaptor.notifyItemRangeRemoved(start, itemCount);
            updateViewHolderPositions();
        });
    }

    private void updateViewHolderPositions() {
        // Empties the map now and posts a change for every row with payload 1, which takes the
        // payload path of onBindViewHolder and re-registers each bound holder at its new position.
        // Both flags are cleared in that same posted step.
        viewHolderHashMap = new HashMap<>();
        rv_todo_checklist.post(() -> {
            toDoCheckListAdaptor.notifyItemRangeChanged(0, datas.size(), 1);
            isAdding = false;
            isRemoving = false;
        });
    }

    /**
     * Counts consecutive non-header rows from startIndex up to the next header or the end. For [S,
     * a, b, S2, c] it gives 2 from index 1 and 1 from index 4; a startIndex at or past the size
     * gives 0.
     */
    final int getSectionItemCount(int startIndex) {
        int j = 0;
        try {
            if (datas.size() > startIndex) {
                for (int i = startIndex; i < datas.size(); i++) {
                    if (datas.get(i) instanceof CheckListSection) {
                        break;
                    } else {
                        j++;
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return j;
    }

    private void updateCheckView() {
        // Re-registers holders through a payload rebind, as updateViewHolderPositions does, then
        // in a later posted step rebuilds datas through getTodoListObjs and setAdapter. It leaves
        // isAdding and isRemoving untouched.
        viewHolderHashMap = new HashMap<>();
        rv_todo_checklist.post(() -> {
            toDoCheckListAdaptor.notifyItemRangeChanged(0, datas.size(), 1);
            rv_todo_checklist.post(() -> setAdapter(getTodoListObjs()));
        });
    }

    public void stopScroll() {
        rv_todo_checklist.stopScroll();
    }

    /**
     * Reads titles, text and check state from the bound holders and writes them into the model
     * objects held in each row's tag. Each task joins the nearest header seen before it; kept tasks
     * with no earlier header go into a new untitled section.
     */
    public ArrayList<CheckListSection> getTodoListObjs() {
        CheckListSection section = null;
        ArrayList<CheckListSection> checkListSections = new ArrayList<>();
        int i = 0;
        // Only rows present in the map are read, so rows not bound since the map was last emptied
        // are left out of the result.
        for (Integer key : viewHolderHashMap.keySet()) {
            RecyclerView.ViewHolder viewHolder = viewHolderHashMap.get(key);
            if (viewHolder != null) {
                if (viewHolder instanceof ToDoCheckListAdaptor.HeaderViewHolder) {
                    // The header's model comes from its row tag. Its title is taken from the
                    // field, and its tasks are reset so that they are collected again from the
                    // rows.
                    section = ((CheckListSection) viewHolder.itemView.getTag());
                    if (section != null) {
                        ToDoCheckListAdaptor.HeaderViewHolder headerViewHolder = (ToDoCheckListAdaptor.HeaderViewHolder) viewHolder;
                        section.setTitle(headerViewHolder.editSectionTitle.getText().toString());
                        section.setTasks(new ArrayList<>());
                    }
                    checkListSections.add(i++, section);
                } else if (viewHolder instanceof ToDoCheckListAdaptor.ItemViewHolder) {
                    CheckList obj = (CheckList) viewHolder.itemView.getTag();
                    ToDoCheckListAdaptor.ItemViewHolder taskHolder = (ToDoCheckListAdaptor.ItemViewHolder) viewHolder;
                    if (section == null && (!taskHolder.et_task.getText().toString().isEmpty() || taskHolder.checkbox.isChecked())) {
                        section = new CheckListSection();
                        section.setTasks(new ArrayList<>());
                        checkListSections.add(i++, section);
                    }
                    if (section != null) {
                        ToDoCheckListAdaptor.ItemViewHolder itemViewHolder = (ToDoCheckListAdaptor.ItemViewHolder) viewHolder;
                        obj.setStatus(itemViewHolder.checkbox.isChecked() ? "1" : "0");
                        obj.setTask(itemViewHolder.et_task.getText().toString());
                        // A blank, unchecked row is left out of the section, although its model
                        // was still updated above.
                        if (obj.getTask().isEmpty() && !obj.getStatus().equals("1")) continue;
                        section.getTasks().add(obj);
                    }
                }
            }
        }
        return checkListSections;
    }

    public void initList() {
        // Gives an empty list its first blank task row; a list that already has rows is left as it
        // is.
        if (datas.isEmpty()) {
            addNewItem();
        }
    }
}
