/*
 * Permission rationale that shows nothing: it ignores the context and the denied permissions and
 * lets the request go on at once.
 */
package com.velmevio.checkboard.pages

import android.content.Context
import com.yanzhenjie.permission.Rationale
import com.yanzhenjie.permission.RequestExecutor

internal object ImageRationale : Rationale<List<String>> {
    override fun showRationale(
        context: Context?,
        data: List<String>?,
        executor: RequestExecutor
    ) {
        executor.execute()
    }

}
