/*
 * Writes an edited time range back onto the range it was created for. When invoked with the picked
 * range, it copies start and end into the captured range, marks the dashboard view model updated,
 * hands the schedule state to the list item's change callback and posts a reload request.
 */
package com.alrelio.wifimeshlib.ui.dashboard;

import kotlin.Unit;

import com.alrelio.wifimeshlib.network.MeshApi;

import org.greenrobot.eventbus.EventBus;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import app.access.ui.ScheduleProgressData;

import app.navigation.ReloadRequestEvent;

public final class SaveTimeRangeCallback
extends Lambda<Unit>
implements Function1<MeshApi.TimeRange, Unit> {
    public final MeshEditSchedulesFragment.TimeRangeListItem item;
    public final MeshApi.TimeRange range;
    public final ScheduleProgressData state;

    public SaveTimeRangeCallback(MeshEditSchedulesFragment.TimeRangeListItem timeRangeListItem, MeshApi.TimeRange range, ScheduleProgressData scheduleProgressData) {
        super(1);
        this.item = timeRangeListItem;
        this.range = range;
        this.state = scheduleProgressData;
    }

    @Override
    public final Unit invoke(MeshApi.TimeRange range) {
        Intrinsics.checkNotNullParameter(range, "it");
        this.item.getDashBoardViewModel().setUpdatedFlag(true);
        // The captured range object is changed in place rather than replaced; the argument only
        // supplies the new start and end values.
        this.range.start = range.start;
        this.range.end = range.end;
        this.item.getOnItemChanged().invoke(this.state);
        EventBus.getDefault().post(new ReloadRequestEvent());
        return Unit.INSTANCE;
    }
}
