/*
 * Feeds a RecyclerView that lists an estimate's sections and items between a summary header row
 * and a totals footer row. It serves either the estimate edit screen or the preview screen,
 * whichever Context the constructor receives. The flat estimateItems list drives every row:
 * adapter position equals list index, row 0 is bound as the header using entry 0 when that entry
 * is a section, and one extra row at the end becomes the tax and totals footer. Section rows
 * collapse their items through the shared collapsedSection map. Item rows can be swiped, dragged
 * to reorder, or picked for mass deletion through string keys kept in arrMassDeleteItem. Totals
 * arrive as display strings from the host activity or its items fragment and are parsed back into
 * numbers, while user actions go back to the host through OnClickHandler.
 */
package com.torvenor.ui.adapter;

import static com.torvenor.ui.base.BaseActivity.checkIdIsEmpty;
import static com.torvenor.ui.base.BaseActivity.checkIsEmpty;
import static com.torvenor.ui.base.BaseActivity.currentCurrencySign;
import static com.torvenor.ui.base.BaseActivity.getRoundedValue;
import static com.torvenor.ui.base.BaseActivity.getText;
import static com.torvenor.utility.common.CustomNumberFormat.formatValue;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.torvenor.R;
import com.torvenor.common.Log;
import com.torvenor.model.EstimateItemsData;
import com.torvenor.model.SectionData;
import com.torvenor.ui.activity.estimate.EditEstimateActivity;
import com.torvenor.ui.activity.estimate.EstimatePreviewActivity;
import com.torvenor.ui.activity.estimate.SectionOrItem;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.popups.DialogHandler;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomLanguageRadioButton;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.views.custom_widget.LanguageTextView;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.utility.common.LanguageHelper;
import com.daimajia.swipe.SwipeLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

/**
 * Overrides the swipe and move hooks of BaseRvSwipeMoveAdapter (onRowMoved, onDropItem,
 * getSwipeLayoutRId, isItemSwipeEnabled). View types are 0 for a section, 2 for the first header
 * row and 3 for the footer, and any other value, an item's included, gets the item layout.
 */
public class EstimateItemAdapter extends BaseRvSwipeMoveAdapter<RecyclerView.ViewHolder> {
    
    /**
     * Matching is exact after trimming, so each accepted capitalisation is listed on its own. A
     * unit such as "hOurs" or "2 hrs" is not treated as hourly, and its quantity stays out of the
     * hour total.
     */
    private static final Set<String> ALLOWED_HOURLY_UNITS = new HashSet<>(Arrays.asList(
        "Hours", "HOURS", "hours", "Hrs", "HRS", "hrs",
        "P/H", "P/h", "Per Hour", "per hour", "PER HOUR",
        "Hr", "1 hr", "1 Hr", "1 hour", "1 Hour", "1 HOUR", 
        "Hour", "hour", "HR", "hr"
    ));

    /**
     * Set by setTouchHelper; until then a press on an item's drag handle starts no drag.
     */
    private ItemTouchHelper touchHelper;

    private final double texRate;

    /**
     * The constructor sets exactly one of activity and estimatePreviewActivity, and most bind code
     * branches on whether activity is null to tell the edit screen from the preview screen.
     */
    EditEstimateActivity activity;
    public EstimatePreviewActivity estimatePreviewActivity;
    /**
     * Host callbacks for item clicks, deletes, drag release, section clicks and mass deletion. It
     * is called without a null check, so a handler must be supplied.
     */
    private final OnClickHandler onClickHandler;
    /**
     * Keys are the ids of collapsed sections, each mapped to itself. The constructor replaces this
     * empty map with the caller's own map, so toggles made here are seen by whoever holds that
     * map.
     */
    LinkedHashMap<String, String> collapsedSection = new LinkedHashMap<>();
    /**
     * Ordered list of section and item entries, indexed directly by row position. Layout code
     * treats the entries after a section, up to the next section, as that section's rows.
     */
    private ArrayList<SectionOrItem> estimateItems = new ArrayList<>();
    /**
     * False makes the list read-only: item rows get no swipe or drag handle, the add row and mass
     * delete bar disappear, and the tax rate field is locked.
     */
    private boolean isEnable = true;
    /**
     * Updated from the show/hide markup radio buttons in the first header and read back through
     * isIncludeMark.
     */
    private boolean isIncludeMark = true;
    /**
     * True while the user is picking items for mass deletion. It shows the checkboxes and turns
     * off swipe and drag on item rows.
     */
    private boolean isMassDeleteActive = false;
    /**
     * Selected keys: a saved item's item_id, or "new_" + reference_item_id + "_" + section_id for
     * an item whose item_id is empty, for example "new_12_5". removeMassItem, checkAllSectionItem
     * and every checkbox handler build the same two key forms, so they must change together.
     */
    private ArrayList<String> arrMassDeleteItem= new ArrayList<>();
    LanguageHelper languageHelper;

    /**
     * Any Context that is not an EditEstimateActivity is cast to EstimatePreviewActivity, so
     * passing any other kind of Context throws ClassCastException here.
     */
    public EstimateItemAdapter(Context activity, double texRate, LinkedHashMap<String, String> collapsedSection, OnClickHandler onClickHandler) {
        this.collapsedSection = collapsedSection;
        this.onClickHandler = onClickHandler;
        languageHelper = new LanguageHelper(activity, getClass());
        this.texRate = texRate;
        if (activity instanceof EditEstimateActivity) {
            this.activity = (EditEstimateActivity) activity;
        } else {
            estimatePreviewActivity = (EstimatePreviewActivity) activity;

        }

    }
    /**
     * Total number of items across all sections' own item lists. Only methods that call
     * checkItemCount recompute it; setEstimateItemsNotify and updateItems leave it as it was.
     */
    private int cnt;
    /**
     * Sums the sizes of each section's getItems list rather than counting flat item entries in
     * estimateItems. cnt > 0 is one of the conditions for showing the mass delete bar in the first
     * header.
     */
    public void checkItemCount(){
        cnt = 0;
        for (int i=0; i<estimateItems.size();i++){
            SectionOrItem sectionOrItem1 = estimateItems.get(i);
            if (sectionOrItem1.getItemType() == 0) {
                SectionData sectionData = (SectionData) sectionOrItem1;
                cnt = cnt + sectionData.getItems().size();
                Log.d("TAG", "checkItemCount: "+sectionData.getSection_id());
            }
        }
        Log.d("TAG", "checkItemCount: "+ cnt);

    }

    /**
     * Keeps the given list by reference and rebinds no rows, so nothing on screen changes until a
     * notify call follows.
     */
    public void setData(ArrayList<SectionOrItem> estimateItems, boolean isEnable) {
        this.estimateItems = estimateItems;
        this.isEnable = isEnable;
        checkItemCount();

        Log.d("TAG", "doRefresh: " + estimateItems.size());
    }

    /**
     * Appends at the end of the list, so the new entry falls under the last section, then rebinds
     * every row, footer included, so totals refresh.
     */
    public void addItem(SectionOrItem sectionOrItem) {
        this.estimateItems.add(sectionOrItem);
        checkItemCount();

        Log.d("TAG", "doRefresh: " + estimateItems.size());
        notifyDataSetChanged();
    }
    public void addItems(ArrayList<SectionOrItem> sectionOrItem) {
        this.estimateItems.addAll(sectionOrItem);
        checkItemCount();
        Log.d("TAG", "doRefresh: " + estimateItems.size());
        notifyDataSetChanged();
    }

