package sk.minotra.poker.screen;
import javax.microedition.lcdui.Image;

import sk.minotra.poker.GameDefines;
import sk.minotra.poker.MainCanvas;
import sk.minotra.poker.Player;
import sk.minotra.poker.Resources;
import sk.minotra.poker.Scores;
import sk.minotra.poker.graphics.GFont;
import sk.minotra.poker.text.PreparedText;
import sk.minotra.poker.util.RandomNum;
import sk.minotra.poker.util.Rectangle;

public class ScreenGame implements IScreen {

	public static String strPlayer;
	public static String strWinsGame;
	public static String strLosesGame;
	public static String strWinGame;
	public static String strAnd;
	
	public static int[] CHIPS;
	public static byte[] ACTION;
	public static byte[] ACTIVE;
	public static int[] BET;
	public static int[] BETS;
	public static int[] BETS_X;
	public static int[] BETS_Y;
	public static int[] BET_RIGHT_POS_X;
	public static int[] BET_RIGHT_POS_Y;
	public static int[] BET_X;
	public static int[] BET_Y;
	public static int[] CARDS_X;
	public static int[] CARDS_Y;
	public static byte[] COMMUNITY_CARDS;
	public static int[] COMMUNITY_CARDS_X;
	public static int[] COMMUNITY_CARDS_Y;
	public static byte[] HOLE_CARDS;
	public static byte[] PLAYERS_FACE;
	public static byte[] PLAYERS_MODE;
	public static byte[] WINNER;
	
	boolean bOneActivePlayer;		// true - if only one player holds cards
	int highestBet;					// represents the biggest bet at the actual step
	int[] iAbsoluteWinner;			// the winners of the actual game

	int time;
	int pomTime;
	boolean bRaise;
	boolean bShownCards;
	
	Player[] pPlayer;
	int players;
	int cardStackX;
	int cardStackY;

	// TIMINGS
	boolean bWaitingForPlayer;	
	boolean bMovingBet;
	boolean bMovingBets;
	int pomPotX;
	int pomPotY;
	boolean bDealingCards;
	boolean bNextPlayer;
	boolean bDropingCards;
	int dealingCardsCounter;
	int nextPlayerCounter;
	
	// skip button
	boolean bSkip;
	boolean bShowSkipButton;
	
	int step;
	int actualPlayer;
	int activePlayers;
	int activePlayingPlayers;
	int startingPlayer; // the player, who can raise first -- the bet was already before switched to him
	int smallBlind;
	
	int sbValue;
	int bbValue;
	int minRaiseValue;
	int maxRaiseValue;
	int pomRaiseValue;
	
	int highlightedPlayer;
	
	// probability thresholds: [0] check, [2] fold and [3] call when facing a raise
	int[] NEW_PROBS_1;
	int[] NEW_PROBS_2;
	int[] NEW_PROBS_3;
	int[] NEW_PROBS_4;
	int[] NEW_PROBS_5;
	
	int NEW_PROBS_TOTAL;

	int endDialogPointer;
	
	PreparedText prepText1;
	PreparedText prepText2;
	
	GFont fontGoldBig;
	Image[] imgWinFaces;
	
	Rectangle rectDialog;
	
	int iBetSound;
		
	public void updateBet() {
		// movement of bets in front of the players
		if ( bMovingBet ) {
			
			boolean isOK = true;
			for ( int i = 0; i < players; i++ ) {
				if ( BET[i] <= 0 )
					continue;

				// A bet that has reached its target spot is merged into BETS and its chip sprite
				// is reset to the player's stack. Any bet still moving keeps isOK false for
				// another frame.
				if ( BET_X[i] == BET_RIGHT_POS_X[i]
						&& BET_Y[i] == BET_RIGHT_POS_Y[i]
				) {
					BETS[i] += BET[i];
					BET[i] = 0;
					BET_X[i] = pPlayer[i].getChipsValueX();
					BET_Y[i] = pPlayer[i].getChipsValueY();
					// iBetSound is 0 after a call and 1 after a bet or raise.
					if ( iBetSound == 0 )
						playSoundCall();
					else
						playSoundRaise();
				} else {
					isOK = false;

					ddaBet(i);
				}
			}

			if ( isOK )
				bMovingBet = false;

		}
	}	

