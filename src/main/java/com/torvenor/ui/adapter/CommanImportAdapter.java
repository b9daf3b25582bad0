/*
 * Lists importable items as checkable rows with a price and a favourite star, inside an AddImport
 * screen. The selection lives in the static AddImport.seletedHashMap keyed by item id: a tap
 * toggles membership and calls selectEmployee or selectRemoveEmployee on the screen, and every
 * bind re-reads the map for check state and colours. The favourite filter in doRefresh and
 * doRefresh2 keeps only items whose is_favorite is "1", unless the show-favourites box is
 * unchecked or the my-group tab is active. justRefresh re-applies that filter to the current data.
 */
package com.torvenor.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.torvenor.R;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.ui.activity.cost_item_database.EditCostItemDatabaseActivity;
import com.torvenor.ui.activity.cost_item_database.EditGroupItemActivity;
import com.torvenor.ui.views.custom_widget.CustomLanguageCheckBox;
import com.torvenor.ui.views.custom_widget.CustomTextView;
import com.torvenor.ui.popups.dialog_activity.AddImport;
import com.torvenor.model.ImportData;

import java.util.ArrayList;

public class CommanImportAdapter extends BaseAdapter {
    AddImport addDialog;
    ArrayList<ImportData> data;
    private final Context mContext;
    private boolean typeContact = false;

    public CommanImportAdapter(Context context, ArrayList<ImportData> arrayList, boolean typeContact) {
        super();
        this.mContext = context;
        this.data = arrayList;
        this.typeContact = typeContact;
        // The context must be an AddImport; the cast throws otherwise.
        addDialog = (AddImport) context;

    }

