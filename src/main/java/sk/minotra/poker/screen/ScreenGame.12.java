package sk.minotra.poker.screen;

import sk.minotra.poker.MainCanvas;
import sk.minotra.poker.graphics.GFont;
import sk.minotra.poker.text.PreparedText;
import sk.minotra.poker.util.Rectangle;

public class ScreenGame implements IScreen {

	public static int[] CARDS_X;

	public static int[] CARDS_Y;

	public static int[] CARDS_RIGHT_POS_X;

	public static int[] CARDS_RIGHT_POS_Y;

	public static int[] COMMUNITY_CARDS_X;

	public static int[] COMMUNITY_CARDS_Y;

	public static int[] COMMUNITY_CARDS_RIGHT_POS_X;

	public static int[] COMMUNITY_CARDS_RIGHT_POS_Y;

	public static int[] BETS_X;

	public static int[] BETS_Y;

	public static int[] BET_X;

	public static int[] BET_Y;

	public static int[] BET_RIGHT_POS_X;

	public static int[] BET_RIGHT_POS_Y;

	public static int[] POT_X;

	public static int[] POT_Y;
	
	public static int[] POT_RIGHT_POS_X;

	public static int[] POT_RIGHT_POS_Y;

	public static int[] CHIP_X;

	public static int[] CHIP_Y;
	
	public static int[] CHIP_RIGHT_POS_X;

	public static int[] CHIP_RIGHT_POS_Y;

	public static byte[] COMMUNITY_CARDS;

	public static byte[] CARDS;

	public static byte[] HOLE_CARDS;

	public static byte[] ACTIVE;

	boolean[] bChipBlink;

	boolean bMovingCommunityCards;

	boolean bMovingHoleCards;

	int cardsPointer;

	int communityCardsPointer;

	int ddaShift;

	GFont fontGold;

	int holeCardsPointer;

	int pomPotX;

	int pomPotY;

	PreparedText preparedTextInfo;

	Rectangle rectInfo;

	int screen;

	int[] iCommunityCardsFlipCounter;

	boolean bSkip;

	int potBlinkCounter;

	int chipsBlinkCounter;

	boolean bPotBlink;

	boolean bChipsBlink;

	private int textShift;

	private int pointerY;

	int cardStackX;

	int cardStackY;

	int step;

	int players;

	int smallBlind;

	public void dealHoleCard() {
		int index = (holeCardsPointer + smallBlind) % players << 1;

		if (holeCardsPointer >= players) {
			index++;
		}
		
		int player = index / 2;

		HOLE_CARDS[index] = CARDS[cardsPointer];
		CARDS[cardsPointer] = -1;

		cardsPointer--;
		holeCardsPointer++;
		bMovingHoleCards = true;

		if (holeCardsPointer >= players << 1) {
			for (int i = 0; i < HOLE_CARDS.length; i++) {
				if (HOLE_CARDS[i] != -1) {
					player = i / 2;

					if (ACTIVE[player] == 0) {
						HOLE_CARDS[i] = -1;
					}
				}
			}

			initNextStep();
		} else {
			if (ACTIVE[player] == 0) {
				dealHoleCard();
			} else {
				playSoundMoveCard();
				initDealingCards();
			}
		}
	}

	public void dealCommunityCard() {
		playSoundMoveCard();

		COMMUNITY_CARDS[communityCardsPointer] = CARDS[cardsPointer];
		CARDS[cardsPointer] = -1;

		cardsPointer--;
		communityCardsPointer++;
		bMovingCommunityCards = true;

		boolean isOK = true;

		if (step == 9 && communityCardsPointer < 3
				|| step == 11 && communityCardsPointer < 4
				|| step == 13 && communityCardsPointer < 5) {
			isOK = false;
		}

		if (isOK) {
			initNextStep();
		} else {
			initDealingCards();
		}
	}

