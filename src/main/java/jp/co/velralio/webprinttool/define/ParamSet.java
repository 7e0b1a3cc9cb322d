/*
 * A string-keyed map of mixed values guarded by a fair read-write lock, so many threads can read
 * at once while each write runs alone. The typed getters return the given default only when a key
 * is absent or maps to null. A value of another type makes them throw ClassCastException. A
 * ParamSet can be stored inside another to group settings.
 */
package jp.co.velralio.webprinttool.define;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class ParamSet {
	private final Map<String, Object> mMap = new HashMap<String, Object>();
	/**
	 * Fair mode hands out the lock roughly in arrival order, so a waiting writer is not held off
	 * by a steady stream of readers.
	 */
	private ReentrantReadWriteLock mReadWriteLock = new ReentrantReadWriteLock(true);
	
	public ParamSet() {

	}

	public void clear() {
		mReadWriteLock.writeLock().lock();
		try {
			mMap.clear();
		} finally {
			mReadWriteLock.writeLock().unlock();
		}
	}

	public void remove(final String key) {
		mReadWriteLock.writeLock().lock();
		try {
			mMap.remove(key);
		} finally {
			mReadWriteLock.writeLock().unlock();
		}
	}
	
	public boolean containsKey(final String key) {
		mReadWriteLock.readLock().lock();
		try {
			return mMap.containsKey(key);
		} finally {
			mReadWriteLock.readLock().unlock();
		}
	}

	public boolean isEmpty() {
		mReadWriteLock.readLock().lock();
		try {
			return mMap.isEmpty();
		} finally {
			mReadWriteLock.readLock().unlock();
		}
	}

	/**
	 * Every typed getter reads through this method, so each read takes the read lock once and does
	 * its cast after the lock is released.
	 */
	public Object get(final String key) {
		mReadWriteLock.readLock().lock();
		try {
			return mMap.get(key);
		} finally {
			mReadWriteLock.readLock().unlock();
		}
	}

	public void put(final String key, final Object value) {
		mReadWriteLock.writeLock().lock();
		try {
			// HashMap accepts null keys and null values; a null value reads back through the typed
			// getters exactly like a missing key.
			mMap.put(key, value);
		} finally {
			mReadWriteLock.writeLock().unlock();
		}
	}

	public void putBoolean(final String key, final boolean value) {
		mReadWriteLock.writeLock().lock();
		try {
			// The boolean is autoboxed to Boolean, which getBoolean later casts back.
			mMap.put(key, value);
		} finally {
			mReadWriteLock.writeLock().unlock();
		}
	}

	public void putInt(final String key, final int value) {
		mReadWriteLock.writeLock().lock();
		try {
			mMap.put(key, value);
		} finally {
			mReadWriteLock.writeLock().unlock();
		}
	}

	public void putString(final String key, final String value) {
		mReadWriteLock.writeLock().lock();
		try {
			mMap.put(key, value);
		} finally {
			mReadWriteLock.writeLock().unlock();
		}
	}

	public void putStringArray(final String key, final String[] values) {
		mReadWriteLock.writeLock().lock();
		try {
			// The array is stored by reference, so later changes the caller makes to it show
			// through get.
			mMap.put(key, values);
		} finally {
			mReadWriteLock.writeLock().unlock();
		}
	}

	public void putParamSet(final String key, final ParamSet paramSet) {
		mReadWriteLock.writeLock().lock();
		try {
			mMap.put(key, paramSet);
		} finally {
			mReadWriteLock.writeLock().unlock();
		}
	}
	
	public boolean getBoolean(final String key, final boolean defaultValue) {
		final Object value = get(key);
		if (value == null) {
			return defaultValue;
		}
		// For example, after putInt("n", 1), getBoolean("n", false) throws ClassCastException,
		// because the cast to Boolean runs before unboxing.
		return (Boolean) value;
	}

	public int getInt(final String key, final int defaultValue) {
		final Object value = get(key);
		if (value == null) {
			return defaultValue;
		}
		return (Integer) value;
	}

	public String getString(final String key, final String defaultValue) {
		final Object value = get(key);
		if (value == null) {
			return defaultValue;
		}
		return (String) value;
	}

	public String[] getStringArray(final String key, final String[] defaultValues) {
		final Object value = get(key);
		if (value == null) {
			return defaultValues;
		}
		return (String[]) value;
	}
	
	/**
	 * There is no default here: an absent key returns null.
	 */
	public ParamSet getParamSet(final String key) {
		final Object value = get(key);
		return (ParamSet) value;
	}
	
	@Override
	public String toString() {
		mReadWriteLock.readLock().lock();
		try {
			// The read lock keeps the map from changing while it is rendered; nested ParamSet
			// values render through their own toString.
			return "ParamSet[" + mMap.toString() + "]";
		} finally {
			mReadWriteLock.readLock().unlock();
		}
	}
	
}
