package com.valtalia.sky.ui.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.valtalia.sky.R;
import com.valtalia.sky.base.BaseActivity;

/**
 * Web page screen: shows the "title" extra in the title bar and loads the "url" extra.
 */
public class WebViewActivity extends BaseActivity implements View.OnClickListener {
    private TextView tv_title_text;
    private WebView web_view;

    @Override
    public int intiLayout() {
        return R.layout.activity_web_view;
    }

    @Override
    public void initView() {
        tv_title_text = findViewById(R.id.tv_title_text);
        findViewById(R.id.btn_back).setOnClickListener(this);
        web_view = findViewById(R.id.web_view);
        web_view.getSettings().setJavaScriptEnabled(true);
        // Links open inside this WebView instead of an outside browser.
        web_view.setWebViewClient(new WebViewClient());
    }

    @Override
    public void initData() {
        tv_title_text.setText(getIntent().getStringExtra("title"));
        web_view.loadUrl(getIntent().getStringExtra("url"));
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_back) {
            finish();
        }
    }
}
