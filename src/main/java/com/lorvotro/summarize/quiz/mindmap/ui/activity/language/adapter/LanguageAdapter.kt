/*
 * Shows each LanguageModel's flag and name with a radio mark, and keeps the single chosen code in
 * selectedCode for the screen to save. Binding compares each row's code with selectedCode, so the
 * mark follows the code, not a position. A tap stores the row's code and rebinds every row.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.language.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.databinding.ItemChooseLanguageBinding
import com.lorvotro.summarize.quiz.mindmap.model.LanguageModel

/**
 * Lists the languages; the row whose code is selectedCode shows the checked mark. A tap moves the
 * selection there.
 */
class LanguageAdapter(
    private val listLanguage: List<LanguageModel>,
    var selectedCode: String
) : RecyclerView.Adapter<LanguageAdapter.LanguageViewHolder>() {

    inner class LanguageViewHolder(val binding: ItemChooseLanguageBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                // adapterPosition is NO_POSITION while the row is being removed or is not yet laid
                // out; a tap at that moment is ignored.
                val position = adapterPosition
                if (position != RecyclerView.NO_POSITION) {
                    selectedCode = listLanguage[position].codeLanguage
                    // The whole list is redrawn because the position of the previously checked row
                    // is not kept.
                    notifyDataSetChanged()
                }
            }
        }
    }

    override fun getItemCount(): Int = listLanguage.size

    override fun onBindViewHolder(holder: LanguageViewHolder, position: Int) {
        val language = listLanguage[position]
        holder.binding.imgFlag.setImageResource(language.imgFlags)
        holder.binding.txtNameLanguage.text = language.nameLanguage
        // The mark is made visible on every bind, so each row shows either the checked or the
        // empty mark.
        holder.binding.imgChooseLanguage.visibility = View.VISIBLE
        holder.binding.imgChooseLanguage.setImageResource(
            if (language.codeLanguage == selectedCode) R.drawable.check_cycle_primary
            else R.drawable.ic_radio_not_checked
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LanguageViewHolder {
        val binding = ItemChooseLanguageBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return LanguageViewHolder(binding)
    }
}
