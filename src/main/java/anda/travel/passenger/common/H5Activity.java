/*
 * Shows a web page in a WebView under a title bar, taking both the page address and the title from
 * the Intent extras that start writes. JavaScript is enabled, and a NativeObject is exposed to the
 * page under the name NativeObject so page scripts can call into it. NativeObject.initShareAwards
 * runs with this activity in onCreate, and finishShareAwards runs in onDestroy, so the two calls
 * bracket the page's life.
 */
package anda.travel.passenger.common;

import anda.travel.passenger.R;
import anda.travel.passenger.share.NativeObject;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

/**
 * 网页：标题栏显示传入的标题，WebView 打开传入的地址；页面可通过 NativeObject 调用分享。
 */
public class H5Activity extends BaseActivity {

    /**
     * These keys are shared by start and onCreate; if either side is renamed alone, the title and
     * URL read back as null.
     */
    private static final String EXTRA_TITLE = "title";
    private static final String EXTRA_URL = "url";

    private WebView webView;

    public static void start(Context context, String title, String url) {
        Intent intent = new Intent(context, H5Activity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    /**
     * Same as start, with the same arguments.
     */
    public static void actionStart(Context context, String title, String url) {
        start(context, title, url);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_h5);
        ((TextView) findViewById(R.id.tx_head_title)).setText(getIntent().getStringExtra(EXTRA_TITLE));

        webView = (WebView) findViewById(R.id.web_view);
        webView.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing URLs
        // to an outside browser.
        webView.setWebViewClient(new WebViewClient());
        NativeObject.initShareAwards(this);
        // The interface is added before loadUrl so that it is present when the page's scripts
        // first run.
        webView.addJavascriptInterface(new NativeObject(), "NativeObject");
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    protected void onDestroy() {
        // Released before super.onDestroy, matching the initShareAwards call in onCreate.
        NativeObject.finishShareAwards();
        super.onDestroy();
    }
}
