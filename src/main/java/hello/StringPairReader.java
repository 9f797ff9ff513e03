/*
 * Reads a count-prefixed list of key/value string pairs from a stream and stores each pair as a
 * PlaceholderStrings entry in an internal list. Each string is an int length followed by that many
 * bytes, and each byte becomes one char.
 */
package hello;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

public final class StringPairReader {
   private Vector pairs = new Vector(3, 2);

   public final void readPairs(DataInputStream in) throws IOException {
      int pairCount = in.readInt();

      for(int pair = 0; pair < pairCount; ++pair) {
         int index;
         char[] keyChars = new char[index = in.readInt()];

         for(index = 0; index < keyChars.length; ++index) {
            // Casting a signed byte to char sign-extends it, so bytes 0x80 and above become chars
            // from U+FF80 upward.
            keyChars[index] = (char)in.readByte();
         }

         String key = new String(keyChars);
         index = in.readInt();
         char[] valueChars = new char[index];

         for(index = 0; index < valueChars.length; ++index) {
            valueChars[index] = (char)in.readByte();
         }

         this.addPair(key, new String(valueChars));
      }

   }

   public final void addPair(String key, String value) {
      PlaceholderStrings entry = new PlaceholderStrings(key, value);
      this.pairs.addElement(entry);
   }
}
