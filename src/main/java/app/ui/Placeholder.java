/*
 * An empty final class that is Serializable, with no fields or methods.
 */
package app.ui;

import java.io.Serializable;

public final class Placeholder implements Serializable {
}
