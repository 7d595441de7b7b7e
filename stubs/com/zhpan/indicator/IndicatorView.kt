// Stand-in for the page indicator view com.zhpan.indicator.IndicatorView: draws one dot per page,
// the current page's dot in the checked colour and width.
package com.zhpan.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

class IndicatorView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()
    /**
     * The gap is fixed at 6dp here; the library lets setSliderGap change it.
     */
    private val gap = 6f * resources.displayMetrics.density
    private var normalWidth = 8f * resources.displayMetrics.density
    private var checkedWidth = normalWidth
    private var checkedColor = 0xFF3F51B5.toInt()
    private var normalColor = 0xFFBDBDBD.toInt()
    private var pageSize = 0
    private var currentPosition = 0

    /** One style only (round dots, no slide animation): the mode and style asked for are not kept. */
    fun setSlideMode(mode: Int) {}
    fun setIndicatorStyle(style: Int) {}
    fun setSliderWidth(normal: Float, checked: Float) { normalWidth = normal; checkedWidth = checked }
    fun setCheckedColor(color: Int) { checkedColor = color }
    fun setNormalColor(color: Int) { normalColor = color }
    fun setPageSize(size: Int) { pageSize = size }
    fun setCurrentPosition(position: Int) { currentPosition = position }

    fun notifyDataChanged() {
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = if (pageSize == 0) 0f
        else normalWidth * (pageSize - 1) + checkedWidth + gap * (pageSize - 1)
        val height = maxOf(normalWidth, checkedWidth)
        setMeasuredDimension(
            resolveSize(width.toInt() + paddingLeft + paddingRight, widthMeasureSpec),
            resolveSize(height.toInt() + paddingTop + paddingBottom, heightMeasureSpec)
        )
    }

    override fun onDraw(canvas: Canvas) {
        var left = paddingLeft.toFloat()
        val top = paddingTop.toFloat()
        for (i in 0 until pageSize) {
            val checked = i == currentPosition
            val w = if (checked) checkedWidth else normalWidth
            paint.color = if (checked) checkedColor else normalColor
            // Dot height is always the normal width here; the library sets it apart with
            // setSliderHeight.
            rect.set(left, top, left + w, top + normalWidth)
            canvas.drawRoundRect(rect, normalWidth / 2, normalWidth / 2, paint)
            left += w + gap
        }
    }
}
