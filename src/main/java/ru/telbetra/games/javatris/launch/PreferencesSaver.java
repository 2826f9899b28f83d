/*
 * Stores and restores game settings and the records list through java.util.prefs. Settings always
 * live in the user tree under SETTINGS_NODE, one key per field plus one packed RGB key per block
 * color index. Records go to the system tree when syncing it succeeds and its node exists,
 * otherwise to the user tree; each record is a numbered child node, and a signature string sits
 * beside them on the parent node. Loading passes current values as defaults, so absent keys leave
 * Settings or RecordItem values as they were. After reading records, load hands the stored
 * signature to RecordsList.commit.
 */
package ru.telbetra.games.javatris.launch;

import java.awt.Color;
import java.text.ParseException;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import ru.telbetra.games.javatris.game.IBlockColors;
import ru.telbetra.games.javatris.game.ISaver;
import ru.telbetra.games.javatris.game.RecordItem;
import ru.telbetra.games.javatris.game.RecordsList;
import ru.telbetra.games.javatris.game.Settings;

/**
 * This class can save and load game settings and records from preferences.
 * If some settings are not found, 
 * settigs keep its previous values.
 * 
 * @see java.util.prefs.Preferences
 */
public class PreferencesSaver implements ISaver
{
    /**
     * Node for game settings.
     */
    private static final String SETTINGS_NODE = 
            "/ru/telbetra/games/javatris/settings";

    /**
     * Level number key.
     */
    private static final String NEW_LEVEL_KEY = "new_level";

    /**
     * Need to show block preview key.
     */
    private static final String BLOCK_PREVIEW_KEY = "block_preview";

    /**
     * Need to rotate clockwise key.
     */
    private static final String ROTATION_CLOCKWISE_KEY = "rotation_clockwise";

    /**
     * Need to enable mouse key.
     */
    private static final String MOUSE_ENABLED_KEY = "mouse_enabled";
    
    /**
     * Mouse button to drop blocks.
     */
    private static final String DROP_MOUSE_BUTTON_KEY = "drop_mouse_button";
    
    /**
     * Mouse button to rotate blocks.
     */
    private static final String ROTATE_MOUSE_BUTTON_KEY = "rotate_mouse_button";
    
    /**
     * Common color prefix.
     */
    private static final String COLOR_KEY_PREFIX = "color_";
    
    //scores
    
    /**
     * Node for records.
     */
    private static final String RECORDS_NODE = 
            "/ru/telbetra/games/javatris/records";
    
    /**
     * Record node prefix.
     */
    private static final String RECORD_NODE_PREFIX = "record_";

    /**
     * Player name.
     */
    private static final String NAME_KEY = "name";

    /**
     * Set date.
     */
    private static final String DATE_KEY = "date";

    /**
     * Score key.
     */
    private static final String SCORE_KEY = "score";

    /**
     * Records signature key.
     */
    private static final String SIGN_KEY = "sign";
    
    /**
     * Logger name.
     */
    public static final String LOGGER_NAME = 
            "ru.telbetra.games.javatris.launch.PreferencesSaver";

    /**
     * Default logger level.
     */
    public static final Level DEF_LOG_LEVEL = Level.WARNING;

    /**
     * Logger.
     */
    private static Logger moLog = Logger.getLogger(LOGGER_NAME);

