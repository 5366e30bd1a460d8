/*
 * Each action method reads the barcode's typed payload where one exists and otherwise falls back
 * to value(), which is the display value or else the raw value. It then hands an intent to the
 * given activity. getDisplayValue is the shared text source. copy and share send exactly what the
 * screen shows, so a Wi-Fi code copies its labeled lines rather than the raw string. millis turns
 * the detector's calendar fields into epoch milliseconds for both the shown event times and the
 * calendar insert. No state is kept between calls, and connectWifi is the one action that reports
 * success back to its caller.
 */
package com.hd.barcode.scanner.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.provider.CalendarContract;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.widget.Toast;

import com.google.firebase.ml.vision.barcode.FirebaseVisionBarcode;
import com.hd.barcode.scanner.R;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import me.drakeet.support.toast.ToastCompat;

/**
 * Turns a scanned barcode into what the detail screen shows (type icon and text) and into the
 * actions it offers, each built from the barcode's typed payload.
 */
public class BarcodeUtils {

    /**
     * Request code that addContact passes to startActivityForResult; a caller matching results
     * must compare against this constant.
     */
    public static final int REQUEST_ADD_CONTACT = 1;

    /**
     * Maps the detector's value type to its icon drawable; any type not listed here gets the
     * unknown icon.
     */
    public static int getResource(int valueType) {
        switch (valueType) {
            case FirebaseVisionBarcode.TYPE_CONTACT_INFO:
                return R.drawable.ic_type_contact;
            case FirebaseVisionBarcode.TYPE_EMAIL:
                return R.drawable.ic_type_email;
            case FirebaseVisionBarcode.TYPE_ISBN:
                return R.drawable.ic_type_isbn;
            case FirebaseVisionBarcode.TYPE_PHONE:
                return R.drawable.ic_type_phone;
            case FirebaseVisionBarcode.TYPE_PRODUCT:
                return R.drawable.ic_type_product;
            case FirebaseVisionBarcode.TYPE_SMS:
                return R.drawable.ic_type_sms;
            case FirebaseVisionBarcode.TYPE_TEXT:
                return R.drawable.ic_type_text;
            case FirebaseVisionBarcode.TYPE_URL:
                return R.drawable.ic_type_url;
            case FirebaseVisionBarcode.TYPE_WIFI:
                return R.drawable.ic_type_wifi;
            case FirebaseVisionBarcode.TYPE_GEO:
                return R.drawable.ic_type_geo;
            case FirebaseVisionBarcode.TYPE_CALENDAR_EVENT:
                return R.drawable.ic_type_event;
            case FirebaseVisionBarcode.TYPE_DRIVER_LICENSE:
                return R.drawable.ic_type_driver_license;
            default:
                return R.drawable.ic_type_unknown;
        }
    }

    /**
     * The value itself; Wi-Fi, contact and event codes list their fields one per line.
     */
    public static String getDisplayValue(FirebaseVisionBarcode barcode) {
        // Lines are added only for Wi-Fi, contact and event payloads; for every other type the
        // list stays empty and the plain value is used.
        List<String> lines = new ArrayList<>();
        FirebaseVisionBarcode.WiFi wifi = barcode.getWifi();
        FirebaseVisionBarcode.ContactInfo contact = barcode.getContactInfo();
        FirebaseVisionBarcode.CalendarEvent event = barcode.getCalendarEvent();
        // Both the type and a non-null payload are checked, so a Wi-Fi type without a parsed
        // payload falls through to the plain value.
        if (barcode.getValueType() == FirebaseVisionBarcode.TYPE_WIFI && wifi != null) {
            addLine(lines, "SSID", wifi.getSsid());
            addLine(lines, "Password", wifi.getPassword());
            // Any encryption type other than WEP or WPA is labeled Open, so this line is never
            // empty.
            addLine(lines, "Security", wifi.getEncryptionType() == FirebaseVisionBarcode.WiFi.TYPE_WEP ? "WEP"
                    : wifi.getEncryptionType() == FirebaseVisionBarcode.WiFi.TYPE_WPA ? "WPA" : "Open");
        } else if (barcode.getValueType() == FirebaseVisionBarcode.TYPE_CONTACT_INFO && contact != null) {
            // A contact without a name object passes null, which addLine drops.
            addLine(lines, "Name", contact.getName() != null ? contact.getName().getFormattedName() : null);
            // Every phone, e-mail and address gets its own line, so a contact with two numbers
            // shows two Phone lines.
            for (FirebaseVisionBarcode.Phone phone : contact.getPhones()) {
                addLine(lines, "Phone", phone.getNumber());
            }
            for (FirebaseVisionBarcode.Email email : contact.getEmails()) {
                addLine(lines, "Email", email.getAddress());
            }
            for (FirebaseVisionBarcode.Address address : contact.getAddresses()) {
                addLine(lines, "Address", addressText(address));
            }
        } else if (barcode.getValueType() == FirebaseVisionBarcode.TYPE_CALENDAR_EVENT && event != null) {
            addLine(lines, "Event", event.getSummary());
            addLine(lines, "Location", event.getLocation());
            addLine(lines, "Description", event.getDescription());
            // Start and end go through millis and are then formatted as dd/MM/yyyy HH:mm in the
            // default time zone; an absent time adds no line.
            addLine(lines, "Start", event.getStart() != null ? MyTimeUtils.milliSecondsToDateFormat(millis(event.getStart())) : null);
            addLine(lines, "End", event.getEnd() != null ? MyTimeUtils.milliSecondsToDateFormat(millis(event.getEnd())) : null);
        }
        // If no labeled line was added, the plain value is shown instead. This covers other types
        // and also a contact whose fields are all empty.
        return lines.isEmpty() ? value(barcode) : TextUtils.join("\n", lines);
    }

