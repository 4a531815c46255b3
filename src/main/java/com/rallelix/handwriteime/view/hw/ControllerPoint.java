package com.rallelix.handwriteime.view.hw;

/**
 * A point of a stroke with the pen width there.
 */
public class ControllerPoint {
    public float x;
    public float y;
    public float width;

    public ControllerPoint() {
    }

    public ControllerPoint(float x, float y) {
        this.x = x;
        this.y = y;
    }

    public void set(float x, float y, float width) {
        this.x = x;
        this.y = y;
        this.width = width;
    }

    public void set(ControllerPoint point) {
        set(point.x, point.y, point.width);
    }
}
