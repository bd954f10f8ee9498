/*
 * Checked exception that carries only a message, with no cause attached.
 */
package app.player.source;

public final class ApiException extends Exception {

  public ApiException(String str) {
    super(str);
  }
}
