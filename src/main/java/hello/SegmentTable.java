/*
 * Holds a row of image-list segments read from a stream, each covering 128 scaled units. update
 * draws only the segments near the given x. load clears previous contents, reads the scale and
 * count, and then reads each block.
 */
package hello;

import java.io.DataInputStream;
import java.io.IOException;

public final class SegmentTable {

    protected ImageList[] blocks;
    protected int count;
    protected int scale;

    public SegmentTable() {
        blocks = null;
        count = 0;
        scale = 1;
    }

    public final void load(DataInputStream datainputstream) throws IOException {
        clear();
        scale = datainputstream.readInt();
        count = datainputstream.readInt();
        blocks = new ImageList[count];
        for (int i = 0; i < count; i++) {
            blocks[i] = new ImageList();
            blocks[i].readFrom(datainputstream);
        }
    }

    public final void clear() {
        for (int i = 0; i < count; i++) {
            blocks[i] = null;
        }

        blocks = null;
        count = 0;
        scale = 1;
    }

    public final void update(int x_, int y_) {

        // Example: x_ = 1000 and scale = 2 give segment 3, so blocks 1 to 6 are drawn, clamped to
        // count - 1. With count 0, endid is -1 and nothing is drawn.
        int startsegment = x_ / scale / 128;
        int startid = startsegment - 2;
        if (startid < 0) {
            startid = 0;
        }
        int endid = startsegment + 3;
        if (endid > count - 1) {
            endid = count - 1;
        }

        for (int i = startid; i <= endid; i++) {
            blocks[i].draw(scale, x_, y_);
        }
    }
}
