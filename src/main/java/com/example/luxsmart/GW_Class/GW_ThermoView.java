/*
 * Draws a temperature gauge: a grey 270-degree track, an orange arc whose sweep follows the
 * current value, and two lines of text for the current and target temperatures. Callers pass new
 * numbers to setValues, which stores them and calls invalidate so that onDraw repaints with them;
 * until then the view shows 30 and 23.
 */
package com.example.luxsmart.GW_Class;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.example.luxsmart.R;

// نمایشگر وضعیت دما
public class GW_ThermoView extends View {

    private Paint backgroundPaint;
    private Paint progressPaint;


    private Paint textPaint;

    /**
     * Read as a percent of the 270-degree sweep and also printed as the current temperature, so 30
     * fills 81 degrees and shows 30°C.
     */
    private int progress = 30;
    private int target = 23;

    public GW_ThermoView(Context context, AttributeSet attrs) {
        super(context, attrs);

        progressPaint = new Paint();
        progressPaint.setColor(getResources().getColor(R.color.color_orange_5));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(15);
        progressPaint.setAntiAlias(true);

        backgroundPaint = new Paint();
        backgroundPaint.setColor(0xffd3d3d3); // Light color for background
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeWidth(15);
        backgroundPaint.setAntiAlias(true);

        textPaint = new Paint();
        textPaint.setColor(Color.BLACK);
        textPaint.setTextSize(60);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setValues(int progress, int target) {
        this.progress = progress;
        this.target = target;
        invalidate(); // Redraw view
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int width = getWidth();
        int height = getHeight();
        // A 300 by 200 view gives size 160, left 70 and top 20, which keeps the circle square and
        // centred within the smaller side.
        int size = Math.min(width, height) - 40; // 20px padding on each side
        int left = (width - size) / 2;
        int top = (height - size) / 2;

        RectF oval = new RectF(left, top, left + size, top + size);

        // Draw background arc (light color)
        canvas.drawArc(oval, 135, 270, false, backgroundPaint);

        // Draw progress arc (colored part)
        float progressAngle = (progress / 100f) * 270;
        // Both arcs start at 135 degrees, measured clockwise from three o'clock, so the gap sits
        // at the bottom.
        canvas.drawArc(oval, 135, progressAngle, false, progressPaint);


        // Draw progress value
        String progressText = progress + "°C";
        // Reset on every draw because the target text below leaves the shared paint at size 40.
        textPaint.setTextSize(60);
        canvas.drawText(progressText, width / 2, height / 2, textPaint);

        // Draw target text below progress
        textPaint.setTextSize(40); // Smaller text size for target
        canvas.drawText(target + "°C", width / 2, height / 2 + 60, textPaint);

    }
}
