/*
 * Reports a token renewal failure to login observers. Running the lambda wraps the failure's
 * result in an Event and sets it on the view model's loginStatus LiveData. create copies the
 * captured view model and result into a fresh instance with the given continuation, and invoke
 * runs that instance at once.
 */
package app.navigation;

import androidx.lifecycle.MutableLiveData;

import com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2;
import com.alrelio.wifimeshlib.login.VelteRiaManager2;

import app.access.ui.Event;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardViewModel$updateLiveDataEvent$2", f = "MeshDashBoardViewModel.kt", l = {}, m = "invokeSuspend")
public final class UpdateLiveDataEventCoroutine extends SuspendLambda implements Function2 {
    public final MeshDashBoardViewModel this$0;
    // Must be a Result.Error whose throwable is a VelteRiaManager2.TokenRenewalException. Any
    // other result fails with ClassCastException when the lambda runs.
    public final MeshDashBoardManager2.Result<?> $result;

    public UpdateLiveDataEventCoroutine(MeshDashBoardViewModel meshDashBoardViewModel, MeshDashBoardManager2.Result<?> result, Continuation<? super UpdateLiveDataEventCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.this$0 = meshDashBoardViewModel;
        this.$result = result;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each call builds a new instance that shares only the captured view model and result.
        return (Continuation<Unit>) (Continuation) new UpdateLiveDataEventCoroutine(this.this$0, this.$result, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((UpdateLiveDataEventCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    // LiveData.setValue requires the main thread, so this lambda must run there. The Event carries
    // the exception's result field, not the exception itself.
    @Override
    public final Object invokeSuspend(Object obj) {
        q4.b_2.d0(obj);
        ((MutableLiveData) this.this$0.loginStatus).setValue(new Event(((VelteRiaManager2.TokenRenewalException) ((MeshDashBoardManager2.Result.Error) this.$result).throwable).result));
        return Unit.INSTANCE;
    }
}
