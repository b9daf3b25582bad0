/*
 * Shows an editable checklist as a RecyclerView whose rows hold a checkbox, a text field and a
 * drag handle, and keeps a blank row at the end for typing the next task. A caller hands in a list
 * with setCheckListArrayList; initList appends the blank row and posts doRefresh. After that the
 * view and its adapter share that same list object, so edits, checkbox states, deletions and drags
 * write straight into it. Typing into the last row appends a new blank row, Delete in an empty row
 * removes it or moves focus up, and the drag handle reorders rows through an ItemTouchHelper.
 * getCheckListArrayList strips blank rows before returning the list, and isChanges reports whether
 * the user edited, checked or moved anything.
 */
package com.torvenor.ui.views;

import android.app.Activity;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.views.custom_widget.LanguageEditText;
import com.torvenor.ui.activity.estimate.EditEstimateActivity;
import com.torvenor.ui.activity.inspection.EditInspectionActivity;
import com.torvenor.model.CheckList;
import com.torvenor.ui.activity.punchlist.AddPunchListItem;
import com.torvenor.ui.activity.todos.EditToDosActivity;
import com.torvenor.ui.adapter.BaseRvMoveAdapter;
import com.torvenor.utility.common.ItemMoveCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

public class EditCheckListView extends LinearLayout {

    /**
     * Holds the list given by the caller or built by initList. Once doRefresh has run, the
     * adapter's checkListFromArrayList is this same object, so a change through either name shows
     * in both.
     */
    ArrayList<CheckList> checkListArrayList = new ArrayList<>();
    @BindView(R.id.rv_check_list)
    RecyclerView rv_check_list;
    ChecklistAdapter checklistAdapter;
    KeyboardVisibilityEventListener keyboardVisibilityEventListener;
    /**
     * Hint shown in each row's text field. Set it before rows are bound, because it is applied
     * only in setDataToItem.
     */
    String placeHolderText = "Add To-Do Checklist";
    Context context;
    ContractorApplication contractorApplication;
    /**
     * Set to true by a drag, a checkbox click or any text change made after binding; nothing here
     * resets it.
     */
    boolean isChanges = false;
    /**
     * Adapter position of the row that notifyData gives focus to; -1 means none, and doRefresh
     * resets it to -1.
     */
    int focusPosition = -1;
    OnDataChangeListener onDataChangeListener;
    /**
     * Created in setAdapter; startDragging needs it, so dragging works only after onFinishInflate
     * has run.
     */
    ItemTouchHelper touchHelper;

    public EditCheckListView(Context context) {
        super(context);
        this.context = context;
        contractorApplication = (ContractorApplication) context.getApplicationContext();

        initViews();
    }

