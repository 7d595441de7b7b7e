// Stand-in for Firebase Remote Config: the in-app defaults from an XML resource
// (<defaultsMap><entry><key/><value/></entry></defaultsMap>); there is no server, so a fetch
// fails, activate has nothing new, no update ever comes (a listener is not kept), the settings
// change nothing, and every value is its default.
package com.google.firebase.remoteconfig

import android.content.Context
import android.content.res.XmlResourceParser
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase
import com.google.firebase.FirebaseApp

class FirebaseRemoteConfig internal constructor(private val context: Context) {
    private var defaults: Map<String, String> = emptyMap()

    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void?> = Tasks.forResult(null)

    fun setDefaultsAsync(resourceId: Int): Task<Void?> {
        defaults = readDefaults(context.resources.getXml(resourceId))
        return Tasks.forResult(null)
    }

    /**
     * Returns nothing here, while the SDK returns a registration that can remove the listener.
     */
    fun addOnConfigUpdateListener(listener: ConfigUpdateListener) {}

    /** Nothing was fetched, so nothing new is activated. */
    fun activate(): Task<Boolean> = Tasks.forResult(false)

    fun fetchAndActivate(): Task<Boolean> =
        Tasks.forException(FirebaseRemoteConfigException("No Remote Config server to fetch from."))

    fun getValue(key: String) = FirebaseRemoteConfigValue(defaults[key])

    private fun readDefaults(parser: XmlResourceParser): Map<String, String> {
        val map = mutableMapOf<String, String>()
        var key: String? = null
        var value: String? = null
        parser.use {
            while (it.next() != XmlResourceParser.END_DOCUMENT) {
                if (it.eventType == XmlResourceParser.START_TAG) {
                    when (it.name) {
                        "key" -> key = it.nextText().trim()
                        "value" -> value = it.nextText()
                    }
                } else if (it.eventType == XmlResourceParser.END_TAG && it.name == "entry") {
                    key?.let { k -> map[k] = value ?: "" }
                    key = null
                    value = null
                }
            }
        }
        return map
    }

    companion object {
        @JvmStatic
        fun getInstance(): FirebaseRemoteConfig = FirebaseApp.getInstance().remoteConfig
    }
}

val Firebase.remoteConfig: FirebaseRemoteConfig
    get() = FirebaseRemoteConfig.getInstance()

operator fun FirebaseRemoteConfig.get(key: String): FirebaseRemoteConfigValue = getValue(key)

fun remoteConfigSettings(init: FirebaseRemoteConfigSettings.Builder.() -> Unit): FirebaseRemoteConfigSettings =
    FirebaseRemoteConfigSettings.Builder().apply(init).build()

class FirebaseRemoteConfigSettings private constructor() {
    class Builder {
        var minimumFetchIntervalInSeconds: Long = 43200
        fun build() = FirebaseRemoteConfigSettings()
    }
}

/** A value as Remote Config gives it: a string, read as the type asked for. */
class FirebaseRemoteConfigValue internal constructor(private val value: String?) {
    fun asString(): String = value ?: ""

    fun asLong(): Long = value?.trim()?.let {
        it.toLongOrNull() ?: throw IllegalArgumentException("[Value: $it] cannot be converted to a long.")
    } ?: 0L

    fun asBoolean(): Boolean {
        val v = value?.trim()?.lowercase() ?: return false
        return when (v) {
            "1", "true", "t", "yes", "y", "on" -> true
            "0", "false", "f", "no", "n", "off", "" -> false
            else -> throw IllegalArgumentException("[Value: $value] cannot be interpreted as a boolean.")
        }
    }
}

/**
 * Holds no updated keys here, unlike the SDK's ConfigUpdate, whose getUpdatedKeys lists them.
 */
class ConfigUpdate private constructor()

interface ConfigUpdateListener {
    fun onUpdate(configUpdate: ConfigUpdate)
    fun onError(error: FirebaseRemoteConfigException)
}

/**
 * Has only a message here; the SDK's exception also carries an error code and extends
 * FirebaseException.
 */
open class FirebaseRemoteConfigException(message: String) : Exception(message)
