/*
 * Shows several JCalendarField month views in a grid and keeps them in step. Field i shows today
 * shifted by i minus currentMonth months. When a field fires its action, synchronizeFields
 * realigns every field around it and copies its selected dates. One Calendar is shared for all the
 * month arithmetic and is also passed to every field, so its time is overwritten repeatedly.
 */
package lt.selmera.swing;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JPanel;

public class JCalendarPanel extends JPanel {
    private int monthsCount = 1;
    private int columns = 1;
    private int rows = 1;
    private int currentMonth = 0;
    private JCalendarField fields[];

    protected Calendar calendar;
    protected DateFormat dateFormat;

    public JCalendarPanel() {
        this(Calendar.getInstance(), DateFormat.getDateInstance());
    }

    public JCalendarPanel(Calendar calendar, DateFormat dateFormat) {
        super(new BorderLayout());

        this.calendar = calendar;
        this.dateFormat = dateFormat;

        rebuild();
    }

    /**
     * Rebuilding replaces every field, so dates selected and listeners added on the old fields are
     * dropped.
     */
    public void setMonthsCount(int newMonthsCount) {
        monthsCount = newMonthsCount;
        rebuild();
    }

    /**
     * With currentMonth 1 and three fields, the views become last month, this month and next
     * month.
     */
    public void setCurrentMonth(int newCurrentMonth) {
        currentMonth = newCurrentMonth;
        Calendar calendar = this.calendar;

        for (int i = 0; i < monthsCount; i++) {
            calendar.setTime(new Date());
            calendar.add(Calendar.MONTH, i - currentMonth);
            fields[i].setViewDate(calendar.getTime());
        }
    }

    /**
     * A negative argument keeps the current value for that dimension. The layout is replaced, but
     * the fields are not recreated.
     */
    public void setGrid(int rows, int cols) {
        if (rows >= 0)
            this.rows = rows;
        if (cols >= 0)
            this.columns = cols;

        setLayout(new GridLayout(this.rows, this.columns));
    }

    /**
     * Returns null for an index outside 0 to monthsCount minus 1 instead of throwing.
     */
    public JCalendarField getCalendarField(int index) {
        JCalendarField field = null;
        if (index >= 0 && index < monthsCount)
            field = fields[index];
        return field;
    }

    private void rebuild() {
        removeAll();

        // create grid
        setLayout(new GridLayout(rows, columns));

        // create calendar fields
        fields = new JCalendarField[monthsCount];
        Calendar calendar = this.calendar;

        for (int i = 0; i < monthsCount; i++) {
            fields[i] = new JCalendarField(this.calendar, dateFormat);

            // update calendar viewDate to view month by indexes:
            // 0, 1, ..., monthsCount - 1.
            calendar.setTime( new Date() );
            calendar.add( Calendar.MONTH, i - currentMonth );
            fields[i].setViewDate(calendar.getTime());

            // assign listener which will synchronize panel dates
            fields[i].addDayMonthYearActionListener(new PanelActionListener(this));
            add(fields[i]);
        }
    }

    private void synchronizeFields(ActionEvent e) {
        Calendar calendar = this.calendar;

        // find originator field
        for (int i = 0; i < monthsCount; i++)
            if (fields[i].hashCode() == e.getSource().hashCode() || i == monthsCount) {
                // i is originator field

                // copy dates to other fields using calendar for month changes.
                for (int j = 0; j < monthsCount; j++) {
                    // The originating field is the anchor: field j is set to its view date plus j
                    // minus i months, so all views stay consecutive around the field that changed.
                    calendar.setTime(fields[i].viewDate);
                    calendar.add(Calendar.MONTH, j - i);
                    fields[j].setViewDate(this.calendar.getTime());
                    fields[j].setDates(fields[i].getDates());
                }
                return;
            }
        }

    static void onAction(JCalendarPanel panel, ActionEvent e) {
        panel.synchronizeFields(e);
    }

    static void handleFieldAction(JCalendarPanel instance, ActionEvent event) {
        instance.synchronizeFields(event);
    }
}
