package sk.minotra.poker.screen;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import sk.minotra.poker.MainCanvas;
import sk.minotra.poker.Resources;
import sk.minotra.poker.Settings;
import sk.minotra.poker.Sounds;
import sk.minotra.poker.graphics.GFont;
import sk.minotra.poker.text.PreparedText;
import sk.minotra.poker.util.Rectangle;

/**
 * Game screen: loads its own graphics, fonts and texts in beforeShow, lays out touch areas from
 * image sizes and screen size, and drives pause, slider and context-menu input.
 */
public class ScreenGame implements IScreen {
	MainCanvas mainCanvas;
	/** Fonts */
	GFont fontBlack, fontGold, fontBlackBig, fontGoldBig;
	/** Texts processed */
	PreparedText preparedTextInfo, preparedTextInfoBig;
	/** Texts */
	PreparedText prepText1,
			prepText2;

	boolean bPause;
	int screen;
	private int pointerY;
	private int textShift;
	Rectangle rectDialog;
	Rectangle[] rectArrowsDialog;

	Rectangle[] rectControls;
	Rectangle[] rectUsersButtons;
	Rectangle[] rectMenu;
	Rectangle rectSliderBtn;
	Rectangle[] rectSliderArrows;
	boolean bSliderBtnPressed;
	boolean bSliderDragged;
	Image imgBg, imgLogoMenu, imgCardPlaceholderTable, imgCardPlaceholderPlayer,
			imgBoxShort, imgBoxShortSelected, imgBoxLong, imgBoxLongSelected, imgBoxBig, imgBoxBigSelected,
			imgBoxSlimSelected, imgShadow,
			imgCardBack, imgCardSelector, imgIconPause, imgIconPauseShadow, imgGlow, imgGlowWin, imgSlider, imgSliderBtn;
	Image[] imgFaces, imgWinFaces;
	Image imgFaceSelector;
	Sprite sprIcons, sprIconsAchievs, sprArrows, sprArrowsInactive, sprDialog, sprCards, sprChips, sprWinChip;

	int iWinChipCounter;

	/** Texts */
	public static String strWin, strWins, strPlayer, strAnd;
	public static String strWinGame, strWinsGame, strLosesGame;
	public static String[] STR_ACTION, STR_CARD_VALUE, STR_COMBINATION, STR_PAUSE_MENU;
	public static int[] CHIPS;
	/** Size in pixels */
	int cardSpace, cardWidth, cardHeight, controlsBarHeight, statusBarHeight, playgroundWidth, playgroundHeight,
			playgroundCenterY;

	public static String strChooseNumberOfOpponents, strChooseBlinds, strSelectPlayersFace, strLevel, strXP, strPot;
	/** Winning chip animation frame */
	int winChipFrame;

	boolean[] activeUsersButtons;

	int time, pomTime;
	long lastTime;

	/** Waiting for player's input */
	boolean bWaitingForPlayer;

	boolean bContextMenuIn, bContextMenuOut;
	int contextMenuTop, contextMenuY, iLogoY, iBookedSpaceY;

	int raisingType;
	int raiseValueCounter;
	int step;
	int pomRaiseValue;

	@Override
	public void beforeInteruption() {
		MainCanvas.soundManager.Stop();
		if (!bPause) {
			pause(false);
		}
	}

	@Override
	public void afterInteruption() {
		if (!mainCanvas.isInterrupted()) {
			MainCanvas.soundManager.Stop();
			MainCanvas.soundManager.Play(Sounds.MUSIC_GAME, -1);
		}
	}

	@Override
	public void beforeShow() {
		initGraphics();
		initFonts();
		initTexts();
		initControls();
		initMenu();
		initArrows();
		initTime();
		initArrays();
		initChipsBlink();
		if (loadGame()) {
			System.out.println("CONTINUE");
			trace("CHIPS", CHIPS);
		} else {
			System.out.println("NEW GAME");
			initNextStep();
		}
		if (!mainCanvas.isInterrupted()) {
			MainCanvas.soundManager.Stop();
			MainCanvas.soundManager.Play(Sounds.MUSIC_GAME, -1);
		}
	}

