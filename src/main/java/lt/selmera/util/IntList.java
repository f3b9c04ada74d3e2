/*
 * Growable list of ints backed by an array. Size counts the used slots, and the array may be
 * longer or null. When it is full, add and insert reallocate it to size + 100, and clear drops the
 * array. set overwrites a slot below size and otherwise appends.
 */
package lt.selmera.util;

/** Basic implementation for an integer list.
 */
public final class IntList  {
	/**
	 * Null after the no-argument constructor or clear; slots past size may hold old values.
	 */
	private int[] data;
	private int size;

	public IntList(int[] data) {
		this(data,data.length);
	}
	/**
	 * Keeps s values; if s is larger than data.length, the extra slots are 0.
	 */
	public IntList(int[] data, int s) {
		this.size = s;
		this.data = new int[s];
		System.arraycopy(data, 0, this.data, 0, Math.min(s, data.length));
	}

	public IntList(int capacity) {
		size = 0;
		data = new int[capacity];
	}
    public IntList() {
    }

	public int size() {
		return size;
	}

	public void add(int d) {
		if(data == null || size >= data.length)
            ensureCapacity(size + 100);
		data[size++] = d;
	}

	public void insert(int d, int index) {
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
	 * Removes only the first element equal to d; later duplicates stay.
	 */
	public void remove(int d) {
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

	public int get(int index) {
		return data[index];
	}

    private void ensureCapacity(int desiredCapacity) {
        int[] temp = new int[desiredCapacity];
	    if(data != null)
            System.arraycopy(data, 0, temp, 0, size);
        data = temp;
    }

	public int[] toArray() {
		int[] dd = new int[size];
		if(data!=null)	System.arraycopy(data, 0, dd, 0, size);
		return dd;
	}

    /**
     * With size 3, set(10, v) stores v at index 3, not 10, and size becomes 4.
     */
    public void set(int i, int val) {
        // Indexes at or past the end append the value instead
        if(i >= size) {
            add(val);
            return;
        }
        data[i] = val;
    }
}
