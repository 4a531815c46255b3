package com.rallelix.handwriteime.view.hw;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns touch events into a smoothed list of points whose width shrinks with the speed of the
 * finger, and lets the subclass draw each new piece straight into the bitmap canvas.
 */
public abstract class BasePen implements IPenModel {
    protected List<ControllerPoint> mHWPointList = new ArrayList<>();
    protected int mLastPointIndex;
    protected int mMaxDrawPointCount;
    protected Paint mPaint;
    protected Bezier mBezier = new Bezier();
    private ControllerPoint mLastPoint;
    private boolean mFirstMove;

    @Override
    public void setPaint(Paint paint) {
        mPaint = paint;
    }

    @Override
    public void reset() {
        mHWPointList.clear();
        mLastPointIndex = 0;
        mLastPoint = null;
    }

    @Override
    public void setMaxDrawPointCount(int count) {
        mMaxDrawPointCount = count;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event, Canvas canvas) {
        if (mPaint == null || canvas == null) {
            return false;
        }
        float baseWidth = mPaint.getStrokeWidth();
        ControllerPoint cur = new ControllerPoint(event.getX(), event.getY());
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mHWPointList.clear();
                cur.width = baseWidth * 0.8f;
                mHWPointList.add(cur);
                mLastPointIndex = 0;
                mLastPoint = cur;
                mFirstMove = true;
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                if (mLastPoint == null) {
                    return false;
                }
                double dis = Math.hypot(cur.x - mLastPoint.x, cur.y - mLastPoint.y);
                float width = (float) (baseWidth * Math.max(0.4, 1 - dis / (baseWidth * 10)));
                cur.width = mLastPoint.width * 0.7f + width * 0.3f;
                if (mFirstMove) {
                    mBezier.init(mLastPoint, cur);
                    mFirstMove = false;
                } else {
                    mBezier.addNode(cur);
                }
                doMove(dis);
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    mBezier.end();
                    doMove(dis);
                    mHWPointList.add(cur);
                }
                mLastPoint = cur;
                doPreDraw(canvas);
                mLastPointIndex = mHWPointList.size() - 1;
                return true;
            default:
                return false;
        }
    }

    protected void drawToPoint(Canvas canvas, ControllerPoint first, ControllerPoint last, Paint paint) {
        doDraw(canvas, first, last, paint);
    }

    public abstract void doPreDraw(Canvas canvas);

    public abstract void doDrawPointList(Canvas canvas, List<ControllerPoint> drawedPoint, Paint paint);

    public abstract void doMove(double endLength);

    public abstract void doDraw(Canvas canvas, ControllerPoint first, ControllerPoint last, Paint paint);
}
