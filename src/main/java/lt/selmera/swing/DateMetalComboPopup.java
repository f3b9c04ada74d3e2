/*
 * Date combo popup for the Metal UI whose mouse focus delegation sends focus to the editor
 * component, and only when the box is editable.
 */
package lt.selmera.swing;

import java.awt.event.MouseEvent;

import javax.swing.JComboBox;

public class DateMetalComboPopup
  extends DateComboPopup
{
  private final DateMetalComboBoxUI ui;
  
  public DateMetalComboPopup(DateMetalComboBoxUI ui, JComboBox box)
  {
    super(DateMetalComboBoxUI.getDateField(ui), box);
    this.ui = ui;
  }
  
  public void delegateFocus(MouseEvent event)
  {
    if (ui.getComboBox().isEditable()) {
      ui.getEditorComponent().requestFocus();
    }
  }
}
