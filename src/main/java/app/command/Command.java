package app.command;

import app.task.Disposable;

/**
 * A unit of work that can be started and later cancelled through the handle it returns.
 */
public interface Command {
    Disposable execute();
}
