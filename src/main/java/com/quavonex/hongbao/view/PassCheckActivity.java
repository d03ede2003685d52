package com.quavonex.hongbao.view;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quavonex.hongbao.def.AppConfigDef;
import com.quavonex.hongbao.utils.Logger;
import com.quavonex.zszdx.R;

import java.util.Locale;

/**
 * Organic users get the store's pass-check game, a web page chosen by the device brand, instead of
 * the Unity game. Once the page has loaded it is handed the client-ready call ("backString") the
 * Unity game would have had.
 */
public class PassCheckActivity extends Activity {

    public static PassCheckActivity instance;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        setContentView(R.layout.activity_pass_check);

        final String backString = getIntent().getStringExtra("backString");
        WebView webView = findViewById(R.id.web_pass_check);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                if (!TextUtils.isEmpty(backString)) {
                    view.evaluateJavascript(backString, null);
                }
            }
        });
        String url = passCheckGameUrl(Build.MANUFACTURER);
        Logger.info("PassCheckActivity: " + url);
        webView.loadUrl(url);
    }

    /** Huawei/Honor, OPPO/realme/OnePlus and vivo have their own page; Xiaomi and the rest the XM one. */
    static String passCheckGameUrl(String manufacturer) {
        String brand = manufacturer == null ? "" : manufacturer.toLowerCase(Locale.ROOT);
        if (brand.contains("huawei") || brand.contains("honor")) {
            return AppConfigDef.passCheckGameUrlHW;
        }
        if (brand.contains("oppo") || brand.contains("realme") || brand.contains("oneplus")) {
            return AppConfigDef.passCheckGameUrlOPPO;
        }
        if (brand.contains("vivo")) {
            return AppConfigDef.passCheckGameUrlVIVO;
        }
        return AppConfigDef.passCheckGameUrlXM;
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
