// Stand-in for the old libGDX Array, written from the game's calls.
package com.badlogic.gdx.utils;

import java.util.Arrays;
import java.util.Random;

/** An ordered, growable list with a public size. */
public class Array<T> {
	private static final Random RANDOM = new Random();

	public int size;
	private Object[] items = new Object[16];

	public void add(T value) {
		if (size == items.length) items = Arrays.copyOf(items, size * 2);
		items[size++] = value;
	}

	@SuppressWarnings("unchecked")
	public T get(int index) {
		if (index < 0 || index >= size) throw new IndexOutOfBoundsException("index " + index + ", size " + size);
		return (T) items[index];
	}

	/** Removes the item, shifting the later ones down. */
	public T removeIndex(int index) {
		T value = get(index);
		System.arraycopy(items, index + 1, items, index, size - index - 1);
		items[--size] = null;
		return value;
	}

	public void clear() {
		Arrays.fill(items, 0, size, null);
		size = 0;
	}

	public void shuffle() {
		for (int i = size - 1; i > 0; i--) {
			int j = RANDOM.nextInt(i + 1);
			Object t = items[i];
			items[i] = items[j];
			items[j] = t;
		}
	}
}
