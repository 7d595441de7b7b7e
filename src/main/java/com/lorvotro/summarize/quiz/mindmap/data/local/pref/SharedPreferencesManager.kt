/*
 * Wraps one private SharedPreferences file with typed getters, which take a default, and setters,
 * which each write a single key. Each setter saves with apply, which changes the in-memory values
 * at once and writes to disk in the background, so a read right after a save sees the new value.
 */
package com.lorvotro.summarize.quiz.mindmap.data.local.pref

import android.content.Context
import android.content.SharedPreferences
import com.lorvotro.summarize.quiz.mindmap.utils.AppConstants

/**
 * The app's settings file (AppConstants.PREF_NAME).
 */
class SharedPreferencesManager(context: Context) {
    private val preferences: SharedPreferences =
        context.getSharedPreferences(AppConstants.PREF_NAME, Context.MODE_PRIVATE)

    fun getBoolean(key: String, defaultValue: Boolean): Boolean =
        preferences.getBoolean(key, defaultValue)

    fun saveBoolean(key: String, value: Boolean) {
        preferences.edit().putBoolean(key, value).apply()
    }

    fun getInt(key: String, defaultValue: Int): Int = preferences.getInt(key, defaultValue)

    fun saveInt(key: String, value: Int) {
        preferences.edit().putInt(key, value).apply()
    }

    /**
     * A stored null also falls back to the default.
     */
    fun getString(key: String, defaultValue: String): String =
        preferences.getString(key, defaultValue) ?: defaultValue

    fun saveString(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }
}
