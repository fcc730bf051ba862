package sk.minotra.poker.screen;

import sk.minotra.poker.SavedGame;

/**
 * Game screen state. Per-player, per-pot and position data sit in static arrays, so every instance
 * shares them and loadGame replaces them for all.
 */
public class ScreenGame implements IScreen
{	

	//////////////////////////// Globals //////////////////////////////
	
	//* positions
	public static int[] CHIP_X;
	public static int[] CHIP_Y;
	
	public static int[] BET_X;
	public static int[] BET_Y;
	
	public static int[] BETS_X;
	public static int[] BETS_Y;
	
	public static int[] POT_X;
	public static int[] POT_Y;
	
	public static int[] CARDS_X;
	public static int[] CARDS_Y;
	
	public static int[] COMMUNITY_CARDS_X;
	public static int[] COMMUNITY_CARDS_Y;
	//* positions end
	
	//* cards
	public static byte[] CARDS;
	public static byte[] COMMUNITY_CARDS;
	public static byte[] HOLE_CARDS;
	/**
	 * holeCardsPointer, communityCardsPointer and cardsPointer are saved and restored along with
	 * the card arrays, so each pointer must stay valid for the array it indexes.
	 */
	int holeCardsPointer;
	int communityCardsPointer;
	int cardsPointer;
	int[] iCommunityCardsFlipCounter;
	//* cards end
	
	//* bets & pots
	int pot;
	/**
	 * BETS, CHIPS, BET and BUY_IN are restored with one common length, one entry per seat.
	 */
	public static int[] BETS;
	public static int[] POT;
	public static byte[] POT_PLAYERS;
	//* bets & pots end
	
	//* shown cards
	public static byte[] SHOWN_CARDS;
	/**
	 * ACTIVE sets the restored length of SHOWN_CARDS, ACTION, WINNER and PLAYERS_MODE.
	 */
	public static byte[] ACTIVE;
	//* shown cards end
	
	//* user action
	public static byte[] ACTION;
	//* user action
		
	//* flags
	boolean bDialogActive;
	boolean bOneActivePlayer;
	boolean bSkip;
	boolean bShowSkipButton;
	//* flags end
	
	//* CHIPS
	public static int[] CHIPS;
	//* CHIPS end
		
	//* players face
	public static byte[] PLAYERS_FACE;	
	//* players face end
		
	//* combination info
	public static byte[] COMBINATION_INFO;
	public static byte[] SORTED_CARDS;
	public static byte[] DIVIDED_CARDS;
	public static byte[] CARDS_VALUES_COUNT;
	public static byte[] CARDS_SUITS_COUNT;
	//* combination info end
	
	//* players betting status
	public static int[] BET;
	public static byte[] WINNER;
	//* end
	
	//* players mode
	public static byte[] PLAYERS_MODE;
	//* players mode end
		
	//* buy - in
	public static int[] BUY_IN;
	public static int[] LIMITS;
	//* buy - in end
	
	//* step-by-step
	int hand;
	/**
	 * step selects which dialog loadGame reopens: -1, 0, 1, 16 and 17 each have their own dialog.
	 */
	int step;
	int players;	
	int playersSelection;
	int highlightedPlayer;
	int winnersCount;
	int movingPotValue;
	int movingPotPom;
	/**
	 * POT_WINNERS and INDIVIDUAL_LIMITS are restored at whatever length was saved, independent of
	 * the number of seats.
	 */
	public static int[] POT_WINNERS;
	public static int[] INDIVIDUAL_LIMITS;
	int pomRaiseValue;	
	int actualPlayer;
	
	int shownCardsPlayer;
	
	int dealingCardsCounter;
	
	int bigBlind;
	boolean bNextPlayer;
	boolean bRaise;
	boolean bWaitingForPlayer;
	
	boolean bStartOfBetting;
	int highestBet;
	boolean bMovingBets;
	
	boolean bShownCards;
	boolean bMakeChoice;
	boolean bEndOfBettingRound;
	
