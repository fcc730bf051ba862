/*
 * Round-trips Settings, Scores and the saved game through their stores inside the running app, and
 * checks how an RMSConnect store behaves before it exists. Each test reaches the main menu first
 * and closes the host afterwards.
 */
package sk.minotra.poker;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import sk.minotra.poker.rms.RMSConnect;

/** Settings, scores and the saved game kept through RMSConnect, and a store that is missing. */
@RunWith(GameTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StorageTest {
	/**
	 * JUnit makes a new instance for each test, and so a new Host.
	 */
	private final Host host = new Host();

	/** After the intro, which reads the settings itself. */
	@Before
	public void started() {
		host.toMenu();
	}

	@After
	public void close() {
		host.close();
	}

	@Test
	public void settingsScoresAndSavedGameComeBackAsSaved() {
		// Each value is saved, overwritten in memory and then loaded, so only the store can bring
		// it back.
		Settings.soundsOn = false;
		Settings.save();
		Settings.soundsOn = true;
		Settings.load();
		assertFalse(Settings.soundsOn);

		Scores.xp = 1234;
		Scores.playedTime = 99;
		Scores.bAchievementGamesWonInRow2 = true;
		Scores.save();
		Scores.xp = 0;
		Scores.playedTime = 0;
		Scores.bAchievementGamesWonInRow2 = false;
		Scores.load();
		assertEquals(1234, Scores.xp);
		assertEquals(99, Scores.playedTime);
		assertTrue(Scores.bAchievementGamesWonInRow2);

		SavedGame.pInstance.step = 12;
		SavedGame.pInstance.CHIPS = new int[] { 1500, 0, 4200 };
		SavedGame.pInstance.BET = new int[] { 10, 0, 20 };
		SavedGame.pInstance.BETS = new int[] { 0, 0, 30 };
		SavedGame.pInstance.BUY_IN = new int[] { 2000, 1000, 3000 };
		// The -1 entries check that negative bytes survive the store.
		SavedGame.pInstance.HOLE_CARDS = new byte[] { 3, 51, -1, -1, 17, 0 };
		SavedGame.save();
		// A fresh item, so every field checked after load must come from the store.
		SavedGame.pInstance = new SavedGameItem();
		SavedGame.load();
		assertTrue(SavedGame.bSaved);
		assertEquals(12, SavedGame.pInstance.step);
		assertArrayEquals(new int[] { 1500, 0, 4200 }, SavedGame.pInstance.CHIPS);
		assertArrayEquals(new int[] { 0, 0, 30 }, SavedGame.pInstance.BETS);
		assertArrayEquals(new byte[] { 3, 51, -1, -1, 17, 0 }, SavedGame.pInstance.HOLE_CARDS);
	}

	@Test
	public void missingStoreIsNotLoadedAndFreshOneGivesDefaults() {
		RMSConnect store = new RMSConnect("missing", RMSObjects.scores);
		assertFalse(store.isExist());
		// A missing store loads nothing, yet deleting it still reports success.
		assertFalse(store.load());
		assertTrue(store.delete());

		// The nonzero XP shows that load after create replaces it with the default 0.
		Scores.xp = 500;
		store.create();
		assertTrue(store.isExist());
		assertTrue(store.load());
		assertEquals(0, Scores.xp);

		SavedGame.delete();
		SavedGame.load();
		assertFalse(SavedGame.bSaved);
	}
}
