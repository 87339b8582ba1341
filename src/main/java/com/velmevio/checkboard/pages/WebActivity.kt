/*
 * Displays a page from the "url" intent extra in a WebView and copies the page title into the
 * header. The chrome client sets the header whenever a title arrives. The view client sets it
 * again when loading finishes and keeps link navigation inside the same WebView. The back button
 * closes the screen.
 */
package com.velmevio.checkboard.pages

import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.velmevio.checkboard.R

class WebActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_web)

        // Receives titles as the page reports them, which can happen before loading completes.
        val w = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                findViewById<TextView>(R.id.web_title).text = title
            }
        }

        findViewById<WebView>(R.id.webview).webChromeClient = w

        val wvc = object : WebViewClient() {
            // 防止加载网页时调起系统浏览器
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // Returning true keeps every navigation inside this WebView, which loads the
                // requested address.
                request?.url?.let { findViewById<WebView>(R.id.webview).loadUrl(it.toString()) }
                return true
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                // Sets the header again once loading ends, so it shows the title of the page as
                // finally loaded.
                findViewById<TextView>(R.id.web_title).text = view!!.title
            }
        }

        findViewById<WebView>(R.id.webview).settings.useWideViewPort = true //WebView兼容性
        findViewById<WebView>(R.id.webview).settings.loadWithOverviewMode = true //自适应屏幕

        // Without a "url" extra nothing is loaded and the WebView stays blank.
        intent.getStringExtra("url")?.let { findViewById<WebView>(R.id.webview).loadUrl(it) }

        findViewById<WebView>(R.id.webview).webViewClient = wvc


        findViewById<ImageButton>(R.id.back_button).setOnClickListener {
            finish()
        }
    }
}
