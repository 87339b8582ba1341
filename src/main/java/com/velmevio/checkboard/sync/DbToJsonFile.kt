/*
 * Gathers three sync lists from the app's database, converts each to JSON with fastjson, and joins
 * them into one object under the keys s1, s2 and s3. It writes that object to a per-user file in
 * the app's external Documents folder, then passes the file to SyncFiles and calls its request().
 * toDB only logs the size of a given file. db() reaches the database through the application
 * object, so the application must be a MemorandumApplication.
 */
package com.velmevio.checkboard.sync

import android.content.Context
import android.content.ContextWrapper
import android.os.Environment
import android.util.Log
import com.alibaba.fastjson.JSON
import com.velmevio.checkboard.AppDatabase
import com.velmevio.checkboard.AppPreferences
import com.velmevio.checkboard.MemorandumApplication
import java.io.File
import java.io.FileOutputStream

class DbToJsonFile(var context: Context) {
    fun toJsonFile() {
        val s1 = db()!!.memorandumTypeDao().getSyncAll()
        val s2 = db()!!.memorandumChildDao().childSyncAll()
        val s3 = db()!!.memorandumDao().getTypeSyncAllMemorandums()
        if (s1.size >= 0 && s2.size >= 0 && s3.size >= 0) {
            val ss1 = JSON.toJSONString(s1)
            val ss2 = JSON.toJSONString(s2)
            val ss3 = JSON.toJSONString(s3)
            // Each array is inserted without escaping; three empty lists give {"s1": [],"s2":
            // [],"s3": []}.
            val json = "{" + "\"s1\": " + ss1 + "," + "\"s2\": " + ss2 + "," + "\"s3\": " + ss3 + "}"
            val preferences = AppPreferences(context)
            val contextWrapper = ContextWrapper(context.applicationContext)
            val files = contextWrapper.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
            // Named after the stored user id, for example 42.json, which is the same path
            // DownFiles writes to.
            val file = File(files, "${preferences.getLong(AppPreferences.USERID)}.json")
            file.setWritable(true)
            try {
                FileOutputStream(file).use { fileOutputStream -> fileOutputStream.write(json.toByteArray()) }
                SyncFiles(context, file).request()
            } catch (e: Exception) {
                e.printStackTrace()
                // Rethrown after printing so the caller still sees a failed write or upload.
                throw e
            }
        }
    }

    fun toDB(file: File) {
        Log.d("TODB", file.length().toString())
    }

    private fun db(): AppDatabase? {
        return (context.applicationContext as MemorandumApplication).appDatabase
    }
}
