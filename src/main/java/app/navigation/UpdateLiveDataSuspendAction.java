/*
 * Suspend lambda with two arguments and no suspension points, run as a coroutine body by
 * updateLiveData. invoke makes a fresh instance through create and runs invokeSuspend on it. That
 * call reads the status from the login error carried by loginResult and sets it, wrapped in an
 * Event, on the view model's loginStatus.
 */
package app.navigation;

import app.access.ui.Event;
import com.alrelio.wifimeshlib.dashboard.MeshDashBoardManager2;
import com.alrelio.wifimeshlib.login.VelteRiaManager2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * Posts the login status carried by a failed result to the view model's login status.
 */
@DebugMetadata(
   c = "com.alrelio.wifimeshlib.ui.dashboard.MeshDashBoardViewModel$updateLiveData$2",
   f = "MeshDashBoardViewModel.kt",
   l = {},
   m = "invokeSuspend"
)
@SuppressWarnings("unchecked")
public final class UpdateLiveDataSuspendAction extends SuspendLambda implements Function2 {
  public final MeshDashBoardManager2.Result<Object> loginResult;
  public final MeshDashBoardViewModel viewModel;

  @Override
  public final Object invokeSuspend(final Object value) {
    // Rethrows if the coroutine was resumed with a failure, and otherwise the incoming value is
    // ignored.
    ResultKt.throwOnFailure(value);
    // Requires loginResult to be a Result.Error whose error is a LoginError, and any other shape
    // throws ClassCastException. Because it uses setValue, it must run on the main thread, as
    // LiveData demands.
    this.viewModel.loginStatus.setValue(new Event<>(((VelteRiaManager2.LoginError) ((MeshDashBoardManager2.Result.Error) this.loginResult).error).status));
    return Unit.INSTANCE;
  }

  @Override
  public final Continuation<Unit> create(final Object value, final Continuation<?> completion) {
    // Each call creates a new instance with the same view model and result, so every start has its
    // own state.
    return (Continuation<Unit>) (Continuation) new UpdateLiveDataSuspendAction(this.viewModel, this.loginResult, (Continuation) completion);
  }

  @Override
  public final Object invoke(final Object scope, final Object completion) {
    // The body is run at once and Unit is returned without checking for suspension, because
    // invokeSuspend never suspends.
    UpdateLiveDataSuspendAction action = (UpdateLiveDataSuspendAction) (Continuation) create(scope, (Continuation) completion);
    Unit unit = Unit.INSTANCE;
    action.invokeSuspend(unit);
    return unit;
  }

  public UpdateLiveDataSuspendAction(MeshDashBoardViewModel viewModel, MeshDashBoardManager2.Result<Object> loginResult, Continuation<? super UpdateLiveDataSuspendAction> completion) {
    // Arity 2 matches Function2, whose arguments are the coroutine scope and the completion.
    super(2, (Continuation) completion);
    this.viewModel = viewModel;
    this.loginResult = loginResult;
  }
}
