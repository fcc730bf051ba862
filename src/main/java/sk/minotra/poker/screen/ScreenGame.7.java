package sk.minotra.poker.screen;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import sk.minotra.poker.MainCanvas;
import sk.minotra.poker.Player;
import sk.minotra.poker.Resources;
import sk.minotra.poker.graphics.GFont;
import sk.minotra.poker.text.PreparedText;
import sk.minotra.poker.util.RandomNum;
import sk.minotra.poker.util.Rectangle;

public class ScreenGame implements IScreen {

	// DIALOGS
	public static String strChooseNumberOfOpponents;
	Image imgBoxShort;
	Image imgBoxBig;
	Image imgBoxLong;
	Image imgBoxSlimSelected;
	Rectangle rectDialog;
	Image[] imgFaces;
	Rectangle[] rectPlayersFaces;
	GFont fontGold;
	GFont fontGoldBig;
	Sprite sprArrows;
	Rectangle[] rectArrowsDialog;
	Sprite sprIcons;

	// TEXTS
	PreparedText prepText1;
	PreparedText prepText2;

	boolean bContextMenuIn;
	boolean bContextMenuOut;
	int contextMenuTop;
	int contextMenuY;

	Sprite sprChips;
	int cardStackX;
	int cardStackY;

	public static int[] CHIP_RIGHT_POS_X;
	public static int[] CHIP_RIGHT_POS_Y;
	public static int[] CHIP_X;
	public static int[] CHIP_Y;

	public static int[] BET_RIGHT_POS_X;
	public static int[] BET_RIGHT_POS_Y;
	public static int[] BET_X;
	public static int[] BET_Y;
	public static int[] BETS_X;
	public static int[] BETS_Y;

	int playgroundWidth;
	int playgroundHeight;
	int playgroundCenterY;

	Image imgCardPlaceholderPlayer;
	Image imgSlider;

	int cardSpace;

	boolean bMovingChips;

	public static int[] CARDS_RIGHT_POS_X;
	public static int[] CARDS_RIGHT_POS_Y;

	int players;
	int hand;
	int step;
	int dealer;

	int smallBlind;
	int bigBlind;

	// face index of each player, -1 while not chosen
	public static byte[] PLAYERS_FACE;

	Player[] pPlayer;

	public void setArrows() {
		int iTotalTextHeight = prepText1.getTextHeight() + fontGold.getHeight() + prepText2.getTextHeight();
		int y = rectDialog.getCenterY() + (iTotalTextHeight >> 1) - (fontGold.getHeight() >> 1)
				- (rectArrowsDialog[0].height >> 1);

		rectArrowsDialog[0].x = rectDialog.x + (rectDialog.width >> 2);
		rectArrowsDialog[0].y = y;

		rectArrowsDialog[1].x = rectDialog.getRight() - (rectDialog.width >> 2) - sprArrows.getWidth();
		rectArrowsDialog[1].y = y;

		// In step 1 the arrows are spread further apart: by an extra eighth of the dialog width on
		// portrait screens and a sixteenth on square ones.
		if (step == 1) {
			if (MainCanvas.WIDTH < MainCanvas.HEIGHT) {
				rectArrowsDialog[0].x -= (rectDialog.width >> 3);
				rectArrowsDialog[1].x += (rectDialog.width >> 3);
			} else if (MainCanvas.WIDTH == MainCanvas.HEIGHT) {
				rectArrowsDialog[0].x -= (rectDialog.width >> 4);
				rectArrowsDialog[1].x += (rectDialog.width >> 4);
			}
		}
	}

	public void openContextMenu() {
		playSoundContextMenuIn();

		// Clearing the other flag first stops opening and closing from driving contextMenuY in
		// both directions within one update.
		bContextMenuOut = false;

		bContextMenuIn = true;
	}

	public void closeContextMenu() {
		playSoundContextMenuOut();

		bContextMenuIn = false;

		bContextMenuOut = true;
	}

