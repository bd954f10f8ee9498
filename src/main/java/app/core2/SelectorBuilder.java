/*
 * Builder for e2_2 messages, starting from e2_2.o(). Each setter follows the copy-on-write rule of
 * AbstractMessageBuilder: it copies a message already handed out by buildPartial before writing
 * into it through e2_2.r.
 */
package app.core2;

import app.core2.e2_2;
import app.core2.w1_2;
import app.core2.x1_2;

public final class SelectorBuilder extends AbstractMessageBuilder<e2_2, SelectorBuilder> {
    public SelectorBuilder() {
        super(e2_2.o());
    }

    public SelectorBuilder(w4.a_2 unused) {
        super(e2_2.o());
    }

    public final SelectorBuilder setDescriptor(x1_2 descriptor) {
        if (this.isBuilt) {
            ensureOwnCopy();
            this.isBuilt = false;
        }
        e2_2.r(this.message, descriptor);
        return this;
    }

    public final SelectorBuilder addSelector(w1_2 selectorBuilder) {
        if (this.isBuilt) {
            ensureOwnCopy();
            this.isBuilt = false;
        }
        // build() runs on the argument first, so it can throw before this message is changed.
        e2_2.r(this.message, selectorBuilder.build());
        return this;
    }

    /**
     * Reads from the current message without copying, so it works whether or not isBuilt is set.
     */
    public final x1_2 getDescriptor() {
        return this.message.i();
    }
}
