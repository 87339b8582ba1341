/*
 * Edits one memorandum, made of a title field and a vertical list of item rows, and writes it to
 * the database when the user leaves. The activity opens an existing memorandum passed in the
 * intent, or creates a new one, and builds one row view in note_edit_list per entry of lists, so
 * that list position i and child view i always describe the same item. Enter and delete keys reach
 * enter() and delete() through the EdittextCoutomListener callbacks, and typing reaches lists
 * through NewTextWatcher. The flags isEnter, isEd and isChildEdit switch that watcher off while
 * rows are filled from code. The style value picks each row's marker (checkbox, read icon, number,
 * three-state icon or none), and handler rewrites the header title with counts after each change.
 */
package com.velmevio.checkboard.pages

import android.app.Dialog
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.inputmethod.InputMethodManager
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.Observer

import com.bumptech.glide.Glide
import com.velmevio.checkboard.BaseActivity
import com.velmevio.checkboard.R
import com.velmevio.checkboard.room.MemorandumChildTable
import com.velmevio.checkboard.room.MemorandumTable
import com.velmevio.checkboard.util.DateUtil
import com.velmevio.checkboard.util.getPhotoFromPhotoAlbum
import com.velmevio.checkboard.util.memorandum.MemorandumUtil
import com.velmevio.checkboard.util.view.CheckBoxC
import com.velmevio.checkboard.util.view.DampScrollView
import com.velmevio.checkboard.util.view.EditTextC
import com.velmevio.checkboard.util.view.SwipeLinearLayout
import com.velmevio.checkboard.util.view.TextViewC
import com.yalantis.ucrop.UCrop
import com.zyyoona7.popup.EasyPopup

import es.dmoral.toasty.Toasty

import kotlinx.android.synthetic.main.activity_memorandum_edit.*

import java.io.File
import java.io.Serializable
import java.util.ArrayList
import java.util.Objects

/**
 * Registered as the EdittextCoutomListener of the title field and of every row's EditTextC, so it
 * receives their enter, delete and textchange callbacks.
 */
class MemorandumEditActivity : BaseActivity(), EditTextC.EdittextCoutomListener {
    /**
     * True only while pasteItem runs. A row's focus listener then hides the soft keyboard instead
     * of showing it, so pasting many lines does not make the keyboard flicker.
     */
    private var isCopyBottomMenu: Boolean = false
    /**
     * Set once a header image is shown. After that, titleEd keeps image_line hidden.
     */
    var headerImageFlag = false
    /**
     * Set by any change to rows, style, order or image. onBackPressed returns RESULT_OK with the
     * extra "t" only when it is true.
     */
    var isEdit = false
    /**
     * Parent record. It is non-null once onCreate has run, and save() and titleEd() dereference it
     * with !!.
     */
    private var memorandum: MemorandumTable? = null
    /**
     * Key of the parent. New children are created with it, and the child query in onCreate filters
     * by it.
     */
    var symbol = ""
    /**
     * Child entries in screen order. After every insert, delete or rebuild, entry i must match
     * child view i of note_edit_list, because rows find their entry only by the index stored in
     * their views.
     */
    var lists: MutableList<MemorandumChildTable> = ArrayList()
    /**
     * Position of the row that last took or lost focus. NewTextWatcher writes typed text into
     * lists[focusIndex], whichever row fired it.
     */
    var focusIndex = 0
    /**
     * Holds what hit returns for "#" on the row text, taken around each change so onTextChanged
     * can tell whether the count moved.
     */
    var hashCount = 0
    /**
     * True while the title has focus, and also after any title change. enter() then puts the new
     * row at position 0.
     */
    private var isTitleFocused = false
    private var copyi = 0

    /**
     * Required intent extra. The !! throws when it is missing, and a new memorandum is created
     * with it.
     */
    private var typeSymbol: String = ""//顶部全局变量获取传值
    /**
     * One entry per row built by getListItem. It lets a swipe on one row call scrollAuto on the
     * others.
     */
    private var swipeLinearLayouts: MutableList<SwipeLinearLayout> = ArrayList()
    /**
     * While true, NewTextWatcher does not copy text into lists. It is raised around row building,
     * inserting and removing.
     */
    private var isEnter = false
    /**
     * Loaded from memorandum.type when an existing memo opens, and written back to parent.type by
     * save().
     */
    var style = 3//清单软件类型 0:核对 1:已读 2：序号 3：无 4:心愿清单
    var copymessage = ""
    private var isNOTETB = false
    /**
     * True only for a memorandum created in this session. For such a memo, handler shows the plain
     * title without counts.
     */
    private var isNew = false
    /**
     * Lets the child observer fill lists only on its first delivery. Later deliveries are ignored,
     * so rows are not built twice.
     */
    private var oneOpen = true
    /**
     * Current title text. save() falls back to the first row's content when it is empty.
     */
    var titleText = ""
    /**
     * Guard for the recolouring block in NewTextWatcher.onTextChanged. While it is true, that
     * block returns at once.
     */
    var isEd = false
    /**
     * Cleared by px() while rows are rebuilt, so their setText calls do not write into lists.
     */
    var isChildEdit = true
    /**
     * Takes the colour resource at position color_position in colors. A stored index outside that
     * array throws.
     */
    fun setContentColors(et: EditTextC, color_position: Int) {
        et.setTextColor(resources.getColor(colors[color_position], null))
    }