	public void updateContextMenu() {
		if (bContextMenuIn || bContextMenuOut) {
			// The menu moves only once the players exist, since its offset is passed to the user's
			// player as a vertical shift.
			if (pPlayer[0] != null) {
				int speed = (MainCanvas.WIDTH >> 5);

				if (bContextMenuIn) {
					// Slides up by WIDTH/32 per update and snaps exactly onto contextMenuTop, so
					// it never overshoots; closing snaps onto HEIGHT the same way.
					if (contextMenuY - speed > contextMenuTop) {
						contextMenuY -= speed;
					} else {
						contextMenuY = contextMenuTop;
						bContextMenuIn = false;
					}
				}

				if (bContextMenuOut) {
					if (contextMenuY + speed < MainCanvas.HEIGHT) {
						contextMenuY += speed;
					} else {
						contextMenuY = MainCanvas.HEIGHT;
						bContextMenuOut = false;
					}
				}

				pPlayer[0].setUserShiftY(MainCanvas.HEIGHT - contextMenuY);
			}
		}
	}

	public void initSelectPlayersFaceDialog() {
		int iFaceWidth = imgFaces[0].getWidth();
		int iFaceHeight = imgFaces[1].getHeight();
		int width = MainCanvas.WIDTH - (MainCanvas.WIDTH >> 2);

		if (MainCanvas.WIDTH > MainCanvas.HEIGHT) {
			width = MainCanvas.HEIGHT - (MainCanvas.HEIGHT >> 2);
		}

		width -= (sprIcons.getWidth() >> 1);

		// The dialog is at least three faces wide. The two face columns leave width - 2*faceWidth,
		// split into five gaps, at least 1 pixel each.
		if (width < iFaceWidth * 3) {
			width = iFaceWidth * 3;
		}

		int pomSpaceX = (width - (iFaceWidth << 1)) / 5;
		if (pomSpaceX < 1) {
			pomSpaceX = 1;
		}

		// VERTICAL CALC
		int pomSpaceY = (iFaceHeight >> 2);

		int maxHeight = MainCanvas.HEIGHT - (sprIcons.getHeight() >> 2) - (imgBoxLong.getHeight() << 1);

		int height = (iFaceHeight << 2) + (pomSpaceY * 5);
		// If four face rows with five gaps don't fit in maxHeight, the gap shrinks but stays
		// between 1 pixel and a quarter of a face height.
		if (height > maxHeight) {
			pomSpaceY = (maxHeight - (iFaceHeight << 2)) / 5;

			if (pomSpaceY < 1) {
				pomSpaceY = 1;
			} else if (pomSpaceY > (iFaceHeight >> 2)) {
				pomSpaceY = (iFaceHeight >> 2);
			}

			height = (iFaceHeight << 2) + (pomSpaceY * 5);
		} else {
			if (isSmallAspectRatio()) {
				pomSpaceY += (imgBoxSlimSelected.getHeight() >> 1);
			} else {
				pomSpaceY += (imgBoxSlimSelected.getHeight());
			}
			height = (iFaceHeight << 2) + (pomSpaceY * 5);
		}

		if (isSmallAspectRatio()) {
			height -= (imgBoxSlimSelected.getHeight() >> 2);
		} else {
			height -= (imgBoxSlimSelected.getHeight() >> 1);
		}

		// Fixed heights for 480- and 320-pixel-tall screens override the computed height.
		if (MainCanvas.HEIGHT == 480) {
			pomSpaceY = (iFaceHeight >> 2);
			height = maxHeight - (imgBoxSlimSelected.getHeight() >> 1);
		} else if (MainCanvas.HEIGHT == 320) {
			height = maxHeight;
		}

		int x = (MainCanvas.WIDTH >> 1) - (width >> 1);
		int y = (MainCanvas.HEIGHT >> 1) - (height >> 1);

		// Keeps the dialog below a band two long boxes high at the top.
		if (y < imgBoxLong.getHeight() << 1) {
			y = imgBoxLong.getHeight() << 1;
		}

		this.rectDialog = new Rectangle(x, y, width, height);

		int iFaceLabelShiftY;
		if (isSmallAspectRatio()) {
			iFaceLabelShiftY = imgBoxSlimSelected.getHeight() >> 1;
		} else {
			iFaceLabelShiftY = imgBoxSlimSelected.getHeight();
		}

		this.rectPlayersFaces = new Rectangle[8];

		int pomX0 = (MainCanvas.WIDTH >> 1) - iFaceWidth - pomSpaceX;
		int pomX1 = (MainCanvas.WIDTH >> 1) + pomSpaceX;
		// pomY starts so that the four rows, together with the label shift, are centred on the
		// dialog's vertical centre.
		int pomY = rectDialog.getCenterY() - (iFaceHeight << 1) - pomSpaceY - (pomSpaceY >> 1)
				- (iFaceLabelShiftY >> 1);

		int pomId = 0;
		for (int i = 0; i < 4; ++i) {
			rectPlayersFaces[pomId] = new Rectangle(pomX0, pomY, iFaceWidth, iFaceHeight);
			rectPlayersFaces[pomId + 1] = new Rectangle(pomX1, pomY, iFaceWidth, iFaceHeight);

			pomY += iFaceHeight + pomSpaceY;
			pomId += 2;
		}

		openDialog();
	}

