/*
 * Deletes one time range from a schedule when invoked as a zero-argument Kotlin callback. It then
 * marks the dashboard view model as updated, passes the changed schedule state to the list item's
 * change callback and posts a ReloadRequestEvent on the default EventBus.
 */
package com.alrelio.wifimeshlib.ui.dashboard;

import kotlin.Unit;

import com.alrelio.wifimeshlib.network.MeshApi;

import org.greenrobot.eventbus.EventBus;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import app.access.ui.ScheduleProgressData;

import app.navigation.ReloadRequestEvent;

import timber.log.Timber;

public final class DeleteTimeRangeAction
extends Lambda<Unit>
implements Function0<Unit> {
    public final MeshEditSchedulesFragment.TimeRangeListItem item;
    public final ScheduleProgressData state;
    public final MeshApi.TimeRange range;

    public DeleteTimeRangeAction(MeshEditSchedulesFragment.TimeRangeListItem timeRangeListItem, ScheduleProgressData scheduleProgressData, MeshApi.TimeRange range) {
        super(0);
        this.item = timeRangeListItem;
        this.state = scheduleProgressData;
        this.range = range;
    }

    @Override
    public final Unit invoke() {
        Timber.Forest tree = Timber.Forest;
        tree.tag(MeshEditSchedulesFragment.TAG).d("OnDelete item");
        this.item.getDashBoardViewModel().setUpdatedFlag(true);
        // The range is removed before the change callback runs, so the callback receives state
        // whose schedule list no longer holds this range.
        this.state.schedule.getTimeRanges().remove(this.range);
        this.item.getOnItemChanged().invoke(this.state);
        EventBus.getDefault().post(new ReloadRequestEvent());
        return Unit.INSTANCE;
    }
}
