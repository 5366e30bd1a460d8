/*
 * Stand-in for Firebase ML Vision (not served), backed by ZXing: a barcode that was read, with its
 * value type and typed payload taken from ZXing's result parsing. Plain fields only, so Gson can
 * write and restore a barcode whole.
 */
package com.google.firebase.ml.vision.barcode;

import com.google.zxing.Result;
import com.google.zxing.client.result.AddressBookParsedResult;
import com.google.zxing.client.result.CalendarParsedResult;
import com.google.zxing.client.result.EmailAddressParsedResult;
import com.google.zxing.client.result.GeoParsedResult;
import com.google.zxing.client.result.ISBNParsedResult;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ProductParsedResult;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.client.result.SMSParsedResult;
import com.google.zxing.client.result.TelParsedResult;
import com.google.zxing.client.result.URIParsedResult;
import com.google.zxing.client.result.WifiParsedResult;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TimeZone;

/**
 * A barcode found in an image: raw and display value, format, value type and typed payload.
 */
public class FirebaseVisionBarcode {
    public static final int FORMAT_UNKNOWN = -1;
    public static final int FORMAT_ALL_FORMATS = 0;
    public static final int FORMAT_CODE_128 = 1;
    public static final int FORMAT_CODE_39 = 2;
    public static final int FORMAT_CODE_93 = 4;
    public static final int FORMAT_CODABAR = 8;
    public static final int FORMAT_DATA_MATRIX = 16;
    public static final int FORMAT_EAN_13 = 32;
    public static final int FORMAT_EAN_8 = 64;
    public static final int FORMAT_ITF = 128;
    public static final int FORMAT_QR_CODE = 256;
    public static final int FORMAT_UPC_A = 512;
    public static final int FORMAT_UPC_E = 1024;
    public static final int FORMAT_PDF417 = 2048;
    public static final int FORMAT_AZTEC = 4096;

    public static final int TYPE_UNKNOWN = 0;
    public static final int TYPE_CONTACT_INFO = 1;
    public static final int TYPE_EMAIL = 2;
    public static final int TYPE_ISBN = 3;
    public static final int TYPE_PHONE = 4;
    public static final int TYPE_PRODUCT = 5;
    public static final int TYPE_SMS = 6;
    public static final int TYPE_TEXT = 7;
    public static final int TYPE_URL = 8;
    public static final int TYPE_WIFI = 9;
    public static final int TYPE_GEO = 10;
    public static final int TYPE_CALENDAR_EVENT = 11;
    public static final int TYPE_DRIVER_LICENSE = 12;

    /**
     * The library's barcode also reports its bounding box and corner points in the image; this
     * stub keeps neither, only the decoded values.
     */
    private String rawValue;
    private String displayValue;
    private int format = FORMAT_UNKNOWN;
    private int valueType = TYPE_UNKNOWN;
    private WiFi wifi;
    private UrlBookmark url;
    private Sms sms;
    private Phone phone;
    private Email email;
    private GeoPoint geoPoint;
    private ContactInfo contactInfo;
    private CalendarEvent calendarEvent;

    FirebaseVisionBarcode() {
    }