	public void initNumberOfOpponentsDialog() {
		int width = MainCanvas.WIDTH - (MainCanvas.WIDTH >> 2);

		if (MainCanvas.WIDTH > MainCanvas.HEIGHT) {
			width = MainCanvas.HEIGHT - (MainCanvas.HEIGHT >> 2);
		}

		prepText1.prepareText(strChooseNumberOfOpponents, width - (width >> 3));
		// Displays the opponent count, which is players minus the user.
		prepText2.prepareText(players - 1 + "", width);

		int x = (MainCanvas.WIDTH >> 1) - (width >> 1);

		int height = prepText1.getTextHeight() + fontGold.getHeight() + (fontGoldBig.getHeight() << 1)
				+ sprArrows.getHeight();

		int y = (MainCanvas.HEIGHT >> 1) - (height >> 1);

		this.rectDialog = new Rectangle(x, y, width, height);

		setArrows();

		openDialog();
	}

	public void initPlayersFaces() {
		PLAYERS_FACE = new byte[players];

		for (int i = 0; i < players; ++i) {
			// -1 marks a player who has no face yet.
			PLAYERS_FACE[i] = (byte) (-1);
		}
	}

	public void initPlayers() {
		byte[] faces = new byte[8];
		faces[1] = 1;
		faces[2] = 2;
		faces[3] = 3;
		faces[4] = 4;
		faces[5] = 5;
		faces[6] = 6;
		faces[7] = 7;

		for (int i = 1; i < players; ++i) {
			int pom = RandomNum.getRandomUInt(8);

			// Re-draws until the face is still free (not yet marked -1) and differs from the
			// user's face in PLAYERS_FACE[0]; this ends only while fewer than 8 faces are taken,
			// so players must stay at most 7 (at most 8 if the user has no face yet).
			while (faces[pom] == (byte) (-1) || faces[pom] == PLAYERS_FACE[0]) {
				pom = RandomNum.getRandomUInt(8);
			}
			PLAYERS_FACE[i] = (byte) pom;
			faces[pom] = -1;
		}
		setPlayers();
	}

