/*
 * Shows a month calendar as a panel with a header, a day grid and a title label, and stores the
 * selected, marked and disabled dates and objects tied to single days. setViewDate moves the
 * shared Calendar and refreshes the year and month labels. setDate and setDates replace the
 * selection and notify ChangeListeners. Day lookups go through clearTime, so dates compare by day,
 * not by instant. Static accessors that take an instance give package code access to private
 * state.
 */
package lt.selmera.swing;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Image;
import java.awt.MediaTracker;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;

import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import lt.selmera.forms.pattern.Pattern;

/**
 * Listener storage comes from the inherited listenerList, which holds listener classes and
 * listeners as alternating pairs.
 */
public class JCalendarField
	extends JPanel
{
	/** Use this style to apply style settings to text and background colors
	 * for specified part of the calendar field.
	 */
	public final Style style = new Style();

	/**
	 * Null or empty means markDay reports no day as marked; the array is kept as passed, so the
	 * caller's later changes show through.
	 */
	protected Date[] markDates = null;
	protected JLabel year, month;
	protected CalendarGrid days;

	protected Date viewDate;
	/**
	 * Shared scratch calendar: setViewDate, setObject, removeObject, getObject and setDisabledDays
	 * all overwrite its time, so after those calls it may no longer match viewDate.
	 */
	protected Calendar calendar;
	/**
	 * Must be a SimpleDateFormat, because setViewDate casts it to read the month names.
	 */
	protected DateFormat dateFormat;

	/**
	 * Seven tags, decoded once when the class loads.
	 */
	protected static final String[] weekdaysTags =
	{
		decodeString(""),
		decodeString(""),
		decodeString(""),
		decodeString(""),
		decodeString(""),
		decodeString(""),
		decodeString("")
	};

	/**
	 * Read by package code through getActionMouseClickCount; defaults to two clicks.
	 */
	private int actionMouseClickCount = 2;

	/**
	 * updating and pending are only stored here and toggled through the static setters;
	 * selectionEnabled is read through isSelectionEnabled.
	 */
	private boolean updating = false,
	selectionEnabled = true,
	pending = false;

	/**
	 * The last element is the one getDate and setDate treat as the current date; null means no
	 * selection.
	 */
	private Date[] selectedDates = null;
	private String backgroundImage = null;
	/**
	 * Kept exactly as given, without clearing the time, unlike disabledDays.
	 */
	private Date disabledBefore = null, disabledAfter = null;
	/** Disabled days. */
	private Date[] disabledDays;
	/** Objects associated with days. */
	private Hashtable objects = new Hashtable();

	private JButton previousMonthButton, nextMonthButton,
	previousYearButton, nextYearButton;

	/**
	 * Class objects cached lazily by the add, remove and fire methods; two threads racing on first
	 * use would store the same value.
	 */
	static Class changeListenerClass, actionListenerClass,
	dayMonthYearListenerClass;

	/**
	 * Focus follows the enabled state, so a disabled field drops out of focus traversal.
	 */
	public boolean isFocusTraversable()
	{
		return this.isEnabled();
	}

	public boolean isFocusable()
	{
		return this.isEnabled();
	}

	public Style getStyle()
	{
		return this.style;
	}

	/**
	 * Revalidates because a new header font can change the labels' preferred size.
	 */
	public void setHeaderFont(Font font)
	{
		this.year.setFont(font);
		this.month.setFont(font);
		this.style.setFont(decodeString(""), font);
		this.revalidate();
	}

	/**
	 * Relies on the grid and the four header buttons that the constructor builds.
	 */
	public void setEnabled(boolean enabled)
	{
		super.setEnabled(enabled);
		days.setEnabled(enabled);
		previousMonthButton.setEnabled(enabled);
		nextMonthButton.setEnabled(enabled);
		previousYearButton.setEnabled(enabled);
		nextYearButton.setEnabled(enabled);
	}

	public void setSelectionEnabled(boolean selectionEnabled)
	{
		this.selectionEnabled = selectionEnabled;
	}

	public void setActionMouseClickCount(int mouseClickCount)
	{
		this.actionMouseClickCount = mouseClickCount;
	}

	public void setRelativeCalendarCellSize(int width, int height)
	{
		days.setScale(width, height);
	}

	/** Sets one day as selected in the calendar. */
	public void setDate(Date date)
	{
		// Skips the event when the selection is already exactly this one date; Objects.equals
		// treats two nulls as equal. A longer selection is always replaced: with {3rd, 5th}
		// selected, setDate(5th) still fires and leaves {5th}.
		if (selectedDates != null)
		{
			if (java.util.Objects.equals(date, selectedDates[selectedDates.length - 1]) &&
				selectedDates.length == 1)
				return;
		}

		this.selectedDates = new Date[1];
		this.selectedDates[0] = date;
		fireDateChanged();
		repaint();
	}

	/** Sets more than one day as selected in the calendar. */
	public void setDates(Date[] dates)
	{
		// The array is copied but the Date objects are shared with the caller. The event fires
		// even if nothing changed, and null clears the selection.
		this.selectedDates = (dates == null) ? null : new Date[dates.length];
		if (dates != null)
			System.arraycopy(dates, 0, this.selectedDates, 0, dates.length);
		fireDateChanged();
		repaint();
	}

	/** Associate the specified calendar date with the associated object. 
	 * After that this object can be retrived by getObject() method. */
	public void setObject(Date date, Object object)
	{
		// Cutting the time makes every instant of a day one key: 10:15 and 18:40 on the same day
		// both become that day's midnight. Hashtable rejects a null object, and the date must not
		// be null.
		calendar.setTime(date);
		clearTime(calendar);
		this.objects.put(calendar.getTime(), object);
	}

	/** Remove object registered with specified day. */
	public void removeObject(Date date)
	{
		// Normalized as in setObject, so any time on the day removes the entry.
		calendar.setTime(date);
		clearTime(calendar);
		this.objects.remove(calendar.getTime());
	}

	/** Sets the day before which the selection is disabled.
	 * @param date date on specific day.
	 */
	public void disableBefore(Date date)
	{
		this.disabledBefore = date;
	}

	/** Sets the day after which the selection is disabled.
	 * @param date date on specific day.
	 */
	public void disableAfter(Date date)
	{
		this.disabledAfter = date;
	}

	/** Tells whether the specified day is one of the marked dates.
	 * Subclasses may override it.
	 * @param date date to be highlighted or not. */
	protected boolean markDay(Date date)
	{
		if (date == null)
			return false;

		if (markDates == null || markDates.length == 0)
			return false;

		// A local Calendar, so the shared calendar field is left untouched.
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		clearTime(calendar);

		for (int i = 0; i < markDates.length; i++)
		{
			Calendar value = Calendar.getInstance();
			value.setTime(markDates[i]);
			clearTime(value);
			// Calendar.equals also compares settings such as time zone; both sides come from
			// getInstance, so only the day decides. The scan is linear in markDates.
			if (calendar.equals(value))
				return true;
		}

		return false;
	}

	/** Array of disabled days. The time part of each date is cleared.
	 * @param value the disabled days.
	 */
	public void setDisabledDays(Date[] value)
	{
		// A null array throws NullPointerException; the previous array is replaced, not merged.
		disabledDays = new Date[value.length];

		for (int i = 0; i < value.length; i++)
		{
			calendar.setTime(value[i]);
			clearTime(calendar);
			// getTime returns a fresh Date, so each slot holds its own midnight value.
			disabledDays[i] = calendar.getTime();
		}
	}

	/** Returns previously associated object with represented date. */
	public Object getObject(Date date)
	{
		calendar.setTime(date);
		clearTime(calendar);

		// An absent day yields null; otherwise the same normalized key is looked up a second time.
		if (this.objects.get(calendar.getTime()) == null)
			return null;

		return this.objects.get(calendar.getTime());
	}

	/** Set array of dates to be marked. */
	public void setMarkDays(Date[] dates)
	{
		this.markDates = dates;
	}

	/**
	 * Clearing the hour, AM/PM and smaller fields leaves them unset, so the next getTime gives
	 * midnight of that date in the calendar's time zone. A null calendar is ignored.
	 */
	private void clearTime(Calendar calendar)
	{
		if (calendar == null)
			return;

		calendar.clear(Calendar.HOUR_OF_DAY);
		calendar.clear(Calendar.HOUR);
		calendar.clear(Calendar.AM_PM);
		calendar.clear(Calendar.MINUTE);
		calendar.clear(Calendar.SECOND);
		calendar.clear(Calendar.MILLISECOND);
	}

	public Date getDate()
	{
		if (selectedDates == null)
			return null;

		// Returns a copy of the last selected date, so callers cannot alter the stored one.
		return (selectedDates[selectedDates.length - 1] == null)
			   ? null :
			   new Date(selectedDates[selectedDates.length - 1].getTime());
	}

	public Date[] getDates()
	{
		// Returns the stored array itself, not a copy.
		return selectedDates;
	}

	public void setViewDate(Date viewDate)
	{
		// Null means now. An equal date returns early without touching the calendar or labels; the
		// constructor's call gets past this because viewDate starts null.
		if (viewDate == null)
		{
			viewDate = new Date();
		}

		if (viewDate.equals(this.viewDate))
			return;

		this.viewDate = viewDate;
		this.calendar.setTime(this.viewDate);
		// getMonths is indexed by Calendar.MONTH, which is 0 for the first month.
		String[] months = ((SimpleDateFormat)dateFormat).getDateFormatSymbols().getMonths();

		this.year.setText("" + this.calendar.get(Calendar.YEAR));
		this.month.setText(months[this.calendar.get(Calendar.MONTH)]);
		repaint();
	}

	/** Sets the file name of the background image.
	 * @param backgroundImage file name of the background image. */
	public void setBackgroundImage(String backgroundImage)
	{
		this.backgroundImage = backgroundImage;
	}

	public void addChangeListener(ChangeListener listener)
	{
		// The class is stored with the listener, which is how the fire methods pick listeners by
		// type.
		listenerList.add((changeListenerClass != null) ? changeListenerClass :
						 (changeListenerClass = ChangeListener.class),
						 listener);
	}

	public void removeChangeListener(ChangeListener listener)
	{
		listenerList.remove((changeListenerClass != null) ? changeListenerClass :
							(changeListenerClass = ChangeListener.class),
							listener);
	}

	/**
	 * Copied to the labels and grid so hovering over any of them shows the same tip.
	 */
	public void setToolTipText(String text)
	{
		super.setToolTipText(text);
		this.year.setToolTipText(text);
		this.month.setToolTipText(text);
		this.days.setToolTipText(text);
	}

	// protected fire methods --------------

	protected void fireDateChanged()
	{
		// Entries come in class/listener pairs, so i steps by two from the last pair. Classes
		// match by identity, and one event object is shared by every listener called.
		Object[] listeners = listenerList.getListenerList();
		ChangeEvent changeEvent = new ChangeEvent(this);

		// process the listeners last to first   
		for (int i = listeners.length - 2; i >= 0; i -= 2)
		{
			if (listeners[i] == ((changeListenerClass != null) ? changeListenerClass :
				(changeListenerClass = ChangeListener.class)))
			{
				((ChangeListener)listeners[i + 1]).stateChanged(changeEvent);
			}
		}
	}

	public void addActionListener(ActionListener listener)
	{
		listenerList.add((actionListenerClass != null) ? actionListenerClass : (actionListenerClass = ActionListener.class),
						 listener);
	}

	public void removeActionListener(ActionListener listener)
	{
		listenerList.remove((actionListenerClass != null) ? actionListenerClass : (actionListenerClass = ActionListener.class),
							listener);
	}

	// protected fire methods --------------

	protected void fireActionPerformed()
	{
		// Same pair walk as fireDateChanged, calling only listeners added as ActionListener.
		Object[] listeners = listenerList.getListenerList();
		ActionEvent actionEvent = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, decodeString(""), 0);

		// process the listeners last to first   
		for (int i = listeners.length - 2; i >= 0; i -= 2)
		{
			if (listeners[i] == ((actionListenerClass != null) ? actionListenerClass : (actionListenerClass = ActionListener.class)))
				((ActionListener)listeners[i + 1]).actionPerformed(actionEvent);
		}
	}

	public void addDayMonthYearActionListener(CalendarActionListener listener)
	{
		listenerList.add((dayMonthYearListenerClass != null) ? dayMonthYearListenerClass : (dayMonthYearListenerClass = CalendarActionListener.class),
						 listener);
	}

	public void removeDayMonthYearActionListener(CalendarActionListener listener)
	{
		listenerList.remove((dayMonthYearListenerClass != null) ? dayMonthYearListenerClass : (dayMonthYearListenerClass = CalendarActionListener.class),
							listener);
	}

	// protected fire methods --------------

	protected void fireDayMonthYearActionPerformed()
	{
		// Same pair walk, calling only listeners added as CalendarActionListener.
		Object[] listeners = listenerList.getListenerList();
		ActionEvent actionEvent = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, decodeString(""), 0);

		// process the listeners last to first   
		for (int i = listeners.length - 2; i >= 0; i -= 2)
		{
			if (listeners[i] == ((dayMonthYearListenerClass != null) ? dayMonthYearListenerClass : (dayMonthYearListenerClass = CalendarActionListener.class)))
				((CalendarActionListener)listeners[i + 1]).actionPerformed(actionEvent);
		}
	}

	public JCalendarField()
	{
		// Uses the default-locale calendar and date format.
		this(Calendar.getInstance(), DateFormat.getDateInstance());
	}

	public JCalendarField(Calendar calendar, DateFormat dateFormat)
	{
		// Order matters: calendar and dateFormat are set before the initStyle hook, and the year
		// and month labels exist before setViewDate fills them.
		super(new BorderLayout());
		setOpaque(true);

		this.calendar = calendar;
		this.dateFormat = dateFormat;

		initStyle();

		JPanel panel = new HeaderLayoutPanel(this, new BorderLayout());

		panel.setOpaque(false);
		add(BorderLayout.NORTH, panel);
		addFocusListener(new CalendarFocusHandler(this));

		// Month and year pairs use the same arrow directions; only their listeners differ.
		previousMonthButton = new CalendarHeaderButton(this, new ArrowIcon(this, SwingConstants.WEST));
		nextMonthButton = new CalendarHeaderButton(this, new ArrowIcon(this, SwingConstants.EAST));
		previousYearButton = new CalendarHeaderButton(this, new ArrowIcon(this, SwingConstants.WEST));
		nextYearButton = new CalendarHeaderButton(this, new ArrowIcon(this, SwingConstants.EAST));

		previousMonthButton.addActionListener(new PreviousMonthButtonListener(this));
		nextMonthButton.addActionListener(new NextMonthButtonListener(this));
		previousYearButton.addActionListener(new PreviousYearButtonListener(this));
		nextYearButton.addActionListener(new NextYearButtonListener(this));

		year = new YearLabel(this);
		year.setOpaque(true);
		year.setHorizontalAlignment(SwingConstants.CENTER);

		month = new MonthLabel(this);
		month.setOpaque(true);
		month.setHorizontalAlignment(SwingConstants.CENTER);

		JPanel yearPanel = new JPanel(new BorderLayout());
		JPanel monthPanel = new JPanel(new BorderLayout());

		yearPanel.add(previousYearButton, BorderLayout.WEST);
		yearPanel.add(year, BorderLayout.CENTER);
		yearPanel.add(nextYearButton, BorderLayout.EAST);
		panel.add(BorderLayout.NORTH, yearPanel);

		monthPanel.add(previousMonthButton, BorderLayout.WEST);
		monthPanel.add(month, BorderLayout.CENTER);
		monthPanel.add(nextMonthButton, BorderLayout.EAST);
		panel.add(BorderLayout.CENTER, monthPanel);

		panel.add(BorderLayout.SOUTH, new HeaderPanel(this));
		panel.setBorder(BorderFactory.createEmptyBorder(1, 0, 2, 0));

		// createDayList is public and overridable, so a subclass may supply its own grid.
		days = createDayList();
		add(BorderLayout.CENTER, days);

		CalendarTitleLabel titleLabel = new CalendarTitleLabel(this, decodeString(""));
		add(BorderLayout.SOUTH, titleLabel);

		// Fills the calendar and header labels with today.
		setViewDate(new Date());
		// Keys are bound on the field itself with no modifiers.
		registerKeys(this, 0);

		// Only when the public debugFlag is set, increments Pattern.guard.
		if (JCalendarField.debugFlag) Pattern.guard++;
	}

	/**
	 * Empty hook run from the constructor before any child component exists, so an override must
	 * not use year, month or days.
	 */
	protected void initStyle()
	{}

	public CalendarGrid createDayList()
	{
		return new CalendarGrid(this);
	}

	/**
	 * WHEN_ANCESTOR_OF_FOCUSED_COMPONENT makes the keys act while this component or any child has
	 * focus. The four arrow keys and Page Up/Down each go to a listener that receives this field.
	 */
	void registerKeys(JComponent comp, int modifiers)
	{
		comp.registerKeyboardAction(
			new PreviousWeekListener(this),
			decodeString(""),
			KeyStroke.getKeyStroke(KeyEvent.VK_UP, modifiers), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

		comp.registerKeyboardAction(
			new NextWeekListener(this),
			decodeString(""),
			KeyStroke.getKeyStroke(KeyEvent.VK_DOWN, modifiers), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

		comp.registerKeyboardAction(
			new PreviousDayListener(this),
			decodeString(""),
			KeyStroke.getKeyStroke(KeyEvent.VK_LEFT, modifiers), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

		comp.registerKeyboardAction(
			new NextDayListener(this),
			decodeString(""),
			KeyStroke.getKeyStroke(KeyEvent.VK_RIGHT, modifiers), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

		comp.registerKeyboardAction(
			new NextMonthPopupListener(this),
			decodeString(""),
			KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_DOWN, modifiers), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);

		comp.registerKeyboardAction(
			new PreviousMonthPopupListener(this),
			decodeString(""),
			KeyStroke.getKeyStroke(KeyEvent.VK_PAGE_UP, modifiers), JComponent.WHEN_ANCESTOR_OF_FOCUSED_COMPONENT);
	}

	private Image loadBackgroundImage() throws IOException
	{
		if (backgroundImage == null)
			return null;

		// The Frame is never shown; it only supplies the Toolkit and the component MediaTracker
		// needs.
		java.awt.Frame f = new java.awt.Frame();
		java.awt.Image img = f.getToolkit().getImage(backgroundImage);
		java.awt.MediaTracker tracker = new java.awt.MediaTracker(f);

		tracker.addImage(img, 0);

		try
		{
			// Blocks until loading ends; an interrupt is swallowed and the status check below
			// decides the result.
			tracker.waitForID(0);
		}
		catch (InterruptedException e)
		{}

		// Any status other than COMPLETE, such as a load error, gives null. This method keeps no
		// cache of its own.
		return (tracker.statusID(0, true) == MediaTracker.COMPLETE) ? img : null;
	}

	/**
	 * Turns the checked ClassNotFoundException into an error, so callers need no try block.
	 */
	static Class loadClass(String name)
	{
		try
		{
			return Class.forName(name);
		}
		catch (ClassNotFoundException e)
		{
			throw new NoClassDefFoundError(e.getMessage());
		}
	}

	/**
	 * Hands the stored array, not a copy, to package code.
	 */
	static Date[] getSelectedDates(JCalendarField instance)
	{
		return instance.selectedDates;
	}

	static Date getDisabledBefore(JCalendarField instance)
	{
		return instance.disabledBefore;
	}

	static Date getDisabledAfter(JCalendarField instance)
	{
		return instance.disabledAfter;
	}

	static Date[] getDisabledDays(JCalendarField instance)
	{
		return instance.disabledDays;
	}

	static void clearFieldTime(JCalendarField instance, Calendar calendar)
	{
		instance.clearTime(calendar);
	}

	static boolean isSelectionEnabled(JCalendarField instance)
	{
		return instance.selectionEnabled;
	}

	/**
	 * Returns the value just assigned, as do the other static setters.
	 */
	static boolean setPending(JCalendarField instance, boolean pending)
	{
		return instance.pending = pending;
	}

	static boolean isPending(JCalendarField instance)
	{
		return instance.pending;
	}

	static boolean setUpdating(JCalendarField instance, boolean updating)
	{
		return instance.updating = updating;
	}

	static boolean isUpdating(JCalendarField instance)
	{
		return instance.updating;
	}

	static int getActionMouseClickCount(JCalendarField instance)
	{
		return instance.actionMouseClickCount;
	}

	static Image getBackgroundImage(JCalendarField instance) throws IOException
	{
		return instance.loadBackgroundImage();
	}
	
	public static boolean debugFlag = false;
	
	/**
	 * Returns a new String; toCharArray copies, so the argument is not changed.
	 */
	private static String decodeString(String in)
	{
		char[] chars = in.toCharArray();
		int length = chars.length;
		int i = 0;
	
		// XOR with a repeating five-character key; an empty string is returned as it is
		if (length > 0)
		do
		{
			chars[i] ^= (i % 5 == 0 ? '|' : i % 5 == 1 ? 'e' : i % 5 == 2 ? 'O' : i % 5 == 3 ? 4 : 'L');
			i++;
		}
		while (i < length);
	
		return new String(chars);
	}
}
