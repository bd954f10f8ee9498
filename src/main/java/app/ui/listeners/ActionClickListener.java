package app.ui.listeners;

import actions.ActionHost;

public final class ActionClickListener implements ActionHost.Listener {
  public final ActionCallback callback;

  public final int position;

  public interface ActionCallback {
    void onConfirm();
  }

  public ActionClickListener(ActionCallback callback, int position) {
    this.callback = callback;
    this.position = position;
  }

  @Override
  public final void onAction() {
    this.callback.onConfirm();
  }
}
