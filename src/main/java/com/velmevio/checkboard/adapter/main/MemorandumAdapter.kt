/*
 * Binds memorandum groups into a grouped RecyclerView. Each MemorandumTypeTable in datas is a
 * group: its header holds the title and menu, its children are memorandum cards, and its footer
 * holds an expand link. The last entry works as a trailing group with no header, only a footer
 * holding the add-group, management, about and layout controls. User actions go out through
 * ClickListener, often after a scrollToPosition call with an action code, while group changes are
 * saved through MemorandumUtil or the memorandum DAO. A group's ready1 value ("1" collapsed,
 * otherwise expanded) is read by its own header, its footer and the next group's header.
 */
package com.velmevio.checkboard.adapter.main

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.net.Uri
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.donkingliang.groupedadapter.adapter.GroupedRecyclerViewAdapter
import com.donkingliang.groupedadapter.holder.BaseViewHolder
import com.velmevio.checkboard.AppDatabase
import com.velmevio.checkboard.AppPreferences
import com.velmevio.checkboard.R
import com.velmevio.checkboard.pages.AboutActivity
import com.velmevio.checkboard.pages.MemorandumSortActivity
import com.velmevio.checkboard.pages.MemorandumTypeManagementActivity
import com.velmevio.checkboard.room.MemorandumTypeTable
import com.velmevio.checkboard.util.ScreenUtil
import com.velmevio.checkboard.util.StringUtil
import com.velmevio.checkboard.util.memorandum.MemorandumUtil
import com.velmevio.checkboard.util.view.dialog.EditMemorandumTypeDialog
import com.velmevio.checkboard.util.view.dialog.MemorandumTypeDialog
import com.zhaoxing.view.sharpview.SharpRelativeLayout

/**
 * datas is expected to end with the trailing entry; getGroupCount, hasHeader, hasFooter and both
 * bind methods treat index datas.size - 1 as that special group.
 */
