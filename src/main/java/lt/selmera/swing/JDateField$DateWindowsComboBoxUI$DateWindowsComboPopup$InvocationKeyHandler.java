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
    // 115 is VK_F4, which toggles the popup.
    if (event.getKeyCode() == 115)
    {
      if (popup.isVisible())
      {
        popup.hide();
        return;
      }
      popup.show();
      return;
    }
    // Alt with Up (38) or Down (40) toggles the popup, and other Alt combinations do nothing.
    // Releasing the Alt key itself (18) is excluded and falls through to the checks below.
    if ((event.isAltDown()) && (event.getKeyCode() != 18))
    {
      if ((event.getKeyCode() != 38) && (event.getKeyCode() != 40)) {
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
    if ((JDateField$DateWindowsComboBoxUI$DateWindowsComboPopup.comboBoxForKeys(popup).isEditable()) && (!popup.isVisible()) && ((event.getKeyCode() == 38) || (event.getKeyCode() == 40)))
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
