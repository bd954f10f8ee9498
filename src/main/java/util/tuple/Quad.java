/*
 * An immutable four-slot tuple with structural equality. equals, hashCode and toString treat every
 * element positionally and tolerate nulls, and it serializes only if its elements do.
 */
package util.tuple;

import kotlin.jvm.internal.Intrinsics;


import java.io.Serializable;

public final class Quad<A, B, C, D> implements Serializable {
    public final A first;
    public final B second;
    public final C third;
    public final D fourth;

    public Quad(A first, B second, C third, D fourth) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    /**
     * Positional accessors, so Kotlin can destructure a quad as (a, b, c, d).
     */
    public A component1() {
        return first;
    }

    public B component2() {
        return second;
    }

    public C component3() {
        return third;
    }

    public D component4() {
        return fourth;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Quad)) {
            return false;
        }
        Quad that = (Quad) other;
        if (!Intrinsics.areEqual(first, that.first)) {
            return false;
        }
        if (!Intrinsics.areEqual(second, that.second)) {
            return false;
        }
        if (!Intrinsics.areEqual(third, that.third)) {
            return false;
        }
        if (!Intrinsics.areEqual(fourth, that.fourth)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Null counts as 0 in a 31-multiplier chain. For example, (1, null, null, null) with
        // Integer 1 hashes to 1*31*31*31 = 29791.
        int result = first ==
            null ? 0 : first.hashCode();
        result = 31 * result + (second == null ? 0 : second.hashCode());
        result = 31 * result + (third == null ? 0 : third.hashCode());
        result = 31 * result + (fourth == null ? 0 : fourth.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Elements print in order with their own toString, giving for example (1, null, a, b).
        return "(" + first + ", " + second + ", " + third + ", " + fourth + ")";
    }
}
