/*
 * Fixes the order in which each screen starts: layout, view binding, EventBus registration, then
 * the subclass's initialize. onDestroy undoes the registration and the binding.
 */
package com.hd.barcode.scanner.ui.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hd.barcode.scanner.utils.MessageEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Sets getActivityLayoutId(), binds ButterKnife fields to it, then calls initialize. The screen
 * hears EventBus messages from create to destroy through onMessageEvent.
 */
public abstract class BaseActivity extends AppCompatActivity {
    private Unbinder unbinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getActivityLayoutId());
        // Binding comes after setContentView because ButterKnife looks up the views in that
        // content.
        unbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        initialize(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    @Subscribe
    public void onMessageEvent(MessageEvent event) {
    }

    protected abstract int getActivityLayoutId();

    protected abstract void initialize(Bundle savedInstanceState);
}
