/*
 * Opens a time range picker when a schedule entry is clicked. The dialog gets the range being
 * edited, the schedule's full list of ranges and a SaveTimeRangeCallback that writes the picked
 * values back.
 */
package com.alrelio.wifimeshlib.ui.dashboard;

import kotlin.Unit;

import com.alrelio.wifimeshlib.network.MeshApi;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.functions.Function0;

import app.access.ui.ScheduleProgressData;

import app.navigation.TimeRangePickerDialog;

import timber.log.Timber;

public final class TimeRangeClickAction
extends Lambda<Unit>
implements Function0<Unit> {
    public final MeshEditSchedulesFragment.TimeRangeListItem item;
    public final MeshApi.TimeRange range;
    public final ScheduleProgressData state;

    public TimeRangeClickAction(MeshEditSchedulesFragment.TimeRangeListItem timeRangeListItem, MeshApi.TimeRange range, ScheduleProgressData scheduleProgressData) {
        super(0);
        this.item = timeRangeListItem;
        this.range = range;
        this.state = scheduleProgressData;
    }

    @Override
    public final Unit invoke() {
        Timber.Forest tree = Timber.Forest;
        tree.d("OnClick item");
        // The callback is built from the same item, range and state this action captured, so
        // saving edits exactly the range that was clicked.
        new TimeRangePickerDialog(this.item.getCtx(), this.range, this.state.schedule.getTimeRanges(), new SaveTimeRangeCallback(this.item, this.range, this.state)).show();
        return Unit.INSTANCE;
    }
}
