/*
 * Keeps the player's lifetime statistics (level, XP, hands and games counts, win streaks, play
 * time and achievement flags) in static fields, and stores them in the RMS_SCORES record through
 * the RMSHandler callbacks. The static load, save and delete methods open that record connection,
 * create the record if it is missing, run the operation and free the connection again. The record
 * starts with a format marker: save writes 1 followed by every field, while setDefault writes only
 * 0, which makes load reset all fields. The add and check methods update the counters during play
 * and raise achievement flags once their thresholds are reached.
 */
package sk.minotra.poker;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import sk.minotra.poker.rms.RMSHandler;

public class Scores implements RMSHandler {
	
	public static int level = 0;
	public static int xp = 0;
	public static int gamesPlayed = 0;
	public static int gamesWon = 0;
	public static int handsPlayed = 0;
	public static int handsWon = 0;	
	public static int biggestWin = 0;
	public static int actualHandsWonInRow = 0;
	public static int mostHandsWonInRow = 0;
	public static int actualGamesWonInRow = 0;
	public static int mostGamesWonInRow = 0; 
	public static int playedTime = 0;
	public static boolean bAchievementWinWithRoyalFlush = false; 
	public static boolean bAchievementWinWithStraightFlush = false; 
	public static boolean bAchievementWinWithFourOfAKind = false; 
	public static boolean bAchievementWinWithFullHouse = false; 
	public static boolean bAchievementWinWithFlush = false; 
	public static boolean bAchievementWinWithStraight = false; 
	public static boolean bAchievementWinWithThreeOfAKind = false; 
	public static boolean bAchievementWinWithTwoPairs = false; 
	public static boolean bAchievementWinWithPair = false; 
	public static boolean bAchievementWinWithHighCard = false;
	public static boolean bAchievementHandsWonInRow0 = false;
	public static boolean bAchievementHandsWonInRow1 = false;
	public static boolean bAchievementHandsWonInRow2 = false;
	public static boolean bAchievementHandsWonInRow3 = false;
	public static boolean bAchievementHandsWonInRow4 = false;
	public static boolean bAchievementGamesWonInRow0 = false;
	public static boolean bAchievementGamesWonInRow1 = false;
	public static boolean bAchievementGamesWonInRow2 = false;
	
	/**
	 * These two fields are package-private, unlike the public statistics, but they are still
	 * stored at the end of the record.
	 */
	static int winsSum = 0;
	static boolean bAbsoluteWinner = false;
	
	/**
	 * Index i of each table is the streak threshold for the matching flag ending in i, so two
	 * hands won in a row set bAchievementHandsWonInRow0 and ten set bAchievementHandsWonInRow4.
	 */
	final static byte[] HANDS_WON_IN_ROW = {2, 3, 5, 8, 10};
	final static byte[] GAMES_WON_IN_ROW = {2, 3, 5};
	
	/**
	 * This is the one handler instance, because the RMSHandler callbacks are instance methods even
	 * though all the state they touch is static.
	 */
	static Scores pInstance = new Scores();

