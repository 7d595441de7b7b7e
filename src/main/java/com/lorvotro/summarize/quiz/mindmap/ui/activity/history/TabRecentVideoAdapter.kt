/*
 * Binds a possibly null list of VideoData to a RecyclerView as history rows, with an ad view type
 * and a native-ad holder beside them. onCreateViewHolder picks the holder from getItemViewType,
 * and onBindViewHolder fills it and restores the swipe offset held in currentSwipedPosition. Row
 * state that callers share lives in isDeleteMode and selectedItems, both keyed by adapter
 * position, and is changed through updateDeleteMode and toggleItemSelection, which trigger the
 * rebinds. Clicks go out through RecyclerViewItemClickListener, and dates are shortened by
 * convertDateFormat, which relies on detectDateFormat to choose the input pattern.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.history

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.ads.NativeAds
import com.lorvotro.summarize.quiz.mindmap.data.model.db.VideoData
import com.lorvotro.summarize.quiz.mindmap.databinding.AdNativeItemBinding
import com.lorvotro.summarize.quiz.mindmap.databinding.ItemNativeBinding
import com.lorvotro.summarize.quiz.mindmap.databinding.ItemRecentVideosBinding
import java.text.SimpleDateFormat

/**
 * listVideo is read again on every bind and, through updateList, cleared and refilled in place
 * rather than replaced.
 */
