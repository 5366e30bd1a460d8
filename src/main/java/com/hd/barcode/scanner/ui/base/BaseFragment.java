/*
 * A fragment base that inflates the subclass's layout, binds its annotated views with ButterKnife
 * once the view exists, and then hands off to initializeViews. The binding is kept in unbinder and
 * released in onDestroyView.
 */
package com.hd.barcode.scanner.ui.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

public abstract class BaseFragment extends Fragment {
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        unbinder = ButterKnife.bind(this, view);
        // Because the instance is retained, fields survive a configuration change, while views are
        // bound again on each onViewCreated.
        setRetainInstance(true);
        initializeViews(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbinder is null only if onViewCreated never ran, so the check avoids unbinding a
        // fragment that was never bound.
        if (unbinder != null)
            unbinder.unbind();
    }

    protected abstract void initializeViews(View view, Bundle savedInstanceState);

    protected abstract int getLayoutId();

}
