/*
 * Lets the user edit a location and hands the accepted values to the DraviTro instance given to
 * the constructor. The location is a name, latitude, longitude, time zone, elevation and a
 * candle-lighting offset in minutes. The constructor builds the widgets through initComponents,
 * switches the texts to Hebrew with right-to-left orientation when asked, and then fills the
 * fields from its arguments. Each numeric field is checked when it loses focus: on bad input it
 * turns red and shows a matching error label. The change button runs the same checks again, and
 * only when all four pass are the values sent to main and the dialog hidden. The save checkbox
 * sets the save flag, which decides whether saveconffile is called first.
 */
package dravitro;

import java.awt.Color;
import java.awt.ComponentOrientation;
import java.awt.Font;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.GroupLayout;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.LayoutStyle;
import javax.swing.SwingConstants;

/**
 * Keeps every widget as a field so that the constructor, the focus handlers and the change button
 * read and write the same components.
 */
public class ChangeLocation extends JDialog {

    /**< Color red for text fields */
    private static Color red = Color.RED;
    /**< Color white for text fields */
    private static Color white = Color.WHITE;
    /**
     * Platform line separator, read once when the class loads.
     */
    public static String newline = System.getProperty("line.separator");

    private JButton jButton1;
    private JButton jButton2;
    private JCheckBox jCheckBox1;
    private JCheckBox jCheckBox2;
    /**
     * Filled from CleanTimeZones.get(); the constructor selects the entry whose text equals its
     * timezone argument.
     */
    private JComboBox jComboBox1;
    private JLabel jLabel1;
    private JLabel jLabel10;
    private JLabel jLabel2;
    private JLabel jLabel3;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JLabel jLabel6;
    private JLabel jLabel7;
    private JLabel jLabel8;
    private JLabel jLabel9;
    private JPanel jPanel1;
    /**
     * Text fields one to five hold, in order, the location name, latitude, longitude, elevation
     * and candle-lighting offset.
     */
    private JTextField jTextField1;
    private JTextField jTextField2;
    private JTextField jTextField3;
    private JTextField jTextField4;
    private JTextField jTextField5;

    /**
     * Receives the accepted values from the change button; it is set only in the constructor.
     */
    private DraviTro main;
    private String language;
    /**
     * Starts false and follows jCheckBox1 on each click; the change button reads it to decide
     * whether to call saveconffile.
     */
    private Boolean save;

    /**
     * Creates new form ChangeLocation
     */
    public ChangeLocation(DraviTro maingui, String locationname,
            double latitude, double longitude, String timezone, double elevation,
            double candlelightingoffset, String lang) {
        main = maingui;
        // Must run before any setText or setVisible call below, because every widget field is null
        // until initComponents creates it.
        initComponents();
        language = lang;
        // Looks up icon.png by a relative file name, so the path is taken from the working
        // directory.
        Image icon = Toolkit.getDefaultToolkit().getImage("icon.png");

        setIconImage(icon);

        save = false;
        // Labels seven to ten are the red error messages; they start hidden and only the
        // focus-lost handlers show them.
        this.jLabel7.setVisible(false);
        this.jLabel8.setVisible(false);
        this.jLabel9.setVisible(false);
        this.jLabel10.setVisible(false);
        // Only the exact string "Hebrew" changes the texts; any other value keeps the English set
        // in initComponents. The panel and both checkboxes become right-to-left and the first four
        // text fields right-aligned, while the offset field keeps its default alignment.
        if (lang.compareTo("Hebrew") == 0) {
            this.setTitle("שינוי מיקום");
            this.jPanel1.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
            this.jLabel1.setText("שם המקום (משפיע על התצוגה בלבד):");
            this.jLabel2.setText("קו רוחב:");
            this.jLabel3.setText("קו אורך:");
            this.jLabel4.setText("אזור זמן:");
            this.jLabel5.setText("גובה:");
            this.jLabel7.setText("הגובה חייב להיות חיובי");
            this.jLabel8.setText("קו הרוחב חייב להיות בין -90 ל 90");
            this.jLabel9.setText("קו האורך חייב להיות בין -180 ל 180");
            this.jLabel10.setText("הזמן צריך להיות מספר חיובי");
            this.jButton1.setText("שנה מיקום");
            this.jButton2.setText("ביטול");
            this.jCheckBox1.setText("שמור מיקום להפעלה הבאה");
            this.jCheckBox1.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
            this.jCheckBox2.setText("חישוב זמן כניסת שבת אחר");
            this.jLabel6.setText("- דקות לפני שקיעה");
            jCheckBox2.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
            this.jTextField1.setHorizontalAlignment(JTextField.RIGHT);
            this.jTextField2.setHorizontalAlignment(JTextField.RIGHT);
            this.jTextField3.setHorizontalAlignment(JTextField.RIGHT);
            this.jTextField4.setHorizontalAlignment(JTextField.RIGHT);
        }
        // Fields are filled after the language switch, so their contents are the same in both
        // languages; Double.toString turns 31.7 into "31.7" and 0 into "0.0".
        this.jTextField1.setText(locationname);
        this.jTextField2.setText(Double.toString(latitude));
        this.jTextField3.setText(Double.toString(longitude));
        // Walks the list from the last index down, selecting each item in turn. On a match i is
        // set to 0, and the loop's decrement then ends it with the match still selected. With
        // three items and a match at index 1: select 2, select 1, match, exit. With no match the
        // loop ends with index 0 selected.
        for (int i = this.jComboBox1.getItemCount() - 1; i >= 0; i--) {
            this.jComboBox1.setSelectedIndex(i);
            if (this.jComboBox1.getSelectedItem().toString().compareTo(timezone) == 0) {
                i = 0;
            }
        }
        // Compares exactly, so only an offset of exactly 18 leaves the custom checkbox off and the
        // offset field disabled; 18.5 or 20 turns both on.
        if (candlelightingoffset != 18) {
            jCheckBox2.setSelected(true);
            this.jTextField5.setEnabled(true);
            this.jLabel6.setEnabled(true);
        }
        // Written in either case, so an offset of 18 shows as "18.0" in a disabled field.
        this.jTextField5.setText(Double.toString(candlelightingoffset));
        // Replaces the "0" placeholder set in initComponents.
        this.jTextField4.setText(Double.toString(elevation));

    }

