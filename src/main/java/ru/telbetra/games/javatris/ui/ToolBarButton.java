package ru.telbetra.games.javatris.ui;

import javax.swing.Action;
import javax.swing.JButton;

/**
    The button on the tool bar.
*/
public class ToolBarButton extends JButton {

    /**
        Creates toolbar button with using the action.
    */
    public ToolBarButton(Action aoAction) {
        super(aoAction);
        // Clicking it leaves keyboard focus with the component that already has it.
        setFocusable(false);
    }

}
