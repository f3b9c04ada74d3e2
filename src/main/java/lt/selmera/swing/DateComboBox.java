/*
 * Combo box behind a date field whose editor is a DatePatternEditor, keeping that editor across
 * look-and-feel changes. On each UI update it refreshes the calendar's component tree. It then
 * installs a date-specific combo UI for Windows, Metal or Motif/CDE, but only while the field has
 * an alignment set.
 */
package lt.selmera.swing;

import java.awt.event.FocusListener;

import javax.swing.ComboBoxModel;
import javax.swing.JComboBox;
import javax.swing.LookAndFeel;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

class DateComboBox extends JComboBox {
	private final JDateField dateField;

	private JCalendarField calendar;

	public DateComboBox(JDateField dateField, ComboBoxModel m, JCalendarField calendar) {
		super(m);
		this.dateField = dateField;
		this.calendar = calendar;
	}

	/**
	 * When editable, the listener may also sit on the editor component, so it is removed there
	 * too.
	 */
	public void removeFocusListener(FocusListener l) {
		super.removeFocusListener(l);
		if (isEditable())
			getEditor().getEditorComponent().removeFocusListener(l);
	}

	public void updateUI() {
		DatePatternEditor editor = null;
		// The editor is detached before super.updateUI so the new UI cannot restyle or replace it.
		if (isEditable()) {
			editor = (DatePatternEditor) getEditor();
			setEditable(false);
			setEditor(null);
		}

		super.updateUI();

		if (editor != null) {
			// Going editable lets the new UI install its default editor; its border settings are
			// copied onto the saved editor, which then takes its place.
			setEditable(true);

			editor.updateUI();

			JDateField.copyBorderAccess(getEditor().getEditorComponent(), editor);

			setEditor(editor);
		}

		if (calendar != null)
			SwingUtilities.updateComponentTreeUI(calendar);

		LookAndFeel look = UIManager.getLookAndFeel();
		try {
			// Custom UIs are installed only when an alignment other than NONE is set, and only for
			// Windows, Metal and Motif/CDE. All other cases, and any exception, keep the default UI.
			if (JDateField.verticalAlignmentOf(dateField) != JDateField.NONE || JDateField.horizontalAlignmentOf(dateField) != JDateField.NONE) {
				if (look.getID().equals("Windows")) {
					setUI(new DateWindowsComboBoxUI(dateField));
					return;
				}

				if (look.getID().equals("Metal")) {
					setUI(new DateMetalComboBoxUI(dateField));
					return;
				}

				if (look.getID().equals("Motif") || look.getID().equals("CDE")) {
					setUI(new DateMotifComboBoxUI(dateField));
					return;
				}
			}
		} catch (Exception e) {}
	}
}
