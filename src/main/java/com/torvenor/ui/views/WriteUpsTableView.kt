/*
 * Lists an employee's write-ups in a collapsible table and opens the write-up preview when a row
 * is tapped. setDataHistory filters the history entries down to WritesUpsData into datas, and
 * updateData switches between the empty state and the list. The nested ListAdaptor shows either
 * the first three rows or all of them, depending on the arrow's visibility and tag.
 * onFinishInflate has to run first, since it creates the lateinit adapter that updateData notifies
 * for non-empty data. Tapping a row stores the chosen item on the application object before
 * starting the preview activity.
 */
package com.torvenor.ui.views

import android.content.Context
import android.content.Intent
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.torvenor.R
import com.torvenor.ui.base.BaseActivity
import com.torvenor.utility.common.OnSingleClickListener
import com.torvenor.ui.views.custom_widget.BaseLinearLayout
import com.torvenor.databinding.EmpWriteUpTableViewBinding
import com.torvenor.ui.activity.employee_writeups.EmployeeWriteUpsPreviewActivity
import com.torvenor.model.WritesUpsData
import com.torvenor.ui.activity.directory.employee.EmployeeHistoryTablePositionHandler

class WriteUpsTableView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) :
    BaseLinearLayout(context, attrs, defStyleAttr) {
    val binding: EmpWriteUpTableViewBinding
    private lateinit var listAdaptor: ListAdaptor
    /**
     * Evaluated at construction, so the hosting context must be a BaseActivity or construction
     * throws ClassCastException.
     */
    private var projectPreviewActivity: BaseActivity = context as BaseActivity
    /**
     * ListAdaptor and its ViewHolder read this list by position, so the displayed rows always
     * mirror its current contents.
     */
    private val datas = ArrayList<WritesUpsData>()

    init {
        val inflater = LayoutInflater.from(context)
        binding = EmpWriteUpTableViewBinding.inflate(inflater, this, true)
        binding.ivArrow.tag = 0
    }

    /**
     * Entries that are not WritesUpsData are skipped, so a list holding only other history types
     * produces the no-data state.
     */
    fun setDataHistory(data: ArrayList<EmployeeHistoryTablePositionHandler>) {
        datas.clear()
        for (model in data) {
            if (model is WritesUpsData) {
                datas.add(model)
            }
        }
        updateData()
    }

    /**
     * With no items, only visibility changes and the adapter is left alone; llData being GONE
     * hides any stale rows.
     */
    private fun updateData() {
        if (datas.isEmpty()) {
            binding.txtNoData.visibility = VISIBLE
            binding.llData.visibility = GONE
            binding.ivArrow.visibility = INVISIBLE
        } else {
            binding.txtNoData.visibility = GONE
            binding.llData.visibility = VISIBLE
            // The toggle arrow is offered only when more than three write-ups exist, matching the
            // three-row cap in getItemCount.
            if (datas.size > 3) {
                binding.ivArrow.visibility = VISIBLE
            } else {
                binding.ivArrow.visibility = INVISIBLE
            }
            listAdaptor.notifyDataSetChanged()
        }
    }


    override fun onFinishInflate() {
        super.onFinishInflate()
        binding.ivArrow.tag = 0
        // Created here, not in init, so this view must be inflated from XML before setDataHistory
        // is given non-empty data.
        listAdaptor = ListAdaptor(this)
        binding.rvTableData.layoutManager = LinearLayoutManager(context)
        binding.rvTableData.adapter = listAdaptor

        // Toggles between the first three rows and the full list
        binding.ivArrow.setOnClickListener {
            // Tag 0 means collapsed and tag 1 means expanded. The rotation mirrors the state, and
            // notifying makes getItemCount be evaluated again.
            if (it.tag != null && it.tag == 0) {
                it.tag = 1
                it.rotation = 180f
            } else {
                it.tag = 0
                it.rotation = 0f
            }
            listAdaptor.notifyDataSetChanged()
        }
    }

    class ListAdaptor(val tableView: WriteUpsTableView) :
        RecyclerView.Adapter<ListAdaptor.ViewHolder>() {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            val row = LayoutInflater.from(parent.context)
                .inflate(R.layout.emp_incident_item, parent, false)
            return ViewHolder(row, tableView)
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            try {
                val dataModel = tableView.datas[position]
                holder.setDataToItem(dataModel)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        override fun getItemCount(): Int {
            // Collapsed mode applies only while the arrow is not INVISIBLE and its tag is 0.
            // Because the arrow becomes visible only when there are more than three items,
            // positions 0 to 2 always exist: 7 write-ups show 3 rows collapsed and 7 expanded.
            return if (tableView.binding.ivArrow.visibility != INVISIBLE && tableView.binding.ivArrow.tag == 0) {
                3
            } else
                tableView.datas.size
        }

        class ViewHolder(itemView: View, val notesTableView: WriteUpsTableView) :
            RecyclerView.ViewHolder(itemView) {
            val tv_id = itemView.findViewById<View>(R.id.tv_id) as AppCompatTextView
            val tv_type = itemView.findViewById<View>(R.id.tv_type) as AppCompatTextView
            val tv_status = itemView.findViewById<View>(R.id.tv_status) as AppCompatTextView
            val mainlayout = itemView.findViewById<View>(R.id.mainlayout) as LinearLayout

            init {
                mainlayout.setOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(v: View?) {
                        // Skips taps that arrive while the holder has no valid adapter position,
                        // such as during a data refresh.
                        if (adapterPosition != RecyclerView.NO_POSITION) {
                            notesTableView.openRecord(notesTableView.datas[adapterPosition])
                        }
                    }
                })
            }


            /**
             * The three fields are shown as given, with no formatting or null handling applied
             * here.
             */
            fun setDataToItem(data: WritesUpsData) {
                tv_id.text = data.writeup_date
                tv_type.text = data.discipline_type_name
                tv_status.text = data.occurrence_type_name
            }
        }
    }

    /**
     * The selected WritesUpsData itself is passed to the preview through the application's
     * modelType field; the intent carries no extras.
     */
    fun openRecord(data: WritesUpsData) {
        projectPreviewActivity.application.modelType = data
        val intent = Intent(
            context,
            EmployeeWriteUpsPreviewActivity::class.java
        )
        context.startActivity(intent)
    }
}
