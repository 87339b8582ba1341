/*
 * Contract for a sync action that starts with one request() call, which may throw
 * ItemNotFoundException.
 */
package com.velmevio.checkboard.sync

import net.grandcentrix.tray.core.ItemNotFoundException

interface HttpUtil {
    @Throws(ItemNotFoundException::class)
    fun request()
}