    /**
     * Accepts any string Double.parseDouble can read whose value is zero or more, so "0" passes
     * despite the name. "-0.5" fails the sign test and "abc" fails in the catch.
     */
    private boolean ispositivedouble(String doub) {
        boolean z = false;
        try {
            double d = Double.parseDouble(doub);
            if (d < 0) {
                z = false;
            } else {
                z = true;
            }
        } catch (NumberFormatException nfe) {
            z = false;
        }
        return z;
    }

    /**
     * Range check with inclusive bounds: "90" and "-90" pass, "90.1" fails, and text that does not
     * parse also fails.
     */
    private boolean checklatitude(String lat) {
        boolean z = false;
        try {
            double latitude = Double.parseDouble(lat);
            if ((latitude > 90) || (latitude < -90)) {
                z = false;
            } else {
                z = true;
            }
        } catch (NumberFormatException nfe) {
            z = false;
        }
        return z;
    }

    /**
     * Same pattern as checklatitude with inclusive bounds of -180 and 180, so "180" passes and
     * "-180.5" fails.
     */
    private boolean checklongitude(String lng) {
        boolean z = false;
        try {
            double longitude = Double.parseDouble(lng);
            if ((longitude > 180) || (longitude < -180)) {
                z = false;
            } else {
                z = true;
            }
        } catch (NumberFormatException nfe) {
            z = false;
        }
        return z;
    }

