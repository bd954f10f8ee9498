/*
 * Connects a GLSurfaceView render thread to native rendering for a VideoSurfaceView2.
 * onSurfaceCreated marks the view's surface as ready and serves any pending frame-texture request
 * under the view's lock. onSurfaceChanged passes the new size to native code. onDrawFrame either
 * draws the view's current frame texture natively, makes a different native call when there is no
 * texture, or clears the screen to transparent black when renderingEnabled is false. The public
 * pause, resume, reset and initialize methods each forward to a single native call.
 */
package com.telvanex.voplayer;

import android.opengl.GLSurfaceView;

import app.player.VideoSurfaceView2;

import java.util.Objects;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public final class VORenderer implements GLSurfaceView.Renderer {

    public VideoSurfaceView2 surfaceView = null;

    public boolean initialized = false;

    public boolean renderingEnabled = true;

    private final long nativeContextHandle = 0;

    private final long nativeRendererHandle = 0;

    private final long nativeSurfaceHandle = 0;

    private native int Mzc4MzVBQThGQTFFNDlFMjhCMzYxNDA0RDIyQzQyOTg(int i, int i2, int i3, boolean z);

    private native int NkI4QzU3OTAyM0ZDNEMxMTg5NEU2QkMyMDYzMTRCNTU();

    private native void MTMxNzM2MUQwMTgwNEI5MzlGMThFNzIzN0E0MUM2RTc();

    private native void NjhBQTkwMjhFNTE1NDI3OUExMDU1NTU2OTFGOUUyNDU();

    private native void RjFENTExQTJCOUMyNEJFNjlBQURENzVERkQ3OEI1NzU();

    private native void NzEyQ0U5QUE4M0VFNDk2QjhFNkFFRDE5NEVBRUI1RkI();

    private native int NTEwQkNGREU1NTBBNEZDNTk3QUY4NTZCQ0E3MkZBODU(int i, int i2);

    /**
     * A null view is rejected here, so the callbacks below use surfaceView without null checks.
     */
    public VORenderer(VideoSurfaceView2 videoSurfaceView) {
        if (videoSurfaceView != null) {
            this.surfaceView = videoSurfaceView;
            return;
        }
        throw new IllegalArgumentException();
    }

    public final void pauseRendering() {
        NjhBQTkwMjhFNTE1NDI3OUExMDU1NTU2OTFGOUUyNDU();
    }

    public final void resumeRendering() {
        NzEyQ0U5QUE4M0VFNDk2QjhFNkFFRDE5NEVBRUI1RkI();
    }

    /**
     * The initialized flag limits the native setup to one run through this method; initialize()
     * below ignores the flag and runs the setup every time.
     */
    public final void initializeIfNeeded() {
        if (!this.initialized) {
            MTMxNzM2MUQwMTgwNEI5MzlGMThFNzIzN0E0MUM2RTc();
            this.initialized = true;
        }
    }

    public final void initialize() {
        MTMxNzM2MUQwMTgwNEI5MzlGMThFNzIzN0E0MUM2RTc();
    }

    public final void resetRendering() {
        RjFENTExQTJCOUMyNEJFNjlBQURENzVERkQ3OEI1NzU();
    }

    @Override
    public final void onDrawFrame(GL10 gl10) {
        // When no frame texture exists yet, a different native call runs instead of drawing one.
        if (this.renderingEnabled) {
            VideoSurfaceView2.FrameTexture frameTexture = this.surfaceView.frameTexture;
            if (frameTexture != null) {
                Mzc4MzVBQThGQTFFNDlFMjhCMzYxNDA0RDIyQzQyOTg(frameTexture.textureId, frameTexture.frameCount, frameTexture.lastUpdate, false);
            } else {
                NkI4QzU3OTAyM0ZDNEMxMTg5NEU2QkMyMDYzMTRCNTU();
            }
        }
        // With rendering disabled, no native call is made and the frame is only cleared.
        if (!this.renderingEnabled) {
            gl10.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
            gl10.glClear(16640);
        }
    }

    @Override
    public final void onSurfaceChanged(GL10 gl10, int i, int i2) {
        NTEwQkNGREU1NTBBNEZDNTk3QUY4NTZCQ0E3MkZBODU(i, i2);
        Objects.requireNonNull(this.surfaceView);
    }

    @Override
    public final void onSurfaceCreated(GL10 gl10, EGLConfig eGLConfig) {
        VideoSurfaceView2 videoSurfaceView = this.surfaceView;
        // The surface flag and the texture request are read and updated under the view's monitor.
        // A request made before the surface existed is served once here and then cleared, and the
        // observer, if set, is told of the new texture while the lock is still held.
        synchronized (videoSurfaceView) {
            videoSurfaceView.surfaceCreated = true;
            if (videoSurfaceView.frameTextureRequested) {
                videoSurfaceView.createFrameTexture();
                videoSurfaceView.frameTextureRequested = false;
                VideoSurfaceView2.PlaybackObserver observer = videoSurfaceView.playbackObserver;
                if (observer != null) {
                    observer.onFrameTextureAvailable(videoSurfaceView.frameTexture);
                }
            }
        }
    }
}
