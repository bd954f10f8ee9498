/*
 * Downloads and slices thumbnail images for a player, either from a WebVTT playlist whose cues
 * name sprite images and crop boxes, or from a numbered URL template where each image is a grid of
 * equally sized thumbnails. startLoading reads the grid size and source, picks the mode and starts
 * a PlaylistFetcher or StateAdvancer; advanceState then chooses a LoadPriority, fills pendingTiles
 * and starts a RedirectResolver and a TileScheduler. The scheduler runs TileLoader tasks in
 * batches; loaders wait until the resolver leaves BUFFERING, then decode, crop and store
 * thumbnails in bitmapCache keyed by a time in milliseconds. Shared fields are guarded by the
 * object's monitor plus the ReentrantLock `lock`, whose two conditions hand control between
 * threads. Each state change made through setState may post a message to the player's handler, and
 * reset tears every thread, connection and cached bitmap down.
 */
package com.telvanex.voplayer;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Message;
import android.util.Pair;

import app.player.AdPlayer;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Thumbnail manager.
 */

public final class ThumbnailManager implements AdPlayer.StateListener {

	/**
	 * States run NOTIFY_METADATA (startLoading), BUFFERING (advanceState), RESOLVED
	 * (RedirectResolver), NOTIFY_START (first decoded tile) and TILE_BUFFERED (no pending tiles);
	 * UNAVAILABLE marks failure and IDL is the start and reset value.
	 */
	private static final  int  STATE_IDL = 1;
	private static final  int  STATE_NOTIFY_METADATA = 2;
	private static final  int  STATE_BUFFERING = 3;
	private static final  int  STATE_RESOLVED = 4;
	private static final  int  STATE_NOTIFY_START = 5;
	private static final  int  STATE_TILE_BUFFERED = 6;
	private static final  int  STATE_UNAVAILABLE = 7;
	private static final  int  STATE_STOPPED = 8;

	/** Current state */
	public int state = STATE_IDL;

	/**
	 * Once errorCount goes above 20, that is on the 21st failure, loaders cancel all tasks and
	 * report UNAVAILABLE.
	 */
	private static final  int  MAX_ERROR = 20;
	/**
	 * TILE_LOADING means the mode is not chosen yet; startLoading turns it into
	 * LOAD_THUMBNAIL_PLAYLIST or LOAD_THUMBNAIL_TILES, and reset puts it back.
	 */
	private static final  int  TILE_LOADING = 1;
	private static final  int  LOAD_THUMBNAIL_PLAYLIST = 2;
	private static final  int  LOAD_THUMBNAIL_TILES = 4;


	/** Owning player */
	public final AdPlayer player;

	/** Sample attributes */
    public AdPlayer.EmptyMarker options;
    /**
     * When true, loading goes on straight after metadata is known; when false, onBufferingUpdate
     * starts it once buffering reaches 100 percent.
     */
    public boolean prefetch;
    /**
     * clearSize is used as the number of columns, durationMs as the number of rows and bufferMs as
     * the milliseconds covered by one thumbnail.
     */
    public AdPlayer.Counters tileGrid;
    public int mode =	TILE_LOADING;
    /**
     * Number of the first tile seen; cache keys in tile mode are counted from it, so tile
     * startNumber maps to time 0.
     */
    public Integer startNumber = 0;

	public AdPlayer.SampleBatch sprite;
	public String baseUrl;
	public ArrayList<ThumbnailCue> tiles;                            // Stocke les cue avec la liste des thumbnails
	/**
	 * Set by setSprite when a different sprite arrives; on reaching TILE_BUFFERED in tile mode it
	 * makes setState restart loading.
	 */
	public Boolean changed;

	/**
	 * Created by startLoading; RedirectResolver and reset signal it to release TileLoaders waiting
	 * while the state is BUFFERING.
	 */
	public Condition resolvedCondition;
	public final ReentrantLock lock = new ReentrantLock();
	/**
	 * URL and tile number of each image still to load (number 0 in playlist mode); loaders remove
	 * entries, and an empty list means TILE_BUFFERED.
	 */
	public ArrayList<Pair<String, Integer>> pendingTiles;
	/**
	 * URLs already handled, so advanceState does not queue a tile template URL again on a later
	 * pass.
	 */
	public ArrayList<String> completedUrls;
	/**
	 * advanceState waits on it for the cue list; PlaylistFetcher and reset signal it.
	 */
	public Condition queueCondition;
	/**
	 * Keyed by the tile's position in the scheduler queue; holds each loader and its Future so
	 * cancelTasks and reset can stop them.
	 */
	public Hashtable<Integer, Pair<CancellableTask, Future<?>>> runningTasks;
	public PlaylistFetcher playlistFetcher;
	public StateAdvancer advancer;
	public TileScheduler scheduler;
	public RedirectResolver redirectResolver;
	/**
	 * The three connections are kept so ConnectionCloser can disconnect the ones open when reset
	 * runs.
	 */
	public HttpURLConnection redirectConnection;
	public HttpURLConnection playlistConnection;
	public HttpURLConnection tileConnection;
	/**
	 * Keys are start times in ms: thumbnail number times bufferMs in tile mode, the cue start in
	 * playlist mode, or the index given to onBitmap and onData.
	 */
	public Hashtable<Integer, Bitmap> bitmapCache;

