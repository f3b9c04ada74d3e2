package lt.selmera.swing;

import java.awt.event.FocusListener;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

class DateComboBox extends JComboBox
{
  private JCalendarField calendarField;
  private final JDateField dateField;

  public DateComboBox(JDateField dateField, ComboBoxModel comboBoxModel, JCalendarField calendarField)
  {
    super(comboBoxModel);
    this.dateField = dateField;
    this.calendarField = calendarField;
  }

  public void removeFocusListener(FocusListener fl)
  {
    super.removeFocusListener(fl);

    if (!JCalendarField.debugFlag)
      if (isEditable())
        getEditor().getEditorComponent().removeFocusListener(fl);
    else
      return;
    else
      removeFocusListener(fl);
  }

  public void updateUI()
  {
    DateEditor editor = null;
    if (!JCalendarField.debugFlag) {
      if (isEditable()) {
        editor = (DateEditor)getEditor();
        setEditable(false);
        setEditor(null);
      }
    }
    else {
      editor = (DateEditor)getEditor();
      setEditable(false);
      setEditor(null);
    }

    if (!JCalendarField.debugFlag) {
      super.updateUI();

      if (editor != null) {
        setEditable(true);
        editor.updateUI();
        JDateField.copyBorderAccess(getEditor().getEditorComponent(), editor);
        setEditor(editor);
      }
    }

    if (!JCalendarField.debugFlag) {
      if (calendarField != null)
        SwingUtilities.updateComponentTreeUI(calendarField);
    }
    else {
      SwingUtilities.updateComponentTreeUI(calendarField);
    }

    LookAndFeel laf = UIManager.getLookAndFeel();
    try {
      // the UI delegate is chosen by the id of the current look and feel
      boolean flag = JDateField.getVerticalAlignmentOf(dateField) != 0;
      if (!JCalendarField.debugFlag) {
        if (!flag) {
          flag = JDateField.getHorizontalAlignmentOf(dateField) != 0;
          if (!JCalendarField.debugFlag) {
            if (!flag)
              return;
            flag = laf.getID().equals(decodeString(""));
          }
        }
        else {
          flag = laf.getID().equals(decodeString(""));
        }
      }
      if (!JCalendarField.debugFlag) {
        if (flag) {
          setUI(new AlternateDateComboUI(dateField));
          if (!JCalendarField.debugFlag) return;
        }
        flag = laf.getID().equals(decodeString(""));
      }
      if (!JCalendarField.debugFlag) {
        if (flag) {
          setUI(new DateComboBoxUI(dateField));
          if (!JCalendarField.debugFlag) return;
        }
        flag = laf.getID().equals(decodeString(""));
      }
      if (!JCalendarField.debugFlag) {
        if (!flag) {
          flag = laf.getID().equals(decodeString(""));
        }
      }
      if (flag)
        setUI(new SharedDateComboUI(dateField));
    }
    catch (Exception e)
    {
    }
  }
  private static String decodeString(String s) {
    char[] chrs = s.toCharArray();
    int n = chrs.length;
    int i = 0;
    // XOR every character with a key that cycles through five values
    do {
      chrs[i] = ((char)(chrs[i] ^ (i % 5 == 1 ? '9' : i % 5 == 0 ? 'b' : i % 5 == 2 ? 'y' : i % 5 == 3 ? '\037' : '\023')));
      i++;
    } while (i < n);
    return new String(chrs);
  }
}
