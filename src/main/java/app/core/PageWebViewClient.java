package app.core;

import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * The H5 screens' web view client. While jumps are locked the page cannot navigate away: every
 * link it follows is kept in the page.
 */
public class PageWebViewClient extends WebViewClient {
    public boolean jumpLocked;

    public void setJumpLocked(boolean locked) {
        this.jumpLocked = locked;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return jumpLocked;
    }
}