	/**
	 * Batch sizes per priority, assigned in startLoading.
	 */
	public static int lowThreadCount, mediumLowThreadCount, mediumThreadCount, highThreadCount;
	/**
	 * Thresholds compared with player.getRightsStatus() in advanceState to pick the priority.
	 */
	public static int lowBandwidthLimit, mediumLowBandwidthLimit, mediumBandwidthLimit;

	public LoadPriority priority;
	public static int instanceCount;

	/**
	 * notifyStart and notifyBuffered decide whether setState posts the NOTIFY_START and
	 * TILE_BUFFERED messages; retryPending marks the single retry round.
	 */
	public boolean notifyStart, notifyBuffered, retryPending;
	public int errorCount = 0;
	public ExecutorService executor;

	/**
	 * Post-increment, so the first call returns 0 and each call adds one.
	 */
	public static int getNextId() {
		return instanceCount++;
	}

	/**
	 * Thumbnail manager constructor
	 * @param player Player	essentially to provide contextual information
	 * @param options Sample attributes
	 */
	public ThumbnailManager(AdPlayer player, AdPlayer.EmptyMarker options) {
		this.player = player;
		// Registers with the player so onBufferingUpdate is called.
		player.progressListeners.add(this);
		this.options = options;
		prefetch = true;
		mode = TILE_LOADING;
		sprite = null;
		changed = false;
		completedUrls = new ArrayList<>();
		pendingTiles = new ArrayList<>();
		bitmapCache = new Hashtable<>();
		notifyStart = true;
		notifyBuffered = true;
		retryPending = false;
	}

	/**
	 * Parse la playlist et récupère chaque tuile
	 * @param tm Manager owning the playlist
	 * @param is Flux vers la playlist
	 * @throws IOException
	 */
	public static void parseVtt(ThumbnailManager tm, final InputStream is)
	throws IOException {
		// Holds the manager's monitor for the whole parse and requires state NOTIFY_METADATA,
		// otherwise throws IllegalStateException. The first line must be exactly "WEBVTT"; each
		// timing line "hh:mm:ss.mmm --> hh:mm:ss.mmm" opens a cue, and the next non-empty line
		// "image#xywh=x,y,w,h" completes it, so "00:01:05.250" gives 0 + 60000 + 5000 + 250 =
		// 65250 ms. Any malformed timing or image line sets UNAVAILABLE and stops parsing; other
		// text lines outside a cue are skipped.
		synchronized(tm) {
			final BufferedReader reader = new BufferedReader(new InputStreamReader(is));
			try {
				if(tm.state != STATE_NOTIFY_METADATA) {
					throw new IllegalStateException("ScrubbingManager state invalid");
				}
				boolean signal = true, capture = false;
				String line;
				ThumbnailCue cue = null;
				int duration = -1;
				while ((line = reader.readLine()) != null) {
					if(signal) {
						// The "WEBVTT" line itself then falls through and is ignored, as it has no
						// arrow and no cue is open.
						if(line.equals("WEBVTT")) {
							signal = false;
						}
						else {
							tm.setState(STATE_UNAVAILABLE);
							return;
						}
					}
					if(!line.isEmpty()) {
						if(line.contains(" --> ")) {									// Ligne séparatrice
							cue = new ThumbnailCue();
							String[] splits = line.split(" --> ");
							if(splits.length == 2) {
								String[] ts = splits[0].split("\\.");
								String[] dts = ts[0].split(":");
								if(ts.length == 2 && dts.length == 3) {              //transcodage du temps de début de la thumbnail
									int d = Integer.parseInt(dts[0]) * 3600000;
									d+= Integer.parseInt(dts[1]) * 60000;			// Transcode le temps en millisecondes
									d+= Integer.parseInt(dts[2]) * 1000;
									d += Integer.parseInt(ts[1]);
									ts = splits[1].split("\\.");
									dts = ts[0].split(":");								// End time
									int f = Integer.parseInt(dts[0]) * 3600000;
									f+= Integer.parseInt(dts[1]) * 60000;				// Transcode le temps en millisecondes
									f+= Integer.parseInt(dts[2]) * 1000;
									f += Integer.parseInt(ts[1]);
									f -= d;                                                                                       //calcule le delta de temps
									if(duration == -1) {
										duration = f;
									}
                                    cue.startMs = d;
									capture = true;
								}
								else {
									tm.setState(STATE_UNAVAILABLE);
									return;
								}
							}
							else {
								tm.setState(STATE_UNAVAILABLE);
								return;
							}
						}
						else if(capture) {
							String[] splits = line.split("#xywh=");
							if(splits.length == 2) {
								String[] bb = tm.baseUrl.split("/");
								StringBuilder buf = new StringBuilder(bb[0]).append("/");
								for(int i = 1; i < bb.length - 1; i++) {
									buf.append(bb[i]).append("/");
								}
								buf.append(splits[0]);
								cue.url = buf.toString();
								splits = splits[1].split(",");
								if(splits.length == 4) {
									Rect rc = new Rect();
									// The Rect holds x, y, width and height in its left, top,
									// right and bottom fields; TileLoader reads them back in that
									// same sense.
									rc.set(Integer.parseInt(splits[0]), Integer.parseInt(splits[1]), Integer.parseInt(splits[2]),
											Integer.parseInt(splits[3]));

									cue.crop = rc;
									tm.tiles.add(cue);
									capture = false;
								}
								else {
									tm.setState(STATE_UNAVAILABLE);
									return;
								}
							}
							else {
								tm.setState(STATE_UNAVAILABLE);
								return;
							}
						}
					}
				}
			}
			finally {
				try {
					reader.close();
				}
				catch(Exception e) {
				}
			}
		}
	}

