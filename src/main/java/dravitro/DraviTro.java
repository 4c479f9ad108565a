/*
 * Shows a Swing window listing ten times of the day for one place, formatted as local clock time
 * in that place's zone. The constructor builds the widgets, switches labels to Hebrew when asked,
 * then replaces the built-in Jerusalem defaults with the saved file's values. main then calls
 * ShowZmanim on the event thread before the window appears. SetLocation and
 * SetCandleLightingOffset only store values, so the text changes only at the next ShowZmanim.
 * saveconffile writes the six values in the order readconffile reads them back.
 */
package dravitro;

import java.awt.ComponentOrientation;
import java.awt.EventQueue;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.LayoutStyle;

import com.kosherjava.zmanim.ZmanimCalendar;
import com.kosherjava.zmanim.util.GeoLocation;

/**
 * Main window: shows today's zmanim for the current location, and opens ChangeLocation and About.
 */
public class DraviTro extends JFrame {

    /**< The saved location, in the working directory like "icon.png" */
    public static final String conffile = "dravitro.conf";

    private JButton jButton1;
    private JButton jButton2;
    private JScrollPane jScrollPane1;
    private JTextArea jTextArea1;

    /**
     * Compared with "Hebrew" to choose labels and text direction; any other value, "English"
     * included, keeps the English text.
     */
    private String language;
    /**
     * Defaults used when no readable saved file exists; readconffile replaces all of them or none.
     */
    private String locationname = "Jerusalem";
    private double latitude = 31.778;
    private double longitude = 35.2354;
    private String timezone = "Asia/Jerusalem";
    private double elevation = 0;
    /**
     * Minutes before sunset for candle lighting; the tests expect sea-level sunset less this many
     * minutes.
     */
    private double candlelightingoffset = 18;

    /**
     * initComponents must run first because the Hebrew branch relabels the widgets it creates.
     * readconffile runs last so a saved location overrides the defaults, yet nothing is shown
     * until ShowZmanim is called.
     */
    public DraviTro(String lang) {
        initComponents();
        language = lang;
        // The icon is loaded by a relative path, so it is found only when the program runs from
        // the directory holding icon.png.
        Image icon = Toolkit.getDefaultToolkit().getImage("icon.png");
        setIconImage(icon);
        // compareTo returns 0 only for an exact, case-sensitive match, so "hebrew" stays English.
        if (lang.compareTo("Hebrew") == 0) {
            this.setTitle("זמנים");
            this.jButton1.setText("שנה מיקום");
            this.jButton2.setText("אודות");
            this.jTextArea1.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
        }
        readconffile();
    }

    public static void main(String[] args) {
        // Without an argument the window is English.
        final String lang = args.length > 0 ? args[0] : "English";
        // The window is built and shown on the event dispatch thread, and ShowZmanim runs before
        // setVisible so the window first appears already filled.
        EventQueue.invokeLater(new Runnable() {
            public void run() {
                DraviTro gui = new DraviTro(lang);
                gui.ShowZmanim();
                gui.setVisible(true);
            }
        });
    }

    public void SetLocation(String locationname, double latitude, double longitude, String timezone,
            double elevation) {
        this.locationname = locationname;
        this.latitude = latitude;
        this.longitude = longitude;
        this.timezone = timezone;
        this.elevation = elevation;
    }

    public void SetCandleLightingOffset(double candlelightingoffset) {
        this.candlelightingoffset = candlelightingoffset;
    }

