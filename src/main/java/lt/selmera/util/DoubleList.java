/*
 * Growable list of doubles backed by an array. Size counts the used slots, and the array may be
 * longer than that or null. When it is full, add and insert reallocate it to size + 100. clear
 * drops the array entirely.
 */
package lt.selmera.util;

/** Basic implementation for a double list.
 */
public final class DoubleList  {
	/**
	 * Null after the no-argument constructor or clear; slots past size may hold old values.
	 */
	private double[] data;
	private int size = 0;

	public DoubleList(double[] data) {
		this(data,data.length);
	}
	/**
	 * Keeps s values; if s is larger than data.length, the extra slots are 0.0.
	 */
	public DoubleList(double[] data, int s) {
		this.size = s;
		this.data = new double[s];
		System.arraycopy(data, 0, this.data, 0, Math.min(s, data.length));
	}

	public DoubleList(int capacity) {
		size = 0;
		data = new double[capacity];
	}
    public DoubleList() {
    }

	public int size() {
		return size;
	}

	public void add(double d) {
		if(data == null || size >= data.length)
            ensureCapacity(size + 100);
		data[size++] = d;
	}

	public void insert(double d, int index) {
		if(data == null || size >= data.length)
            ensureCapacity(size + 100);
		// Moves elements index to size-1 one place right, so index must lie between 0 and size.
		System.arraycopy(data, index, data, index + 1, size - index);
		data[index] = d;
		size++;
	}

	public void clear() {
		data = null;
		size = 0;
	}

	/**
	 * Removes only the first match. It compares with ==, so NaN never matches and 0.0 matches
	 * -0.0.
	 */
	public void remove(double d) {
		for (int i = 0;i<size;i++){
			if(data[i]==d){
				removeAt(i);
				return;
			}
		}
	}

	public void removeAt(int index) {
		System.arraycopy(data, index + 1, data, index, size - (index + 1));
		size--;
	}

	public double get(int index) {
		return data[index];
	}

    private void ensureCapacity(int desiredCapacity) {
        double[] temp = new double[desiredCapacity];
	    if(data != null)
            System.arraycopy(data, 0, temp, 0, size);
        data = temp;
    }

	public double[] toArray() {
		double[] dd = new double[size];
		if(data!=null)	System.arraycopy(data, 0, dd, 0, size);
		return dd;
	}

    public void set(int i, double d) {
        data[i] = d;
    }
}