	/**
	 * Starts loading the tiles once the metadata is known
	 */
	public static void advanceState(ThumbnailManager tm) {
		// Only acts in NOTIFY_METADATA, otherwise reports UNAVAILABLE, and moves to BUFFERING
		// under the monitor so a second caller falls into that branch. Priority goes from the
		// player's rights status: below lowBandwidthLimit LOW, below mediumLowBandwidthLimit
		// MEDIUM_LOW, below mediumBandwidthLimit MEDIUM, else HIGH, so 6000000 with limits
		// 5000000, 7000000 and 10000000 gives MEDIUM_LOW.
		synchronized(tm) {
			if(tm.state == STATE_NOTIFY_METADATA) {
				tm.state = STATE_BUFFERING;
				try {
					LoadPriority priority = LoadPriority.HIGH;
					final int status = tm.player.getRightsStatus();
					if(status < lowBandwidthLimit) {
						priority = LoadPriority.LOW;
					}
					else if(status < mediumLowBandwidthLimit) {
						priority = LoadPriority.MEDIUM_LOW;
					}
					else if(status < mediumBandwidthLimit) {
						priority = LoadPriority.MEDIUM;
					}
					tm.priority = priority;
				}
				catch(IllegalStateException ex) {
					tm.setState(STATE_UNAVAILABLE);
					return;
				}
				tm.retryPending = false;
				if (tm.mode == LOAD_THUMBNAIL_PLAYLIST) {
					tm.lock.lock();
					try {
						try {
							// Waits until the fetcher has filled the cue list, leaving early when
							// reset has put the state back to IDL.
							while (tm.tiles.size() == 0) {
								final Condition condition = tm.queueCondition;
								if (condition != null) {
									if (tm.state == STATE_IDL) {
										break;
									}
									condition.await();
								}
							}
						} catch (final InterruptedException ex) {
						}
					} finally {
						tm.lock.unlock();
					}
					if (STATE_IDL == tm.state) {
						return;
					}

					tm.redirectResolver = tm.new RedirectResolver(tm.baseUrl);
					tm.redirectResolver.start();

					String prevUrl = "";
					// A URL is queued only when it differs from the previous cue's, so consecutive
					// cues sharing one sprite image cause one download.
					for (final ThumbnailCue tc : tm.tiles) {
						final String tu = tc.url;
						if (tu != null) {
							if (!tu.equals(prevUrl)) {
								tm.pendingTiles.add(new Pair<>(tu, 0));
								prevUrl = tu;
							}
						}
					}

				} else if (tm.mode == LOAD_THUMBNAIL_TILES) {
					tm.redirectResolver = tm.new RedirectResolver(tm.buildTileUrl(tm.baseUrl, tm.sprite.count));
					tm.redirectResolver.start();

					// A zero status code makes the count come from the player's buffered range
					// instead; the other value is divided by the tile span in ms.
					int duration = tm.player.getStatusCode();
					final boolean buffering = tm.player.suspended || tm.player.adPlaying;
					float fTotCount;
					if (duration == 0) {
						final int[] timesArray = tm.player.getBufferRange();
						fTotCount = (timesArray[1] - timesArray[0]) / (tm.sprite.duration * 1000f);
						tm.notifyBuffered = false;
						if(tm.bitmapCache != null) {
							tm.lock.lock();
							try {
								final Iterator<Map.Entry<Integer, Bitmap>> iter = tm.bitmapCache.entrySet().iterator();
								while(iter.hasNext()) {
									final Map.Entry<Integer, Bitmap> entry = iter.next();
									// Thumbnails keyed before the start of the buffered range are
									// recycled and dropped, as they can no longer be shown from
									// the buffer.
									if (entry.getKey() < timesArray[0]) {
										final Bitmap bm = tm.bitmapCache.get(entry.getKey());
										if (bm != null) {
											bm.recycle();
										}
										iter.remove();
									}
								}
							} catch (Exception ex) {
							} finally {
								tm.lock.unlock();
							}
						}
					} else {
						fTotCount = duration / (tm.sprite.duration * 1000f);
						if (buffering) {
							tm.notifyBuffered = false;
						}
					}
					// A partial tile is only loaded when its fraction exceeds one thumbnail's
					// share: with 10 s tiles and a 5x5 grid the limit is 0.04, so 95000 ms gives
					// 9.5 and 10 tiles, while 90200 ms gives 9.02 and 9 tiles.
					final float sub = fTotCount - (int) fTotCount;
					final int calCount = (int) (sub > 1f / (tm.tileGrid.clearSize * tm.tileGrid.durationMs) ? Math.ceil(fTotCount) : fTotCount);
					if (tm.mode == LOAD_THUMBNAIL_TILES) {
						for (int i = 0; i < calCount; i++) {
							final String tileUrl = tm.buildTileUrl(tm.baseUrl, tm.sprite.count + i);
							if (!tm.completedUrls.contains(tileUrl)) {
								tm.pendingTiles.add(new Pair<>(tileUrl, tm.sprite.count + i));
							}
						}
					}
				}
				if(STATE_IDL == tm.state) {
					return;
				}
				if(tm.pendingTiles.size() > 0) {
					tm.scheduler = tm.new TileScheduler(tm.pendingTiles);
					tm.scheduler.start();
				}
				else {
					// Set directly rather than through setState, so no message is posted when
					// nothing needs loading.
					tm.state = STATE_TILE_BUFFERED;
				}
			}
			else {
				tm.setState(STATE_UNAVAILABLE);
			}
		}
	}

