/*
 * Acts as the launch screen: it seeds the database on the first run, asks for permissions, then
 * shows a splash ad or goes straight to MainActivity. onCreate checks a first-launch flag, reads
 * optional ad settings from the intent and requests phone and storage permissions. Whatever the
 * user answers, the current time is compared with a fixed cutoff to choose between loadSplashAd
 * and jumpMain. Every ad outcome handled here ends in jumpMain, and onStop with onResume forces
 * the same jump when the user comes back from another screen.
 */
package com.velmevio.checkboard.pages

import android.Manifest
import android.content.Context
import android.content.Intent
import android.os.AsyncTask
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.FrameLayout
import android.widget.Toast
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConstant
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAppDownloadListener
import com.bytedance.sdk.openadsdk.TTSplashAd
import com.velmevio.checkboard.AppPreferences
import com.velmevio.checkboard.BaseActivity
import com.velmevio.checkboard.R
import com.velmevio.checkboard.room.MemorandumTypeTable
import com.velmevio.checkboard.util.DateUtil
import com.velmevio.checkboard.util.ScreenUtil
import com.velmevio.checkboard.util.TTAdManagerHolder
import com.velmevio.checkboard.util.memorandum.MemorandumUtil
import com.yanzhenjie.permission.Action
import com.yanzhenjie.permission.AndPermission
import es.dmoral.toasty.Toasty
import java.io.FileOutputStream
import java.io.IOException

class WelcomeActivity : BaseActivity() {

    /**
     * Set in onStop and checked in onResume, so coming back to this screen after anything covered
     * it goes straight to MainActivity.
     */
    private var mForceGoMain = false

    private var mIsExpress = false //是否请求模板广告

    /**
     * Passed to loadSplashAd as the request timeout; when it runs out, the listener's onTimeout
     * moves on to MainActivity.
     */
    private val AD_TIME_OUT = 3000

    /**
     * Ad slot id used by loadSplashAd; getExtraInfo replaces it only with a non-empty "splash_rit"
     * extra.
     */
    private var mCodeId = "YOUR_SPLASH_CODE_ID"

    /**
     * Where copyImage writes the help image and the img of the default memorandum. firstLaunch
     * must set it before copyTask runs, because copyImage writes to whatever path it holds.
     */
    private var helpImagePath = ""

