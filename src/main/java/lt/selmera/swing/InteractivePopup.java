package lt.selmera.swing;

import java.awt.event.KeyListener;
import java.awt.event.MouseMotionListener;

import javax.swing.JComboBox;

/**
 * A {@link DatePopup DatePopup} subclass with its own list mouse motion and key listeners
 *
 */
@SuppressWarnings("serial")
public class InteractivePopup extends DatePopup {
	private final MotifDateComboUI owner;
	JComboBox dateCombo;

	/**
	 * Creates a date popup instance
	 * @param ui a {@link MotifDateComboUI MotifDateComboUI} subject as a delegate
	 * @param box a {@link JComboBox JComboBox} instance allowing a combo box delegate
	 */
	public InteractivePopup(final MotifDateComboUI ui, final JComboBox box) {
		super(MotifDateComboUI.getDateFieldOf(ui), box);
		this.owner = ui;
		this.dateCombo = box;
	}

	/**
	 * Creates an instance of a <tt>MouseMotionListener</tt> for the list that ignores cursor motions
	 * @return <tt>MouseMotionListener</tt>
	 */
	public MouseMotionListener createListMouseMotionListener() {
		return new PopupMouseMotionHandler(this);
	}

	/**
	 * Creates an instance of a <tt>KeyListener</tt> that shows the popup on arrow keys
	 * @return <tt>KeyListener</tt>
	 */
	public KeyListener createKeyListener() {
		return new PopupKeyHandler(this);
	}

}
