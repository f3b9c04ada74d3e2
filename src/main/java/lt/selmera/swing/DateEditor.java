/*
 * Shows a JDateField's date as text with a caret and serves as the combo box editor component.
 * setDate and setValue ask the ChoiceSelector for a TextCursor model and install it, and getDate
 * reads the value back from that model. Painting reuses the caret state kept by
 * TextCaretComponent, but draws the model's alternate rendering and switches to the date field's
 * style colors while that field reports an invalid date.
 */
package lt.selmera.swing;

import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.util.Date;

import javax.swing.ComboBoxEditor;
import javax.swing.UIManager;

import lt.selmera.choice.ChoiceException;
import lt.selmera.choice.ChoiceSelector;

final class DateEditor extends TextCaretComponent
  implements ComboBoxEditor
{
  /**
   * Owning date field, consulted for its invalid-date state, style colors and empty character, and
   * told when a date cannot be selected.
   */
  private final JDateField dateField;

  public DateEditor(JDateField dateField, ChoiceSelector value)
  {
    super(value);
    this.dateField = dateField;
  }

  public void updateUI() {
    super.updateUI();
    setForeground(UIManager.getColor(decodeString2("")));
    setBackground(UIManager.getColor(decodeString2("")));
  }

  /**
   * Rebuilds the model from the date currently shown using the new selector; if that selector
   * rejects the date, the exception is dropped and the old model stays.
   */
  public void setValue(ChoiceSelector value) {
    super.value = value;

    try {
      setModel(value.select(getDate()));
    }
    catch (ChoiceException e_)
    {
    }
  }

  /**
   * Skips the rebuild when the date is unchanged, either the same reference or an equal non-null
   * date; a null current date with a non-null argument still goes on to select.
   */
  public void setDate(Date d) {
    Date current = getDate();
    if ((!JCalendarField.debugFlag) && 
      (current == d)) return;

    if ((JCalendarField.debugFlag) || 
      (current != null)) {
      if (current.equals(d)) return;
    }

    try {
      setModel(value.select(d));
    } catch (ChoiceException e) {
      // A rejected date leaves the current model in place and lets the date field react.
      dateField.handleInvalidDate();
    }
  }

  public boolean isFocusTraversable() {
    return isEnabled();
  }

  public boolean isFocusable() {
    return isEnabled();
  }

  /**
   * Yields null when the model cannot produce a value, so callers see no date instead of an
   * exception.
   */
  public Date getDate() {
    try {
      return (Date)getModel().getValue();
    }
    catch (ChoiceException e) {
    }
    return null;
  }

  public Component getEditorComponent()
  {
    return this;
  }

  /**
   * The combo box item is not used: getItem yields null, and setItem and selectAll ignore their
   * calls.
   */
  public Object getItem()
  {
    return null;
  }

  public void selectAll()
  {
  }

  public void setItem(Object anObject)
  {
  }

  public void paintComponent(Graphics g) {
    boolean flag;

    if ((!JCalendarField.debugFlag) && 
      (JDateField.isInvalidDateOf(dateField)) && 
      (dateField.style.getBackground(decodeString2("")) != null)) {
      g.setColor(dateField.style.getBackground(decodeString2("")));
      g.fillRect(0, 0, getWidth(), getHeight());
    }
    else {
      flag = !JCalendarField.debugFlag ? isOpaque() : JDateField.isInvalidDateOf(dateField);
      if (flag) {
        g.setColor(getBackground());
        g.fillRect(0, 0, getWidth(), getHeight());
      }
    }

    Insets insets = getInsets();
    g.translate(insets.left, insets.top);

    String str = model.renderAlt(dateField.getEmptyChar());

    FontMetrics fm = g.getFontMetrics();

    int height = getBounds().height;

    int top = insets.top;
    int bottom = insets.bottom;

    // Centers the text vertically: with height 24, insets 2 and 2, ascent 12 and descent 4, the
    // baseline is (24 - 2 - 2 - 16) / 2 + 12 = 14.
    int baseline = (height - top - bottom - (fm.getAscent() + fm.getDescent())) / 2 + fm.getAscent();
    int left = 1;

    if ((!JCalendarField.debugFlag) && 
      (JDateField.isInvalidDateOf(dateField)) && 
      (dateField.style.getBackground(decodeString2("")) != null))
        g.setColor(dateField.style.getForeground(decodeString2("")));
    else {
      flag = !JCalendarField.debugFlag ? isEnabled() : JDateField.isInvalidDateOf(dateField);

      if (flag) {
        g.setColor(getForeground());
        if (JCalendarField.debugFlag)
          g.setColor(UIManager.getColor(decodeString2("")));
      }
      else {
        g.setColor(UIManager.getColor(decodeString2("")));
      }
    }

    g.drawString(str, left, baseline);

    // The caret sits after the text before caretPosition, so drawCaret in the parent places it
    // between characters.
    caretX = (left + fm.stringWidth(str.substring(0, caretPosition)));
    caretHeight = fm.getAscent();
    caretY = ((height - top - bottom - caretHeight) / 2);

    if (!JCalendarField.debugFlag) {
      if (blinkTimer.isRunning()) {
        drawCaret(g);
        caretVisible = true;
      }

      g.translate(-insets.left, -insets.top);
    }
  }
  private static String decodeString2(String s) {
    char[] chrs = s.toCharArray();
    int n = chrs.length;
    int i = 0;
    // XOR every character with a key that cycles through five values
    do {
      chrs[i] = ((char)(chrs[i] ^ (i % 5 == 1 ? '\006' : i % 5 == 0 ? 'E' : i % 5 == 2 ? 'v' : i % 5 == 3 ? 'k' : '\032')));
      i++;
    } while (i < n);
    return new String(chrs);
  }
}
