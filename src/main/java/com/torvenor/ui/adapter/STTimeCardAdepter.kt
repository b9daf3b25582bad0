/*
 * Lists time card rows showing date, employee and hours worked. Tapping a row makes a detail
 * request for that card's timecard_id, but only when the list sits in
 * ServiceTicketPreviewActivity. On a successful reply with data, the data is stored in the
 * application as the current model type, and an employee card opens EmployeeTimeCardActivity. A
 * failed reply shows the server message as a toast. Each ViewHolder keeps a reference to the
 * adapter, so its click listener can read the list and call the private request method.
 */
package com.torvenor.ui.adapter

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.torvenor.ContractorApplication
import com.torvenor.R
import com.torvenor.data.apis.PostRequest
import com.torvenor.model.ModelType
import com.torvenor.model.TimeCardData
import com.torvenor.model.TimeCardUpdateResponce
import com.torvenor.ui.activity.time_card.EmployeeTimeCardActivity
import com.torvenor.ui.activity.service_ticket.ServiceTicketPreviewActivity
import com.google.gson.Gson

class STTimeCardAdepter(
    private val mContext: Context,
    var timeCardDataArrayList: ArrayList<TimeCardData>
) : RecyclerView.Adapter<STTimeCardAdepter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(R.layout.time_card_financial_table_item, parent, false)
        // The adapter passes itself so the holder can reach the list and getTimeCardDetails.
        return ViewHolder(this,v)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.setDataToItem(timeCardDataArrayList[position])
    }

    override fun getItemCount(): Int {
        return timeCardDataArrayList.size
    }

    class ViewHolder(val stTimeCardAdepter: STTimeCardAdepter, itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tv_date :AppCompatTextView= itemView.findViewById(R.id.tv_date)
        val tv_employee :AppCompatTextView= itemView.findViewById(R.id.tv_employee)
        val tv_hours_work :AppCompatTextView= itemView.findViewById(R.id.tv_hours_work)
        val ll_item: LinearLayout = itemView.findViewById(R.id.ll_item)

        /**
         * Runs on every bind and overwrites all three texts, so a recycled row never keeps the
         * previous card's values.
         */
        fun setDataToItem(timeCardData: TimeCardData) {
            tv_date.setText(timeCardData.clock_in_date)
            tv_employee.setText(timeCardData.employee_name)
            tv_hours_work.setText(timeCardData.hours_worked)


        }

        /**
         * The listener is attached once per holder and reads adapterPosition at click time, so it
         * uses the row's current position rather than its position at bind.
         */
        init {
            ll_item.setOnClickListener {


                // NO_POSITION means the row is being removed or its layout is not yet updated, so
                // the click is ignored.
                if (adapterPosition != RecyclerView.NO_POSITION ) {
                    if (itemView.context is ServiceTicketPreviewActivity){
                        val timecard_id = stTimeCardAdepter.timeCardDataArrayList[adapterPosition].timecard_id
                        stTimeCardAdepter.getTimeCardDetails(timecard_id)
                    }
                }
            }
        }
    }


    private fun getTimeCardDetails(id: String) {

        val map = HashMap<String, String>()
        map["op"] = "get_timecard_detail"
        map["timecard_id"] = id
        map["is_detail_call"] = "1"

        PostRequest(mContext, map, true) { response ->

            val timeCardUpdateResponce = Gson().fromJson(response, TimeCardUpdateResponce::class.java)

            // Gson gives null for an empty response, in which case nothing happens.
            if (timeCardUpdateResponce != null) {
                // Success means "1" in any letter case together with non-null data.
                if (timeCardUpdateResponce.getSuccess().equals("1", ignoreCase = true) && timeCardUpdateResponce.data != null) {
                    (mContext.applicationContext as ContractorApplication).setModelType(timeCardUpdateResponce.data as ModelType)
                    // tc_type is checked first and type is the fallback. If neither is "employee",
                    // the model type is still stored but no screen opens.
                    if (timeCardUpdateResponce.data.tc_type == "employee") {
                        openEmployeeTimeCard(timeCardUpdateResponce)
                    } else if (timeCardUpdateResponce.data.type == "employee") {
                        openEmployeeTimeCard(timeCardUpdateResponce)
                    }
                } else {
                    ContractorApplication.showToast(mContext, timeCardUpdateResponce.message, true)
                }
            }
        }.execute()

    }

    private fun openEmployeeTimeCard(timeCardUpdateResponce: TimeCardUpdateResponce) {
        val intent = Intent(mContext, EmployeeTimeCardActivity::class.java)
        intent.putExtra("time_card_id", timeCardUpdateResponce.data.timecard_id)
        // fromPush is always true here, even though the card was opened from this list.
        intent.putExtra("fromPush", true)
        mContext.startActivity(intent)
    }
}
