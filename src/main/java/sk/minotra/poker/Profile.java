/*
 * Shows the player's profile as a three-page dialog: lifetime statistics, wins with each hand
 * combination, and hand and game win streaks. Achieved items get one icon frame and missed ones
 * another. The constructor loads the arrow and icon sprites and the label strings. set must then
 * supply the dialog, info and arrow rectangles, because paint reads them. nextSite and
 * previousSite move the shared page index iSite within 0 to 2, and paint reads it to pick the
 * page, the page counter and which arrows look active. All figures come from static fields of
 * Scores.
 */
package sk.minotra.poker;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.poker.fx.SoundManager;
import sk.minotra.poker.graphics.GFont;
import sk.minotra.poker.text.PreparedText;
import sk.minotra.poker.util.Rectangle;

public class Profile {

	PreparedText				preparedTextInfo;
	Rectangle					rectDialog;
	Rectangle					rectInfo;
	/**
	 * Two entries are read: index 0 holds the arrow that goes back a page and index 1 the one that
	 * goes forward. Each arrow is drawn at its rectangle's top-left corner.
	 */
	Rectangle					rectArrowsDialog[];
	/**
	 * Current page, from 0 to 2; paintSite shows it as 1/3 to 3/3.
	 */
	int							iSite							= 0;

	GFont						fontGold;
	GFont						fontGoldBig;

	Sprite						sprArrows;
	Sprite						sprArrowsInactive;
	Sprite						sprIcons;

	/**
	 * Names of the hand combinations. The second page reads entries 1 to 10, so the array needs at
	 * least eleven.
	 */
	String						STR_COMBINATION[];

	String						strLevel;
	String						strXP;
	String						strGamesPlayed;
	String						strGamesWon;
	String						strHandsPlayed;
	String						strHandsWon;
	String						strBiggestWin;
	String						strTimePlayed;
	String						strAchievements;

	String						strWinWith;
	String						strWinsInRow;
	String						strHands;
	String						strGames;

	public Profile(GFont fontGold, GFont fontGoldBig, String STR_COMBINATION[]) {

		this.fontGold = fontGold;
		this.fontGoldBig = fontGoldBig;

		this.STR_COMBINATION = STR_COMBINATION;

		// The sprites are loaded into the shared resource table before the three references below
		// are taken from it.
		Resources.loadSprites(new int[] { 3, 4, 2 });

		sprArrows = Resources.resSprs[3];
		sprArrowsInactive = Resources.resSprs[4];
		sprIcons = Resources.resSprs[2];

		strLevel = Resources.resTexts[0].getHashedString(110);
		strXP = Resources.resTexts[0].getHashedString(111);
		strGamesPlayed = Resources.resTexts[0].getHashedString(112);
		strGamesWon = Resources.resTexts[0].getHashedString(113);
		strHandsPlayed = Resources.resTexts[0].getHashedString(114);
		strHandsWon = Resources.resTexts[0].getHashedString(115);
		strBiggestWin = Resources.resTexts[0].getHashedString(117);
		strTimePlayed = Resources.resTexts[0].getHashedString(118);
		strAchievements = Resources.resTexts[0].getHashedString(119);

		strWinWith = Resources.resTexts[0].getHashedString(120);
		strWinsInRow = Resources.resTexts[0].getHashedString(121);
		strHands = Resources.resTexts[0].getHashedString(35);
		strGames = Resources.resTexts[0].getHashedString(34);
	}

