/*
 * Draws one dot per page of the attached ViewPager, sized from screen density, and fills the dot
 * of the page last reported as selected. setViewPager registers this view as the pager's
 * page-change listener and reads the starting page. onPageSelected records each new page and
 * requests a redraw. onDraw reads the page count from the pager's adapter on every draw.
 */
package com.caldetec.wowcher.util.viewpageindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.caldetec.wowcher.ui.R;

/**
 * Row of dots, one per pager page, centred; the current page's dot is filled.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private ViewPager viewPager;
    private int currentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // 3 dp in pixels; the dot spacing and the measured height both derive from it.
        radius = 3 * getResources().getDisplayMetrics().density;
        pagePaint.setStyle(Paint.Style.STROKE);
        pagePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
        pagePaint.setColor(0xFFBBBBBB);
        fillPaint.setColor(context.getResources().getColor(R.color.ColorPrimary));
    }

    public void setViewPager(ViewPager viewPager) {
        // Unhooks the earlier pager so only one pager drives currentPage; a null argument throws
        // at addOnPageChangeListener below.
        if (this.viewPager != null) {
            this.viewPager.removeOnPageChangeListener(this);
        }
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Diameter plus vertical padding plus one pixel; at density 2 that is 12 + padding + 1.
        int height = (int) (2 * radius + getPaddingTop() + getPaddingBottom() + 1);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = viewPager == null || viewPager.getAdapter() == null ? 0 : viewPager.getAdapter().getCount();
        if (count == 0) {
            return;
        }
        // Centre-to-centre distance, so the gap between dot edges is one radius.
        float spacing = radius * 3;
        // Centre of the first dot, chosen so the row is centred; horizontal padding is ignored.
        // Example: width 300, radius 6, spacing 18 and five dots give centres 114, 132, 150, 168,
        // 186.
        float left = (getWidth() - spacing * (count - 1)) / 2f;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * spacing, cy, radius, i == currentPage ? fillPaint : pagePaint);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
