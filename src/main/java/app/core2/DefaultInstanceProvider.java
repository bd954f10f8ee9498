/*
 * Exposes an object's default h6_2 instance, which TextFormatPrinter compares by identity to skip
 * unset nested values.
 */
package app.core2;

import app.core2.h6_2;

public interface DefaultInstanceProvider {
    h6_2 getDefault();
}
