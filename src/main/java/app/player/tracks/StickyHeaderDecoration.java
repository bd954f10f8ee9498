/*
 * Draws a pinned section header over the top of a RecyclerView. A StickyHeaderProvider names the
 * header row for the first visible item and supplies its layout and binding. On each draw pass the
 * header view is inflated, bound, measured against the parent's size and padding, and laid out at
 * the origin. The decoration then finds the child that spans the header's bottom edge. If that
 * child is a header, the pinned header is shifted up so the incoming one pushes it out; if it is
 * not, the pinned header is drawn at the top; if no child spans that edge, nothing is drawn.
 */
package app.player.tracks;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.resources4.R;

public final class StickyHeaderDecoration extends RecyclerView.ItemDecoration {
    public final StickyHeaderProvider headerProvider;

    public StickyHeaderDecoration(StickyHeaderProvider headerProvider) {
        this.headerProvider = headerProvider;
    }

    /**
     * Runs after the children are drawn, so the header covers them. Nothing is cached, so a new
     * header view is inflated, bound and measured on every frame.
     */
    @Override
    public final void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        View firstChild = parent.getChildAt(0);
        if (firstChild == null) {
            return;
        }

        int position = parent.getChildAdapterPosition(firstChild);
        // -1 is RecyclerView.NO_POSITION, for a child with no known adapter position; with no
        // position there is no header to look up, so the frame is skipped.
        if (position == -1) {
            return;
        }

        Context context = parent.getContext();
        // The provider maps the first visible adapter position to the position of its section's
        // header row, which is then bound into the inflated view.
        int headerPosition = this.headerProvider.getHeaderPosition(position);

        // Layout resource id of the header.
        int headerLayout = this.headerProvider.getHeaderLayout();

        // Passing parent with attachToRoot false gives the header LayoutParams without adding it
        // to the list; the getLayoutParams calls in the measuring step rely on those params.
        View header = LayoutInflater.from(context).inflate(headerLayout, parent, false);
        this.headerProvider.bindHeader(header, headerPosition);

        ViewCompat.setElevation(header, context.getResources().getDimension(R.dimen.app_bar_elevation));

        // The header can fill the width
        // inside the padding, but its height is whatever it asks for.
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);
        int paddingLeft = parent.getPaddingLeft();
        // Horizontal padding is taken off the width: a parent 1080 wide with 24 of padding on each
        // side and a MATCH_PARENT header gives an exact width of 1032.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec, parent.getPaddingRight() + paddingLeft,
                header.getLayoutParams().width);
        int paddingTop = parent.getPaddingTop();
        header.measure(childWidthSpec,
                ViewGroup.getChildMeasureSpec(heightSpec, parent.getPaddingBottom() + paddingTop,
                header.getLayoutParams().height));

        int width = header.getMeasuredWidth();
        int height = header.getMeasuredHeight();

        // The header is placed at 0,0 whatever the padding, so headerBottom equals its measured
        // height; the canvas translation alone sets where it appears.
        header.layout(0, 0, width, height);

        int headerBottom = header.getBottom();

        int i = 0;
        int childCount = parent.getChildCount();

        View child = null;
        // Picks the first child with top <= headerBottom < bottom. For example, with a header 100
        // high, a child from 80 to 180 is chosen, while one ending exactly at 100 is not.
        while (i < childCount) {
            View view2 = parent.getChildAt(i);

            int top2 = view2.getTop();
            int childBottom = view2.getBottom();

            if (childBottom > headerBottom && top2 <= headerBottom) {
                child = view2;
                break;
            }

            i++;
        }

        // A null child means no row spans the header's bottom edge, for example a gap, and the
        // header is skipped for this frame.
        if (child != null) {
            int position2 = parent.getChildAdapterPosition(child);

            boolean childIsHeader = this.headerProvider.isHeader(position2);

            if (childIsHeader) {
                canvas.save();

                // With childTop 60 and a header 100 high, the translation is -40, so the old
                // header occupies -40 to 60 and ends exactly where the incoming header starts.
                int headerHeight = header.getHeight();
                int childTop = child.getTop();

                // Move the header up so its bottom meets the top of the touching item.
                canvas.translate(0f, childTop - headerHeight);

                header.draw(canvas);
                canvas.restore();
            } else {
                // Any other row leaves the header pinned at the top with no offset.
                canvas.save();

                canvas.translate(0f, 0f);

                header.draw(canvas);
                canvas.restore();
            }
        }
    }
}
