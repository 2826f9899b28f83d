/*
 * Keeps label listeners for a model whose text and alignment come from subclasses. After a change,
 * a subclass calls fireLabelEvent, and each listener's labelChanged runs in the order the
 * listeners were added.
 */
package ru.telbetra.games.javatris.game;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import ru.telbetra.games.javatris.ui.ILabelListener;
import ru.telbetra.games.javatris.ui.ILabelModel;
import ru.telbetra.games.javatris.ui.LabelEvent;

/**
 * Abstract class for label model.
 */
public abstract class ALabelModel implements ILabelModel {

    /** Listeners of the label */
    protected List moListeners = new ArrayList();

    public abstract String getText();

    public abstract int getHorizontalAlignment();

    public void addLabelListener(ILabelListener aoListener) {
        // Duplicates are kept, so a listener added twice receives each event twice.
        moListeners.add(aoListener);
    }

    public void removeLabelListener(ILabelListener aoListener) {
        // This removes only the first occurrence of the listener.
        moListeners.remove(aoListener);
    }

    /**
     * Fires the label event to label listeners.
     */
    protected void fireLabelEvent(LabelEvent aoEvent) {
        for (Iterator i = moListeners.iterator(); i.hasNext();) {
            ILabelListener oListener = (ILabelListener) i.next();
            oListener.labelChanged(aoEvent);
        }
    }
}
