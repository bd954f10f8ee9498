/*
 * Base for Leanback presenters whose views are CardView cards. Subclasses supply createCard,
 * bindCard and releaseCard, and the final Presenter callbacks route each holder through them.
 * Creation wraps the new card in a plain ViewHolder. Binding and unbinding unpack the holder's
 * view and the item before calling the hooks. Attaching adjusts focus, but only on older SDK
 * levels.
 */
package app.tv.cards;

import android.content.Context;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.cardview.widget.CardView;
import androidx.leanback.widget.Presenter;

import app.feed2.ItemIdProvider;

public abstract class CardPresenter<T extends CardView> extends Presenter {
    public final Context context;

    public abstract T createCard();

    public abstract void releaseCard(T t);

    public abstract void bindCard(ItemIdProvider itemIdProvider, T t);

    public CardPresenter(Context context2) {
        this.context = context2;
    }

    @Override
    public final Presenter.ViewHolder onCreateViewHolder(ViewGroup viewGroup) {
        T createCard = createCard();
        return new Presenter.ViewHolder(createCard);
    }

    /**
     * An item that isn't an ItemIdProvider, or a holder whose view isn't a CardView, reaches
     * bindCard as null, so each bindCard has to accept null arguments. The cast to T is unchecked
     * here, and the shown subclasses cast the card again themselves.
     */
    @Override
    public final void onBindViewHolder(Presenter.ViewHolder viewHolder, Object obj) {
        ItemIdProvider itemIdProvider;
        View view;
        CardView cardView = null;
        if (obj instanceof ItemIdProvider) {
            itemIdProvider = (ItemIdProvider) obj;
        } else {
            itemIdProvider = null;
        }
        if (viewHolder != null) {
            view = viewHolder.view;
        } else {
            view = null;
        }
        if (view instanceof CardView) {
            cardView = (CardView) view;
        }
        bindCard(itemIdProvider, (T) cardView);
    }

    /**
     * Passes the card to releaseCard so the subclass can reset it. A missing holder or a view that
     * isn't a CardView is passed on as null.
     */
    @Override
    public final void onUnbindViewHolder(Presenter.ViewHolder viewHolder) {
        View view;
        CardView cardView = null;
        if (viewHolder != null) {
            view = viewHolder.view;
        } else {
            view = null;
        }
        if (view instanceof CardView) {
            cardView = (CardView) view;
        }
        releaseCard((T) cardView);
    }

    @Override
    public final void onViewAttachedToWindow(Presenter.ViewHolder viewHolder) {
        ViewGroup viewGroup = null;
        ViewParent parent;
        // Only on SDK levels up to 25, this makes the card and its ViewGroup parent focusable,
        // also in touch mode, and sets the parent's descendant focusability. On later levels the
        // method does nothing.
        if (Build.VERSION.SDK_INT <= 25) {
            View view3;
            if (viewHolder != null) {
                view3 = viewHolder.view;
            } else {
                view3 = null;
            }
            if (view3 != null) {
                parent = view3.getParent();
            } else {
                parent = null;
            }
            if (parent instanceof ViewGroup) {
                viewGroup = (ViewGroup) parent;
            }
            if (viewGroup != null) {
                viewGroup.setFocusable(true);
                viewGroup.setFocusableInTouchMode(true);
                viewGroup.setDescendantFocusability(262144);
            }
            if (view3 != null) {
                view3.setFocusable(true);
                view3.setFocusableInTouchMode(true);
            }
        }
    }
}
