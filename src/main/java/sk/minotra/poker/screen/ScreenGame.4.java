package sk.minotra.poker.screen;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import sk.minotra.poker.MainCanvas;
import sk.minotra.poker.Player;
import sk.minotra.poker.Scores;
import sk.minotra.poker.graphics.GFont;
import sk.minotra.poker.util.Rectangle;

public class ScreenGame implements IScreen {

	int screen = 0;
	int selectedItem;
	int nextScreenStep;
	int nextScreen;
	
	Sprite sprIcons;
	Image imgIconPauseShadow;
	GFont fontBlack;

	Image imgIconPause;
	Rectangle[] rectControls;
	
	Image imgCardBack;
	
	Sprite sprChips;
	Sprite sprCards;
	
	public static int CHIP_X[];
	public static int CHIP_Y[];

	public static int CARDS_X[];
	public static int CARDS_Y[];
	
	boolean bChipBlink[];	
	boolean bContextMenuOut;
	boolean bContextMenuIn;
	int contextMenuY;
	
	Sprite sprArrows;
	Rectangle rectSliderArrows[];
	
	Player pPlayer[];

	public static int CARDS_RIGHT_POS_X[];
	public static int CARDS_RIGHT_POS_Y[];

	public static int CHIPS[];

	public static byte HOLE_CARDS[];

	int cardWidth;
	int cardHeight;
	
	public static byte COMMUNITY_CARDS[];

	public static int COMMUNITY_CARDS_X[];
	public static int COMMUNITY_CARDS_Y[];
	
	public static int COMMUNITY_CARDS_RIGHT_POS_X[];
	public static int COMMUNITY_CARDS_RIGHT_POS_Y[];

	int highestBet;

	boolean bWaitingForPlayer;
	boolean bFoldingCards;
	
	int[] iCommunityCardsFlipCounter;
	
	boolean bPause;
	boolean bChangeSound;
	Image imgShadow;
	
	MainCanvas mainCanvas;
	
	int players;
	int actualPlayer;
	
	int dealer;
	
	int smallBlind;
	int bigBlind;
	
	int sbValue;
	int bbValue;
	
	int hand;
	int step;
	Image imgSlider;
	Image imgSliderBtn;
	int minRaiseValue;
	int maxRaiseValue;
	int iRaiseSliderHeight;
	boolean bDialogActive;
	public static byte[] SHOWN_CARDS;
	public static byte WINNER[];
	public static byte[] ACTION;
	public static String[] STR_ACTION;
	public static byte[] ACTIVE;
	boolean bEndDialog;
	public static byte[] SORTED_CARDS;
	public static int[] BET;
	public static String strLevel;
	public static String strXP;

	int pomRaiseValue;
	boolean bOneActivePlayer;
	boolean bSkip;
	boolean bShowSkipButton;
	Image imgCardSelector;

	Rectangle rectSliderBtn;
	int iSliderHeight;
	int iSliderUsableHeight;
	int iSliderMaxUpY;
	int iSliderMaxDownY;
	int iSliderValueStep;
	int iSliderBtnShiftY;
	int iSliderY;
	int iSliderBtnCenterY;
	int iSliderBorderShiftY;
	
	int[] usersButtons;
	boolean[] activeUsersButtons;
	
	int playersSelection;
	int highlightedPlayer;

	
	public static int[] BETS;
	
	public void paintShadow(Graphics g) {


		int countX = MainCanvas.WIDTH / imgShadow.getWidth() + 1;
		int countY = MainCanvas.HEIGHT / imgShadow.getHeight() + 1;  

		for(int i = 0; i < countX; i++) {  

		for(int j = 0; j < countY; j++) {
			g.drawImage(imgShadow, imgShadow.getWidth() * i, imgShadow.getHeight() * j, Graphics.TOP | Graphics.LEFT);
		}
	}

		}
	
