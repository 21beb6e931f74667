/*
 * Tests the history list built from saved rows, and the empty state whose button leads to
 * FirstActivity.
 */
package com.meltador.smileyday;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import com.meltador.smileyday.Base.Smiley;
import com.meltador.smileyday.DAO.DatesDataSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HistoryActivityTest extends AppTest {

    @Test
    public void listsSavedDaysNewestFirstAndOpensOne() {
        DatesDataSource datasource = new DatesDataSource(app());
        datasource.open();
        Smiley first = datasource.createSmiley("sunny", "01/12/2026", "drawable://" + R.drawable.icon_alien);
        Smiley second = datasource.createSmiley("rainy", "02/12/2026", "drawable://" + R.drawable.icon_alien);

        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        // With rows present, the empty message and its button are hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.noDataHisId).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rateDateFromHis).getVisibility());
        LinearLayout list = activity.findViewById(R.id.LinearLayoutList1);
        // Each row is followed by a spacer.
        assertEquals(4, list.getChildCount());
        // Each row view takes its smiley's id, so the newest row sits at index 0 and the older one
        // at index 2.
        assertEquals(second.getId(), list.getChildAt(0).getId());
        assertEquals(first.getId(), list.getChildAt(2).getId());

        // Clicking the row found by that id opens the result screen with that row's picture and
        // date.
        Intent result = click(activity, (int) first.getId());
        assertEquals(SmileyResaultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals(first.getPicture(), result.getStringExtra("picture"));
        assertEquals("01/12/2026", result.getStringExtra("date"));
    }

    @Test
    public void noSavedDaysShowsTheMessageAndRateButton() {
        HistoryActivity activity = Robolectric.buildActivity(HistoryActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.noDataHisId).getVisibility());
        // With no rows the list stays empty, spacers included.
        assertEquals(0, ((LinearLayout) activity.findViewById(R.id.LinearLayoutList1)).getChildCount());
        assertEquals(FirstActivity.class.getName(),
                click(activity, R.id.rateDateFromHis).getComponent().getClassName());
    }
}
