package app.player;

import android.os.Handler;
import android.os.Message;
import android.view.TextureView;
import app.events.BufferInfo;
import app.events.ProgressInfo;
import com.telvanex.drm.impl.DrmAgent;
import com.telvanex.voplayer.FrameBuffer;
import com.telvanex.voplayer.PlayerView;
import com.telvanex.voplayer.ThumbnailManager;
import com.telvanex.voplayer.VideoScaler;
import compat.AndroidVersion;
import drm.session.MediaDrmSession;
import java.nio.ByteBuffer;
import java.util.concurrent.CopyOnWriteArraySet;
import options.MediaOption;
import util.CodeTable;

/**
 * Player wrapper whose native events arrive as Messages on EventHandler and are fanned out to the
 * listener sets below; state changes and listener calls happen on that handler's thread.
 */
public final class AdPlayer {

	public static boolean verboseLogging = false;
	public static boolean debugMode = false;
	public static int checkCode = 5;
	public static boolean debugConfigRead = false;
	/**
	 * Must be set before a prepared (1) or 8005 event arrives, since those branches unbox it.
	 */
	public static Boolean playbackLoggingEnabled;
	public static String debugTag;

	public String contentId;
	public boolean prepared;
	public int lastState = -1;
	public PlayerView playerView = null;
	public PlayerView secondaryView = null;
	public boolean stopped = true;
	public float volume = 1.0F;
	public PlayerConfig playerConfig = null;
	public int decoderType = -1;
	public TrackRenderer trackRenderer = null;
	public int bufferState = 0;
	public int bufferPercent = -1;
	public int seekTarget = -1;
	public int repeatMode = 1;
	public boolean active = false;
	public int trackIndex = -1;
	public int state = 1;
	public boolean released = false;
	public DelayedEventHandler delayedHandler = null;
	public boolean throttleEvents = false;
	public boolean pendingBufferingEnd = false;
	public FrameBuffer frameBuffer = null;
	public String cachePath = null;
	public long statsReportTime = 0L;
	public int trackState = 0;
	public int trackCount = 0;
	public TrackInfo[] trackList = null;
	public boolean demoMode = false;
	public boolean debugEnabled = false;
	public int bufferCount = 0;
	public double playbackRate = 1.0;
	/**
	 * Notified by EventHandler on both the prepared event and the error event, so a thread waiting
	 * for preparation wakes either way.
	 */
	public final Object prepareLock = new Object();
	public final Object attachLock = new Object();
	/**
	 * attachLock and detachLock are notified from events 12001 and 12002, only while
	 * waitingForAttach or waitingForDetach is set.
	 */
	public final Object detachLock = new Object();
	public final Object drmLock = new Object();
	public boolean waitingForDetach = false;
	public boolean waitingForAttach = false;
	public String[] urlList = null;
	public String decoderName = null;
	public int drmMode = 1;
	public DrmAgent drmAgent = null;
	public int drmError = 0;
	public boolean hasDrmError = false;
	public String licenseUrl = null;
	public int retryCount = 0;
	public String customData = null;
	public String userAgent = null;
	public boolean adPlaying = false;
	public ThumbnailManager thumbnailManager = null;
	public boolean connected = false;
	public boolean messagesEnabled = true;
	public String sessionId;
	public EventHandler handler;
	/**
	 * Copy-on-write sets let a listener add or remove listeners from inside its own callback
	 * without disturbing the loop that is calling it.
	 */
	public CopyOnWriteArraySet<ControllerBinder> stateListeners;
	public CopyOnWriteArraySet<StateListener> progressListeners;
	public CopyOnWriteArraySet<Callback> errorListeners;
	public CopyOnWriteArraySet<CompletionCallback> completionListeners;
	public CopyOnWriteArraySet<ReadyListener> readyListeners;
	public CopyOnWriteArraySet<EventFilter> errorFilters;
	public CopyOnWriteArraySet<EventListener> eventListeners;
	public CopyOnWriteArraySet<ProgressListener> sizeListeners;

	public static final class AudioCapabilities {

