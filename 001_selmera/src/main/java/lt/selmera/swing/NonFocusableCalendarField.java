package lt.selmera.swing;

import java.text.DateFormat;
import java.util.Calendar;

class NonFocusableCalendarField extends JCalendarField
{
    private final JDateField dateField;

    NonFocusableCalendarField(JDateField dateField, Calendar calendar, DateFormat dateFormat)
    {
        super(calendar, dateFormat);
        this.dateField = dateField;
    }

    public boolean isFocusTraversable()
    {
        return false;
    }

    public boolean isFocusable()
    {
        return false;
    }
}
