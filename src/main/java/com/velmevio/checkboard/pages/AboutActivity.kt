/*
 * Shows the about screen: the app name with its version, and buttons that open download pages,
 * agreement and policy pages, a web site and two chat apps. Each page button goes through openUrl,
 * which sends an ACTION_VIEW intent for its address. The chat buttons first ask checkApkExist
 * whether the target package is installed, and show a toast when it is not.
 */
package com.velmevio.checkboard.pages

import android.content.ClipboardManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast

import com.velmevio.checkboard.BaseActivity
import com.velmevio.checkboard.R

class AboutActivity : BaseActivity() {

    /**
     * Each of these public handlers takes the tapped View, ignores it and opens a fixed address
     * through openUrl.
     */
    fun onDownMarkCal(view: View) {
        openUrl("https://appdlcs.hicloud.com/dl/appdl/application/apk/a0/a04b530d31d8488ca0704a36eb770140/com.t.markcal.2001211508.apk?sign=portal@portal1580962342762&source=portalsite&maple=0&distOpEntity=HWSW")
    }

    fun onDownTimeSheet(view: View) {
        openUrl("https://appdlcs.hicloud.com/dl/appdl/application/apk/17/17ff78c2bce349ffb2d4924b9945f6c7/com.mission.schedule.2001061046.apk?sign=portal@portal1580961237888&source=portalsite&maple=0&distOpEntity=HWSW")
    }

    fun onDownMemorandum(view: View) {
        openUrl("https://appdlcs.hicloud.com/dl/appdl/application/apk/03/03f2dff865d54874adaf386b8380f97e/com.velmevio.memorandum.2001221433.apk?sign=portal@portal1580961394769&source=portalsite&maple=0&distOpEntity=HWSW")
    }

    fun onDownCheckBoard(view: View) {
        openUrl("https://appdlcs.hicloud.com/dl/appdl/application/apk/44/446984e086fe40d68a33ba17ce80bae7/com.velmevio.checkboard.2001141122.apk?sign=portal@portal1580961414644&source=portalsite&maple=0&distOpEntity=HWSW")
    }

    fun onProtocol(view: View) {
        openUrl("http://www.vendor.example/greementZmbqys.html")
    }

    fun onPolicy(view: View) {
        openUrl("http://www.vendor.example/greementZmbq.html")
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        findViewById<ImageButton>(R.id.back_button).setOnClickListener { finish() }
        val versionName = findViewById<TextView>(R.id.version_name)
        // getVersion falls back to the bare app name when the package info cannot be read.
        versionName.text = this.getVersion()
        findViewById<TextView>(R.id.openqq).setOnClickListener {
            // Opens the chat URI only after the package check passes. Otherwise a toast reports
            // that the app is missing.
            if (checkApkExist(this@AboutActivity, "com.tencent.mobileqq")) {
                val url = "mqqwpa://im/chat?chat_type=wpa&uin=123456789&version=1"
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            } else {
                Toast.makeText(this@AboutActivity, "本机未安装QQ应用", Toast.LENGTH_SHORT).show()
            }
        }
        findViewById<TextView>(R.id.openurl).setOnClickListener {
            // Repeats the steps of openUrl for the fixed site address.
            val action = "android.intent.action.VIEW"
            val intent = Intent()
            intent.action = action
            val uri = Uri.parse("http://www.vendor.example")
            intent.data = uri
            startActivity(intent)
        }
        findViewById<TextView>(R.id.open_weixin).setOnClickListener {
            if (checkApkExist(this@AboutActivity, "com.tencent.mm")) {
                // The account name is put on the clipboard before the other app is launched, and
                // the toast confirms the copy.
                val cm = this.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // 将文本内容放到系统剪贴板里。
                cm.text = "vendor_wechat"
                Toast.makeText(this@AboutActivity, "已复制微信号", Toast.LENGTH_SHORT).show()
                // 拉起微信
                val intent = Intent()
                // An explicit component starts that package's launcher activity as a MAIN/LAUNCHER
                // intent. FLAG_ACTIVITY_NEW_TASK opens it in its own task.
                val componentName = ComponentName(
                        "com.tencent.mm",
                        "com.tencent.mm.ui.LauncherUI"
                )
                intent.action = Intent.ACTION_MAIN
                intent.addCategory(Intent.CATEGORY_LAUNCHER)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.component = componentName
                this.startActivity(intent)
            } else {
                Toast.makeText(this@AboutActivity, "本机未安装微信", Toast.LENGTH_SHORT).show()
            }
        }
    }

    private fun getVersion(): String {
        try {
            val manager: PackageManager = this.getPackageManager()
            val info: PackageInfo = manager.getPackageInfo(this.getPackageName(), 0)
            // Builds the app name, two line breaks, then "V " followed by versionName.
            return this.getString(R.string.app_name) + " \n\nV " + info.versionName
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return this.getString(R.string.app_name)
    }

    // 检查软件是否存在
    private fun checkApkExist(context: Context, packageName: String): Boolean {
        // An empty package name returns false without querying the package manager.
        if ("" == packageName) return false
        return try {
            // getApplicationInfo throws NameNotFoundException for a package that is not on the
            // device. GET_UNINSTALLED_PACKAGES also counts packages that were uninstalled with
            // their data kept.
            context.packageManager.getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    private fun openUrl(url: String) {
        val action = "android.intent.action.VIEW"
        val intent = Intent()
        intent.action = action
        val uri = Uri.parse(url)
        intent.data = uri
        // startActivity throws ActivityNotFoundException when no installed app handles the URI.
        startActivity(intent)
    }

}
