package sk.minotra.poker.screen;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import sk.minotra.poker.MainCanvas;
import sk.minotra.poker.Player;
import sk.minotra.poker.Profile;
import sk.minotra.poker.Resources;
import sk.minotra.poker.Settings;
import sk.minotra.poker.Sounds;
import sk.minotra.poker.graphics.GFont;
import sk.minotra.poker.text.PreparedText;
import sk.minotra.poker.util.Keys;
import sk.minotra.poker.util.Rectangle;

public class ScreenGame implements IScreen {
	public static int[] COMMUNITY_CARDS_RIGHT_POS_X;
	public static int[] COMMUNITY_CARDS_RIGHT_POS_Y;
	public static String[] STR_COMBINATION;
	public static String[] STR_PAUSE_MENU;
	boolean bContextMenuIn;
	boolean bContextMenuOut;
	boolean bEndDialog;
	boolean bWaitingForPlayer;
	int cardHeight;
	int cardWidth;
	int controlsBarHeight;
	GFont fontBlackBig;
	GFont fontGold;
	GFont fontGoldBig;
	Image imgBg;
	Image imgBoxLong;
	Image imgBoxLongSelected;
	Image imgCardPlaceholderTable;
	Image imgGlow;
	Image imgGlowWin;
	Image imgLogoMenu;
	Player[] pPlayer;
	Profile pProfile;
	PreparedText preparedTextInfo;
	PreparedText preparedTextInfoBig;
	Rectangle[] rectArrowsDialog;
	Rectangle[] rectArrowsInstructions;
	Rectangle rectDialog;
	Rectangle rectInfo;
	Rectangle[] rectMenu;
	Sprite sprArrows;
	Sprite sprDialog;
	Sprite sprIcons;
	int screen;
	int selectedItem;
	int iBookedSpaceY;
	int iLogoY;
	int nextScreenStep;
	int nextScreen;
	int nextSelectedItem;
	int[] iCommunityCardsFlipCounter;
	int raisingType;
	boolean bPause;
	boolean bChangeSound;
	private int textShift;
	private int pointerY;
	boolean bPressed;
	int iGlowDirection;
	int iGlowWidth;
	int iGlowHeight;
	int iGlowWidthStep;
	int iGlowHeightStep;
	int iGlowMinWidth;
	int iGlowMaxWidth;
	int iGlowMaxHeight;
	int iUpdateSelector;
	boolean bShowSelector;
	boolean[] activeUsersButtons;
	MainCanvas mainCanvas;
	int raiseValueCounter;
	int step;
	