	public void paintPlayers(Graphics g) {
		if(step< 1 && hand == 0) {
			return;
		}
		for(int i = 0; i < players; i++) {
			if(pPlayer[i] == null) {
				continue;
			}
			// Skips seats whose chips plus both bet arrays cannot cover the big blind, unless the
			// seat is still active in the hand.
			if(CHIPS[i] + BETS[i] + BET[i] < bbValue && ACTIVE[i] != 1) {
				continue;
			}
			if(i ==0) {
				// The call amount is what the acting player still owes to match highestBet, capped
				// at their remaining chips (an all-in call).
				int pomCallValue = (highestBet - BETS[actualPlayer] - BET[actualPlayer]);

				if(CHIPS[actualPlayer] <= pomCallValue) {
					pomCallValue = CHIPS[actualPlayer];
				}

				if(highlightedPlayer == i) {
					pPlayer[i].paintUser(g, CHIPS[i],true, STR_ACTION[ACTION[i]], STR_ACTION[playersSelection], pomRaiseValue, bChipBlink[i], pomCallValue, usersButtons, activeUsersButtons);
				} else {
					// Inactive seats show action label 1 in place of their stored action.
					if(ACTIVE[i] == 0) {
					pPlayer[i].paintUser(g, CHIPS[i],false, STR_ACTION[1], STR_ACTION[playersSelection], pomRaiseValue, bChipBlink[i], pomCallValue, usersButtons, activeUsersButtons);
				} else {
					pPlayer[i].paintUser(g, CHIPS[i],false, STR_ACTION[ACTION[i]], STR_ACTION[playersSelection], pomRaiseValue, bChipBlink[i], pomCallValue, usersButtons, activeUsersButtons);
				}
				}
			} else {
				if(highlightedPlayer == i) {
					pPlayer[i].paintRival(g, CHIPS[i], true, STR_ACTION[ACTION[i]], bChipBlink[i]);
					} else {
				if(ACTIVE[i] == 0) {
					pPlayer[i].paintRival(g, CHIPS[i], false, STR_ACTION[1], bChipBlink[i]);
				} else {
					pPlayer[i].paintRival(g, CHIPS[i], false, STR_ACTION[ACTION[i]], bChipBlink[i]);
						}
				}
			}
		}
	}

	public void initSliderParameters() {
		// Border inset is 1/64 of the slider image height; it is removed from both ends of the
		// usable travel.
		iSliderBorderShiftY = imgSlider.getHeight() >> 6;
			iSliderHeight = imgSlider.getHeight() - (sprArrows.getHeight() << 1);
			
			iSliderBtnShiftY =  0;

			iSliderY = rectSliderArrows[1].y - iSliderHeight - sprArrows.getHeight() ;
		// Usable travel is the track minus one button height and both border insets, so the button
		// stays inside the track at either extreme.
		iSliderUsableHeight = (iSliderHeight - imgSliderBtn.getHeight()) - (iSliderBorderShiftY << 1);
		iSliderMaxUpY = rectSliderArrows[1].y - iSliderHeight + (imgSliderBtn.getHeight() >> 1) + iSliderBorderShiftY;
		iSliderMaxDownY = rectSliderArrows[1].y - (imgSliderBtn.getHeight() >> 1)  - iSliderBorderShiftY;
		// Run once after layout: repeating it would shift the button up by another inset each
		// time.
		rectSliderBtn.y -= iSliderBorderShiftY;
}

	public void setSliderValueStep() {
		// Scaled by 1000 so small ranges over tall sliders keep precision in integer math. Throws
		// ArithmeticException if iSliderUsableHeight is zero; a negative usable height flips the
		// direction.
		iSliderValueStep = ((1000 * (maxRaiseValue - minRaiseValue)) / iSliderUsableHeight);
		iSliderBtnShiftY =  0;
		// Places the button at its lowest position, which matches minRaiseValue.
		rectSliderBtn.y = rectSliderArrows[1].y - imgSliderBtn.getHeight() - (iSliderBorderShiftY);
	}

