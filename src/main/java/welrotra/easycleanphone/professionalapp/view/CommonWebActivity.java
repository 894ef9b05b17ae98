/*
 * Shows the page given by the "web_url" extra in a WebView, under a toolbar whose navigation
 * button finishes the activity.
 */
package welrotra.easycleanphone.professionalapp.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import welrotra.easycleanphone.professionalapp.R;

import com.lorrivel.StringUtils;
import com.lorrivel.TrackedActivity;

public class CommonWebActivity extends TrackedActivity {

    private Toolbar toolbar;
    private WebView webView;
    private String url;

    public static void start(Context context, String url) {
        Intent intent = new Intent(context, CommonWebActivity.class);
        intent.putExtra("web_url", url);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.a4);
        // Null when the intent carries no "web_url" extra.
        url = getIntent().getStringExtra("web_url");
        toolbar = (Toolbar) findViewById(R.id.hu);
        webView = (WebView) findViewById(R.id.j4);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // When StringUtils.isEmpty reports the url empty, no client is set and nothing loads.
        if (!StringUtils.isEmpty(url)) {
            // Returning false lets the WebView load the pages it navigates to inside itself.
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                    return false;
                }
            });
            webView.loadUrl(url);
        }
    }
}
