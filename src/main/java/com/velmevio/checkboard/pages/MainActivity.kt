/*
 * Shows memorandum groups, each a type row with its own list of memorandums, in a grouped grid
 * list, and carries out every action the adapter reports on them: open, link, status change,
 * paste, add, image, move, color, delete, expand and span count. Each emission of the observed
 * type list rebuilds the shared datas list. memorandumTypeChange, set through scrollToPosition
 * before that emission, picks a new adapter or one targeted notify. gPosition and cPosition hold
 * the group and child last acted on, so update(), onActivityResult and the reload switch can find
 * it after another screen returns. The flags isAddp and isItemEdit link addMemorandum or
 * itemClicked to the following update() and onResume.
 */
package com.velmevio.checkboard.pages

import android.Manifest
import android.content.ClipboardManager
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.widget.TextView
import androidx.core.app.ActivityOptionsCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import com.donkingliang.groupedadapter.holder.BaseViewHolder
import com.donkingliang.groupedadapter.layoutmanger.GroupedGridLayoutManager
import com.irozon.sneaker.Sneaker
import com.velmevio.checkboard.AppPreferences
import com.velmevio.checkboard.BaseActivity
import com.velmevio.checkboard.MemorandumApplication
import com.velmevio.checkboard.R
import com.velmevio.checkboard.adapter.main.MemorandumAdapter
import com.velmevio.checkboard.room.MemorandumTable
import com.velmevio.checkboard.room.MemorandumTypeTable
import com.velmevio.checkboard.util.ActivityCallBack
import com.velmevio.checkboard.util.DateUtil
import com.velmevio.checkboard.util.StringUtil
import com.velmevio.checkboard.util.getPhotoFromPhotoAlbum
import com.velmevio.checkboard.util.memorandum.MemorandumUtil
import com.velmevio.checkboard.util.view.dialog.AddImagePopupDialog
import com.velmevio.checkboard.util.view.dialog.CalenderColorDialog
import com.velmevio.checkboard.util.view.dialog.EditMemorandumTitleDialog
import com.velmevio.checkboard.util.view.dialog.MemorandumPopupDialog
import com.velmevio.checkboard.util.view.dialog.MemorandumTypesPopupDialog
import com.yalantis.ucrop.UCrop
import com.yanzhenjie.permission.AndPermission
import com.yanzhenjie.permission.runtime.Permission
import com.zhaoxing.view.sharpview.SharpRelativeLayout
import java.io.File
import jp.wasabeef.recyclerview.animators.LandingAnimator
import jp.wasabeef.recyclerview.animators.SlideInDownAnimator
import jp.wasabeef.recyclerview.animators.SlideInUpAnimator
import kotlinx.android.synthetic.main.activity_main.*
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.select.Elements

/**
 * The adapter reports taps and menu actions through ClickListener. The application's callbackUtil
 * reaches update() through ActivityCallBack, because onCreate stores this activity there.
 */
class MainActivity : BaseActivity(), MemorandumAdapter.ClickListener, ActivityCallBack {

    /**
     * When isAddp is set, the first memorandum of the type at gPosition is put at index 0 and the
     * child, header and footer of that group are notified. Otherwise the child at gPosition and
     * cPosition is read again by its type symbol and symbol and replaced in place. Only the add
     * path leaves isItemEdit true, so only that path makes the next onResume skip its reload.
     */
    override fun update() {
        // With no groups loaded, gPosition indexes nothing, so the call does nothing.
        if (datas.size > 0) {
            if (isAddp) {
                isItemEdit = true
                // The !! throws if the dao returns no memorandum for this type symbol.
                val firstTypeMemorandum = db().memorandumDao().getFirstTypeMemorandum(datas[gPosition].symbol)!!
                datas[gPosition].list.add(0, firstTypeMemorandum)
                memorandumAdapter!!.notifyChildInserted(gPosition, 0)
                memorandumAdapter!!.notifyChildrenChanged(gPosition)
                memorandumAdapter!!.notifyHeaderChanged(gPosition)
                memorandumAdapter!!.notifyFooterChanged(gPosition)
                // Cleared, so the next update() takes the replace path unless addMemorandum sets
                // the flag again.
                isAddp = false
            }else{
                // Left false, so the onResume that follows still reloads all groups.
                isItemEdit = false
                val memorandumTable = datas[gPosition].list[cPosition]
                val memorandum = db().memorandumDao().getMemorandum(memorandumTable.typeSymbol, memorandumTable.symbol)!!
                datas[gPosition].list[cPosition] = memorandum
                memorandumAdapter!!.notifyChildChanged(gPosition, cPosition)
            }

        }
    }

