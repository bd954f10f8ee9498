/*
 * Creates a HomeAvenuesFragment from the avenue image URL, key, endpoint, feed item and options of
 * a TV avenue activity. These values are read when invoke runs, not when the factory is built.
 */
package app.home.avenues;

import com.alrelio.diamondcore.ui.home.tv.AvenueActivityTV;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class HomeAvenuesFragmentFactory extends Lambda implements Function0 {
    public final AvenueActivityTV tv;

    @Override
    public final Object invoke() {
        HomeAvenuesFragment.Companion companion = HomeAvenuesFragment.Companion;
        AvenueActivityTV tv = this.tv;
        // forceBack and showToolbarLogo keep their defaults.
        return HomeAvenuesFragment.Companion.create(tv.getAvenueImageUrl(), tv.getAvenueKey(), tv.getEndpoint(), tv.getFeedItem(), tv.getOptions(), false, false);
    }

    public HomeAvenuesFragmentFactory(AvenueActivityTV tv) {
        super(0);
        this.tv = tv;
    }
}
