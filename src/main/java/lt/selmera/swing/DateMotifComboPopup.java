package lt.selmera.swing;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JComboBox;
import javax.swing.plaf.basic.BasicComboPopup;

public class DateMotifComboPopup
  extends DateComboPopup
{
  /**
   * Package-visible so the key handler can check whether the box is editable.
   */
  JComboBox box;
  private final DateMotifComboBoxUI ui;
  
  public DateMotifComboPopup(DateMotifComboBoxUI ui, JComboBox box)
  {
    super(DateMotifComboBoxUI.getDateField(ui), box);
    this.ui = ui;
    this.box = box;
  }
  
  public MouseMotionListener createListMouseMotionListener()
  {
    return new PopupMouseMotionHandler(this);
  }
  
  /**
   * Replaces the base key handler with the Motif handler.
   */
  public KeyListener createKeyListener()
  {
    return new InvocationKeyHandler(this);
  }
  
  public static class InvocationKeyHandler
    extends BasicComboPopup.InvocationKeyHandler
  {
    private final DateMotifComboPopup popup;
  
    public InvocationKeyHandler(DateMotifComboPopup popup)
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
}
