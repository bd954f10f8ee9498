/*
 * Builds a MessageType by changing a working copy made from a default instance, using
 * copy-on-write. Once buildPartial hands the working message out, isBuilt is set. The next change
 * then copies the message through ensureOwnCopy, so the object already returned stays unchanged.
 * Merging and finalizing go through the helper that p6_2.c returns for the message class.
 */
package app.core2;

import app.core2.e5_2;
import app.core2.g4_2;
import app.core2.h6_2;
import app.core2.p6_2;

public class AbstractMessageBuilder<MessageType extends e5_2<MessageType, BuilderType>, BuilderType extends AbstractMessageBuilder<MessageType, BuilderType>> extends g4_2<MessageType, BuilderType> {
    public final MessageType defaultInstance;
    public MessageType message;
    public boolean isBuilt;

    public static final void mergeInto(e5_2 target, e5_2 source) {
        p6_2.c.a(target.getClass()).d(target, source);
    }

    public final BuilderType mergeFrom(MessageType messagetype) {
        // A message already returned by buildPartial must not change, so it is copied before the
        // merge.
        if (this.isBuilt) {
            ensureOwnCopy();
            this.isBuilt = false;
        }
        mergeInto(this.message, messagetype);
        return (BuilderType) this;
    }

    public final MessageType build() {
        MessageType partial = buildPartial();
        // e(1, null) yields a byte: 1 means initialized and 0 means not. Any other value asks the
        // helper and stores its answer through e(2, ...), passing the message when true and null
        // when false. The CastProtoMessage classes return 1, so their build never calls the
        // helper.
        byte byteValue = ((Byte) partial.e(1, null)).byteValue();
        boolean initialized = true;
        if (byteValue != 1) {
            if (byteValue == 0) {
                initialized = false;
            } else {
                boolean isInitialized = p6_2.c.a(partial.getClass()).a(partial);
                Object memoized = partial;
                if (true != isInitialized) {
                    memoized = null;
                }
                partial.e(2, memoized);
                initialized = isInitialized;
            }
        }
        if (initialized) {
            return partial;
        }
        throw new gr.a0_2();
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // The new builder comes from the default instance's e(5, null). buildPartial also marks
        // this builder as built, so its next change makes a copy first.
        AbstractMessageBuilder builder = (AbstractMessageBuilder) this.defaultInstance.e(5, null);
        builder.mergeFrom(buildPartial());
        return builder;
    }

    public final MessageType buildPartial() {
        if (this.isBuilt) {
            return this.message;
        }
        MessageType messagetype = this.message;
        p6_2.c.a(messagetype.getClass()).g(messagetype);
        this.isBuilt = true;
        return this.message;
    }

    public final void ensureOwnCopy() {
        e5_2 copy = (e5_2) this.message.e(4, null);
        MessageType messagetype = this.message;
        p6_2.c.a(copy.getClass()).d(copy, messagetype);
        this.message = (MessageType) copy;
    }

    public AbstractMessageBuilder(MessageType messagetype) {
        this.defaultInstance = messagetype;
        this.message = (MessageType) messagetype.e(4, null);
        this.isBuilt = false;
    }

    @Override
    public final h6_2 q() {
        return this.defaultInstance;
    }
}
