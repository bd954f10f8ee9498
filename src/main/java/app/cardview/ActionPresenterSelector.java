/*
 * Picks how a leanback Action is drawn: getPresenter sends actions with an empty second label to
 * the one-line presenter and all others to the two-line presenter. Both presenters share
 * ActionPresenterBase. It sets the button's padding by whether the action has an icon, and it
 * places the icon at the start of the label for the layout direction recorded when the view holder
 * was made. Each subclass then sets the button text, and unbinding strips the icon and padding so
 * a recycled view starts bare.
 */
package app.cardview;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.leanback.widget.Action;
import androidx.leanback.widget.Presenter;
import androidx.leanback.widget.PresenterSelector;

import app.resources4.R;
import app.resources4.LayoutIds;
import app.resources4.ViewIds;

import java.util.Objects;

public final class ActionPresenterSelector extends PresenterSelector {
    public final OneLineActionPresenter oneLinePresenter = new OneLineActionPresenter();
    public final TwoLineActionPresenter twoLinePresenter = new TwoLineActionPresenter();
    /**
     * Returned as is by getPresenters; it holds the same two instances that getPresenter chooses
     * between, one-line first.
     */
    public final Presenter[] presenters = {this.oneLinePresenter, this.twoLinePresenter};

    /**
     * Caches the button found in the inflated layout and the parent's layout direction at
     * creation; the direction is not read again on rebind.
     */
    public static final class ActionViewHolder extends Presenter.ViewHolder {
        public Button button;
        public int layoutDirection;

        public ActionViewHolder(View view, int layoutDirection) {
            super(view);
            this.button = (Button) view.findViewById(ViewIds.lb_action_button);
            this.layoutDirection = layoutDirection;
        }
    }

    public static abstract class ActionPresenterBase extends Presenter {
        @Override // androidx.leanback.widget.Presenter
        public void onBindViewHolder(Presenter.ViewHolder viewHolder, Object obj) {
            // Expects an Action and an ActionViewHolder; any other item or holder fails here with
            // a ClassCastException.
            Action action = (Action) obj;
            ActionViewHolder actionViewHolder = (ActionViewHolder) viewHolder;
            Objects.requireNonNull(actionViewHolder);
            Drawable drawable = action.getIcon();
            // With an icon, the start and end padding come from the with-icon dimensions; without
            // one, both sides get the same horizontal padding. Top and bottom are always zero.
            if (drawable != null) {
                actionViewHolder.view.setPaddingRelative(actionViewHolder.view.getResources().getDimensionPixelSize(R.dimen.lb_action_with_icon_padding_start), 0, actionViewHolder.view.getResources().getDimensionPixelSize(R.dimen.lb_action_with_icon_padding_end), 0);
            } else {
                int dimensionPixelSize = actionViewHolder.view.getResources().getDimensionPixelSize(R.dimen.lb_action_padding_horizontal);
                actionViewHolder.view.setPaddingRelative(dimensionPixelSize, 0, dimensionPixelSize, 0);
            }
            // In right-to-left layouts the icon goes on the right side of the label.
            if (actionViewHolder.layoutDirection == 1) {
                actionViewHolder.button.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, drawable, (Drawable) null);
            } else {
                actionViewHolder.button.setCompoundDrawablesWithIntrinsicBounds(drawable, (Drawable) null, (Drawable) null, (Drawable) null);
            }
        }

        /**
         * Final, so both subclasses unbind the same way: the icon is removed and all padding is
         * zeroed, and the next bind sets both again.
         */
        @Override // androidx.leanback.widget.Presenter
        public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
            ActionViewHolder actionViewHolder = (ActionViewHolder) viewHolder;
            actionViewHolder.button.setCompoundDrawablesWithIntrinsicBounds((Drawable) null, (Drawable) null, (Drawable) null, (Drawable) null);
            actionViewHolder.view.setPadding(0, 0, 0, 0);
        }
    }

    /**
     * Shows only the first label; getPresenter sends it only actions whose second label is empty,
     * so nothing is dropped.
     */
    public static final class OneLineActionPresenter extends ActionPresenterBase {
        @Override // androidx.leanback.widget.Presenter
        public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object obj) {
            super.onBindViewHolder(viewHolder, obj);
            Action action = (Action) obj;
            ((ActionViewHolder) viewHolder).button.setText(action.getLabel1());
        }

        @Override // androidx.leanback.widget.Presenter
        public final Presenter.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
            // The inflated view is not attached to the parent here, and the direction passed is
            // the parent's at this moment.
            return new ActionViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.lb_action_line, viewGroup, false), viewGroup.getLayoutDirection());
        }
    }

    public static final class TwoLineActionPresenter extends ActionPresenterBase {
        @Override // androidx.leanback.widget.Presenter
        public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object obj) {
            super.onBindViewHolder(viewHolder, obj);
            Action action = (Action) obj;
            ActionViewHolder actionViewHolder = (ActionViewHolder) viewHolder;
            CharSequence charSequence = action.getLabel1();
            CharSequence charSequence2 = action.getLabel2();
            // Joins the labels with a newline only when both are non-empty: labels Play and
            // Trailer give two lines, Play above Trailer, while an empty first label shows Trailer
            // alone.
            if (TextUtils.isEmpty(charSequence)) {
                actionViewHolder.button.setText(charSequence2);
            } else if (TextUtils.isEmpty(charSequence2)) {
                actionViewHolder.button.setText(charSequence);
            } else {
                actionViewHolder.button.setText(charSequence + "\n" + charSequence2);
            }
        }

        @Override // androidx.leanback.widget.Presenter
        public final Presenter.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
            return new ActionViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.lb_action_2_lines, viewGroup, false), viewGroup.getLayoutDirection());
        }
    }

    @Override // androidx.leanback.widget.PresenterSelector
    public final Presenter getPresenter(Object obj) {
        // Example: an action labelled Play with no second label gets the one-line presenter, and
        // one labelled Play and HD gets the two-line one. The cast to Action means any other item
        // fails here.
        return TextUtils.isEmpty(((Action) obj).getLabel2()) ? this.oneLinePresenter : this.twoLinePresenter;
    }

    @Override // androidx.leanback.widget.PresenterSelector
    public final Presenter[] getPresenters() {
        return this.presenters;
    }
}
