/*
 * Shows one results table for a GameSession, with name, distance and points columns at 44, 28 and
 * 28 percent of the width. It lists one row per entry of the round chosen by the session's
 * category index. The soft key and selection handlers here do nothing.
 */
package hello;

import java.util.Vector;

public final class ResultsScreen extends MenuScreen {
    public ResultsScreen(GameSession session) {
        this.columns = new Vector<>();
        // Weights sum to 1. Counts 4 and 8 are passed to item draw and, not being 1, left-align
        // the labels.
        this.columns.addElement(new WeightedEntry(0.44f, 4));
        this.columns.addElement(new WeightedEntry(0.28f, 4));
        this.columns.addElement(new WeightedEntry(0.28f, 8));
        this.columnLabels.addElement(Midlet.texts.lookup(OptionsMenu.languageIndex, "ID_RESULTS_NICK"));
        this.columnLabels.addElement(Midlet.gameFont.mapString(""));
        this.columnLabels.addElement(Midlet.gameFont.mapString(""));
        setShowTitle(true);
        showResults(session);
        setSoftLabels(Midlet.texts.lookup(OptionsMenu.languageIndex, "SOFT_BUTTON_EXIT"), Midlet.texts.lookup(OptionsMenu.languageIndex, "SOFT_BUTTON_NEXT"));
    }

    public final void showResults(GameSession session) {
        resetColumns();
        showCategory(session.rounds);
    }

    private final void showCategory(ResultCategory category) {
        // Index 0, 1 or 2 shows the round at that position under the matching SCOMP_RESULTS title;
        // any other value leaves the rows empty and the title unchanged.
        int kind = category.index;
        if (kind != 0) {
            if (kind != 1) {
                if (kind == 2) {
                    showPlayers((RoundState) category.items.elementAt(2), Midlet.texts.lookup(OptionsMenu.languageIndex, "SCOMP_RESULTS_2"));
                    return;
                }
                return;
            }
            showPlayers((RoundState) category.items.elementAt(1), Midlet.texts.lookup(OptionsMenu.languageIndex, "SCOMP_RESULTS_1"));
            return;
        }
        showPlayers((RoundState) category.items.elementAt(0), Midlet.texts.lookup(OptionsMenu.languageIndex, "SCOMP_RESULTS_0"));
    }

    private final void showPlayers(RoundState group, String title) {
        setTitle(title);
        for (int i = 0; i < group.entries.size(); i++) {
            ResultEntry entry = (ResultEntry) group.entries.elementAt(i);
            Midlet.gameFont.mapString(GameSession.jumperNames[i % 7]);
            // Rows start with the rank i + 1. A non-negative nameIndex reads jumperNames. A
            // negative one in mode 4 builds the ARCADE_PLAYER_ key from the negated index, so -2
            // gives "ARCADE_PLAYER_2"; otherwise getJumperName receives the negative index.
            if (entry.nameIndex >= 0) {
                addItem(new TextItem(Midlet.gameFont.mapString(new StringBuffer().append(i + 1).append(".").append(GameSession.jumperNames[entry.nameIndex]).toString())), 0);
            } else if (GameModeMenu.selectedMode == 4) {
                addItem(new TextItem(new StringBuffer().append(Midlet.gameFont.mapString(new StringBuffer().append(i + 1).append(".").toString())).append(Midlet.texts.lookup(OptionsMenu.languageIndex, new StringBuffer().append("ARCADE_PLAYER_").append(entry.nameIndex * -1).toString())).toString()), 0);
            } else {
                String name = new StringBuffer().append(Midlet.gameFont.mapString(new StringBuffer().append(i + 1).append(".").toString())).append(GameSession.getJumperName(entry.nameIndex)).toString();
                addItem(new TextItem(name), 0);
            }
            addItem(new TextItem(Midlet.gameFont.mapString(new StringBuffer().append(entry.distance).append("M").toString())), 1);
            // Points are cut to one decimal by truncation: 12.37 becomes 123, then 12.3.
            addItem(new TextItem(Midlet.gameFont.mapString(new StringBuffer().append(((float) ((int) (entry.points * 10.0f))) / 10.0f).append("PT").toString())), 2);
        }
    }

    @Override // hello.MenuScreen
    public final void onSelectionChanged(int prev, int current) {
    }

    @Override // hello.MenuScreen
    public final void onItemActivated(int index) {
    }

    @Override // hello.MenuScreen
    protected final void onRightSoftKey() {
    }

    @Override // hello.MenuScreen
    protected final void onLeftSoftKey() {
    }
}