	public void updateHoleCards() {
		if (bMovingHoleCards) {
			boolean isOK = true;

			for (int i = 0; i < players << 1; i++) {
				if (HOLE_CARDS[i] != -1) {
					if (CARDS_X[i] != CARDS_RIGHT_POS_X[i]
							|| CARDS_Y[i] != CARDS_RIGHT_POS_Y[i]) {
						if (isOK) {
							isOK = false;
						}

						ddaHoleCards(i);
					}
				}
			}

			if (holeCardsPointer < players) {
				isOK = false;
			}

			if (isOK) {
				bMovingHoleCards = false;
			}
		}
	}

	public void updateCommunityCards() {
		if (bMovingCommunityCards) {
			boolean isOK = true;

			for (int i = 0; i < 5; i++) {
				if (COMMUNITY_CARDS[i] != -1) {
					if (COMMUNITY_CARDS_X[i] != COMMUNITY_CARDS_RIGHT_POS_X[i]
							|| COMMUNITY_CARDS_Y[i] != COMMUNITY_CARDS_RIGHT_POS_Y[i]) {
						if (isOK) {
							isOK = false;
						}

						ddaCommunityCards(i);

						iCommunityCardsFlipCounter[i] = 5;
					}
				}
			}

			if (step == 9 && communityCardsPointer < 3
					|| step == 11 && communityCardsPointer < 4
					|| step == 13 && communityCardsPointer < 5) {
				isOK = false;
			}

			if (isOK) {
				bMovingCommunityCards = false;
			}
		}
	}

	public void ddaFoldingCards(int x) {
		int deltaX = cardStackX - CARDS_X[x];
		int deltaY = cardStackY - CARDS_Y[x];
		int xAdd = 0;
		int yAdd = 0;

		int count = hyp(CARDS_X[x], CARDS_Y[x], cardStackX, cardStackY);

		if (CARDS_X[x] != cardStackX || CARDS_Y[x] != cardStackY) {
			if (bSkip) {
				xAdd = (deltaX << ddaShift + 2) / count;
				yAdd = (deltaY << ddaShift + 2) / count;
			} else {
				xAdd = (deltaX << ddaShift + 1) / count;
				yAdd = (deltaY << ddaShift + 1) / count;
			}
		}

		CARDS_X[x] += xAdd;
		CARDS_Y[x] += yAdd;

		if (Math.abs(deltaX) <= Math.abs(xAdd)
				&& Math.abs(deltaY) <= Math.abs(yAdd)) {
			CARDS_X[x] = cardStackX;
			CARDS_Y[x] = cardStackY;
		}
	}

	public void ddaFoldingCommunityCards(int x) {
		int deltaX = cardStackX - COMMUNITY_CARDS_X[x];
		int deltaY = cardStackY - COMMUNITY_CARDS_Y[x];
		int xAdd = 0;
		int yAdd = 0;

		int count = hyp(COMMUNITY_CARDS_X[x], COMMUNITY_CARDS_Y[x], cardStackX,
				cardStackY);

		if (COMMUNITY_CARDS_X[x] != cardStackX
				|| COMMUNITY_CARDS_Y[x] != cardStackY) {
			if (bSkip) {
				xAdd = (deltaX << ddaShift + 2) / count;
				yAdd = (deltaY << ddaShift + 2) / count;
			} else {
				xAdd = (deltaX << ddaShift + 1) / count;
				yAdd = (deltaY << ddaShift + 1) / count;
			}
		}

		COMMUNITY_CARDS_X[x] += xAdd;
		COMMUNITY_CARDS_Y[x] += yAdd;

		if (Math.abs(deltaX) <= Math.abs(xAdd)
				&& Math.abs(deltaY) <= Math.abs(yAdd)) {
			COMMUNITY_CARDS_X[x] = cardStackX;
			COMMUNITY_CARDS_Y[x] = cardStackY;
		}
	}