    /**
     * Fills the screen from the intent, then wires the bottom bar. Rows for an existing memo
     * appear only when the child query first delivers.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_memorandum_edit)

        // Without the "new" flag an existing MemorandumTable is read from the "item" extra. If
        // that extra is missing, the cast throws.
        if (!intent.getBooleanExtra("new", false)) {

            memorandum = intent.getSerializableExtra("item") as MemorandumTable
            symbol = memorandum!!.symbol
        }
        typeSymbol = intent.getStringExtra("typeSymbol")!!
        // Null here only when "new" was true.
        if (memorandum == null) {
            isNew = true
            memorandum = MemorandumUtil.createMemorandum(typeSymbol, db())
            symbol = memorandum!!.symbol

            // Shows the empty title and builds one blank row, since add() with an empty lists
            // creates a child at sort 0.
            titleEd()
            add()
        } else {

            this.titleEd()
            // A stored image path means the header image is shown at once and image_line is
            // hidden.
            if (memorandum!!.img.isNotEmpty()) {
                this.photoPath = memorandum!!.img
                header_image.visibility = View.VISIBLE
                Glide.with(this).load(File(memorandum!!.img)).fitCenter().into(header_image)
                headerImageFlag = true
                image_line.visibility = View.GONE
            }
            // Set before the observer delivers, so the rows built later use the stored style.
            style = memorandum!!.type
            db().memorandumChildDao().all(memorandum!!.symbol).observe(this, object : Observer<List<MemorandumChildTable>> {
                override fun onChanged(t: List<MemorandumChildTable>?) {
                    if (oneOpen) {
                        lists.addAll(t!!)
                        // Builds one row per loaded child. With no children, add() creates one
                        // blank row instead.
                        add()
                        oneOpen = false
                    }
                }
            })
        }
        sty.setOnClickListener {

            // Opens the bottom sheet where the list style is picked.
            alterstyleDialog()
        }
        copy.setOnClickListener {
            // Adds the clipboard text as rows.
            pasteItem()
        }

        header_image.setOnClickListener {


            showAddImagePopup()
        }
        back_ll.setOnClickListener {
            onBackPressed()
        }
        menu_button.setOnClickListener(RightMenuClickListener(this))

        // Opens the sort screen with the current rows. The reordered list returns under request
        // code 603.
        px.setOnClickListener {
            // Copies each row's visible text into lists first, so the sort screen gets what is on
            // screen.
            updateList()
            val intent = Intent(this@MemorandumEditActivity, MemorandumChildSortActivity::class.java)
            val bd = Bundle()
            bd.putSerializable("list", lists as Serializable)
            intent.putExtras(bd)

            startActivityForResult(intent, 603)
        }

    }




    /**
     * Saves before the state bundle is written, so edits reach the database even if the activity
     * is later destroyed.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        save()
        super.onSaveInstanceState(outState)

    }

    /**
     * Saves, sets RESULT_OK only when something changed, then closes.
     */
    override fun onBackPressed() {

        save()
        if (isEdit) {
            val intent = Intent()
            intent.putExtra("t", "t")
            setResult(RESULT_OK, intent)
        }
        super.onBackPressed()

        finish()

    }

    /**
     * 保存信息更新
     * 1、得到标题
     * 2、添加时间，内容
     * */
    private fun save() {

        /**父类实体赋值*/
        val parent: MemorandumTable = memorandum!!

        // Title choice. With titleText "Trip" the title is "Trip". With an empty title and a first
        // row "Milk" the title becomes "Milk". If both are empty, the title keeps its old value.
        if (titleText.isNotEmpty()) {
            parent.title = titleText
        } else if (lists.size > 0 && lists.get(0).content.isNotEmpty()) {
            parent.title = lists.get(0).content
        }
        parent.type = style
        // Parent and children are written only when a title exists. A memo with no title and an
        // empty first row is not inserted by this method.
        if (parent.title.isNotEmpty()) {
            parent.img = photoPath
            db().memorandumDao().insert(parent)
            /**子类实体赋值*/
            for (i in lists.indices) {
                val child: MemorandumChildTable = lists[i]
                // Sort equals list position, so the saved order is the order on screen: the third
                // row gets sort 2.
                child.sort = i
                child.content = lists[i].content
                /**更新时间保存*/
                child.updateTime = DateUtil.getNowDateTimeString()
                // Every child is inserted again on each save, and each gets a fresh updateTime,
                // whether or not it changed.
                db().memorandumChildDao().insert(child)
            }
        }

    }


    /**
     * 动态添加列表
     */
    private fun add() {
        // isEnter stays true while rows are filled, so NewTextWatcher does not copy each row's
        // initial text into lists[focusIndex]; isEd keeps it from recolouring row focusIndex with it.
        val edited = isEdit
        isEnter = true
        isEd = true
        // With no entries, one blank child at sort 0 is created, so the editor never shows an
        // empty list.
        if (lists.size == 0) {
            val child = MemorandumUtil.createMemorandumChild(symbol, 0, "")
            lists.add(child)
            note_edit_list.addView(getListItem(0, child))
        } else {
            for (i in lists.indices) {
                val child = lists[i]
                note_edit_list.addView(getListItem(i, child))
            }
            // setstyle also raises isEdit and queues a header refresh. That is why add() puts
            // isEdit back afterwards.
            setstyle()
        }
        isEnter = false
        isEd = false
        // Building the rows and showing their style is not an edit, so isEdit keeps its value.
        isEdit = edited
    }

