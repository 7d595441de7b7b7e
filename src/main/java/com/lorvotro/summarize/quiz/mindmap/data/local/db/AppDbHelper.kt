/*
 * Owns the SQLite database and its single videos table, mapping each VideoData to one row.
 * toValues turns a VideoData into column values for an insert, and fromCursor builds a VideoData
 * back from a cursor row through the constructor's parameter names. Both use the same Gson
 * instance, which writes the list fields as JSON text and reads them back with a TypeToken. The
 * query methods close their cursors through use, and every write goes through writableDatabase and
 * returns the new row id or the number of rows touched. The table is created only in onCreate,
 * which SQLiteOpenHelper runs when the database does not exist yet.
 */
package com.lorvotro.summarize.quiz.mindmap.data.local.db

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.lorvotro.summarize.quiz.mindmap.data.model.db.VideoData
import com.lorvotro.summarize.quiz.mindmap.model.FlashCard
import com.lorvotro.summarize.quiz.mindmap.model.MindMapModel
import com.lorvotro.summarize.quiz.mindmap.model.QuizModel
import com.lorvotro.summarize.quiz.mindmap.model.TranscriptionModel
import com.lorvotro.summarize.quiz.mindmap.utils.AppConstants

/**
 * The stored summaries (AppConstants.DB_NAME), one row per VideoData. The transcription, quiz,
 * mind map and flash card lists are kept as JSON text.
 */
