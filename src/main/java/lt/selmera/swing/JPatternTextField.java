/*
 * A text component that paints a pattern-formatted value and its caret by hand instead of using a
 * text document. The Pattern supplies the starting value and the maximum length, while the current
 * Pattern.Value supplies the shown text and the caret's editable positions. Key, mouse and focus
 * handling come from factory methods that subclasses can override, and a Swing timer calls a blink
 * listener. paintComponent records the caret coordinates each time it draws, and repaintCaret
 * reuses them.
 */
package lt.selmera.swing;

import java.awt.Dimension;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusListener;
import java.awt.event.KeyListener;
import java.awt.event.MouseListener;

import javax.swing.JComponent;
import javax.swing.Timer;
import javax.swing.UIManager;
import javax.swing.plaf.UIResource;

import lt.selmera.forms.pattern.Pattern;


public class JPatternTextField
  extends JComponent
{
  /**
   * An index into the editable text; paintComponent uses it as a substring end, so it must lie
   * between 0 and the text length.
   */
  protected int caretPos = -1;
  protected int caretBlinkRate;
  protected int caretX;
  protected int caretY;
  protected int caretH;
  protected boolean dontBlinkCaret;
  protected Timer timer;
  protected Pattern.Value value;
  protected Pattern pattern;
  
  /**
   * setValue runs before the listeners and the timer exist; the timer is created but not started,
   * and updateUI at the end applies the look-and-feel border and colours.
   */
  public JPatternTextField(Pattern ptrn)
  {
    pattern = ptrn;
    setValue(pattern.buildValue());
    
    setOpaque(true);
    addKeyListener(createKeyListener());
    addMouseListener(createMouseListener());
    addFocusListener(createFocusListener());
    
    caretBlinkRate = UIManager.getInt("TextField.caretBlinkRate");
    timer = new Timer(caretBlinkRate, new CaretBlinkListener(this));
    updateUI();
  }
  
  public void updateUI()
  {
    super.updateUI();
    // Only unset values and values that came from the look and feel (UIResource) are replaced, so
    // borders and colours set by the application survive a look-and-feel change.
    if ((getBorder() == null) || (getBorder() instanceof UIResource)) {
      setBorder(UIManager.getBorder("TextField.border"));
    }
    if ((getForeground() == null) || (getForeground() instanceof UIResource)) {
      setForeground(UIManager.getColor("TextField.foreground"));
    }
    if ((getBackground() == null) || (getBackground() instanceof UIResource)) {
      setBackground(UIManager.getColor("TextField.background"));
    }
  }
  
  /**
   * Puts the caret at the first editable position by asking for the next one after -1, then
   * setCaretPosition stores it again and repaints.
   */
  public void setValue(Pattern.Value val)
  {
    value = val;
    caretPos = value.nextEditablePosition(-1);
    setCaretPosition(caretPos);
  }
  
  public Pattern.Value getValue()
  {
    return value;
  }
  
  public void addActionListener(ActionListener listener)
  {
    listenerList.add(ActionListener.class, listener);
  }
  
  public void removeActionListener(ActionListener listener)
  {
    listenerList.remove(ActionListener.class, listener);
  }
  
  protected void fireActionPerformed()
  {
    Object[] listeners = listenerList.getListenerList();
    ActionEvent evt = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, "ENTER", 0);
    for (int i = listeners.length - 2; i >= 0; i -= 2) {
      if (listeners[i] == ActionListener.class) {
        ((ActionListener)listeners[(i + 1)]).actionPerformed(evt);
      }
    }
  }
  
  /**
   * XOR mode against the background means drawing the caret twice at the same place restores the
   * pixels underneath.
   */
  protected void paintCaret(Graphics g)
  {
    g.setColor(UIManager.getColor("TextField.caretForeground"));
    g.setXORMode(getBackground());
    g.drawLine(caretX, caretY, caretX, caretY + caretH);
    g.setPaintMode();
  }
  
  /**
   * Draws the caret straight onto the component's graphics outside the normal paint cycle, shifted
   * by the insets as in paintComponent; it does nothing while the component is disabled.
   */
  protected void repaintCaret()
  {
    if (!isEnabled()) {
      return;
    }
    Graphics g = getComponentGraphics(getGraphics());
    Insets insets = getInsets();
    g.translate(insets.left, insets.top);
    // The version string is compared lexically, so only 1.2.x versions get the extra one-pixel
    // shift up and left.
    String version = System.getProperty("java.version");
    if ((version.compareTo("1.2") >= 0) && (version.compareTo("1.3") < 0)) {
      g.translate(-1, -1);
    }
    paintCaret(g);
    g.dispose();
  }
  
  public void setCaretPosition(int pos)
  {
    dontBlinkCaret = true;
    caretPos = pos;
    repaint();
  }
  
  /**
   * Before the component has graphics this reports 0 by 0. Otherwise, for example, 10 characters
   * with a '0' width of 7 and insets of 3 on each side give a width of 76, and the height is
   * ascent plus descent plus the vertical insets.
   */
  public Dimension getPreferredSize()
  {
    Graphics g = getGraphics();
    if (g == null) {
      return new Dimension(0, 0);
    }
    FontMetrics fm = g.getFontMetrics();
    int h = fm.getAscent() + fm.getDescent();
    Insets insets = getInsets();
    Dimension dim = new Dimension(fm.charWidth('0') * pattern.maxLength() + insets.left + insets.right, h + insets.top + insets.bottom);
    g.dispose();
    return dim;
  }
  
  public void paintComponent(Graphics g)
  {
    if (isOpaque())
    {
      g.setColor(getBackground());
      g.fillRect(0, 0, getWidth(), getHeight());
    }
    Insets insets = getInsets();
    g.translate(insets.left, insets.top);
    
    String text = value.editableValue();
    FontMetrics fm = g.getFontMetrics();
    
    // Centres the baseline vertically: a height of 24, insets of 3 and 3, ascent 12 and descent 4
    // give (24-6-16)/2+12 = 13.
    int originX = 1;
    int originY = getBounds().height;
    originY -= insets.top + insets.bottom;
    originY -= fm.getAscent() + fm.getDescent();
    originY /= 2;
    originY += fm.getAscent();
    if (isEnabled()) {
      g.setColor(getForeground());
    } else {
      g.setColor(UIManager.getColor("textInactiveText"));
    }
    g.drawString(text, originX, originY);
    
    // The caret x is the width of the text before caretPos, and caretY centres a line of ascent
    // height; for example (24-6-12)/2 = 3.
    caretX = (originX + fm.stringWidth(text.substring(0, caretPos)));
    caretH = fm.getAscent();
    caretY = (getBounds().height - insets.top - insets.bottom);
    caretY -= caretH;
    caretY /= 2;
    // A normal paint draws the caret only while the blink timer is running.
    if (timer.isRunning())
    {
      paintCaret(g);
      dontBlinkCaret = true;
    }
    g.translate(-insets.left, -insets.top);
  }
  
  protected KeyListener createKeyListener()
  {
    return new PatternKeyHandler(this);
  }
  
  protected MouseListener createMouseListener()
  {
    return new PatternMouseHandler(this);
  }
  
  protected FocusListener createFocusListener()
  {
    return new PatternTextFieldFocusListener(this);
  }
}