class TabRecentVideoAdapter(
    private val listVideo: List<VideoData>?,
    private val onItemClick: RecyclerViewItemClickListener,
    private val nativeAdItem: NativeAdItem,
    private val isPurchased: Boolean
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        const val VIEW_TYPE_ITEM = 0
        const val VIEW_TYPE_AD = 1
    }

    /**
     * Read by RecentVideosViewHolder.bind, where true swaps the arrow icon for a check or an empty
     * radio; change it through updateDeleteMode so that the rows rebind.
     */
    var isDeleteMode = false

    /**
     * Holds adapter positions, not item ids, so entries name rows and are not shifted when
     * updateList changes the list.
     */
    val selectedItems = mutableSetOf<Int>()

    /**
     * Position of the row shown swiped open; -1 matches no row, so every bound row is reset to
     * translationX 0.
     */
    var currentSwipedPosition = -1

    private fun isShowAdItem(position: Int): Boolean {
        return false
    }

    override fun getItemViewType(position: Int): Int {
        return if (isShowAdItem(position)) VIEW_TYPE_AD else VIEW_TYPE_ITEM
    }
    /**
     * Adds the position if it is absent and removes it if present, then rebinds only that row so
     * its icon follows; toggling 3 twice leaves the set as it was.
     */
    fun toggleItemSelection(position: Int) {
        if (selectedItems.contains(position)) {
            selectedItems.remove(position)
        } else {
            selectedItems.add(position)
        }
        notifyItemChanged(position)
    }

    /**
     * Rebinds every row because each row's arrow icon depends on isDeleteMode.
     */
    fun updateDeleteMode(isDelete: Boolean) {
        isDeleteMode = isDelete
        notifyDataSetChanged()
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (isShowAdItem(position)) {
            val adViewHolder = holder as AdViewHolder
            adViewHolder.bind()
        } else {
            val videoViewHolder = holder as RecentVideosViewHolder
            // The same position serves as both the click position and the list index.
            videoViewHolder.bind(position, position, onItemClick)

            if (position == currentSwipedPosition) {
                // Posted so that backgroundLayout's width is read after layout; the row is shifted
                // left by that width to uncover the delete area.
                videoViewHolder.binding.mainContent.post {
                    videoViewHolder.binding.mainContent.translationX =
                        -videoViewHolder.binding.backgroundLayout.width.toFloat()
                }
            } else {
                // Recycled holders can keep an earlier swipe offset, so it is cleared here.
                videoViewHolder.binding.mainContent.translationX = 0f
            }
        }
    }

    /**
     * Any view type other than the two constants throws IllegalArgumentException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            VIEW_TYPE_ITEM -> {
                val binding =
                    ItemRecentVideosBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                RecentVideosViewHolder(binding)
            }

            VIEW_TYPE_AD -> {
                val binding = ItemNativeBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                AdViewHolder(binding)
            }

            else -> throw IllegalArgumentException("Invalid view type")
        }
    }

    override fun getItemCount(): Int {
        // A null list shows no rows.
        return listVideo?.size ?: 0
    }

    /**
     * The constructor list must be an ArrayList for this cast to succeed; it is refilled in place
     * and then all rows rebind.
     */
    fun updateList(mListVideo: List<VideoData>) {
        (listVideo as ArrayList<VideoData>).clear()
        listVideo.addAll(mListVideo)
        notifyDataSetChanged()
    }

    inner class RecentVideosViewHolder(val binding: ItemRecentVideosBinding) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * positionClick keys the selection check and the open callback, while position indexes
         * listVideo.
         */
        fun bind(
            positionClick: Int,
            position: Int,
            onItemClick: RecyclerViewItemClickListener
        ) {
            // Defaults are restored before the sentinel checks because the "loading_error" and
            // "loading_item" branches change visibility, colour, click listener, scale type and
            // image on a recycled holder.
            binding.ivArrowRight.visibility = View.VISIBLE
            binding.txtTime.visibility = View.VISIBLE
            binding.div.visibility = View.VISIBLE
            binding.txtAuthor.setTextColor(
                ContextCompat.getColor(
                    binding.root.context,
                    R.color.neutral5
                )
            )
            binding.txtAuthor.setOnClickListener(null)
            binding.imgVideo.setScaleType(ImageView.ScaleType.CENTER_CROP)
            // The last row's image goes, and its load with it if still pending.
            Glide.with(binding.root.context).clear(binding.imgVideo)

            // ivAd and overlayAd are set both ways here, so a recycled row shows them only when
            // its item has needToViewReward.
            listVideo?.get(position)?.let {
                if (it.needToViewReward) {
                    binding.ivAd.visibility = View.VISIBLE
                    binding.overlayAd.visibility = View.VISIBLE
                } else {
                    binding.ivAd.visibility = View.GONE
                    binding.overlayAd.visibility = View.GONE
                }
            }

            // The videoUrl values "loading_error" and "loading_item" mark placeholder rows; an
            // error row hides arrow, time and divider and turns the author text into a
            // main_primary link to onItemErrorClick.
            if (listVideo?.get(position)?.videoUrl == "loading_error") {
                binding.ivArrowRight.visibility = View.GONE
                binding.txtTime.visibility = View.GONE
                binding.div.visibility = View.GONE
                binding.txtAuthor.setTextColor(
                    ContextCompat.getColor(
                        binding.root.context,
                        R.color.main_primary
                    )
                )
                binding.txtAuthor.text = listVideo?.get(position)?.author
                binding.txtAuthor.setOnClickListener {
                    onItemClick.onItemErrorClick(position)
                }
                binding.imgVideo.setImageResource(R.drawable.ic_error)
                binding.imgVideo.scaleType = ImageView.ScaleType.CENTER
            } else if (listVideo?.get(position)?.videoUrl == "loading_item") {
                binding.ivArrowRight.visibility = View.GONE
                binding.txtTime.visibility = View.GONE
                binding.div.visibility = View.GONE
                // dateUpdate must be non-null here, or the !! throws; the author and the shortened
                // date share one text.
                binding.txtAuthor.setText(listVideo?.get(position)?.author + " " + convertDateFormat(listVideo?.get(position)?.dateUpdate!!))
                binding.imgVideo.setImageResource(R.drawable.ic_pressing)
                binding.imgVideo.scaleType = ImageView.ScaleType.CENTER
            } else {
                binding.txtAuthor.text = listVideo?.get(position)?.author
            }

            // The background and the delete icon both report this row's position to onDeleteClick.
            binding.backgroundLayout.setOnClickListener {
                onItemClick.onDeleteClick(position)
            }
            binding.deleteIcon.setOnClickListener {
                onItemClick.onDeleteClick(position)
            }

            // A null or empty name makes the title fall back to videoUrl.
            if (listVideo?.get(position)?.name.isNullOrEmpty()) {
                binding.txtTitle.setText(listVideo?.get(position)?.videoUrl)
            } else {
                binding.txtTitle.text = listVideo?.get(position)?.name
            }

            // A non-empty thumbUrl is loaded into the same ImageView even on placeholder rows,
            // after any icon set above.
            if (!listVideo?.get(position)?.thumbUrl.isNullOrEmpty()) {
                loadImage(binding.root.context, listVideo?.get(position)?.thumbUrl!!, binding.imgVideo)
            }

            if(!isDeleteMode) {
                binding.ivArrowRight.setImageResource(R.drawable.ic_arrow_right)
            } else {
                // In delete mode a selected position shows check_cycle_primary, any other
                // ic_radio_not_checked.
                selectedItems.contains(positionClick).let {
                    if(it) {
                        binding.ivArrowRight.setImageResource(R.drawable.check_cycle_primary)
                    } else {
                        binding.ivArrowRight.setImageResource(R.drawable.ic_radio_not_checked)
                    }
                }

            }

            // A null dateUpdate leaves the time text null.
            binding.txtTime.text =
                listVideo?.get(position)?.dateUpdate?.let { convertDateFormat(it) }

            // Nothing is sent when the item or its videoUrl is null.
            binding.mainContent.setOnClickListener {
                listVideo?.get(position)?.videoUrl?.let {
                    onItemClick.onItemClickRecentVideo(
                        positionClick, it
                    )
                }
            }
        }
    }

    /**
     * Returns the first pattern that parses inputDate with leniency off, or null; a failed parse
     * throws and moves on to the next pattern. "05/03/2024 14:20:11" returns the first pattern.
     * Both use the default locale, so month names in the second must match it.
     */
    private fun detectDateFormat(inputDate: String): String? {
        val formats = listOf(
            "dd/MM/yyyy HH:mm:ss",
            "dd MMM yyyy HH:mm"
        )

        for (format in formats) {
            try {
                val dateFormat = SimpleDateFormat(format)
                dateFormat.isLenient = false // Đảm bảo định dạng ngày tháng phải hợp lệ
                if (dateFormat.parse(inputDate) != null) {
                    return format
                }
            } catch (e: Exception) {
                // Nếu có lỗi, thử định dạng khác
            }
        }
        return null
    }
    inner class AdViewHolder(private val binding: ItemNativeBinding) : RecyclerView.ViewHolder(
        binding.root
    ) {
        /**
         * A new AdNativeItemBinding is inflated on every bind; the container is emptied when
         * isLoading() is false, otherwise the ad from getNativeAd() is shown only if non-null.
         */
        fun bind() {
            val adBinding = AdNativeItemBinding.inflate(
                LayoutInflater.from(binding.root.context),
                binding.root,
                false
            )
            if (nativeAdItem.isLoading() == false) {
                binding.root.removeAllViews()
            } else if (nativeAdItem.getNativeAd() != null) {
                NativeAds.showNativeAdItem(nativeAdItem.getNativeAd()!!, binding.root, adBinding)
            }
        }
    }
    /**
     * Drops the time part: "05/03/2024 14:20:11" becomes "05/03/2024" and "05 Mar 2024 14:20"
     * becomes "05 Mar 2024". Input matching neither pattern, such as "05/03/2024", comes back
     * unchanged, and a null parse yields an empty string. outputFormat1 also parses the second
     * pattern.
     */
    fun convertDateFormat(inputDate: String): String {
        val inputFormat1 = SimpleDateFormat("dd/MM/yyyy HH:mm:ss")
        val outputFormat1 = SimpleDateFormat("dd MMM yyyy HH:mm")
        val inputFormat2 = SimpleDateFormat("dd/MM/yyyy")
        val outputFormat2 = SimpleDateFormat("dd MMM yyyy")

        return try {
            when (detectDateFormat(inputDate)) {
                "dd/MM/yyyy HH:mm:ss" -> {
                    // Chuyển đổi từ "dd/MM/yyyy HH:mm:ss" sang "dd/MM/yyyy"
                    inputFormat1.parse(inputDate)?.let { inputFormat2.format(it) } ?: ""
                }
                "dd MMM yyyy HH:mm" -> {
                    // Chuyển đổi từ "dd MMM yyyy HH:mm" sang "dd MMM yyyy"
                    outputFormat1.parse(inputDate)?.let { outputFormat2.format(it) } ?: ""
                }
                else -> inputDate
            }

        } catch (e: Exception) {
            inputDate // Nếu có lỗi, trả về giá trị ban đầu
        }
    }
    /**
     * Glide.with(context) ties the request to that context's lifecycle.
     */
    private fun loadImage(context: Context, imageUrl: String, imageView: ImageView) {
        Glide.with(context)
            .load(imageUrl)
            .into(imageView)
    }

    /**
     * Open receives the position and videoUrl, error fires from the author text of "loading_error"
     * rows, and delete fires from the background and the delete icon.
     */
    interface RecyclerViewItemClickListener {
        fun onItemClickRecentVideo(position: Int, urlType: String)

        fun onItemErrorClick(position: Int)

        fun onDeleteClick(position: Int)
    }


}
