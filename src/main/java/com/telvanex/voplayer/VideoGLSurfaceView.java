/*
 * A GLSurfaceView that draws bitmaps through a VideoRenderer and drives redraws from its own
 * thread. Setters run synchronized on the view, copy layout, key sequence or bitmaps into the
 * renderer, using the renderer's textures map as the lock for fields the GL thread reads, then
 * call notify. run, started in surfaceCreated, waits on the same monitor and calls requestRender
 * after each wake or every frameInterval milliseconds. surfaceDestroyed ends that loop and,
 * depending on whether the view is detached from its window, clears the renderer or puts every
 * slot in the delete state.
 */
package com.telvanex.voplayer;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLSurfaceView;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import java.util.HashMap;

public final class VideoGLSurfaceView extends GLSurfaceView implements SurfaceHolder.Callback, Runnable {
  public VideoRenderer renderer;
  public int videoWidth;
  public int videoHeight;
  public float offsetX;
  public float offsetY;
  public int pixelColor;
  public boolean running;
  public int frameInterval;
  public boolean paused;

  public VideoGLSurfaceView(Context context, AttributeSet attrs) {
    super(context, attrs);
    this.videoWidth = 0;
    this.videoHeight = 0;
    this.offsetX = 0;
    this.offsetY = 0;
    this.pixelColor = 0;
    this.running = false;
    this.frameInterval = 0;
    this.paused = false;
    getHolder().addCallback(this);
    setSecure(true);
    setZOrderMediaOverlay(true);
    try {
      // Colour of the pixel in a fresh 1x1 RGB_565 bitmap, which setBitmap uses to reject bitmaps
      // whose first pixel matches it; stays 0 if creation fails.
      this.pixelColor = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565).getPixel(0, 0);
    } catch (Exception ignored) {}
    // 8 bits for each of red, green, blue and alpha, with no depth or stencil buffer.
    setEGLConfigChooser(8, 8, 8, 8, 0, 0);
    getHolder().setFormat(1);
    VideoRenderer vdRenderer = new VideoRenderer(context);
    this.renderer = vdRenderer;
    // The renderer is also kept in a field so the setters can reach it; it becomes null after a
    // detached surfaceDestroyed, which turns those setters into no-ops.
    setRenderer(vdRenderer);
    setRenderMode(0);
  }

  public final synchronized void setDisplayMode(int token, int mode) {
    VideoRenderer videoRenderer = this.renderer;
    if (videoRenderer != null) {
      videoRenderer.setDisplayMode(token, mode);
      // Mode 20008 also makes the renderer drop its sequence; zeroing frameInterval sends run back
      // to waiting until the next notify.
      if (20008 == mode) {
        this.frameInterval = 0;
      }
      notify();
    }
  }

  /**
   * Scale mode 0 fits the aspect-corrected video into the available area; other modes stretch to
   * it. Example: available 1920x1080, video 1440x1080, aspect 1: 1920*1080 exceeds 1440*1080, so
   * the size is 1440x1080, and in a 1920-wide view offsetX is (1920 - 1440)/2 = 240.
   */
  public final synchronized void setVideoLayout(int scaleMode, int width, int height, float aspect, int availableWidth, int availableHeight) {
    if (width > 0 && height > 0) {
      int oldVideoWidth = this.videoWidth;
      int oldVideoHeight = this.videoHeight;
      float oldOffsetX = this.offsetX;
      float oldOffsetY = this.offsetY;
      int calculatedVideoWidth = (int)(width * aspect);

      if (scaleMode != 0) {
        this.videoWidth = availableWidth;
        this.videoHeight = availableHeight;
      } else if (availableWidth * height <= calculatedVideoWidth * availableHeight) {
        this.videoHeight = (availableWidth * height) / calculatedVideoWidth;
        this.videoWidth = availableWidth;
      } else {
        this.videoWidth = (calculatedVideoWidth * availableHeight) / height;
        this.videoHeight = availableHeight;
      }

      // Offsets centre the picture within the view's own size, not the available size, using
      // integer division before the float store.
      this.offsetX = (getWidth() - this.videoWidth) / 2;
      this.offsetY = (getHeight() - this.videoHeight) / 2;

      // The renderer is updated and a render woken only when size or offset changed.
      if (oldVideoWidth != this.videoWidth || oldVideoHeight != this.videoHeight || oldOffsetX != this.offsetX || oldOffsetY != this.offsetY) {
        VideoRenderer videoRenderer = this.renderer;
        if (videoRenderer != null) {
          float offsetX = this.offsetX;
          float offsetY = this.offsetY;
          int videoWidth = this.videoWidth;
          int videoHeight = this.videoHeight;
          HashMap<Integer, VideoRenderer.TextureSlot> textures = videoRenderer.textures;
          // Written under the textures lock so onDrawFrame never sees a half-updated layout.
          synchronized (textures) {
            videoRenderer.offsetX = offsetX;
            videoRenderer.offsetY = offsetY;
            videoRenderer.videoWidth = videoWidth;
            videoRenderer.videoHeight = videoHeight;
          }
          notify();
        }
      }
    }
  }

  /**
   * data lists slot keys in display order; bytes are signed, so (byte) 200 becomes key -56. delay
   * becomes the render interval in milliseconds, and the renderer restarts at the first key.
   */
  public final synchronized void setSubtitleData(byte[] data, int delay) {
    VideoRenderer videoRenderer = this.renderer;
    if (videoRenderer != null) {
      int[] sequence = new int[data.length];
      for (int i = 0; i < data.length; i++) {
        sequence[i] = data[i];
      }
      synchronized (videoRenderer.textures) {
        videoRenderer.sequence = sequence;
        videoRenderer.sequenceIndex = 0;
      }
      this.frameInterval = delay;
      notify();
    }
  }

  @Override // android.opengl.GLSurfaceView, android.view.SurfaceHolder.Callback
  public final synchronized void surfaceDestroyed(SurfaceHolder holder) {
    // Clearing running, together with the notify below, lets run leave its loop.
    this.running = false;
    // When detached, one last render frees every slot and texture and the renderer is dropped;
    // otherwise all slots go to the delete state and the renderer is kept for a later surface.
    if (this.paused) {
      VideoRenderer videoRenderer = this.renderer;
      if (videoRenderer != null) {
        videoRenderer.clearRequested = true;
        requestRender();
        this.renderer = null;
      }
    } else {
      VideoRenderer videoRenderer2 = this.renderer;
      if (videoRenderer2 != null) {
        videoRenderer2.setDisplayMode(-1, 20004);
      }
    }
    notify();
    super.surfaceDestroyed(holder);
  }

  public final synchronized void setBitmap(final int displayMs, final Bitmap bitmap, final int frameIndex) {
    // A bitmap starting with the blank-bitmap colour is ignored.
    if (this.pixelColor == bitmap.getPixel(0, 0)) {
      return;
    }
    // Only a negative frameIndex lets the bitmap be stored.
    if (frameIndex >= 0) {
      return;
    }
    VideoRenderer videoRenderer = this.renderer;
    if (videoRenderer != null) {
      // displayMs is the slot key; a bitmap still pending under that key is recycled and replaced.
      videoRenderer.putBitmap(displayMs, bitmap);
      notify();
    }
  }

  @Override // android.opengl.GLSurfaceView, android.view.View
  public final void onAttachedToWindow() {
    // paused records detachment from the window and selects the surfaceDestroyed path.
    this.paused = false;
    super.onAttachedToWindow();
  }

  @Override // android.opengl.GLSurfaceView, android.view.View
  public final void onDetachedFromWindow() {
    this.paused = true;
    super.onDetachedFromWindow();
  }

  // Requests renders at the frame interval, or waits until notified while no interval is set.
  @Override // java.lang.Runnable
  public final synchronized void run() {
    long currentTimeMillis = 0;
    long nextRenderTime = 0;
    while (this.running) {
      long waitTime;
      currentTimeMillis = System.currentTimeMillis();
      try {
        if (this.frameInterval <= 0) {
          // Without an interval, only a notify from a setter or surfaceDestroyed leads to a
          // render.
          wait();
        } else {
          // Example with frameInterval 40: the first pass targets now+10, waits 10 ms and moves
          // the target to now+50, so later renders come every 40 ms; falling behind reschedules 10
          // ms ahead instead of catching up.
          if (nextRenderTime <= currentTimeMillis) {
            nextRenderTime = currentTimeMillis + 10;
          }
          waitTime = nextRenderTime - currentTimeMillis;
          nextRenderTime += this.frameInterval;
          try {
            wait(waitTime);
          } catch (InterruptedException ignored) {}
        }
      } catch (InterruptedException ignored) {}
      // wait releases the monitor so setters can run meanwhile; every wake, timed or notified,
      // requests a render.
      requestRender();
    }
  }

  @Override // android.opengl.GLSurfaceView, android.view.SurfaceHolder.Callback
  public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    super.surfaceChanged(holder, format, width, height);
  }

  @Override // android.opengl.GLSurfaceView, android.view.SurfaceHolder.Callback
  public final void surfaceCreated(SurfaceHolder holder) {
    super.surfaceCreated(holder);
    // Starts at most one loop thread while running is set; surfaceDestroyed clears it, so a
    // recreated surface starts a fresh thread.
    if (!this.running) {
      this.running = true;
      new Thread(this).start();
    }
  }
}
