package com.torvenor.ui.activity.invoice.tab_fragment;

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

import com.torvenor.ContractorApplication;
import com.torvenor.R;
import com.torvenor.model.InvoiceData;
import com.torvenor.model.InvoiceItemData;
import com.torvenor.model.InvoiceItemResponce;
import com.torvenor.model.ResponseData;
import com.torvenor.model.RetainageResponce;
import com.torvenor.ui.activity.invoice.EditInvoiceActivity;
import com.torvenor.ui.base.BaseActivity;
import com.torvenor.ui.fragment.BaseTabFragment;
import com.torvenor.ui.views.custom_widget.CustomEditText;
import com.torvenor.ui.views.custom_widget.LinearEditTextView;
import com.torvenor.utility.common.CustomNumberFormat;
import com.torvenor.utility.common.EditTextInputFilters;
import com.torvenor.utility.common.LanguageHelper;
import com.google.gson.JsonObject;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Objects;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Items tab of the invoice editor. It also computes the retainage line and handles revising the
 * project retainage percentage.
 */
public class ItemsInvoiceFragment extends BaseTabFragment {
    public EditInvoiceActivity editInvoiceActivity;
    public ArrayList<InvoiceItemData> contactDatas = new ArrayList<>();
    public InvoiceData invoiceData;
    public LinearEditTextView letRetainage;
    LanguageHelper languageHelper;
    private ArrayList<InvoiceItemData> estimateList = new ArrayList<>();
    private ArrayList<InvoiceItemData> retainageArrayList = new ArrayList<>();
    /**
     * LinkedHashMap keeps sections in the order they were inserted.
     */
    LinkedHashMap<String, ArrayList<InvoiceItemData>> sectionItems = new LinkedHashMap<>();
    LinkedHashMap<String, ArrayList<InvoiceItemData>> sectionEstimateItems = new LinkedHashMap<>();