    /** Builds a barcode from what ZXing read, typed by ZXing's result parsers. */
    static FirebaseVisionBarcode of(Result result) {
        FirebaseVisionBarcode barcode = new FirebaseVisionBarcode();
        barcode.rawValue = result.getText();
        barcode.format = formatOf(result);
        ParsedResult parsed = ResultParser.parseResult(result);
        barcode.displayValue = parsed.getDisplayResult();
        // Nothing here sets TYPE_DRIVER_LICENSE: the library reads driver licences from PDF417
        // into a payload of their own, which this stub does not have, so such a code ends up as
        // TYPE_TEXT.
        barcode.valueType = TYPE_TEXT;
        if (parsed instanceof URIParsedResult) {
            URIParsedResult uri = (URIParsedResult) parsed;
            barcode.valueType = TYPE_URL;
            barcode.url = new UrlBookmark();
            barcode.url.title = uri.getTitle();
            barcode.url.url = uri.getURI();
        } else if (parsed instanceof WifiParsedResult) {
            WifiParsedResult wifi = (WifiParsedResult) parsed;
            String encryption = wifi.getNetworkEncryption();
            barcode.valueType = TYPE_WIFI;
            barcode.wifi = new WiFi();
            barcode.wifi.ssid = wifi.getSsid();
            barcode.wifi.password = wifi.getPassword();
            barcode.wifi.encryptionType = encryption == null || encryption.isEmpty() || "nopass".equalsIgnoreCase(encryption)
                    ? WiFi.TYPE_OPEN : "WEP".equalsIgnoreCase(encryption) ? WiFi.TYPE_WEP : WiFi.TYPE_WPA;
        } else if (parsed instanceof SMSParsedResult) {
            SMSParsedResult sms = (SMSParsedResult) parsed;
            barcode.valueType = TYPE_SMS;
            barcode.sms = new Sms();
            barcode.sms.message = sms.getBody();
            barcode.sms.phoneNumber = first(sms.getNumbers());
        } else if (parsed instanceof TelParsedResult) {
            barcode.valueType = TYPE_PHONE;
            barcode.phone = phone(((TelParsedResult) parsed).getNumber());
        } else if (parsed instanceof GeoParsedResult) {
            GeoParsedResult geo = (GeoParsedResult) parsed;
            barcode.valueType = TYPE_GEO;
            barcode.geoPoint = new GeoPoint();
            barcode.geoPoint.lat = geo.getLatitude();
            barcode.geoPoint.lng = geo.getLongitude();
        } else if (parsed instanceof EmailAddressParsedResult) {
            EmailAddressParsedResult mail = (EmailAddressParsedResult) parsed;
            barcode.valueType = TYPE_EMAIL;
            barcode.email = email(first(mail.getTos()));
            barcode.email.subject = mail.getSubject();
            barcode.email.body = mail.getBody();
        } else if (parsed instanceof AddressBookParsedResult) {
            barcode.valueType = TYPE_CONTACT_INFO;
            barcode.contactInfo = contactInfo((AddressBookParsedResult) parsed);
        } else if (parsed instanceof CalendarParsedResult) {
            CalendarParsedResult event = (CalendarParsedResult) parsed;
            barcode.valueType = TYPE_CALENDAR_EVENT;
            barcode.calendarEvent = new CalendarEvent();
            barcode.calendarEvent.summary = event.getSummary();
            barcode.calendarEvent.description = event.getDescription();
            barcode.calendarEvent.location = event.getLocation();
            barcode.calendarEvent.start = dateTime(event.getStartTimestamp(), event.isStartAllDay());
            barcode.calendarEvent.end = dateTime(event.getEndTimestamp(), event.isEndAllDay());
        } else if (parsed instanceof ISBNParsedResult) {
            barcode.valueType = TYPE_ISBN;
        } else if (parsed instanceof ProductParsedResult) {
            barcode.valueType = TYPE_PRODUCT;
        }
        return barcode;
    }

    private static int formatOf(Result result) {
        switch (result.getBarcodeFormat()) {
            case AZTEC: return FORMAT_AZTEC;
            case CODABAR: return FORMAT_CODABAR;
            case CODE_39: return FORMAT_CODE_39;
            case CODE_93: return FORMAT_CODE_93;
            case CODE_128: return FORMAT_CODE_128;
            case DATA_MATRIX: return FORMAT_DATA_MATRIX;
            case EAN_8: return FORMAT_EAN_8;
            case EAN_13: return FORMAT_EAN_13;
            case ITF: return FORMAT_ITF;
            case PDF_417: return FORMAT_PDF417;
            case QR_CODE: return FORMAT_QR_CODE;
            case UPC_A: return FORMAT_UPC_A;
            case UPC_E: return FORMAT_UPC_E;
            default: return FORMAT_UNKNOWN;
        }
    }

    private static String first(String[] values) {
        return values != null && values.length > 0 ? values[0] : null;
    }

    private static Phone phone(String number) {
        Phone phone = new Phone();
        phone.number = number;
        return phone;
    }

    private static Email email(String address) {
        Email email = new Email();
        email.address = address;
        return email;
    }

    private static ContactInfo contactInfo(AddressBookParsedResult card) {
        ContactInfo contact = new ContactInfo();
        // Only the formatted name is kept; the library's PersonName also splits it into first,
        // middle and last, and its ContactInfo also gives title, organization and URLs, none of
        // which this stub fills.
        contact.name = new PersonName();
        contact.name.formattedName = first(card.getNames());
        if (card.getPhoneNumbers() != null) {
            for (String number : card.getPhoneNumbers()) {
                contact.phones.add(phone(number));
            }
        }
        if (card.getEmails() != null) {
            for (String address : card.getEmails()) {
                contact.emails.add(email(address));
            }
        }
        if (card.getAddresses() != null) {
            for (String lines : card.getAddresses()) {
                Address address = new Address();
                address.addressLines = lines.split("\n");
                contact.addresses.add(address);
            }
        }
        return contact;
    }