	@Override
	public void afterHide() {
	}

	/**
	 * Steps the winning chip animation only while step is 16; after the last frame wraps to 0 it
	 * holds for 750 ms before looping again.
	 */
	public void updateWinChip(long lTick) {
		if (step == 16 && sprWinChip != null) {
			if (iWinChipCounter > 0) {
				// The counter can go negative when lTick is larger than what is left; the next
				// call then advances a frame.
				iWinChipCounter -= lTick;
			} else {
				winChipFrame = (winChipFrame + 1) % sprWinChip.getFrameSequenceLength();
				if (winChipFrame == 0) {
					iWinChipCounter = 750;
				}
			}
		}
	}

	public void initTime() {
		time = 0;
		pomTime = 0;
		lastTime = System.currentTimeMillis();
	}

	/**
	 * Accumulates elapsed milliseconds only once step is above 1, so setup steps do not count;
	 * lastTime is left stale until then.
	 */
	public void updateTime() {
		if (step > 1) {
			long currentTime = System.currentTimeMillis();
			time += (currentTime - lastTime);
			// time is kept under 1000000 ms by carrying whole blocks into pomTime, e.g. 1000250
			// becomes time 250 and pomTime + 1.
			if (time > 1000000) {
				pomTime++;
				time -= 1000000;
			}
			lastTime = currentTime;
		}
	}

