/*
 * Checks HotSpotMap.contains, which follows an entity's parent links. An entity contains itself
 * and its descendants, it does not contain its ancestors, and no entity contains null.
 */
package lt.selmera.chart;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Polygon;
import java.awt.Rectangle;

import org.junit.jupiter.api.Test;

class HotSpotMapTest
{
    @Test
    void containsWalksUpTheParentChain()
    {
        // Only the abstract mapping methods are stubbed, so contains is the inherited one.
        HotSpotMap map = new HotSpotMap()
        {
            public void mapEntity(ChartEntity entity, Polygon mapperSpec) {}
            public void mapEntity(ChartEntity entity, Rectangle r) {}
            public void clearEntity(ChartEntity entity) {}
        };
        // Each lambda returns a parent, so tick's chain is tick, then axis, then root, then null.
        ChartEntity root = () -> null;
        ChartEntity axis = () -> root;
        ChartEntity tick = () -> axis;
        assertTrue(map.contains(root, tick));
        assertTrue(map.contains(tick, tick));
        assertFalse(map.contains(tick, root));
        assertFalse(map.contains(root, null));
    }
}
