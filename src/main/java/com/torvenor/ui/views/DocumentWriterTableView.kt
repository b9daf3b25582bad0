/*
 * Shows a collapsible table of documents hosted by a BaseActivity. The four set methods (project,
 * vendor history, employee history, customer history rows) each set the translated heading, hide
 * the total, keep only the DocumentData entries and call updateData. updateData switches between
 * the empty-state text and the list, shows the total and the arrow according to the row count, and
 * refreshes Adaptor. The adapter reads datas and the arrow's tag and visibility to decide how many
 * rows to list, and row taps are passed to openRecord.
 */
package com.torvenor.ui.views

import android.content.Context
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
import com.torvenor.ui.views.custom_widget.BaseLinearLayout
import com.torvenor.databinding.DmNotesTableViewBinding
import com.torvenor.ui.activity.directory.customer.CustomerHistoryTablePositionHandler
import com.torvenor.ui.activity.directory.employee.EmployeeHistoryTablePositionHandler
import com.torvenor.ui.activity.directory.vendor.VendorHistoryTablePositionHandler
import com.torvenor.model.DocumentData
import com.torvenor.ui.activity.projects.notes.NotesTablePositionHandler

class DocumentWriterTableView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseLinearLayout(context, attrs, defStyleAttr) {
    /**
     * Assigned in onFinishInflate; updateData with entries needs it to be set first.
     */
    private lateinit var adaptor: Adaptor

    /**
     * Throws ClassCastException if the hosting context is not a BaseActivity.
     */
    private var projectPreviewActivity: BaseActivity = context as BaseActivity
    /**
     * Holds only the DocumentData entries from the latest set call.
     */
    private val datas = ArrayList<DocumentData>()
    val binding: DmNotesTableViewBinding =
        DmNotesTableViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        // Tag 0 marks the collapsed state checked by getItemCount and the arrow listener.
        binding!!.ivArrow.tag = 0
    }

    fun setData(
        data: ArrayList<NotesTablePositionHandler?>, isWriteAccess: Boolean
    ) {
        // The heading text is looked up through languageHelper with "Documents" as the key.
        binding!!.tvDocuments.text = languageHelper.getStringFromString("Documents")
        // Hidden here; updateData shows it again only when at least one document remains.
        binding!!.tvTotal.visibility = GONE
        // Cleared before refilling so a new call replaces the list; null entries and other row
        // types are dropped by the is-check.
        datas.clear()
        for (o in data) {
            if (o is DocumentData) datas.add(o)
        }
        updateData()
    }


    /**
     * Same filtering as setData, for vendor history rows.
     */
    fun setVendorHistoryData(data: ArrayList<VendorHistoryTablePositionHandler?>) {
        binding!!.tvDocuments.text = languageHelper.getStringFromString("Documents")
        binding!!.tvTotal.visibility = GONE
        datas.clear()
        for (o in data) {
            if (o is DocumentData) datas.add(o)
        }
        updateData()
    }
    /**
     * Same filtering as setData, for employee history rows.
     */
    fun setDataHistory(data: ArrayList<EmployeeHistoryTablePositionHandler?>) {
        binding!!.tvDocuments.text = languageHelper.getStringFromString("Documents")
        binding!!.tvTotal.visibility = GONE
        datas.clear()
        for (o in data) {
            if (o is DocumentData) datas.add(o)
        }
        updateData()
    }


    /**
     * Same filtering as setData, for customer history rows.
     */
    fun setDataHistoryCustomer(data: ArrayList<CustomerHistoryTablePositionHandler?>) {
        binding!!.tvDocuments.text = languageHelper.getStringFromString("Documents")
        binding!!.tvTotal.visibility = GONE
        datas.clear()
        for (o in data) {
            if (o is DocumentData) datas.add(o)
        }
        updateData()
    }



    private fun updateData() {
        // Example: with 4 documents the arrow shows and, while collapsed, 3 rows are listed; with
        // 2 documents the arrow is hidden and both rows are listed.
        if (datas.isEmpty()) {
            binding!!.txtNoData.visibility = VISIBLE
            binding!!.llData.visibility = GONE
            binding!!.tvTotal.visibility = GONE
            binding!!.ivArrow.visibility = INVISIBLE
        } else {
            binding!!.txtNoData.visibility = GONE
            binding!!.llData.visibility = VISIBLE
            binding!!.tvTotal.visibility = VISIBLE
            if (datas.size > 3) binding!!.ivArrow.visibility = VISIBLE
            else binding!!.ivArrow.visibility = INVISIBLE
            adaptor.notifyDataSetChanged()
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        binding!!.ivArrow.tag = 0
        adaptor = Adaptor(this)
        binding!!.rvTableData.layoutManager = LinearLayoutManager(context)
        binding!!.rvTableData.adapter = adaptor
        // Toggles tag between 0 (collapsed, arrow at 0°) and 1 (expanded, rotated 180°); any other
        // tag, including null, collapses, and the refresh makes getItemCount run again.
        binding!!.ivArrow.setOnClickListener { v: View ->
            if (v.tag != null && v.tag == 0) {
                v.tag = 1
                v.rotation = 180f
            } else {
                v.tag = 0
                v.rotation = 0f
            }
            adaptor.notifyDataSetChanged()
        }
    }

    private fun openRecord(data: DocumentData) {
    }

    class Adaptor(val tableView: DocumentWriterTableView) :
        RecyclerView.Adapter<Adaptor.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            return ViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.project_documents_row, parent, false
                ), tableView
            )
        }

        override fun onBindViewHolder(
            holder: ViewHolder, position: Int
        ) {
            // Any exception while binding, such as an index outside datas, is printed and the row
            // keeps its earlier text.
            try {
                val d = tableView.datas[position]
                holder.setDataToItem(d!!)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        // While collapsed (arrow shown, tag 0) only the first three rows are listed
        override fun getItemCount(): Int {
            if (tableView.binding!!.ivArrow.visibility != INVISIBLE) {
                if (tableView.binding!!.ivArrow.tag.equals(0)) return 3
            }
            return tableView.datas.size
        }

        class ViewHolder(itemView: View, val view: DocumentWriterTableView) :
            RecyclerView.ViewHolder(itemView) {
            val txtId: AppCompatTextView
            val txtDate: AppCompatTextView
            val txtSupplayer: AppCompatTextView
            val ll_item: LinearLayout
            /**
             * date_added is shown in txtId, document_name in txtSupplayer and status in txtDate.
             */
            fun setDataToItem(data: DocumentData) {
                txtId.text = data.date_added
                txtSupplayer.text = data.document_name
                txtDate.text = data.status
            }

            init {
                ll_item = itemView.findViewById(R.id.ll_item)
                txtId = itemView.findViewById(R.id.txtId)
                txtDate = itemView.findViewById(R.id.txtDate)
                txtSupplayer = itemView.findViewById(R.id.txtSupplayer)
                ll_item.setOnClickListener {
                    // adapterPosition is -1 while the holder has no bound position; such taps are
                    // ignored.
                    if (adapterPosition != -1) {
                        val mData: DocumentData = view.datas[adapterPosition]
                        view.openRecord(mData!!)
                    }
                }
            }
        }
    }
}
