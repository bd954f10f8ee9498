package app.player;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.media.MediaCrypto;
import android.os.Handler;
import android.os.Message;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import app.media.PlayerStateUtils;
import com.telvanex.drm.impl.DrmUrlConfig;
import com.telvanex.voplayer.PlayerEventListener;
import com.telvanex.voplayer.PlayerOverlayLayout;
import com.telvanex.voplayer.PlayerView;
import com.telvanex.voplayer.SubtitleStyler;
import com.telvanex.voplayer.SubtitleText;
import com.telvanex.voplayer.SubtitleTextView;
import com.telvanex.voplayer.ThumbnailManager;
import util.AndroidVersion;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArraySet;

public final class AdPlayer {

    public static Vector<AdPlayer> instances = new Vector<>();

    /** Path of the license file copied out of the assets. */
    public static String dataSource = null;

    private static boolean libraryLoaded = false;

    public static int defaultLevel = 3;

    public String cachePath;
    public boolean prepared;
    public int trackIndex = -1;
    public PlayerView playerView = null;
    public PlayerView secondaryView = null;
    public boolean enabled = true;
    public float volume = 1.0F;
    public CodecCapabilities audioCapabilities = null;
    public int bitrate = 0;
    public boolean suspended = false;
    public int maxLevel = -1;
    public int apiLevel = -1;
    public boolean active = false;
    public boolean dynamicFlag = false;
    private Context context = null;
    public boolean released = false;
    public boolean subtitlesEnabled = false;
    public boolean attached = false;
    public boolean subtitleClearPending = false;
    public String contentId = null;
    public final Object textureLock = new Object();
    public final Object surfaceLock = new Object();
    public boolean waitingForSurface = false;
    public boolean waitingForRenderSurface = false;
    public MediaCrypto crypto = null;
    public MediaCrypto secondaryCrypto = null;
    public String contentType = null;
    public DrmUrlConfig cencDrm = null;
    public boolean drmReady = false;
    public PlayerEventListener eventListener = null;
    public EventHandler handler;
    public CopyOnWriteArraySet<EventListener> eventListeners;

    public static final class AudioCapabilities {
        public int level = 1;

        public AudioCapabilities(int first, int second) {
            // Both arguments index into PlayerStateUtils.values(), so each must be within that
            // range. Only the second one sets level.
            int firstLevel = PlayerStateUtils.values()[first];
            level = PlayerStateUtils.values()[second];
        }
    }

    public static final class Token {}

    public static final class Counters {
        public int clearSize;
        public int durationMs;
        public int encryptedSize;
    }

    public interface StateListener {
        void onBufferingUpdate(int i);
    }

    /** Callback used to notify completion of various operations */
    public interface CompletionCallback {
        void onComplete();
    }

    public enum IdType {
        VOPLAYER_ID,
        LEGACY_CSP_ID,
        LEGACY_QUICKPLAYER_ID,
        DEFAULT_ID,
        VOPLAYER_EXTENDED_ID,
        VOPLAYER_LONG_ID
    }

    public final class ActivateThread extends Thread {
        @Override
        public final void run() {
            // On success with a handler, the 11001 message is posted and the state is left alone.
            // If activation fails or there is no handler, a state of 2 falls back to 1.
            if (AdPlayer.activate(AdPlayer.this)) {
                Handler eventHandler = AdPlayer.this.handler;
                if (eventHandler != null) {
                    Message message = eventHandler.obtainMessage(11001);
                    AdPlayer.this.handler.sendMessage(message);
                    return;
                }
            }
            AdPlayer player = AdPlayer.this;
            if (2 == player.state) {
                player.state = 1;
            }
        }
    }