	public void initMoveBets() {
		highlightedPlayer = -1;
		bMovingBets = true;
		
		initActions();
		
		for ( int i = 0; i < players; i++ )
			if ( BETS[i] > 0 ) {
				playSoundContextMenuIn();
				break;
			}
	}

	public void updateBets() {
		// Chips are not collected into the pot while the cards are shown.
		if ( bShownCards )
			return;
		
		if ( bMovingBets ) {
			boolean isOK = true;
			for ( int i = 0; i < players; i++ ) {
				if ( BETS[i] <= 0 )
					continue;

				if ( BETS_X[i] == pomPotX
						&& BETS_Y[i] == pomPotY
				) {
					addPot(BETS[i]);
					BETS[i] = 0;
					BETS_X[i] = BET_RIGHT_POS_X[i];
					BETS_Y[i] = BET_RIGHT_POS_Y[i];
					playSoundRaise();
				} else {
					isOK = false;

					ddaBets(i);
				}
			}


			if ( isOK ) {
				bMovingBets = false;
				
				// check if there is only one active player, who didnt fold
				activePlayers = 0;
				// When everyone has folded, pointer is left on the last seat still in, or on 0 if
				// no seat is.
				int pointer = 0;
				for ( int i = 0; i < players; i++ ) {
					if ( ACTIVE[i] == 1 && ACTION[i] != 1 ) {
						activePlayers++;
						pointer = i;
					}
				}
				
				if ( activePlayers <= 1 ) {
					// only one player left - he wins the hand
					
					bOneActivePlayer = true;
					
					WINNER[pointer] = 1;
					
					// reset his action
					if ( ACTION[pointer] != 0 )
						ACTION[pointer] = 0;

					// analyse cards
					initCardsAnalysis();
					
					// Jumps straight to step 16 and identifies the winner, skipping any remaining
					// community cards.
					step = 16;
					identifyWinners(true);
					
					return;
				}

				initNextStep();
				
			}
		}
	}	

	public void initActions() {
		// Clears the last action shown for each player from step 8 onward, but keeps fold (1) and
		// all-in (6), because those seats must stay out of later betting.
		if ( step > 7 ) {
			for ( int i = 0; i < players; i++ )
				if ( ACTION[i] != 6 && ACTION[i] != 1 )
					ACTION[i] = 0;
		}
	}

	public void makeChoice() {
		System.out.println("makeChoice()");

		int count = 0;
		// Counts the other players who can still act. If none can, the computer player only calls
		// an open bet or checks.
		for ( int i = 0; i < players; i++ )
			if ( i != actualPlayer && ACTIVE[i] == 1 && ACTION[i] != 6 && ACTION[i] != 1 )
				count++;
		
		if ( count > 0 ) {
			// first step, for SB
			if ( step == 8 && actualPlayer == smallBlind && highestBet == bbValue ) {
				int rand = RandomNum.getRandomUInt(10);
				if ( rand < 8 )
					callNew();
				else if ( rand < 9 )
					raiseNew();
				else 
					foldNew();
			} else
				modeNew();
		}
		else 
			if ( bRaise )
				callNew();
			else
				check();
		
		initNextPlayer();
	}
	
	public void modeNew() {
		int[] POM;
		
		switch ( PLAYERS_MODE[actualPlayer]) {
			case 0 : POM = NEW_PROBS_1; break;
			case 1 : POM = NEW_PROBS_2; break;
			case 2 : POM = NEW_PROBS_3; break;
			case 3 : POM = NEW_PROBS_4; break;
			case 4 : POM = NEW_PROBS_5; break;
			
			// An unknown mode falls back to the same table as mode 2.
			default : POM =  NEW_PROBS_3;
		}
		
		// With a raise pending, [2] and [3] are cumulative cut-offs for fold and then call, and
		// anything above them is a raise. Without one, values below [0] check and the rest bet.
		int rand = RandomNum.getRandomUInt(NEW_PROBS_TOTAL);

		if ( bRaise ) {
			if ( rand < POM[2] )
				foldNew();
			else if ( rand < POM[2] + POM[3] )
				callNew();
			else 
				raiseNew();
		} else {
			if ( rand < POM[0] )
				check();
			else 
				betNew();
		}
	}

	public void foldNew() {
		// A player holding less than one big blind calls instead of folding, so a short stack
		// stays in the hand with whatever it has left.
		if ( CHIPS[actualPlayer] < bbValue )
			call();
		else
			fold();
	}
	
