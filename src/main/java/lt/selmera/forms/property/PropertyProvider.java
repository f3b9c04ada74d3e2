package lt.selmera.forms.property;

// A provider is a read/write 
// notifier of a property value

public interface PropertyProvider extends PropertyReader,PropertyWriter
{}