class AppDbHelper(context: Context) :
    SQLiteOpenHelper(context, AppConstants.DB_NAME, null, DB_VERSION) {

    private val gson = Gson()

    override fun onCreate(db: SQLiteDatabase) {
        // Column names come from the companion constants that toValues and fromCursor also use, so
        // a column added here needs a line in both. AUTOINCREMENT keeps ids rising and never
        // reuses those of deleted rows, which is what the id DESC order in getAllVideo relies on
        // for newest first.
        db.execSQL(
            "CREATE TABLE $TABLE_VIDEO (" +
                "$COL_ID INTEGER PRIMARY KEY AUTOINCREMENT, " +
                "$COL_VIDEO_ID TEXT, $COL_LANGUAGE TEXT, $COL_DATE_UPDATE TEXT, " +
                "$COL_VIDEO_TITLE TEXT, $COL_AUTHOR_NAME TEXT, $COL_AUTHOR_URL TEXT, " +
                "$COL_VIDEO_URL TEXT, $COL_THUMB_URL TEXT, $COL_SUMMARY TEXT, $COL_FEATURE TEXT, " +
                "$COL_CAPTIONS TEXT, $COL_STATUS INTEGER, $COL_TRANSCRIPTIONS TEXT, " +
                "$COL_NEED_TO_VIEW_REWARD INTEGER, $COL_QUIZS TEXT, $COL_MIND_MAPS TEXT, " +
                "$COL_FLASH_CARDS TEXT)"
        )
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
    }

    /**
     * insertOrThrow raises SQLException on failure instead of returning -1. The id is left out of
     * the values, so SQLite assigns it.
     */
    fun insertVideo(videoData: VideoData): Long =
        writableDatabase.insertOrThrow(TABLE_VIDEO, null, toValues(videoData))

    /** Newest first. */
    fun getAllVideo(): List<VideoData> =
        readableDatabase.query(TABLE_VIDEO, null, null, null, null, null, "$COL_ID DESC")
            .use { cursor ->
                val list = ArrayList<VideoData>()
                // Reads every row in the cursor's order; an empty table gives an empty list.
                while (cursor.moveToNext()) list.add(fromCursor(cursor))
                list
            }

    /**
     * The id is bound as a string argument, and no matching row gives null.
     */
    fun getVideoById(id: Int): VideoData? =
        readableDatabase.query(TABLE_VIDEO, null, "$COL_ID = ?", arrayOf(id.toString()), null, null, null)
            .use { cursor -> if (cursor.moveToFirst()) fromCursor(cursor) else null }

    fun removeVideo(id: Int): Int =
        writableDatabase.delete(TABLE_VIDEO, "$COL_ID = ?", arrayOf(id.toString()))

    fun removeMultipleVideos(ids: List<Int>): Int {
        // With nothing to delete, no statement is run.
        if (ids.isEmpty()) return 0
        // One placeholder per id: for [3, 7, 9] this gives "?,?,?", the clause id IN (?,?,?) and
        // the arguments "3", "7", "9". The count returned is the number of rows actually deleted.
        val placeholders = ids.joinToString(",") { "?" }
        return writableDatabase.delete(
            TABLE_VIDEO, "$COL_ID IN ($placeholders)", ids.map { it.toString() }.toTypedArray()
        )
    }

    /**
     * Each updater writes only the columns in values to the row with this id and returns the row
     * count, which is 0 when the id is unknown.
     */
    private fun update(id: Int, values: ContentValues): Int =
        writableDatabase.update(TABLE_VIDEO, values, "$COL_ID = ?", arrayOf(id.toString()))

    fun updateSummary(id: Int, summary: String): Int =
        update(id, ContentValues().apply { put(COL_SUMMARY, summary) })

    /**
     * The Boolean is stored as 1 or 0, which fromCursor reads back with != 0.
     */
    fun updateNeedToViewReward(id: Int, needToViewReward: Boolean): Int =
        update(id, ContentValues().apply { put(COL_NEED_TO_VIEW_REWARD, needToViewReward) })

    /**
     * The whole list is written again as one JSON string, replacing the old value.
     */
    fun updateQuizs(id: Int, quizs: List<QuizModel>): Int =
        update(id, ContentValues().apply { put(COL_QUIZS, gson.toJson(quizs)) })

    fun updateMindMaps(id: Int, mindMaps: List<MindMapModel>): Int =
        update(id, ContentValues().apply { put(COL_MIND_MAPS, gson.toJson(mindMaps)) })

    fun updateFlashCards(id: Int, flashCards: List<FlashCard>): Int =
        update(id, ContentValues().apply { put(COL_FLASH_CARDS, gson.toJson(flashCards)) })

    private fun toValues(videoData: VideoData) = ContentValues().apply {
        put(COL_VIDEO_ID, videoData.videoYoutubeId)
        put(COL_LANGUAGE, videoData.lang)
        put(COL_DATE_UPDATE, videoData.dateUpdate)
        put(COL_VIDEO_TITLE, videoData.name)
        put(COL_AUTHOR_NAME, videoData.author)
        put(COL_AUTHOR_URL, videoData.authorUrl)
        put(COL_VIDEO_URL, videoData.videoUrl)
        put(COL_THUMB_URL, videoData.thumbUrl)
        put(COL_SUMMARY, videoData.summary)
        put(COL_FEATURE, videoData.summaryType)
        put(COL_CAPTIONS, videoData.captions)
        put(COL_STATUS, videoData.status)
        // A null list is stored as SQL NULL rather than as the JSON text null, so json() returns
        // null for it when the row is read.
        put(COL_TRANSCRIPTIONS, videoData.transcriptions?.let { gson.toJson(it) })
        put(COL_NEED_TO_VIEW_REWARD, videoData.needToViewReward)
        put(COL_QUIZS, videoData.quizs?.let { gson.toJson(it) })
        put(COL_MIND_MAPS, videoData.mindMaps?.let { gson.toJson(it) })
        put(COL_FLASH_CARDS, videoData.flashCards?.let { gson.toJson(it) })
    }

    /**
     * Columns are looked up by name, so their order in the table does not matter. Text columns
     * that VideoData keeps as a non-null String fall back to the empty string when they are NULL.
     */
    private fun fromCursor(cursor: Cursor) = VideoData(
        id = cursor.getInt(cursor.getColumnIndexOrThrow(COL_ID)),
        videoId = cursor.text(COL_VIDEO_ID) ?: "",
        language = cursor.text(COL_LANGUAGE) ?: "",
        dateUpdate = cursor.text(COL_DATE_UPDATE),
        videoTitle = cursor.text(COL_VIDEO_TITLE),
        authorName = cursor.text(COL_AUTHOR_NAME),
        authorUrl = cursor.text(COL_AUTHOR_URL) ?: "",
        videoUrl = cursor.text(COL_VIDEO_URL),
        thumbUrl = cursor.text(COL_THUMB_URL),
        summary = cursor.text(COL_SUMMARY) ?: "",
        feature = cursor.text(COL_FEATURE) ?: "",
        captions = cursor.text(COL_CAPTIONS) ?: "",
        status = cursor.getInt(cursor.getColumnIndexOrThrow(COL_STATUS)),
        listTranscription = cursor.json(COL_TRANSCRIPTIONS, object : TypeToken<List<TranscriptionModel>>() {}),
        needToViewReward = cursor.getInt(cursor.getColumnIndexOrThrow(COL_NEED_TO_VIEW_REWARD)) != 0,
        quizs = cursor.json(COL_QUIZS, object : TypeToken<List<QuizModel>>() {}),
        mindMaps = cursor.json(COL_MIND_MAPS, object : TypeToken<List<MindMapModel>>() {}),
        flashCards = cursor.json(COL_FLASH_CARDS, object : TypeToken<List<FlashCard>>() {})
    )

    /**
     * getColumnIndexOrThrow throws IllegalArgumentException if the column is not in the cursor.
     */
    private fun Cursor.text(column: String): String? = getString(getColumnIndexOrThrow(column))

    /**
     * The TypeToken carries the full generic type, such as List<QuizModel>, which Gson needs to
     * build the element objects. A NULL column gives null without any parsing.
     */
    private fun <T> Cursor.json(column: String, type: TypeToken<T>): T? =
        text(column)?.let { gson.fromJson(it, type.type) }

    companion object {
        private const val DB_VERSION = 1
        private const val TABLE_VIDEO = "videos"
        private const val COL_ID = "id"
        private const val COL_VIDEO_ID = "video_id"
        private const val COL_LANGUAGE = "language"
        private const val COL_DATE_UPDATE = "date_update"
        private const val COL_VIDEO_TITLE = "video_title"
        private const val COL_AUTHOR_NAME = "author_name"
        private const val COL_AUTHOR_URL = "author_url"
        private const val COL_VIDEO_URL = "video_url"
        private const val COL_THUMB_URL = "thumb_url"
        private const val COL_SUMMARY = "summary"
        private const val COL_FEATURE = "feature"
        private const val COL_CAPTIONS = "captions"
        private const val COL_STATUS = "status"
        private const val COL_TRANSCRIPTIONS = "transcriptions"
        private const val COL_NEED_TO_VIEW_REWARD = "need_to_view_reward"
        private const val COL_QUIZS = "quizs"
        private const val COL_MIND_MAPS = "mind_maps"
        private const val COL_FLASH_CARDS = "flash_cards"
    }
}
