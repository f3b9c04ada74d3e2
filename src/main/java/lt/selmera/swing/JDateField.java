/*
 * A panel that wraps a combo box whose popup is a calendar and whose editor, once setEditable is
 * called, is a pattern-based editor. The current date is kept in _date, and setDate or
 * setEditableValue push it into the calendar and the editor with disableSync raised around the
 * pushes. Helper listeners created in the constructor and in setEditable route calendar and editor
 * events back into the field. Those helpers reach its private state through the package-level
 * static accessors at the end. setEditable must be called before setEditableValue or
 * getEditableValue, because _editor stays null until then.
 */
package lt.selmera.swing;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.InputEvent;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.LookAndFeel;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import lt.selmera.forms.pattern.DatePattern;
import lt.selmera.forms.pattern.Pattern;

public class JDateField
  extends JPanel
{
  public static final int NONE = 0;
  public static final int CENTER = 1;
  public static final int LEFT = 2;
  public static final int RIGHT = 3;
  public static final int BOTTOM = 4;
  public static final int TOP = 5;
  /**
   * The constructor sets the error colours on this style, but getStyle returns the popup
   * calendar's style instead of this one.
   */
  public final Style style = new Style();
  /**
   * True only while setDate or setEditableValue update the calendar and editor; it is protected,
   * so code in the same package can read it.
   */
  protected boolean disableSync = false;
  protected Calendar calendar;
  protected String emptyString;
  /**
   * Refreshed after each date change in setDate and setEditableValue.
   */
  private final DummyComboBoxModel _model = new DummyComboBoxModel();
  private DateCellRenderer _renderer;
  private JCalendarField _popupCalendar;
  private DatePatternEditor _editor;
  private boolean _enabled = true;
  private char _emptyChar = '\u2017';
  private JComboBox _box;
  private Date _date;
  private int _horizontalAlignment = NONE;
  private int _verticalAlignment = NONE;
  /**
   * Set by handleInvalidDate and through the package accessors; nothing in this class clears it
   * except those accessors.
   */
  private boolean _invalidDate = false;
  
  public JDateField()
  {
    // DateFormat.FULL is used by both the popup calendar and the cell renderer.
    this(Calendar.getInstance(), DateFormat.getDateInstance(DateFormat.FULL));
  }
  
  /**
   * The popup calendar is built first because the combo box is constructed around it, and the same
   * dateFormat drives both the calendar and the cell renderer.
   */
  public JDateField(Calendar calendar, DateFormat dateFormat)
  {
    super(new BorderLayout());
    this.calendar = calendar;
    _popupCalendar = new NonFocusableCalendarField(this, calendar, dateFormat);
    _popupCalendar.setRequestFocusEnabled(false);
    _popupCalendar.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
    _popupCalendar.setRelativeCalendarCellSize(90, 100);
    _popupCalendar.setActionMouseClickCount(0);
    
    _box = new DateComboBox(this, _model, _popupCalendar);
    _renderer = new DateCellRenderer(this, dateFormat);
    _box.setRenderer(_renderer);
    LookAndFeel looks = UIManager.getLookAndFeel();
    if ((_horizontalAlignment != NONE) || (_verticalAlignment != NONE))
    {
      if (looks.getID().equals("Windows")) {
        _box.setUI(new DateWindowsComboBoxUI(this));
      }
      if (looks.getID().equals("Metal")) {
        _box.setUI(new DateMetalComboBoxUI(this));
      }
      if ((looks.getID().equals("Motif")) || (looks.getID().equals("CDE"))) {
        _box.setUI(new DateMotifComboBoxUI(this));
      }
    }
    style.setForeground("error", Color.red);
    style.setBackground("error", Color.white);
    
    _popupCalendar.registerKeys(this, InputEvent.CTRL_MASK);
    // Commit and change events from the calendar are routed back into this field through helper
    // listeners.
    _popupCalendar.addActionListener(new DateFieldCommitListener(this));
    _popupCalendar.addChangeListener(new DateFieldChangeListener(this));
    addFocusListener(new DateFieldFocusHandler(this));
    add("Center", _box);
  }
  
  /**
   * Stores the value, then calls updateUI on the box so its UI is reinstalled.
   */
  public void setCalendarHorizontalAlignment(int horizontalAlignment)
  {
    _horizontalAlignment = horizontalAlignment;
    _box.updateUI();
  }
  
  public void setCalendarVerticalAlignment(int verticalAlignment)
  {
    _verticalAlignment = verticalAlignment;
    _box.updateUI();
  }
  
  /**
   * _enabled is kept because the editor may not exist yet; setEditable applies it to each editor
   * it creates.
   */
  public void setEnabled(boolean enabled)
  {
    super.setEnabled(enabled);
    _box.setEnabled(enabled);
    if (_editor != null) {
      _editor.setEnabled(enabled);
    }
    _enabled = enabled;
  }
  
  /**
   * The editor may not exist yet, so setEditable copies the tooltip onto each new editor.
   */
  public void setToolTipText(String str)
  {
    super.setToolTipText(str);
    _box.setToolTipText(str);
    if (_editor != null) {
      _editor.setToolTipText(str);
    }
  }
  
  public void setEmptyString(String str)
  {
    emptyString = str;
  }
  
  public JCalendarField getPopupCalendar()
  {
    return _popupCalendar;
  }
  
  /**
   * setFont can run from the JPanel constructor while the look and feel installs its defaults,
   * before _box is assigned, so the null check is needed.
   */
  public void setFont(Font font)
  {
    super.setFont(font);
    if (_box != null) {
      _box.setFont(font);
    }
  }
  
  public void updateDateComboBoxUI()
  {
    _box.updateUI();
  }
  
  public void setMarkDays(Date[] dates)
  {
    _popupCalendar.setMarkDays(dates);
  }
  
  public Style getStyle()
  {
    return _popupCalendar.getStyle();
  }
  
  public void setEditable()
  {
    // The cast needs the default locale to return a SimpleDateFormat.
    setEditable((SimpleDateFormat)DateFormat.getDateInstance(DateFormat.SHORT));
  }
  
  public void setEditable(SimpleDateFormat ptrn)
  {
    setEditable(new DatePattern(ptrn));
  }
  
  /**
   * Each call makes the box editable and builds a new editor with fresh listeners, so calling it
   * twice registers a second set.
   */
  public void setEditable(Pattern ptrn)
  {
    _box.setEditable(true);
    _editor = new DatePatternEditor(this, ptrn);
    // _enabled holds the last value passed to setEnabled, and is true if setEnabled was never
    // called.
    _editor.setEnabled(_enabled);
    // Must run before setEditor, while the box still returns its previous editor component, whose
    // border is the one copied.
    copyBorder(_box.getEditor().getEditorComponent(), _editor);
    _box.setEditor(_editor);
    // Loads the current date into the new editor; that date may be null.
    _editor.setDate(_date);
    if (getToolTipText() != null) {
      _editor.setToolTipText(getToolTipText());
    }
    _editor.addActionListener(new DateFieldValidateListener(this));
    _editor.addFocusListener(new DateFocusLostHandler(this));
  }
  
  public void setEditorPattern(SimpleDateFormat ptrn)
  {
    setEditorPattern(new DatePattern(ptrn));
  }
  
  /**
   * Does nothing until setEditable has created an editor.
   */
  public void setEditorPattern(Pattern ptrn)
  {
    if (_editor != null)
    {
      _editor.applyPattern(ptrn);
      _box.repaint();
    }
  }
  
  /**
   * Returns early when the stored date and the new one are the same reference, both null, or
   * equal, so listeners hear only real changes; for example, setting a Date equal to the stored
   * one fires nothing.
   */
  public void setDate(Date date)
  {
    if ((_date == date) || ((_date != null) && (date != null) && (_date.equals(date)))) {
      return;
    }
    disableSync = true;
    
    // Stores the caller's own object, whereas getDate hands out copies.
    _date = date;
    _popupCalendar.setDate(_date);
    _popupCalendar.setViewDate(_date);
    if (_editor != null) {
      _editor.setDate(date);
    }
    disableSync = false;
    
    // disableSync is already false here, and change listeners run before the model refresh.
    fireDateChanged();
    _model.refresh();
  }
  
  public JComponent getEditor()
  {
    return _editor;
  }
  
  public JComponent getBox()
  {
    return _box;
  }
  
  /**
   * Returns a copy, so changing the returned Date does not alter the stored one.
   */
  public Date getDate()
  {
    return _date == null ? null : new Date(_date.getTime());
  }
  
  /**
   * Unlike setDate, this checks no equality and fires no change event; _date is read back from the
   * editor after the value is applied.
   */
  public void setEditableValue(Pattern.Value value)
  {
    _editor.setValue(value);
    disableSync = true;
    _date = _editor.getDate();
    _popupCalendar.setDate(_date);
    _popupCalendar.setViewDate(_date);
    disableSync = false;
    _model.refresh();
  }
  
  public Pattern.Value getEditableValue()
  {
    return _editor.getValue();
  }
  
  public void addChangeListener(ChangeListener cl)
  {
    listenerList.add(ChangeListener.class, cl);
  }
  
  public void removeChangeListener(ChangeListener cl)
  {
    listenerList.remove(ChangeListener.class, cl);
  }
  
  /**
   * Marks the date invalid and repaints the box so it can be drawn in its invalid state.
   */
  public void handleInvalidDate()
  {
    _invalidDate = true;
    _box.repaint();
  }
  
  private static void copyBorder(Component source, JComponent target)
  {
    if ((source instanceof JComponent)) {
      target.setBorder(((JComponent)source).getBorder());
    }
  }
  
  /**
   * Walks the listener list from the end in type/listener pairs, so listeners added later are
   * notified first, and all of them share one event.
   */
  protected void fireDateChanged()
  {
    ChangeEvent evt = new ChangeEvent(this);
    Object[] listeners = listenerList.getListenerList();
    for (int i = listeners.length - 2; i >= 0; i -= 2) {
      if (listeners[i] == ChangeListener.class) {
        ((ChangeListener)listeners[(i + 1)]).stateChanged(evt);
      }
    }
  }
  
  public void addActionListener(ActionListener listener)
  {
    listenerList.add(ActionListener.class, listener);
  }
  
  public void removeActionListener(ActionListener listener)
  {
    listenerList.remove(ActionListener.class, listener);
  }
  
  /**
   * The same reverse pair walk as fireDateChanged, for action listeners, with modifiers 0.
   */
  protected void fireActionPerformed()
  {
    Object[] listeners = listenerList.getListenerList();
    // The command string is "DATE".
    ActionEvent evt = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "DATE", 0);
    for (int i = listeners.length - 2; i >= 0; i -= 2) {
      if (listeners[i] == ActionListener.class) {
        ((ActionListener)listeners[(i + 1)]).actionPerformed(evt);
      }
    }
  }
  
  public void setEmptyChar(char emptyChar)
  {
    _emptyChar = emptyChar;
  }
  
  public char getEmptyChar()
  {
    return _emptyChar;
  }
  
  // Static accessors used by the helper classes of this field.
  
  static JComboBox boxOf(JDateField field)
  {
    return field._box;
  }
  
  static DatePatternEditor editorOf(JDateField field)
  {
    return field._editor;
  }
  
  /**
   * storeDate and setDateOf write _date directly, skipping setDate's equality check,
   * synchronisation and change event.
   */
  static Date storeDate(JDateField field, Date date)
  {
    field._date = date;
    return date;
  }
  
  static JCalendarField popupCalendarOf(JDateField field)
  {
    return field._popupCalendar;
  }
  
  static Date dateOf(JDateField field)
  {
    return field._date;
  }
  
  /**
   * storeInvalidDate and setInvalidDateOf return the value they store, so a helper can assign and
   * test in one expression.
   */
  static boolean storeInvalidDate(JDateField field, boolean invalidDate)
  {
    field._invalidDate = invalidDate;
    return invalidDate;
  }
  
  static DummyComboBoxModel modelOf(JDateField field)
  {
    return field._model;
  }
  
  static boolean invalidDateOf(JDateField field)
  {
    return field._invalidDate;
  }
  
  static void applyBorder(Component source, JComponent target)
  {
    copyBorder(source, target);
  }
  
  static int verticalAlignmentOf(JDateField field)
  {
    return field._verticalAlignment;
  }
  
  static int horizontalAlignmentOf(JDateField field)
  {
    return field._horizontalAlignment;
  }
  
  /**
   * The accessors from here down match the ones above field for field.
   */
  static JComboBox getComboBoxOf(JDateField field) {
    return field._box;
  }
  
  static DatePatternEditor getEditorFieldOf(JDateField field) {
    return field._editor;
  }
  
  static Date setDateOf(JDateField field, Date date) {
    return field._date = date;
  }
  
  static JCalendarField getPopupCalendarOf(JDateField field) {
    return field._popupCalendar;
  }
  
  static Date getDateOf(JDateField field) {
    return field._date;
  }
  
  static boolean setInvalidDateOf(JDateField field, boolean invalidValue) {
    return field._invalidDate = invalidValue;
  }
  
  static DummyComboBoxModel getModelOf(JDateField field) {
    return field._model;
  }
  
  static boolean isInvalidDateOf(JDateField field) {
    return field._invalidDate;
  }
  
  static void copyBorderAccess(Component source, JComponent target) {
    copyBorder(source, target);
  }
  
  static int getVerticalAlignmentOf(JDateField field) {
    return field._verticalAlignment;
  }
  
  static int getHorizontalAlignmentOf(JDateField field) {
    return field._horizontalAlignment;
  }
}
