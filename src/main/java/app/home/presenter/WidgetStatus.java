/*
 * Load states; the presenter compares stored integers with these ordinals.
 */
package app.home.presenter;

public enum WidgetStatus {
    WIDGET_STATUS_IDLE,
    WIDGET_STATUS_STARTED,
    WIDGET_STATUS_FINISHED,
    WIDGET_STATUS_UPDATE_NEEDED,
    WIDGET_STATUS_UPDATING
}