    /** Passes the video size reported by the native player to the subtitle view. */
    public static void updateVideoSize(AdPlayer player) {
        PlayerView view = player.playerView;
        // Video size is only pushed while the player is attached to its view. Before that there is
        // no overlay worth sizing.
        if (view != null && true == player.attached) {
            PlayerOverlayLayout overlay = view.overlay;
            if (overlay != null) {
                overlay.ensureAttached();
            }
            int[] size = null;
            try {
                size = player.Q0M3QUY2MjFGQkM5NEQ3MDgzQjE1NDMzN0RBMDcxOEU();
            } catch (IllegalStateException e) {
                // size stays unknown
            }
            // The size is applied only when it has exactly two non-zero entries. An unknown or
            // zero size, including one left null by the IllegalStateException, keeps the size the
            // text view already had.
            if (size != null && size.length == 2 && size[0] != 0 && size[1] != 0) {
                PlayerView currentView = player.playerView;
                int width = size[0];
                int height = size[1];
                PlayerOverlayLayout currentOverlay = currentView.overlay;
                if (currentOverlay != null) {
                    SubtitleTextView textView = currentOverlay.textSubtitleView;
                    if (textView != null) {
                        textView.setVideoSize(width, height);
                    }
                }
            }
        }
    }

    public static boolean isLibraryLoaded(AdPlayer player) {
        // The library load is attempted on every call. The result is read from libraryLoaded
        // afterwards.
        loadLibrary(player.context);
        return libraryLoaded;
    }

    /** Waits up to about five seconds for the rendering surface; returns false once the player is released. */
    public static boolean waitForSurface(AdPlayer player) {
        boolean wasReleased = player.released;
        boolean result = true;
        if (!wasReleased) {
            PlayerView view = player.playerView;
            if (view != null) {
                if ((TextureView) view.getTextureView() != null) {
                    Object lock;
                    lock = player.textureLock;
                    synchronized (lock) {
                        int attempts = 0;
                        try {
                            // Waits at most 50 × 100 ms, about five seconds. wait() releases the
                            // lock so the notifying side can get in, and the condition is checked
                            // again after every wake-up or timeout.
                            for (; !player.isTextureReady() && attempts < 50; attempts++) {
                                player.textureLock.wait(100L);
                            }
                        } catch (InterruptedException e) {
                            // stop waiting
                        }
                    }
                } else if (player.playerView.getSurface() != null) {
                    // This flag is raised only for the duration of the surface wait and is cleared
                    // after it, whether or not the surface became ready.
                    player.waitingForSurface = true;
                    synchronized (player.surfaceLock) {
                        int attempts = 0;
                        try {
                            for (; !player.isSurfaceReady() && attempts < 50; attempts++) {
                                player.surfaceLock.wait(100L);
                            }
                        } catch (InterruptedException e) {
                            // stop waiting
                        }
                    }
                    player.waitingForSurface = false;
                } else if (8 == player.RDNEMkM2NUU0REYyNDhFNTlFMUY3NzI0OUQzRTcwMkY(player.audioCapabilities, player.bitrate, false)) {
                    Object lock;
                    lock = player.textureLock;
                    synchronized (lock) {
                        player.waitingForRenderSurface = true;
                        int attempts = 0;
                        try {
                            while (true) {
                                PlayerView currentView = player.playerView;
                                Object renderSurface = null;
                                if (currentView != null) {
                                    PlayerOverlayLayout overlay = currentView.overlay;
                                    if (overlay != null) {
                                        renderSurface = overlay.renderSurface;
                                    }
                                }
                                // The render surface is polled under textureLock and looked up
                                // again on every pass, because the view or its overlay may be
                                // replaced while waiting. It gives up after the same 50 attempts.
                                if (renderSurface != null || attempts >= 50) {
                                    break;
                                }
                                player.textureLock.wait(100L);
                                attempts++;
                            }
                        } catch (InterruptedException e) {
                            // stop waiting
                        }
                        player.waitingForRenderSurface = false;
                    }
                }
            }
            // Released is checked again after waiting, because a release can happen during the
            // wait. A timeout alone still returns true.
            if (!player.released) {
                return result;
            }
        }
        return false;
    }

