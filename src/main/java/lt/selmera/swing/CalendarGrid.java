/*
 * Paints and hit-tests a seven-by-seven grid of equal cells. The first row holds weekday names and
 * the other six rows hold weeks. dayInCell maps a cell index to a date of the view month; dayAt
 * and paintComponent both go through it, so presses and painting agree. isDayEnabled compares at
 * day precision against the field's before and after bounds and its disabled-day list. Every
 * helper overwrites the field's shared calendar.
 */
package lt.selmera.swing;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.JComponent;
import javax.swing.UIManager;

/**
 * The day grid of a JCalendarField: a row of weekday names, then the six weeks that hold the
 * view month. A press on an enabled day of the month selects it.
 */
public class CalendarGrid extends JComponent
{
	private final JCalendarField field;

	private int widthPercent = 100, heightPercent = 100;

	/**
	 * Loaded on the first paint only; backgroundLoaded stops further attempts even after a failure
	 * or a null result.
	 */
	private Image backgroundImage;

	private boolean backgroundLoaded = false;

	public CalendarGrid(JCalendarField field)
	{
		this.field = field;
		setOpaque(true);
		addMouseListener(new MouseAdapter()
		{
			public void mousePressed(MouseEvent e)
			{
				dayPressed(e);
			}
		});
	}

	/** Scales the cells, in percent of the size that fits a day number or weekday name. */
	public void setScale(int widthPercent, int heightPercent)
	{
		this.widthPercent = widthPercent;
		this.heightPercent = heightPercent;
		revalidate();
	}

	public Dimension getPreferredSize()
	{
		FontMetrics metrics = getFontMetrics(getFont());
		// A cell fits "00" or the widest short weekday name plus 8 pixels. If the widest name is
		// 20 pixels, the width at 100% is 7 * 28 = 196. Name indexes follow the Calendar day
		// constants 1..7, so index 0 is skipped.
		int width = metrics.stringWidth("00");
		String[] names = weekdayNames();
		for (int i = 1; i < names.length; i++)
			width = Math.max(width, metrics.stringWidth(names[i]));
		return new Dimension(7 * (width + 8) * widthPercent / 100,
							 7 * (metrics.getHeight() + 4) * heightPercent / 100);
	}

	private String[] weekdayNames()
	{
		// The field's dateFormat must be a SimpleDateFormat, or this cast throws
		// ClassCastException.
		return ((SimpleDateFormat)field.dateFormat).getDateFormatSymbols().getShortWeekdays();
	}

	/** The day at x, y, or null for the header row. */
	Date dayAt(int x, int y)
	{
		// Max with 1 avoids division by zero before layout. The row is reduced by 1 to skip the
		// header: with height 140, y = 30 gives row 0.
		int column = x * 7 / Math.max(getWidth(), 1);
		int row = y * 7 / Math.max(getHeight(), 1) - 1;
		if (row < 0 || row > 5 || column < 0 || column > 6)
			return null;
		return dayInCell(row * 7 + column);
	}

	/**
	 * The day in cell 0..41 of the weeks, counted from the week start on or before the 1st of
	 * the view month, or null when it falls in another month.
	 */
	private Date dayInCell(int cell)
	{
		Calendar calendar = field.calendar;
		calendar.setTime(field.viewDate);
		JCalendarField.clearFieldTime(field, calendar);
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		int month = calendar.get(Calendar.MONTH);
		// The offset counts the days from the week start to the 1st. If the 1st is a Wednesday (4)
		// and weeks start on Sunday (1), the offset is 3, so cell 3 holds the 1st. Adding 7 keeps
		// it non-negative: a Sunday 1st with Monday starts gives (1 - 2 + 7) % 7 = 6.
		int offset = (calendar.get(Calendar.DAY_OF_WEEK) - calendar.getFirstDayOfWeek() + 7) % 7;
		calendar.add(Calendar.DAY_OF_MONTH, cell - offset);
		return calendar.get(Calendar.MONTH) == month ? calendar.getTime() : null;
	}

	/**
	 * Both sides of every comparison pass through dayOf, so dates that clearFieldTime reduces to
	 * the same value count as the same day.
	 */
	private long dayOf(Date date)
	{
		Calendar calendar = field.calendar;
		calendar.setTime(date);
		JCalendarField.clearFieldTime(field, calendar);
		return calendar.getTime().getTime();
	}

