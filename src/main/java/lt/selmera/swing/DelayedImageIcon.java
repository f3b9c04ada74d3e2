package lt.selmera.swing;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;

import javax.swing.Icon;

/**
 * Lazy initialized image icon.
 * The image is created on first use and loaded through a shared MediaTracker.
 */
public abstract class DelayedImageIcon implements Icon {
    /**
     * This component exists only because MediaTracker needs one. All icons share it.
     */
    protected static final Component component = new PlaceholderComponent();
    protected static final MediaTracker tracker = new MediaTracker(component);

    /**
     * The delayed image, created on first use.
     */
    private volatile Image image = null;

    /**
     * This method is executed at the first call of getImage() method.
     * @return created image for future use.
     */
    public abstract Image buildImage();

    /**
     * Gets the width of the icon.
     * @return the width of the icon
     * @see Icon#getIconWidth()
     */
    public int getIconWidth() {
        // Asking for the size forces the image to be created and loaded. With a null observer, -1
        // comes back if the size is still unknown.
        return getImage().getWidth(null);
    }

    /**
     * Gets the height of the icon.
     * @return the height of the icon
     * @see Icon#getIconHeight()
     */
    public int getIconHeight() {
        return getImage().getHeight(null);
    }

    /**
     * Draw the  icon.
     * @see Icon#paintIcon
     * @param c - the component which on to draw
     * @param g - graphics device on which to draw
     * @param x - x position
     * @param y - y position
     */
    public void paintIcon(Component c, Graphics g, int x, int y) {
        g.drawImage(getImage(), x, y, c);
    }

    /**
     * Gets the delayed image of icon.
     * If the image is not created yet, creates it
     * using buildImage() method.
     * @return the delayed Image
     */
    public Image getImage() {
        // The image is built and loaded at most once per icon. Once it is set, later calls return
        // it without locking.
        if (image == null) {
            // Synchronizing on this icon instance.
            synchronized (this) {
                if (image == null) {
                    Image built = buildImage();

                    // A MediaTracker shared by all instances waits for the image
                    // to load; access to it is synchronized.
                    synchronized (tracker) {
                        // Every icon uses ID 0 on one shared tracker. Holding the tracker lock
                        // stops waitForID from also waiting on another icon's image.
                        tracker.addImage(built, 0);
                        try {
                            // A timeout of 0 waits without limit. An interrupt ends the wait
                            // early, and the image may then be returned before it has loaded.
                            tracker.waitForID(0, 0);
                        } catch (InterruptedException ie) {
                            // Restore the interrupted status of current thread.
                            Thread.currentThread().interrupt();
                        }
                        // Removing the image stops the shared tracker from keeping every image
                        // ever loaded.
                        tracker.removeImage(built, 0);
                    }
                    image = built;
                }
            }
        }
        return image;
    }
}
