/*
 * Shows the memos that share one type symbol as editable cards in a swipeable pager, and creates a
 * new memo first when the intent asks for one. Each page's EditText is kept in allEditText by
 * position. Typing on the shown page copies its text into selectContent, and save() writes that
 * text into the memo at selectPosition, classifies it with StringUtil, stores it through
 * MemorandumUtil and notifies the shared callback. Keyboard open and close events lock or unlock
 * paging and animate the edit container's width; closing the keyboard also saves. When the text
 * matches as an address, GetUrlTitle fetches the page and stores its title above the text.
 */
package com.velmevio.checkboard.pages

import android.annotation.SuppressLint
import android.animation.ValueAnimator
import android.graphics.Color
import android.os.AsyncTask
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RelativeLayout

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.irozon.sneaker.Sneaker
import com.velmevio.checkboard.BaseActivity
import com.velmevio.checkboard.MemorandumApplication
import com.velmevio.checkboard.R
import com.velmevio.checkboard.room.MemorandumTable
import com.velmevio.checkboard.util.ActivityCallBackUtil
import com.velmevio.checkboard.util.DateUtil
import com.velmevio.checkboard.util.ScreenUtil
import com.velmevio.checkboard.util.SoftKeyBroadManager
import com.velmevio.checkboard.util.StringUtil
import com.velmevio.checkboard.util.memorandum.MemorandumUtil
import com.velmevio.checkboard.util.view.NoScrollViewPager

import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.select.Elements

/**
 * The activity is its own page-change listener, so selectPosition follows the page that is shown.
 */
class CheckBoardEditActivity : BaseActivity(), ViewPager.OnPageChangeListener {

    /**
     * Read from the "new" extra. It decides whether onCreate creates a memo and whether the
     * keyboard opens automatically once setup is done.
     */
    private var isnew = false
    /**
     * Backing list of the pager: an index here equals a page position, so selectPosition and the
     * keys of allEditText both index into it.
     */
    private var allMemorandums = ArrayList<MemorandumTable>()
    /**
     * Every edit, color change and save acts on the memo at this index.
     */
    var selectPosition = 0
    private var memorandumTable : MemorandumTable ?= null
    /**
     * The page the activity opened on. onBackPressed restyles the cards within one page of it
     * before finishing.
     */
    private var initPosition = 0
    /**
     * Latest EditText built for each position. A re-created page replaces its entry, and
     * destroyItem leaves entries in place.
     */
    internal var allEditText : HashMap<Int, EditText> = HashMap<Int, EditText>()
    /**
     * Text of the shown page as last typed. Empty means nothing was typed since the last save, and
     * then save() leaves the title alone.
     */
    internal var selectContent :String = ""
    private var callbackUtil : ActivityCallBackUtil ?= null
    /**
     * instantiateItem reads this, so cards built while typing are not made non-focusable.
     */
    private var isKeyBoardOpen = false
    private lateinit var adapter: CustomPagerAdapter

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        // onCreate fills allMemorandums before the adapter is set, because getCount and
        // instantiateItem read the list directly.
        super.onCreate(savedInstanceState)

        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        getWindow().statusBarColor = Color.parseColor("#00000000")

