/*
 * Holds the suspended state of the view model's login call. label records the resume point, result
 * receives the value the coroutine resumes with, and savedViewModel keeps a view model across the
 * suspension. On resume, invokeSuspend stores the result and calls login again with this
 * continuation, so login carries on from where it stopped.
 */
package app.velteria;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.alrelio.wifimeshlib.ui.login.VelteRiaViewModel", f = "VelteRiaViewModel.kt", l = {105}, m = "loginSync")
public final class LoginSyncContinuation extends ContinuationImpl {
    public int label;
    public VelteRiaViewModel savedViewModel;
    public Object result;
    public final VelteRiaViewModel viewModel;

    public LoginSyncContinuation(VelteRiaViewModel viewModel, Continuation<? super LoginSyncContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flag the continuation as resumed before re-entering the suspend function
        this.label |= Integer.MIN_VALUE;
        return VelteRiaViewModel.Companion.login(this.viewModel, (String) null, (String) null, this);
    }
}
