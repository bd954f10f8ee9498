/*
 * A RelativeLayout that hosts the player's video surfaces and draws messages, an info line, a
 * logo, a watermark, subtitle text and still frames over them. setMode picks the render view for a
 * display mode and creates it through createTextureView, createSurfaceView or createGlView. Each
 * creator adds its view at index 0 and re-measures. applyLayout pushes the view size and fitMode
 * into the active view, then queues message 0 on uiHandler. That message copies the view's padding
 * here, runs updateVideoLayout, and chains message 1 for updateOverlayCrop. Surface callbacks
 * report to the caller's Handler synchronously, and setupOverlay must run before updateVideoLayout
 * changes anything.
 */
package com.telvanex.voplayer;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.provider.Settings;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import core.config.flags.FeatureFlags;
import app.player.CodecCapabilities;
import app.player.DeviceProfiler;
import app.player.VideoSurfaceView;
import app.player.VideoSurfaceView2;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Render views are always added at index 0, so each one starts at the back of the drawing order
 * behind the overlays added later; bringToFront is what reorders them once a view becomes active.
 */
public final class AppSession extends RelativeLayout {

	public Context context = null;
	/**
	 * Updated only in onConfigurationChanged; until then it is not PORTRAIT, so updateVideoLayout
	 * uses the swapped maximum size as its limit.
	 */
	public int orientation = Configuration.ORIENTATION_UNDEFINED;

	public AttributeSet attributeSet = null;
	public PlayerView playerView = null;
	/**
	 * Created by setMode for display mode 6 when FeatureFlags.videoSurfaceViewEnabled is set;
	 * applyLayout prefers it over the texture and surface views.
	 */
	public VideoSurfaceView scaledVideoView = null;
	/**
	 * Created for display mode 1; while non-null, message 0 copies its padding to this layout and
	 * updateOverlayCrop crops the overlay.
	 */
	public ScaledTextureView textureView = null;
	/**
	 * Created by createGlView from setMode or resetGlView; updateVideoLayout takes its GL branch
	 * only when neither textureView nor surfaceView is set.
	 */
	public VideoSurfaceView2 glSurfaceView = null;
	public ScaledSurfaceView surfaceView = null;
	/**
	 * Created once by createOverlay and brought above the active video view by bringToFront.
	 */
	public VideoGLSurfaceView overlayView = null;
	/**
	 * Added hidden in the constructor through hideView, so it stays attached at 2x1 pixels and
	 * fully transparent.
	 */
	public SurfaceView primarySurfaceView = null;
	public SurfaceView blankSurfaceView = null;

	/**
	 * updateVideoLayout fits videoWidth against the view height and videoHeight against the view
	 * width; zero in either skips all offset work.
	 */
	public int videoWidth;
	public int videoHeight;
	/**
	 * Reset to 0 by setupOverlay; in updateVideoLayout value 0 centres the video with offsets and
	 * any other value uses none.
	 */
	public int fitMode;

	public boolean primaryViewAdded = false;
	public Bitmap frameBitmap = null;
	public ImageView frameImageView = null;
	public TextView watermarkView = null;
	public TextView subtitleView = null;
	/** Receives the thumbnails the native player renders (events 20001 and 20007). */
	public ThumbnailManager thumbnailManager = null;
	/** An external renderer is not supported: the player refuses thumbnails while one is set. */
	public Object externalRenderer = null;
	public Object currentSurfaceTexture = null;

	/**
	 * Multiplies the sizes of the subtitle, watermark and still-frame views; e.g. 1.5 turns a
	 * 100x50 frame into a 150x75 view.
	 */
	public float scaleFactor = (float) 1.0;
	/**
	 * Divides the video aspect ratio and multiplies videoHeight in updateVideoLayout, and is
	 * copied into the render views' scale or pixelAspect.
	 */
	public float zoomFactor = (float) 1.0;
	public float glAlpha = (float) 1.0;

	/**
	 * Zero or negative means no limit of its own: updateVideoLayout falls back to screenWidth and
	 * screenHeight.
	 */
	public int maxWidth = -1;
	public int maxHeight = -1;
	/**
	 * Read only by updateVideoLayout: while false, the message view is never put on top.
	 */
	public boolean isReady = false;
	/**
	 * Passed to the message view's setCustomStyle once, when setupOverlay creates it; later
	 * changes do not reach the view.
	 */
	public String statusText = null;
	/**
	 * Rewritten by every updateVideoLayout call; a value of 50 or more keeps the message view from
	 * being on top.
	 */
	public int verticalOffset = 0;

	public boolean attached = false;
	/**
	 * Remembered by setSecureMode and applied again to views that are created later by
	 * createOverlay, resetGlView and setMode.
	 */
	public boolean secureEnabled = true;
	/**
	 * When false, setSecureMode still updates the child views but leaves the window's FLAG_SECURE
	 * alone.
	 */
	public boolean applySecureFlag = true;
	/**
	 * While set, showWatermark(null) shows the demo text instead of removing the watermark, so the
	 * watermark cannot be cleared.
	 */
	public boolean demoMode = false;

		/**
		 * The three overlay views are created together by setupOverlay; updateVideoLayout uses
		 * them without null checks once messageView exists.
		 */
		public TextView infoTextView = null;
		public SubtitleWebView messageView = null;
		public ImageView logoView = null;
	public Bitmap logoBitmap = null;

	/**
	 * Gates applyLayout in onConfigurationChanged; onWindowFocusChanged runs the layout again when
	 * focus returns, so a skipped change is applied then.
	 */
	public boolean hasWindowFocus = true;
	/**
	 * Left at -1 when the screen query fails, which turns off the size clamp in updateVideoLayout.
	 */
	public int screenWidth  = -1;
	public int screenHeight = -1;
	
	public boolean paused = false;
	public boolean hidden = false;
	
