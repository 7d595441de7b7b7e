/*
 * Binds a possibly null list of TranscriptionModel rows to ItemTranscriptionBinding views. Each
 * row shows the model's start next to its text. The list is fixed when the adapter is built, so
 * new captions need a new adapter.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.generate.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorvotro.summarize.quiz.mindmap.databinding.ItemTranscriptionBinding
import com.lorvotro.summarize.quiz.mindmap.model.TranscriptionModel

/**
 * One row per timed caption line: its start time and its text. A null list shows no rows.
 */
class TranscriptionAdapter(
    private val listTranscription: List<TranscriptionModel>?
) : RecyclerView.Adapter<TranscriptionAdapter.TranscriptionViewHolder>() {

    /**
     * A null list counts as 0 rows.
     */
    override fun getItemCount(): Int = listTranscription?.size ?: 0

    override fun onBindViewHolder(holder: TranscriptionViewHolder, position: Int) {
        // Because getItemCount reports 0 for a null list, RecyclerView never asks to bind a row
        // then.
        listTranscription?.get(position)?.let { holder.bind(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TranscriptionViewHolder {
        // The row is inflated with attachToRoot false because RecyclerView adds the row itself;
        // the parent only supplies the layout params.
        return TranscriptionViewHolder(
            ItemTranscriptionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    class TranscriptionViewHolder(val binding: ItemTranscriptionBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(transcriptionModel: TranscriptionModel) {
            binding.txtTime.text = transcriptionModel.start
            binding.txtContent.text = transcriptionModel.text
        }
    }
}
