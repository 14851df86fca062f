/*
 * STAND-IN for the pinch-to-zoom library's ImageMatrixTouchHandler, which no package registry
 * serves. Written for this project from its one caller: the constructor (Context) and a
 * View.OnTouchListener for an ImageView. Two fingers zoom the image matrix around their midpoint;
 * one finger pans it.
 */
package com.bogdwellers.pinchtozoom;

import android.content.Context;
import android.graphics.Matrix;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

public class ImageMatrixTouchHandler implements View.OnTouchListener {

    private final Matrix matrix = new Matrix();
    private float lastX, lastY, lastSpan;
    private boolean started;

    public ImageMatrixTouchHandler(Context context) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        ImageView imageView = (ImageView) view;
        if (!started) {
            // Start from what the view shows now, then take the matrix over.
            matrix.set(imageView.getImageMatrix());
            imageView.setScaleType(ImageView.ScaleType.MATRIX);
            started = true;
        }
        int pointers = event.getPointerCount();
        float x = 0, y = 0;
        for (int i = 0; i < pointers; i++) {
            x += event.getX(i) / pointers;
            y += event.getY(i) / pointers;
        }
        float span = pointers > 1 ? (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1)) : 0;

        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                matrix.postTranslate(x - lastX, y - lastY);
                if (pointers > 1 && lastSpan > 0) {
                    matrix.postScale(span / lastSpan, span / lastSpan, x, y);
                }
                imageView.setImageMatrix(matrix);
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The lifted finger no longer counts for the midpoint and the span.
                int up = event.getActionIndex();
                x = 0;
                y = 0;
                for (int i = 0; i < pointers; i++) {
                    if (i != up) {
                        x += event.getX(i) / (pointers - 1);
                        y += event.getY(i) / (pointers - 1);
                    }
                }
                span = 0;
                break;
            default:
                break;
        }
        lastX = x;
        lastY = y;
        lastSpan = span;
        return true;
    }
}
