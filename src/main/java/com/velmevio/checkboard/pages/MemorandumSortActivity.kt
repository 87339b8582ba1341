/*
 * Lets the user reorder the memos that share the "symbol" intent extra by dragging them in a
 * two-column grid, and saves the new order when the back button is tapped. LoadAsyncTask queries
 * the memos off the main thread. Then, on the main thread, it appends them to datas and only after
 * that builds the drag-enabled adapter over datas. The back handler reverses datas and writes each
 * item's position as its sort value before finishing.
 */
package com.velmevio.checkboard.pages

import android.annotation.SuppressLint
import android.os.AsyncTask
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.velmevio.checkboard.BaseActivity
import com.velmevio.checkboard.R
import com.velmevio.checkboard.adapter.mtm.MemorandumSortAdapter
import com.velmevio.checkboard.room.MemorandumTable
import com.velmevio.checkboard.util.memorandum.MemorandumUtil

class MemorandumSortActivity : BaseActivity(), OnItemDragListener {

    private var memorandumSortAdapter: MemorandumSortAdapter? = null
    private val datas: MutableList<MemorandumTable> = ArrayList()

    @SuppressLint("SetTextI18n")
    @Suppress("DEPRECATION")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_memorandum_type_management)

        // A missing "title" extra yields null, which the TextView shows as empty.
        findViewById<TextView>(R.id.managemrnt_title).text = intent.getStringExtra("title")// 标题

        // 返回
        findViewById<ImageButton>(R.id.back_button).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // Reversed so the last item in datas gets sort 0: [A, B, C] becomes [C, B, A] and
                // is saved as C=0, B=1, A=2. If loading has not finished, datas is empty and
                // nothing is written.
                datas.reverse()
                var i = 0
                for (data in datas)
                    // The writes run inside the click, one per item, before finish(). db()
                    // throws if db() returns null.
                    MemorandumUtil.updateMemorandumSort(i++, data, db())
                finish()
            }
        })

        //加载数据和布局
        LoadAsyncTask().execute()

    }

    //加载布局
    private fun loadAdapter() {
        memorandumSortAdapter = MemorandumSortAdapter(datas)
        // The callback routes drag gestures seen by ItemTouchHelper to the adapter's drag
        // handling.
        val itemDragAndSwipeCallback = ItemDragAndSwipeCallback(memorandumSortAdapter!!)
        val itemTouchHelper = ItemTouchHelper(itemDragAndSwipeCallback)
        itemTouchHelper.attachToRecyclerView(findViewById<RecyclerView>(R.id.memorandum_type_recycler_view))

        // 开启拖动
        memorandumSortAdapter!!.enableDragItem(itemTouchHelper, R.id.management_bg, true)
        memorandumSortAdapter!!.setOnItemDragListener(this)

        // 布局
        findViewById<RecyclerView>(R.id.memorandum_type_recycler_view).layoutManager =
            GridLayoutManager(this, 2)
        findViewById<RecyclerView>(R.id.memorandum_type_recycler_view).adapter = memorandumSortAdapter

    }

    // 加载数据
    @SuppressLint("StaticFieldLeak")
    private inner class LoadAsyncTask : AsyncTask<String, Void, List<MemorandumTable>>() {

        override fun doInBackground(vararg string: String): List<MemorandumTable> {
            val dao = db().memorandumDao()
            // The "symbol" extra is required, and the !! throws NullPointerException if it is
            // missing.
            return dao.getAllMemorandums(intent.getStringExtra("symbol")!!)
        }

        override fun onPostExecute(result: List<MemorandumTable>) {
            // Data is appended before loadAdapter so the adapter starts with the full list.
            datas.addAll(result)
            loadAdapter()
        }
    }

    override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
        vibrator.vibrate(30)
    }

    /**
     * Moves and drag ends need nothing here, because the order is read from datas only on back.
     */
    override fun onItemDragMoving(
        source: RecyclerView.ViewHolder?,
        from: Int,
        target: RecyclerView.ViewHolder?,
        to: Int
    ) {
    }

    override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
    }
}
