package lt.selmera.swing;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JComboBox;
import javax.swing.plaf.basic.BasicComboPopup;

/**
 * A combo box popup placed according to the alignment settings of a {@link JDateField JDateField}
 * @see JDateField
 */
@SuppressWarnings("serial")
class DatePopup extends BasicComboPopup {
	private final JDateField dateField;

	/**
	 * A constructor for a popup
	 * @param dateField A {@link JDateField} to relate with
	 * @param combo A {@link javax.swing.JComboBox JComboBox} to relate with
	 */
	public DatePopup(final JDateField dateField, final JComboBox combo) {
		super(combo);
		this.dateField = dateField;
	}

	/**
	 * Shows the popup aligned to the date field's popup component
	 */
	public void show() {
		final Dimension popupSize = comboBox.getSize();
		popupSize.setSize(popupSize.width, getPopupHeightForRowCount(comboBox.getMaximumRowCount()));
		Rectangle popupBounds = computePopupBounds(0, comboBox.getBounds().height, popupSize.width, popupSize.height);
		if ((JDateField.getPopupCalendarOf(dateField).getBounds().width == 0) || (JDateField.getPopupCalendarOf(dateField).getBounds().height == 0)) {
			// the popup component has no size yet
			this.show(comboBox, popupBounds.x, popupBounds.y);
		}
		int x = 0 | 0b0;
		int y = comboBox.getBounds().height;
		if (JDateField.getPopupCalendarOf(dateField).getBounds().width != 0) {
			if (JDateField.getHorizontalAlignmentOf(dateField) == JDateField.RIGHT) {
				x = comboBox.getBounds().width - JDateField.getPopupCalendarOf(dateField).getBounds().width - 2;
			} else if (JDateField.getHorizontalAlignmentOf(dateField) == JDateField.CENTER) {
				x = (comboBox.getBounds().width - JDateField.getPopupCalendarOf(dateField).getBounds().width) / 2 - 2;
			}
		}
		if (JDateField.getPopupCalendarOf(dateField).getBounds().height != 0) {
			if (JDateField.getVerticalAlignmentOf(this.dateField) == JDateField.TOP) {
				y = -JDateField.getPopupCalendarOf(dateField).getBounds().height;
			}
		}
		popupBounds = computePopupBounds(x, y, popupSize.width, popupSize.height);
		scroller.setMaximumSize(popupBounds.getSize());
		scroller.setPreferredSize(popupBounds.getSize());
		scroller.setMinimumSize(popupBounds.getSize());
		this.list.invalidate();
		this.syncSelection();
		this.list.ensureIndexIsVisible(list.getSelectedIndex());
		this.setLightWeightPopupEnabled(comboBox.isLightWeightPopupEnabled());
		this.show(comboBox, popupBounds.x, popupBounds.y);
	}

	void syncSelection() {
		final int i = comboBox.getSelectedIndex();
		if (i != -1) {
			this.list.setSelectedIndex(i);
		} else {
			this.list.clearSelection();
		}

	}

}