	public void updateGlow(long lTick) {
		// The glow only animates in two states: step 17 while the end dialog is open, or step 16.
		// Any other step leaves every glow field unchanged.
		if ((bEndDialog && step == 17) || step == 16) {
			if (iGlowWidthStep == 0 || iGlowHeightStep == 0) {
				// Each frame the glow grows or shrinks by 1/32 of the image size, and never by
				// less than 1 pixel. For example, a 200 px wide image gives a width step of 6. A
				// zero step marks the steps as not yet computed.
				iGlowWidthStep = imgGlow.getWidth() >> 5;
				if (iGlowWidthStep < 1) {
					iGlowWidthStep = 1;
				}
				iGlowHeightStep = imgGlow.getHeight() >> 5;
				if (iGlowHeightStep < 1) {
					iGlowHeightStep = 1;
				}
			}
			if (bEndDialog && step == 17) {
				if (MainCanvas.HEIGHT > 1024) {
					// The bounds are recomputed only when the stored maximum no longer matches
					// this mode. This happens on the first frame or after switching between step
					// 16 and step 17. On tall screens the glow pulses between 5/8 and 3/4 of the
					// image width.
					if (iGlowMaxWidth != imgGlow.getWidth() - (imgGlow.getWidth() >> 2)) {
						iGlowWidth = imgGlow.getWidth() - (imgGlow.getWidth() >> 2);
						iGlowHeight = imgGlow.getHeight() - (imgGlow.getHeight() >> 2);
						iGlowMinWidth = imgGlow.getWidth() - (imgGlow.getWidth() >> 2) - (imgGlow.getWidth() >> 3);
						iGlowMaxWidth = imgGlow.getWidth() - (imgGlow.getWidth() >> 2);
						iGlowMaxHeight = imgGlow.getHeight() - (imgGlow.getHeight() >> 2); 
					}
				} else {
					// Here the glow pulses between 7/8 of the full image width and the full width.
					// For a 200 px image that is 175 to 200.
					if (iGlowMaxWidth != imgGlow.getWidth()) {
						iGlowWidth = imgGlow.getWidth();
						iGlowHeight = imgGlow.getHeight();
						iGlowMinWidth = imgGlow.getWidth() - (imgGlow.getWidth() >> 3);
						iGlowMaxWidth = imgGlow.getWidth();
						iGlowMaxHeight = imgGlow.getHeight();
					}
				}
			} else if (step == 16) {
				// The win glow uses half the image size. For example, a 160 px image pulses
				// between 70 and 80.
				if (iGlowMaxWidth != imgGlowWin.getWidth() >> 1) {
					iGlowWidth = imgGlowWin.getWidth() >> 1;
					iGlowHeight = imgGlowWin.getHeight() >> 1;
					iGlowMinWidth = ((imgGlowWin.getWidth() - (imgGlowWin.getWidth() >> 3)) >> 1);
					iGlowMaxWidth = imgGlowWin.getWidth() >> 1;
					iGlowMaxHeight = imgGlowWin.getHeight() >> 1;
				}
			} 
			// If iGlowDirection is zero the glow never moves. Only reaching the maximum clamps the
			// size, while hitting the minimum may overshoot by up to one step.
			if (iGlowDirection < 0) {
				iGlowWidth -= iGlowWidthStep;
				iGlowHeight -= iGlowHeightStep;
				if (iGlowWidth <= iGlowMinWidth) {
					iGlowDirection = 1;
				}
			} else if (iGlowDirection > 0) {
				iGlowWidth += iGlowWidthStep;
				iGlowHeight += iGlowHeightStep;
				if (iGlowWidth >= iGlowMaxWidth) {
					if (iGlowWidth > iGlowMaxWidth) {
						iGlowWidth = iGlowMaxWidth;
					}
					if (iGlowHeight > iGlowMaxHeight) {
						iGlowHeight = iGlowMaxHeight;
					}
					iGlowDirection = -1;	
				}
			}	
		}
	}
	
	public void updateSelector(long lTick) {
		if (bWaitingForPlayer) {
			// Ticks are added up so the selector blinks every 500 ms whatever the frame rate. The
			// leftover time is dropped on reset.
			iUpdateSelector += lTick;
			if (iUpdateSelector >= 500) {
				iUpdateSelector = 0;
				bShowSelector = !bShowSelector;
				if (pPlayer[0] != null) {
					pPlayer[0].setShowSelector(bShowSelector);
				}
			}
		}
	}
	
	public void updateRaiseValue() {
		if (bWaitingForPlayer) {
			// Raise auto-repeat works only while the raise button is active and no context menu is
			// sliding in or out.
			if (activeUsersButtons[2] && !bContextMenuIn && !bContextMenuOut) {
				if (Keys.isActionPressed(1) || Keys.isActionPressed(2)) {
					// The first 10 calls while a key is held only count up, which gives a delay
					// before auto-repeat starts. Holding both keys counts up but changes nothing.
					// The counter is not reset in this method.
					raiseValueCounter++;
					if (raiseValueCounter > 10) {
						if (Keys.isActionPressed(1) && !Keys.isActionPressed(2)) {
							raiseValueUp();
						}
						if (Keys.isActionPressed(2) && !Keys.isActionPressed(1)) {
							raiseValueDown();
						}
					}
				}
				// When a raise key and raisingType are both active, the counter goes up twice in
				// one call.
				if (raisingType != 0) {
					raiseValueCounter++;
					if (raiseValueCounter > 10) {
						if (raisingType > 0) {
							raiseValueUp();
						}
						if (raisingType < 0) {
							raiseValueDown();
						}
					}
				}
			}
		}
	}
	
