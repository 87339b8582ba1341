/*
 * Gives subclasses shared helpers for soft keyboard control, the application-wide database,
 * timestamp-based symbol strings, camera and gallery image requests, text coloring, and a
 * shared-element transition into the edit screen. onCreate must run before vibrator is read,
 * because that lateinit field is assigned there. getPicFromCamera leaves the target file and URI
 * in tempFile and imageUri, so a subclass's onActivityResult can read them when the request code
 * equals CameraCode's ordinal. The analytics agent is told about every pause and resume.
 */
package com.velmevio.checkboard

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Vibrator
import android.provider.MediaStore
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityOptionsCompat
import androidx.core.content.FileProvider
import androidx.core.util.Pair
import com.velmevio.checkboard.pages.CheckBoardEditActivity
import com.velmevio.checkboard.room.MemorandumTable
import com.velmevio.checkboard.util.view.EditTextC
import com.umeng.analytics.MobclickAgent
import java.io.File
import kotlin.math.floor

/**
 * 功能描述: 基础Activity, 用于管理一些共性的对象：InputMethodManager AppDatabase，
 */
open class BaseActivity : AppCompatActivity() {
    /**
     * Null until getPicFromCamera assigns it just before the camera starts.
     */
    var tempFile: File? = null
    var imageUri: Uri? = null
    /**
     * The ordinals serve as request codes: PicCode is 0 and CameraCode is 1, so reordering the
     * entries changes the codes that result handlers must match.
     */
    enum class ImageTypeResultCode {
        PicCode,
        CameraCode
    }

    lateinit var vibrator: Vibrator

    /**
     * Resource ids indexed by color_position in setContentColor; a position outside 0..5 throws.
     */
    var colors = intArrayOf(
        R.color.black,
        R.color.color_m_1,
        R.color.color_m_2,
        R.color.color_m_3,
        R.color.color_m_4,
        R.color.color_m_5
    )
   val WHITE: String = "#FFFFFF"
    val BLACK: String = "#464646"
    val TIME: String = "#ACACAC"
    val ORIGIN: String = "#fc9b32"
   var colorss = arrayOf(
        "#2f2f2f",
        "#fa735d",
        "#ec9b43",
        "#737cc9",
        "#74b753",
        "#8c8c8c"
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passing false extends the layout under the status bar with stable insets but leaves out
        // the light-status-bar flag, so the default icon color stays.
        setAndroidNativeLightStatusBar(false)
        vibrator = getSystemService(VIBRATOR_SERVICE) as Vibrator
    }

    override fun onPause() {
        super.onPause()
        MobclickAgent.onPause(this)
    }

    override fun onResume() {
        super.onResume()
        MobclickAgent.onResume(this)
    }

    fun imm(): InputMethodManager {
        return getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    }

    /**
     * Focus is requested first because the keyboard is shown only for the view that holds input
     * focus.
     */
    fun openInputMethodManager(imm: InputMethodManager, v: View) {
        v.isFocusable = true
        v.isFocusableInTouchMode = true
        v.requestFocus() //获取焦点
        imm.showSoftInput(v, 0)
    }

