/*
 * Draws text from a square grid of glyph cells cut out of the /font.png atlas. load opens a
 * resource and read parses the glyph table and sets the grid size. mapString turns characters into
 * glyph indices by searching that table. measure, charWidth and drawAligned treat each char as a
 * glyph index, so callers map text with mapString first. drawGlyph saves the caller's clip, clips
 * to one cell and puts the clip back afterwards.
 */
package hello;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Bitmap font: glyph table read from a resource file, glyphs drawn from /font.png.
 */
public final class BitmapFont {
    /**
     * Bit flags read by drawGlyph: 2 draws the cell as two half-height strips with the top strip
     * one pixel to the right, 1 adds further copies shifted right, and 4 draws an underline
     * baseline + 2 pixels below the glyph top.
     */
    private int drawingMode;
    private int baseline;
    /**
     * Cell height, equal to spaceWidth because both come from imageWidth / grid size; drawAligned
     * also uses it as the text height when anchoring vertically.
     */
    private int charSpacing;
    private int spaceWidth;
    private Image resource;
    private int imageWidth;
    private int rowsPerColumn;
    private int columnsPerRow;
    private short[] indices = null;
    private int[] coordsU = null;
    private int[] coordsV = null;
    private int[] sizes = null;

    /**
     * Fixed at 16 whatever cell size the font file sets.
     */
    public final int getLineHeight() {
        return 16;
    }