	public void raiseNew() {
		// Raises only when the player has more chips than it takes to match highestBet; with
		// exactly the call amount or less it falls back to a call, which then goes all-in.
		if ( CHIPS[actualPlayer] > highestBet - BETS[actualPlayer] - BET[actualPlayer] )
			raise();
		else
			callNew();
	}

	public void callNew() {
		if ( CHIPS[actualPlayer] > 0 )
			call();
		else
			fold();
	}
	
	public void betNew() {
		if ( CHIPS[actualPlayer] > 0 )
			bet();
		else
			check();
	}
	
	public void endOfPlayersTurn() {
		bWaitingForPlayer = false;
		closeContextMenu();
		
		initNextPlayer();
	}
	
	public void fold() {
		
		System.out.println("PLAYER " + actualPlayer + "> FOLD");
		
		playSoundFold();
		playSoundMoveCard();
		ACTION[actualPlayer] = 1;

		// if the starting player folded during the first cycle, it as to be switched to other player
		if ( actualPlayer == startingPlayer )
			while ( ACTIVE[startingPlayer] == 0 || ACTION[startingPlayer] == 1 )
				startingPlayer = (startingPlayer + 1) % players;
		
		initFoldingCards();
		

		// Only the human player (seat 0) ends the turn here; computer players continue through
		// makeChoice, which calls initNextPlayer itself.
		if ( actualPlayer == 0 ) {
			int count = 0;
			for ( int i = 0; i < players; i++ )
				if (  ACTION[i] != 6 && ACTION[i] != 1 && ACTIVE[i] == 1 )
					count++;
			
			// The skip button is offered only when at least two other players are still contesting
			// the hand after the human folds.
			if ( count >= 2 )
				bShowSkipButton = true;
			
			endOfPlayersTurn();
		}
		
		setDarkenLabels();
	}
	
	public void check() {
		
		System.out.println("PLAYER " + actualPlayer + "> CHECK");
		
		playSoundCheck();
		
		ACTION[actualPlayer] = 2;
		
		if ( actualPlayer == 0 )
			endOfPlayersTurn();
	}

	public void call() {
		iBetSound = 0;
		
		playSoundYes();
		playSoundContextMenuIn();
		
		// Chips still needed to match highestBet, counting both the bet already sent to BETS and
		// the one still moving in BET.
		int pomRaise = highestBet - BETS[actualPlayer] - BET[actualPlayer];
		ACTION[actualPlayer] = 4;

		// ALL IN
		if ( CHIPS[actualPlayer] <= pomRaise ) {
			pomRaise = CHIPS[actualPlayer];
			ACTION[actualPlayer] = 6;
		}
				
		BET[actualPlayer] += pomRaise; // call
		CHIPS[actualPlayer] -= pomRaise;
		
		System.out.println("PLAYER " + actualPlayer + "> CALL> " + pomRaise);
		if ( ACTION[actualPlayer] == 6 )
			System.out.println("PLAYER " + actualPlayer + "> ALL-IN");
		
		initMoveBet();
		
		if ( actualPlayer == 0 )
			endOfPlayersTurn();

	}

	public void raise() {
		iBetSound = 1;
		
		playSoundYes();
		playSoundContextMenuIn();
		
		int pomBet;
		if ( actualPlayer == 0 )
			pomBet = pomRaiseValue;
		else
			pomBet = getRaiseValue(actualPlayer);

		checkMaxRaiseValue();
		
		pomBet += BETS[actualPlayer] + BET[actualPlayer];
		
		
		// The amount added now, net of what this player already has on the table this round; it is
		// capped by checkMaxRaiseValue so nobody can be forced past what opponents can match.
		int pomRaise = pomBet - BETS[actualPlayer] - BET[actualPlayer];
		// in case , where there are some players with all-in value -- set the biggest effective bet
		if ( pomRaise > maxRaiseValue)
			pomRaise = maxRaiseValue;

		ACTION[actualPlayer] = 5;

		// ALL IN
		if ( CHIPS[actualPlayer] <= pomRaise ) {
			pomRaise = CHIPS[actualPlayer];
			ACTION[actualPlayer] = 6;
		}
		
		BET[actualPlayer] += pomRaise;
		CHIPS[actualPlayer] -= pomRaise;

		// Only raises highestBet, so an all-in for less than the current bet leaves it unchanged.
		if ( highestBet < BETS[actualPlayer] + BET[actualPlayer] )
			highestBet = BETS[actualPlayer] + BET[actualPlayer];
		
		bRaise = true;
		// The raiser becomes the new reference point of the betting cycle, and every other player
		// has to act again.
		startingPlayer = actualPlayer;

		
		System.out.println("PLAYER " + actualPlayer + "> RAISE> " + pomRaise);
		if ( ACTION[actualPlayer] == 6 )
			System.out.println("PLAYER " + actualPlayer + "> ALL-IN");
		
		initMoveBet();
		
		if ( actualPlayer == 0 )
			endOfPlayersTurn();

	}

