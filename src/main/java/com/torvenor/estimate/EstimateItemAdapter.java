/*
 * Drives a RecyclerView that shows one estimate as a flat list of sections and items, with a
 * summary header in the first row and a tax-and-totals footer in the last. Adapter position p
 * shows entry p: getItemViewType picks header, footer or the entry's own type, onCreateViewHolder
 * turns that into one of four holders, and onBindViewHolder fills it. The adapter runs in edit
 * mode when built with an EditEstimateActivity and in preview mode otherwise, and many binds copy
 * display text from that screen's fields. Collapsed sections live in collapsedSection, which
 * notifySection toggles and every item bind reads. Reordering and swipe go through the base class,
 * with drags started through touchHelper.
 */
package com.torvenor.estimate;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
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

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.common.BaseRvSwipeMoveAdapter;
import com.torvenor.common.CustomNumberFormat;
import com.torvenor.common.LanguageHelper;
import com.torvenor.custom_widget.CustomLanguageRadioButton;
import com.torvenor.custom_widget.CustomTextView;
import com.torvenor.custom_widget.LinearEditTextView;
import com.torvenor.model.EstimateItemsData;
import com.torvenor.model.SectionData;
import com.daimajia.swipe.SwipeLayout;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;

public class EstimateItemAdapter extends BaseRvSwipeMoveAdapter<RecyclerView.ViewHolder>
{
    /**
     * Set through setTouchHelper; while it is null, touching a drag handle starts no drag.
     */
    private ItemTouchHelper touchHelper;
    private final OnClickHandler onClickHandler;
    /**
     * Keys are the ids of collapsed sections, each mapped to the same id. The constructor stores
     * the caller's map itself, so toggles made here are visible to whoever passed it in.
     */
    LinkedHashMap<String, String> collapsedSection = new LinkedHashMap<>();
    /**
     * Non-null only in edit mode; most binds branch on this to choose edit or preview output.
     */
    EditEstimateActivity activity;
    /**
     * Set only when the constructor's context is not an EditEstimateActivity.
     */
    private EstimatePreviewActivity estimatePreviewActivity;
    LanguageHelper languageHelper;
    /**
     * Entries in display order; the footer row sits one past the end.
     */
    private ArrayList<SectionOrItem> estimateItems = new ArrayList<>();

    private final double texRate;
    /**
     * When false, item rows lose swipe and the drag handle, the add row hides and the tax rate
     * field is disabled.
     */
    private boolean isEnable = true;
    /**
     * Whether markup is included; the first header's radio buttons write it, and its bind reads it
     * to choose which button is checked.
     */
    private boolean isIncludeMark = true;

    /**
     * Any context that is not an EditEstimateActivity must be an EstimatePreviewActivity, or the
     * cast throws ClassCastException.
     */
    public EstimateItemAdapter(Context context,double texRate, LinkedHashMap<String, String> collapsedSection, OnClickHandler onClickHandler) {
        this.collapsedSection = collapsedSection;
        this.onClickHandler = onClickHandler;
        languageHelper = new LanguageHelper(context, this.getClass());
        this.texRate = texRate;
        if (context instanceof EditEstimateActivity) {
            activity = (EditEstimateActivity) context;
        } else {
            estimatePreviewActivity = (EstimatePreviewActivity) context;
        }
    }

    /**
     * Stores the caller's list reference rather than a copy, so later changes to arrayList by the
     * caller appear after the next notify.
     */
    public void doRefresh(ArrayList<SectionOrItem> arrayList) {
        this.estimateItems = arrayList;
        notifyDataSetChanged();
    }

    public void doRefresh(ArrayList<SectionOrItem> arrayList, boolean isEnable) {
        this.estimateItems = arrayList;
        this.isEnable = isEnable;
        notifyDataSetChanged();
    }

    /**
     * Same as doRefresh but without notifying; the caller must trigger a redraw itself.
     */
    public void setData(ArrayList<SectionOrItem> arrayList, boolean isEnable) {
        this.estimateItems = arrayList;
        this.isEnable = isEnable;
    }

    /**
     * Appends after the last entry, which places the new row just above the footer.
     */
    public void addItem(SectionOrItem sectionOrItem) {
        estimateItems.add(sectionOrItem);
        notifyDataSetChanged();
    }

