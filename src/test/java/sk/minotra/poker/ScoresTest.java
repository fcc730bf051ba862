/*
 * Checks the profile held in Scores' static fields: XP and level, streaks and their achievement
 * tiers, combination achievements and the biggest win, with each test starting from the default
 * profile.
 */
package sk.minotra.poker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/** Profile levels, XP and achievements. */
public class ScoresTest {

	@Before
	public void freshProfile() throws Exception {
		// Writes the defaults into memory and loads them back, which resets whatever an earlier
		// test left in the static fields.
		java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
		new Scores().setDefault(new java.io.DataOutputStream(bytes), "scores");
		new Scores().load(new java.io.DataInputStream(
				new java.io.ByteArrayInputStream(bytes.toByteArray())), "scores");
	}

	@Test
	public void levelRisesWithEveryThousandXpAndNeverFalls() {
		// 2500 XP gives level 2, so only whole thousands count.
		Scores.addXP(2500);
		Scores.checkNewLevel();
		assertEquals(2, Scores.level);
		// XP is clamped to 0 below and 99999 above; the level never drops and tops out at 99.
		Scores.addXP(-5000);
		assertEquals(0, Scores.xp);
		Scores.checkNewLevel();
		assertEquals(2, Scores.level);
		Scores.addXP(200000);
		assertEquals(99999, Scores.xp);
		Scores.checkNewLevel();
		assertEquals(99, Scores.level);
	}

	@Test
	public void streaksUnlockTheirTiersAndALostHandEndsTheStreak() {
		for (int i = 0; i < 3; i++) {
			Scores.addHandsWon();
		}
		assertTrue(Scores.bAchievementHandsWonInRow0);
		assertTrue(Scores.bAchievementHandsWonInRow1);
		assertFalse(Scores.bAchievementHandsWonInRow2);
		// Ends the current streak, so the best stays at 3 while hands won grows to 5.
		Scores.initActualHandsWonInRow();
		Scores.addHandsWon();
		Scores.addHandsWon();
		assertEquals(3, Scores.mostHandsWonInRow);
		assertEquals(5, Scores.handsWon);

		for (int i = 0; i < 5; i++) {
			Scores.addGamesWon();
		}
		assertTrue(Scores.bAchievementGamesWonInRow2);
	}

	@Test
	public void winningWithACombinationTheFirstTimeGivesBonusXp() {
		Scores.checkAchievWinCombination(GameDefines.COMBINATION_FULL_HOUSE);
		assertTrue(Scores.bAchievementWinWithFullHouse);
		assertEquals(GameDefines.XP_NEW_ACHIEVEMENT, Scores.xp);
		// A repeated combination gives no more XP, and the biggest win keeps 300 over a later 100.
		Scores.checkAchievWinCombination(GameDefines.COMBINATION_FULL_HOUSE);
		assertEquals(GameDefines.XP_NEW_ACHIEVEMENT, Scores.xp);

		Scores.addWinsSum(300);
		Scores.checkBiggestWin();
		Scores.initWinsSum();
		Scores.addWinsSum(100);
		Scores.checkBiggestWin();
		assertEquals(300, Scores.biggestWin);
	}
}
