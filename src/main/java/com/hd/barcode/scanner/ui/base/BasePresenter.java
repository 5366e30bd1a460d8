package com.hd.barcode.scanner.ui.base;

/**
 * Holds the view while it is attached; dropView detaches it and releases the presenter's work.
 */
public abstract class BasePresenter<V> {
    protected V view;

    public void takeView(V view) {
        this.view = view;
    }

    public void dropView() {
        view = null;
        releaseResource();
    }

    public boolean isViewAvailable() {
        return view != null;
    }

    protected abstract void releaseResource();
}
