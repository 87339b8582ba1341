/*
 * Turns an image Uri into a file path: a file Uri gives its own path, and any other is queried for
 * the DATA column of its first row.
 */
package com.velmevio.checkboard.util

import android.content.Context
import android.net.Uri
import android.provider.MediaStore

/**
 * 由相册或裁剪返回的 Uri 得到图片文件路径
 */
object getPhotoFromPhotoAlbum {
    fun getRealPathFromUri(context: Context, uri: Uri): String {
        if ("file" == uri.scheme) {
            return uri.path!!
        }
        context.contentResolver.query(uri, arrayOf(MediaStore.Images.Media.DATA), null, null, null)!!.use {
            it.moveToFirst()
            return it.getString(it.getColumnIndexOrThrow(MediaStore.Images.Media.DATA))
        }
    }
}