	/**
	 * Fields are read in exactly the order and with the same types that save writes them, because
	 * the data stream has no field names. Any change to one method must be made in the other too,
	 * or every later value is misread. A marker other than 1, such as the 0 from setDefault, skips
	 * all reads and resets every field to zero or false.
	 */
	public void load(DataInputStream dis, String rms) throws IOException {
		if (dis.readInt() == 1) {
			level = dis.readInt();
			xp = dis.readInt();
			gamesPlayed = dis.readInt();
			gamesWon = dis.readInt();
			handsPlayed = dis.readInt();
			handsWon = dis.readInt();
			biggestWin = dis.readInt();
			actualHandsWonInRow = dis.readInt();
			mostHandsWonInRow = dis.readInt();
			actualGamesWonInRow = dis.readInt();
			mostGamesWonInRow = dis.readInt();
			playedTime = dis.readInt();
			bAchievementWinWithRoyalFlush = dis.readBoolean(); 
			bAchievementWinWithStraightFlush = dis.readBoolean(); 
			bAchievementWinWithFourOfAKind = dis.readBoolean(); 
			bAchievementWinWithFullHouse = dis.readBoolean(); 
			bAchievementWinWithFlush = dis.readBoolean(); 
			bAchievementWinWithStraight = dis.readBoolean(); 
			bAchievementWinWithThreeOfAKind = dis.readBoolean(); 
			bAchievementWinWithTwoPairs = dis.readBoolean(); 
			bAchievementWinWithPair = dis.readBoolean(); 
			bAchievementWinWithHighCard = dis.readBoolean();
			bAchievementHandsWonInRow0 = dis.readBoolean();
			bAchievementHandsWonInRow1 = dis.readBoolean();
			bAchievementHandsWonInRow2 = dis.readBoolean();
			bAchievementHandsWonInRow3 = dis.readBoolean();
			bAchievementHandsWonInRow4 = dis.readBoolean();
			bAchievementGamesWonInRow0 = dis.readBoolean();
			bAchievementGamesWonInRow1 = dis.readBoolean();
			bAchievementGamesWonInRow2 = dis.readBoolean();
			winsSum = dis.readInt();
			bAbsoluteWinner = dis.readBoolean();
		} else {
			level = 0;
			xp = 0;
			gamesPlayed = 0;
			gamesWon = 0;
			handsPlayed = 0;
			handsWon = 0;
			biggestWin = 0;
			actualHandsWonInRow = 0;
			mostHandsWonInRow = 0;
			actualGamesWonInRow = 0;
			mostGamesWonInRow = 0;
			playedTime = 0;
			bAchievementWinWithRoyalFlush = false; 
			bAchievementWinWithStraightFlush = false; 
			bAchievementWinWithFourOfAKind = false; 
			bAchievementWinWithFullHouse = false; 
			bAchievementWinWithFlush = false; 
			bAchievementWinWithStraight = false; 
			bAchievementWinWithThreeOfAKind = false; 
			bAchievementWinWithTwoPairs = false; 
			bAchievementWinWithPair = false; 
			bAchievementWinWithHighCard = false;
			bAchievementHandsWonInRow0 = false;
			bAchievementHandsWonInRow1 = false;
			bAchievementHandsWonInRow2 = false;
			bAchievementHandsWonInRow3 = false;
			bAchievementHandsWonInRow4 = false;
			bAchievementGamesWonInRow0 = false;
			bAchievementGamesWonInRow1 = false;
			bAchievementGamesWonInRow2 = false;
			winsSum = 0;
			bAbsoluteWinner = false;
		}
	}

	/**
	 * Writes the marker 1, then 12 ints from level to playedTime, then 18 achievement booleans,
	 * then winsSum and bAbsoluteWinner.
	 */
	public void save(DataOutputStream dos, String rms) throws IOException {
		dos.writeInt(1);
		dos.writeInt(level);
		dos.writeInt(xp);
		dos.writeInt(gamesPlayed);
		dos.writeInt(gamesWon);
		dos.writeInt(handsPlayed);
		dos.writeInt(handsWon);
		dos.writeInt(biggestWin);
		dos.writeInt(actualHandsWonInRow);
		dos.writeInt(mostHandsWonInRow);
		dos.writeInt(actualGamesWonInRow);
		dos.writeInt(mostGamesWonInRow);
		dos.writeInt(playedTime);
		dos.writeBoolean(bAchievementWinWithRoyalFlush); 
		dos.writeBoolean(bAchievementWinWithStraightFlush); 
		dos.writeBoolean(bAchievementWinWithFourOfAKind); 
		dos.writeBoolean(bAchievementWinWithFullHouse); 
		dos.writeBoolean(bAchievementWinWithFlush); 
		dos.writeBoolean(bAchievementWinWithStraight); 
		dos.writeBoolean(bAchievementWinWithThreeOfAKind); 
		dos.writeBoolean(bAchievementWinWithTwoPairs); 
		dos.writeBoolean(bAchievementWinWithPair); 
		dos.writeBoolean(bAchievementWinWithHighCard);
		dos.writeBoolean(bAchievementHandsWonInRow0);
		dos.writeBoolean(bAchievementHandsWonInRow1);
		dos.writeBoolean(bAchievementHandsWonInRow2);
		dos.writeBoolean(bAchievementHandsWonInRow3);
		dos.writeBoolean(bAchievementHandsWonInRow4);
		dos.writeBoolean(bAchievementGamesWonInRow0);
		dos.writeBoolean(bAchievementGamesWonInRow1);
		dos.writeBoolean(bAchievementGamesWonInRow2);
		dos.writeInt(winsSum);
		dos.writeBoolean(bAbsoluteWinner);
	}