    /**
     * Creates every widget with its English text, font and listener, then lays them out with
     * GroupLayout and packs the dialog; the constructor relabels afterwards when needed.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {
        jPanel1 = new JPanel();
        jLabel1 = new JLabel();
        jLabel5 = new JLabel();
        jLabel4 = new JLabel();
        jButton1 = new JButton();
        jButton2 = new JButton();
        jLabel2 = new JLabel();
        jTextField2 = new JTextField();
        jTextField3 = new JTextField();
        jComboBox1 = new JComboBox<>(CleanTimeZones.get());
        jLabel3 = new JLabel();
        jTextField1 = new JTextField();
        jTextField4 = new JTextField();
        jCheckBox1 = new JCheckBox();
        jCheckBox2 = new JCheckBox();
        jTextField5 = new JTextField();
        jLabel6 = new JLabel();
        jLabel7 = new JLabel();
        jLabel8 = new JLabel();
        jLabel9 = new JLabel();
        jLabel10 = new JLabel();

        setTitle("Change Location");

        // Affects only the panel itself; Component.setEnabled does not pass down to the child
        // components, which stay usable.
        jPanel1.setEnabled(false);

        jLabel1.setFont(new Font("Nachlieli CLM", 1, 14)); // NOI18N
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setText("Location name (for display only):");

        jLabel5.setFont(new Font("Nachlieli CLM", 1, 14)); // NOI18N
        jLabel5.setText("Elevation:");

        jLabel4.setFont(new Font("Nachlieli CLM", 1, 14)); // NOI18N
        jLabel4.setText("TimeZone:");

        jButton1.setFont(new Font("Nachlieli CLM", 1, 14)); // NOI18N
        jButton1.setText("change location");
        jButton1.addMouseListener(new MouseAdapter() {
            public void mouseClicked(MouseEvent evt) {
                jButton1MouseClicked(evt);
            }
        });
        // Action events fire for mouse clicks and keyboard activation alike, and this listener is
        // the one that validates and applies the values.
        jButton1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton1ActionPerformed(evt);
            }
        });

        jButton2.setFont(new Font("Nachlieli CLM", 1, 14)); // NOI18N
        jButton2.setText("Cancel");
        jButton2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jButton2ActionPerformed(evt);
            }
        });

        jLabel2.setFont(new Font("Nachlieli CLM", 1, 14)); // NOI18N
        jLabel2.setText("Latitude:");

        jTextField2.setFont(new Font("Nachlieli CLM", 0, 12)); // NOI18N
        // Validation runs when focus leaves the field, not on each keystroke, so a bad value is
        // flagged only after the user moves away.
        jTextField2.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                jTextField2FocusLost(evt);
            }
        });

        jTextField3.setFont(new Font("Nachlieli CLM", 0, 12)); // NOI18N
        jTextField3.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                jTextField3FocusLost(evt);
            }
        });

        jLabel3.setFont(new Font("Nachlieli CLM", 1, 14)); // NOI18N
        jLabel3.setText("Longitude:");

        jTextField1.setFont(new Font("Nachlieli CLM", 0, 12)); // NOI18N

        jTextField4.setFont(new Font("Nachlieli CLM", 0, 12)); // NOI18N
        // Placeholder elevation that the constructor overwrites with its argument.
        jTextField4.setText("0");
        jTextField4.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                jTextField4FocusLost(evt);
            }
        });

        jCheckBox1.setFont(new Font("Nachlieli CLM", 1, 14)); // NOI18N
        jCheckBox1.setText("Save this location for next run");
        jCheckBox1.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jCheckBox1ActionPerformed(evt);
            }
        });

        jCheckBox2.setFont(new Font("Nachlieli CLM", 1, 14)); // NOI18N
        jCheckBox2.setText("Use custom candle lighting time:");
        jCheckBox2.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jCheckBox2ActionPerformed(evt);
            }
        });

        jTextField5.setFont(new Font("Nachlieli CLM", 0, 12)); // NOI18N
        // Disabled until jCheckBox2 is ticked, either by the user or by the constructor when the
        // offset is not 18.
        jTextField5.setEnabled(false);
        jTextField5.addFocusListener(new FocusAdapter() {
            public void focusLost(FocusEvent evt) {
                jTextField5FocusLost(evt);
            }
        });

        jLabel6.setFont(new Font("Nachlieli CLM", 1, 14)); // NOI18N
        jLabel6.setText("- Minutes before Shkiah");
        // Greyed out together with the offset field; jCheckBox2ActionPerformed toggles both at
        // once.
        jLabel6.setEnabled(false);

        jLabel7.setFont(new Font("Nachlieli CLM", 1, 12)); // NOI18N
        // Red error text, hidden by the constructor until a focus-lost check fails; labels eight
        // to ten follow the same pattern.
        jLabel7.setForeground(new Color(255, 0, 0));
        jLabel7.setText("Elevation must be positive!");

        jLabel8.setFont(new Font("Nachlieli CLM", 1, 12)); // NOI18N
        jLabel8.setForeground(new Color(255, 0, 0));
        jLabel8.setText("Latitude must be between -90 and 90");

        jLabel9.setFont(new Font("Nachlieli CLM", 1, 12)); // NOI18N
        jLabel9.setForeground(new Color(255, 0, 0));
        jLabel9.setText("Longitude must be between -180 and 180");

        jLabel10.setFont(new Font("Nachlieli CLM", 1, 12)); // NOI18N
        jLabel10.setForeground(new Color(255, 0, 0));
        jLabel10.setText("Must be a positive number!");

        GroupLayout jPanel1Layout = new GroupLayout(jPanel1);
        jPanel1.setLayout(jPanel1Layout);
        // Every row sits in one leading-aligned column. The name label and field stretch from 265
        // pixels, and the latitude, longitude and time zone inputs are fixed at about 170. The
        // error and offset rows are indented by fixed gaps of 32 to 48 pixels.
        jPanel1Layout.setHorizontalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jTextField1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 265, Short.MAX_VALUE)
                    .addComponent(jLabel1, GroupLayout.Alignment.TRAILING, GroupLayout.DEFAULT_SIZE, 265, Short.MAX_VALUE)
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel8)
                        .addGap(36, 36, 36))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 41, Short.MAX_VALUE)
                        .addComponent(jTextField2, GroupLayout.PREFERRED_SIZE, 170, GroupLayout.PREFERRED_SIZE))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel3)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 27, Short.MAX_VALUE)
                        .addComponent(jTextField3, GroupLayout.PREFERRED_SIZE, 171, GroupLayout.PREFERRED_SIZE))
                    .addComponent(jCheckBox1)
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addComponent(jButton2)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 56, Short.MAX_VALUE)
                        .addComponent(jButton1))
                    .addComponent(jCheckBox2)
                    .addComponent(jLabel5)
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(48, 48, 48)
                        .addComponent(jLabel7)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 73, GroupLayout.PREFERRED_SIZE))
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel4)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, 30, Short.MAX_VALUE)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING, false)
                            .addComponent(jTextField4, GroupLayout.Alignment.TRAILING)
                            .addComponent(jComboBox1, GroupLayout.Alignment.TRAILING, GroupLayout.PREFERRED_SIZE, 170, GroupLayout.PREFERRED_SIZE)))
                    .addGroup(GroupLayout.Alignment.TRAILING, jPanel1Layout.createSequentialGroup()
                        .addComponent(jLabel9)
                        .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED))
                    .addGroup(jPanel1Layout.createSequentialGroup()
                        .addGap(32, 32, 32)
                        .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                            .addComponent(jLabel10)
                            .addGroup(jPanel1Layout.createSequentialGroup()
                                .addComponent(jTextField5, GroupLayout.PREFERRED_SIZE, 74, GroupLayout.PREFERRED_SIZE)
                                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                                .addComponent(jLabel6)))))
                .addContainerGap())
        );
        // Rows from top to bottom: name label and field, the latitude row and its error, the
        // longitude row and its error, time zone, elevation and its error. Then come the custom
        // checkbox, the offset row and its error, a stretchable gap, the save checkbox, and the
        // two buttons side by side.
        jPanel1Layout.setVerticalGroup(
            jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(jPanel1Layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jLabel1)
                .addGap(9, 9, 9)
                .addComponent(jTextField1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel2)
                    .addComponent(jTextField2, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel8)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel3)
                    .addComponent(jTextField3, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel9)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jComboBox1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel4))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jLabel5)
                    .addComponent(jTextField4, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel7)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addComponent(jCheckBox2, GroupLayout.PREFERRED_SIZE, 19, GroupLayout.PREFERRED_SIZE)
                .addPreferredGap(LayoutStyle.ComponentPlacement.UNRELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.BASELINE)
                    .addComponent(jTextField5, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                    .addComponent(jLabel6))
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addComponent(jLabel10)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED, GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE)
                .addComponent(jCheckBox1)
                .addPreferredGap(LayoutStyle.ComponentPlacement.RELATED)
                .addGroup(jPanel1Layout.createParallelGroup(GroupLayout.Alignment.LEADING)
                    .addComponent(jButton1)
                    .addComponent(jButton2))
                .addGap(24, 24, 24))
        );

        // The panel keeps its preferred width between container gaps and gets a fixed height of
        // 352 pixels.
        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addGroup(layout.createSequentialGroup()
                .addContainerGap()
                .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, GroupLayout.DEFAULT_SIZE, GroupLayout.PREFERRED_SIZE)
                .addContainerGap(GroupLayout.DEFAULT_SIZE, Short.MAX_VALUE))
        );
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jPanel1, GroupLayout.PREFERRED_SIZE, 352, GroupLayout.PREFERRED_SIZE)
        );

        // Sizes the dialog to the preferred size of this layout.
        pack();
    }

    /**
     * Checks every field without stopping at the first failure, so ok ends false if any one fails.
     * Each string is parsed twice, once inside the check and once to keep the value. Example:
     * latitude "95" fails checklatitude, ok becomes false and nothing reaches main, so the dialog
     * stays open. The error labels are not changed here.
     */
    private void jButton1ActionPerformed(ActionEvent evt) {
        Boolean ok = true;
        double latitude = 0, longitude = 0, elevation = 0, offset = 0;
        String LocationName = jTextField1.getText();
        if (checklatitude(jTextField2.getText())) {
            latitude = Double.parseDouble(jTextField2.getText());
        } else {
            ok = false;
        }
        if (checklongitude(jTextField3.getText())) {
            longitude = Double.parseDouble(jTextField3.getText());
        } else {
            ok = false;
        }
        // The time zone is sent as the text of the selected item.
        String timezone = jComboBox1.getSelectedItem().toString();
        if (ispositivedouble(jTextField4.getText())) {
            elevation = Double.parseDouble(jTextField4.getText());
        } else {
            ok = false;
        }
        // The offset field is checked even when the custom checkbox is off, so a disabled field
        // must still hold a non-negative number.
        if (ispositivedouble(jTextField5.getText())) {
            offset = Double.parseDouble(jTextField5.getText());
        } else {
            ok = false;
        }
        if (ok) {
            // Saving comes before SetLocation and always receives the parsed offset, whether or
            // not jCheckBox2 is ticked.
            if (save) {
                main.saveconffile(LocationName, latitude, longitude, timezone, elevation, offset);
            }
            main.SetLocation(LocationName, latitude, longitude, timezone, elevation);
            // The offset goes to main only when the custom checkbox is ticked; otherwise
            // SetCandleLightingOffset is not called.
            if (jCheckBox2.isSelected()) {
                main.SetCandleLightingOffset(offset);
            }
            // Called after the location and the optional offset have been passed in.
            main.ShowZmanim();
            // Hidden rather than disposed, so the same instance keeps its field contents if shown
            // again.
            this.setVisible(false);
        }
    }

