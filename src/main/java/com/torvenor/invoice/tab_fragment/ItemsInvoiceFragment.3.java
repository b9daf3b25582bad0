package com.torvenor.invoice.tab_fragment;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.activity.BaseActivity;
import com.torvenor.common.CustomNumberFormat;
import com.torvenor.common.EditTextInputFilters;
import com.torvenor.common.LanguageHelper;
import com.torvenor.custom_widget.CustomEditText;
import com.torvenor.custom_widget.LinearEditTextView;
import com.torvenor.fragment.BaseTabFragment;
import com.torvenor.invoice.EditInvoiceActivity;
import com.torvenor.model.InvoiceData;
import com.torvenor.model.InvoiceItemData;
import com.torvenor.model.InvoiceItemResponce;
import com.torvenor.model.ResponseData;
import com.torvenor.model.RetainageResponce;
import com.torvenor.model.SectionInvoiceData;
import com.torvenor.model.User;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Invoice items tab that loads the invoice's schedule-of-values and estimate sections and computes
 * or revises the negative "Retainage Held" line from the retainage percent.
 */
public class ItemsInvoiceFragment extends BaseTabFragment {
    private User loginUserData;
    public InvoiceData invoiceData;
    public EditInvoiceActivity editInvoiceActivity;
    /**
     * Keyed "sectionId____sectionName", in server order. Rebuilt from scratch by setSOVSectionItem
     * on every reload.
     */
    LinkedHashMap<String, ArrayList<InvoiceItemData>> sectionItems = new LinkedHashMap<>();
    LinkedHashMap<String, ArrayList<InvoiceItemData>> sectionEstimateItems = new LinkedHashMap<>();
    public ArrayList<InvoiceItemData> contactDatas = new ArrayList<>();
    private ArrayList<InvoiceItemData> estimateList = new ArrayList<>();
    private ArrayList<InvoiceItemData> retainageArrayList = new ArrayList<>();
    LanguageHelper languageHelper;

    @BindView(R.id.let_retainage)
    public LinearEditTextView letRetainage;

    /**
     * Accepts a keystroke only if the resulting number lies between min and max, inclusive. Used
     * so the retainage percent can only be lowered, never raised.
     */
    private class InputFilterMinMax implements InputFilter {

        private final double min;
        private final double max;

        InputFilterMinMax(double min, double max) {
            this.min = min;
            this.max = max;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                // Appends the new text to the end of the existing text, whatever the cursor
                // position. "1" typed after "0" with max 10 tests "01" = 1.0 and is accepted.
                double input = Double.parseDouble(dest.toString() + source.toString());
                // Returning null keeps the typed text. Returning "" below drops it.
                if (isInRange(min, max, input))
                    return null;
            } catch (NumberFormatException ignored) {
            }
            // A lone "." that cannot be parsed yet, such as into an empty field, is dropped
            // without the toast.
            if (source.toString().equals(".")) {
                return "";
            }
            ContractorApplication.showToastShort(editInvoiceActivity, "You can not increase the retainage value more than the current value");
            return "";
        }

