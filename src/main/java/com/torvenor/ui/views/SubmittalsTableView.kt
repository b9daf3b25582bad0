package com.torvenor.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.torvenor.databinding.SubmittalNotesTableViewBinding
import com.torvenor.ui.views.custom_widget.BaseLinearLayout

/**
 * The submittals section of a project notes row: a labelled, collapsible table (submittal_notes_
 * table_view). The arrow folds the table away and back; with no rows it shows the no-data text.
 */
class SubmittalsTableView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : BaseLinearLayout(context, attrs, defStyleAttr) {

    val binding = SubmittalNotesTableViewBinding.inflate(LayoutInflater.from(context), this, true)

    init {
        binding.ivArrow.tag = 0
        binding.ivNew.visibility = View.GONE
        binding.txtNoData.visibility = View.VISIBLE
        binding.ivArrow.setOnClickListener {
            val expanded = binding.ivArrow.tag == 1
            binding.ivArrow.tag = if (expanded) 0 else 1
            binding.ivArrow.rotation = if (expanded) 0f else 180f
            binding.llData.visibility = if (expanded) View.GONE else View.VISIBLE
        }
    }
}
