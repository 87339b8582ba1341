/*
 * Shows the memorandum types in a draggable list and saves their order when the user leaves.
 * onCreate sets the layout, wires the back button and starts LoadAsyncTask. That task reads the
 * types off the main thread, appends them to datas and only then calls loadAdapter, which builds
 * the adapter over datas and adds drag support. The back button writes each item's position in
 * datas as its sort value before finishing.
 */
package com.velmevio.checkboard.pages

import android.annotation.SuppressLint
import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.velmevio.checkboard.BaseActivity
import com.velmevio.checkboard.R
import com.velmevio.checkboard.adapter.mtm.MemorandumTypeManagemenAdapter
import com.velmevio.checkboard.room.MemorandumTypeTable
import com.velmevio.checkboard.util.memorandum.MemorandumUtil

//备忘录类获取管理页面

@SuppressLint("StaticFieldLeak")
class MemorandumTypeManagementActivity : BaseActivity(), OnItemDragListener {

    /**
     * Created only in loadAdapter, after the database load returns; because it is lateinit,
     * reading it earlier throws.
     */
    private lateinit var memorandumTypeManagementAdapter: MemorandumTypeManagemenAdapter
    /**
     * Shared by the adapter and the back button handler; it stays empty until LoadAsyncTask
     * finishes.
     */
    private val datas = mutableListOf<MemorandumTypeTable>()

    private fun loadAdapter() {
        memorandumTypeManagementAdapter =
            MemorandumTypeManagemenAdapter(datas)
        // The touch helper routes drag gestures through the adapter's callback, so it must be
        // attached to the same RecyclerView that gets the adapter below.
        val callback = ItemDragAndSwipeCallback(memorandumTypeManagementAdapter)
        val touchHelper = ItemTouchHelper(callback)
        touchHelper.attachToRecyclerView(findViewById(R.id.memorandum_type_recycler_view))


        // 开启拖拽
        memorandumTypeManagementAdapter.enableDragItem(touchHelper, R.id.management_bg, true)
        memorandumTypeManagementAdapter.setOnItemDragListener(this)

        findViewById<RecyclerView>(R.id.memorandum_type_recycler_view).layoutManager =
            LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.memorandum_type_recycler_view).adapter =
            memorandumTypeManagementAdapter
    }

    override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, position: Int) {
        // A short haptic cue when a drag begins; move and end events are ignored.
        vibrator.vibrate(30L)
    }

    override fun onItemDragMoving(
        viewHolder: RecyclerView.ViewHolder?,
        from: Int,
        target: RecyclerView.ViewHolder?,
        to: Int
    ) {
    }

    override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
    }

    private inner class LoadAsyncTask :
        AsyncTask<String?, Void?, List<MemorandumTypeTable>>() {
        override fun doInBackground(vararg params: String?): List<MemorandumTypeTable> {
            return db().memorandumTypeDao().getAll1()
        }

        override fun onPostExecute(result: List<MemorandumTypeTable>) {
            // Runs on the main thread. Appending first and then calling loadAdapter means the
            // adapter is built once, already holding every loaded type.
            datas.addAll(result)
            loadAdapter()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_memorandum_type_management)

        //点击事件
        findViewById<ImageButton>(R.id.back_button).setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View?) {
                //更新排序
                datas.forEachIndexed { index, item ->
                    MemorandumUtil.updateMemorandumTypeSort(index, item, db())
                }

                finish()
            }
        })

        LoadAsyncTask().execute()
    }
}
