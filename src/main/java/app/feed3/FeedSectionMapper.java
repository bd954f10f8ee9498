package app.feed3;

import app.feed2.ContentSource;

import java.util.ArrayList;

public final class FeedSectionMapper extends mo.k_2 implements lo.l_2 {
    public final String mode;

    public FeedSectionMapper(String str) {
        super(1);
        this.mode = str;
    }

    @Override
    public final Object invoke(Object obj) {
        ContentSource source = (ContentSource) obj;
        if (ee.d_2.e(this.mode, "0")) {
            String str = source.id;
            ee.d_2.i(str, "");
            ArrayList<String> arrayList = new ArrayList<>();
            source.addValuesTo(arrayList);
            return new FeedRanker.IdForValues(str, arrayList);
        }
        String str2 = source.id;
        ee.d_2.i(str2, "");
        return new FeedRanker.IdForValues(str2, null);
    }
}
