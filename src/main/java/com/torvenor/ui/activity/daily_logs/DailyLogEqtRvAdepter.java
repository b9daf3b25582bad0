/*
 * Shows a list of delivered equipment items as editable RecyclerView rows and writes some of the
 * edits back into the items. The adapter keeps the list it is given by reference, not a copy.
 * addItems, removeItem, updateItemList and the row listeners therefore change the same list the
 * caller reads through getList. Each ViewHolder attaches its text watchers once, when it is
 * created; setDateToItem reloads values, tags and click listeners every time the row is bound.
 * Edits raise the activity's saveChanges flag, while deleting a row and picking a time are handed
 * to the OnDailyLogSiteClickListener.
 */
package com.torvenor.ui.activity.daily_logs;

import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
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

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;

public class DailyLogEqtRvAdepter extends RecyclerView.Adapter<DailyLogEqtRvAdepter.ViewHolder> {

    private final OnDailyLogSiteClickListener onDailyLogSiteClickListener;
    /**
     * Activity that supplies the language helper, the saveChanges flag and the database-access
     * check used by every row.
     */
    EditDailyLogActivity mContext;
    /**
     * The empty list is replaced by the constructor's argument, so the adapter works on whatever
     * list the caller passed in.
     */
    private ArrayList<DailylogDeliveredItem> equipmentsSortedDileverdArray = new ArrayList<>();

    public DailyLogEqtRvAdepter(EditDailyLogActivity mContext, ArrayList<DailylogDeliveredItem> equipmentsSortedDileverdArray, OnDailyLogSiteClickListener onDailyLogSiteClickListener) {
        this.mContext = mContext;
        this.equipmentsSortedDileverdArray = equipmentsSortedDileverdArray;
        this.onDailyLogSiteClickListener = onDailyLogSiteClickListener;
    }

    public void addItems(DailylogDeliveredItem modelLogspeopel) {
        // The size before the add is the new element's index: with 3 items the new one lands at 3,
        // and that index is what gets notified.
        final int position1 = equipmentsSortedDileverdArray.size();
        equipmentsSortedDileverdArray.add(modelLogspeopel);
        notifyItemInserted(position1);
    }

    public void removeItem(int pos) {
        // -1 matches RecyclerView.NO_POSITION, which getAdapterPosition returns for a row that is
        // no longer laid out. The delete button passes that value straight through, so it is
        // ignored here.
        if (pos != -1) {
            equipmentsSortedDileverdArray.remove(pos);
            notifyItemRemoved(pos);
        }
    }

    public void doRefresh(ArrayList<DailylogDeliveredItem> equipmentsSortedDileverdArray) {
        // Takes over the new list by reference and redraws every row, because individual changes
        // are not known.
        this.equipmentsSortedDileverdArray = equipmentsSortedDileverdArray;
        notifyDataSetChanged();
    }

