package ru.telbetra.games.javatris.game;

import ru.telbetra.games.javatris.ui.LabelEvent;

/**
 * This is the class-observed Counter model with the game level value.
 * The level value is limited to the range 1..10.
 */
public class LevelCounter extends Counter implements IGameLevels{
    /**
     * Creates a new LevelCounter with the level = 1.
     */
    public LevelCounter (){
        super(MIN_LEVEL);
    }

    /**
     * Creates a new LevelCounter with given level.
     */
    public LevelCounter (int aiValue){
        super(aiValue);
        set(aiValue);
    }

    /**
     * Sets the value of the counter, limited to
     * 1 <= aiValue <= 10
     */
    public int set(int aiValue) {
        // Clamping keeps the level a valid index into the timer delay table, which covers levels
        // 1..10. Listeners are notified only when the value actually changes.
        if (aiValue < MIN_LEVEL)
            aiValue = MIN_LEVEL;
        if (aiValue > MAX_LEVEL)
            aiValue = MAX_LEVEL;
        if ( miValue != aiValue ){
            miValue = aiValue;
            LabelEvent oEvent = new LabelEvent(this, getText());
            fireLabelEvent(oEvent);
        }
        return miValue;
    }
}
