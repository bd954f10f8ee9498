package app.home.avenues;

import com.alrelio.diamondcore.ui.home.tv.AvenueActivityTV;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Each invocation builds a new HomeAvenuesFragment from the activity's avenue state as it is at
 * that moment.
 */
public final class AvenueStateProvider extends Lambda implements Function0 {
    public final AvenueActivityTV tv;

    @Override
    public final Object invoke() {
        HomeAvenuesFragment.Companion companion = HomeAvenuesFragment.companion;
        AvenueActivityTV tv = this.tv;
        // 224 marks the trailing parameters as defaulted.
        return HomeAvenuesFragment.Companion.create(tv.avenues, tv.presenterName, tv.presenterId, tv.startupTimeNanos, tv.avenueList, null, 224);
    }

    public AvenueStateProvider(AvenueActivityTV tv) {
        // Arity 0 matches Function0.
        super(0);
        this.tv = tv;
    }
}
