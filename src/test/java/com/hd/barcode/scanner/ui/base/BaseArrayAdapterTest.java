/*
 * Checks that an adapter built on BaseArrayAdapter, which supplies only a view holder that writes
 * each item into a TextView, also renders drop-down rows through that holder, so the drop-down row
 * at position 1 of ["a", "b"] reads "b".
 */
package com.hd.barcode.scanner.ui.base;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BaseArrayAdapterTest {
    @Test
    public void dropDownWithoutItsOwnHolderShowsTheNormalRow() {
        // The anonymous subclass overrides only getViewHolder, so any drop-down rendering has to
        // come from the base class.
        var adapter = new BaseArrayAdapter<String>(RuntimeEnvironment.getApplication(),
                android.R.layout.simple_list_item_1, Arrays.asList("a", "b")) {
            @Override
            protected ViewHolderBase getViewHolder() {
                return new ViewHolderBase() {
                    TextView text;

                    public void setData(int position) {
                        text.setText(getItem(position));
                    }

                    public void findViews(View view) {
                        // The cast holds because the root of android.R.layout.simple_list_item_1
                        // is itself a TextView.
                        text = (TextView) view;
                    }
                };
            }
        };
        // A null convertView makes the adapter inflate a fresh row rather than reuse one.
        assertEquals("b", ((TextView) adapter.getDropDownView(1, null, null)).getText().toString());
    }
}