    /**
     * Replaces the data without applying the favourite filter, unlike doRefresh.
     */
    public void refresAdapter(ArrayList<ImportData> arrayList) {
        this.data = arrayList;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ViewHolder view_holder;
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.select_import_row, null);
            view_holder = new ViewHolder(convertView);
            convertView.setTag(view_holder);
        } else {
            view_holder = (ViewHolder) convertView.getTag();
        }


        ImportData obj = data.get(position);
        // Items flagged not enabled get a disabled name and price.
        view_holder.txtname.setEnabled(obj.isEnable());
        view_holder.txtPrice.setEnabled(obj.isEnable());

        view_holder.txtname.setText(obj.getName());
        if (!obj.isEnable()) {
            view_holder.txtname.setChecked(true);
        }
        // On tablets the supplier company is appended in brackets, e.g. "Brick" becomes "Brick
        // (Supplier)".
        if (BaseActivity.isTablet(addDialog)) {
            if (!obj.getSupplier_company().isEmpty()) {
                view_holder.txtname.append(" (" + obj.getSupplier_company() + ")");
            }
        }
        // unit_cost is stored in hundredths and converted by setBigDecimal. Example: cost "1250"
        // with unit "m" shows the currency sign, the formatted 12.5 and "/m". An empty cost shows
        // no price at all.
        if (!BaseActivity.checkIsEmpty(data.get(position).getUnit_cost())) {
            if (BaseActivity.checkIsEmpty(data.get(position).getUnit())) {
                view_holder.txtPrice.setText((BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(setBigDecimal(data.get(position).getUnit_cost()))));
            } else {
                view_holder.txtPrice.setText((BaseActivity.currentCurrencySign + CustomNumberFormat.formatValue(setBigDecimal(data.get(position).getUnit_cost())) + "/" + data.get(position).getUnit()));
            }
        } else {
            view_holder.txtPrice.setText("");
        }
        // Before toggling, the soft keyboard is hidden for whichever of the three host screens the
        // context is. An id not in the map marks the item enabled, clears its quantity, hands it
        // to selectEmployee and colours the row primary. An id already there is removed from the
        // map, passed to selectRemoveEmployee, and the row returns to the label colour.
        view_holder.txtname.setOnClickListener(v -> {
            if (mContext instanceof EditGroupItemActivity) {
                BaseActivity.hideSoftKeyboardRunnable((EditGroupItemActivity) mContext);
            } else if (mContext instanceof AddImport) {
                BaseActivity.hideSoftKeyboardRunnable((AddImport) mContext);
            } else if (mContext instanceof EditCostItemDatabaseActivity) {
                BaseActivity.hideSoftKeyboardRunnable((EditCostItemDatabaseActivity) mContext);
            }
            if (!AddImport.seletedHashMap.containsKey(data.get(position).getId())) {
                data.get(position).setEnable(true);
                data.get(position).setQuantity("");
                addDialog.selectEmployee(data.get(position));
                view_holder.txtname.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
                view_holder.txtPrice.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            } else {
                AddImport.seletedHashMap.remove(data.get(position).getId());
                addDialog.selectRemoveEmployee(data.get(position));
                view_holder.txtname.setTextColor(mContext.getResources().getColor(R.color.labelcolor));
                view_holder.txtPrice.setTextColor(mContext.getResources().getColor(R.color.labelcolor));
            }
        });
        // Tapping the price forwards to the name box, so the whole row toggles the same way.
        view_holder.txtPrice.setOnClickListener(v -> {
            view_holder.txtname.performClick();
        });

        // Check state and colours are set from the map on every bind, so a recycled row never
        // keeps another item's selection.
        if (AddImport.seletedHashMap.containsKey(obj.getId())) {
            view_holder.txtname.setChecked(true);
            view_holder.txtname.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
            view_holder.txtPrice.setTextColor(mContext.getResources().getColor(R.color.colorPrimary));
        } else {
            view_holder.txtname.setChecked(false);
            view_holder.txtname.setTextColor(mContext.getResources().getColor(R.color.labelcolor));
            view_holder.txtPrice.setTextColor(mContext.getResources().getColor(R.color.labelcolor));

        }


        // The favourite star is hidden on the my-group and selection tabs.
        if (addDialog.selectedButton == addDialog.BUTTON_MY_GROUP || addDialog.selectedButton == addDialog.BUTTON_SELECTION) {
            view_holder.iv_fav.setVisibility(View.GONE);
        } else {
            view_holder.iv_fav.setVisibility(View.VISIBLE);
        }

        // The star is tinted orange unless BaseActivity.checkIdIsEmpty treats is_favorite as
        // empty; otherwise it is grey.
        if (!BaseActivity.checkIdIsEmpty(obj.getIs_favorite())) {
            view_holder.iv_fav.setColorFilter(ContextCompat.getColor(addDialog, R.color.light_orrange));
        } else {
            view_holder.iv_fav.setColorFilter(ContextCompat.getColor(addDialog, R.color.line_gray));
        }
        view_holder.iv_fav.setOnClickListener(v -> addDialog.updateDirectory(view_holder.iv_fav, obj));

        return convertView;
    }

    /**
     * Re-filters the current data. An already filtered list contains only favourites, so filtering
     * it again keeps the same items.
     */
    public void justRefresh() {
        doRefresh2(data);
    }

    public static class ViewHolder {
        @BindView(R.id.txtname)
        CustomLanguageCheckBox txtname;
        @BindView(R.id.txtPrice)
        CustomTextView txtPrice;
        @BindView(R.id.iv_fav)
        public AppCompatImageView iv_fav;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Parses the cost and divides it by 100. Only a positive result is rounded through
     * BaseActivity.getRoundedValue. Unparsable text parses as 0, so it falls back to "0.00", like
     * zero or negative costs. Example: "1250" gives the rounded 12.5, "-300" gives "0.00".
     */
    public static String setBigDecimal(String cost) {
        String coststr = "0.00";
        double value = 0;
        try {
            value = Double.parseDouble(cost);
        } catch (Exception e) {
            e.printStackTrace();
        }
        double cc = value / 100;
        if (cc > 0) {
            try {
                coststr = BaseActivity.getRoundedValue(cc);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return coststr;
    }

    /**
     * Filtering builds a new list, leaving the passed list unchanged. The is_favorite comparison
     * ignores case, and a null is_favorite would throw.
     */
    public void doRefresh(ArrayList<ImportData> mapOverviewData) {
        if (addDialog.cb_show_fav.isChecked() && addDialog.selectedButton != addDialog.BUTTON_MY_GROUP) {
            ArrayList<ImportData> mapOverviewData1 = new ArrayList<>();
            for (int i = 0; i < mapOverviewData.size(); i++) {
                if (mapOverviewData.get(i).getIs_favorite().equalsIgnoreCase("1")) {
                    mapOverviewData1.add(mapOverviewData.get(i));
                }
            }

            data = mapOverviewData1;
        } else {
            data = mapOverviewData;
        }
        notifyDataSetChanged();
    }

    /**
     * Applies the same filtering as doRefresh, then shows the list when data has rows and the
     * not-found text when it is empty.
     */
    public void doRefresh2(ArrayList<ImportData> mapOverviewData) {
        if (addDialog.cb_show_fav.isChecked() && addDialog.selectedButton != addDialog.BUTTON_MY_GROUP) {
            ArrayList<ImportData> mapOverviewData1 = new ArrayList<>();
            for (int i = 0; i < mapOverviewData.size(); i++) {
                if (mapOverviewData.get(i).getIs_favorite().equalsIgnoreCase("1")) {
                    mapOverviewData1.add(mapOverviewData.get(i));
                }
            }

            data = mapOverviewData1;
        } else {
            data = mapOverviewData;
        }
        notifyDataSetChanged();

        if (data.isEmpty()) {
            addDialog.ContactList.setVisibility(View.GONE);
            addDialog.txtDataNotFound.setVisibility(View.VISIBLE);
        } else {
            addDialog.ContactList.setVisibility(View.VISIBLE);
            addDialog.txtDataNotFound.setVisibility(View.GONE);
        }
    }
}