	/**
	 * Bound to the main looper, so message 0 and message 1 always run on the UI thread whatever
	 * thread calls refresh or applyLayout.
	 */
	public Handler uiHandler = new Handler(Looper.getMainLooper()) {
		@Override
		public final void handleMessage(Message message) {
			Message msg = null;
			int code = message.what;

			switch (code) {
			case 0:
				// The texture view wins when both exist; the chosen view's padding fields become
				// this layout's padding, which later steps read back with getPadding*.
				if (textureView != null) {
					setPadding(textureView.leftPadding, textureView.topPadding, textureView.rightPadding, textureView.bottomPadding);
				} else if (surfaceView != null) {
					setPadding(surfaceView.leftPadding, surfaceView.topPadding, surfaceView.rightPadding, surfaceView.bottomPadding);
					if (surfaceView.getHolder() != null) {
						// Drops any fixed surface size so the surface follows the size of the
						// view's layout again.
						surfaceView.getHolder().setSizeFromLayout();
					}
				}
				// Runs after the padding is set, because its non-GL branch reads this layout's
				// padding to build the message view's margins.
				updateVideoLayout();
				// Message 1 is queued behind this one so the overlay crop sees the padding and
				// layout just applied.
				msg = uiHandler.obtainMessage(1);
				uiHandler.sendMessage(msg);
				break;

			case 1:
				updateOverlayCrop();
				break;
			}
		}
	};

	public HashMap<Integer, Integer> layerMap = null;

	/** Queues message 0: the video view's padding, the layout, then the overlay crop. */
	public final void refresh() {
		uiHandler.sendEmptyMessage(0);
	}

	public AppSession(final Context context, final AttributeSet attributeSet) {

		super(context, attributeSet);	

		this.context = context;
		this.attributeSet = attributeSet;

		try {
			// Any failure of the screen query is caught below and leaves both sizes at -1, so the
			// clamp is skipped.
			CodecCapabilities codecCapabilities = DeviceProfiler.getScreenInfo(context);
			
			this.screenWidth  = codecCapabilities.screenWidth;
			this.screenHeight = codecCapabilities.screenHeight;
			
		} catch (final Exception ex) {
			this.screenWidth  = -1;
			this.screenHeight = -1;
		}
		
		// messageView is still null here, so this call returns at once without changing anything.
		updateVideoLayout();

		// setMode later reads FeatureFlags.videoSurfaceViewEnabled to decide whether mode 6 is
		// honoured.
		FeatureFlags.init();
		this.secureEnabled = true;

		if (this.primaryViewAdded == false) {
			this.primarySurfaceView = new SurfaceView(this.context, this.attributeSet);
			hideView(this.primarySurfaceView);
			this.primarySurfaceView.getHolder().addCallback(new EmptySurfaceCallback());
			addView(this.primarySurfaceView, 0);
			this.primaryViewAdded = true;
			Activity activity = null;
			try {
				// Hardware acceleration is requested only when the context is an Activity; for any
				// other context the cast fails and the step is skipped.
				activity = (Activity) this.context;
				activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED, WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
			} catch (final ClassCastException e) {
			}
		}

		// Because this view is also inserted at index 0, it ends at index 0 and pushes the primary
		// surface view to index 1.
		if (this.blankSurfaceView == null) {
			final LayoutParams params = (LayoutParams) generateDefaultLayoutParams();
			params.width = LayoutParams.MATCH_PARENT;
			params.height = LayoutParams.MATCH_PARENT;
			this.blankSurfaceView = new SurfaceView(this.context, this.attributeSet);
			this.blankSurfaceView.setLayoutParams(params);
			// It fills the layout, is black and has alpha 0.01, so it is nearly invisible but
			// stays in the hierarchy.
			this.blankSurfaceView.setAlpha((float) 0.01);
			this.blankSurfaceView.setBackgroundColor(Color.BLACK);
			addView(this.blankSurfaceView, 0);
		}
	}

	@Override
	public final void onAttachedToWindow() {
		super.onAttachedToWindow();
		this.attached = true;
	}

	@Override
	public final void onDetachedFromWindow() {
		this.attached = false;
		super.onDetachedFromWindow();
	}
	
	@Override
	public final String toString() {
		return ( AppSession.class.getName() + " - super=" + super.toString() );
	}