	public void updateSliderParameters() {
		// Slider values are fixed-point with a factor of 1000; iSliderValueStep is raise units per
		// pixel times 1000, so multiplying by 1000 and dividing by it turns a value offset back
		// into pixels. Example: a 100..1100 range over 200 usable pixels gives a step of 5000, and
		// a raise of 600 moves the button (600-100)*1000/5000 = 100 pixels up.
		iSliderBtnShiftY = (pomRaiseValue - minRaiseValue) * 1000 / iSliderValueStep;
		if(iSliderBtnShiftY < 0) {
			iSliderBtnShiftY = 0;
		} else if(iSliderBtnShiftY > iSliderUsableHeight) {
			iSliderBtnShiftY = iSliderUsableHeight;
		}
		iSliderBtnCenterY = rectSliderArrows[1].y - iSliderBtnShiftY - (imgSliderBtn.getHeight()>>1) - iSliderBorderShiftY;

		if(iSliderBtnCenterY < iSliderMaxUpY) {
			iSliderBtnCenterY = iSliderMaxUpY;
		} else if(iSliderBtnCenterY > iSliderMaxDownY) {
			iSliderBtnCenterY = iSliderMaxDownY;
		}
		rectSliderBtn.y = iSliderBtnCenterY - (imgSliderBtn.getHeight()>>1);
	}

	public void updatePomRaiseValue(int y) {
		if(y <= iSliderMaxUpY) {
			pomRaiseValue = maxRaiseValue;
			rectSliderBtn.y = iSliderMaxUpY - (imgSliderBtn.getHeight()>>1);
		} else if(y >= iSliderMaxDownY) {
			pomRaiseValue = minRaiseValue;
			rectSliderBtn.y = iSliderMaxDownY - (imgSliderBtn.getHeight()>>1);
		} else {
			// Pixels above the lowest button position converted back to raise units, the inverse
			// of the scaling in updateSliderParameters. The result is then snapped to a multiple
			// of sbValue or clamped to the min..max range before the button is repositioned.
			pomRaiseValue = (((iSliderMaxDownY - y) * iSliderValueStep) / 1000);
			pomRaiseValue += minRaiseValue;
			// sbValue must be nonzero here or the modulo throws.
			if(pomRaiseValue % sbValue != 0) {
				setExactPomRaiseValue(pomRaiseValue);
			} else {
				if(pomRaiseValue < minRaiseValue) {
					pomRaiseValue = minRaiseValue;
				} else if(pomRaiseValue > maxRaiseValue) {
					pomRaiseValue = maxRaiseValue;
				}
			}
			updateSliderParameters();
		}
	}
	
	public void paintSlider(Graphics g) {
		if(step > -1) { 
		if(bWaitingForPlayer || bContextMenuIn || bContextMenuOut || iRaiseSliderHeight > 0) {
		if(activeUsersButtons[2]) {
		// The slider is only drawn when there is a real raise range and a positive value;
		// otherwise pressing raise has no choice to make.
		if(!  (maxRaiseValue > minRaiseValue && pomRaiseValue > 0) || pPlayer[0] == null) {
			return;
		}
		
		
		// Clipped to the band between the two arrows so the slider image cannot overdraw them; the
		// full-screen clip is restored right after.
		g.setClip(0, rectSliderArrows[0].getBottom(), MainCanvas.WIDTH,  rectSliderArrows[1].y - rectSliderArrows[0].getBottom());
		int iSliderX =  rectSliderBtn.getCenterX() - (imgSlider.getWidth()>>1);
		
		g.drawImage(imgSlider, iSliderX , iSliderY, Graphics.TOP | Graphics.LEFT);
		g.drawImage(imgSliderBtn, rectSliderBtn.x , rectSliderBtn.y, Graphics.TOP | Graphics.LEFT);
		g.setClip(0, 0, MainCanvas.WIDTH,  MainCanvas.HEIGHT);
		if(pomRaiseValue < maxRaiseValue) {
			pPlayer[0].paintRaiseArrow(g, 0, true, rectSliderArrows[0].x, rectSliderArrows[0].y);
		} else {
			pPlayer[0].paintRaiseArrow(g, 0, false, rectSliderArrows[0].x, rectSliderArrows[0].y);
		}
		if(pomRaiseValue > minRaiseValue) {
			pPlayer[0].paintRaiseArrow(g, 1, true, rectSliderArrows[1].x, rectSliderArrows[1].y);
		} else {
			pPlayer[0].paintRaiseArrow(g, 1, false, rectSliderArrows[1].x, rectSliderArrows[1].y);
		}
		}
		}
		}
		
	}