	/**
	 * Stores the layout supplied by the caller and may narrow and recenter rectInfo in place, so
	 * the caller's rectangle object changes too. Also returns to the first page.
	 */
	public void set(Rectangle rectDialog, Rectangle rectInfo, Rectangle rectArrowsDialog[], PreparedText preparedTextInfo) {

		this.rectDialog = rectDialog;
		this.rectInfo = rectInfo;
		this.rectArrowsDialog = rectArrowsDialog;
		this.preparedTextInfo = preparedTextInfo;

		// narrow the info area on screens larger than the matched size class
		int sizeClass;
		// The class picked is the largest listed one whose width and height the screen both
		// reaches.
		if (MainCanvas.WIDTH >= 1080 && MainCanvas.HEIGHT >= 1920)
			sizeClass = 1080;
		else if (MainCanvas.WIDTH >= 900 && MainCanvas.HEIGHT >= 1440)
			sizeClass = 900;
		else if (MainCanvas.WIDTH >= 720 && MainCanvas.HEIGHT >= 1280)
			sizeClass = 720;
		else if (MainCanvas.WIDTH >= 600 && MainCanvas.HEIGHT >= 1024)
			sizeClass = 600;
		else if (MainCanvas.WIDTH >= 540 && MainCanvas.HEIGHT >= 960)
			sizeClass = 540;
		else if (MainCanvas.WIDTH >= 480 && MainCanvas.HEIGHT >= 640)
			sizeClass = 480;
		else if (MainCanvas.WIDTH >= 360 && MainCanvas.HEIGHT >= 640)
			sizeClass = 360;
		else if (MainCanvas.WIDTH >= 320 && MainCanvas.HEIGHT >= 480)
			sizeClass = 320;
		else if (MainCanvas.WIDTH >= 240 && MainCanvas.HEIGHT >= 320)
			sizeClass = 240;
		else if (MainCanvas.WIDTH >= 176 && MainCanvas.HEIGHT >= 200)
			sizeClass = 176;
		else
			sizeClass = 128;

		// Only the screen's shorter side is compared with the class, and the box keeps a quarter
		// of the excess. Example: a 1000 by 1800 portrait screen matches class 900, so shiftX is
		// 100, the width drops by 100 - 25 = 75, and x is reset so the box stays centered
		// horizontally.
		if (MainCanvas.WIDTH <= MainCanvas.HEIGHT) {
			if (MainCanvas.WIDTH > sizeClass) {
				int shiftX = MainCanvas.WIDTH - sizeClass;
				rectInfo.width -= shiftX - (shiftX >> 2);
				rectInfo.x = (MainCanvas.WIDTH >> 1) - (rectInfo.width >> 1);
			}
		} else {
			if (MainCanvas.HEIGHT > sizeClass) {
				int shiftX = MainCanvas.HEIGHT - sizeClass;
				rectInfo.width -= shiftX - (shiftX >> 2);
				rectInfo.x = (MainCanvas.WIDTH >> 1) - (rectInfo.width >> 1);
			}
		}

		iSite = 0;

	}

	public void initSite() {
		iSite = 0;
	}

	/**
	 * Advances one page, up to the last. On the last page the index stays put and the second click
	 * sound plays instead, so the user hears the boundary.
	 */
	public void nextSite() {
		if (iSite < 2) {
			iSite++;
			playSoundClick();
		} else {
			playSoundClick2();
		}
	}

	/**
	 * Mirrors nextSite: steps back no further than page 0 and plays the second click sound when
	 * already there.
	 */
	public void previousSite() {
		if (iSite > 0) {
			iSite--;
			playSoundClick();
		} else {
			playSoundClick2();
		}
	}