    fun closeInputMethodManager(imm: InputMethodManager, v: View) {
        imm.hideSoftInputFromWindow(v.windowToken, 0) //强制隐藏键盘
    }
    /**
     * Returns the database the application built in its onCreate; the cast fails unless the
     * running application class is MemorandumApplication.
     */
    fun db(): AppDatabase {
        return (applicationContext as MemorandumApplication).appDatabase
    }
    /**
     * The symbol is only the millisecond timestamp, so two calls in the same millisecond return
     * the same string, e.g. memorandum_symbol_1234.
     */
    fun getMemorandumSymbol():String{
        return  "memorandum_symbol_" + System.currentTimeMillis()
    }
    fun getMemorandumChildSymbol():String{
        return  "memorandum_child_symbol_" + System.currentTimeMillis()
    }
    /**
     * A random number from 1 to 1000000 follows the timestamp, so calls in the same millisecond
     * usually differ; floor returns a Double, so the suffix prints with .0, e.g.
     * memorandum_type_symbol_1234_57.0.
     */
    fun getMemorandumTypeSymbol():String{
        return  "memorandum_type_symbol_" + System.currentTimeMillis() + "_" + floor(Math.random() * 1000000 + 1)
    }
    // 布局延伸到状态栏，dark 为 true 时状态栏使用深色图标
    private fun setAndroidNativeLightStatusBar(dark: Boolean) {
        val decorView = window.decorView
        if (dark) {
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        }
    }
    /**
     * Only builds a timestamp-named .jpg path in internal storage; the directory is created if
     * missing, but the file itself is not.
     */
    fun file(): File {
            // 获得files目录  特性：
            // App卸载时自动删除
            // Environment.getExternalStorageDirectory() 特性：
            // App卸载时不删除，
            var dirs = filesDir
            if (!dirs.exists()) {
                dirs.mkdir() //创建此文件夹
            }
            return File(dirs, "${System.currentTimeMillis()}.jpg")
        }

