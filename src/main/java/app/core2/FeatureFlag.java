/*
 * Four distinct marker instances compared by identity; SessionProto places FLAG_TWO inside its
 * r6_2 table.
 */
package app.core2;

public final class FeatureFlag {
    public static final FeatureFlag FLAG_ONE = new FeatureFlag();
    public static final FeatureFlag FLAG_TWO = new FeatureFlag();
    public static final FeatureFlag FLAG_THREE = new FeatureFlag();
    public static final FeatureFlag FLAG_FOUR = new FeatureFlag();
}
