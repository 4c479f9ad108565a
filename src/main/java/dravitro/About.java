/*
 * Builds a read-only About window: a non-editable text area of credits and license text inside a
 * scroll pane. The constructor first runs initComponents, which creates the components with
 * English text, then, for the language "Hebrew", overwrites the text, orientation, title and
 * border of that same text area. That order is required, since jTextArea1 is null until
 * initComponents has run.
 */
package dravitro;

import java.awt.ComponentOrientation;
import java.awt.Image;
import java.awt.Toolkit;

import javax.swing.BorderFactory;
import javax.swing.GroupLayout;
import javax.swing.JFrame;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

public class About extends JFrame {

    private JScrollPane jScrollPane1;
    private JTextArea jTextArea1;

    public About(String lang) {
        initComponents();
        // The icon path is relative, so it resolves against the process working directory.
        Image icon= Toolkit.getDefaultToolkit().getImage("icon.png"); 
                setIconImage(icon);
        // compareTo gives 0 only on an exact, case-sensitive match: "hebrew" or "English" keeps
        // the English text, and a null lang throws NullPointerException.
        if (lang.compareTo("Hebrew")==0){
            String hebrewstring ="זמנים היא תוכנה להצגת זמני היום ההלכתיים.";
            hebrewstring+="\n";
            hebrewstring+="התוכנה משתמשת בספריית זמני היום של ";
            hebrewstring+="KosherJava - \n";
            hebrewstring+="(http://www.kosherjava.com/zmanim-project/ ).";
            hebrewstring+="\n\nהתוכנה נכתבה על ידי דנה לוי\n";
            hebrewstring+="dana.levi@mail.example\n\n";
            hebrewstring+="התוכנה וכן הספרייה משוחררים תחת רשיון ה-gpl גרסא 2.";
            jTextArea1.setText(hebrewstring);
            // Right-to-left orientation makes the Hebrew lines align to the right edge.
            jTextArea1.setComponentOrientation(ComponentOrientation.RIGHT_TO_LEFT);
            this.setTitle("אודות זמנים");
            // Replaces the English border; style 1 is bold.
            jTextArea1.setBorder(BorderFactory.createTitledBorder(BorderFactory.createEtchedBorder(EtchedBorder.RAISED,java.awt.Color.white,null),
                                "אודות",TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.DEFAULT_POSITION,new java.awt.Font("Nachlieli CLM",1,12)));
        }

    }

    /**
     * Creates both components and lays them out; every other use of jScrollPane1 and jTextArea1
     * depends on this running first.
     */
    private void initComponents() {

        jScrollPane1 = new JScrollPane();
        jTextArea1 = new JTextArea();

        setTitle("About Zmanim GUI");

        jTextArea1.setBackground(new java.awt.Color(238, 238, 238));
        jTextArea1.setColumns(20);
        jTextArea1.setEditable(false);
        // Style 0 is plain.
        jTextArea1.setFont(new java.awt.Font("SansSerif", 0, 11));
        jTextArea1.setRows(5);
        jTextArea1.setText("Zmanim GUI is a simple frontend for the \nZmanim Java API -\n(http://www.kosherjava.com/zmanim-project/ ).\n\nThe GUI was written by Dana Levi\n<dana.levi@mail.example>\n\nAnd is (like the API itself) - " +
 " \nLicensed under GPLv2.");
        jTextArea1.setBorder(BorderFactory.createTitledBorder(null, "About Zmanim GUI", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new java.awt.Font("Serif", 0, 11)));
        jTextArea1.setOpaque(false);
        jScrollPane1.setViewportView(jTextArea1);

        GroupLayout layout = new GroupLayout(getContentPane());
        getContentPane().setLayout(layout);
        // The width starts at the 337 preferred value and may grow up to Short.MAX_VALUE as the
        // frame widens.
        layout.setHorizontalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, GroupLayout.DEFAULT_SIZE, 337, Short.MAX_VALUE)
        );
        // The minimum and maximum are both PREFERRED_SIZE, so the height stays fixed at 154.
        layout.setVerticalGroup(
            layout.createParallelGroup(GroupLayout.Alignment.LEADING)
            .addComponent(jScrollPane1, GroupLayout.PREFERRED_SIZE, 154, GroupLayout.PREFERRED_SIZE)
        );

        // pack sizes the frame to these preferred sizes but does not make it visible.
        pack();
    }

    
}