        setContentView(R.layout.activity_check_board_edit)
        // The card's height is the screen width less 40dp; e.g. if dip2px gives 120px on a 1080px
        // screen, the height is 960px.
        val width = ScreenUtil.getScreenWidth(this) - ScreenUtil.dip2px(this, 40f)
        val cardParams= LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            width
        )
        findViewById<RelativeLayout>(R.id.memorandum_bg).layoutParams = cardParams
        isnew = intent.getBooleanExtra("new", false)
        callbackUtil = (applicationContext as MemorandumApplication).callbackUtil
        // The enter transition waits until the pager and keyboard listener are set up and is
        // released by supportStartPostponedEnterTransition below.
        postponeEnterTransition()
        if (isnew) {
            // A new memo needs the typeSymbol extra, and a missing extra throws here. The pager
            // then holds only this memo, at position 0.
            val typeSymbol = intent.getStringExtra("typeSymbol")!!
            memorandumTable =
                MemorandumUtil.createMemorandum(typeSymbol, db())
            initPosition = 0
            selectPosition = 0
            allMemorandums.add(memorandumTable!!)
        } else {
            // For an existing memo, the pager lists every stored memo with the same typeSymbol and
            // opens at the passed position, which must index that list.
            memorandumTable = intent.getSerializableExtra("table") as MemorandumTable
            selectPosition = intent.getIntExtra("position",0)
            initPosition = selectPosition
            allMemorandums.addAll(db().memorandumDao().getAllMemorandums(memorandumTable!!.typeSymbol))
        }

        adapter = CustomPagerAdapter()
        findViewById<NoScrollViewPager>(R.id.noScrollViewPager).setAdapter(adapter)
        findViewById<NoScrollViewPager>(R.id.noScrollViewPager).setCurrentItem(selectPosition)
        // Paging starts enabled and is locked only while the keyboard is open or the activity is
        // finishing.
        findViewById<NoScrollViewPager>(R.id.noScrollViewPager).setNoScroll(false)
        findViewById<NoScrollViewPager>(R.id.noScrollViewPager).addOnPageChangeListener(this)	//设置页面切换监听


        val manager = SoftKeyBroadManager(findViewById<RelativeLayout>(R.id.rootLayout))
        // One LayoutParams instance is shared by both keyboard callbacks and the animator, so each
        // callback adds one alignment rule and removes the other on the same object.
        val params = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            RelativeLayout.LayoutParams.WRAP_CONTENT)
        manager.addSoftKeyboardStateListener(object : SoftKeyBroadManager.SoftKeyboardStateListener {
            // allEditText must already hold the selected position, or the !! calls throw.
            override fun onSoftKeyboardOpened(keyboardHeightInPx: Int) {
                isKeyBoardOpen = true
                findViewById<NoScrollViewPager>(R.id.noScrollViewPager).setNoScroll(true)
                params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM,RelativeLayout.TRUE)
                params.removeRule(RelativeLayout.CENTER_IN_PARENT)
                editContainer(true,params)
                allEditText[selectPosition]!!.isCursorVisible = true
                allEditText[selectPosition]!!.isFocusable = true
                allEditText[selectPosition]!!.isFocusableInTouchMode = true
                allEditText[selectPosition]!!.requestFocus()
                val px16 = ScreenUtil.dip2px(this@CheckBoardEditActivity, 16f)
                allEditText[selectPosition]!!.setPadding(px16,px16,px16,px16)
            }

            // Every cached card loses focus and gets a 60dp bottom padding, then the selected memo
            // is saved.
            override fun onSoftKeyboardClosed() {
                isKeyBoardOpen = false
                findViewById<NoScrollViewPager>(R.id.noScrollViewPager).setNoScroll(false)
                params.addRule(RelativeLayout.CENTER_IN_PARENT,RelativeLayout.TRUE)
                params.removeRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
                editContainer(false,params)
                val px16 = ScreenUtil.dip2px(this@CheckBoardEditActivity, 16f)
                for (item in allEditText){
                    item.value.isCursorVisible = false
                    item.value.isFocusable = false
                    item.value.isFocusableInTouchMode = false
                    item.value.setPadding(px16,px16,px16,ScreenUtil.dip2px(this@CheckBoardEditActivity, 60f))
                }
                save()
            }
        })

        supportStartPostponedEnterTransition()

        // The background task does nothing, so its onPostExecute runs the dimming and auto-focus
        // on the main thread after onCreate returns.
        UpdateEmptyViewAsyncTask().execute()
        // Tapping outside the card saves and then closes.
        findViewById<RelativeLayout>(R.id.rootLayout).setOnClickListener(View.OnClickListener { save()
            onBackPressed() })
        // The five swatches map to indices 0 to 4 of colorss.
        findViewById<RelativeLayout>(R.id.color1_rl).setOnClickListener(View.OnClickListener { setBtColor(0) })
        findViewById<RelativeLayout>(R.id.color2_rl).setOnClickListener(View.OnClickListener { setBtColor(1) })
        findViewById<RelativeLayout>(R.id.color3_rl).setOnClickListener(View.OnClickListener { setBtColor(2) })
        findViewById<RelativeLayout>(R.id.color4_rl).setOnClickListener(View.OnClickListener { setBtColor(3) })
        findViewById<RelativeLayout>(R.id.color5_rl).setOnClickListener(View.OnClickListener { setBtColor(4) })
        // An empty listener makes the bottom bar consume its clicks, so they never reach
        // rootLayout's save-and-close handler.
        findViewById<LinearLayout>(R.id.container_bottom).setOnClickListener(View.OnClickListener {  })
    }

    /**
     * Animates the edit container's width over 50ms between the display width and the display
     * width plus 80dp. The keyboard-open path passes true and widens the container; the close path
     * narrows it. The params are reassigned on every frame, so the caller's alignment rule and the
     * new width take effect together.
     */
    private fun editContainer(isCenter :Boolean,params : RelativeLayout.LayoutParams){
        val width1 : Int
        val width2 : Int
        if (isCenter){
            width1 = windowManager.defaultDisplay.width
            width2 = windowManager.defaultDisplay.width + ScreenUtil.dip2px(this,80f)
        }else{
            width1 = windowManager.defaultDisplay.width + ScreenUtil.dip2px(this,80f)
            width2 = windowManager.defaultDisplay.width
        }
        // For example, with a 1080px display and 80dp giving 240px, opening animates from 1080 to
        // 1320.
        val spread = ValueAnimator.ofInt(width1, width2)
        spread.addUpdateListener { animation ->
            val width = animation.animatedValue as Int
            params.width = width
            findViewById<LinearLayout>(R.id.edit_container).layoutParams = params
            findViewById<LinearLayout>(R.id.edit_container).requestLayout()
        }
        spread.duration = 50
        spread.start()
    }

    /**
     * Writes the typed text into the selected memo and sets its type: 2 when it matches as an
     * address (URLs go into ready1 and a title fetch starts), 1 for a legal phone number, 0 when
     * no URL is found. The update time is set on every call. An empty title only shows a warning
     * and is not stored.
     */
    private fun save() {
        if (selectContent.isNotEmpty()) {
            allMemorandums[selectPosition].title = selectContent
            val urlToTitle = StringUtil.getCompleteUrl(selectContent)
            // If urls is non-empty but matches is false and the text is not a phone number, no
            // branch runs, and type and ready1 keep their earlier values.
            if (urlToTitle.matches) {
                allMemorandums[selectPosition].type = 2
                allMemorandums[selectPosition].ready1 = urlToTitle.urls
                GetUrlTitle(selectContent).execute()
            } else if (StringUtil.isPhoneLegal(selectContent)) {
                allMemorandums[selectPosition].type = 1
            } else if (urlToTitle.urls.isEmpty()) {
                // No address or number is left, so the memo is plain text again.
                allMemorandums[selectPosition].type = 0
                allMemorandums[selectPosition].ready1 = ""
            }
        }
        allMemorandums[selectPosition].updateTime = DateUtil.getNowDateTimeString()
        if (allMemorandums[selectPosition].title.isEmpty()) {
            Sneaker.with(this)
                .setMessage(getString(R.string.please_input_content))
                .setDuration(800)
                .sneakWarning()
        } else {
            MemorandumUtil.updateMemorandumTable(allMemorandums[selectPosition], db())
        }
        if (allMemorandums[selectPosition].title.isNotEmpty())
            // The application must have set callbackUtil and its callBack before any save, or the
            // !! calls throw.
            callbackUtil!!.callBack!!.update()
        // Cleared so that the next save without typing keeps the title as it is.
        selectContent = ""
    }

    /**
     * Fetches the page at content on a background thread. On the main thread it saves
     * "title\ncontent" into the memo captured when the task was built.
     */
    inner class GetUrlTitle (var content : String) : AsyncTask<String, String, Document>() {
        // The memo being saved; the pager may be on another one when the title arrives.
        private val memorandum = allMemorandums[selectPosition]

        override fun doInBackground(vararg params: String?): Document? {
            // A failed fetch (no scheme, no network) gives null and an empty page title.
            return try { Jsoup.connect(content).get() } catch (e: Exception) { null }
        }

        override fun onPostExecute(result: Document?) {
            super.onPostExecute(result)
            var title :String
            // With no document the selection is empty, so the title stays empty and the meta loop
            // finds nothing.
            val head = result?.select("head") ?: Elements()
            title=head.select("title").text()
            if (title.isEmpty()){
                // Falls back to meta tags whose property contains "title", such as og:title. When
                // several match, the last one wins.
                val elements = head.select("meta")
                for (value in elements){
                    val property = value.attr("property")
                    if (property.contains("title")) {
                        title = value.attr("content")
                    }
                }
            }
            // The title is prepended even when it is empty, giving a newline followed by the
            // address.
            memorandum.title = title+"\n"+content
            MemorandumUtil.updateMemorandumTable(memorandum,db())
            if (memorandum.title.isNotEmpty()) {
                callbackUtil!!.callBack!!.update()
            }
        }
    }


    /**
     * Stores colorss[type] as the selected memo's background. A memo with status 1 still shows the
     * fixed title color on screen. The memo is stored and the callback notified only when it has a
     * title, so a blank new memo keeps its color only in memory.
     */
    fun setBtColor(type :Int){
        allMemorandums[selectPosition].backgroundColor = colorss[type]
        if (allMemorandums[selectPosition].status == 1)
            allEditText[selectPosition]!!.setBackgroundColor(getColor(R.color.memorandum_title_color1))
        else
            allEditText[selectPosition]!!.setBackgroundColor(Color.parseColor(colorss[type]))
        if(allMemorandums[selectPosition].title.isNotEmpty())
            MemorandumUtil.updateMemorandumTable(allMemorandums[selectPosition],db())
        if (allMemorandums[selectPosition].title.isNotEmpty())
            callbackUtil!!.callBack!!.update()
    }


    /**
     * onPostExecute dims the root to translucent black. For a new memo, 100ms later it picks the
     * second color and opens the keyboard on that card.
     */
    inner class UpdateEmptyViewAsyncTask : AsyncTask<String, String, String>() {
        override fun doInBackground(vararg params: String): String {
            //子线程方法不允许更新UI
            return ""
        }
        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
            findViewById<RelativeLayout>(R.id.rootLayout).setBackgroundColor(Color.parseColor("#BF000000"))
            if (isnew){
                Handler().postDelayed({
                    setBtColor(1)
                    // allEditText[selectPosition] must be filled by the time this runs, or the !!
                    // calls throw.
                    allEditText[selectPosition]!!.isFocusable = true
                    allEditText[selectPosition]!!.isFocusableInTouchMode = true
                    allEditText[selectPosition]!!.requestFocus()
                    imm().showSoftInput(allEditText[selectPosition], 0)
                },100)
            }
        }
    }

    /**
     * Every cached card within one page of initPosition takes the opening memo's background, and
     * the neighbours lose their text and hint. For example, with initPosition 3, cards 2 and 4 get
     * memo 3's color and are blanked, while card 3 keeps its text. Nothing is saved here.
     */
    override fun onBackPressed() {
        for (item in allEditText){
            val position = item.key
            val edit = item.value
            if (position <= initPosition + 1 && position >= initPosition - 1){
                if (allMemorandums[initPosition].status == 1)
                    edit.setBackgroundColor(getColor(R.color.memorandum_title_color1))
                else
                    edit.setBackgroundColor(Color.parseColor(allMemorandums[initPosition].backgroundColor))
                if (position != initPosition){
                    edit.setText("")
                    edit.hint = ""
                }
            }
        }
        findViewById<NoScrollViewPager>(R.id.noScrollViewPager).setNoScroll(true)
        supportFinishAfterTransition()
    }

    override fun onPageScrollStateChanged(state: Int) {
        Log.e("TAG",state.toString())
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        Log.e("TAG",positionOffset.toString())
    }

    override fun onPageSelected(position: Int) {
        // Apart from onCreate, this is the only place in this file that changes selectPosition.
        selectPosition = position
    }


    //自定义PagerAdapter
    inner class CustomPagerAdapter : PagerAdapter() {
        /**
         * Pages are keyed by their root view, which instantiateItem returns.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean {
            return view == `object`
        }

        // 获取要滑动的控件的数量
        override fun getCount(): Int {
            // Read live, so the pager's page count always equals the list size.
            return allMemorandums.size
        }
        // 当划到新的条目, 又没有缓存的时候调用
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            // Builds the card for the memo at position. Status 1 overrides the background with the
            // title color. Text uses the title color on colorss[0] and is white on any other
            // background. A card built while the keyboard is closed stays non-focusable until it
            // is tapped.
            val view = View.inflate(this@CheckBoardEditActivity, R.layout.view_vp_item, null)
            val text = view.findViewById<EditText>(R.id.content_tv)
            val data: MemorandumTable = allMemorandums[position]
            text.setText(data.title)
            if (data.status == 1)
                text.setBackgroundColor(getColor(R.color.memorandum_title_color1))
            else
                text.setBackgroundColor(Color.parseColor(data.backgroundColor))
            if (data.backgroundColor == colorss[0])
                text.setTextColor(getColor(R.color.memorandum_title_color1))
            else
                text.setTextColor(Color.parseColor("#FFFFFF"))

            if (!isKeyBoardOpen){
                text.isFocusable = false
                text.isFocusableInTouchMode = false
            }
            text.setOnClickListener( object : View.OnClickListener {
                override fun onClick(view: View?) {
                    text.isFocusable = true
                    text.isFocusableInTouchMode = true
                    text.requestFocus()
                    imm().showSoftInput(text, 0)
                }
            })
            // The captured position is checked against selectPosition on each change, so only the
            // shown card's typing reaches selectContent. The setText above runs before this
            // watcher is added, so it does not trigger it.
            text.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                    if (selectPosition == position)
                        selectContent = s!!.toString()
                }
                override fun afterTextChanged(s: Editable?) {}
            })
            allEditText[position] = text
            container.addView(view)
            return view
        }

        /**
         * Only the view is removed; its allEditText entry stays.
         */
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }
    }
}
