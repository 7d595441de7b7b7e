/*
 * Binds each LanguageModel to a row with its flag, name and check mark, and passes taps on as
 * positions. The check mark is worked out at bind time from Globals.selectedLanguageCode, not from
 * any state in the adapter. So after a tap, the callback must update that global before the full
 * redraw that follows it.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.summary.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorvotro.summarize.quiz.mindmap.Globals
import com.lorvotro.summarize.quiz.mindmap.databinding.ItemChooseLanguageBinding
import com.lorvotro.summarize.quiz.mindmap.model.LanguageModel

/**
 * Lists the summary languages; the row whose code is Globals.selectedLanguageCode shows the check
 * mark. The callback gets the tapped position and is expected to store the new code.
 */
class ChooseLanguageAdapter(
    private val listLanguage: List<LanguageModel>,
    private val onClickItemLanguage: (Int) -> Unit
) : RecyclerView.Adapter<ChooseLanguageAdapter.LanguageViewHolder>() {

    override fun getItemCount(): Int = listLanguage.size

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        holder.bind(listLanguage[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        return LanguageViewHolder(
            ItemChooseLanguageBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    inner class LanguageViewHolder(val binding: ItemChooseLanguageBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(languageModel: LanguageModel) {
            binding.imgFlag.setImageResource(languageModel.imgFlags)
            binding.txtNameLanguage.text = languageModel.nameLanguage
            binding.imgChooseLanguage.visibility =
                if (languageModel.codeLanguage == Globals.selectedLanguageCode) View.VISIBLE else View.GONE

            binding.root.setOnClickListener {
                // adapterPosition is read at tap time rather than captured in bind, so a reused
                // row reports its current position; NO_POSITION during a pending layout change is
                // ignored.
                val currentPosition = adapterPosition
                if (currentPosition != RecyclerView.NO_POSITION) {
                    onClickItemLanguage(currentPosition)
                    // Rebinds every row after the callback, so the old row and the new row both
                    // re-check Globals.selectedLanguageCode.
                    notifyDataSetChanged()
                }
            }
        }
    }
}