	public final void reset() {
		// Set before taking the monitor so running threads see IDL and stop; setState also ignores
		// UNAVAILABLE from IDL, hiding failures caused by this teardown.
		state = STATE_IDL;
		mode = TILE_LOADING;
		notifyStart = notifyBuffered = true;
		retryPending = false;
		// The closer copies the three connections when constructed here and disconnects them off
		// the calling thread.
		new ConnectionCloser().start();
		if(advancer != null) {
			advancer.interrupt();
			advancer = null;
		}
		synchronized(this) {
			state =  STATE_IDL;
			errorCount = 0;
			if (playlistFetcher != null) {
				playlistFetcher.interrupt();
				if (queueCondition != null) {
					lock.lock();
					try {
						// Wakes an advanceState waiting for cues so it sees IDL and returns.
						queueCondition.signal();
					} finally {
						lock.unlock();
					}
					queueCondition = null;
				}
				playlistFetcher = null;
			}
			if (redirectResolver != null) {
				redirectResolver.interrupt();
				if (resolvedCondition != null) {
					lock.lock();
					try {
						// Releases TileLoaders waiting in BUFFERING; they then see IDL and return
						// without loading.
						resolvedCondition.signalAll();
					} finally {
						lock.unlock();
					}
					resolvedCondition = null;
				}
				redirectResolver = null;
			}
			if (runningTasks != null) {
				synchronized (runningTasks) {
					for (Integer key : runningTasks.keySet()) {
						// cancel(true) interrupts the worker, and the loader's own flag stops its
						// crop loop.
						runningTasks.get(key).second.cancel(true);
						runningTasks.get(key).first.cancel();
					}
					runningTasks.clear();
				}
				runningTasks = null;
			}
			if (scheduler != null) {
				scheduler.interrupt();
				scheduler = null;
			}
			if (pendingTiles != null) {
				pendingTiles.clear();
				pendingTiles = null;
			}
			if (completedUrls != null) {
				completedUrls.clear();
				completedUrls = null;
			}
			if (advancer != null) {
				advancer.interrupt();
				advancer = null;
			}
			if (bitmapCache != null) {
				for (Integer key : bitmapCache.keySet()) {
					final Bitmap bm = bitmapCache.get(key);
					if (bm != null) {
						bm.recycle();
					}
				}
				bitmapCache.clear();
				bitmapCache = null;
			}
			// The cue list is emptied but kept; pendingTiles, completedUrls and bitmapCache become
			// null and startLoading creates them again.
			if (tiles != null) {
				tiles.clear();
			}
		}
	}

	/**
	 * Disconnects the given connection, ignoring any failure.
	 */
	public static void disconnectQuietly(ThumbnailManager tm, HttpURLConnection conn) {
		if (conn != null) {
			try {
				conn.disconnect();
			} catch (final Exception e) {
				// Eat exceptions
			}
		}
	}

	/**
	 * StateListener implementation
	 */
	@Override
	public final void onBufferingUpdate(final int percent) {
		// Starts the deferred load that startLoading left waiting when prefetch was false.
		if(!prefetch && percent == 100 && state == STATE_NOTIFY_METADATA) {
			advancer = new StateAdvancer();
			advancer.start();
		}
	}

	public final class PlaylistFetcher extends Thread {

		public final String url;

		/**
		 * Creates a {@code Thread} so that its method can be performed asynchronously
		 * @param url Url du template
		 */
		public PlaylistFetcher(final String url) {
			getNextId();
			this.url = url;
		}

		@Override
		public final void run() {
			InputStream is = null;
			// The queue is left unsignalled when parsing fails with an unexpected error
			boolean signal = true;
			try {
				try {
					final URL sourceUrl = new URL(url);
					// Stored in playlistConnection so reset can disconnect it and unblock the
					// read.
					playlistConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(sourceUrl.openConnection());
					is = new BufferedInputStream(playlistConnection.getInputStream(), 8192);
				} catch (final Exception ex) {
					// Connection failure leaves signal true, so the finally block still wakes a
					// waiting advanceState.
					setState(STATE_UNAVAILABLE);
					return;
				}
				signal = false;
				try {
					parseVtt(ThumbnailManager.this, is);
					is.close();
					is = null;
					// With prefetch the fetcher advances the state itself; otherwise
					// onBufferingUpdate does it once buffering completes.
					if(prefetch) {
						ThumbnailManager.advanceState(ThumbnailManager.this);
					}
				} catch (final IOException ex) {
					setState(STATE_UNAVAILABLE);
				} catch (final IllegalStateException ex) {
				} finally {
					if (is != null) {
						try {
							is.close();
						} catch (final Exception e) {
						}
					}
				}
				signal = true;
			} finally {
				if (signal) {
					lock.lock();
					try {
						if (queueCondition != null) {
							queueCondition.signal();
						}
					} finally {
						lock.unlock();
					}
				}
			}
		}
	}

