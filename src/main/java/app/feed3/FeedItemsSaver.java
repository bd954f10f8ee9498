package app.feed3;

import com.alrelio.diamondcore.base.data.model.LocalFeed;

import java.util.List;

public final class FeedItemsSaver extends mo.k_2 implements lo.l_2 {
    public final FeedRanker ranker;
    public final LocalFeed localFeed;

    public FeedItemsSaver(FeedRanker ranker, LocalFeed localFeed) {
        super(1);
        this.ranker = ranker;
        this.localFeed = localFeed;
    }

    @Override
    public final Object invoke(Object obj) {
        List list = (List) obj;
        FeedRanker ranker = this.ranker;
        LocalFeed localFeed = this.localFeed;
        ee.d_2.i(list, "feedItems");
        FeedRanker.scoreItems(ranker, localFeed, list, null);
        return list;
    }
}
