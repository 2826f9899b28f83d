package ru.telbetra.games.javatris.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.awt.Color;
import java.awt.event.MouseEvent;
import java.util.prefs.Preferences;

import org.junit.Rule;
import org.junit.Test;

import ru.telbetra.games.javatris.TestSupport;
import ru.telbetra.games.javatris.game.Javatris;
import ru.telbetra.games.javatris.game.RecordItem;
import ru.telbetra.games.javatris.game.RecordsList;
import ru.telbetra.games.javatris.game.Settings;

/**
 * Keeping settings and records in the preference trees.
 */
public class PreferencesSaverTest {

    /** Runs on the event thread with empty preference trees */
    @Rule
    public TestSupport moSupport = new TestSupport();

    /** Saves a record of Bob's */
    private void saveBob() {
        RecordsList oRecords = new Settings().getRecords();
        oRecords.put(new RecordItem("Bob", 300));
        oRecords.commit();
        new PreferencesSaver().save(oRecords);
    }

    /** Returns the best name of the records loaded */
    private String loadBest() {
        RecordsList oRecords = new Settings().getRecords();
        new PreferencesSaver().load(oRecords);
        return oRecords.get(0).getName();
    }

    /** Settings and records saved are what a new game loads at start */
    @Test
    public void savedSettingsAndRecordsLoadAtStart() {
        Settings oSettings = new Settings();
        oSettings.setNewLevel(4);
        oSettings.setBlockPreview(false);
        oSettings.setRotationClockwise(false);
        oSettings.setMouseEnabled(false);
        oSettings.setDropMouseButton(MouseEvent.BUTTON3);
        oSettings.setRotateMouseButton(MouseEvent.BUTTON1);
        oSettings.setColor(2, Color.ORANGE);
        new PreferencesSaver().save(oSettings);
        saveBob();

        Settings oLoaded = moSupport.track(new Javatris(new PreferencesSaver())).getSettings();
        assertEquals(4, oLoaded.getNewLevel());
        assertFalse(oLoaded.isBlockPreview());
        assertFalse(oLoaded.isRotationClockwise());
        assertFalse(oLoaded.isMouseEnabled());
        assertEquals(MouseEvent.BUTTON3, oLoaded.getDropMouseButton());
        assertEquals(MouseEvent.BUTTON1, oLoaded.getRotateMouseButton());
        assertEquals(Color.ORANGE, oLoaded.getColor(2));
        assertEquals("Bob", oLoaded.getRecords().get(0).getName());
        assertEquals(300, oLoaded.getRecords().get(0).getScore());
    }

    /** A changed name or score in the store loads nothing, neither now nor with a later record */
    @Test
    public void changedRecordsNotLoaded() {
        Preferences oStore = Preferences.systemRoot().node(
            "/ru/telbetra/games/javatris/records/record_0");
        saveBob();
        oStore.put("name", "Eve");
        assertEquals("Anonymous", loadBest());
        saveBob();
        oStore.putInt("score", 900);
        RecordsList oRecords = new Settings().getRecords();
        new PreferencesSaver().load(oRecords);
        assertEquals("Anonymous", oRecords.get(0).getName());
        oRecords.put(new RecordItem("Ann", 10));
        oRecords.commit();
        assertEquals("Ann", oRecords.get(0).getName());
    }
}
