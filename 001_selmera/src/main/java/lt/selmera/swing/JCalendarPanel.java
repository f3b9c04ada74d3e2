package lt.selmera.swing;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.text.DateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JPanel;

public class JCalendarPanel extends JPanel
{
	private int monthsCount = 1, columns = 1, rows = 1, currentMonth = 0;
	private JCalendarField[] calendarFields;
	
	protected Calendar calendar;
	protected DateFormat dateFormat;
	
	public JCalendarPanel()
	{
		this(Calendar.getInstance(), DateFormat.getDateInstance());
	}
	
	public JCalendarPanel(Calendar calendar, DateFormat dateFormat)
	{
		super(new BorderLayout());
		this.calendar = calendar;
		this.dateFormat = dateFormat;
		
		rebuildFields();
	}

	public void setMonthsCount(int monthsCount)
	{
		this.monthsCount = monthsCount;
		rebuildFields();
	}
	
	/** Sets the index of the field showing the current month. The other
	 * fields show the months before and after it. */
	public void setCurrentMonth(int currentMonth)
	{
		this.currentMonth = currentMonth;
		
		for (int i = 0; i < this.monthsCount; i++)
		{
			calendar.setTime(new Date());
			calendar.add(Calendar.MONTH, i - currentMonth);
			calendarFields[i].setViewDate(calendar.getTime());
		}
	}
	
	/** Specify how many rows and columns there should be in the panel.
	 * @param rows number of rows.
	 * @param columns number of columns. */
	public void setGrid(int rows, int columns)
	{
		if (rows >= 0)
			this.rows = rows;
		if (columns >= 0)
			this.columns = columns;
		
		setLayout(new GridLayout(rows, columns));
	}
	
	public JCalendarField getCalendarField(int month)
	{
		if (month >= 0 && month < this.monthsCount)
			return this.calendarFields[month];
		else
			return null;
	}
	
	private void rebuildFields()
	{
		removeAll();
		setLayout(new GridLayout(this.rows, this.columns));
		this.calendarFields = new JCalendarField[this.monthsCount];
		for (int i = 0; i < this.monthsCount; i++)
		{
			calendarFields[i] = new JCalendarField(this.calendar, this.dateFormat);
			calendar.setTime(new Date());
			calendar.add(Calendar.MONTH, i - currentMonth);
			calendarFields[i].setViewDate(calendar.getTime());
			calendarFields[i].addDayMonthYearActionListener(new CalendarPanelActionListener(this));
			this.add(this.calendarFields[i]);
		}
	}
	
	private void syncFromSource(ActionEvent event)
	{
		int sourceIndex = 0;

		// find the field that fired the event
		for (int i = 0; i < this.monthsCount; i++)
		{
			if (calendarFields[i].hashCode() != event.getSource().hashCode() && i != this.monthsCount)
			{
				sourceIndex++;
				continue;
			}
			break;
		}
			
		for (int j = 0; j < this.monthsCount; j++)
		{
			calendar.setTime(calendarFields[sourceIndex].viewDate);
			calendar.add(Calendar.MONTH, j - sourceIndex);
			calendarFields[j].setViewDate(this.calendar.getTime());
			calendarFields[j].setDates(calendarFields[sourceIndex].getDates());
		}
	}
	
	static void handleFieldAction(JCalendarPanel instance, ActionEvent event)
	{
		instance.syncFromSource(event);
	}
}