    public void addItems(ArrayList<SectionOrItem> sectionOrItems) {
        estimateItems.addAll(sectionOrItems);
        notifyDataSetChanged();
    }
    /**
     * Replaces the entry at pos without a redraw; an out-of-range pos throws inside set and is
     * only printed, leaving the list unchanged.
     */
    public void updateItemsWithoutNotify(SectionOrItem sectionOrItem, int pos) {
        try {
            estimateItems.set(pos, sectionOrItem);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Like updateItemsWithoutNotify, but asks RecyclerView to rebind row pos even when the set
     * failed.
     */
    public void updateItems(SectionOrItem sectionOrItem, int pos) {
        try {
            estimateItems.set(pos, sectionOrItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyItemChanged(pos);
    }

    public ArrayList<SectionOrItem> getEstimateItems() {
        return estimateItems;
    }

    public void setEstimateItems(ArrayList<SectionOrItem> estimateItems) {
        this.estimateItems = estimateItems;
    }

    /**
     * Keeps only EstimateItemsData entries, in list order, and drops sections; the footer uses it
     * to decide whether to show its calculation block.
     */
    public ArrayList<SectionOrItem> getOnlyItems() {
        ArrayList<SectionOrItem> items=new ArrayList<>();
        for (int i = 0; i < estimateItems.size(); i++) {
            if(estimateItems.get(i) instanceof EstimateItemsData){
                items.add(estimateItems.get(i));
            }
        }
        return items;
    }

    public boolean isEnable() {
        return isEnable;
    }

    /**
     * Rebinds every row, because enabled state affects items, header and footer at once.
     */
    public void setEnable(boolean enable) {
        isEnable = enable;
        notifyDataSetChanged();
    }

    public boolean isIncludeMark() {
        return isIncludeMark;
    }

    /**
     * Only stores the flag; the radio buttons keep their old state until the first header is
     * rebound.
     */
    public void setIncludeMark(boolean includeMark) {
        isIncludeMark = includeMark;
    }

    public void setEstimateItemsNotify(ArrayList<SectionOrItem> estimateItems) {
        this.estimateItems = estimateItems;
        notifyDataSetChanged();
    }

    public void removeItem(int pos){
        // -1 is RecyclerView's no-position value, reported for rows already detached. closeItem
        // runs first, while pos still refers to the row being removed.
        if(pos != -1){
            closeItem(pos);
            estimateItems.remove(pos);
            notifyDataSetChanged();
        }
    }

    /**
     * Removes the first entry equal to requestData; a null argument does nothing, but an absent
     * one still triggers a full redraw.
     */
    public void removeItem(SectionOrItem requestData){
        if(requestData != null){
            estimateItems.remove(requestData);
            notifyDataSetChanged();
        }
    }

    /**
     * Scans forward from start + 1 for the next entry of type 0 and returns its index, or the list
     * size if none follows. Example: for [section, item, item, section, item], start 0 gives 3 and
     * start 3 gives 5.
     */
    public int getNextSectionPosition(int start) {
        int end = estimateItems.size();
        try {
            for (int i = start + 1; i < estimateItems.size(); i++) {
                if (estimateItems.get(i).getItemType() == 0) {
                    end = i;
                    break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return end;
    }

    /**
     * RecyclerView reads the second argument as a count of inserted rows beginning at start, not
     * as an end index.
     */
    public void notifyAddItemRang(int start, int end) {
        notifyItemRangeInserted(start, end);
    }

    /**
     * Called by the base class once a dragged row is dropped, so the handler reacts only after the
     * move is complete rather than on every step.
     */
    @Override
    protected void onDropItem() {
        onClickHandler.onItemDragRelease();
    }

    /**
     * Maps types from getItemViewType: 2 is the first header, 3 the footer and 0 a section header.
     * Every other value, including item types, becomes an item row.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == 2) {
            return new SectionViewHolderFirstView(LayoutInflater.from(parent.getContext()).inflate(R.layout.estimate_first_item_header, parent, false));
        } else if (viewType == 3) {
            return new ViewHolderBottomView(LayoutInflater.from(parent.getContext()).inflate(R.layout.estimate_tax_layout, parent, false));
        } else if (viewType == 0) {
            return new SectionViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.estiment_seation_header, parent, false));
        }
        return new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_estiment_items, parent, false));
    }

    @SuppressLint({"SetTextI18n", "NotifyDataSetChanged"})
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position, @NonNull List<Object> payloads) {
        // A non-empty payload rebinds section rows only, skipping the full bind; for any other
        // entry the payload is ignored and the row keeps its content.
        if (!payloads.isEmpty()) {
            if (estimateItems.get(position) instanceof SectionData) {
                ((SectionViewHolder) holder).setDataToItem((SectionData) estimateItems.get(position));
            }
        } else {
            // An empty payload list goes to the superclass; RecyclerView.Adapter's version calls
            // the two-argument bind below.
            super.onBindViewHolder(holder, position, payloads);
        }
    }

    @SuppressLint({"SetTextI18n", "NotifyDataSetChanged"})
    @Override
    public void onBindViewHolder(@NonNull final RecyclerView.ViewHolder holder, final int position) {
        // Holder type is checked before entry type, because the first and last rows use their own
        // holders whatever entry sits at that position.
        if (holder instanceof SectionViewHolderFirstView) {
            SectionData sectionData = null;
            // The empty check avoids get(0) on an empty list when the header row exists alone. A
            // null section hides the section card, but the totals are still filled.
            if (!estimateItems.isEmpty() && estimateItems.get(position) instanceof SectionData) {
                sectionData = (SectionData) estimateItems.get(position);
            }
            ((SectionViewHolderFirstView) holder).setDataToItem(sectionData);
        } else if (holder instanceof ViewHolderBottomView) {
            ((ViewHolderBottomView) holder).setDataToItem();
        } else if (estimateItems.get(position) instanceof SectionData) {
            ((SectionViewHolder) holder).setDataToItem((SectionData) estimateItems.get(position));
        } else if (estimateItems.get(position) instanceof EstimateItemsData) {
            ((ItemViewHolder) holder).setDataToItem((EstimateItemsData) estimateItems.get(position));
        }
    }

    // 3 is the totals footer, 2 the first section header; other rows use the item's own type
    public int getItemViewType(int pos) {
        // The footer test runs first, so with a single row (empty list, estimateData loaded) row 0
        // becomes the footer, not the header.
        if (pos == getItemCount() - 1) {
            return 3;
        } else if (pos == 0) {
            return 2;
        } else {
            return estimateItems.get(pos).getItemType();
        }
    }

    @Override
    public int getItemCount() {
        // Edit mode without loaded estimateData reserves two rows when the list is empty; otherwise
        // there is one beyond the list, for the footer. Example: an empty list gives 2 rows while
        // estimateData is null and 1 afterwards; 5 entries always give 6.
        if (activity != null)
            return activity.estimateData == null && estimateItems.isEmpty() ? estimateItems.size() + 2 : estimateItems.size() + 1;
        else
            return estimateItems.size() + 1;
    }

    @Override
    public void onRowMoved(int fromPosition, int toPosition) {
        // Rejects moving the row at 1 up into row 0, the first header, and rejects targets beyond
        // the list size. && binds tighter than ||, so the size check applies to every move.
        if (fromPosition == 1 && toPosition < 1 || estimateItems.size() < toPosition) {
            return;
        }
        try {
            // Adjacent swaps shift the dragged entry one step at a time. Example: from 2 to 4
            // swaps (2,3) then (3,4), so the entry ends at 4 and the two entries after it each
            // move up one.
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(estimateItems, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(estimateItems, i, i - 1);
                }
            }
            notifyItemMoved(fromPosition, toPosition);
            // Marks the edit screen as having unsaved item and general changes; preview mode has
            // no such flags.
            if (activity != null) {
                activity.saveItem = true;
                activity.saveChanges = true;
            }
        } catch (Exception e) {
            // Any exception skips both the notify and the flags.
            e.printStackTrace();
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

    /**
     * Row 0 holder. It shows the first section's header card when entry 0 is a section, above
     * estimate-wide controls: totals, markup radios and the add button.
     */
    class SectionViewHolderFirstView extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_lock_msg)
        CustomTextView tv_lock_msg;
        @BindView(R.id.tv_total)
        CustomTextView tv_total;
        @BindView(R.id.txtTotalMU)
        CustomTextView txtTotalMU;
        @BindView(R.id.ll_items)
        LinearLayout ll_items;
        @BindView(R.id.ll_add_item)
        LinearLayout ll_add_item;
        @BindView(R.id.tv_add_estimate_item)
        CustomTextView tv_add_estimate_item;

        @BindView(R.id.txtSeationName)
        CustomTextView txtSeationName;
        @BindView(R.id.txtTotal)
        CustomTextView txtTotal;
        @BindView(R.id.imgEditOption)
        AppCompatImageView imgEditOption;
        @BindView(R.id.layoutTableHeader)
        LinearLayout layoutTableHeader;
        @BindView(R.id.row_tab_home_plans_swipe_layout)
        SwipeLayout row_tab_home_plans_swipe_layout;
        @BindView(R.id.rg_markup)
        RadioGroup rg_markup;
        @BindView(R.id.rb_show)
        CustomLanguageRadioButton rb_show;
        @BindView(R.id.rb_hide)
        CustomLanguageRadioButton rb_hide;
        @BindView(R.id.cv_section_view)
        CardView cv_section_view;
        @BindView(R.id.ivArrow)
        AppCompatImageView ivArrow;

        SectionViewHolderFirstView(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // Overrides the adapter-wide swipe setting for this row.
            row_tab_home_plans_swipe_layout.setSwipeEnabled(false);
        }

        @SuppressLint("SetTextI18n")
        void setDataToItem(SectionData requestData) {
            if (requestData != null) {
                cv_section_view.setVisibility(View.VISIBLE);
                txtSeationName.setText(requestData.getSection_name());
                double total = 0;
                String currentTotal;
                // The section total is read only when the section has items; an empty section or a
                // failing getter leaves it at 0.
                try {
                    if (requestData.getItems() != null && !requestData.getItems().isEmpty())
                        total = requestData.getModify_section_total();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    currentTotal = BaseActivity.getRoundedValue(total);
                } catch (Exception e) {
                    e.printStackTrace();
                    currentTotal = "0.00";
                }
                if (activity != null) {
                    txtTotal.setText(BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(currentTotal));
                    // In edit mode the section total is hidden while the list is empty; preview
                    // always shows it.
                    if (estimateItems != null && !estimateItems.isEmpty()) {
                        txtTotal.setVisibility(View.VISIBLE);
                    } else {
                        txtTotal.setVisibility(View.GONE);
                    }
                } else {
                    txtTotal.setText(BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(currentTotal));
                }
                imgEditOption.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        onClickHandler.onSectionClick(requestData, getAdapterPosition());
                    }
                });
                // The last entry has no items below it, and a section followed directly by another
                // section is empty, so both cases hide the column header and arrow. Example:
                // entries [S, S, I] hide both on row 0 and show them on row 1.
                int pos = getAdapterPosition();
                if (pos == estimateItems.size() - 1) {
                    layoutTableHeader.setVisibility(View.GONE);
                    ivArrow.setVisibility(View.GONE);
                } else {
                    ivArrow.setVisibility(View.VISIBLE);
                    try {
                        if (estimateItems.get(pos + 1) instanceof SectionData) {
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
            }else
                cv_section_view.setVisibility(View.GONE);
            // Edit mode copies totals text from the items fragment, so this row shows the
            // fragment's values as they were at this bind.
            if(activity!=null) {
                tv_lock_msg.setVisibility(View.GONE);
                tv_total.setText(activity.itemsEstimateFragment.tv_total);
                // An empty markup hides the line; otherwise the profit percentage, when present,
                // is appended, so markup text M with 15 reads "M (15%)".
                if (BaseActivity.checkIsEmpty(activity.itemsEstimateFragment.txtTotalMU)) {
                    txtTotalMU.setVisibility(View.GONE);
                } else {
                    txtTotalMU.setVisibility(View.VISIBLE);
                    txtTotalMU.setText(activity.itemsEstimateFragment.txtTotalMU);
                    if (!BaseActivity.checkIdIsEmpty(activity.itemsEstimateFragment.tv_profit_per)) {
                        txtTotalMU.setText(activity.itemsEstimateFragment.txtTotalMU + " (" + activity.itemsEstimateFragment.tv_profit_per + "%)");
                    }
                }
                if (estimateItems.size() == 0) {
                    ll_items.setVisibility(View.GONE);
                } else {
                    ll_items.setVisibility(View.VISIBLE);
                }
                ll_add_item.setVisibility(isEnable() ? View.VISIBLE : View.GONE);
                // With entries present, the add button offers a new section; with none, it offers
                // the first item.
                if (estimateItems != null && !estimateItems.isEmpty()) {
                    tv_add_estimate_item.setText(languageHelper.getStringFromString("Add New Section"));
                } else {
                    tv_add_estimate_item.setText(languageHelper.getStringFromString("Add Item to Estimate"));
                }
                ll_add_item.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        activity.itemsEstimateFragment.addItemDialog();
                    }
                });
                // Both buttons store rb_show's checked state, so the flag follows the show button
                // whichever button was tapped; the fragment then recalculates totals.
                rb_show.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isIncludeMark = rb_show.isChecked();
                        activity.itemsEstimateFragment.calculateTotal(true);
                    }
                });

                rb_hide.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        isIncludeMark = rb_show.isChecked();
                        activity.itemsEstimateFragment.calculateTotal(true);
                    }
                });
                // jumpDrawablesToCurrentState skips the check animation, so restoring the state
                // during bind does not animate.
                if (isIncludeMark) {
                    rb_show.setChecked(true);
                    rb_show.jumpDrawablesToCurrentState();
                } else {
                    rb_hide.setChecked(true);
                    rb_hide.jumpDrawablesToCurrentState();
                }

                if (estimateItems != null && !estimateItems.isEmpty()) {
                    tv_total.setVisibility(View.VISIBLE);
                } else {
                    tv_total.setVisibility(View.INVISIBLE);
                }
            }
            else {
                // Preview hides the add and item-column blocks and prefixes the total with the
                // localized word Total.
                ll_add_item.setVisibility(View.GONE);
                ll_items.setVisibility(View.GONE);
                tv_total.setText(languageHelper.getStringFromString("Total")+": "+estimatePreviewActivity.tv_total);
                tv_lock_msg.setVisibility(View.GONE);
                if (BaseActivity.checkIsEmpty(estimatePreviewActivity.tv_profit_mu)) {
                    txtTotalMU.setVisibility(View.GONE);
                } else {
                    txtTotalMU.setVisibility(View.VISIBLE);
                    txtTotalMU.setText(estimatePreviewActivity.tv_profit_mu);
                    if (!BaseActivity.checkIdIsEmpty(estimatePreviewActivity.tv_profit_per)) {
                        txtTotalMU.setText(estimatePreviewActivity.tv_profit_mu + " (" + estimatePreviewActivity.tv_profit_per + "%)");
                    }
                }

            }
            // A collapsed section turns the arrow to 0 degrees and hides the column header; an
            // expanded one turns it to 180 and shows the header. The header is changed only while
            // the arrow is visible, so rows hidden as last or empty stay hidden.
            if(requestData!=null) {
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
            // A tap toggles this section's collapse. In edit mode, when the static preview
            // activity exists, its section adapter is refreshed too. The arrow is then disabled
            // for 800 ms, so repeated taps in that window are ignored.
            ivArrow.setOnClickListener(view -> {
                if (requestData != null)
                    notifySection(requestData, getBindingAdapterPosition());
                if (activity != null && EstimatePreviewActivity.estimatePreviewActivity != null)
                    EstimatePreviewActivity.estimatePreviewActivity.estimentSeationAdepter.notifyDataSetChanged();
                ivArrow.setClickable(false);
                ivArrow.setEnabled(false);
                new Handler().postDelayed(() -> {
                    ivArrow.setClickable(true);
                    ivArrow.setEnabled(true);
                }, 800);
            });
        }
    }

    /**
     * Holder for every section header after row 0: name, total, edit button and collapse arrow.
     */
    class SectionViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.txtSeationName)
        CustomTextView txtSeationName;
        @BindView(R.id.txtTotal)
        CustomTextView txtTotal;
        @BindView(R.id.imgEditOption)
        AppCompatImageView imgEditOption;
        @BindView(R.id.layoutTableHeader)
        LinearLayout layoutTableHeader;
        @BindView(R.id.ivArrow)
        AppCompatImageView ivArrow;
        @BindView(R.id.row_tab_home_plans_swipe_layout)
        SwipeLayout row_tab_home_plans_swipe_layout;

        SectionViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        void setDataToItem(SectionData requestData) {
            // Section rows are never swipeable, and this is set again on every bind.
            row_tab_home_plans_swipe_layout.setSwipeEnabled(false);
            txtSeationName.setText(requestData.getSection_name());
            double total = 0;
            String currentTotal;
            try {
                if (requestData.getItems() != null && !requestData.getItems().isEmpty())
                    total = requestData.getModify_section_total();
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                currentTotal = BaseActivity.getRoundedValue(total);
            } catch (Exception e) {
                e.printStackTrace();
                currentTotal = "0.00";
            }
            txtTotal.setText(BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(currentTotal));
            imgEditOption.setOnClickListener(view -> onClickHandler.onSectionClick(requestData, getAdapterPosition()));
            // Follows the same last-entry and empty-section rule as the first header, except that
            // the else branch leaves the arrow as already set.
            int pos = getAdapterPosition();
            if (pos == estimateItems.size() - 1) {
                layoutTableHeader.setVisibility(View.GONE);
                ivArrow.setVisibility(View.GONE);
            } else {
                ivArrow.setVisibility(View.VISIBLE);
                try {
                    if (estimateItems.get(pos + 1) instanceof SectionData) {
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
            // Collapse state sets the arrow rotation and, while the arrow is visible, the column
            // header, as in the first header.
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

            // Toggling, the preview refresh and the 800 ms lockout match the first header's arrow.
            ivArrow.setOnClickListener(view -> {
                notifySection(requestData, getBindingAdapterPosition());
                if (activity != null && EstimatePreviewActivity.estimatePreviewActivity != null)
                    EstimatePreviewActivity.estimatePreviewActivity.estimentSeationAdepter.notifyDataSetChanged();

                ivArrow.setClickable(false);
                ivArrow.setEnabled(false);

                new Handler().postDelayed(() -> {
                    ivArrow.setClickable(true);
                    ivArrow.setEnabled(true);
                }, 800);
            });
        }
    }

    /**
     * Holder for one estimate item row with swipe and a drag handle.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_item_name)
        CustomTextView tv_item_name;
        @BindView(R.id.tv_item_qty)
        CustomTextView tv_item_qty;
        @BindView(R.id.tv_item_total)
        CustomTextView tv_item_total;
        @BindView(R.id.drag_icon)
        AppCompatImageView drag_icon;
        @BindView(R.id.mainlayout)
        LinearLayout mainlayout;
        @BindView(R.id.row_tab_home_plans_swipe_layout)
        SwipeLayout row_tab_home_plans_swipe_layout;
        @BindView(R.id.delete)
        CustomTextView delete;

        ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @SuppressLint({"SetTextI18n", "ClickableViewAccessibility", "DefaultLocale"})
        void setDataToItem(EstimateItemsData requestData) {
            // Swipe setup is repeated on each bind; dragging from the right edge reveals the child
            // tagged right_side_view.
            row_tab_home_plans_swipe_layout.setDrawingCacheEnabled(true);
            row_tab_home_plans_swipe_layout.setShowMode(SwipeLayout.ShowMode.LayDown);
            row_tab_home_plans_swipe_layout.addDrag(SwipeLayout.DragEdge.Right, row_tab_home_plans_swipe_layout.findViewWithTag("right_side_view"));
            // Items can be swiped and dragged only in edit mode with editing enabled.
            if (isEnable && activity != null) {
                row_tab_home_plans_swipe_layout.setSwipeEnabled(true);
                drag_icon.setVisibility(View.VISIBLE);
            } else {
                row_tab_home_plans_swipe_layout.setSwipeEnabled(false);
                drag_icon.setVisibility(View.GONE);
            }
            tv_item_name.setText(requestData.getSubject());
            // The name builds up in steps: the subject, then the variation in parentheses, then "
            // (Optional)" when the flag equals 1, as in "Door (Oak) (Optional)".
            if (!BaseActivity.checkIsEmpty(requestData.getVariation_name())) {
                tv_item_name.setText(requestData.getSubject() + " (" + requestData.getVariation_name() + ")");
            }
            if (requestData.getIs_optional_item().equalsIgnoreCase("1")) {
                tv_item_name.setText(BaseActivity.getText(tv_item_name) + " (Optional)");
            }
            tv_item_qty.setText(requestData.getQuantity());
            String currentTotal;
            double total = 0;
            // A total that does not parse as a double is shown as the rounding of 0.
            try {
                total = Double.parseDouble(requestData.getTotal());
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                currentTotal = BaseActivity.getRoundedValue(total);
            } catch (Exception e) {
                e.printStackTrace();
                currentTotal = "0.00";
            }

            if (activity != null) {
                tv_item_total.setText(CustomNumberFormat.formatValue(currentTotal));
            } else {
                tv_item_total.setText(CustomNumberFormat.formatValue(currentTotal));
            }

            mainlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onClickHandler.onItemClick(requestData, getAdapterPosition());
                }
            });
            // The -1 check drops taps on a row that is already being removed.
            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (getAdapterPosition() != -1) {
                        onClickHandler.onItemDeleteClick(requestData, getAdapterPosition());
                    }
                }
            });
            // A press on the handle starts the drag at once, with no long press; returning true
            // consumes every touch event on the handle.
            drag_icon.setOnTouchListener(new View.OnTouchListener() {
                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                        startDragging(ItemViewHolder.this);
                    }
                    return true;
                }
            });
            // Items that belong to collapsed sections are hidden on each bind.
            setVisible(!collapsedSection.containsKey(requestData.getSection_id()));
        }

        /**
         * Hiding also sets 0 by 0 layout params so the row takes no size; showing restores full
         * width and wrapped height.
         */
        public void setVisible(final boolean isShow) {
            itemView.setVisibility(isShow ? View.VISIBLE : View.GONE);
            if (isShow) {
                itemView.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
            } else {
                itemView.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
            }
        }
    }

    /**
     * Footer holder. In edit mode it shows tax, amount and created-by; in preview it shows a
     * read-only breakdown of subtotal, tax, reversal and total.
     */
    class ViewHolderBottomView extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_tax_label)
        CustomTextView tv_tax_label;
        @BindView(R.id.tv_tax_res_label)
        CustomTextView tv_tax_res_label;
        @BindView(R.id.tv_sub_value)
        CustomTextView tv_sub_value;
        @BindView(R.id.tv_tax_value)
        CustomTextView tv_tax_value;
        @BindView(R.id.tv_res_tax_value)
        CustomTextView tv_res_tax_value;
        @BindView(R.id.tv_total_value)
        CustomTextView tv_total_value;
        @BindView(R.id.tv_tax_rate)
        CustomTextView tv_tax_rate;
        @BindView(R.id.tv_amount)
        CustomTextView tv_amount;
        @BindView(R.id.tv_profit_mu)
        CustomTextView tv_profit_mu;
        @BindView(R.id.tv_created_by)
        CustomTextView tv_created_by;
        @BindView(R.id.view)
        View view;
        @BindView(R.id.ll_isPreview)
        LinearLayout ll_isPreview;
        @BindView(R.id.ll_isEdit)
        LinearLayout ll_isEdit;
        @BindView(R.id.ll_calcu_view)
        LinearLayout ll_calcu_view;

        @BindView(R.id.let_tax_rate)
        LinearEditTextView let_tax_rate;
        @BindView(R.id.tv_tax_detail)
        CustomTextView tv_tax_detail;
        @BindView(R.id.let_amount)
        LinearEditTextView let_amount;
        @BindView(R.id.row_tab_home_plans_swipe_layout)
        SwipeLayout row_tab_home_plans_swipe_layout;

        ViewHolderBottomView(View view) {
            super(view);
            ButterKnife.bind(this, view);
            row_tab_home_plans_swipe_layout.setSwipeEnabled(false);
        }

        void setDataToItem() {
            let_amount.setGrayColor();
            if (activity != null) {
                ll_isEdit.setVisibility(View.VISIBLE);
                ll_isPreview.setVisibility(View.GONE);
                // With whichScreen null, the created-by visibility keeps whatever state the view
                // already had.
                if (activity.whichScreen != null) {
                    if (activity.whichScreen.equals("CreateNewEstimate")) {
                        tv_created_by.setVisibility(View.GONE);
                    } else {
                        tv_created_by.setVisibility(View.VISIBLE);
                    }
                }
                let_tax_rate.setEnabled(true);
                // The amount label carries the currency sign in parentheses when one is set.
                if (BaseActivity.checkIsEmpty(BaseActivity.currentCurrencySign))
                    let_amount.setConvertedLabelName(languageHelper.getStringFromString("Amount"));
                else
                    let_amount.setConvertedLabelName(languageHelper.getStringFromString("Amount") + " (" + BaseActivity.currentCurrencySign + ")");
                let_tax_rate.setText(activity.itemsEstimateFragment.let_tax_rate);
                let_tax_rate.setEnabled(isEnable);
                let_tax_rate.setArrowVisible(isEnable);
                let_amount.setText(activity.itemsEstimateFragment.let_amount);
                tv_created_by.setText(activity.itemsEstimateFragment.tv_created_by);
                // The popup opens only while the fragment is added; any error is printed and
                // ignored.
                let_tax_rate.setOnClickListener(v -> {
                    try {
                        if (activity.itemsEstimateFragment.isAdded()) {
                            activity.itemsEstimateFragment.openTaxPopup();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                });
                // Tax detail reads plain when no rate is entered or no reversible flag is set, and
                // is marked Reversible otherwise.
                if (BaseActivity.checkIsEmpty(let_tax_rate)) {
                    tv_tax_detail.setText(languageHelper.getStringFromString("Tax Detail"));
                } else if (BaseActivity.checkIdIsEmpty(activity.itemsEstimateFragment.is_reversible_tax)) {
                    tv_tax_detail.setText(languageHelper.getStringFromString("Tax Detail"));
                } else {
                    tv_tax_detail.setText(languageHelper.getStringFromString("Tax Detail (Reversible)"));
                }
            } else {
                // Preview without a tax id hides both tax blocks and shows only created-by.
                if (BaseActivity.checkIdIsEmpty(estimatePreviewActivity.estimateData.getTax_id())) {
                    ll_isEdit.setVisibility(View.GONE);
                    ll_isPreview.setVisibility(View.GONE);
                    tv_created_by.setText(estimatePreviewActivity.tv_created_by.getText());
                } else {
                    ll_isEdit.setVisibility(View.GONE);
                    ll_isPreview.setVisibility(View.VISIBLE);
                    tv_profit_mu.setText(estimatePreviewActivity.tv_profit_mu);
                    tv_amount.setText(estimatePreviewActivity.tv_amount);
                    tv_tax_rate.setText(estimatePreviewActivity.tv_tax_rate);
                    tv_created_by.setText(estimatePreviewActivity.tv_created_by.getText());
                    view.setVisibility(View.VISIBLE);
                    tv_sub_value.setText(estimatePreviewActivity.tv_sub_total);
                    String taxLabel = languageHelper.getStringFromString("Tax");
                    String amt;
                    amt = estimatePreviewActivity.tv_amount;
                    // An empty amount shows as the currency sign followed by 0.00.
                    if (BaseActivity.checkIsEmpty(amt))
                        amt = BaseActivity.currentCurrencySign + "0.00";
                    String rate = "";
                    if (!BaseActivity.checkIsEmpty(estimatePreviewActivity.estimateData.getTax_rate())) {
                        String ratePoint;
                        // Trailing zeros and then a trailing dot are trimmed only for decimal
                        // text: "18.50" becomes "18.5" and "18.00" becomes "18", while "100" skips
                        // the trim and keeps its zeros.
                        if (estimatePreviewActivity.estimateData.getTax_rate().contains(".")) {
                            ratePoint = estimatePreviewActivity.estimateData.getTax_rate().replaceAll("0*$", "").replaceAll("\\.$", "");
                        } else {
                            ratePoint = estimatePreviewActivity.estimateData.getTax_rate();
                        }
                        rate = " (" + ratePoint + "%)";
                    }
                    if (!BaseActivity.checkIsEmpty(estimatePreviewActivity.estimateData.getTax_name())) {
                        taxLabel = languageHelper.getStringFromString("Tax") + ": " + estimatePreviewActivity.estimateData.getTax_name() + rate;
                    }
                    tv_tax_label.setText(taxLabel);
                    tv_tax_value.setText(amt);
                    // A reversible tax adds a second line with the same name and rate, showing the
                    // amount with a leading minus.
                    if (BaseActivity.checkIdIsEmpty(estimatePreviewActivity.estimateData.getIs_reversible_tax())) {
                        tv_res_tax_value.setVisibility(View.GONE);
                        tv_tax_res_label.setVisibility(View.GONE);
                    } else {
                        tv_res_tax_value.setVisibility(View.VISIBLE);
                        tv_tax_res_label.setVisibility(View.VISIBLE);
                        tv_tax_res_label.setText(languageHelper.getStringFromString("Reversal Tax") + ": " + estimatePreviewActivity.estimateData.getTax_name() + rate);
                        tv_res_tax_value.setText("-" + amt);
                    }
                    tv_total_value.setText(estimatePreviewActivity.tv_total);
                    // The subtotal and tax block shows only when at least one item entry exists.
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
     * Drag handles do nothing until this is set.
     */
    public void setTouchHelper(ItemTouchHelper touchHelper) {
        this.touchHelper = touchHelper;
    }

    private void startDragging(ItemViewHolder viewHolder) {
        if (touchHelper != null) {
            touchHelper.startDrag(viewHolder);
        }
    }

    /**
     * The last row is the footer, so this refreshes tax and totals without rebinding the list.
     */
    public void notifyLastItem() {
        try {
            notifyItemChanged(getItemCount() - 1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Toggles the section's entry in collapsedSection, then rebinds rows so item rows run
     * setVisible again. RecyclerView reads end as a count starting at i, and since end > i this
     * reaches every item of the section. Example: a section at 3 with the next at 6 rebinds rows 3
     * to 8.
     */
    public void notifySection(SectionData requestData, int i) {
        int end = getNextSectionPosition(i);
        if (collapsedSection.containsKey(requestData.getSection_id())) {
            collapsedSection.remove(requestData.getSection_id());
        } else {
            collapsedSection.put(requestData.getSection_id(), requestData.getSection_id());
        }
        notifyItemRangeChanged(i, end);
    }

    /**
     * Returns the first section whose id matches, ignoring case, or null. Entries of type 0 are
     * cast to SectionData, and any exception during the scan also yields null.
     */
    public SectionData getSectionBySectionId(String sectionId) {
        try {
            for (int i = 0; i < estimateItems.size(); i++) {
                SectionOrItem requestData = estimateItems.get(i);
                if (requestData.getItemType() == 0 && ((SectionData) requestData).getSection_id().equalsIgnoreCase(sectionId)) {
                    return (SectionData) requestData;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Same search, but returns the index, or -1 when the id is absent or the scan fails.
     */
    public int getSectionPosBySectionId(String sectionId) {
        try {
            for (int i = 0; i < estimateItems.size(); i++) {
                SectionOrItem requestData = estimateItems.get(i);
                if (requestData.getItemType() == 0 && ((SectionData) requestData).getSection_id().equalsIgnoreCase(sectionId)) {
                    return i;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return -1;
    }

    /**
     * Callbacks to the hosting screen; each pos is the adapter position read from the tapped
     * holder.
     */
    public interface OnClickHandler {
        void onSectionClick(SectionData requestData, int pos);
        void onItemClick(EstimateItemsData requestData, int pos);
        void onItemDeleteClick(EstimateItemsData requestData, int pos);
        void onItemDragRelease();
    }
}
