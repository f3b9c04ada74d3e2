package lt.selmera.swing;

import java.awt.event.KeyListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JComboBox;

public class JDateField$DateMotifComboBoxUI$DateMotifComboPopup
  extends DateComboPopup
{
  /**
   * Package-visible so the key handler can check whether the box is editable.
   */
  JComboBox box;
  private final DateMotifComboBoxUI ui;
  
  public JDateField$DateMotifComboBoxUI$DateMotifComboPopup(DateMotifComboBoxUI ui, JComboBox box)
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
    return new JDateField$DateMotifComboBoxUI$DateMotifComboPopup$InvocationKeyHandler(this);
  }
}