	public void bet() {
		iBetSound = 1;
		
		playSoundYes();
		playSoundContextMenuIn();
		
		int pomBet;
		if ( actualPlayer == 0 )
			pomBet = pomRaiseValue;
		else
			pomBet = getRaiseValue(actualPlayer);

		checkMaxRaiseValue();
		
		pomBet += BETS[actualPlayer] + BET[actualPlayer];
		
		
		int pomRaise = pomBet - BETS[actualPlayer] - BET[actualPlayer];
		// in case , where there are some players with all-in value -- set the biggest effective bet
		if ( pomRaise > maxRaiseValue)
			pomRaise = maxRaiseValue;

		ACTION[actualPlayer] = 3;

		// ALL IN
		if ( CHIPS[actualPlayer] <= pomRaise ) {
			pomRaise = CHIPS[actualPlayer];
			ACTION[actualPlayer] = 6;
		}
		
		BET[actualPlayer] += pomRaise;
		CHIPS[actualPlayer] -= pomRaise;

		if ( highestBet < BETS[actualPlayer] + BET[actualPlayer] )
			highestBet = BETS[actualPlayer] + BET[actualPlayer];
		
		bRaise = true;
		startingPlayer = actualPlayer;
		
		System.out.println("PLAYER " + actualPlayer + "> BET> " + pomRaise);
		if ( ACTION[actualPlayer] == 6 )
			System.out.println("PLAYER " + actualPlayer + "> ALL-IN");
		
		initMoveBet();
		
		if ( actualPlayer == 0 )
			endOfPlayersTurn();

	}

	public int getRaiseValue(int player) {
		
		int randPom = RandomNum.getRandomUInt(5);
		int pom;
		switch( randPom ) {
			// Picks a random fraction of the stack: 1/16, 1/8, 1/4, 1/2, or the whole stack when
			// randPom is 4.
			case 0 : pom =  RandomNum.getRandomUInt(CHIPS[player] >> 4); break;
			case 1 : pom = RandomNum.getRandomUInt(CHIPS[player] >> 3); break;
			case 2 : pom = RandomNum.getRandomUInt(CHIPS[player] >> 2); break;
			case 3 : pom = RandomNum.getRandomUInt(CHIPS[player] >> 1); break;
			
			default : pom = RandomNum.getRandomUInt(CHIPS[player]);
		}
		
		// needs to be at least SB + BB
		if ( pom < sbValue + bbValue )
			pom = sbValue + bbValue;
			
		// needs to be at least the last bet on the table + one SB
		if ( pom < highestBet + sbValue )
			pom = highestBet + sbValue;
		
		// round down to a multiple of SB
		int pom2 = pom / sbValue;

		pom = pom2 * sbValue;
		
		// Rounding down can drop the value below the minimums again, so both floors are applied a
		// second time.
		if ( pom < sbValue + bbValue )
			pom = sbValue + bbValue;
			
		if ( pom < highestBet + sbValue )
			pom = highestBet + sbValue;
	
		return pom;
	}
	
	public void checkMaxRaiseValue() {
		maxRaiseValue = 0;
		
		// find the highest possible bet ( to avoid all-in scenarios )
		// the bet can't be higher then the biggest amount of chips, which calls can still 
		for ( int i = 0; i < players; i++ ) {
			// skip the player who bets
			if ( i == actualPlayer )
				continue;
			// skip deactive, folded or all-in players
			if (ACTIVE[i] != 1 || ACTION[i] == 1 || ACTION[i] == 6)
				continue;
			
			// Largest amount this other player could still add on top of the bettor's current
			// stake. Example: CHIPS 300, BETS 50, BET 0 against a bettor with 50 in total gives a
			// cap of 300.
			int pom = CHIPS[i] + BETS[i] + BET[i] - BETS[actualPlayer] - BET[actualPlayer];
			if ( pom > maxRaiseValue )
				maxRaiseValue = pom;
		}
		
		// player's max raise value can't exceed his bank
		if ( maxRaiseValue > CHIPS[actualPlayer] )
			maxRaiseValue = CHIPS[actualPlayer];
		
		// minimum raise value doesnt restrict Max raise value
		if ( minRaiseValue > maxRaiseValue )
			minRaiseValue = maxRaiseValue;
	}
	
