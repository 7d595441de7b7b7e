package com.lorvotro.summarize.quiz.mindmap.utils

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import com.lorvotro.summarize.quiz.mindmap.R

/**
 * Text layout for the summary PDF that GenerateActivity writes: paragraphs and list items on
 * their own lines, word wrapping to the page width, and the watermark of unpaid exports.
 */
object PDFFormat {

    /**
     * Drops markdown heading and bold marks, starts each "•" item on its own line and keeps at
     * most one empty line between paragraphs.
     */
    fun formatContentWithNewLines(content: String): String {
        return content
            .replace("\r\n", "\n")
            .replace(Regex("^#+\\s*", RegexOption.MULTILINE), "")
            .replace("**", "")
            .replace(Regex("[ \\t]+•"), "\n•")
            .replace(Regex("\n{3,}"), "\n\n")
            .trim()
    }

    /**
     * Greedy word wrap: each paragraph (text between "\n") is cut into lines no wider than
     * maxWidth as measured with paint; an empty paragraph gives an empty line and a word wider
     * than a line is cut by characters.
     */
    fun wrapText(text: String, paint: Paint, maxWidth: Int): List<String> {
        val lines = mutableListOf<String>()
        for (paragraph in text.split("\n")) {
            if (paragraph.isBlank()) {
                lines.add("")
                continue
            }
            var line = ""
            for (word in paragraph.trim().split(Regex("\\s+"))) {
                val candidate = if (line.isEmpty()) word else "$line $word"
                if (paint.measureText(candidate) <= maxWidth) {
                    line = candidate
                } else {
                    if (line.isNotEmpty()) {
                        lines.add(line)
                    }
                    if (paint.measureText(word) <= maxWidth) {
                        line = word
                    } else {
                        val pieces = wrapLongUrl(word, paint, maxWidth)
                        lines.addAll(pieces.dropLast(1))
                        line = pieces.last()
                    }
                }
            }
            lines.add(line)
        }
        return lines
    }

    /**
     * Cuts text with no spaces to break at (a link) into pieces no wider than maxWidth.
     */
    fun wrapLongUrl(text: String, paint: Paint, maxWidth: Int): List<String> {
        val lines = mutableListOf<String>()
        var line = ""
        for (char in text) {
            if (line.isNotEmpty() && paint.measureText(line + char) > maxWidth) {
                lines.add(line)
                line = ""
            }
            line += char
        }
        lines.add(line)
        return lines
    }

    /**
     * The app's name in large, light grey letters across the middle of the page, on a diagonal.
     */
    fun drawWatermark(context: Context, canvas: Canvas, pageWidth: Int, pageHeight: Int) {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            color = Color.argb(60, 128, 128, 128)
            textSize = pageWidth / 7f
            isFakeBoldText = true
            textAlign = Paint.Align.CENTER
        }
        val centerX = pageWidth / 2f
        val centerY = pageHeight / 2f
        canvas.save()
        canvas.rotate(-45f, centerX, centerY)
        canvas.drawText(context.getString(R.string.app_name), centerX, centerY, paint)
        canvas.restore()
    }
}
