/*
 * Shows a three-column online ranking for one of eighteen hills, numbered 0 to 17. Each loadHill
 * call clears the columns, sets the hill name as the title and sends a request for that hill on a
 * background thread. The reply reaches onEntry, which adds one row per parsed pair. LEFT and RIGHT
 * step the hill with wrap-around and reload, and the right soft key returns to the records screen.
 */
package hello;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;

public final class HillSelectScreen extends MenuScreen implements Listener {
    /**
     * Index into GameSession.trackNames, kept within 0..17 by onKey.
     */
    public int selectedHill = 0;

    public final void loadHill() {
        this.resetColumns();
        this.setTitle(Midlet.gameFont.mapString(GameSession.trackNames[this.selectedHill]));
        RankingRequest request;
        (request = new RankingRequest("SeesionLess", OptionsMenu.netResultsUrl, "webranking2/hits.html")).addParam("hillID", "" + this.selectedHill);
        request.send(this);
    }

    public final void onText(String text) {
    }

    public final void onEntry(TextInfo info) {
        Vector v1 = new Vector();
        Vector v2 = new Vector();
        // parseDelimited fills v1 and v2 from the reply's subtitle. Rows are counted by v1's size,
        // and v2 is read at each of those indices. On failure a single row shows an error text in
        // the middle column.
        if (Utils.parseDelimited(v1, v2, info.subtitle)) {
            for (int i = 0; i < v1.size(); ++i) {
                // The rank column is 1-based, so the first pair shows as 1.
                this.addItem(new TextItem(Midlet.gameFont.mapString("" + (i + 1))), 0);
                this.addItem(new TextItem(Midlet.gameFont.mapString((String) v1.elementAt(i))), 1);
                this.addItem(new TextItem(Midlet.gameFont.mapString((String) v2.elementAt(i))), 2);
            }
        } else {
            this.addItem(new TextItem(Midlet.gameFont.mapString("")), 0);
            this.addItem(new TextItem(Midlet.gameFont.mapString("PARSING ERROR...")), 1);
            this.addItem(new TextItem(Midlet.gameFont.mapString("")), 2);
        }
    }

    public HillSelectScreen() {
        this.showDividers = true;
        this.columns = new Vector();
        // The weights 0.1, 0.42 and 0.4 size the rank column and the two value columns. The second
        // argument is stored as WeightedEntry's count.
        this.columns.addElement(new WeightedEntry(0.1f, 4));
        this.columns.addElement(new WeightedEntry(0.42f, 1));
        this.columns.addElement(new WeightedEntry(0.4f, 1));
        this.selectable = true;
        this.setShowTitle(true);
        this.setShowBullets(true);
        // loadHill runs while the screen is still being built, so the request for hill 0 starts at
        // once.
        this.loadHill();
        this.setSoftLabels(null, Midlet.texts.lookup(OptionsMenu.languageIndex, "SOFT_BUTTON_BACK"));
    }

    @Override
    public final void onSelectionChanged(int index, int state) {
    }

    @Override
    public final void onItemActivated(int index) {
    }

    @Override
    protected final void onRightSoftKey() {
        Midlet.getInstance().getSceneManager().setScreen(new RecordsScreen());
    }

    @Override
    protected final void onLeftSoftKey() {
    }

    @Override
    public final void onKey(final int action) {
        // LEFT and RIGHT change the hill; onKeyPressed moves the cursor.
        switch (action) {
            case Canvas.LEFT: {
                --this.selectedHill;
                if (this.selectedHill < 0) {
                    // Example: LEFT from hill 0 wraps to 17, and RIGHT from 17 wraps to 0.
                    this.selectedHill = 17;
                }
                this.loadHill();
                break;
            }
            case Canvas.RIGHT: {
                ++this.selectedHill;
                if (this.selectedHill >= 18) {
                    this.selectedHill = 0;
                }
                this.loadHill();
                break;
            }
        }
    }
}
