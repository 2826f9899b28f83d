/*
 * Provides a default black-and-white checkerboard color lookup and listener bookkeeping for color
 * tables, while subclasses supply the table size and cell-size bounds. A subclass changes its
 * cells, then calls fireColorTableEvent so that each registered listener's colorTableChanged runs
 * in the order the listeners were added.
 */
package ru.telbetra.games.javatris.game;

import java.awt.Color;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ru.telbetra.games.javatris.ui.ColorTableEvent;
import ru.telbetra.games.javatris.ui.IColorTableListener;
import ru.telbetra.games.javatris.ui.IColorTableModel;

/**
 * Abstract class for color table, used by view.
 */
public abstract class AColorTableModel implements IColorTableModel {

    /** Listeners of the color table */
    protected List moListeners = new ArrayList();

    public Color getColor(int aiX, int aiY) {
        // An even coordinate sum gives black and an odd one gives white; for example, (1,2) sums
        // to 3, so it is white.
        if ((aiX + aiY) % 2 == 0) {
            return Color.BLACK;
        } else {
            return Color.WHITE;
        }
    }

    public abstract int getWidth();

    public abstract int getHeight();

    public abstract int getPreferredCellSize();

    public abstract int getMinimumCellSize();

    public abstract int getMaximumCellSize();

    public void addColorTableListener(IColorTableListener aoListener) {
        // The list accepts duplicates, so a listener added twice is notified twice per event.
        moListeners.add(aoListener);
    }

    public void removeColorTableListener(IColorTableListener aoListener) {
        // Only the first matching entry is removed.
        moListeners.remove(aoListener);
    }

    /**
     * Fires the color table event to color table listeners.
     */
    protected void fireColorTableEvent(ColorTableEvent aoEvent) {
        for (Iterator i = moListeners.iterator(); i.hasNext();) {
            IColorTableListener oListener = (IColorTableListener) i.next();
            oListener.colorTableChanged(aoEvent);
        }
    }
}
