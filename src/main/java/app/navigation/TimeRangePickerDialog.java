/*
 * Shows a dialog with two seek bars that pick the start and end of a time range within a 24-hour
 * day in 30-minute steps. onCreate inflates the layout, copies the initial range into a working
 * TimeRange, puts both bars at the matching step and only then attaches the shared listener. The
 * listener writes each move into the working range in seconds, refreshes the %02d:%02d label and
 * nudges the other bar so the end stays at least one step after the start; those nudges re-enter
 * the same listener. getTimeRange returns the working range and throws until onCreate has created
 * it.
 */
package app.navigation;

import static app.util.ViewHelpers.ensureParameterNotNull;
import static app.util.ViewHelpers.ensureExpressionNotNull;
import static app.util.ViewHelpers.throwLateinitNotInitialized;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.media.PlayerStateUtils;
import app.resources7.LayoutIds;
import app.resources7.ResourceIds2;
import app.drawable.DispatchClickListener;
import app.details.ClickHandler;
import com.alrelio.wifimeshlib.network.MeshApi.TimeRange;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TimeRangePickerDialog extends Dialog {
    public static final int NO_VALUE = 0;
    @NonNull public final TimeRange initialTimeRange;
    @NonNull public final List<TimeRange> timeRanges;
    @Nullable public Function1<? super TimeRange, Unit> onTimeRangeChanged;

    /**
     * Working copy the bars edit, created in onCreate; read it through getTimeRange, which throws
     * while it is still null.
     */
    @Nullable public TimeRange timeRange;

    @NonNull public Button cancellationButton;
    @NonNull public Button validationButton;
    @NonNull public SeekBar startTimeSeekBar;
    @NonNull public SeekBar endTimeSeekBar;
    @NonNull public TextView startTimeTextView;
    @NonNull public TextView endTimeTextView;

    /**
     * Each bar step is 30 minutes, set in the constructor; the limits below are all counted in
     * steps.
     */
    public final int minutesPerStep;
    public final int maxProgress;
    public final int startLimit;
    public final int endLimit;
    public final int minGap;

    public final SeekBar.OnSeekBarChangeListener seekBarListener = new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(@Nullable SeekBar seekBar, int progress, boolean fromUser) {
                // Both bars share this listener, so the bar's view id decides which end of the
                // range is being changed.
                if ((seekBar != null && seekBar.getId() == ResourceIds2.startTimeSeekBar)) {
                    TextView textView = startTimeTextView;
                    if (textView == null) {
                        throwLateinitNotInitialized("startTimeTextView");
                        throw null;
                    }

                    // Example: progress 17 is 17 * 30 = 510 minutes, labelled 08:30.
                    textView.setText(formatMinutes(TimeRangePickerDialog.this.minutesPerStep * progress));

                    final TimeRange range = getTimeRange();
                    // Stored in seconds: progress 17 gives 17 * 60 * 30 = 30600.
                    range.start = progress * 60 * TimeRangePickerDialog.this.minutesPerStep; // seconds

                    // Progress 0 through 47 is a valid start; only 48, the end of the day, is
                    // refused.
                    if (progress <= startLimit) {
                        if (endTimeSeekBar == null) {
                            throwLateinitNotInitialized("endTimeSeekBar");
                            throw null;
                        }
                        int gap = endTimeSeekBar.getProgress() - progress;
                        // When the start comes within minGap of the end, the end moves forward to
                        // minGap past the new start. That change re-enters the listener
                        // for the end bar.
                        if(gap < minGap) {
                            endTimeSeekBar.setProgress(progress + minGap);
                        }
                    } else {
                        if (startTimeSeekBar == null) {
                            throwLateinitNotInitialized("startTimeSeekBar");
                            throw null;
                        }
                        // Only progress 48 reaches this branch; the start is pushed back to 47,
                        // and that setProgress runs the start branch again with 47, replacing the
                        // stored start with 47 * 1800 = 84600 seconds and moving the end to 48 if
                        // it sits lower.
                        startTimeSeekBar.setProgress(startLimit);
                    }
                } else if ((seekBar != null && seekBar.getId() == ResourceIds2.endTimeSeekBar)) {
                    if (endTimeTextView == null) {
                        throwLateinitNotInitialized("endTimeTextView");
                        throw null;
                    }

                    endTimeTextView.setText(formatMinutes(TimeRangePickerDialog.this.minutesPerStep * progress));

                    final TimeRange range = getTimeRange();
                    range.end = progress * 60 * TimeRangePickerDialog.this.minutesPerStep; // seconds

                    // Mirrors the start branch. An end below 1 is snapped to 1. An end within
                    // minGap of the start pulls the start back to minGap before the new
                    // end.
                    if (progress >= endLimit) {
                        if (startTimeSeekBar == null) {
                            throwLateinitNotInitialized("startTimeSeekBar");
                            throw null;
                        }
                        // For any end from 1 to 48 the start must sit at least minGap steps
                        // earlier.
                        int gap = progress - startTimeSeekBar.getProgress();
                        if(gap < minGap) {
                            // Example: the end dragged to 10 while the start is at 10 gives gap 0,
                            // so the start drops to 9; the re-entered start branch then finds gap
                            // 1 and stops.
                            startTimeSeekBar.setProgress(progress - minGap);
                        }
                    } else {
                        if (endTimeSeekBar == null) {
                            throwLateinitNotInitialized("endTimeSeekBar");
                            throw null;
                        }
                        // Re-entry with progress 1 replaces the end of 0 just stored with 1800
                        // seconds.
                        endTimeSeekBar.setProgress(endLimit);
                    }
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
    };

    public TimeRangePickerDialog(@NonNull Context context, @NonNull TimeRange initialTimeRange,
                                 @NonNull List<TimeRange> timeRanges,
                                 @Nullable Function1<? super TimeRange, Unit> onTimeRangeChanged) {
        super(context);
        ensureParameterNotNull(context, "context");
        ensureParameterNotNull(initialTimeRange, "initialTimeRange");
        ensureParameterNotNull(timeRanges, "timeRanges");

        this.initialTimeRange = initialTimeRange;
        this.timeRanges = timeRanges;
        this.onTimeRangeChanged = onTimeRangeChanged;
        // Cancelable, so the back key can dismiss the dialog.
        setCancelable(true);
        this.minutesPerStep = 30;
        // 48 steps span a whole day, so progress 48 is 24:00; startLimit 47 and endLimit 1 keep
        // the start before the end of day and the end after midnight, and minGap 1 requires one
        // step between them.
        this.maxProgress = 24 * 60 / minutesPerStep;
        this.startLimit = maxProgress - 1;
        this.endLimit = 1;
        this.minGap = 1;
    }

    /**
     * Splits a minute count into hours and remainder for the %02d:%02d pattern; 510 gives 8 and
     * 30. Callers pass minutes, not seconds or steps.
     */
    public final String formatMinutes(long minutes) {
        long hours = minutes / 60;
        long remainingMinutes = minutes % 60; // in minutes
        return PlayerStateUtils.formatAndLog(new Object[]{Long.valueOf(hours), Long.valueOf(remainingMinutes)}, 2,
                "%02d:%02d", "format(format, *args)");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before setContentView, since window features cannot be requested once content
        // has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        setContentView(LayoutIds.custom_time_picker_dialog);

        final View findViewById = findViewById(ResourceIds2.cancellationButton);
        ensureExpressionNotNull(findViewById, "findViewById(R.id.cancellationButton)");

        cancellationButton = (Button) findViewById;
        final View findViewById2 = findViewById(ResourceIds2.validationButton);
        ensureExpressionNotNull(findViewById2, "findViewById(R.id.validationButton)");

        validationButton = (Button) findViewById2;
        final View findViewById3 = findViewById(ResourceIds2.startTimeSeekBar);
        ensureExpressionNotNull(findViewById3, "findViewById(R.id.startTimeSeekBar)");

        startTimeSeekBar = (SeekBar) findViewById3;
        final View findViewById4 = findViewById(ResourceIds2.endTimeSeekBar);
        ensureExpressionNotNull(findViewById4, "findViewById(R.id.endTimeSeekBar)");

        endTimeSeekBar = (SeekBar) findViewById4;
        final View findViewById5 = findViewById(ResourceIds2.startTimeTextView);
        ensureExpressionNotNull(findViewById5, "findViewById(R.id.startTimeTextView)");

        startTimeTextView = (TextView) findViewById5;
        final View findViewById6 = findViewById(ResourceIds2.endTimeTextView);
        ensureExpressionNotNull(findViewById6, "findViewById(R.id.endTimeTextView)");

        endTimeTextView = (TextView) findViewById6;
        // A fresh TimeRange, so slider moves change this copy and leave initialTimeRange as passed
        // in.
        timeRange = new TimeRange(initialTimeRange.start, initialTimeRange.end);

        cancellationButton.setOnClickListener(new DispatchClickListener(this, 17));
        validationButton.setOnClickListener(new ClickHandler(this, 12));

        if (startTimeSeekBar == null) {
            throwLateinitNotInitialized("startTimeSeekBar");
            throw null;
        }
        startTimeSeekBar.setMax(maxProgress);
        if (startTimeSeekBar == null) {
            throwLateinitNotInitialized("startTimeSeekBar");
            throw null;
        }
        // Integer division drops any part of a step: a start of 31000 seconds lands on step 17,
        // which is 30600 seconds.
        startTimeSeekBar.setProgress((int) getTimeRange().start / (minutesPerStep * 60));
        if (endTimeSeekBar == null) {
            throwLateinitNotInitialized("endTimeSeekBar");
            throw null;
        }
        endTimeSeekBar.setMax(maxProgress);
        if (endTimeSeekBar == null) {
            throwLateinitNotInitialized("endTimeSeekBar");
            throw null;
        }
        endTimeSeekBar.setProgress((int) getTimeRange().end / (minutesPerStep * 60));

        if (startTimeSeekBar == null) {
            throwLateinitNotInitialized("startTimeSeekBar");
            throw null;
        }
        // The listener is attached only after both bars hold their initial progress, so those
        // setProgress calls neither rewrite timeRange nor nudge the other bar.
        startTimeSeekBar.setOnSeekBarChangeListener(seekBarListener);

        if (endTimeSeekBar == null) {
            throwLateinitNotInitialized("endTimeSeekBar");
            throw null;
        }
        endTimeSeekBar.setOnSeekBarChangeListener(seekBarListener);

        if (startTimeTextView == null) {
            throwLateinitNotInitialized("startTimeTextView");
            throw null;
        }
        // Labels are built from the stored seconds divided by 60, not from the bar: a start of
        // 31000 seconds reads 08:36 even though the bar sits at 08:30.
        startTimeTextView.setText(formatMinutes(getTimeRange().start / 60));

        if (endTimeTextView == null) {
            throwLateinitNotInitialized("endTimeTextView");
            throw null;
        }
        endTimeTextView.setText(formatMinutes(getTimeRange().end / 60));
    }

    @NonNull
    public final TimeRange getTimeRange() {
        TimeRange range = this.timeRange;
        if (range == null) {
            throwLateinitNotInitialized("timeRange");
            throw null;
        }
        return range;
    }

}
