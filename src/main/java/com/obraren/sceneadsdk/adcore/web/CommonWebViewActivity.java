package com.obraren.sceneadsdk.adcore.web;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.obraren.sceneadsdk.R;
import com.obraren.sceneadsdk.statistics.strings.StringDecoder;

/**
 * 通用网页页面：标题栏和加载启动参数中网址的WebView。参数由WebLaunchHandler写入
 */
public class CommonWebViewActivity extends Activity {

    /** 参数的键与WebLaunchHandler写入时相同 */
    private static final String KEY_TITLE = StringDecoder.decode("");
    private static final String KEY_URL = StringDecoder.decode("");
    private static final String KEY_SHOW_TITLE = StringDecoder.decode("");

    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sceneadsdk_common_webview_activity);
        TextView titleView = findViewById(R.id.tv_title);
        titleView.setText(getIntent().getStringExtra(KEY_TITLE));
        // The title stays visible unless the extra explicitly says false.
        titleView.setVisibility(getIntent().getBooleanExtra(KEY_SHOW_TITLE, true) ? View.VISIBLE : View.GONE);
        webView = findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webView.setWebViewClient(new WebViewClient());
        String url = getIntent().getStringExtra(KEY_URL);
        // Without a URL the WebView is left blank.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // Back walks the page history first and closes the activity only when there is nothing to
        // go back to.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
