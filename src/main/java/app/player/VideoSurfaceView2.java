/*
 * Shows video through a GLSurfaceView driven by a VORenderer, with its own EGL config chooser,
 * context factory and window-surface factory installed before the renderer. Frames arrive in a
 * FrameTexture, a SurfaceTexture over a GL texture. Its frame-available callback queues
 * FrameUpdater, so updateTexImage runs on the GL thread. Losing the surface tears down in order:
 * release the player through the observer, pause the renderer on the GL thread, release the
 * texture there, then let GLSurfaceView finish. Nothing here recreates the renderer once
 * surfaceDestroyed has dropped it, so later renderer calls do nothing.
 */
package app.player;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLU;
import android.util.AttributeSet;
import android.view.SurfaceHolder;

import com.telvanex.voplayer.PlayerController;
import com.telvanex.voplayer.VORenderer;

import core.config.flags.FeatureFlags;

import java.nio.IntBuffer;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

public final class VideoSurfaceView2 extends GLSurfaceView implements SurfaceHolder.Callback {
    public static final int SENTINEL;

    static {
        // Assigning it in a static block keeps SENTINEL from being a compile-time constant.
        // Reading it from a nested class therefore forces this class's static initialization, and
        // so FeatureFlags.init(), if that has not run yet.
        SENTINEL = 0;
        FeatureFlags.init();
    }

    /**
     * surfaceDestroyed reads its contextDestroyed flag to choose between pausing the renderer at
     * once and the full release path.
     */
    public ContextFactory contextFactory = new ContextFactory();
    /**
     * One instance serves every frame-available callback, so queuing a frame update allocates
     * nothing.
     */
    public final FrameUpdater frameUpdater = new FrameUpdater();
    /**
     * Set when drainGlFrame asks for a frame texture before the GL surface exists; the renderer
     * then creates it once the surface is created.
     */
    public boolean frameTextureRequested = false;
    /**
     * surfaceDestroyed casts this to PlayerController.SurfaceCallback and releases the owning
     * controller through it.
     */
    public SurfaceObserver observer;
    public boolean paused = false;
    public PlaybackObserver playbackObserver;
    public boolean renderingEnabled = false;
    /**
     * Set to null in surfaceDestroyed and never reassigned here, so hasRenderer turns false for
     * good after the first surface loss.
     */
    private VORenderer renderer = new VORenderer(this);
    /**
     * Created by createFrameTexture on the GL thread; surfaceDestroyed clears it and queues its
     * release.
     */
    public FrameTexture frameTexture = null;
    /**
     * Set by the renderer when the GL surface is created, under this view's monitor.
     */
    public boolean surfaceCreated = false;
    public WindowSurfaceFactory surfaceFactory = new WindowSurfaceFactory();

    private class FrameUpdater implements Runnable {
        @Override
        public final void run() {
            // The field is read when the event runs, not when it was queued, so an update queued
            // before surfaceDestroyed cleared the field does nothing.
            FrameTexture frameTexture = VideoSurfaceView2.this.frameTexture;
            if (frameTexture != null) {
                frameTexture.updateTexImage();
            }
        }
    }

    public interface PlaybackObserver {
        void onFrameTextureAvailable(FrameTexture frameTexture);
    }

    /**
     * A SurfaceTexture that also keeps the GL texture name it was built on, so the renderer can
     * bind it later.
     */
    public final class FrameTexture extends SurfaceTexture {
        public static final int BACKGROUND_ONLY;

        static {
            BACKGROUND_ONLY = 0;
        }

        public int frameCount = 0;
        public int lastUpdate = 0;
        public int textureId = 0;

        public FrameTexture(int texName) {
            super(texName);
            int SENTINEL = VideoSurfaceView2.SENTINEL;
            this.textureId = texName;
        }
    }

    public static final class ContextFactory implements GLSurfaceView.EGLContextFactory {
        public boolean contextDestroyed = false;

        @Override
        public final EGLContext createContext(EGL10 egl, EGLDisplay display, EGLConfig eGLConfig) {
            int SENTINEL = VideoSurfaceView2.SENTINEL;
            // request an OpenGL ES 2 context
            EGLContext eglCreateContext = egl.eglCreateContext(display, eGLConfig, EGL10.EGL_NO_CONTEXT, new int[]{12440, 2, 12344});
            // Cleared on each new context, so the flag describes only the most recent one.
            this.contextDestroyed = false;
            return eglCreateContext;
        }

