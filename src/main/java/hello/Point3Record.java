/*
 * Holds three float coordinates and an int index, read from a stream in that order.
 */
package hello;

import java.io.DataInputStream;
import java.io.IOException;

final class Point3Record {
    public float x = 0.0f;
    public float y = 0.0f;
    public float z = 0.0f;
    public int index = 0;

    public Point3Record() {
        reset();
    }

    /**
     * Only the coordinates are zeroed; index keeps its value.
     */
    public final void reset() {
        this.x = 0.0f;
        this.y = 0.0f;
        this.z = 0.0f;
    }

    public final void readFrom(DataInputStream inputStream) throws IOException {
        this.x = inputStream.readFloat();
        this.y = inputStream.readFloat();
        this.z = inputStream.readFloat();
        this.index = inputStream.readInt();
    }
}
