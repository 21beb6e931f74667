/*
 * Exercises the data source directly against a fresh database: generated ids, listing order,
 * lookup by id, the last row and deletion.
 */
package com.meltador.smileyday;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.meltador.smileyday.Base.Smiley;
import com.meltador.smileyday.DAO.DatesDataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DatesDataSourceTest extends AppTest {

    @Test
    public void savesReadsAndDeletesSmileys() {
        DatesDataSource datasource = new DatesDataSource(app());
        datasource.open();
        // Robolectric gives each test a new application and database, so the table starts empty.
        assertTrue(datasource.getAllSmiley().isEmpty());

        Smiley first = datasource.createSmiley("sunny", "01/12/2026", "content://media/1");
        Smiley second = datasource.createSmiley("rainy", "02/12/2026", "content://media/2");
        assertTrue(first.getId() > 0);
        // Ids grow with each insert because of the table's autoincrement key.
        assertTrue(second.getId() > first.getId());
        assertEquals("Smiley [id=" + second.getId() + ", comment=rainy, date=02/12/2026, picture=content://media/2]",
                second.toString());

        List<Smiley> all = datasource.getAllSmiley();
        assertEquals(2, all.size());
        // getAllSmiley lists the newest row first.
        assertEquals(second.getId(), all.get(0).getId());
        assertEquals(first.getId(), all.get(1).getId());
        // getSmileyById takes an int, hence the cast.
        assertEquals(first.toString(), datasource.getSmileyById((int) first.getId()).toString());
        // getLastSmiley is the most recently created row here, the one with the largest id.
        assertEquals(second.getId(), datasource.getLastSmiley().getId());

        datasource.deleteSmiley(first);
        all = datasource.getAllSmiley();
        assertEquals(1, all.size());
        assertEquals(second.getId(), all.get(0).getId());
    }
}