	// ************************************************************************************
	
	boolean bFoldingCards;

	public void initFoldingCards () {
		bFoldingCards = true;
	}
	
	public void updateFoldingCards() {
		if ( bFoldingCards ) {
			boolean isOK = true;
			// There are two hole cards per seat, so card i belongs to player i/2.
			for ( int i = 0; i < players << 1; i++ ) {
				if ( HOLE_CARDS[i] == -1 )
					continue;
				
				int player = i / 2;
				if ( ACTIVE[player] == 1 && ACTION[player] == 1  ) {
					if ( CARDS_X[i] == cardStackX && CARDS_Y[i] == cardStackY  ) {
						// flag, which is taken into account, while rendering cards
						HOLE_CARDS[i] = -1;
					} else {
						if ( isOK )
							isOK = false;
						
						ddaFoldingCards(i);
					}
				}
			}
			
			if ( isOK )
				bFoldingCards = false;
		}
	}

	public void initDropCards () {
		playSoundFold();
		playSoundMoveCard();
		
		bDropingCards = true;
	}

	public void updateDropingCards() {
		if ( bDropingCards ) {
			boolean isOK = true;
			
			// hole cards
			for ( int i = 0; i < players << 1; i++ ) {
				if ( HOLE_CARDS[i] == -1 )
					continue;				
					
				if ( CARDS_X[i] == cardStackX && CARDS_Y[i] == cardStackY  ) {
					// flag, which is taken into account, while rendering cards
					HOLE_CARDS[i] = -1;
				} else {
					if ( isOK )
						isOK = false;
					
					ddaFoldingCards(i);
				}
			}
			
			// community cards
			for ( int i = 0; i < 5; i++ ) {
				if ( COMMUNITY_CARDS[i] == -1 )
					continue;				
					
				if ( COMMUNITY_CARDS_X[i] == cardStackX
						&& COMMUNITY_CARDS_Y[i] == cardStackY  ) {
					// flag, which is taken into account, while rendering cards
					COMMUNITY_CARDS[i] = -1;
				} else {
					if ( isOK )
						isOK = false;
					
					ddaFoldingCommunityCards(i);
				}
			}
			
			if ( isOK ) {
				bDropingCards = false;
				
				Scores.addTime(pomTime, time);
				Scores.addHandsPlayed();	
				// won the hand
				if ( Scores.getWinsSum() > 0 ) {
					Scores.addHandsWon();
					Scores.addXP(20);
					Scores.checkBiggestWin();
				// lost the hand
				} else  {
					Scores.initActualHandsWonInRow();
					Scores.addXP(5);
				}
					
						
				// no player loses or win the whole game
				if ( checkPlayersChips() &&  !checkPlayerLose() ) {
				
					if ( Scores.getWinsSum() > 0 )
						Scores.checkNewLevel();
					Scores.initWinsSum();
					Scores.save();
	
					nextHand();
				} else
					initNextStep();
				
			}
		}		
	}

	public boolean checkPlayerLose() {
		// The human is out once the stack is below one big blind, even if it is not zero.
		return CHIPS[0] < bbValue;
	}
	
