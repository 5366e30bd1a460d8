/*
 * A RecyclerView adapter base that owns a mutable item list and issues the matching change
 * notification for each edit: an insert, a range insert, a clear, a removal or a sort. Subclasses
 * provide the row layout and a holder factory; onCreateViewHolder inflates the layout into a new
 * holder, and onBindViewHolder passes the item at that position to the holder's setData. The list
 * is used by reference, so outside code sharing it sees and causes changes directly.
 */
package com.hd.barcode.scanner.ui.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public abstract class BaseRecyclerViewAdapter<T> extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public Context context;

    private List<T> mObjects;

    public BaseRecyclerViewAdapter(Context context, List<T> mObjects) {
        super();
        this.context = context;
        this.mObjects = mObjects;
    }

    public void add(T object) {
        mObjects.add(object);
        // The new item is last, so its position is the new count minus one; with 3 items before,
        // this notifies position 3.
        notifyItemInserted(getItemCount() - 1);
    }

    public void addAll(List<T> collection) {
        // The old count is read before adding, so it becomes the start of the inserted range;
        // adding 2 items to 5 notifies positions 5 and 6.
        int first = getItemCount();
        if (mObjects != null) {
            mObjects.addAll(collection);
            notifyItemRangeInserted(first, collection.size());
        }
    }

    public void clear() {
        if (mObjects != null) {
            // The size is read before clearing, because after clear getItemCount would report 0
            // and no rows would be removed.
            int oldSize = getItemCount();
            mObjects.clear();
            notifyItemRangeRemoved(0, oldSize);
        }
    }


    public void setList(List<T> mObjects) {
        this.mObjects = mObjects;
        notifyDataSetChanged();
    }

    public void swap(List<T> objects) {
        if (mObjects != null) {
            mObjects.clear();
            mObjects.addAll(objects);
            notifyDataSetChanged();
        }
    }

    /**
     * Replaces the contents but sends no notification, so the caller must notify the adapter
     * before the view draws again.
     */
    public void swapWithoutNotifyDataSetChange(List<T> objects) {
        if (mObjects != null) {
            mObjects.clear();
            mObjects.addAll(objects);
        }
    }

    @Override
    public int getItemCount() {
        return mObjects == null ? 0 : mObjects.size();
    }

    public T getItem(int position) {
        return mObjects.get(position);
    }

    public List<T> getItems() {
        // A null list is replaced by a new empty one here, so later calls work on that list.
        if (mObjects == null)
            mObjects = new ArrayList<>();
        return mObjects;
    }


    public int getPosition(T object) {
        return mObjects.indexOf(object);
    }


    public void insert(T object, int index) {
        mObjects.add(index, object);
        notifyItemInserted(index);
    }


    public void remove(T object) {
        // The index is looked up before removal, because afterwards the object is no longer in the
        // list.
        int removedPosition = getPosition(object);
        mObjects.remove(object);
        notifyItemRemoved(removedPosition);
    }


    public void sort(Comparator<? super T> comparator) {
        Collections.sort(mObjects, comparator);
        notifyItemRangeChanged(0, getItemCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View view = LayoutInflater.from(context).inflate(getLayoutId(), parent, false);
        return getViewHolder(view);

    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        BaseViewHolder baseViewHolder = (BaseViewHolder) holder;
        baseViewHolder.setData(mObjects.get(position));
    }

    @Override
    public long getItemId(int position) {
        // Each item's id is its current position, so ids follow positions rather than items when
        // the list changes.
        return position;
    }

    protected abstract int getLayoutId();

    protected abstract BaseViewHolder getViewHolder(View itemView);

    public abstract class BaseViewHolder extends RecyclerView.ViewHolder {

        public BaseViewHolder(View itemView) {
            super(itemView);
        }

        public abstract void setData(T object);
    }
}