    /** Called from native code with a weak reference to the player. */
    private static void m2yugdva7tpoe4A1(Object weakPlayer, int what, int arg1, int eventType, Object obj) {
        if (weakPlayer == null) {
            return;
        }
        // Native code holds only a weak reference, so it never keeps the player alive. Events that
        // arrive after the player was collected are dropped.
        AdPlayer player = (AdPlayer) ((WeakReference<?>) weakPlayer).get();
        if (player == null) {
            return;
        }
        boolean handled = false;
        switch (eventType) {
            case 20001:
                if (obj != null) {
                    PlayerView view = player.playerView;
                    if (view != null && !player.suspended) {
                        // Thumbnail payload layout: parts[0] is an int[] whose first entry is the
                        // index. parts[1] is an int[] of {width, height, flags, format}. parts[2]
                        // holds the pixel bytes.
                        Object[] parts = (Object[]) obj;
                        int index = ((int[]) parts[0])[0];
                        int width = ((int[]) parts[1])[0];
                        int height = ((int[]) parts[1])[1];
                        int flags = ((int[]) parts[1])[2];
                        int format = ((int[]) parts[1])[3];
                        byte[] pixels = (byte[]) parts[2];
                        boolean delivered = false;
                        PlayerOverlayLayout overlay = view.overlay;
                        if (overlay != null) {
                            if (overlay.thumbnailManager != null) {
                                if (overlay.externalRenderer != null) {
                                    throw new UnsupportedOperationException();
                                }
                                // Format 2 is copied as RGB_565, 2 bytes per pixel, and keeps its
                                // flags. Any other format is read as little-endian 32-bit ARGB, 4
                                // bytes per pixel, and is passed flags -1. For example, a 160×90
                                // thumbnail needs 28800 bytes in format 2 and 57600 otherwise.
                                if (2 == format) {
                                    Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
                                    bitmap.copyPixelsFromBuffer(ByteBuffer.wrap(pixels));
                                    overlay.thumbnailManager.onBitmap(index, bitmap, flags);
                                } else {
                                    int[] colors = new int[width * height];
                                    ByteBuffer.wrap(pixels).order(ByteOrder.LITTLE_ENDIAN).asIntBuffer().get(colors);
                                    Bitmap bitmap = Bitmap.createBitmap(colors, width, height, Bitmap.Config.ARGB_8888);
                                    overlay.thumbnailManager.onBitmap(index, bitmap, -1);
                                }
                                delivered = true;
                            }
                        } else {
                            // With no overlay at all the event counts as delivered. An error is
                            // reported only when an overlay exists but has no thumbnail manager.
                            delivered = true;
                        }
                        if (!delivered) {
                            player.reportRenderingError();
                        }
                    }
                }
                handled = true;
                break;
            case 20002:
            case 20003:
            case 20004:
            case 20008:
                {
                    PlayerView view = player.playerView;
                    // For these events obj must be an int[] whose first entry is passed to the
                    // view. A rendering error is reported when the view does not handle it.
                    if (view != null && !player.suspended && !view.handleEvent(((int[]) obj)[0], eventType)) {
                        player.reportRenderingError();
                    }
                    handled = true;
                    break;
                }
            case 20007:
                if (obj != null) {
                    PlayerView view = player.playerView;
                    if (view != null && !player.suspended) {
                        Object[] parts = (Object[]) obj;
                        int index = ((int[]) parts[0])[0];
                        byte[] data = (byte[]) parts[1];
                        boolean delivered = false;
                        PlayerOverlayLayout overlay = view.overlay;
                        if (overlay != null) {
                            ThumbnailManager thumbnails = overlay.thumbnailManager;
                            if (thumbnails != null) {
                                if (overlay.externalRenderer != null) {
                                    throw new UnsupportedOperationException();
                                }
                                thumbnails.onData(data, index);
                                delivered = true;
                            }
                        } else {
                            delivered = true;
                        }
                        if (!delivered) {
                            player.reportRenderingError();
                        }
                    }
                }
                handled = true;
                break;
            default:
                break;
        }
        // Events not consumed above are forwarded to the handler as they are. The event type is
        // passed as arg2, so handlers read it from there.
        if (!handled) {
            Handler eventHandler = player.handler;
            if (eventHandler != null) {
                Message message = eventHandler.obtainMessage(what, arg1, eventType, obj);
                player.handler.sendMessage(message);
            }
        }
    }