		public int value = 1;

		/**
		 * Both arguments index CodeTable.codes() and must be within its length; value takes the
		 * entry at maxVer.
		 */
		public AudioCapabilities(int minVer, int maxVer) {
			int minCode = CodeTable.codes()[minVer];
			value = CodeTable.codes()[maxVer];
		}
	}

	public enum DebugLevel {
		DBG_LVL_NO,
		DBG_LVL_ERROR,
		DBG_LVL_WARNING,
		DBG_LVL_INFO,
		DBG_LVL_ENTRY,
		DBG_LVL_DEV
	}

	public static final class SampleBatch {

		public SampleItem[] chunks;
		public long duration;
		public int count;

		public SampleBatch(SampleItem[] chunks, long duration, int count, int flags) {
			this.chunks = chunks;
			this.duration = duration;
			this.count = count;
		}
	}

	public static final class ErrorDetails {

		public ErrorDetails(String packageName, int type, int errorCode, int subCode, int position,
							int length, String msg, int flags) {
		}
	}

	public static final class StreamInfo {

		public int id;
		public String path;
		public String label;
		public int codec;
		public int version;
		public int maxLen;
		public int flags;
		public boolean defaultTrack;
		public boolean drm;
		public boolean forced;

		public StreamInfo(String path, String label, int id, int codec, int version,
						  int maxLen, int flags, boolean defaultTrack, boolean drm, boolean forced) {
			this.id = id;
			this.path = path;
			this.label = label;
			this.codec = codec;
			this.version = version;
			this.maxLen = maxLen;
			this.flags = flags;
			this.defaultTrack = defaultTrack;
			this.drm = drm;
			this.forced = forced;
		}
	}

	public static final class EmptyMarker {
	}

	public static final class Counters {

		public int clearSize;
		public int durationMs;
		public int bufferMs;
	}

	public static interface EventListener {

		public abstract boolean onEvent(int type, int code, Object obj);
	}

	public static interface EventFilter {

		public abstract boolean accept(int type, int code);
	}

	public static interface ProgressListener {

		public abstract void onSizeChanged(int width, int height);
	}

	public static interface ReadyListener {

		public abstract void onPrepared();
	}

	public static interface Callback {

		public abstract void onComplete();
	}

	public static interface StateListener {

		public abstract void onBufferingUpdate(int percent);
	}

	public static interface CompletionCallback {

		public abstract void onComplete();
	}

	public static interface ControllerBinder {

		public abstract void onReady(AdPlayer player);
	}

	/**
	 * Waits off the handler thread for rendering, then posts 11002 so playback finishes on the
	 * handler thread.
	 */
	public final class StartThread extends Thread {

		@Override
		public final void run()
		{
			if( AdPlayer.waitForRender( AdPlayer.this ) )
			{
				Handler target = AdPlayer.this.handler;
				if( null != target )
				{
					Message msg = target.obtainMessage( 11002 );
					AdPlayer.this.handler.sendMessage( msg );
					return;
				}
			}
			AdPlayer player = AdPlayer.this;
			// Reverts only a still-pending start (state 2), so a state set meanwhile by another
			// event is kept.
			if( 2 == player.state )
				player.state = 1;
		}
	}

	public final class EventHandler extends Handler {

		public AdPlayer owner;

