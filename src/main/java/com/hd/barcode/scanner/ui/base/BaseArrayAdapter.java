/*
 * A reusable ArrayAdapter base whose rows use the view-holder pattern: one layout resource, given
 * at construction, is inflated per recycled row, and a subclass-supplied holder finds the row's
 * child views once and fills them for each position. getView creates and tags a holder only when
 * Android offers no recycled view; otherwise it reuses the holder stored in the view's tag.
 * getDropDownView follows the same steps with an optional separate holder and falls back to
 * getView when a subclass supplies none.
 */
package com.hd.barcode.scanner.ui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import java.util.List;

public abstract class BaseArrayAdapter<T> extends ArrayAdapter<T> {

    protected int resId;
    protected Context context;
    protected LayoutInflater mLayoutInflater;

    /**
     * The resource id handed to ArrayAdapter is also kept as resId, because getView and
     * getDropDownView inflate it themselves instead of using ArrayAdapter's default text-view row.
     */
    public BaseArrayAdapter(Context context, int textViewResourceId, List<T> objects) {
        super(context, textViewResourceId, objects);
        this.resId = textViewResourceId;
        this.context = context;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    protected abstract ViewHolderBase getViewHolder();

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderBase viewHolder;
        if (convertView == null) {
            // A new row gets a fresh holder that caches its child views in the tag; later calls
            // with this recycled view skip inflation and lookups.
            convertView = mLayoutInflater.inflate(resId, null);
            viewHolder = getViewHolder();
            viewHolder.findViews(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderBase) convertView.getTag();
        }
        viewHolder.setData(position);
        return convertView;
    }

    /**
     * Returns null by default, which makes getDropDownView reuse getView; an override should
     * return a new holder on each call.
     */
    protected ViewHolderBase getDropDownViewHolder() {
        return null;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Subclasses without their own drop-down holder show their normal row in the drop-down.
        if (getDropDownViewHolder() == null) {
            return getView(position, convertView, parent);
        }

        ViewHolderBase viewHolder;
        if (convertView == null) {
            convertView = mLayoutInflater.inflate(resId, null);
            // getDropDownViewHolder was already called once as a null test above; this second call
            // supplies the holder actually attached to the row.
            viewHolder = getDropDownViewHolder();
            viewHolder.findViews(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolderBase) convertView.getTag();
        }
        viewHolder.setData(position);
        return convertView;
    }

    protected interface ViewHolderBase {
        void setData(int position);

        void findViews(View view);
    }
}