        @Override
        public final void destroyContext(EGL10 egl, EGLDisplay display, EGLContext context) {
            // Set before the destroy call, so the flag is already true while surfaceDestroyed runs
            // after this point.
            this.contextDestroyed = true;
            egl.eglDestroyContext(display, context);
        }
    }

    public static final class ConfigChooser implements GLSurfaceView.EGLConfigChooser {
        public static int[] configSpec = {12324, 4, 12323, 4, 12322, 4, 12352, 4, 12344};
        public int[] valueBuffer = new int[1];

        public final int getConfigAttrib(EGL10 egl, EGLDisplay display, EGLConfig eGLConfig, int attribute) {
            return egl.eglGetConfigAttrib(display, eGLConfig, attribute, this.valueBuffer) ? this.valueBuffer[0] : 0;
        }

        // picks the first config with 8 bits for each of red, green, blue and alpha
        @Override
        public final EGLConfig chooseConfig(EGL10 egl, EGLDisplay display) {
            int[] numConfig = new int[1];
            // First pass passes no array and only counts the matches; the second fills an array of
            // exactly that size.
            egl.eglChooseConfig(display, configSpec, (EGLConfig[]) null, 0, numConfig);
            int num = numConfig[0];
            if (num > 0) {
                EGLConfig[] configs = new EGLConfig[num];
                egl.eglChooseConfig(display, configSpec, configs, 0 + num, numConfig);
                for (EGLConfig config : configs) {
                    // getConfigAttrib returns 0 when a query fails, so a config whose attributes
                    // cannot be read never passes the equality checks.
                    if (getConfigAttrib(egl, display, config, 12325) >= 0 && getConfigAttrib(egl, display, config, 12326) >= 0 && getConfigAttrib(egl, display, config, 12324) == 8 && getConfigAttrib(egl, display, config, 12323) == 8 && getConfigAttrib(egl, display, config, 12322) == 8 && getConfigAttrib(egl, display, config, 12321) == 8) {
                        return config;
                    }
                }
                // Matches exist but none has the exact sizes, so the chooser returns null rather
                // than throwing.
                return null;
            }
            // Thrown only when the first pass finds zero matching configs.
            throw new IllegalArgumentException("No configs match configSpec");
        }
    }

    /**
     * Keeps its own reference to the renderer, so the pause can still run on the GL thread after
     * surfaceDestroyed clears the view's field.
     */
    public static final class RendererReleaser implements Runnable {
        public VORenderer renderer;

        public RendererReleaser(VORenderer vORenderer) {
            this.renderer = vORenderer;
        }

        @Override
        public final void run() {
            VORenderer vORenderer = this.renderer;
            if (vORenderer != null) {
                vORenderer.pauseRendering();
            }
        }
    }

    public interface SurfaceObserver {
    }

    public static final class WindowSurfaceFactory implements GLSurfaceView.EGLWindowSurfaceFactory {
        @Override
        public final EGLSurface createWindowSurface(EGL10 egl, EGLDisplay display, EGLConfig eGLConfig, Object surface) {
            try {
                int SENTINEL = VideoSurfaceView2.SENTINEL;
                EGLSurface eglCreateWindowSurface = egl.eglCreateWindowSurface(display, eGLConfig, surface, (int[]) null);
                VideoSurfaceView2.checkGlError();
                return eglCreateWindowSurface;
            } catch (IllegalArgumentException unused) {
                return null;
            }
        }

        @Override
        public final void destroySurface(EGL10 egl, EGLDisplay display, EGLSurface surface) {
            egl.eglDestroySurface(display, surface);
        }
    }