	public void updateCommunityCardsFlip() {
		if (step >= 7) {
			// Only the first card with a running counter is advanced, and then the method returns.
			// The cards therefore flip one after another, not all at once. The sound plays when a
			// counter reaches zero.
			for (int i = 0; i < 5; i++) {
				if (iCommunityCardsFlipCounter[i] > 0) {
					iCommunityCardsFlipCounter[i]--;
					if (iCommunityCardsFlipCounter[i] == 0) {
						playSoundFlipCard();
					}
					return;
				}
			}
		} 
	}
	
	public void updateNextScreen() {
		// A screen change takes effect after 3 calls, as set by nextScreen.
		if (nextScreenStep > 0) {
			nextScreenStep--;
			if (nextScreenStep <= 0) {
				nextScreenStep = 0;
				if (bPressed) {
					bPressed = false;
				}
				screen = nextScreen;
				selectedItem = nextSelectedItem;
				// Screen 0 replaces this whole game screen with a new instance instead of
				// switching its sub-screen.
				if (screen == 0) {
					mainCanvas.changeLastActiveScreen(new ScreenGame(mainCanvas));
					mainCanvas.repaint();
				} else if (bChangeSound) {
					bChangeSound = false;
					changeSound();
				} else {
					calculatePositions();
				}
			}
		}
	}
	
	public void nextScreen(int nextScreen, int nextSelectedItem) {
		this.nextScreen = nextScreen;
		this.nextSelectedItem = nextSelectedItem;
		nextScreenStep = 3;
	}
	
