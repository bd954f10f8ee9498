/*
 * Sets a Resource2 on a MutableLiveData as a suspendable function of two arguments. create copies
 * the captured event and target into a fresh instance bound to the given continuation, and invoke
 * runs that copy at once. When the event is in state 2 and its data equals the data the LiveData
 * already holds, a new Resource2 in state 4 with the same data is set in its place. Other events
 * are set unchanged.
 */
package app.navigation;

import androidx.lifecycle.MutableLiveData;

import app.result2.Resource2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardViewModel$updateLiveData$3", f = "MeshDashBoardViewModel.kt", l = {}, m = "invokeSuspend")
public final class LiveDataUpdateCoroutine extends SuspendLambda implements Function2 {
    // Captured at construction and passed unchanged to every instance that create builds.
    public final Resource2<Object> event;
    public final MutableLiveData<Resource2<Object>> liveData;

    public LiveDataUpdateCoroutine(Resource2<Object> resource2, MutableLiveData<Resource2<Object>> mutableLiveData, Continuation<? super LiveDataUpdateCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.event = resource2;
        this.liveData = mutableLiveData;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each call returns a new instance with its own continuation. Only the event and the
        // LiveData are carried over.
        return (Continuation<Unit>) (Continuation) new LiveDataUpdateCoroutine(this.event, this.liveData, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LiveDataUpdateCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        q4.b_2.d0(obj);
        Resource2<Object> resource2 = this.event;
        // Events in any state other than 2 go straight to the LiveData, without reading its
        // current value.
        if (resource2.state == 2) {
            Resource2 current = this.liveData.getValue();
            Object currentData = current != null ? current.data : null;
            // The comparison uses the current data's equals and is skipped when the current data
            // is null. For example, null current data with null event data sets the event itself,
            // while current data equal to the event's data sets the state-4 copy.
            // LiveData.setValue requires the main thread, so this lambda must run there.
            if (currentData != null && currentData.equals(this.event.data)) {
                // Same data as the current value: post a copy in state 4 instead of the event itself
                MutableLiveData<Resource2<Object>> mutableLiveData = this.liveData;
                Resource2 repeated = new Resource2((Object) null, (String) null, 7);
                repeated.data = this.event.data;
                repeated.setState(4);
                mutableLiveData.setValue(repeated);
            } else {
                this.liveData.setValue(this.event);
            }
        } else {
            this.liveData.setValue(resource2);
        }
        return Unit.INSTANCE;
    }
}
