/*
 * Shows the game-mode menu with four localized entries and sends the chosen entry to the next
 * screen. Activating an item, directly or through the left soft key, first stores a mode number in
 * the static selectedMode and then switches screens, so later screens can read the choice. The
 * right soft key goes back to a newly built main menu.
 */
package hello;

public final class GameModeMenu extends MenuScreen {
   /**
    * Written only by onItemActivated: entries 0, 1, 2 and 3 store 3, 2, 1 and 4. The value stays
    * set after this screen is left.
    */
   public static int selectedMode;

   public GameModeMenu() {
      this.addText(Midlet.texts.lookup(OptionsMenu.languageIndex, "GAME_TYPE_CHAMPIONSHIPS"), Menu.unsetValue);
      this.addText(Midlet.texts.lookup(OptionsMenu.languageIndex, "GAME_TYPE_COMPETITION"), Menu.unsetValue);
      this.addText(Midlet.texts.lookup(OptionsMenu.languageIndex, "GAME_TYPE_TRAINING"), Menu.unsetValue);
      this.addText(Midlet.texts.lookup(OptionsMenu.languageIndex, "GAME_TYPE_ARCADE"), Menu.unsetValue);
      this.setSoftLabels(Midlet.texts.lookup(OptionsMenu.languageIndex, "SOFT_BUTTON_SELECT"), Midlet.texts.lookup(OptionsMenu.languageIndex, "SOFT_BUTTON_BACK"));
      this.setShowTitle(true);
      this.setTitle(Midlet.texts.lookup(OptionsMenu.languageIndex, "ID_SELECT_GAME_MODE"));
   }

   public final void onSelectionChanged(int index, int state) {
   }

   public final void onItemActivated(int index) {
      switch(index) {
      case 0:
         selectedMode = 3;
         // With no saved game, the first entry opens player selection with argument 1. Otherwise
         // it opens the championship menu.
         if(!GameCanvas.hasSavedGame()) {
            Midlet.getInstance().getSceneManager().setScreen(new PlayerSelectScreen(1));
         } else {
            Midlet.getInstance().getSceneManager().setScreen(new ChampionshipMenu());
         }
         break;
      case 1:
         selectedMode = 2;
         Midlet.getInstance().getSceneManager().setScreen(new HillSelectMenu());
         break;
      case 2:
         selectedMode = 1;
         Midlet.getInstance().getSceneManager().setScreen(new HillSelectMenu());
         break;
      case 3:
         selectedMode = 4;
         Midlet.getInstance().getSceneManager().setScreen(new HillSelectMenu());
      }

   }

   protected final void onRightSoftKey() {
      MenuScreen menu;
      Midlet.getInstance().getSceneManager().setScreen(menu = new MainMenu());
      menu.update();
   }

   protected final void onLeftSoftKey() {
      // Select runs the same switch as activation, using the entry under the cursor.
      this.onItemActivated(this.cursor);
   }
}