    /**
     * Returns null instead of throwing when the resource is missing or its table is short or
     * malformed.
     */
    public static final BitmapFont load(String path) {
        BitmapFont font = new BitmapFont();

        try {
            InputStream resourceStream = Midlet.getInstance().getClass().getResourceAsStream(path);
            DataInputStream stream = new DataInputStream(resourceStream);
            font.read(stream);
            stream.close();
            return font;
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Reads a length-prefixed name, which is discarded because the atlas is always /font.png. Then
     * it reads the atlas width, a grid size N used for both dimensions, and N*N records of short
     * code, int U, int V and int width. Example: width 256 and N 16 give 16-pixel cells and 256
     * records.
     */
    public final BitmapFont read(DataInputStream stream) throws IOException {
        readString(stream);
        this.resource = Image.createImage("/" + "font.png");
        this.imageWidth = stream.readInt();
        this.rowsPerColumn = this.columnsPerRow = stream.readInt();
        this.spaceWidth = this.charSpacing = this.imageWidth / this.columnsPerRow;
        int glyphCount = this.rowsPerColumn * this.columnsPerRow;
        this.indices = new short[glyphCount];
        this.coordsU = new int[glyphCount];
        this.coordsV = new int[glyphCount];
        this.sizes = new int[glyphCount];

        for (int i = 0; i < glyphCount; ++i) {
            this.indices[i] = stream.readShort();
            this.coordsU[i] = stream.readInt();
            this.coordsV[i] = stream.readInt();
            this.sizes[i] = stream.readInt();
        }

        return null;
    }

    /**
     * An unknown character gets -1 from findGlyph, and the char cast turns that into 0xFFFF;
     * charWidth reports zero width for it.
     */
    public final String mapString(String text) {
        StringBuffer buffer = new StringBuffer();

        for (int i = 0; i < text.length(); ++i) {
            buffer.append((char) this.findGlyph((short) text.charAt(i)));
        }

        return buffer.toString();
    }

    /**
     * Linear search; with duplicate codes the lowest index wins.
     */
    public final int findGlyph(short code) {
        for (int i = 0; i < this.indices.length; ++i) {
            if (code == this.indices[i]) {
                return i;
            }
        }

        return -1;
    }

    public final int toCode(char ch) {
        return ch;
    }

    /**
     * Adds the per-glyph widths from the file, not the cell width; offset and length must lie
     * inside text.
     */
    public final int measure(String text, int offset, int length) {
        int width = 0;

        for (int i = offset; i < offset + length; ++i) {
            width += this.charWidth((char) this.toCode(text.charAt(i)));
        }

        return width;
    }

    public final int charWidth(char glyph) {
        return glyph >= this.sizes.length ? 0 : this.sizes[glyph];
    }

    public final int measureText(String text) {
        return this.measure(text, 0, text.length());
    }

    /**
     * Anchor bits are the Graphics constants. 8 (RIGHT) shifts left by the full width and 1
     * (HCENTER) by half. 32 (BOTTOM) shifts up one cell height and 2 (VCENTER) by half. Each glyph
     * is then drawn TOP|LEFT (20), and the pen moves on by that glyph's width.
     */
    public final void drawAligned(Graphics graphics, String text, int offset, int length, int x, int y, int anchor) {
        if ((anchor & 8) != 0) {
            x -= this.measure(text, offset, length);
        } else if ((anchor & 1) != 0) {
            x -= this.measure(text, offset, length) / 2;
        }

        if ((anchor & 32) != 0) {
            y -= this.charSpacing;
        } else if ((anchor & 2) != 0) {
            y -= this.charSpacing / 2;
        }

        for (int i = 0; i < length; ++i) {
            char ch = text.charAt(offset + i);
            this.drawGlyph(graphics, (char) this.toCode(ch), x, y, 20);
            x += this.charWidth((char) this.toCode(ch));
        }
    }

    private final void drawGlyph(Graphics graphics, char glyph, int x, int y, int anchor) {
        int clipX = graphics.getClipX();
        int clipY = graphics.getClipY();
        int clipWidth = graphics.getClipWidth();
        int clipHeight = graphics.getClipHeight();
        // Example in a 16 by 16 grid of 16-pixel cells: glyph 37 gives row 2 and column 5. The
        // atlas is drawn at (x - 80, y - 32), so cell (80, 32) lands at (x, y) inside the clip.
        int row = glyph / this.rowsPerColumn;
        int column = glyph - row * this.rowsPerColumn;
        if ((this.drawingMode & 2) != 0) {
            graphics.setClip(x + 1, y, this.spaceWidth, this.charSpacing / 2);
            graphics.drawImage(this.resource, x - this.spaceWidth * column + 1, y - this.charSpacing * row, anchor);
            graphics.setClip(x, y + this.charSpacing / 2, this.spaceWidth, this.charSpacing / 2);
            graphics.drawImage(this.resource, x - this.spaceWidth * column, y - this.charSpacing * row, anchor);
            if ((this.drawingMode & 1) != 0) {
                graphics.setClip(x, y, this.spaceWidth, this.charSpacing / 2);
                graphics.drawImage(this.resource, x - this.spaceWidth * column + 2, y - this.charSpacing * row, anchor);
                graphics.setClip(x, y + this.charSpacing / 2, this.spaceWidth, this.charSpacing / 2);
                graphics.drawImage(this.resource, x - this.spaceWidth * column + 1, y - this.charSpacing * row, anchor);
            }
        } else {
            graphics.setClip(x, y, this.spaceWidth, this.charSpacing);
            // Intersects the cell clip with the caller's clip so glyphs stay inside the caller's
            // area.
            graphics.clipRect(clipX, clipY, clipWidth, clipHeight);
            graphics.drawImage(this.resource, x - this.spaceWidth * column, y - this.charSpacing * row, anchor);
            if ((this.drawingMode & 1) != 0) {
                graphics.drawImage(this.resource, x - this.spaceWidth * glyph + 1, y - this.charSpacing * row, anchor);
            }
        }

        if ((this.drawingMode & 4) != 0) {
            graphics.drawLine(x, y + this.baseline + 2, x + this.spaceWidth, y + this.baseline + 2);
        }

        graphics.setClip(clipX, clipY, clipWidth, clipHeight);
    }

    public final void drawString(Graphics graphics, String text, int x, int y, int anchor) {
        this.drawAligned(graphics, text, 0, text.length(), x, y, anchor);
    }

    public final String readString(DataInputStream stream) throws IOException {
        int length = stream.readInt();
        byte[] bytes = new byte[length];
        stream.readFully(bytes, 0, length);
        return new String(bytes);
    }
}
