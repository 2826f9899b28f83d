package ru.telbetra.games.javatris.game;

/**
 * Constants which define game levels.
 */
public interface IGameLevels {
    
    /** Minimum level. */
    public final static int MIN_LEVEL = 1;
    
    /** Ten game levels, and their numbers (1..10). */
    public final static int LEVEL_ONE = 1;
    /**
     * Levels are the consecutive integers MIN_LEVEL..MAX_LEVEL. A level can be range-checked and
     * stepped by one.
     */
    public final static int LEVEL_TWO = 2;
    public final static int LEVEL_THREE = 3;
    public final static int LEVEL_FOUR = 4;
    public final static int LEVEL_FIVE = 5;
    public final static int LEVEL_SIX = 6;
    public final static int LEVEL_SEVEN = 7;
    public final static int LEVEL_EIGHT = 8;
    public final static int LEVEL_NINE = 9;
    public final static int LEVEL_TEN = 10;
    
    /** Maximum level. */
    public final static int MAX_LEVEL = 10;

}