    private void jButton1MouseClicked(MouseEvent evt) {
    }

    /**
     * Hides the dialog without calling main, so no edit reaches main, though the typed text stays
     * in the fields.
     */
    private void jButton2ActionPerformed(ActionEvent evt) {
        this.setVisible(false);
    }

    private void jCheckBox1ActionPerformed(ActionEvent evt) {
        // Reads the box state after the click, so save always matches what is shown.
        save = jCheckBox1.isSelected();
    }

    private void jCheckBox2ActionPerformed(ActionEvent evt) {
        // Enables or disables the offset field and its label together to match the box; the
        // field's text is kept either way.
        if (jCheckBox2.isSelected()) {
            this.jTextField5.setEnabled(true);
            this.jLabel6.setEnabled(true);
        } else {
            this.jTextField5.setEnabled(false);
            this.jLabel6.setEnabled(false);
        }
    }

    /**
     * Turns the latitude field red and shows jLabel8 while the text fails checklatitude, and puts
     * both back once it passes. Example: "-91" shows the error, "-90" clears it.
     */
    private void jTextField2FocusLost(FocusEvent evt) {
        if (!checklatitude(this.jTextField2.getText())) {
            this.jTextField2.setBackground(red);
            this.jLabel8.setVisible(true);
        } else {
            this.jTextField2.setBackground(white);
            this.jLabel8.setVisible(false);
        }
    }