	public void paintMarkChips(Graphics g) {
		if(step >= 2 || hand > 0) {
			int shiftY;
		for(int i = 0; i < 3; i++) {
			shiftY = 0;
			if(	((i == 0) && dealer == 0) || ((i == 1) && smallBlind == 0) ||  ((i == 2) && bigBlind == 0)) {		
				// Chips belonging to seat 0 (dealer, small or big blind) move with the context
				// menu, shifted by the same offset as the user's hole cards.
				shiftY = MainCanvas.HEIGHT - contextMenuY;
			}
					sprChips.setFrame(i);
					sprChips.setPosition(CHIP_X[i], CHIP_Y[i] - shiftY);

			sprChips.paint(g);
		}
		}
	}

	
	public void paintFoldingCards(Graphics g) {
		if(step >=7 && bFoldingCards) {
		for(int i = 0; i < HOLE_CARDS.length; i++) {
			// Hole cards are stored two per seat, so index i belongs to seat i / 2.
			int player = i / 2;
			
			if(ACTIVE[player] == 1) {
				if(ACTION[player] == 1) {
					if(HOLE_CARDS[i] != -1) {
			// A card at the bottom-right screen corner counts as already moved off the table and
			// is not drawn.
			if(CARDS_X[i] != MainCanvas.WIDTH || CARDS_Y[i] != MainCanvas.HEIGHT) {
				g.drawImage(imgCardBack, CARDS_X[i], CARDS_Y[i], 20);
			}		
					}
			}
			}
		}}
	}
	
	public void paintHoleCards(Graphics g) {

		for(int i = 0; i < HOLE_CARDS.length; i++) {
			int player = i / 2;

			int shiftY = 0;
			if(player == 0) {
				shiftY = MainCanvas.HEIGHT - contextMenuY;
			} else if(isSmallAspectRatio()) {
				// Rival cards are nudged one pixel down on small-aspect screens.
				shiftY = - 1;
			}

			if(ACTIVE[player] == 1) {
				if(ACTION[player] != 1) {
					if(HOLE_CARDS[i] != -1) {
						// Only cards that have reached their resting position are drawn here;
						// cards in flight are painted by paintMovingHoleCards.
						if(CARDS_X[i] == CARDS_RIGHT_POS_X[i] && CARDS_Y[i] == CARDS_RIGHT_POS_Y[i]) {
							// Faces are shown only when the seat's cards are revealed and the step
							// is not 7; otherwise the back is drawn.
							if(step != 7 && SHOWN_CARDS[player] == 1) {
								sprCards.setFrame(HOLE_CARDS[i]);
								sprCards.setPosition(CARDS_X[i], CARDS_Y[i] - shiftY);
								sprCards.paint(g);
							} else {
								g.drawImage(imgCardBack, CARDS_X[i], CARDS_Y[i] - shiftY, 20);
							}
						
					}
					}
				}			
			}
		}
		if(!bOneActivePlayer) {
		for(int i = 0; i < HOLE_CARDS.length; i++) {
			boolean isOK;
			int player = i / 2;

			int shiftY = 0;
			if(player == 0) {
				shiftY = MainCanvas.HEIGHT - contextMenuY;
		
			} else if(isSmallAspectRatio()) {
				shiftY = - 1;
			}

			if(ACTIVE[player] == 1) {
				if(ACTION[player] != 1) {
					if(HOLE_CARDS[i] != -1) {
						if(step != 7 && SHOWN_CARDS[player] == 1) {
							if(bEndDialog) {
								if(WINNER[player] == 1) {
									// highlight hole cards that belong to the winning five-card hand
									isOK = false;						

									for(int j = 0; j < 5; j++) {
									// SORTED_CARDS keeps seven cards per seat, and the first five
									// are the ones checked against the card.
									if(SORTED_CARDS[(player * 7) + j] == HOLE_CARDS[i]) {
										isOK = true;
										break;
									}
									}
									if(isOK) {
									g.drawImage(imgCardSelector, CARDS_X[i] +  (cardWidth>>1) - (imgCardSelector.getWidth()>>1), CARDS_Y[i] +  (cardHeight>>1) - (imgCardSelector.getHeight()>>1) - shiftY, 20);
}
								}
							}


						} 
						
					}
				}			
			}
		}
		}
	}
	
