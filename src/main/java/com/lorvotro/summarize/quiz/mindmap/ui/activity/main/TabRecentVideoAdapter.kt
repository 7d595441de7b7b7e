/*
 * Shows a nullable list of VideoData rows in a RecyclerView and styles each row by its videoUrl
 * value, which can be an error marker, a loading marker or an ordinary url. onCreateViewHolder
 * inflates a row binding, and onBindViewHolder passes the position to the holder's bind, which
 * reads the list by that position. A delete-mode flag and a set of selected positions are shared
 * by every row and change only the right-hand icon; toggleItemSelection and updateDeleteMode
 * change that state and then redraw. Dates go through detectDateFormat first and then
 * convertDateFormat.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.main

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.data.model.db.VideoData
import com.lorvotro.summarize.quiz.mindmap.databinding.ItemRecentVideosBinding
import java.text.SimpleDateFormat

class TabRecentVideoAdapter(

    private val listVideo: List<VideoData>?,
    private val onItemClick: RecyclerViewItemClickListener
) : RecyclerView.Adapter<TabRecentVideoAdapter.RecentVideosViewHolder>() {

    /**
     * Host callbacks; onItemClickRecentVideo receives the row's videoUrl, so for error and loading
     * rows it gets the marker string itself.
     */
    interface RecyclerViewItemClickListener {
        fun onItemClickRecentVideo(position: Int, urlType: String)
        fun onItemErrorClick(position: Int)

    }

    /**
     * Each bind first restores the normal-row state because holders are recycled, so a row that
     * last showed an error or loading item would otherwise keep hidden views, the highlight colour,
     * the author click listener and its image (or a load still pending for it).
     */
    inner class RecentVideosViewHolder(val binding: ItemRecentVideosBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(position: Int, onItemClick: RecyclerViewItemClickListener) {
            binding.ivArrowRight.visibility = View.VISIBLE
            binding.txtTime.visibility = View.VISIBLE
            binding.div.visibility = View.VISIBLE
            binding.txtAuthor.setTextColor(ContextCompat.getColor(binding.root.context, R.color.neutral5))
            binding.txtAuthor.setOnClickListener(null)
            binding.imgVideo.scaleType = ImageView.ScaleType.CENTER_CROP
            Glide.with(binding.root.context).clear(binding.imgVideo)
            // The two marker strings give error and loading rows; any other value, null included,
            // gives a normal row.
            when (listVideo?.get(position)?.videoUrl) {
                "loading_error" -> {
                    binding.ivArrowRight.visibility = View.GONE
                    binding.txtTime.visibility = View.GONE
                    binding.div.visibility = View.GONE
                    binding.txtAuthor.setTextColor(ContextCompat.getColor(binding.root.context, R.color.main_primary))
                    binding.txtAuthor.text = listVideo?.get(position)?.author
                    // Only error rows make the author text clickable; taps elsewhere on such a row
                    // still reach the root listener set at the end of bind.
                    binding.txtAuthor.setOnClickListener {
                        onItemClick.onItemErrorClick(position)
                    }
                    binding.imgVideo.setImageResource(R.drawable.ic_error)
                    binding.imgVideo.scaleType = ImageView.ScaleType.CENTER

                }

                "loading_item" -> {
                    binding.ivArrowRight.visibility = View.GONE
                    binding.txtTime.visibility = View.GONE
                    binding.div.visibility = View.GONE
                    // A loading item must carry a non-null dateUpdate, or the !! throws here
                    // during binding.
                    binding.txtAuthor.text = listVideo!![position].author + " " + convertDateFormat(listVideo[position].dateUpdate!!)
                    binding.imgVideo.setImageResource(R.drawable.ic_pressing)
                    binding.imgVideo.scaleType = ImageView.ScaleType.CENTER

                }


                else -> {
                    binding.txtAuthor.text = listVideo?.get(position)?.author

                }
            }
            // When name is null or empty the title falls back to videoUrl, so a nameless error or
            // loading row shows its marker string.
            if (listVideo?.get(position)?.name.isNullOrEmpty()) {
                binding.txtTitle.text = listVideo?.get(position)?.videoUrl
            } else {
                binding.txtTitle.text = listVideo?.get(position)?.name
            }
            // This runs after the style switch, so a non-empty thumbUrl replaces the error or
            // loading icon while the CENTER scale type stays in place.
            listVideo?.get(position)?.thumbUrl?.let { thumbUrl ->
                if (thumbUrl.isNotEmpty()) {
                    loadImage(binding.root.context, thumbUrl, binding.imgVideo)
                }
            }
            // selectedItems holds adapter positions, not items; error and loading rows hide this
            // icon, so their selection is not visible.
            if (!isDeleteMode) {
                binding.ivArrowRight.setImageResource(R.drawable.ic_arrow_right)
            } else {
                if (selectedItems.contains(position)) {
                    binding.ivArrowRight.setImageResource(R.drawable.check_cycle_primary)
                } else {
                    binding.ivArrowRight.setImageResource(R.drawable.ic_radio_not_checked)
                }
            }
            binding.txtTime.text = listVideo?.get(position)?.dateUpdate?.let { convertDateFormat(it) }
            // The listener captures the position from bind time, and nothing is reported when
            // videoUrl is null.
            binding.root.setOnClickListener {
                listVideo?.get(position)?.videoUrl?.let { url ->
                    onItemClick.onItemClickRecentVideo(position, url)
                }
            }
        }

    }

    @SuppressLint("SimpleDateFormat")
    private fun detectDateFormat(inputDate: String): String? {
        // Patterns are tried in order with strict parsing, and trailing text after a match is
        // ignored; "12/03/2024 10:20:30" matches the first pattern, while "12/03/2024" matches
        // neither and gives null.
        val dateFormats = listOf("dd/MM/yyyy HH:mm:ss", "dd MMM yyyy HH:mm")

        for (format in dateFormats) {
            try {
                val sdf = SimpleDateFormat(format)
                sdf.isLenient = false
                if (sdf.parse(inputDate) != null) {
                    return format // Nếu parse thành công, trả về định dạng hiện tại
                }
            } catch (e: Exception) {
                // Bỏ qua nếu không phải định dạng này
            }
        }
        return null // Không nhận diện được
    }

    /**
     * Keeps only the date part: "12/03/2024 10:20:30" becomes "12/03/2024", and "12 Mar 2024
     * 10:20" becomes "12 Mar 2024" with month names from the default locale. Unrecognised or
     * failing input is returned unchanged.
     */
    @SuppressLint("SimpleDateFormat")
    fun convertDateFormat(inputDate: String): String {
        val inputFormat = SimpleDateFormat("dd/MM/yyyy HH:mm:ss")
        val outputFormatWithTime = SimpleDateFormat("dd MMM yyyy HH:mm")
        val inputFormat2 = SimpleDateFormat("dd/MM/yyyy")
        val outputFormat = SimpleDateFormat("dd MMM yyyy")

        return try {
            when (detectDateFormat(inputDate)) {
                "dd/MM/yyyy HH:mm:ss" -> inputFormat.parse(inputDate)?.let { inputFormat2.format(it) } ?: ""
                "dd MMM yyyy HH:mm" -> outputFormatWithTime.parse(inputDate)?.let { outputFormat.format(it) } ?: ""
                else -> inputDate
            }
        } catch (e: Exception) {
            inputDate
        }
    }

    /**
     * A null list shows zero rows.
     */
    override fun getItemCount(): Int = listVideo?.size ?: 0

    override fun onBindViewHolder(holder: RecentVideosViewHolder, position: Int) {
        holder.bind(position, onItemClick)
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecentVideosViewHolder {
        return RecentVideosViewHolder(
            ItemRecentVideosBinding.inflate(
                LayoutInflater.from(parent.context), parent, false
            )
        )

    }

    /**
     * The constructor list must be a non-null ArrayList, or the cast throws. It is emptied and
     * refilled in place, so the caller's list object changes too, and passing that same object
     * leaves it empty. selectedItems is not cleared.
     */
    fun updateList(mListVideo: List<VideoData>) {
        (listVideo as ArrayList<VideoData>).clear()
        listVideo.addAll(mListVideo)
        notifyDataSetChanged()
    }

    /**
     * The Glide request follows the row context's lifecycle and targets the given view.
     */
    private fun loadImage(context: Context, imageUrl: String, imageView: ImageView) {
        Glide.with(context).load(imageUrl).into(imageView)
    }

    /**
     * Read on every bind, so a change needs a redraw, which updateDeleteMode does.
     */
    var isDeleteMode: Boolean = false
    val selectedItems = mutableSetOf<Int>()


    /**
     * Adds the position if it is absent and removes it if present, then redraws only that row.
     */
    @SuppressLint("NotifyDataSetChanged")

    fun toggleItemSelection(position: Int) {
        if (selectedItems.contains(position)) {
            selectedItems.remove(position)
        } else {
            selectedItems.add(position)
        }
        notifyItemChanged(position)
    }

    /**
     * Redraws every row because each arrow icon depends on the flag; the selected positions are
     * kept.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun updateDeleteMode(isDelete: Boolean) {
        isDeleteMode = isDelete
        notifyDataSetChanged()
    }
}
