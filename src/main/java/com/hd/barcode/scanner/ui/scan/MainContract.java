/*
 * Declares a presenter's getConfig and the view callback getConfigSuccess that receives the
 * Config.
 */
package com.hd.barcode.scanner.ui.scan;

import com.hd.barcode.scanner.data.network.response.Config;

public interface MainContract {
    interface View {
        void getConfigSuccess(Config config);
    }

    interface Presenter {
        void getConfig();
    }
}
