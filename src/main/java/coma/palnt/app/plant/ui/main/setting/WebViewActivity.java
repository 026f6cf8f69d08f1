package coma.palnt.app.plant.ui.main.setting;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import coma.palnt.app.plant.ui.base.BaseActivity;

/**
 * Shows the page at the "web_url" extra, following its links inside the app.
 */
public class WebViewActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.setWebViewClient(new WebViewClient());
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("web_url"));
    }
}