    /**
     * Saves given settings into preferences
     * 
     * @param   aoSettings  Settings to save.
     */
    public void save(Settings aoSettings) {
        //get node
        Preferences oPref = Preferences.userRoot().node(SETTINGS_NODE);
        
        // Each scalar setting is written under its own key, so load can read any of them back
        // independently.
        oPref.putInt(NEW_LEVEL_KEY, aoSettings.getNewLevel());
        oPref.putBoolean(BLOCK_PREVIEW_KEY, aoSettings.isBlockPreview());
        oPref.putBoolean(ROTATION_CLOCKWISE_KEY, 
                aoSettings.isRotationClockwise());
        oPref.putBoolean(MOUSE_ENABLED_KEY, aoSettings.isMouseEnabled());
        oPref.putInt(DROP_MOUSE_BUTTON_KEY, aoSettings.getDropMouseButton());
        oPref.putInt(ROTATE_MOUSE_BUTTON_KEY, aoSettings.getRotateMouseButton());
        
        // The color range is inclusive at both ends and each color is stored as its getRGB int,
        // e.g. index 3 goes under key "color_3".
        for (int i=IBlockColors.MIN_COLOR; i <= IBlockColors.MAX_COLOR; i++) {
            oPref.putInt(COLOR_KEY_PREFIX + i, 
                    aoSettings.getColor(i).getRGB());
        }
    }
    
    /**
     * Load given settings from preferences.
     * If settings are not found, 
     * settigs keep its previous values.
     *
     * @param   aoSettings  Settings to load.
     */
    public void load(Settings aoSettings) {
        //get node
        Preferences oPref = Preferences.userRoot().node(SETTINGS_NODE);
        
        // Every getter receives the setting's current value as its default, so a key missing from
        // the node leaves that setting unchanged instead of resetting it.
        aoSettings.setNewLevel(
                oPref.getInt(NEW_LEVEL_KEY, aoSettings.getNewLevel()));
        aoSettings.setBlockPreview(
                oPref.getBoolean(BLOCK_PREVIEW_KEY, 
                aoSettings.isBlockPreview()));
        aoSettings.setRotationClockwise(
                oPref.getBoolean(ROTATION_CLOCKWISE_KEY, 
                aoSettings.isRotationClockwise()));
        aoSettings.setMouseEnabled(
                oPref.getBoolean(MOUSE_ENABLED_KEY, 
                aoSettings.isMouseEnabled()));
        aoSettings.setDropMouseButton(
                oPref.getInt(DROP_MOUSE_BUTTON_KEY, 
                aoSettings.getDropMouseButton()));
        aoSettings.setRotateMouseButton(
                oPref.getInt(ROTATE_MOUSE_BUTTON_KEY, 
                aoSettings.getRotateMouseButton()));
        
        for (int i=IBlockColors.MIN_COLOR; i <= IBlockColors.MAX_COLOR; i++) {
            // The default is the current color's RGB, so a missing key yields an equal value and
            // no new Color is set; new Color(int) makes an opaque color, so any stored alpha bits
            // are dropped.
            int iColor = oPref.getInt(COLOR_KEY_PREFIX + i, 
                    aoSettings.getColor(i).getRGB());
            if (iColor != aoSettings.getColor(i).getRGB()) {
                aoSettings.setColor(i, new Color(iColor));
            }
        }
    }
    
    /**
     * Saves records list to prefeences.
     * 
     * @param   aoRecordsList   Records list to save.
     */
    public void save(RecordsList aoRecordsList) {
        //get node
        Preferences oPref = Preferences.systemRoot().node(RECORDS_NODE);
        // bExists stays false when sync throws, which makes the finally block fall back to the
        // user tree.
        boolean bExists = false;
        
        try {
            // Syncing first reads the system tree from its backing store; on a system tree that
            // cannot be accessed this throws BackingStoreException.
            oPref.sync();
            bExists = oPref.nodeExists("");
        }
        catch (BackingStoreException e) {
            //ok, use user preferences
            moLog.logp(DEF_LOG_LEVEL, "PreferencesSaver", "save", 
                    "Can't create node '" + RECORDS_NODE + "' in system "
                    + "preference tree.", e);
        }
        finally {
            // The finally block runs after both success and failure, so the fallback applies
            // whenever the system node was not confirmed to exist.
            if (!bExists) {
                moLog.logp(DEF_LOG_LEVEL, "PreferencesSaver", "save", 
                    "Try to use user preference tree.");
                oPref = Preferences.userRoot().node(RECORDS_NODE);
            }
        }
        
        // Record i is written to child node "record_" + i, e.g. the third record goes to
        // "record_2"; load relies on these indexes being consecutive from zero.
        for (int i=0; i < aoRecordsList.size(); i++) {
            RecordItem oRecord = aoRecordsList.get(i);
            Preferences oNode = 
                    oPref.node(RECORD_NODE_PREFIX + i);
            oNode.put(NAME_KEY, oRecord.getName());
            oNode.put(DATE_KEY, oRecord.getDateAsString());
            oNode.putInt(SCORE_KEY, oRecord.getScore());
        }

        // The signature is stored on the parent records node, not on a child, which is where load
        // reads it.
        oPref.put(SIGN_KEY, aoRecordsList.getSign());        
    }
    
