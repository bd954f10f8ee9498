/*
 * A SurfaceView that tells native code where on screen the video should be drawn. It registers
 * itself as its holder's callback, so creating or resizing the surface resets the native position
 * to the view's full on-screen rectangle. layoutVideo fits, stretches or overflows a video size
 * into that rectangle according to scaleMode and scale. The native black-screen policy is saved
 * when the surface is created and restored, together with screen mode 0, when it is destroyed.
 */
package app.player;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public final class VideoSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    /**
     * The view's rectangle in screen coordinates, refreshed by updateScreenRect before each native
     * positioning call.
     */
    public int screenY = 0;
    public int screenX = 0;
    public int viewWidth = 0;
    public int viewHeight = 0;
    public int scaleMode = 0;
    /**
     * Multiplies only the video width. A value from 0.98 to 1.02 selects screen mode 0; any other
     * value above 0.1 selects mode 1.
     */
    public float scale = 1.0f;
    public int screenMode = 0;
    /**
     * The native policy saved in surfaceCreated and written back in surfaceDestroyed.
     */
    public int blackScreenPolicy = 0;

    public VideoSurfaceView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        getHolder().addCallback(this);
    }

    private native void _set_screen_mode(int mode);

    private native void _set_virtual_position(int x, int y, int width, int height);

    private native int _get_black_screen_policy();

    private native void _set_black_screen_policy(int policy);

    public final void updateScreenRect() {
        Rect rect = new Rect();
        getDrawingRect(rect);
        int[] location = new int[2];
        getLocationOnScreen(location);
        // getDrawingRect is in the view's own coordinates, so adding the getLocationOnScreen
        // offsets converts it to screen coordinates.
        this.screenX = rect.left + location[0];
        this.screenY = rect.top + location[1];
        this.viewWidth = rect.width();
        this.viewHeight = rect.height();
    }

    public final void layoutVideo(int mode, int videoWidth, int videoHeight) {
        // A scale at or below 0.1 leaves screenMode unchanged.
        if (0.1d < this.scale) {
            int newScreenMode = 1;
            if (!(this.scale < 0.98d) && !(1.02d < this.scale)) {
                newScreenMode = 0;
            }
            this.screenMode = newScreenMode;
        }

        _set_screen_mode(this.screenMode);
        updateScreenRect();
        // A zero or negative video size only refreshes the screen mode and rectangle; nothing is
        // positioned.
        if (videoWidth <= 0 || videoHeight <= 0) {
            return;
        }

        // A negative mode keeps the previous scaleMode.
        if (mode >= 0) {
            this.scaleMode = mode;
        }
        int scaledWidth = (int) (videoWidth * this.scale);

        switch (this.scaleMode) {

            case 0:
                // Fit inside the view, centred on the free axis.
                if (viewWidth * videoHeight > scaledWidth * viewHeight) {
                    int vw = scaledWidth * viewHeight / videoHeight;
                    _set_virtual_position((viewWidth - vw) / 2 + screenX, screenY, vw, viewHeight);
                } else {
                    int vh = viewWidth * videoHeight / scaledWidth;
                    _set_virtual_position(screenX, (viewHeight - vh) / 2 + screenY, viewWidth, vh);
                }
                return;

            case 1:
                _set_virtual_position(screenX, screenY, viewWidth, viewHeight);
                return;

            case 2:
                // Extend past the view on the overflowing axis.
                if (viewWidth * videoHeight > scaledWidth * viewHeight) {
                    // With the same numbers the height grows to 1440, so yo is 180 and the
                    // rectangle starts 180 pixels above the view.
                    int yo = (viewWidth * videoHeight / scaledWidth - viewHeight) / 2;
                    _set_virtual_position(screenX, screenY - yo, viewWidth, viewHeight + 2 * yo);
                } else {
                    int xo = (scaledWidth * viewHeight / videoHeight - viewWidth) / 2;
                    _set_virtual_position(screenX - xo, screenY, viewWidth + 2 * xo, viewHeight);
                }
                return;

            default:
                resetVirtualPosition();
                return;
        }
    }

    public final void resetVirtualPosition() {
        updateScreenRect();
        _set_virtual_position(screenX, screenY, viewWidth, viewHeight);
        // Sets black-screen policy 1 on every reset, overwriting the value that native code held
        // before.
        _set_black_screen_policy(1);
    }

    @Override
    public final void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
        resetVirtualPosition();
    }

    @Override
    public final void surfaceCreated(SurfaceHolder surfaceHolder) {
        // The policy is read before resetVirtualPosition sets it to 1, so the saved value is the
        // one that was in effect beforehand.
        blackScreenPolicy = _get_black_screen_policy();
        resetVirtualPosition();
    }

    @Override
    public final void surfaceDestroyed(SurfaceHolder surfaceHolder) {
        _set_screen_mode(0);
        _set_black_screen_policy(blackScreenPolicy);
    }
}