    public static void copy(Context context, FirebaseVisionBarcode barcode) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label "barcode" only describes the clip; the pasted text is the full display
        // value.
        clipboard.setPrimaryClip(ClipData.newPlainText("barcode", getDisplayValue(barcode)));
        ToastCompat.makeText(context, R.string.copied_to_clipboard, Toast.LENGTH_SHORT).show();
    }

    public static void share(Activity activity, FirebaseVisionBarcode barcode) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, getDisplayValue(barcode));
        // Wrapping the intent in a chooser makes the user pick a target app each time.
        activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_with)));
    }

    public static void productSearch(Activity activity, FirebaseVisionBarcode barcode) {
        // The value is URI-encoded so spaces and ampersands stay inside the query; for example, "a
        // b&c" becomes q=a%20b%26c.
        view(activity, "https://www.google.com/search?q=" + Uri.encode(value(barcode)));
    }

    public static void bookSearch(Activity activity, FirebaseVisionBarcode barcode) {
        // The isbn: prefix is encoded together with the number, giving q=isbn%3A followed by the
        // digits, and tbm=bks limits the search to books.
        view(activity, "https://www.google.com/search?tbm=bks&q=" + Uri.encode("isbn:" + value(barcode)));
    }

    public static void openUrl(Activity activity, FirebaseVisionBarcode barcode) {
        FirebaseVisionBarcode.UrlBookmark url = barcode.getUrl();
        // Prefers the parsed bookmark URL; without one, the plain value itself is parsed as the
        // URI.
        view(activity, url != null ? url.getUrl() : value(barcode));
    }

    /**
     * Opens the contacts app filled from the contact, phone or e-mail payload; the caller's
     * onActivityResult answers request code 1.
     */
    public static void addContact(Activity activity, FirebaseVisionBarcode barcode) {
        Intent intent = new Intent(ContactsContract.Intents.Insert.ACTION);
        intent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
        FirebaseVisionBarcode.ContactInfo contact = barcode.getContactInfo();
        if (contact != null) {
            if (contact.getName() != null) {
                intent.putExtra(ContactsContract.Intents.Insert.NAME, contact.getName().getFormattedName());
            }
            // Insert offers three keys per kind, so only the first three phones and the first
            // three e-mails are passed; a contact with five numbers carries three.
            String[] phoneKeys = {ContactsContract.Intents.Insert.PHONE,
                    ContactsContract.Intents.Insert.SECONDARY_PHONE, ContactsContract.Intents.Insert.TERTIARY_PHONE};
            // Math.min stops at whichever is shorter, the key array or the list, so neither is
            // indexed past its end.
            for (int i = 0; i < Math.min(phoneKeys.length, contact.getPhones().size()); i++) {
                intent.putExtra(phoneKeys[i], contact.getPhones().get(i).getNumber());
            }
            String[] emailKeys = {ContactsContract.Intents.Insert.EMAIL,
                    ContactsContract.Intents.Insert.SECONDARY_EMAIL, ContactsContract.Intents.Insert.TERTIARY_EMAIL};
            for (int i = 0; i < Math.min(emailKeys.length, contact.getEmails().size()); i++) {
                intent.putExtra(emailKeys[i], contact.getEmails().get(i).getAddress());
            }
            // Only the first address is passed, because there is a single POSTAL extra.
            if (contact.getAddresses().size() > 0) {
                intent.putExtra(ContactsContract.Intents.Insert.POSTAL, addressText(contact.getAddresses().get(0)));
            }
        } else if (barcode.getPhone() != null) {
            // Without contact info, a bare phone payload seeds the form, or else an e-mail
            // payload; with none of these the form opens empty.
            intent.putExtra(ContactsContract.Intents.Insert.PHONE, barcode.getPhone().getNumber());
        } else if (barcode.getEmail() != null) {
            intent.putExtra(ContactsContract.Intents.Insert.EMAIL, barcode.getEmail().getAddress());
        }
        activity.startActivityForResult(intent, REQUEST_ADD_CONTACT);
    }

    public static void sendSMS(Activity activity, FirebaseVisionBarcode barcode) {
        FirebaseVisionBarcode.Sms sms = barcode.getSms();
        // Without an SMS payload the recipient is blank ("smsto:") and the whole value becomes the
        // body, leaving the user to choose the number.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + (sms != null ? sms.getPhoneNumber() : "")));
        intent.putExtra("sms_body", sms != null ? sms.getMessage() : value(barcode));
        activity.startActivity(intent);
    }

    public static void call(Activity activity, FirebaseVisionBarcode barcode) {
        FirebaseVisionBarcode.Phone phone = barcode.getPhone();
        FirebaseVisionBarcode.ContactInfo contact = barcode.getContactInfo();
        // A contact code without a phone payload dials the contact's first phone; with neither,
        // the plain value itself is dialed.
        if (phone == null && contact != null && contact.getPhones().size() > 0) {
            phone = contact.getPhones().get(0);
        }
        String number = phone != null ? phone.getNumber() : value(barcode);
        // ACTION_DIAL only fills in the dialer; the user still places the call.
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + number)));
    }

    public static void sendMail(Activity activity, FirebaseVisionBarcode barcode) {
        FirebaseVisionBarcode.Email email = barcode.getEmail();
        FirebaseVisionBarcode.ContactInfo contact = barcode.getContactInfo();
        // The fallback order matches call: the e-mail payload, then the contact's first e-mail,
        // then the plain value as the address.
        if (email == null && contact != null && contact.getEmails().size() > 0) {
            email = contact.getEmails().get(0);
        }
        String address = email != null ? email.getAddress() : value(barcode);
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + address));
        // Subject and body are set only when an Email object was found; the plain-value fallback
        // has neither.
        if (email != null) {
            intent.putExtra(Intent.EXTRA_SUBJECT, email.getSubject());
            intent.putExtra(Intent.EXTRA_TEXT, email.getBody());
        }
        activity.startActivity(intent);
    }

    /**
     * Shows the geo point, or else the contact's first address, in a maps app.
     */
    public static void showMap(Activity activity, FirebaseVisionBarcode barcode) {
        FirebaseVisionBarcode.GeoPoint point = barcode.getGeoPoint();
        FirebaseVisionBarcode.ContactInfo contact = barcode.getContactInfo();
        if (point != null) {
            // The point serves as both the map center and the query. For example, lat 1.5 and lng
            // 2.5 give geo:1.5,2.5?q=1.5,2.5.
            String latLng = point.getLat() + "," + point.getLng();
            view(activity, "geo:" + latLng + "?q=" + latLng);
        } else if (contact != null && contact.getAddresses().size() > 0) {
            // geo:0,0 with a q query asks the maps app to search the encoded address text; with
            // neither a point nor an address, nothing is launched.
            view(activity, "geo:0,0?q=" + Uri.encode(addressText(contact.getAddresses().get(0))));
        }
    }

    public static void getDirection(Activity activity, FirebaseVisionBarcode barcode) {
        FirebaseVisionBarcode.GeoPoint point = barcode.getGeoPoint();
        // Only a geo point is used here; a contact address is ignored, and without a point nothing
        // happens.
        if (point != null) {
            view(activity, "https://www.google.com/maps/dir/?api=1&destination=" + point.getLat() + "," + point.getLng());
        }
    }

    public static void addEvent(Activity activity, FirebaseVisionBarcode barcode) {
        FirebaseVisionBarcode.CalendarEvent event = barcode.getCalendarEvent();
        // The event payload fills the title, place, description and times; without one, an empty
        // insert form opens.
        Intent intent = new Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI);
        if (event != null) {
            intent.putExtra(CalendarContract.Events.TITLE, event.getSummary());
            intent.putExtra(CalendarContract.Events.EVENT_LOCATION, event.getLocation());
            intent.putExtra(CalendarContract.Events.DESCRIPTION, event.getDescription());
            if (event.getStart() != null) {
                // Begin and end are epoch milliseconds from millis; a missing start or end leaves
                // the calendar app's default for that field.
                intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, millis(event.getStart()));
            }
            if (event.getEnd() != null) {
                intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, millis(event.getEnd()));
            }
        }
        activity.startActivity(intent);
    }

    /**
     * Adds the network of the Wi-Fi payload and enables it; false when there is no payload or
     * WifiManager refuses either step.
     */
    public static boolean connectWifi(Activity activity, FirebaseVisionBarcode barcode) {
        FirebaseVisionBarcode.WiFi wifi = barcode.getWifi();
        if (wifi == null) {
            return false;
        }
        WifiManager wifiManager = (WifiManager) activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiConfiguration config = new WifiConfiguration();
        // WifiConfiguration expects a text SSID and passphrase wrapped in double quotes; for
        // example, Home is stored as "Home" with the quotes.
        config.SSID = "\"" + wifi.getSsid() + "\"";
        switch (wifi.getEncryptionType()) {
            case FirebaseVisionBarcode.WiFi.TYPE_WEP:
                // WEP puts the quoted key in slot 0, uses no key management and allows the WEP40
                // group cipher.
                config.wepKeys[0] = "\"" + wifi.getPassword() + "\"";
                config.wepTxKeyIndex = 0;
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                config.allowedGroupCiphers.set(WifiConfiguration.GroupCipher.WEP40);
                break;
            case FirebaseVisionBarcode.WiFi.TYPE_WPA:
                config.preSharedKey = "\"" + wifi.getPassword() + "\"";
                break;
            default:
                // Every other type, open networks included, sets no key.
                config.allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE);
                break;
        }
        int networkId = wifiManager.addNetwork(config);
        // addNetwork returns -1 when it fails, and the && skips enabling in that case. Passing
        // true to enableNetwork disables the other configured networks.
        return networkId != -1 && wifiManager.enableNetwork(networkId, true);
    }

    private static String value(FirebaseVisionBarcode barcode) {
        // Uses the display value when the detector gives one, otherwise the raw value; the
        // fallback for every action that lacks a typed payload.
        return barcode.getDisplayValue() != null ? barcode.getDisplayValue() : barcode.getRawValue();
    }

    private static void addLine(List<String> lines, String label, String text) {
        // Null and empty text are both skipped, so an absent field leaves no bare "Label: " line.
        if (!TextUtils.isEmpty(text)) {
            lines.add(label + ": " + text);
        }
    }

    private static String addressText(FirebaseVisionBarcode.Address address) {
        // Joins the address lines with a comma and space, so ["A", "B"] becomes "A, B"; a null
        // array gives an empty string.
        return address.getAddressLines() != null ? TextUtils.join(", ", address.getAddressLines()) : "";
    }

    private static void view(Activity activity, String uri) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)));
    }

    /**
     * CalendarDateTime counts months from 1; absent hours or minutes (-1) count as 0.
     */
    private static long millis(FirebaseVisionBarcode.CalendarDateTime time) {
        Calendar calendar = Calendar.getInstance();
        // clear() resets every field, including milliseconds, which set() below would otherwise
        // leave at the current time's value.
        calendar.clear();
        // Seconds get the same guard against -1 as hours and minutes. The fields are read in the
        // default time zone, because the Calendar comes from getInstance.
        calendar.set(time.getYear(), time.getMonth() - 1, time.getDay(), Math.max(0, time.getHours()),
                Math.max(0, time.getMinutes()), Math.max(0, time.getSeconds()));
        return calendar.getTimeInMillis();
    }
}
