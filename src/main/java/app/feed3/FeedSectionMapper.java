/*
 * Maps a content source to an id-and-values pair for ranking, and collects the source's values
 * only when the mode string is exactly "0".
 */
package app.feed3;

import kotlin.jvm.internal.Lambda;

import kotlin.jvm.internal.Intrinsics;

import kotlin.jvm.functions.Function1;

import app.feed2.ContentSource;

import java.util.ArrayList;

public final class FeedSectionMapper extends Lambda<FeedRanker.IdForValues> implements Function1<ContentSource, FeedRanker.IdForValues> {
    public final String mode;

    public FeedSectionMapper(String str) {
        super(1);
        this.mode = str;
    }

    @Override
    public final FeedRanker.IdForValues invoke(ContentSource source) {
        // Any other mode, null included, gives a pair with null values. For example, mode "1"
        // yields (id, null), while "0" yields (id, the list filled by addValuesTo).
        if (Intrinsics.areEqual(this.mode, "0")) {
            String str = source.id;
            Intrinsics.checkNotNullExpressionValue(str, "");
            ArrayList<String> arrayList = new ArrayList<>();
            source.addValuesTo(arrayList);
            return new FeedRanker.IdForValues(str, arrayList);
        }
        String str2 = source.id;
        Intrinsics.checkNotNullExpressionValue(str2, "");
        return new FeedRanker.IdForValues(str2, null);
    }
}
