package lt.selmera.swing;

import java.awt.Dimension;
import java.awt.Rectangle;

import javax.swing.JComboBox;
import javax.swing.plaf.basic.BasicComboPopup;

@SuppressWarnings("serial")
class DateComboPopup extends BasicComboPopup {
	private final JDateField dateField;

	public DateComboPopup( JDateField field, JComboBox box ) {
		super(box);
		dateField = field;
	}
    
    @Override
    public void show() {
        Dimension popupSize = comboBox.getSize();
        popupSize.setSize( popupSize.width,
                getPopupHeightForRowCount( comboBox.getMaximumRowCount() ) );
        Rectangle popupBounds = computePopupBounds( 0,
                comboBox.getBounds().height, popupSize.width, popupSize.height);
        
        // A calendar with no size yet is shown once at the default place, so it is laid out and
        // measured before alignment.
        if (JDateField.popupCalendarOf(dateField).getBounds().width == 0 || JDateField.popupCalendarOf(dateField).getBounds().height == 0) {
        	show(comboBox, popupBounds.x, popupBounds.y);
        }
        
    	int alignedX = 0;
    	int alignedY = comboBox.getBounds().height;
    	// Example for a box 200 px wide and a calendar 180 px wide: RIGHT gives x = 200 - 180 -
    	// 2 = 18, and CENTER gives (200 - 180) / 2 - 2 = 8. Any other value keeps x at 0.
    	if (JDateField.popupCalendarOf(dateField).getBounds().width != 0) {
			if (JDateField.horizontalAlignmentOf(dateField) == JDateField.RIGHT) {
				alignedX = comboBox.getBounds().width - JDateField.popupCalendarOf(dateField).getBounds().width - 2;
			}
			if (JDateField.horizontalAlignmentOf(dateField) == JDateField.CENTER) {
				alignedX = (comboBox.getBounds().width - JDateField.popupCalendarOf(dateField).getBounds().width) / 2 - 2;
			}
		}
		if (JDateField.popupCalendarOf(dateField).getBounds().height != 0) {
			// TOP opens the popup just above the box, by the calendar height; otherwise it
			// opens just below the box.
			if (JDateField.verticalAlignmentOf(dateField) == JDateField.TOP) {
				alignedY = -JDateField.popupCalendarOf(dateField).getBounds().height;
			}
		}
        popupBounds = computePopupBounds(alignedX, alignedY, popupSize.width, popupSize.height);
        // The scroller is pinned to one size so the list cannot grow or shrink the popup.
        scroller.setMaximumSize( popupBounds.getSize() );
        scroller.setPreferredSize( popupBounds.getSize() );
        scroller.setMinimumSize( popupBounds.getSize() );
        list.invalidate();
        syncListSelection();
        list.ensureIndexIsVisible(list.getSelectedIndex());
        setLightWeightPopupEnabled( comboBox.isLightWeightPopupEnabled() );
        show( comboBox, popupBounds.x, popupBounds.y );
    }

    /**
     * Synchronize the selected item in the combo box with the display
     * of the selection in the popup.
     */
    void syncListSelection() {
        int index = comboBox.getSelectedIndex();
        // With JCalendarField.debugFlag set, setSelectedIndex(-1) still runs after the
        // selection is cleared.
        if ( index == -1 ) {
            list.clearSelection();
            if (!JCalendarField.debugFlag) {
                return;
            }
        }
        list.setSelectedIndex(index);
    }

}
