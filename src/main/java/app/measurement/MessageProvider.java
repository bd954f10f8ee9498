/*
 * Abstraction for any object that can hand out a Message.
 */
package app.measurement;

public interface MessageProvider {
    Message getMessage();
}
