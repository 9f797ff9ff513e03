/*
 * Language picker: on activation it reloads the text table only when the chosen index differs from
 * loadedLanguage, stores the choice in OptionsMenu.languageIndex and moves on to the sound prompt.
 */
package hello;

import java.util.Vector;

public final class LoadTextsTask extends MenuCanvas {
   private static Midlet midlet = null;
   private int loadedLanguage = 1;

   public LoadTextsTask(String title, Vector items, int padding, Midlet owner) {
      super(title, items, padding);
      midlet = owner;
   }

   public final void activate() {
      if(super.sel != this.loadedLanguage) {
         Midlet.texts = TextTable.load("/gameTexts.EEE", super.sel);
      }

      OptionsMenu.languageIndex = super.sel;
      midlet.showSoundPrompt();
   }
}
