// Stand-in for the splash ad SDK (an ad service that is not rebuilt): it never has an ad, and
// answers every splash request with onError.
package com.bytedance.sdk.openadsdk

import android.content.Context
import android.view.View

object TTAdSdk {
    private var manager: TTAdManager? = null

    fun init(context: Context) {
        manager = TTAdManager()
    }

    fun getAdManager(): TTAdManager = manager!!
}

class TTAdManager {
    fun createAdNative(context: Context): TTAdNative = object : TTAdNative {
        override fun loadSplashAd(adSlot: AdSlot, listener: TTAdNative.SplashAdListener, timeout: Int) {
            listener.onError(NO_AD, "no ad")
        }
    }

    companion object {
        const val NO_AD = 20001
    }
}

object TTAdConstant {
    const val INTERACTION_TYPE_DOWNLOAD = 4
}

class AdSlot private constructor(val codeId: String) {
    class Builder {
        private var codeId = ""
        fun setCodeId(codeId: String) = apply { this.codeId = codeId }
        /**
         * These three setters discard their arguments in this stub, while the SDK's builder keeps
         * them on the AdSlot it builds.
         */
        fun setSupportDeepLink(support: Boolean) = this
        fun setImageAcceptedSize(width: Int, height: Int) = this
        fun setExpressViewAcceptedSize(widthDp: Float, heightDp: Float) = this
        fun build() = AdSlot(codeId)
    }
}

interface TTAdNative {
    fun loadSplashAd(adSlot: AdSlot, listener: SplashAdListener, timeout: Int)

    interface SplashAdListener {
        fun onError(errorCode: Int, message: String)
        fun onTimeout()
        fun onSplashAdLoad(ad: TTSplashAd)
    }
}

interface TTSplashAd {
    val splashView: View
    val interactionType: Int
    fun setSplashInteractionListener(listener: AdInteractionListener)
    fun setDownloadListener(listener: TTAppDownloadListener)

    interface AdInteractionListener {
        fun onAdClicked(view: View, type: Int)
        fun onAdShow(view: View, type: Int)
        fun onAdSkip()
        fun onAdTimeOver()
    }
}

interface TTAppDownloadListener {
    fun onIdle()
    fun onDownloadActive(totalBytes: Long, currBytes: Long, fileName: String, appName: String)
    fun onDownloadPaused(totalBytes: Long, currBytes: Long, fileName: String, appName: String)
    fun onDownloadFailed(totalBytes: Long, currBytes: Long, fileName: String, appName: String)
    fun onDownloadFinished(totalBytes: Long, fileName: String, appName: String)
    fun onInstalled(fileName: String, appName: String)
}
