/*
 * CurveTable holds a list of points loaded from a data stream and reads values off the
 * piecewise-linear curve through them. load must run first: it fills the point array and count,
 * then reads three trailing floats. Each lookup walks the points in stored order and stops at the
 * first point past the query, blending it with the point before. So points must be stored
 * ascending in the coordinate being searched. outRows[0] receives the index field of the lower
 * point used.
 */
package hello;

import java.io.DataInputStream;
import java.io.IOException;

public final class CurveTable {

    /**
     * Points in stored order; null until load runs.
     */
    protected Point3Record[] points = null;
    protected float startValue;
    protected float duration;
    protected float endValue;
    protected int pointCount = 0;

    public final Point3Record getPoint(int index) {
        return this.points[index];
    }

    /**
     * Linear search on x that returns the matching y. Example: points (x 0, y 10) and (x 10, y 20)
     * with distance 5 give factor 0.5 and result 15, and outRows[0] gets the first point's index.
     * The distance must not be below the first point's x, because index 0 has no previous point. A
     * distance past the last x returns -10000.
     */
    public final float interpolateByDistance(float distance, int[] outRows) {
        int segmentCount = this.pointCount;
        for (int segmentIndex = 0; segmentIndex < segmentCount; segmentIndex++) {
            float interpolationFactor;
            if (distance < this.points[segmentIndex].x) {
                interpolationFactor = (distance - this.points[segmentIndex - 1].x) / (this.points[segmentIndex].x - this.points[segmentIndex - 1].x);
                outRows[0] = this.points[segmentIndex - 1].index;
                return (interpolationFactor * (this.points[segmentIndex].y - this.points[segmentIndex - 1].y)) + this.points[segmentIndex - 1].y;
            }
            if (distance == this.points[segmentIndex].x) {
                outRows[0] = this.points[segmentIndex].index;
                return this.points[segmentIndex].y;
            }
        }
        return -10000.0f;
    }

    /**
     * Searches on z and writes the interpolated x into out[0] and y into out[1]. Points must rise
     * in z, and time must be at or above the first z. A time not below any z writes zeros and
     * leaves outRows untouched.
     */
    public final void lookupByTime(float time, float[] out, int[] outRows) {
        int segmentCount = this.pointCount;
        for (int segmentIndex = 0; segmentIndex < segmentCount; segmentIndex++) {
            if (this.points[segmentIndex].z > time) {
                float interpolationFactor = (time - this.points[segmentIndex - 1].z) / (this.points[segmentIndex].z - this.points[segmentIndex - 1].z);
                out[0] = (interpolationFactor * (this.points[segmentIndex].x - this.points[segmentIndex - 1].x)) + this.points[segmentIndex - 1].x;
                out[1] = (interpolationFactor * (this.points[segmentIndex].y - this.points[segmentIndex - 1].y)) + this.points[segmentIndex - 1].y;
                outRows[0] = this.points[segmentIndex - 1].index;
                return;
            }
        }
        out[0] = 0.0f;
        out[1] = 0.0f;
    }

    /**
     * Same x search as interpolateByDistance, but blends z. Returns -1 when time is past the last
     * x.
     */
    public final float interpolateTimeValue(float time) {
        int segmentCount = this.pointCount;
        for (int segmentIndex = 0; segmentIndex < segmentCount; segmentIndex++) {
            float interpolationFactor;
            if (time < this.points[segmentIndex].x) {
                interpolationFactor = (time - this.points[segmentIndex - 1].x) / (this.points[segmentIndex].x - this.points[segmentIndex - 1].x);
                return (interpolationFactor * (this.points[segmentIndex].z - this.points[segmentIndex - 1].z)) + this.points[segmentIndex - 1].z;
            }
            if (time == this.points[segmentIndex].x) {
                return this.points[segmentIndex].z;
            }
        }
        return -1.0f;
    }

    /**
     * Stream layout: an int count, that many point records, then start, duration and end floats,
     * in that order.
     */
    public final void load(DataInputStream in) throws IOException {
        int segmentCount = in.readInt();
        this.pointCount = segmentCount;
        this.points = new Point3Record[segmentCount];
        for (int segment = 0; segment < segmentCount; segment++) {
            this.points[segment] = new Point3Record();
            this.points[segment].readFrom(in);
        }
        this.startValue = in.readFloat();
        this.duration = in.readFloat();
        this.endValue = in.readFloat();
    }

    public final float getStartValue() {
        return this.startValue;
    }

    public final float getEndValue() {
        return this.endValue;
    }
}
