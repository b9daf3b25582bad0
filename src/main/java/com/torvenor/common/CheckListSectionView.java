/*
 * An editable checklist widget: a LinearLayout that inflates a RecyclerView whose rows each hold a
 * checkbox, a text field and a drag handle, backed by a list of CheckList items.
 * setCheckListArrayList hands in a list, and initList appends a blank row and posts doRefresh,
 * after which the view and the adapter share that same list object. Typing into the last row
 * appends another blank row, the delete key on an empty row removes it or moves focus up a row,
 * and dragging the handle reorders rows. The adapter reads and writes the outer fields isChanges
 * and focusPosition, and getCheckListArrayList strips blank rows before returning the list.
 */
package com.torvenor.common;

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
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.inspection.EditInspectionActivity;
import com.torvenor.model.CheckList;
import com.torvenor.todos.EditToDosActivity;

import java.util.ArrayList;
import java.util.Collections;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEventListener;

public class CheckListSectionView extends LinearLayout {
    Context context;
    @BindView(R.id.rv_check_list)
    RecyclerView rv_check_list;
    ChecklistAdapter checklistAdapter;
    /**
     * Holds the caller's list by reference once setCheckListArrayList runs; doRefresh then gives
     * the adapter the same object, so edits made through either one are seen by both.
     */
    ArrayList<CheckList> checkListArrayList = new ArrayList<>();
    KeyboardVisibilityEventListener keyboardVisibilityEventListener;
    ItemTouchHelper touchHelper;
    OnDataChangeListener onDataChangeListener;
    /**
     * Hint shown in every row's text field; a new value reaches only rows bound after the change.
     */
    String placeHolderText = "Add To-Do Checklist";
    /**
     * Set to true by a checkbox click, any text edit or a row move, and never reset in this class;
     * callers read it through isChanges().
     */
    boolean isChanges = false;
    /**
     * Adapter position of the row that should take focus after a delete-key rebuild; -1 means
     * none, and doRefresh resets it to -1.
     */
    int focusPosition = -1;

    public boolean isChanges() {
        return isChanges;
    }

    public CheckListSectionView(Context context) {
        super(context);
        this.context = context;
        initViews();
    }


