/*
 * Inflates the separator layout into itself. The adapter places one between consecutive product
 * rows of an offer that is not active.
 */
package app.resources2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

@SuppressLint("ViewConstructor")
public final class PlanSeparatorView extends FrameLayout {
  public PlanSeparatorView(Context context) {
    super(context);
    View.inflate(context, ViewResourceIds.plan_separator, this);
  }
}
