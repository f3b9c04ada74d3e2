package lt.selmera.swing;

import javax.swing.AbstractListModel;
import javax.swing.ComboBoxModel;

/**
 * Combo box model holding a single fixed entry.
 */
class SingleItemComboModel extends AbstractListModel implements ComboBoxModel
{
	void refresh()
	{
		fireContentsChanged(this, 0, 1);
	}

	/**
	 * @return The lists size is 1.
	 */
	public int getSize() {
		return 1;
	}

	/**
	 * @return The first and only entry is returned.
	 */
	public Object getElementAt(int i) {
		return unscramble("");
	}

	/**
	 * @return The first and only entry is returned.
	 */
	public Object getSelectedItem()
	{
		return getElementAt(0);
	}

	public void setSelectedItem(Object anItem)
	{
	}

	/**
	 * Decodes an obfuscated string constant.
	 */
	private static String unscramble(String s)
	{
		char cs[] = s.toCharArray();
		int i = 0;
		do
		{
			int key;
			switch(i % 5)
			{
				case 0:
					key = 60;
					break;
				case 1:
					key = 78;
					break;
				case 2:
					key = 44;
					break;
				case 3:
					key = 70;
					break;
				default:
					key = 10;
					break;
			}
			cs[i] = (char) (cs[i] ^ key);
			i++;
		}
		while(i < cs.length);
		return new String(cs);
	}
}
