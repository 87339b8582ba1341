/*
 * Watches each global layout of the root view and treats the window as having a soft keyboard
 * while the part below the visible frame exceeds a quarter of the root height; registered
 * listeners hear each change of state once.
 */
package com.velmevio.checkboard.util

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver

/**
 * 根据根布局可见区域的变化判断软键盘的弹出与收起
 */
class SoftKeyBroadManager(private val rootView: View) : ViewTreeObserver.OnGlobalLayoutListener {
    private val listeners = mutableListOf<SoftKeyboardStateListener>()
    private var isOpened = false

    init {
        rootView.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    fun addSoftKeyboardStateListener(listener: SoftKeyboardStateListener) {
        listeners.add(listener)
    }

    override fun onGlobalLayout() {
        val r = Rect()
        rootView.getWindowVisibleDisplayFrame(r)
        // For example, a 2000-pixel root with a visible bottom of 1200 gives 800, above the 500
        // threshold, so it counts as open.
        val heightDiff = rootView.rootView.height - r.bottom
        if (!isOpened && heightDiff > rootView.rootView.height / 4) {
            isOpened = true
            listeners.forEach { it.onSoftKeyboardOpened(heightDiff) }
        } else if (isOpened && heightDiff < rootView.rootView.height / 4) {
            isOpened = false
            listeners.forEach { it.onSoftKeyboardClosed() }
        }
    }

    interface SoftKeyboardStateListener {
        fun onSoftKeyboardOpened(keyboardHeightInPx: Int)
        fun onSoftKeyboardClosed()
    }
}
