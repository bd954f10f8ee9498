/*
 * When the page in the SubtitleWebView finishes loading, marks the view ready and reapplies its
 * stored maximum resolution, custom style and UI-on-top setting.
 */
package com.telvanex.voplayer;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class VideoPageClient extends WebViewClient {
  public final SubtitleWebView videoView;

  public VideoPageClient(SubtitleWebView webView) {
    this.videoView = webView;
  }

  @Override // android.webkit.WebViewClient
  public final void onPageFinished(WebView webView, String url) {
    super.onPageFinished(webView, url);
    SubtitleWebView subtitleView = this.videoView;
    subtitleView.ready = true;
    subtitleView.setMaxResolution(subtitleView.maxWidth, subtitleView.maxHeight);
    subtitleView.setCustomStyle(subtitleView.customStyle);
    subtitleView.setUiOnTop(subtitleView.uiOnTop);
    // Replay the load that was requested before the page was ready.
    if (true == subtitleView.pendingUpdate) {
      String pendingUrl = subtitleView.lastStyle;
      // pendingUpdate stays set when lastStyle is null, so a later finished page tries again.
      if (pendingUrl != null) {
        subtitleView.loadUrl(pendingUrl);
        subtitleView.pendingUpdate = false;
      }
    }
  }
}
