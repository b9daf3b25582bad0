package com.torvenor.ui.activity.purchase_order;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.torvenor.databinding.PoSupplierItemViewBinding;
import com.torvenor.model.Employee;
import com.torvenor.ui.popups.dialog_activity.ContactDetailPopup;

/**
 * One person or company line on a preview screen (supplier, technician, attendee, recipient): the
 * display name, and an eye icon when the user may read the directory, which opens the person's
 * contact details (user id, plus the contact id for a contact person).
 */
public class POSupplierItemView extends LinearLayout {

    private final PoSupplierItemViewBinding binding;

    public POSupplierItemView(Context context, Employee employee, boolean showEye) {
        super(context);
        binding = PoSupplierItemViewBinding.inflate(LayoutInflater.from(context), this, true);
        binding.tvSupplier.setText(employee.getDisplay_name());
        binding.ivEyeSupplier.setVisibility(showEye ? View.VISIBLE : View.GONE);
        binding.ivEyeSupplier.setOnClickListener(v -> {
            Intent intent = new Intent(context, ContactDetailPopup.class);
            intent.putExtra("id", employee.getUser_id());
            intent.putExtra("contact_id", employee.getContact_id());
            intent.putExtra("isEdit", false);
            context.startActivity(intent);
        });
    }
}
