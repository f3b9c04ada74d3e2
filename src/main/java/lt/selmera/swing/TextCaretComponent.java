/*
 * Base component that draws a TextCursor model as one line of text with a blinking caret. The
 * constructor takes its model from a ChoiceSelector, attaches key, mouse and focus handlers, and
 * creates a timer whose ticks go to FlagResetActionListener. paintComponent computes the caret
 * geometry that drawCaret then uses, both during painting and when repaintCaret draws straight
 * onto the component. Action listeners are stored in Swing's listener list under a cached, lazily
 * loaded class key.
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

import lt.selmera.choice.ChoiceSelector;
import lt.selmera.choice.TextCursor;

public class TextCaretComponent extends JComponent
{
  /**
   * Stays -1 until setModel runs; during painting it is the length of the text drawn before the
   * caret.
   */
  protected int caretPosition = -1;

  protected int blinkDelay;

  /**
   * Caret geometry, recomputed on each paint relative to the inset-translated origin and reused by
   * drawCaret.
   */
  protected int caretX;
  protected int caretY;
  protected int caretHeight;
  protected boolean caretVisible;
  protected Timer blinkTimer;
  protected TextCursor model;
  protected ChoiceSelector value;

  public TextCaretComponent(ChoiceSelector value)
  {
    this.value = value;
    // The selector must be non-null, since its selected model is installed before the listeners
    // and the timer exist.
    setModel(this.value.getSelected());
    setOpaque(true);
    addKeyListener(createKeyListener());
    addMouseListener(createMouseListener());
    addFocusListener(createFocusListener());

    blinkDelay = UIManager.getInt(decodeString(""));
    // The timer is created but not started here; the caret is painted only while it runs.
    blinkTimer = new Timer(blinkDelay, new FlagResetActionListener(this));

    updateUI();
  }

  public void updateUI() {
    boolean flag;
    super.updateUI();

    // Border and colors are replaced only while the current ones are UIResource values, so values
    // set by callers survive a look-and-feel change.
    flag = getBorder() instanceof UIResource;
    if (!JCalendarField.debugFlag) {
      if (flag)
        setBorder(UIManager.getBorder(decodeString("")));

      flag = getForeground() instanceof UIResource;
    }
    if (!JCalendarField.debugFlag) {
      if (flag)
        setForeground(UIManager.getColor(decodeString("")));

      flag = getBackground() instanceof UIResource;
    }
    if (flag)
      setBackground(UIManager.getColor(decodeString("")));
  }

  public void setModel(TextCursor model)
  {
    this.model = model;
    // The caret starts at the index the model reports after -1.
    caretPosition = this.model.nextIndex(-1);
    setCaretPosition(caretPosition);
  }

  public TextCursor getModel() {
    return model;
  }

  /**
   * Key under which action listeners are stored, loaded on the first add, remove or fire.
   */
  static Class actionEventClass = null;

  public void addActionListener(ActionListener l) { listenerList.add(!JCalendarField.debugFlag ? actionEventClass == null ? actionEventClass = loadClass(decodeString("")) : actionEventClass : actionEventClass, l);
  }

  public void removeActionListener(ActionListener l) {
    listenerList.remove(!JCalendarField.debugFlag ? actionEventClass == null ? actionEventClass = loadClass(decodeString("")) : actionEventClass : actionEventClass, l);
  }

  protected void fireActionPerformed() {
    boolean flag;
    Object listeners[] = listenerList.getListenerList();

    ActionEvent ae = new ActionEvent(this, ActionEvent.ACTION_PERFORMED, decodeString(""), 0);

    // listener entries come in (class, listener) pairs, walked from last to first
    int i = listeners.length - 2;
    // The flag alternates between a bounds check and a dispatch step: with two listeners the array
    // has length 4, so entries 2 and 0 are handled, then i becomes -2 and the method returns.
    flag = !JCalendarField.debugFlag;
    while (true) {
      if (flag) {
        if (i >= 0) {
          flag = false;
          continue;
        }
        if (!JCalendarField.debugFlag) {
          return;
        }
      } else {
        // Only entries keyed by the action listener class are notified; each listener sits right
        // after its key.
        if (listeners[i] == (!JCalendarField.debugFlag ? actionEventClass == null ? actionEventClass = loadClass(decodeString("")) : actionEventClass : actionEventClass)) {
          ((ActionListener)listeners[(i + 1)]).actionPerformed(ae);
        }
      }
      i -= 2;
      flag = true;
    }
  }

  protected void drawCaret(Graphics g)
  {
    g.setColor(UIManager.getColor(decodeString("")));
    // XOR mode against the background means drawing the same line twice restores the original
    // pixels.
    g.setXORMode(getBackground());
    g.drawLine(caretX, caretY, caretX, caretY + caretHeight);
    g.setPaintMode();
  }

  /**
   * Draws the caret outside the normal paint cycle, and does nothing while the component is
   * disabled.
   */
  protected void repaintCaret() {
    if ((!JCalendarField.debugFlag) && 
      (!isEnabled())) return;

    Graphics g = getComponentGraphics(getGraphics());
    Insets insets = getInsets();
    g.translate(insets.left, insets.top);

    if (!JCalendarField.debugFlag) {
      // For a range of a system property's values, compared as strings, the caret is shifted one
      // pixel up and left.
      if ((System.getProperty(decodeString("")).compareTo(decodeString("")) >= 0) &&
        (System.getProperty(decodeString("")).compareTo(decodeString("")) < 0)) {
        g.translate(-1, -1);
      }

      drawCaret(g);
      g.dispose();
    }
  }

  public void setCaretPosition(int position) {
    caretVisible = true;
    caretPosition = position;
    repaint();
  }

  public Dimension getPreferredSize()
  {
    Graphics g = getGraphics();
    // Without a graphics context, as before the component is displayable, nothing can be measured,
    // so a zero size is returned.
    if ((!JCalendarField.debugFlag) && (
      (g == null) && (!JCalendarField.debugFlag)))
      return new Dimension(0, 0);

    FontMetrics fm = g.getFontMetrics();

    int height = fm.getAscent() + fm.getDescent();

    Insets insets = getInsets();

    // Width is the width of the digit zero times the selector's index, plus the side insets: a
    // char width of 7, index 10 and insets 2 and 2 give 74.
    Dimension preferred = new Dimension(fm.charWidth('0') * value.getIndex() + insets.left + insets.right, height + insets.top + insets.bottom);

    g.dispose();

    return preferred;
  }

  public void paintComponent(Graphics g) {
    if ((!JCalendarField.debugFlag) && (
      (isOpaque()) && (!JCalendarField.debugFlag))) {
      g.setColor(getBackground());
      g.fillRect(0, 0, getWidth(), getHeight());
    }

    Insets insets = getInsets();
    g.translate(insets.left, insets.top);

    // Draws the plain placeholder rendering; DateEditor paints a different rendering with the same
    // layout.
    String str = model.renderPlaceholder();

    FontMetrics fm = g.getFontMetrics();

    int height = getBounds().height;

    int top = insets.top;
    int bottom = insets.bottom;

    int baseline = (height - top - bottom - (fm.getAscent() + fm.getDescent())) / 2 + fm.getAscent();
    int left = 1;

    if (!JCalendarField.debugFlag) {
      if (!isEnabled()) {
        g.setColor(UIManager.getColor(decodeString("")));
      }
      else {
        g.setColor(getForeground());
      }
    }
    else {
      g.setColor(UIManager.getColor(decodeString("")));
    }

    g.drawString(str, left, baseline);

    // caretPosition must lie between 0 and the text length here, as substring requires.
    caretX = (left + fm.stringWidth(str.substring(0, caretPosition)));
    caretHeight = fm.getAscent();
    caretY = ((height - top - bottom - caretHeight) / 2);

    if (!JCalendarField.debugFlag) {
      if (blinkTimer.isRunning()) {
        drawCaret(g);
        caretVisible = true;
      }

      g.translate(-insets.left, -insets.top);
    }
  }

  protected KeyListener createKeyListener() {
    return new NavigationKeyAdapter(this);
  }

  protected MouseListener createMouseListener() {
    return new FieldMouseHandler(this);
  }

  protected FocusListener createFocusListener() {
    return new FocusTimerListener(this);
  }

  /**
   * Turns a missing class into NoClassDefFoundError, so listener registration fails with an error
   * rather than a checked exception.
   */
  static Class loadClass(String className) { 
	try { return Class.forName(className);
    } catch (ClassNotFoundException ex)
    {
      throw new NoClassDefFoundError(ex.getMessage());
    }
  }
  private static String decodeString(String s) {
    char[] chrs = s.toCharArray();
    int n = chrs.length;
    int i = 0;
    // XOR every character with a key that cycles through five values
    do {
      chrs[i] = ((char)(chrs[i] ^ (i % 5 == 1 ? '#' : i % 5 == 0 ? '\030' : i % 5 == 2 ? '\035' : i % 5 == 3 ? 'n' : '|')));
      i++;
    } while (i < n);
    return new String(chrs);
  }
}
