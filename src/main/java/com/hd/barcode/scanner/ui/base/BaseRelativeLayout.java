/*
 * A RelativeLayout base for compound views: every constructor runs setup, which inflates the
 * subclass layout into this view, binds its annotated fields, and then calls init with the
 * constructor's attributes.
 */
package com.hd.barcode.scanner.ui.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

public abstract class BaseRelativeLayout extends RelativeLayout {
    public BaseRelativeLayout(Context context) {
        super(context);
        setup(context, null);
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup(context, attrs);
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup(context, attrs);
    }

    public BaseRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        setup(context, attrs);
    }

    /**
     * Since setup runs inside the super constructor chain, getLayoutId and init execute before the
     * subclass's field initializers and its own constructor body.
     */
    private void setup(Context context, AttributeSet attrs) {
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this, true);
        // Binding happens after inflation so the children exist, and before init so init can use
        // the bound fields.
        ButterKnife.bind(this);
        init(context, attrs);
    }

    protected abstract int getLayoutId();

    protected abstract void init(Context context, AttributeSet attrs);
}
