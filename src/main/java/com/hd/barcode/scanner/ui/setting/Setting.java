package com.hd.barcode.scanner.ui.setting;

/**
 * The user's scan settings, saved as JSON; a new Setting holds the defaults (vibration and beep
 * on, auto-copy off).
 */
public class Setting {
    private boolean vibration = true;
    private boolean beep = true;
    private boolean autoCopy = false;

    public boolean isVibration() {
        return vibration;
    }

    public void setVibration(boolean vibration) {
        this.vibration = vibration;
    }

    public boolean isBeep() {
        return beep;
    }

    public void setBeep(boolean beep) {
        this.beep = beep;
    }

    public boolean isAutoCopy() {
        return autoCopy;
    }

    public void setAutoCopy(boolean autoCopy) {
        this.autoCopy = autoCopy;
    }
}
