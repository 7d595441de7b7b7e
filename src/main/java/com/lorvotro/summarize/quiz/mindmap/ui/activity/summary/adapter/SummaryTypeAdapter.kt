/*
 * Renders the summary types as selectable cards, with at most one marked at a time. The adapter
 * keeps the selected index itself, and each holder shows its check image only when its position
 * equals that index. A tap moves the index, asks RecyclerView to rebind the old and new rows, and
 * then reports the new position to the caller's lambda.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.summary.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorvotro.summarize.quiz.mindmap.databinding.ItemSummaryTypeBinding
import com.lorvotro.summarize.quiz.mindmap.model.SummaryTypeModel

class SummaryTypeAdapter(
    private val listSummaryType: List<SummaryTypeModel>,
    private val itemWidth: Int,
    private val initialSelectedPosition: Int = 0,
    private val onClickItemSummaryType: (Int) -> Unit
) :
    RecyclerView.Adapter<SummaryTypeAdapter.SummaryTypeViewHolder>() {

    /**
     * Index of the highlighted row. It starts at initialSelectedPosition, which is 0 unless the
     * caller passes another value, and changes only through a tap handled in bind.
     */
    private var selectedSummaryType = initialSelectedPosition

    override fun getItemCount(): Int = listSummaryType.size

    override fun onBindViewHolder(holder: SummaryTypeViewHolder, position: Int) {
        holder.bind(listSummaryType[position], position == selectedSummaryType)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SummaryTypeViewHolder {
        return SummaryTypeViewHolder(
            ItemSummaryTypeBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    inner class SummaryTypeViewHolder(val binding: ItemSummaryTypeBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(summaryTypeModel: SummaryTypeModel, isSelected: Boolean) {
            binding.txtContentSummaryType.text = summaryTypeModel.nameType
            binding.imgSummaryType.setImageResource(summaryTypeModel.iconType)

            if (isSelected) {
                binding.imgChooseLanguage.visibility = View.VISIBLE
            } else {
                binding.imgChooseLanguage.visibility = View.GONE
            }

            binding.root.setOnClickListener {
                // adapterPosition is read when the tap happens rather than captured at bind time,
                // because rows may have moved since binding. NO_POSITION means the holder is
                // detached or waiting for layout, so the tap is ignored.
                val currentPosition = adapterPosition
                if (currentPosition != RecyclerView.NO_POSITION) {
                    // Rebinds the previously selected row so its mark is hidden, then the newly
                    // selected row so its mark is shown. Tapping the row that is already selected
                    // notifies the same position twice, which just rebinds it.
                    notifyItemChanged(selectedSummaryType)
                    selectedSummaryType = currentPosition
                    notifyItemChanged(selectedSummaryType)
                    onClickItemSummaryType(currentPosition)
                }
            }
        }
    }
}