	/**
	 * Draws nothing until set has given a non-null prepared text. The page body is laid out from a
	 * fixed block height so that it sits vertically centered in rectInfo.
	 */
	public void paint(Graphics g) {

		if (preparedTextInfo != null) {

			int iShiftX = 0;

			// On screens at least 240 by 320, both text columns move two space widths in from the
			// info box edges.
			if (MainCanvas.WIDTH >= 240 && MainCanvas.HEIGHT >= 320)
				iShiftX = fontGold.getSpaceWidth() << 1;

			// Sets the row budget used for centering: 12 rows when the height is below 220 pixels,
			// 13 below 320, and 14 otherwise, plus one big-font row. Example: with a gold font 10
			// high and a big font 16 high, 14 rows give a block 156 high that starts 78 above the
			// box center.
			int iLinesCount = 14;
			if (MainCanvas.HEIGHT < 220)
				iLinesCount = 12;
			else if (MainCanvas.HEIGHT < 320)
				iLinesCount = 13;
			else
				iLinesCount = 14;

			double iLinesBigCount = 1;

			int iHeight = (int) (fontGold.getHeight() * iLinesCount + fontGoldBig.getHeight() * iLinesBigCount);
			int iY = rectInfo.getCenterY() - (iHeight >> 1);

			if (iSite == 0) {

				String text = strLevel + " " + (Scores.level + 1);
				int iStringWidth = fontGoldBig.stringWidth(text.toCharArray());
				fontGoldBig.drawString(g, text.toCharArray(), rectInfo.getCenterX() - (iStringWidth >> 1), iY, Graphics.TOP | Graphics.LEFT);
				// Leaves half a small row of gap after the level line; after the XP line a two-row
				// gap comes before the table.
				iY += fontGoldBig.getHeight() + (fontGold.getHeight() >> 1);

				text = Scores.xp + " " + strXP;
				iStringWidth = fontGoldBig.stringWidth(text.toCharArray());
				fontGoldBig.drawString(g, text.toCharArray(), rectInfo.getCenterX() - (iStringWidth >> 1), iY, Graphics.TOP | Graphics.LEFT);
				iY += fontGoldBig.getHeight() + (fontGold.getHeight() << 1);

				// Labels and values are paired by index. Each row draws the label left-aligned at
				// iX1 and the number right-aligned at iX2.
				String strLabels[] = new String[] { strGamesPlayed, strGamesWon, strHandsPlayed, strHandsWon, strBiggestWin };

				int[] iValues = new int[] { Scores.gamesPlayed, Scores.gamesWon, Scores.handsPlayed, Scores.handsWon, Scores.biggestWin };

				int iX1 = rectInfo.x + iShiftX;
				int iX2 = rectInfo.getRight() - iShiftX;

				for (int i = 0; i < strLabels.length; i++) {

					fontGold.drawString(g, (strLabels[i] + ":").toCharArray(), iX1, iY, Graphics.TOP | Graphics.LEFT);
					fontGold.drawString(g, (iValues[i] + "").toCharArray(), iX2, iY, Graphics.TOP | Graphics.RIGHT);

					iY += fontGold.getHeight();
				}

				iY += fontGold.getHeight() << 1;

				text = strTimePlayed + ":";
				iStringWidth = fontGold.stringWidth(text.toCharArray());
				fontGold.drawString(g, text.toCharArray(), rectInfo.getCenterX() - (iStringWidth >> 1), iY, Graphics.TOP | Graphics.LEFT);
				iY += fontGold.getHeight();

				// Played time is centered on its own row under its label.
				text = Pom.getFormatedTime(Scores.playedTime);
				iStringWidth = fontGold.stringWidth(text.toCharArray());
				fontGold.drawString(g, text.toCharArray(), rectInfo.getCenterX() - (iStringWidth >> 1), iY, Graphics.TOP | Graphics.LEFT);

			} else if (iSite == 1) {
				String text = strAchievements;
				int iStringWidth = fontGoldBig.stringWidth(text.toCharArray());
				fontGoldBig.drawString(g, text.toCharArray(), rectInfo.getCenterX() - (iStringWidth >> 1), iY, Graphics.TOP | Graphics.LEFT);
				iY += fontGoldBig.getHeight();

				// The gaps under the heading and the subtitle shrink on short screens so that the
				// ten rows below still fit.
				if (MainCanvas.HEIGHT < 220)
					iY += fontGold.getHeight() - (fontGold.getHeight() >> 2);
				else if (MainCanvas.HEIGHT < 320)
					iY += fontGold.getHeight() + (fontGold.getHeight() >> 2);
				else
					iY += fontGold.getHeight() << 1;

				text = strWinWith + ":";
				iStringWidth = fontGold.stringWidth(text.toCharArray());
				fontGold.drawString(g, text.toCharArray(), rectInfo.getCenterX() - (iStringWidth >> 1), iY, Graphics.TOP | Graphics.LEFT);
				iY += fontGold.getHeight();

				if (MainCanvas.HEIGHT < 220)
					iY += (fontGold.getHeight() >> 2) + (fontGold.getHeight() >> 3);
				else if (MainCanvas.HEIGHT < 320)
					iY += fontGold.getHeight() - (fontGold.getHeight() >> 2);
				else
					iY += fontGold.getHeight();

				// The order matches STR_COMBINATION from index 1, so row i pairs combination i + 1
				// with its achievement flag.
				boolean[] bAchievs = { Scores.bAchievementWinWithHighCard, Scores.bAchievementWinWithPair, Scores.bAchievementWinWithTwoPairs, Scores.bAchievementWinWithThreeOfAKind, Scores.bAchievementWinWithStraight, Scores.bAchievementWinWithFlush, Scores.bAchievementWinWithFullHouse, Scores.bAchievementWinWithFourOfAKind, Scores.bAchievementWinWithStraightFlush, Scores.bAchievementWinWithRoyalFlush };

				int iX1 = rectInfo.x + iShiftX;
				// The icon column ends iShiftX in from the right edge, mirroring the left text
				// margin.
				int iX2 = rectInfo.getRight() - sprIcons.getWidth() - iShiftX;

				for (int i = 0; i < bAchievs.length; i++) {
					text = STR_COMBINATION[i + 1];
					fontGold.drawString(g, text.toCharArray(), iX1, iY, Graphics.TOP | Graphics.LEFT);

					if (bAchievs[i])
						sprIcons.setFrame(0);
					else
						sprIcons.setFrame(1);
					// Centers the icon vertically on the text row: row top plus half the font
					// height, minus half the sprite height.
					sprIcons.setPosition(iX2, (fontGold.getHeight() >> 1) + iY - (sprIcons.getHeight() >> 1));
					sprIcons.paint(g);

					iY += fontGold.getHeight();
				}
			} else if (iSite == 2) {
				String text = strAchievements;
				int iStringWidth = fontGoldBig.stringWidth(text.toCharArray());
				fontGoldBig.drawString(g, text.toCharArray(), rectInfo.getCenterX() - (iStringWidth >> 1), iY, Graphics.TOP | Graphics.LEFT);
				iY += fontGoldBig.getHeight();

				if (MainCanvas.HEIGHT < 220)
					iY += fontGold.getHeight() - (fontGold.getHeight() >> 2);
				else if (MainCanvas.HEIGHT < 320)
					iY += fontGold.getHeight() + (fontGold.getHeight() >> 2);
				else
					iY += fontGold.getHeight() << 1;

				text = strWinsInRow + ":";
				iStringWidth = fontGold.stringWidth(text.toCharArray());
				fontGold.drawString(g, text.toCharArray(), rectInfo.getCenterX() - (iStringWidth >> 1), iY, Graphics.TOP | Graphics.LEFT);
				iY += fontGold.getHeight() << 1;

				// Page three first lists the hand streak thresholds from Scores.HANDS_WON_IN_ROW.
				// After a gap that depends on screen height, it lists the game streak thresholds
				// from Scores.GAMES_WON_IN_ROW, each with its own icon.
				boolean[] bAchievs = { Scores.bAchievementHandsWonInRow0, Scores.bAchievementHandsWonInRow1, Scores.bAchievementHandsWonInRow2, Scores.bAchievementHandsWonInRow3, Scores.bAchievementHandsWonInRow4 };

				int iX1 = rectInfo.x + iShiftX;
				int iX2 = rectInfo.getRight() - sprIcons.getWidth() - iShiftX;

				int i;
				for (i = 0; i < bAchievs.length; i++) {
					text = Scores.HANDS_WON_IN_ROW[i] + " " + strHands;
					fontGold.drawString(g, text.toCharArray(), iX1, iY, Graphics.TOP | Graphics.LEFT);

					if (bAchievs[i])
						sprIcons.setFrame(0);
					else
						sprIcons.setFrame(1);
					sprIcons.setPosition(iX2, (fontGold.getHeight() >> 1) + iY - (sprIcons.getHeight() >> 1));
					sprIcons.paint(g);

					iY += fontGold.getHeight();
				}
				if (MainCanvas.HEIGHT < 220)
					iY += fontGold.getHeight() >> 1;
				else if (MainCanvas.HEIGHT < 320)
					iY += fontGold.getHeight() - (fontGold.getHeight() >> 2);
				else
					iY += fontGold.getHeight();

				boolean[] bAchievs2 = { Scores.bAchievementGamesWonInRow0, Scores.bAchievementGamesWonInRow1, Scores.bAchievementGamesWonInRow2 };

				iX1 = rectInfo.x + iShiftX;
				iX2 = rectInfo.getRight() - sprIcons.getWidth() - iShiftX;

				for (i = 0; i < bAchievs2.length; i++) {
					text = Scores.GAMES_WON_IN_ROW[i] + " " + strGames;
					fontGold.drawString(g, text.toCharArray(), iX1, iY, Graphics.TOP | Graphics.LEFT);

					if (bAchievs2[i])
						sprIcons.setFrame(0);
					else
						sprIcons.setFrame(1);
					sprIcons.setPosition(iX2, (fontGold.getHeight() >> 1) + iY - (sprIcons.getHeight() >> 1));
					sprIcons.paint(g);

					iY += fontGold.getHeight();
				}

			}

			// The page counter and arrows are drawn after the page body on every page. The back
			// arrow is active except on page 0 and the forward arrow except on page 2, using
			// frames 2 and 3.
			paintSite(g);

			if (iSite > 0)
				paintArrow(g, 0, 2, true);
			else
				paintArrow(g, 0, 2, false);

			if (iSite < 2)
				paintArrow(g, 1, 3, true);
			else
				paintArrow(g, 1, 3, false);
		}
	}

