/*
 * Shows each linked bill in a RecyclerView row with its number, total, paid and balance amounts
 * and a nested list of its payments. The adapter reads the caller's list as it is and keeps no
 * copy, so its size always matches getItemCount. Tapping a row asks the hosting
 * SubContractsPreviewActivity to open that bill; other hosts ignore the tap.
 */
package com.torvenor.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.torvenor.ui.base.BaseActivity
import com.torvenor.databinding.ScLinkBillItemBinding
import com.torvenor.ui.activity.subconractor.PaymentAdapter
import com.torvenor.model.SCLinkBillModel
import com.torvenor.ui.activity.subconractor.SubContractsPreviewActivity

class LinkBillAdaptor(val data: ArrayList<SCLinkBillModel>) : RecyclerView.Adapter<LinkBillAdaptor.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(ScLinkBillItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        ))
    }

    override fun getItemCount(): Int {
        return data.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = data[position]
        holder.binding.tvBillHash.text = "#" + model.company_bill_id
        // Each amount is passed through the shared formatter and then prefixed with the current
        // currency sign.
        holder.binding.tvTotal.text =
            BaseActivity.currentCurrencySign + BaseActivity.getFormattedDividedRoundedValue(model.total)
        holder.binding.tvPaid.text = BaseActivity.currentCurrencySign + BaseActivity.getFormattedDividedRoundedValue(
            model.bill_payment
        )
        holder.binding.tvBalance.text = BaseActivity.currentCurrencySign + BaseActivity.getFormattedDividedRoundedValue(
            model.due_balance
        )
        val bill_payments = model.bill_payments
        // The `!!` throws if bill_payments was set to null explicitly; the default empty list
        // instead shows the no-payment text.
        if (bill_payments!!.isEmpty()) {
            holder.binding.llPayment.visibility = View.GONE
            holder.binding.tvNoPayment.visibility = View.VISIBLE
        } else {
            holder.binding.llPayment.visibility = View.VISIBLE
            holder.binding.tvNoPayment.visibility = View.GONE
            // A new payments adapter is built on every bind, so a recycled row never shows the
            // payments of an earlier bill.
            val adapter = PaymentAdapter(holder.binding.llPayment.context, model.bill_payments)
            holder.binding.lstPayment.setAdapter(adapter)
            // This runs after the adapter is attached, so the height helper sees this bill's
            // payments.
            BaseActivity.setListViewHeightBasedOnChildren(holder.binding.lstPayment)
        }
        holder.binding.llItem.setOnClickListener {

            // The tap does nothing unless the row's context is the preview activity; bill_id is
            // forwarded even when it is null or empty.
            if (holder.binding.llItem.context is SubContractsPreviewActivity) {
                val previewActivity =
                    holder.binding.llItem.context as SubContractsPreviewActivity

                previewActivity.openBill(model.bill_id)


            }
        }
    }

    inner class ViewHolder(val binding: ScLinkBillItemBinding) : RecyclerView.ViewHolder(
        binding.root
    )
}
