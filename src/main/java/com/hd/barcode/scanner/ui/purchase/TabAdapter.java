/*
 * Supplies the purchase screen's two pager pages. Index 0 is the premium page and index 1 is the
 * remove-ads page; any other index also gives premium.
 */
package com.hd.barcode.scanner.ui.purchase;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class TabAdapter extends FragmentPagerAdapter {

    public static int TYPE_FILTER_PRO = 1;
    public static int TYPE_REMOVE_ADS = 0;

    /**
     * Page count returned by getCount; getItem has an explicit case for each index below it.
     */
    private int NUM_PAGE = 2;

    public TabAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int i) {
        switch (i) {
            case 0:
                return PurchaseFragment.newInstance(TYPE_FILTER_PRO);
            case 1:
                return PurchaseFragment.newInstance(TYPE_REMOVE_ADS);
            default:
                return PurchaseFragment.newInstance(TYPE_FILTER_PRO);
        }
    }

    @Override
    public int getCount() {
        return NUM_PAGE;
    }
}
