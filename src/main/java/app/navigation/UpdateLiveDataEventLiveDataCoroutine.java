/*
 * Sets a Resource2 of Event on a LiveData whose element type is not fixed. For events in state 2,
 * the data is compared with the data of the LiveData's current Resource2. A match is set as a new
 * state-4 Resource2 holding the same data, and everything else is set as given. create copies the
 * captured event and LiveData into a new instance with the given continuation, and invoke runs it
 * at once.
 */
package app.navigation;

import androidx.lifecycle.MutableLiveData;

import app.access.ui.Event;
import app.result2.Resource2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardViewModel$updateLiveDataEvent$3", f = "MeshDashBoardViewModel.kt", l = {}, m = "invokeSuspend")
public final class UpdateLiveDataEventLiveDataCoroutine extends SuspendLambda implements Function2 {
    // The wildcard LiveData is cast to a raw MutableLiveData for each setValue, so the element
    // type is not checked at compile time.
    public final Resource2<Event<Object>> $event;
    public final MutableLiveData<?> $liveData;

    public UpdateLiveDataEventLiveDataCoroutine(Resource2<Event<Object>> resource2, MutableLiveData<?> mutableLiveData, Continuation<? super UpdateLiveDataEventLiveDataCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.$event = resource2;
        this.$liveData = mutableLiveData;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new UpdateLiveDataEventLiveDataCoroutine(this.$event, this.$liveData, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UpdateLiveDataEventLiveDataCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        q4.b_2.d0(obj);
        Resource2<Event<Object>> event = this.$event;
        // Any state other than 2 is set unchanged, without reading the current value.
        if (event.state == 2) {
            Object value = this.$liveData.getValue();
            // A current value that is null or not a Resource2 counts as having null data.
            Resource2 current = value instanceof Resource2 ? (Resource2) value : null;
            // Null-safe equality, so null current data and null event data count as a match. For
            // example, an empty LiveData and a state-2 event with null data produce the state-4
            // copy, unlike the check in LiveDataUpdateCoroutine.
            if (!Intrinsics.areEqual(current != null ? current.data : null, this.$event.data)) {
                ((MutableLiveData) this.$liveData).setValue(this.$event);
            } else {
                // Same data as the current value: post a copy in state 4 instead of the event itself
                MutableLiveData<?> mutableLiveData = this.$liveData;
                Resource2 repeated = new Resource2((Object) null, (String) null, 7);
                repeated.data = this.$event.data;
                repeated.setState(4);
                ((MutableLiveData) mutableLiveData).setValue(repeated);
            }
        } else {
            ((MutableLiveData) this.$liveData).setValue(event);
        }
        return Unit.INSTANCE;
    }
}
