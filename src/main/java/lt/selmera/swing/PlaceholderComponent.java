/*
 * A bare lightweight AWT component with no painting, fields or behavior.
 */
package lt.selmera.swing;

import java.awt.Component;

class PlaceholderComponent extends Component
{
    PlaceholderComponent()
    {
    }
}