	/**
	 * Writes only the 0 marker, so a record created this way makes load take its reset branch
	 * rather than read fields that don't exist.
	 */
	public void setDefault(DataOutputStream dos, String rms) throws IOException {
		dos.writeInt(0);
	}
	
	/**
	 * The record is created before loading if it doesn't exist, and the connection is freed again
	 * once loading ends.
	 */
	public static void load() {
		RMSObjects.createRMSConnect(RMSObjects.RMS_SCORES);
		if (!RMSObjects.rmsConnects[RMSObjects.RMS_SCORES].isExist())
			RMSObjects.rmsConnects[RMSObjects.RMS_SCORES].create();
		RMSObjects.rmsConnects[RMSObjects.RMS_SCORES].load();
		RMSObjects.freeRMSConnect(RMSObjects.RMS_SCORES);
	}

	public static void save() {
		RMSObjects.createRMSConnect(RMSObjects.RMS_SCORES);
		if (!RMSObjects.rmsConnects[RMSObjects.RMS_SCORES].isExist())
			RMSObjects.rmsConnects[RMSObjects.RMS_SCORES].create();
		RMSObjects.rmsConnects[RMSObjects.RMS_SCORES].save();
		RMSObjects.freeRMSConnect(RMSObjects.RMS_SCORES);
	}
	
	/**
	 * Unlike load and save, this method doesn't check whether the record exists before deleting
	 * it.
	 */
	public static void delete() {
		RMSObjects.createRMSConnect(RMSObjects.RMS_SCORES);
		RMSObjects.rmsConnects[RMSObjects.RMS_SCORES].delete();
		RMSObjects.freeRMSConnect(RMSObjects.RMS_SCORES);
	}

	/**
	 * winsSum builds up across calls to addWinsSum until it is reset here, and checkBiggestWin
	 * compares the running total with the stored record.
	 */
	public static void initWinsSum() {
		winsSum = 0;
	}
	
	public static int getWinsSum() {
		return winsSum;
	}
	
	public static void addWinsSum(int value) {
		winsSum += value;
	}

	public static void initAbsoluteWinner() {
		bAbsoluteWinner = false;
	}

	public static boolean getAbsoluteWinner() {
		return bAbsoluteWinner;
	}
	
	public static void setAbsoluteWinner(boolean value) {
		bAbsoluteWinner = value;
	}
	
	/**
	 * pomTime counts blocks of 1000 s (1000000 ms) and time is in milliseconds, rounded to the
	 * nearest second; playedTime is in seconds. For example, addTime(2, 1499) adds 2000 + 1 = 2001.
	 */
	public static void addTime(int pomTime, int time) {
		playedTime += (pomTime * 1000) + ((time + 500) / 1000);
	}
	
	public static void addGamesPlayed() {
		++gamesPlayed;
	}

	/**
	 * The streak goes up on every win, but the thresholds are checked only when the streak sets a
	 * new best, so a flag can't be raised by a shorter repeat streak. The nested checks stop at
	 * the first threshold not reached. For example, a new best of 3 sets flags 0 and 1 but not 2,
	 * which needs 5. No XP is awarded here.
	 */
	public static void addGamesWon() {
		++gamesWon;
		++actualGamesWonInRow;
		if (mostGamesWonInRow < actualGamesWonInRow) {
			mostGamesWonInRow = actualGamesWonInRow;
			if (mostGamesWonInRow >= GAMES_WON_IN_ROW[0]) {
				if (!bAchievementGamesWonInRow0) {
					bAchievementGamesWonInRow0 = true;
				}
				if (mostGamesWonInRow >= GAMES_WON_IN_ROW[1]) {
					if (!bAchievementGamesWonInRow1) {
						bAchievementGamesWonInRow1 = true;
					}
					if (mostGamesWonInRow >= GAMES_WON_IN_ROW[2]) {
						if (!bAchievementGamesWonInRow2) {
							bAchievementGamesWonInRow2 = true;
						}
					}
				}
			}
		}
	}
	
	public static void addHandsPlayed() {
		++handsPlayed;
	}