	/**
	 * Images and sprites must be loaded before the index lookups below, and all size fields
	 * derived here feed initControls, initMenu and initRaiseArrows, so this must run first.
	 */
	public void initGraphics() {
		Resources.loadImages(
				new int[] { 3, 4, 14, 15, 16, 17, 6, 7, 8, 9, 10, 11, 13, 37 });
		imgBg = Resources.resImgs[3];
		imgLogoMenu = Resources.resImgs[4];
		imgCardBack = Resources.resImgs[14];
		imgCardSelector = Resources.resImgs[15];
		imgCardPlaceholderTable = Resources.resImgs[16];
		imgCardPlaceholderPlayer = Resources.resImgs[17];
		imgBoxShort = Resources.resImgs[8];
		imgBoxShortSelected = Resources.resImgs[9];
		imgBoxLong = Resources.resImgs[6];
		imgBoxLongSelected = Resources.resImgs[7];
		imgBoxBig = Resources.resImgs[10];
		imgBoxBigSelected = Resources.resImgs[11];
		imgBoxSlimSelected = Resources.resImgs[13];
		imgShadow = Resources.resImgs[37];

		Resources.loadImages(
				new int[] { 19, 20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 38, 39, 41, 42, 43, 44 });
		imgFaces = new Image[] { Resources.resImgs[19], Resources.resImgs[20], Resources.resImgs[21],
				Resources.resImgs[22], Resources.resImgs[23], Resources.resImgs[24], Resources.resImgs[25],
				Resources.resImgs[26] };
		imgWinFaces = new Image[] { Resources.resImgs[27], Resources.resImgs[28], Resources.resImgs[29],
				Resources.resImgs[30], Resources.resImgs[31], Resources.resImgs[32], Resources.resImgs[33],
				Resources.resImgs[34] };

		imgFaceSelector = Resources.resImgs[35];
		imgIconPause = Resources.resImgs[38];
		imgIconPauseShadow = Resources.resImgs[39];
		imgGlow = Resources.resImgs[41];
		imgGlowWin = Resources.resImgs[42];
		imgSlider = Resources.resImgs[43];
		imgSliderBtn = Resources.resImgs[44];

		Resources.loadSprites(new int[] { 1, 2, 3, 4, 7, 5, 6, 8 });
		sprIcons = Resources.resSprs[1];
		sprIconsAchievs = Resources.resSprs[2];
		sprArrows = Resources.resSprs[3];
		sprArrowsInactive = Resources.resSprs[4];
		sprDialog = Resources.resSprs[7];
		sprCards = Resources.resSprs[5];
		sprChips = Resources.resSprs[6];
		sprWinChip = Resources.resSprs[8];

		cardWidth = sprCards.getWidth();
		cardHeight = sprCards.getHeight();
		// Status bar is the long box plus one eighth of its height, e.g. 64 px gives 64 + 8 = 72.
		statusBarHeight = (imgBoxLong.getHeight() + (imgBoxLong.getHeight() >> 3));
		controlsBarHeight = sprIcons.getHeight() + (sprIcons.getHeight() >> 2);
		// Gap between cards is one sixteenth of the card width, clamped to at least 1 px for
		// narrow card sprites.
		cardSpace = sprCards.getWidth() >> 4;
		if (cardSpace < 1)
			cardSpace = 1;

		// height of the user's area at the bottom of the screen
		int height = imgBoxShort.getHeight();
		// Eight card gaps of padding, e.g. cardSpace 3 adds 24 px.
		height += cardSpace << 3;
		// Uses whichever is taller, a face or the player card placeholder, so both fit in the
		// user's area.
		height += (imgFaces[0].getHeight() > imgCardPlaceholderPlayer.getHeight() ? imgFaces[0].getHeight()
				: imgCardPlaceholderPlayer.getHeight());
		// Centers the playground vertically between the status bar and the user's area.
		playgroundCenterY = statusBarHeight + ((MainCanvas.HEIGHT - statusBarHeight - height) >> 1);
		int pomShift = imgBoxShort.getHeight();
		// Branches are checked from the largest height down, so the first match wins; a tall but
		// narrow screen takes the tall branch even if its width is small.
		if (MainCanvas.HEIGHT >= 1776) {
			if (MainCanvas.WIDTH >= 1280)
				playgroundWidth = 1180;
			else if (MainCanvas.WIDTH >= 1200)
				playgroundWidth = 1100;
			else
				playgroundWidth = 1014;
			playgroundHeight = 1014;
		} else if (MainCanvas.WIDTH >= 900 && MainCanvas.HEIGHT >= 1356) {
			playgroundWidth = 760;
			playgroundHeight = 860;
		} else if (MainCanvas.HEIGHT >= 1366) {
			playgroundWidth = 716;
			playgroundHeight = 676;
		} else if (MainCanvas.HEIGHT >= 1205) {
			if (MainCanvas.WIDTH >= 800)
				playgroundWidth = 746;
			else if (MainCanvas.WIDTH >= 768)
				playgroundWidth = 716;
			else
				playgroundWidth = 676;
			playgroundHeight = 676;
		} else if (MainCanvas.HEIGHT >= 1024) {
			if (MainCanvas.WIDTH >= 768)
				playgroundWidth = 662;
			else
				playgroundWidth = 562;
			playgroundHeight = 562;
		} else if (MainCanvas.HEIGHT >= 960) {
			playgroundWidth = 506;
			playgroundHeight = 506;
		} else if (MainCanvas.HEIGHT >= 800) {
			playgroundWidth = 452;
			playgroundHeight = 452;
		} else if (MainCanvas.HEIGHT >= 640) {
			if (MainCanvas.WIDTH >= 480) {
				playgroundWidth = 452;
				playgroundHeight = 386;
			} else {
				playgroundWidth = 338;
				playgroundHeight = 338;
			}
		} else if (MainCanvas.HEIGHT >= 480) {
			if (MainCanvas.WIDTH >= 360)
				playgroundWidth = 338;
			else
				playgroundWidth = 300;
			playgroundHeight = 300;
		} else if (MainCanvas.HEIGHT >= 400) {
			playgroundWidth = 220;
			playgroundHeight = 220;
		} else {
			playgroundWidth = 220;
			playgroundHeight = 190;
		}
		// The short box height is added once to the height and twice to the width, e.g. 452 x 452
		// with a 40 px box becomes 532 x 492.
		playgroundHeight += pomShift;
		playgroundWidth += pomShift << 1;
	}