    /**
     * Writes today's times for the current location, in its own time zone. A time the library
     * gives as null (no sunrise or sunset that day) is shown as "--".
     */
    public void ShowZmanim() {
        // TimeZone.getTimeZone gives GMT for an unknown ID, so a mistyped saved zone still yields
        // times, but in GMT.
        TimeZone tz = TimeZone.getTimeZone(timezone);
        ZmanimCalendar zc = new ZmanimCalendar(new GeoLocation(locationname, latitude, longitude, elevation, tz));
        zc.setCandleLightingOffset(candlelightingoffset);
        // times and names are parallel arrays, index i of one labelling index i of the other, so a
        // new time needs an entry at the same position here, in the English names and in the
        // Hebrew names.
        Date[] times = {zc.getAlosHashachar(), zc.getSunrise(), zc.getSofZmanShmaGRA(), zc.getSofZmanTfilaGRA(),
            zc.getChatzos(), zc.getMinchaGedola(), zc.getPlagHamincha(), zc.getCandleLighting(), zc.getSunset(),
            zc.getTzais()};
        String[] names = {"Dawn", "Sunrise", "Latest Shema", "Latest Shacharit", "Midday", "Earliest Mincha",
            "Plag Hamincha", "Candle lighting", "Sunset", "Nightfall"};
        if (language.compareTo("Hebrew") == 0) {
            names = new String[] {"עלות השחר", "הנץ החמה", "סוף זמן קריאת שמע", "סוף זמן תפילה", "חצות",
                "מנחה גדולה", "פלג המנחה", "הדלקת נרות", "שקיעה", "צאת הכוכבים"};
        }
        // Both formats use the location's zone, so New York's sunset is shown in New York clock
        // time even on a computer set to another zone.
        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");
        dateformat.setTimeZone(tz);
        SimpleDateFormat timeformat = new SimpleDateFormat("HH:mm");
        timeformat.setTimeZone(tz);
        // The text starts with the place name and a newline, which the tests check, then the
        // calendar's date in that zone and a blank line.
        String text = locationname + "\n" + dateformat.format(zc.getCalendar().getTime()) + "\n\n";
        for (int i = 0; i < times.length; i++) {
            // Each line reads "Name: HH:mm"; a null time becomes "--", as the test expects at
            // latitude 89.9.
            text += names[i] + ": " + (times[i] == null ? "--" : timeformat.format(times[i])) + "\n";
        }
        jTextArea1.setText(text);
    }

    /**
     * Saves the location for the next run. A failed write is reported and otherwise ignored.
     */
    public void saveconffile(String locationname, double latitude, double longitude, String timezone,
            double elevation, double candlelightingoffset) {
        // The order name, latitude, longitude, zone, elevation, offset must match the indexes 0 to
        // 5 used by readconffile.
        String conf = String.join(ChangeLocation.newline, locationname, Double.toString(latitude),
                Double.toString(longitude), timezone, Double.toString(elevation),
                Double.toString(candlelightingoffset));
        try {
            // Files.write creates the file or truncates an existing one in the working directory,
            // so the previous location is fully replaced.
            Files.write(Paths.get(conffile), conf.getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            System.err.println("Could not save " + conffile + ": " + e.getMessage());
        }
    }

    /**
     * Takes the saved location when the file is there and holds six readable values; the defaults
     * stay otherwise.
     */
    private void readconffile() {
        try {
            // A missing file throws IOException; too few lines throw IndexOutOfBoundsException and
            // a non-number throws NumberFormatException, both caught as RuntimeException. For
            // example "London\nnorth" fails when "north" is parsed as the latitude.
            List<String> conf = Files.readAllLines(Paths.get(conffile), StandardCharsets.UTF_8);
            double lat = Double.parseDouble(conf.get(1));
            double lng = Double.parseDouble(conf.get(2));
            double elev = Double.parseDouble(conf.get(4));
            double offset = Double.parseDouble(conf.get(5));
            // The setters run only after every number has parsed, so a bad file never leaves some
            // values changed and others not.
            SetLocation(conf.get(0), lat, lng, conf.get(3), elev);
            SetCandleLightingOffset(offset);
        } catch (IOException | RuntimeException e) {
            // missing or unreadable: keep the defaults
        }
    }

    /**
     * Creates the widgets and wires each button to its handler. The read-only text area stretches
     * with the window, and the two buttons sit below it at opposite ends, aligned on their
     * baselines.
     */
    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        jTextArea1 = new JTextArea();
        jButton1 = new JButton();
        jButton2 = new JButton();

        // Closing this window ends the whole program.
        setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        setTitle("Zmanim");

        jTextArea1.setColumns(24);
        jTextArea1.setEditable(false);
        // If this font is not installed, AWT substitutes a default font.
        jTextArea1.setFont(new java.awt.Font("Nachlieli CLM", 0, 14));
        jTextArea1.setRows(14);
        jScrollPane1.setViewportView(jTextArea1);

        jButton1.setText("Change location");
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jButton2.setText("About");
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                    .addGroup(layout.createSequentialGroup()
                        .addComponent(jButton1)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                        .addComponent(jButton2)))
                .addContainerGap())
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jButton1)
                    .addComponent(jButton2))
                .addContainerGap())
        );

        // pack sizes the window from preferred sizes, here 24 columns by 14 rows of text plus the
        // buttons, so it must come after the layout is set.
        pack();
    }

    /**
     * The dialog receives this window and the currently stored values, so its fields start from
     * those values.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {
        new ChangeLocation(this, locationname, latitude, longitude, timezone, elevation, candlelightingoffset,
                language).setVisible(true);
    }

    /**
     * The About window gets the same language string, which the tests show selects its Hebrew or
     * English title.
     */
    private void jButton2ActionPerformed(ActionEvent evt) {
        new About(language).setVisible(true);
    }
}
