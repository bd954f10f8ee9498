/*
 * Hosts one AppSession as a full-size child layout and forwards player calls to it and to its
 * video, overlay and message views. The public methods act only when contentView is set. Video
 * sizing picks the first present of the scaled, texture, surface and GL views. Ad-banner start and
 * end and subtitle clearing run JavaScript functions in messageView. Layout changes are re-applied
 * by setting fresh MATCH_PARENT params on the session, either directly, through uiHandler on the
 * main thread, or from a post after a size change.
 */
package com.telvanex.voplayer;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.player.AdPlayer;

public final class PlayerView extends RelativeLayout {

    /**
     * Kept to build the session; the constructor sets attributeSet to null, so the session gets no
     * XML attributes.
     */
    public Context context = null;
    public AttributeSet attributeSet = null;
    /**
     * The single child session; updateLayoutParams uses it without a null check and relies on the
     * constructor having set it.
     */
    public AppSession contentView = null;
    /** The device is a TV (it has the leanback feature). */
    public boolean isTV = false;

    public PlayerView(Context context)
    {
        super(context);
        this.context = context;
        this.attributeSet = null;
        this.isTV = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_LEANBACK);
        if (contentView != null)
        {
            this.removeView(contentView);
            contentView = null;
        }
        // The session gets this view's background and a back-reference, which resizeVideo later
        // uses to call updateLayoutParams.
        contentView = new AppSession(this.context, this.attributeSet);
        contentView.setBackground(this.getBackground());
        contentView.playerView = this;
        // RelativeLayout's default params are RelativeLayout.LayoutParams, so the cast holds;
        // index 0 puts the session beneath any later child.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) generateDefaultLayoutParams();

        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        contentView.setLayoutParams(params);
        this.addView(contentView, 0);
    }
    /**
     * Runs the page's onAdBannerEnd with the stream number as a quoted string; stream 2 gives
     * javascript:onAdBannerEnd('2').
     */
    public final void endAdBanner(int stream)
    {
        if (null != contentView)
        {
            contentView.messageView.loadUrl("javascript:onAdBannerEnd('" + stream + "')");
        }
    }

    /**
     * A fitMode of zero or more stores the mode and size with width and height swapped; a negative
     * one re-applies the stored values. Only the first non-null of the scaled, texture, surface
     * and GL views is updated. For resizeVideo(1, 1920, 1080) the session holds videoWidth 1080
     * and videoHeight 1920, and layoutVideo receives (1, 1920, 1080), so the swap undoes itself on
     * the way out.
     */
    public final void resizeVideo(int fitMode, int width, int height)
    {
        if (contentView != null)
        {
            boolean generated = false;
            if (fitMode >= 0)
            {
                contentView.fitMode = fitMode;
                contentView.videoWidth = height;
                contentView.videoHeight = width;
            }

            if (null != contentView.scaledVideoView)
            {
                contentView.scaledVideoView.scale = contentView.zoomFactor;
                contentView.scaledVideoView.layoutVideo(contentView.fitMode, contentView.videoHeight, contentView.videoWidth);
                contentView.updateVideoLayout();
                generated = true;
            }
            else if (null != contentView.textureView)
            {
                contentView.textureView.pixelAspect = contentView.zoomFactor;
                contentView.textureView.applyVideoSize(contentView.fitMode, contentView.videoHeight, contentView.videoWidth);
                // Clearing every pending callback and message first leaves one queued message 0,
                // so rapid resizes collapse into a single update.
                contentView.uiHandler.removeCallbacksAndMessages(null);
                Message msg = contentView.uiHandler.obtainMessage(0);
                contentView.uiHandler.sendMessage(msg);
            }
            else if (null != contentView.surfaceView)
            {
                contentView.surfaceView.pixelAspect = contentView.zoomFactor;
                contentView.surfaceView.applyVideoSize(contentView.fitMode, contentView.videoHeight, contentView.videoWidth);
                contentView.uiHandler.removeCallbacksAndMessages(null);
                Message msg = contentView.uiHandler.obtainMessage(0);
                contentView.uiHandler.sendMessage(msg);
            }
            else
            {
                if (null != contentView.glSurfaceView)
                {
                    if (contentView.glSurfaceView.frameTexture != null)
                    {
                        width = contentView.glSurfaceView.frameTexture.BACKGROUND_ONLY;
                    }
                    // The stored size, back in the caller's width and height order, is copied into
                    // the frame texture when one exists.
                    width = contentView.videoHeight;
                    height = contentView.videoWidth;
                    if (contentView.glSurfaceView.frameTexture != null)
                    {
                        contentView.glSurfaceView.frameTexture.frameCount = width;
                        contentView.glSurfaceView.frameTexture.lastUpdate = height;
                    }
                }
                generated = true;
            }
            // The crop is updated here only for the scaled-view path and the GL-or-none path; the
            // texture and surface paths do not update it here.
            if (true == generated)
            {
                contentView.updateOverlayCrop();
            }
            if (contentView.playerView != null)
            {
                contentView.playerView.updateLayoutParams();
            }
        }
    }

    public final void beginAdBanner(AdPlayer.StreamInfo streamInfo)
    {
        if (contentView != null)
        {
            // The script is also kept as lastStyle so it can run once the page has loaded;
            // text fields go through jsString, numbers go in as they are.
            String script = contentView.messageView.lastStyle = "javascript:onAdBannerBegin(" + streamInfo.bitrate + ", '" + jsString(streamInfo.codec)
                    + "', '" + jsString(streamInfo.label) + "', " + streamInfo.audioBitrate + ", " + streamInfo.sampleRate + ", " + streamInfo.fps + ", "
                    + streamInfo.channels + ", " + streamInfo.isLive + ", " + streamInfo.hasAudio + ", " + streamInfo.drm + ")";
            // run the script now if the page is loaded, otherwise mark it to run later
            if (true == contentView.messageView.ready)
            {
                contentView.messageView.loadUrl(script);
            }
            else
            {
                contentView.messageView.pendingUpdate = true;
            }
            // The message view is made visible whether the script ran now or was deferred.
            contentView.messageView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Turns any value into text that can sit inside a single-quoted JavaScript string. Each quote,
     * backslash, angle bracket, ampersand, percent sign, control character, DEL and each of the
     * two Unicode line separators becomes a backslash-u escape with four hex digits, which the
     * string literal decodes back. A null value becomes the text null.
     */
    private static String jsString(Object value)
    {
        String s = String.valueOf(value);
        StringBuilder sb = new StringBuilder(s.length() + 16);
        for (int i = 0; i < s.length(); i++)
        {
            char c = s.charAt(i);
            if (c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' || c == '&' || c == '%'
                    || c < 0x20 || c == 0x7f || c == '\u2028' || c == '\u2029')
            {
                // For example, an apostrophe (0x27) is written as a backslash followed by u0027,
                // and a tab as a backslash followed by u0009.
                sb.append(String.format("\\u%04x", (int) c));
            }
            else
            {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * When the session is hidden, the saved overlay flag is first re-applied to the surface and GL
     * views. The status then picks one video view to show: 1 makes the texture view visible, 7 or
     * 9 brings the surface view to the front, and 6 makes the scaled view visible. If no view was
     * shown, showSubtitle stays true, which also clears demo mode once and shows the watermark.
     * Any exception skips the remaining steps silently.
     */
    public final void showSurface(int status)
    {
        if (contentView != null)
        {
            try
            {
                boolean showSubtitle = true;
                if (contentView.hidden)
                {
                    boolean isMediaOverlay = contentView.paused;
                    if (null != contentView.surfaceView)
                    {
                        contentView.surfaceView.setZOrderMediaOverlay(isMediaOverlay);
                    }
                    if (null != contentView.glSurfaceView)
                    {
                        contentView.glSurfaceView.setZOrderMediaOverlay(isMediaOverlay);
                    }
                    contentView.paused = isMediaOverlay;
                    contentView.hidden = true;
                }

                if (1 == status)
                {
                    if (null != contentView.textureView)
                    {
                        contentView.textureView.setVisibility(View.VISIBLE);
                        showSubtitle = false;
                    }
                }
                else if (7 == status || 9 == status)
                {
                    if (null != contentView.surfaceView)
                    {
                        contentView.bringToFront(contentView.surfaceView);
                        showSubtitle = false;
                    }
                }
                else if (6 == status)
                {
                    if (null != contentView.scaledVideoView)
                    {
                        contentView.scaledVideoView.setVisibility(View.VISIBLE);
                        showSubtitle = false;
                    }
                }
                // The blank surface is hidden for every status.
                if (null != contentView.blankSurfaceView)
                {
                    contentView.blankSurfaceView.setVisibility(View.INVISIBLE);
                }
                contentView.setActive(showSubtitle);
                if (true == showSubtitle && true == contentView.demoMode)
                {
                    contentView.demoMode = false;
                    contentView.showWatermark(null);
                }
                // Posting defers the session update until the current work on the UI thread has
                // finished.
                contentView.post(new UpdateRunnable(contentView));
            }
            catch (Exception e)
            {
            }
        }
    }

    /**
     * Calls the page's clearAllSubtitles, hides the message, info text and logo views, and empties
     * layerMap; each one is skipped when absent.
     */
    public final void clearSubtitles()
    {
        if (contentView != null)
        {
            if (null != contentView.messageView)
            {
                contentView.messageView.loadUrl("javascript:clearAllSubtitles()");
                contentView.messageView.setVisibility(View.GONE);
            }
            if (null != contentView.infoTextView)
            {
                contentView.infoTextView.setVisibility(View.GONE);
            }
            if (null != contentView.logoView)
            {
                contentView.logoView.setVisibility(View.GONE);
            }
            if (null != contentView.layerMap)
            {
                contentView.layerMap.clear();
            }
        }
    }

    /** Re-applies the session's padding, layout and overlay crop. */
    public final void refresh()
    {
        if (contentView != null)
        {
            contentView.refresh();
        }
    }

    /** Drops the session's queued layout and crop updates. */
    public final void stopRefresh()
    {
        if (contentView != null)
        {
            contentView.uiHandler.removeMessages(0);
            contentView.uiHandler.removeMessages(1);
        }
    }

    public final void reset()
    {
        if (contentView != null)
        {
            contentView.setupOverlay();
        }
    }

    /**
     * The rate is stored as the session's zoomFactor, which resizeVideo passes to the video views
     * as scale or pixel aspect; 0 becomes 1.0 so that value is never zero, while negative values
     * are kept.
     */
    public final void setPlaybackRate(float rate)
    {
        if (contentView != null)
        {
            contentView.zoomFactor = rate;

            if (0.0f == contentView.zoomFactor)
            {
                contentView.zoomFactor = 1.0f;
            }

            contentView.updateVideoLayout();
        }
    }

    /**
     * Returns true only when an overlay view exists and has received the display mode.
     */
    public final boolean handleClick(int status, int type)
    {
        boolean retval = false;
        if (contentView != null)
        {
            if (null != contentView.overlayView)
            {
                contentView.overlayView.setDisplayMode(status, type);
                retval = true;
            }
        }
        return retval;
    }

    /**
     * Returns the primary surface view's holder, or null when there is no session or no such view.
     */
    public SurfaceHolder getHolder()
    {
        if (contentView != null)
        {
            if (null != contentView.primarySurfaceView)
            {
                return contentView.primarySurfaceView.getHolder();
            }
        }
       return null;
    }

    public final ScaledSurfaceView getVideoSurface()
    {
        if (contentView != null)
        {
            return contentView.surfaceView;
        }
        return null;
    }

    /**
     * With a GL view the session must be attached and have a renderer; otherwise being attached is
     * enough, and no session means not ready.
     */
    public final boolean isReady()
    {
        if (contentView != null)
        {
            if (contentView.glSurfaceView != null)
            {
                return contentView.glSurfaceView.hasRenderer() && true == contentView.attached ? true : false;
            }
            return true == contentView.attached;
        }
        return false;
    }

    public final View getOverlayView()
    {

        if (contentView != null)
        {
            return contentView.textureView;
        }
        return null;
    }

    public void setActivitySecureAllowed(boolean value)
    {
        if (contentView != null)
        {
            contentView.applySecureFlag = value;
        }
    }
    @Override
    public void setBackground(Drawable background)
    {
        super.setBackground(background);
        if (contentView != null)
        {
            contentView.setBackground(background);
        }
    }
    public void setQuarterDisplay(AdPlayer.Marker marker)
    {
        if (contentView != null)
        {
            if (null != contentView.surfaceView)
            {
                int margin_left = contentView.playerView.getWidth() / 2;
                int margin_top = contentView.playerView.getHeight() / 2;
                throw null;
            }
        }
    }
    /**
     * Stores the flag in paused and marks the session hidden, which makes showSurface re-apply the
     * same flag later.
     */
    public void setZOrderMediaOverlay(boolean isMediaOverlay)
    {
        if (contentView != null)
        {
            if (null != contentView.surfaceView)
            {
                contentView.surfaceView.setZOrderMediaOverlay(isMediaOverlay);
            }
            if (null != contentView.glSurfaceView)
            {
                contentView.glSurfaceView.setZOrderMediaOverlay(isMediaOverlay);
            }
            contentView.paused = isMediaOverlay;
            contentView.hidden = true;
        }
    }

    @Override
    public final String toString()
    {
        return PlayerView.class.getName() + " - super=" + super.toString();
    }

    /**
     * Any message, whatever its what, re-applies the full-size params on the main thread.
     */
    public Handler uiHandler = new Handler(Looper.getMainLooper())
    {
        @Override
        public final void handleMessage(Message msg)
        {
            updateLayoutParams();
        }

    };

    /**
     * Builds fresh MATCH_PARENT params each time so the session fills this view; setting them
     * requests a new layout pass.
     */
    public final void updateLayoutParams(){
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) generateDefaultLayoutParams();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        contentView.setLayoutParams(params);
    }

    @Override
    public final void onAttachedToWindow()
    {
        super.onAttachedToWindow();
    }

    @Override
    public final void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
    }

    // re-apply the full-size layout once the new size is in place
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The new and old sizes are unused: the params are always MATCH_PARENT, so the post only
        // makes the session lay out again against the new bounds after this callback returns.
        this.post(new Runnable()
        {
            @Override
            public final void run()
            {
                updateLayoutParams();
            }
        });
    }
}
