// Stand-in for the Tray preferences library (not served by Maven Central): a module of key-value
// settings kept in SharedPreferences; reading a missing key without a default throws.
package net.grandcentrix.tray

import android.content.Context
import net.grandcentrix.tray.core.ItemNotFoundException

open class TrayPreferences(context: Context, module: String, version: Int) {
    private val prefs = context.getSharedPreferences("tray_$module", Context.MODE_PRIVATE)

    fun getInt(key: String, defaultValue: Int): Int = prefs.getString(key, null)?.toInt() ?: defaultValue

    @Throws(ItemNotFoundException::class)
    fun getString(key: String): String? = stored(key)

    fun getString(key: String, defaultValue: String): String = prefs.getString(key, null) ?: defaultValue

    @Throws(ItemNotFoundException::class)
    fun getLong(key: String): Long = stored(key).toLong()

    fun put(key: String, value: Any): Boolean = prefs.edit().putString(key, value.toString()).commit()

    private fun stored(key: String): String =
        prefs.getString(key, null) ?: throw ItemNotFoundException("no value for key '$key'")
}
