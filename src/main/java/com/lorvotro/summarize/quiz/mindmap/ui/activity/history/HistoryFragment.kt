/*
 * Shows the saved summary history as a searchable, sortable list with swipe-to-delete,
 * multi-select delete, reward-locked rows and placeholder rows for generations that are running or
 * have failed. mListVideo holds the rows the adapter renders, and mTmpListVideo holds the
 * unfiltered saved rows that search reads from. Both are refilled whenever the view model calls
 * getListVideoSuccess. Generation progress arrives through a shared view model and becomes
 * placeholder rows at index 0. Deletes go through the view model, which reports back through
 * removeVideoSuccess so both lists drop the row. initControls must create the adapter in fetchData
 * before setupSwipeActions reads it.
 */
package com.lorvotro.summarize.quiz.mindmap.ui.activity.history

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lorvotro.summarize.quiz.mindmap.Globals
import com.lorvotro.summarize.quiz.mindmap.MyApplication
import com.lorvotro.summarize.quiz.mindmap.R
import com.lorvotro.summarize.quiz.mindmap.ads.RewardedAds
import com.lorvotro.summarize.quiz.mindmap.base.BaseFragment
import com.lorvotro.summarize.quiz.mindmap.component.ComponentDialog
import com.lorvotro.summarize.quiz.mindmap.data.model.db.VideoData
import com.lorvotro.summarize.quiz.mindmap.databinding.FragmentHistoryBinding
import com.lorvotro.summarize.quiz.mindmap.di.component.FragmentComponent
import com.lorvotro.summarize.quiz.mindmap.sharedviewmodel.SharedSummaryViewModel
import com.lorvotro.summarize.quiz.mindmap.ui.activity.generate.GenerateActivity
import com.lorvotro.summarize.quiz.mindmap.ui.activity.tutorial.TutorialActivity
import com.lorvotro.summarize.quiz.mindmap.utils.AppConstants

/**
 * Acts as HistoryNavigator for the view model's callbacks and as the adapter's click listener, so
 * row taps, swipe deletes and error-row taps all come back here with an adapter position.
 */
