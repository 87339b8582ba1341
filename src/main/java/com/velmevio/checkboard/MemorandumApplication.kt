/*
 * Starts app-wide services once per process: it initializes the analytics SDK, builds the Room
 * database that BaseActivity.db returns, creates the activity callback helper and starts the ad
 * SDK. appDatabase can only be set here, so reading it before onCreate runs throws.
 */
package com.velmevio.checkboard

import android.app.Application
import androidx.room.Room
import com.velmevio.checkboard.util.ActivityCallBackUtil
import com.velmevio.checkboard.util.TTAdManagerHolder
import com.umeng.commonsdk.UMConfigure

class MemorandumApplication : Application(){
    lateinit var appDatabase:AppDatabase
        private set

    var callbackUtil:ActivityCallBackUtil?=null
    override fun onCreate() {
        super.onCreate()
        UMConfigure.init(
            this,
            UMConfigure.DEVICE_TYPE_PHONE,
            ""
        )

        appDatabase = Room.databaseBuilder(applicationContext, AppDatabase::class.java, "memorandum.db")
            .allowMainThreadQueries()//允许在主线程中查询
            .build()
        callbackUtil=ActivityCallBackUtil()
        //穿山甲广告初始化
        TTAdManagerHolder.init(this)
    }
}
