/*
 * Utils holds static helpers: cutting a sprite sheet into equal tiles, parsing and URL-encoding
 * strings for network payloads, and splitting text on a token mapped through the game font.
 */
package hello;

import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class Utils {
    
    /**
     * A load failure leaves source null before it is passed to splitImage.
     */
    public static final Image[] loadImageGrid(String path, int columns, int rows) {
        Image source = null;
        try {
            source = Image.createImage(path);
        } catch (Exception e) {
        }
        return splitImage(source, columns, rows);
    }
    
    public static final Image[] splitImage(Image src, int columns, int rows) {
        // Tiles are stored row by row and integer division drops leftover pixels. Example: a 64x32
        // image as 4 columns and 2 rows gives 16x16 tiles, and column 1 of row 1 lands at index 5.
        Image[] images = new Image[columns * rows];
        int width = src.getWidth() / columns;
        int height = src.getHeight() / rows;
        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < columns; col++) {
                images[col + (row * columns)] = Image.createImage(src, col * width, row * height, width, height, 0);
            }
        }
        return images;
    }
    
    // reads '$'-separated key/value pairs; false if a key has no closing value
    public static final boolean parseDelimited(Vector keys, Vector values, String payload) {
        int cursor = 0;
        int nextDelimiter;
        while ((nextDelimiter = payload.indexOf('$', cursor)) != -1) {
            keys.addElement(payload.substring(cursor, nextDelimiter));
            cursor = nextDelimiter + 1;
            nextDelimiter = payload.indexOf('$', cursor);
            // A key with no closing '$' has already been added to keys, so the two vectors differ
            // in size. Example: "a$1$b$" gives keys a, b and value 1, and returns false. A
            // trailing "b" without any '$' is ignored and the result is true.
            if (nextDelimiter == -1) {
                return false;
            }
            values.addElement(payload.substring(cursor, nextDelimiter));
            cursor = nextDelimiter + 1;
        }
        return true;
    }
    
    public static final String urlEncode(String input) {
        if (input == null) {
            return input;
        }
        // Sized for the worst case of three characters per input character.
        StringBuffer out = new StringBuffer(input.length() * 3);
        try {
            int i = 0;
            for (; i < input.length(); i++) {
                char ch = input.charAt(i);
                // Space becomes '+'. Characters ',' to ';', letters, '_' and '?' pass through
                // unchanged. Other characters become '%' plus lowercase hex, so for example '#'
                // becomes %23 and '&' %26.
                if (ch == '&') {
                    out.append("%26");
                } else if (ch == ' ') {
                    out.append('+');
                } else if (((ch >= 44) && (ch <= 59)) || ((ch >= 65) && (ch <= 90)) || ((ch >= 97) && (ch <= 122)) || (ch == 95) || (ch == '?')) {
                    out.append(ch);
                } else {
                    out.append('%');
                    // Codes of 15 or below get a leading zero so each escape has two digits.
                    // Example: a tab (9) becomes %09.
                    if (ch > 15) {
                        out.append(Integer.toHexString(ch));
                    } else {
                        out.append("0").append(Integer.toHexString(ch));
                    }
                }
            }
            return out.toString();
        } catch (Exception e) {
            return null;
        }
    }
    
    // text after the last token is not returned
    public static final Vector splitByToken(String source, String token) {
        Vector result = new Vector();
        int cursor = 0;
        // The token is mapped through the game font, so the source text must already be mapped the
        // same way.
        token = Midlet.gameFont.mapString(token);
        int pos;
        while ((pos = source.indexOf(token, cursor)) != -1) {
            result.addElement(source.substring(cursor, pos));
            // The cursor moves one character past each match, so the mapped token is expected to
            // be a single character. Example: "A+B+" gives ["A", "B"].
            cursor = pos + 1;
        }
        return result;
    }
}