	public void initFonts() {
		Resources.loadGFonts(new int[] { 0, 1, 2, 3 });

		fontBlack = Resources.resGFonts[0];
		fontGold = Resources.resGFonts[1];
		fontBlackBig = Resources.resGFonts[2];
		fontGoldBig = Resources.resGFonts[3];

		preparedTextInfo = new PreparedText(fontGold);
		preparedTextInfoBig = new PreparedText(fontGoldBig);
		prepText1 = new PreparedText(fontGoldBig);
		prepText2 = new PreparedText(fontGoldBig);
	}

	public void initTexts() {
		strPlayer = Resources.resTexts[0].getHashedString(33);

		STR_ACTION = new String[7];
		// Index 0 stays empty so index 0 shows no action text.
		STR_ACTION[0] = "";
		STR_ACTION[1] = Resources.resTexts[0].getHashedString(50);
		STR_ACTION[2] = Resources.resTexts[0].getHashedString(51);
		STR_ACTION[3] = Resources.resTexts[0].getHashedString(52);
		STR_ACTION[4] = Resources.resTexts[0].getHashedString(53);
		STR_ACTION[5] = Resources.resTexts[0].getHashedString(54);
		STR_ACTION[6] = Resources.resTexts[0].getHashedString(55);

		strChooseNumberOfOpponents = Resources.resTexts[0].getHashedString(60) + ":";
		strChooseBlinds = Resources.resTexts[0].getHashedString(61) + ":";
		strSelectPlayersFace = Resources.resTexts[0].getHashedString(122);

		strWin = Resources.resTexts[0].getHashedString(62);
		strWins = Resources.resTexts[0].getHashedString(63);

		strWinGame = Resources.resTexts[0].getHashedString(64);
		strWinsGame = Resources.resTexts[0].getHashedString(65);
		strLosesGame = Resources.resTexts[0].getHashedString(66);

		strAnd = Resources.resTexts[0].getHashedString(68);

		STR_CARD_VALUE = new String[13];
		STR_CARD_VALUE[0] = Resources.resTexts[0].getHashedString(80);
		STR_CARD_VALUE[1] = Resources.resTexts[0].getHashedString(81);
		STR_CARD_VALUE[2] = Resources.resTexts[0].getHashedString(82);
		STR_CARD_VALUE[3] = Resources.resTexts[0].getHashedString(83);
		STR_CARD_VALUE[4] = Resources.resTexts[0].getHashedString(84);
		STR_CARD_VALUE[5] = Resources.resTexts[0].getHashedString(85);
		STR_CARD_VALUE[6] = Resources.resTexts[0].getHashedString(86);
		STR_CARD_VALUE[7] = Resources.resTexts[0].getHashedString(87);
		STR_CARD_VALUE[8] = Resources.resTexts[0].getHashedString(88);
		STR_CARD_VALUE[9] = Resources.resTexts[0].getHashedString(89);
		STR_CARD_VALUE[10] = Resources.resTexts[0].getHashedString(90);
		STR_CARD_VALUE[11] = Resources.resTexts[0].getHashedString(91);
		STR_CARD_VALUE[12] = Resources.resTexts[0].getHashedString(92);

		STR_COMBINATION = new String[11];
		// Index 0 stays empty so index 0 shows no combination name.
		STR_COMBINATION[0] = "";
		STR_COMBINATION[1] = Resources.resTexts[0].getHashedString(100);
		STR_COMBINATION[2] = Resources.resTexts[0].getHashedString(101);
		STR_COMBINATION[3] = Resources.resTexts[0].getHashedString(102);
		STR_COMBINATION[4] = Resources.resTexts[0].getHashedString(103);
		STR_COMBINATION[5] = Resources.resTexts[0].getHashedString(104);
		STR_COMBINATION[6] = Resources.resTexts[0].getHashedString(105);
		STR_COMBINATION[7] = Resources.resTexts[0].getHashedString(106);
		STR_COMBINATION[8] = Resources.resTexts[0].getHashedString(107);
		STR_COMBINATION[9] = Resources.resTexts[0].getHashedString(108);
		STR_COMBINATION[10] = Resources.resTexts[0].getHashedString(109);

		STR_PAUSE_MENU = new String[4];
		STR_PAUSE_MENU[0] = Resources.resTexts[0].getHashedString(20);
		STR_PAUSE_MENU[1] = Resources.resTexts[0].getHashedString(15);
		STR_PAUSE_MENU[2] = Resources.resTexts[0].getHashedString(17);
		STR_PAUSE_MENU[3] = Resources.resTexts[0].getHashedString(26);

		// The first pause item gets the current sound state appended, so it reflects
		// Settings.soundsOn at the time this runs.
		if (Settings.soundsOn)
			STR_PAUSE_MENU[0] += " " + Resources.resTexts[0].getHashedString(11);
		else
			STR_PAUSE_MENU[0] += " " + Resources.resTexts[0].getHashedString(12);

		strLevel = Resources.resTexts[0].getHashedString(110);
		strXP = Resources.resTexts[0].getHashedString(111);
		strPot = Resources.resTexts[0].getHashedString(37);
	}