	// re-measures and lays out this view with its current size
	public final void remeasure() {
		// EXACTLY with the last measured size keeps this layout's own size fixed while its
		// children are measured and laid out again at once, without waiting for the next layout
		// pass.
		this.measure(MeasureSpec.makeMeasureSpec(this.getMeasuredWidth(), MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(this.getMeasuredHeight(), MeasureSpec.EXACTLY));
		this.layout(this.getLeft(), this.getTop(), this.getRight(), this.getBottom());
	}

	/**
	 * true hands display to the GL view: the texture view becomes invisible and the surface view
	 * is shrunk by hideView, since a SurfaceView that is not VISIBLE loses its surface. false
	 * stops GL rendering, shrinks the GL view and calls onPause.
	 */
	public final void setActive(final boolean active) {

		if (active == true) {

			if (this.textureView != null) {
				this.textureView.setVisibility(View.INVISIBLE);
			}

			if (this.surfaceView != null) {
				hideView(this.surfaceView);
			}

			if (this.glSurfaceView != null) {
				this.glSurfaceView.setAlpha(1);
				this.glSurfaceView.setRenderingEnabled(true);
				// Lifts the GL view above the other video views while keeping the overlay and
				// plain children above it.
				bringToFront(this.glSurfaceView);
				this.glSurfaceView.setRenderMode(1);
			}

		} else {

			if (this.glSurfaceView != null) {
				this.glSurfaceView.setRenderingEnabled(false);
				hideView(this.glSurfaceView);
				this.glSurfaceView.onPause();
			}
		}
	}

	/**
	 * Child views get setSecure on every release except the one whose version string is compared
	 * here; the window flag depends only on applySecureFlag and on the context being an Activity.
	 */
	public final void setSecureMode(final boolean secure) {

		if (Build.VERSION.RELEASE.equals("4.2") == false) {
			if (this.scaledVideoView != null) {
				this.scaledVideoView.setSecure(secure);
			}
			if (this.glSurfaceView != null) {
				this.glSurfaceView.setSecure(secure);
			}
			if (this.surfaceView != null) {
				this.surfaceView.setSecure(secure);
			}
			if (this.overlayView != null) {
				this.overlayView.setSecure(secure);
			}
		}

		if (this.applySecureFlag == true ) {
			try {
				if (secure) {
					((Activity) this.context).getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
				} else {
					((Activity) this.context).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
				}
			} catch (final ClassCastException e) {
			}
		}
		// Stored even when nothing could be applied, so later view creation reuses the requested
		// value.
		this.secureEnabled = secure;
	}

	/**
	 * Stores the new texture, then runs message 12001 on the given handler.
	 */
	public final void setSurfaceTexture(final Handler handler, final Object surfaceTexture) {
		final SurfaceTexture oldSurfaceTexture = (SurfaceTexture) this.currentSurfaceTexture;

		this.currentSurfaceTexture = surfaceTexture;
		// The message carries no object, so the handler must read currentSurfaceTexture.
		// dispatchMessage runs the handler code at once on the calling thread instead of queuing
		// the message.
		final Message msg = handler.obtainMessage(12001, null);

		handler.dispatchMessage(msg);
	}

	/**
	 * Fits the video into the view, clamps it to the screen or maximum size, and turns the
	 * leftover space into offsets. The offsets set the info padding, the message and logo margins,
	 * the info text size and whether the message view sits on top.
	 */
	public final void updateVideoLayout() {
		int textSize = 0;
		int horizontalOffset = 0;
		int newWidth = 0;
		final int height = this.getHeight();
		final int width  = this.getWidth();
		// Float division, so a view of width 0 gives Infinity or NaN instead of throwing.
		final float viewAspectRatio  = (float) height / width;
		final boolean glSurfaceViewOn = (this.textureView == null) && (this.surfaceView == null);

		// Nothing is laid out until setupOverlay has created messageView, infoTextView and
		// logoView.
		if (this.messageView == null)
			return;

		this.verticalOffset = 0;

		if (this.videoWidth != 0 && this.videoHeight != 0) {

			// Example: a 1920x1080 view and 1920x1080 video at zoom 1 give heightFactor 0.5625 and
			// widthFactor 1.78. The smaller factor wins, so newWidth is 1080 along the view height
			// and newHeight is 607 along the view width.
			final float videoAspectRatio = (float) this.videoWidth / this.videoHeight / this.zoomFactor;
			final float heightFactor = (float) height / this.videoWidth;
			final float widthFactor  = (float) width  / (this.videoHeight * this.zoomFactor);
			int targetWidthSystem = 0;
			int targetHeightSystem = 0;

			if (heightFactor < widthFactor) {
				targetWidthSystem  = (int) (heightFactor * this.videoWidth);
				targetHeightSystem = (int) (heightFactor * this.videoHeight * this.zoomFactor);

			} else {
				targetWidthSystem  = (int) (widthFactor * this.videoWidth);
				targetHeightSystem = (int) (widthFactor * this.videoHeight * this.zoomFactor);
			}

			newWidth  = targetWidthSystem;
			int newHeight = targetHeightSystem;
			// Example of the clamp: newWidth 1200 against limitWidth 1080 gives verticalOffset
			// (120)/2 = 60 and newWidth 1080. The integer division happens before Math.round, so
			// odd differences round down.
			if ( this.screenHeight > 0 && this.screenWidth > 0 ) {
				int maxWidth  = this.maxWidth;
				int maxHeight = this.maxHeight;
				if ( this.maxWidth <= 0 )
					maxWidth = this.screenWidth;
				if ( this.maxHeight <= 0 )
					maxHeight = this.screenHeight;
				// in portrait the screen size limits the video, otherwise the swapped maximum size
				int limitWidth  = this.screenWidth;
				int limitHeight = this.screenHeight;
				// Outside portrait the limits are crossed: the maximum width bounds newHeight and
				// the maximum height bounds newWidth.
				if ( this.orientation != Configuration.ORIENTATION_PORTRAIT ) {
					limitHeight = maxWidth;
					limitWidth = maxHeight;
				}
				
				if (newWidth > limitWidth) {
					this.verticalOffset = Math.round((newWidth - limitWidth) / 2);
					newWidth = limitWidth;
				}
				if (newHeight > limitHeight) {
					horizontalOffset = Math.round((newHeight - limitHeight) / 2);
					newHeight = limitHeight;
				}
			}
	   		
			if (glSurfaceViewOn) {

				// These branches overwrite any offsets left by the clamp above.
				if (this.fitMode == 0) {

					// Continuing the first example: the video ratio 1.78 is not below the view
					// ratio 0.5625, so horizontalOffset = (1920 - 607)/2 = 656 and verticalOffset
					// stays 0.
					if (videoAspectRatio < viewAspectRatio) {

						// offset video to compensate variable view dimension

						this.verticalOffset = Math.round((height - newWidth) / 2);

					} else {

						horizontalOffset = Math.round((width - newHeight) / 2);
					}

				} else {
					this.verticalOffset = 0;
					horizontalOffset = 0;
				}

				// The offsets inset the info text by padding and the message view by margins; the
				// logo gets side margins and a bottom margin only.
				this.infoTextView.setPadding(horizontalOffset, this.verticalOffset, horizontalOffset, this.verticalOffset);
				
				{
					RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
					params.setMargins(horizontalOffset, this.verticalOffset, horizontalOffset, this.verticalOffset);
					this.messageView.setLayoutParams(params);
				}

				// Reuses the logo's existing RelativeLayout params from setupOverlay, so the
				// bottom alignment rule is kept.
				final RelativeLayout.LayoutParams logoParams = (RelativeLayout.LayoutParams) this.logoView.getLayoutParams();

				logoParams.setMargins(horizontalOffset, 0, horizontalOffset, this.verticalOffset);
				this.logoView.setLayoutParams(logoParams);
				this.requestLayout();

			} else {

				// a negative padding extends the message view beyond the video offsets
				int margin_left = horizontalOffset;
				int margin_right = horizontalOffset;
				int margin_bottom = 0;
				int margin_top = 0;

				// A clamp offset applies to both top and bottom. A negative padding on any side
				// overrides that side's margin with its magnitude, e.g. paddingTop -30 gives a top
				// margin of 30, while positive padding leaves the margin as computed.
				if (this.verticalOffset != 0) {
					margin_bottom = this.verticalOffset;
					margin_top = this.verticalOffset;
				}

				if (this.getPaddingBottom() < 0) {
					margin_bottom = -this.getPaddingBottom();
				}

				if (this.getPaddingTop() < 0) {
					margin_top = -this.getPaddingTop();
				}

				if (this.getPaddingLeft() < 0) {
					margin_left = -this.getPaddingLeft();
				}

				if (this.getPaddingRight() < 0) {
					margin_right = -this.getPaddingRight();
				}

				final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

				params.setMargins(margin_left, margin_top, margin_right, margin_bottom);
				this.messageView.setLayoutParams(params);
			}
		}

		// Text size is newWidth/15*0.85 pixels, e.g. 1080 gives 61.2, truncated to 61 px; with no
		// video size newWidth is 0 and so is the size.
		final float baseSize = (float) ((float) newWidth / 15.0 * 0.85);

		textSize = (int) baseSize;
		this.infoTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);

		this.isReady = this.isReady;

		if (this.messageView != null) {
			// With the clamp example's verticalOffset of 60, the message view is not on top even
			// when ready.
			if ((this.isReady == false) || (this.verticalOffset >= 50)) {
				this.messageView.setUiOnTop(false);
			} else {
				this.messageView.setUiOnTop(true);
			}
		}
	}

