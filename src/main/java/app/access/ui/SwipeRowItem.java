/*
 * A group-adapter row that shows a BadgeData title, an optional count and subtitle, and optional
 * edit and delete actions, in a layout chosen by the caller. bind2 looks up each view by id and
 * skips any view the layout lacks, so one item class serves swipe rows and plain text rows. Edit
 * clicks go to the row, the edit button and the main layout, while delete goes only to the delete
 * button. The item id comes from the title's hash, while matches compares whole models.
 */
package app.access.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chauthai.swipereveallayout.SwipeRevealLayout;

import app.card.MultiClickListener;
import app.details.ClickHandler;
import app.groupadapter.GroupViewHolder;
import app.groupadapter.Item;
import app.resources7.LayoutIds;
import app.resources7.ResourceIds2;
import app.util.ViewHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public class SwipeRowItem extends Item<GroupViewHolder> {
    public final BadgeData model;
    public final Function0<Unit> onEditClick;
    public final Function0<Unit> onDeleteClick;
    public final int layoutRes;

    public SwipeRowItem(BadgeData model, Function0<Unit> onEditClick, Function0<Unit> onDeleteClick, int layoutRes) {
        // The title must be non-null; rows whose titles are equal share an item id.
        super(model.title.hashCode());
        this.model = model;
        this.onEditClick = onEditClick;
        this.onDeleteClick = onDeleteClick;
        this.layoutRes = layoutRes;
    }

    // Default-arguments constructor: mask bit 2 drops onEditClick, bit 8 selects the simple text layout.
    public SwipeRowItem(BadgeData model, Function0 onEditClick, int layoutRes, int mask) {
        // For example, mask 10 sets both bits and gives a row with no edit action in the simple
        // text layout, while mask 0 keeps both arguments. The delete action is null on this path
        // whatever the mask.
        this(model, (mask & 2) != 0 ? null : onEditClick, null, (mask & 8) != 0 ? LayoutIds.item_simple_text : layoutRes);
    }

    @Override
    public final int getLayoutId() {
        return layoutRes;
    }

    @Override
    public final void bind2(GroupViewHolder viewHolder) {
        TextView countView, subTitleView;
        Context context;
        SwipeRevealLayout swipeLayout;
        LinearLayout mainLayout;
        ViewHelpers.ensureParameterNotNull(viewHolder, "viewHolder");
        TextView titleView = (TextView) viewHolder.itemView.findViewById(ResourceIds2.title);
        if (titleView != null) {
            titleView.setText(model.title);
        }

        countView = (TextView) viewHolder.itemView.findViewById(ResourceIds2.nbrTextView);
        if (countView != null) {
            // A null count clears and hides the badge, while a count of 0 still shows as "0".
            countView.setText(model.count == null ? null : model.count.toString());
            countView.setVisibility(model.count == null ? View.GONE : View.VISIBLE);
        }

        subTitleView = (TextView) viewHolder.itemView.findViewById(ResourceIds2.subtitle);
        if(subTitleView != null) {
            subTitleView.setText(model.subtitle);
            // GONE rather than INVISIBLE, so a missing subtitle takes no space in the row.
            subTitleView.setVisibility(model.subtitle == null ? View.GONE : View.VISIBLE);
        }

        swipeLayout = (SwipeRevealLayout) viewHolder.itemView.findViewById(ResourceIds2.swipe_layout);
        if(swipeLayout != null) {
            int screenWidth;
            context = swipeLayout.getContext();
            if (context != null) {
                screenWidth = context.getResources().getDisplayMetrics().widthPixels;
            } else {
                // Without a context the width falls back to 0.
                screenWidth = 0;
            }
            context = swipeLayout.getContext();
            Resources resources;
            float dimension;
            if (context == null || (resources = context.getResources()) == null) {
                dimension = 0.0f;
            } else {
                dimension = resources.getDimension(com.alrelio.wifimeshlib.R.dimen.item_height);
            }
            // Width is the screen width in pixels and height is item_height in pixels. The int
            // cast truncates, so 56.5 pixels becomes 56.
            swipeLayout.setLayoutParams(new ViewGroup.LayoutParams(screenWidth, (int) dimension));
            swipeLayout.invalidate();
        }

        Function0<Unit> onItemClick = onEditClick;
        if (onItemClick != null) {
            // Each view gets its own MultiClickListener around the same callback, so a tap on the
            // row, the edit button or the main layout runs the same edit action.
            viewHolder.itemView.setOnClickListener(new MultiClickListener(onItemClick, 12));
            ImageButton btnEdit = (ImageButton) viewHolder.itemView.findViewById(ResourceIds2.btnEdit);
            if(btnEdit != null) {
                btnEdit.setOnClickListener(new MultiClickListener(onItemClick, 12));
            }
            mainLayout = (LinearLayout) viewHolder.itemView.findViewById(ResourceIds2.main_layout);
            if(mainLayout != null) {
                mainLayout.setOnClickListener(new MultiClickListener(onItemClick, 12));
            }
        }

        Function0<Unit> onDelete = onDeleteClick;
        if (onDelete != null) {
            ImageButton btnDelete = (ImageButton) viewHolder.itemView.findViewById(ResourceIds2.btnDelete);
            if(btnDelete != null) {
                btnDelete.setOnClickListener(new ClickHandler(onDelete, 9));
            }
        }
    }

    @Override
    public final void unbind(GroupViewHolder viewHolder) {
        ViewHelpers.ensureParameterNotNull(viewHolder, "viewHolder");
        super.unbind(viewHolder);
        // Only the row's own listener is cleared here; the listeners on the edit, main-layout and
        // delete views stay until a later bind replaces them.
        viewHolder.itemView.setOnClickListener(null);
    }

    @Override
    public final boolean matches(Item other) {
        ViewHelpers.ensureParameterNotNull(other, "other");
        // Rows match when their models are equal.
        return other instanceof SwipeRowItem && ViewHelpers.nullSafeEquals(this.model, ((SwipeRowItem) other).model);
    }
}