	/**
	 * Draws the counter right-aligned in the dialog's top-right corner, inset by one thirty-second
	 * of the dialog width. A 320-wide dialog gives a 10-pixel inset from both the right edge and
	 * the top.
	 */
	public void paintSite(Graphics g) {
		String text = (iSite + 1) + "/3";

		int shift = rectDialog.width >> 5;
		int x = rectDialog.getRight() - shift;
		int y = rectDialog.y + shift;

		fontGold.drawString(g, text.toCharArray(), x, y, Graphics.TOP | Graphics.RIGHT);
	}

	/**
	 * id picks the rectangle from rectArrowsDialog and iFrame the sprite frame. bActive chooses
	 * between the active and inactive arrow sprites.
	 */
	public void paintArrow(Graphics g, int id, int iFrame, boolean bActive) {

		if (bActive) {
			sprArrows.setFrame(iFrame);
			sprArrows.setPosition(rectArrowsDialog[id].x, rectArrowsDialog[id].y);
			sprArrows.paint(g);
		} else {
			sprArrowsInactive.setFrame(iFrame);
			sprArrowsInactive.setPosition(rectArrowsDialog[id].x, rectArrowsDialog[id].y);
			sprArrowsInactive.paint(g);
		}
	}

	/**
	 * Played when the page index actually changes.
	 */
	public void playSoundClick() {
		SoundManager.playSfx(Sounds.GAME_SOUND_FILES[Sounds.SOUND_MENU_CLICK]);
	}

	/**
	 * Played when a page change is refused at either end.
	 */
	public void playSoundClick2() {
		SoundManager.playSfx(Sounds.GAME_SOUND_FILES[Sounds.SOUND_MENU_CLICK_2]);
	}
}
