/*
 * Rebuilds one child view per adapter item whenever the adapter or its graph reports a change, and
 * measures each child without limits, copying its size into the matching Node. It then has the
 * Layout place the nodes and size the whole graph, lays the children out at those positions offset
 * by the padding, and draws the layout's edges before the children so they sit beneath them.
 */
package de.blox.graphview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the GraphView library (de.blox.graphview, served by no registry here): shows the
 * view that its adapter makes for each node of the graph where the layout places it, and the
 * edges that the layout draws beneath them.
 */
public class GraphView extends ViewGroup {

    /** Holds a node's view. */
    public static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    private GraphAdapter<?> adapter;
    private Layout layout;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Runnable graphObserver = this::refresh;
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            refresh();
        }
    };

    public GraphView(Context context) {
        this(context, null);
    }

    public GraphView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.GRAY);
        linePaint.setStrokeWidth(4f);
        linePaint.setStyle(Paint.Style.STROKE);
        setWillNotDraw(false);
    }

    public GraphAdapter<?> getAdapter() {
        return adapter;
    }

    public void setAdapter(GraphAdapter<?> adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(dataObserver);
            this.adapter.getGraph().removeObserver(graphObserver);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(dataObserver);
            adapter.getGraph().addObserver(graphObserver);
        }
        refresh();
    }

    public Layout getLayout() {
        return layout;
    }

    public void setLayout(Layout layout) {
        this.layout = layout;
        requestLayout();
        invalidate();
    }

    // Makes a view for every node again, reusing the views there are
    private void refresh() {
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View old = i < getChildCount() ? getChildAt(i) : null;
            View view = adapter.getView(i, old, this);
            if (view != old) {
                if (old != null) {
                    removeViewAt(i);
                }
                addView(view, i, view.getLayoutParams() != null ? view.getLayoutParams()
                        : new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
        }
        if (getChildCount() > count) {
            removeViews(count, getChildCount() - count);
        }
        requestLayout();
        invalidate();
    }

    private Node nodeAt(int i) {
        Object item = adapter.getItem(i);
        return item instanceof Node ? (Node) item : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(unspecified, unspecified);
            Node node = adapter != null && i < adapter.getCount() ? nodeAt(i) : null;
            if (node != null) {
                node.size.width = child.getMeasuredWidth();
                node.size.height = child.getMeasuredHeight();
            }
        }
        Size size = adapter != null && layout != null ? layout.measure(adapter.getGraph()) : new Size(0, 0);
        setMeasuredDimension(resolveSize(size.width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size.height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            Node node = adapter != null && i < adapter.getCount() ? nodeAt(i) : null;
            int x = getPaddingLeft() + (node == null ? 0 : (int) node.position.x);
            int y = getPaddingTop() + (node == null ? 0 : (int) node.position.y);
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (adapter != null && layout != null) {
            canvas.save();
            canvas.translate(getPaddingLeft(), getPaddingTop());
            layout.drawEdges(canvas, adapter.getGraph(), linePaint);
            canvas.restore();
        }
        super.dispatchDraw(canvas);
    }
}