	public void initControls() {
		// Two icon buttons sit flush in the bottom corners; the pause icon goes in the status bar,
		// offset by a quarter of the width left over beside the boxes and the icon.
		int y = MainCanvas.HEIGHT - sprIcons.getHeight();
		int pomSpaceX = MainCanvas.WIDTH - imgIconPause.getWidth() - imgBoxLong.getWidth()
				- imgBoxShort.getWidth();
		pomSpaceX = pomSpaceX >> 2;

		rectControls = new Rectangle[3];
		rectControls[0] = new Rectangle(0, y, sprIcons.getWidth(), sprIcons.getHeight());
		rectControls[1] = new Rectangle(MainCanvas.WIDTH - sprIcons.getWidth(), y, sprIcons.getWidth(),
				sprIcons.getHeight());
		rectControls[2] = new Rectangle(pomSpaceX, (statusBarHeight >> 1) - (imgIconPause.getHeight() >> 1),
				imgIconPause.getWidth(), imgIconPause.getHeight());
		if (isSmallAspectRatio()) {
			// Nudged up one pixel on small aspect ratio screens.
			rectControls[2].y--;
		}
		// The context menu slides between the screen bottom and this top; contextMenuY starts
		// off-screen at HEIGHT.
		contextMenuTop = MainCanvas.HEIGHT - imgBoxShort.getHeight() - cardSpace;
		contextMenuY = MainCanvas.HEIGHT;
	}

	public void initMenu() {
		// Space reserved above the buttons for the logo; halved icon margin on small aspect ratio
		// screens.
		iBookedSpaceY = imgLogoMenu.getHeight() + sprIcons.getHeight();
		iLogoY = sprIcons.getHeight() >> 1;
		if (isSmallAspectRatio()) {
			iBookedSpaceY = imgLogoMenu.getHeight() + (sprIcons.getHeight() >> 1);
			iLogoY = sprIcons.getHeight() >> 2;
		}
		// buttons
		int iSpaceY;
		int iWidth;
		int iX;
		int iMaxHeight = MainCanvas.HEIGHT - iBookedSpaceY - sprIcons.getHeight() - (sprIcons.getHeight() >> 1);
		// Free height is split into 7 equal gaps around 4 buttons: two above the first, one
		// between each pair and the rest below. Integer division drops any remainder.
		iSpaceY = (iMaxHeight - imgBoxLong.getHeight() * 4) / 7;
		int iY = iBookedSpaceY + (iSpaceY << 1);
		// Buttons take three quarters of the screen width, centered.
		iWidth = MainCanvas.WIDTH - (MainCanvas.WIDTH >> 2);
		iX = (MainCanvas.WIDTH >> 1) - (iWidth >> 1);
		rectMenu = new Rectangle[4];
		for (int i = 0; i < 4; i++) {
			rectMenu[i] = new Rectangle(iX, iY, iWidth, imgBoxLong.getHeight());
			iY += imgBoxLong.getHeight() + iSpaceY;
		}
	}