    public EditCheckListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        contractorApplication = (ContractorApplication) context.getApplicationContext();
        initViews();
    }

    public boolean isChanges() {
        return isChanges;
    }

    private void initViews() {

        // Inflates the layout into this view itself and then binds rv_check_list from it; the list
        // is not set up until onFinishInflate.
        inflate(context, R.layout.edit_check_list_view, this);
        ButterKnife.bind(this);
    }

    /**
     * setAdapter is reached only from here, so the adapter, the drag helper and the keyboard
     * listener exist only once the view has finished inflating from XML.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setAdapter();
        try {
            if (context instanceof Activity) {
                // Only when the context is an Activity does the view hear keyboard changes. On
                // each close it forwards the event to the outside listener and drops focus from
                // whichever row is being edited; open events are ignored.
                KeyboardVisibilityEvent.setEventListener(
                        (Activity) context, isOpen -> {
                            if (!isOpen) {
                                try {
                                    if (keyboardVisibilityEventListener != null) {
                                        keyboardVisibilityEventListener.onVisibilityChanged(isOpen);
                                    }
                                    if (checklistAdapter != null) {
                                        checklistAdapter.removeAllFocus();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            }
                        });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setPlaceHolderText(String placeHolderText) {
        this.placeHolderText = placeHolderText;
    }

    /**
     * Begins a drag of the given row; the row's drag handle calls this on touch down.
     */
    public void startDragging(RecyclerView.ViewHolder viewHolder) {
        touchHelper.startDrag(viewHolder);
    }

    public void setOnDataChangeListener(OnDataChangeListener onDataChangeListener) {
        this.onDataChangeListener = onDataChangeListener;
    }


    public void setKeyboardVisibilityEventListener(KeyboardVisibilityEventListener keyboardVisibilityEventListener) {
        this.keyboardVisibilityEventListener = keyboardVisibilityEventListener;
    }

    /**
     * Removes the item animator and turns off nested scrolling. The drag callback is built around
     * the adapter and the helper is attached to the list, which startDragging relies on.
     */
    private void setAdapter() {
        checklistAdapter = new ChecklistAdapter();

        rv_check_list.setLayoutManager(new LinearLayoutManager(context));
        rv_check_list.setNestedScrollingEnabled(false);
        rv_check_list.setItemAnimator(null);
        rv_check_list.setAdapter(checklistAdapter);
        ItemMoveCallback callback = new ItemMoveCallback(checklistAdapter);
        touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(rv_check_list);
    }

    public void initList() {
        CheckList checkList = new CheckList();
        // The new blank row carries item id "0" and is where the user types the next entry.
        checkList.setItem_id("0");
        if (!checkListArrayList.isEmpty()) {
            CheckList checkList1 = checkListArrayList.get(checkListArrayList.size() - 1);
            // If the list already ends in a row whose status, id and task
            // BaseActivity.checkIdIsEmpty all report empty, that row is removed before the new one
            // is added.
            if (BaseActivity.checkIdIsEmpty(checkList1.getStatus()) && BaseActivity.checkIdIsEmpty(checkList1.getItem_id()) && BaseActivity.checkIdIsEmpty(checkList1.getTask())) {
                try {
                    checkListArrayList.remove(checkListArrayList.size() - 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        checkListArrayList.add(checkList);

        // The refresh is posted, so the adapter adopts the list and rebinds in a later message,
        // not during this call.
        rv_check_list.post(() -> checklistAdapter.doRefresh(checkListArrayList));
    }

    public ArrayList<CheckList> getCheckListArrayList() {
        // Returns the adapter's live list after removing blank rows from it, not a copy; it needs
        // the adapter that onFinishInflate sets up.
        return checklistAdapter.getCheckListFromArrayList();
    }

    public void setCheckListArrayList(ArrayList<CheckList> checkListArrayList) {
        // Keeps the caller's list object as is, then initList appends a blank row, so the caller
        // sees that extra row in its own list.
        this.checkListArrayList = checkListArrayList;
        initList();
    }


    /**
     * Clears focus only in the row at focusPosition, and only if that row is currently laid out.
     * It does not call the superclass, so this method leaves focus elsewhere in the view alone.
     */
    @Override
    public void clearFocus() {

        try {
            ChecklistAdapter.ViewHolder viewHolder = (ChecklistAdapter.ViewHolder) rv_check_list.findViewHolderForAdapterPosition(focusPosition);
            if (viewHolder != null) {
                viewHolder.et_task.post(viewHolder.et_task::clearFocus);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Posts a clearFocus to each row that is currently laid out; findViewHolderForAdapterPosition
     * gives null for rows off screen, and those are skipped.
     */
    public void clearFocusAll() {

        try {
            for (int i = 0; i < checklistAdapter.getItemCount(); i++) {
                ChecklistAdapter.ViewHolder viewHolder = (ChecklistAdapter.ViewHolder) rv_check_list.findViewHolderForAdapterPosition(i);
                if (viewHolder != null) {
                    viewHolder.et_task.post(viewHolder.et_task::clearFocus);

                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * An inner adapter, not a static one: it reads and writes the outer view's focusPosition,
     * isChanges, context and placeholder text. It keeps its rows in checkListFromArrayList, which
     * is null until the first doRefresh.
     */
    public class ChecklistAdapter extends BaseRvMoveAdapter<ChecklistAdapter.ViewHolder> implements ItemMoveCallback.ItemTouchHelperContract {
        ArrayList<CheckList> checkListFromArrayList;


        /**
         * Trims each task in place, adopts the given list object as the rows, clears focusPosition
         * and rebinds everything.
         */
        public void doRefresh(ArrayList<CheckList> checkListArrayList) {
            for (int i = 0; i < checkListArrayList.size(); i++) {
                CheckList checkListAdapterModel = checkListArrayList.get(i);
                if (checkListAdapterModel.getTask() != null) {
                    checkListAdapterModel.setTask(checkListAdapterModel.getTask().trim());
                }
            }
            this.checkListFromArrayList = checkListArrayList;
            focusPosition = -1;
            notifyDataSetChanged();
        }


        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_checklist_row, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            holder.setDataToItem(checkListFromArrayList.get(position));
        }

        @Override
        public int getItemCount() {
            // Asking for the count while the view's list is empty appends a blank row through
            // initList. The count returned still comes from the adapter's current list, or is 0
            // while no list has been adopted; the new row shows after the posted refresh.
            if (checkListArrayList.size() == 0) {
                initList();
            }
            return checkListFromArrayList == null ? 0 : checkListFromArrayList.size();
        }

        @Override
        protected boolean isItemSwipeEnabled() {
            return false;
        }

        /**
         * Moves the row by swapping neighbours one step at a time, which shifts the rows in
         * between. For example, a move from 1 to 4 swaps 1-2, 2-3 and 3-4, so the dragged row
         * lands at 4 and the old rows 2 to 4 move up to 1 to 3. The list changes before
         * notifyItemMoved so that rebinding sees the new order.
         */
        @Override
        public void onRowMoved(int fromPosition, int toPosition) {

            try {
                if (fromPosition < toPosition) {
                    for (int i = fromPosition; i < toPosition; i++) {
                        Collections.swap(checkListFromArrayList, i, i + 1);
                    }
                } else {
                    for (int i = fromPosition; i > toPosition; i--) {
                        Collections.swap(checkListFromArrayList, i, i - 1);
                    }
                }
                isChanges = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                notifyItemMoved(fromPosition, toPosition);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The to-do screen host is flagged as changed too; other hosts only get isChanges.
            if (context instanceof EditToDosActivity) {
                ((EditToDosActivity) context).isChangeChecklist = true;
            }
        }

        /**
         * Forwards to the outside OnDataChangeListener's onDragDropItem, if one is set.
         */
        @Override
        protected void onDropItem() {
            if (onDataChangeListener != null) {
                onDataChangeListener.onDragDropItem();
            }
        }

        /**
         * Walks a copy so rows can be removed from the live list during the loop. Each row whose
         * status, id and task are all reported empty is removed by equals, and the live list,
         * which the outer view shares, is returned; no notify call is made here.
         */
        ArrayList<CheckList> getCheckListFromArrayList() {
            ArrayList<CheckList> tempCheckListArray = new ArrayList<>(checkListFromArrayList);
            for (int i = 0; i < tempCheckListArray.size(); i++) {
                CheckList checkList = tempCheckListArray.get(i);
                if (BaseActivity.checkIdIsEmpty(checkList.getStatus()) && BaseActivity.checkIdIsEmpty(checkList.getItem_id()) && BaseActivity.checkIdIsEmpty(checkList.getTask())) {
                    try {
                        checkListFromArrayList.remove(checkList);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return checkListFromArrayList;
        }


        /**
         * Appends a blank row with item id "0" to the adapter's list. It looks for a trailing
         * blank row in the outer list; after doRefresh both names point to one list, so the
         * removal and the append act on the same rows.
         */
        public void addItem() {

            if (!checkListArrayList.isEmpty()) {
                CheckList checkList1 = checkListArrayList.get(checkListArrayList.size() - 1);
                if (BaseActivity.checkIdIsEmpty(checkList1.getStatus()) && BaseActivity.checkIdIsEmpty(checkList1.getItem_id()) && BaseActivity.checkIdIsEmpty(checkList1.getTask())) {
                    try {
                        checkListArrayList.remove(checkListArrayList.size() - 1);
                        // Posted like the insert below and ahead of it, so the adapter is told of
                        // the removal before the new row.
                        int removedPosition = checkListArrayList.size();
                        rv_check_list.post(() -> notifyItemRemoved(removedPosition));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            CheckList checkList = new CheckList();
            checkList.setItem_id("0");
            checkListFromArrayList.add(checkList);
            // The insert is announced in a posted message and skipped if the list is in the middle
            // of a layout at that moment.
            rv_check_list.post(() -> {
                if (!rv_check_list.isComputingLayout()) {
                    notifyItemInserted(checkListFromArrayList.size() - 1);
                }
            });
        }

        /**
         * Gives null instead of throwing when the position is outside the list, such as the -1 of
         * an unbound holder.
         */
        public CheckList getItem(int position) {
            try {
                return checkListFromArrayList.get(position);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }


        /**
         * Returns the first laid-out row whose task field has focus, or null if none does or a
         * lookup throws.
         */
        ViewHolder getCurrentFocusViewHolder() {
            try {
                for (int i = 0; i < checklistAdapter.getItemCount(); i++) {
                    ViewHolder viewHolder = (ViewHolder) rv_check_list.findViewHolderForAdapterPosition(i);
                    if (viewHolder != null) {
                        if (viewHolder.et_task.hasFocus()) {
                            return viewHolder;
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }


        /**
         * Looks up the focused row twice and posts clearFocus on its field; nothing happens if no
         * laid-out row has focus.
         */
        void removeAllFocus() {
            if (getCurrentFocusViewHolder() != null) {
                ViewHolder viewHolder = getCurrentFocusViewHolder();
                viewHolder.et_task.post(new Runnable() {
                    @Override
                    public void run() {
                        viewHolder.et_task.clearFocus();
                    }
                });

            }
        }

        /**
         * Adds a blank row only if no laid-out row has an empty task field. Rows off screen are
         * not checked, so an empty row scrolled out of view does not count.
         */
        private void checkLastEmptyItem() {
            try {
                boolean isAdd = false;
                for (int i = 0; i < getItemCount(); i++) {
                    ViewHolder viewHolder = (ViewHolder) rv_check_list.findViewHolderForAdapterPosition(i);
                    if (viewHolder != null) {
                        if (viewHolder.et_task.length() == 0) {
                            isAdd = true;
                        }
                    }

                }
                if (!isAdd) {
                    addItem();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * Stops any fling, then posts a full refresh. In a further posted message it puts the
         * cursor at the end of the row at focusPosition; if that row is not laid out by then, it
         * posts another refresh instead and places no focus.
         */
        private void notifyData() {
            try {
                rv_check_list.stopScroll();

            } catch (Exception e) {
                e.printStackTrace();
            }
            try {


                rv_check_list.post(() -> {
                    notifyDataSetChanged();
                    rv_check_list.post(() -> {
                        ViewHolder viewHolder = (ViewHolder) rv_check_list.findViewHolderForAdapterPosition(focusPosition);
                        if (viewHolder != null) {
                            viewHolder.et_task.post(() -> {
                                try {
                                    // Focus is skipped if the list is in the middle of a layout
                                    // pass when this runs.
                                    if (!rv_check_list.isComputingLayout()) {
                                        viewHolder.et_task.requestFocus();
                                        viewHolder.et_task.setSelection(viewHolder.et_task.length());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            });
                        } else {
                            rv_check_list.post(this::notifyDataSetChanged);
                        }

                    });

                });
            } catch (Exception e) {
                // If posting fails, each laid-out row drops focus and full refreshes are posted
                // instead.
                e.printStackTrace();
                try {
                    for (int i = 0; i < getItemCount(); i++) {
                        ViewHolder viewHolder = (ViewHolder) rv_check_list.findViewHolderForAdapterPosition(i);
                        if (viewHolder != null) {
                            viewHolder.et_task.post(viewHolder.et_task::clearFocus);
                        } else {
                            rv_check_list.post(this::notifyDataSetChanged);
                        }

                    }
                    rv_check_list.post(this::notifyDataSetChanged);
                } catch (Exception e1) {
                    e1.printStackTrace();
                }
            }

        }

        /**
         * Holds the views of one row. A holder is rebound to different rows as the list scrolls,
         * so setDataToItem resets each listener and the handle's visibility on every bind.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.checkbox)
            CheckBox checkbox;
            @BindView(R.id.et_task)
            LanguageEditText et_task;
            @BindView(R.id.iv_drag)
            AppCompatImageView iv_drag;
            TextWatcher textWatcher;

            ViewHolder(View view) {
                super(view);
                ButterKnife.bind(this, view);
            }

            public void setDataToItem(CheckList checkList) {
                et_task.setHintValue(placeHolderText);
                // A status of "1", in any letter case, checks the box; any other value leaves it
                // unchecked.
                checkbox.setChecked(checkList.getStatus().equalsIgnoreCase("1"));
                if (context instanceof EditToDosActivity) {
                    LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) checkbox.getLayoutParams();
                    layoutParams.gravity = Gravity.CENTER;
                    checkbox.setLayoutParams(layoutParams);
                }

                // Touch down on the handle starts a drag of this row, and every touch on it is
                // consumed.
                iv_drag.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                            startDragging(ViewHolder.this);
                        }
                        return true;
                    }
                });
                // A click marks the checklist changed and hides the soft keyboard when the host is
                // one of the four edit screens; the checked-change listener below writes the
                // stored status.
                checkbox.setOnClickListener(v -> {
                    isChanges = true;
                    if (context instanceof EditToDosActivity) {
                        ((EditToDosActivity) context).isChangeChecklist = true;
                        BaseActivity.hideSoftKeyboardRunnable((EditToDosActivity) context);
                    }
                    if (context instanceof EditInspectionActivity) {
                        BaseActivity.hideSoftKeyboardRunnable((EditInspectionActivity) context);
                    }
                    if (context instanceof AddPunchListItem) {
                        BaseActivity.hideSoftKeyboardRunnable((AddPunchListItem) context);
                    }
                    if (context instanceof EditEstimateActivity) {
                        BaseActivity.hideSoftKeyboardRunnable((EditEstimateActivity) context);
                    }

                });
                checkbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        try {
                            // Writes "1" or "0" to the row at this holder's current position; an
                            // unbound holder's -1 makes get throw, and the exception is caught.
                            checkListFromArrayList.get(ViewHolder.this.getBindingAdapterPosition()).setStatus(isChecked ? "1" : "0");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });

                // The watcher of this holder's previous row must not see the new row's text.
                if (textWatcher != null) {
                    et_task.removeTextChangedListener(textWatcher);
                }
                // setText runs while no watcher is attached, so binding a row neither marks
                // changes nor appends rows.
                et_task.setText(checkList.getTask());
                et_task.addTextChangedListener(textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    // Each edit stores the trimmed text in the row. Non-blank text in the last row
                    // appends a new blank row; in any other row, checkLastEmptyItem adds one only
                    // if no laid-out row is empty. For example, typing "a" in the only row adds
                    // row 1, and the next key in row 0 finds row 1 empty, once it is laid out, and
                    // adds nothing.
                    @Override
                    public void afterTextChanged(Editable editable) {
                        if (context instanceof EditToDosActivity) {
                            ((EditToDosActivity) context).isChangeChecklist = true;
                        }

                        try {
                            isChanges = true;
                            CheckList checkListModel = checkListFromArrayList.get(ViewHolder.this.getBindingAdapterPosition());
                            checkListModel.setTask(Objects.requireNonNull(et_task.getText()).toString().trim());
                            if (!Objects.requireNonNull(et_task.getText()).toString().trim().isEmpty()) {
                                if (ViewHolder.this.getBindingAdapterPosition() == checkListFromArrayList.size() - 1) {
                                    addItem();

                                } else {
                                    checkLastEmptyItem();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();

                        }


                        // The handle appears once the field is not empty, but it is hidden again
                        // only on a later bind.
                        if (!BaseActivity.checkIsEmpty(et_task)) {
                            iv_drag.setVisibility(View.VISIBLE);
                        }
                    }
                });
                // On Delete key down in a blank field: in the last row, with rows above it, focus
                // moves to the row above and the blank row stays; in any other row the row is
                // removed and focus goes to the row above it, or to row 0. For example, deleting
                // blank row 2 of 5 focuses row 1. The event is consumed in those cases; otherwise
                // the field handles it.
                et_task.setOnKeyListener(new View.OnKeyListener() {
                    @Override
                    public boolean onKey(View v, int keyCode, KeyEvent event) {
                        if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                            if (Objects.requireNonNull(et_task.getText()).toString().trim().isEmpty()) {
                                if (ViewHolder.this.getBindingAdapterPosition() == checkListFromArrayList.size() - 1) {
                                    if (checkListFromArrayList.size() > 1) {
                                        focusPosition = checkListFromArrayList.size() - 2;
                                        notifyData();
                                        return true;

                                    }
                                } else {


                                    CheckList checkListModel = getItem(ViewHolder.this.getBindingAdapterPosition());
                                    if (checkListModel != null) {

                                        if (checkListFromArrayList.size() > 0) {
                                            checkListFromArrayList.remove(ViewHolder.this.getBindingAdapterPosition());
                                        }
                                        // No change has been announced yet, so the holder still
                                        // reports its old position here and focus goes to the row
                                        // above the removed one.
                                        focusPosition = ViewHolder.this.getBindingAdapterPosition() - 1;
                                        if (focusPosition < 0) {
                                            focusPosition = 0;
                                        }
                                        notifyData();
                                        return true;

                                    }
                                }
                            }
                        }
                        return false;
                    }
                });
                // While the field has focus, the parent list is kept from taking its touches, so
                // the field can scroll its own text; a scroll action releases the parent again and
                // is consumed.
                et_task.setOnTouchListener((v, event) -> {
                    if (et_task.hasFocus()) {
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_SCROLL) {
                            v.getParent().requestDisallowInterceptTouchEvent(false);
                            return true;
                        }
                    }
                    return false;
                });
                // Set on every bind because holders are reused: a row with an empty field hides
                // its drag handle.
                if (BaseActivity.checkIsEmpty(et_task)) {
                    iv_drag.setVisibility(View.GONE);
                } else {
                    iv_drag.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Lets the host react through onDragDropItem, which the adapter's onDropItem calls.
     */
    public interface OnDataChangeListener {
        void onDragDropItem();
    }
}