    /**
     * Runs copyImage on a worker thread, and its result is ignored. Being a single AsyncTask
     * instance, it can be executed only once per activity.
     */
    private val copyTask = object : AsyncTask<String, String, String>() {
        override fun doInBackground(vararg strs: String): String {
            copyImage(this@WelcomeActivity)
            return ""
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_welcome)

        //第一次打开
        AppPreferences(this).also { preferences ->
            if (preferences.getInt(AppPreferences.KEY_IS_FIRST_LAUNCH, 0) == 0) {
                preferences.put(AppPreferences.KEY_IS_FIRST_LAUNCH, 1)
                firstLaunch()
            }

            // Cleared on every start, not only the first.
            preferences.put(AppPreferences.PASTE_ID, "")
        }

        //step1:初始化sdk
        val ttAdManager = TTAdManagerHolder.get()
        //step2:创建TTAdNative对象,用于调用广告请求接口
        val mTTAdNative = ttAdManager.createAdNative(this)
        //在activity中获取广告数据
        getExtraInfo()

        // Both permission callbacks end the same way; a denial only shows a warning toast first.
        AndPermission.with(this)
            .runtime()
            .permission(Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .onGranted(object : Action<List<String?>?> {
                override fun onAction(permissions: List<String?>?) {
                    // Storage permission are allowed.
                    if (DateUtil.isBeforeTime(
                            DateUtil.getNowDateTimeString(),
                            "2020-09-22 18:00:00"
                        )
                    ) {
                        loadSplashAd(mTTAdNative)
                    } else {
                        jumpMain()
                    }
                }

            })
            .onDenied(object : Action<List<String?>?> {
                override fun onAction(permissions: List<String?>?) {
                    // Storage permission are not allowed.
                    Toasty.warning(
                        this@WelcomeActivity, getString(R.string.miss_permission),
                        Toast.LENGTH_SHORT, true
                    ).show()

                    if (DateUtil.isBeforeTime(
                            DateUtil.getNowDateTimeString(),
                            "2020-09-22 18:00:00"
                        )
                    ) {
                        loadSplashAd(mTTAdNative)
                    } else {
                        jumpMain()
                    }
                }

            })
            .start()
    }

    override fun onResume() { //如果开屏广告详情被打开，resume时候直接调到主页面
        if (mForceGoMain) {
            jumpMain()
        }
        super.onResume()
    }


    //如果从开屏广告详情页面跳转回来之后，直接进入主页面
    override fun onStop() {
        super.onStop()
        mForceGoMain = true;
    }

    /**
     * WelcomeActivity可以通过整个外部intent 传递这些参数
     */
    private fun getExtraInfo() {
        getIntent()?.let { intent ->
            //adx id，动态适配   | Ad id, dynamic application
            intent.getStringExtra("splash_rit")?.let {
                if (!TextUtils.isEmpty(it)) {
                    mCodeId = it
                }
            }

            // Chooses the express ad request in loadSplashAd; without the extra it is false.
            mIsExpress = intent.getBooleanExtra("is_express", false)
        }
    }

    fun jumpMain() {
        val it = Intent(this, MainActivity::class.java)
        startActivity(it)
        // Finishing removes this screen from the back stack, so Back from MainActivity does not
        // return here.
        finish()
    }


    private fun firstLaunch() {
        helpImagePath = file().path
        copyTask.execute()

        // The index order matters: it drives ready1 and sort below, and index 0 gets the default
        // memorandum.
        val types = arrayListOf(
            getString(R.string.used), //0
            getString(R.string.Other), //1
            getString(R.string.Recycle),  //2
            "memorandum_bottom",  //3
        )
        val helpAry = arrayListOf( //帮助文档
            getString(R.string.c6),
            getString(R.string.c7),
            getString(R.string.c8)
        )

        types.forEachIndexed { index, s ->
            val new = MemorandumTypeTable()
            new.symbol = getMemorandumTypeSymbol()
            new.name = s
            // With four types, index 1 and 2 get "1", and the first and last (0 and 3) get "0".
            if (index > 0 && index < types.size - 1) {
                new.ready1 = "1"
            } else {
                new.ready1 = "0"
            }

            // Index 0 and 1 get sort 0 and 1; index 2 and 3 get ADD_TYPE + 2 and ADD_TYPE + 3.
            if (index > 1) {
                new.sort = MemorandumUtil.ADD_TYPE + index
            } else {
                new.sort = index
            }

            // The type is inserted before its memorandum is created, and its symbol is passed to
            // createMemorandum below.
            db().memorandumTypeDao().insert(new)

            if (index == 0) { //默认备忘录
                with(MemorandumUtil.createMemorandum(new.symbol, db())) {
                    this.title = getString(R.string.basic_operation)
                    this.type = 0
                    this.img = helpImagePath
                    this.backgroundColor = colorss[1]
                    sort = 0
                    // Each help string is appended after a newline, so the title is the
                    // basic_operation text followed by the c6, c7 and c8 strings, one per line.
                    helpAry.forEach {
                        this.title = this.title + "\n" + it
                    }
                    db().memorandumDao().insert(this)
                }
            }
        }
    }


    /**
     * Overwrites any existing file at helpImagePath. An IOException is only printed, and both
     * streams are closed either way.
     */
    fun copyImage(cxt: Context) {
        try {
            FileOutputStream(helpImagePath).use { fos -> // 如果文件存在，它将被覆盖（替换）。

                cxt.assets.open("help.png").use { inputStream ->

                    val buffer = ByteArray(8192)
                    var len1 = inputStream.read(buffer)
                    // read returns -1 at the end of the stream, which ends the loop. Each pass
                    // writes only the len1 bytes just read, not the whole 8192-byte buffer.
                    while (len1 > 0) {
                        fos.write(buffer, 0, len1)
                        len1 = inputStream.read(buffer)
                    }

                    fos.flush()
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }


    /**
     * 加载开屏广告
     */
    private fun loadSplashAd(mTTAdNative: TTAdNative) {
        //step3:创建开屏广告请求参数AdSlot,具体参数含义参考文档
        val adSlot: AdSlot
        // Express requests also carry the expected view size in dp, taken from the screen width
        // and height; both branches ask for 1080 x 1920 images.
        if (mIsExpress) { //个性化模板广告需要传入期望广告view的宽、高，单位dp，请传入实际需要的大小，
            //比如：广告下方拼接logo、适配刘海屏等，需要考虑实际广告大小
            val widthDp = ScreenUtil.getScreenWidthDp(this)
            val heightDp = ScreenUtil.getHeight(this)
            adSlot = AdSlot.Builder()
                .setCodeId(mCodeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setExpressViewAcceptedSize(widthDp, heightDp)
                .build()
        } else {
            adSlot = AdSlot.Builder()
                .setCodeId(mCodeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build()
        }


        // Error and timeout both fall back to jumpMain, so a failed ad request still leads to the
        // main screen.
        mTTAdNative.loadSplashAd(adSlot, object : TTAdNative.SplashAdListener {
            override fun onError(errorCode: Int, message: String) {
                jumpMain()
            }

            override fun onTimeout() {
                jumpMain()
            }

            override fun onSplashAdLoad(ad: TTSplashAd) {
                val view: View = ad.splashView

                // The splash view is shown only if the container exists and the activity is not
                // finishing; otherwise the app moves on without it.
                if (findViewById<FrameLayout>(R.id.flContainer) != null && !isFinishing) {
                    findViewById<FrameLayout>(R.id.flContainer).removeAllViews()
                    //把图片填充到容器中
                    findViewById<FrameLayout>(R.id.flContainer).addView(view)
                } else {
                    jumpMain()
                }

                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(object : TTSplashAd.AdInteractionListener {
                    override fun onAdClicked(view: View, type: Int) {

                    }

                    override fun onAdShow(view: View, type: Int) {

                    }

                    override fun onAdSkip() {
                        jumpMain()
                    }

                    override fun onAdTimeOver() {
                        jumpMain()
                    }

                })
                // A download listener is registered only for ads whose interaction starts an app
                // download.
                if (ad.interactionType == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(object : TTAppDownloadListener {
                        var hasShow = false
                        override fun onIdle() {
                        }

                        override fun onDownloadActive(
                            totalBytes: Long,
                            currBytes: Long,
                            fileName: String,
                            appName: String
                        ) {
                            if (!hasShow) {
                                hasShow = true
                            }
                        }

                        override fun onDownloadPaused(
                            totalBytes: Long,
                            currBytes: Long,
                            fileName: String,
                            appName: String
                        ) {

                        }

                        override fun onDownloadFailed(totalBytes: Long, currBytes: Long,
                                                      fileName: String, appName: String) {

                        }

                        override fun onDownloadFinished(totalBytes: Long, fileName: String, appName: String) {

                        }

                        override fun onInstalled(fileName: String, appName: String) {

                        }

                    })
                }
            }
        }, AD_TIME_OUT)
    }
}