        /**
         * The bounds may be given in either order. isInRange(10, 0, 5) is true, and so is
         * isInRange(0, 10, 10).
         */
        private boolean isInRange(double a, double b, double c) {
            return b > a ? c >= a && c <= b : c >= b && c <= a;
        }
    }

    /**
     * Rebuilds retainageArrayList only when the field holds a percent above zero. An empty or
     * non-numeric field parses as 0 and leaves the previous list untouched.
     */
    private void calculateRetainage() {
        double per = 0;
        try {
            per = Double.parseDouble(letRetainage.getText().replace("%", ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (per > 0) {
            retainageArrayList = new ArrayList<>();
            InvoiceItemData rtgData = new InvoiceItemData();
            rtgData.setSubject("Retainage Held (This Invoice)");
            double tot = 0;
            // Unparsable item totals count as 0, so one bad value never aborts the sum.
            for (int i = 0; i < estimateList.size(); i++) {
                InvoiceItemData rtgItem = estimateList.get(i);
                double itemTotal = 0;
                try {
                    itemTotal = Double.parseDouble(rtgItem.getTotal());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                tot = tot + itemTotal;
            }
            try {
                for (String sv : sectionItems.keySet()) {
                    ArrayList<InvoiceItemData> soItems = sectionItems.get(sv);
                    if (soItems != null) {
                        for (int i = 0; i < soItems.size(); i++) {
                            InvoiceItemData soItem = soItems.get(i);

                            if (isUnitProgressing && soItem.getBilling_option().equalsIgnoreCase("unit")) {
                                double origItemTot = 0;
                                try {
                                    origItemTot = Double.parseDouble(soItem.getOriginal_item_total());
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                double itemQty = 0;
                                try {
                                    itemQty = Double.parseDouble(soItem.getQuantity());
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                double paidPer = 0;
                                try {
                                    paidPer = Double.parseDouble(soItem.getTotal_paid_bill());
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                double unitProgressingTotal = origItemTot * paidPer;
                                if (unitProgressingTotal > 0) {
                                    tot = unitProgressingTotal / itemQty;
                                }
                                tot = tot + 0;
                            } else {
                                // Outside unit progressing, paid_bill is a percent of the original
                                // total. 2000 at 25 adds 2000 * 25 / 100 = 500.
                                double origItemTot = 0;
                                try {
                                    origItemTot = Double.parseDouble(soItem.getOriginal_item_total());
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                double paidPer = 0;
                                try {
                                    paidPer = Double.parseDouble(soItem.getPaid_bill());
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                tot = tot + (origItemTot * paidPer / 100);
                            }
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                for (String es : sectionEstimateItems.keySet()) {
                    ArrayList<InvoiceItemData> esItems = sectionEstimateItems.get(es);
                    if (esItems != null) {
                        for (int i = 0; i < esItems.size(); i++) {
                            InvoiceItemData esItem = esItems.get(i);
                            double esItemTot = 0;
                            try {
                                esItemTot = Double.parseDouble(esItem.getTotal());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            tot = tot + esItemTot;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The summed totals are in cents. With tot 150000 and per 10: unit 1500, rtgAmt 150,
            // tcalc 15000, stored as "-15000".
            double unit = tot / 100;
            double rtgAmt = per * unit / 100;
            double tcalc;
            try {
                // The retainage line is stored in cents as a negative amount
                tcalc = BaseActivity.getRoundedValueDouble(rtgAmt) * 100;
                // A zero total adds no retainage line, so the list stays empty.
                if (unit != 0) {
                    String total1 = ("" + (int) tcalc).replace(".", "");
                    // Flips the sign. A positive amount becomes "-15000", and a negative one is
                    // stored without its minus.
                    if (total1.contains("-")) {
                        rtgData.setTotal(total1.replace("-", ""));
                    } else {
                        rtgData.setTotal("-" + total1);
                    }
                    retainageArrayList.add(rtgData);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * The from value is passed through unchanged as the second argument of the
     * get_project_retainage request.
     */
    public void callRetainage(String from) {
        getRetainage(from);
    }

    private void getRetainage(String from) {
        startprogressdialog();
        Call<RetainageResponce> retainageResponceCall = mAPIService.get_retainage("get_project_retainage", from, application.getLoginUserData().getData().getUser().getCompany_id(), application.getLoginUserData().getData().getUser().getUser_id());
        retainageResponceCall.enqueue(new Callback<RetainageResponce>() {
            @Override
            public void onResponse(Call<RetainageResponce> call, Response<RetainageResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // Only a success flag of "1" updates the field. Failures and other
                        // responses only close the progress dialog.
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            String rate = response.body().getData().getRetention();
                            setRetainage(rate);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<RetainageResponce> call, Throwable throwable) {
                stopprogressdialog();
            }
        });
    }

    public void setRetainage(String rate) {
        try {
            // Trailing zeros are stripped only when there is a decimal point, so "10" stays "10".
            // "10.500" becomes "10.5" and "10.00" becomes "10".
            if (rate.contains(".")) {
                rate = rate.replaceAll("0*$", "").replaceAll("\\.$", "");
            }
            if (rate.contains("%")) {
                rate = rate.replace("%", "");
            }
            // A null rate throws here and is caught, leaving the field unchanged.
            letRetainage.setText(rate);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * total1 is the held amount in cents, and projectRetainage1 is the current percent. An empty
     * percent is treated as "0".
     */
    private void SelectRetainage(String total1, String projectRetainage1) {
        try {
            // getCurrentFocus() may return null when nothing has focus, so the call is wrapped.
            editInvoiceActivity.getCurrentFocus().clearFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }
        String total = total1, projectRetainage = projectRetainage1;
        if (projectRetainage.isEmpty()) {
            projectRetainage = "0";
        }
        final Dialog dialogRetainageSelect = new Dialog(editInvoiceActivity);
        // Not cancelable, so only Cancel or a successful save closes the dialog.
        dialogRetainageSelect.setCancelable(false);
        dialogRetainageSelect.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialogRetainageSelect.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialogRetainageSelect.setContentView(R.layout.invoice_retainage);
        TextView txtRemainingText = dialogRetainageSelect.findViewById(R.id.txtRemainingText);
        CustomEditText txtRetainage = dialogRetainageSelect.findViewById(R.id.txtRetainage);
        CustomEditText txtRetainageRemaining = dialogRetainageSelect.findViewById(R.id.txtRetainageRemaining);
        TextView txtCurruntRetainage = dialogRetainageSelect.findViewById(R.id.txtCurruntRetainage);
        TextView btnCancle = dialogRetainageSelect.findViewById(R.id.btnCancle);
        TextView btnOk = dialogRetainageSelect.findViewById(R.id.btnOk);
        dialogRetainageSelect.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialogRetainageSelect.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        txtCurruntRetainage.setText(languageHelper.getStringFromString("Change from") + " " + projectRetainage + "% " + languageHelper.getStringFromString("to"));
        // With an empty total, the explanatory text is left as the layout sets it.
        if (!total.equalsIgnoreCase("")) {
            double retAmt = 0;
            try {
                retAmt = Double.parseDouble(total);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            String formattedValue = "0.00";
            try {
                // Cents to currency units. 150000 displays as 1500.00.
                double unit = retAmt / 100;
                formattedValue = BaseActivity.getRoundedValue(unit);
            } catch (Exception e) {
                e.printStackTrace();
            }
            txtRemainingText.setText(languageHelper.getStringFromString("Retainage is currently set at") + " " + projectRetainage + "%, " + languageHelper.getStringFromString("and") + " " + currentCurrencySign + CustomNumberFormat.formatValue(formattedValue) + " " + languageHelper.getStringFromString(" is being held. What do you want to change Retainage (%) held to?"));
        }
        String finalProjectRetainage = projectRetainage;
        txtRetainage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Clearing the field clears the remaining amount as well.
                if (s.length() > 0) {
                    double totalVal = 0, unit = 0, rtRate = 0, retAmt = 0;
                    try {
                        totalVal = Double.parseDouble(finalProjectRetainage);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    try {
                        retAmt = Double.parseDouble(total);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    double u = retAmt / 100;
                    unit = u;
                    try {
                        rtRate = Double.parseDouble(Objects.requireNonNull(txtRetainage.getText()).toString().replace("%", ""));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    String formattedValue = "0.00";
                    // The amount still held after lowering the percent is (old - new) * held /
                    // old. With old 10, new 4 and held 1500, this gives 6 * 1500 / 10 = 900. An
                    // old percent of 0 would divide by zero, so it shows 0.00 instead.
                    if (totalVal != 0) {
                        try {
                            formattedValue = BaseActivity.getRoundedValue(((totalVal - rtRate) * unit) / (totalVal));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        txtRetainageRemaining.setText(currentCurrencySign + CustomNumberFormat.formatValue(formattedValue));
                    } else {
                        txtRetainageRemaining.setText(currentCurrencySign + "0.00");
                    }
                } else {
                    txtRetainageRemaining.setText("");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        try {
            // The current percent is the upper bound, so a current value of 0 admits only 0. If
            // the percent cannot be parsed, no filters are set.
            double maxValue = projectRetainage.isEmpty() ? 100 : Double.parseDouble(projectRetainage);
            InputFilter[] filters = new InputFilter[2];
            filters[0] = EditTextInputFilters.filter_3_1;
            filters[1] = new InputFilterMinMax(0, maxValue);
            txtRetainage.setFilters(filters);
        } catch (Exception e) {
            e.printStackTrace();
        }
        btnCancle.setOnClickListener(view -> {
            dialogRetainageSelect.cancel();
            // The progress dialog covers the 500 ms before the keyboard, forced visible by
            // SOFT_INPUT_STATE_ALWAYS_VISIBLE, is hidden.
            startprogressdialog();
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                stopprogressdialog();
                BaseActivity.hideSoftKeyboard(editInvoiceActivity);
            }, 500);
        });
        btnOk.setOnClickListener(view -> {
            if (!txtRetainage.getText().toString().trim().equalsIgnoreCase("")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(editInvoiceActivity);
                builder.setTitle(getResources().getString(R.string.cf_app_name));
                builder.setMessage("Are you sure you want to revise Retainage (%)?");
                builder.setNegativeButton("No", null);
                // Nothing is sent until the user confirms in this second dialog.
                builder.setPositiveButton("Yes", (dialogInterface, i) -> {
                    double newRTG = 0, remainingRTG = 0;
                    try {
                        newRTG = Double.parseDouble(txtRetainage.getText().toString().trim().replace("%", ""));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    try {
                        remainingRTG = Double.parseDouble(Objects.requireNonNull(txtRetainageRemaining.getText()).toString());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // Converts back to cents, the same unit the held total arrived in.
                    remainingRTG = remainingRTG * 100;
                    saveItemsForRetainage(remainingRTG, newRTG, dialogRetainageSelect);
                });
                builder.show();
            } else {
                AlartMsg("Enter Retainage Held");
            }
        });
        dialogRetainageSelect.show();
        txtRetainage.requestFocus();
        // Posted so the keyboard is requested after the dialog window is shown and the field has
        // focus.
        txtRetainage.post(() -> showKeyboard(editInvoiceActivity, txtRetainage));
    }

    /**
     * total and per are sent as Java double strings, so 5 becomes "5.0".
     */
    private void AddRetainage(double total, double per, Dialog dialog) {
        startprogressdialog();
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("op", "revise_invoice_retainage");
        hashMap.put("invoice_id", invoiceData.getInvoice_id());
        hashMap.put("retainage", "" + per);
        hashMap.put("amount", "" + total);
        hashMap.put("company_id", loginUserData.getCompany_id());
        hashMap.put("user_id", loginUserData.getUser_id());
        ArrayList<JsonObject> fileData = new ArrayList<>();
        Call<ResponseData> responseDataCall = mAPIService.update_directory(hashMap, fileData);

        responseDataCall.enqueue(new Callback<ResponseData>() {
            @Override
            public void onResponse(Call<ResponseData> call, Response<ResponseData> response) {
                stopprogressdialog();

                if (response.isSuccessful()) {
                    if (response.body() != null) {
                        // The dialog closes and the items reload only on success. The server
                        // message is shown as a toast in either case.
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            getContact();
                            if (dialog != null && dialog.isShowing()) {
                                dialog.dismiss();
                            }
                        }
                        ContractorApplication.showToast(editInvoiceActivity, response.body().getMessage(), true);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseData> call, Throwable t) {
                stopprogressdialog();
                ContractorApplication.showErrorToast(getActivity(), t);
            }
        });
    }

    public void getContact() {
        try {
            // The reload replaces sections, section maps and contactDatas together, so the adapter
            // never mixes old and new data.
            Call<InvoiceItemResponce> responseCall = mAPIService.get_invoice_items("get_invoice_items", invoiceData.getInvoice_id(), "1", "1", loginUserData.getCompany_id(), loginUserData.getUser_id());
            responseCall.enqueue(new Callback<InvoiceItemResponce>() {
                @Override
                public void onResponse(Call<InvoiceItemResponce> call, Response<InvoiceItemResponce> response) {
                    stopprogressdialog();
                    if (response.isSuccessful()) {
                        if (response.body() != null) {
                            if (response.body().getSuccess().equalsIgnoreCase("1")) {
                                // The sections must be stored on invoiceData before the two
                                // builders run, because both read them from there.
                                invoiceData.setEstimate_section(response.body().getEstimate_section());
                                invoiceData.setImport_from_estimate_section(response.body().getImport_from_estimate_section());
                                setSOVSectionItem();
                                setEstimateSectionItem();
                                contactDatas = response.body().getData();
                                setContactAdapter();
                            } else {
                                ContractorApplication.showToast(getActivity(), response.body().getMessage(), true);
                            }
                        }
                    }

                }

                @Override
                public void onFailure(Call<InvoiceItemResponce> call, Throwable t) {
                    stopprogressdialog();
                    ContractorApplication.showErrorToast(getActivity(), t);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Items whose section has an id are grouped under that section. Items without one are keyed by
     * their own item_id and section name, so only repeats of the same key share a list.
     */
    private void setSOVSectionItem() {
        // An exception partway through leaves the map with the sections built so far.
        sectionItems = new LinkedHashMap<>();
        try {
            for (int i = 0; i < invoiceData.getEstimate_section().size(); i++) {
                SectionInvoiceData sectionList = invoiceData.getEstimate_section().get(i);
                if (!checkIdIsEmpty(sectionList.getSection_id())) {
                    String key = sectionList.getSection_id() + "____" + sectionList.getSection_name();
                    // If a section id and name repeat, put replaces the earlier list with a fresh
                    // one.
                    sectionItems.put(key, new ArrayList<>());
                    for (int k = 0; k < sectionList.getItems().size(); k++) {
                        InvoiceItemData itemData = sectionList.getItems().get(k);
                        // Non-zero totals are normalised to Java double form, so "1500" becomes
                        // "1500.0". An unparsable total becomes "0.0", while "0" is kept as it is.
                        if (!itemData.getTotal().equalsIgnoreCase("0")) {
                            double finalTotal = 0.0;
                            try {
                                finalTotal = Double.parseDouble(itemData.getTotal());
                            } catch (NumberFormatException e) {
                                e.printStackTrace();
                            }
                            itemData.setTotal(String.valueOf(finalTotal));
                        }
                        // Keeps the paid_bill value as loaded alongside the editable one.
                        itemData.setPaid_bill_copy(itemData.getPaid_bill());
                        itemData.setSection_id(sectionList.getSection_id());
                        itemData.setSection_name(sectionList.getSection_name());
                        sectionItems.get(key).add(itemData);
                    }
                } else {
                    for (int k = 0; k < sectionList.getItems().size(); k++) {
                        String key = sectionList.getItems().get(k).getItem_id() + "____" + sectionList.getItems().get(k).getSection_name();
                        if (!sectionItems.containsKey(key)) {
                            ArrayList<InvoiceItemData> itemDatas = new ArrayList<>();
                            InvoiceItemData itemData = sectionList.getItems().get(k);
                            if (!itemData.getTotal().equalsIgnoreCase("0")) {
                                double finalTotal = 0.0;
                                try {
                                    finalTotal = Double.parseDouble(itemData.getTotal());
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                itemData.setTotal(String.valueOf(finalTotal));
                            }
                            itemData.setPaid_bill_copy(itemData.getPaid_bill());
                            itemDatas.add(itemData);
                            sectionItems.put(key, itemDatas);
                        } else {
                            InvoiceItemData itemData = sectionList.getItems().get(k);
                            if (!itemData.getTotal().equalsIgnoreCase("0")) {
                                double finalTotal = 0.0;
                                try {
                                    finalTotal = Double.parseDouble(itemData.getTotal());
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                itemData.setTotal(String.valueOf(finalTotal));
                            }
                            itemData.setPaid_bill_copy(itemData.getPaid_bill());
                            Objects.requireNonNull(sectionItems.get(key)).add(itemData);
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