	/**
	 * Replaces every "$Number$" with the number, so "tile_$Number$.jpg" and 42 give "tile_42.jpg".
	 * Returns null and reports UNAVAILABLE unless the grid is set, the URL is non-null and the
	 * mode is tile loading.
	 */
	public final String buildTileUrl(String url, int number) {
		String buf = null;
		if(tileGrid != null && url != null && mode == LOAD_THUMBNAIL_TILES) {

			buf = url.replace("$Number$", Integer.toString(number));
		}
		else {
			setState(STATE_UNAVAILABLE);
		}
		return buf;
	}

    public final class RedirectResolver extends Thread {

        public final String url;

        /**
         * Creates a {@code Thread} so that its method can be performed
         * asynchronously
         * @param url Url du template
         */
        public RedirectResolver(final String url) {
            getNextId();
            this.url = url;
        }

        @Override
        public final void run() {

            try {
                URL sourceUrl = new URL(url);
                redirectConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(sourceUrl.openConnection());
                // Redirects are not followed, so the response describes the first hop only.
                redirectConnection.setInstanceFollowRedirects(false);
				redirectConnection.getResponseCode();
                redirectConnection.getHeaderField("Location");
            } catch (final Exception ex) {
				// After a failure the finally block still signals loaders, which then see
				// UNAVAILABLE and return.
				setState(STATE_UNAVAILABLE);
			} finally {
                final int mode_ = mode;
                lock.lock();
                try {
                    if (state != STATE_TILE_BUFFERED && state != STATE_UNAVAILABLE && state != STATE_IDL) {
						// Set directly, so no message is posted for RESOLVED.
						state = STATE_RESOLVED;
					}
                    if (resolvedCondition != null) {
                        resolvedCondition.signalAll();
                    }
                } finally {
                    lock.unlock();
                }
            }
        }
    }


	public final class ConnectionCloser extends Thread {

		/**
		 * Field initializers run inside the constructor, so these are the connections open when
		 * the closer was created, not later ones.
		 */
		public HttpURLConnection redirectConn = redirectConnection, playlistConn = playlistConnection, tileConn = tileConnection;

		@Override
		public final void run() {
			disconnectQuietly(ThumbnailManager.this, redirectConn);
			disconnectQuietly(ThumbnailManager.this, playlistConn);
			disconnectQuietly(ThumbnailManager.this, tileConn);
		}
	}

	public final class StateAdvancer extends Thread {
		@Override
		public final void run() {
			try {
				// Re-checks the state so a late start after reset or a second start does nothing.
				if(state == STATE_NOTIFY_METADATA) {
					ThumbnailManager.advanceState(ThumbnailManager.this);
				}
			} catch(Exception ex) {
				setState(STATE_UNAVAILABLE);
			}
		}
	}

	public final class TileScheduler extends Thread {

		public int remaining;
		public ArrayList<Pair<String, Integer>> queue;

		/**
		 * Creates a {@code Thread} so that its method can be performed asynchronously
		 * @param pairs Couples constituant each tuile
		 */
		public TileScheduler(ArrayList<Pair<String, Integer>> pairs) {
			// Copies the pairs so loaders removing entries from pendingTiles do not shift the
			// indexes this queue is read by.
			getNextId();
			this.remaining = pairs.size();
			this.queue = new ArrayList<>();
			for(final Pair<String, Integer> pair : pairs) {
				queue.add(pair);
			}
		}

		@Override
		public final void run() {
			try {
				runningTasks = new Hashtable<>();
				while (true) {
					// A retry round restarts from the first queued tile
					int i = 0;
					while (true) {
						if(remaining > 0) {
							final int current = state;
							if(current == STATE_BUFFERING || current == STATE_RESOLVED
									|| current == STATE_NOTIFY_START || current == STATE_TILE_BUFFERED) {
								// Batches are min(remaining, threadCount); remaining drops by the
								// full thread count, so with 4 threads and 10 tiles the batches
								// are 4, 4 and 2 and remaining goes 6, 2, -2.
								int cnt = remaining >= priority.threadCount ? priority.threadCount : remaining;
								executor = Executors.newFixedThreadPool(cnt);
								remaining -= priority.threadCount;
								int j = 0;
								while (j < cnt) {
									if(state == STATE_STOPPED) {
										break;
									}
									try {
										final CancellableTask task = new TileLoader(queue.get(i), tileGrid);

										synchronized (runningTasks) {
											runningTasks.put(i, new Pair<CancellableTask, Future<?>>(task, executor.submit(task)));
										}
										j++;
										i++;
									} catch (final Exception ex) {
										if (errorCount > MAX_ERROR) {
											setState(STATE_UNAVAILABLE);
											break;
										}
									} catch (final OutOfMemoryError ex) {
										setState(STATE_UNAVAILABLE);
									}
								}
								// Each batch is awaited in full before the next pool is created,
								// so batches never overlap.
								executor.shutdown();
								try {
									executor.awaitTermination(Long.MAX_VALUE, TimeUnit.NANOSECONDS);
								} catch (final InterruptedException ex) {
									// An interrupt from reset or cancelTasks ends scheduling.
									executor = null;
									return;
								}
								// After the last batch, tiles that failed while errors were
								// counted get one more round: the queue becomes the still-pending
								// entries and indexing restarts.
								if (pendingTiles.size() > 0 && errorCount > 0) {
									if (!retryPending && remaining <= 0) {
										retryPending = true;
										errorCount = 0;
										remaining = pendingTiles.size();
										queue.clear();
										for (final Pair<String, Integer> pair : pendingTiles) {
											queue.add(pair);
										}
										break;
									}
								}
							}
							else {
								return;
							}
						}
						else {
							return;
						}
					}
				}
			}
			catch(Exception ex) {}
		}
	}

