/*
 * Builds and shows an arrow-tipped text bubble in a PopupWindow. Builder reads default colours and
 * text size from a style, collects options through chained setters, and its show() runs the
 * private constructor and then Tooltip.show(). The constructor builds the views once, and
 * Tooltip.show() measures them and places them against the anchor. The Builder is kept as b and
 * read again at show time, so its anchor, gravity and arrow size drive both steps. When
 * dismissOnClick is set, a click on the bubble calls dismiss().
 */
package com.caldetec.wowcher.tooltip;

import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * Popup bubble with an arrow, shown next to an anchor view on the side given by the gravity
 * (BOTTOM by default). Text colour, size and background come from the style unless set.
 */
public final class Tooltip {

    private final Builder b;
    /**
     * The popup, its content layout and the arrow view are created once in the constructor and
     * reused by every show().
     */
    private final PopupWindow popup;
    private final LinearLayout content;
    private final ImageView arrowView;

    private Tooltip(Builder builder) {
        b = builder;
        // TOP and BOTTOM stack the arrow and the text in a column; every other gravity lays them
        // out in a row.
        boolean vertical = b.gravity == Gravity.TOP || b.gravity == Gravity.BOTTOM;
        content = new LinearLayout(b.anchor.getContext());
        content.setOrientation(vertical ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
        TextView textView = new TextView(b.anchor.getContext());
        // Only a String that contains "<" is parsed as HTML; a Spanned or any other CharSequence
        // is shown unchanged.
        textView.setText(b.text instanceof String && ((String) b.text).contains("<") ? Html.fromHtml((String) b.text, Html.FROM_HTML_MODE_LEGACY) : b.text);
        textView.setTextColor(b.textColor);
        // textSize is already in pixels, converted either from the style or from sp in
        // setTextSize.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, b.textSize);
        textView.setGravity(b.textGravity);
        // Padding is truncated to whole pixels, e.g. 12.7 becomes 12, and applied equally to all
        // four sides.
        int padding = (int) b.padding;
        textView.setPadding(padding, padding, padding, padding);
        // A width of 0, the default, sets no cap, so the text may grow up to the screen width
        // limit used in show().
        if (b.width > 0) {
            textView.setMaxWidth(b.width);
        }
        GradientDrawable background = new GradientDrawable();
        background.setColor(b.backgroundColor);
        background.setCornerRadius(b.cornerRadius);
        // With strokeWidth at its default 0 no border is drawn; a set width is truncated to whole
        // pixels.
        if (b.strokeWidth > 0) {
            background.setStroke((int) b.strokeWidth, b.strokeColor);
        }
        textView.setBackground(background);
        arrowView = new ImageView(b.anchor.getContext());
        arrowView.setImageDrawable(b.arrow);
        arrowView.setScaleType(ImageView.ScaleType.FIT_XY);
        LinearLayout.LayoutParams arrowParams = new LinearLayout.LayoutParams((int) b.arrowWidth, (int) b.arrowHeight);
        // For BOTTOM, RIGHT and END the arrow comes first, so it sits on the side facing an anchor
        // above or to the left. For TOP, LEFT, START and any other gravity it follows the text.
        if (b.gravity == Gravity.BOTTOM || b.gravity == Gravity.RIGHT || b.gravity == Gravity.END) {
            content.addView(arrowView, arrowParams);
            content.addView(textView);
        } else {
            content.addView(textView);
            content.addView(arrowView, arrowParams);
        }
        // A null arrow is set to GONE, so it takes no space even though its layout params carry
        // the arrow size.
        arrowView.setVisibility(b.arrow == null ? View.GONE : View.VISIBLE);
        if (b.dismissOnClick) {
            content.setOnClickListener(v -> dismiss());
        }
        // The popup wraps its content, and with a null background nothing is drawn behind the
        // bubble's own rounded shape.
        popup = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popup.setBackgroundDrawable(null);
        // cancelable decides whether touches outside the popup close it; focusable lets the popup
        // take input focus.
        popup.setOutsideTouchable(b.cancelable);
        popup.setFocusable(b.focusable);
    }

    /**
     * Measures the bubble and places it beside the anchor, kept inside the screen width, with the
     * arrow pointing at the anchor's centre.
     */
    public void show() {
        DisplayMetrics metrics = b.anchor.getResources().getDisplayMetrics();
        // Width is capped at the screen width and height is unbounded, so w and h are the bubble's
        // natural size up to that cap.
        content.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.AT_MOST), View.MeasureSpec.UNSPECIFIED);
        int w = content.getMeasuredWidth(), h = content.getMeasuredHeight();
        int[] loc = new int[2];
        b.anchor.getLocationOnScreen(loc);
        // Anchor centre in screen coordinates, the point the arrow aims at.
        int centerX = loc[0] + b.anchor.getWidth() / 2, centerY = loc[1] + b.anchor.getHeight() / 2;
        int x, y;
        if (b.gravity == Gravity.TOP || b.gravity == Gravity.BOTTOM) {
            // Centres the bubble on the anchor but keeps it on screen. E.g. with screen 1080, w
            // 400 and an anchor at left 900 with width 100: centerX is 950, 950 - 200 = 750, which
            // is capped at 1080 - 400 = 680.
            x = Math.max(0, Math.min(centerX - w / 2, metrics.widthPixels - w));
            // TOP puts the bubble's bottom edge on the anchor's top; BOTTOM puts its top edge on
            // the anchor's bottom. In the example, the arrow then shifts right by 950 - 680 -
            // arrowWidth / 2, which is 250 for a 40 px arrow.
            y = b.gravity == Gravity.TOP ? loc[1] - h : loc[1] + b.anchor.getHeight();
            ((LinearLayout.LayoutParams) arrowView.getLayoutParams()).leftMargin = Math.max(0, centerX - x - (int) b.arrowWidth / 2);
        } else {
            // START is treated like LEFT, so the bubble's right edge meets the anchor's left edge;
            // any other side puts its left edge at the anchor's right edge. The x value is used as
            // computed, and the arrow is centred vertically.
            x = (b.gravity == Gravity.LEFT || b.gravity == Gravity.START) ? loc[0] - w : loc[0] + b.anchor.getWidth();
            // Centres the bubble vertically on the anchor; e.g. centerY 500 and h 120 give y 440.
            y = centerY - h / 2;
            ((LinearLayout.LayoutParams) arrowView.getLayoutParams()).gravity = Gravity.CENTER_VERTICAL;
        }
        // x - loc[0] turns the screen x into an offset from the anchor's left edge, e.g. 680 - 900
        // = -220, and the y offset 0 keeps the bubble directly below the anchor.
        if (b.cmDeal && b.gravity == Gravity.BOTTOM) {
            // Calendar (channel manager) tooltips hang from the anchor, so they move with it.
            popup.showAsDropDown(b.anchor, x - loc[0], 0);
        } else {
            // Every other case places the popup at absolute screen coordinates, with the anchor
            // supplying only its window.
            popup.showAtLocation(b.anchor, Gravity.NO_GRAVITY, x, y);
        }
    }

    /**
     * Closes the popup; callers keep the Tooltip returned by Builder.show() so they can close it
     * later.
     */
    public void dismiss() {
        popup.dismiss();
    }

    /**
     * Options left unset keep Java defaults: no corner radius, padding, arrow size or stroke, a
     * transparent stroke colour, no width cap, not cancelable or focusable, BOTTOM gravity and
     * centred text.
     */
    public static class Builder {
        private final View anchor;
        private boolean cancelable, dismissOnClick, focusable, cmDeal;
        private float cornerRadius, padding, arrowWidth, arrowHeight, strokeWidth, textSize;
        private int strokeColor, backgroundColor, textColor, width, gravity = Gravity.BOTTOM, textGravity = Gravity.CENTER;
        private Drawable arrow;
        private CharSequence text;

        /**
         * Reads background, text size and text colour from the style, falling back to white, 14 sp
         * and black; 14 sp at scaledDensity 3 is 42 px.
         */
        public Builder(View anchor, int styleResId) {
            this.anchor = anchor;
            // Attributes sorted by id, as obtainStyledAttributes requires.
            TypedArray a = anchor.getContext().obtainStyledAttributes(styleResId,
                    new int[]{android.R.attr.colorBackground, android.R.attr.textSize, android.R.attr.textColor});
            backgroundColor = a.getColor(0, Color.WHITE);
            textSize = a.getDimension(1, 14 * anchor.getResources().getDisplayMetrics().scaledDensity);
            textColor = a.getColor(2, Color.BLACK);
            // The TypedArray comes from a pool, so it is recycled once all three values have been
            // read.
            a.recycle();
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setDismissOnClick(boolean dismissOnClick) {
            this.dismissOnClick = dismissOnClick;
            return this;
        }

        public Builder setFocusable(boolean focusable) {
            this.focusable = focusable;
            return this;
        }

        public Builder setCornerRadius(float cornerRadius) {
            this.cornerRadius = cornerRadius;
            return this;
        }

        public Builder setPadding(float padding) {
            this.padding = padding;
            return this;
        }

        public Builder setArrowWidth(float arrowWidth) {
            this.arrowWidth = arrowWidth;
            return this;
        }

        public Builder setArrowHeight(float arrowHeight) {
            this.arrowHeight = arrowHeight;
            return this;
        }

        public Builder setArrow(Drawable arrow) {
            this.arrow = arrow;
            return this;
        }

        public Builder setStrokeWidth(float strokeWidth) {
            this.strokeWidth = strokeWidth;
            return this;
        }

        public Builder setStrokeColor(int strokeColor) {
            this.strokeColor = strokeColor;
            return this;
        }

        public Builder setBackgroundColor(int backgroundColor) {
            this.backgroundColor = backgroundColor;
            return this;
        }

        public Builder setTextColor(int textColor) {
            this.textColor = textColor;
            return this;
        }

        /**
         * In sp.
         */
        public Builder setTextSize(float textSize) {
            // Converts sp to pixels at call time, replacing the style's size; e.g. 12 sp at
            // scaledDensity 2.5 gives 30 px.
            this.textSize = textSize * anchor.getResources().getDisplayMetrics().scaledDensity;
            return this;
        }

        public Builder setGravity(int gravity) {
            // RIGHT and END share one branch, and any value other than TOP, BOTTOM, LEFT or START
            // is placed on the right, with the arrow after the text.
            this.gravity = gravity;
            return this;
        }

        public Builder setTextGravity(int textGravity) {
            this.textGravity = textGravity;
            return this;
        }

        /**
         * The widest the text may grow, in pixels; the bubble is never wider than the screen.
         */
        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        /**
         * A String holding markup is shown as HTML.
         */
        public Builder setText(CharSequence text) {
            this.text = text;
            return this;
        }

        /**
         * For a channel manager (calendar) deal the tooltip is attached below its anchor.
         */
        public Builder isCMDeal(boolean cmDeal) {
            this.cmDeal = cmDeal;
            return this;
        }

        /**
         * Builds the Tooltip and shows it at once. The tooltip keeps reading this builder, so
         * later changes to anchor, gravity, arrow size or cmDeal affect further show() calls on
         * it.
         */
        public Tooltip show() {
            Tooltip tooltip = new Tooltip(this);
            tooltip.show();
            return tooltip;
        }
    }
}