	public void setPlayers() {
		int userWidth = imgFaces[0].getWidth() + (imgCardPlaceholderPlayer.getWidth() << 1) + imgBoxBig.getWidth()
				+ (cardSpace * 3);

		int userPartHeight = cardSpace
				+ (imgFaces[0].getHeight() > imgCardPlaceholderPlayer.getHeight() ? imgFaces[0].getHeight()
						: imgCardPlaceholderPlayer.getHeight());

		int rivalWidth = Resources.resImgs[19].getWidth() + (cardSpace << 1) + (imgCardPlaceholderPlayer.getWidth() << 1);

		int rivalHeight = imgBoxShort.getHeight() + cardSpace + imgCardPlaceholderPlayer.getHeight();

		// One pixel of inset per 160 pixels of screen height, at least 1.
		int rivalShift = MainCanvas.HEIGHT / 160;

		if (rivalShift < 1) {
			rivalShift = 1;
		}

		int betShift = (rivalWidth >> 3) + (rivalWidth >> 5);

		int x0 = (MainCanvas.WIDTH >> 1) - (userWidth >> 1) - (imgSlider.getWidth() >> 1);
		int x1 = (MainCanvas.WIDTH >> 1) - (playgroundWidth >> 1) + rivalShift;
		int x2 = (MainCanvas.WIDTH >> 1) - (rivalWidth >> 1) - (imgBoxSlimSelected.getWidth() >> 3);
		int x3 = (MainCanvas.WIDTH >> 1) + (playgroundWidth >> 1) - rivalWidth - rivalShift;

		int y0 = MainCanvas.HEIGHT - userPartHeight;
		int y1 = playgroundCenterY + (playgroundHeight >> 1) - rivalHeight - rivalShift;
		int y2 = playgroundCenterY - (playgroundHeight >> 1) + rivalShift;

		int betX0 = (MainCanvas.WIDTH >> 1) - (imgBoxSlimSelected.getWidth() >> 1);
		int betX1 = (rivalWidth >> 1) + x1 + betShift - (imgBoxSlimSelected.getWidth() >> 1);
		int betX2 = (rivalWidth >> 1) + x3 - betShift - (imgBoxSlimSelected.getWidth() >> 1);

		// Keeps the left bet boxes at least half a betShift clear of the centre box at betX0; the
		// next block does the same for the right side.
		if ((betX1 + imgBoxSlimSelected.getWidth()) >= (betX0 - (betShift >> 1))) {
			betX1 = betX0 - imgBoxSlimSelected.getWidth() - (betShift >> 1);
		}

		if (betX2 <= (betX0 + imgBoxSlimSelected.getWidth() + (betShift >> 1))) {
			betX2 = betX0 + imgBoxSlimSelected.getWidth() + (betShift >> 1);
		}

		// betY0 sits halfway between the lower edge of the centre card row and the top of the
		// lower rivals (y1); betY1 sits halfway between the bottom of the upper rivals and the top
		// of the card row, each then centred on the box height.
		int betY0 = playgroundCenterY + (imgCardPlaceholderPlayer.getHeight() >> 1)
				+ ((y1 - playgroundCenterY - (imgCardPlaceholderPlayer.getHeight() >> 1)) >> 1)
				- (imgBoxSlimSelected.getHeight() >> 1);

		int betY1 = y2 + rivalHeight
				+ ((playgroundCenterY - (imgCardPlaceholderPlayer.getHeight() >> 1) - y2 - rivalHeight) >> 1)
				- (imgBoxSlimSelected.getHeight() >> 1);

		if (x1 < cardSpace) {
			x1 = cardSpace;
		}

		if (x3 > MainCanvas.WIDTH - cardSpace - rivalWidth) {
			x3 = MainCanvas.WIDTH - cardSpace - rivalWidth;
		}

		if (MainCanvas.WIDTH == MainCanvas.HEIGHT) {
			betX1 += (imgBoxSlimSelected.getWidth() >> 2);
			betX2 -= (imgBoxSlimSelected.getWidth() >> 2);
		} else if (MainCanvas.WIDTH > MainCanvas.HEIGHT) {
			betX1 += (imgBoxSlimSelected.getWidth() >> 1);
			betX2 -= (imgBoxSlimSelected.getWidth() >> 1);
		}

		// Seat slots: 0 user bottom, 1 left lower, 2 left upper, 3 top centre, 4 right upper, 5
		// right lower. The x0..x3 and y0..y2 values repeat where seats share a column or a row.
		int[] POM_POSITION_X = { x0, x1, x1, x2, x3, x3 };
		int[] POM_POSITION_Y = { y0, y1, y2, y2, y2, y1 };

		int[] position_x = new int[players];
		int[] position_y = new int[players];
		int[] orientation = new int[players];
		int[] bet_x = new int[players];
		int[] bet_y = new int[players];

		position_x[0] = POM_POSITION_X[0];
		position_y[0] = POM_POSITION_Y[0];
		orientation[0] = 0;
		bet_x[0] = betX0;
		bet_y[0] = betY0;

		// Case 5 falls through into case 4 on purpose: five players take the four seats of case 4
		// and then one more on the right at POM_POSITION_X[5]. Player 0 is always the user at the
		// bottom; players outside 2..5 get only that seat, and the others keep position 0.
		switch (players) {
		case 5:
			position_x[4] = POM_POSITION_X[5];
			position_y[4] = POM_POSITION_Y[5];
			orientation[4] = 1;
			bet_x[4] = betX2;
			bet_y[4] = betY0;

		case 4:
			position_x[1] = POM_POSITION_X[1];
			position_y[1] = POM_POSITION_Y[1];
			orientation[1] = 0;
			bet_x[1] = betX1;
			bet_y[1] = betY0;

			position_x[2] = POM_POSITION_X[2];
			position_y[2] = POM_POSITION_Y[2];
			orientation[2] = 0;
			bet_x[2] = betX1;
			bet_y[2] = betY1;

			position_x[3] = POM_POSITION_X[4];
			position_y[3] = POM_POSITION_Y[4];
			orientation[3] = 1;
			bet_x[3] = betX2;
			bet_y[3] = betY1;
			break;

		case 3:
			position_x[1] = POM_POSITION_X[2];
			position_y[1] = POM_POSITION_Y[2];
			orientation[1] = 0;
			bet_x[1] = betX1;
			bet_y[1] = betY1;

			position_x[2] = POM_POSITION_X[4];
			position_y[2] = POM_POSITION_Y[4];
			orientation[2] = 1;
			bet_x[2] = betX2;
			bet_y[2] = betY1;
			break;

		case 2:
			position_x[1] = POM_POSITION_X[3];
			position_y[1] = POM_POSITION_Y[3];
			orientation[1] = 0;
			bet_x[1] = betX0;
			bet_y[1] = betY1;
			break;
		}

		pPlayer = new Player[players];
		for (int i = 0; i < players; ++i) {
			pPlayer[i] = new Player(i, PLAYERS_FACE[i], position_x[i], position_y[i], orientation[i], bet_x[i], bet_y[i]);

			pPlayer[i].setDarkenLabel(false);
		}

		setUsersButtonsPositions();
	}