    /**
     * Loads records list from preferences.
     * 
     * @param   aoRecordsList   Records list to load.
     */
    public void load(RecordsList aoRecordsList) {
        //get node
        Preferences oPref = Preferences.systemRoot().node(RECORDS_NODE);
        // Same system-then-user tree choice as in save, so load reads from the tree save would
        // write to under the same conditions.
        boolean bExists = false;
        
        try {
            oPref.sync();
            bExists = oPref.nodeExists("");
        }
        catch (BackingStoreException e) {
            //ok, use user preferences
            moLog.logp(DEF_LOG_LEVEL, "PreferencesSaver", "load", 
                    "Not exists node '" + RECORDS_NODE + "' in system "
                    + "preference tree.", e);
        }
        finally {
            if (!bExists) {
                //ok, use user preferences
                moLog.logp(DEF_LOG_LEVEL, "PreferencesSaver", "load", 
                        "Not exists node '" + RECORDS_NODE + "' in system "
                        + "preference tree. Try to use user preference tree.");
                oPref = Preferences.userRoot().node(RECORDS_NODE);
            }
        }
        
        // The index is declared outside the loop so the BackingStoreException handler can report
        // which record node was being checked.
        int i=0;
        
        try {
            // Loading stops at the first missing index or once RecordsList.SIZE records are read,
            // so a gap such as a missing "record_1" ends the loop even if "record_2" exists.
            for (i=0; oPref.nodeExists(
                    RECORD_NODE_PREFIX + i) && i < RecordsList.SIZE; i++) {
                // sDate is declared outside the inner try so the ParseException handler can log
                // the text that failed.
                String sDate = "";
                try {
                    RecordItem oRecord = new RecordItem();
                    Preferences oNode = 
                            oPref.node(RECORD_NODE_PREFIX + i);
                    // A fresh RecordItem supplies the defaults, so a missing name, date or score
                    // key keeps the RecordItem's initial value.
                    oRecord.setName(oNode.get(NAME_KEY, oRecord.getName()));
                    sDate = oNode.get(DATE_KEY, oRecord.getDateAsString());
                    // A date that cannot be parsed throws ParseException here, skipping only this
                    // record; the loop continues with the next index.
                    oRecord.setDateAsString(sDate);
                    oRecord.setScore(oNode.getInt(SCORE_KEY, oRecord.getScore()));
                    
                    aoRecordsList.put(oRecord);
                }
                catch (ParseException e) {
                    //ignore not parsed record
                    moLog.logp(DEF_LOG_LEVEL, "PreferencesSaver", "load", 
                            "Invalid date format '" + sDate + "',"
                            + " record skipped.");
                }
            }
        }
        catch (BackingStoreException e) {
            moLog.logp(DEF_LOG_LEVEL, "PreferencesSaver", "load", 
                    "Not exists node 'record_" + i + "'.", e);
        }

        // When no signature key is stored, commit receives the literal "empty records"; a false
        // result is only logged and load returns normally.
        String sSign = oPref.get(SIGN_KEY, "empty records");
        if (!aoRecordsList.commit(sSign)) {
            moLog.logp(DEF_LOG_LEVEL, "PreferencesSaver", "load", 
                    "Records list with signature '" 
                    + sSign + "' is not loaded.");
        }
        
    }
}