	/**
	 * Only one view is updated, in the order scaledVideoView, textureView, surfaceView. The
	 * texture and surface views first reapply their own stored scale mode and video size, then the
	 * session's fitMode with videoHeight and videoWidth in that order.
	 */
	public final void applyLayout() {
	
		if (this.scaledVideoView != null) {
			this.scaledVideoView.scale = this.zoomFactor;
			this.scaledVideoView.layoutVideo(this.fitMode, this.videoHeight, this.videoWidth);
		} else if (this.textureView != null) {
			this.textureView.pixelAspect = this.zoomFactor;

			final int width = this.getWidth();
			final int height = this.getHeight();

			this.textureView.viewWidth  = width;
			this.textureView.viewHeight = height;
			this.textureView.applyVideoSize(this.textureView.scaleMode, this.textureView.videoWidth, this.textureView.videoHeight);

			this.textureView.applyVideoSize(this.fitMode, this.videoHeight, this.videoWidth);

		} else if (this.surfaceView != null) {
			this.surfaceView.pixelAspect = this.zoomFactor;
			final int width = this.getWidth();
			final int height = this.getHeight();
			if ((this.orientation == Configuration.ORIENTATION_PORTRAIT) && (this.getHeight() < this.getWidth())) {
				// height and width are swapped
			} else if (this.orientation == Configuration.ORIENTATION_PORTRAIT) {
			} else {
				this.getWidth();
				this.getHeight();
			}
			this.surfaceView.viewWidth = width;
			this.surfaceView.viewHeight =  height;
			this.surfaceView.applyVideoSize(this.surfaceView.scaleMode, this.surfaceView.videoWidth, this.surfaceView.videoHeight);

			this.surfaceView.applyVideoSize(this.fitMode, this.videoHeight, this.videoWidth);

		}

		// Removing every pending uiHandler message first collapses repeated calls, including a
		// message 1 queued by createOverlay, into a single 0-then-1 pass. Runnables given to this
		// view's post are not on this handler and stay queued.
		this.uiHandler.removeCallbacksAndMessages(null);
		final Message msg2 = this.uiHandler.obtainMessage(0);
		this.uiHandler.sendMessage(msg2);
	}

	/**
	 * Runs its body once: a later call finds messageView set and does nothing, so fitMode is reset
	 * to 0 only on the first call.
	 */
	public final void setupOverlay() {

		if (this.messageView == null) {

			this.fitMode = 0;
			this.layerMap = new HashMap<Integer, Integer>(0);

			final RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

			// MATCH_PARENT is -1, the same value as RelativeLayout.TRUE, so this enables the rule.
			params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, ViewGroup.LayoutParams.MATCH_PARENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_TOP, ViewGroup.LayoutParams.MATCH_PARENT);

			params.width = ViewGroup.LayoutParams.MATCH_PARENT;
			params.height = ViewGroup.LayoutParams.MATCH_PARENT;

			if (this.messageView == null) {
				// The message view starts hidden, transparent, disabled and unfocusable so it
				// never takes touches or focus from the player.
				this.messageView = new SubtitleWebView(this.context);
				this.addView(this.messageView, params);
				this.messageView.setClickable(false);
				this.messageView.setFocusable(false);
				this.messageView.setEnabled(false);
				this.messageView.setBackgroundColor(Color.TRANSPARENT);
				this.messageView.clearFocus();
				this.messageView.setVisibility(View.GONE);

				this.messageView.setCustomStyle(this.statusText);
			}

			if (this.infoTextView == null) {
				this.infoTextView = new TextView(this.context);
				this.infoTextView.setVisibility(View.GONE);
				this.addView(this.infoTextView);
			}

			if (this.logoView == null) {
				// The logo spans the width, wraps its height and sits at the bottom;
				// updateVideoLayout later changes only its margins.
				final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
				layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, ViewGroup.LayoutParams.MATCH_PARENT);
				layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
				layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
				this.logoView = new ImageView(this.context);
				this.logoView.setVisibility(View.GONE);
				this.logoView.setImageBitmap(null);
				this.logoView.setScaleType(ImageView.ScaleType.FIT_CENTER);
				this.addView(this.logoView, layoutParams);
			}

