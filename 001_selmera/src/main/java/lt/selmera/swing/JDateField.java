package lt.selmera.swing;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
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

import lt.selmera.choice.ChoiceSelector;
import lt.selmera.choice.TextCursor;

public class JDateField extends JPanel {

    public static final int NONE = 0;

    public static final int CENTER = 1;

    public static final int LEFT = 2;

    public static final int RIGHT = 3;

    public static final int BOTTOM = 4;

    public static final int TOP = 5;

    public final Style style = new Style();

    protected boolean disableSync = false; // do not propagate events from calendar

    protected Calendar calendar;

    protected String emptyString;

    private final SingleItemComboModel model = new SingleItemComboModel();

    private JCalendarField popupCalendar;

    private JComboBox comboBox;

    private DateEditor editorField;

    private boolean editorEnabled;

    private DateComboRenderer renderer;

    private char emptyChar = '\u2017';

    private Date date;

    private int horizontalAlignment = NONE;

    private int verticalAlignment = NONE;

    private boolean invalidDate = false;

    static Class changeListenerClass;

    static Class actionListenerClass;

    public JDateField() {
        this(Calendar.getInstance(), DateFormat
                .getDateInstance(DateFormat.FULL));
    }

    public JDateField(Calendar calendar, DateFormat dateFormat) {
        super(new BorderLayout());
        this.calendar = calendar;

        LookAndFeel lookAndFeel;

        popupCalendar = new NonFocusableCalendarField(this, calendar,
                dateFormat);
        popupCalendar.setRequestFocusEnabled(false);
        popupCalendar.setBorder(BorderFactory.createEmptyBorder(2, 2, 2, 2));
        popupCalendar.setRelativeCalendarCellSize(90, 100);
        popupCalendar.setActionMouseClickCount(1);
        comboBox = new DateComboBox(this, model, popupCalendar);
        renderer = new DateComboRenderer(this, dateFormat);
        comboBox.setRenderer(renderer);

        lookAndFeel = UIManager.getLookAndFeel();

        // a look-and-feel specific combo UI is installed only when an alignment is set
        if (this.horizontalAlignment != NONE
                || this.verticalAlignment != NONE) {
            if (lookAndFeel.getID().equals(decodeString("")))
                comboBox.setUI(new WindowsDateComboUI(this));
            else if (lookAndFeel.getID().equals(decodeString("")))
                comboBox.setUI(new DateComboBoxUI(this));
            else if (lookAndFeel.getID().equals(decodeString(""))
                    || lookAndFeel.getID().equals(decodeString("")))
                comboBox.setUI(new MotifDateComboUI(this));
        }

        style.setForeground(decodeString(""), Color.red);
        style.setBackground(decodeString(""), Color.white);

        popupCalendar.registerKeys(this, JComponent.WHEN_IN_FOCUSED_WINDOW);
        popupCalendar.addActionListener(new DateFieldPopupListener(this));

        popupCalendar.addChangeListener(new CalendarChangeListener(this));
        addFocusListener(new DateFieldFocusGainHandler(this));
        add(decodeString(""), comboBox);
    }

    public void setCalendarHorizontalAlignment(int alignment) {
        horizontalAlignment = alignment;
        comboBox.updateUI();
    }