    public CheckListSectionView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initViews();
    }

    private void initViews() {
        // Inflates the layout into this view itself, so ButterKnife.bind finds the RecyclerView
        // with this view as its root.
        inflate(context, R.layout.edit_check_list_view, this);
        ButterKnife.bind(this);

    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The adapter and touchHelper are created only here, once the framework reports inflation
        // finished; startDragging, initList and the getters dereference them and depend on this
        // having run.
        setAdapter();
        try {
            // The keyboard listener needs an Activity, so a view created with any other Context
            // gets no keyboard-close handling.
            if (context instanceof Activity) {
                KeyboardVisibilityEvent.setEventListener((Activity) context, isOpen -> {
                    // Only a closing keyboard is acted on: the external listener is told first,
                    // then whichever row holds focus has it cleared.
                    if (!isOpen) {
                        try {
                            if (keyboardVisibilityEventListener != null) {
                                keyboardVisibilityEventListener.onVisibilityChanged(isOpen);
                            }
                            if (checklistAdapter != null)
                                checklistAdapter.removeAllFocus();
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

    public void startDragging(RecyclerView.ViewHolder viewHolder) {
        // Called from a row's drag-handle touch; touchHelper comes from setAdapter, so this works
        // only after onFinishInflate.
        touchHelper.startDrag(viewHolder);
    }

    public void setOnDataChangeListener(OnDataChangeListener onDataChangeListener) {
        this.onDataChangeListener = onDataChangeListener;
    }

    public void setKeyboardVisibilityEventListener(KeyboardVisibilityEventListener keyboardVisibilityEventListener) {
        this.keyboardVisibilityEventListener = keyboardVisibilityEventListener;
    }

    private void setAdapter() {
        checklistAdapter = new ChecklistAdapter();
        rv_check_list.setLayoutManager(new LinearLayoutManager(context));
        rv_check_list.setNestedScrollingEnabled(false);
        // With no item animator, insertions, moves and full refreshes redraw the rows at once.
        rv_check_list.setItemAnimator(null);
        rv_check_list.setAdapter(checklistAdapter);
        // The callback receives the adapter as its ItemTouchHelperContract, whose onRowMoved
        // reorders the backing list.
        ItemMoveCallback callback = new ItemMoveCallback(checklistAdapter);
        touchHelper = new ItemTouchHelper(callback);
        touchHelper.attachToRecyclerView(rv_check_list);
    }


    public void initList() {
        // item_id "0" matches what addItem gives new rows.
        CheckList checkList = new CheckList();
        checkList.setItem_id("0");
        if (!checkListArrayList.isEmpty()) {
            CheckList listAtLast = checkListArrayList.get(checkListArrayList.size() - 1);
            // A last row whose status, item_id and task are all empty is dropped before the new
            // blank row is added. Example: [A, blank] becomes [A, new], while [A] becomes [A, new]
            // with nothing removed.
            if (BaseActivity.checkIdIsEmpty(listAtLast.getStatus()) &&
                    BaseActivity.checkIdIsEmpty(listAtLast.getItem_id()) &&
                    BaseActivity.checkIdIsEmpty(listAtLast.getTask())) {
                try {
                    checkListArrayList.remove(checkListArrayList.size() - 1);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
        checkListArrayList.add(checkList);

        // The refresh is posted, so the adapter sees the list only on a later UI-thread pass;
        // until then its own list may still be null.
        rv_check_list.post(() -> checklistAdapter.doRefresh(checkListArrayList));
    }

    public ArrayList<CheckList> getCheckListArrayList() {
        // Returns the adapter's live list after blank rows are removed from it in place, not a
        // copy.
        return checklistAdapter.getCheckListFromArrayList();
    }

    public void setCheckListArrayList(ArrayList<CheckList> checkListArrayList) {
        // Stores the caller's list by reference; initList then edits that same list.
        this.checkListArrayList = checkListArrayList;
        initList();
    }

    @Override
    public void clearFocus() {
        try {
            // Overrides the framework clearFocus without calling it, and clears only the row at
            // focusPosition, and only if that row has a bound holder.
            ChecklistAdapter.ViewHolder viewHolder = (ChecklistAdapter.ViewHolder) rv_check_list.findViewHolderForAdapterPosition(focusPosition);
            if (viewHolder != null) {
                viewHolder.et_task.post(() -> viewHolder.et_task.clearFocus());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void clearFocusAll() {
        try {
            // findViewHolderForAdapterPosition gives null for rows without a bound holder, so only
            // rows currently laid out are cleared.
            for (int i = 0; i < checklistAdapter.getItemCount(); i++) {
                ChecklistAdapter.ViewHolder viewHolder = (ChecklistAdapter.ViewHolder) rv_check_list.findViewHolderForAdapterPosition(i);
                if (viewHolder != null) {
                    viewHolder.et_task.post(() -> viewHolder.et_task.clearFocus());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Adapter over checkListFromArrayList; the row order in that list is the row order on screen.
     */
    public class ChecklistAdapter extends BaseRvMoveAdapter<ChecklistAdapter.ViewHolder> implements ItemMoveCallback.ItemTouchHelperContract {

        ArrayList<CheckList> checkListFromArrayList;

        public void doRefresh(ArrayList<CheckList> checkListFromArrayList) {
            // Tasks are trimmed in place, so the caller's CheckList objects change too.
            for (int i = 0; i < checkListFromArrayList.size(); i++) {
                CheckList item = checkListFromArrayList.get(i);
                if (item.getTask() != null) {
                    item.setTask(item.getTask().trim());
                }
            }
            this.checkListFromArrayList = checkListFromArrayList;
            // Any pending delete-key focus target is dropped, because its position may not match
            // the new list.
            focusPosition = -1;
            notifyDataSetChanged();
        }


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_checklist_row, parent, false);
            return new ViewHolder(v);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            holder.setDataToItem(checkListFromArrayList.get(position));
        }

        @Override
        public int getItemCount() {
            // always keep at least one blank row to type into
            if (checkListArrayList.size() == 0) {
                // initList adds to the outer list at once, which is already the adapter's list if
                // doRefresh has run before, and it also posts a further refresh.
                initList();
            }
            // Counts the adapter's list, not the outer one; before the first posted doRefresh that
            // list is null and the count is 0.
            return checkListFromArrayList == null ? 0 : checkListFromArrayList.size();
        }

        @Override
        public void onRowMoved(int fromPosition, int toPosition) {
            try {
                // Moves the item one step at a time with adjacent swaps, keeping the order of the
                // rest. Example: moving [A, B, C] from 0 to 2 swaps (0,1) and then (1,2), giving
                // [B, C, A].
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
                // Reports only this move to the RecyclerView instead of rebinding every row.
                notifyItemMoved(fromPosition, toPosition);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (context instanceof EditToDosActivity) {
                ((EditToDosActivity) context).isChangeChecklist = true;
            }

        }

        @Override
        protected boolean isItemSwipeEnabled() {
            // Reports swipe as off to the base move adapter; rows here can be dragged but not
            // swiped.
            return false;
        }

        @Override
        protected void onDropItem() {
            if (onDataChangeListener != null)
                onDataChangeListener.onDragDropItem();
        }


        ArrayList<CheckList> getCheckListFromArrayList() {
            // Iterates over a copy so that removals from the live list do not disturb the loop.
            ArrayList<CheckList> checkListArrayList = new ArrayList<>(checkListFromArrayList);

            int removedCount = 0;
            int index = 0;
            while (index < checkListArrayList.size()) {
                CheckList list = checkListArrayList.get(index);
                if (BaseActivity.checkIdIsEmpty(list.getStatus()) && BaseActivity.checkIdIsEmpty(list.getItem_id()) && BaseActivity.checkIdIsEmpty(list.getTask())) {
                    try {
                        // positions in the live list shift left after every removal
                        checkListFromArrayList.remove(index - removedCount);
                        // Example: with live [A, blank, blank, B], copy index 1 removes live index
                        // 1 (count becomes 1), copy index 2 removes live index 2 - 1 = 1, and B
                        // stays, giving [A, B].
                        removedCount++;
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                index++;
            }
            // Returns the live list, so the rows on screen and the caller's result are the same
            // object.
            return checkListFromArrayList;
        }


        public void addItem() {
            CheckList checkList = new CheckList();
            checkList.setItem_id("0");
            checkListFromArrayList.add(checkList);
            // The insert notice is posted so that it runs after the current text-change callback,
            // and it is skipped if a layout is being computed at that moment.
            rv_check_list.post(() -> {
                if (!rv_check_list.isComputingLayout()) {
                    notifyItemInserted(checkListFromArrayList.size() - 1);
                }

            });
        }

        public CheckList getItem(int index) {
            // Returns null instead of throwing when the index is outside the list.
            try {
                return checkListFromArrayList.get(index);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        ViewHolder getCurrentFocusViewHolder() {
            try {
                // Scans every position, but only rows with a bound holder can match; the first one
                // whose field has focus is returned.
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


        private void notifyData() {
            try {
                // Stops any ongoing scroll before the rebind is queued.
                rv_check_list.stopScroll();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Two posted steps: first a full rebind, then on a later pass a lookup of the row
                // at focusPosition, which gets focus with the cursor placed after its last
                // character.
                rv_check_list.post(() -> {
                    notifyDataSetChanged();
                    rv_check_list.post(() -> {
                        ViewHolder viewHolder = (ViewHolder) rv_check_list.findViewHolderForAdapterPosition(focusPosition);
                        if (viewHolder != null) {
                            viewHolder.et_task.post(() -> {
                                try {
                                    if (!rv_check_list.isComputingLayout()) {
                                        viewHolder.et_task.requestFocus();
                                        viewHolder.et_task.setSelection(viewHolder.et_task.length());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                            });
                        } else {
                            // If the target row has no bound holder, another full refresh is
                            // posted, but the focus request is not retried.
                            rv_check_list.post(this::notifyDataSetChanged);
                        }
                    });
                });
            } catch (Exception e) {
                e.printStackTrace();
                // Fallback if posting throws: clear focus from every bound row and queue full
                // refreshes.
                try {
                    for (int i = 0; i < getItemCount(); i++) {
                        ViewHolder viewHolder = (ViewHolder) rv_check_list.findViewHolderForAdapterPosition(i);
                        if (viewHolder != null)
                            viewHolder.et_task.post(() -> viewHolder.et_task.clearFocus());
                        else {
                            rv_check_list.post(this::notifyDataSetChanged);
                        }
                    }
                    rv_check_list.post(this::notifyDataSetChanged);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }

        }

        /**
         * Holds one row's views; a recycled holder is rebound through setDataToItem, which
         * replaces its listeners each time.
         */
        class ViewHolder extends RecyclerView.ViewHolder {
            @BindView(R.id.checkbox)
            CheckBox checkbox;
            @BindView(R.id.et_task)
            CustomEditText et_task;
            @BindView(R.id.iv_drag)
            AppCompatImageView iv_drag;
            TextWatcher textWatcher;

            ViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);
            }


            /**
             * Binds one CheckList to the row and wires the row's listeners; each listener looks up
             * its item by getAdapterPosition when it fires, not through the list passed in.
             */
            public void setDataToItem(CheckList list) {
                et_task.setHint(placeHolderText);
                // Status "1", compared ignoring case, means checked; the checked-change listener
                // below writes back "1" or "0".
                checkbox.setChecked(list.getStatus().equalsIgnoreCase("1"));
                if (context instanceof EditToDosActivity) {
                    LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) checkbox.getLayoutParams();
                    p.gravity = Gravity.CENTER;
                    checkbox.setLayoutParams(p);
                }

                iv_drag.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        // A drag starts on the first touch of the handle, with no long press, and
                        // returning true consumes all touches on the handle.
                        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                            startDragging(ViewHolder.this);
                        }
                        return true;
                    }
                });


                // A click flags a change and hides the keyboard in the two edit screens; the
                // status itself is written by the checked-change listener.
                checkbox.setOnClickListener(v -> {
                    isChanges = true;
                    if (context instanceof EditToDosActivity) {
                        ((EditToDosActivity) context).isChangeChecklist = true;
                        BaseActivity.hideSoftKeyboardRunnable((EditToDosActivity) context);
                    }
                    if (context instanceof EditInspectionActivity) {
                        BaseActivity.hideSoftKeyboardRunnable((EditInspectionActivity) context);
                    }
                });

                checkbox.setOnCheckedChangeListener((buttonView, isChecked) -> {
                    try {
                        checkListFromArrayList.get(getAdapterPosition()).setStatus(isChecked ? "1" : "0");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                // The previous binding's watcher is removed before setText, so filling the field
                // for this binding neither flags a change nor appends a row.
                if (textWatcher != null) {
                    et_task.removeTextChangedListener(textWatcher);
                }
                et_task.setText(list.getTask());

                et_task.addTextChangedListener(textWatcher = new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {

                    }

                    @Override
                    public void afterTextChanged(Editable s) {
                        if (context instanceof EditToDosActivity) {
                            ((EditToDosActivity) context).isChangeChecklist = true;
                        }
                        try {
                            isChanges = true;
                            CheckList checkList = checkListFromArrayList.get(getAdapterPosition());
                            checkList.setTask(et_task.getText().toString().trim());
                            // Only non-empty text in the last row appends a blank row. Example:
                            // with rows [A, blank], typing "x" into row 1 appends a third row.
                            if (!et_task.getText().toString().trim().isEmpty()) {
                                if (getAdapterPosition() == checkListFromArrayList.size() - 1) {
                                    addItem();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }
                });
                et_task.setOnKeyListener((v, keyCode, event) -> {
                    // Delete on an empty field: in the last row, focus moves up and the row stays,
                    // as long as it is not the only row; in any other row, the row is removed and
                    // focus goes to the row before it, or to row 0. Example: with size 4, delete
                    // in empty row 2 removes it and focuses row 1, while delete in the last row
                    // focuses row 2.
                    if (keyCode == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN) {
                        if (et_task.getText().toString().trim().isEmpty()) {
                            if (getAdapterPosition() == checkListFromArrayList.size() - 1) {
                                // last item: if list size is greater than 1, focus on second last item
                                if (checkListFromArrayList.size() > 1) {
                                    focusPosition = checkListFromArrayList.size() - 2;
                                    notifyData();
                                    return true;
                                }
                            } else {
                                CheckList checkList = getItem(getAdapterPosition());
                                if (checkList != null) {
                                    if (checkListFromArrayList.size() > 0)
                                        checkListFromArrayList.remove(getAdapterPosition());
                                    // getAdapterPosition still gives the removed row's old
                                    // position because the adapter has not been notified yet, so
                                    // this is the row just above it.
                                    focusPosition = getAdapterPosition() - 1;
                                    if (focusPosition < 0) focusPosition = 0;
                                    notifyData();
                                    return true;
                                }
                            }
                        }
                    }
                    // Returning false leaves every other key, and delete in a lone empty row, to
                    // the field's default handling.
                    return false;
                });
                et_task.setOnTouchListener((view, event) -> {
                    if (et_task.hasFocus()) {
                        // While the field has focus, its parents are asked not to intercept its
                        // touches; a scroll action hands touches back to them and is consumed.
                        view.getParent().requestDisallowInterceptTouchEvent(true);
                        if ((event.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_SCROLL) {
                            view.getParent().requestDisallowInterceptTouchEvent(false);
                            return true;
                        }
                    }
                    return false;
                });
            }


        }


    }

    /**
     * Implemented by the host to hear when a drag-and-drop reorder ends.
     */
    public interface OnDataChangeListener {
        void onDragDropItem();
    }


}
