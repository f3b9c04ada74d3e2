/*
 * Pattern-driven text component used as the date combo box's editor, holding a Date through the
 * pattern's value. setDate and applyPattern rebuild the value from the pattern, and getDate reads
 * it back, giving null on a PatternException. The ComboBoxEditor item methods do nothing, so the
 * date flows only through these methods. Painting switches to the date field's "error" colors
 * while that field is marked invalid.
 */
package lt.selmera.swing;

import java.awt.Component;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.util.Date;

import javax.swing.ComboBoxEditor;
import javax.swing.UIManager;

import lt.selmera.forms.pattern.Pattern;
import lt.selmera.forms.pattern.PatternException;

final class DatePatternEditor extends JPatternTextField implements ComboBoxEditor {
	private final JDateField dateField;

	public DatePatternEditor(JDateField dateField, Pattern pattern) {
		super(pattern);
		this.dateField = dateField;
	}

	public void updateUI() {
		super.updateUI();
		setForeground(UIManager.getColor("TextPane.foreground"));
		setBackground(UIManager.getColor("TextPane.background"));
	}

	public void applyPattern(Pattern pattern) {
		this.pattern = pattern;
		try {
			setValue(pattern.buildValue(getDate()));
		} catch (PatternException pe) {}
	}

	public void setDate(Date d) {
		Date current = getDate();
		// Identity covers both dates being null or the same object, and equals covers distinct
		// equal Dates; unchanged dates skip the rebuild.
		if (current != d && (current == null || d == null || !current.equals(d))) {
			try {
				setValue(pattern.buildValue(d));
			} catch (PatternException pe) {
				dateField.handleInvalidDate();
			}
		}
	}

	public boolean isFocusTraversable() {
		return isEnabled();
	}

	public boolean isFocusable() {
		return isEnabled();
	}

	public Date getDate() {
		try {
			return (Date) getValue().value();
		} catch (PatternException pe) {
			return null;
		}
	}

	public Component getEditorComponent() {
		return this;
	}

	public Object getItem() {
		return null;
	}

	public void selectAll() {}

	public void setItem(Object anObject) {}

	public void paintComponent(Graphics g) {
		if (JDateField.invalidDateOf(dateField) && dateField.style.getBackground("error") != null) {
			g.setColor(dateField.style.getBackground("error"));
			g.fillRect(0, 0, getWidth(), getHeight());
		} else if (isOpaque()) {
			g.setColor(getBackground());
			g.fillRect(0, 0, getWidth(), getHeight());
		}

		Insets insets = getInsets();
		g.translate(insets.left, insets.top);

		String text = value.editableValue(dateField.getEmptyChar());
		FontMetrics fontMetrics = g.getFontMetrics();
		int h = getBounds().height - insets.top - insets.bottom;
		// Centers the text vertically: with h 20, ascent 12 and descent 4, the baseline is (20 -
		// 16) / 2 + 12 = 14.
		int baseline = (h - (fontMetrics.getAscent() + fontMetrics.getDescent())) / 2 + fontMetrics.getAscent();

		int x = 1;

		if (JDateField.invalidDateOf(dateField) && dateField.style.getBackground("error") != null)
			g.setColor(dateField.style.getForeground("error"));
		else if (isEnabled()) {
			g.setColor(getForeground());
		} else
			g.setColor(UIManager.getColor("textInactiveText"));

		g.drawString(text, x, baseline);

		// repaint caret
		caretX = x + fontMetrics.stringWidth(text.substring(0, caretPos));
		caretH = fontMetrics.getAscent();
		caretY = (h - caretH) / 2;
		// Drawing the caret here sets dontBlinkCaret, so the next blink tick does not immediately
		// erase it.
		if (timer.isRunning()) {
			paintCaret(g);
			dontBlinkCaret = true;
		}

		g.translate(-insets.left, -insets.top);
	}
}
