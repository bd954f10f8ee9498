/*
 * Holder that is either empty or has a non-null value, with null standing for empty.
 */
package util.view;

import java.util.NoSuchElementException;
import java.util.Objects;

public final class OptionalValue<T> {
   public final T value;

   public OptionalValue() {
      this.value = null;
   }

   public boolean isPresent() {
      return this.value != null;
   }

   public static <T> OptionalValue<T> of(T value) {
      // null maps to the empty holder instead of reaching the requiring constructor.
      return value == null ? new OptionalValue<>() : new OptionalValue<>(value);
   }

   public T get() {
      T t = this.value;
      if (t == null) {
         throw new NoSuchElementException("No value present");
      } else {
         return t;
      }
   }

   public OptionalValue(T value) {
      // Objects.requireNonNull throws a NullPointerException with this message when handed null.
      this.value = Objects.requireNonNull(value, "value for optional is empty.");
   }
}
