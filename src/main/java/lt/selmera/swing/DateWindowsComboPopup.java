package lt.selmera.swing;

import java.awt.event.KeyListener;

import javax.swing.JComboBox;

public class JDateField$DateWindowsComboBoxUI$DateWindowsComboPopup
  extends DateComboPopup
{
  private final DateWindowsComboBoxUI ui;
  
  public JDateField$DateWindowsComboBoxUI$DateWindowsComboPopup(DateWindowsComboBoxUI ui, JComboBox box)
  {
    super(DateWindowsComboBoxUI.getDateField(ui), box);
    this.ui = ui;
  }
  
  /**
   * Installs the Windows key handling for F4, Alt+Up/Down and plain Up/Down.
   */
  protected KeyListener createKeyListener()
  {
    return new JDateField$DateWindowsComboBoxUI$DateWindowsComboPopup$InvocationKeyHandler(this);
  }
  
  /**
   * Both accessors return the same comboBox. They let the key handler read this protected field.
   */
  static JComboBox comboBoxForKeys(JDateField$DateWindowsComboBoxUI$DateWindowsComboPopup popup)
  {
    return popup.comboBox;
  }
  
  static JComboBox comboBoxForFocus(JDateField$DateWindowsComboBoxUI$DateWindowsComboPopup popup)
  {
    return popup.comboBox;
  }
}
