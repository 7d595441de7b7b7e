package com.lorvotro.summarize.quiz.mindmap.ui.activity.history

import android.content.Context
import android.graphics.Canvas
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Swiping a history row left slides its mainContent open over the delete action behind it. The open
 * row is the adapter's currentSwipedPosition (-1 when none), so the adapter keeps it open when it
 * rebinds; only one row is open at a time. Rows do not swipe in delete mode.
 */
class SwipeToActionCallback(
    private val adapter: TabRecentVideoAdapter,
    private val recyclerView: RecyclerView,
    context: Context
) : ItemTouchHelper.Callback() {

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        if (adapter.isDeleteMode || viewHolder !is TabRecentVideoAdapter.RecentVideosViewHolder) {
            return makeMovementFlags(0, 0)
        }
        return makeMovementFlags(0, ItemTouchHelper.LEFT)
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean = false

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.bindingAdapterPosition
        if (position == RecyclerView.NO_POSITION) return
        val previous = adapter.currentSwipedPosition
        adapter.currentSwipedPosition = position
        if (previous != -1 && previous != position) adapter.notifyItemChanged(previous)
        // Rebinding hands the row back from the touch helper; the adapter then slides it open.
        adapter.notifyItemChanged(position)
    }

    override fun onChildDraw(
        c: Canvas,
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        dX: Float,
        dY: Float,
        actionState: Int,
        isCurrentlyActive: Boolean
    ) {
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE &&
            viewHolder is TabRecentVideoAdapter.RecentVideosViewHolder
        ) {
            // Only the front layer moves, and never further than the delete action is wide.
            val actionWidth = viewHolder.binding.backgroundLayout.width.toFloat()
            viewHolder.binding.mainContent.translationX = dX.coerceIn(-actionWidth, 0f)
        } else {
            super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive)
        }
    }

    fun swipedPosition(): Int = adapter.currentSwipedPosition

    /** Closes the open row, if any. */
    fun resetAllItems() {
        val previous = adapter.currentSwipedPosition
        if (previous == -1) return
        adapter.currentSwipedPosition = -1
        val holder = recyclerView.findViewHolderForAdapterPosition(previous)
        if (holder is TabRecentVideoAdapter.RecentVideosViewHolder) {
            holder.binding.mainContent.animate().translationX(0f).start()
        }
        adapter.notifyItemChanged(previous)
    }
}
