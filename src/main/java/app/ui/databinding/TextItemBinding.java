/*
 * Base binding for a row with an image and a text view, both driven by one OptionalText item. The
 * subclass's setItem stores mItem and schedules the rebind that reads it.
 */
package app.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.access.ui.OptionalText;

public abstract class TextItemBinding extends ViewDataBinding {
  public static final int LOCAL_FIELD_COUNT = 0;

  public final ImageView image;

  public final TextView text;

  public OptionalText mItem;

  public TextItemBinding(Object _bindingComponent, View _root, ImageView image, TextView text) {
    super(_bindingComponent, _root, 0);
    this.image = image;
    this.text = text;
  }

  public abstract void setItem(OptionalText item);
}