    @Override
    public DailyLogEqtRvAdepter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View listItem = layoutInflater.inflate(R.layout.dailylog_equiment_row, parent, false);
        return new ViewHolder(listItem);
    }


    @Override
    public void onBindViewHolder(DailyLogEqtRvAdepter.ViewHolder holder, int position) {
        holder.setDateToItem(equipmentsSortedDileverdArray.get(position));
    }

    @Override
    public int getItemCount() {
        return equipmentsSortedDileverdArray.size();
    }

    public ArrayList<DailylogDeliveredItem> getList() {
        // A null list yields a fresh empty list that is not stored, so additions to it are lost.
        if (equipmentsSortedDileverdArray == null) {
            return new ArrayList<>();
        } else {
            return equipmentsSortedDileverdArray;
        }
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.deleteItem)
        public AppCompatImageView deleteItem;
        @BindView(R.id.checkboxAddEquitment)
        public CustomLanguageCheckBox checkboxAddEquitment;
        @BindView(R.id.checkboxUntilReturned)
        public CustomLanguageCheckBox checkboxUntilReturned;
        @BindView(R.id.checkboxReturned)
        public CustomLanguageCheckBox checkboxReturned;
        @BindView(R.id.EditItemName)
        public LinearEditTextView EditItemName;
        @BindView(R.id.editTime)
        public LinearEditTextView editTime;
        @BindView(R.id.EditDeliveredBy)
        public LinearEditTextView EditDeliveredBy;
        @BindView(R.id.editUnitPrice)
        public LinearEditTextView editUnitPrice;
        @BindView(R.id.editUnit)
        public CustomEditText editUnit;
        @BindView(R.id.layoutQuntity)
        public FrameLayout layoutQuntity;
        @BindView(R.id.let_notes)
        public LinearMultiLineEditTextView let_notes;
        @BindView(R.id.card_used_material_item)
        CardView cardUsedMaterialItem;
        @BindView(R.id.mainlayout)
        LinearLayout mainlayout;

        public ViewHolder(View itemLayoutView) {
            super(itemLayoutView);
            ButterKnife.bind(this, itemLayoutView);
            // The label is built once, when the holder is created, from the translated text and
            // the currency sign current at that moment.
            editUnitPrice.setConvertedLabelName(mContext.languageHelper.getStringFromString("Unit Price") + " (" + BaseActivity.currentCurrencySign + ")");
            editTime.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    try {
                        // The tag holds the value loaded by setDateToItem, so only a real edit
                        // raises saveChanges. The comparison ignores case, which means an edit
                        // that changes only letter case is not counted. Before the first bind the
                        // tag is null and nothing is flagged.
                        if (editTime.getTag() != null && !((String) editTime.getTag()).equalsIgnoreCase(editTime.getText())) {
                            mContext.saveChanges = true;
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            EditItemName.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    try {
                        // Same tag comparison as for the time field, applied to the item name.
                        if (EditItemName.getTag() != null && !((String) EditItemName.getTag()).equalsIgnoreCase(EditItemName.getText())) {
                            mContext.saveChanges = true;
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            EditDeliveredBy.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    try {
                        // Same tag comparison, applied to the delivered-by field.
                        if (EditDeliveredBy.getTag() != null && !((String) EditDeliveredBy.getTag()).equalsIgnoreCase(EditDeliveredBy.getText())) {
                            mContext.saveChanges = true;
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });
            let_notes.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {

                    try {
                        // Same tag comparison, applied to the notes field.
                        if (let_notes.getTag() != null && !((String) let_notes.getTag()).equalsIgnoreCase(let_notes.getText())) {
                            mContext.saveChanges = true;
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

        }

        /**
         * Loads one item into the row. Each text is paired with a tag holding the loaded value,
         * and the watchers compare against that tag.
         */
        void setDateToItem(DailylogDeliveredItem requestData) {
            editTime.setText(requestData.getDelivery_time());
            editTime.setTag(requestData.getDelivery_time());
            let_notes.setText(requestData.getNotes());
            let_notes.setTag(requestData.getNotes());
            EditDeliveredBy.setText(requestData.getDelivered_by());
            EditDeliveredBy.setTag(requestData.getDelivered_by());
            EditItemName.setText(requestData.getItem_name());
            EditItemName.setTag(requestData.getItem_name());
            checkboxAddEquitment.setChecked(requestData.isCheckBoxCHeck());
            String editTexts = "";
            try {
                BigDecimal quantity;
                BigDecimal quantity1;
                quantity1 = new BigDecimal(100);
                // Unit cost is stored in hundredths, so it is divided by 100. For example, 12550
                // becomes 125.50 and, after stripping zeros, 125.5. Dividing by 100 always ends in
                // a finite decimal, so divide() without a scale does not throw here.
                quantity = new BigDecimal(requestData.getUnit_cost()).divide(quantity1);
                quantity = quantity.setScale(2, RoundingMode.CEILING);
                // Stripping trailing zeros can turn 10.00 into 1E+1, which is why the text below
                // is taken from toPlainString, giving "10".
                quantity = quantity.stripTrailingZeros();
                if (!BaseActivity.checkIdIsEmpty(quantity.toString())) {
                    editTexts = TimerBaseActivity.sriteZeros(quantity.toPlainString());
                }

            } catch (Exception e) {
                // On an unparseable cost the exception is only logged and editTexts stays empty,
                // so the price field is cleared.
                e.printStackTrace();
            }
            editUnitPrice.setText(editTexts);
            if (BaseActivity.checkIdIsEmpty(requestData.getUnit())) {
                editUnit.setText("");
            } else {
                editUnit.setText(requestData.getUnit());
            }
            // a recycled row still carries the listeners of its previous item
            checkboxReturned.setOnCheckedChangeListener(null);
            checkboxUntilReturned.setOnCheckedChangeListener(null);
            // These values must be non-null, since equals is called on them with no catch. The
            // checked-change listeners are attached only after these calls, so loading the state
            // does not write back into requestData.
            checkboxReturned.setChecked(requestData.getIs_returned().equals("1"));
            checkboxUntilReturned.setChecked(requestData.getShow_until_returned().equals("1"));
            // The click listeners mark the log as changed; the checked-change listeners below
            // record the new state in the item as "1" or "0".
            checkboxReturned.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    mContext.saveChanges = true;
                    BaseActivity.hideSoftKeyboardRunnable(mContext);
                }
            });
            checkboxUntilReturned.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mContext.saveChanges = true;
                    BaseActivity.hideSoftKeyboardRunnable(mContext);
                }
            });
            checkboxReturned.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    requestData.setIs_returned(isChecked ? "1" : "0");
                }
            });
            checkboxUntilReturned.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    requestData.setShow_until_returned(isChecked ? "1" : "0");
                }
            });
            // A reference id of "0" or empty marks an item entered by hand. Any other id links the
            // row to an existing item, and its price, unit and add checkbox are then locked.
            if (requestData.getReference_item_id().equals("0") || requestData.getReference_item_id().equals("")) {
                layoutQuntity.setVisibility(View.GONE);
                editUnitPrice.setEnabled(true);
                editUnit.setEnabled(true);
                checkboxAddEquitment.setEnabled(true);

                // This replaces the enable call just above: the add checkbox is usable only when
                // the activity reports database item access.
                checkboxAddEquitment.setEnabled(mContext.isDatabaseItemAccess());
                editUnitPrice.removeGrayColor();
                editUnit.setTextColor(editUnit.getContext().getResources().getColor(R.color.black));
            } else {
                checkboxAddEquitment.setEnabled(false);
                layoutQuntity.setVisibility(View.VISIBLE);
                editUnitPrice.setEnabled(false);
                editUnit.setEnabled(false);
                editUnitPrice.setGrayColor();
                editUnit.setTextColor(editUnit.getContext().getResources().getColor(R.color.gray_hint));
                // A linked item is always treated as checked. The flag is written into the item
                // and the item is stored again at this row's position.
                requestData.setCheckBoxCHeck(true);
                equipmentsSortedDileverdArray.set(getAdapterPosition(), requestData);
            }
            checkboxAddEquitment.setChecked(requestData.isCheckBoxCHeck());
            if (requestData.isCheckBoxCHeck()) {
                layoutQuntity.setVisibility(View.VISIBLE);
            } else {
                layoutQuntity.setVisibility(View.GONE);
            }

            checkboxAddEquitment.setOnClickListener(view -> {
                mContext.saveChanges = true;
                BaseActivity.hideSoftKeyboardRunnable(mContext);

                // By the time onClick runs, the checkbox has already toggled, so isChecked is the
                // new state.
                if (checkboxAddEquitment.isChecked()) {
                    layoutQuntity.setVisibility(View.VISIBLE);
                    requestData.setCheckBoxCHeck(true);
                } else {
                    layoutQuntity.setVisibility(View.GONE);
                    requestData.setCheckBoxCHeck(false);
                }

            });
            // Time editing is left to the listener, which gets the field, the current position and
            // the item. Without a listener, taps do nothing.
            editTime.setOnClickListener(view -> {
                if (onDailyLogSiteClickListener!=null){
                    onDailyLogSiteClickListener.onDailyLogDateClick(editTime,getAdapterPosition(), requestData);
                }
            });

            deleteItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onDailyLogSiteClickListener != null) {
                        // The position may be -1 if the row is being removed; removeItem ignores
                        // that value.
                        onDailyLogSiteClickListener.onDailyLogSiteDeleteClick(getAdapterPosition());
                    }

                }
            });
            // Setting the filters replaces any filters already on the field, so the price input
            // keeps exactly this one filter.
            editUnitPrice.setFilters(new InputFilter[]{EditTextInputFilters.filter_6_2});
        }

    }


    public void updateItemList(DailylogDeliveredItem dileverdItem, int position) {
        // Replaces the element in place without notifying, so the row keeps its old display until
        // it is rebound.
        equipmentsSortedDileverdArray.set(position, dileverdItem);

    }

    public ArrayList<DailylogDeliveredItem> getEquipmentsSortedDileverdArray() {
        // Returns the live list rather than a copy, with no null check, unlike getList.
        return equipmentsSortedDileverdArray;
    }


    /**
     * Callbacks for row actions. In this adapter, only the delete and date callbacks are invoked.
     */
    public interface OnDailyLogSiteClickListener {
        void onDailyLogSiteItemClick(int position);

        void onDailyLogSiteDeleteClick(int position);

        void onDailyLogDateClick(LinearEditTextView editTime, int adapterPosition, DailylogDeliveredItem requestData);
    }
}
