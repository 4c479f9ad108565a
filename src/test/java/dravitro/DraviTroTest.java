/*
 * Tests the windows end to end. Each test builds DraviTro objects, reaches their private buttons,
 * text fields and text area by reflection, and clicks them. The shown text is compared with times
 * computed separately by ZmanimCalendar and formatted in the location's zone. Dialogs are found as
 * the first visible window of their class, so every test relies on closeWindows disposing all
 * windows afterwards. The saving test writes dravitro.conf in the working directory and deletes it
 * at the end.
 */
package dravitro;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Window;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.TimeZone;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTextArea;
import javax.swing.JTextField;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import com.kosherjava.zmanim.ZmanimCalendar;
import com.kosherjava.zmanim.util.GeoLocation;

/**
 * Drives the windows as a user would, through their buttons and fields.
 */
class DraviTroTest {

    /**
     * Disposes every window the test opened, so shown cannot pick up a leftover visible dialog in
     * the next test.
     */
    @AfterEach
    void closeWindows() {
        for (Window window : Window.getWindows()) {
            window.dispose();
        }
    }

    /**
     * getDeclaredField searches only the object's own class, so an inherited field throws
     * NoSuchFieldException. The cast is unchecked, so a wrong type fails only where the caller
     * uses the result.
     */
    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) throws ReflectiveOperationException {
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }

    /**
     * doClick fires the button's listeners as a user's click would, so the window it opens can be
     * found right after.
     */
    private static void click(Object owner, String name) throws ReflectiveOperationException {
        ((AbstractButton) field(owner, name)).doClick();
    }

    private static String text(DraviTro main) throws ReflectiveOperationException {
        return ((JTextArea) field(main, "jTextArea1")).getText();
    }

    /**
     * findFirst().get() throws NoSuchElementException when no window of the type is visible, which
     * fails the test.
     */
    private static <T extends Window> T shown(Class<T> type) {
        return type.cast(Arrays.stream(Window.getWindows())
                .filter(window -> type.isInstance(window) && window.isVisible()).findFirst().get());
    }

    /** Fills name, latitude, longitude, elevation and offset, and picks the time zone. */
    private static ChangeLocation changeLocation(DraviTro main, String timezone, String... values)
            throws ReflectiveOperationException {
        // values go to jTextField1, jTextField2 and so on in order. Passing fewer leaves the later
        // fields as the dialog filled them; for example ("Nowhere", "95") sets only the name and
        // latitude.
        click(main, "jButton1");
        ChangeLocation dialog = shown(ChangeLocation.class);
        for (int i = 0; i < values.length; i++) {
            ((JTextField) field(dialog, "jTextField" + (i + 1))).setText(values[i]);
        }
        ((JComboBox<?>) field(dialog, "jComboBox1")).setSelectedItem(timezone);
        return dialog;
    }

    /**
     * The calendar is built without an elevation and compared with main windows that use elevation
     * 0.
     */
    private static ZmanimCalendar calendar(double latitude, double longitude, String timezone) {
        return new ZmanimCalendar(new GeoLocation("", latitude, longitude, TimeZone.getTimeZone(timezone)));
    }

    private static String hhmm(Date time, String timezone) {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        format.setTimeZone(TimeZone.getTimeZone(timezone));
        return format.format(time);
    }

    @Test
    void mainWindowShowsTheTimesOfTheLocationInItsOwnZone() throws Exception {
        DraviTro main = new DraviTro("English");
        main.SetLocation("New York", 40.7128, -74.006, "America/New_York", 0);
        main.ShowZmanim();
        // The expected sunset comes from a separate calendar for the same place and zone.
        Date sunset = calendar(40.7128, -74.006, "America/New_York").getSunset();
        assertTrue(text(main).startsWith("New York\n"));
        assertTrue(text(main).contains("Sunset: " + hhmm(sunset, "America/New_York") + "\n"), text(main));

        // near the pole some of the day's times do not happen
        main.SetLocation("Pole", 89.9, 0, "UTC", 0);
        main.ShowZmanim();
        // The test needs only one "--" and does not say which time is missing.
        assertTrue(text(main).contains(": --\n"), text(main));
    }

    @Test
    void changeLocationAppliesValidInputOnly() throws Exception {
        DraviTro main = new DraviTro("English");
        main.ShowZmanim();
        // The expected candle lighting is sea-level sunset less 40 minutes, computed as 40 * 60000
        // milliseconds.
        ChangeLocation dialog = changeLocation(main, "Asia/Jerusalem", "Haifa", "32.794", "34.9896", "0", "40");
        click(dialog, "jCheckBox2");
        click(dialog, "jButton1");
        Date sunset = calendar(32.794, 34.9896, "Asia/Jerusalem").getSeaLevelSunset();
        String shown = text(main);
        assertTrue(shown.startsWith("Haifa\n"), shown);
        assertTrue(shown.contains("Candle lighting: " + hhmm(new Date(sunset.getTime() - 40 * 60000), "Asia/Jerusalem")),
                shown);
        // A valid apply hides the dialog.
        assertFalse(dialog.isVisible());

        // Latitude 95 lies beyond 90. Applying it must leave the text exactly as before and keep
        // the dialog open.
        dialog = changeLocation(main, "Asia/Jerusalem", "Nowhere", "95");
        click(dialog, "jButton1");
        assertEquals(shown, text(main));
        assertTrue(dialog.isVisible());
    }

    @Test
    void aboutOpensInTheProgramsLanguage() throws Exception {
        // closeWindows runs between the two cases so that shown finds the second About window and
        // not the first.
        click(new DraviTro("Hebrew"), "jButton2");
        assertEquals("אודות זמנים", shown(About.class).getTitle());
        closeWindows();
        click(new DraviTro("English"), "jButton2");
        assertEquals("About Zmanim GUI", shown(About.class).getTitle());
    }

    @Test
    void savedLocationIsShownAtTheNextStart() throws Exception {
        DraviTro main = new DraviTro("English");
        // Applied without clicking jCheckBox1, the name never reaches a window built later, which
        // reads the file in its constructor.
        click(changeLocation(main, "Europe/London", "Unsaved Town", "51.5", "0", "0", "18"), "jButton1");
        DraviTro next = new DraviTro("English");
        next.ShowZmanim();
        assertFalse(text(next).contains("Unsaved Town"));

        ChangeLocation dialog = changeLocation(main, "Europe/London", "London", "51.5074", "-0.1278", "11", "25");
        // With jCheckBox1 clicked, applying stores the values, and a new window takes them up when
        // it is constructed.
        click(dialog, "jCheckBox1");
        click(dialog, "jButton1");
        // The finally block deletes the file even when an assertion fails, so later runs start
        // from the defaults.
        try {
            next = new DraviTro("English");
            next.ShowZmanim();
            Date sunset = calendar(51.5074, -0.1278, "Europe/London").getSeaLevelSunset();
            assertTrue(text(next).startsWith("London\n"), text(next));
            assertTrue(text(next).contains("Candle lighting: " + hhmm(new Date(sunset.getTime() - 25 * 60000),
                    "Europe/London")), text(next));

            // a file that cannot be read leaves the default place
            Files.write(Paths.get(DraviTro.conffile), "London\nnorth".getBytes());
            next = new DraviTro("English");
            next.ShowZmanim();
            assertTrue(text(next).startsWith("Jerusalem\n"), text(next));
        } finally {
            Files.deleteIfExists(Paths.get(DraviTro.conffile));
        }
    }
}
