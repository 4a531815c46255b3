package com.rallelix.handwriteime.view.hw;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

/**
 * A pen that PaintView hands its touch events and its bitmap canvas to.
 */
public interface IPenModel {
    void setPaint(Paint paint);

    void init();

    void reset();

    void onDraw(Canvas canvas, Paint paint);

    boolean onTouchEvent(MotionEvent event, Canvas canvas);

    void startTouch(float x, float y);

    void moveTouch(float x, float y);

    void upTouch(Canvas canvas, Paint paint);

    /**
     * 0 means no limit on the points kept on screen.
     */
    void setMaxDrawPointCount(int count);
}
