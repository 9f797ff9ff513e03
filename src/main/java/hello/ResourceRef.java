package hello;

import java.io.DataInputStream;
import java.io.IOException;

final class ResourceRef {
    Texture image;
    public int x;
    public int y;

    public ResourceRef() {
    }

 
    /**
     * Reads a length-prefixed file name with one byte per char, then its x and y; the
     * last two ints are read only to skip them.
     */
    public final void load(DataInputStream datainputstream) throws IOException {
        char[] temp = new char[datainputstream.readInt()];
        for (int i = 0; i < temp.length; i++) {
            temp[i] = (char) datainputstream.readByte();
        }
        String nameImgFile = new String(temp);
        image = Midlet.hill.getImageLoader().loadTexture("/" + nameImgFile, 0, 0);
        x = datainputstream.readInt();
        y = datainputstream.readInt();
        datainputstream.readInt();
        datainputstream.readInt();
    }
}