	public void paintMovingHoleCards(Graphics g) {
		for(int i = 0; i < HOLE_CARDS.length; i++) {
			int player = i / 2;
			int shiftY = 0;
			if(player == 0) {
				shiftY = MainCanvas.HEIGHT - contextMenuY;
			}

			if(ACTIVE[player] == 1) {
				if(ACTION[player] != 1) {
					if(HOLE_CARDS[i] != -1) {
						if(CARDS_X[i] != CARDS_RIGHT_POS_X[i] || CARDS_Y[i] != CARDS_RIGHT_POS_Y[i]) {
							if(step != 7 && SHOWN_CARDS[player] == 1) {
								sprCards.setFrame(HOLE_CARDS[i]);
								sprCards.setPosition(CARDS_X[i], CARDS_Y[i] - shiftY);
								sprCards.paint(g);
							} else {
								g.drawImage(imgCardBack, CARDS_X[i], CARDS_Y[i] - shiftY, 20);
							}
						
					}
					}
				}			
			}
		}
	}
	
	public void paintCommunityCards(Graphics g) {
		for(int i = 0; i < COMMUNITY_CARDS.length; i++) {
			if(COMMUNITY_CARDS[i] != -1) {
				if(COMMUNITY_CARDS_X[i] == COMMUNITY_CARDS_RIGHT_POS_X[i] && COMMUNITY_CARDS_Y[i] == COMMUNITY_CARDS_RIGHT_POS_Y[i]) {
					// A positive flip counter means the card is still face down during its flip
					// animation.
					if(iCommunityCardsFlipCounter[i] > 0) {
						g.drawImage(imgCardBack, COMMUNITY_CARDS_X[i], COMMUNITY_CARDS_Y[i], 20);
					} else {
						sprCards.setFrame(COMMUNITY_CARDS[i]);
						sprCards.setPosition(COMMUNITY_CARDS_X[i], COMMUNITY_CARDS_Y[i]);
						
						sprCards.paint(g);
					}
				}
			}
		}
		if(!bOneActivePlayer) {
		for(int i = 0; i < COMMUNITY_CARDS.length; i++) {
			if(COMMUNITY_CARDS[i] != -1) {
				
				
				
				if(bEndDialog) {
					// A community card is highlighted once for each winner whose best five contain
					// it, so it can be drawn more than once on a split pot.
					for(int k = 0; k < players; k++) {
					if(WINNER[k] == 1) {
						boolean isOK = false;						
						for(int j = 0; j < 5; j++) {
							if(SORTED_CARDS[(k * 7) + j] == COMMUNITY_CARDS[i]) {
								isOK = true;
								break;
							}
						}
					if(isOK) {
						g.drawImage(imgCardSelector, COMMUNITY_CARDS_X[i] +  (cardWidth>>1)  - (imgCardSelector.getWidth()>>1), COMMUNITY_CARDS_Y[i] +  (cardHeight>>1) - (imgCardSelector.getHeight()>>1), 20);
					}
				}
					}
				}

			}
		}
		}
	}
	
