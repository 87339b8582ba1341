/*
 * Downloads the current user's data from the configured sync server with OkHttp and saves it to
 * the same per-user JSON path that DbToJsonFile writes. It then hands the saved file to
 * DbToJsonFile.toDB. request() only queues the call and returns at once, and the callback runs
 * later on an OkHttp worker thread. Network failures are only logged, and a response with any code
 * other than 200 is closed without being saved.
 */
package com.velmevio.checkboard.sync

import android.content.Context
import android.content.ContextWrapper
import android.os.Environment
import android.util.Log
import com.velmevio.checkboard.AppPreferences
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import net.grandcentrix.tray.core.ItemNotFoundException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

class DownFiles(context: Context): HttpUtil {
    var context = context
    val appPreferences = AppPreferences(this.context)

    /**
     * Declares ItemNotFoundException to match the HttpUtil contract.
     */
    @Throws(ItemNotFoundException::class)
    override fun request() {
        val client = OkHttpClient()
        Log.e("Down", "${appPreferences.syncServer()}/timetable/file/downloadData/${appPreferences.getLong(AppPreferences.USERID)}")
        val request: Request = Request.Builder()
            .url("${appPreferences.syncServer()}/timetable/file/downloadData/${appPreferences.getLong(
                AppPreferences.USERID)}")
            .build()
        // Runs asynchronously, so nothing after this line waits for the download.
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                val msg = e.message
                Log.e("Down File Error", msg ?: "")
                e.printStackTrace()
            }

            override fun onResponse(call: Call, response: Response) {
                // Only exactly 200 is handled; other success codes are not saved.
                if (response.code() == 200) {
                        val contextWrapper = ContextWrapper(context.applicationContext)
                        val files = contextWrapper.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
                        val file = File(files, "${appPreferences.getLong(AppPreferences.USERID)}.json")
                        file.setWritable(true)
                        try {
                            // The body is read fully into memory before writing, and the !! throws
                            // if it is null, which the catch below reports.
                            val fileInputStream = response.body()!!.byteStream()
                            FileOutputStream(file).use { fileOutputPutStream: FileOutputStream ->
                                fileOutputPutStream.write(fileInputStream.readBytes())
                            }
                            // Reached only after the write succeeded, because a failed write jumps
                            // to the catch.
                            DbToJsonFile(context = context).toDB(file)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                }
                // Closes the response after the 200 branch has run or been skipped.
                response.close()
            }

        })
    }
}