	/**
	 * Lets cancelTasks and reset ask a running loader to stop alongside cancelling its Future.
	 */
	public interface CancellableTask extends Runnable {
		/**
		 * Cancels the task
		 */
		void cancel();
	}

	public final class TileLoader implements CancellableTask {

		public AtomicBoolean 	cancelled = new AtomicBoolean(false);
		public BufferedInputStream stream = null;
		public final AdPlayer.Counters grid;
		public String url;
		public final Pair<String, Integer> entry;
		public final int index;

		/**
		 * Creates a {@code Thread} so that its method can be performed asynchronously
		 */
		public TileLoader(Pair<String, Integer> entry, AdPlayer.Counters grid) {
			getNextId();
			this.entry = entry;
			this.url = entry.first;
			// index is the tile number from the template, or 0 in playlist mode.
			this.index = entry.second;
			this.grid = grid;
		}

		/**
		 * Cancellable task implementation
		 */
		@Override
		public final void cancel() {
			cancelled.set(true);
		}

		/** Removes this task from runningTasks, whatever its key. */
		private void removeRunning() {
			final Hashtable<Integer, Pair<CancellableTask, Future<?>>> tasks = runningTasks;
			if (tasks != null) {
				synchronized (tasks) {
					final Iterator<Map.Entry<Integer, Pair<CancellableTask, Future<?>>>> it = tasks.entrySet().iterator();
					while (it.hasNext()) {
						if (it.next().getValue().first == this) {
							it.remove();
						}
					}
				}
			}
		}

		/** Runnable implementation */
		@Override
		public final void run() {
			lock.lock();
			try {
				// Tile loaders wait while RedirectResolver runs; its finally block always signals
				// resolvedCondition when that is set and, unless loading failed or was reset, moves
				// the state to RESOLVED.
				while (state == STATE_BUFFERING) {
					resolvedCondition.await();
				}
			} catch (final InterruptedException ex) {
			} finally {
				lock.unlock();
			}
			synchronized (ThumbnailManager.this) {
				if (state != STATE_RESOLVED && state != STATE_NOTIFY_START && state != STATE_TILE_BUFFERED) {
					return;
				}
			}
			Bitmap source = null;
			// Android nice value from the priority: lower numbers schedule ahead of higher ones.
			android.os.Process.setThreadPriority(priority.threadPriority);
			Boolean done = false;
			Boolean recycle = true;
			HttpURLConnection connection = null;
			try {
				URL srcUrl = new URL(url);
				connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(srcUrl.openConnection());
				// Only the last connection opened by any loader is kept here for ConnectionCloser.
				tileConnection = connection;
				if(connection.getResponseCode() < HttpURLConnection.HTTP_BAD_REQUEST) {
					stream = new BufferedInputStream(connection.getInputStream(), 8192);
					if(!cancelled.get() && mode == LOAD_THUMBNAIL_TILES) {
						source = BitmapFactory.decodeStream(stream);
						if(source != null) {
							// Cell sizes are the image size divided by columns and rows, truncated
							// when cropping: 1000 px across 5 columns gives 200 px cells.
							float twidth = (float)source.getWidth() / (float)grid.clearSize;
							float theight = (float)source.getHeight() / (float)grid.durationMs;
							int idx = 0;
							for(int y = 0; !cancelled.get() && y < grid.durationMs; y++) {
								for (int x = 0; !cancelled.get() && x < grid.clearSize; x++) {
									Bitmap thumbnail = Bitmap.createBitmap(source, (int)((float)x * twidth), (int)((float)y * theight), (int)twidth, (int)theight);
									if (thumbnail == source) {			// createBitmap may hand back the source itself
										recycle = false;
									}
									// Cells are numbered row by row: a 5x5 grid, startNumber 1,
									// tile 3 and cell 7 give (3 - 1) * 25 + 7 = 57, and with
									// bufferMs 400 the key is 22800 ms.
									int number = (index - startNumber) * (grid.clearSize * grid.durationMs) + idx;
									synchronized(ThumbnailManager.this) {
										if(bitmapCache != null) {
											number *= grid.bufferMs;
											bitmapCache.put(number, thumbnail);
										}
									}
									idx++;
								}
							}
							done = true;
						}
					} else if(!cancelled.get() && mode == LOAD_THUMBNAIL_PLAYLIST) {
						source = BitmapFactory.decodeStream(stream);
						if(source != null) {
							// Every cue naming this image gets its own crop, cached under that
							// cue's start time.
							for (int i = 0; !cancelled.get() && i < tiles.size(); i++) {
								ThumbnailCue tc = tiles.get(i);
								if (url.equals(tc.url)) {
									Rect rc = tc.crop;
									Bitmap thumbnail = Bitmap.createBitmap(source, rc.left, rc.top, rc.right, rc.bottom);
									synchronized (ThumbnailManager.this) {
										if (bitmapCache != null) {
											bitmapCache.put(tc.startMs, thumbnail);
										}
									}
								}
							}
							done = true;
						}
					}
				}
				else {
					synchronized (ThumbnailManager.this) {
						errorCount++;
						// In the retry round a failed tile is dropped and marked handled, so it is
						// not tried a third time; in the first round it stays pending for the
						// retry.
						if(true == retryPending) {
							pendingTiles.remove(entry);
							completedUrls.add(url);
						}
						if(errorCount > MAX_ERROR) {
							cancelTasks();
							setState(STATE_UNAVAILABLE);
						}
						else if(pendingTiles.size() == 0) {			// Si plus rien dans la liste alors téléchargement OK
							setState(STATE_TILE_BUFFERED);
							errorCount = 0;
							retryPending = false;
						}
						removeRunning();
					}
					return;
				}
			}
			catch(final InterruptedIOException ex) {
			}
			catch(final IOException ex) {
				// A network error counts like an HTTP error status, so the tile is retried once.
				synchronized (ThumbnailManager.this) {
					if(!cancelled.get() && pendingTiles != null) {
						errorCount++;
						if(true == retryPending) {
							pendingTiles.remove(entry);
							completedUrls.add(url);
						}
						if(errorCount > MAX_ERROR) {
							cancelTasks();
							setState(STATE_UNAVAILABLE);
						}
						else if(pendingTiles.size() == 0) {
							setState(STATE_TILE_BUFFERED);
							errorCount = 0;
							retryPending = false;
						}
					}
				}
			}
			catch(final Exception ex){}
			finally {
				// The source is kept when the crop returned it as a thumbnail, since the cache
				// then holds that same bitmap.
				if(source != null && true == recycle) {
					source.recycle();
				}
				// The stream is closed whether or not the task was cancelled; a cancelled task also
				// disconnects its connection.
				if(stream != null) {
					try {
						stream.close();
						stream = null;
					}
					catch (final IOException ex) {
					}
				}
				if(cancelled.get()) {
					disconnectQuietly(ThumbnailManager.this, connection);
				}
			}
			// After reset, failure or stop, the loader skips bookkeeping on lists that may be
			// null.
			final int current = state;
			if (current != STATE_IDL && current != STATE_UNAVAILABLE && current != STATE_STOPPED) {
				synchronized (ThumbnailManager.this) {
					if (done) {
						pendingTiles.remove(entry);
						completedUrls.add(url);
						// The first tile decoded after resolving posts NOTIFY_START once; clearing
						// notifyStart afterwards silences later ones.
						if(state == STATE_RESOLVED) {
							setState(STATE_NOTIFY_START);
							notifyStart = false;
						}
						if (pendingTiles.size() == 0) {
							setState(STATE_TILE_BUFFERED);
							errorCount = 0;
							retryPending = false;
						}
					}
					removeRunning();
				}
			}
		}
	}