	public void ddaHoleCards(int x) {
		int deltaX = CARDS_RIGHT_POS_X[x] - CARDS_X[x];
		int deltaY = CARDS_RIGHT_POS_Y[x] - CARDS_Y[x];
		int xAdd = 0;
		int yAdd = 0;

		int count = hyp(CARDS_X[x], CARDS_Y[x], CARDS_RIGHT_POS_X[x],
				CARDS_RIGHT_POS_Y[x]);

		if (CARDS_X[x] != CARDS_RIGHT_POS_X[x]
				|| CARDS_Y[x] != CARDS_RIGHT_POS_Y[x]) {
			if (bSkip) {
				xAdd = (deltaX << ddaShift + 2) / count;
				yAdd = (deltaY << ddaShift + 2) / count;
			} else {
				xAdd = (deltaX << ddaShift + 1) / count;
				yAdd = (deltaY << ddaShift + 1) / count;
			}
		}

		CARDS_X[x] += xAdd;
		CARDS_Y[x] += yAdd;

		if (Math.abs(deltaX) <= Math.abs(xAdd)
				&& Math.abs(deltaY) <= Math.abs(yAdd)) {
			CARDS_X[x] = CARDS_RIGHT_POS_X[x];
			CARDS_Y[x] = CARDS_RIGHT_POS_Y[x];
		}
	}

	public void ddaCommunityCards(int x) {
		int deltaX = COMMUNITY_CARDS_RIGHT_POS_X[x] - COMMUNITY_CARDS_X[x];
		int deltaY = COMMUNITY_CARDS_RIGHT_POS_Y[x] - COMMUNITY_CARDS_Y[x];
		int xAdd = 0;
		int yAdd = 0;

		int count = hyp(COMMUNITY_CARDS_X[x], COMMUNITY_CARDS_Y[x],
				COMMUNITY_CARDS_RIGHT_POS_X[x],
				COMMUNITY_CARDS_RIGHT_POS_Y[x]);

		if (COMMUNITY_CARDS_X[x] != COMMUNITY_CARDS_RIGHT_POS_X[x]
				|| COMMUNITY_CARDS_Y[x] != COMMUNITY_CARDS_RIGHT_POS_Y[x]) {
			if (bSkip) {
				xAdd = (deltaX << ddaShift + 2) / count;
				yAdd = (deltaY << ddaShift + 2) / count;
			} else {
				xAdd = (deltaX << ddaShift + 1) / count;
				yAdd = (deltaY << ddaShift + 1) / count;
			}
		}

		COMMUNITY_CARDS_X[x] += xAdd;
		COMMUNITY_CARDS_Y[x] += yAdd;

		if (Math.abs(deltaX) <= Math.abs(xAdd)
				&& Math.abs(deltaY) <= Math.abs(yAdd)) {
			COMMUNITY_CARDS_X[x] = COMMUNITY_CARDS_RIGHT_POS_X[x];
			COMMUNITY_CARDS_Y[x] = COMMUNITY_CARDS_RIGHT_POS_Y[x];
		}
	}

	public void ddaChips(int x) {
		int deltaX = CHIP_RIGHT_POS_X[x] - CHIP_X[x];
		int deltaY = CHIP_RIGHT_POS_Y[x] - CHIP_Y[x];
		int xAdd = 0;
		int yAdd = 0;

		int count = hyp(CHIP_X[x], CHIP_Y[x], CHIP_RIGHT_POS_X[x],
				CHIP_RIGHT_POS_Y[x]);

		if (CHIP_X[x] != CHIP_RIGHT_POS_X[x]
				|| CHIP_Y[x] != CHIP_RIGHT_POS_Y[x]) {
			if (bSkip) {
				xAdd = (deltaX << ddaShift + 2) / count;
				yAdd = (deltaY << ddaShift + 2) / count;
			} else {
				xAdd = (deltaX << ddaShift + 1) / count;
				yAdd = (deltaY << ddaShift + 1) / count;
			}
		}

		CHIP_X[x] += xAdd;
		CHIP_Y[x] += yAdd;

		if (Math.abs(deltaX) <= Math.abs(xAdd)
				&& Math.abs(deltaY) <= Math.abs(yAdd)) {
			CHIP_X[x] = CHIP_RIGHT_POS_X[x];
			CHIP_Y[x] = CHIP_RIGHT_POS_Y[x];
		}
	}

