/*
 * Date combo popup for the Windows UI whose own key handler opens and closes the popup when a key
 * is released. The handler tests keys in a fixed order and each matching branch returns: F4
 * toggles, Alt with Up or Down toggles, and Up or Down opens a hidden popup in an editable box.
 * Both static accessors return the same combo box.
 */
package lt.selmera.swing;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JComboBox;
import javax.swing.plaf.basic.BasicComboPopup;

public class DateWindowsComboPopup
  extends DateComboPopup
{
  private final DateWindowsComboBoxUI ui;
  
  public DateWindowsComboPopup(DateWindowsComboBoxUI ui, JComboBox box)
  {
    super(DateWindowsComboBoxUI.getDateField(ui), box);
    this.ui = ui;
  }
  
  /**
   * Overrides the base factory so this popup's key listener is the handler below rather than the
   * inherited one.
   */
  protected KeyListener createKeyListener()
  {
    return new InvocationKeyHandler(this);
  }
  
  static JComboBox comboBoxForKeys(DateWindowsComboPopup popup)
  {
    return popup.comboBox;
  }
  
  static JComboBox comboBoxForFocus(DateWindowsComboPopup popup)
  {
    return popup.comboBox;
  }
  
  public static class InvocationKeyHandler
    extends BasicComboPopup.InvocationKeyHandler
  {
    private final DateWindowsComboPopup popup;
  
    protected InvocationKeyHandler(DateWindowsComboPopup popup)
    {
      popup.super();
      this.popup = popup;
    }
  
    public void keyReleased(KeyEvent event)
    {
      // F4 toggles the popup.
      if (event.getKeyCode() == KeyEvent.VK_F4)
      {
        if (popup.isVisible())
        {
          popup.hide();
          return;
        }
        popup.show();
        return;
      }
      // Alt with Up or Down toggles the popup, and other Alt combinations do nothing.
      // Releasing the Alt key itself is excluded and falls through to the checks below.
      if ((event.isAltDown()) && (event.getKeyCode() != KeyEvent.VK_ALT))
      {
        if ((event.getKeyCode() != KeyEvent.VK_UP) && (event.getKeyCode() != KeyEvent.VK_DOWN)) {
          return;
        }
        if (popup.isVisible())
        {
          popup.hide();
          return;
        }
        popup.show();
        return;
      }
      // Without Alt, Up or Down in an editable box only opens a hidden popup and never closes a
      // visible one.
      if ((DateWindowsComboPopup.comboBoxForKeys(popup).isEditable()) && (!popup.isVisible()) && ((event.getKeyCode() == KeyEvent.VK_UP) || (event.getKeyCode() == KeyEvent.VK_DOWN)))
      {
        popup.show();
        return;
      }
      // Any other key reaches the default handling only for a non-editable box whose popup is
      // showing; in every other case the release is ignored.
      if ((!DateWindowsComboPopup.comboBoxForFocus(popup).isEditable()) && (popup.isVisible())) {
        super.keyReleased(event);
      }
    }
  }
}
