/*
 * Copies frame counts into a Firebase Performance trace and returns the same trace for chaining.
 */
package util.view;

import com.google.firebase.perf.metrics.Trace;

import frames.FrameCounts;
import app.util.AppLogger;

public final class FrameMetricsRecorder {
	public static final AppLogger logger = AppLogger.getInstance();

	public static Trace putFrameMetrics(Trace trace, FrameCounts counts) {
		// Only counters above zero are written, so a trace with no slow or frozen frames carries
		// no such metric.
		if (counts.total > 0L) {
			trace.putMetric(FrameMetric.FRAMES_TOTAL.toString(), counts.total);
		}

		if (counts.slow > 0L) {
			trace.putMetric(FrameMetric.FRAMES_SLOW.toString(), counts.slow);
		}

		if (counts.frozen > 0L) {
			trace.putMetric(FrameMetric.FRAMES_FROZEN.toString(), counts.frozen);
		}

		String traceName = trace.B;
		logger.debug();
		return trace;
	}
}
