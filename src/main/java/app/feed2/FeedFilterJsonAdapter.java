/*
 * Binds OperationJsonAdapter to FeedFilter by handing it a factory; each invoke of that shared
 * factory returns a new, separate FeedFilter.
 */
package app.feed2;

import com.alrelio.diamondcore.base.data.model.FeedFilter;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FeedFilterJsonAdapter extends OperationJsonAdapter<FeedFilter> {

    public FeedFilterJsonAdapter() {
        super(FeedFilterFactory.INSTANCE);
    }

    public static final class FeedFilterFactory extends Lambda<FeedFilter> implements Function0<FeedFilter> {
        public static final FeedFilterFactory INSTANCE = new FeedFilterFactory();

        public FeedFilterFactory() {
            super(0);
        }

        @Override
        public final FeedFilter invoke() {
            return new FeedFilter();
        }
    }
}
