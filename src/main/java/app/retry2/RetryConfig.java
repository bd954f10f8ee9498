/*
 * Immutable retry settings, made of a tag, a retry limit and a delay in milliseconds, whose
 * implementation and builder AutoValue generates.
 */
package app.retry2;

import com.google.auto.value.AutoValue;

@AutoValue
public abstract class RetryConfig {
    /**
     * Presets the delay to zero, so callers only need to set tag and maxRetries; build throws if
     * either is unset.
     */
    public static RetryConfig.Builder builder() {
        return new AutoValue_RetryConfig.Builder()
                .setDelayMillis(0L);
    }

    public abstract String getTag();

    public abstract int getMaxRetries();

    public abstract long getDelayMillis();

    @AutoValue.Builder
    public abstract static class Builder {
        public abstract Builder setTag(String tag);

        public abstract Builder setMaxRetries(int maxRetries);

        public abstract Builder setDelayMillis(long delayMillis);

        public abstract RetryConfig build();
    }
}
