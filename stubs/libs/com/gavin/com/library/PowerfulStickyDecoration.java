/*
 * Lays out and draws group headers from what PowerGroupListener reports. getItemOffsets leaves
 * groupHeight above the first item of each group and divideHeight above the others; onDraw fills
 * those smaller gaps with the divider colour. onDrawOver draws each later group's header at its
 * own place and the top child's group header pinned at the top padding, pushed up by the next
 * header. Header views are made once per group name and measured and laid out again on each draw.
 */
package com.gavin.com.library;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gavin.com.library.listener.PowerGroupListener;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for StickyDecoration's PowerfulStickyDecoration: the first item of each group gets the
 * group's header view drawn above it, the other items a divider line, and the header of the group
 * at the top stays stuck there until the next header pushes it up.
 */
public class PowerfulStickyDecoration extends RecyclerView.ItemDecoration {

    private final PowerGroupListener listener;
    private final int groupHeight;
    private final boolean alignLeft;
    private final Paint groupPaint = new Paint();
    private final Paint dividePaint = new Paint();
    private final int divideHeight;
    // Header views by group name, so each is inflated once.
    private final Map<String, View> groupViews = new HashMap<>();

    private PowerfulStickyDecoration(Builder builder) {
        listener = builder.listener;
        groupHeight = builder.groupHeight;
        alignLeft = builder.alignLeft;
        groupPaint.setColor(builder.groupBackground);
        dividePaint.setColor(builder.divideColor);
        divideHeight = builder.divideHeight;
    }

    private boolean isFirstInGroup(int position) {
        String name = listener.getGroupName(position);
        return name != null && (position == 0 || !name.equals(listener.getGroupName(position - 1)));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        outRect.top = isFirstInGroup(position) ? groupHeight : divideHeight;
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position != RecyclerView.NO_POSITION && divideHeight > 0 && !isFirstInGroup(position)) {
                c.drawRect(left, child.getTop() - divideHeight, right, child.getTop(), dividePaint);
            }
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int top = parent.getPaddingTop();
        int stickyPosition = RecyclerView.NO_POSITION;
        int stickyTop = top;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            boolean first = isFirstInGroup(position);
            if (stickyPosition == RecyclerView.NO_POSITION) {
                // The top item's group header: at its own place if it is lower, else at the top.
                stickyPosition = position;
                stickyTop = first ? Math.max(top, child.getTop() - groupHeight) : top;
            } else if (first) {
                int headerTop = child.getTop() - groupHeight;
                // The next header pushes the sticky one up.
                stickyTop = Math.min(stickyTop, headerTop - groupHeight);
                drawGroup(c, parent, position, headerTop);
            }
        }
        if (stickyPosition != RecyclerView.NO_POSITION && listener.getGroupName(stickyPosition) != null) {
            drawGroup(c, parent, stickyPosition, stickyTop);
        }
    }

    private void drawGroup(Canvas c, RecyclerView parent, int position, int top) {
        int left = parent.getPaddingLeft();
        int width = parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight();
        c.drawRect(left, top, left + width, top + groupHeight, groupPaint);

        String name = listener.getGroupName(position);
        View view = groupViews.get(name);
        if (view == null) {
            view = listener.getGroupView(position);
            if (view == null) {
                return;
            }
            groupViews.put(name, view);
        }
        view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
                View.MeasureSpec.makeMeasureSpec(groupHeight, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, view.getMeasuredWidth(), groupHeight);
        int x = alignLeft ? left : left + (width - view.getMeasuredWidth()) / 2;
        c.save();
        c.clipRect(left, top, left + width, top + groupHeight);
        c.translate(x, top);
        view.draw(c);
        c.restore();
    }

    public static class Builder {
        private final PowerGroupListener listener;
        private int groupHeight;
        private boolean alignLeft = true;
        private int groupBackground;
        private int divideColor;
        private int divideHeight;

        private Builder(PowerGroupListener listener) {
            this.listener = listener;
        }

        public static Builder init(PowerGroupListener listener) {
            return new Builder(listener);
        }

        public Builder setGroupHeight(int groupHeight) {
            this.groupHeight = groupHeight;
            return this;
        }

        /**
         * @param alignLeft true draws a narrower header view at the left, false centres it
         */
        public Builder isAlignLeft(boolean alignLeft) {
            this.alignLeft = alignLeft;
            return this;
        }

        public Builder setGroupBackground(int groupBackground) {
            this.groupBackground = groupBackground;
            return this;
        }

        public Builder setDivideColor(int divideColor) {
            this.divideColor = divideColor;
            return this;
        }

        public Builder setDivideHeight(int divideHeight) {
            this.divideHeight = divideHeight;
            return this;
        }

        public PowerfulStickyDecoration build() {
            return new PowerfulStickyDecoration(this);
        }
    }
}
