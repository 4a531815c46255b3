package com.rallelix.handwriteime.view.hw;

/**
 * Quadratic Bezier through the midpoints of the touch points, so a stroke bends smoothly; the
 * width is interpolated along the curve like the coordinates.
 */
public class Bezier {
    private final ControllerPoint mSource = new ControllerPoint();
    private final ControllerPoint mControl = new ControllerPoint();
    private final ControllerPoint mDestination = new ControllerPoint();
    private final ControllerPoint mNextControl = new ControllerPoint();

    public void init(ControllerPoint last, ControllerPoint cur) {
        mSource.set(last);
        mDestination.set(mid(last.x, cur.x), mid(last.y, cur.y), mid(last.width, cur.width));
        mControl.set(mid(last.x, mDestination.x), mid(last.y, mDestination.y), mid(last.width, mDestination.width));
        mNextControl.set(cur);
    }

    public void addNode(ControllerPoint cur) {
        mSource.set(mDestination);
        mControl.set(mNextControl);
        mDestination.set(mid(mNextControl.x, cur.x), mid(mNextControl.y, cur.y), mid(mNextControl.width, cur.width));
        mNextControl.set(cur);
    }

    /**
     * Runs the curve on to the last touch point.
     */
    public void end() {
        mSource.set(mDestination);
        mControl.set(mid(mNextControl.x, mSource.x), mid(mNextControl.y, mSource.y), mid(mNextControl.width, mSource.width));
        mDestination.set(mNextControl);
    }

    public ControllerPoint getPoint(double t) {
        ControllerPoint point = new ControllerPoint();
        point.set(value(mSource.x, mControl.x, mDestination.x, t), value(mSource.y, mControl.y, mDestination.y, t),
                value(mSource.width, mControl.width, mDestination.width, t));
        return point;
    }

    private static float value(double p0, double p1, double p2, double t) {
        return (float) ((1 - t) * (1 - t) * p0 + 2 * t * (1 - t) * p1 + t * t * p2);
    }

    private static float mid(float a, float b) {
        return (a + b) / 2;
    }
}
