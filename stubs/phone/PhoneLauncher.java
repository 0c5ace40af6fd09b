/*
 * Stand-in for the phone's home screen: puts the contacts of a text file into the contacts
 * provider stand-in, grants READ_CONTACTS, starts MainActivity as the launcher would, prints the
 * rows that its table shows and writes a screenshot of the screen to a PNG file.
 *
 *   mvn -q test -Dtest=PhoneLauncher -Dcontacts=stubs/contacts.txt -Dscreenshot=target/main.png
 *
 * The contacts file has one contact a line: name, birthday as the provider stores it (yyyy-MM-dd,
 * or --MM-dd without a year) and any mobile numbers, separated by commas; # starts a comment.
 */
package phone;

import android.Manifest;
import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.talnoza.android.app.birthdayreminder.MainActivity;
import com.talnoza.android.app.birthdayreminder.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class PhoneLauncher {

    @Test
    public void launch() throws Exception {
        Path contacts = Paths.get(System.getProperty("contacts", "stubs/contacts.txt"));
        Path screenshot = Paths.get(System.getProperty("screenshot", "target/main-screen.png"));

        ContactsProviderStub.install();
        Application app = RuntimeEnvironment.getApplication();
        long id = 0;
        for (String line : Files.readAllLines(contacts, StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.trim().startsWith("#")) {
                continue;
            }
            String[] fields = line.split("\\s*,\\s*");
            ContactsProviderStub.addContact(app.getContentResolver(), ++id, fields[0].trim(), fields[1],
                    null, Arrays.copyOfRange(fields, 2, fields.length));
        }
        // On a phone the user grants READ_CONTACTS when the app asks at run time. Here it is
        // granted before MainActivity starts, so the app starts already holding it.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);

        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();

        ListView list = (ListView) activity.findViewById(R.id.contact_list);
        ListAdapter adapter = list.getAdapter();
        System.out.println("Birthday Reminder shows " + adapter.getCount() + " rows:");
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            System.out.println(text(row, R.id.name) + " | " + text(row, R.id.dob) + " | "
                    + text(row, R.id.days_until) + " | " + text(row, R.id.zodiac) + " | "
                    + text(row, R.id.age));
        }
        shadowOf(getMainLooper()).idle();

        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(screenshot.toFile())) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + screenshot);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
