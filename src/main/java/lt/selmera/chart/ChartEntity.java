package lt.selmera.chart;

/**
 * An entity mapped by a HotSpotMap; entities form parent chains that end in null.
 */
public interface ChartEntity
{
   ChartEntity getParentEntity();
}