	boolean bMovingBet;
	boolean bMovingPot;
	boolean bFoldingCards;
	
	boolean bMovingChips;
	boolean bDealingCards;
	boolean bMovingHoleCards;
	boolean bMovingCommunityCards;
	boolean bEvaluation;
	boolean bIdentifyWinners;
	
	boolean bEndDialog;
	boolean bContextMenuIn;
	boolean bContextMenuOut;
	boolean bDropingCards;
				
	int endDialogCounter;
	int endOfBettingRoundCounter;
	int nextStepCounter;
	int nextPlayerCounter;
	int shownCardsCounter;
	int endDialogPointer;
	int evaluationCounter;
	int raiseValueCounter;
	//* step-by-step end
		
	//* counters
	int identifyWinnersCounter;
	int makeChoiceCounter;
	
	int activePlayers;
	int activePlayingPlayers;
	boolean bNextStep;
	//* counters end
	
	//* dealer stuff	
	int startingPlayer;
	int dealer;
	//* dealer stuff end
	
	//* blind stuff
	int smallBlind;
	int sbValue;
	int bbValue;
	int blindsPointer;
	int raiseBlindsCounter;
	/**
	 * maxBlinds at zero makes a restore at step 1 skip the blinds dialog.
	 */
	int maxBlinds;
	int minRaiseValue;
	int maxRaiseValue;
	//* blind stuff end
			
	
	//////////////////////////// Globals //////////////////////////////
			