    /**
     * ZXing gives all-day dates at midnight GMT and other times as instants (-1: none); the fields
     * hold the date as written, or the time in the device's time zone.
     */
    private static CalendarDateTime dateTime(long timestamp, boolean allDay) {
        if (timestamp < 0) {
            return null;
        }
        TimeZone zone = allDay ? TimeZone.getTimeZone("GMT") : TimeZone.getDefault();
        Calendar calendar = Calendar.getInstance(zone);
        calendar.setTimeInMillis(timestamp);
        CalendarDateTime dateTime = new CalendarDateTime();
        dateTime.year = calendar.get(Calendar.YEAR);
        dateTime.month = calendar.get(Calendar.MONTH) + 1;
        dateTime.day = calendar.get(Calendar.DAY_OF_MONTH);
        dateTime.hours = calendar.get(Calendar.HOUR_OF_DAY);
        dateTime.minutes = calendar.get(Calendar.MINUTE);
        dateTime.seconds = calendar.get(Calendar.SECOND);
        return dateTime;
    }

    public String getRawValue() {
        return rawValue;
    }

    public String getDisplayValue() {
        return displayValue;
    }

    public int getFormat() {
        return format;
    }

    public int getValueType() {
        return valueType;
    }

    public WiFi getWifi() {
        return wifi;
    }

    public UrlBookmark getUrl() {
        return url;
    }

    public Sms getSms() {
        return sms;
    }

    public Phone getPhone() {
        return phone;
    }

    public Email getEmail() {
        return email;
    }

    public GeoPoint getGeoPoint() {
        return geoPoint;
    }

    public ContactInfo getContactInfo() {
        return contactInfo;
    }

    public CalendarEvent getCalendarEvent() {
        return calendarEvent;
    }

    public static class WiFi {
        public static final int TYPE_OPEN = 1;
        public static final int TYPE_WPA = 2;
        public static final int TYPE_WEP = 3;

        private String ssid;
        private String password;
        private int encryptionType = TYPE_OPEN;

        public String getSsid() {
            return ssid;
        }

        public String getPassword() {
            return password;
        }

        public int getEncryptionType() {
            return encryptionType;
        }
    }

    public static class UrlBookmark {
        private String title;
        private String url;

        public String getTitle() {
            return title;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class Sms {
        private String message;
        private String phoneNumber;

        public String getMessage() {
            return message;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }
    }

    /**
     * The library's Phone, like its Email and Address, also reports a type such as home or work;
     * these stub classes keep no type.
     */
    public static class Phone {
        private String number;

        public String getNumber() {
            return number;
        }
    }

    public static class Email {
        private String address;
        private String subject;
        private String body;

        public String getAddress() {
            return address;
        }

        public String getSubject() {
            return subject;
        }

        public String getBody() {
            return body;
        }
    }

    public static class GeoPoint {
        private double lat;
        private double lng;

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }
    }

    public static class PersonName {
        private String formattedName;

        public String getFormattedName() {
            return formattedName;
        }
    }

    public static class Address {
        private String[] addressLines = new String[0];

        public String[] getAddressLines() {
            return addressLines;
        }
    }

    public static class ContactInfo {
        private PersonName name;
        private List<Phone> phones = new ArrayList<>();
        private List<Email> emails = new ArrayList<>();
        private List<Address> addresses = new ArrayList<>();

        public PersonName getName() {
            return name;
        }

        public List<Phone> getPhones() {
            return phones;
        }

        public List<Email> getEmails() {
            return emails;
        }

        public List<Address> getAddresses() {
            return addresses;
        }
    }

    /**
     * The library's CalendarEvent also gives the organizer and status, which this stub does not
     * carry.
     */
    public static class CalendarEvent {
        private String summary;
        private String description;
        private String location;
        private CalendarDateTime start;
        private CalendarDateTime end;

        public String getSummary() {
            return summary;
        }

        public String getDescription() {
            return description;
        }

        public String getLocation() {
            return location;
        }

        public CalendarDateTime getStart() {
            return start;
        }

        public CalendarDateTime getEnd() {
            return end;
        }
    }

    /**
     * Unlike the library's CalendarDateTime, this stub keeps neither the raw date string nor a UTC
     * flag.
     */
    public static class CalendarDateTime {
        private int year;
        private int month;
        private int day;
        private int hours;
        private int minutes;
        private int seconds;
        public int getYear() {
            return year;
        }

        public int getMonth() {
            return month;
        }

        public int getDay() {
            return day;
        }

        public int getHours() {
            return hours;
        }

        public int getMinutes() {
            return minutes;
        }

        public int getSeconds() {
            return seconds;
        }
    }
}
