/*
 * Pairs a weight and a count with a list of items. clear swaps in a new empty list rather than
 * emptying the old one.
 */
package hello;

import java.util.Vector;

public final class WeightedEntry {
   public Vector items = new Vector();
   public float weight = 1.0F;
   public int count;

   public WeightedEntry(float value, int percent) {
      this.weight = value;
      this.count = percent;
   }

   public final void clear() {
      this.items = new Vector();
   }
}
