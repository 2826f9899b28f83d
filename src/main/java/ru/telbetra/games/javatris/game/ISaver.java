package ru.telbetra.games.javatris.game;

/**
 * Interface to object, which stores some data.
 */
public interface ISaver {
    
    /**
     * Saves game settings.
     * @param aoSettings game settings to save.
     */
    public void save(Settings aoSettings);
    
    /**
     * Saves game records.
     * @param aoRecords game records list to save
     */
    public void save(RecordsList aoRecords);
    
    /**
     * Loads game settings.
     * @param aoSettings game settings to load
     */
    public void load(Settings aoSettings);
    
    /**
     * Loads game records
     * @param aoRecords game records list to load
     */
    public void load(RecordsList aoRecords);
}
