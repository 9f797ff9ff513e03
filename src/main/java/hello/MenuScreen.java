/*
 * Base list menu laid out as weighted columns of ToggleView items that share row indices. Column 0
 * sets the row count and decides which rows are hidden. update computes the panel rectangle and
 * the visible window of rows, moveUp and moveDown move the cursor and slide that window, and paint
 * draws rows, cursor lines, optional labels and dividers inside a clip. Subclasses set width and
 * height before update, fill the columns, and supply onSelectionChanged and onItemActivated. The
 * soft key hooks are empty by default.
 */
package hello;

import java.util.Vector;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;

public abstract class MenuScreen extends Menu {
    /**
     * Pixels between columns, added after each column's width in paint.
     */
    private static int columnGap = 4;
    /**
     * Colour value passed to setColor for the cursor lines.
     */
    private static int highlightColor = -6242144;
    /**
     * Each WeightedEntry's weight is its share of panelWidth, and its count is passed to item draw
     * and chooses centred or left-aligned labels.
     */
    protected Vector columns = null;
    protected Vector columnLabels = new Vector();
    /**
     * The visible window runs from scrollOffset up to, but not including, visibleEnd.
     */
    private int scrollOffset = 0;
    private int visibleEnd = 0;
    protected boolean selectable = true;
    /**
     * Row index into column 0; the move methods keep it inside the item range.
     */
    protected int cursor = 0;
    /**
     * 1 draws cursor lines inset by an eighth of the panel width and shifted by
     * GameConfig.cursorLineOffsetY. Any other value draws full-width lines at the row's top and
     * bottom.
     */
    protected int cursorStyle = 1;
    public boolean showDividers = false;
    public boolean showLabels = false;

    public MenuScreen() {
        // The default single column takes the full width.
        this.columns = new Vector<>();
        this.columns.addElement(new WeightedEntry(1.0f, 1));
    }

    protected final WeightedEntry column(int index) {
        return (WeightedEntry) this.columns.elementAt(index);
    }

    /**
     * Moves up one row, or two when the row above is hidden. At row 1 with row 0 hidden the cursor
     * stays, as there is no row to go to.
     */
    protected final void moveUp() {
        int offset = -1;
        if (this.cursor > 0) {
            int oldCursor = this.cursor;
            if (isBlank(this.cursor - 1)) {
                offset = -1 - 1;
            }
            if (this.cursor + offset < 0) {
                return;
            }
            this.cursor += offset;
            onSelectionChanged(oldCursor, this.cursor);
            // When the cursor leaves the top of the window, the window slides by the same step. A
            // slide past 0 is clamped and visibleEnd gets the excess back: from 1 and 6 with step
            // -2, the result is 0 and 5 instead of -1 and 4, keeping a five-row window.
            if (this.cursor < this.scrollOffset) {
                this.scrollOffset += offset;
                this.visibleEnd += offset;
                if (this.scrollOffset < 0) {
                    this.visibleEnd += (-1) * this.scrollOffset;
                    this.scrollOffset = 0;
                }
            }
        }
    }

    /**
     * Moves down one row, or two when the next row is hidden. From the second-to-last row with the
     * last row hidden the cursor stays, as there is no row to go to.
     */
    public final void moveDown() {
        int offset = 1;
        int totalItems = column(0).items.size();
        if (this.cursor < totalItems - 1) {
            int oldCursor = this.cursor;
            if (isBlank(this.cursor + 1)) {
                offset = 1 + 1;
            }
            if (this.cursor + offset >= totalItems) {
                return;
            }
            this.cursor += offset;
            onSelectionChanged(oldCursor, this.cursor);
            // The window slides only once the cursor reaches visibleEnd; the cursor stays below
            // the item count, so no clamp is needed here.
            if (this.cursor >= this.visibleEnd) {
                this.scrollOffset += offset;
                this.visibleEnd += offset;
            }
        }
    }

