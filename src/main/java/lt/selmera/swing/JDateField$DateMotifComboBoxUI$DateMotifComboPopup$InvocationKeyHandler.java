package lt.selmera.swing;

import java.awt.event.KeyEvent;

import javax.swing.plaf.basic.BasicComboPopup;

public class JDateField$DateMotifComboBoxUI$DateMotifComboPopup$InvocationKeyHandler
  extends BasicComboPopup.InvocationKeyHandler
{
  private final JDateField$DateMotifComboBoxUI$DateMotifComboPopup popup;
  
  public JDateField$DateMotifComboBoxUI$DateMotifComboPopup$InvocationKeyHandler(JDateField$DateMotifComboBoxUI$DateMotifComboPopup popup)
  {
    // InvocationKeyHandler is an inner class of BasicComboPopup, so the popup is passed in as its
    // enclosing instance.
    popup.super();
    this.popup = popup;
  }
  
  public void keyReleased(KeyEvent event)
  {
    // In a non-editable box, Down opens a hidden popup and other keys get default handling.
    // In an editable box, Up or Down opens a hidden popup and other keys are ignored.
    if (!popup.box.isEditable())
    {
      if (event.getKeyCode() == KeyEvent.VK_DOWN)
      {
        if (popup.isVisible()) {
          return;
        }
        popup.show();
        return;
      }
      super.keyReleased(event);
      return;
    }
    if (((event.getKeyCode() == KeyEvent.VK_UP) || (event.getKeyCode() == KeyEvent.VK_DOWN)) && (!popup.isVisible())) {
      popup.show();
    }
  }
}