    /**
     * Only setup happens here. Loading starts in onResume, and the first reload builds the adapter
     * with the span count read here.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)

        (applicationContext as MemorandumApplication).callbackUtil!!.callBack = this
        appPreferences = AppPreferences(this)
        // The saved span count defaults to 2. It has to be read before loadAdapter creates the
        // grid manager.
        spanCount = appPreferences.getInt(AppPreferences.SPAN_COUNT, 2)
    }

    private lateinit var appPreferences: AppPreferences
    /**
     * The same list object goes to the adapter constructor. Every group and child position from
     * the adapter indexes into it, so it is changed in place and never replaced.
     */
    val datas: MutableList<MemorandumTypeTable> = mutableListOf()
    /**
     * This stays null until the first reload whose memorandumTypeChange is 0. Every !! use in the
     * other paths depends on that reload having run.
     */
    private var memorandumAdapter: MemorandumAdapter? = null

    override fun onResume() {
        super.onResume()
        // After an edit, update() has already changed the visible lists, so this one reload is
        // skipped.
        if (!isItemEdit) {
            memorandumData()
        } else {
            isItemEdit = false
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Both choices end in onActivityResult. gPosition and mTypeTable must be set first, as
     * itemAddImageClicked does, because the crop result is added to that group.
     */
    private fun showAddImagePopup() {
        val addImagePopup = AddImagePopupDialog(this, windowManager)
        addImagePopup.show()
        addImagePopup.setCallBack(object : AddImagePopupDialog.CallBack {
            override fun camera() {
                getPicFromCamera(this@MainActivity)
            }

            override fun picture() {
                getPicFromAlbum()
            }

        })
    }

    // Which list change the next data reload should animate (set through scrollToPosition)
    private var memorandumTypeChange = 0
    // The type list observed now; each reload stops observing the one before it.
    private var memorandumTypes: LiveData<MutableList<MemorandumTypeTable>>? = null
    /**
     * Each emission rebuilds datas from scratch. Types whose ready1 is not "1" get their list from
     * the dao, and the other types keep the list they arrived with. The mutable set drops
     * duplicate memorandums. typeSet drops duplicate type rows and loses their order, so sortBy on
     * sort restores it.
     */
    private fun memorandumData() {
        memorandumTypes?.removeObservers(this)
        memorandumTypes = db().memorandumTypeDao().getAll()
        memorandumTypes!!.observe(this, object : Observer<List<MemorandumTypeTable>> {
            override fun onChanged(mts: List<MemorandumTypeTable>?) {
                datas.clear()
                val typeSet: HashSet<MemorandumTypeTable> = hashSetOf<MemorandumTypeTable>()
                // The !! throws if the observer is handed a null list.
                for (memorandumTypeTable in mts!!) {
                    if (memorandumTypeTable.ready1 != "1") {
                        memorandumTypeTable.list = db().memorandumDao().getTypeMemorandums(memorandumTypeTable.symbol).toMutableSet().toMutableList()
                    }
                    typeSet.add(memorandumTypeTable)
                }
                datas.addAll(typeSet.toMutableList())
                // Only a list of two or more groups needs sorting.
                if (datas.size > 1) {
                    datas.sortBy { it.sort }
                }

                main_recycler_view.setItemAnimator(LandingAnimator())

                // Case 0 builds a new adapter. Cases 1 to 6 notify the existing adapter: all data,
                // one group, removal of the group at gPosition, a fresh list from the dao, the
                // list cleared, or children inserted. For example, scrollToPosition(3, 5) before
                // an emission clears group 3 and animates its children sliding out.
                when (memorandumTypeChange) {
                    0 -> {
                        loadAdapter()
                    }
                    1 -> {
                        main_recycler_view.setItemAnimator(SlideInUpAnimator())

                        memorandumAdapter!!.notifyDataChanged()
                    }
                    2 -> {
                        main_recycler_view.setItemAnimator(LandingAnimator())

                        memorandumAdapter!!.notifyGroupChanged(gPosition)
                    }
                    3 -> {
                        main_recycler_view.setItemAnimator(SlideInUpAnimator())

                        memorandumAdapter!!.notifyGroupRangeRemoved(gPosition, 1)
                    }
                    4 -> {
                        val memorandumTables = db().memorandumDao().getTypeMemorandums(datas[gPosition].symbol)
                        datas[gPosition].list = memorandumTables.toMutableList()
                        memorandumAdapter!!.notifyGroupChanged(gPosition)
                    }
                    5 -> {
                        main_recycler_view.setItemAnimator(SlideInDownAnimator())
                        datas[gPosition].list.clear()
                        memorandumAdapter!!.notifyGroupChanged(gPosition)
                        // The next header is refreshed only while gPosition < datas.size - 2. With
                        // 5 groups this means gPosition 0, 1 or 2.
                        if (gPosition<datas.size-2){
                            memorandumAdapter!!.notifyHeaderChanged(gPosition + 1)
                        }
                        memorandumAdapter!!.notifyChildrenRemoved(gPosition)
                    }
                    6 -> {
                        memorandumAdapter!!.notifyGroupChanged(gPosition)
                        if (gPosition<datas.size-2){
                            memorandumAdapter!!.notifyHeaderChanged(gPosition + 1)
                        }
                        memorandumAdapter!!.notifyChildrenInserted(gPosition)
                    }
                }
                // Reset, so the next emission builds a new adapter unless scrollToPosition sets
                // another case before it.
                memorandumTypeChange = 0
                main_recycler_view.setItemAnimator(LandingAnimator())
            }

        })
    }

    private lateinit var gridLayoutManager: GroupedGridLayoutManager
    private var spanCount: Int = 2
    /**
     * Each call builds a new adapter and grid manager over the same datas, using the current
     * spanCount. All four animation durations are 100 ms. The storage permission check runs again
     * on every call, including span changes.
     */
    private fun loadAdapter() {
        memorandumAdapter = MemorandumAdapter(this, datas, main_recycler_view, db(), this, imm(), windowManager, appPreferences)
        gridLayoutManager = GroupedGridLayoutManager(this, spanCount, memorandumAdapter)
        main_recycler_view.layoutManager = gridLayoutManager
        main_recycler_view.itemAnimator = LandingAnimator()
        main_recycler_view.itemAnimator?.apply {
            addDuration = 100L
            removeDuration = 100L
            moveDuration = 100L
            changeDuration = 100L
        }
        main_recycler_view.adapter = memorandumAdapter
        val PERMISSIONS = arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        for (str in PERMISSIONS) {
            // The first permission that is missing requests the whole array under code 101 and
            // ends the loop.
            if (checkSelfPermission(str) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(PERMISSIONS, 101)
                return
            }
        }
    }

    /**
     * The group and child last acted on. They are written by clicks, addMemorandum,
     * itemAddImageClicked and scrollToPosition. update(), onActivityResult and the reload switch
     * read them later.
     */
    private var gPosition = 0
    private var cPosition = 0

    override fun itemLongClicked(holder: BaseViewHolder, groupPosition: Int, childPosition: Int): Unit {
        vibrator.vibrate(100)
        // Both positions come from the adapter and must index datas as it is now.
        val memorandumTable = datas[groupPosition].list[childPosition]
        showMemorandumPopup(groupPosition, childPosition, datas[groupPosition], memorandumTable)
    }

    override fun itemEnded(holder: BaseViewHolder, groupPosition: Int, childPosition: Int, end: Int) {
        vibrator.vibrate(100)
        val memorandumTable = datas[groupPosition].list[childPosition]
        // The end value from the adapter goes to updateMemorandumStatus, and the row it returns
        // replaces the shown one.
        datas[groupPosition].list[childPosition] = MemorandumUtil.updateMemorandumStatus(end, memorandumTable, db())
        memorandumAdapter!!.notifyChildChanged(groupPosition, childPosition)

    }

    /**
     * isAddp is true from addMemorandum until update() inserts the new row. isItemEdit makes
     * onResume skip one reload.
     */
    private var isAddp: Boolean=false
    private var isItemEdit: Boolean=false

    override fun itemClicked(holder: BaseViewHolder, groupPosition: Int, childPosition: Int) {
        vibrator.vibrate(100)
        val memorandumTable = datas[groupPosition].list[childPosition]

        // Memorandums of type 2 open their link in another app. All other types open the editor
        // with a shared element transition.
        if (memorandumTable.type != 2) {
            // The holder is looked up by the key "group-child", for example "1-3". The !! throws
            // if that holder was never bound.
            val itemHolder = memorandumAdapter!!.viewHolderMap["$groupPosition-$childPosition"]!!
            val titleText = itemHolder.itemView.findViewById<TextView>(R.id.memorandum_title)
            val animateLayout = itemHolder.itemView.findViewById<SharpRelativeLayout>(R.id.memorandum_item_layout3)
            gPosition = groupPosition
            cPosition = childPosition
            // Cleared, so the update() after the edit replaces the row at gPosition and cPosition
            // instead of inserting one.
            isAddp=false
            presentActivity(this, memorandumTable, childPosition, titleText, animateLayout)
        } else {
            // Link memorandums keep the URL on their second line
            val strs=memorandumTable.title.split("\n")
            // The title needs at least two lines. GetUrlTitle builds it as page title, newline,
            // then the pasted text, so strs[1] is the first line of that text.
            val content=strs[1].trim()
            val uri = Uri.parse(content)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(intent)

        }
    }

    private var mTypeTable: MemorandumTypeTable? = null
    /**
     * Both camera and storage permissions are needed. If they are already granted, the popup opens
     * at once. Otherwise it opens on grant, and a denial shows an 800 ms error instead.
     */
    override fun itemAddImageClicked(holder: BaseViewHolder, memorandumTypeTable: MemorandumTypeTable, groupPosition: Int) {
        if (AndPermission.hasPermissions(this, Permission.Group.CAMERA, Permission.Group.STORAGE)) {
            gPosition = groupPosition
            mTypeTable = memorandumTypeTable
            showAddImagePopup()
        } else {
            //申请权限
            AndPermission.with(this)
                    .runtime()
                    .permission(Permission.Group.CAMERA, Permission.Group.STORAGE)
                    .onGranted { permissions ->
                        gPosition = groupPosition
                        mTypeTable = memorandumTypeTable
                        showAddImagePopup()
                    }
                    .onDenied {
                        Sneaker.with(this)
                                .setMessage(getString(R.string.miss_permission))
                                .setDuration(800)
                                .sneakError()
                    }
                    .start()
        }
    }

    /**
     * A symbol saved by cut or copy takes priority over the clipboard. Without one, the clipboard
     * text becomes a link memorandum (fetched in the background), a phone memorandum (type 1) or a
     * plain one (type 0), each added at the top of the group.
     */
    override fun pasteMemorandum(holder: BaseViewHolder, memorandumTypeTable: MemorandumTypeTable, groupPosition: Int) {
        vibrator.vibrate(100)
        // The !! throws if the preference returns null instead of a string.
        val symbol = appPreferences.getString(AppPreferences.PASTE_ID)!!
        if (symbol.isNotEmpty()) {
            val memorandumTable = db().memorandumDao().getMemorandum(symbol)!!
            // A row with an empty typeSymbol is given this group's symbol. A row that still has a
            // type is copied under a new symbol from getMemorandumSymbol, so the original stays
            // where it was.
            val memorandum: MemorandumTable = if (memorandumTable.typeSymbol.isEmpty()) {
                MemorandumUtil.updateMemorandumTableTypeSymbol(memorandumTypeTable.symbol, memorandumTable, db())
            } else {
                MemorandumUtil.insertMemorandum(memorandumTypeTable.symbol, memorandumTable.copy(symbol = getMemorandumSymbol()), db())
            }
            datas[groupPosition].list.add(0, memorandum)
            memorandumAdapter!!.notifyChildInserted(groupPosition, 0)
            memorandumAdapter!!.notifyChildrenChanged(groupPosition)
            memorandumAdapter!!.notifyHeaderChanged(groupPosition)
            memorandumAdapter!!.notifyFooterChanged(groupPosition)
        } else {
            val clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
            if (clipboardManager.text != null && clipboardManager.text.toString().isNotEmpty()) {
                val content = clipboardManager.text.toString()
                // Text of one character gets the same empty-content warning as no text.
                if (content.length > 1) {
                    if (StringUtil.getCompleteUrl(content.trim()).matches) {
                        val url = StringUtil.getCompleteUrl(content.trim()).urls
                        // The completed url is fetched, while the trimmed clipboard text is kept
                        // as the stored content.
                        GetUrlTitle(content, groupPosition, url).execute()
                    } else if (StringUtil.isPhoneLegal(content.trim())) {
                            val memorandumTable = MemorandumUtil.createPasteMemorandum(datas[groupPosition].symbol, content, type = 1, appDatabase = db())
                        datas[groupPosition].list.add(0, memorandumTable)
                        memorandumAdapter!!.notifyChildInserted(groupPosition, 0)
                        memorandumAdapter!!.notifyChildrenChanged(groupPosition)
                        memorandumAdapter!!.notifyHeaderChanged(groupPosition)
                        memorandumAdapter!!.notifyFooterChanged(groupPosition)
                    } else {
                            val memorandumTable = MemorandumUtil.createPasteMemorandum(datas[groupPosition].symbol, content, type = 0, appDatabase = db())

                        datas[groupPosition].list.add(0, memorandumTable)
                        memorandumAdapter!!.notifyChildInserted(groupPosition, 0)
                        memorandumAdapter!!.notifyChildrenChanged(groupPosition)
                        memorandumAdapter!!.notifyHeaderChanged(groupPosition)
                        memorandumAdapter!!.notifyFooterChanged(groupPosition)
                    }
                } else {
                    Sneaker.with(this)
                            .setMessage(getString(R.string.paste_content_is_null))
                            .setDuration(800)
                            .sneakWarning()
                }
            } else {
                Sneaker.with(this)
                        .setMessage(getString(R.string.paste_content_is_null))
                        .setDuration(800)
                        .sneakWarning()
            }

        }
        // Runs on every path, warnings included. A cut or copy therefore pastes only once, and
        // later pastes read the clipboard.
        appPreferences.put(AppPreferences.PASTE_ID, "")
    }

    // Loads a pasted link, takes its page title and stores both as a link memorandum
    inner class GetUrlTitle(var content: String, private var groupPosition: Int,var url:String) : AsyncTask<String, String, Document>() {
        /**
         * Runs off the main thread, and only the fetch happens here.
         */
        override fun doInBackground(vararg params: String?): Document? {
            // The fetch uses the completed url. A failed fetch (no scheme, no network) gives null,
            // and the link is stored with an empty page title.
            val doc: Document? = try { Jsoup.connect(url).get() } catch (e: Exception) { null }
            return doc
        }

        /**
         * Runs on the main thread. A null document becomes an empty Elements, so the title is
         * empty and the stored content starts with a newline. For example, a page titled Docs
         * gives "Docs" + newline + pasted text, stored as type 2 with the url.
         */
        override fun onPostExecute(result: Document?) {
            super.onPostExecute(result)

            val head = result?.select("head") ?: Elements()
                // The head's <title> text is used first. If it is empty or missing, the content of
                // any meta tag whose property contains "title" is used, and the last such tag wins.
                var title = head.select("title").text()
                if (title.isEmpty()) {
                    val metas = head.select("meta")
                    metas.forEach {
                        if (it.attr("property").contains("title")) {
                            title = it.attr("content")
                        }
                    }

                }
                    content = title + "\n" + content
                // groupPosition was captured when the task was created and is used unchanged when
                // the fetch ends.
                val memorandumTable = MemorandumUtil.createPasteMemorandum(datas[groupPosition].symbol, content, type = 2, appDatabase = db(), url = url)
                datas[groupPosition].list.add(0, memorandumTable)
                memorandumAdapter!!.notifyChildInserted(groupPosition, 0)
                memorandumAdapter!!.notifyChildrenChanged(groupPosition)
                memorandumAdapter!!.notifyHeaderChanged(groupPosition)
                memorandumAdapter!!.notifyFooterChanged(groupPosition)

        }

    }

    /**
     * The header holder is found under "Header" plus the group index and lends its add text for
     * the transition. Request code 100 sends the extras new=true and the type symbol. On return,
     * onActivityResult for code 100 and update() with isAddp both refresh gPosition.
     */
    override fun addMemorandum(holder: BaseViewHolder, memorandumTypeTable: MemorandumTypeTable, groupPosition: Int) {
        vibrator.vibrate(100)
        gPosition = groupPosition
        isAddp=true
        val headerViewHolder = memorandumAdapter!!.viewHolderMap["Header" + groupPosition.toString()]!!
        val inviteText = headerViewHolder.itemView.findViewById<TextView>(R.id.memorandum_type_add1)

        val activityOptions = ActivityOptionsCompat.makeSceneTransitionAnimation(this, inviteText, "memorandum_title")
        val intent = Intent(this, CheckBoardEditActivity::class.java)
        intent.putExtra("new", true)
        intent.putExtra("typeSymbol", memorandumTypeTable.symbol)
        startActivityForResult(intent, 100, activityOptions.toBundle())

    }


    /**
     * Expanding appends getTypeAllMemorandums to the list already shown. Collapsing clears the
     * list, notifying the removal of its old size, then adds getTypeMemorandums and notifies their
     * insertion. For example, 5 shown and 3 returned removes range 0..5 and inserts 3. The footer
     * is refreshed in both cases.
     */
    override fun expandMemorandumType(holder: BaseViewHolder, memorandumTypeTable: MemorandumTypeTable, groupPosition: Int, expand: Boolean) {
        vibrator.vibrate(100)
        if (expand) {
            val memorandumTables = db().memorandumDao().getTypeAllMemorandums(memorandumTypeTable.symbol)
            datas[groupPosition].list.addAll(memorandumTables)
            memorandumAdapter!!.notifyChildrenChanged(groupPosition)
        } else {
            val memorandumTables = db().memorandumDao().getTypeMemorandums(memorandumTypeTable.symbol)
            val size = datas[groupPosition].list.size
            datas[groupPosition].list.clear()
            memorandumAdapter!!.notifyChildRangeRemoved(groupPosition, 0, size)
            datas[groupPosition].list.addAll(memorandumTables)
            memorandumAdapter!!.notifyChildRangeInserted(groupPosition, 0, memorandumTables.size)
        }
        memorandumAdapter!!.notifyFooterChanged(groupPosition)
    }

    /**
     * The span count is saved, then loadAdapter builds a new adapter and grid manager, because the
     * grid manager takes the span count only when it is built.
     */
    override fun changeGroupedGridLayoutManagerSpanCount(spanCount: Int) {
        this.spanCount = spanCount
        appPreferences.put(AppPreferences.SPAN_COUNT, spanCount)
        loadAdapter()
    }

    /**
     * Nothing is scrolled here. The type and group are only recorded for the switch in the next
     * data emission, which resets the type to 0.
     */
    override fun scrollToPosition(groupPosition: Int, type: Int) {
        memorandumTypeChange = type
        gPosition = groupPosition
    }

    /**
     * The positions and rows are captured when the popup opens, and every action uses them even if
     * the list changes while the popup is open.
     */
    private fun showMemorandumPopup(groupPosition: Int, childPosition: Int, memorandumTypeTable: MemorandumTypeTable, memorandumTable: MemorandumTable) {
        val memorandumPopup = MemorandumPopupDialog(this, windowManager, memorandumTypeTable, memorandumTable)
        memorandumPopup.show()
        memorandumPopup.setCallBack(object : MemorandumPopupDialog.CallBack {
            // The row goes to the recycle type with a sort one above the current maximum. It
            // leaves its group and is added at the top of datas[datas.size - 2], so there must be
            // at least two groups.
            override fun memorandum_recycle() {
                val memorandumTypeTable1 = db().memorandumTypeDao().getRecycle()
                memorandumTable.sort = db().memorandumDao().getMemorandumMaxSort() + 1
                MemorandumUtil.updateMemorandumTableTypeSymbol(memorandumTypeTable1.symbol,
                        memorandumTable, db())
                datas[groupPosition].list.removeAt(childPosition)
                memorandumAdapter!!.notifyChildRemoved(groupPosition, childPosition)
                memorandumAdapter!!.notifyChildrenChanged(groupPosition)
                // The recycle group is the second to last one
                datas[datas.size - 2].list.add(0, memorandumTable)
                memorandumAdapter!!.notifyChildInserted(datas.size - 2, 0)
                memorandumAdapter!!.notifyChildrenChanged(datas.size - 2)
            }

            // The clipboard gets the title, or the title, a newline and ready1 when ready1 is not
            // empty. PASTE_ID stores the symbol, so the next paste uses the row and not the
            // clipboard text. The row is removed from the list after cutMemorandumTable has been
            // applied.
            override fun memorandum_cut() {
                val clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                clipboardManager.text = memorandumTable.title
                if (memorandumTable.ready1.length > 0) {
                    clipboardManager.text = memorandumTable.title + "\n" + memorandumTable.ready1
                }
                appPreferences.put(AppPreferences.PASTE_ID, memorandumTable.symbol)
                Sneaker.with(this@MainActivity)
                        .setMessage(getString(R.string.cuted))
                        .setDuration(800)
                        .sneakSuccess()
                MemorandumUtil.cutMemorandumTable(memorandumTable, db())
                datas[groupPosition].list.removeAt(childPosition)
                memorandumAdapter!!.notifyChildRemoved(groupPosition, childPosition)
                memorandumAdapter!!.notifyChildrenChanged(groupPosition)
            }

            override fun memorandum_change_type() {
                showMemorandumTypesPopup(groupPosition, childPosition)
            }

            override fun memorandum_edit_title() {
                addOrEditMemorandumTypePopup(groupPosition, childPosition)
            }

            override fun memorandum_change_color() {
                // The position the dialog reports picks the entry in colorss, and the row is saved
                // and redrawn.
                val calenderColorDialog = CalenderColorDialog(this@MainActivity, 0, windowManager, "", 0)
                calenderColorDialog.show()
                calenderColorDialog.setCallBack(object : CalenderColorDialog.CallBack {
                    override fun colorSelected(value: String, position: Int) {
                        // The position picked in the dialog indexes into colorss.
                        datas[groupPosition].list.get(childPosition).backgroundColor = colorss[position]
                        MemorandumUtil.updateMemorandumTable(datas[groupPosition].list.get(childPosition), db())
                        memorandumAdapter!!.notifyChildChanged(groupPosition, childPosition)

                    }
                })
            }

            // After the row is deleted and removed from the list, the group's list is replaced by
            // a new dao query, so it matches the stored rows.
            override fun memorandum_delete() {
                db().memorandumDao().delete(datas[groupPosition].list.get(childPosition))
                datas[groupPosition].list.removeAt(childPosition)
                memorandumAdapter!!.notifyChildRemoved(groupPosition, childPosition)
                memorandumAdapter!!.notifyChildrenChanged(groupPosition)
                val memorandumTables = db().memorandumDao().getTypeMemorandums(datas[groupPosition].symbol)
                datas[groupPosition].list = memorandumTables.toMutableList()
                memorandumAdapter!!.notifyChildrenChanged(groupPosition)
            }

            // Same clipboard and PASTE_ID steps as cut, but the row stays in its group.
            override fun memorandum_copy() {
                val clipboardManager = getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
                clipboardManager.text = memorandumTable.title
                if (memorandumTable.ready1.length > 0) {
                    clipboardManager.text = memorandumTable.title + "\n" + memorandumTable.ready1
                }
                appPreferences.put(AppPreferences.PASTE_ID, memorandumTable.symbol)
                Sneaker.with(this@MainActivity)
                        .setMessage(getString(R.string.copyed))
                        .setDuration(800)
                        .sneakSuccess()
            }

        })
    }

    /**
     * The target type symbol comes from arr[position]["symbol"], and getValue throws if that key
     * is missing. The row gets the new symbol, the current time and a sort one above the maximum,
     * and is inserted. Then the source group and every group with the target symbol are read again
     * from the dao.
     */
    private fun showMemorandumTypesPopup(groupPosition: Int, childPosition: Int) {
        val memorandumTypesPopup = MemorandumTypesPopupDialog(this, windowManager, datas.toList(), groupPosition)
        memorandumTypesPopup.show()
        memorandumTypesPopup.setCallBack(object : MemorandumTypesPopupDialog.CallBack {
            override fun item(position: Int, arr: List<Map<String, String>>) {
                val symbol = arr[position].getValue("symbol")
                val memorandumTable = datas[groupPosition].list[childPosition]
                memorandumTable.typeSymbol = symbol
                memorandumTable.updateTime = DateUtil.getNowDateTimeString()
                memorandumTable.sort = db().memorandumDao().getMemorandumMaxSort() + 1
                db().memorandumDao().insert(memorandumTable)
                val memorandumTables = db().memorandumDao().getTypeMemorandums(datas[groupPosition].symbol)
                datas[groupPosition].list = memorandumTables.toMutableList()
                memorandumAdapter!!.notifyChildrenChanged(groupPosition)

                datas.forEachIndexed { index, s ->
                    if (s.symbol == symbol) {
                        val memorandumTables = db().memorandumDao().getTypeMemorandums(datas[index].symbol)
                        datas[index].list = memorandumTables.toMutableList()
                        memorandumAdapter!!.notifyChildrenChanged(index)
                    }
                }

                memorandumTypesPopup.dismiss()
            }


        })
    }

    private fun addOrEditMemorandumTypePopup(groupPosition: Int, childPosition: Int) {
        val memorandumTable = datas[groupPosition].list[childPosition]
        // The row captured here is passed to updateMemorandum with the new title, and the result
        // replaces the row at the same position.
        val popup = EditMemorandumTitleDialog(this, windowManager, memorandumTable, imm())
        popup.show()
        popup.setCallBack(object : EditMemorandumTitleDialog.CallBack {
            override fun save(title: String) {
                datas[groupPosition].list[childPosition] = MemorandumUtil.updateMemorandum(title, memorandumTable, db())
                memorandumAdapter!!.notifyChildChanged(groupPosition, childPosition)
            }

        })
    }

    /*
     *
     *        获取返回的图片路径
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Album and camera results both go to UCrop, with file() as the output. The album gives a
        // content uri that is turned into a path, while the camera gives tempFile from API 24 up
        // and imageUri's encoded path below. The crop result becomes an image memorandum in
        // mTypeTable, added at the top of gPosition.
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            // The request codes are the ordinals of ImageTypeResultCode, so their order must not
            // clash with 100 or the UCrop code.
            if (requestCode == ImageTypeResultCode.PicCode.ordinal) {
                var uri = data!!.data!!
                val path = getPhotoFromPhotoAlbum.getRealPathFromUri(this, uri)
                UCrop.of(Uri.fromFile(File(path)), Uri.fromFile(file()))
                        .start(this)
            } else if (requestCode == ImageTypeResultCode.CameraCode.ordinal) {
                var path = if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    tempFile!!.toString()
                } else {
                    imageUri!!.getEncodedPath()!!
                }
                UCrop.of(Uri.fromFile(File(path)), Uri.fromFile(file()))
                        .start(this)

            } else if (requestCode == UCrop.REQUEST_CROP) {
                // 输出剪切后的图片
                val uri: Uri? = UCrop.getOutput(data!!)
                val path = getPhotoFromPhotoAlbum.getRealPathFromUri(this, uri!!)
                val memorandumTable = MemorandumUtil.createImageMemorandum(mTypeTable!!, path, db())
                datas[gPosition].list.add(0, memorandumTable)
                memorandumAdapter!!.notifyChildInserted(gPosition, 0)
                memorandumAdapter!!.notifyHeaderChanged(gPosition)
                memorandumAdapter!!.notifyFooterChanged(gPosition)
            }
        }
        // Runs for any result code, cancel included, as long as groups are loaded. The list of
        // gPosition is replaced only when that type's ready1 is "0".
        if (requestCode == 100&&datas.size>0) {

            val memorandumTables = db().memorandumDao().getTypeMemorandums(datas[gPosition].symbol)
            if (datas[gPosition].ready1 == "0") {
                datas[gPosition].list = memorandumTables.toMutableList()
                memorandumAdapter!!.notifyChildrenChanged(gPosition)
            }
        }
    }
}
