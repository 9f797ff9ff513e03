/*
 * Holds a list of ResourceRef images read from a stream as an int count followed by that many
 * entries. It draws each image at its position relative to a tile offset, scaled by the hill
 * scale.
 */
package hello;

import java.io.DataInputStream;
import java.io.IOException;

final class ImageList {
    public ResourceRef[] items = null;
    public int count = 0;

    public ImageList() {
    }

    public final void readFrom(DataInputStream stream) throws IOException {
        // Old entries are dropped before reading; a negative count makes the array allocation
        // throw.
        clear();
        this.count = stream.readInt();
        this.items = new ResourceRef[this.count];
        for (int i = 0; i < this.count; i++) {
            this.items[i] = new ResourceRef();
            this.items[i].load(stream);
        }
    }

    public final void clear() {
        for (int i = 0; i < this.count; i++) {
            this.items[i] = null;
        }
        this.items = null;
        this.count = 0;
    }

    public final void draw(int tileSize, int offsetX, int offsetY) {
        // Integer division gives whole tiles, so tileSize must not be zero. Example: tileSize 16
        // and offsetX 40 give tileCol 2, and an item at x 5 is drawn at 3 times the hill scale.
        int tileCol = offsetX / tileSize;
        int tileRow = offsetY / tileSize;
        for (int i = 0; i < this.count; i++) {
            int dstX = (int) ((this.items[i].x - tileCol) * Midlet.hill.getScale());
            int dstY = (int) ((this.items[i].y - tileRow) * Midlet.hill.getScale());
            GameCanvas.getGraphics().drawImage(this.items[i].image.image, dstX, dstY, 0);
        }
    }
}