	public void calculatePositions() {
		int iX;
		int iY;
		int iWidth;
		int iHeight;
		switch (screen) {
		// Case 2 falls through into case 3 on purpose. Both share the dialog layout, and the
		// checks inside tell them apart.
		case 2:
			
		case 3:
			iY = iBookedSpaceY;
			iHeight = MainCanvas.HEIGHT - iY - controlsBarHeight - (sprIcons.getHeight() >> 2);
			// small screens
			if (MainCanvas.HEIGHT < 300) {
				iHeight = MainCanvas.HEIGHT - iY - controlsBarHeight - (sprIcons.getHeight() >> 4);
			}
			iHeight += fontGold.getHeight();

			// The dialog is 31/32 of the shorter screen side. For example, on a 320x240 landscape
			// screen that is 240 - 7 = 233.
			iWidth = MainCanvas.WIDTH - (MainCanvas.WIDTH >> 5);
			if (MainCanvas.WIDTH > MainCanvas.HEIGHT) {
				iWidth = MainCanvas.HEIGHT - (MainCanvas.HEIGHT >> 5);
			}
			iX = (MainCanvas.WIDTH >> 1) - (iWidth >> 1);
			// The profile dialog is capped at 4 big-font lines plus 14 normal lines. It keeps the
			// same vertical center.
			if (screen == 2 && iHeight > (fontGoldBig.getHeight() << 2) + fontGold.getHeight() * 14) {
				int centerY = iY + (iHeight >> 1);
				iHeight = (fontGoldBig.getHeight() << 2) + fontGold.getHeight() * 14;
				iY = centerY - (iHeight >> 1);
			}
			
			rectDialog = new Rectangle(iX, iY, iWidth, iHeight);
			if (screen == 3) {
				// The instructions text area is made shorter to leave room for the up and down
				// arrows above and below it.
				iHeight -= (sprArrows.getHeight() << 1) + sprArrows.getHeight() - (sprArrows.getHeight() >> 2);
			}	
			
			iWidth = rectDialog.width - (rectDialog.width >> 4);
			if (screen == 2) {
				iWidth -= sprArrows.getWidth() * 3;
			}
			iX = rectDialog.getCenterX() - (iWidth >> 1);
			iY = rectDialog.getCenterY() - (iHeight >> 1);
			rectInfo = new Rectangle(iX, iY, iWidth, iHeight);
			break;
			
		case 4:
			iWidth = MainCanvas.WIDTH - (MainCanvas.WIDTH >> 3);
			if (MainCanvas.WIDTH > MainCanvas.HEIGHT) {
				iWidth = MainCanvas.HEIGHT - (MainCanvas.HEIGHT >> 3);
			}
			iX = (MainCanvas.WIDTH >> 1) - (iWidth >> 1);
			iHeight = MainCanvas.HEIGHT - iBookedSpaceY - sprIcons.getHeight() -(sprIcons.getHeight() >> 1);
			iY = iBookedSpaceY + (iHeight >> 1) - fontBlackBig.getHeight();
					
			rectDialog = new Rectangle(iX, iY, iWidth, iHeight);
			
			iWidth = rectDialog.width - (rectDialog.width >> 4);
			iX = rectDialog.getCenterX() - (iWidth >> 1);
			iY = rectDialog.getCenterY() - (iHeight >> 1);
			rectInfo = new Rectangle(iX, iY, iWidth, iHeight);
			break;
		default:
			break;
		}
	
		// This starts as an empty string, not null, so screens without text still call prepareText
		// with "".
		String t = "";
		switch (screen) {
		case 2:
			if (pProfile == null) {
				pProfile = new Profile(fontGold, fontGoldBig, STR_COMBINATION);
			}
			pProfile.initSite();
			break;
		case 3:
			t = Resources.resTexts[0].getHashedString(45) + "\n\n\n";
			t += Resources.resTexts[0].getHashedString(46);
			t += "\n\n\n" + Resources.resTexts[0].getHashedString(48);
			pointerY = -1;
			textShift = 0;
			break;
		case 4:
			t = Resources.resTexts[0].getHashedString(27);
			break;
		default:
			break;
		}
		
		if (t != null) {
			if (screen == 4) {
				preparedTextInfoBig.setTextOffsetY(0);
				preparedTextInfoBig.prepareText(t, rectInfo.width);
			} else {
				preparedTextInfo.setTextOffsetY(0);
				preparedTextInfo.prepareText(t, rectInfo.width);				
			}
		}

		if (screen == 4) {
			// The question dialog is resized to fit the prepared text, with one big-font line of
			// padding above and below.
			rectDialog.height = preparedTextInfoBig.getTextHeight() + (fontBlackBig.getHeight() << 1);
			rectInfo.height = preparedTextInfoBig.getTextHeight();
		} else if (screen == 2) {
			iY = rectInfo.getCenterY() - (sprArrows.getHeight() >> 1);
			if (rectArrowsDialog == null) {
				rectArrowsDialog = new Rectangle[2];
			}
			// The left and right arrows sit beside the text area, centered on it vertically. Very
			// tall screens push them out a further 1/8 of the arrow width.
			rectArrowsDialog[0] = new Rectangle(rectInfo.x - sprArrows.getWidth() - (sprArrows.getWidth() >> 1) + (sprArrows.getWidth() >> 3), iY, sprArrows.getWidth(), sprArrows.getHeight());
			rectArrowsDialog[1] = new Rectangle(rectInfo.getRight() + (sprArrows.getWidth() >> 1) - (sprArrows.getWidth() >> 3), iY, sprArrows.getWidth(), sprArrows.getHeight());
		
if (MainCanvas.HEIGHT >= 1280) {
rectArrowsDialog[0].x -= (sprArrows.getWidth() >> 3);
rectArrowsDialog[1].x += (sprArrows.getWidth() >> 3);			
} 

			pProfile.set(rectDialog, rectInfo, rectArrowsDialog, preparedTextInfo);			
		} else if (screen == 3) {
			iX = rectDialog.getCenterX() - (sprArrows.getWidth() >> 1);
			if (rectArrowsInstructions == null) {
				rectArrowsInstructions = new Rectangle[2];
			}
			// The up and down arrows sit just above and just below the text area.
			rectArrowsInstructions[0] = new Rectangle(iX, rectInfo.y - sprArrows.getHeight() - (sprArrows.getHeight() >> 3), sprArrows.getWidth(), sprArrows.getHeight());
			rectArrowsInstructions[1] = new Rectangle(iX, rectInfo.getBottom() + (sprArrows.getHeight() >> 3) + 1, sprArrows.getWidth(), sprArrows.getHeight());

if (MainCanvas.HEIGHT >= 1280) {
rectArrowsInstructions[0].y -= (sprArrows.getHeight() >> 3);
rectArrowsInstructions[1].y += (sprArrows.getHeight() >> 3);
}
			
		}
		
		
	}
	