	/** Keeps a thumbnail the native player rendered, under its index. */
	public final synchronized void onBitmap(int index, Bitmap bitmap, int flags) {
		if (bitmapCache != null) {
			bitmapCache.put(index, bitmap);
		}
	}

	/** Decodes an encoded thumbnail the native player sent and keeps it under its index. */
	public final synchronized void onData(byte[] data, int index) {
		// An undecodable array yields null and nothing is stored.
		Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
		if (bitmap != null && bitmapCache != null) {
			bitmapCache.put(index, bitmap);
		}
	}

	public final void setSprite(final AdPlayer.SampleBatch sprite) {
		// Compared by reference, so passing the same object again does not mark a change.
		if(sprite != this.sprite) {
			changed = true;
		}
		this.sprite = sprite;
		// Only the first sprite with a non-zero count fixes startNumber; later sprites keep it.
		if(startNumber == 0) {
			this.startNumber = sprite.count;
		}
	}

	/**
	 * Re-enables the buffered notification in tile mode
	 */
	public final void setReady(final boolean status) {
		final int mode_ = mode;
		if(LOAD_THUMBNAIL_TILES == mode_) {
			// False leaves the flag as is; advanceState is what clears it.
			if(true == status) {
				notifyBuffered = true;
			}
		}
	}

	/**
	 * Note le changement d'état
	 * @param mState New state
	 */
	public final void setState(final int mState) {
		if(state != mState) {
			// Failures reported after reset, while the state is IDL, are dropped.
			if((STATE_IDL == state) && (STATE_UNAVAILABLE == mState)) {
				return;
			}
			state = mState;
			// Message what 200 and arg1 17000, with arg2 17003 for UNAVAILABLE, 17001 for
			// NOTIFY_START and 17002 for TILE_BUFFERED; other states send arg2 unset.
			Message msg = player.handler.obtainMessage();
			msg.what = 200;
			msg.arg1 = 17000;
			boolean notify = true;
			switch(mState) {
				case STATE_UNAVAILABLE:
					msg.arg2 = 17003;
					break;
				case STATE_NOTIFY_START:
					msg.arg2 = 17001;
					notify = notifyStart;
					break;
				case STATE_TILE_BUFFERED:
					msg.arg2 = 17002;
					if(LOAD_THUMBNAIL_TILES == mode && true == changed) {
						// A new sprite arrived during loading, so loading restarts for it before
						// the buffered message is considered.
						startLoading(true);
					}
					notify = notifyBuffered;
					break;
				default:
					break;
			}
			if (notify) {
				player.handler.sendMessage(msg);
			}
		}
	}