    /**
     * Draws the visible rows from scrollOffset up to visibleEnd, vertically centred. When the list
     * fits, the free space is split; when it does not, the window height is used. The label line,
     * when shown, counts as one more row.
     */
    public final void paint(Graphics g) {
        int y;
        int lineHeight = Midlet.gameFont.getLineHeight();
        int labelLines = this.showLabels ? 1 : 0;
        g.setClip(this.x + this.anchor, this.y + this.spacing, this.panelWidth, this.panelHeight);
        // Example: panelHeight 100, line height 12, 5 items and no labels need 60 pixels, so y is
        // 20. With 10 items remaining is -20, so only the window is centred: an 8-row window gives
        // (100 - 96) / 2 = 2.
        int itemsAreaHeight = (column(0).items.size() + labelLines) * lineHeight;
        int remaining = this.panelHeight - itemsAreaHeight;
        if (remaining < 0) {
            y = (this.panelHeight - (this.visibleEnd - this.scrollOffset + labelLines) * lineHeight) / 2;
        } else {
            y = remaining / 2;
        }
        for (int i = this.scrollOffset; i < this.visibleEnd && i < column(0).items.size(); i++) {
            // Screen y is the centring offset plus the panel top plus the row's place within the
            // window.
            int yy = y + this.y + this.spacing + ((i - this.scrollOffset) * lineHeight);
            if (this.showLabels) {
                yy += lineHeight;
            }
            if (i == this.cursor && this.selectable) {
                g.setColor(highlightColor);
                if (this.cursorStyle == 1) {
                    g.drawLine(this.x + this.anchor + (this.panelWidth / 8), yy + GameConfig.cursorLineOffsetY, (this.x + this.panelWidth) - (this.panelWidth / 8), yy + GameConfig.cursorLineOffsetY);
                    g.drawLine(this.x + this.anchor + (this.panelWidth / 8), GameConfig.cursorLineOffsetY + yy + lineHeight, (this.x + this.panelWidth) - (this.panelWidth / 8), GameConfig.cursorLineOffsetY + yy + lineHeight);
                } else {
                    g.drawLine(this.x + this.anchor, yy, this.x + this.panelWidth, yy);
                    g.drawLine(this.x + this.anchor, (yy + lineHeight) - 1, this.x + this.panelWidth, (yy + lineHeight) - 1);
                }
            }
            int itemX = this.x + this.anchor;
            for (int j = 0; j < this.columns.size(); j++) {
                WeightedEntry col = column(j);
                float colW = this.panelWidth * col.weight;
                // Row i is read from every column, so each column must hold at least as many items
                // as column 0.
                ToggleView item = (ToggleView) col.items.elementAt(i);
                if (item.isEnabled()) {
                    item.draw(g, itemX, yy, (int) colW, lineHeight, col.count);
                }
                // The next column starts after the truncated width plus the gap: panelWidth 200
                // and weight 0.44 give 88, so the next column starts 92 pixels on.
                itemX = (int) (itemX + colW) + columnGap;
            }
        }
        if (this.showLabels) {
            int colX = this.x + this.anchor;
            for (int k = 0; k < this.columns.size(); k++) {
                WeightedEntry col2 = column(k);
                float colW2 = this.panelWidth * col2.weight;
                // A label is centred over its column when count is 1 and left-aligned otherwise.
                if (col2.count == 1) {
                    Menu.drawText(g, (String) this.columnLabels.elementAt(k), colX + (int) colW2 / 2, this.y + this.spacing, Graphics.TOP | Graphics.HCENTER, 0);
                } else {
                    Menu.drawText(g, (String) this.columnLabels.elementAt(k), colX, this.y + this.spacing, Graphics.TOP | Graphics.LEFT, 0);
                }
                colX = (int) (colX + colW2) + columnGap;
            }
        }
        if (this.showDividers) {
            int colX2 = this.x + this.anchor;
            for (int l = 0; l < this.columns.size(); l++) {
                WeightedEntry col3 = column(l);
                float colW3 = this.panelWidth * col3.weight;
                if (l > 0) {
                    // A divider sits in the middle of the gap before each column after the first,
                    // spanning the panel height.
                    g.drawLine(colX2 + (columnGap / 2), this.y + this.spacing, colX2 + (columnGap / 2), (this.y + this.spacing) + this.panelHeight);
                    colX2 += columnGap;
                }
                colX2 = (int) (colX2 + colW3);
            }
        }
        // The clip is reset to the whole canvas, or to the game size when there is no canvas, so
        // later drawing is not confined to the panel.
        if (canvas != null) {
            g.setClip(0, 0, canvas.getWidth(), canvas.getHeight());
        } else {
            g.setClip(0, 0, Midlet.gameWidth, Midlet.gameHeight);
        }
    }

    /**
     * Recomputes the panel from margins and resets scrolling and the cursor. It must run after
     * width and height are set, because visibleEnd is the number of whole lines that fit below
     * the label line, when shown.
     */
    public final void update() {
        // Compact panels use fixed insets: 7 pixels on the left, 9 at the bottom and none at the
        // top or right.
        if (!this.compact) {
            this.anchor = GameConfig.marginLeft;
            this.panelWidth = (this.width - GameConfig.marginLeft) - GameConfig.marginRight;
            this.spacing = GameConfig.marginTop;
            this.panelHeight = (this.height - GameConfig.marginTop) - GameConfig.marginBottom;
        } else {
            this.anchor = 7;
            this.panelWidth = (this.width - 7) - 0;
            this.spacing = 0;
            this.panelHeight = (this.height - 0) - 9;
        }
        this.scrollOffset = 0;
        this.cursor = 0;
        // Example: panelHeight 100 and line height 12 give 8 visible rows, or 7 when the label
        // line is shown.
        this.visibleEnd = this.panelHeight / Midlet.gameFont.getLineHeight() - (this.showLabels ? 1 : 0);
    }

    protected void onLeftSoftKey() {
    }

    protected void onRightSoftKey() {
    }

    public abstract void onSelectionChanged(int i, int i2);

    public abstract void onItemActivated(int i);

    /**
     * Calls clear on every column; the column list and its labels stay.
     */
    public final void resetColumns() {
        for (int i = 0; i < this.columns.size(); i++) {
            column(i).clear();
        }
    }

    public final void addItem(ToggleView item, int columnIndex) {
        column(columnIndex).items.addElement(item);
    }

    /**
     * The item always goes to column 0, whatever index is given.
     */
    public final void addText(String s, int index) {
        column(0).items.addElement(new TextItem(s));
    }

    /**
     * A row counts as blank when its column 0 item is not visible; the move methods step over one
     * such row.
     */
    private final boolean isBlank(int index) {
        ToggleView item = (ToggleView) column(0).items.elementAt(index);
        if (!item.isVisible()) {
            return true;
        }
        return false;
    }

    /**
     * Game actions: UP moves up, DOWN moves down, FIRE activates. Keys are ignored when the list is not
     * selectable.
     */
    protected void onKeyPressed(int key) {
        // The key code is turned into a game action by the canvas. FIRE activates the row only
        // while the cursor is not -1.
        int action = canvas.getGameAction(key);
        if (this.selectable) {
            switch (action) {
                case Canvas.UP:
                    moveUp();
                    return;
                case Canvas.DOWN:
                    moveDown();
                    return;
                case Canvas.FIRE:
                    if (this.cursor != -1) {
                        onItemActivated(this.cursor);
                        return;
                    }
                    return;
                default:
                    return;
            }
        }
    }
}