	public void changeSound() {
		// This flips the current setting, then rebuilds the pause menu label so it shows the new
		// state.
		if (!Settings.soundsOn) {
			soundOn();
		} else {
			soundOff();
		}
		STR_PAUSE_MENU[0] = Resources.resTexts[0].getHashedString(20);
		if (Settings.soundsOn) {
			STR_PAUSE_MENU[0] += " " + Resources.resTexts[0].getHashedString(11);
		} else { 
			STR_PAUSE_MENU[0] += " " + Resources.resTexts[0].getHashedString(12);
		}
	}
	
	public void soundOn() {
		if (!Settings.soundsOn) {
			Settings.soundsOn = true;
			Settings.save();
			MainCanvas.soundManager.SetSoundOn(true);			
			MainCanvas.soundManager.Play(Sounds.MUSIC_GAME, -1);
			// The click plays after sound is turned on, so it can be heard.
			playSoundClick();
		}
	}

	public void soundOff() {
		if (Settings.soundsOn) {
			Settings.soundsOn = false;
			Settings.save();
			// Playback stops while sound is still enabled, and only then is sound switched off.
			MainCanvas.soundManager.Stop();
			MainCanvas.soundManager.SetSoundOn(false);			
		}
	}
	
	@Override
	public void paint(Graphics g) {
		// The paint order sets the layering, since later calls draw on top. The shadow covers the
		// table when step is below -1. The controls are always drawn last.
		paintBg(g);

		if (bPause) {
			paintPauseMenu(g);
		} else {
			paintTable(g);
			paintStatusBar(g);
			paintPot(g);

			paintPlayers(g);

				paintMarkChips(g);
				paintBets(g);
				if (step >= 7) {
					paintHoleCards(g);
					paintCommunityCards(g);
					paintMovingHoleCards(g);
					paintMovingCommunityCards(g);					
				}
			paintMovingPots(g);
			paintMovingBets(g);
			paintFoldingCards(g);

			paintSlider(g);
			paintIngameDialog(g);
			
			if (step < -1) {
				paintShadow(g);
			}
		}
		paintControls(g);
	}
	
	public void paintBg(Graphics g) {
		g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
		// The anchor 80 is TOP | HCENTER, so the image is centered horizontally at the x given.
		g.drawImage(imgBg, MainCanvas.WIDTH >> 1, 0, 80);	
	}

	public void paintTable(Graphics g) {
		if (step > -1) {
		for (int i = 0; i < 5; i++) {
			// Each placeholder is centered within its community card slot.
			g.drawImage(imgCardPlaceholderTable, COMMUNITY_CARDS_RIGHT_POS_X[i] + (cardWidth >> 1) - (imgCardPlaceholderTable.getWidth() >> 1), 
				COMMUNITY_CARDS_RIGHT_POS_Y[i] + (cardHeight >> 1) - (imgCardPlaceholderTable.getHeight() >> 1), 
					20);
		}
		}
	}
	
	public void paintPauseMenu(Graphics g) {
		paintLogo(g);

		switch (screen) {
		case 1:
			paintPauseMain(g);
			break;
		case 2:
			paintProfile(g);
			break;
		case 3:
			paintInstructions(g);
			break;
		case 4:
			paintQuestion(g);
			break;
		default:
			break;
		}
	}

	public void paintLogo(Graphics g) {
		g.drawImage(imgLogoMenu, MainCanvas.WIDTH >> 1, iLogoY, 80);
	}
	
	public void paintPauseMain(Graphics g) {
		// Menu items
		boolean bSelected;
		for (int i = 0; i < 4; i++) {
			bSelected = false;
			// An item is drawn highlighted only while it is both selected and pressed.
			if (i == selectedItem && bPressed) {
				bSelected = true;
			}
			
			if (bSelected) {
				paintBtn(g, i, true);
				if (STR_PAUSE_MENU[i] != null) {
					fontBlackBig.drawString(g, STR_PAUSE_MENU[i].toCharArray(), rectMenu[i].getCenterX(), rectMenu[i].getCenterY() - (fontBlackBig.getHeight() >> 1), 80);
				}
			} else {
				paintBtn(g, i, false);
				if (STR_PAUSE_MENU[i] != null) {
					fontGoldBig.drawString(g, STR_PAUSE_MENU[i].toCharArray(), rectMenu[i].getCenterX(), rectMenu[i].getCenterY() - (fontGoldBig.getHeight() >> 1), 80);
				}
			}
		}

	}
	
