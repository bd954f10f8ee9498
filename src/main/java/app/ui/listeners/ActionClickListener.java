/*
 * Turns each SwipeRefreshLayout refresh gesture into one onConfirm call on the ActionCallback it
 * holds for its lifetime.
 */
package app.ui.listeners;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class ActionClickListener implements SwipeRefreshLayout.OnRefreshListener {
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
  public final void onRefresh() {
    this.callback.onConfirm();
  }
}
