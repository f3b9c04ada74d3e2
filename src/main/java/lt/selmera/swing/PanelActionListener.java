/*
 * Forwards each calendar action event to JCalendarPanel.onAction, together with the panel given to
 * the constructor.
 */
package lt.selmera.swing;

import java.awt.event.ActionEvent;

class PanelActionListener implements CalendarActionListener
{
    private final JCalendarPanel panel;                                PanelActionListener(JCalendarPanel panel)
    {
        this.panel = panel;

                   }  public void actionPerformed(ActionEvent actionEvent)
    {
        JCalendarPanel.onAction(panel, actionEvent);

                   }
}
