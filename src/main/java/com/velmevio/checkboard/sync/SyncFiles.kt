/*
 * Posts one file to the sync server with a JSON content type, at an address built from the stored
 * server base and user id. request only enqueues the call on OkHttp's threads and returns at once;
 * the outcome is only logged, as a failure's message or the response code.
 */
package com.velmevio.checkboard.sync

import android.content.Context
import android.util.Log
import com.velmevio.checkboard.AppPreferences
import java.io.File
import java.io.IOException
import net.grandcentrix.tray.core.ItemNotFoundException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

/**
 * 把用户的数据文件上传到同步服务器
 */
class SyncFiles(var context: Context, private val file: File) : HttpUtil {
    val appPreferences = AppPreferences(this.context)

    @Throws(ItemNotFoundException::class)
    override fun request() {
        val request: Request = Request.Builder()
            .url("${appPreferences.syncServer()}/timetable/file/uploadData/${appPreferences.getLong(AppPreferences.USERID)}")
            .post(RequestBody.create(MediaType.parse("application/json"), file))
            .build()
        OkHttpClient().newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                Log.e("Sync File Error", e.message ?: "")
            }

            override fun onResponse(call: Call, response: Response) {
                Log.d("Sync File", response.code().toString())
                // Closed here because the body is never read.
                response.close()
            }
        })
    }
}
