/*
 * Stand-in for the phone's contacts provider (ContactsContract.AUTHORITY), which Robolectric, the
 * app's host here, does not have. A small SQLite table of data rows answers the queries that the
 * app makes, by real queries over those rows.
 */
package phone;

import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Event;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.provider.ContactsContract.CommonDataKinds.Photo;
import android.provider.ContactsContract.Data;

import org.robolectric.Robolectric;

public class ContactsProviderStub extends ContentProvider {
    private static final int DATA = 1;
    private static final int PHONES = 2;
    private static final int PHOTO = 3;
    private static final UriMatcher MATCHER = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        MATCHER.addURI(ContactsContract.AUTHORITY, "data", DATA);
        MATCHER.addURI(ContactsContract.AUTHORITY, "data/phones", PHONES);
        MATCHER.addURI(ContactsContract.AUTHORITY, "contacts/#/photo", PHOTO);
    }

    private SQLiteDatabase db;

    /**
     * Registers a new, empty provider for ContactsContract.AUTHORITY.
     */
    public static void install() {
        Robolectric.setupContentProvider(ContactsProviderStub.class, ContactsContract.AUTHORITY);
    }

    /**
     * Adds a contact's rows: its birthday event (yyyy-MM-dd or --MM-dd; none when null), its mobile numbers and,
     * when given, its photo.
     */
    public static void addContact(ContentResolver resolver, long contactId, String name,
                                  String birthday, byte[] photo, String... mobiles) {
        if (birthday != null) {
            resolver.insert(Data.CONTENT_URI, row(contactId, name, Event.CONTENT_ITEM_TYPE, birthday,
                    Event.TYPE_BIRTHDAY, null));
        }
        for (String mobile : mobiles) {
            resolver.insert(Data.CONTENT_URI, row(contactId, name, Phone.CONTENT_ITEM_TYPE, mobile,
                    Phone.TYPE_MOBILE, null));
        }
        if (photo != null) {
            resolver.insert(Data.CONTENT_URI, row(contactId, name, Photo.CONTENT_ITEM_TYPE, null, 0, photo));
        }
    }

    private static ContentValues row(long contactId, String name, String mimetype, String data1,
                                     int data2, byte[] data15) {
        ContentValues values = new ContentValues();
        values.put(Data.CONTACT_ID, contactId);
        values.put(Data.DISPLAY_NAME, name);
        values.put(Data.MIMETYPE, mimetype);
        values.put(Data.DATA1, data1);
        values.put(Data.DATA2, data2);
        values.put(Data.DATA15, data15);
        return values;
    }

    @Override
    public boolean onCreate() {
        db = new SQLiteOpenHelper(getContext(), null, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                db.execSQL("CREATE TABLE data (_id INTEGER PRIMARY KEY, contact_id INTEGER, "
                        + "display_name TEXT, mimetype TEXT, data1 TEXT, data2 TEXT, data15 BLOB)");
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        }.getWritableDatabase();
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
                        String sortOrder) {
        switch (MATCHER.match(uri)) {
            case DATA:
                return db.query("data", projection, selection, selectionArgs, null, null, sortOrder);
            case PHONES:
                return db.query("data", projection, and(Data.MIMETYPE + " = ?", selection),
                        args(Phone.CONTENT_ITEM_TYPE, selectionArgs), null, null, sortOrder);
            case PHOTO:
                return db.query("data", projection, Data.CONTACT_ID + " = ? AND " + Data.MIMETYPE + " = ?",
                        new String[]{uri.getPathSegments().get(1), Photo.CONTENT_ITEM_TYPE},
                        null, null, null);
            default:
                throw new IllegalArgumentException("Unknown uri " + uri);
        }
    }

    private static String and(String condition, String selection) {
        return selection == null ? condition : condition + " AND (" + selection + ")";
    }

    private static String[] args(String first, String[] rest) {
        String[] all = new String[1 + (rest == null ? 0 : rest.length)];
        all[0] = first;
        if (rest != null) {
            System.arraycopy(rest, 0, all, 1, rest.length);
        }
        return all;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // The row goes into the one table whatever the uri, keyed by contact_id. The real contacts
        // provider instead takes data rows tied to a raw_contact_id and derives contacts from
        // those.
        long id = db.insert("data", null, values);
        getContext().getContentResolver().notifyChange(ContactsContract.Contacts.CONTENT_URI, null);
        return ContentUris.withAppendedId(Data.CONTENT_URI, id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        // Updates and deletes always throw in this stub, whereas the real contacts provider
        // performs them for callers that hold WRITE_CONTACTS.
        throw new UnsupportedOperationException("The app does not update contacts");
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException("The app does not delete contacts");
    }

    @Override
    public String getType(Uri uri) {
        // Null for every uri in this stub, unlike the real provider, which reports a MIME type for
        // the uris it serves.
        return null;
    }
}
