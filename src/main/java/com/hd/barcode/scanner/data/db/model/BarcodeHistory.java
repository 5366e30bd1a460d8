/*
 * Pairs a scanned barcode with its scan time and a display word for its value type, and lets it
 * pass between screens as a Parcelable. writeToParcel writes the barcode's Gson JSON and then the
 * time. The Parcel constructor reads them in that order and passes them to the main constructor,
 * which derives nameBarcode again. DbHelper stores and reads the same two values.
 */
package com.hd.barcode.scanner.data.db.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode;
import com.google.gson.Gson;

/**
 * One saved scan: the barcode (parcelled whole as its Gson JSON), the word for its value type and
 * the scan time in milliseconds. The word is not parcelled: it comes again from the value type.
 */
public class BarcodeHistory implements Parcelable {
    private static final Gson GSON = new Gson();

    private final FirebaseVisionBarcode barcode;
    public String nameBarcode;
    public long time;

    public BarcodeHistory(FirebaseVisionBarcode barcode, long timeMs) {
        this.barcode = barcode;
        this.time = timeMs;
        // Every constructor path ends here, so nameBarcode always matches the barcode's value
        // type; for example, TYPE_WIFI gives "Wi-Fi". barcode must not be null here.
        this.nameBarcode = nameOf(barcode.getValueType());
    }

    protected BarcodeHistory(Parcel in) {
        // The reads must keep the order writeToParcel uses: string first, then long.
        this(GSON.fromJson(in.readString(), FirebaseVisionBarcode.class), in.readLong());
    }

    public FirebaseVisionBarcode getBarcode() {
        return barcode;
    }

    private static String nameOf(int valueType) {
        switch (valueType) {
            case FirebaseVisionBarcode.TYPE_URL:
                return "URL";
            case FirebaseVisionBarcode.TYPE_WIFI:
                return "Wi-Fi";
            case FirebaseVisionBarcode.TYPE_TEXT:
                return "Text";
            case FirebaseVisionBarcode.TYPE_CONTACT_INFO:
                return "Contact";
            case FirebaseVisionBarcode.TYPE_EMAIL:
                return "Email";
            case FirebaseVisionBarcode.TYPE_ISBN:
                return "ISBN";
            case FirebaseVisionBarcode.TYPE_PHONE:
                return "Phone";
            case FirebaseVisionBarcode.TYPE_PRODUCT:
                return "Product";
            case FirebaseVisionBarcode.TYPE_SMS:
                return "SMS";
            case FirebaseVisionBarcode.TYPE_GEO:
                return "Location";
            case FirebaseVisionBarcode.TYPE_CALENDAR_EVENT:
                return "Event";
            case FirebaseVisionBarcode.TYPE_DRIVER_LICENSE:
                return "Driver license";
            default:
                // Any value type without a case, such as TYPE_UNKNOWN, reads "Unknown".
                return "Unknown";
        }
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A change to this order needs the same change in the Parcel constructor.
        dest.writeString(GSON.toJson(barcode));
        dest.writeLong(time);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<BarcodeHistory> CREATOR = new Creator<BarcodeHistory>() {
        @Override
        public BarcodeHistory createFromParcel(Parcel in) {
            return new BarcodeHistory(in);
        }

        @Override
        public BarcodeHistory[] newArray(int size) {
            return new BarcodeHistory[size];
        }
    };
}