	//////////////////////////// Methods //////////////////////////////

	
	public void initParams()
	{
		nextStepCounter = 0;					
		dealingCardsCounter = 0;
				
		nextPlayerCounter = 0;
		shownCardsCounter = 0;
		
		makeChoiceCounter = 0;
		endOfBettingRoundCounter = 0;
		endDialogCounter = 0;
		evaluationCounter = 0;
		identifyWinnersCounter = 0;
		
		bNextStep = false;
		bMovingChips = false;
			
		bDealingCards = false;
		bMovingHoleCards = false;
		bMovingCommunityCards = false;
	
		bNextPlayer = false;
		bRaise = false;
		bWaitingForPlayer = false;
		
		bStartOfBetting = false;
		bMovingBets = false;
		bMovingBet = false;
		bShownCards = false;
		bMakeChoice = false;
		bEndOfBettingRound = false;
		bMovingPot = false;
		bFoldingCards = false;
		bDropingCards = false;
		bEndDialog = false;
		bEvaluation = false;
		bIdentifyWinners = false;
		bContextMenuIn = false;
		bContextMenuOut = false;
		bOneActivePlayer = false;
		bSkip = false;
		bShowSkipButton = false;
		
		// A new five-element array replaces the old one on every call, one flip counter per
		// community card.
		iCommunityCardsFlipCounter = new int[5];
		for (int i = 0; i < 5; i++)
			iCommunityCardsFlipCounter[i] = 0;
	}
				
	
	/*
	 * Restores the saved game state into this screen and rebuilds positions,
	 * buttons and the dialog that belongs to the restored step.
	 */
	public boolean loadGame()
	{
		SavedGame.load();
		// Every field is copied only when the saved instance reports bSaved after load().
		if (SavedGame.bSaved)
		{
			System.out.println("GAME LOADED");
			// Each scalar is copied by hand, so a new piece of game state must be added both here
			// and in SavedGame, or it will not survive a reload.
			raiseValueCounter = SavedGame.pInstance.raiseValueCounter;					
			hand = SavedGame.pInstance.hand;
			step = SavedGame.pInstance.step;
			players = SavedGame.pInstance.players;
			actualPlayer = SavedGame.pInstance.actualPlayer;
			activePlayers = SavedGame.pInstance.activePlayers;
			activePlayingPlayers = SavedGame.pInstance.activePlayingPlayers;
			startingPlayer = SavedGame.pInstance.startingPlayer;
			dealer = SavedGame.pInstance.dealer;
			smallBlind = SavedGame.pInstance.smallBlind;
			bigBlind = SavedGame.pInstance.bigBlind;
			maxBlinds = SavedGame.pInstance.maxBlinds;
			blindsPointer = SavedGame.pInstance.blindsPointer;
			raiseBlindsCounter = SavedGame.pInstance.raiseBlindsCounter;
			sbValue = SavedGame.pInstance.sbValue;
			bbValue = SavedGame.pInstance.bbValue;
			minRaiseValue = SavedGame.pInstance.minRaiseValue;
			maxRaiseValue = SavedGame.pInstance.maxRaiseValue;
			pot = SavedGame.pInstance.pot;
			highestBet = SavedGame.pInstance.highestBet;
			pomRaiseValue = SavedGame.pInstance.pomRaiseValue;
			playersSelection = SavedGame.pInstance.playersSelection;
			shownCardsPlayer = SavedGame.pInstance.shownCardsPlayer;
			highlightedPlayer = SavedGame.pInstance.highlightedPlayer;
			winnersCount = SavedGame.pInstance.winnersCount;
			movingPotValue = SavedGame.pInstance.movingPotValue;
			movingPotPom = SavedGame.pInstance.movingPotPom;
			endDialogPointer = SavedGame.pInstance.endDialogPointer;
			cardsPointer = SavedGame.pInstance.cardsPointer;
			holeCardsPointer = SavedGame.pInstance.holeCardsPointer;
			communityCardsPointer = SavedGame.pInstance.communityCardsPointer;
			nextStepCounter = SavedGame.pInstance.nextStepCounter;					
			dealingCardsCounter = SavedGame.pInstance.dealingCardsCounter;						
			nextPlayerCounter = SavedGame.pInstance.nextPlayerCounter;
			shownCardsCounter = SavedGame.pInstance.shownCardsCounter;							
			makeChoiceCounter = SavedGame.pInstance.makeChoiceCounter;
			endOfBettingRoundCounter = SavedGame.pInstance.endOfBettingRoundCounter;
			endDialogCounter = SavedGame.pInstance.endDialogCounter;
			evaluationCounter = SavedGame.pInstance.evaluationCounter;
			identifyWinnersCounter = SavedGame.pInstance.identifyWinnersCounter;						
			bNextStep = SavedGame.pInstance.bNextStep;
			bMovingChips = SavedGame.pInstance.bMovingChips;							
			bDealingCards = SavedGame.pInstance.bDealingCards;							
			bMovingHoleCards = SavedGame.pInstance.bMovingHoleCards;
			bMovingCommunityCards = SavedGame.pInstance.bMovingCommunityCards;				
			bNextPlayer = SavedGame.pInstance.bNextPlayer;
			bRaise = SavedGame.pInstance.bRaise;
			bWaitingForPlayer = SavedGame.pInstance.bWaitingForPlayer;							
			bStartOfBetting = SavedGame.pInstance.bStartOfBetting;
			bMovingBets = SavedGame.pInstance.bMovingBets;
			bMovingBet = SavedGame.pInstance.bMovingBet;
			bShownCards = SavedGame.pInstance.bShownCards;
			bMakeChoice = SavedGame.pInstance.bMakeChoice;							
			bEndOfBettingRound = SavedGame.pInstance.bEndOfBettingRound;
			bMovingPot = SavedGame.pInstance.bMovingPot;
			bFoldingCards = SavedGame.pInstance.bFoldingCards;
			bDropingCards = SavedGame.pInstance.bDropingCards;
			bEndDialog = SavedGame.pInstance.bEndDialog;
			bEvaluation = SavedGame.pInstance.bEvaluation;
			bIdentifyWinners = SavedGame.pInstance.bIdentifyWinners;
			bContextMenuIn = SavedGame.pInstance.bContextMenuIn;
			bContextMenuOut = SavedGame.pInstance.bContextMenuOut;
			bDialogActive = SavedGame.pInstance.bDialogActive;
			bOneActivePlayer = SavedGame.pInstance.bOneActivePlayer;
			bSkip = SavedGame.pInstance.bSkip;
			bShowSkipButton = SavedGame.pInstance.bShowSkipButton;					
		
			{
				// Each array is allocated fresh and filled element by element, so later changes on
				// this screen never write into the arrays held by SavedGame.pInstance.
				CHIP_X = new int[SavedGame.pInstance.CHIP_X.length];
				// CHIP_Y takes its length from CHIP_X, and the loop reads the saved CHIP_Y at
				// every index of CHIP_X, so the saved CHIP_Y must be at least as long as CHIP_X.
				CHIP_Y = new int[SavedGame.pInstance.CHIP_X.length];
				for(int i = 0; i < SavedGame.pInstance.CHIP_X.length; i++)
				{
					CHIP_X[i] = SavedGame.pInstance.CHIP_X[i];
					CHIP_Y[i] = SavedGame.pInstance.CHIP_Y[i];
				}
			}
		
			{
				// BET, BETS, CHIPS and BUY_IN are all sized from the saved BETS length, so the
				// saved BET, CHIPS and BUY_IN must each hold at least that many entries.
				BET = new int[SavedGame.pInstance.BETS.length];
				BETS = new int[SavedGame.pInstance.BETS.length];
				CHIPS = new int[SavedGame.pInstance.BETS.length];
				BUY_IN = new int[SavedGame.pInstance.BETS.length];
				for(int i = 0; i < SavedGame.pInstance.BETS.length; i++)
				{
					BET[i] = SavedGame.pInstance.BET[i];
					BETS[i] = SavedGame.pInstance.BETS[i];
					CHIPS[i] = SavedGame.pInstance.CHIPS[i];
					BUY_IN[i] = SavedGame.pInstance.BUY_IN[i];
				}
			}
		
			{
				POT = new int[SavedGame.pInstance.POT.length];
				for(int i = 0; i < POT.length; i++)
					POT[i] = SavedGame.pInstance.POT[i];
			}
		
			{
				POT_WINNERS = new int[SavedGame.pInstance.POT_WINNERS.length];
				for(int i = 0; i < POT_WINNERS.length; i++)
					POT_WINNERS[i] = SavedGame.pInstance.POT_WINNERS[i];
			}
		
			{
				INDIVIDUAL_LIMITS = new int[SavedGame.pInstance.INDIVIDUAL_LIMITS.length];
				for(int i = 0; i < INDIVIDUAL_LIMITS.length; i++)
					INDIVIDUAL_LIMITS[i] = SavedGame.pInstance.INDIVIDUAL_LIMITS[i];
			}
		
			{
				LIMITS = new int[SavedGame.pInstance.LIMITS.length];
				for(int i = 0; i < LIMITS.length; i++)
					LIMITS[i] = SavedGame.pInstance.LIMITS[i];
			}
		
			{
				CARDS_X = new int[SavedGame.pInstance.CARDS_X.length];
				// CARDS_Y is sized from CARDS_X, so both saved coordinate arrays must line up
				// index for index.
				CARDS_Y = new int[SavedGame.pInstance.CARDS_X.length];
				for(int i = 0; i < SavedGame.pInstance.CARDS_X.length; i++)
				{
					CARDS_X[i] = SavedGame.pInstance.CARDS_X[i];
					CARDS_Y[i] = SavedGame.pInstance.CARDS_Y[i];
				}
			}
		
			{
				COMMUNITY_CARDS_X = new int[SavedGame.pInstance.COMMUNITY_CARDS_X.length];
				// COMMUNITY_CARDS_Y is sized from COMMUNITY_CARDS_X, so the saved X and Y arrays
				// must pair one to one.
				COMMUNITY_CARDS_Y = new int[SavedGame.pInstance.COMMUNITY_CARDS_X.length];
				for(int i = 0; i < SavedGame.pInstance.COMMUNITY_CARDS_X.length; i++)
				{
					COMMUNITY_CARDS_X[i] = SavedGame.pInstance.COMMUNITY_CARDS_X[i];
					COMMUNITY_CARDS_Y[i] = SavedGame.pInstance.COMMUNITY_CARDS_Y[i];
				}
			}
		
			{
				BET_X = new int[SavedGame.pInstance.BET_X.length];
				for(int i = 0; i < BET_X.length; i++)
					BET_X[i] = SavedGame.pInstance.BET_X[i];
			}
		
			{
				BET_Y = new int[SavedGame.pInstance.BET_Y.length];
				for(int i = 0; i < BET_Y.length; i++)
					BET_Y[i] = SavedGame.pInstance.BET_Y[i];
			}
		
			{
				BETS_X = new int[SavedGame.pInstance.BETS_X.length];
				for(int i = 0; i < BETS_X.length; i++)
					BETS_X[i] = SavedGame.pInstance.BETS_X[i];
			}
		
			{
				BETS_Y = new int[SavedGame.pInstance.BETS_Y.length];
				for(int i = 0; i < BETS_Y.length; i++)
					BETS_Y[i] = SavedGame.pInstance.BETS_Y[i];
			}
		
			{
				POT_X = new int[SavedGame.pInstance.POT_X.length];
				for(int i = 0; i < POT_X.length; i++)
					POT_X[i] = SavedGame.pInstance.POT_X[i];
			}
		
			{
				POT_Y = new int[SavedGame.pInstance.POT_Y.length];
				for(int i = 0; i < POT_Y.length; i++)
					POT_Y[i] = SavedGame.pInstance.POT_Y[i];
			}
		
			///////////////////////////////////////
						
			{
				// The card byte arrays are copied in the same element-by-element way, keeping the
				// deck and the dealt cards apart from the saved instance.
				CARDS = new byte[SavedGame.pInstance.CARDS.length];
				for(int i = 0; i < SavedGame.pInstance.CARDS.length; i++)
					CARDS[i] = SavedGame.pInstance.CARDS[i];
			}
		
			{
				COMMUNITY_CARDS = new byte[SavedGame.pInstance.COMMUNITY_CARDS.length];
				for(int i = 0; i < SavedGame.pInstance.COMMUNITY_CARDS.length; i++)
					COMMUNITY_CARDS[i] = SavedGame.pInstance.COMMUNITY_CARDS[i];
			}
		
			{
				HOLE_CARDS = new byte[SavedGame.pInstance.HOLE_CARDS.length];				
				for(int i = 0; i < HOLE_CARDS.length; i++)
					HOLE_CARDS[i] = SavedGame.pInstance.HOLE_CARDS[i];
			}
						
					
			{
				POT_PLAYERS = new byte[SavedGame.pInstance.POT_PLAYERS.length];				
				for(int i = 0; i < POT_PLAYERS.length; i++)
					POT_PLAYERS[i] = SavedGame.pInstance.POT_PLAYERS[i];
			}

								
			{
				// All five per-player byte arrays take their length from the saved ACTIVE array,
				// so the saved SHOWN_CARDS, ACTION, WINNER and PLAYERS_MODE must be at least that
				// long.
				ACTIVE = new byte[SavedGame.pInstance.ACTIVE.length];				
				SHOWN_CARDS = new byte[SavedGame.pInstance.ACTIVE.length];
				ACTION = new byte[SavedGame.pInstance.ACTIVE.length];
				WINNER = new byte[SavedGame.pInstance.ACTIVE.length];				
				PLAYERS_MODE = new byte[SavedGame.pInstance.ACTIVE.length];
				for(int i = 0; i < SavedGame.pInstance.ACTIVE.length; i++)
				{
					ACTIVE[i] = SavedGame.pInstance.ACTIVE[i];
					SHOWN_CARDS[i] = SavedGame.pInstance.SHOWN_CARDS[i];
					ACTION[i] = SavedGame.pInstance.ACTION[i];
					WINNER[i] = SavedGame.pInstance.WINNER[i];
					PLAYERS_MODE[i] = SavedGame.pInstance.PLAYERS_MODE[i];
				}
			}
						
			{
				COMBINATION_INFO = new byte[SavedGame.pInstance.COMBINATION_INFO.length];
				for(int i = 0; i < COMBINATION_INFO.length; i++)
					COMBINATION_INFO[i] = SavedGame.pInstance.COMBINATION_INFO[i];
			}
		
			{
				SORTED_CARDS = new byte[SavedGame.pInstance.SORTED_CARDS.length];
				for(int i = 0; i < SORTED_CARDS.length; i++)
					SORTED_CARDS[i] = SavedGame.pInstance.SORTED_CARDS[i];
			}
		
			{
				DIVIDED_CARDS = new byte[SavedGame.pInstance.DIVIDED_CARDS.length];
				for(int i = 0; i < DIVIDED_CARDS.length; i++)
					DIVIDED_CARDS[i] = SavedGame.pInstance.DIVIDED_CARDS[i];
			}
		
			{
				CARDS_SUITS_COUNT = new byte[SavedGame.pInstance.CARDS_SUITS_COUNT.length];
				for(int i = 0; i < CARDS_SUITS_COUNT.length; i++)
					CARDS_SUITS_COUNT[i] = SavedGame.pInstance.CARDS_SUITS_COUNT[i];
			}
					
			{
				CARDS_VALUES_COUNT = new byte[SavedGame.pInstance.CARDS_VALUES_COUNT.length];
				for(int i = 0; i < CARDS_VALUES_COUNT.length; i++)
					CARDS_VALUES_COUNT[i] = SavedGame.pInstance.CARDS_VALUES_COUNT[i];
			}
			
			{
				PLAYERS_FACE = new byte[SavedGame.pInstance.PLAYERS_FACE.length];
				for(int i = 0; i < PLAYERS_FACE.length; i++)
					PLAYERS_FACE[i] = SavedGame.pInstance.PLAYERS_FACE[i];
			}
		
			//////////////////////////////////////////////////
			setPlayers();
			initPotPos();
			initCardsPos();			
			initBetsPos();
			setPotsPos();
			setChipsPos();
			setUsersButtons();
			setDarkenLabels();
			// The context menu is reopened only when the saved state was waiting on the player's
			// own choice.
			if (bWaitingForPlayer)
				openContextMenu();
			// With the end dialog pending, the winners are identified again with false passed in.
			if (bEndDialog)
				identifyWinners(false);
			// Any dialog left open is closed first, so at most the step dialog opened below is
			// showing afterwards.
			closeDialog();			
			// steps that wait on a dialog get that dialog reopened
			if(step == -1 || step == 0 || step == 1 || step == 16 || step == 17)
			{
				// When a step change was already pending, no dialog is reopened and the next step
				// proceeds from the restored flags.
				if(bNextStep == true)
					return true;				
				if(step == -1)
				{
					initSelectPlayersFaceDialog();
					return true;
				}				
				if(step == 0)
				{
					initNumberOfOpponentsDialog();
					return true;
				}
				else					
					if(step == 1)
					{
						// With maxBlinds at zero, step 1 restores without a blinds dialog and
						// still reports success.
						if(maxBlinds > 0)
							initBlindsValuesDialog();
						return true;
					}
					else					
						if(step == 16)
						{
							initEvaluationDialog();
							return true;
						}
						else						
							if(step == 17)
								initEndOfGame();
			}			
			
			return true;
		}
		else 
		{
			// On failure no field or array is touched, so the screen keeps whatever state it had
			// before the call.
			System.out.println("GAME NOT LOADED");
			return false;
		}							
	}
	
	//////////////////////////// Methods //////////////////////////////
	
}