class MemorandumAdapter(
    context: Context,
    var datas: List<MemorandumTypeTable>,
    private val main_recycler_view: RecyclerView,
    val db: AppDatabase,
    var clickListener: ClickListener,
    private val imm: InputMethodManager,
    private val windowManager: WindowManager,
    private val appPreferences: AppPreferences
) : GroupedRecyclerViewAdapter(context) {
    /**
     * Keys are "Header<group>" and "<group>-<child>"; every bind overwrites its key, so each entry
     * holds the holder most recently bound at that position, and this class never removes entries.
     */
    val viewHolderMap = HashMap<String, BaseViewHolder>()
    override fun getGroupCount(): Int {
        return datas.size
    }

    /**
     * Counts the in-memory list, not the database, so clearing that list, as the clear-all action
     * does, drops the count to zero.
     */
    override fun getChildrenCount(groupPosition: Int): Int {
        return datas[groupPosition].list.size
    }

    /**
     * With four entries, groups 0 to 2 get a header and group 3, the trailing one, does not.
     */
    override fun hasHeader(groupPosition: Int): Boolean {
        //添加功能分组时，头部不显示
        return groupPosition < datas.size - 1
    }

    /**
     * The trailing group always has a footer; any other group has one only while the database
     * holds at least one memorandum for its symbol, queried on each call.
     */
    override fun hasFooter(groupPosition: Int): Boolean {
        return groupPosition == datas.size - 1 || db.memorandumDao()
            .getTypeAllMemorandums(datas[groupPosition].symbol).isNotEmpty()
    }

    override fun getHeaderLayout(viewType: Int): Int {
        return R.layout.activity_main_recycler_view_item_header
    }

    override fun getFooterLayout(viewType: Int): Int {
        return R.layout.activity_main_recycler_view_item_footer
    }

    override fun getChildLayout(viewType: Int): Int {
        return R.layout.activity_main_recycler_view_item_item
    }

    /**
     * The holder is stored under "Header<group>" before binding, so viewHolderMap always points at
     * the current header holder for that group.
     */
    override fun onBindHeaderViewHolder(holder: BaseViewHolder, groupPosition: Int) {
        viewHolderMap["Header$groupPosition"] = holder
        val header = holder.get<View>(R.id.header_l)
        val l = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        // Spacing depends on the group above: the first header gets no padding and a 30dp top
        // margin, one after a collapsed group gets 5dp padding and 30dp, and one after an expanded
        // group gets 80dp padding and 60dp.
        if (groupPosition == 0) {
            holder.get<LinearLayout>(R.id.header_l).setPadding(0, 0, 0, 0)
            l.setMargins(0, ScreenUtil.dip2px(mContext, 30F), 0, 0)
        }
        if (groupPosition > 0) {
            if (datas[groupPosition - 1].ready1 == "1") {
                holder.get<LinearLayout>(R.id.header_l).setPadding(0, ScreenUtil.dip2px(mContext, 5F), 0, 0)
                l.setMargins(0, ScreenUtil.dip2px(mContext, 30F), 0, 0)
            } else {
                holder.get<LinearLayout>(R.id.header_l).setPadding(0, ScreenUtil.dip2px(mContext, 80F), 0, 0)
                l.setMargins(0, ScreenUtil.dip2px(mContext, 60F), 0, 0)
            }
        }
        header.layoutParams = l
        val type = datas[groupPosition]
        val memorandum_type_title = holder.get<TextView>(R.id.memorandum_type_title)
        val memorandum_type_image = holder.get<ImageButton>(R.id.memorandum_type_image)
        val memorandum_type_paste = holder.get<RelativeLayout>(R.id.memorandum_type_paste1)
        val memorandum_type_menu = holder.get<RelativeLayout>(R.id.memorandum_type_menu)
        val memorandum_type_add = holder.get<TextView>(R.id.memorandum_type_add1)
        val menu_ll = holder.get<LinearLayout>(R.id.menu_ll)
        val menu_lll = holder.get<LinearLayout>(R.id.menu_lll)
        val gg_desc = holder.get<TextView>(R.id.gg_desc)

        // A collapsed group hides both menu rows and shows its name in brackets with a count hint
        // instead.
        if (type.ready1 == "1") {
            menu_ll.visibility = View.GONE
            menu_lll.visibility = View.GONE

            // Taken from the DAO, not the in-memory list; zero shows the hint with no number.
            val r = db.memorandumDao().getMemorandumCount(type.symbol)

            gg_desc.text = if (r == 0) "点击展开" else "点击展开 $r"
            memorandum_type_title.setTextColor(mContext.getColor(R.color.memorandum_title_color1))

            // The in-memory flag is flipped first, then the listener gets code 6 (expanding), then
            // expandMemorandumType receives the already updated object to save.
            memorandum_type_title.setOnClickListener {
                type.ready1 = "0"
                clickListener.scrollToPosition(groupPosition, 6)
                MemorandumUtil.expandMemorandumType(type, db)
            }

            memorandum_type_title.text = "[ " + type.name + " ]"
        } else {
            menu_ll.visibility = View.VISIBLE
            menu_lll.visibility = View.VISIBLE
            gg_desc.text = "长按出菜单 / 点击收拢"
            memorandum_type_title.setTextColor(mContext.getColor(R.color.back_color))

            // Mirror of the collapsed case: sets ready1 to "1" and reports code 5 (collapsing).
            memorandum_type_title.setOnClickListener {
                type.ready1 = "1"
                clickListener.scrollToPosition(groupPosition, 5)
                MemorandumUtil.expandMemorandumType(type, db)
            }
            memorandum_type_title.text = type.name
        }

        // The menu button and a long press on the title open the same popup for this group.
        memorandum_type_menu.setOnClickListener {
            showMemorandumTypePopup(type, groupPosition)
        }

        memorandum_type_title.setOnLongClickListener {
            //点击菜单
            showMemorandumTypePopup(type, groupPosition)
            return@setOnLongClickListener true
        }

        memorandum_type_image.setOnClickListener {
            //点击添加
            clickListener.itemAddImageClicked(holder, type, groupPosition)
        }
        memorandum_type_paste.setOnClickListener {
            //点击粘贴
            clickListener.pasteMemorandum(holder, type, groupPosition)
        }

        memorandum_type_add.setOnClickListener {
            //点击添加
            clickListener.addMemorandum(holder, type, groupPosition)
        }

        //回收分组隐藏菜单
        if (type.name == mContext.getString(R.string.Recycle)) {
            // Runs after the ready1 branch, so it overrides the VISIBLE set there for the recycle
            // group; menu_lll keeps whatever that branch set.
            menu_ll.visibility = View.GONE
        }
    }

    /**
     * Each menu choice in MemorandumTypeDialog is routed to an edit, delete, clear, sort or expand
     * action for this one group and position.
     */
    private fun showMemorandumTypePopup(memorandumTypeTable: MemorandumTypeTable, groupPosition: Int) {
        val dialog = MemorandumTypeDialog(mContext, windowManager, memorandumTypeTable)
        dialog.show()
        dialog.setCallBack(object : MemorandumTypeDialog.CallBack {
            override fun memorandum_type_edit() {
                addOrEditMemorandumTypePopup(memorandumTypeTable, groupPosition)
            }

            override fun memorandum_type_delete() {
                // Code 3 goes to the listener before the type is deleted; datas itself is not
                // changed here.
                clickListener.scrollToPosition(groupPosition, 3)
                MemorandumUtil.deleteMemorandumType(memorandumTypeTable, db)
            }

            override fun memorandum_type_clear_all() {
                // Cancel dismisses the outer type popup, because that lambda ignores its own
                // dialog argument. In the confirm lambda the dialog parameter shadows the popup
                // and refers to the alert. There, the database rows for the symbol are deleted,
                // the in-memory list is emptied, and only then are the children reported removed.
                AlertDialog.Builder(mContext)
                    .setMessage(
                        mContext.getString(R.string.clear_all)
                    )
                    .setNegativeButton(
                        mContext.getString(R.string.cancle)
                    ) { _, _ -> dialog.dismiss() }
                    .setPositiveButton(
                        mContext.getString(R.string.sure)
                    ) { dialog: DialogInterface, which: Int ->
                        db.memorandumDao()
                            .deleteMemorandum(memorandumTypeTable.symbol)
                        datas[groupPosition].list.clear()

                        notifyChildrenRemoved(groupPosition)
                        dialog.dismiss()
                    }.show()
            }

            override fun memorandum_type_child_sort() {
                // Code 4 is reported, then the sort screen opens with the group's name and symbol
                // as the "title" and "symbol" extras.
                clickListener.scrollToPosition(groupPosition, 4)
                val intent = Intent(mContext, MemorandumSortActivity::class.java)
                intent.putExtra("title", memorandumTypeTable.name)
                intent.putExtra("symbol", memorandumTypeTable.symbol)
                mContext.startActivity(intent)
            }

            override fun memorandum_type_expand() {
                // Toggles ready1 the same way as a tap on the title; the code follows the new
                // state, 5 for collapsed and 6 for expanded.
                memorandumTypeTable.ready1 = if (memorandumTypeTable.ready1 == "1") "0" else "1"
                clickListener.scrollToPosition(groupPosition, if (memorandumTypeTable.ready1 == "1") 5 else 6)
                MemorandumUtil.expandMemorandumType(memorandumTypeTable, db)
            }
        })
    }

    /**
     * A null type opens nothing. On save, the entered string is passed to updateMemorandumType
     * after code 2 is reported.
     */
    fun addOrEditMemorandumTypePopup(memorandumTypeTable: MemorandumTypeTable?, groupPosition: Int) {
        if (memorandumTypeTable != null) {
            val dialog = EditMemorandumTypeDialog(mContext, windowManager, memorandumTypeTable)
            dialog.show()
            dialog.setCallBack(object : EditMemorandumTypeDialog.CallBack {
                override fun save(data: String) {
                    clickListener.scrollToPosition(groupPosition, 2)
                    MemorandumUtil.updateMemorandumType(data, memorandumTypeTable, db)
                }
            })
        }
    }

    /**
     * Every footer binds the trailing controls, but they are shown only on the last group; other
     * footers show just the expand link.
     */
    override fun onBindFooterViewHolder(holder: BaseViewHolder, groupPosition: Int) {
        val type = datas[groupPosition]

        val add_ll = holder.get<LinearLayout>(R.id.main_recycler_view_footer)

        add_ll.visibility = if (groupPosition == datas.size - 1) View.VISIBLE else View.GONE

        holder.get<TextView>(R.id.add_memorandum_type_title).setOnClickListener {
            clickListener.scrollToPosition(groupPosition, 1)
            // With three groups plus the trailing entry, datas.size - 1 is 3, the index the
            // trailing entry holds now.
            MemorandumUtil.createMemorandumType(
                mContext.getString(R.string.new_group),
                datas.size - 1,
                db
            )
        }

        holder.get<TextView>(R.id.memorandum_type_management).setOnClickListener {
            mContext.startActivity(
                Intent(
                    mContext,
                    MemorandumTypeManagementActivity::class.java
                )
            )
        }

        holder.get<TextView>(R.id.memorandum_about).setOnClickListener {
            clickListener.scrollToPosition(groupPosition, -1)
            mContext.startActivity(Intent(mContext, AboutActivity::class.java))
        }

        val memorandum_set = holder.get<TextView>(R.id.memorandum_set)

        //显示布局设置
        if (appPreferences.getInt(AppPreferences.SPAN_COUNT, 2) == 2) {
            memorandum_set.text = mContext.getString(R.string.list)
        } else {
            memorandum_set.text = mContext.getString(R.string.grid)
        }
        memorandum_set.setOnClickListener {
            // The choice follows the current label, not the stored preference. This adapter only
            // reads SPAN_COUNT; the new count, 2 or 1, goes to the listener.
            val newSpan = if (memorandum_set.text == mContext.getString(R.string.grid)) {
                memorandum_set.text = mContext.getString(R.string.list)
                2
            } else {
                memorandum_set.text = mContext.getString(R.string.grid)
                1
            }
            clickListener.changeGroupedGridLayoutManagerSpanCount(newSpan)
        }

        val expand_type = holder.get<TextView>(R.id.memorandum_type_expand)
        // Reset to GONE first because the holder may be reused from another group.
        expand_type.visibility = View.GONE
        // Shown only for a non-trailing, expanded group that has memorandums in the database. It
        // shows check_more, or expand once the in-memory list holds more than 10, e.g. 11 items.
        if (groupPosition < datas.size - 1) {
            if (db.memorandumDao().getTypeAllMemorandums(type.symbol).isNotEmpty()) {
                expand_type.visibility = if (type.ready1 == "1") View.GONE else View.VISIBLE
                expand_type.text = mContext.getText(R.string.check_more)
                if (datas[groupPosition].list.size > 10) {
                    expand_type.text = mContext.getText(R.string.expand)
                }
            }
        }
        // The expand flag is true while the label is check_more and false when it reads expand.
        expand_type.setOnClickListener {
            clickListener.expandMemorandumType(
                holder,
                type,
                groupPosition,
                expand_type.text == mContext.getText(R.string.check_more)
            )
        }
    }

    /**
     * Builds one memorandum card. The pair of backgrounds and titles
     * (memorandum_bg/memorandum_title and their "1" twins) is given the same size, radius, text
     * and color.
     */
    override fun onBindChildViewHolder(holder: BaseViewHolder, groupPosition: Int, childPosition: Int) {
        viewHolderMap["$groupPosition-$childPosition"] = holder
        val type = datas[groupPosition]
        val memorandum = type.list[childPosition]

        val memorandum_title = holder.get<TextView>(R.id.memorandum_title)
        val memorandum_bg = holder.get<SharpRelativeLayout>(R.id.memorandum_bg)
        val memorandum_bg1 = holder.get<SharpRelativeLayout>(R.id.memorandum_bg1)
        val memorandum_title1 = holder.get<TextView>(R.id.memorandum_title1)
        val end_click = holder.get<LinearLayout>(R.id.end_click)
        val end_image = holder.get<ImageView>(R.id.end_image)

        // The listeners capture groupPosition and childPosition at bind time and pass them back
        // with the holder.
        memorandum_title.setOnLongClickListener {
            //长按出菜单
            clickListener.itemLongClicked(holder, groupPosition, childPosition)
            return@setOnLongClickListener true
        }
        memorandum_title.setOnClickListener {
            //点击内容
            clickListener.itemClicked(holder, groupPosition, childPosition)
        }
        // Passes the opposite status: 0 becomes 1, and any other value becomes 0.
        end_click.setOnClickListener {
            //点击完成与未完成
            clickListener.itemEnded(
                holder,
                groupPosition,
                childPosition,
                if (memorandum.status == 0) 1 else 0
            )
        }

        end_image.alpha = 0.5f

        // The open circle is 17x17dp and the check mark 18x15dp, both with 5dp right and bottom
        // margins.
        var drawable: Drawable?
        if (memorandum.status == 0) {
            //未完成
            val w = ScreenUtil.dip2px(mContext, 17F)
            val h = ScreenUtil.dip2px(mContext, 17F)
            val l = LinearLayout.LayoutParams(w, h)
            val cp = ScreenUtil.dip2px(mContext, 5F)
            l.setMargins(0, 0, cp, cp)
            end_image.layoutParams = l
            drawable = mContext.getDrawable(R.mipmap.btn_quan)
        } else {
            //已完成
            val w = ScreenUtil.dip2px(mContext, 18F)
            val h = ScreenUtil.dip2px(mContext, 15F)
            val l = LinearLayout.LayoutParams(w, h)
            val cp = ScreenUtil.dip2px(mContext, 5F)
            l.setMargins(0, 0, cp, cp)
            end_image.layoutParams = l
            drawable = mContext.getDrawable(R.mipmap.btn_gou)
        }
        end_image.background = drawable

        ScreenUtil.dip2px(mContext, 16F)
        val cardPadding = ScreenUtil.dip2px(mContext, 10F)
        // At density 3 with a 1080px screen, cardPadding is 30px. With two columns the width is
        // (1080 - 120) / 2 = 480 and the height is 480 - 60 = 420. Otherwise the width is (1080 -
        // 60) / 2 = 510.
        val width: Int = if (appPreferences.getInt(
                AppPreferences.SPAN_COUNT,
                2
            ) == 2
        ) {
            (ScreenUtil.getScreenWidth(mContext) - cardPadding * 4) / 2
        } else {
            (ScreenUtil.getScreenWidth(mContext) - cardPadding * 2) / 2
        }
        // One LayoutParams object is given to both backgrounds, so they share the same size and
        // margins.
        val layoutParams = RelativeLayout.LayoutParams(width, width - cardPadding * 2)
        layoutParams.setMargins(cardPadding, cardPadding * 2, cardPadding, 0)

        memorandum_title.gravity = Gravity.TOP
        memorandum_title.maxLines = 4
        memorandum_bg.renderProxy.radius = 60F
        memorandum_title1.maxLines = 4
        memorandum_bg1.renderProxy.radius = 60F
        memorandum_bg1.minimumHeight = ScreenUtil.dip2px(mContext, 105F)
        memorandum_bg.minimumHeight = ScreenUtil.dip2px(mContext, 105F)
        memorandum_bg.gravity = Gravity.TOP
        memorandum_bg1.gravity = Gravity.TOP
        memorandum_bg.setLayoutParams(layoutParams)
        // Color.parseColor throws IllegalArgumentException on a string it cannot parse, so
        // backgroundColor must be a color string it accepts.
        memorandum_bg.renderProxy.setBackgroundColor(Color.parseColor(memorandum.backgroundColor))
        memorandum_bg1.setLayoutParams(layoutParams)

        //按类型显示标题
        when (memorandum.type) {
            // A phone title becomes a tappable link on the number, set on both title views.
            1 -> {
                //电话标题
                val title = memorandum.title.replace("\n", "")
                val number = StringUtil.getLegalPhone(title)
                // getLegalPhone returns the title's digits only, which may be split by spaces
                // or dashes in the title, so the span runs from its first digit to its last.
                val found = Regex(number.toCharArray().joinToString("\\D*")).find(title)!!.range
                // For "Call 138-0013", number is "1380013" and the regex matches "138-0013" at
                // 5..12, so both spans cover [5, 13).
                val indexStart = found.first
                val clickableSpan: ClickableSpan = object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        val intent = Intent()
                        // ACTION_CALL dials directly and needs the CALL_PHONE permission; without it
                        // the dialer opens with the number.
                        intent.action = if (mContext.checkSelfPermission(Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) "android.intent.action.CALL" else Intent.ACTION_DIAL
                        // The URI uses the digit-only number, not the matched text with its
                        // separators.
                        intent.data = Uri.parse("tel:$number")
                        mContext.startActivity(intent)
                    }
                }

                // One extra character is appended after the title. The link and white spans stop
                // before it, and it is drawn fully transparent.
                val spannableString = SpannableStringBuilder(title)
                spannableString.append("1")
                spannableString.setSpan(
                    clickableSpan, indexStart,
                    found.last + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // -0x1 is 0xFFFFFFFF, opaque white.
                spannableString.setSpan(ForegroundColorSpan(-0x1), indexStart,
                    found.last + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )

                //末尾字符设为透明
                spannableString.setSpan(
                    ForegroundColorSpan(0),
                    spannableString.length - 1,
                    spannableString.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )

                memorandum_title.text = spannableString
                memorandum_title1.text = spannableString
                // Without LinkMovementMethod the TextView would not pass taps to the
                // ClickableSpan.
                memorandum_title.movementMethod = LinkMovementMethod.getInstance()
                memorandum_title1.movementMethod = LinkMovementMethod.getInstance()
            }

            2 -> {
                //链接标题
                memorandum_title.text = "[链接]" + memorandum.title.replace("\n", "")
                memorandum_title1.text = "[链接]" + memorandum.title.replace("\n", "")
            }

            else -> {
                //默认打印
                memorandum_title.text = memorandum.title.replace("\n", "")
                memorandum_title1.text = memorandum.title.replace("\n", "")
            }
        }


        // This sets the final background for both cards: an open memorandum keeps its own color
        // and a finished one uses a fixed dark gray, replacing the color set above.
        if (memorandum.status == 0) {
            //未完成
            memorandum_bg1.renderProxy.setBackgroundColor(Color.parseColor(memorandum.backgroundColor))
            memorandum_bg.renderProxy.setBackgroundColor(Color.parseColor(memorandum.backgroundColor))
        } else {
            //已完成
            memorandum_bg1.renderProxy.setBackgroundColor(Color.parseColor("#2f2f2f"))
            memorandum_bg.renderProxy.setBackgroundColor(Color.parseColor("#2f2f2f"))
        }

        val updateTime = holder.get<TextView>(R.id.memorandum_update_time)
        // Drops the first two and last three characters; a 19-character value keeps indices 2 to
        // 15, 14 characters. A value shorter than 5 characters throws.
        val time = memorandum.updateTime.substring(2, memorandum.updateTime.length - 3)
        updateTime.text = time
    }

    /**
     * Receives every action this adapter does not finish on its own. Each callback gets the
     * positions as they were at bind time.
     */
    interface ClickListener {
        fun itemAddImageClicked(holder: BaseViewHolder, memorandumTypeTable: MemorandumTypeTable, groupPosition: Int)
        fun addMemorandum(holder: BaseViewHolder, memorandumTypeTable: MemorandumTypeTable, groupPosition: Int)
        fun itemLongClicked(holder: BaseViewHolder, groupPosition: Int, childPosition: Int)
        fun itemEnded(holder: BaseViewHolder, groupPosition: Int, childPosition: Int, end: Int)
        fun itemClicked(holder: BaseViewHolder, groupPosition: Int, childPosition: Int)
        fun expandMemorandumType(
            holder: BaseViewHolder,
            memorandumTypeTable: MemorandumTypeTable,
            groupPosition: Int,
            expand: Boolean
        )

        /**
         * Receives 2 or 1 from the footer layout toggle.
         */
        fun changeGroupedGridLayoutManagerSpanCount(spanCount: Int)
        /**
         * This adapter passes 1 for adding a group, 2 for renaming, 3 for deleting, 4 for sorting,
         * 5 for collapsing, 6 for expanding and -1 for about.
         */
        fun scrollToPosition(groupPosition: Int, type: Int)
        fun pasteMemorandum(holder: BaseViewHolder, memorandumTypeTable: MemorandumTypeTable, groupPosition: Int)
    }
}
