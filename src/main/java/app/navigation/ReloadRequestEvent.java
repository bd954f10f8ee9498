package app.navigation;

/**
 * Event posted on the event bus after a device's access restriction changes.
 */
public final class ReloadRequestEvent {
  public final boolean enabled;

  public ReloadRequestEvent() {
    // Always true. Every instance carries the same reload request.
    this.enabled = true;
  }
}
