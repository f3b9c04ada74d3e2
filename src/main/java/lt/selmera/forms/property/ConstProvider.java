/*
 * Makes ConstReader writable: set stores the value through setValue and then notifies observers.
 */
package lt.selmera.forms.property;

public class ConstProvider extends ConstReader implements PropertyProvider {
   public ConstProvider(Object value)
   {
      super(value);
   }
   
   public void set(Object property) throws InvalidPropertyException
   {
      setValue(property);
      refresh();
   }
}
