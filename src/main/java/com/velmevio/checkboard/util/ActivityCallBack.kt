/*
 * Callback contract with a single update() method for an implementer to run when it is called.
 */
package com.velmevio.checkboard.util

interface ActivityCallBack {
    fun update()
}
