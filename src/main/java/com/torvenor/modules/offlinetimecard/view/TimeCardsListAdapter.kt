/*
 * Displays time cards in a RecyclerView, one row per card, with project, date, time, user name and
 * a colored sync-status marker. The inner holder's bind fills each row and wires the row tap, the
 * delete dialog and an error tooltip for failed syncs. The adapter works directly on the list it
 * is given: deletions remove cards from it, and updateSyncStatus changes a card's status in place
 * and redraws only that row.
 */
package com.torvenor.modules.offlinetimecard.view

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.torvenor.R
import com.torvenor.databinding.ItemActionPairBinding
import com.torvenor.modules.offlinetimecard.model.SyncStatus
import com.torvenor.modules.offlinetimecard.model.TimeCardsModel
import com.torvenor.utility.ConstantData
import com.torvenor.utility.DisplayMetricsHandler
import io.github.douglasjunior.androidSimpleTooltip.SimpleTooltip

/**
 * The caller's list is held by reference, so removals and status changes made here are visible to
 * the caller. The flags never change after construction: showStatus hides all delete controls and
 * disables row taps, and canDelete decides whether finished cards show the delete icon.
 */
class TimeCardsListAdapter(
        private val arrTimeCards: ArrayList<TimeCardsModel>,
        private val userName: String,
        private val showStatus: Boolean,
        private val canDelete: Boolean,
        private val dateFormat: String,
        private val onDelete: (String) -> Unit,
        private val onItemClick: (TimeCardsModel) -> Unit,
        private val onListEmpty: () -> Unit
) : RecyclerView.Adapter<TimeCardsListAdapter.ActionPairViewHolder>() {

    inner class ActionPairViewHolder(private val binding: ItemActionPairBinding) :
            androidx.recyclerview.widget.RecyclerView.ViewHolder(binding.root) {
        fun bind(timecard: TimeCardsModel) {
            binding.txtProjectTitle.text = timecard.project_name

            // Apply the dateFormat, falling back to the raw start date
            val formattedDate = try {
                val standardDateFormat = "yyyy-MM-dd"
                val targetDateFormat = dateFormat ?: standardDateFormat
                // The start date is read with the yyyy-MM-dd pattern and rewritten in dateFormat.
                // An empty result is treated like a thrown exception.
                ConstantData.getFormattedDate(targetDateFormat, standardDateFormat, timecard.start_date ?: "")
                        .takeIf { it.isNotEmpty() } ?: timecard.start_date
            } catch (e: Exception) {
                timecard.start_date
            }
            binding.txtData.text = formattedDate

            // A running card stores the literal "Clocked In" as its start time, which is shown
            // unchanged. Any other value gets a unit, so "7.5" becomes "7.5 Hrs".
            binding.txtTime.text = if (timecard.start_time == "Clocked In") timecard.start_time else "${timecard.start_time} Hrs"
            binding.txtName.text = userName

            // Only the failed state shows the info icon. A status matching none of the four values
            // leaves the marker and icon as an earlier binding of this recycled holder set them.
            when (timecard.syncStatus) {
                SyncStatus.PENDING.value -> {
                    binding.ivStatus.setBackgroundColor(Color.parseColor("#FFC327"))
                    binding.ivInfo.visibility = View.GONE
                }
                SyncStatus.SYNCING.value -> {
                    binding.ivStatus.setBackgroundColor(Color.parseColor("#0097E2"))
                    binding.ivInfo.visibility = View.GONE
                }
                SyncStatus.SYNCED.value -> {
                    binding.ivStatus.setBackgroundColor(Color.parseColor("#06BC71"))
                    binding.ivInfo.visibility = View.GONE
                }
                SyncStatus.FAILED.value -> {
                    binding.ivStatus.setBackgroundColor(Color.parseColor("#f87171"))
                    binding.ivInfo.visibility = View.VISIBLE
                }
            }

            binding.ivInfo.setOnClickListener {
                val errorMessage = "Error: ${timecard.error_message}\noffline_${timecard.uniqueId}"
                // The tooltip is capped at 70 percent of the screen width, so a width of 1080
                // gives 756. Its text puts the card's offline id on a second line under the error
                // message.
                val maxWidth = DisplayMetricsHandler.getScreenWidth() * 0.7f
                val inflater = LayoutInflater.from(it.context)
                @SuppressLint("InflateParams")
                val myLayoutView = inflater.inflate(R.layout.tooltip_textview, null) as TextView
                val tooltip = SimpleTooltip.Builder(it.context)
                        .contentView(myLayoutView)
                        .anchorView(it)
                        .text(errorMessage)
                        .gravity(Gravity.BOTTOM)
                        .animated(false)
                        .arrowColor(it.context.resources.getColor(R.color.labelcolor))
                        .textColor(Color.WHITE)
                        .maxWidth(maxWidth)
                        .transparentOverlay(true)
                        .build()
                tooltip.show()

            }

            // Order matters here because showStatus overrides every other case and removes the
            // delete area with GONE. A clocked-in card keeps the frame but hides the icon with
            // INVISIBLE, so the row keeps its layout and cannot be deleted.
            if (showStatus) {
                binding.ivDelete.visibility = View.GONE
                binding.flDelete.visibility = View.GONE
            } else if (timecard.start_time == "Clocked In") {
                binding.ivDelete.visibility = View.INVISIBLE
                binding.flDelete.visibility = View.VISIBLE
            } else if (canDelete) {
                binding.ivDelete.visibility = View.VISIBLE
                binding.flDelete.visibility = View.VISIBLE
            } else {
                binding.ivDelete.visibility = View.INVISIBLE
                binding.flDelete.visibility = View.VISIBLE
            }

            // Only clocked-in cards react to a tap, compared without regard to case.
            binding.rvOfflineTimecardItem.setOnClickListener {
                if (showStatus) return@setOnClickListener
                if (timecard.start_time.equals("Clocked In", true)) {
                    onItemClick(timecard)
                }
            }

            binding.ivDelete.setOnClickListener {
                val builder = android.app.AlertDialog.Builder(binding.ivDelete.context)

                builder.setTitle("Delete Timecard")
                builder.setMessage("Are you sure you want to delete this timecard?")

                builder.setNegativeButton("Cancel") { dialog, _ ->
                    dialog.dismiss()
                }

                builder.setPositiveButton("Delete") { dialog, _ ->
                    dialog.dismiss()
                    // The position is found when Delete is pressed, because earlier removals shift
                    // positions. If the card is already gone, nothing is removed and onDelete is
                    // not called.
                    val position = arrTimeCards.indexOf(timecard)
                    if (position == -1) return@setPositiveButton
                    deleteItem(position, timecard)
                    onDelete(timecard.uniqueId.toString())
                }

                builder.show()
            }
        }

        private fun deleteItem(position: Int, timecard: TimeCardsModel) {
            arrTimeCards.remove(timecard)
            // Notifying the range after the removed row makes the rows that moved up rebind.
            // onListEmpty fires once the last card is removed.
            notifyItemRemoved(position)
            notifyItemRangeChanged(position, arrTimeCards.size)
            if (arrTimeCards.isEmpty()) {
                onListEmpty()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ActionPairViewHolder {
        val binding =
                ItemActionPairBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ActionPairViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ActionPairViewHolder, position: Int) {
        holder.bind(arrTimeCards[position])
    }

    override fun getItemCount(): Int {
        return arrTimeCards.size
    }

    fun updateSyncStatus(uniqueId: String, newStatus: Int) {
        // The first card with this id is updated. An unknown id is ignored.
        val index = arrTimeCards.indexOfFirst { it.uniqueId == uniqueId }
        if (index != -1) {
            arrTimeCards[index].syncStatus = newStatus
            notifyItemChanged(index)
        }
    }
}
