/*
 * A list of mixed scores (strings, doubles, integers) that sorts lexicographically through a
 * shared comparator and can render itself as a pipe-separated string. ScoreListAdapter reads and
 * writes these lists as JSON arrays.
 */
package app.feed2;

import kotlin.jvm.internal.Intrinsics;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class ScoreList extends ArrayList<Object> {

    public static final ScoreComparator comparator = new ScoreComparator();

    public static final class ScoreComparator implements Comparator<ScoreList> {
        public ScoreComparator() {
        }

        @Override
        public final int compare(ScoreList score1, ScoreList score2) {
            int count = Math.min(score1.size(), score2.size());
            for (int i = 0; i < count; i++) {
                Object o1 = score1.get(i);
                Intrinsics.checkNotNullExpressionValue(o1, "score1[idx]");
                Object o2 = score2.get(i);
                Intrinsics.checkNotNullExpressionValue(o2, "score2[idx]");
                int comparison;
                if (o1 instanceof String) {
                    String s2 = (String) o2;
                    comparison = ((String) o1).compareTo(s2);
                } else if (o1 instanceof Double) {
                    double d2 = (Double) o2;
                    comparison = Double.compare(((Number) o1).doubleValue(), d2);
                } else if (o1 instanceof Integer) {
                    int i2 = (Integer) o2;
                    comparison = Intrinsics.compare(((Number) o1).intValue(), i2);
                } else {
                    comparison = 0;
                }
                if (comparison != 0) {
                    return comparison;
                }
            }
            return 0;
        }
    }

    /**
     * Joins the elements' toString values with "|", so ["a", 1, 2.5] becomes "a|1|2.5"; every
     * element must be non-null.
     */
    public final String joinWithPipes() {
        Object[] objArr = new Object[0];
        CollectionsKt.addAll(new ScoreList(), objArr);
        int size = super.size();
        List<String> list = new ArrayList<>();
        for (int i = Math.min(0, size); i < size; i++) {
            Object obj = get(i);
            list.add(obj.toString());
        }
        String join = TextUtils.join("|", list);
        Intrinsics.checkNotNullExpressionValue(join, "join(\"|\", array)");
        return join;
    }

}
