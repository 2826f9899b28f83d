package ru.telbetra.games.javatris.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The Top 10 list.
 */
public class RecordsListTest {

    /** commit keeps the best ten, best first; a new record must beat the worst of them */
    @Test
    public void commitKeepsBestTenAndNewRecordBeatsWorst() {
        RecordsList oRecords = new Settings().getRecords();
        for (int i = 1; i <= 11; i++)
            oRecords.put(new RecordItem("P" + i, i * 10));
        assertTrue(oRecords.commit());
        assertEquals(RecordsList.SIZE, oRecords.size());
        assertEquals(110, oRecords.get(0).getScore());
        assertEquals(20, oRecords.get(9).getScore());
        assertEquals("P11", oRecords.getBestPlayerModel().getText());
        assertFalse(oRecords.isNewRecord(20));
        assertTrue(oRecords.isNewRecord(21));
    }
}
