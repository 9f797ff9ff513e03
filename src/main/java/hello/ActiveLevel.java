package hello;

/**
 * Holds the currently selected level in global static fields.
 */
public final class ActiveLevel {

      public static DefaultScores level = null;
      public static int  hillIndex = -1;

      /**
       * viewWidth and viewHeight are ignored; only hillId picks the scores.
       */
      public static final void  select ( int hillId, int viewWidth, int viewHeight ) {
         hillIndex = hillId;
         level = DefaultScores.forId ( hillIndex );
      }
}