	public void initCardsPos() {
		// Two card slots per player: slot 2*i holds the first card of player i and slot 2*i+1 the
		// second, both on the same y.
		CARDS_RIGHT_POS_X = new int[players << 1];
		CARDS_RIGHT_POS_Y = new int[players << 1];

		for (int i = 0; i < (players << 1); i += 2) {
			int player = i / 2;
			CARDS_RIGHT_POS_X[i] = pPlayer[player].getCard1X();
			CARDS_RIGHT_POS_Y[i] = pPlayer[player].getCardY();

			CARDS_RIGHT_POS_X[i + 1] = pPlayer[player].getCard2X();
			CARDS_RIGHT_POS_Y[i + 1] = pPlayer[player].getCardY();
		}
	}

	public void initChips() {
		// All three chips (dealer, small blind, big blind) start on the card stack and slide from
		// there to their targets.
		CHIP_X = new int[3];
		CHIP_Y = new int[3];

		for (int i = 0; i < 3; ++i) {
			CHIP_X[i] = cardStackX;
			CHIP_Y[i] = cardStackY;
		}

		setChipsPos();

	}

	public void setChipsPos() {
		// Must run before the targets are read, because it sets dealer, smallBlind and bigBlind,
		// which index pPlayer.
		setActivePlayers();

		CHIP_RIGHT_POS_X = new int[3];
		CHIP_RIGHT_POS_Y = new int[3];

		CHIP_RIGHT_POS_X[0] = pPlayer[dealer].getChipCenterX() - (sprChips.getWidth() >> 1);
		CHIP_RIGHT_POS_X[1] = pPlayer[smallBlind].getChipCenterX() - (sprChips.getWidth() >> 1);
		CHIP_RIGHT_POS_X[2] = pPlayer[bigBlind].getChipCenterX() - (sprChips.getWidth() >> 1);

		CHIP_RIGHT_POS_Y[0] = pPlayer[dealer].getChipCenterY() - (sprChips.getHeight() >> 1);
		CHIP_RIGHT_POS_Y[1] = pPlayer[smallBlind].getChipCenterY() - (sprChips.getHeight() >> 1);
		CHIP_RIGHT_POS_Y[2] = pPlayer[bigBlind].getChipCenterY() - (sprChips.getHeight() >> 1);

		// When dealer and big blind are the same player, the two chips are pushed a quarter
		// chip-width apart so both stay visible. For the user (player 0) both then move right by a
		// further quarter; for any other player the pair is shifted as a whole to keep x in [1,
		// WIDTH-1].
		if (dealer == bigBlind) {
			CHIP_RIGHT_POS_X[0] -= (sprChips.getWidth() >> 2);
			CHIP_RIGHT_POS_X[2] += (sprChips.getWidth() >> 2);

			if (dealer == 0) {
				CHIP_RIGHT_POS_X[0] += (sprChips.getWidth() >> 2);
				CHIP_RIGHT_POS_X[2] += (sprChips.getWidth() >> 2);
			} else {
				if (CHIP_RIGHT_POS_X[0] <= 0) {
					// Example: CHIP_RIGHT_POS_X[0] = -3 gives shiftX = 4, so chip 0 lands at x = 1
					// and chip 2 moves by the same amount.
					int shiftX = 1 - CHIP_RIGHT_POS_X[0];
					CHIP_RIGHT_POS_X[0] += shiftX;
					CHIP_RIGHT_POS_X[2] += shiftX;
				} else if ((CHIP_RIGHT_POS_X[2] + sprChips.getWidth()) >= MainCanvas.WIDTH - 1) {
					int shiftX = CHIP_RIGHT_POS_X[2] + sprChips.getWidth() - (MainCanvas.WIDTH - 1);
					CHIP_RIGHT_POS_X[0] -= shiftX;
					CHIP_RIGHT_POS_X[2] -= shiftX;
				}
			}
		}
	}