		@Override
		public final void handleMessage( Message msg )
		{
			// Starts as the incoming message; the throttling branch replaces it, and the generic
			// forwarding and dispatchEvent at the end use whichever message this holds.
			Message reported = msg;
			// block all events once the native player is gone
			if( 0L == AdPlayer.getNativeHandle( this.owner ) )
				return;
			switch( msg.what )
			{
				case 100: // error event
				{
					// The state is set and the preparation waiter woken before listeners run, so a
					// caller blocked in preparation returns as soon as the error lands.
					AdPlayer.this.state = 1;
					synchronized( AdPlayer.this.prepareLock )
					{
						AdPlayer.this.prepareLock.notify();
					}
					AdPlayer.resetPlayback( AdPlayer.this );
					AdPlayer.drainMessages( AdPlayer.this, this.owner, msg.arg1, msg.arg2 );
					// Stored DRM keys are dropped only for error 3100/3112 in DRM mode 3, before
					// any listener sees the error.
					if( ( 3100 == msg.arg1 ) && ( 3112 == msg.arg2 ) && ( 3 == AdPlayer.this.drmMode ) )
					{
						MediaDrmSession session = AdPlayer.this.getDrmSession();
						if( null != session ) session.removeKeys();
					}
					boolean handled = false;
					CopyOnWriteArraySet<EventFilter> filters = AdPlayer.this.errorFilters;
					if( null != filters )
						for (EventFilter filter : filters)
						{
							handled = filter.accept( msg.arg1, msg.arg2 );
						}
					// Completion callbacks run only when the filter loop finishes with handled
					// false; a null or empty filter set leaves it false, so they always run then.
					CopyOnWriteArraySet<CompletionCallback> callbacks = AdPlayer.this.completionListeners;
					if( ( null != callbacks ) && !handled )
						for (CompletionCallback callback : callbacks)
						{
							callback.onComplete();
						}
					AdPlayer.this.setPlaying( false );
					return;
				}
				case 200: // player info event
				{
					int code = msg.arg2;
					// These five codes skip the typed dispatch and go to the decoder re-detection
					// in the else branch, but are still forwarded generically afterwards.
					if( ( 8003 != code ) && ( 10001 != code ) && ( 10002 != code )
							&& ( 11001 != code ) && ( 11002 != code ) )
					{
						int type = msg.arg1;
						if( 1200 == type )
						{
							CopyOnWriteArraySet<EventListener> listeners = AdPlayer.this.eventListeners;
							if( null != listeners )
								for (EventListener listener : listeners)
								{
									Object obj = msg.obj;
									if( null != obj )
										listener.onEvent( msg.arg1, msg.arg2, obj );
								}
						}
						else if( 1300 == type )
						{
							// Rate arrives in hundredths, so a code of 150 gives 1.5 and 100 gives
							// normal speed.
							AdPlayer.this.playbackRate = code / 100.0;
							CopyOnWriteArraySet<EventListener> listeners = AdPlayer.this.eventListeners;
							if( null != listeners )
								for (EventListener listener : listeners)
								{
									if( null != msg.obj )
										listener.onEvent( msg.arg1, 0, null );
								}
						}
						else if( 1400 == type )
						{
							// A stored DRM error takes priority; otherwise listeners hear of 1400
							// only in DRM mode 3 while no DRM session exists yet.
							int error = AdPlayer.this.drmError;
							if( 0 != error )
							{
								AdPlayer.this.notifyError( error );
								return;
							}
							if( 3 != AdPlayer.this.drmMode )
								return;
							if( null != AdPlayer.this.getDrmSession() )
								return;
							CopyOnWriteArraySet<EventListener> listeners = AdPlayer.this.eventListeners;
							if( null != listeners )
								for (EventListener listener : listeners)
								{
									listener.onEvent( msg.arg1, msg.arg2, null );
								}
						}
						else if( 8008 == code )
						{
							CopyOnWriteArraySet<EventListener> listeners = AdPlayer.this.eventListeners;
							if( null != listeners )
								for (EventListener listener : listeners)
								{
									if( null != msg.obj )
									{
										// Stats are refreshed only once reporting has been enabled
										// (time above 0); the next report is due 500 ms later.
										if( 0L < AdPlayer.this.statsReportTime )
										{
											AdPlayer.this.statsReportTime = System.currentTimeMillis() + 500L;
											AdPlayer.this.reportStats( true );
										}
										AdPlayer.this.refreshPosition();
										// obj must be an int[] of at least two entries, both valid
										// CodeTable indices.
										int[] info = (int[]) msg.obj;
										AudioCapabilities audioCapabilities = new AudioCapabilities( info[0], info[1] );
										listener.onEvent( msg.arg1, msg.arg2, audioCapabilities );
									}
								}
						}
						else if( 11102 == code )
						{
							// Listeners receive 0 when the event carries no payload, otherwise the
							// first array element.
							int value = 0;
							Object obj = msg.obj;
							if( null != obj )
								value = ( (int[]) obj )[0];
							CopyOnWriteArraySet<EventListener> listeners = AdPlayer.this.eventListeners;
							if( null != listeners )
								for (EventListener listener : listeners)
								{
									listener.onEvent( msg.arg1, msg.arg2, value );
								}
						}
						else if( 8005 == code )
						{
							// Returns before the generic forwarding, so listeners are never told
							// of 8005.
							AdPlayer.this.state = 5;
							if( AdPlayer.playbackLoggingEnabled )
								AdPlayer.this.logPlaybackInfo();
							return;
						}
						else if( 2004 == code )
						{
							if( null != AdPlayer.this.playerView )
							{
								int size = AdPlayer.getBufferSize( AdPlayer.this );
								// A zero or negative size leaves the frame buffer untouched.
								if( size > 0 )
								{
									ByteBuffer buffer = ByteBuffer.allocateDirect( size );
									if( null != buffer )
									{
										AdPlayer.this.frameBuffer.setBuffer( buffer, size );
										if( AdPlayer.isBufferReady( AdPlayer.this, AdPlayer.this.frameBuffer ) )
											AdPlayer.this.deliverBuffer( AdPlayer.this.frameBuffer );
									}
								}
							}
							// Drops queued 2004 messages so several pending frame notices collapse
							// into this one delivery.
							this.owner.handler.removeMessages( 2004 );
							return;
						}
						else if( 2005 == code )
						{
							AdPlayer.this.frameBuffer.setBuffer( null, 0 );
							AdPlayer.this.deliverBuffer( null );
							this.owner.handler.removeMessages( 2005 );
							return;
						}
						else if( 3003 == code ) // DRM error
						{
							AdPlayer.this.hasDrmError = true;
							int error = AdPlayer.this.drmError;
							if( 0 == error )
							{
								if( 3 == AdPlayer.this.drmMode )
								{
									// MediaDrm is available from API level 18; older devices get
									// 3101, other DRM modes get 3107, and a stored drmError
									// overrides both.
									if( AndroidVersion.sdkInt >= 18 )
										handleDrmRequest();
									else
										AdPlayer.this.notifyError( 3101 );
								}
								else
									AdPlayer.this.notifyError( 3107 );
							}
							else
								AdPlayer.this.notifyError( error );
						}
						else if( 1001 == code )
						{
							AdPlayer.updatePosition( AdPlayer.this );
							long reportTime = AdPlayer.this.statsReportTime;
							// Report time 0 means reporting is off; otherwise stats are sent once
							// the time is reached and rescheduled 500 ms ahead.
							if( ( 0L < reportTime ) && ( reportTime <= System.currentTimeMillis() ) )
							{
								AdPlayer.this.statsReportTime = System.currentTimeMillis() + 500L;
								AdPlayer.this.reportStats( true );
							}
							AdPlayer.this.refreshPosition();
						}
						else if( 1002 == code )
						{
							AdPlayer.this.trackState = 1;
							AdPlayer.this.trackList = AdPlayer.this.getSubtitleTracks();
							TrackInfo[] tracks = AdPlayer.this.trackList;
							if( null != tracks )
							{
								AdPlayer.this.trackCount = tracks.length;
								AdPlayer.this.trackState = 1;
								int pos = AdPlayer.this.getStreamStatus();
								// scheduleTrack runs once for each track whose delay is already
								// below the current stream position.
								for( int i = 0; i < AdPlayer.this.trackCount; i++ )
									if( AdPlayer.this.trackList[i].delay < pos )
										AdPlayer.scheduleTrack( AdPlayer.this );
							}
						}
						else if( ( null != AdPlayer.this.playerView ) && AdPlayer.this.throttleEvents
								&& ( ( 2100 == type ) || ( 2200 == type ) ) )
						{
							// forward through the throttling handler, replacing pending ones
							Message pendingStart = Message.obtain( null, 0, 2100, code );
							Message pendingEnd = Message.obtain( null, 0, 2200, msg.arg2 );
							AdPlayer.this.delayedHandler.removeMessages( 0, pendingStart );
							AdPlayer.this.delayedHandler.removeMessages( 0, pendingEnd );
							// From here on the copy stands in for msg, so the generic forwarding
							// reports its type and code.
							reported = Message.obtain( null, 0, msg.arg1, msg.arg2 );
							AdPlayer.this.delayedHandler.sendMessage( reported );
						}
						else if( AdPlayer.this.throttleEvents && ( 2200 == msg.arg1 ) )
						{
							// Without a view a throttled 2200 is only recorded as a pending
							// buffering end.
							AdPlayer.this.pendingBufferingEnd = true;
						}
						else if( ( null != AdPlayer.this.playerView )
								&& ( ( 11007 == msg.arg2 ) || ( 11008 == msg.arg2 ) ) )
						{
							// Called before the add or remove so the view is ready for the track
							// list to change.
							AdPlayer.this.playerView.prepareTrackChange();
							if( 11007 == msg.arg2 )
							{
								Object obj = msg.obj;
								if( null != obj )
									AdPlayer.this.playerView.addTrack( (StreamInfo) obj );
							}
							if( 11008 == msg.arg2 )
							{
								Object obj = msg.obj;
								if( null != obj )
								{
									StreamInfo info = (StreamInfo) obj;
									AdPlayer.this.playerView.removeTrack( info.id );
								}
							}
						}
						else if( ( 1010 == msg.arg2 ) || ( 1006 == msg.arg2 ) )
						{
							// Thumbnails are not ready on 1006 or 1010 and ready again on 1005,
							// which also clears adPlaying; 1004 sets it.
							ThumbnailManager thumbnails = AdPlayer.this.thumbnailManager;
							if( null != thumbnails )
								thumbnails.setReady( false );
						}
						else if( 1005 == msg.arg2 )
						{
							ThumbnailManager thumbnails = AdPlayer.this.thumbnailManager;
							if( null != thumbnails )
								thumbnails.setReady( true );
							AdPlayer.this.adPlaying = false;
						}
						else if( 1004 == msg.arg2 )
						{
							AdPlayer.this.adPlaying = true;
						}
						else if( 20005 == msg.arg2 )
						{
							AdPlayer.updateSurfaceView( AdPlayer.this, msg.obj );
						}
						else if( 1018 == msg.arg2 )
						{
							CopyOnWriteArraySet<EventListener> listeners = AdPlayer.this.eventListeners;
							if( null != listeners )
								for (EventListener listener : listeners)
								{
									Object obj = msg.obj;
									if( null != obj )
										listener.onEvent( msg.arg1, msg.arg2, obj );
								}
						}
						else if( ( 11301 == msg.arg2 ) || ( 11302 == msg.arg2 ) )
						{
							CopyOnWriteArraySet<EventListener> listeners = AdPlayer.this.eventListeners;
							if( null != listeners )
								for (EventListener listener : listeners)
								{
									Object obj = msg.obj;
									if( null != obj )
										listener.onEvent( msg.arg1, msg.arg2, (ProgressInfo) obj );
								}
						}
						else if( ( 11202 == msg.arg2 ) || ( 11203 == msg.arg2 ) )
						{
							CopyOnWriteArraySet<EventListener> listeners = AdPlayer.this.eventListeners;
							if( null != listeners )
								for (EventListener listener : listeners)
								{
									Object obj = msg.obj;
									if( null != obj )
										listener.onEvent( msg.arg1, msg.arg2, (BufferInfo) obj );
								}
						}
						else if( ( 17000 == msg.arg1 ) && ( 17004 == msg.arg2 ) )
						{
							// Sprite data is ignored without a payload or before the license check
							// passes.
							if( ( null == msg.obj ) || !AdPlayer.isLicenseChecked( AdPlayer.this ) )
								return;
							ThumbnailManager thumbnails = AdPlayer.this.thumbnailManager;
							// State 1 without prefetch applies the sprite and refreshes; states 2
							// to 6 apply it but refresh only at 6; other states drop it; no
							// manager creates one holding the sprite, with no refresh.
							if( ( null != thumbnails ) && ( 1 == thumbnails.state ) && !thumbnails.prefetch )
							{
								thumbnails.setSprite( (SampleBatch) msg.obj );
								AdPlayer.this.refreshThumbnails();
							}
							else if( null != thumbnails )
							{
								int thumbnailState = thumbnails.state;
								if( ( 2 == thumbnailState ) || ( 3 == thumbnailState ) || ( 4 == thumbnailState )
										|| ( 5 == thumbnailState ) || ( 6 == thumbnailState ) )
								{
									thumbnails.setSprite( (SampleBatch) msg.obj );
									if( 6 == AdPlayer.this.thumbnailManager.state )
										AdPlayer.this.refreshThumbnails();
								}
								return;
							}
							else
							{
								EmptyMarker marker = new EmptyMarker();
								AdPlayer.this.thumbnailManager = new ThumbnailManager( this.owner, marker );
								SampleBatch batch = (SampleBatch) msg.obj;
								AdPlayer.this.thumbnailManager.setSprite( batch );
							}
						}
						else if( 1000 == msg.arg1 )
						{
							if( 1016 == msg.arg2 )
							{
								CopyOnWriteArraySet<EventListener> listeners = AdPlayer.this.eventListeners;
								if( null != listeners )
									for (EventListener listener : listeners)
									{
										listener.onEvent( msg.arg1, msg.arg2, msg.obj );
									}
							}
							else if( 1017 == msg.arg2 )
							{
								CopyOnWriteArraySet<EventListener> listeners = AdPlayer.this.eventListeners;
								if( null != listeners )
									for (EventListener listener : listeners)
									{
										listener.onEvent( msg.arg1, msg.arg2, msg.obj );
									}
							}
						}
						else if( ( 4001 == msg.arg2 ) || ( 4002 == msg.arg2 ) )
						{
							AdPlayer.this.bufferCount++;
						}
						else if( 22000 == msg.arg1 )
						{
							CopyOnWriteArraySet<EventListener> listeners = AdPlayer.this.eventListeners;
							if( null != listeners )
								for (EventListener listener : listeners)
								{
									Object obj = msg.obj;
									if( null != obj )
									{
										int option = msg.arg2;
										// Only 22006 and 22007 with a payload pass it on as a
										// MediaOption; every other case reaches listeners with a
										// null object.
										if( ( 22006 == option ) || ( 22007 == option ) )
										{
											listener.onEvent( msg.arg1, option, (MediaOption) obj );
											continue;
										}
									}
									listener.onEvent( msg.arg1, msg.arg2, null );
								}
						}
					}
					else
					{
						// The decoder type is detected again on each of these codes; a failure to
						// show the surface is swallowed so the event still reaches listeners.
						AdPlayer.this.decoderType = AdPlayer.this.detectDecoderType();
						int detectedType = AdPlayer.this.decoderType;
						PlayerView view = AdPlayer.this.playerView;
						if( null != view )
						{
							try
							{
								view.showSurface( detectedType );
							}
							catch( Exception e ) {}
						}
						// onStatusChanged runs for 8003 only.
						if( 8003 == msg.arg2 )
							AdPlayer.onStatusChanged( AdPlayer.this );
					}

					// generic forwarding of the events not delivered above
					CopyOnWriteArraySet<EventListener> listeners = AdPlayer.this.eventListeners;
					if( null != listeners )
					{
						int reportedCode = reported.arg2;
						if( ( 1010 != reportedCode ) && ( 1006 != reportedCode ) )
						{
							int reportedType = reported.arg1;
							// Types 1500 and 1600 are forwarded with their payload; the long
							// exclusion list holds the events already delivered by the typed
							// branches above.
							if( ( 1600 != reportedType ) && ( 1500 != reportedType ) )
							{
								if( ( 3003 != reportedCode ) && ( 20000 != reportedType ) && ( 22000 != reportedType )
										&& ( 1200 != reportedType ) && ( 1300 != reportedType ) && ( 8008 != reportedCode )
										&& ( 11102 != reportedCode ) && ( 1400 != reportedType ) && ( 11202 != reportedCode )
										&& ( 11203 != reportedCode ) && ( 11301 != reportedCode ) && ( 11302 != reportedCode )
										&& ( 1016 != reportedCode ) && ( 1017 != reportedCode ) )
								{
									// For type 11000 the payload goes out as ErrorDetails only for
									// these six codes; all others are forwarded with a null
									// object.
									if( ( null != reported.obj ) && ( 11000 == reportedType )
											&& ( ( 11013 == reportedCode ) || ( 11014 == reportedCode ) || ( 11015 == reportedCode )
											|| ( 11018 == reportedCode ) || ( 11016 == reportedCode ) || ( 11017 == reportedCode ) ) )
									{
										for (EventListener listener : listeners)
										{
											listener.onEvent( reported.arg1, reported.arg2, (ErrorDetails) reported.obj );
										}
									}
									else
									{
										for (EventListener listener : listeners)
										{
											listener.onEvent( reported.arg1, reported.arg2, null );
										}
									}
								}
							}
							else
							{
								for (EventListener listener : listeners)
								{
									listener.onEvent( reported.arg1, reported.arg2, reported.obj );
								}
							}
						}
						else
						{
							// 1006 and 1010 are forwarded as 1013
							for (EventListener listener : listeners)
							{
								listener.onEvent( reported.arg1, 1013, null );
							}
						}
					}
					// Runs for every info event that did not return early, even when no event
					// listeners exist.
					AdPlayer.dispatchEvent( AdPlayer.this, reported.arg1, reported.arg2 );
					return;
				}
				case 14000: // counter event
				{
					// connected is only ever set here, never cleared by this handler.
					if( 14001 == msg.arg1 )
						AdPlayer.this.connected = true;
					return;
				}
				case 1: // prepared event
				{
					// State 4 is set and the track list loaded before the waiter is notified, so a
					// woken caller sees a prepared player.
					AdPlayer.this.state = 4;
					AdPlayer.finishRequest( AdPlayer.this );
					AdPlayer.this.trackList = AdPlayer.this.getSubtitleTracks();
					TrackInfo[] tracks = AdPlayer.this.trackList;
					if( null != tracks )
					{
						AdPlayer.this.trackCount = tracks.length;
						AdPlayer.this.trackState = 1;
						int pos = AdPlayer.this.getStreamStatus();
						for( int i = 0; i < AdPlayer.this.trackCount; i++ )
							if( AdPlayer.this.trackList[i].delay < pos )
								AdPlayer.scheduleTrack( AdPlayer.this );
					}
					synchronized( AdPlayer.this.prepareLock )
					{
						AdPlayer.this.prepareLock.notify();
					}
					CopyOnWriteArraySet<ControllerBinder> binders = AdPlayer.this.stateListeners;
					if( null != binders )
						for (ControllerBinder binder : binders)
						{
							binder.onReady( this.owner );
						}
					PlayerView view = AdPlayer.this.playerView;
					if( null != view )
					{
						// The exceptions are swallowed so the video is still resized and its size
						// reported.
						try
						{
							view.setPlaybackRate( AdPlayer.this.getVolume() );
						}
						catch( IllegalArgumentException | NullPointerException e ) {}
						AdPlayer.this.playerView.resizeVideo( AdPlayer.this.bufferState, AdPlayer.this.getErrorCode(),
								AdPlayer.this.getStateCode() );
						AdPlayer.notifyVideoSize( AdPlayer.this );
					}
					if( AdPlayer.playbackLoggingEnabled )
						AdPlayer.this.logPlaybackInfo();
					return;
				}
				case 2: // playback-ended event
				{
					// State 8 is set before completion callbacks run, so they observe the ended
					// state.
					AdPlayer.this.state = 8;
					CopyOnWriteArraySet<CompletionCallback> callbacks = AdPlayer.this.completionListeners;
					if( null != callbacks )
						for (CompletionCallback callback : callbacks)
						{
							callback.onComplete();
						}
					AdPlayer.this.setPlaying( false );
					return;
				}
				case 3: // buffering update
				{
					CopyOnWriteArraySet<StateListener> listeners = AdPlayer.this.progressListeners;
					if( null != listeners )
						for (StateListener listener : listeners)
						{
							listener.onBufferingUpdate( msg.arg1 );
						}
					return;
				}
				case 4:
				{
					CopyOnWriteArraySet<ReadyListener> listeners = AdPlayer.this.readyListeners;
					if( null != listeners )
						for (ReadyListener listener : listeners)
						{
							listener.onPrepared();
						}
					return;
				}
				case 5: // video size event
				{
					CopyOnWriteArraySet<ProgressListener> listeners = AdPlayer.this.sizeListeners;
					if( null != listeners )
						for (ProgressListener listener : listeners)
						{
							listener.onSizeChanged( msg.arg1, msg.arg2 );
						}
					PlayerView view = AdPlayer.this.playerView;
					if( null != view )
					{
						int width = msg.arg1;
						int height = msg.arg2;
						VideoScaler scaler = view.scaler;
						if( null != scaler )
						{
							// Dimensions must be stored before updateScale, which reads them.
							scaler.videoHeight = height;
							scaler.videoWidth = width;
							scaler.updateScale();
							PlayerView target = scaler.view;
							if( null != target )
								target.refresh();
						}
					}
					return;
				}
				case 6:
				{
					CopyOnWriteArraySet<Callback> callbacks = AdPlayer.this.errorListeners;
					if( null != callbacks )
						for (Callback callback : callbacks)
						{
							callback.onComplete();
						}
					return;
				}
				case 11001: // init event
				{
					AdPlayer.initializeSource( AdPlayer.this );
					// Start proceeds only when a start is pending (state 2); otherwise
					// initialization just completes.
					if( 2 == AdPlayer.this.state )
					{
						boolean startNow = false;
						PlayerView view = AdPlayer.this.playerView;
						if( null != view )
						{
							TextureView textureView = (TextureView) view.getOverlayView();
							// These cases defer the start to StartThread; the rest finish playback
							// at once on this thread.
							if( ( !AdPlayer.this.isBusy() && ( null != textureView ) )
									|| ( !AdPlayer.this.isAudioReady() && ( null == textureView ) ) )
								new StartThread().start();
							else
								startNow = true;
						}
						else
							startNow = true;
						if( startNow )
							AdPlayer.finishPlayback( AdPlayer.this );
					}
					return;
				}
				case 11002: // play event
				{
					AdPlayer.finishPlayback( AdPlayer.this );
					return;
				}
				case 11003:
				{
					throw new NullPointerException();
				}
				case 11004: // video size event
				{
					AdPlayer.notifyVideoSize( AdPlayer.this );
					return;
				}
				case 12000: // attach-to-view event
				{
					Object obj = msg.obj;
					if( null != obj )
						this.owner.attachView( (PlayerView) obj, 1 );
					return;
				}
				case 12001:
				{
					// The codec is released first; a thread waiting for attach is woken, otherwise
					// the current view is reattached with mode 0.
					AdPlayer.releaseCodec( AdPlayer.this );
					if( AdPlayer.this.waitingForAttach )
					{
						synchronized( AdPlayer.this.attachLock )
						{
							AdPlayer.this.attachLock.notify();
						}
					}
					else
						AdPlayer.this.attachView( AdPlayer.this.playerView, 0 );
					return;
				}
				case 12002:
				{
					// Same as 12001, but for a thread waiting on detach.
					AdPlayer.releaseCodec( AdPlayer.this );
					if( AdPlayer.this.waitingForDetach )
					{
						synchronized( AdPlayer.this.detachLock )
						{
							AdPlayer.this.detachLock.notify();
						}
					}
					else
						AdPlayer.this.attachView( AdPlayer.this.playerView, 0 );
					return;
				}
				default:
					return;
			}
		}
	}
}
