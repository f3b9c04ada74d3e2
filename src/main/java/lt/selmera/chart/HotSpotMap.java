package lt.selmera.chart;

import java.awt.Point;
import java.awt.Polygon;
import java.awt.Rectangle;

/**
 * Base for maps from screen areas to chart entities. Only the polygon, rectangle and clear
 * operations must be supplied; the other lookups default to finding nothing.
 */
public abstract class HotSpotMap
{
   /**
    * Associates an entity with a polygon.
    *
    * @param entity A reference to the entity that will respond 
    *    to mouse actions.
    *
    * @param mapperSpec A polygon which represents the area that 
    *    should cause a mouse click or mouse over, etc. to trigger
    *    an action.
    */
   public abstract void mapEntity(ChartEntity entity, Polygon mapperSpec);

   /**
    * Maps a point on the screen to an entity.
    *
    * @param p A point on the screen that is the potential point 
    *    of contact with a mapped entity.
    *
    * @return The entity at the point, or null if there is none.
    */
   public ChartEntity findEntityAt(Point p)
   {
      // Default: no entity is ever found, so callers must handle null.
      return null;
   }
   
   /**
    * Associates an entity with a Rect.
    *
    * @param entity A reference to the entity that will respond 
    *    to mouse actions.
    *
    * @param r A rect which represents the hot spot.
    *
    */
   public abstract void mapEntity(ChartEntity entity, Rectangle r);
   
   /**
    * Associates an entity with a point.
    *@param entity A reference to the entity that will respond
    *    to mouse actions.
    * @param p A point within the range of the hotspot map that
    *    should produce a response from the entity.
    */
   public void mapEntity(ChartEntity entity, Point p) { }
   
   /**
    * Default: no position is known for any entity, so this answers null.
    */
   public Point getEntityPosition(ChartEntity e)
   {
      return null;
   }
   
   /**
    * A simple method which determines if an entity is equal to another entity
    * or a parent of the other entity.
    *
    * @param entity One of the entities to test.
    *
    * @param thisEntity The entity being tested for equality with entity.
    */
   protected boolean contains(ChartEntity entity, ChartEntity thisEntity)
   {
      // Walks from thisEntity up its parent chain. It is true when entity is thisEntity or one of
      // its ancestors. A null thisEntity gives false. entity must be non-null.
      ChartEntity testEntity = thisEntity;
   
      // Relies on the parent chain ending in null.
      while (testEntity != null)
      {
         if (entity.equals(testEntity))
         {
            return (true);
         }
         else
         {
            testEntity = testEntity.getParentEntity();
         }
      }
         
      return (false);
   }
   
   public abstract void clearEntity(ChartEntity entity);
}
