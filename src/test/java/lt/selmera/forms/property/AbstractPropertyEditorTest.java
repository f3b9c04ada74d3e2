/*
 * Checks that DefaultKeyAdapter reports Enter as editingComplete and Escape as editingCanceled to
 * an AbstractPropertyEditor's listeners, and reports nothing for other keys.
 */
package lt.selmera.forms.property;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Component;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JTextField;

import org.junit.jupiter.api.Test;

class AbstractPropertyEditorTest
{
    /**
     * A minimal editor: a text field whose only key listener is the adapter under test, with every
     * other editor method left empty.
     */
    static class TextEditor extends AbstractPropertyEditor
    {
        final JTextField field = new JTextField();

        TextEditor()
        {
            field.addKeyListener(new DefaultKeyAdapter(this));
        }

        public Component component() { return field; }
        public void startEditor() {}
        public void closeEditor() {}
        public void acceptValue() {}
        public void refreshed(PropertyNotifier source) {}
    }

    @Test
    void enterCompletesAndEscapeCancels()
    {
        TextEditor editor = new TextEditor();
        StringBuilder heard = new StringBuilder();
        editor.addListener(new PropertyEditor.Listener()
        {
            public void editingComplete(PropertyEditor e) { heard.append("complete "); }
            public void editingCanceled(PropertyEditor e) { heard.append("cancel "); }
        });
        // Headless, a key event dispatched to an unshown component is dropped: call the handler.
        KeyListener keys = editor.field.getKeyListeners()[0];
        // 'A' is pressed first so that the expected string also shows an ordinary key raises no
        // event.
        for (int key : new int[] {KeyEvent.VK_A, KeyEvent.VK_ENTER, KeyEvent.VK_ESCAPE})
            keys.keyPressed(new KeyEvent(editor.field, KeyEvent.KEY_PRESSED, 0, 0, key,
                    KeyEvent.CHAR_UNDEFINED));
        // Events arrive in the order the keys were pressed, each one once.
        assertEquals("complete cancel ", heard.toString());
    }
}
