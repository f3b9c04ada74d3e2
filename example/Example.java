/*
 * Builds a Swing window on the event dispatch thread, with a date field and a phone-number pattern
 * field stacked above a three-month calendar panel and a scrolling console below. Change listeners
 * on the date field and on the middle month print each new date to the console's writer.
 */
import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.GridLayout;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingUtilities;

import lt.selmera.forms.pattern.FixedPattern;
import lt.selmera.swing.JCalendarPanel;
import lt.selmera.swing.JDateField;
import lt.selmera.swing.JPatternTextField;
import lt.selmera.swing.JTextConsole;
import lt.selmera.swing.JTextLabel;

/** A window with the library's main controls; the console logs each date picked or typed. */
public class Example
{
    public static void main(String[] args)
    {
        SwingUtilities.invokeLater(() -> {
            JTextConsole console = new JTextConsole();
            PrintWriter log = console.writer();

            JDateField dateField = new JDateField();
            // Adds a typing editor with this day/month/year pattern to the otherwise pick-only
            // box.
            dateField.setEditable(new SimpleDateFormat("dd/MM/yyyy"));
            dateField.addChangeListener(e -> log.println("date field: " + dateField.getDate()));

            JCalendarPanel months = new JCalendarPanel();
            // The count must be set before listeners are added, because setMonthsCount recreates
            // every field and drops listeners on the old ones.
            months.setMonthsCount(3);
            months.setGrid(1, 3);
            months.setCurrentMonth(1);
            // a pick in any of the months is copied into the others, so one listener hears them all
            months.getCalendarField(1).addChangeListener(
                e -> log.println("calendar: " + months.getCalendarField(1).getDate()));

            // One column and as many rows as there are children, with 4-pixel gaps.
            JPanel fields = new JPanel(new GridLayout(0, 1, 4, 4));
            fields.add(new JTextLabel("Pick or type a date,\nthen a phone number:"));
            fields.add(dateField);
            fields.add(new JPatternTextField(new FixedPattern("(###) ###-####")));

            JFrame frame = new JFrame("lt.selmera example");
            frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
            frame.add(fields, BorderLayout.NORTH);
            frame.add(months, BorderLayout.CENTER);
            JScrollPane logPane = new JScrollPane(console);
            // Only the height matters much here: pack gives the log 120 pixels below the
            // calendars.
            logPane.setPreferredSize(new Dimension(600, 120));
            frame.add(logPane, BorderLayout.SOUTH);
            // Sizes the frame from its children's preferred sizes before it is shown.
            frame.pack();
            frame.setVisible(true);
        });
    }
}