    fun getPicFromCamera(activity: Activity) {
        // The tempFile!! below depends on this assignment.
        tempFile = File(Environment.getExternalStorageDirectory().path, "${System.currentTimeMillis()}.jpg"
        ) // 用来存储图片的文件
        val cameraIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE) // 申明调取照相的Intent
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cameraIntent.flags = Intent.FLAG_GRANT_WRITE_URI_PERMISSION
            imageUri = FileProvider.getUriForFile(activity, "com.velmevio.memorandum.provider", tempFile!!)
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        } else {
            imageUri = Uri.fromFile(tempFile)
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri)
        }
        // The request code is CameraCode.ordinal, which is 1.
        startActivityForResult(cameraIntent, ImageTypeResultCode.CameraCode.ordinal) //启动照相
    }

    fun getPicFromAlbum() {
        val intent = Intent(Intent.ACTION_PICK, MediaStore.Audio.Media.EXTERNAL_CONTENT_URI)
        intent.type = "image/*"
        // The request code is PicCode.ordinal, which is 0.
        startActivityForResult(intent, ImageTypeResultCode.PicCode.ordinal)
    }
    // setText 就无法自定义颜色 所以只能添加进方法内使用
    // 设置内容颜色
    open fun setContentColor(editTextC: EditTextC, color_position_f: String, color_position: Int) {
        // 改变内容字体颜色
        if (color_position > 2) {
            // Positions 3 to 5 get white text, and 0 to 2 get black.
            editTextC.setTextColor(Color.WHITE)
        } else {
            editTextC.setTextColor(Color.BLACK)
        }
        // 获取edittext内容
        var content = editTextC.text.toString()
        var sb = StringBuffer(content)
        var spannableString = SpannableStringBuilder(sb.toString())
        // 获取选择的颜色
        var backgroundColorSpan = BackgroundColorSpan(resources.getColor(colors[color_position]))
        // The builder is made from the plain string, so spans already on the text are dropped and
        // only this one remains; exclusive-inclusive lets it spread over characters typed at the
        // end.
        spannableString.setSpan(backgroundColorSpan, 0, content.length, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
        // 改变内容
        editTextC.setText(spannableString)
        // 光标移动到最后
        editTextC.setSelection(content.length)
    }
    // 将成对的 # 之间的文字标成橙色
    fun  setcolor(content:String,textview:TextView ){
            // Text of zero or one character is shown uncolored.
            if (content.length>1){

                val text: CharSequence = content
                val builder = SpannableStringBuilder(text)
                val hashIndexes = ArrayList<Int>()
                // Example: for ab#cd#ef# this count is 3, which is odd, so only the # at 2 and 5
                // are collected and characters 2 through 5 turn orange, while the third # stays
                // plain.
                val i=hit(content,"#")
                // Fewer than two # leaves nothing to pair, so the plain text is shown.
                if (i > 1){
                    // Even count: the positions of every # are collected, each odd list index i1
                    // closes a pair with i1-1, giving pairs (0,1), (2,3) and so on, and each span
                    // runs from the opening # through the closing # inclusive.
                    if (i%2==0){
                        var index=0
                        for (i1 in 0 until i){
                            if (i1== 0){
                                index = text.indexOf("#",0,false)
                                hashIndexes.add(index)
                            }else{
                                // Searching from index+1 finds the next # after the previous one,
                                // so the list stays in ascending order.
                                index = text.indexOf("#",index+1,false)
                                hashIndexes.add(index)
                            }

                        }
                        val size = hashIndexes.size
                        for (i1 in 0 until size) {
                            if (i1 > 0  &&  i1%2!=0){
                                val foregroundColorSpan = ForegroundColorSpan(Color.parseColor("#df7926"))
                                builder.setSpan(foregroundColorSpan, hashIndexes[i1 - 1], hashIndexes[i1] + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                            }
                        }

                        // A zero-length span at the end of the text, which the inclusive flags
                        // permit.
                        val f = ForegroundColorSpan(Color.BLACK)
                        builder.setSpan(f, content.length,  content.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                        textview.setText(builder)

                    }else{
                        var index=0
                        // Odd count: the last # has no partner, so only the first i-1 positions
                        // are collected and then paired as in the even case.
                        val ii = i-1
                        for (i1 in 0 until ii){
                            if (i1== 0){
                                index = text.indexOf("#",0,false)
                                hashIndexes.add(index)
                            }else{
                                index = text.indexOf("#",index+1,false)
                                hashIndexes.add(index)
                            }

                        }
                        val size = hashIndexes.size
                        for (i1 in 0 until size) {
                            if (i1 > 0  &&  i1%2!=0){
                                val foregroundColorSpan = ForegroundColorSpan(Color.parseColor("#df7926"))
                                builder.setSpan(foregroundColorSpan, hashIndexes[i1 - 1], hashIndexes[i1] + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                            }
                        }

                        val f = ForegroundColorSpan(Color.BLACK)
                        builder.setSpan(f, content.length,  content.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
                        textview.setText(builder)

                    }

                }else{
                    textview.setText(text)
                }
            }else{
                textview.setText(content)
            }


            // Runs after every branch and adds 20 pixels of extra space between lines, with a
            // multiplier of 1.
            textview.setLineSpacing(20f,1f)
    }
    // 统计 b 在 a 中出现的次数
    open fun hit(a:String,b:String):Int{
        // Every start position is checked, so overlapping matches count: hit("###", "##") returns
        // 2.
        if (a.length < b.length){
            return 0
        }
        val chars: CharArray = a.toCharArray()
        var c=0
            for (i in a.indices){
                // Stops once the window of b.length characters would run past the end of a.
                if (i + b.length > a.length){
                    break
                }
               val sb= StringBuffer()
                for (i1 in b.indices){
                    sb.append(chars[i+i1].toString())

                }
                if (sb.toString().equals(b)){
                    c+=1
                }
            }

        return c

    }

    /**
     * Needs at least two views, or indexing throws: view[0] is paired with the transition name
     * memorandum_title and view[1] with memorandum_bg, and these names must match the shared
     * elements of the edit screen. The memo goes in as a Serializable extra under table, and the
     * child position under position.
     */
    fun presentActivity(activity: Activity, table: MemorandumTable, childPosition:Int, vararg view: View){
        val options = ActivityOptionsCompat.makeSceneTransitionAnimation(
            activity,
            Pair(
                view[0],
                "memorandum_title"
            ),
            Pair(
                view[1],
                "memorandum_bg"
            )
        )
        val intent = Intent(activity, CheckBoardEditActivity::class.java)
        val bundle = Bundle()
        bundle.putSerializable("table", table)
        intent.putExtras(bundle)
        intent.putExtra("position",childPosition)
        startActivity(intent, options.toBundle())
    }
}