    /** Copies the license file from the assets into the app's files directory unless it is already there. */
    public static void installLicense(Context context) {
        if (8888L == System.currentTimeMillis()) {
            try {
                AndroidVersion.handle(new StreamInfo("", 0, 0, 0, 0).toString());
            } catch (Exception e) {
                // ignored
            }
        }
        // The asset is copied when no path is recorded or the recorded file no longer exists. An
        // existing file in the files directory is overwritten.
        if (context != null && ((dataSource != null ? !new File(dataSource).exists() : true) || dataSource == null)) {
            AssetManager assets = context.getAssets();
            try {
                InputStream input = assets.open("quickplayer.lic");
                String licenseFile = context.getFilesDir().getAbsolutePath() + "/quickplayer.lic";
                File file = new File(licenseFile);
                OutputStream output = new FileOutputStream(file);
                byte[] buffer = new byte[1024];
                while (true) {
                    int read = input.read(buffer);
                    // read() returns -1 at end of stream, which ends the copy.
                    if (read <= 0) {
                        break;
                    }
                    output.write(buffer, 0, read);
                }
                output.close();
                input.close();
                // dataSource is set only after the whole file was written. After an IOException it
                // keeps its previous value.
                dataSource = licenseFile;
                return;
            } catch (IOException e) {
                // license stays unavailable
            }
        }
    }

