/*
 * Declares a type pair from F to T with no methods to implement.
 */
package app.core2;

public interface Converter<F, T> {
}