    /**
     * Builds the single "Retainage Held" line from the letRetainage percentage. It uses the billed
     * amount over estimateList, the SOV sections and the estimate sections.
     */
    private void calculateRetainage() {
        double final_value;
        try {
            // The "%" is removed so text such as "10%" parses. Unparsable text counts as 0, which
            // skips the calculation.
            final_value = Double.parseDouble(letRetainage.getText().replace("%", ""));
        } catch (Exception e) {
            e.printStackTrace();
            final_value = 0;
        }
        // A percentage of zero, or one that does not parse, leaves retainageArrayList as it was. A
        // positive one replaces it, and the list stays empty when the summed total is zero.
        if (final_value > 0) {
            retainageArrayList = new ArrayList<>();

            InvoiceItemData invoiceItemData = new InvoiceItemData();
            invoiceItemData.setSubject("Retainage Held (This Invoice)");
            // Billed amount summed over the estimate list, the SOV sections and the estimate sections
            double totalforretuetson = 0;

            for (int i = 0; i < estimateList.size(); i++) {
                double total_value;
                try {
                    total_value = Double.parseDouble(estimateList.get(i).getTotal());
                } catch (Exception e) {
                    e.printStackTrace();
                    total_value = 0;
                }

                totalforretuetson = totalforretuetson + total_value;
            }

            // Any exception inside, such as a null billing option, ends the whole SOV loop. What
            // was summed before it is kept.
            try {
                for (String key : sectionItems.keySet()) {
                    ArrayList<InvoiceItemData> itemdata = sectionItems.get(key);
                    if (itemdata != null) {
                        for (int i = 0; i < itemdata.size(); i++) {
                            InvoiceItemData invoiceData = itemdata.get(i);

                            double ItemTotal = 0;

                            // Unit-billed items under isUnitProgressing count original total *
                            // billed quantity / quantity. Example: 1000 * 3 / 10 = 300. A zero or
                            // negative product counts as 0.
                            if (isUnitProgressing && invoiceData.getBilling_option().equalsIgnoreCase("unit")) {
                                double AllItemTotal = 0;
                                try {
                                    AllItemTotal = Double.parseDouble(invoiceData.getOriginal_item_total());
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }

                                double ItemQty = 0;
                                try {
                                    ItemQty = Double.parseDouble(invoiceData.getQuantity());
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }

                                double billQty = 0;
                                try {
                                    billQty = Double.parseDouble(invoiceData.getTotal_paid_bill());
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }

                                ItemTotal = (double) AllItemTotal * billQty;
                                if (ItemTotal > 0) {
                                    ItemTotal = ItemTotal / ItemQty;
                                } else {
                                    ItemTotal = 0;
                                }

                            } else {
                                double itemtotal = 0;
                                try {
                                    itemtotal = Double.parseDouble(invoiceData.getOriginal_item_total());
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }

                                double paid_bill = 0;
                                try {
                                    paid_bill = Double.parseDouble(invoiceData.getPaid_bill());
                                } catch (NumberFormatException e) {
                                    e.printStackTrace();
                                }
                                // Other items count their paid_bill as a percentage of the
                                // original total. Example: 2000 * 25 / 100 = 500.
                                ItemTotal = itemtotal * paid_bill / 100.00;
                            }
                            totalforretuetson = totalforretuetson + ItemTotal;
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                for (String key : sectionEstimateItems.keySet()) {
                    ArrayList<InvoiceItemData> itemdata = sectionEstimateItems.get(key);
                    if (itemdata != null) {

                        for (int i = 0; i < itemdata.size(); i++) {
                            InvoiceItemData invoiceData = itemdata.get(i);

                            double ItemTotal = 0;
                            try {
                                ItemTotal = Double.parseDouble(invoiceData.getTotal());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            totalforretuetson = totalforretuetson + ItemTotal;
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            totalforretuetson = totalforretuetson / 100;

            try {
                // The sum is divided by 100 before rounding and multiplied back after. Example: a
                // sum of 150000 at 10% becomes 1500 * 10 / 100 = 150, which is rounded and then
                // scaled back to 15000.
                double retuent_value = (double) BaseActivity.getRoundedValueDouble(totalforretuetson * final_value / 100) * 100;
                if (totalforretuetson != 0) {

                    String total = BaseActivity.getRoundedValue(retuent_value);
                    try {
                        // Everything from the last "." onward is cut off, so the stored total is
                        // always a whole number in the scaled units.
                        if (total.contains(".")) {
                            total = total.substring(0, total.lastIndexOf("."));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // The sign is flipped so that a positive retainage is stored as a negative
                    // line ("-15000") and a negative one as positive.
                    if (total.contains("-"))
                        invoiceItemData.setTotal((total.replace("-", "")));
                    else invoiceItemData.setTotal("-" + total);

                    retainageArrayList.add(invoiceItemData);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    public void callRetainage(String projectid){
        getRetainage(projectid);
    }

    private void SelectRetainage(String TotalAmount, String ProjectRetainage) {
        try {
            // No view may hold focus, in which case getCurrentFocus() returns null. The exception
            // is caught and the dialog still opens.
            editInvoiceActivity.getCurrentFocus().clearFocus();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (ProjectRetainage.isEmpty()) {
            ProjectRetainage = "0";
        }
        // A final copy is needed because the TextWatcher below captures it, and ProjectRetainage
        // is reassigned above.
        String finalProjectRetainage = ProjectRetainage;
        final Dialog add_dialog = new Dialog(editInvoiceActivity);
        add_dialog.setCancelable(false);
        add_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(add_dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        add_dialog.setContentView(R.layout.invoice_retainage);

        TextView txtremaiing = add_dialog.findViewById(R.id.txtRemainingText);
        CustomEditText txtRetainage = add_dialog.findViewById(R.id.txtRetainage);
        CustomEditText txtRetainageRemaing = add_dialog.findViewById(R.id.txtRetainageRemaining);
        TextView txtcurrent = add_dialog.findViewById(R.id.txtCurruntRetainage);
        TextView btnCancle = add_dialog.findViewById(R.id.btnCancle);
        TextView btnOk = add_dialog.findViewById(R.id.btnOk);

        add_dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        add_dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        txtcurrent.setText(languageHelper.getStringFromString("Change from") + " " + ProjectRetainage + "% " + languageHelper.getStringFromString("to"));

        // With an empty TotalAmount the explanatory text is not set at all. A value that does not
        // parse is shown as 0.
        if (!TotalAmount.equalsIgnoreCase("")) {
            double total_value;
            try {
                total_value = Double.parseDouble(TotalAmount);
            } catch (NumberFormatException e) {
                e.printStackTrace();
                total_value = 0;
            }
            String total_amount;
            try {
                // TotalAmount is shown divided by 100 next to the currency sign.
                total_amount = BaseActivity.getRoundedValue((total_value / 100));
            } catch (Exception e) {
                e.printStackTrace();
                total_amount = "0.00";
            }
            txtremaiing.setText(languageHelper.getStringFromString("Retainage is currently set at") + " " + ProjectRetainage + "%, " + languageHelper.getStringFromString("and") + " " + currentCurrencySign + CustomNumberFormat.formatValue(total_amount) + " " + languageHelper.getStringFromString(" is being held. What do you want to change Retainage (%) held to?"));
        }

        txtRetainage.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.length() > 0) {
                    double finalretuntpercantage = 0;

                    double TotalRetainage = 0;
                    try {
                        TotalRetainage = Double.parseDouble(finalProjectRetainage);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    double total_value = 0;
                    try {
                        total_value = Double.parseDouble(TotalAmount);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    total_value = total_value / 100;
                    double total_ghandi = 0;

                    try {
                        total_ghandi = Double.parseDouble(Objects.requireNonNull(txtRetainage.getText()).toString().replace("%", ""));
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    finalretuntpercantage = TotalRetainage - total_ghandi;
                    double total_ghandi_total = total_value;

                    // With a current retainage of 0 the ratio would divide by zero, so a fixed
                    // 0.00 is shown instead.
                    if (TotalRetainage != 0) {
                        // Shows the amount freed by lowering the percentage: (current% - new%) *
                        // (TotalAmount / 100) / current%. Example: at 10% with TotalAmount 50000
                        // and 4 typed, this is 6 * 500 / 10 = 300.
                        finalretuntpercantage = (finalretuntpercantage * total_ghandi_total) / TotalRetainage;

                        String valuess;
                        try {
                            valuess = BaseActivity.getRoundedValue(finalretuntpercantage);
                        } catch (Exception e) {
                            e.printStackTrace();
                            valuess = "0.00";
                        }
                        txtRetainageRemaing.setText("(" + currentCurrencySign + CustomNumberFormat.formatValue(valuess) + ")");
                    } else {
                        txtRetainageRemaing.setText("(" + currentCurrencySign + "0.00)");
                    }
                } else {
                    txtRetainageRemaing.setText("(" + currentCurrencySign + "0.00)");
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        try {
            // ProjectRetainage was already replaced with "0" when empty, so the maximum here is
            // the current project retainage. With "0", only 0 can be entered.
            double maxvalue = ProjectRetainage.isEmpty() ? 100 : Double.parseDouble(ProjectRetainage);

            txtRetainage.setFilters(new InputFilter[]{EditTextInputFilters.filter, new InputFilterMinMax(0, maxvalue, txtRetainage)});
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Clearing the field fires onTextChanged with an empty value, which sets the remaining
        // label to 0.00 before the dialog opens.
        txtRetainage.setText("");

        btnCancle.setOnClickListener(v -> {
            // The keyboard was forced visible for the dialog. It is hidden 500 ms after cancel,
            // while a progress dialog is shown.
            add_dialog.cancel();
            startprogressdialog();
            Handler handlerTimer = new Handler(Looper.getMainLooper());
            handlerTimer.postDelayed(() -> {
                stopprogressdialog();
                BaseActivity.hideSoftKeyboard(editInvoiceActivity);
            }, 500);
        });

        btnOk.setOnClickListener(v -> {
            // Blank input never opens the confirmation; a toast asks for a value instead.
            if (!txtRetainage.getText().toString().trim().equalsIgnoreCase("")) {
                AlertDialog.Builder builder = new AlertDialog.Builder(editInvoiceActivity);
                builder.setTitle(getResources().getString(R.string.cf_app_name));
                builder.setMessage("Are you sure you want to revise Retainage (%)?");
                builder.setNegativeButton("No", null);
                builder.setPositiveButton("Yes", (dialogInterface, i) -> {
                    double change_retainage = 0;
                    try {
                        change_retainage = Double.parseDouble(txtRetainage.getText().toString().trim().replace("%", ""));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    double amount = 0;
                    try {
                        amount = Double.parseDouble(Objects.requireNonNull(txtRetainageRemaing.getText()).toString());
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                    saveItemsForRetainage(amount * 100, change_retainage, add_dialog);
                });
                builder.show();
            } else {
                ContractorApplication.showToast(activity, "Please Enter Retainage Held", false);
            }

        });

        add_dialog.show();
        txtRetainage.requestFocus();
        // Posted so the keyboard request runs after the dialog window has been shown and the field
        // has focus.
        txtRetainage.post(() -> showKeyboard(editInvoiceActivity, txtRetainage));
    }

    private void AddRetainage(double total, double retainage, Dialog dialog) {
        startprogressdialog();

        HashMap params = new HashMap<>();
        params.put("op", "revise_invoice_retainage");
        params.put("invoice_id", invoiceData.getInvoice_id());
        // Both numbers are sent as Java double text, for example "15.0".
        params.put("retainage", retainage + "");
        params.put("amount", total + "");
        params.put("company_id", application.getCompany_id());
        params.put("user_id", application.getUser_id());


        ArrayList<JsonObject> photo_json = new ArrayList<>();
        Call<ResponseData> contactModelCall = mAPIService.update_directory(params, photo_json);
        contactModelCall.enqueue(new Callback<ResponseData>() {
            @Override
            public void onResponse(Call<ResponseData> call, Response<ResponseData> response) {
                stopprogressdialog();
                // The server message is shown for any successful HTTP response. On "1", the items
                // are reloaded and the dialog is closed, so on failure it stays open for another
                // try.
                if (response.isSuccessful() && response.body() != null) {
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        getContact();
                        if (dialog != null && dialog.isShowing()) {
                            dialog.dismiss();
                        }
                    }
                    ContractorApplication.showToast(editInvoiceActivity, response.body().getMessage(), true);
                }
            }

            @Override
            public void onFailure(Call<ResponseData> call, Throwable t) {
                // A network failure leaves the retainage dialog open.
                stopprogressdialog();
                ContractorApplication.showErrorToast(getActivity(), t);
            }
        });

    }

    private void getRetainage(String oject_id) {
        startprogressdialog();
        mAPIService.get_retainage("get_project_retainage", oject_id, application.getCompany_id(), application.getUser_id()).enqueue(new Callback<RetainageResponce>() {
            @Override
            public void onResponse(Call<RetainageResponce> call, Response<RetainageResponce> response) {
                stopprogressdialog();
                if (response.isSuccessful() && response.body() != null) {
                    // Only a success of "1" updates letRetainage. Network failures stop the
                    // progress dialog without any message.
                    if (response.body().getSuccess().equalsIgnoreCase("1")) {
                        String Retainage = response.body().getData().getRetention();
                        setRetainage(Retainage);
                    }
                }
            }

            @Override
            public void onFailure(Call<RetainageResponce> call, Throwable t) {
                stopprogressdialog();
            }
        });
    }

    public void setRetainage(String retainage) {
        try {

            if (retainage.contains(".")) {
                // Trailing zeros are trimmed only when there is a ".", so "100" stays intact while
                // "10.50" becomes "10.5" and "10.00" becomes "10". The "%" is removed afterwards,
                // so "10.00%" ends as "10.00".
                retainage = retainage.replaceAll("0*$", "").replaceAll("\\.$", "");
            }
            if (retainage.contains("%")) {
                retainage = retainage.replace("%", "");
            }
            letRetainage.setText(retainage);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private class InputFilterMinMax implements InputFilter {

        private final double min, max;
        private final CustomEditText txtRetainage;

        InputFilterMinMax(double min, double max, CustomEditText txtRetainage) {
            this.min = min;
            this.max = max;
            this.txtRetainage = txtRetainage;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            try {
                String newVal = dest.toString();
                // The candidate value is the existing text followed by the typed text. Deleting
                // passes an empty source, so the current text is checked and kept.
                double input = Double.parseDouble(newVal + source.toString());
                if (isInRange(min, max, input))
                    return null;
                else {
                    // A "." that would go out of range is dropped without the toast. Any other
                    // out-of-range input shows the toast and is dropped.
                    if (source.toString().equals(".")) {
                        return "";
                    } else {
                        ContractorApplication.showToastShort(editInvoiceActivity, "You can not increase the retainage value more than the current value");
                        return "";
                    }
                }
            } catch (Exception nfe) {
                // Anything that does not parse, including a lone "." on empty text, is rejected
                // silently.
                return "";
            }
        }

        private boolean isInRange(double a, double b, double c) {
            // The bounds may be given in either order. The smaller one is treated as the minimum.
            return b > a ? c >= a && c <= b : c >= b && c <= a;
        }

    }

    public void getContact() {
        try {
            Call<InvoiceItemResponce> contactModelCall = mAPIService.get_invoice_items("get_invoice_items", invoiceData.getInvoice_id(), "1", "1", application.getCompany_id(), application.getUser_id());
            contactModelCall.enqueue(new Callback<InvoiceItemResponce>() {
                @Override
                public void onResponse(Call<InvoiceItemResponce> call, Response<InvoiceItemResponce> response) {
                    // The progress dialog is stopped here, which ends the one started by
                    // AddRetainage before it reloads.
                    stopprogressdialog();
                    if (response.isSuccessful() && response.body() != null) {
                        if (response.body().getSuccess().equalsIgnoreCase("1")) {
                            // The section lists are stored on invoiceData before the SOV and
                            // estimate section items are rebuilt. contactDatas is then replaced as
                            // a whole before the adapter is set.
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


}
