/*
 * Exposes the OpenHelper that a wrapper forwards its calls to.
 */
package app.dispatch;

import sqlite.OpenHelper;

public interface DelegateProvider {
    OpenHelper getDelegate();
}