    /**
     * 给标题赋值
     * */
    private fun titleEd() {
        // Puts the saved title in the title field and sets its look. It also installs the title's
        // watcher and focus listener, so it must run only once per activity.
        val parent: MemorandumTable = memorandum!!
        titleText = parent.title
        note_edit_view.setText(titleText)
        // An empty title shows the hint at 18sp in normal style, and a filled one shows at 20sp in
        // bold. The watcher below switches between the two as the user types.
        if (titleText.isEmpty()) {
            note_edit_view.setTextSize(18f)
            note_edit_view.setTextAppearance(this, R.style.text_style_normal)
            note_edit_view.setHintTextColor(resources.getColor(R.color.gongkai_txt3))

        } else {
            note_edit_view.setText(titleText)
            note_edit_view.setTextSize(20f)
            note_edit_view.setTextAppearance(this, R.style.text_style_bold)
        }
        // Puts the cursor after the last character.
        note_edit_view.setSelection(titleText.length)
        image_line.visibility = View.VISIBLE
        if (headerImageFlag) {
            image_line.visibility = View.GONE
        }
        note_edit_view.visibility = View.VISIBLE
        // The title uses the same listener as the rows, so pressing enter in it calls enter(),
        // which then inserts at position 0.
        note_edit_view.setEdittextCoutomListener(this)
        note_edit_view.isFocusable = true
        note_edit_view.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any title change, even one made from code, marks the title as focused, so the
                // next enter() call inserts at the top.
                isNOTETB = true
                isTitleFocused = true
                titleText = s.toString()
                if (s?.isNotEmpty() == true) {
                    note_edit_view.setTextSize(20f)
                    note_edit_view.setTextAppearance(this@MemorandumEditActivity, R.style.text_style_bold)
                } else {
                    note_edit_view.setTextSize(18f)
                    note_edit_view.setTextAppearance(this@MemorandumEditActivity, R.style.text_style_normal)
                    note_edit_view.setHintTextColor(resources.getColor(R.color.gongkai_txt3))
                }
            }

        })
        // Clears isTitleFocused when focus moves to a row.
        note_edit_view.setOnFocusChangeListener(View.OnFocusChangeListener { v, hasFocus ->
            isTitleFocused = hasFocus
        })


    }

    /**
     * 清单编辑框
     */
    private fun getListItem(index: Int, bean: MemorandumChildTable): View? {
        val im = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        val view: View = LayoutInflater.from(this).inflate(R.layout.note_edit_list_item, null)
        val et = view.findViewById<EditTextC>(R.id.et_edit_text)
        val santai = view.findViewById<TextViewC>(R.id.santai_button)
        val swipeLinearLayout: SwipeLinearLayout = view.findViewById(R.id.swipelayout)
        // Kept so one row's swipe can act on all the others.
        swipeLinearLayouts.add(swipeLinearLayout)
        swipeLinearLayout.setOnSwipeListener(object : SwipeLinearLayout.OnSwipeListener {
            // On a vertical gesture every row gets scrollAuto(1). On a horizontal one, every row
            // except the one being swiped does.
            override fun onDirectionJudged(thisSll: SwipeLinearLayout, isHorizontal: Boolean) {
                if (!isHorizontal) {
                    for (sll in swipeLinearLayouts) {
                        sll.scrollAuto(1)
                    }
                } else {
                    for (sll in swipeLinearLayouts) {
                        if (sll != thisSll) {
                            sll.scrollAuto(1)
                        }
                    }
                }
            }
        })
        // tv_gd is handed to ListItemClickListener with its row, delete view and text field.
        val delete = view.findViewById<TextViewC>(R.id.tv_gd)
        delete.setIndex(index)
        delete.setOnClickListener(ListItemClickListener(this, swipeLinearLayout, delete, et))
        val deletes = view.findViewById<TextViewC>(R.id.tv_delete)
        deletes.setIndex(index)
        // Removes the row at deletes.index from the database, from lists and from note_edit_list,
        // in that order, so list and views stay aligned.
        deletes.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                swipeLinearLayout.scrollAuto(1)
                isEdit = true
                // isEnter blocks NewTextWatcher while views are removed and re-indexed.
                isEnter = true
                val child: MemorandumChildTable = lists[deletes.index]
                MemorandumUtil.deletedMemorandumChild(child, db())
                lists.removeAt(deletes.index)
                note_edit_list.removeViewAt(deletes.index)
                // Keeps focusIndex on the same row. With focus on 3, deleting row 1 moves it to 2.
                // Deleting row 0 with focus on 0 leaves it at 0.
                if (deletes.index <= focusIndex) focusIndex = maxOf(focusIndex - 1, 0)
                if (note_edit_list.childCount > 0) {
                    if (note_edit_list.childCount > 0) {
                        // Re-indexes the remaining rows. After row 1 of four is removed, the old
                        // rows 2 and 3 become 1 and 2 and get the labels "2. " and "3. ".
                        for (i in 0 until note_edit_list.childCount) {
                            note_edit_list.getChildAt(i).findViewById<EditTextC>(R.id.et_edit_text).setIndex(i)
                            note_edit_list.getChildAt(i).findViewById<TextView>(R.id.xh).text = (i + 1).toString() + ". "
                            note_edit_list.getChildAt(i).findViewById<CheckBoxC>(R.id.ch).setIndex(i)
                            note_edit_list.getChildAt(i).findViewById<TextViewC>(R.id.tv_gd).setIndex(i)
                            note_edit_list.getChildAt(i).findViewById<TextViewC>(R.id.tv_delete).setIndex(i)
                            note_edit_list.getChildAt(i).findViewById<TextViewC>(R.id.santai_button).setIndex(i)
                        }
                    }
                } else {
                    // Once the last row is gone, add() creates a fresh blank row.
                    add()
                }
                isEnter = false
                im.hideSoftInputFromWindow(et.windowToken, 0)
            }
        })
        et.setEdittextCoutomListener(this@MemorandumEditActivity)
        val cb = view.findViewById<CheckBoxC>(R.id.ch)
        val xh = view.findViewById<TextView>(R.id.xh)
        val yd = view.findViewById<ImageView>(R.id.yd)
        val layout: RelativeLayout = view.findViewById(R.id.left_rl)
        val em = view.findViewById<View>(R.id.em)
        layout.visibility = View.VISIBLE
        em.visibility = View.GONE
        // Shows the row marker for the current style: 0 a checkbox, 1 the read icon, 2 the number,
        // 4 the three-state icon. Style 3 hides the whole left area and shows the em spacer. Any
        // other value leaves the layout's defaults.
        when (style) {
            0 -> {
                cb!!.visibility = View.VISIBLE
                xh.visibility = View.GONE
                yd.visibility = View.GONE
                santai.visibility = View.GONE
            }
            1 -> {
                cb!!.visibility = View.GONE
                xh.visibility = View.GONE
                yd.visibility = View.VISIBLE
                santai.visibility = View.GONE
            }
            2 -> {
                cb!!.visibility = View.GONE
                xh.visibility = View.VISIBLE
                yd.visibility = View.GONE
                santai.visibility = View.GONE

            }
            3 -> {
                em.visibility = View.VISIBLE
                layout.visibility = View.GONE
            }
            4 -> {
                cb!!.visibility = View.GONE
                xh.visibility = View.GONE
                yd.visibility = View.GONE
                santai.visibility = View.VISIBLE
            }
            else -> {
            }
        }
        // Icon for the three-state marker. Status 0 and status 1 have their own icons, and every
        // other status uses the third icon.
        when (bean.operateStatus) {
            0 -> {
                santai.setBackground(resources.getDrawable(R.drawable.icon_santai1, null))
            }
            1 -> {
                santai.setBackground(resources.getDrawable(R.drawable.icon_santai2, null))
            }
            else -> santai.setBackground(resources.getDrawable(R.drawable.icon_santai3, null))
        }
        santai.setIndex(index)

        // Tapping the marker area while the checkbox is visible passes the checkbox's current
        // state to setTick. Otherwise it reads bean.operateStatus and moves it on: 0 to 1, 1 to 2,
        // anything else to 0, with the icon changed to match.
        layout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (cb.visibility == View.VISIBLE) {
                    if (cb.isChecked) {
                        setTick(cb.index, 1)
                    } else {
                        setTick(cb.index, 0)
                    }
                } else {
                    when (bean.operateStatus) {
                        0 -> {
                            santai.setBackground(resources.getDrawable(R.drawable.icon_santai2, null))
                            setTick(santai.index, 1)
                        }
                        1 -> {
                            santai.setBackground(resources.getDrawable(R.drawable.icon_santai3, null))
                            setTick(santai.index, 2)
                        }
                        else -> {
                            santai.setBackground(resources.getDrawable(R.drawable.icon_santai1, null))
                            setTick(santai.index, 0)
                        }
                    }
                }
            }

        })
        // The checked state is set before the listener is attached, so showing a stored status
        // does not call setTick or mark the memo as edited.
        cb!!.setIndex(index)
        cb.isChecked = bean.operateStatus == 1
        cb.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
            override fun onCheckedChanged(p0: CompoundButton?, isChecked: Boolean) {
                if (isChecked) {
                    setTick(cb.index, 1)
                } else {
                    setTick(cb.index, 0)
                }
            }
        })
        // Index 0 is labelled "1. ".
        xh!!.text = "" + (index + 1) + ". "
        // Each row gets its own watcher, but every watcher writes to lists[focusIndex].
        val newTW = NewTextWatcher()
        et.addTextChangedListener(newTW)
        et.setIndex(index)
        et.onFocusChangeListener = View.OnFocusChangeListener { view, b ->

            if (!isCopyBottomMenu) {
                // Outside a paste, the soft keyboard is shown for the row taking focus.
                im.showSoftInput(et, 0)
            } else {
                im.hideSoftInputFromWindow(et.windowToken, 0)
            }

            // The listener also runs when a row loses focus, so focusIndex and isTitleFocused are
            // set on loss as well as on gain.
            isTitleFocused = false
            // NewTextWatcher writes into lists[focusIndex], so focus must record this row's index
            // before any typing reaches it.
            focusIndex = et.index
        }
        // This setText fires NewTextWatcher. Callers raise isEnter, isEd or lower isChildEdit
        // around getListItem so the text is not written into the focused entry.
        et.setText(bean.content)
        // backgroundColor holds a colour index as text. An empty value means 0, so "2" selects
        // colors[2]. A value that is not a number throws NumberFormatException.
        var b = 0
        if (bean.backgroundColor.isNotEmpty()) {
            b = Integer.valueOf(bean.backgroundColor)
        }
        setContentColors(et, b)

        setcolor(bean.content, et)
        // Cursor goes to the end, and the new row drops focus. enter() asks for focus explicitly
        // afterwards.
        et.setSelection(et.length())
        et.clearFocus()
        et.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // A removed row stops listening to the window's layouts.
                if (!et.isAttachedToWindow) {
                    // Stops listening once this row has been removed from the window.
                    window.decorView.viewTreeObserver.removeOnGlobalLayoutListener(this)
                    return
                }
                // 软键盘弹起时隐藏底部栏，收起时显示
                val r = Rect()
                // r.bottom is the lowest visible pixel of the window.
                window.decorView.getWindowVisibleDisplayFrame(r)
                val rootInvisibleHeight =
                    window.decorView.rootView.height
                // Height hidden below the visible frame. With a root of 2400 and a visible bottom
                // of 1500, diff is 900, which is above 144, so the bottom bar is hidden while the
                // keyboard is up.
                val diff = rootInvisibleHeight - r.bottom
                // The threshold is 168 when the root view is exactly 2880 tall and 144 otherwise.
                val def = if (rootInvisibleHeight == 2880) {
                    168
                } else {
                    144
                }
                if (diff > def) {
                    bottom_ll.visibility = View.GONE
                } else {
                    bottom_ll.visibility = View.VISIBLE
                }
            }
        })

        return view

    }

    /**
     * 回車動圖
     * @param index
     * @param text
     */
    override fun enter(index: Int, text: String?) {
        // Splits off a new row holding text at index, or at the top when the title has focus, then
        // focuses it and renumbers every row.
        isNOTETB = true

        isEnter = true
        // index is the position of the new row, or 0 while the title has focus; into an empty list
        // the row is simply appended.
        val item = MemorandumUtil.createMemorandumChild(symbol, index, text!!)
        // With three rows, index 2 puts the new entry at 2 and moves the old entry 2 to 3. The
        // view insert below uses the same position so list and views stay aligned.
        if (lists.size > 0) {
            lists.add(if (isTitleFocused) 0 else index, item)
        } else {
            lists.add(item)
        }
        var view: View? = null
        // From the title, the new row goes to position 0 and the title flag is cleared.
        if (isTitleFocused) {
            isTitleFocused = false
            view = getListItem(0, item)
            note_edit_list.addView(view, 0)
        } else {
            // Before inserting, setcolor runs on the text of the row just above the new one.
            if (copyi != 1) {
                if (index > 0) {
                    val eds = note_edit_list.getChildAt(
                        index - 1
                    ).findViewById<EditTextC>(R.id.et_edit_text)
                    setcolor(Objects.requireNonNull<Editable>(eds.text).toString() + "", eds)
                }
            }
            view = getListItem(index, item)
            note_edit_list.addView(view, index)
        }
        val edittext = view!!.findViewById<EditTextC>(R.id.et_edit_text)

        // Taking focus runs the row's focus listener, which sets focusIndex to the new row's
        // index.
        edittext.requestFocus()
        edittext.setSelection(text.length)
        // Re-indexes every row and rewrites its number label, because all rows after the insert
        // point have moved down by one.
        for (i in 0 until note_edit_list.childCount) {
            note_edit_list.getChildAt(i).findViewById<EditTextC>(R.id.et_edit_text).setIndex(i)
            note_edit_list.getChildAt(i).findViewById<TextView>(R.id.xh).text = (i + 1).toString() + ". "
            note_edit_list.getChildAt(i).findViewById<CheckBoxC>(R.id.ch).setIndex(i)
            note_edit_list.getChildAt(i).findViewById<TextViewC>(R.id.tv_gd).setIndex(i)
            note_edit_list.getChildAt(i).findViewById<TextViewC>(R.id.tv_delete).setIndex(i)
            note_edit_list.getChildAt(i).findViewById<TextViewC>(R.id.santai_button).setIndex(i)
        }
        copyi = 0
        // Refreshes the header counts for the new row total.
        sendHandler()
        isEnter = false
    }

    /**
     * 删除动图
     * @param index
     * @param text
     */
    override fun delete(index: Int, text: String?) {
        // Merges the row at index into its neighbour. This happens only when a row, not the title,
        // has focus and more than one row exists, so the last row is never removed here.
        isNOTETB = true

        if (!isTitleFocused) {

            if (note_edit_list.childCount > 1) {
                // Deletes the entry from the database, from lists and from the views before
                // re-indexing.
                MemorandumUtil.deletedMemorandumChild(lists[index], db())
                lists.removeAt(index)
                note_edit_list.removeViewAt(index)
                for (i in 0 until note_edit_list.childCount) {
                    note_edit_list.getChildAt(i).findViewById<EditTextC>(R.id.et_edit_text).setIndex(i)
                    note_edit_list.getChildAt(i).findViewById<TextView>(R.id.xh).text = (i + 1).toString() + ". "
                    note_edit_list.getChildAt(i).findViewById<CheckBoxC>(R.id.ch).setIndex(i)
                    note_edit_list.getChildAt(i).findViewById<TextViewC>(R.id.tv_gd).setIndex(i)
                    note_edit_list.getChildAt(i).findViewById<TextViewC>(R.id.tv_delete).setIndex(i)
                    note_edit_list.getChildAt(i).findViewById<TextViewC>(R.id.santai_button).setIndex(i)
                }

                // When the first row goes, its text is put in front of the new first row: with
                // rows "ab" and "cd", removing row 0 with text "x" leaves "xcd".
                if (index == 0) {
                    if (note_edit_list.childCount > 0) {
                        // Set before the text change so NewTextWatcher writes the merged text into
                        // entry 0.
                        focusIndex = 0
                        val edittext =
                            note_edit_list.getChildAt(0).findViewById<EditTextC>(R.id.et_edit_text)
                        edittext.text!!.insert(0, text)
                        edittext.requestFocus()
                        edittext.setSelection(edittext.length())
                    } else {
                        if (symbol != "0") {
                            note_edit_view.requestFocus()
                            note_edit_view.setSelection(note_edit_view.text!!.length)
                        }
                    }
                } else {
                    // Otherwise the text is appended to the row above. With rows "ab", "cd" and
                    // "ef", delete(2, "ef") leaves row 1 as "cdef", with focus and focusIndex on
                    // it.
                    focusIndex = index - 1
                    val edittext =
                        note_edit_list.getChildAt(focusIndex).findViewById<EditTextC>(R.id.et_edit_text)
                    edittext.append(text)
                    edittext.requestFocus()
                    edittext.setSelection(edittext.length())
                }
            }
        }
        sendHandler()
    }

    /**
     * Shows the input hint only when exactly one row exists. With two or more rows every hint is
     * cleared. Both arguments are ignored.
     */
    override fun textchange(index: Int, hastext: Boolean) {

        if (note_edit_list.childCount > 0) {
            for (i in 0 until note_edit_list.childCount) {
                if (note_edit_list.childCount == 1) {
                    note_edit_list.getChildAt(i).findViewById<EditTextC>(R.id.et_edit_text).hint = getString(
                        R.string.please_input_content
                    )
                } else {
                    note_edit_list.getChildAt(i).findViewById<EditTextC>(R.id.et_edit_text).hint = ""
                }
            }
        }
    }

    /**
     * 调整样式: 清单/序号/灵停随笔/心愿
     */
    private fun alterstyleDialog() {
        // Shows the style picker as a full-width bottom sheet that closes on an outside tap.
        val dialog = Dialog(this, R.style.dialog_translucent_adjustPan)
        val window = dialog.window
        val lp = window!!.attributes
        window.setGravity(Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL)
        window.attributes = lp
        val view: View = LayoutInflater.from(this)
            .inflate(R.layout.addqdlist_style_dialog, null)
        dialog.setCanceledOnTouchOutside(true)
        dialog.setContentView(view)
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        // After show, alterstyleDialogOnClick is created for the dialog's view. Its init block
        // wires the entries, and the instance is kept only by the listeners it sets.
        dialog.show()

        //监听
        alterstyleDialogOnClick(dialog, view)
    }

    /**
     * 调整样式监听类: 清单/序号/灵停随笔/心愿
     */
    inner class alterstyleDialogOnClick(
        private val dialog: Dialog,
        /**
         * 视图组件
         */
        private val view: View
    ) : View.OnClickListener {
        /**
         * 组件
         * wu=无选中样式   st=心愿样式   hd=核对样式  xl=序列样式   yd=已读样式
         */
        private var canel_tv: TextView? = null
        /**
         * These views are looked up in initview and stay null until the init block runs.
         */
        private var wu_tv: TextView? = null
        private var st_tv: TextView? = null
        private var hd_tv: TextView? = null
        private var xl_tv: TextView? = null
        private var yd_tv: TextView? = null
        private var wu_l: LinearLayout? = null
        private var st_l: LinearLayout? = null
        private var hd_l: LinearLayout? = null
        private var xl_l: LinearLayout? = null
        private var yd_l: LinearLayout? = null
        /**
         * 初始化
         */
        private fun initview() {
            canel_tv = view.findViewById<TextView>(R.id.canel_tv)
            canel_tv!!.setOnClickListener(this)
            hd_tv = view.findViewById<TextView>(R.id.hd_tv)
            xl_tv = view.findViewById<TextView>(R.id.xl_tv)
            yd_tv = view.findViewById<TextView>(R.id.yd_tv)
            st_tv = view.findViewById<TextView>(R.id.st_tv)
            wu_tv = view.findViewById<TextView>(R.id.wu_tv)
            wu_l = view.findViewById<LinearLayout>(R.id.wu_l)
            st_l = view.findViewById<LinearLayout>(R.id.st_l)
            hd_l = view.findViewById<LinearLayout>(R.id.hd_l)
            xl_l = view.findViewById<LinearLayout>(R.id.xl_l)
            yd_l = view.findViewById<LinearLayout>(R.id.yd_l)
            hd_l!!.setOnClickListener(this)
            xl_l!!.setOnClickListener(this)
            yd_l!!.setOnClickListener(this)
            wu_l!!.setOnClickListener(this)
            st_l!!.setOnClickListener(this)
            // Greys out the entry for the current style. Style 3, and any value without its own
            // case, greys out wu_tv.
            when (style) {
                0 -> hd_tv!!.setTextColor(Color.parseColor("#aaaaaa"))
                1 -> yd_tv!!.setTextColor(Color.parseColor("#aaaaaa"))
                2 -> xl_tv!!.setTextColor(Color.parseColor("#aaaaaa"))
                4 -> st_tv!!.setTextColor(Color.parseColor("#aaaaaa"))
                else -> wu_tv!!.setTextColor(Color.parseColor("#aaaaaa"))
            }
        }

        /**
         * Each entry maps to a style value: hd_l to 0, yd_l to 1, xl_l to 2, wu_l to 3 and st_l
         * to 4, matching the values listed on style.
         */
        override fun onClick(view: View) {
            when (view.id) {
                R.id.canel_tv -> {
                    // Cancel closes the sheet and leaves style unchanged.
                    dialog.dismiss()
                }
                R.id.hd_l -> {
                    // Every entry follows the same order: set style first, then setstyle restyles
                    // the rows and refreshes the header, then the sheet closes.
                    style = 0
                    setstyle()
                    dialog.dismiss()
                }
                R.id.xl_l -> {
                    style = 2
                    setstyle()
                    dialog.dismiss()
                }
                R.id.yd_l -> {
                    style = 1
                    setstyle()
                    dialog.dismiss()
                }
                R.id.wu_l -> {
                    style = 3
                    setstyle()
                    dialog.dismiss()
                }
                R.id.st_l -> {
                    style = 4
                    setstyle()
                    dialog.dismiss()
                }
                else -> {
                }
            }
        }

        /**
         * Declared after the fields, so their null initializers run first and initview then fills
         * them. If it were placed above them, those initializers would run afterwards and reset
         * the fields to null.
         */
        init {
            initview()
        }
    }

    /**
     * Marks the memo as changed, queues a header refresh and updates every row's marker to the
     * current style.
     */
    fun setstyle() {
        isEdit = true
        isNOTETB = true

        sendHandler()
        showStyle()
    }

    /**
     * Posts message 1 to handler, so the header is rewritten on a later pass of the main loop,
     * after the current row changes are done.
     */
    private fun sendHandler() {
        val msg = Message()
        msg.what = 1
        handler.sendMessage(msg)
    }

    /**
     * Handler bound to the main thread's looper. It reacts only to what == 1, and it rewrites
     * managemrnt_title from lists and style.
     */
    var handler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (msg.what == 1) {
                // A memo created in this session always shows the plain R.string.memo title.
                if (!isNew) {
                    when (style) {
                        0 -> {
                            // For style 0 with five entries, two of them at status 1, the title
                            // reads the memo string followed by "(2/5)".
                            var checkedCount = 0
                            for (item in lists) {
                                if (item.operateStatus == 1) {
                                    checkedCount++
                                }
                            }
                            findViewById<TextView>(R.id.managemrnt_title).text = getString(R.string.memo) + "(" + checkedCount + "/" + lists.size + ")"
                        }
                        // Style 4 uses nums(), for example "(2/1/4)".
                        4 -> findViewById<TextView>(R.id.managemrnt_title).text =
                            getString(R.string.memo) + "(" + nums() + ")"
                        // Styles 1 and 2 show only the number of entries.
                        1, 2 -> findViewById<TextView>(R.id.managemrnt_title).text =
                            getString(R.string.memo) + "(" + lists.size + ")"
                        else -> findViewById<TextView>(R.id.managemrnt_title).text = getString(R.string.memo)
                    }
                } else {
                    findViewById<TextView>(R.id.managemrnt_title).text = getString(R.string.memo)
                }
            }
        }
    }

    /**
     * 展示条目样式
     */
    private fun showStyle() {
        // Each row is first reset to a visible marker area and a hidden em spacer, so switching
        // away from style 3 brings the markers back. The when block then picks the one marker to
        // show. Icons and checkbox states are left unchanged.
        if (note_edit_list.childCount > 0) {
            for (i in 0 until note_edit_list.childCount) {
                note_edit_list.getChildAt(i).findViewById<View>(R.id.em).visibility = View.GONE
                note_edit_list.getChildAt(i).findViewById<View>(R.id.left_rl).visibility = View.VISIBLE
                when (style) {
                    3 -> {
                        //无
                        note_edit_list.getChildAt(i).findViewById<View>(R.id.left_rl).visibility = View.GONE
                        note_edit_list.getChildAt(i).findViewById<View>(R.id.em).visibility = View.VISIBLE
                    }
                    0 -> {
                        //清单
                        note_edit_list.getChildAt(i).findViewById<View>(R.id.yd).visibility = View.GONE
                        note_edit_list.getChildAt(i).findViewById<View>(R.id.ch).visibility = View.VISIBLE
                        note_edit_list.getChildAt(i).findViewById<View>(R.id.xh).visibility = View.GONE
                        note_edit_list.getChildAt(i).findViewById<View>(R.id.santai_button).visibility = View.GONE
                    }
                    2 -> {
                        //序号
                        note_edit_list.getChildAt(i).findViewById<View>(R.id.yd).visibility = View.GONE
                        note_edit_list.getChildAt(i).findViewById<View>(R.id.ch).visibility = View.GONE
                        note_edit_list.getChildAt(i).findViewById<View>(R.id.xh).visibility = View.VISIBLE
                        note_edit_list.getChildAt(i).findViewById<View>(R.id.santai_button).visibility = View.GONE
                    }
                    1 -> {
                        //已读
                        note_edit_list.getChildAt(i).findViewById<View>(R.id.yd).visibility = View.VISIBLE
                        note_edit_list.getChildAt(i).findViewById<View>(R.id.ch).visibility = View.GONE
                        note_edit_list.getChildAt(i).findViewById<View>(R.id.xh).visibility = View.GONE
                        note_edit_list.getChildAt(i).findViewById<View>(R.id.santai_button).visibility = View.GONE
                    }
                    4 -> {
                        //心愿
                        note_edit_list.getChildAt(i).findViewById<View>(R.id.yd).visibility = View.GONE
                        note_edit_list.getChildAt(i).findViewById<View>(R.id.ch).visibility = View.GONE
                        note_edit_list.getChildAt(i).findViewById<View>(R.id.xh).visibility = View.GONE
                        note_edit_list.getChildAt(i).findViewById<View>(R.id.santai_button).visibility = View.VISIBLE
                    }
                }
            }
        }
        // Takes focus away from the title, so a following enter() is not treated as coming from
        // it.
        note_edit_view.clearFocus()
    }

    /**
     * 展示序号
     * @return
     */
    fun nums(): String {
        // Builds the count text for the header. In style 4, statuses 1, 2, 0 and 1 give "2/1/4".
        // In style 0 the same list gives "2/4". An empty list gives "0" in styles 0 and 4, and
        // every other style gives the list size.
        var count = "0"
        var statusOneCount = 0
        var statusTwoCount = 0
        var total = 0
        for (item in lists) {
            if (item.operateStatus == 1) {
                statusOneCount++
            }
            if (item.operateStatus == 2) {
                statusTwoCount++
            }
            total++
        }
        if (style == 0) {
            if (lists.size != 0) count = "$statusOneCount/$total"
        } else if (style == 4) {
            if (lists.size != 0) count = "$statusOneCount/$statusTwoCount/$total"
        } else {
            count = "" + lists.size
        }

        return count
    }

    /**
     * 改变状态:(清单)
     */
    private fun setTick(pos: Int, tick: Int) {
        // Stores tick as the status of the entry at pos, where pos is the row index stored in its
        // views. Only styles 0 and 4 show status counts, so only they refresh the header.
        isNOTETB = true

        isEdit = true
        lists[pos].operateStatus = tick
        if (style == 0 || style == 4) sendHandler()
    }

    /**
     * 粘贴
     */
    fun pasteItem() {
        // Adds each non-empty clipboard line as a row, and warns when the clipboard is empty or
        // holds no text.
        val clipboard =
            getSystemService(CLIPBOARD_SERVICE) as ClipboardManager
        if (clipboard.text == null || clipboard.text.toString().isEmpty()) {
            Toasty.warning(this, getString(R.string.paste_content_is_null)).show()
        } else {
            isEdit = true
            isNOTETB = true
            isCopyBottomMenu = true
            isTitleFocused = false

            // The text is split on "\n" and empty lines are skipped. Clipboard "a\n\nb" with a
            // single empty row fills that row with "a" and appends "b" as row 1.
            val lines = clipboard.text.toString().split("\n").toTypedArray()
            for (s in lines) {
                if (s.isNotEmpty()) {
                    if(note_edit_list.childCount==1){
                        val edittext= note_edit_list.getChildAt(0).findViewById<EditTextC>(R.id.et_edit_text);
                        if(Objects.requireNonNull<Editable>(edittext.text).toString().isEmpty()){
                            // A single empty row is filled in place instead of getting a row added
                            // after it. focusIndex is 0 then, so the watcher stores the text in
                            // entry 0.
                            edittext.setText(s)
                            edittext.setSelection(s.length)
                        }else{
                            // enter() at childCount appends the line as the last row.
                            enter(note_edit_list.childCount, s)
                        }
                    }else{
                        enter(note_edit_list.childCount, s)
                    }

                }
            }
        }
        // Reset on both paths, so later focus changes show the keyboard again.
        isCopyBottomMenu = false
    }

    /**
     * 添加图片
     */
    fun showAddImagePopup() {
        // Full-width popup with a dimmed background, anchored to the bottom bar. The camera and
        // album entries close it before starting the capture, and the picture comes back in
        // onActivityResult.
        val add_popup = EasyPopup.create()
            .setContentView(this, R.layout.add_image_menu)
            .setFocusAndOutsideEnable(true)
            .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
            .setBackgroundDimEnable(true)
            .setDimValue(0.4f)
            .apply()
        add_popup.showAtAnchorView(bottom_ll, 4, 0)
        val cancle: View = add_popup.findViewById(R.id.cancle)
        cancle.setOnClickListener(PopupDismissListener(add_popup))
        val camera: View = add_popup.findViewById(R.id.camera)
        camera.setOnClickListener {
            add_popup.dismiss()
            getPicFromCamera(this@MemorandumEditActivity)
        }
        val picture: View = add_popup.findViewById(R.id.prcture)
        picture.setOnClickListener {
            add_popup.dismiss()
            getPicFromAlbum()
        }
    }

    /**
     * Path of the header image. save() copies it into parent.img, so a memo without an image keeps
     * an empty path.
     */
    var photoPath = ""


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only successful results are handled, so a cancelled pick, crop or sort changes nothing.
        if (resultCode == RESULT_OK) {

            when (requestCode) {
                // The album result carries a Uri in data. The camera result carries none, so the path
                // comes from tempFile on API 24 and above, or from imageUri below that. Both results
                // go through UCrop into file().
                ImageTypeResultCode.PicCode.ordinal -> {
                    assert(data != null)
                    val url = data!!.data!!
                    // The picked Uri is turned into a file path. That file is then cropped into
                    // file().
                    photoPath = getPhotoFromPhotoAlbum.getRealPathFromUri(this, url)
                    UCrop.of(
                        Uri.fromFile(File(photoPath)),
                        Uri.fromFile(file())
                    ).start(this)
                }
                ImageTypeResultCode.CameraCode.ordinal -> {
                    photoPath = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        tempFile!!.toString()
                    } else {
                        imageUri!!.encodedPath!!
                    }
                    UCrop.of(Uri.fromFile(File(photoPath)), Uri.fromFile(file())).start(this)
                }
                UCrop.REQUEST_CROP -> {
                    assert(data != null)
                    // The crop result's Uri becomes the new header image, and the memo is marked
                    // changed so back returns RESULT_OK.
                    val resultUri = UCrop.getOutput(data!!)!!
                    photoPath = getPhotoFromPhotoAlbum.getRealPathFromUri(this, resultUri)
                    header_image.visibility = View.VISIBLE
                    Glide.with(this).load(File(photoPath)).fitCenter().into(header_image)
                    headerImageFlag = true
                    image_line.visibility = View.GONE
                    isEdit = true
                }
                // Result of the sort screen opened with request code 603. lists is replaced by the
                // returned "pxlist" in its new order, and every row is rebuilt from it.
                603 -> {
                    assert(data != null)
                    val pxlist = data!!.extras!!.getSerializable("pxlist") as List<MemorandumChildTable>?
                    lists.clear()
                    assert(pxlist != null)
                    lists.addAll(pxlist!!)
                    px()
                    isNOTETB = true
                    isEdit = true

                }
            }
        }
    }

    /**
     * 同步条目顺序
     * */
    private fun updateList() {
        // Copies each row's visible text into its entry and sets sort to j + 1, so row 0 gets sort
        // 1. It runs only when rows and entries match in number, so no entry is paired with the
        // wrong view.
        if (note_edit_list.childCount > 0 && lists.size == note_edit_list.childCount) {
            for (j in 0 until note_edit_list.childCount) {
                val childItem: MemorandumChildTable = lists.get(j)
                val edittext =
                    note_edit_list.getChildAt(j).findViewById<EditTextC>(R.id.et_edit_text)
                // Re-indexes each row's views to its current position.
                note_edit_list.getChildAt(j).findViewById<EditTextC>(R.id.et_edit_text).setIndex(j);
                note_edit_list.getChildAt(j).findViewById<TextView>(R.id.xh).text = (j + 1).toString() + ". "
                note_edit_list.getChildAt(j).findViewById<CheckBoxC>(R.id.ch).setIndex(j)
                note_edit_list.getChildAt(j).findViewById<TextViewC>(R.id.tv_gd).setIndex(j)
                note_edit_list.getChildAt(j).findViewById<TextViewC>(R.id.tv_delete).setIndex(j)
                note_edit_list.getChildAt(j).findViewById<TextViewC>(R.id.santai_button).setIndex(j);
                val text =
                    edittext.text.toString()
                childItem.content = text
                childItem.sort = j + 1
            }
        }
    }

    /**
     * 重新生成list
     * */
    private fun px() {
        // isChildEdit being false keeps the setText in getListItem from writing into
        // lists[focusIndex] while rows are rebuilt.
        isChildEdit = false
        // Old rows are removed and one row per entry is built in list order. An empty list leaves
        // the old views in place.
        if (lists.size > 0) {
            note_edit_list.removeAllViews()
            for (i in lists.indices) {

                // Raised each time round, so the setText in getListItem skips recolouring for
                // every rebuilt row.
                isEd=true
                val item: View = getListItem(i, lists.get(i))!!
                note_edit_list.addView(item, i)

            }
        }
        note_edit_view.clearFocus()
        isChildEdit = true
        isEd = false
        // Scrolls to the top after the rebuilt rows are laid out. Posting it defers the scroll
        // until after that layout.
        Handler().post {
            val sv =
                findViewById<DampScrollView>(R.id.scrollView)
            sv.scrollTo(0, 0)
        }
    }

    /**
     * 设置监听
     * */
    inner class NewTextWatcher : TextWatcher {
        override fun afterTextChanged(s: Editable?) {
            // Recounted after each change. beforeTextChanged sets it again before the next
            // comparison.
            hashCount = hit(s.toString(), "#")
            if (!isEnter&&isChildEdit) {
                isNOTETB = true
            }
        }

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // Runs before onTextChanged, so the comparison there sees the count from before the
            // edit.
            hashCount = hit(s.toString(), "#")

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Any text change marks the memo as changed, including changes made from code. add()
            // restores the earlier value after building its rows.
            isEdit = true

            val thistext = s.toString()
            if (!isEnter&&isChildEdit) {
                isNOTETB = true
                // Edits are written to the row in focusIndex, not to this watcher's own row, so the
                // focus listener must set focusIndex before typing starts. isEnter being true or
                // isChildEdit being false stops the setText calls in add(), enter() and px() from
                // overwriting the focused row's content.
                lists[focusIndex].content = thistext
                lists[focusIndex].updateTime = DateUtil.getNowDateTimeString()
            }
            // Recolouring needs at least one row, because it looks up the view at focusIndex.
            if (note_edit_list.childCount > 0) {
                // isEd makes a nested call return at once, so the recoloring below cannot recurse.
                // add() and px() set it while building rows, so their setText calls skip this block.
                if (isEd) {
                    return
                }
                isEd = true
                // Works on the row at focusIndex, not on the EditText that fired this watcher.
                val et =
                    note_edit_list.getChildAt(focusIndex)
                        .findViewById<EditTextC>(R.id.et_edit_text)

                // Colour index from the entry: an empty backgroundColor means colors[0], and "3"
                // means colors[3].
                setContentColors(
                    et,
                    if (lists[focusIndex].backgroundColor.isEmpty()) 0 else Integer.valueOf(
                        lists[focusIndex].backgroundColor
                    )
                )

                // hashCount holds hit("#") of the text as it was before the edit. Recoloring runs
                // only when that value has changed and the text now ends in '#'.
                if (hit(thistext, "#") != hashCount) {
                    if (thistext.isNotEmpty() && thistext.last().toString() == "#") {
                        // Text that now ends in "#" after the count changed is passed to setcolor,
                        // and the cursor goes back to the end.
                        setcolor(thistext, et)
                        et.setSelection(thistext.length)
                    }
                }
                isEd = false

            }
        }
    }
}