	boolean isDayEnabled(Date day)
	{
		long time = dayOf(day);
		Date before = JCalendarField.getDisabledBefore(field);
		Date after = JCalendarField.getDisabledAfter(field);
		// Only days strictly outside the bounds are disabled, so the bound days stay enabled; a
		// null bound means no limit.
		if (before != null && time < dayOf(before))
			return false;
		if (after != null && time > dayOf(after))
			return false;
		return !contains(JCalendarField.getDisabledDays(field), time);
	}

	private boolean contains(Date[] dates, long time)
	{
		if (dates == null)
			return false;
		for (int i = 0; i < dates.length; i++)
			if (dates[i] != null && dayOf(dates[i]) == time)
				return true;
		return false;
	}

	private void dayPressed(MouseEvent e)
	{
		if (!isEnabled())
			return;
		// Focus is requested before the checks, so a press on the header or on a disabled day
		// still focuses the field.
		field.requestFocus();
		Date day = dayAt(e.getX(), e.getY());
		if (day == null || !JCalendarField.isSelectionEnabled(field) || !isDayEnabled(day))
			return;
		field.setDate(day);
		field.setViewDate(day);
		field.fireDayMonthYearActionPerformed();
		// The action fires only when the click count reaches the threshold. A threshold of 0, as
		// in the JDateField popup, commits on every press.
		if (e.getClickCount() >= JCalendarField.getActionMouseClickCount(field))
			field.fireActionPerformed();
	}

	protected void paintComponent(Graphics g)
	{
		if (isOpaque())
		{
			g.setColor(getBackground());
			g.fillRect(0, 0, getWidth(), getHeight());
		}
		if (!backgroundLoaded)
		{
			backgroundLoaded = true;
			try
			{
				backgroundImage = JCalendarField.getBackgroundImage(field);
			}
			catch (IOException e)
			{}
		}
		if (backgroundImage != null)
			g.drawImage(backgroundImage, 0, 0, getWidth(), getHeight(), this);

		// Integer division: a 200-pixel width gives 28-pixel cells and leaves 4 pixels unused on
		// the right.
		int cellWidth = getWidth() / 7, cellHeight = getHeight() / 7;
		Color inactive = UIManager.getColor("textInactiveText");
		String[] names = weekdayNames();
		int firstDay = field.calendar.getFirstDayOfWeek();
		for (int i = 0; i < 7; i++)
		{
			// Turns the column into a Calendar weekday: with Monday (2) first, column 6 gives (2 -
			// 1 + 6) % 7 + 1 = 1, Sunday.
			int weekday = (firstDay - 1 + i) % 7 + 1;
			Color color = field.style.getForeground(JCalendarField.weekdaysTags[weekday - 1]);
			g.setColor(!isEnabled() ? inactive : color != null ? color : getForeground());
			drawCentered(g, names[weekday], i * cellWidth, 0, cellWidth, cellHeight);
		}

		Date[] selected = JCalendarField.getSelectedDates(field);
		Font font = getFont();
		for (int cell = 0; cell < 42; cell++)
		{
			Date day = dayInCell(cell);
			if (day == null)
				continue;
			int x = cell % 7 * cellWidth, y = (cell / 7 + 1) * cellHeight;
			if (contains(selected, dayOf(day)))
			{
				g.setColor(UIManager.getColor("List.selectionBackground"));
				g.fillRect(x, y, cellWidth, cellHeight);
				g.setColor(UIManager.getColor("List.selectionForeground"));
			}
			else
				g.setColor(getForeground());
			// The grey overrides the selection text colour, but the selection fill stays.
			if (!isEnabled() || !isDayEnabled(day))
				g.setColor(inactive);
			g.setFont(field.markDay(day) ? font.deriveFont(Font.BOLD) : font);
			field.calendar.setTime(day);
			drawCentered(g, String.valueOf(field.calendar.get(Calendar.DAY_OF_MONTH)), x, y, cellWidth, cellHeight);
		}
		// Restores the font, which the loop may have left bold.
		g.setFont(font);
	}

	private static void drawCentered(Graphics g, String text, int x, int y, int width, int height)
	{
		FontMetrics metrics = g.getFontMetrics();
		// Centres the text with the baseline at the cell top plus half the spare height plus the
		// ascent: a 30-pixel cell with font height 16 and ascent 12 puts it at y + 17.
		g.drawString(text, x + (width - metrics.stringWidth(text)) / 2,
					 y + (height - metrics.getHeight()) / 2 + metrics.getAscent());
	}
}