    public void setCalendarVerticalAlignment(int alignment) {
        verticalAlignment = alignment;
        comboBox.updateUI();
    }

    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        comboBox.setEnabled(enabled);
        if (editorField != null)
            editorField.setEnabled(enabled);
        editorEnabled = enabled;
    }

    public void setToolTipText(String toolTipText) {
        super.setToolTipText(toolTipText);
        comboBox.setToolTipText(toolTipText);
        if (editorField == null)
            return;
        editorField.setToolTipText(toolTipText);
    }

    public void setEmptyString(String emptyString) {
        this.emptyString = emptyString;
    }

    public JCalendarField getPopupCalendar() {
        return popupCalendar;
    }

    public void setFont(Font font) {
        super.setFont(font);
        if (comboBox == null)
            return;
        comboBox.setFont(font);
    }

    public void updateDataComboBoxUI() {
        comboBox.updateUI();
    }

    public void setMarkDays(Date[] days) {
        popupCalendar.setMarkDays(days);
    }

    public Style getStyle() {
        return popupCalendar.getStyle();
    }

    public void setEditable() {
        setEditable((SimpleDateFormat) DateFormat
                .getDateInstance(DateFormat.SHORT));
    }

    public void setEditable(SimpleDateFormat format) {
        setEditable(new lt.selmera.choice.DateFormatter(format));
    }

    public void setEditable(ChoiceSelector value) {
        comboBox.setEditable(true);
        editorField = new DateEditor(this, value);
        editorField.setEnabled(editorEnabled);
        copyBorder(comboBox.getEditor().getEditorComponent(), editorField);
        comboBox.setEditor(editorField);
        editorField.setDate(date);
        if (getToolTipText() != null)
            editorField.setToolTipText(getToolTipText());
        editorField.addActionListener(new DateFieldActionListener(this));
        editorField.addFocusListener(new DateFieldFocusLostHandler(this));
    }

    public void setEditorPattern(SimpleDateFormat value) {
        setEditorPattern(new lt.selmera.choice.DateFormatter(value));
    }

    public void setEditorPattern(ChoiceSelector value) {
        if (editorField == null)
            return;
        editorField.setValue(value);
        comboBox.repaint();
    }

    public void setDate(Date newDate) {
        if (date == newDate)
            return;
        if (date != null && newDate != null && date.equals(newDate))
            return;
        disableSync = true;
        date = newDate;
        popupCalendar.setDate(newDate);
        popupCalendar.setViewDate(newDate);
        if (editorField != null)
            editorField.setDate(newDate);
        disableSync = false;
        fireDateChanged();
        model.refresh();
    }

    public JComponent getEditor() {
        return editorField;
    }

    public JComponent getBox() {
        return comboBox;
    }

    public Date getDate() {
        return date == null ? null : new Date(date.getTime());
    }

    public void setEditableValue(TextCursor value) {
        editorField.setEditableValue(value);
        disableSync = true;
        date = editorField.getDate();
        popupCalendar.setDate(date);
        popupCalendar.setViewDate(date);
        disableSync = false;
        model.refresh();
    }

    public TextCursor getEditableValue() {
        return editorField.getEditableValue();
    }

    public void addChangeListener(ChangeListener cl) {
        listenerList.add(changeListenerClass == null ? (changeListenerClass = loadClass(decodeString("")))
                : changeListenerClass, cl);
    }

    public void removeChangeListener(ChangeListener cl) {
        listenerList.remove(changeListenerClass == null ? (changeListenerClass = loadClass(decodeString("")))
                : changeListenerClass, cl);
    }

    public void handleInvalidDate() {
        invalidDate = true;
        comboBox.repaint();
    }

    private static void copyBorder(Component c1, JComponent c2) {
        if (!(c1 instanceof JComponent))
            return;
        c2.setBorder(((JComponent) c1).getBorder());
    }

    protected void fireDateChanged() {
        ChangeEvent e = new ChangeEvent(this);
        Object[] listeners = listenerList.getListenerList();
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] != (changeListenerClass == null ? (changeListenerClass = loadClass(decodeString("")))
                    : changeListenerClass))
                continue;
            ((ChangeListener) listeners[i + 1]).stateChanged(e);
        }
    }

    public void addActionListener(ActionListener al) {
        listenerList.add(actionListenerClass == null ? (actionListenerClass = loadClass(decodeString("")))
                : actionListenerClass, al);
    }

    public void removeActionListener(ActionListener al) {
        listenerList.remove(actionListenerClass == null ? (actionListenerClass = loadClass(decodeString("")))
                : actionListenerClass, al);
    }

    protected void fireActionPerformed() {
        Object[] listeners = listenerList.getListenerList();
        ActionEvent event = new ActionEvent(this, ActionEvent.ACTION_PERFORMED,
                decodeString(""), 0);
        for (int i = listeners.length - 2; i >= 0; i -= 2) {
            if (listeners[i] != (actionListenerClass == null ? (actionListenerClass = loadClass(decodeString("")))
                    : actionListenerClass))
                continue;
            ((ActionListener) listeners[i + 1]).actionPerformed(event);
        }
    }

    public void setEmptyChar(char c) {
        emptyChar = c;
    }

    public char getEmptyChar() {
        return emptyChar;
    }

    static JComboBox getComboBoxOf(JDateField field) {
        return field.comboBox;
    }

    static DateEditor getEditorFieldOf(JDateField field) {
        return field.editorField;
    }

    static Date setDateOf(JDateField field, Date date) {
        return field.date = date;
    }

    static JCalendarField getPopupCalendarOf(JDateField field) {
        return field.popupCalendar;
    }

    static Date getDateOf(JDateField field) {
        return field.date;
    }

    static boolean setInvalidDateOf(JDateField field, boolean invalidValue) {
        return field.invalidDate = invalidValue;
    }

    static SingleItemComboModel getModelOf(JDateField field) {
        return field.model;
    }

    static Class loadClass(String name) {
        try {
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    static boolean isInvalidDateOf(JDateField field) {
        return field.invalidDate;
    }

    static void copyBorderAccess(Component c1, JComponent c2) {
        copyBorder(c1, c2);
    }

    static int getVerticalAlignmentOf(JDateField field) {
        return field.verticalAlignment;
    }

    static int getHorizontalAlignmentOf(JDateField field) {
        return field.horizontalAlignment;
    }

    private static String decodeString(String string) {
        char cs[] = string.toCharArray();
        for (int i = 0; i < cs.length; i++)
            cs[i] ^= (char) (i % 5 == 0 ? 75
                    : i % 5 == 1 ? 71
                            : i % 5 == 2 ? 86
                                    : i % 5 == 3 ? 34
                                            : 30);
        return new String(cs);
    }
}
