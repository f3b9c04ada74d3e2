package lt.selmera.swing;

import java.awt.event.KeyEvent;

import javax.swing.plaf.basic.BasicComboPopup;

public class JDateField$DateWindowsComboBoxUI$DateWindowsComboPopup$InvocationKeyHandler
  extends BasicComboPopup.InvocationKeyHandler
{
  private final JDateField$DateWindowsComboBoxUI$DateWindowsComboPopup popup;
  
  protected JDateField$DateWindowsComboBoxUI$DateWindowsComboPopup$InvocationKeyHandler(JDateField$DateWindowsComboBoxUI$DateWindowsComboPopup popup)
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
    // In an editable box, plain Up or Down opens a hidden popup.
    if ((JDateField$DateWindowsComboBoxUI$DateWindowsComboPopup.comboBoxForKeys(popup).isEditable()) && (!popup.isVisible()) && ((event.getKeyCode() == KeyEvent.VK_UP) || (event.getKeyCode() == KeyEvent.VK_DOWN)))
    {
      popup.show();
      return;
    }
    // Default handling runs only for a non-editable box whose popup is showing.
    if ((!JDateField$DateWindowsComboBoxUI$DateWindowsComboPopup.comboBoxForFocus(popup).isEditable()) && (popup.isVisible())) {
      super.keyReleased(event);
    }
  }
}