    /** Shows (2100) or hides (2200) a subtitle in the overlay. */
    public static void handleSubtitleMessage(AdPlayer player, Message message) {
        int what = message.arg1;
        // 2201 refreshes the view even when subtitles are disabled. Every other message is ignored
        // in that case.
        if (2201 == what) {
            PlayerView view = player.playerView;
            if (view != null) {
                view.refresh();
            }
        } else if (player.subtitlesEnabled) {
            SubtitleText subtitle;
            if (2100 == what) {
                try {
                    subtitle = player.getSubtitle(message.arg2);
                } catch (UnsupportedEncodingException e) {
                    subtitle = null;
                }
            } else {
                subtitle = null;
            }
            PlayerView view = player.playerView;
            if (view != null) {
                int event = message.arg1;
                int subtitleId = message.arg2;
                PlayerOverlayLayout overlay = view.overlay;
                if (overlay != null) {
                    overlay.ensureAttached();
                    if (2100 == event) {
                        if (subtitle != null) {
                            // The type is remembered per subtitle id so that a later 2200 hides
                            // the matching view. The entry is removed when the hide arrives.
                            overlay.subtitleTypes.put(subtitleId, subtitle.getType());
                            View shownView;
                            if (subtitle.getType() == 2) {
                                SubtitleStyler.applyTo(subtitle, overlay.webSubtitleView);
                                // Visibility 8 is View.GONE and 0 is View.VISIBLE. Only one of the
                                // three subtitle views is shown at a time.
                                overlay.textSubtitleView.setVisibility(8);
                                overlay.imageSubtitleView.setVisibility(8);
                                shownView = overlay.webSubtitleView;
                            } else {
                                if (5 == subtitle.getType()) {
                                    // The previous bitmap is recycled before a new one replaces
                                    // it, so only one subtitle bitmap is held at a time.
                                    Bitmap oldBitmap = overlay.subtitleBitmap;
                                    if (oldBitmap != null) {
                                        oldBitmap.recycle();
                                        overlay.subtitleBitmap = null;
                                    }
                                    int width = subtitle.getRegion().right - subtitle.getRegion().left;
                                    int height = subtitle.getRegion().bottom - subtitle.getRegion().top;
                                    overlay.subtitleBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                                    // The data must hold at least width × height × 4 bytes. For
                                    // example, a 200×50 region is 10000 pixels and needs 40000
                                    // bytes.
                                    int pixelCount = width * height;
                                    ByteBuffer buffer = ByteBuffer.wrap(subtitle.getData());
                                    // clear() sets the position to 0 so copyPixelsFromBuffer reads
                                    // from the start. The absolute get/put calls below do not move
                                    // the position.
                                    buffer.clear();
                                    // clears the channel bytes of pixels that start with 0x00 0x88
                                    for (int pixel = 0; pixel < pixelCount; pixel++) {
                                        int offset = pixel * 4;
                                        byte first = buffer.get(offset);
                                        int secondOffset = offset + 1;
                                        byte second = buffer.get(secondOffset);
                                        // -120 is 0x88 as a signed byte.
                                        if (first == 0 && -120 == second) {
                                            buffer.put(secondOffset, (byte) 0);
                                            buffer.put(offset + 2, (byte) 0);
                                            offset += 3;
                                            buffer.put(offset, (byte) 0);
                                        }
                                    }
                                    overlay.subtitleBitmap.copyPixelsFromBuffer(buffer);
                                    // The height is scaled to keep the region's aspect ratio at
                                    // the view's width. For example, a 1000 px wide view with a
                                    // 200×50 region gives 250 px. A view not yet laid out has
                                    // width 0, which gives height 0.
                                    int scaledHeight = (int) ((double) overlay.imageSubtitleView.getWidth() / width * height);
                                    ViewGroup.LayoutParams layoutParams = overlay.imageSubtitleView.getLayoutParams();
                                    layoutParams.height = scaledHeight;
                                    overlay.imageSubtitleView.setLayoutParams(layoutParams);
                                    overlay.imageSubtitleView.setImageBitmap(overlay.subtitleBitmap);
                                    overlay.webSubtitleView.setVisibility(8);
                                    overlay.textSubtitleView.setVisibility(8);
                                    overlay.imageSubtitleView.setVisibility(0);
                                    // The image view is shown directly here, so the shared
                                    // setVisibility call below is skipped.
                                    return;
                                }
                                SubtitleStyler.Style style;
                                if (6 == subtitle.getType()) {
                                    style = SubtitleStyler.createStyle(subtitle);
                                    if (subtitle.getText() != null) {
                                        String text = subtitle.getText();
                                        overlay.textSubtitleView.showWithText(subtitleId, style, text);
                                    } else {
                                        overlay.textSubtitleView.show(subtitleId, style);
                                    }
                                } else if (3 == subtitle.getType()) {
                                    SubtitleStyler.Style positionedStyle = SubtitleStyler.createStyle(subtitle);
                                    SubtitleRegion region = subtitle.getRegion();
                                    overlay.textSubtitleView.showAt(subtitleId, positionedStyle, region.offsetX, region.offsetY);
                                } else {
                                    style = SubtitleStyler.createStyle(subtitle);
                                    overlay.textSubtitleView.show(subtitleId, style);
                                }
                                overlay.webSubtitleView.setVisibility(8);
                                overlay.imageSubtitleView.setVisibility(8);
                                shownView = overlay.textSubtitleView;
                            }
                            shownView.setVisibility(0);
                        } else {
                            overlay.webSubtitleView.setVisibility(8);
                            overlay.textSubtitleView.setVisibility(8);
                            overlay.imageSubtitleView.setVisibility(8);
                        }
                    } else if (2200 == event) {
                        Integer type = overlay.subtitleTypes.get(subtitleId);
                        if (type != null) {
                            if (2 == type.intValue()) {
                                overlay.webSubtitleView.setVisibility(8);
                            } else if (5 == type.intValue()) {
                                overlay.imageSubtitleView.setVisibility(8);
                                Bitmap oldBitmap = overlay.subtitleBitmap;
                                if (oldBitmap != null) {
                                    oldBitmap.recycle();
                                    overlay.subtitleBitmap = null;
                                }
                            } else {
                                overlay.textSubtitleView.hide(subtitleId);
                            }
                        }
                        overlay.subtitleTypes.remove(Integer.valueOf(subtitleId));
                    }
                }
            } else if (2200 == message.arg1) {
                player.subtitleClearPending = true;
            }
        }
    }

    public static void reportError(AdPlayer player, AdPlayer target, int code, int subCode) {
        if (target != null) {
            // Codes are reported in hex. For example, code 4096 with subCode 2 reads "0x1000 &
            // 0x2". Nothing is reported when the target is null.
            PlayerErrorReporter.report(target,
                    "0x" + Integer.toHexString(code) + " & 0x" + Integer.toHexString(subCode));
        }
    }
}
