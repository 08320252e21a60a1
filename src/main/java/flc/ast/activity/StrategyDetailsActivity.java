/*
 * Shows what the static fields hold, not anything from its Intent, so they must be set before the
 * activity is created; the back label finishes it.
 */
package flc.ast.activity;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import gzqf.jjlhz.sokfjf.R;

/** Shows a strategy resource: webTitle above webUrl loaded in a WebView. */
public class StrategyDetailsActivity extends AppCompatActivity {
    /**
     * Process-wide: a later value replaces an earlier one, and nothing here clears them.
     */
    public static String webUrl;
    public static String webTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_strategy_details);
        findViewById(R.id.tvDetailsBack).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.tvDetailsTitle)).setText(webTitle);
        WebView webView = findViewById(R.id.webView);
        // Without a WebViewClient, navigation inside the page is handed to an outside browser;
        // this keeps it in the WebView.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(webUrl);
    }
}
