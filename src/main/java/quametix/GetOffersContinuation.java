/*
 * Holds the suspended state of the owner's getOffers call so that it can resume after each
 * suspension. The offer and plan lists, the current plan and offer, the plan collection and both
 * iterators keep loop progress across suspensions. The label records where to continue.
 */
package quametix;

import app.resources2.SubscriptionItem2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

@DebugMetadata(
        c = "com.alrelio.quametix.QuametixManager",
        f = "QuametixManager.kt",
        l = {570, 579, 592, 610},
        m = "getOffers"
)
public final class GetOffersContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public Object stash;
    public Object subject;
    public List offers;
    public List plans;
    public SubscriptionItem2 plan;
    public QuametixOffer offer;
    public Collection plansCollection;
    public Iterator planIterator;
    public Iterator offerIterator;
    public boolean flag;
    public final QuametixManager owner;

    public GetOffersContinuation(QuametixManager owner, Continuation<? super GetOffersContinuation> completion) {
        super((Continuation) completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        // Re-enters getOffers with this object as its continuation and hands the resumed value
        // over through result.
        return this.owner.getOffers(null, this);
    }
}
