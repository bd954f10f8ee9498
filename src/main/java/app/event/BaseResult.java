/*
 * Immutable outcome shared by the result subclasses: a success flag plus an optional reason, code
 * and cause, all fixed at construction.
 */
package app.event;

public class BaseResult {
    public final String errorCode;
    public final String failReason;
    public final boolean isSuccessful;
    public final Throwable throwable;

    public BaseResult(
            boolean isSuccessful, String failReason, String errorCode, Throwable throwable) {
        this.isSuccessful = isSuccessful;
        this.failReason = failReason;
        this.errorCode = errorCode;
        this.throwable = throwable;
    }

    @Override
    public String toString() {
        // Prints the runtime subclass name and the inherited identity hashCode in hex, for example
        // ErrorResult@…{isSuccessful=false, failReason='null', …}; null fields print as null.
        StringBuilder builder = new StringBuilder();
        builder.append(getClass().getSimpleName());
        builder.append("@");
        builder.append(Integer.toHexString(hashCode()));
        builder.append("{isSuccessful=");
        builder.append(isSuccessful);
        builder.append(", failReason='").append(failReason).append("', errorCode='").append(errorCode);
        return builder.append("', throwable=").append(throwable).append("}").toString();
    }
}