	public void updateChips() {
		if (bMovingChips) {
			if (CHIP_X[0] != CHIP_RIGHT_POS_X[0] || CHIP_Y[0] != CHIP_RIGHT_POS_Y[0]) {
				ddaChips(0);
			}

			// The small blind chip starts moving only from step 3 and the big blind chip from step
			// 4 in the first hand; from the second hand on, all chips move at once.
			if ((step >= 3 || hand > 0) && (CHIP_X[1] != CHIP_RIGHT_POS_X[1] || CHIP_Y[1] != CHIP_RIGHT_POS_Y[1])) {
				ddaChips(1);
			}

			if ((step >= 4 || hand > 0) && (CHIP_X[2] != CHIP_RIGHT_POS_X[2] || CHIP_Y[2] != CHIP_RIGHT_POS_Y[2])) {
				ddaChips(2);
			}

			// Movement ends only when all three chips reach their targets, so a chip held back by
			// the step check keeps bMovingChips true.
			if (CHIP_X[0] == CHIP_RIGHT_POS_X[0] && CHIP_Y[0] == CHIP_RIGHT_POS_Y[0]
					&& CHIP_X[1] == CHIP_RIGHT_POS_X[1] && CHIP_Y[1] == CHIP_RIGHT_POS_Y[1]
					&& CHIP_X[2] == CHIP_RIGHT_POS_X[2] && CHIP_Y[2] == CHIP_RIGHT_POS_Y[2]) {
				bMovingChips = false;
			}
		}
	}

	public void initBetsPos() {
		BET_X = new int[players];
		BET_Y = new int[players];

		BET_RIGHT_POS_X = new int[players];
		BET_RIGHT_POS_Y = new int[players];
		BETS_X = new int[players];
		BETS_Y = new int[players];

		for (int i = 0; i < players; ++i) {
			BET_RIGHT_POS_X[i] = pPlayer[i].getBetX();
			BET_RIGHT_POS_Y[i] = pPlayer[i].getBetY();
			BETS_X[i] = BET_RIGHT_POS_X[i];
			BETS_Y[i] = BET_RIGHT_POS_Y[i];

			BET_X[i] = pPlayer[i].getChipsValueX();
			BET_Y[i] = pPlayer[i].getChipsValueY();
		}
	}

}
