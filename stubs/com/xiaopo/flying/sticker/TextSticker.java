// Stand-in for com.xiaopo.flying.sticker.TextSticker (the StickerView library, not served): a
// callout picture with text laid out in a region of it; resizeText() picks the largest size, up to
// the maximum set, at which the text fits the region.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public class TextSticker extends Sticker {
    private final Context context;
    private final TextPaint textPaint = new TextPaint(TextPaint.ANTI_ALIAS_FLAG);
    private Drawable drawable;
    private Rect textRect;
    private String text;
    private Layout.Alignment alignment = Layout.Alignment.ALIGN_CENTER;
    private float maxTextSize;
    private StaticLayout layout;

    public TextSticker(Context context) {
        this(context, null);
    }

    public TextSticker(Context context, Drawable drawable) {
        this.context = context;
        this.drawable = drawable;
        textPaint.setColor(Color.BLACK);
        maxTextSize = sp(20);
        textPaint.setTextSize(maxTextSize);
    }

    /** The whole picture holds the text. */
    public TextSticker setDrawable(Drawable drawable) {
        this.drawable = drawable;
        this.textRect = null;
        layout = null;
        return this;
    }

    /** The text is laid out in region, in the picture's own pixels. */
    public TextSticker setDrawable(Drawable drawable, Rect region) {
        this.drawable = drawable;
        this.textRect = new Rect(region);
        layout = null;
        return this;
    }

    @Override
    public Drawable getDrawable() {
        return drawable;
    }

    public TextSticker setText(String text) {
        this.text = text;
        layout = null;
        return this;
    }

    public String getText() {
        return text;
    }

    public TextSticker setTextColor(int color) {
        textPaint.setColor(color);
        return this;
    }

    public TextSticker setTypeface(Typeface typeface) {
        textPaint.setTypeface(typeface);
        layout = null;
        return this;
    }

    public TextSticker setTextAlign(Layout.Alignment alignment) {
        this.alignment = alignment;
        layout = null;
        return this;
    }

    /** In scaled pixels (sp). */
    public TextSticker setMaxTextSize(float size) {
        maxTextSize = sp(size);
        layout = null;
        return this;
    }

    public TextSticker resizeText() {
        Rect region = region();
        if (text == null || region.width() <= 0 || region.height() <= 0) {
            layout = null;
            return this;
        }
        float size = maxTextSize;
        float min = sp(6);
        while (true) {
            textPaint.setTextSize(size);
            layout = StaticLayout.Builder.obtain(text, 0, text.length(), textPaint, region.width())
                    .setAlignment(alignment).build();
            if (layout.getHeight() <= region.height() || size <= min) {
                return this;
            }
            size = Math.max(min, size - 1);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        canvas.concat(matrix);
        if (drawable != null) {
            drawable.setBounds(0, 0, getWidth(), getHeight());
            drawable.draw(canvas);
        }
        if (layout == null && text != null) {
            resizeText();
        }
        if (layout != null) {
            Rect region = region();
            canvas.clipRect(region);
            canvas.translate(region.left, region.top + (region.height() - layout.getHeight()) / 2f);
            layout.draw(canvas);
        }
        canvas.restore();
    }

    private Rect region() {
        return textRect != null ? textRect : new Rect(0, 0, getWidth(), getHeight());
    }

    private float sp(float value) {
        return value * context.getResources().getDisplayMetrics().scaledDensity;
    }
}
