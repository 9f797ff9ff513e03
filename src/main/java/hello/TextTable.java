/*
 * Loads a localized string table from a resource and answers lookups by key name. The stream holds
 * a key list, then one block per language index. Each block has a header string, one value per key
 * and a list of hints, and only the block whose index equals the requested language is kept.
 * lookup searches the key names one by one and returns the value at the same position, or the
 * marker NO_STRING_FOUND. The static buffers are shared by all instances and calls.
 */
package hello;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

public final class TextTable {
   private int entryCount;
   private int[] keys = null;
   private int[] entryFlags = null;
   private int stringCount;
   private String[] strings;
   private Vector stringValues;
   private Vector stringHints;
   private Vector keyNames;
   /**
    * Set only after a successful load, to the index that was read.
    */
   public static int currentLanguage = -1;
   private static char[] charBuffer = new char[512];
   private static byte[] byteBuffer = new byte[512];
   /**
    * Twice the byte buffer's size because each wide character takes two bytes. Strings longer than
    * 512 characters or bytes do not fit these buffers.
    */
   private static byte[] wideBuffer = new byte[1024];

   public final int getCount() {
      return this.stringCount;
   }

   public static final TextTable load(String name, int count) {
      TextTable table = new TextTable();

      try {
         InputStream resource = Midlet.getInstance().getClass().getResourceAsStream(name);
         DataInputStream in = new DataInputStream(resource);
         table.readTable(in, count);
         in.close();
         currentLanguage = count;
      } catch (Exception e) {
         // Any failure, including a missing resource, returns null and leaves currentLanguage
         // unchanged.
         table = null;
      }

      return table;
   }

   public final String lookup(int index, String key) {
      // keyNames and stringValues line up by position because both are filled in stream order.
      for(int i = 0; i < this.keyNames.size(); ++i) {
         String name;
         if((name = (String)this.keyNames.elementAt(i)).compareTo(key) == 0) {
            return (String)this.stringValues.elementAt(i);
         }
      }

      return "NO_STRING_FOUND";
   }

   // only the values of the requested language are kept, the others are skipped
   private final void readTable(DataInputStream in, int language) throws IOException {
      this.entryCount = in.readInt();
      this.keys = new int[this.entryCount];
      this.keyNames = new Vector();
      this.entryFlags = new int[this.entryCount];

      int index;
      for(index = 0; index < this.entryCount; ++index) {
         this.keys[index] = in.readInt();
         String key = readString(in);
         this.keyNames.addElement(key);
         this.entryFlags[index] = in.readInt();
      }

      this.stringCount = in.readInt();
      this.strings = new String[this.stringCount];
      // Both stay null when the requested language index is not below stringCount.
      this.stringValues = null;
      this.stringHints = null;

      for(index = 0; index < this.stringCount; ++index) {
         String text = readUnicodeString(in);
         this.strings[index] = text;
         // Values of the other languages must still be read through, because the blocks follow
         // each other with no offsets to jump by.
         if(language == index) {
            this.stringValues = new Vector();
         }

         for(int entry = 0; entry < this.entryCount; ++entry) {
            if(language == index) {
               text = readShortString(in);
               this.stringValues.addElement(text);
            } else {
               skipShortString(in);
            }
         }

         int hintCount = in.readInt();
         if(language == index) {
            this.stringHints = new Vector();
         }

         for(int hint = 0; hint < hintCount; ++hint) {
            if(language == index) {
               text = readString(in);
               this.stringHints.addElement(text);
            } else {
               skipString(in);
            }
         }
      }

   }

   public static final String readString(DataInputStream in) throws IOException {
      int length = in.readInt();
      in.readFully(byteBuffer, 0, length);
      // This byte-to-String constructor uses the platform's default encoding.
      return new String(byteBuffer, 0, length);
   }

   // keeps only the low byte of each two-byte character
   public static final String readUnicodeString(DataInputStream in) throws IOException {
      int length = in.readInt();
      // Example: a length of 3 reads six bytes and keeps those at offsets 1, 3 and 5.
      in.readFully(wideBuffer, 0, length * 2);

      for(int i = 0; i < length; ++i) {
         byteBuffer[i] = wideBuffer[i * 2 + 1];
      }

      return new String(byteBuffer, 0, length);
   }

   public static final String readShortString(DataInputStream in) throws IOException {
      int length = in.readInt();

      for(int i = 0; i < length; ++i) {
         short code = in.readShort();
         // Each 16-bit code is stored as whatever the game font's findGlyph returns for it, not as
         // the code itself.
         charBuffer[i] = (char)Midlet.gameFont.findGlyph(code);
      }

      return new String(charBuffer, 0, length);
   }

   /**
    * Skips an int-prefixed byte string without decoding it, reading it whole into the shared
    * buffer, since a skip may pass over fewer bytes than asked.
    */
   public static final void skipString(DataInputStream in) throws IOException {
      in.readFully(byteBuffer, 0, in.readInt());
   }

   public static final void skipShortString(DataInputStream in) throws IOException {
      // Consumes two bytes per character, the same layout readShortString reads.
      in.readFully(wideBuffer, 0, in.readInt() * 2);
   }
}
