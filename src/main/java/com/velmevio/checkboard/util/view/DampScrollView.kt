package com.velmevio.checkboard.util.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/**
 * 便签编辑页的滚动容器
 */
class DampScrollView(context: Context, attrs: AttributeSet?) : ScrollView(context, attrs)
