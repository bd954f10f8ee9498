/*
 * Declares a command whose execution returns a Disposable handle.
 */
package app.command;

import io.reactivex.disposables.Disposable;

public interface Command {
    Disposable execute();
}