			// Now that the three overlay views exist, the layout pass can place them.
			this.updateVideoLayout();
		}
	}

	/**
	 * With a null handler nothing changes; otherwise the GL view is replaced by a fresh one that
	 * reports surface creation as message 12000.
	 */
	public final void resetGlView(final Handler handler) {

		if (handler == null)
			return;

		if (this.glSurfaceView != null) {
			this.glSurfaceView.setVisibility(INVISIBLE);
			post(new Runnable() {
				// Captures the old view while the runnable is built; glSurfaceView is replaced
				// below before run() executes, so reading the field there would remove the new
				// view.
				private VideoSurfaceView2 glView = AppSession.this.glSurfaceView;

				@Override
				public void run() {
					AppSession.this.removeView(this.glView);
				}
			});

		}
		this.glSurfaceView = null;

		createGlView();

		if (this.glSurfaceView != null) {
			this.glSurfaceView.setAlpha(this.glAlpha);

			// Message 12000 carries playerView and runs synchronously on whichever thread delivers
			// the surface callback.
			this.glSurfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {

				@Override
				public void surfaceChanged(final SurfaceHolder arg0,final int arg1,final int arg2,final int arg3) {
				}

				@Override
				public void surfaceCreated(final SurfaceHolder arg0) {

					final Message msg = handler.obtainMessage(12000, AppSession.this.playerView);

					handler.dispatchMessage(msg);

				}

				@Override
				public void surfaceDestroyed(final SurfaceHolder arg0) {

				}
			});
		}

		final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) generateDefaultLayoutParams();
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		params.height = ViewGroup.LayoutParams.MATCH_PARENT;
		// If createGlView failed, glSurfaceView is null and only the re-measure and secure steps
		// below run.
		if (this.glSurfaceView != null)
			this.addView(this.glSurfaceView, 0, params);

		this.remeasure();

		// The new GL view starts without the secure setting, so the stored value is applied again.
		this.setSecureMode(this.secureEnabled);
	}

	/**
	 * Only API 29 and later read the global developer-settings value, with 0 when it is missing;
	 * older releases always report false.
	 */
	public final boolean isDevelopmentSettingsEnabled() {
		boolean devel = false;
		if (Build.VERSION.SDK_INT >= 29) {
			if (1 == Settings.Global.getInt(this.context.getContentResolver(), Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0)) {
				devel = true;
			}
		} else {
			devel = false;
		}

		return (devel);
	}

	public final void createGlView() {
		try {
			// With developer settings on, the view is built without the layout's attribute set.
			// Any exception is swallowed and leaves the field as it was, which is null in both
			// shown callers.
			if (this.isDevelopmentSettingsEnabled() == true)
				this.glSurfaceView = new VideoSurfaceView2(this.context, null);
			else
				this.glSurfaceView = new VideoSurfaceView2(this.context, this.attributeSet);
		} catch (final Exception e) {
		}
	}

	/**
	 * Creates the overlay once with the current secure setting, then queues message 1 so the crop
	 * is computed for the new overlay.
	 */
	public final void createOverlay() {

		if (this.overlayView == null) {

			final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) generateDefaultLayoutParams();
			params.width = ViewGroup.LayoutParams.MATCH_PARENT;
			params.height = ViewGroup.LayoutParams.MATCH_PARENT;
			this.overlayView = new VideoGLSurfaceView(this.context, this.attributeSet);
			this.overlayView.setSecure(this.secureEnabled);
			this.overlayView.setLayoutParams(params);
			this.addView(this.overlayView, 0);

			final Message msg = this.uiHandler.obtainMessage(1);
			this.uiHandler.sendMessage(msg);
		}
	}

	/**
	 * Replaces any existing texture view with a new one that hands its texture to the session
	 * until one is held.
	 */
	public final void createTextureView(final Handler handler, final Object surfaceTexture) {

		if (this.textureView != null)
			this.removeView(this.textureView);
		final ScaledTextureView newTextureView = new ScaledTextureView(this.context);

		if (surfaceTexture != null)
			newTextureView.setSurfaceTexture((SurfaceTexture) surfaceTexture);

		// Each callback hands over the texture only while the session holds none, so the first
		// texture reported wins until drainGlFrame clears it.
		newTextureView.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
			@Override
			public void onSurfaceTextureAvailable(final SurfaceTexture surfaceTexture,final int width,final int height) {
				final AppSession s = AppSession.this;
				if (s.currentSurfaceTexture == null)
					s.setSurfaceTexture(handler, surfaceTexture);
			}

			@Override
			public boolean onSurfaceTextureDestroyed(final SurfaceTexture surfaceTexture) {
				final AppSession s = AppSession.this;
				// Returning true lets the TextureView release its SurfaceTexture; while the
				// session holds a texture it returns false and the texture stays alive.
				return (s.currentSurfaceTexture == null);
			}

			@Override
			public void onSurfaceTextureSizeChanged(final SurfaceTexture surfaceTexture,final int width,final int height) {
				final AppSession s = AppSession.this;
				if (s.currentSurfaceTexture == null)
					s.setSurfaceTexture(handler, surfaceTexture);
			}

			@Override
			public void onSurfaceTextureUpdated(final SurfaceTexture surfaceTexture) {
				final AppSession s = AppSession.this;
				if (s.currentSurfaceTexture == null)
					s.setSurfaceTexture(handler, surfaceTexture);
			}
		});

		// A texture set before the view is attached can make it available already, so it is
		// delivered here instead of relying on a callback.
		if (newTextureView.isAvailable() && this.currentSurfaceTexture == null) {
			this.setSurfaceTexture(handler, newTextureView.getSurfaceTexture());
		}

		final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) generateDefaultLayoutParams();
		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		params.height = ViewGroup.LayoutParams.MATCH_PARENT;
		newTextureView.setLayoutParams(params);
		newTextureView.setScaleX((float) 1.00001);

		this.addView(newTextureView, 0);
		this.textureView = newTextureView;
		// applyLayout runs only after the new view is stored in textureView, so it updates this
		// view and copies its padding.
		this.applyLayout();
		this.remeasure();
	}

	/**
	 * Does nothing when a surface view already exists. The new view starts shrunk by hideView and
	 * reports surface creation as message 12002.
	 */
	public final void createSurfaceView(final Handler handler) {

		if (this.surfaceView == null) {
			if (this.isDevelopmentSettingsEnabled() == true)
				this.surfaceView = new ScaledSurfaceView(this.context, null);
			else
				this.surfaceView = new ScaledSurfaceView(this.context, this.attributeSet);

			this.hideView(this.surfaceView);

			this.surfaceView.getHolder().addCallback(new SurfaceHolder.Callback() {

				@Override
				public void surfaceChanged(final SurfaceHolder arg0,final int arg1,final int arg2,final int arg3) {
				}

				@Override
				public void surfaceCreated(final SurfaceHolder arg0) {

					// This is dispatched synchronously, carrying playerView.
					final Message msg = handler.obtainMessage(12002, AppSession.this.playerView);

					handler.dispatchMessage(msg);

				}

				@Override
				public void surfaceDestroyed(final SurfaceHolder arg0) {

				}
			});
			this.surfaceView.pixelAspect = this.zoomFactor;

			final int width = this.getWidth(), height = this.getHeight();

			if ((this.orientation == Configuration.ORIENTATION_PORTRAIT) && (this.getHeight() < this.getWidth())) {
				// height and width are swapped
			} else if (this.orientation == Configuration.ORIENTATION_PORTRAIT) {
			} else {
				this.getWidth();
				this.getHeight();
			}

			this.surfaceView.viewWidth = width;
			this.surfaceView.viewHeight =  height;
			// Only the view's own stored scale mode and video size are applied here; the session's
			// fitMode reaches it on the next applyLayout.
			this.surfaceView.applyVideoSize(this.surfaceView.scaleMode, this.surfaceView.videoWidth, this.surfaceView.videoHeight);

			this.addView(this.surfaceView, 0);
			this.remeasure();

		}
	}

	/**
	 * Creates the subtitle view once; while it exists, later calls, even with new text, change
	 * nothing.
	 */
	public final void showSubtitle(final String message) {

		if (this.subtitleView == null && message != null) {

			RelativeLayout.LayoutParams params = null;
			// Example for a 1920x1080 layout at scaleFactor 1: the view is 1632x1058 with a top
			// margin of 21 and a left margin of 38.
			int width = this.getWidth() * 85 / 100;
			int height = this.getHeight() * 98 / 100;

			int coeffWidth = width;
			int coeffHeight = height;

			width = Math.round(coeffWidth * this.scaleFactor);
			height = Math.round(coeffHeight * this.scaleFactor);

			this.subtitleView = new TextView(this.context);
			params = (RelativeLayout.LayoutParams) generateDefaultLayoutParams();
			params.width = width;
			params.height = height;
			params.topMargin = this.getHeight() * 2 / 100;
			params.leftMargin = this.getWidth() * 2 / 100;

			this.subtitleView.setTypeface(Typeface.DEFAULT, Typeface.BOLD);
			this.subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
			this.subtitleView.setTextColor(Color.RED);
			this.subtitleView.setShadowLayer((float) 2, (float) 0, (float) 0, Color.BLACK);
			this.addView(this.subtitleView, params);
			this.subtitleView.setText(message);

		}
	}

	/**
	 * With a texture or surface view, the overlay is cropped to the area inside the padding.
	 * Example: width 1920 with left padding 100 gives a videoWidth of 1720 and offsetX 0, while left
	 * padding -40 gives videoWidth 1920 and offsetX 40. With only the GL view, the overlay lays
	 * itself out from the video size instead.
	 */
	public final void updateOverlayCrop() {

		final VideoGLSurfaceView overlay = this.overlayView;

		if (overlay == null)
			return;

		if (this.textureView != null || this.surfaceView != null) {

			// crop the overlay to the area inside the padding; a negative padding becomes an offset
			final int offsetX = this.getPaddingLeft();
			final int offsetY = this.getPaddingTop();
			final int width = this.getWidth();
			final int height = this.getHeight();

			// Both the overlay's layout fields and the renderer's fields change under locks, so
			// code that takes the same locks sees all four values change together.
			synchronized (overlay) {
				final int oldWidth = overlay.videoWidth;
				final int oldHeight = overlay.videoHeight;
				final float oldX = overlay.offsetX;
				final float oldY = overlay.offsetY;
				overlay.offsetX = 0.0F;
				overlay.offsetY = 0.0F;
				if (offsetX >= 0) {
					overlay.videoWidth = width - offsetX * 2;
				} else {
					overlay.videoWidth = width;
					overlay.offsetX = -offsetX;
				}
				if (offsetY >= 0) {
					overlay.videoHeight = height - offsetY * 2;
				} else {
					overlay.videoHeight = height;
					overlay.offsetY = -offsetY;
				}
				final int newCropWidth = overlay.videoWidth;
				// The renderer is touched and woken only when one of the four crop values changed.
				if (oldWidth != newCropWidth || oldHeight != overlay.videoHeight || oldX != overlay.offsetX || oldY != overlay.offsetY) {
					final VideoRenderer renderer = overlay.renderer;
					if (renderer != null) {
						final float cropX = overlay.offsetX;
						final float cropY = overlay.offsetY;
						final int newCropHeight = overlay.videoHeight;
						synchronized (renderer.textures) {
							renderer.offsetX = cropX;
							renderer.offsetY = cropY;
							renderer.videoWidth = newCropWidth;
							renderer.videoHeight = newCropHeight;
						}
						// Wakes a thread waiting on the overlay's monitor; this is allowed because
						// the overlay lock is held here.
						overlay.notify();
					}
				}
			}

		}

		else
			overlay.setVideoLayout(this.fitMode, this.videoHeight, this.videoWidth, this.zoomFactor, this.getWidth(), this.getHeight());
	}

	/**
	 * A null message removes the watermark, except in demo mode. A non-null message creates the
	 * view if needed and always sets its text, so unlike showSubtitle an existing watermark is
	 * updated.
	 */
	public final void showWatermark(final String message) {

		if (this.demoMode == true && message == null) {
			this.showWatermark("DEMO");
			return;
		}

		if ((this.watermarkView != null) && (message == null)) {
			this.removeView(this.watermarkView);
			this.watermarkView = null;
		} else if ((this.watermarkView == null) && (message != null)) {

			RelativeLayout.LayoutParams params = null;
			int width = this.getWidth() * 85 / 100;
			int height = this.getHeight() * 98 / 100;

			width = Math.round(width * this.scaleFactor);
			height = Math.round(height * this.scaleFactor);

			this.watermarkView = new TextView(this.context);

			params = (RelativeLayout.LayoutParams) generateDefaultLayoutParams();

			params.width = width;
			params.height = height;
			params.topMargin = this.getHeight() * 2 / 100;
			params.leftMargin = this.getWidth() * 2 / 100;

			this.watermarkView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
			this.watermarkView.setTextColor(Color.WHITE);
			this.watermarkView.setShadowLayer((float) 1, (float) 0, (float) 0, Color.BLACK);
			this.watermarkView.setImportantForAccessibility(TextView.IMPORTANT_FOR_ACCESSIBILITY_NO);
			this.addView(this.watermarkView, params);

		}
		if (message != null) {
			this.watermarkView.setText(message);

		}
	}

	@Override
	public final void onConfigurationChanged(final Configuration configuration) {

		// The orientation is stored before anything else, so the layout passes that follow use the
		// new value.
		this.orientation = configuration.orientation;
		super.onConfigurationChanged(configuration);
		if (this.hasWindowFocus) {
			this.applyLayout();
		}
	}

	@Override
	public final void onSizeChanged(final int w, final int h, final int oldw, final int oldh) {
		// Each size change reruns applyLayout, which also queues the padding, layout and crop
		// pass.
		this.applyLayout();
	}

	@Override
	public final void onWindowFocusChanged(final boolean hasWindowFocus) {

		super.onWindowFocusChanged(hasWindowFocus);
		this.hasWindowFocus = hasWindowFocus;
		if (hasWindowFocus) {
			this.applyLayout();
		}

	}

	@Override
	public final void setBackground(final Drawable background) {

		// Each existing render view gets the same drawable as this layout.
		if (this.scaledVideoView != null)
			this.scaledVideoView.setBackground(background);
		if (this.surfaceView != null)
			this.surfaceView.setBackgroundDrawable(background);
		if (this.glSurfaceView != null)
			this.glSurfaceView.setBackgroundDrawable(background);
		super.setBackground(background);
	}

	/**
	 * Mode 6 with the feature flag creates the VideoSurfaceView, mode 1 the texture view, and
	 * modes 7 or 9 the surface view; a GL view is always ensured. Mode 8 drains a GL frame texture
	 * and drops both other views.
	 */
	public final void setMode(final int displayModes, final Handler handler) {

		boolean hideTextureView = false, hideSurfaceView = false;
		final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) generateDefaultLayoutParams();

		params.width = ViewGroup.LayoutParams.MATCH_PARENT;
		params.height = ViewGroup.LayoutParams.MATCH_PARENT;

		if (FeatureFlags.videoSurfaceViewEnabled && (6 == displayModes)) {

			if (this.scaledVideoView == null) {
				this.scaledVideoView = new VideoSurfaceView(this.context, this.attributeSet);
				this.scaledVideoView.setLayoutParams(params);
				this.addView(this.scaledVideoView, 0);
			}

		} else if (1 == displayModes) {

			if (this.textureView == null) {
				this.createTextureView(handler, null);
				// The other kind of view is dropped only when a new one was just created; e.g.
				// mode 1 with a texture view already present keeps any surface view.
				hideSurfaceView = true;
			}

		} else if (7 == displayModes || 9 == displayModes) {

			if (this.surfaceView == null) {
				this.createSurfaceView(handler);
				hideTextureView = true;
			}
		}

		if (this.glSurfaceView == null) {
			this.createGlView();

			if (this.glSurfaceView != null) {
				this.glSurfaceView.setAlpha(this.glAlpha);
				this.glSurfaceView.setLayoutParams(params);
				this.addView(this.glSurfaceView, 0);
			}
		}

		if (8 == displayModes) {
			this.drainGlFrame(handler);

			hideTextureView = true;
			hideSurfaceView = true;
		}

		// Dropped views are made invisible and forgotten but stay children of this layout.
		if (hideTextureView) {
			if (this.textureView != null) {
				this.textureView.setVisibility(View.INVISIBLE);
				this.textureView = null;
			}
		}

		if (hideSurfaceView) {
			if (this.surfaceView != null) {
				this.surfaceView.setVisibility(View.INVISIBLE);
				this.surfaceView = null;
			}
		}

		// Posted so the re-measure happens after the queued view changes rather than within this
		// call.
		post(new Runnable() {

			@Override
			public void run() {
				AppSession.this.remeasure();
			}
		});

		this.setSecureMode(this.secureEnabled);
	}

	/**
	 * Clears the held texture, then routes the GL view's frame texture to the handler as message
	 * 12001. If no texture exists and the surface is ready, one is created and reported now; if
	 * the surface is not ready, a request flag is set instead.
	 */
	public final void drainGlFrame(final Handler handler) {

		this.currentSurfaceTexture = null;
		final VideoSurfaceView2 glView = this.glSurfaceView;
		if ( glView == null )
			return;
		
		glView.playbackObserver = new VideoSurfaceView2.PlaybackObserver() {
			@Override
			public void onFrameTextureAvailable(final VideoSurfaceView2.FrameTexture frameTexture) {
				AppSession.this.setSurfaceTexture(handler, frameTexture);
			}
		};
		
		// creates the frame texture now when the surface exists, otherwise requests it for later
		boolean frameTextureAvailable;
		// The GL view's own lock covers the check and the create-or-request step, so frameTexture
		// and the request flag change together.
		synchronized (glView) {
			frameTextureAvailable = true;
			if (glView.frameTexture == null) {
				if (glView.surfaceCreated) {
					glView.createFrameTexture();
				} else {
					glView.frameTextureRequested = true;
					frameTextureAvailable = false;
				}
			} else {
				frameTextureAvailable = false;
			}
		}
		
		if (frameTextureAvailable) {
			
			final VideoSurfaceView2.PlaybackObserver setsurfaceCapturePlaybackObserver = glView.playbackObserver;
			if (setsurfaceCapturePlaybackObserver != null) {
				setsurfaceCapturePlaybackObserver.onFrameTextureAvailable(glView.frameTexture);
			}
		}

		// A frame texture that already existed before this call is passed on here.
		final Object surfaceTexture = glView.frameTexture;

		if (surfaceTexture != null) {
			this.setSurfaceTexture(handler, surfaceTexture);
		}
	}

	/**
	 * Any previous frame view is removed first, so a null buffer just clears the frame. The buffer
	 * must hold at least imageWidth*imageHeight*4 bytes from its position for the ARGB_8888 copy,
	 * e.g. 20000 bytes for 100x50.
	 */
	public final void showFrame(final ByteBuffer imageBs, final int imageWidth, final int imageHeight, final int topPercent, final int leftPercent) {

		if (this.frameImageView != null) {
			this.removeView(this.frameImageView);
			this.frameImageView = null;
		}
		if (imageBs != null) {

			final int scaledWidth  = Math.round(this.scaleFactor * imageWidth);
			final int scaledHeight = Math.round(this.scaleFactor * imageHeight);

			this.frameImageView = new ImageView(this.context);
			this.frameImageView.setImageBitmap(null);

			final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.generateDefaultLayoutParams();
			params.width = scaledWidth;
			params.height = scaledHeight;
			// Position is given in percent of this layout; e.g. topPercent 10 on a 1080-high
			// layout gives a top margin of 108.
			params.topMargin = this.getHeight() * topPercent / 100;
			params.leftMargin = this.getWidth() * leftPercent / 100;
			this.addView(this.frameImageView, params);

			this.frameBitmap = Bitmap.createBitmap(imageWidth, imageHeight, Bitmap.Config.ARGB_8888);
			this.frameBitmap.copyPixelsFromBuffer(imageBs);
			this.frameImageView.setImageBitmap(this.frameBitmap);
		}
	}

	// shows the view at full size and keeps the overlay and the other children above it
	public final void bringToFront(final View view) {

		int widthPaddings = 0;
		int heightPaddings = 0;
		boolean updateSurfaceLayout = false;

		final int height = this.getHeight(), width = this.getWidth();

		widthPaddings = width - this.getPaddingLeft() - this.getPaddingRight();
		heightPaddings = height - this.getPaddingTop() - this.getPaddingBottom();

		// Full-size params and alpha 1 are applied only when the view's size plus padding differs
		// from this layout's size inside its padding.
		if (widthPaddings != view.getWidth() + view.getPaddingLeft() + view.getPaddingRight() || heightPaddings != view.getHeight() + view.getPaddingTop() + view.getPaddingBottom()) {
			updateSurfaceLayout = true;
		}

		if (updateSurfaceLayout) {
			final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) generateDefaultLayoutParams();
			params.width = ViewGroup.LayoutParams.MATCH_PARENT;
			params.height = ViewGroup.LayoutParams.MATCH_PARENT;
			view.setLayoutParams(params);

			view.setAlpha((float) 1);
		}

		View currentView, lastView = null;
		int i;
		boolean viewFound = false;
		boolean needsReorder = false;
		List<View> viewsToBringToFront = new ArrayList<View>();

		// From the target view onward, an overlay child forces a reorder unless it directly
		// follows the target, any other render view always forces one, and every other child is
		// collected. Classes are matched exactly, so subclasses count as other children.
		for (i = 0; i < this.getChildCount(); i++) {

			currentView = this.getChildAt(i);

			if (currentView == view) {
				viewFound = true;
			}

			if (viewFound == true) {

				if (currentView.getClass() == OverlayPlaceholderView.class || currentView.getClass() == VideoGLSurfaceView.class || currentView.getClass() == StubImageView.class) {
					// an overlay directly following the view needs no reorder
					if (lastView != view)
						needsReorder = true;
				} else if (currentView.getClass() == VideoSurfaceView.class || currentView.getClass() == VideoSurfaceView2.class || currentView.getClass() == ScaledSurfaceView.class || currentView.getClass() == ScaledTextureView.class || currentView.getClass() == OverlayPlaceholderView.class
						|| currentView.getClass() == VideoGLSurfaceView.class || currentView.getClass() == StubImageView.class) {
					needsReorder = true;
				} else {
					viewsToBringToFront.add(currentView);

				}
			}
			lastView = currentView;
		}

		// Bringing the target, then the overlay, then each collected child to the front in order
		// leaves the target below the overlay and both below the plain views.
		if (needsReorder == true) {
			this.bringChildToFront(view);
			this.bringChildToFront(this.overlayView);

			for (i = 0; i < viewsToBringToFront.size(); i++) {
				this.bringChildToFront(viewsToBringToFront.get(i));
			}
		}
		viewsToBringToFront.clear();

	}

	/**
	 * Keeps the view attached and VISIBLE but tiny and transparent; a view already 1 pixel high is
	 * left alone. Models whose name starts with the checked prefix keep the full width.
	 */
	public final void hideView(final View view) {
		if (1 != view.getHeight()) {
			final LayoutParams params = (LayoutParams) generateDefaultLayoutParams();
			String deviceModel = android.os.Build.MODEL;
			if (deviceModel.startsWith("SEI-S90"))
				params.width = ViewGroup.LayoutParams.MATCH_PARENT;
			else
				params.width = 2;
			params.height = 1;
			view.setLayoutParams(params);
			view.setAlpha((float) 0.0);
		}
	}

}