	public void ddaBet(int x) {
		int deltaX = BET_RIGHT_POS_X[x] - BET_X[x];
		int deltaY = BET_RIGHT_POS_Y[x] - BET_Y[x];
		int xAdd = 0;
		int yAdd = 0;

		int count = hyp(BET_X[x], BET_Y[x], BET_RIGHT_POS_X[x],
				BET_RIGHT_POS_Y[x]);

		if (BET_X[x] != BET_RIGHT_POS_X[x] || BET_Y[x] != BET_RIGHT_POS_Y[x]) {
			if (bSkip) {
				xAdd = (deltaX << ddaShift + 2) / count;
				yAdd = (deltaY << ddaShift + 2) / count;
			} else {
				xAdd = (deltaX << ddaShift + 1) / count;
				yAdd = (deltaY << ddaShift + 1) / count;
			}
		}

		BET_X[x] += xAdd;
		BET_Y[x] += yAdd;

		if (Math.abs(deltaX) <= Math.abs(xAdd)
				&& Math.abs(deltaY) <= Math.abs(yAdd)) {
			BET_X[x] = BET_RIGHT_POS_X[x];
			BET_Y[x] = BET_RIGHT_POS_Y[x];
		}
	}

	public void ddaBets(int x) {
		int deltaX = pomPotX - BETS_X[x];
		int deltaY = pomPotY - BETS_Y[x];
		int xAdd = 0;
		int yAdd = 0;

		int count = hyp(BETS_X[x], BETS_Y[x], pomPotX, pomPotY);

		if (BETS_X[x] != pomPotX || BETS_Y[x] != pomPotY) {
			if (bSkip) {
				xAdd = (deltaX << ddaShift + 2) / count;
				yAdd = (deltaY << ddaShift + 2) / count;
			} else {
				xAdd = (deltaX << ddaShift + 1) / count;
				yAdd = (deltaY << ddaShift + 1) / count;
			}
		}

		BETS_X[x] += xAdd;
		BETS_Y[x] += yAdd;

		if (Math.abs(deltaX) <= Math.abs(xAdd)
				&& Math.abs(deltaY) <= Math.abs(yAdd)) {
			BETS_X[x] = pomPotX;
			BETS_Y[x] = pomPotY;

			initPotBlinkCounter();
		}
	}

	public void ddaPot(int x) {
		int deltaX = POT_RIGHT_POS_X[x] - POT_X[x];
		int deltaY = POT_RIGHT_POS_Y[x] - POT_Y[x];
		int xAdd = 0;
		int yAdd = 0;

		int count = hyp(POT_X[x], POT_Y[x], POT_RIGHT_POS_X[x],
				POT_RIGHT_POS_Y[x]);

		if (POT_X[x] != POT_RIGHT_POS_X[x] || POT_Y[x] != POT_RIGHT_POS_Y[x]) {
			if (bSkip) {
				xAdd = (deltaX << ddaShift + 2) / count;
				yAdd = (deltaY << ddaShift + 2) / count;
			} else {
				xAdd = (deltaX << ddaShift + 1) / count;
				yAdd = (deltaY << ddaShift + 1) / count;
			}
		}

		POT_X[x] += xAdd;
		POT_Y[x] += yAdd;

		if (Math.abs(deltaX) <= Math.abs(xAdd)
				&& Math.abs(deltaY) <= Math.abs(yAdd)) {
			POT_X[x] = POT_RIGHT_POS_X[x];
			POT_Y[x] = POT_RIGHT_POS_Y[x];
			
			initChipsBlinkCounter(x);
		}
	}

	// Integer approximation of the distance between two points
	public int hyp(int x1, int y1, int x2, int y2) {
		int dx = x2 - x1;

		if (dx < 0) {
			dx = -dx;
		}

		int dy = y2 - y1;

		if (dy < 0) {
			dy = -dy;
		}

		return dx + dy - (((dx <= dy) ? dx : dy) >> 1);
	}

	public void initPotBlinkCounter() {
		potBlinkCounter = 24;
		bPotBlink = true;
	}

	public void updatePotBlinkCounter() {
		if (bPotBlink) {
			if (potBlinkCounter > 0) {
				potBlinkCounter--;

				if (potBlinkCounter <= 0) {
					potBlinkCounter = 0;
					bPotBlink = false;
				}
			}
		}
	}

