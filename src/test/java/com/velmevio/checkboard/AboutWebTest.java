/*
 * Robolectric tests for the About and web screens, driven through Board. The About test taps each
 * line by its label and checks which activity that starts. The chat links start nothing and toast
 * until install registers their apps, then start an intent each, and the web links start
 * ACTION_VIEW on http addresses. The web test loads the URL extra, calls the WebView's clients
 * with a title and a tapped link, and checks the title bar and the loaded address.
 */
package com.velmevio.checkboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.velmevio.checkboard.pages.AboutActivity;
import com.velmevio.checkboard.pages.WebActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutWebTest {
    /**
     * Registers the package with the shadow package manager, so a lookup of it finds it installed.
     */
    private static void install(String pkg) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
    }

    /**
     * Null when the tap started nothing; getNextStartedActivity also takes the intent off the
     * queue, so each tap is checked alone.
     */
    private static Intent tap(AboutActivity about, String text) {
        Board.click(about.getWindow().getDecorView(), text);
        return shadowOf(about).getNextStartedActivity();
    }

    @Test
    public void aboutShowsVersionAndSendsEachLink() {
        AboutActivity about = Board.follow(new Intent(RuntimeEnvironment.getApplication(), AboutActivity.class), AboutActivity.class);
        assertEquals("便签看板 \n\nV 1.0", ((TextView) about.findViewById(R.id.version_name)).getText().toString());

        // With nothing installed, both chat links only toast.
        assertEquals(null, tap(about, "QQ 联系我们"));
        assertEquals("本机未安装QQ应用", ShadowToast.getTextOfLatestToast());
        assertEquals(null, tap(about, "微信 联系我们"));
        assertEquals("本机未安装微信", ShadowToast.getTextOfLatestToast());

        install("com.tencent.mobileqq");
        assertTrue(tap(about, "QQ 联系我们").getDataString().startsWith("mqqwpa://im/chat"));
        install("com.tencent.mm");
        Intent wechat = tap(about, "微信 联系我们");
        // The second chat link names the app's launcher class and also leaves text on the
        // clipboard.
        assertEquals("com.tencent.mm.ui.LauncherUI", wechat.getComponent().getClassName());
        ClipboardManager clip = (ClipboardManager) about.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("vendor_wechat", clip.getText().toString());

        assertEquals("http://www.vendor.example", tap(about, "官方网站").getDataString());
        // Each download and policy link must open as ACTION_VIEW on an http address.
        for (String link : new String[] {"下载：日历", "下载：日程", "下载：备忘录", "下载：便签看板", "用户协议", "隐私政策"}) {
            Intent view = tap(about, link);
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertTrue(view.getDataString().startsWith("http"));
        }
        assertEquals("http://www.vendor.example/greementZmbq.html", tap(about, "隐私政策").getDataString());
        about.findViewById(R.id.back_button).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void webLoadsTheUrlAndShowsThePageTitle() {
        Board.grantAll();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("url", "http://127.0.0.1/page");
        WebActivity web = Board.follow(intent, WebActivity.class);
        WebView view = web.findViewById(R.id.webview);
        assertEquals("http://127.0.0.1/page", shadowOf(view).getLastLoadedUrl());
        // Called directly, as the WebView would once a page reports its title.
        shadowOf(view).getWebChromeClient().onReceivedTitle(view, "本地页面");
        assertEquals("本地页面", ((TextView) web.findViewById(R.id.web_title)).getText().toString());
        // A tapped link loads the address it asks for.
        android.webkit.WebResourceRequest link = new android.webkit.WebResourceRequest() {
            public android.net.Uri getUrl() { return android.net.Uri.parse("http://127.0.0.1/next"); }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return false; }
            public boolean hasGesture() { return true; }
            public String getMethod() { return "GET"; }
            public java.util.Map<String, String> getRequestHeaders() { return java.util.Collections.emptyMap(); }
        };
        // True means the client took the link itself, loading it in the same WebView.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, link));
        assertEquals("http://127.0.0.1/next", shadowOf(view).getLastLoadedUrl());
        View back = web.findViewById(R.id.back_button);
        back.performClick();
        assertTrue(web.isFinishing());
    }
}
