package ru.telbetra.games.javatris.game;

import javax.swing.SwingConstants;

import ru.telbetra.games.javatris.ui.LabelEvent;

/**
 * Counter.
 * Listeners receive LabelEvent with new text on each change.
 */
public class Counter extends ALabelModel {

    /** Value */
    protected int miValue;

    public Counter() {
    }

    /**
     * set() fires an event here too, but no listener can be registered yet, so it only stores the
     * value.
     */
    public Counter(int aiValue) {
        set(aiValue);
    }

    /**
     * Gets the counter's value.
     *
     * @return  counter's value
     */
    public int get() {
        return miValue;
    }

    /**
     * Sets the counter's value.
     *
     * @return  new (current) value
     */
    public int set(int aiValue) {
        miValue = aiValue;
        // An event is fired on every set(), even when the value does not change.
        LabelEvent oEvent = new LabelEvent(this, getText());
        fireLabelEvent(oEvent);
        return miValue;
    }

    /**
     * Increments the counter's value by one.
     *
     * @return  new (current) value
     */
    public int inc() {
        // inc() and add() go through set(), so listeners see every change with the new text.
        return set(get() + 1);
    }

    /**
     * Adds the summand to the counter's value.
     *
     * @return  new (current) value
     */
    public int add(int aiSummand) {
        return set(get() + aiSummand);
    }

    public String getText() {
        return String.valueOf(miValue);
    }

    public int getHorizontalAlignment() {
        return SwingConstants.RIGHT;
    }
}
