/*
 * Lets the user reorder a memorandum's child entries by dragging and returns the new order to the
 * caller. onCreate copies the list from the "list" extra into datas, and loadAdapter binds that
 * same list to a draggable adapter, so drags reorder datas directly. Save returns the order under
 * "pxlist" with RESULT_OK. Back finishes without setting a result.
 */
package com.velmevio.checkboard.pages

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.chad.library.adapter.base.callback.ItemDragAndSwipeCallback
import com.chad.library.adapter.base.listener.OnItemDragListener
import com.velmevio.checkboard.BaseActivity
import com.velmevio.checkboard.R
import com.velmevio.checkboard.adapter.mtm.MemorandumChildSortAdapter
import com.velmevio.checkboard.room.MemorandumChildTable

import java.io.Serializable

class MemorandumChildSortActivity : BaseActivity(), OnItemDragListener {


    private var memorandumChildSortAdapter: MemorandumChildSortAdapter? = null
    private val datas: MutableList<MemorandumChildTable> = ArrayList()
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_memorandum_type_management)
        findViewById<TextView>(R.id.managemrnt_title).text = getString(R.string.sub_item_sort)
        findViewById<ImageButton>(R.id.back_button).setOnClickListener { finish() }
        findViewById<Button>(R.id.save_button).setOnClickListener {
            val intent = Intent()
            val bundle = Bundle()
            // toList() copies the current order so the returned list does not share datas.
            bundle.putSerializable("pxlist", (datas.toList() as Serializable))
            intent.putExtras(bundle)
            setResult(Activity.RESULT_OK, intent)
            finish()
        }
        val serializable = intent.getSerializableExtra("list")

        // The caller must pass a "list" extra holding MemorandumChildTable items, because a
        // missing extra fails this non-null cast.
        datas.addAll(serializable as List<MemorandumChildTable>)

        loadAdapter()
    }

    private fun loadAdapter() {
        memorandumChildSortAdapter = MemorandumChildSortAdapter(datas)
        val callback = ItemDragAndSwipeCallback(memorandumChildSortAdapter)
        // The helper is attached to the RecyclerView and then handed to the adapter. The true
        // argument makes dragging start on a long press of the management_bg view.
        val helper = ItemTouchHelper(callback)
        helper.attachToRecyclerView(findViewById<RecyclerView>(R.id.memorandum_type_recycler_view))
        memorandumChildSortAdapter!!.enableDragItem(helper, R.id.management_bg, true)
        memorandumChildSortAdapter!!.setOnItemDragListener(this)
        findViewById<RecyclerView>(R.id.memorandum_type_recycler_view).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.memorandum_type_recycler_view).adapter = memorandumChildSortAdapter

    }

    override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder?, pos: Int) {
        // Vibrates for 30 ms when a drag begins.
        this.vibrator.vibrate(30)
    }

    /**
     * The moving and end callbacks need no action because the adapter itself reorders datas.
     */
    override fun onItemDragMoving(source: RecyclerView.ViewHolder?, from: Int, target: RecyclerView.ViewHolder?, to: Int) {
    }

    override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder?, pos: Int) {

    }


}
