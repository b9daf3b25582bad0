/*
 * Shows the materials delivered on a daily log as RecyclerView cards, filled from
 * DailylogDeliveredItem objects and watched for edits. The adapter keeps one list: doRefresh
 * replaces it, addItem, removeItem and updateItemList change it in place, and
 * getMatirialSortedDileverdArray shares it with the caller. Each ViewHolder binds its views with
 * ButterKnife and adds input filters and text watchers once, when it is created. On every bind it
 * stores each field's original value as the view's tag before setting the text. A watcher sets
 * EditDailyLogActivity.saveChanges when a field's text differs from its tag, ignoring case. Date
 * and delete taps go to OnDailyLogSiteClickListener with the adapter position.
 */
package com.torvenor.ui.adapter;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.base.TimerBaseActivity;
import com.torvenor.utility.common.EditTextInputFilters;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.ui.views.custom_widget.LinearMultiLineEditTextView;
import com.torvenor.model.DailylogDeliveredItem;
import com.torvenor.ui.activity.daily_logs.EditDailyLogActivity;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

public class DailyLogMtrRvAdepter extends RecyclerView.Adapter<DailyLogMtrRvAdepter.ViewHolder> {

    /**
     * May be null; every callback site checks for null before calling it.
     */
    private final OnDailyLogSiteClickListener onDailyLogSiteClickListener;
    /**
     * Starts empty so the add methods work before any doRefresh; doRefresh then replaces it by
     * reference.
     */
    private ArrayList<DailylogDeliveredItem> matirialSortedDileverdArray = new ArrayList<>();
    /**
     * Host screen: it supplies languageHelper for the price label and isDatabaseItemAccess for the
     * checkbox, and it receives the saveChanges flag.
     */
    EditDailyLogActivity mContext;

    public  DailyLogMtrRvAdepter(EditDailyLogActivity activity,
                                   OnDailyLogSiteClickListener onDailyLogSiteClickListener) {
        this.mContext = activity;
        this.onDailyLogSiteClickListener = onDailyLogSiteClickListener;
    }

    /**
     * Takes the caller's list itself, not a copy, and redraws every row; getItemCount treats a
     * null list as zero rows.
     */
    public  void doRefresh(ArrayList<DailylogDeliveredItem> arrayList) {
        matirialSortedDileverdArray = arrayList;

        notifyDataSetChanged();
    }

    /**
     * Inserts at index i, which must lie between 0 and size, and animates only that slot. For
     * example, i = 0 on a 3-item list shifts the old rows to 1..3.
     */
    public  void addItem(DailylogDeliveredItem id, int i) {
        matirialSortedDileverdArray.add(i, id);
        notifyItemInserted(i);
    }

    /**
     * Appends the item and announces the new last index, size minus one: a 3-item list grows to 4
     * and index 3 is announced.
     */
    public void addItem(DailylogDeliveredItem id) {
        matirialSortedDileverdArray.add(id);
        notifyItemInserted(matirialSortedDileverdArray.size() - 1);
    }

