/*
 * Checks that ListHeightUtils.setListHeightToContent sets a ListView's layout height to its rows
 * plus the dividers between them. When there is no adapter it returns false and leaves the height
 * alone. One ListView goes through three states in turn: no adapter, three 50-pixel rows, and an
 * empty adapter.
 */
package br.com.selvotor.sig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ListHeightUtilsTest {

    @Test
    public void heightIsTheRowsPlusTheDividersBetweenThemZeroWithoutRowsAndNothingWithoutAdapter() {
        Context context = RuntimeEnvironment.getApplication();
        ListView list = new ListView(context);
        list.setLayoutParams(new ViewGroup.LayoutParams(100, 10));
        // With no adapter yet, the call returns false and the preset height of 10 stays.
        assertFalse(ListHeightUtils.setListHeightToContent(list));
        assertEquals(10, list.getLayoutParams().height);

        list.setAdapter(new ArrayAdapter<String>(context, 0, new String[] {"a", "b", "c"}) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                View row = new View(context);
                // Each row is a bare View with a minimum height of 50, so measuring it gives 50.
                row.setMinimumHeight(50);
                return row;
            }
        });
        list.setDividerHeight(2);
        assertTrue(ListHeightUtils.setListHeightToContent(list));
        // Three rows of 50 plus two dividers of 2 between them: 150 + 4 = 154.
        assertEquals(154, list.getLayoutParams().height);

        list.setAdapter(new ArrayAdapter<String>(context, 0, new String[0]));
        assertTrue(ListHeightUtils.setListHeightToContent(list));
        // No rows means no dividers, so the height is 0, and an empty adapter still counts as
        // success.
        assertEquals(0, list.getLayoutParams().height);
    }
}