	public void initArrows() {
		int arrowsWidth = sprArrows.getWidth();
		int arrowsHeight = sprArrows.getHeight();
		rectArrowsDialog = new Rectangle[2];
		// Positions are left at 0,0; only the size is set here.
		rectArrowsDialog[0] = new Rectangle(0, 0, arrowsWidth, arrowsHeight);
		rectArrowsDialog[1] = new Rectangle(0, 0, arrowsWidth, arrowsHeight);
	}

	/**
	 * Needs rectUsersButtons to exist already, since the arrows align to the right edge of button
	 * 2. The up arrow sits directly above the down arrow and the slider button is centered on
	 * them.
	 */
	public void initRaiseArrows() {
		int pomX = rectUsersButtons[2].getRight() - sprArrows.getWidth();
		int pomY = MainCanvas.HEIGHT - (cardSpace << 1) - imgBoxShort.getHeight() - sprArrows.getHeight() - 1;
		rectSliderArrows = new Rectangle[2];
		rectSliderArrows[0] = new Rectangle(pomX, pomY - sprArrows.getHeight(), sprArrows.getWidth(),
				sprArrows.getHeight());
		rectSliderArrows[1] = new Rectangle(pomX, pomY, sprArrows.getWidth(),
				sprArrows.getHeight());

		rectSliderBtn = new Rectangle((sprArrows.getWidth() >> 1) + pomX - (imgSliderBtn.getWidth() >> 1),
				pomY - imgSliderBtn.getHeight(),
				imgSliderBtn.getWidth(), imgSliderBtn.getHeight());

		initSliderParameters();
	}

	@Override
	public void pointerDragged(int x, int y) {
		if (bPause) {
			if (screen == 3) {
				if (pointerY > -1) {
					if (y < rectDialog.y || y > rectDialog.getBottom())
						pointerY = -1;
					textShift += MainCanvas.lastPointerPressedY - y;
					MainCanvas.lastPointerPressedY = y;

				}
			}
			return;
		}
		if (bWaitingForPlayer) {
			if (activeUsersButtons[2] && !bContextMenuIn && !bContextMenuOut) {
				// Slider dragging needs the raise button active, no context menu moving, a nonzero
				// raise range and the slider button held. Moving off the slider releases it.
				if (pomRaiseValue > 0 && bSliderBtnPressed) {
					if (!isPressedSlider(x, y, true)) {
						bSliderBtnPressed = false;
						if (bSliderDragged) {
							playSoundClick2();
							bSliderDragged = false;
						}
					} else {
						updatePomRaiseValue(y);

						if (!bSliderDragged) {
							// A move counts as a drag only after more than 5 px from the press
							// point; until then the reference point follows the pointer.
							if (y < MainCanvas.lastPointerPressedY - 5 || y > MainCanvas.lastPointerPressedY + 5) {
								bSliderDragged = true;
							}
							MainCanvas.lastPointerPressedY = y;
						}
					}
				}
			}
			// Auto-repeat raising stops once the pointer leaves the arrow it started on: type 1
			// belongs to the up arrow, type -1 to the down arrow.
			if (raiseValueCounter > 0) {
				if (raisingType == 1 && !rectSliderArrows[0].contains(x, y)) {
					raisingType = 0;
					raiseValueCounter = 0;
				}
				if (raisingType == -1 && !rectSliderArrows[1].contains(x, y)) {
					raisingType = 0;
					raiseValueCounter = 0;
				}
			}
		}
	}

	@Override
	public void pointerReleased(int x, int y) {
		if (bPause) {
			if (screen == 3) {
				// When no scroll was in progress the release is ignored.
				if (pointerY == -1) {
					return;
				}
				pointerY = -1;
			}
		} else {

			// Any release ends arrow auto-repeat and slider holding; the click sound plays only if
			// the slider was actually dragged.
			if (raisingType != 0)
				raisingType = 0;
			if (raiseValueCounter > 0)
				raiseValueCounter = 0;
			if (bSliderBtnPressed) {
				bSliderBtnPressed = false;
				if (bSliderDragged) {
					playSoundClick2();
					bSliderDragged = false;
				}
			}
		}
	}

}
