package hello;

/**
 * Holds the currently selected level in global static fields.
 */
public final class ActiveLevel {

      public static DefaultScores level = null;
      public static int  windIndex = -1;

      /**
       * tmp and difficulty are ignored; only windId picks the scores.
       */
      public static final void  select ( int windId, int tmp, int difficulty ) {
         windIndex = windId;
         level = DefaultScores.forId ( windIndex );
      }
}
