package sk.minotra.poker.util;

import java.util.Random;

public class RandomNum {
	private static final Random random = new Random();

	/** A random int from 0 to n - 1. */
	public static int getRandomUInt(int n) {
		// n must be positive; nextInt throws IllegalArgumentException for zero or less.
		return random.nextInt(n);
	}
}
