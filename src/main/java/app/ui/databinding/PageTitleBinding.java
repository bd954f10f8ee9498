/*
 * Base binding that pairs a help page with two text views. Subclasses store the page through
 * setPage and then render its message and title into those views.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.alrelio.wifimeshlib.help.Page;

public abstract class PageTitleBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT = 0;

  public final TextView messageView;

  public final TextView subtitleView;

  public Page mPage;

  public PageTitleBinding(Object _bindingComponent, View _root, TextView messageView,
      TextView subtitleView) {
    super(_bindingComponent, _root, 0);
    this.messageView = messageView;
    this.subtitleView = subtitleView;
  }

  public abstract void setPage(Page page);
}
