/*
 * Supplies an Icon whose image is built once by the subclass's createImage, fully loaded through a
 * shared MediaTracker, then kept and reused. Width, height and painting all go through getImage,
 * so whichever is called first triggers the load. A double-checked lock on the instance keeps the
 * image from being created twice.
 */
package lt.selmera.swing;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.MediaTracker;

import javax.swing.Icon;

/**
 * The icon that supports image caching
 */
public abstract class CachedImageIcon implements Icon {
	/**
	 * Exists only because a MediaTracker must be built with a component.
	 */
	protected static final Component observer = new PlaceholderComponent();
	/**
	 * Shared by every instance, and each image is registered under ID 0.
	 */
	protected static final MediaTracker tracker = new MediaTracker(observer);
	/**
	 * Volatile so that the unlocked null check in getImage sees a fully assigned image.
	 */
	private volatile Image cachedImage = null;

	/**
	 * Creates an image to draw the icon
	 * @return the newly created image
	 */
	abstract public Image createImage();

	public int getIconWidth() {
		return getImage().getWidth(null);
	}

	public int getIconHeight() {
		return getImage().getHeight(null);
	}

	public void paintIcon(final Component c, final Graphics g, final int x, final int y) {
		g.drawImage(getImage(), x, y, c);
	}

	public Image getImage() {
		if (cachedImage == null) {
			synchronized (this) {
				if (cachedImage == null) {
					Image image = createImage();

					// Locked because all callers share ID 0, so one thread's wait or removal would
					// otherwise involve another thread's image.
					synchronized (tracker) {
						tracker.addImage(image, 0);

						try {
							// A timeout of 0 waits with no limit.
							tracker.waitForID(0, 0L);
						} catch (InterruptedException e) {
							// The interrupt status is restored, and the image is still cached even
							// if loading did not finish.
							Thread.currentThread().interrupt();
						}

						tracker.removeImage(image, 0);
					}
					cachedImage = image;
				}
			}
		}
		return cachedImage;
	}
}
