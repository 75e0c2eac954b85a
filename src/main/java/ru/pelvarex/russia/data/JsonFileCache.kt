/*
 * Stores JSON strings as files named by key under a jsonCache folder in the app's data directory.
 * The restaurants file is also tied to a version number kept in UserPrefs: putJson stamps the
 * current version, getJson discards a file whose stored version is lower, and clear resets it to
 * 0. Write and read errors are caught, so a failed read or write shows up to callers only as a
 * null from getJson.
 */
package ru.pelvarex.russia.data

import android.content.Context
import java.io.File
import java.io.FileInputStream
import java.io.FileWriter
import java.io.IOException
import javax.inject.Singleton
import ru.pelvarex.russia.data.local.UserPrefs
import timber.log.Timber

@Singleton
class JsonFileCache(
    context: Context,
    private val userPrefs: UserPrefs
) {

    /**
     * The trailing slash lets getJson and clear join the file name by plain concatenation.
     */
    private val jsonCacheDir =
        context.applicationInfo.dataDir + "/jsonCache/"

    fun putJson(fileName: String, json: String) {
        try {
            val dir = File(jsonCacheDir)
            // mkdir creates only this last folder; if it fails, FileWriter throws an IOException,
            // which is logged below.
            if (!dir.exists()) dir.mkdir()
            val writer = FileWriter("${dir.absolutePath}/$fileName")
            writer.write(json)
            writer.flush()
            writer.close()
            // The version is stamped only after the write has finished without an exception.
            if (fileName == CACHE_RESTAURANTS) {
                userPrefs.brandJsonVersion = ACTUAL_BRAND_JSON_VERSION
            }
        } catch (e: IOException) {
            Timber.e(e)
        }
    }

    fun getJson(fileName: String): String? {
        var result: String? = null
        try {
            val file = File(jsonCacheDir + fileName)
            if (!file.exists()) return null
            if (fileName == CACHE_RESTAURANTS) {
                // With the current version 1, a stored value of 0 means the file predates
                // stamping, so it is deleted and null returned.
                if (userPrefs.brandJsonVersion < ACTUAL_BRAND_JSON_VERSION) {
                    userPrefs.brandJsonVersion = 0
                    file.delete()
                    return null
                }
            }
            val inputStream = FileInputStream(file)
            // available() is taken as the whole file size, and the file is read in a single call.
            val buffer = ByteArray(inputStream.available())
            inputStream.read(buffer)
            inputStream.close()
            result = String(buffer, Charsets.UTF_8).takeIf {
                it.isNotBlank()
            }
            // An empty object, even with surrounding whitespace, is treated like a missing entry.
            if (result?.trim() == "{}") {
                result = null
            }
        } catch (_: IOException) {
        }
        return result
    }

    fun clear(key: String) {
        File(jsonCacheDir + key).delete()
        if (key == CACHE_RESTAURANTS) {
            userPrefs.brandJsonVersion = 0
        }
    }

    companion object {
        const val CACHE_RESTAURANTS = "brandInfo.json"
        const val CACHE_OPERATIONS = "operationsHistory.json"

        /**
         * версия json с ресторанами.
         * если в кэше старая версия, ее надо убить
         */
        private const val ACTUAL_BRAND_JSON_VERSION = 1
    }
}
