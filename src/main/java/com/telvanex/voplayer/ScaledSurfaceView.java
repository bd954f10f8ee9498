/*
 * Keeps the video size, scale mode and the padding that places a video inside a SurfaceView of
 * known size. applyVideoSize reads viewWidth, viewHeight and pixelAspect, which it never sets
 * itself, and writes the four padding fields; it stores them but does not call setPadding. Mode 0
 * fits the whole video with bars, mode 2 fills the view by letting the video overflow, and any
 * other mode uses no padding.
 */
package com.telvanex.voplayer;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public final class ScaledSurfaceView extends SurfaceView {
  public int viewWidth;
  public int viewHeight;
  public int bottomPadding;
  public int topPadding;
  public int leftPadding;
  public int rightPadding;
  public int videoWidth;
  public int videoHeight;
  public float pixelAspect;
  public int scaleMode;

  public ScaledSurfaceView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.viewWidth = 0;
    this.viewHeight = 0;
    this.bottomPadding = 0;
    this.topPadding = 0;
    this.leftPadding = 0;
    this.rightPadding = 0;
    this.videoWidth = -1;
    this.videoHeight = -1;
    this.pixelAspect = 1.0f;
    this.scaleMode = 0;
  }

  // Computes the padding that centres the video in the view at its aspect ratio.
  public final void applyVideoSize(int newScaleMode, int videoWidth, int videoHeight) {
    // Non-positive video dimensions change nothing; a negative newScaleMode keeps the current
    // mode.
    if (videoWidth > 0 && videoHeight > 0) {
      if (newScaleMode >= 0) {
        this.scaleMode = newScaleMode;
      }
      this.videoWidth = videoWidth;
      this.videoHeight = videoHeight;
      // Width after pixel aspect correction, truncated to int, e.g. 720 with pixelAspect 1.5 gives
      // 1080.
      int videoViewWidth = (int) (videoWidth * this.pixelAspect);

      int mode = this.scaleMode;
      if (mode != 0) {
        if (mode != 2) {
          this.topPadding = 0;
          this.bottomPadding = 0;
        } else {
          int height = this.viewHeight;
          int width = this.viewWidth;
          // Mode 2 fills the view: for a video relatively wider than the view the side padding is
          // zero or negative, e.g. view 1080x1080 and video 1920x1080 give (1080 - 1920)/2 = -420,
          // so the picture overflows left and right.
          if (videoViewWidth * height > width * videoHeight) {
            this.topPadding = 0;
            this.bottomPadding = 0;
            int paddingHorizontal = (int) (width - (double) height * videoViewWidth / videoHeight) / 2;
            this.leftPadding = paddingHorizontal;
            this.rightPadding = paddingHorizontal;
            return;
          }
          // Otherwise the video is relatively taller, and the vertical padding is zero or
          // negative.
          int paddingVertical = (int) (height - (double) width * videoHeight / videoViewWidth) / 2;
          this.topPadding = paddingVertical;
          this.bottomPadding = paddingVertical;
        }
      } else {
        // Compares aspect ratios by cross-multiplying. Example: view 1920x1080, video 1440x1080:
        // viewCross 2073600 beats videoCross 1555200, so each side bar is (1920 - 1555200/1080)/2
        // = 240.
        int width = this.viewWidth;
        int viewCross = width * videoHeight;
        int height = this.viewHeight;
        int videoCross = videoViewWidth * height;
        if (viewCross > videoCross) {
          this.topPadding = 0;
          this.bottomPadding = 0;
          int paddingHorizontal2 = (width - (videoCross / videoHeight)) / 2;
          this.leftPadding = paddingHorizontal2;
          this.rightPadding = paddingHorizontal2;
          return;
        }
        // Relatively wider video: its height follows the view width, with bars above and below,
        // e.g. view 1080x1080 and video 1920x1080 give (1080 - 1166400/1920)/2 = 236.
        int paddingVertical2 = (height - (viewCross / videoViewWidth)) / 2;
        this.topPadding = paddingVertical2;
        this.bottomPadding = paddingVertical2;
      }
      // The horizontal branches return early, so every path reaching here has no side padding.
      this.leftPadding = 0;
      this.rightPadding = 0;
    }
  }
}
