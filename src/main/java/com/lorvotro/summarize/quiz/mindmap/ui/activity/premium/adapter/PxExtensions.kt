package com.lorvotro.summarize.quiz.mindmap.ui.activity.premium.adapter

import android.content.Context

/** This many dp in pixels on context's screen. */
fun Int.toPx(context: Context): Int = (this * context.resources.displayMetrics.density + 0.5f).toInt()