	/**
	 * Exécution du téléchargement
	 * @param prefetch0 whether loading starts right away instead of waiting for the buffer
	 */
	public final void startLoading(final boolean prefetch0) {
		if(sprite != null) {
			final AdPlayer.SampleItem[] items_ = sprite.items;
			if(items_ != null) {
				prefetch = prefetch0;
				changed = false;
				if(tileGrid == null) {
					tileGrid = new AdPlayer.Counters();
				}
				// A fresh manager leaves TILE_LOADING here unless its source is a .vtt playlist,
				// before the mode checks below run.
				if(mode == TILE_LOADING && (items_[0].name == null || !items_[0].name.contains(".vtt"))) {
					mode = LOAD_THUMBNAIL_TILES;
				}
				AdPlayer.SampleItem si = items_[0];
				String res = si.value;
				String source = si.name;
				String[] splits = res.split("x");
				if(splits.length == 2) {
					// "5x4" gives 5 columns and 4 rows; a plain "5" gives 5 columns and 1 row.
					tileGrid.clearSize = Integer.parseInt(splits[0], 10);
					tileGrid.durationMs = Integer.parseInt(splits[1], 10);
				}
				else {
					tileGrid.clearSize = Integer.parseInt(res, 10);
					tileGrid.durationMs = 1;
				}
				long duration = sprite.duration;
				// Milliseconds per thumbnail: a 10 s tile on a 5x4 grid gives 10000 / 20 = 500.
				tileGrid.bufferMs = Math.round((float)(duration * 1000L) / (tileGrid.clearSize * tileGrid.durationMs));
				final String url = source;
				final AdPlayer.Counters tg = tileGrid;
				synchronized (this) {
					baseUrl = url;
					if (pendingTiles == null) {
						pendingTiles = new ArrayList<>();
					}
					if (completedUrls == null) {
						completedUrls = new ArrayList<>();
					}
					if (bitmapCache == null) {
						bitmapCache = new Hashtable<>();
					}
					errorCount = 0;
					lowThreadCount = 1;
					mediumLowThreadCount = 3;
					mediumThreadCount = 5;
					highThreadCount = 15;
					// Throws NullPointerException when the manager was built without options.
					Objects.requireNonNull(options);
					lowBandwidthLimit = 5000000;
					mediumLowBandwidthLimit = 7000000;
					mediumBandwidthLimit = 10000000;
					Objects.requireNonNull(options);
					// Set directly, so no message; advanceState and parseVtt require this state.
					state = STATE_NOTIFY_METADATA;
					resolvedCondition = lock.newCondition();
					if ((url == null) && tg == null && mode == TILE_LOADING && sprite == null) {
						state = STATE_IDL;
						mode = LOAD_THUMBNAIL_TILES;
						return;
					}
					if (mode == TILE_LOADING) {
						// Reaching here with TILE_LOADING means the name contained ".vtt", so the
						// playlist path is taken.
						if (!url.contains(".vtt")) {
							setState(STATE_UNAVAILABLE);
						} else {
							mode = LOAD_THUMBNAIL_PLAYLIST;
							tiles = new ArrayList<ThumbnailCue>();
							queueCondition = lock.newCondition();
							playlistFetcher = new PlaylistFetcher(url);
							playlistFetcher.start();
						}
					} else if (mode == LOAD_THUMBNAIL_TILES) {
						// Without prefetch, onBufferingUpdate starts the advancer once buffering
						// reaches 100 percent.
						if (prefetch) {
							advancer = new StateAdvancer();
							advancer.start();
						}
					}
				}
			}
		}
	}

	/**
	 * Interrompt le téléchargement
	 */
	public final synchronized void cancelTasks() {
		// Synchronized and reentrant, so loaders already holding the monitor can call it on
		// reaching the error limit.
		if (scheduler != null) {
			scheduler.interrupt();
			scheduler = null;
		}
		if (runningTasks != null) {
			synchronized (runningTasks) {
				for (Integer key : runningTasks.keySet()) {
					// Interrupting the Future stops blocking I/O, and the flag stops the loader's
					// crop loops.
					runningTasks.get(key).second.cancel(true);
					runningTasks.get(key).first.cancel();
				}
				runningTasks.clear();
				runningTasks = null;
			}
		}
	}

	/** Représente une composante d'un template de thumbnail */
	public static final class ThumbnailCue {
		/**
		 * Full image URL built from the playlist's directory.
		 */
		public String url;       //!< Url vers une tuile
		/**
		 * Cue start in ms, used as the cache key for its thumbnail.
		 */
		public int startMs;		//!< Délai de début pour la lecture
		/**
		 * Holds x, y, width and height in left, top, right and bottom.
		 */
		public Rect crop;	//!< Position découpe
	}

	/**
	 * threadCount is the TileScheduler batch size and threadPriority the value loaders pass to
	 * setThreadPriority.
	 */
	public enum LoadPriority {

		/**
		 * The constants copy the static counts when the enum class initializes; later assignments
		 * to those statics do not change them.
		 */
		LOW (lowThreadCount, 19),
		MEDIUM_LOW (mediumLowThreadCount, 19),
		MEDIUM (mediumThreadCount, 0),
		HIGH (highThreadCount, -4);

		public int threadCount;
		public int threadPriority;
		LoadPriority(final int threadCount, final int threadPriority) {
			this.threadCount = threadCount;
			this.threadPriority = threadPriority;
		}
	}
}
