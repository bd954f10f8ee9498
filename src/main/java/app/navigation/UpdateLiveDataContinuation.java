/*
 * Holds the state of a suspended MeshDashBoardViewModel.updateLiveData call between resumptions.
 * label records where the call stopped and result carries the value it resumes with. liveData and
 * owner keep values across suspension points.
 */
package app.navigation;

import androidx.lifecycle.MutableLiveData;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

/**
 * Continuation state of the suspending MeshDashBoardViewModel.updateLiveData call.
 */
@DebugMetadata(
   c = "com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardViewModel",
   f = "MeshDashBoardViewModel.kt",
   l = {378, 382, 387},
   m = "updateLiveData"
)
public final class UpdateLiveDataContinuation<T> extends ContinuationImpl {
  // Also carries a sign-bit flag that marks a resumption.
  public int label;
  public Object result;
  public MutableLiveData liveData;
  public MeshDashBoardViewModel owner;
  public final MeshDashBoardViewModel viewModel;

  public UpdateLiveDataContinuation(final MeshDashBoardViewModel viewModel, final Continuation<? super UpdateLiveDataContinuation> completion) {
    super((Continuation) completion);
    this.viewModel = viewModel;
  }

  @Override
  public final Object invokeSuspend(final Object value) {
    this.result = value;
    // Setting the sign bit tells updateLiveData that it is being resumed with this existing
    // continuation, so it reuses this state instead of starting afresh.
    this.label |= Integer.MIN_VALUE;
    // Re-enters updateLiveData with this continuation and returns its result, which may be the
    // suspension marker, to the coroutine machinery.
    return MeshDashBoardViewModel.updateLiveData(this.viewModel, null, null, (Continuation) this);
  }
}
