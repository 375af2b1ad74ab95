/*
 * Draws an EditText as a row of underlined slots, with one character centered above each line, in
 * place of the usual background. initAttributes scales spacing, stroke and text offset by screen
 * density and sets the slot count to maxLength; onDraw then splits the padded width into equal
 * slots. A click moves the cursor to the end before reaching any listener set through
 * setOnClickListener.
 */
package valbevex.songs.video.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.ActionMode;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import valbevex.songs.video.R;

public class OtpEditText extends AppCompatEditText {
    public OnClickListener clickListener;
    public float digitCount;
    public float itemSpacing;
    public Paint linePaint;
    public int maxLength;
    public float strokeWidth;
    public float textBottomOffset;

    public OtpEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.itemSpacing = 24.0f;
        this.digitCount = 4.0f;
        this.textBottomOffset = 8.0f;
        this.maxLength = 6;
        this.strokeWidth = 2.0f;
        initAttributes(context, attrs);
    }

    public final void initAttributes(Context context, AttributeSet attrs) {
        float density = context.getResources().getDisplayMetrics().density;
        this.strokeWidth *= density;
        this.linePaint = new Paint(getPaint());
        this.linePaint.setStrokeWidth(this.strokeWidth);
        this.linePaint.setColor(getResources().getColor(R.color.colorAccent));
        setBackgroundResource(0);
        this.itemSpacing *= density;
        this.textBottomOffset *= density;
        // digitCount ends up as maxLength, so six slots are drawn, not the four set in the
        // constructor.
        this.digitCount = (float) this.maxLength;
        // Registered on super because this class's setOnClickListener only stores the listener for
        // this wrapper to call.
        super.setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                OtpEditText.this.setSelection(OtpEditText.this.getText().length());
                if (OtpEditText.this.clickListener != null) {
                    OtpEditText.this.clickListener.onClick(v);
                }
            }
        });
    }

    public void onDraw(Canvas canvas) {
        int textWidthWithoutPadding = (getWidth() - getPaddingRight()) - getPaddingLeft();
        // With spacing of 48 px, 400 px of inner width and 6 slots: (400 - 48 * 5) / 6 ≈ 26.7 px
        // per slot; a negative spacing instead makes each gap as wide as a slot, 400 / 11 ≈ 36.4
        // px.
        float charSize = this.itemSpacing < 0.0f ? ((float) textWidthWithoutPadding) / ((2.0f * this.digitCount) - 1.0f) : (((float) textWidthWithoutPadding) - (this.itemSpacing * (this.digitCount - 1.0f))) / this.digitCount;
        int startX = getPaddingLeft();
        int bottom = getHeight() - getPaddingBottom();
        CharSequence text = getText();
        int textLength = text.length();
        float[] textWidths = new float[textLength];
        getPaint().getTextWidths(getText(), 0, textLength, textWidths);
        getPaint().setColor(getResources().getColor(R.color.colorAccent));
        for (int i = 0; ((float) i) < this.digitCount; i++) {
            float x = (float) startX;
            canvas.drawLine(x, (float) bottom, x + charSize, (float) bottom, this.linePaint);
            // Characters past the slot count are not drawn; textWidths[i] is valid because i is
            // below the text length.
            if (getText().length() > i) {
                canvas.drawText(text, i, i + 1, (x + (charSize / 2.0f)) - (textWidths[i] / 2.0f), ((float) bottom) - this.textBottomOffset, getPaint());
            }
            // The int cast drops fractions, so slot positions can drift left by up to a pixel each
            // step.
            startX = (int) (x + (this.itemSpacing < 0.0f ? charSize * 2.0f : this.itemSpacing + charSize));
        }
    }

    public void setOnClickListener(OnClickListener l) {
        this.clickListener = l;
    }

    public void setCustomSelectionActionModeCallback(ActionMode.Callback actionModeCallback) {
        throw new RuntimeException("setCustomSelectionActionModeCallback() not supported.");
    }
}
