/*
 * Base result with an extra isUpdate flag, where bits in flags reset chosen arguments before they
 * are stored.
 */
package app.event;

public final class UpdateResult extends BaseResult {
    public final boolean isUpdate;

    public UpdateResult(
            boolean isSuccessful,
            boolean isUpdate,
            String failReason,
            String errorCode,
            Throwable throwable,
            int flags) {
        // Flag 4 nulls failReason, 8 nulls errorCode, 16 nulls throwable and 2 forces isUpdate
        // false; for example, flags 12 keeps only the throwable and isUpdate as passed.
        super(
                isSuccessful,
                (flags & 4) != 0 ? null : failReason,
                (flags & 8) != 0 ? null : errorCode,
                (flags & 16) != 0 ? null : throwable);

        this.isUpdate = (flags & 2) != 0 ? false : isUpdate;
    }

    @Override
    public final String toString() {
        return UpdateResult.class.getSimpleName() + '@' + Integer.toHexString(hashCode()) + '{' +
                "isSuccessful=" + isSuccessful + ", isUpdate='" + isUpdate +
                "', failReason='" + failReason + "', errorCode='" + errorCode +
                "', throwable=" + throwable + '}';
    }
}