	public void paintBtn(Graphics g, int id, boolean bSelected) {
		if (bSelected) {
			g.drawImage(imgBoxLongSelected, (MainCanvas.WIDTH >> 1) - (imgBoxLongSelected.getWidth() >> 1), rectMenu[id].y, 20);
		} else {
			g.drawImage(imgBoxLong, (MainCanvas.WIDTH >> 1) - (imgBoxLong.getWidth() >> 1), rectMenu[id].y, 20);
		}
	}
	
	/**
	 * This draws a 9-slice frame from a 3x3 tile sprite. Frames 0-2 are the top row, 3-5 the
	 * middle and 6-8 the bottom.
	 */
	public void paintDialog(Graphics g) {
		if (rectDialog == null) {
			return;
		}

		// This is the number of inner tiles across. For example, a width of 100 with 16 px tiles
		// gives (100-32)/16+1 = 5.
		final int countX = (rectDialog.width - (sprDialog.getWidth() << 1)) / sprDialog.getWidth() + 1;
		final int countY = (rectDialog.height - (sprDialog.getHeight() << 1)) / sprDialog.getHeight() + 1;
		
		int iX = rectDialog.x;
		int iY = rectDialog.y;

		sprDialog.setFrame(0);
		sprDialog.setPosition(iX, iY);
		sprDialog.paint(g);

		for (int i = 0; i < countY; i++) {
			if (i < countY - 1) {
				iY += sprDialog.getHeight(); 
			} else {
				// The last inner tile is snapped so it sits right against the bottom corner. It
				// may overlap the tile before it instead of leaving a gap.
				iY = rectDialog.getBottom() - (sprDialog.getHeight() << 1);
			}
			sprDialog.setFrame(3);
			sprDialog.setPosition(iX, iY);
			sprDialog.paint(g);
		}
		
		iY = rectDialog.getBottom() - (sprDialog.getHeight());
		sprDialog.setFrame(6);
		sprDialog.setPosition(iX, iY);
		sprDialog.paint(g);

		for (int i = 0; i < countX; i++) {
			if (i < countX - 1) {
				iX += sprDialog.getWidth();
			} else {
				// The last column of tiles is snapped next to the right corner column, the same
				// way as the rows.
				iX = rectDialog.getRight() - (sprDialog.getWidth() << 1);
			}
			iY = rectDialog.y;
			sprDialog.setFrame(1);
			sprDialog.setPosition(iX, iY);
			sprDialog.paint(g);
			
			for (int j = 0; j < countY; j++) {
				if (j < countY - 1) {
					iY += sprDialog.getHeight(); 
				} else {
					iY = rectDialog.getBottom() - (sprDialog.getHeight() << 1);
				}
				sprDialog.setFrame(4);
				sprDialog.setPosition(iX, iY);
				sprDialog.paint(g);
			}
			
			iY = rectDialog.getBottom() - (sprDialog.getHeight());
			sprDialog.setFrame(7);
			sprDialog.setPosition(iX, iY);
			sprDialog.paint(g);		
		}

		iX = rectDialog.getRight() - (sprDialog.getWidth());
		iY = rectDialog.y;
		sprDialog.setFrame(2);
		sprDialog.setPosition(iX, iY);
		sprDialog.paint(g);
		
		for (int i = 0; i < countY; i++) {
			if (i < countY - 1) {
				iY += sprDialog.getHeight(); 
			} else {
				iY = rectDialog.getBottom() - (sprDialog.getHeight() << 1);
			}
			sprDialog.setFrame(5);
			sprDialog.setPosition(iX, iY);
			sprDialog.paint(g);
		}
		
		iY = rectDialog.getBottom() - (sprDialog.getHeight());
		sprDialog.setFrame(8);
		sprDialog.setPosition(iX, iY);
		sprDialog.paint(g);
		
	}

	public void paintProfile(Graphics g) {
		paintDialog(g);
		pProfile.paint(g);
	}
}