    public void removeItem(int index) {
        // -1 means nothing to remove, the value getAdapterPosition returns when a holder has no
        // position, so such a delete request leaves the list untouched.
        if (index != -1) {
            matirialSortedDileverdArray.remove(index);
            notifyItemRemoved(index);
        }
    }


    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        // Inflated against the parent without attaching, so RecyclerView can add the view itself.
        View view = inflater.inflate(R.layout.dailylog_matirial_row, viewGroup, false);
        return new ViewHolder(view);
    }


    @Override
    public void onBindViewHolder(ViewHolder viewholder, int i) {
        viewholder.setDateToItem(matirialSortedDileverdArray.get(i));
    }

    @Override
    public int getItemCount() {
        return matirialSortedDileverdArray == null ? 0 : matirialSortedDileverdArray.size();
    }

    public void updateItemList(DailylogDeliveredItem dailylog_item, int editingposition) {
        // Replaces the entry without notifying the RecyclerView, so the row keeps its current
        // on-screen views until something else rebinds it.
        matirialSortedDileverdArray.set(editingposition, dailylog_item);
    }

    public ArrayList<DailylogDeliveredItem> getMatirialSortedDileverdArray() {
        // Returns the live list, so changes the caller makes affect this adapter directly.
        return matirialSortedDileverdArray;
    }

    /**
     * Positions come from getAdapterPosition at click time, so they reflect inserts and removals
     * made since the row was bound.
     */
    public interface OnDailyLogSiteClickListener {
        void onDailyLogSiteDeleteClick(int position);

        void onDailyLogDateClick(LinearEditTextView view, int adapterPosition, DailylogDeliveredItem item);
    }

    /**
     * An inner, non-static class so it can read mContext and the enclosing adapter's listener.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.deleteItem)
        AppCompatImageView deleteItem;

        @BindView(R.id.checkboxAddEquitment)
        public CustomLanguageCheckBox checkboxAddEquitment;

        @BindView(R.id.EditItemName)
        public LinearEditTextView EditItemName;

        @BindView(R.id.EditDeliveredBy)
        public LinearEditTextView EditDeliveredBy;

        @BindView(R.id.editTime)
        public LinearEditTextView editTime;

        @BindView(R.id.editQuantity)
        public LinearEditTextView editQuantity;

        @BindView(R.id.editBack)
        public LinearEditTextView editBack;

        @BindView(R.id.editQtyUsed)
        public LinearEditTextView editQtyUsed;

        @BindView(R.id.editUnitPrice)
        public LinearEditTextView editUnitPrice;
        @BindView(R.id.let_notes)
        public LinearMultiLineEditTextView let_notes;

        @BindView(R.id.card_used_material_item)
        CardView cardUsedMaterialItem;

        @BindView(R.id.editUnit)
        public CustomEditText editUnit;

        @BindView(R.id.mainlayout)
        LinearLayout mainlayout;

        @BindView(R.id.layoutQuntity)
        FrameLayout layoutQuntity;

        /**
         * Runs once per inflated row. Binding, the currency label, the quantity filters and the
         * watchers are set up here rather than in setDateToItem, so a recycled holder does not
         * collect duplicate watchers.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The label reads the translated "Unit Price" followed by the current currency sign in
            // parentheses, for example Unit Price ($).
            editUnitPrice.setConvertedLabelName(mContext.languageHelper.getStringFromString("Unit Price") + " (" + BaseActivity.currentCurrencySign + ")");
            // The three quantity fields share filter_6_2, added once here.
            editQuantity.addFilter(EditTextInputFilters.filter_6_2);
            editBack.addFilter(EditTextInputFilters.filter_6_2);
            editQtyUsed.addFilter(EditTextInputFilters.filter_6_2);
            let_notes.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    try {
                        // A null tag means the field has not been bound yet, so it is not counted
                        // as changed. The comparison ignores case, so changing only letter case
                        // (bolts to Bolts) does not set saveChanges, and a failed cast is only
                        // logged.
                        if (let_notes.getTag() != null) {
                            if (!((String) let_notes.getTag()).equalsIgnoreCase(let_notes.getText())) {
                                mContext.saveChanges = true;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Same tag comparison as the notes watcher, applied to the item name.
            EditItemName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

                }

                @Override
                public void afterTextChanged(Editable editable) {

                    try {
                        if (EditItemName.getTag() != null) {
                            if (!((String) EditItemName.getTag()).equalsIgnoreCase(EditItemName.getText())) {
                                mContext.saveChanges = true;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            // Same tag comparison, applied to the used quantity; the delivered-by, quantity and
            // back-ordered watchers below repeat it for their fields.
            editQtyUsed.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    try {
                        if (editQtyUsed.getTag() != null) {
                            if (!((String) editQtyUsed.getTag()).equalsIgnoreCase(editQtyUsed.getText())) {
                                mContext.saveChanges = true;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            EditDeliveredBy.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    try {
                        if (EditDeliveredBy.getTag() != null) {
                            if (!((String) EditDeliveredBy.getTag()).equalsIgnoreCase(EditDeliveredBy.getText())) {
                                mContext.saveChanges = true;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            editQuantity.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    try {
                        if (editQuantity.getTag() != null) {
                            if (!((String) editQuantity.getTag()).equalsIgnoreCase(editQuantity.getText())) {
                                mContext.saveChanges = true;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
            editBack.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    try {
                        if (editBack.getTag() != null) {
                            if (!((String) editBack.getTag()).equalsIgnoreCase(editBack.getText())) {
                                mContext.saveChanges = true;
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });

        }


        /**
         * Called on every bind, including for recycled holders, so each view's state and click
         * listeners are reset for the item now at this slot.
         */
        void setDateToItem(DailylogDeliveredItem dailylogDeliveredItem) {
            // The delivery time gets no tag and has no watcher, so editing it here never sets
            // saveChanges.
            editTime.setText(dailylogDeliveredItem.getDelivery_time());
            // The tag is set before the text because setText fires afterTextChanged; with the tag
            // already equal to the new text, no change is flagged.
            let_notes.setTag(dailylogDeliveredItem.getNotes());
            let_notes.setText(dailylogDeliveredItem.getNotes());

            EditDeliveredBy.setTag(dailylogDeliveredItem.getDelivered_by());
            EditDeliveredBy.setText(dailylogDeliveredItem.getDelivered_by());

            EditItemName.setTag(dailylogDeliveredItem.getItem_name());
            EditItemName.setText(dailylogDeliveredItem.getItem_name());


            editQuantity.setTag(dailylogDeliveredItem.getQuantity());
            editQuantity.setText(dailylogDeliveredItem.getQuantity());

            editBack.setTag(dailylogDeliveredItem.getQuantity_backorderd());
            editBack.setText(dailylogDeliveredItem.getQuantity_backorderd());

            editQtyUsed.setTag(dailylogDeliveredItem.getQty_used());
            editQtyUsed.setText(dailylogDeliveredItem.getQty_used());
            // This checked state may be overridden below when the item has a reference id.
            checkboxAddEquitment.setChecked(dailylogDeliveredItem.isCheckBoxCHeck());


            // Stays empty when the unit cost cannot be parsed or checkIdIsEmpty treats the result
            // as empty.
            String string = "";


            try {
                // Unit cost is stored in hundredths. For example, "1999" becomes 19.99, and "2000"
                // becomes 20.00, which strips to 2E+1 and displays as 20 through toPlainString.
                // Rounding with CEILING only matters for costs with a fraction: "1999.5" gives
                // 19.995, which rounds up to 20.00. A non-numeric or null cost throws, and the
                // catch below leaves the price blank.
                BigDecimal bignum = new BigDecimal(dailylogDeliveredItem.getUnit_cost()).divide(new BigDecimal(100)).setScale(2, RoundingMode.CEILING).stripTrailingZeros();
                // The emptiness check runs on toString, which may be in scientific form, while the
                // displayed text uses toPlainString.
                if (!BaseActivity.checkIdIsEmpty(bignum.toString())) {
                    string = TimerBaseActivity.sriteZeros(bignum.toPlainString());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            editUnitPrice.setText(string);
            if (BaseActivity.checkIdIsEmpty(dailylogDeliveredItem.getUnit())) {
                editUnit.setText("");
            } else {
                editUnit.setText(dailylogDeliveredItem.getUnit());
            }
            // A reference_item_id other than "0" or "" locks the row. The checkbox is forced on
            // and disabled, the quantity block is shown, price and unit are disabled and grayed,
            // and the item's own flag is set to match.
            if (!dailylogDeliveredItem.getReference_item_id().equals("0") && !dailylogDeliveredItem.getReference_item_id().equals("")) {
                checkboxAddEquitment.setEnabled(false);
                checkboxAddEquitment.setChecked(true);
                layoutQuntity.setVisibility(View.VISIBLE);
                editUnitPrice.setEnabled(false);
                editUnit.setEnabled(false);
                dailylogDeliveredItem.setCheckBoxCHeck(true);
                editUnitPrice.setGrayColor();
                editUnit.setTextColor(editUnit.getContext().getResources().getColor(R.color.gray_hint));
            } else {
                // Unreferenced items undo anything the branch above may have set on a recycled
                // holder. The checkbox is enabled and then set to isDatabaseItemAccess, so that
                // second value is the one that sticks.
                layoutQuntity.setVisibility(dailylogDeliveredItem.isCheckBoxCHeck() ? View.VISIBLE : View.GONE);
                checkboxAddEquitment.setEnabled(true);
                checkboxAddEquitment.setChecked(dailylogDeliveredItem.isCheckBoxCHeck());
                checkboxAddEquitment.setEnabled(mContext.isDatabaseItemAccess());
                editUnitPrice.removeGrayColor();
                editUnit.setTextColor(editUnit.getContext().getResources().getColor(R.color.black));
            }
            // Every checkbox tap sets saveChanges even if nothing else changed. It also writes the
            // new state into the item, so a rebind shows the same state.
            checkboxAddEquitment.setOnClickListener(v -> {
                BaseActivity.hideSoftKeyboardRunnable(mContext);
                mContext.saveChanges = true;
                dailylogDeliveredItem.setCheckBoxCHeck(checkboxAddEquitment.isChecked());
                if (checkboxAddEquitment.isChecked()) {
                    layoutQuntity.setVisibility(View.VISIBLE);
                } else {
                    layoutQuntity.setVisibility(View.GONE);
                }
            });
            // Passes the editTime view itself, the current adapter position and the bound item to
            // the host.
            editTime.setOnClickListener(v -> {
                if (onDailyLogSiteClickListener != null) {
                    onDailyLogSiteClickListener.onDailyLogDateClick(editTime, getAdapterPosition(), dailylogDeliveredItem);
                }
            });
            deleteItem.setOnClickListener(v -> {
                if (onDailyLogSiteClickListener != null) {
                    onDailyLogSiteClickListener.onDailyLogSiteDeleteClick(getAdapterPosition());
                }
            });
            // The price field gets filter_6_2 through setFilters on each bind, whereas the
            // quantity fields got theirs once through addFilter in the constructor.
            editUnitPrice.setFilters(new InputFilter[]{EditTextInputFilters.filter_6_2});
        }


    }
}