	public void initEndOfGame() {
		
		System.out.println("END OF GAME");
		
		// retrieve winners -- player having most chips
		int count = 0;
		// A winner needs more than zero chips; every seat that ties for the top stack is marked as
		// a winner.
		int mostChips = 0;
		int[] winners;
		winners = new int[players];
		for ( int i = 0; i < players; i++ )
			if ( CHIPS[i] > mostChips )
				mostChips = CHIPS[i];
		
		for ( int i = 0; i < players; i++ ) {
			if ( CHIPS[i] == mostChips ) {
				winners[i] = 1;
				iAbsoluteWinner[i] = 1;
				count++;
			} else {
				winners[i] = 0;
				iAbsoluteWinner[i] = 0;
			}
		}

		if ( winners[0] == 1 )
			Scores.setAbsoluteWinner(true);
		else 
			Scores.setAbsoluteWinner(false);
		
		// first dialog -----------------------
		int width = MainCanvas.WIDTH - (MainCanvas.WIDTH >> 2);
		
		String s = "";
		
		// extra prefix text for Spanish
		if ( Resources.langCode.compareTo("es") == 0 )
			s += Resources.resTexts[0].getHashedString(69);
		
		
		if ( winners[0] == 1 ) {
			s += strPlayer + "\n" + strWinsGame;
		} else {
			if ( count > 1  ) {
				int pomCount = 0;
				for ( int i = 0 ; i < players; i++ ) {
					if ( winners[i] == 1 ) {
						s += GameDefines.STR_FACE[PLAYERS_FACE[i]];
						
						// Joins the names as "A, B and C" before the plural win text.
						if ( ++pomCount == count )
							s += "\n" + strWinGame;
						else 
							if ( pomCount == count - 1)
								s += " " + strAnd + " ";
							else
								s += ", ";
	
					}
				}
			} else {
				for ( int i = 0 ; i < players; i++ ) {
					if ( winners[i] == 1 ) {
						s += GameDefines.STR_FACE[PLAYERS_FACE[i]] + 
							"\n" + strWinsGame;
						break;
					}
				}
			}

			s += "\n \n";
			
			// extra prefix text for Spanish
			if ( Resources.langCode.compareTo("es") == 0 )
				s += Resources.resTexts[0].getHashedString(69);
				
			s += strPlayer + "\n" + strLosesGame;
		}
		
		prepText1.prepareText(s, width - (width >> 3));
		prepText2.prepareText("", width);
		
		int x = (MainCanvas.WIDTH >> 1) - (width >> 1);
		int height = prepText1.getTextHeight() + (fontGoldBig.getHeight() << 1);
		
		int pomHeight = imgWinFaces[0].getHeight() + (fontGoldBig.getHeight() << 2) + height;
		// The dialog is placed below the vertical centre, leaving room above it for the winner
		// face image and title lines. Screens shorter than 400 px move it up by two font heights.
		int y = (MainCanvas.HEIGHT >> 1) + (pomHeight >> 1) - height + (fontGoldBig.getHeight() << 1); 
		
		if ( MainCanvas.HEIGHT < 400 )
			y -= fontGoldBig.getHeight() << 1;
		
		rectDialog = new Rectangle(x, y, width, height);
		
		endDialogPointer = 3;

		if ( winners[0] == 1 )
			playSoundGameWin();
		else 
			playSoundGameOver();
		
		openDialog();
		
		initEndDialog();
	}
	
	public boolean checkPlayersChips() {
		int count = 0;
		for ( int i = 0; i < players; i++ ) 
			if ( CHIPS[i] >= bbValue )
				count++;
		
		return count > 1 ? true : false;
	}

	public void initNextPlayer() {
		if ( !bNextPlayer) {
			initMoveBet();
			highlightedPlayer = -1;
			// The pause before the next seat acts is shorter when at most one player is still
			// playing, and is capped at 3 frames while skipping.
			if ( activePlayingPlayers <= 1 )
				nextPlayerCounter = 1;
			else
				nextPlayerCounter = 5;
			// make the delay shorter
			if ( bSkip && nextPlayerCounter > 3 )
				nextPlayerCounter = 3;
			
			bNextPlayer = true;
		}
	}
	
	public void updateNextPlayer() {
		if ( bNextPlayer ) {
			if ( nextPlayerCounter > 0 )
				nextPlayerCounter--;
			else {
				bNextPlayer = false;
				
				// Seats are visited in order with wraparound; betting() decides whether this seat
				// acts or is passed over.
				actualPlayer = (actualPlayer + 1) % players;
				
				betting(); // continue betting
			}
		}
	}	

	public void initDealingCards() {
		dealingCardsCounter = 5;
		bDealingCards = true;
	}
	
	public void updateDealingCards() {

		if ( bShownCards )
			return;
		
		if ( bDealingCards ) {
			if ( dealingCardsCounter > 0 )
				dealingCardsCounter--;
			else {
				bDealingCards = false;

				// hole cards first
				if ( step == 7 )
					dealHoleCard();
				// then community cards
				else
					dealCommunityCard();
			}
		}
	}
	
}
