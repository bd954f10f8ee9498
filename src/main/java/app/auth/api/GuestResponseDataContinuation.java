/*
 * Holds the suspended state of GuestRegistration.registerGuest so it can be resumed. The field
 * label records the resume point, and result holds the value delivered on resumption.
 */
package app.auth.api;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.alrelio.diamondcore.auth.GuestRegistration", f = "GuestRegistration.kt", l = {21}, m = "getGuestResponseData")
public final class GuestResponseDataContinuation extends ContinuationImpl {

    public final GuestRegistration registration;

    public int label;

    public Object result;

    public GuestResponseDataContinuation(GuestRegistration guestRegistration, Continuation<? super GuestResponseDataContinuation> continuation) {
        super((Continuation) continuation);
        this.registration = guestRegistration;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the top bit of label before re-entering registerGuest with this same continuation,
        // passing null for its first argument.
        this.label |= Integer.MIN_VALUE;
        return this.registration.registerGuest(null, this);
    }
}
