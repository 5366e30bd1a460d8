/*
 * Tells Dagger to build the IDataManager as an AppDataManager over the context passed in at
 * construction.
 */
package com.hd.barcode.scanner.di;

import android.content.Context;

import com.hd.barcode.scanner.data.AppDataManager;
import com.hd.barcode.scanner.data.IDataManager;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class AppModule {
    private final Context context;

    public AppModule(Context context) {
        this.context = context;
    }

    @Provides
    @Singleton
    IDataManager provideDataManager() {
        return new AppDataManager(context);
    }
}