class HistoryFragment : BaseFragment<FragmentHistoryBinding, HistoryViewModel>(), HistoryNavigator,
    TabRecentVideoAdapter.RecyclerViewItemClickListener {
    /**
     * Blocks a second rewarded ad while one unlock is running. It is cleared when the ad closes
     * without a reward, when the ad fails to load, and when the database update succeeds or fails.
     */
    private var isUnlockingRewardItem: Boolean = false
    private var recentVideoAdapter: TabRecentVideoAdapter? = null
    private var swipeHandler: SwipeToActionCallback? = null
    private var itemTouchHelper: ItemTouchHelper? = null
    /**
     * Handed to the adapter when it is created. After that the code only changes this list in
     * place and then notifies the adapter.
     */
    private var mListVideo = ArrayList<VideoData>()
    /**
     * Holds saved videos only, never placeholders. Search filters from it into mListVideo, and
     * both sort options reorder it too so a later search keeps the chosen order.
     */
    private var mTmpListVideo = ArrayList<VideoData>()
    /**
     * Holds the dateUpdate of the most recent generation state. The error sheet's delete button
     * uses it to remove only that generation's error row.
     */
    private var currentDate: String = ""
    private var sharedViewModel: SharedSummaryViewModel? = null
    /**
     * Shared with the adapter. checkHideNativeItem switches off its isLoading flag once no-ads has
     * been bought.
     */
    private val nativeAdsItem = NativeAdItem()
    override fun getViewBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentHistoryBinding {
        return FragmentHistoryBinding.inflate(inflater, container, false)
    }

    override fun performDependencyInjection(buildComponent: FragmentComponent) {
        buildComponent.inject(this)
    }

    /**
     * The order matters. mListVideo is reset before fetchData builds the adapter around it, and
     * setupSwipeActions dereferences the adapter with !!, so it must run after fetchData.
     */
    override fun initControls(view: View, savedInstanceState: Bundle?) {
        mViewModel.setNavigator(this)
        mListVideo = ArrayList()
        fetchData()
        setupSwipeActions()
        setClickSort()
        setClickDelete()
        setupEdt()
        setClickDialogConfirmDelete()
        setOnClickCloseDeleteMode()
        setOnClickSelectAllDelete()
        setupObserver()
        setUpLayoutGenError()
    }

    /**
     * Reloads from the database each time the screen returns. The rows arrive later in
     * getListVideoSuccess, while checkEmptyListVideo switches the empty state from the view
     * model's LiveData.
     */
    override fun onResume() {
        super.onResume()
        mViewModel.getAllVideo(false)
        checkEmptyListVideo()
        checkHideNativeItem()
    }


    private fun checkEmptyListVideo() {
        // Called on every resume: the observers of the last call go first, so only one stays.
        mViewModel.listVideo.removeObservers(this)
        // An empty list hides the list, the sort icon and the select icon and shows the empty
        // layout. A non-empty list shows them, resets the selection label and re-registers the
        // delete-mode observer so the adapter follows deleteModeVM.
        mViewModel.listVideo.observe(this) {
            if (it.isEmpty()) {
                mViewBinding.recyclerHistory.visibility = View.GONE
                mViewBinding.layoutEmpty.visibility = View.VISIBLE
                mViewBinding.icSort.visibility = View.GONE
                mViewBinding.icCycleCheck.visibility = View.GONE
            } else {
                mViewBinding.recyclerHistory.visibility = View.VISIBLE
                mViewBinding.layoutEmpty.visibility = View.GONE
                mViewBinding.icSort.visibility = View.VISIBLE
                mViewBinding.icCycleCheck.visibility = View.VISIBLE
                mViewBinding.totalSelectDelete.text =
                    getString(R.string.select, "")
                // This runs on every emission, so the previous delete-mode observer is removed
                // first to keep only one.
                mViewModel.deleteModeVM.removeObservers(this)
                mViewModel.deleteModeVM.observe(this) { deleteMode ->
                    recentVideoAdapter?.updateDeleteMode(deleteMode)
                }
                recentVideoAdapter?.notifyDataSetChanged()
            }
        }
    }

    /**
     * Acts only when no-ads has been bought. The shared native ad item stops showing as loading,
     * and the adapter redraws.
     */
    private fun checkHideNativeItem() {
        if (isPurchasedNoAds()) {
            nativeAdsItem.isLoading = false
            recentVideoAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Sets visibility from mListVideo as it is now and creates the adapter only once. Later calls,
     * after placeholder rows are added or removed, just notify the adapter.
     */
    private fun fetchData() {
        if (mListVideo.isEmpty()) {
            mViewBinding.recyclerHistory.visibility = View.GONE
            mViewBinding.layoutEmpty.visibility = View.VISIBLE
            mViewBinding.icSort.visibility = View.GONE
            mViewBinding.icCycleCheck.visibility = View.GONE
        } else {
            mViewBinding.recyclerHistory.visibility = View.VISIBLE
            mViewBinding.layoutEmpty.visibility = View.GONE
            mViewBinding.icSort.visibility = View.VISIBLE
            mViewBinding.icCycleCheck.visibility = View.VISIBLE
        }
        // Only the first call reaches this branch. The no-ads flag passed here is read once, and a
        // later purchase is handled through nativeAdsItem in checkHideNativeItem.
        if (recentVideoAdapter == null) {
            recentVideoAdapter = TabRecentVideoAdapter(
                mListVideo,
                this,
                nativeAdsItem,
                isPurchasedNoAds()
            )
            mViewBinding.recyclerHistory.layoutManager =
                LinearLayoutManager(baseActivity, LinearLayoutManager.VERTICAL, false)
            mViewBinding.recyclerHistory.adapter = recentVideoAdapter
        } else {
            recentVideoAdapter?.notifyDataSetChanged()
        }
    }


    private fun setupEdt() {
        mViewBinding.edtSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
            }

            // Filters on every change using the whole current text, so deleting characters widens
            // the result again.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                filter(s.toString())
            }

            override fun afterTextChanged(s: Editable) {
            }
        })
    }

    /**
     * Keeps rows whose name contains the text, ignoring case, and rows with a null name never
     * match. For example, 'cat' keeps 'Black Cat' and drops 'Dog'. An empty query keeps every row
     * that has a name.
     */
    private fun filter(text: String) {
        val filteredList = mTmpListVideo.filter { data ->
            data.name?.contains(text, ignoreCase = true) == true
        }
        mListVideo.clear()
        mListVideo.addAll(filteredList)
        recentVideoAdapter?.notifyDataSetChanged()
        updateEmptyState()
    }

    /**
     * Unlike fetchData, this also sets the empty text. A search with no match shows the
     * no-search-result message instead of the no-video-files message.
     */
    private fun updateEmptyState() {
        if (mListVideo.isEmpty()) {
            mViewBinding.layoutEmpty.visibility = View.VISIBLE
            mViewBinding.icSort.visibility = View.GONE
            mViewBinding.icCycleCheck.visibility = View.GONE
            mViewBinding.txtEmpty.text = getString(R.string.no_search_result)
            mViewBinding.recyclerHistory.visibility = View.GONE
        } else {
            mViewBinding.layoutEmpty.visibility = View.GONE
            mViewBinding.txtEmpty.text = getString(R.string.no_video_files)
            mViewBinding.recyclerHistory.visibility = View.VISIBLE
            mViewBinding.icSort.visibility = View.VISIBLE
            mViewBinding.icCycleCheck.visibility = View.VISIBLE
        }
    }

    /**
     * The sort icon opens or closes the sort sheet depending on its current visibility. A tap on
     * the dimmed background always closes it.
     */
    private fun setClickSort() {
        mViewBinding.icSort.setOnClickListener {
            baseActivity.hideKeyboard()
            if (mViewBinding.layoutOptionSort.visibility == View.GONE) {
                showPopup()
            } else {
                hidePopup()
            }
        }
        mViewBinding.viewBackground.setOnClickListener {
            hidePopup()
        }
        mViewBinding.tvLatest.setOnClickListener {
            // Latest puts larger ids first; for example, ids 3, 7, 5 become 7, 5, 3. The size
            // checks skip lists with fewer than two rows.
            if (mListVideo.size > 1) mListVideo.sortByDescending { it.id }
            if (mTmpListVideo.size > 1) mTmpListVideo.sortByDescending { it.id }
            recentVideoAdapter?.notifyDataSetChanged()
            mViewBinding.tvLatest.background =
                resources.getDrawable(R.drawable.custom_bg_radius4_neutral_3, null)
            mViewBinding.tvOldest.background = null
            mViewBinding.ivCheckLast.visibility = View.VISIBLE
            mViewBinding.ivCheckOld.visibility = View.INVISIBLE
            hidePopup()
        }
        mViewBinding.tvOldest.setOnClickListener {
            // Oldest is the reverse order, with ids 3, 7, 5 becoming 3, 5, 7. The check marks and
            // the highlighted background swap to this option.
            if (mListVideo.size > 1) mListVideo.sortBy { it.id }
            if (mTmpListVideo.size > 1) mTmpListVideo.sortBy { it.id }
            recentVideoAdapter?.notifyDataSetChanged()
            mViewBinding.tvOldest.background =
                resources.getDrawable(R.drawable.custom_bg_radius4_neutral_3, null)
            mViewBinding.tvLatest.background = null
            mViewBinding.ivCheckLast.visibility = View.INVISIBLE
            mViewBinding.ivCheckOld.visibility = View.VISIBLE
            hidePopup()
        }
    }

    /**
     * The select icon flips the adapter's delete mode and swaps the header for the delete bar. A
     * tap on the bar itself opens the confirmation overlay.
     */
    private fun setClickDelete() {
        mViewBinding.icCycleCheck.setOnClickListener {
            baseActivity.hideKeyboard()
            if (recentVideoAdapter?.isDeleteMode == true) {
                recentVideoAdapter?.updateDeleteMode(false)
                hideDeleteLayout()
            } else {
                recentVideoAdapter?.updateDeleteMode(true)
                showDeleteLayout()
            }
        }
        mViewBinding.layoutDelete.setOnClickListener { onClickDelete() }
    }

    private fun onClickDelete() {
        showDialogConfirmDelete()
    }

    /**
     * csConfirmDelete is the dimmed overlay and closes on tap. The empty listener on
     * csBgConfirmDelete takes taps on the dialog body, so those taps do not reach the overlay and
     * close it.
     */
    private fun setClickDialogConfirmDelete() {
        mViewBinding.csConfirmDelete.setOnClickListener {
            hideDialogConfirmDelete()
        }
        mViewBinding.csBgConfirmDelete.setOnClickListener {}
        mViewBinding.tvCancel.setOnClickListener {
            hideDialogConfirmDelete()
        }

    }

    /**
     * Leaving delete mode here also empties the adapter's selection set before the header and
     * search come back.
     */
    private fun setOnClickCloseDeleteMode() {
        mViewBinding.closeDelete.setOnClickListener {
            recentVideoAdapter?.updateDeleteMode(false)
            recentVideoAdapter?.selectedItems?.clear()
            hideDeleteLayout()
        }
    }

    private fun setOnClickSelectAllDelete() {
        mViewBinding.selectAllDelete.setOnClickListener {
            if (recentVideoAdapter?.isDeleteMode == true) {
                val selectedItems = recentVideoAdapter?.selectedItems

                // If every row is already selected, the button acts as unselect all. For example,
                // with 4 rows and 4 selected, the set is cleared and the label goes back to Select
                // all.
                if (selectedItems != null && selectedItems.size == mListVideo.size) {
                    selectedItems.clear()
                    mViewBinding.selectAllDelete.text = getString(R.string.select_all)
                } else {
                    // This loop walks adapter positions, not list indices, so it covers the native
                    // ad row too when the adapter shows one.
                    val itemCount = recentVideoAdapter?.itemCount ?: 0
                    for (i in 0 until itemCount) {
                        // The adapter's native ad row is never selected
                        if (selectedItems != null && !selectedItems.contains(i) && recentVideoAdapter?.getItemViewType(i) != TabRecentVideoAdapter.VIEW_TYPE_AD) {
                            recentVideoAdapter?.toggleItemSelection(i)
                        }
                    }
                    mViewBinding.selectAllDelete.text = getString(R.string.txt_unselect)
                }
                recentVideoAdapter?.notifyDataSetChanged()
                // Recomputes the button label, the bar's enabled state and the counts from the new
                // selection.
                layoutDeleteButton()
            }
        }
    }

    /**
     * Wires the sheet that a failed generation row opens, which offers cancel, delete and a
     * tutorial link.
     */
    private fun setUpLayoutGenError() {
        mViewBinding.tvCancelError.setOnClickListener {
            hidePopupError()
        }
        mViewBinding.tvDeleteError.setOnClickListener {
            // Removes only the error row of the latest generation, matched by its marker and by
            // currentDate, so older error rows stay. The iterator allows removal while walking the
            // list.
            val iterator = mListVideo.iterator()
            while (iterator.hasNext()) {
                val data = iterator.next()
                if (data.videoUrl == "loading_error" && data.dateUpdate == currentDate) {
                    iterator.remove()
                }
            }
            fetchData()
            hidePopupError()
        }
        mViewBinding.tvViewTutorialError.setOnClickListener {
            baseActivity.startActivity(Intent(baseActivity, TutorialActivity::class.java))
        }
    }

    /**
     * The shared view model comes from a provider owned by the application, so its generation
     * state is not tied to this fragment or its activity.
     */
    private fun setupObserver() {
        sharedViewModel =
            ViewModelProvider(
                (baseActivity.application as MyApplication),
                (baseActivity.application as MyApplication).getViewModelFactory(
                    mViewModel.dataManager,
                    mViewModel.schedulerProvider
                )
            ).get(
                SharedSummaryViewModel::class.java
            )
        // Every state first passes the generation limit check and then the network check. If
        // either fails, a dialog is shown and the list is left unchanged.
        sharedViewModel?.generateState?.observe(this) { state ->
            if (Globals.countGenerate >= 3) {
                ComponentDialog.showDialogGenerateLimit(baseActivity) { }
            } else {
                if (!isNetworkAvailable(baseActivity)) {
                    ComponentDialog.showDialogNoInternet(baseActivity)
                } else {
                    when (state) {
                        is SharedSummaryViewModel.GenerateState.Loading -> {
                            // Builds a placeholder row whose "loading_item" value is what the
                            // later videoUrl checks look for, tied to this generation by
                            // dateUpdate. getListVideoSuccess carries such rows across reloads.
                            val dataSave = VideoData(
                                0,
                                "",
                                "",
                                state.dateUpdate,
                                getString(R.string.txt_processing),
                                getString(R.string.txt_create_on),
                                "",
                                "loading_item",
                                "",
                                "",
                                "",
                                ""
                            )
                            currentDate = state.dateUpdate
                            mListVideo.add(0, dataSave)
                            fetchData()
                        }

                        is SharedSummaryViewModel.GenerateState.Success -> {
                            // Removes only the placeholder with this state's dateUpdate, so other
                            // running generations keep their rows. The reload then brings in the
                            // saved result.
                            currentDate = state.dateUpdate
                            mListVideo.removeAll {
                                it.videoUrl == "loading_item" && it.dateUpdate == state.dateUpdate
                            }
                            recentVideoAdapter?.notifyDataSetChanged()
                            mViewModel.getAllVideo(false)
                        }

                        is SharedSummaryViewModel.GenerateState.Error -> {
                            // The error row is added before the loading row with the same
                            // dateUpdate is removed. removeAll matches only "loading_item", so the
                            // new "loading_error" row survives.
                            val dataSave = VideoData(
                                0,
                                "",
                                "",
                                state.dateUpdate,
                                getString(R.string.an_error_occurred_while),
                                getString(R.string.tap_here_to_view_options),
                                "",
                                "loading_error",
                                "",
                                "",
                                "",
                                ""
                            )
                            currentDate = state.dateUpdate
                            mListVideo.add(0, dataSave)
                            mListVideo.removeAll {
                                it.videoUrl == "loading_item" && it.dateUpdate == state.dateUpdate
                            }
                            fetchData()
                        }
                    }
                }
            }
        }
    }

    /**
     * The swipe callback gets the adapter created in fetchData. Starting a drag scroll closes any
     * row that was swiped open.
     */
    private fun setupSwipeActions() {
        swipeHandler = SwipeToActionCallback(recentVideoAdapter!!, mViewBinding.recyclerHistory, baseActivity)
        itemTouchHelper = ItemTouchHelper(swipeHandler!!)
        itemTouchHelper!!.attachToRecyclerView(mViewBinding.recyclerHistory)
        mViewBinding.recyclerHistory.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    swipeHandler!!.resetAllItems()
                }
            }
        })
    }

    /**
     * The label and the bar state both come from the adapter's selection. For example, 2 of 5 rows
     * selected gives Select all, an enabled bar and Delete (2).
     */
    private fun layoutDeleteButton() {

        if (recentVideoAdapter?.selectedItems?.size == mListVideo.size) {
            mViewBinding.selectAllDelete.text = getString(R.string.txt_unselect)
        } else {
            mViewBinding.selectAllDelete.text =
                getString(R.string.select_all)
        }

        val selectedCount = recentVideoAdapter?.selectedItems?.size ?: 0
        // With nothing selected, the bar is disabled and dimmed to half opacity, and the count
        // disappears from both labels.
        if (selectedCount == 0) {
            mViewBinding.layoutDelete.isEnabled = false
            mViewBinding.layoutDelete.alpha = 0.5f
            mViewBinding.txtDelete.text =
                getString(R.string.txt_delete)
            mViewBinding.totalSelectDelete.text = getString(R.string.select, "")
        } else {
            mViewBinding.layoutDelete.isEnabled = true
            mViewBinding.layoutDelete.alpha = 1f
            mViewBinding.txtDelete.text =
                getString(R.string.txt_delete) + " (" + selectedCount + ")"
            mViewBinding.totalSelectDelete.text =
                getString(R.string.select, "($selectedCount)")
        }

    }

    /**
     * The views are set to GONE only when the slide-down ends, so the sheet stays visible while it
     * animates out.
     */
    private fun hidePopup() {
        val slideDown = AnimationUtils.loadAnimation(
            baseActivity,
            R.anim.slide_down_history
        )
        val fadeOut =
            AnimationUtils.loadAnimation(
                baseActivity,
                R.anim.fade_out
            )
        mViewBinding.layoutOptionSort.startAnimation(slideDown)
        mViewBinding.viewBackground.startAnimation(fadeOut)
        slideDown.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                mViewBinding.layoutOptionSort.visibility = View.GONE
                mViewBinding.viewBackground.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
    }

    /**
     * The reverse of hidePopup: the views become visible first, so the slide and fade have
     * something to draw.
     */
    private fun showPopup() {
        val slideUp = AnimationUtils.loadAnimation(
            baseActivity,
            R.anim.slide_up_history
        )
        val fadeIn =
            AnimationUtils.loadAnimation(
                baseActivity,
                R.anim.fade_in
            )
        mViewBinding.layoutOptionSort.visibility = View.VISIBLE
        mViewBinding.layoutOptionSort.startAnimation(slideUp)
        mViewBinding.viewBackground.visibility = View.VISIBLE
        mViewBinding.viewBackground.startAnimation(fadeIn)
    }

    /**
     * Works like hidePopup, but for the error sheet. Both sheets share viewBackground.
     */
    private fun hidePopupError() {
        val slideDown = AnimationUtils.loadAnimation(
            baseActivity,
            R.anim.slide_down_history
        )
        val fadeOut =
            AnimationUtils.loadAnimation(
                baseActivity,
                R.anim.fade_out
            )
        mViewBinding.layoutOptionError.startAnimation(slideDown)
        mViewBinding.viewBackground.startAnimation(fadeOut)
        slideDown.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                mViewBinding.layoutOptionError.visibility = View.GONE
                mViewBinding.viewBackground.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
    }

    /**
     * Opened from onItemErrorClick. Works like showPopup, but for the error sheet.
     */
    private fun showPopupError() {
        val slideUp = AnimationUtils.loadAnimation(
            baseActivity,
            R.anim.slide_up_history
        )
        val fadeIn =
            AnimationUtils.loadAnimation(
                baseActivity,
                R.anim.fade_in
            )
        mViewBinding.layoutOptionError.visibility = View.VISIBLE
        mViewBinding.layoutOptionError.startAnimation(slideUp)
        mViewBinding.viewBackground.visibility = View.VISIBLE
        mViewBinding.viewBackground.startAnimation(fadeIn)
    }

    /**
     * The delete bar starts disabled until layoutDeleteButton sees a selection. Search is hidden,
     * and the list is pinned to the top of the bar with no margin.
     */
    internal fun showDeleteLayout() {
        val selectedItems = recentVideoAdapter?.selectedItems
        if (selectedItems != null) {
            if (selectedItems.isEmpty()) {
                mViewBinding.totalSelectDelete.text = getString(R.string.select, "")
            }
        }
        mViewBinding.layoutDelete.visibility = View.VISIBLE
        mViewBinding.layoutTitle.visibility = View.INVISIBLE
        mViewBinding.layoutDelete.isEnabled = false
        mViewBinding.layoutDelete.alpha = 0.5f
        mViewBinding.titleDelete.visibility = View.VISIBLE
        mViewBinding.llSearch.visibility = View.GONE
        val layoutParams =
            mViewBinding.recyclerHistory.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.bottomMargin = 0
        layoutParams.bottomToTop = mViewBinding.layoutDelete.id
        mViewBinding.recyclerHistory.layoutParams = layoutParams
    }

    /**
     * Restores the header and search, and pins the list to the parent bottom again. UNSET drops
     * the constraint to the hidden bar.
     */
    internal fun hideDeleteLayout() {
        mViewBinding.txtDelete.text =
            getString(R.string.txt_delete)
        mViewBinding.totalSelectDelete.text = getString(R.string.select, "")
        mViewBinding.layoutDelete.visibility = View.GONE
        mViewBinding.titleDelete.visibility = View.GONE
        mViewBinding.layoutTitle.visibility = View.VISIBLE
        mViewBinding.llSearch.visibility = View.VISIBLE

        val layoutParams =
            mViewBinding.recyclerHistory.layoutParams as ConstraintLayout.LayoutParams
        // Converts 111dp to pixels, rounding to the nearest pixel. At density 2.0, 111 × 2 + 0.5 =
        // 222.5 truncates to 222 px.
        layoutParams.bottomMargin = (111 * baseActivity.resources.displayMetrics.density + 0.5f).toInt()
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.bottomToTop = ConstraintLayout.LayoutParams.UNSET
        mViewBinding.recyclerHistory.layoutParams = layoutParams
    }

    /**
     * Positions are taken when the overlay opens and sorted highest first. If rows are then
     * removed one index at a time, earlier removals do not shift the indices still waiting.
     */
    private fun showDialogConfirmDelete() {
        mViewBinding.csConfirmDelete.visibility = View.VISIBLE
        val selectedPositions =
            recentVideoAdapter?.selectedItems?.toList()?.sortedDescending() ?: return
        // Adapter positions become list indices here. When the adapter shows its native ad at
        // position 1, every position after 0 shifts down by one; with that row, selected
        // positions 3 and 0 become list indices 2 and 0.
        val adjustedPositions = selectedPositions.map { item ->
            var adjustedPosition = item
            if (item != 0 && recentVideoAdapter?.getItemViewType(1) == TabRecentVideoAdapter.VIEW_TYPE_AD) adjustedPosition--
            adjustedPosition
        }
        // The handler is replaced each time the overlay opens, so it uses this opening's
        // positions. Indices outside mListVideo are dropped, and each pair carries the row id with
        // its list index.
        mViewBinding.tvDelete.setOnClickListener {
            val listToDelete = adjustedPositions.mapNotNull {
                if (it in mListVideo.indices) Pair(
                    mListVideo[it].id,
                    it
                ) else null
            }
            mViewModel.removeMultipleVideos(listToDelete)
            recentVideoAdapter?.selectedItems?.clear()
            hideDialogConfirmDelete()
        }
    }

    private fun hideDialogConfirmDelete() {
        mViewBinding.csConfirmDelete.visibility = View.GONE
    }


    /**
     * Loading placeholders are saved and put back at the top after the reload. Error rows are not
     * saved, so a reload removes them.
     */
    override fun getListVideoSuccess(listVideo: List<VideoData>) {
        val tmp =
            mListVideo.filter { data -> data.videoUrl == "loading_item" }
        mListVideo.clear()
        mListVideo.addAll(listVideo)
        // mTmpListVideo is the unfiltered copy that search reads from. It never holds placeholders,
        // so typing in search hides any running or failed generation rows.
        mTmpListVideo.clear()
        mTmpListVideo.addAll(listVideo)
        if (tmp.isNotEmpty()) {
            mListVideo.addAll(0, tmp)
        }
        recentVideoAdapter?.notifyDataSetChanged()
    }

    /**
     * Removes the row from mListVideo by index and the same object from mTmpListVideo. An index
     * out of range changes neither list, but the overlay still closes.
     */
    override fun removeVideoSuccess(position: Int) {
        if (position in mListVideo.indices) {
            mTmpListVideo.remove(mListVideo.removeAt(position))
        }
        mViewBinding.csConfirmDelete.visibility = View.GONE
        recentVideoAdapter?.notifyDataSetChanged()
        // When the removed index is the swiped row, the delete bar is left as it is; otherwise its
        // label and count are refreshed.
        if (swipeHandler!!.swipedPosition() == position) return
        layoutDeleteButton()
    }


    /**
     * Placeholder rows ignore taps here. In delete mode a tap toggles selection by adapter
     * position; otherwise the row opens, through a rewarded ad first when needToViewReward is set.
     */
    override fun onItemClickRecentVideo(position: Int, urlType: String) {
        if (urlType != "loading_error" && urlType != "loading_item") {
            if (recentVideoAdapter?.isDeleteMode == true) {
                recentVideoAdapter?.toggleItemSelection(position)
                layoutDeleteButton()
            } else {
                val data = mListVideo[position]
                // The database flag is cleared first. Only after that update succeeds are the
                // in-memory rows marked unlocked and the screen opened.
                if (data.needToViewReward) {
                    if (isUnlockingRewardItem) return
                    isUnlockingRewardItem = true
                    // This is set only by afterViewedReward. If the ad is closed before the reward is
                    // earned, the item stays locked and the guard is released.
                    var rewarded = false
                    RewardedAds.showRewardedAds(
                        activity = requireActivity(),
                        index = 0,
                        showLoading = { ComponentDialog.showDialogLoadingAds(requireActivity()) },
                        hideLoading = { ComponentDialog.onDismissLoadingAds() },
                        afterViewedReward = { rewarded = true },
                        onAdsClose = {
                            ComponentDialog.onDismissLoadingAds()
                            if (!rewarded) {
                                isUnlockingRewardItem = false
                                return@showRewardedAds
                            }
                            activity?.let { ComponentDialog.showDialogLoadingAds(it) }
                            val disposable = mViewModel.dataManager
                                .updateNeedToViewRewardById(data.id, false)
                                .take(1)
                                .subscribeOn(mViewModel.schedulerProvider.io())
                                .observeOn(mViewModel.schedulerProvider.ui())
                                .subscribe({
                                    ComponentDialog.onDismissLoadingAds()
                                    isUnlockingRewardItem = false

                                    // Looks the row up again by id, because the list can be
                                    // reloaded or filtered while the ad is showing.
                                    val currentPos = mListVideo.indexOfFirst { it.id == data.id }
                                    if (currentPos >= 0) {
                                        mListVideo[currentPos].needToViewReward = false
                                        recentVideoAdapter?.notifyItemChanged(currentPos)
                                    }
                                    // mTmpListVideo is updated too, so the row stays unlocked
                                    // after the next search filter.
                                    val posPrev = mTmpListVideo.indexOfFirst { it.id == data.id }
                                    if (posPrev >= 0) mTmpListVideo[posPrev].needToViewReward = false

                                    // Stops before navigating if the fragment was detached while
                                    // the update ran. The lists are already updated by then.
                                    if (!isAdded) return@subscribe
                                    val intent =
                                        Intent(baseActivity, GenerateActivity::class.java)
                                    intent.putExtra(
                                        AppConstants.TYPE_GENERATE_SUMMARY,
                                        AppConstants.TYPE_HISTORY
                                    )
                                    // Falls back to the captured row, marked unlocked, when it is
                                    // no longer in mListVideo.
                                    val targetData =
                                        if (currentPos >= 0) mListVideo[currentPos] else data.apply {
                                            needToViewReward = false
                                        }
                                    Globals.setVideoData(targetData)
                                    startActivity(intent)
                                }, {
                                    ComponentDialog.onDismissLoadingAds()
                                    isUnlockingRewardItem = false
                                })
                            mViewModel.compositeDisposable.add(disposable)
                        },
                        onFailToLoad = { ComponentDialog.onDismissLoadingAds(); isUnlockingRewardItem = false }
                    )
                    return
                }
                // Unlocked rows open at once. GenerateActivity gets the row through Globals, and
                // the intent carries only the history type.
                val intent = Intent(baseActivity, GenerateActivity::class.java)
                intent.putExtra(AppConstants.TYPE_GENERATE_SUMMARY, AppConstants.TYPE_HISTORY)
                Globals.setVideoData(data)
                startActivity(intent)
            }
        }
    }

    /**
     * The position is not used. The sheet's delete acts on the latest error row through
     * currentDate.
     */
    override fun onItemErrorClick(position: Int) {
        showPopupError()
    }

    /**
     * Only the row that is swiped open can be deleted. The row is read when the dialog is
     * confirmed, not when it opens.
     */
    override fun onDeleteClick(position: Int) {
        if (swipeHandler!!.swipedPosition() != position) return
        ComponentDialog.showDialogConfirmDelete(baseActivity) {
            val data = mListVideo[position]
            mViewModel.removeVideo(data.id, position)
            swipeHandler!!.resetAllItems()
        }
    }
}
