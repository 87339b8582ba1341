/*
 * Row that slides sideways to reveal buttons. The first child is measured to the row's full width,
 * and later children sit after it, off the right edge. A gesture judged horizontal is intercepted,
 * scrolls the content between 0 and the buttons' total width, and on release snaps fully open or
 * shut. The listener hears each gesture's judged direction.
 */
package com.velmevio.checkboard.util.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.LinearLayout
import kotlin.math.abs

/**
 * 清单行：第一个子 View 占满宽度，向左滑动露出其后的按钮
 */
class SwipeLinearLayout(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private var listener: OnSwipeListener? = null
    private var downX = 0f
    private var downY = 0f
    private var lastX = 0f
    private var judged = false
    private var horizontal = false

    fun setOnSwipeListener(listener: OnSwipeListener) {
        this.listener = listener
    }

    /**
     * Largest scrollX: two 200-pixel buttons give 400.
     */
    private fun buttonsWidth(): Int = (1 until childCount).sumOf { getChildAt(it).measuredWidth }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Every child gets the first child's height from LinearLayout's own pass.
        val height = MeasureSpec.makeMeasureSpec(getChildAt(0).measuredHeight, MeasureSpec.EXACTLY)
        getChildAt(0).measure(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY), height)
        for (i in 1 until childCount) {
            // layoutParams.width is used as an exact size, so buttons need a fixed pixel width.
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(getChildAt(i).layoutParams.width, MeasureSpec.EXACTLY), height)
        }
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var x = 0
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            child.layout(x, 0, x + child.measuredWidth, child.measuredHeight)
            x += child.measuredWidth
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                lastX = ev.x
                judged = false
                horizontal = false
            }
            // The direction is decided once per gesture, at the first move past the touch slop on
            // either axis; ties count as vertical.
            MotionEvent.ACTION_MOVE -> if (!judged && (abs(ev.x - downX) > touchSlop || abs(ev.y - downY) > touchSlop)) {
                judged = true
                horizontal = abs(ev.x - downX) > abs(ev.y - downY)
                listener?.onDirectionJudged(this, horizontal)
            }
        }
        // False until a horizontal judgement, so taps and vertical drags reach the children; after
        // that the gesture goes to onTouchEvent.
        return horizontal
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_MOVE -> {
                // A leftward move grows scrollX by the same amount: lastX 300 to x 280 adds 20,
                // kept within 0..buttonsWidth.
                scrollTo((scrollX + (lastX - ev.x).toInt()).coerceIn(0, buttonsWidth()), 0)
                lastX = ev.x
            }
            // Past half the buttons' width it snaps open, otherwise shut.
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> scrollAuto(if (scrollX > buttonsWidth() / 2) 0 else 1)
        }
        return true
    }

    /**
     * 0 展开按钮，1 收起
     */
    fun scrollAuto(direction: Int) {
        scrollTo(if (direction == 0) buttonsWidth() else 0, 0)
    }

    interface OnSwipeListener {
        fun onDirectionJudged(thisSll: SwipeLinearLayout, isHorizontal: Boolean)
    }
}
