package com.tortarex.alphaindex;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.widget.SectionIndexer;

/**
 * RecyclerView with a letter index bar at its right edge. The letters are the adapter's sections
 * when the adapter is a SectionIndexer (none otherwise). Touching or dragging over a letter
 * scrolls to the first item of its section and shows the letter large in the middle of the list
 * until the finger is lifted. Sizes are set in dp, the text size in sp, colours as "#RRGGBB".
 */
public class IndexRecyclerView extends RecyclerView {

    private final float density;

    private float indexTextSize;
    private int indexBarColor = Color.BLACK;
    private float indexBarCornerRadius;
    /** Opacity of the bar and the preview box, 0 (invisible) to 1 (opaque). */
    private float indexBarTransparentValue = 0.6f;
    private float indexbarMargin;
    private float indexbarWidth;
    private float previewPadding;
    private int indexBarTextColor = Color.WHITE;
    private boolean indexBarVisible = true;
    private int highLateTextColor = Color.BLUE;
    private boolean highLateTextVisible = false;

    private SectionIndexer sectionIndexer;
    private String[] sections = new String[0];
    /** The section under the finger, -1 while the bar is not touched. */
    private int currentSection = -1;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();

    private final AdapterDataObserver sectionObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            loadSections();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            loadSections();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            loadSections();
        }
    };

    public IndexRecyclerView(Context context) {
        this(context, null);
    }

    public IndexRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndexRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        density = getResources().getDisplayMetrics().density;
        indexTextSize = sp(12);
        indexBarCornerRadius = 5 * density;
        indexbarMargin = 5 * density;
        indexbarWidth = 20 * density;
        previewPadding = 5 * density;
        paint.setTextAlign(Paint.Align.CENTER);
        // The bar is drawn in draw(), which a view that "will not draw" skips.
        setWillNotDraw(false);
    }

    private float sp(int size) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics());
    }

    @Override
    public void setAdapter(@Nullable Adapter adapter) {
        Adapter old = getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(sectionObserver);
        }
        super.setAdapter(adapter);
        sectionIndexer = adapter instanceof SectionIndexer ? (SectionIndexer) adapter : null;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(sectionObserver);
        }
        loadSections();
    }

    private void loadSections() {
        Object[] objects = sectionIndexer == null ? null : sectionIndexer.getSections();
        sections = new String[objects == null ? 0 : objects.length];
        for (int i = 0; i < sections.length; i++) {
            sections[i] = String.valueOf(objects[i]);
        }
        currentSection = -1;
        invalidate();
    }

    /**
     * The bar's bounds: full height less the margins, at the right edge.
     */
    private RectF barRect() {
        rect.set(getWidth() - indexbarMargin - indexbarWidth, indexbarMargin,
                getWidth() - indexbarMargin, getHeight() - indexbarMargin);
        return rect;
    }

    private boolean hasBar() {
        return indexBarVisible && sections.length > 0;
    }

    private boolean onBar(MotionEvent e) {
        return hasBar() && barRect().contains(e.getX(), e.getY());
    }

    /**
     * Drawn after the items and decorations, so the bar stays on top of sticky headers.
     */
    @Override
    public void draw(Canvas c) {
        super.draw(c);
        if (!hasBar()) {
            return;
        }
        RectF bar = barRect();
        paint.setColor(indexBarColor);
        paint.setAlpha((int) (255 * indexBarTransparentValue));
        c.drawRoundRect(bar, indexBarCornerRadius, indexBarCornerRadius, paint);

        // Letters are spread evenly over the bar, each centred in its slot.
        float slot = bar.height() / sections.length;
        paint.setTextSize(indexTextSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < sections.length; i++) {
            boolean high = highLateTextVisible && i == currentSection;
            paint.setColor(high ? highLateTextColor : indexBarTextColor);
            float baseline = bar.top + slot * i + slot / 2 - (fm.ascent + fm.descent) / 2;
            c.drawText(sections[i], bar.centerX(), baseline, paint);
        }

        if (currentSection >= 0) {
            // Preview of the touched letter: four times the index text, plus the padding around.
            float textSize = indexTextSize * 4;
            float half = textSize / 2 + previewPadding;
            float cx = getWidth() / 2f;
            float cy = getHeight() / 2f;
            rect.set(cx - half, cy - half, cx + half, cy + half);
            paint.setColor(indexBarColor);
            paint.setAlpha((int) (255 * indexBarTransparentValue));
            c.drawRoundRect(rect, indexBarCornerRadius, indexBarCornerRadius, paint);
            paint.setColor(indexBarTextColor);
            paint.setTextSize(textSize);
            fm = paint.getFontMetrics();
            c.drawText(sections[currentSection], cx, cy - (fm.ascent + fm.descent) / 2, paint);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // A touch that starts on the bar is the bar's, not a scroll or a click of an item.
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN && onBar(e)) {
            return true;
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && onBar(e)) {
            getParent().requestDisallowInterceptTouchEvent(true);
            scrollToSection(e.getY());
            return true;
        }
        if (currentSection < 0) {
            return super.onTouchEvent(e);
        }
        if (action == MotionEvent.ACTION_MOVE) {
            scrollToSection(e.getY());
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            currentSection = -1;
            invalidate();
        }
        return true;
    }

    /**
     * Scrolls so that the first item of the section at height y is at the top. Above or below
     * the bar counts as the first or last letter.
     */
    private void scrollToSection(float y) {
        RectF bar = barRect();
        int section = (int) ((y - bar.top) / (bar.height() / sections.length));
        section = Math.max(0, Math.min(sections.length - 1, section));
        if (section == currentSection) {
            return;
        }
        currentSection = section;
        int position = sectionIndexer.getPositionForSection(section);
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
        } else {
            scrollToPosition(position);
        }
        invalidate();
    }

    public void setIndexBarColor(String color) {
        indexBarColor = Color.parseColor(color);
        invalidate();
    }

    public void setIndexBarCornerRadius(int radius) {
        indexBarCornerRadius = radius * density;
        invalidate();
    }

    public void setIndexBarHighLateTextVisibility(boolean visible) {
        highLateTextVisible = visible;
        invalidate();
    }

    public void setIndexBarTextColor(String color) {
        indexBarTextColor = Color.parseColor(color);
        invalidate();
    }

    public void setIndexBarTransparentValue(float value) {
        indexBarTransparentValue = value;
        invalidate();
    }

    public void setIndexBarVisibility(boolean visible) {
        indexBarVisible = visible;
        invalidate();
    }

    public void setIndexbarHighLateTextColor(String color) {
        highLateTextColor = Color.parseColor(color);
        invalidate();
    }

    public void setIndexbarMargin(int margin) {
        indexbarMargin = margin * density;
        invalidate();
    }

    public void setIndexbarWidth(int width) {
        indexbarWidth = width * density;
        invalidate();
    }

    public void setIndexTextSize(int size) {
        indexTextSize = sp(size);
        invalidate();
    }

    public void setPreviewPadding(int padding) {
        previewPadding = padding * density;
        invalidate();
    }
}
