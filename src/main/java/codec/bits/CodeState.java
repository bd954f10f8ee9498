/*
 * An immutable search state for choosing a bit encoding. prev is a backward-linked chain of
 * emitted nodes, mode is the current coding mode, index counts literals pending in an open run,
 * and cost is the total bits so far. Each add method returns a new state, leaving this one
 * untouched. A mode change prepends a MODE_SWITCH entry, whose high 16 bits give its length and
 * whose low 16 bits give its code. Pending literals are not in the chain until closeRun wraps them
 * in a LiteralRun, and isCheaperThan compares two states for pruning.
 */
package codec.bits;

public final class CodeState {

    public static final CodeState EMPTY = new CodeState(Node.ROOT, 0, 0, 0);

    public final Node prev;
    public final int mode;
    public final int index;
    public final int cost;

    public CodeState(final Node prev, final int mode, final int index, final int cost) {
        this.prev = prev;
        this.mode = mode;
        this.index = index;
        this.cost = cost;
    }

    public CodeState addLiteral(final int currentPosition) {
        Node curr = prev;
        int currMode = mode;
        int currCost = cost;
        // A literal is only added in mode 0 here, so modes 4 and 2 switch back to 0 first and pay
        // that switch cost.
        if ((currMode == 4) || (currMode == 2)) {
            int tmp = CodeTransition.MODE_SWITCH[currMode][0];
            int tmpLength = tmp >> 16;
            curr = new RawBits(curr, tmp & 0xffff, tmpLength);
            currCost += tmpLength;
            currMode = 0;
        }

        int currentIndex = index;
        // The per-literal cost matches LiteralRun output. For 63 literals: 18 + 30*8 + 18 + 30*8 +
        // 9 = 525, which equals 29 + 62*8 from a single 16-bit header.
        int length = (currentIndex != 0) && (currentIndex != 31) ? (currentIndex == 62 ? 9 : 8) : 18;
        currentIndex++;
        CodeState tmp = new CodeState(curr, currMode, currentIndex, currCost + length);
        // At 2078 pending literals the run is closed at once. currentPosition+1 is the end, so the
        // run includes this literal.
        if (currentIndex == 2078) {
            tmp = tmp.closeRun(currentPosition + 1);
        }
        return tmp;
    }

    public CodeState addCopy(final int encodeAC, final int encodeOffset) {
        final Node curr = prev;
        final int currCost = cost;
        final int currMode = mode;
        // The prefix is 4 bits in mode 2 and 5 otherwise, and the offset always adds 5 more, so
        // the cost grows by 9 or 10.
        final int prefixLength = currMode == 2 ? 4 : 5;
        final Node first = new RawBits(curr, CodeTransition.COPY_PREFIX[currMode][encodeAC], prefixLength);
        final Node result = new RawBits(first, encodeOffset, 5);
        return new CodeState(result, mode, 0, currCost + prefixLength + 5);
    }

    public CodeState addBits(final int mode, final int value) {
        int currCost = cost;
        Node curr = prev;
        int currMode = this.mode;
        if (mode != currMode) {
            int tmp = CodeTransition.MODE_SWITCH[currMode][mode];
            int tmpLength = tmp >> 16;
            curr = new RawBits(curr, tmp & 0xffff, tmpLength);
            currCost += tmpLength;
            currMode = mode;
        }

        int length;
        // Mode 2 values take 4 bits and others take 5; the state's mode becomes the requested one.
        if (mode == 2) {
            length = 4;
        } else {
            length = 5;
        }
        Node result = new RawBits(curr, value, length);
        return new CodeState(result, mode, 0, currCost + length);
    }

    /**
     * Closes the pending run of literals into a single node that ends at <code>currentPosition</code>.
     */
    public CodeState closeRun(final int currentPosition) {
        // With no pending literals, the same state is returned, so calling this repeatedly is
        // harmless.
        if (index == 0) {
            return this;
        }

        // The run starts index bytes before currentPosition. For example, index 3 at position 10
        // covers bytes 7 to 9.
        final LiteralRun result = new LiteralRun(prev, currentPosition - index, index);

        return new CodeState(result, mode, 0, cost);
    }

    /** Determine whether this state costs no more than the <code>other</code> parameter. */
    public boolean isCheaperThan(final CodeState other) {
        // Adds the cost of switching to the other state's mode, so the comparison is made as if
        // both were in that mode.
        int tmpCost = cost + (CodeTransition.MODE_SWITCH[mode][other.mode] >> 16);
        // When the other state has an open run that this one lacks or exceeds, 10 bits are
        // charged. For example, cost 100 with index 0 against cost 110 with index 5 gives 110 <=
        // 110, which is true.
        if (other.index > 0 && (index == 0 || index > other.index)) {
            tmpCost += 1 + 9;
        }
        return tmpCost <= other.cost;
    }

    @Override
    public String toString() {
        return String.format("%s bits=%d bytes=%d", CodeTransition.MODE_NAMES[mode], cost, index);
    }
}
