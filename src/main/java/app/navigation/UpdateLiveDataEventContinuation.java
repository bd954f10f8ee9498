/*
 * Keeps the progress of a suspended call to MeshDashBoardViewModel.loadAndPostWrapped so that the
 * call can continue where it stopped. The fields hold the resumed value, a step counter, and the
 * view model and LiveData saved between steps.
 */
package app.navigation;

import androidx.lifecycle.MutableLiveData;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardViewModel", f = "MeshDashBoardViewModel.kt", l = {348,
        352, 357}, m = "updateLiveDataEvent")
public final class UpdateLiveDataEventContinuation extends ContinuationImpl {
    public MutableLiveData liveData;
    // Step counter; its sign bit is set on every resume.
    public int label;
    public Object result;
    public final MeshDashBoardViewModel this$0;
    public MeshDashBoardViewModel viewModel;

    public UpdateLiveDataEventContinuation(MeshDashBoardViewModel meshDashBoardViewModel, Continuation<? super UpdateLiveDataEventContinuation> continuation) {
        super((Continuation) continuation);
        this.this$0 = meshDashBoardViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // Re-enters loadAndPostWrapped with null arguments and this object. The resumed call must
        // therefore take its state from label, result and the saved fields.
        return MeshDashBoardViewModel.loadAndPostWrapped(this.this$0, (MutableLiveData) null, null, this);
    }
}