    public VideoSurfaceView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        int i = ((ActivityManager) context.getSystemService("activity")).getDeviceConfigurationInfo().reqGlEsVersion;
        getHolder().setFormat(-3);
        // The chooser and both factories go in before setRenderer, since GLSurfaceView accepts
        // them only before a renderer is set.
        setEGLConfigChooser((GLSurfaceView.EGLConfigChooser) new ConfigChooser());
        setEGLContextFactory(this.contextFactory);
        setEGLWindowSurfaceFactory(this.surfaceFactory);
        setRenderer(this.renderer);
        this.renderer.initialize();
        // Comes after setRenderer because the render mode is applied to the GL thread that
        // setRenderer starts.
        setRenderMode(0);
        getHolder().addCallback(this);
    }

    // drains all pending GL errors and throws for the last one
    public static void checkGlError() {
        int glGetError = 0;
        String str = null;
        // Each glGetError call removes one queued error; with two queued, both are read and
        // cleared, and the thrown message names only the second.
        while (true) {
            int glGetError2 = GLES20.glGetError();
            if (glGetError2 == 0) {
                break;
            }
            glGetError = glGetError2;
            str = "glError ".concat(String.valueOf(GLU.gluErrorString(glGetError2)));
        }
        if (glGetError != 0) {
            throw new RuntimeException(str);
        }
    }

    /**
     * Issues GLES calls, so it must run on the GL thread with the context current.
     */
    public final void createFrameTexture() {
        int[] iArr = new int[1];
        GLES20.glGenTextures(1, IntBuffer.wrap(iArr));
        GLES20.glBindTexture(36197, iArr[0]);
        GLES20.glTexParameteri(36197, 10241, 9729);
        GLES20.glTexParameteri(36197, 10240, 9729);
        GLES20.glTexParameteri(36197, 10242, 33071);
        GLES20.glTexParameteri(36197, 10243, 33071);
        // Errors are checked before the texture name is wrapped, so a failed setup throws instead
        // of producing a FrameTexture.
        checkGlError();
        this.frameTexture = new FrameTexture(iArr[0]);
        this.frameTexture.setOnFrameAvailableListener(new SurfaceTexture.OnFrameAvailableListener() {
            @Override
            public final void onFrameAvailable(SurfaceTexture surfaceTexture) {
                VideoSurfaceView2 videoSurfaceView2 = VideoSurfaceView2.this;
                // The frame-available callback may arrive on another thread, so it queues the
                // update instead of calling updateTexImage directly.
                videoSurfaceView2.queueEvent(videoSurfaceView2.frameUpdater);
            }
        });
    }

    @Override
    public final void onPause() {
        // Puts back the render mode the constructor set and resets the renderer, without calling
        // GLSurfaceView's own onPause.
        setRenderMode(0);
        VORenderer vORenderer = this.renderer;
        if (vORenderer != null) {
            vORenderer.resetRendering();
        }
    }

    @Override
    public final void onResume() {
        setRenderMode(1);
    }

    public final void setRenderingEnabled(boolean doRendering) {
        VORenderer vORenderer = this.renderer;
        if (vORenderer != null) {
            // Writes the flag straight onto the renderer; after surfaceDestroyed has dropped the
            // renderer this does nothing.
            vORenderer.renderingEnabled = doRendering;
        }
    }

    @Override
    public final void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        super.surfaceChanged(holder, format, width, height);
    }

    @Override
    public final void surfaceCreated(SurfaceHolder holder) {
        super.surfaceCreated(holder);
        VORenderer vORenderer = this.renderer;
        if (vORenderer != null) {
            // Runs after GLSurfaceView has handled the new surface, and only while a renderer
            // remains.
            vORenderer.initializeIfNeeded();
        }
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder holder) {
        if (this.renderer != null) {
            // With the context already destroyed, the renderer is paused on the calling thread and
            // dropped without releasing the player.
            if (true == this.contextFactory.contextDestroyed) {
                this.renderer.pauseRendering();
                this.renderer = null;
            } else {
                // Holds this view's monitor, the same lock the renderer takes when it sets
                // surfaceCreated, so releasing and dropping the renderer cannot interleave with
                // that.
                synchronized (this) {
                    SurfaceObserver surfaceObserver = this.observer;
                    if (surfaceObserver != null) {
                        PlayerController.SurfaceCallback callback = (PlayerController.SurfaceCallback) surfaceObserver;
                        try {
                            PlayerController controller = callback.owner;
                            // The released flag keeps a second surface loss from releasing the
                            // controller again; any exception from the release is swallowed.
                            if (!controller.released) {
                                PlayerController.release(controller);
                            }
                        } catch (Exception e) {
                            // failures while releasing the player are ignored
                        }
                    }
                    // The pause is queued to the GL thread, and the field is then cleared so later
                    // calls see no renderer.
                    if (this.renderer != null) {
                        queueEvent(new RendererReleaser(this.renderer));
                        this.renderer = null;
                    }
                }
            }
        }
        // The texture is captured in a final local because the field is cleared right after,
        // before the queued release runs.
        final FrameTexture oldTexture = this.frameTexture;
        if (oldTexture != null) {
            queueEvent(new Runnable() {
                @Override
                public final void run() {
                    oldTexture.release();
                }
            });
        }
        this.frameTexture = null;
        // GLSurfaceView gets the surface loss only after the renderer and texture releases are
        // queued.
        super.surfaceDestroyed(holder);
    }

    public final boolean hasRenderer() {
        // False after any surfaceDestroyed call, since the renderer is never restored here.
        return this.renderer != null;
    }
}