    /**
     * An out-of-range position only prints the stack trace. No rows are rebound, so the screen
     * keeps showing the old entry until the next notify.
     */
    public void updateItemsWithoutNotify(SectionOrItem estimateItem, int position) {
        try {
            estimateItems.set(position, estimateItem);
            checkItemCount();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Rebinds the one row but leaves cnt as it was, so use a method that calls checkItemCount when
     * a section's item count changes.
     */
    public void updateItems(SectionOrItem estimateItem, int position) {
        try {
            estimateItems.set(position, estimateItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyItemChanged(position);
    }

    /**
     * Returns the live list, so a caller that changes it must also notify the adapter.
     */
    public ArrayList<SectionOrItem> getEstimateItems() {
        return estimateItems;
    }

    public void setEstimateItems(ArrayList<SectionOrItem> estimateItems) {
        this.estimateItems = estimateItems;
        checkItemCount();
        Log.d("TAG", "doRefresh: " + estimateItems.size());
    }

    /**
     * Returns only EstimateItemsData entries, in list order. The footer checks whether this is
     * empty to decide whether to show the tax amount and the calculation rows.
     */
    public ArrayList<SectionOrItem> getOnlyItems() {
        ArrayList<SectionOrItem> onlyItems = new ArrayList<>();
        for (int i = 0; i < estimateItems.size(); i++) {
            if (estimateItems.get(i) instanceof EstimateItemsData) {
                onlyItems.add(estimateItems.get(i));
            }
        }
        return onlyItems;
    }

    public boolean isEnable() {
        return this.isEnable;
    }

    /**
     * Rebinds every row because swipe, drag handles, the add row and the tax field all read
     * isEnable at bind time.
     */
    public void setEnable(boolean enable) {
        isEnable = enable;
        notifyDataSetChanged();
    }

    public boolean isIncludeMark() {
        return this.isIncludeMark;
    }

    public void setIncludeMark(boolean includeMark) {
        isIncludeMark = includeMark;
    }

    /**
     * Replaces the list and rebinds every row, but skips checkItemCount, so cnt still reflects the
     * previous list.
     */
    public void setEstimateItemsNotify(ArrayList<SectionOrItem> estimateItems) {
        this.estimateItems = estimateItems;
        notifyDataSetChanged();
    }

    /**
     * position is a list index, which equals the adapter position. -1, RecyclerView's NO_POSITION,
     * is ignored. An out-of-range index throws inside the try and is only logged, leaving the list
     * and cnt unchanged.
     */
    public void removeItem(int position) {
        if (position != -1) {
            try {
                closeItem(position);
                estimateItems.remove(position);
                checkItemCount();

                Log.d("TAG", "doRefresh: " + estimateItems.size());
                notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }


    }
    /**
     * Removes the first entry equal to the given one. An entry not in the list changes nothing,
     * but every row is still rebound.
     */
    public void removeItem(SectionOrItem sectionOrItem) {
        if (sectionOrItem != null) {
            try {
                estimateItems.remove(sectionOrItem);
                checkItemCount();

                Log.d("TAG", "doRefresh: " + estimateItems.size());
                notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
    /**
     * Removes each item entry whose key is in arrMassDeleteItem, then ends selection mode.
     * Iterator.remove is used because removing through the list during the loop would throw
     * ConcurrentModificationException. Section entries and the item lists held inside each
     * SectionData are not touched, and cnt is recomputed from those lists.
     */
    public void removeMassItem() {
        try {
            Iterator<SectionOrItem> iterator = estimateItems.iterator();
            while (iterator.hasNext()) {
                Object data = iterator.next();
                if (data instanceof EstimateItemsData) {
                    EstimateItemsData estimateItem = (EstimateItemsData) data;
                    // A saved item matches by id; continue skips the second test so one entry is
                    // never removed twice.
                    if (!BaseActivity.checkIdIsEmpty(estimateItem.getItem_id()) && arrMassDeleteItem.contains(estimateItem.getItem_id())) {
                        iterator.remove();
                        continue;
                    }
                    // Reached for unsaved items and for saved items not selected by id. For
                    // example, reference 12 in section 5 matches the key "new_12_5".
                    if (arrMassDeleteItem.contains("new_" + estimateItem.getReference_item_id() + "_" + estimateItem.getSection_id())) {
                        iterator.remove();
                    }
                }
            }
            arrMassDeleteItem.clear();
            isMassDeleteActive =false;
            checkItemCount();

            Log.d("TAG", "doRefresh: " + estimateItems.size());
            notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Scans forward from position + 1 for the next entry of type 0 and returns its index, or the
     * list size when none follows. Example: with sections at 0 and 4, position 0 gives 4 and
     * position 4 gives the size. This value marks the end of a section's rows.
     */
    public int getNextSectionPosition(int position) {
        int size = estimateItems.size();
        for (int i = position + 1; i < size; i++) {
            try {
                if (estimateItems.get(i).getItemType() == 0) {
                    return i;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return size;
            }
        }
        return size;
    }

    /**
     * The section entry with this id, or null when the list has none.
     */
    public SectionData getSectionBySectionId(String sectionId) {
        int position = getSectionPosBySectionId(sectionId);
        return position == -1 ? null : (SectionData) estimateItems.get(position);
    }

    /**
     * The list index of the section entry with this id, or -1 when the list has none.
     */
    public int getSectionPosBySectionId(String sectionId) {
        for (int i = 0; i < estimateItems.size(); i++) {
            SectionOrItem sectionOrItem = estimateItems.get(i);
            // The type check guards the cast, and the first section with a matching id is
            // returned.
            if (sectionOrItem.getItemType() == 0 && ((SectionData) sectionOrItem).getSection_id().equals(sectionId)) {
                return i;
            }
        }
        return -1;
    }


    /**
     * Only signals the insert: the entries must already be in estimateItems at the same indices,
     * since rows and list indices line up.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void notifyAddItemRang(int position, int dataSize) {
        notifyItemRangeInserted(position, dataSize);

    }

    @Override
    protected void onDropItem() {
        onClickHandler.onItemDragRelease();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        if (viewType == 2) {

            return new SectionViewHolderFirstView(LayoutInflater.from(parent.getContext()).inflate(R.layout.estimate_first_item_header, parent, false));
        } else if (viewType == 3) {

            return new ViewHolderBottomView(LayoutInflater.from(parent.getContext()).inflate(R.layout.estimate_tax_layout, parent, false));
        } else if (viewType == 0) {
            return new SectionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.estiment_seation_header, parent, false));
        } else {
            return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_estiment_items, parent, false));
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {

        if (!payloads.isEmpty()) {

            if (estimateItems.get(position) instanceof SectionData) {
                SectionViewHolder sectionViewHolder2 = (SectionViewHolder) holder;
                SectionData requestData2 = (SectionData) estimateItems.get(position);
                sectionViewHolder2.setDataToItem(requestData2, sectionViewHolder2);
            }
        } else {
            super.onBindViewHolder(holder, position, payloads);

        }
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {

        if (holder instanceof SectionViewHolderFirstView) {
            // Row 0 always uses the first-header holder. When the list is empty or entry 0 is not
            // a section, requestData stays null and the header hides its section card, so an item
            // at entry 0 is not shown.
            SectionData requestData = null;
            if (!estimateItems.isEmpty() && estimateItems.get(position) instanceof SectionData) {
                requestData = (SectionData) estimateItems.get(position);
            }
            SectionViewHolderFirstView sectionViewHolder = (SectionViewHolderFirstView) holder;
            sectionViewHolder.setDataToItem(requestData, sectionViewHolder);
        } else if (holder instanceof ViewHolderBottomView) {

            // The footer takes no entry: it reads all its figures from the host screen and the
            // whole list.
            ViewHolderBottomView viewHolderBottomView = (ViewHolderBottomView) holder;
            viewHolderBottomView.setDataToItem();
        } else {
            if (estimateItems.get(position) instanceof SectionData) {
                SectionViewHolder sectionViewHolder = (SectionViewHolder) holder;
                SectionData requestData = (SectionData) estimateItems.get(position);
                sectionViewHolder.setDataToItem(requestData, sectionViewHolder);
            } else if (estimateItems.get(position) instanceof EstimateItemsData) {

                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                EstimateItemsData estimationSectionItems = (EstimateItemsData) estimateItems.get(position);
                itemViewHolder.setDataToItem(estimationSectionItems, itemViewHolder);
            }
        }
    }

    @Override
    protected int getSwipeLayoutRId(int position) {
        return R.id.row_tab_home_plans_swipe_layout;
    }

    @Override
    protected boolean isItemSwipeEnabled() {
        return true;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == getItemCount() - 1) {
            return 3;
        } else if (position == 0) {
            return 2;
        } else {
            return estimateItems.get(position).getItemType();
        }
    }

    /**
     * Adapter positions match list indices directly, and the footer adds one row after them.
     * Example: 5 entries give 6 rows, where row 0 shows entry 0 and row 5 is the footer. An empty
     * list gives 2 rows, the header with no section and the footer. On the edit screen, while
     * estimateData is null, the count follows the same rule.
     */
    @Override
    public int getItemCount() {
        if (activity != null && activity.estimateData == null && estimateItems.isEmpty()) {
            return estimateItems.size() + 2;
        } else {
            if (estimateItems.isEmpty()) {
                return estimateItems.size() + 2;
            } else {
                return estimateItems.size() + 1;
            }
        }
    }

    /**
     * Sums the quantities of labour items that are not optional and use an hourly unit. An item
     * counts as labour when item_type_key or type_key equals "item_labour" ignoring case, or when
     * item_type is "163". Quantities that fail to parse are skipped. Example: labour items of 2.5
     * and 4 hours plus an optional 3-hour item give 6.5, returned as "6.5", while 2 plus 4 gives
     * "6".
     */
    private String getHourTotal() {
        double hourTotal = 0.0;
        for (SectionOrItem thisData : estimateItems) {
            if (thisData instanceof EstimateItemsData) {
                EstimateItemsData requestData = (EstimateItemsData) thisData;
                if (requestData.getItemType() == 1) {
                    String item_type_key = requestData.getItem_type_key();
                    String type_key = requestData.getType_key();
                    String item_type = requestData.getItem_type();
                    
                    boolean isLabour = false;
                    
                    if (item_type_key != null && "item_labour".equalsIgnoreCase(item_type_key)) {
                        isLabour = true;
                    } else if (type_key != null && "item_labour".equalsIgnoreCase(type_key)) {
                        isLabour = true;
                    } else if (item_type != null && "163".equalsIgnoreCase(item_type)) {
                        isLabour = true;
                    }
                    
                    // Only count non-optional labour items with hourly units
                    if (isLabour && requestData.getIs_optional_item().equalsIgnoreCase("0")) {
                        if (isUnitHourly(requestData.getUnit())) {
                            String quantity = requestData.getQuantity();
                            if (quantity != null && !quantity.isEmpty()) {
                                try {
                                    hourTotal = hourTotal + Double.parseDouble(quantity);
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        }
        // A whole total drops the ".0" Java would print, so 8.0 becomes "8" while 7.25 stays
        // "7.25".
        if (hourTotal == 0.0) {
            return "0";
        } else if (hourTotal % 1 == 0) {
            return String.valueOf((int) hourTotal);
        } else {
            return String.valueOf(hourTotal);
        }
    }

    /**
     * A null unit is never hourly. Other units are trimmed first, so " hrs " matches while "Hrs."
     * does not.
     */
    private boolean isUnitHourly(String unitName) {
        if (unitName == null) {
            return false;
        }
        return ALLOWED_HOURLY_UNITS.contains(unitName.trim());
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onRowMoved(int fromPosition, int toPosition) {
        // A move from row 1 up to row 0 is refused. A target at or past the list size, which is
        // the footer row, is refused as well.
        if (fromPosition == 1 && toPosition < 1) return;
        if (this.estimateItems.size() <= toPosition) {
            return;
        }

        try {
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(this.estimateItems, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(this.estimateItems, i, i - 1);
                }
            }

            // One notifyItemMoved covers the whole shift, matching the rotation the swaps
            // produced.
            notifyItemMoved(fromPosition, toPosition);

            // On the edit screen a move marks the host as having unsaved item changes; the preview
            // screen sets no such flags here.
            if (activity != null) {
                activity.saveItem = true;
                activity.saveChanges = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTouchHelper(ItemTouchHelper touchHelper) {
        this.touchHelper = touchHelper;
    }

    private void startDragging(ItemViewHolder holder) {
        if (touchHelper != null) {
            touchHelper.startDrag(holder);
        }
    }


    /**
     * getItemCount() - 1 is always the footer, so this rebinds the totals row after amounts change
     * elsewhere.
     */
    public void notifyLastItem() {
        try {
            notifyItemChanged(getItemCount() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggles the section's collapsed state, then rebinds so its item rows hide or show. The
     * second argument of notifyItemRangeChanged is a count, and the next section's index is passed
     * as that count: a section at 3 with the next section at 7 rebinds rows 3 through 9.
     */
    public void notifySection(SectionData requestData, int position) {
        int nextSectionPosition = getNextSectionPosition(position);
        if (collapsedSection.containsKey(requestData.getSection_id())) {
            collapsedSection.remove(requestData.getSection_id());
        } else {
            collapsedSection.put(requestData.getSection_id(), requestData.getSection_id());

        }
        notifyItemRangeChanged(position, nextSectionPosition);
    }

    /**
     * Positions passed to these callbacks are adapter positions, which equal list indices.
     * onItemMassClick receives the live selection list and the estimate id of the section whose
     * delete button was pressed.
     */
    public interface OnClickHandler {
        void onItemClick(EstimateItemsData requestData, int pos);

        void onItemDeleteClick(EstimateItemsData requestData, int pos);

        void onItemDragRelease();

        void onSectionClick(SectionData requestData, int pos);

        void onItemMassClick(ArrayList<String> arrMassDeleteItem,String estimate_id);

    }

    /**
     * Footer row holding the totals summary, the edit-screen tax fields and the preview tax
     * breakdown; its swipe layout is turned off when it is created.
     */
    class ViewHolderBottomView extends RecyclerView.ViewHolder {

        CustomTextView tv_tax_label, tv_tax_res_label, tv_sub_value;
        CustomTextView tv_tax_value;
        CustomTextView tv_res_tax_value;
        CustomTextView tv_total_value;
        CustomTextView tv_tax_rate, tv_amount, tv_profit_mu, tv_created_by;
        LanguageTextView tv_tax_rate_per_lable;
        View view;
        LinearLayout ll_isPreview, llMarkupView, ll_isEdit, ll_calcu_view;
        LinearEditTextView let_tax_rate, let_amount;
        CustomTextView tv_tax_detail;
        CustomTextView textFLname111;
        CustomTextView textestimatecost, textprojit, textsubtotal, texttax, textgrandtotal, texthours, textmarkup;
        SwipeLayout row_tab_home_plans_swipe_layout;

        ViewHolderBottomView(final View itemView) {
            super(itemView);
            tv_tax_label = (CustomTextView) itemView.findViewById(R.id.tv_tax_label);
            tv_tax_res_label = (CustomTextView) itemView.findViewById(R.id.tv_tax_res_label);
            tv_sub_value = (CustomTextView) itemView.findViewById(R.id.tv_sub_value);
            tv_tax_value = (CustomTextView) itemView.findViewById(R.id.tv_tax_value);
            tv_res_tax_value = (CustomTextView) itemView.findViewById(R.id.tv_res_tax_value);
            tv_total_value = (CustomTextView) itemView.findViewById(R.id.tv_total_value);
            tv_tax_rate = (CustomTextView) itemView.findViewById(R.id.tv_tax_rate);
            tv_tax_rate_per_lable = (LanguageTextView) itemView.findViewById(R.id.tv_tax_rate_per_lable);
            tv_amount = (CustomTextView) itemView.findViewById(R.id.tv_amount);
            tv_profit_mu = (CustomTextView) itemView.findViewById(R.id.tv_profit_mu);
            tv_created_by = (CustomTextView) itemView.findViewById(R.id.tv_created_by);
            view = itemView.findViewById(R.id.view);
            ll_isPreview = (LinearLayout) itemView.findViewById(R.id.ll_isPreview);
            llMarkupView = (LinearLayout) itemView.findViewById(R.id.llMarkupView);
            ll_isEdit = (LinearLayout) itemView.findViewById(R.id.ll_isEdit);
            ll_calcu_view = (LinearLayout) itemView.findViewById(R.id.ll_calcu_view);
            let_tax_rate = (LinearEditTextView) itemView.findViewById(R.id.let_tax_rate);
            tv_tax_detail = (CustomTextView) itemView.findViewById(R.id.tv_tax_detail);
            let_amount = (LinearEditTextView) itemView.findViewById(R.id.let_amount);
            textestimatecost = (CustomTextView) itemView.findViewById(R.id.textestimatecost);
            textprojit = (CustomTextView) itemView.findViewById(R.id.textprojit);
            textsubtotal = (CustomTextView) itemView.findViewById(R.id.textsubtotal);
            texttax = (CustomTextView) itemView.findViewById(R.id.texttax);
            textgrandtotal = (CustomTextView) itemView.findViewById(R.id.textgrandtotal);
            texthours = (CustomTextView) itemView.findViewById(R.id.texthours);
            textmarkup = (CustomTextView) itemView.findViewById(R.id.textmarkup);
            row_tab_home_plans_swipe_layout = itemView.findViewById(R.id.row_tab_home_plans_swipe_layout);
            textFLname111 = itemView.findViewById(R.id.textFLname111);
            row_tab_home_plans_swipe_layout.setSwipeEnabled(false);
        }

        /**
         * Reads totals as display strings from the host (the preview activity, or the edit
         * screen's items fragment), parses them with parseCurrency, and derives cost, subtotal,
         * markup and profit percentages from them. It then fills the edit or the preview tax
         * section, depending on which screen owns the adapter.
         */
        void setDataToItem() {
            let_amount.setGrayColor();

            // df gives two decimals for amounts; df2 rounds percentages to a whole number,
            // half-even by DecimalFormat's default.
            DecimalFormat df = new DecimalFormat("0.00");
            DecimalFormat df2 = new DecimalFormat("0");

            if (estimatePreviewActivity != null) {
                double est_cost = parseCurrency(estimatePreviewActivity.tv_total != null ? estimatePreviewActivity.tv_total : "0");
                double markup = parseCurrency(estimatePreviewActivity.tv_profit_mu != null ? estimatePreviewActivity.tv_profit_mu : "0");
                double tax_rate_amount = parseCurrency(estimatePreviewActivity.tv_amount != null ? estimatePreviewActivity.tv_amount : "0");
                double subTotal, markupOnTotal, grandTotal;
                double costWithMarkup;
                String taxValue;

                textFLname111.setText(estimatePreviewActivity.getTaxFormatLabel());
                // A non-empty reversible-tax value means the tax amount is not subtracted: only
                // markup comes off and the tax line shows 0.00. Example: total 1100 and markup 100
                // give cost 1000, subtotal 1100, markup 10% (100/1000) and profit 9% (100/1100
                // rounded).
                if (!checkIdIsEmpty(estimatePreviewActivity.tv_tax_reversible)) {
                    subTotal = est_cost - markup;
                    markupOnTotal = (markup / subTotal) * 100;
                    grandTotal = (markup / est_cost) * 100;

                    taxValue = "0.00";

                    texttax.setText(currentCurrencySign + taxValue);
                    textestimatecost.setText(currentCurrencySign + formatValue(df.format(subTotal)));
                    textprojit.setText(currentCurrencySign + formatValue(parseCurrency(estimatePreviewActivity.tv_profit_mu)) +
                            " (" + (Double.isNaN(grandTotal) ? 0 : df2.format(grandTotal)) + "%)");
                    textsubtotal.setText(currentCurrencySign + formatValue(df.format(est_cost)));
                } else {
                    // Otherwise tax comes off first, then markup. Example: total 1210, tax 110 and
                    // markup 100 give subtotal 1100, cost 1000, markup 10% (100/1000) and profit
                    // 9% (100/1100 rounded).
                    double afterTax = est_cost - tax_rate_amount;
                    costWithMarkup = afterTax - markup;
                    markupOnTotal = (markup / costWithMarkup) * 100;
                    grandTotal = (markup / afterTax) * 100;

                    taxValue = estimatePreviewActivity.tv_amount;
                    // The preview tax string is shown as given; only when it is missing is a zero
                    // amount built with the currency sign.
                    if (taxValue == null || taxValue.isEmpty()) {
                        taxValue = currentCurrencySign + "0.00";
                    }

                    texttax.setText(taxValue);
                    textestimatecost.setText(currentCurrencySign + formatValue(df.format(costWithMarkup)));
                    textprojit.setText(currentCurrencySign + formatValue(parseCurrency(estimatePreviewActivity.tv_profit_mu)) +
                            " (" + (Double.isNaN(grandTotal) ? 0 : df2.format(grandTotal)) + "%)");
                    textsubtotal.setText(currentCurrencySign + formatValue(df.format(afterTax)));
                }

                textgrandtotal.setText(currentCurrencySign + formatValue(df.format(est_cost)));
                // A zero divisor gives NaN or infinity, and both show here as 0%.
                textmarkup.setText((Double.isInfinite(markupOnTotal) || Double.isNaN(markupOnTotal) ? 0 : df2.format(markupOnTotal)) + "%");

                // getHourTotal returns strings such as "0", "6" or "6.5". Formatting to two
                // decimals and cutting a trailing ".00" turns these into "0", "6" and "6.50"
                // before formatValueHour.
                try {
                    String hrTotal = df.format(Double.parseDouble(getHourTotal()));
                    if (hrTotal.endsWith(".00")) {
                        hrTotal = hrTotal.substring(0, hrTotal.length() - 3);
                    }
                    texthours.setText(CustomNumberFormat.formatValueHour(hrTotal));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (activity.itemsEstimateFragment != null) {
                textFLname111.setText(activity.getTaxFormatLabel());
                android.util.Log.e("@@TAG", "setDataToItem: " + activity.itemsEstimateFragment.showMarkup);

                double est_cost = parseCurrency(activity.itemsEstimateFragment.tv_total != null ? activity.itemsEstimateFragment.tv_total : "0");
                double markup = parseCurrency(activity.itemsEstimateFragment.txtTotalMU != null ? activity.itemsEstimateFragment.txtTotalMU : "0");
                double tax_rate_amount = parseCurrency(activity.itemsEstimateFragment.let_amount != null ? activity.itemsEstimateFragment.let_amount : "0");

                double baseCost, markupOnBase, markupOnTotal, visibleCost;
                String taxValue;

                // showMarkup controls whether the markup line is visible and which cost figure is
                // shown in the calculations below.
                if (activity.itemsEstimateFragment.showMarkup) {
                    llMarkupView.setVisibility(View.VISIBLE);
                } else {
                    llMarkupView.setVisibility(View.GONE);
                }

                // Reversible tax: the tax line shows 0.00 and cost is total minus markup whether
                // or not markup is shown, but the profit percentage becomes 0 when markup is
                // hidden. Example: total 1100 and markup 100, with markup shown, give cost 1000
                // and profit 9%.
                if (!checkIdIsEmpty(activity.itemsEstimateFragment.is_reversible_tax)) {
                    taxValue = "0.00";
                    baseCost = est_cost - markup;
                    markupOnBase = (markup / baseCost) * 100;
                    if (activity.itemsEstimateFragment.showMarkup) {
                        markupOnTotal = (markup / est_cost) * 100;
                        visibleCost = baseCost;
                    } else {
                        markupOnTotal = 0.0;
                        visibleCost = baseCost;
                    }

                    textprojit.setText(currentCurrencySign + formatValue(parseCurrency(activity.itemsEstimateFragment.txtTotalMU)) +
                            " (" + (Double.isNaN(markupOnTotal) ? 0 : df2.format(markupOnTotal)) + "%)");
                    texttax.setText(currentCurrencySign + taxValue);
                    textsubtotal.setText(currentCurrencySign + formatValue(df.format(est_cost)));
                    textestimatecost.setText(currentCurrencySign + formatValue(visibleCost));
                } else {
                    // Non-reversible tax: with markup shown, the cost line is total minus tax
                    // minus markup; with it hidden, only tax is removed. Example: total 1210, tax
                    // 110 and markup 100 give cost 1000 when shown and 1100 when hidden, subtotal
                    // 1100 either way, and markup 10%.
                    double baseAfterTax = est_cost - tax_rate_amount;
                    double costWithMarkup = baseAfterTax - markup;
                    markupOnBase = (markup / costWithMarkup) * 100;
                    markupOnTotal = (markup / baseAfterTax) * 100;

                    visibleCost = activity.itemsEstimateFragment.showMarkup ? costWithMarkup : baseAfterTax;
                    taxValue = activity.itemsEstimateFragment.let_amount;
                    // The currency sign is prepended to the fragment's amount string as it stands.
                    if (taxValue == null || taxValue.isEmpty()) taxValue = "0.00";

                    textprojit.setText(currentCurrencySign + formatValue(parseCurrency(activity.itemsEstimateFragment.txtTotalMU)) +
                            " (" + (Double.isNaN(markupOnTotal) ? 0 : df2.format(markupOnTotal)) + "%)");
                    texttax.setText(currentCurrencySign + taxValue);
                    textsubtotal.setText(currentCurrencySign + formatValue(df.format(baseAfterTax)));
                    textestimatecost.setText(currentCurrencySign + formatValue(visibleCost));
                }

                // Final grand total and markup %
                textgrandtotal.setText(currentCurrencySign + formatValue(df.format(est_cost)));
                textmarkup.setText((Double.isInfinite(markupOnBase) || Double.isNaN(markupOnBase) ? 0 : df2.format(markupOnBase)) + "%");

                try {
                    String hrTotal = df.format(Double.parseDouble(getHourTotal()));
                    if (hrTotal.endsWith(".00")) {
                        hrTotal = hrTotal.substring(0, hrTotal.length() - 3);
                    }
                    texthours.setText(CustomNumberFormat.formatValueHour(hrTotal));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // === Estimate Logic ===
            if (activity != null) {
                // Edit screen: the editable tax pane replaces the preview pane, and the labels
                // join the host's tax label with translated text.
                tv_tax_rate_per_lable.setText(activity.getTaxFormatLabel() + " " + languageHelper.getStringFromString("Rate (%)"));
                ll_isEdit.setVisibility(View.VISIBLE);
                ll_isPreview.setVisibility(View.GONE);

                // Created-by is hidden only while creating a new estimate; a null whichScreen
                // leaves its visibility as the recycled view had it.
                if (activity.whichScreen != null) {
                    if (activity.whichScreen.equals("CreateNewEstimate")) {
                        tv_created_by.setVisibility(View.GONE);
                    } else {
                        tv_created_by.setVisibility(View.VISIBLE);
                    }
                }

                let_tax_rate.setEnabled(true);
                // The amount label gets the currency sign in parentheses only when one is set, for
                // example "Amount ($)".
                if (checkIsEmpty(currentCurrencySign)) {
                    let_amount.setConvertedLabelName(languageHelper.getStringFromString("Amount"));
                } else {
                    let_amount.setConvertedLabelName(languageHelper.getStringFromString("Amount") + " (" + currentCurrencySign + ")");
                }

                // The tax rate field is tappable only when editing is enabled, and a tap opens the
                // fragment's tax popup.
                let_tax_rate.setEnabled(isEnable);
                let_tax_rate.setArrowVisible(isEnable);

                let_tax_rate.setLabelName(activity.getTaxFormatLabel() + " " + languageHelper.getStringFromString("Rate (%)"));
                let_tax_rate.setText(activity.itemsEstimateFragment.let_tax_rate);
                let_amount.setText(activity.itemsEstimateFragment.let_amount);
                tv_created_by.setText(activity.itemsEstimateFragment.tv_created_by);

                let_tax_rate.setOnClickListener(r -> {
                    try {
                        // isAdded keeps the popup from opening through a fragment that is not
                        // attached to its activity.
                        if (activity.itemsEstimateFragment.isAdded()) {
                            activity.itemsEstimateFragment.openTaxPopup();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });

                // The reversible wording appears only when a tax rate is set and is_reversible_tax
                // is non-empty.
                if (checkIsEmpty(let_tax_rate)) {
                    tv_tax_detail.setText(activity.getTaxFormatLabel() + " " + languageHelper.getStringFromString("Detail"));
                } else {
                    if (checkIdIsEmpty(activity.itemsEstimateFragment.is_reversible_tax)) {
                        tv_tax_detail.setText(activity.getTaxFormatLabel() + " " + languageHelper.getStringFromString("Detail"));
                    } else {
                        tv_tax_detail.setText(activity.getTaxFormatLabel() + " " + languageHelper.getStringFromString("Detail (Reversible)"));
                    }
                }

                // With no item entries the amount field is cleared, overriding the value set
                // earlier in this block.
                if (!getOnlyItems().isEmpty()) {
                    let_amount.setText(activity.itemsEstimateFragment.let_amount);
                } else {
                    let_amount.setText("");
                }
            } else {
                // Preview screen: with no tax id both tax panes stay hidden and only the creator
                // line is filled.
                tv_tax_rate_per_lable.setText(estimatePreviewActivity.getTaxFormatLabel() + " " + languageHelper.getStringFromString("Rate (%)"));

                if (checkIdIsEmpty(estimatePreviewActivity.estimateData.getTax_id())) {
                    ll_isEdit.setVisibility(View.GONE);
                    ll_isPreview.setVisibility(View.GONE);
                    tv_created_by.setText(estimatePreviewActivity.binding.incCreateBy.tvCreatedBy.getText());
                } else {
                    ll_isEdit.setVisibility(View.GONE);
                    ll_isPreview.setVisibility(View.VISIBLE);
                    tv_profit_mu.setText(estimatePreviewActivity.tv_profit_mu);
                    tv_amount.setText(estimatePreviewActivity.tv_amount);
                    tv_tax_rate.setText(estimatePreviewActivity.tv_tax_rate);
                    tv_created_by.setText(estimatePreviewActivity.binding.incCreateBy.tvCreatedBy.getText());
                    view.setVisibility(View.VISIBLE);

                    tv_sub_value.setText(estimatePreviewActivity.tv_sub_total);

                    String tax_label = estimatePreviewActivity.getTaxFormatLabel();
                    String tax_value_str = estimatePreviewActivity.tv_amount;
                    if (checkIsEmpty(tax_value_str)) {
                        tax_value_str = BaseActivity.currentCurrencySign + "0.00";
                    }

                    // Trims a decimal rate for display, so "8.50" becomes "8.5" and "8.00" becomes
                    // "8". A rate without a dot is kept whole, so "10" keeps its zero.
                    String taxRatePart = "";
                    if (!checkIsEmpty(estimatePreviewActivity.estimateData.getTax_rate())) {
                        String actualRate;

                        if (!estimatePreviewActivity.estimateData.getTax_rate().contains(".")) {
                            // Keep as is
                            actualRate = estimatePreviewActivity.estimateData.getTax_rate();
                        } else {
                            // Has a dot - safe to remove trailing zeros
                            actualRate = estimatePreviewActivity.estimateData.getTax_rate().replaceAll("0*$", "").replaceAll("\\.$", "");
                        }

                        String cleanedRate;
                        // A dot still present after the first trim means real decimals, so
                        // trimming again leaves a value such as "8.5" unchanged.
                        if (actualRate.contains(".")) {
                            cleanedRate = actualRate.replaceAll("0*$", "").replaceAll("\\.$", "");
                            taxRatePart = " (" + cleanedRate + "%)";
                        } else {
                            taxRatePart = " (" + actualRate + "%)";
                        }
                    }

                    // Without a tax name the label is the bare tax format label and the rate is
                    // not shown; with a name it reads like "label: name (8.5%)".
                    if (!checkIsEmpty(estimatePreviewActivity.estimateData.getTax_name())) {
                        tax_label = estimatePreviewActivity.getTaxFormatLabel() + ": " +
                                estimatePreviewActivity.estimateData.getTax_name() + taxRatePart;
                    }

                    tv_tax_label.setText(tax_label);
                    tv_tax_value.setText(tax_value_str);

                    // A reversible tax adds a reversal line with the same name and rate and the
                    // tax value negated, for example "-$10.00".
                    if (checkIdIsEmpty(estimatePreviewActivity.estimateData.getIs_reversible_tax())) {
                        tv_res_tax_value.setVisibility(View.GONE);
                        tv_tax_res_label.setVisibility(View.GONE);
                    } else {
                        tv_res_tax_value.setVisibility(View.VISIBLE);
                        tv_tax_res_label.setVisibility(View.VISIBLE);
                        tv_tax_res_label.setText(languageHelper.getStringFromString("Reversal") + " " + estimatePreviewActivity.getTaxFormatLabel() + ": " + estimatePreviewActivity.estimateData.getTax_name() +taxRatePart );
                        tv_res_tax_value.setText("-" + tax_value_str);
                    }

                    tv_total_value.setText(estimatePreviewActivity.tv_total);

                    // The calculation rows show only when there is at least one item entry.
                    if (!getOnlyItems().isEmpty()) {
                        ll_calcu_view.setVisibility(View.VISIBLE);
                    } else {
                        ll_calcu_view.setVisibility(View.GONE);
                    }
                }
            }
        }
    }

    /**
     * Returns true when each item in the given list is selected, by its id or by its new_ key. An
     * empty list returns true because 0 matches equals its size of 0, and null returns false. This
     * drives a section's select-all checkbox.
     */
    public boolean checkAllSectionItem(ArrayList<EstimateItemsData> requestData) {
        if (requestData == null) {
            return false;
        }

        int matchingCount = 0;
        for (EstimateItemsData item : requestData) {
            if ((!checkIdIsEmpty(item.getItem_id()) && arrMassDeleteItem.contains(item.getItem_id()))
                    || arrMassDeleteItem.contains("new_" + item.getReference_item_id() + "_" + item.getSection_id())) {
                matchingCount++;
            }
        }

        return matchingCount == requestData.size();
    }

    /**
     * Keeps only digits, dots and minus signs, then requires an optional minus, digits and an
     * optional fraction; anything else gives 0. Examples: "$1,234.50" gives 1234.5, while "-",
     * "1.2.3", null and an empty string all give 0.
     */
    private double parseCurrency(String value) {
        if (value == null || value.isEmpty()) {
            return 0;
        }

        // Remove all currency symbols and non-numeric characters except decimal point and negative sign
        String cleaned = value.replaceAll("[^\\d.-]", "");

        // Remove all commas from the cleaned string
        cleaned = cleaned.replaceAll(",", "");

        // Check if we have a valid number
        if (cleaned.isEmpty() || !cleaned.matches("-?\\d+(\\.\\d+)?")) {
            return 0;
        }

        try {
            return Double.parseDouble(cleaned);
        } catch (NumberFormatException e) {
            e.printStackTrace();
            return 0;
        }
    }


    /**
     * First row of the list: the estimate-wide totals and add button, plus the card for the
     * section at entry 0 when there is one. Its swipe layout is turned off when it is created.
     */
    class SectionViewHolderFirstView extends RecyclerView.ViewHolder {
        CustomTextView tv_lock_msg, tv_no_access_msg, tv_total, txtTotalMU;
        CustomTextView tv_add_estimate_item;
        LinearLayout ll_items, ll_add_item;
        CustomTextView txtSeationName, txtTotal;
        AppCompatImageView imgEditOption;
        LinearLayout layoutTableHeader;
        SwipeLayout row_tab_home_plans_swipe_layout;
        RadioGroup rg_markup;
        CustomLanguageRadioButton rb_show, rb_hide;
        CardView cv_section_view;
        AppCompatImageView ivArrow;
        CustomLanguageCheckBox chSelectAllSection;
        LinearLayout llItemMassDelete;
        LanguageTextView tvDeleteItem,tvDeleteItemCancel;


        SectionViewHolderFirstView(final View itemView) {
            super(itemView);
            tv_lock_msg = (CustomTextView) itemView.findViewById(R.id.tv_lock_msg);
            tv_no_access_msg = (CustomTextView) itemView.findViewById(R.id.tv_no_access_msg);
            tv_total = (CustomTextView) itemView.findViewById(R.id.tv_total);
            txtTotalMU = (CustomTextView) itemView.findViewById(R.id.txtTotalMU);
            ll_items = (LinearLayout) itemView.findViewById(R.id.ll_items);
            ll_add_item = (LinearLayout) itemView.findViewById(R.id.ll_add_item);
            tv_add_estimate_item = (CustomTextView) itemView.findViewById(R.id.tv_add_estimate_item);
            txtSeationName = (CustomTextView) itemView.findViewById(R.id.txtSeationName);
            txtTotal = (CustomTextView) itemView.findViewById(R.id.txtTotal);
            imgEditOption = (AppCompatImageView) itemView.findViewById(R.id.imgEditOption);
            layoutTableHeader = (LinearLayout) itemView.findViewById(R.id.layoutTableHeader);
            row_tab_home_plans_swipe_layout = itemView.findViewById(R.id.row_tab_home_plans_swipe_layout);
            rg_markup = itemView.findViewById(R.id.rg_markup);
            rb_show = itemView.findViewById(R.id.rb_show);
            rb_hide = itemView.findViewById(R.id.rb_hide);
            cv_section_view = itemView.findViewById(R.id.cv_section_view);
            ivArrow = itemView.findViewById(R.id.ivArrow);
            chSelectAllSection = itemView.findViewById(R.id.ch_select_all_section);
            llItemMassDelete = itemView.findViewById(R.id.ll_item_mass_delete);
            tvDeleteItem = itemView.findViewById(R.id.tv_delete_item);
            tvDeleteItemCancel = itemView.findViewById(R.id.tv_delete_item_cancel);

            row_tab_home_plans_swipe_layout.setSwipeEnabled(false);
        }

        /**
         * requestData is entry 0 when that entry is a section, otherwise null, in which case only
         * the estimate-wide part is filled.
         */
        void setDataToItem(SectionData requestData, SectionViewHolderFirstView holder) {
            if (requestData != null) {
                cv_section_view.setVisibility(View.VISIBLE);
                txtSeationName.setText(requestData.getSection_name());
                double total = 0.0;
                // A section with no items shows 0 whatever getModify_section_total holds, and an
                // exception there also leaves 0.
                try {
                    if(requestData.getItems()!=null && !requestData.getItems().isEmpty()){
                        total = requestData.getModify_section_total();
                    }else{
                        total = 0.0;
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
                String roundedValue;
                try {
                    roundedValue = getRoundedValue(total);
                } catch (Exception e) {
                    e.printStackTrace();
                    roundedValue = "0.00";
                }
                if (activity != null) {
                    txtTotal.setText(currentCurrencySign + formatValue(roundedValue));
                    if (estimateItems != null && !estimateItems.isEmpty()) {
                        txtTotal.setVisibility(View.VISIBLE);
                    } else {
                        txtTotal.setVisibility(View.GONE);
                    }
                } else {
                    txtTotal.setText(currentCurrencySign + formatValue(roundedValue));
                }
                // Listeners are set on every bind because holders are recycled, so each bind's
                // lambda captures the current requestData.
                imgEditOption.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClickHandler.onSectionClick(requestData, getAdapterPosition());
                    }
                });
                // The table header and arrow show only when item rows follow: both hide when this
                // is the last entry or when the next entry is another section.
                int adapterPosition = getAdapterPosition();
                if (adapterPosition == estimateItems.size() - 1) {
                    layoutTableHeader.setVisibility(View.GONE);
                    ivArrow.setVisibility(View.GONE);

                } else {
                    ivArrow.setVisibility(View.VISIBLE);
                    try {
                        if (estimateItems.get(adapterPosition + 1) instanceof SectionData) {
                            layoutTableHeader.setVisibility(View.GONE);
                            ivArrow.setVisibility(View.GONE);
                        } else {
                            layoutTableHeader.setVisibility(View.VISIBLE);
                            ivArrow.setVisibility(View.VISIBLE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        layoutTableHeader.setVisibility(View.VISIBLE);
                    }
                }
                // The mass delete bar needs at least one item in the sections' lists (cnt),
                // editing enabled, and the edit screen.
                if (cnt>0 && isEnable && activity != null) {
                    llItemMassDelete.setVisibility(View.VISIBLE);
                } else {
                    llItemMassDelete.setVisibility(View.GONE);
                }
                // In selection mode the select-all box and cancel show, and the delete button
                // shows only once something is picked. Outside selection mode the delete button
                // shows so the user can start selecting.
                if (isMassDeleteActive) {
                    chSelectAllSection.setChecked(checkAllSectionItem(requestData.getItems()));
                    tvDeleteItemCancel.setVisibility(View.VISIBLE);
                    chSelectAllSection.setVisibility(View.VISIBLE);
                    tvDeleteItem.setVisibility(View.GONE);
                    if (!arrMassDeleteItem.isEmpty()){
                        tvDeleteItem.setVisibility(View.VISIBLE);
                    }else{
                        tvDeleteItem.setVisibility(View.GONE);
                    }
                } else {
                    tvDeleteItemCancel.setVisibility(View.GONE);
                    chSelectAllSection.setVisibility(View.GONE);
                    tvDeleteItem.setVisibility(View.VISIBLE);
                    tvDeleteItem.setText("Delete Items");
                }


                // One button does both steps. With nothing selected it enters selection mode; with
                // a selection it asks for confirmation, then hands the keys and this section's
                // estimate id to the host.
                tvDeleteItem.setOnClickListener(v -> {
                    if (arrMassDeleteItem.size()>0){
                        DialogHandler.showDeleteMassDialog(activity, new DialogHandler.DialogClickListener() {
                            @Override
                            public void onPositiveButtonClick(DialogInterface dialog, int pos) {
                                onClickHandler.onItemMassClick(arrMassDeleteItem, requestData.getEstimate_id());
                            }
                            @Override
                            public void onNegativeButtonClick(DialogInterface dialog, int position) {

                            }
                        });
                    }else{
                        isMassDeleteActive = true;
                        notifyDataSetChanged();
                    }

                });
                // Cancel clears the whole selection across all sections, not just this one.
                tvDeleteItemCancel.setOnClickListener(v -> {
                    isMassDeleteActive = false;
                    arrMassDeleteItem.clear();
                    notifyDataSetChanged();
                });
                // If each item of the section is already selected, each item's key is removed;
                // otherwise the missing keys are added. The items come from the entry at this
                // holder's current position. A full rebind then updates every item checkbox and
                // the delete button.
                chSelectAllSection.setOnClickListener(v -> {
                    if (checkAllSectionItem(requestData.getItems())){
                        for (EstimateItemsData estimateItem : ((SectionData) estimateItems.get(holder.getAbsoluteAdapterPosition())).getItems()) {
                            if ((!checkIdIsEmpty(estimateItem.getItem_id()) && arrMassDeleteItem.contains(estimateItem.getItem_id())) ) {
                                arrMassDeleteItem.remove(estimateItem.getItem_id());
                            }else{
                                arrMassDeleteItem.remove("new_"+estimateItem.getReference_item_id()+"_"+estimateItem.getSection_id());
                            }
                        }
                    }else {
                        for (EstimateItemsData estimateItem : ((SectionData) estimateItems.get(holder.getAbsoluteAdapterPosition())).getItems()) {
                            if ((!checkIdIsEmpty(estimateItem.getItem_id()) && !arrMassDeleteItem.contains(estimateItem.getItem_id())) ) {
                                arrMassDeleteItem.add(estimateItem.getItem_id());
                            }else if (checkIdIsEmpty(estimateItem.getItem_id()) && !arrMassDeleteItem.contains("new_"+estimateItem.getReference_item_id()+"_"+estimateItem.getSection_id())){
                                arrMassDeleteItem.add("new_"+estimateItem.getReference_item_id()+"_"+estimateItem.getSection_id());
                            }
                        }
                    }
                    notifyDataSetChanged();
                });
            } else {
                cv_section_view.setVisibility(View.GONE);
            }
            // Estimate-wide part, filled whether or not entry 0 is a section.
            if (activity != null) {
                tv_lock_msg.setVisibility(View.GONE);
                tv_total.setText(activity.itemsEstimateFragment.tv_total);
                if (checkIsEmpty(activity.itemsEstimateFragment.txtTotalMU)) {
                    txtTotalMU.setVisibility(View.GONE);
                } else {
                    txtTotalMU.setVisibility(View.VISIBLE);
                    txtTotalMU.setText(activity.itemsEstimateFragment.txtTotalMU);
                    // The percentage is appended only when the fragment has one and markup is
                    // shown.
                    if (!checkIdIsEmpty(activity.itemsEstimateFragment.tv_profit_per) && activity.itemsEstimateFragment.showMarkup) {
                        txtTotalMU.setText(activity.itemsEstimateFragment.txtTotalMU + " (" + activity.itemsEstimateFragment.tv_profit_per + "%)");

                    }

                }
                if (estimateItems.size() == 0) {
                    ll_items.setVisibility(View.GONE);
                } else {
                    ll_items.setVisibility(View.VISIBLE);
                }
                ll_add_item.setVisibility(isEnable() ? View.VISIBLE : View.GONE);
                // Once any entry exists the button is labelled as adding a section instead of an
                // item; both labels open the fragment's addItemDialog.
                if (estimateItems != null && !estimateItems.isEmpty()) {
                    tv_add_estimate_item.setText(languageHelper.getStringFromString("Add New Section"));
                } else {
                    tv_add_estimate_item.setText(languageHelper.getStringFromString("Add Item to Estimate"));
                }
                ll_add_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        activity.itemsEstimateFragment.addItemDialog();
                    }
                });
                // isIncludeMark takes rb_show's checked state at the tap. Totals are then
                // recalculated and the markup line in the footer is shown.
                rb_show.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isIncludeMark = rb_show.isChecked();
                        rb_show.setChecked(true);
                        activity.itemsEstimateFragment.calculateTotal(true);
                        activity.itemsEstimateFragment.showMarkupBottomView(true);


                    }
                });
                // Same as the show button, but the markup line in the footer is hidden.
                rb_hide.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isIncludeMark = rb_show.isChecked();
                        rb_hide.setChecked(true);
                        activity.itemsEstimateFragment.calculateTotal(true);
                        activity.itemsEstimateFragment.showMarkupBottomView(false);

                    }
                });
                // INVISIBLE rather than GONE keeps the total's space in the layout while the list
                // is empty.
                if (estimateItems != null && !estimateItems.isEmpty()) {
                    tv_total.setVisibility(View.VISIBLE);

                } else {
                    tv_total.setVisibility(View.INVISIBLE);

                }
            } else {
                // Preview screen: no add button or items header, and the total gets a translated
                // "Total" prefix.
                ll_add_item.setVisibility(View.GONE);
                ll_items.setVisibility(View.GONE);
                tv_total.setText(languageHelper.getStringFromString("Total") + ": " + estimatePreviewActivity.tv_total);
                tv_lock_msg.setVisibility(View.GONE);
                if (checkIsEmpty(estimatePreviewActivity.tv_profit_mu)) {
                    txtTotalMU.setVisibility(View.GONE);
                } else {
                    txtTotalMU.setVisibility(View.VISIBLE);
                    txtTotalMU.setText(estimatePreviewActivity.tv_profit_mu);
                    if (!checkIdIsEmpty(estimatePreviewActivity.tv_profit_per)) {
                        txtTotalMU.setText(estimatePreviewActivity.tv_profit_mu + " (" + estimatePreviewActivity.tv_profit_per + "%)");
                    }
                }
            }
            // A collapsed section turns the arrow to 0 degrees and hides the table header; an
            // expanded one turns it to 180 and shows it. The header is changed only when the arrow
            // is visible, so a section without items keeps its header hidden.
            if (requestData != null) {

                if (collapsedSection.containsKey(requestData.getSection_id())) {
                    ivArrow.setRotation(0);
                    if (ivArrow.getVisibility() == View.VISIBLE) {
                        layoutTableHeader.setVisibility(View.GONE);
                    }
                } else {
                    ivArrow.setRotation(180);
                    if (ivArrow.getVisibility() == View.VISIBLE) {
                        layoutTableHeader.setVisibility(View.VISIBLE);
                    }
                }
            }

            // Toggles collapse, and on the edit screen also refreshes the section adapter of a
            // live preview activity. The arrow is then disabled for 800 ms so rapid repeat taps
            // cannot toggle the section again while rows rebind.
            ivArrow.setOnClickListener(view -> {
                int position = getBindingAdapterPosition();
                if (requestData != null) {
                    notifySection(requestData, position);

                }
                if (activity != null) {
                    if (EstimatePreviewActivity.estimatePreviewActivity != null) {
                        EstimatePreviewActivity.estimatePreviewActivity.estimentSeationAdepter.notifyDataSetChanged();

                    }
                }
                ivArrow.setClickable(false);
                ivArrow.setEnabled(false);
                Handler handler = new Handler();
                handler.postDelayed((Runnable) () -> {
                    ivArrow.setClickable(true);
                    ivArrow.setEnabled(true);
                }, 800);
            });


        }
    }

    /**
     * Row for each section entry after the first, with the same total, collapse and select-all
     * behaviour as the first header's section card.
     */
    class SectionViewHolder extends RecyclerView.ViewHolder {
        SwipeLayout row_tab_home_plans_swipe_layout;
        CustomTextView txtSeationName, txtTotal;
        AppCompatImageView imgEditOption;
        LinearLayout layoutTableHeader;
        AppCompatImageView ivArrow;
        CustomLanguageCheckBox chSelectAllSection;


        SectionViewHolder(final View itemView) {
            super(itemView);
            row_tab_home_plans_swipe_layout = itemView.findViewById(R.id.row_tab_home_plans_swipe_layout);
            txtSeationName = (CustomTextView) itemView.findViewById(R.id.txtSeationName);
            txtTotal = (CustomTextView) itemView.findViewById(R.id.txtTotal);
            imgEditOption = (AppCompatImageView) itemView.findViewById(R.id.imgEditOption);
            layoutTableHeader = (LinearLayout) itemView.findViewById(R.id.layoutTableHeader);
            ivArrow = itemView.findViewById(R.id.ivArrow);
            chSelectAllSection = itemView.findViewById(R.id.ch_select_all_section);
        }

        void setDataToItem(SectionData requestData, SectionViewHolder holder) {

            // Swipe is turned off on each bind because it is enabled adapter-wide through the
            // shared swipe layout id.
            row_tab_home_plans_swipe_layout.setSwipeEnabled(false);
            txtSeationName.setText(requestData.getSection_name());
            double total = 0.0;
            try {
                if(requestData.getItems()!=null && !requestData.getItems().isEmpty()){
                    total = requestData.getModify_section_total();
                }else{
                    total = 0.0;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
            String roundedValue;
            try {
                roundedValue = getRoundedValue(total);
            } catch (Exception e) {
                e.printStackTrace();
                roundedValue = "0.00";
            }
            txtTotal.setText(currentCurrencySign + formatValue(roundedValue));
            imgEditOption.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    onClickHandler.onSectionClick(requestData, getAdapterPosition());
                }
            });


            // Same rule as the first header: no arrow or table header when no item rows follow.
            int adapterPosition = getAdapterPosition();
            if (adapterPosition == estimateItems.size() - 1) {
                layoutTableHeader.setVisibility(View.GONE);
                ivArrow.setVisibility(View.GONE);

            } else {
                ivArrow.setVisibility(View.VISIBLE);
                try {
                    if (estimateItems.get(adapterPosition + 1) instanceof SectionData) {
                        layoutTableHeader.setVisibility(View.GONE);
                        ivArrow.setVisibility(View.GONE);
                    } else {
                        layoutTableHeader.setVisibility(View.VISIBLE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    layoutTableHeader.setVisibility(View.VISIBLE);
                }
            }
            if (collapsedSection.containsKey(requestData.getSection_id())) {
                ivArrow.setRotation(0);
                if (ivArrow.getVisibility() == View.VISIBLE) {
                    layoutTableHeader.setVisibility(View.GONE);
                }
            } else {
                ivArrow.setRotation(180);
                if (ivArrow.getVisibility() == View.VISIBLE) {
                    layoutTableHeader.setVisibility(View.VISIBLE);
                }
            }

            ivArrow.setOnClickListener(view -> {
                int position = getBindingAdapterPosition();
                notifySection(requestData, position);
                if (activity != null) {
                    if (EstimatePreviewActivity.estimatePreviewActivity != null) {
                        EstimatePreviewActivity.estimatePreviewActivity.estimentSeationAdepter.notifyDataSetChanged();

                    }
                }
                ivArrow.setClickable(false);
                ivArrow.setEnabled(false);
                Handler handler = new Handler();
                handler.postDelayed((Runnable) () -> {
                    ivArrow.setClickable(true);
                    ivArrow.setEnabled(true);
                }, 800);
            });


            // The select-all box shows only in selection mode and is checked when all of this
            // section's items are selected.
            if (isMassDeleteActive) {
                chSelectAllSection.setVisibility(View.VISIBLE);
                chSelectAllSection.setChecked(checkAllSectionItem(requestData.getItems()));
            } else {
                chSelectAllSection.setVisibility(View.GONE);
            }
            // Same select-all toggle as the first header: if every item is selected the section's
            // keys are removed, otherwise the missing keys are added, followed by a full rebind.
            chSelectAllSection.setOnClickListener(v -> {

                if (checkAllSectionItem(requestData.getItems())){
                    for (EstimateItemsData estimateItem : ((SectionData) estimateItems.get(holder.getAbsoluteAdapterPosition())).getItems()) {
                        if ((!checkIdIsEmpty(estimateItem.getItem_id()) && arrMassDeleteItem.contains(estimateItem.getItem_id())) ) {
                            arrMassDeleteItem.remove(estimateItem.getItem_id());
                        }else{
                            arrMassDeleteItem.remove("new_"+estimateItem.getReference_item_id()+"_"+estimateItem.getSection_id());
                        }
                    }
                }else {
                    for (EstimateItemsData estimateItem : ((SectionData) estimateItems.get(holder.getAbsoluteAdapterPosition())).getItems()) {
                        if ((!checkIdIsEmpty(estimateItem.getItem_id()) && !arrMassDeleteItem.contains(estimateItem.getItem_id())) ) {
                            arrMassDeleteItem.add(estimateItem.getItem_id());
                        }else if (checkIdIsEmpty(estimateItem.getItem_id()) && !arrMassDeleteItem.contains("new_"+estimateItem.getReference_item_id()+"_"+estimateItem.getSection_id())){
                            arrMassDeleteItem.add("new_"+estimateItem.getReference_item_id()+"_"+estimateItem.getSection_id());

                        }
                    }
                }
                notifyDataSetChanged();


            });

        }
    }

    /**
     * Row for one item. It can be swiped to its right-side view, dragged by its handle, hidden
     * while its section is collapsed, and checked in selection mode.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        SwipeLayout row_tab_home_plans_swipe_layout;
        CustomTextView delete;
        LinearLayout mainlayout;
        CustomTextView tv_item_name, tv_item_qty, tv_item_total;
        CustomLanguageCheckBox chSelectAllSection;
        AppCompatImageView drag_icon;

        ItemViewHolder(final View itemView) {
            super(itemView);
            row_tab_home_plans_swipe_layout = itemView.findViewById(R.id.row_tab_home_plans_swipe_layout);
            delete = itemView.findViewById(R.id.delete);
            tv_item_name = itemView.findViewById(R.id.tv_item_name);
            tv_item_qty = itemView.findViewById(R.id.tv_item_qty);
            tv_item_total = itemView.findViewById(R.id.tv_item_total);
            drag_icon = itemView.findViewById(R.id.drag_icon);
            mainlayout = itemView.findViewById(R.id.mainlayout);
            chSelectAllSection = itemView.findViewById(R.id.ch_select_all_section);
        }

        /**
         * A collapsed item stays in the adapter, so hiding also sets 0x0 layout params so the row
         * takes no space; showing restores full width and wrapped height.
         */
        public void setVisible(boolean z) {
            itemView.setVisibility(z ? View.VISIBLE : View.GONE);
            if (z) {
                itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            } else {
                itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        void setDataToItem(EstimateItemsData requestData, ItemViewHolder holder) {

            // The right drag edge uses the child tagged "right_side_view"; addDrag runs again on
            // every bind of a recycled row.
            row_tab_home_plans_swipe_layout.setDrawingCacheEnabled(true);
            row_tab_home_plans_swipe_layout.setShowMode(SwipeLayout.ShowMode.LayDown);
            row_tab_home_plans_swipe_layout.addDrag(SwipeLayout.DragEdge.Right,
                    row_tab_home_plans_swipe_layout.findViewWithTag("right_side_view"));

            // Swipe and the drag handle are enabled only when editing is on and the screen is the
            // edit screen; selection mode turns both off again further down.
            if (isEnable && activity != null) {
                row_tab_home_plans_swipe_layout.setSwipeEnabled(true);
                drag_icon.setVisibility(View.VISIBLE);


            } else {
                row_tab_home_plans_swipe_layout.setSwipeEnabled(false);
                drag_icon.setVisibility(View.GONE);

            }
            tv_item_name.setText(requestData.getSubject());
            if (!checkIsEmpty(requestData.getVariation_name())) {
                tv_item_name.setText(requestData.getSubject() + " (" + requestData.getVariation_name() + ")");
            }


            // Optional items get a grey "(Optional)" suffix through HTML; getText reads the name
            // already set, variation included.
            if (requestData.getIs_optional_item().equalsIgnoreCase("1")) {
                String optional = getText(tv_item_name) + " <font color=\"#8B8B8B\">(Optional)</font>";
                tv_item_name.setText(Html.fromHtml(optional));
            }
            tv_item_qty.setText(CustomNumberFormat.formatValueRemoveZero((requestData.getQuantity())));

            double total;
            // A null or unparsable total shows as 0.
            try {
                total = Double.parseDouble(requestData.getTotal());
            }catch (Exception e){
                e.printStackTrace();
                total = 0.0;
            }
            String roundedValue;
            try {
                roundedValue = getRoundedValue(total);
            } catch (Exception e) {
                e.printStackTrace();
                roundedValue = "0.00";
            }
            if (activity != null) {
                tv_item_total.setText(CustomNumberFormat.formatValue(roundedValue));
            } else {
                tv_item_total.setText(CustomNumberFormat.formatValue(roundedValue));
            }
            mainlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickHandler.onItemClick(requestData, getAdapterPosition());
                }
            });
            // A delete tapped while the row has no position (-1) is ignored.
            delete.setOnClickListener(v -> {
                if (getAdapterPosition() != -1) {
                    onClickHandler.onItemDeleteClick(requestData, getAdapterPosition());
                }
            });

            // Touch-down on the handle starts a drag through the ItemTouchHelper, and returning
            // true consumes the whole gesture on the handle.
            drag_icon.setOnTouchListener((v, event) -> {
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    startDragging(ItemViewHolder.this);
                }
                return true;
            });
            // Collapse is decided by the item's own section id, not by its position.
            setVisible(!collapsedSection.containsKey(requestData.getSection_id()));
            if (isMassDeleteActive) {
                chSelectAllSection.setVisibility(View.VISIBLE);
                row_tab_home_plans_swipe_layout.setSwipeEnabled(false);
                drag_icon.setVisibility(View.GONE);

            } else {
                chSelectAllSection.setVisibility(View.GONE);
            }
            // Toggles this item's key, read from the entry at the holder's current position. The
            // full rebind then updates the section's select-all box and the delete button.
            chSelectAllSection.setOnClickListener(v -> {
                EstimateItemsData estimateItem = (EstimateItemsData) estimateItems.get(holder.getAbsoluteAdapterPosition());
                if (!checkIdIsEmpty(estimateItem.getItem_id())) {
                    if (! arrMassDeleteItem.contains(estimateItem.getItem_id())) {
                        arrMassDeleteItem.add(estimateItem.getItem_id());
                    }else{
                        arrMassDeleteItem.remove(estimateItem.getItem_id());

                    }
                }else{
                    if (! arrMassDeleteItem.contains("new_"+estimateItem.getReference_item_id()+"_"+estimateItem.getSection_id())) {
                        arrMassDeleteItem.add("new_"+estimateItem.getReference_item_id()+"_"+estimateItem.getSection_id());
                    }else{
                        arrMassDeleteItem.remove("new_"+estimateItem.getReference_item_id()+"_"+estimateItem.getSection_id());

                    }

                }

                notifyDataSetChanged();
            });
            // The checked state is set after the listener is attached, from the current selection,
            // using the same key rule as the handlers.
            if (checkIdIsEmpty(requestData.getItem_id())){
                chSelectAllSection.setChecked(arrMassDeleteItem.contains("new_"+requestData.getReference_item_id()+"_"+requestData.getSection_id()));
            }else{
                chSelectAllSection.setChecked(arrMassDeleteItem.contains(requestData.getItem_id()));
            }
        }
    }

}