	/**
	 * Same pattern as addGamesWon with five thresholds. For example, if the old best was 4 and a
	 * win makes the streak 5, flags 0 to 2 are set and the check stops before the threshold of 8.
	 */
	public static void addHandsWon() {
		++handsWon;
		++actualHandsWonInRow;
		if (mostHandsWonInRow < actualHandsWonInRow) {
			mostHandsWonInRow = actualHandsWonInRow;
			if (mostHandsWonInRow >= HANDS_WON_IN_ROW[0]) {
				if (!bAchievementHandsWonInRow0) {
					bAchievementHandsWonInRow0 = true;
				}
				if (mostHandsWonInRow >= HANDS_WON_IN_ROW[1]) {
					if (!bAchievementHandsWonInRow1) {
						bAchievementHandsWonInRow1 = true;
					}
					if (mostHandsWonInRow >= HANDS_WON_IN_ROW[2]) {
						if (!bAchievementHandsWonInRow2) {
							bAchievementHandsWonInRow2 = true;
						}
						if (mostHandsWonInRow >= HANDS_WON_IN_ROW[3]) {
							if (!bAchievementHandsWonInRow3) {
								bAchievementHandsWonInRow3 = true;
							}
							if (mostHandsWonInRow >= HANDS_WON_IN_ROW[4]) {
								if (!bAchievementHandsWonInRow4) {
									bAchievementHandsWonInRow4 = true;
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Only a larger total replaces the record, so an empty total of 0 never lowers it.
	 */
	public static void checkBiggestWin() {
		if (biggestWin < winsSum)
			biggestWin = winsSum;
	}

	public static void initActualHandsWonInRow() {
		actualHandsWonInRow = 0;
	}

	public static void initActualGamesWonInRow() {
		actualGamesWonInRow = 0;
	}
	
	/**
	 * The amount may be negative, and the result is clamped to the range 0 to 99999.
	 */
	public static void addXP(int addedXp) {
		xp += addedXp;
		if (xp < 0) {
			xp = 0;
		} else if (xp > 99999) {
			xp = 99999;
		}
	}
	
	/**
	 * The level follows thousands of XP and never goes down. For example, xp 4500 gives 4, and a
	 * later xp of 3000 leaves it at 4. The cap of 99 matches the highest XP, since 99999 / 1000 is
	 * 99, so it only changes a level that was loaded above 99.
	 */
	public static void checkNewLevel() {
		int pom = xp / 1000;
		if (level < pom) {
			level = pom;
		}
		if (level > 99) {
			level = 99;
		}
	}

	// bestComb ranks combinations from 1 (high card) to 10 (royal flush)
	public static void checkAchievWinCombination(int bestComb) {
		// Each combination sets its flag only the first time, so the 100 XP bonus is given once
		// per new achievement, and a value outside 1 to 10 changes nothing.
		boolean bNewAchievement = false;
		switch (bestComb) {
			case 10 : {
				if (!bAchievementWinWithRoyalFlush) {
					bAchievementWinWithRoyalFlush = true;
					bNewAchievement = true;
				}
			}
			break;
			case 9 : {
				if (!bAchievementWinWithStraightFlush) {
					bAchievementWinWithStraightFlush = true;
					bNewAchievement = true;
				}
			}
			break;
			case 8 : {
				if (!bAchievementWinWithFourOfAKind) {
					bAchievementWinWithFourOfAKind = true;
					bNewAchievement = true;
				}
			}
			break;
			case 7 : {
				if (!bAchievementWinWithFullHouse) {
					bAchievementWinWithFullHouse = true;
					bNewAchievement = true;
				}
			}
			break;
			case 6 : {
				if (!bAchievementWinWithFlush) {
					bAchievementWinWithFlush = true;
					bNewAchievement = true;
				}
			}
			break;
			case 5 : {
				if (!bAchievementWinWithStraight) {
					bAchievementWinWithStraight = true;
					bNewAchievement = true;
				}
			}
			break;
			case 4 : {
				if (!bAchievementWinWithThreeOfAKind) {
					bAchievementWinWithThreeOfAKind = true;
					bNewAchievement = true;
				}
			}
			break;
			case 3 : {
				if (!bAchievementWinWithTwoPairs) {
					bAchievementWinWithTwoPairs = true;
					bNewAchievement = true;
				}
			}
			break;
			case 2 : {
				if (!bAchievementWinWithPair) {
					bAchievementWinWithPair = true;
					bNewAchievement = true;
				}
			}
			break;
			case 1 : {
				if (!bAchievementWinWithHighCard) {
					bAchievementWinWithHighCard = true;
					bNewAchievement = true;
				}
			}
		}
		if (bNewAchievement) {
			addXP(100);
		}
	}
}