    /**
     * Same pattern for longitude, paired with jLabel9.
     */
    private void jTextField3FocusLost(FocusEvent evt) {
        if (!checklongitude(this.jTextField3.getText())) {
            this.jTextField3.setBackground(red);
            this.jLabel9.setVisible(true);
        } else {
            this.jTextField3.setBackground(white);
            this.jLabel9.setVisible(false);
        }
    }

    /**
     * Elevation uses ispositivedouble, so "0" is accepted and clears jLabel7, while "-1" shows it.
     */
    private void jTextField4FocusLost(FocusEvent evt) {
        if (!ispositivedouble(this.jTextField4.getText())) {
            this.jTextField4.setBackground(red);
            this.jLabel7.setVisible(true);
        } else {
            this.jTextField4.setBackground(white);
            this.jLabel7.setVisible(false);
        }
    }

    /**
     * Runs even while the field is disabled if focus leaves it, and pairs the offset field with
     * jLabel10.
     */
    private void jTextField5FocusLost(FocusEvent evt) {
        if (!ispositivedouble(this.jTextField5.getText())) {
            this.jTextField5.setBackground(red);
            this.jLabel10.setVisible(true);
        } else {
            this.jTextField5.setBackground(white);
            this.jLabel10.setVisible(false);
        }
    }

}
