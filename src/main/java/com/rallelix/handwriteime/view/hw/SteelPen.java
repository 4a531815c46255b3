/*
 * A pen that draws strokes as chains of small ovals, using the point list, Bezier and paint kept
 * by BasePen. doMove samples the current Bezier curve into mHWPointList. doPreDraw draws from the
 * point after mLastPointIndex onward. drawLine fills each pair of points with ovals whose size
 * moves from one point's width to the next one's.
 */
package com.rallelix.handwriteime.view.hw;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.RectF;

import java.util.List;

public class SteelPen extends BasePen {
    /**
     * Draws from the point after mLastPointIndex to the end of the list. With a positive limit and
     * a longer list, the canvas is cleared and only the last mMaxDrawPointCount points are drawn:
     * 30 points and a limit of 20 give lastPointIndex 11, so drawing starts at point 10 and makes
     * 19 segments up to point 29.
     */
    @Override
    public void doPreDraw(Canvas canvas) {
        int lastPointIndex = mLastPointIndex + 1;
        ControllerPoint lastPoint = mHWPointList.get(mLastPointIndex);
        if (mMaxDrawPointCount > 0 && mHWPointList.size() > mMaxDrawPointCount) {
            lastPointIndex = mHWPointList.size() - mMaxDrawPointCount + 1;
            lastPoint = mHWPointList.get(lastPointIndex - 1);
            canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        }
        for (int i = lastPointIndex; i < mHWPointList.size(); i++) {
            ControllerPoint next = mHWPointList.get(i);
            drawToPoint(canvas, lastPoint, next, mPaint);
            lastPoint = next;
        }
    }

    @Override
    public void init() {

    }

    @Override
    public void startTouch(float startX, float startY) {

    }

    @Override
    public void moveTouch(float moveX, float moveY) {

    }

    @Override
    public void upTouch(Canvas canvas, Paint paint) {

    }

    @Override
    public void onDraw(Canvas canvas, Paint paint) {

    }

    /**
     * Redraws a given point list with the given paint; fewer than two points draw nothing.
     */
    @Override
    public void doDrawPointList(Canvas canvas, List<ControllerPoint> drawedPoint, Paint paint) {
        if (drawedPoint != null && drawedPoint.size() > 1) {
            ControllerPoint lastPoint = drawedPoint.get(0);
            for (int i = 1; i < drawedPoint.size(); i++) {
                ControllerPoint next = drawedPoint.get(i);
                drawToPoint(canvas, lastPoint, next, paint);
                lastPoint = next;
            }
        }
    }

    /**
     * Sampling density grows by one step per 20 units of length: endLength 85 gives max 4 and a
     * step of 0.2, so about five samples from t = 0 up to below 1. Under 20 units, only t = 0 is
     * added.
     */
    @Override
    public void doMove(double endLength) {
        final int MAX_LINE_QUANTITY = 20;
        int max = (int) endLength;
        max /= MAX_LINE_QUANTITY;
        final double distance = 1 / (double) (max + 1);
        for (double i = 0; i < 1; i += distance) {
            ControllerPoint point = mBezier.getPoint(i);
            mHWPointList.add(point);
        }
    }

    @Override
    public void doDraw(Canvas canvas, ControllerPoint first, ControllerPoint last, Paint paint) {
        drawLine(canvas, first.x, first.y, first.width, last.x, last.y, last.width, paint);
    }

    /**
     * Stamps ovals along the segment, each half as wide as tall (w1/2 by w1), with the width
     * moving from w1 to w2; the end point is left to the next segment. Paint widths under 6 use
     * one oval per 2 units of length, widths over 60 one per 4, and others one per 3: a 30-unit
     * segment at width 8 gives 10 + 1 = 11 ovals about 2.7 apart.
     */
    private void drawLine(Canvas canvas, double startX, double startY, double w1,
                          double endX, double endY, double w2, Paint paint) {
        if (paint == null) return;
        double v = Math.hypot(startX - endX, startY - endY);

        double min = paint.getStrokeWidth() < 6 ? v / 2 : paint.getStrokeWidth() > 60 ? v / 4 : v / 3;
        // 将此线分成多少段
        int line_quantity = (int) min + 1;
        double offset_x = (endX - startX) / line_quantity;
        double offset_y = (endY - startY) / line_quantity;
        double offset_w = (w2 - w1) / line_quantity;
        for (int i = 0; i < line_quantity; i++) {
            RectF rectF = new RectF();
            double left = startX - w1 / 4;
            double top = startY - w1 / 2;
            double right = startX + w1 / 4;
            double bottom = startY + w1 / 2;
            rectF.set((float) left, (float) top, (float) right, (float) bottom);
            canvas.drawOval(rectF, paint);
            startX += offset_x;
            startY += offset_y;
            w1 += offset_w;
        }
    }
}