	public void paintMovingCommunityCards(Graphics g) {
		for(int i = 0; i < COMMUNITY_CARDS.length; i++) {
			if(COMMUNITY_CARDS[i] != -1) {
				if(COMMUNITY_CARDS_X[i] != COMMUNITY_CARDS_RIGHT_POS_X[i] || COMMUNITY_CARDS_Y[i] != COMMUNITY_CARDS_RIGHT_POS_Y[i]) {
					if(iCommunityCardsFlipCounter[i] > 0) {
						g.drawImage(imgCardBack, COMMUNITY_CARDS_X[i], COMMUNITY_CARDS_Y[i], 20);
					} else {
						sprCards.setFrame(COMMUNITY_CARDS[i]);
						sprCards.setPosition(COMMUNITY_CARDS_X[i], COMMUNITY_CARDS_Y[i]);
						sprCards.paint(g);
					}
				}
			}
		}
	}
	public void paintControls(Graphics g) {
		
					if(bPause) {
			// Pause sub-screens: 1 to 3 show a single icon on the right control, 4 shows a pair on
			// both controls.
			switch(screen) {
			case(1) :
		case(2) :
				case(3) :	
					{
						sprIcons.setFrame(8);
						sprIcons.setPosition(rectControls[1].x, rectControls[1].y);
						sprIcons.paint(g);
					}
				break;
				case(4) :					
				{
					sprIcons.setFrame(7);
					sprIcons.setPosition(rectControls[0].x, rectControls[0].y);
					sprIcons.paint(g);
					
					sprIcons.setFrame(6);
					sprIcons.setPosition(rectControls[1].x, rectControls[1].y);
					sprIcons.paint(g);
				}
				
				break;
			}
		} else {
			boolean isShowed = false;
			// During steps 0 and 1 an open dialog gets a left-hand confirm icon in place of the
			// skip button.
			switch(step) {
			case 0 :
			case 1 :
				if(bDialogActive) {
				isShowed = true;
				}
				break;
			}
			if(isShowed) {
						sprIcons.setFrame(7);
						sprIcons.setPosition(rectControls[0].x, rectControls[0].y);
						sprIcons.paint(g);
					} else {
						if(!bSkip && showSkipButton()) {
							sprIcons.setFrame(14);
							sprIcons.setPosition(rectControls[1].x, rectControls[1].y);
							sprIcons.paint(g);
						}
					}
			if(step >= -1) {
				if(step == -1) {
					sprIcons.setFrame(8);
					sprIcons.setPosition(rectControls[1].x, rectControls[1].y);
					sprIcons.paint(g);
				} else 	if(!bDialogActive || step == 0 || step == 1) {
					// The pause icon is hidden while another dialog is open, except in the first
					// two steps.
					g.drawImage(imgIconPause, rectControls[2].x,  rectControls[2].y, 20);
				
					// From step 16 on a shadow is drawn over the pause icon.
					if(step >= 16) {
						g.drawImage(imgIconPauseShadow, rectControls[2].x,  rectControls[2].y, 20);
					}
				}
			}
		}
	}
	

	
	public void paintScore(Graphics g) {
		int iSpace = fontBlack.getSpaceWidth()>>1;
		// Level is stored from zero, so it is shown plus one.
		fontBlack.drawString(g, (strLevel + " " + (Scores.level + 1)).toCharArray(), iSpace, iSpace>>1, Graphics.TOP | Graphics.LEFT);		
		fontBlack.drawString(g, (Scores.xp + " " + strXP).toCharArray(), MainCanvas.WIDTH - iSpace, iSpace>>1, Graphics.TOP | Graphics.RIGHT);
	}
	
	public boolean showSkipButton() {
		// Skip is offered only from step 8 to 15 while no context menu is animating.
		return bShowSkipButton && !bSkip && !bContextMenuIn && !bContextMenuOut && step >= 8 && step <= 15;
	}
	
	@Override
	public void keyPressed(int keyCode) {
		
	}
	public void down() {
		if(screen == 1) {
			
			// The pause menu has four items and wraps around at both ends.
			if( selectedItem < 3) {
				selectedItem++;
			} else {
				selectedItem = 0;
			}
		}
	}
	public void up() {
		if(screen == 1) {
			
			if( selectedItem > 0) {
				selectedItem--;
			} else {
				selectedItem = 3;
			}
		}
	}
	public void confirm() {
		// Input is ignored while a screen transition is still running.
		if(nextScreenStep > 0) {
			return;
		}
		switch(screen) {
		case(1) : 
			playSoundClick();
			switch(selectedItem) {
			case(0) : bChangeSound = true; nextScreen(screen, selectedItem); break;
			case(1) : nextScreen(2, selectedItem); break;
			case(2) : nextScreen(3, selectedItem); break;
			case(3) : nextScreen(4, selectedItem); break;
			}
			break;
		case(4) : playSoundYes(); mainCanvas.changeLastActiveScreen(new ScreenMenu(mainCanvas)); mainCanvas.repaint(); break;
		}
	}
	
	public void back() {
		if(nextScreenStep > 0) {
			return;
		}
		playSoundNo();
		switch(screen) {
		case(0) :
			// At step -1 or below, back leaves for the main menu; during a hand it opens the pause
			// menu instead.
			if(step <= -1) {
				mainCanvas.changeLastActiveScreen(new ScreenMenu(mainCanvas));
				mainCanvas.repaint();
			} else {
				pause(true);
			} break;
		case(1) : unpause(); break;
		// Returning from a sub-screen re-selects the pause item that opened it.
		case(2) : nextScreen(1, 1); break;
		case(3) : nextScreen(1, 2); break;
		case(4) : nextScreen(1, 3); break;
		}
	}
	}
