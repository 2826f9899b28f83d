package ru.telbetra.games.javatris.ui;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.Action;
import javax.swing.JToggleButton;

import ru.telbetra.games.javatris.actions.AToggleToolBarAction;

/**
    The toggle button on the tool bar.
*/
public class ToggleToolBarButton extends JToggleButton 
                                 implements PropertyChangeListener {

    /**
        Creates toolbar toggle button with using the action.
        The button is pressed while the action is selected.
    */
    public ToggleToolBarButton(Action aoAction) {
        super(aoAction);
        // Clicking it leaves keyboard focus with the component that already has it.
        setFocusable(false);
        setSelected(((AToggleToolBarAction) aoAction).isSelected());
        aoAction.addPropertyChangeListener(this);
    }

    /**
        Follows the selected state of the action.
    */
    public void propertyChange(PropertyChangeEvent aoEvent) {
        if (AToggleToolBarAction.SELECTED.equals(aoEvent.getPropertyName()))
            setSelected(((Boolean) aoEvent.getNewValue()).booleanValue());
    }

}