	public void initChipsBlink() {
		bChipBlink = new boolean[players];

		for (int i = 0; i < players; i++) {
			bChipBlink[i] = false;
		}
	}

	public void initChipsBlinkCounter(int x) {
		bChipBlink[x] = true;
		chipsBlinkCounter = 12;
		bChipsBlink = true;
	}

	public void updateChipsBlinkCounter() {
		if (bChipsBlink) {
			if (chipsBlinkCounter > 0) {
				chipsBlinkCounter--;

				if (chipsBlinkCounter <= 0) {
					chipsBlinkCounter = 0;
					bChipsBlink = false;

					initChipsBlink();
				}
			}
		}
	}
	
	public void upText() {
		int textOffsetY = preparedTextInfo.getTextOffsetY() - fontGold.getHeight();

		if (textOffsetY < 0) {
			textOffsetY = 0;
		}

		if (preparedTextInfo.getTextOffsetY() > 0) {
			playSoundClick();
		} else {
			playSoundClick2();
		}

		preparedTextInfo.setTextOffsetY(textOffsetY);
	}

	public void downText() {
		int textOffsetY = preparedTextInfo.getTextOffsetY()
				+ fontGold.getHeight();
		int maxOffsetY = preparedTextInfo.getTextHeight() - rectInfo.height;

		if (maxOffsetY < 0) {
			maxOffsetY = 0;
		}

		if (textOffsetY > maxOffsetY) {
			textOffsetY = maxOffsetY;
		}

		if (preparedTextInfo.getTextOffsetY() < maxOffsetY) {
			playSoundClick();
		} else {
			playSoundClick2();
		}

		preparedTextInfo.setTextOffsetY(textOffsetY);
	}

	public void updateText() {
		if (screen == 3) {
			if (textShift < 0) {
				preparedTextInfo.setTextOffsetY(preparedTextInfo
						.getTextOffsetY() + textShift);

				if (pointerY > -1) {
					textShift = 0;
				} else {
					textShift += MainCanvas.HEIGHT >> 6;

					if (textShift > 0) {
						textShift = 0;
					}
				}
			}

			if (textShift > 0) {
				int textOffsetY = preparedTextInfo.getTextOffsetY() + textShift;
				int maxOffsetY = preparedTextInfo.getTextHeight()
						- rectInfo.height;

				if (maxOffsetY < 0) {
					maxOffsetY = 0;
				}

				if (textOffsetY > maxOffsetY) {
					textOffsetY = maxOffsetY;
				}

				preparedTextInfo.setTextOffsetY(textOffsetY);

				if (pointerY > -1) {
					textShift = 0;
				} else {
					textShift -= MainCanvas.HEIGHT >> 6;

					if (textShift < 0) {
						textShift = 0;
					}
				}
			}

			if (preparedTextInfo.getTextOffsetY() < 0) {
				preparedTextInfo.setTextOffsetY(0);
			}
		}
	}
	
	public void initDdaShift() {
		if (MainCanvas.WIDTH >= 720 && MainCanvas.HEIGHT >= 1280) {
			ddaShift = 5 + 1;
		} else if (MainCanvas.WIDTH >= 480 && MainCanvas.HEIGHT >= 640) {
			ddaShift = 5;
		} else if (MainCanvas.WIDTH >= 360 && MainCanvas.HEIGHT >= 640) {
			ddaShift = 5;
		} else if (MainCanvas.WIDTH >= 320 && MainCanvas.HEIGHT >= 480) {
			ddaShift = 4;
		} else if (MainCanvas.WIDTH >= 240 && MainCanvas.HEIGHT >= 320) {
			ddaShift = 4;
		} else if (MainCanvas.WIDTH >= 176 && MainCanvas.HEIGHT >= 200) {
			ddaShift = 3;
		} else {
			ddaShift = 2;
		}
	}
	
	public boolean isSmallAspectRatio() {
		final int ratio = MainCanvas.WIDTH * 100 / MainCanvas.HEIGHT;
		
		return ratio >= 75;
	}
	
	public boolean isBigAspectRatio() {
		final int ratio = MainCanvas.WIDTH * 100 / MainCanvas.HEIGHT;
		
		return ratio < 57;
	}
}
