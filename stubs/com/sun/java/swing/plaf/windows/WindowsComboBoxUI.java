/*
 * Stand-in for the Windows look-and-feel combo box UI, which a JDK outside Windows does not ship.
 * It is a plain BasicComboBoxUI so that the date field's Windows UI compiles and runs anywhere.
 */
package com.sun.java.swing.plaf.windows;

import javax.swing.plaf.basic.BasicComboBoxUI;

public class WindowsComboBoxUI extends BasicComboBoxUI
{
}
