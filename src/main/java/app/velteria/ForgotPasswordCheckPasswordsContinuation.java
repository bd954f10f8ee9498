/*
 * Coroutine body that validates a new password and its confirmation, then publishes the verdict on
 * the view model's newPasswordCheck as a one-shot Event. The coroutine machinery calls invoke,
 * which builds a fresh instance through create holding the same view model and both strings, and
 * then runs invokeSuspend. The body has no suspension points, so the value is set in one pass.
 */
package app.velteria;

import app.access.ui.Event;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.alrelio.wifimeshlib.ui.login.VelteRiaViewModel$forgotPasswordCheckPasswords$1", f = "VelteRiaViewModel.kt", l = {}, m = "invokeSuspend")
public final class ForgotPasswordCheckPasswordsContinuation extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final String confirmPassword;
    public final String password;
    public final VelteRiaViewModel viewModel;

    public ForgotPasswordCheckPasswordsContinuation(VelteRiaViewModel viewModel, String password, String confirmPassword, Continuation<? super ForgotPasswordCheckPasswordsContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
        this.password = password;
        this.confirmPassword = confirmPassword;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Copies the captured view model and strings into a new instance, so each run works on its
        // own object rather than on this one.
        return (Continuation<Unit>) (Continuation) new ForgotPasswordCheckPasswordsContinuation(this.viewModel, this.password, this.confirmPassword, (Continuation) continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((ForgotPasswordCheckPasswordsContinuation) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object result) {
        // Rethrows if the coroutine was resumed with a failure, before any check runs.
        ResultKt.throwOnFailure(result);
        // Checked in order: missing password, missing confirmation, confirmation shorter than 8, mismatch
        this.viewModel.newPasswordCheck.setValue(new Event<>(this.password == null || this.password.length() == 0 ? PasswordCheckResult.Empty.INSTANCE : this.confirmPassword == null || this.confirmPassword.length() == 0 ? PasswordCheckResult.Blank.INSTANCE : this.confirmPassword.length() < 8 ? PasswordCheckResult.TooShort.INSTANCE : !Intrinsics.areEqual(this.password, this.confirmPassword) ? PasswordCheckResult.Mismatch.INSTANCE : PasswordCheckResult.Match.INSTANCE));
        return Unit.INSTANCE;
    }
}
