package sk.minotra.poker.screen;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.poker.GameDefines;
import sk.minotra.poker.MainCanvas;
import sk.minotra.poker.Resources;
import sk.minotra.poker.Scores;
import sk.minotra.poker.graphics.GFont;
import sk.minotra.poker.text.PreparedText;
import sk.minotra.poker.util.Rectangle;

public class ScreenGame implements IScreen
{
	public static int[]				POT;
	public static int[]				BET;
	public static int[]				CHIPS;
	public static byte[]			ACTIVE;
	public static byte[]			ACTION;
	public static byte[]			HOLE_CARDS;
	public static byte[]			COMMUNITY_CARDS;
	public static byte[]			WINNER;
	public static byte[]			PLAYERS_FACE;
	int								step;
	int								players;
	int								actualPlayer;
	int								activePlayers;
	int								activePlayingPlayers;
	int								startingPlayer;
	int								dealer;
	int								smallBlind;
	int								bigBlind;
	int								sbValue;
	int								bbValue;
	int								highestBet;
	int								pot;
	int								shownCardsPlayer;
	int								highlightedPlayer;
	int								winnersCount;
	
	public static byte[]			SHOWN_CARDS;
	
	boolean							bNextStep;
	boolean							bShownCards;
	boolean							bOneActivePlayer;
	boolean							bSkip;
	boolean							bDealingCards;
	boolean							bMovingBets;
	boolean							bRaise;
	boolean							bStartOfBetting;
	
	int								nextStepCounter;
	int								shownCardsCounter;
	
	Sprite							sprWinChip;
	
	public void setActualPlayer()
	{
		switch (step)
		{
			case 8:
				
				// Pre-flop (step 8) starts left of the big blind, skipping seats where ACTIVE is
				// 0. If no seat is active, the loop never ends.
				startingPlayer = (bigBlind+1)%players;
				while (ACTIVE[startingPlayer] == 0)
				{
					startingPlayer = (startingPlayer +1) %players;
				}
				actualPlayer = startingPlayer;		
				break;
			case 10: case 12: case 14:
				
				// Steps 10, 12 and 14 start left of the dealer. As in step 8, at least one active
				// seat is needed or the search never ends.
				startingPlayer = (dealer+1)%players;
				while (ACTIVE[startingPlayer] == 0)
				{
					startingPlayer = (startingPlayer +1) %players;
				}
				actualPlayer = startingPlayer;		
				break;
		}
		bRaise = false;
		bStartOfBetting = true;
	}
	public void setActivePlayers()
	{
		activePlayers = 0;
		for (int i=0; i<players;i++)
			if (ACTIVE[i] == 1)
				activePlayers++;
	}
	
	public void setActivePlayingPlayers(boolean bNextPlayer)
	{
		activePlayingPlayers = 0;
		for (int i=0; i<players;i++)
		{
			// 6 = all-in, 1 = fold
			if (ACTION[i] != 6 && ACTION[i] != 1 && ACTIVE[i] == 1)
					activePlayingPlayers++;
		}
		
		// The hand must start from a seated player who has not folded. If every player is inactive
		// or folded, this loop never ends.
		if (ACTIVE[startingPlayer] == 0 || ACTION[startingPlayer] == 1)
		{
			while(ACTIVE[startingPlayer] == 0 || ACTION[startingPlayer] == 1)
			{
				startingPlayer = (startingPlayer +1) %players;
			}
		}		
		// With at most one player still able to act, betting is over and the cards go straight to
		// showdown.
		if (activePlayingPlayers <= 1)
		{
			highlightedPlayer = -1;
			initShowCards();
		}
		else if (bNextPlayer)
		{	
			initNextPlayer();
		}
	}
	
	public void initNextStep()
	{
		if (!bNextStep)
		{
			bNextStep = true;
			// Once one player or fewer can still act, steps before 14 advance after a single tick,
			// so the remaining board is dealt without a pause.
			if (activePlayingPlayers <= 1 && step < 14)
				nextStepCounter = 1;
			else
				switch (step)
				{
					case 8:
					case 9:
					case 10:
					case 11:
					case 12:
					case 13:
					case 14:
						nextStepCounter = 15;
						break;
					case 15:
						nextStepCounter = 1;
						break;
					default:
						nextStepCounter = 10;
						break;
				}
			// Skip mode caps every pause at 3 ticks, but shorter waits are kept as they are.
			if (bSkip && nextStepCounter > 3)
				nextStepCounter = 3;
			bNextStep = true;
			initActions();
		}
	}
	public void updateNextStep()
	{
		if (!bShownCards && bNextStep && !bDealingCards)
		{
			if (nextStepCounter >0)
			{
				nextStepCounter--;
			}
			else
			{
				// The counter stops at zero and the next step runs only after the card reveal,
				// dealing and bet animations have all finished.
				nextStepCounter = 0;
				bNextStep = false;
				nextStep();	
			}
		}	
	}

	public void forcedBet() 
	{		
		if (step == 5)
		{		
			if (CHIPS[smallBlind] > 0)
			{			
				// The blind is taken whenever the stack is positive, even if it is smaller than
				// the blind, so the stack can go below zero.
				CHIPS[smallBlind] -= sbValue;
				BET[smallBlind] = sbValue;
			}		
			else	System.out.println("error: Small blind does not have enough chips!");
		}				
		else if (step == 6)
		{		
			if (CHIPS[bigBlind] >0)
			{				
				CHIPS[bigBlind] -= bbValue;		
				BET[bigBlind] = bbValue;
				
				// A big blind who has no chips left after posting is marked all-in (action 6).
				if (CHIPS[bigBlind] == 0)	ACTION[bigBlind] = 6;
			}
			else	System.out.println("error: Big blind does not have enough chips!");
		}
		// Posting a blind counts as the opening raise, so highestBet becomes the big blind value.
		// Example: with bbValue 20, a player must put in 20 to call.
		if (!bRaise)
		{
			bRaise = true;
			highestBet = bbValue;
		}
		initMoveBet();
	} 
	GFont fontGoldBig;
	public void initShowCards()
	{
		shownCardsPlayer = -1;
		shownCardsCounter = 5;
		bShownCards = true;
	}
	public void updateShowCards()
	{
		if (bShownCards && !bMovingBets)
		{
			if (shownCardsCounter >0)
			{				
				shownCardsCounter--;
			}
			else
			{
				boolean isShownAction = false;
				if (shownCardsPlayer != -1)
				{	shownCardsPlayer = (shownCardsPlayer +1) %players;
					while (true)
					{
						if (ACTIVE[shownCardsPlayer] != 0
								&& ACTION[shownCardsPlayer] != 1
								&& SHOWN_CARDS[shownCardsPlayer] != 1)
						{											
							break;
						}
						else
						{							
							shownCardsPlayer = (shownCardsPlayer +1) %players;
							if (shownCardsPlayer == startingPlayer)
							{
								bShownCards = false;
								break;
							}
						}						
					}
				}
				else
				{			
					// At step 15, all-in players are reset to action 0 first. The reveal then
					// waits 10 ticks (3 when skipping) before any cards turn over.
					if (step == 15)
					{
						for (int i=0;i<players;i++)
						{
							if (ACTIVE[i] == 1)
							{
								if (ACTION[i] == 6)
								{
									if (!isShownAction) 	isShownAction = true;
									ACTION[i] = 0;
								}
							}
						}
					}
					if (!isShownAction)
					{
						shownCardsPlayer = startingPlayer;
						while (true)
						{
							if (ACTIVE[shownCardsPlayer] != 0
								&& ACTION[shownCardsPlayer] != 1
								&& SHOWN_CARDS[shownCardsPlayer] != 1)
							{
								break;
							}
							else
							{							
								shownCardsPlayer = (shownCardsPlayer +1) %players;
								if (shownCardsPlayer == startingPlayer)
								{
									bShownCards = false;
									break;
								}
							}
						}	
					}				
				}							 
				if (isShownAction)
				{					
					shownCardsCounter = 10;
					if (bSkip)
						shownCardsCounter = 3;
					
				}
				else if (bShownCards)
				{									
					// Seat 0 is skipped for the flip sound.
					if (shownCardsPlayer != 0)				
						playSoundFlipCard();
					
					SHOWN_CARDS[shownCardsPlayer] = 1;	
					shownCardsCounter = 10;
					if (bSkip)
						shownCardsCounter = 3;
					
				}
				else
				{
					initNextStep();
				}
			}
		}
	}

	public void openDialog()
	{
		bDialogActive = true;
	}
	public void closeDialog()
	{
		bDialogActive = false;
	}
	boolean bDialogActive;
	int evaluationCounter;
	Rectangle rectDialog;
	PreparedText prepText1, prepText2;
	boolean bEvaluation;
	
	public void initEvaluation() 
	{
		POT_TEMP = null;
		evaluationCounter = 15;
		if (bSkip)
		{
			evaluationCounter = 3;	
			bSkip = false;
		}
		bEvaluation = true;
	}
	public void updateEvaluation() 
	{
		if(bEvaluation)
		{
			if (evaluationCounter <= 0)
			{
				bEvaluation = false;
				initCardsAnalysis();
				for (int i=0; i<players; i++)
				{
					if (ACTIVE[i] == 1)
						setCombination(i);
				}
				identifyWinners(true);
			}
			else	evaluationCounter--;
		}
	}
	
	int movingPotPom;
	public void identifyWinners(boolean bContinue)
	{
		if (bSkip)
		{
			bSkip = false;
		}
		// The pots are copied before any are paid out, so the original amounts stay readable while
		// POT entries are zeroed.
		POT_TEMP= new int[POT.length];
		
		for (int i=0; i<POT.length; i++)	POT_TEMP[i] = POT[i];
		
		// Pots are scanned from the last index down, and only the first non-empty one is settled
		// per call because of the break at the end.
		for (int i=(POT.length-1); i>=0; i--)
		{			
			if (POT[i] > 0)
			{
				int bestComb = 0;
				int count = 0;
				
				if (!bOneActivePlayer)
				{
					for (int j=0; j<players; j++)
					{				
						// POT_PLAYERS and POT_WINNERS hold one row of `players` entries per pot.
						// Example: with 4 players, seat 2 of pot 1 is at index 6.
						int position = players*i+j;
						int player = POT_PLAYERS[position];
						
						if (player != -1)
							if (ACTIVE[player]==1 && ACTION[player] != 1)
							{
								if (COMBINATION_INFO[player*2] > bestComb)
								{
									bestComb = COMBINATION_INFO[player*2];
								}
							}
					}
					for (int j=0; j<players; j++)
					{
						int position = players*i+j;
						int player = POT_PLAYERS[position];
						
						if (player != -1)
						{
							if (ACTIVE[player]==1 && ACTION[player] != 1)
								if (COMBINATION_INFO[player*2] == bestComb)
								{
									count++;
									POT_WINNERS[position] = 1;
								}
								else
								{
									POT_WINNERS[position]=-1;
								}
						}
						else
						{
							POT_WINNERS[position]=-1;	
						}
					}
					
					winnersCount = 0;
					if (count > 1)
					{
						// Ties on combination type are broken by comparing the cards in
						// SORTED_CARDS position by position, over at most 5 positions. Players
						// below the best value at a position drop out, and the loop stops once one
						// winner is left.
						for (int k=0; k<5; k++)
						{
							byte bestKicker = 1;
							int position;
							for (int j=0; j<players; j++)
							{
								position = players*i+j;
								int player = POT_PLAYERS[position];
								if (POT_WINNERS[position]==1)
								{
									byte pomValue = getValue(SORTED_CARDS[player*7+k]);
									if (compareCards(pomValue ,bestKicker) == 1)
									{
										bestKicker = pomValue;
									}
								}
							}
							
							winnersCount = 0;
							
							for (int j=0; j<players; j++)
							{
								position = players*i+j;
								int player = POT_PLAYERS[position];
								if (POT_WINNERS[position]==1)
								{
									if (getValue(SORTED_CARDS[player*7+k]) == bestKicker)
									{
										winnersCount++;
									}
									else
									{
										POT_WINNERS[position]=-1;
									}
								}
							}
							if (winnersCount == 1)
								break;
						}
					}
					else	winnersCount = 1;
					
					for (int j=0; j<players; j++)
					{				
						int position = players*i+j;
						int player = POT_PLAYERS[position];
						
						if (player != -1 && POT_WINNERS[position]==1)
						{
							WINNER[player] =1;
						}
					}
				}
				
				int pom = 0;
				String s = "";
				if (Resources.langCode.compareTo("es") == 0)
				{
					s += Resources.resTexts[0].getHashedString(69);
				}
				for (int j=0; j<players; j++)
				{
					if (WINNER[j] == 1)
					{
						if (j == 0)
							s+=strPlayer;
						else
							s+=GameDefines.STR_FACE[PLAYERS_FACE[j]];
						pom++;

						if (winnersCount - pom >1)
						{
							s+=", ";
						}
						else if(winnersCount - pom ==1)
						{
							s+=" "+strAnd+" ";
						}
						else break;
					}
				}
				
							
				int playersMovingPot = 0;
				if (!bOneActivePlayer)
				{
					movingPotPom = POT[i];
					POT[i] = 0;
					// The pot is split evenly with integer division, so any remainder is not paid
					// out. Example: a pot of 101 split by 2 gives 50 each.
					playersMovingPot = movingPotPom / winnersCount ;
					
				}
				else
				{
					// When only one player is active, that player takes the whole `pot` total.
					playersMovingPot = pot;
					for (int k=0; k<POT.length; k++)
					{
						POT[i] = 0;
					}
				}
				
				if (WINNER[0] ==1 && !bOneActivePlayer)
					Scores.checkAchievWinCombination(bestComb);
				
				if (winnersCount>1)
					s+="\n"+strWin;
				else
					s+="\n"+strWins;
				
				s+=" "+playersMovingPot+"!";
				
				if (!bOneActivePlayer)
					s+="\n \n"+STR_COMBINATION[bestComb];
				
				{
					// Text is wrapped to three quarters of the screen width, less an eighth of
					// that width. Example: a 240 px screen gives 180 - 22 = 158 px.
					int width = MainCanvas.WIDTH - (MainCanvas.WIDTH>>2);
					prepText1.prepareText(s, width - (width >> 3));
					prepText2.prepareText("", width);
					
					initEvaluationDialog();
				}
				if (!bOneActivePlayer)
					playSoundEffect();				
				
				if (bContinue)
					initEndDialog();
				break;
			}
		}
	}
	public void initEvaluationDialog()
	{
		int width = MainCanvas.WIDTH - (MainCanvas.WIDTH>>2);
		// On a landscape screen the dialog is sized from the height instead, so it fits
		// vertically.
		if (MainCanvas.WIDTH > MainCanvas.HEIGHT )
			width = MainCanvas.HEIGHT - (MainCanvas.HEIGHT>>2);
		int x = (MainCanvas.WIDTH>>1) -(width >>1);
		int height = prepText1.getTextHeight() + (fontGoldBig.getHeight()<<1) + sprWinChip.getHeight() + (fontGoldBig.getHeight() <<2);
		int y =(MainCanvas. HEIGHT>>1) - (height>>1);
		
		rectDialog = new Rectangle(x,y,width,height);
	}
	
	public static int[] POT_WINNERS, POT_TEMP;
	public static byte[] POT_PLAYERS, SORTED_CARDS, COMBINATION_INFO, DIVIDED_CARDS, CARDS_SUITS_COUNT; 
	public static byte[] CARDS_VALUES_COUNT;
		
	public static String[] STR_COMBINATION;
	
	public static String strAnd, strPlayer, strWins, strWin;
	
	public void setCombination(int player)
	{
		System.out.println("\n \nPLAYER "+player+">\n");
		
		byte[] POM = new byte [7];
		
		POM[0] = HOLE_CARDS[player * 2 +0];
		POM[1] = HOLE_CARDS[player * 2 +1];		
		
		for (int i=0; i<5; i++)
		{
			POM[i+2] = COMMUNITY_CARDS[i];
		}
		setCardsAnalysis(player, POM);
		
		// The checks run from strongest to weakest and the first match wins. A value of 0 means no
		// check matched, and then all seven cards are ranked only as kickers.
		byte combType =	0;
		
		if (hasRoyalFlush(player, POM))
		{
			combType = 10;
		}
		else if (hasStraightFlush(player, POM))
		{
			combType = 9;
		}
		else if (hasFourOfAKind(player, POM))
		{
			combType = 8;	
		}
		else if (hasFullHouse(player, POM))
		{
			combType = 7;
		}
		else if (hasFlush(player, POM))
		{
			combType = 6;
		}
		else if (hasStraight(player, POM))
		{
			combType = 5;
		}
		else if (hasThreeOfAKind(player, POM))
		{
			combType = 4;
		}
		else if (hasTwoPairs(player, POM))
		{
			combType = 3;
		}
		else if (hasPair(player, POM))
		{
			combType = 2;
		}
		else if (hasHighCard(player, POM))
		{
			combType = 1;
		}
		
		if (combType == 0)
		{
			byte[] POM_SORTED = sortKickers(POM);
			
			for (int i=0; i<7; i++)
				SORTED_CARDS[player*7+i] = POM_SORTED[i];
		}	
		
		COMBINATION_INFO[player*2] = combType;
		
		byte combSize;
		
		// combSize is the number of cards that make up the combination: 4 for two pairs or four of
		// a kind, and 5 for straights, flushes and full houses.
		if (combType == 0)
			combSize = 0;
		else if (combType == 1)
			combSize = 1;
		else if (combType == 2)
			combSize = 2;
		else if (combType == 4)
			combSize = 3;
		else if (combType == 8 || combType == 3)
			combSize = 4;
		else
			combSize = 5;
				
		COMBINATION_INFO[player*2+1] = combSize;
	}
	
	public void initCardsAnalysis()
	{
		// Tables are indexed per player: 2 bytes of combination info, 7 sorted cards, 52 card
		// slots, 4 suit counts and 13 value counts. A value of -1 marks an empty card slot.
		COMBINATION_INFO = new byte[players*2];
		SORTED_CARDS = new byte[players*7];
		DIVIDED_CARDS = new byte[players*52];
		CARDS_SUITS_COUNT = new byte[players*4];
		CARDS_VALUES_COUNT = new byte[players*13];
				
		for (int i=0; i<COMBINATION_INFO.length; i++)	COMBINATION_INFO[i] = -1;		
		for (int i=0; i<SORTED_CARDS.length; i++)	SORTED_CARDS[i] = -1;		
		for (int i=0; i<DIVIDED_CARDS.length; i++)	DIVIDED_CARDS[i] = -1;		
		for (int i=0; i<CARDS_SUITS_COUNT.length; i++)	CARDS_SUITS_COUNT[i] = 0;		
		for (int i=0; i<CARDS_VALUES_COUNT.length; i++)	CARDS_VALUES_COUNT[i] = 0;		
	}
	
	public void setCardsAnalysis(int player, byte[] POM_CARDS)
	{
		for (int i=0; i<7; i++)
		{
			int value = getValue(POM_CARDS[i]);
			int suit = getSuit(POM_CARDS[i]);
			// A card is stored at value*4 + suit within the player's 52-slot block, so all suits
			// of one value sit together.
			DIVIDED_CARDS[player*52 + value*4 + suit] = POM_CARDS[i];
			CARDS_SUITS_COUNT[player*4 +suit]++;
			CARDS_VALUES_COUNT[player*13 +value] ++;
		}
	}
	
	public void trace(String s, int[] ARRAY)
	{
		System.out.print(s+" = [ ");
		for (int i=0; i<ARRAY.length; i++)
		{
			System.out.print(ARRAY[i]+" ");
		}
		System.out.print("]");
		System.out.println("");
	}
	
	public  byte[] sortKickers(byte[] POM)
	{
		int size = POM.length;
		byte[] SORTED = new byte[size];
		byte[] UNSORTED = new byte[size];
		
		for (int i=0; i<size; i++)
		{
			SORTED[i] = -1;
			UNSORTED[i] = POM[i];
		}
		int pointer = 0;
		
		for (int i=0; i<size; i++)
		{			
			int highest = 0;
			
			// The scan starts at the first card not yet taken. Taken cards are marked -1, so
			// repeated -1 entries in the input do not stop the sort.
			while (UNSORTED[highest] == -1 && highest < size-1)
				highest++;
			
			for (int j=0; j<size; j++)
			{	
				if (UNSORTED[j] != -1)
					if (compareCards(UNSORTED[j],UNSORTED[highest]) == 1)
					{						
						highest = j;
					}
			}
			SORTED[pointer] = UNSORTED[highest];
			
			UNSORTED[highest] = -1;
			
			pointer++;
		}
		return SORTED;
	}
	
	public int compareCards(byte mCard1, byte mCard2)
	{
		// rank order from lowest to highest; the last slot stays 0 so the ace ranks highest
		byte[] VALUES = new byte[13];
		VALUES[0] = 1;
		VALUES[1] = 2;
		VALUES[2] = 3;
		VALUES[3] = 4;
		VALUES[4] = 5;
		VALUES[5] = 6;
		VALUES[6] = 7;
		VALUES[7] = 8;
		VALUES[8] = 9;
		VALUES[9] = 10;
		VALUES[10] = 11;
		VALUES[11] = 12;
		
		int[] card = new int[2];
		int[] cardValue = new int[2];
		
		card[0] = mCard1;
		card[1] = mCard2;
		
		cardValue[0] = 0;
		cardValue[1] = 0;
		
		for (int i=0; i<2; i++)
		{
			cardValue[i] = getValue(card[i]);
			for (int j=0; j<VALUES.length; j++)
			{
				if (cardValue[i] == VALUES[j])
				{
					cardValue[i] = j;
					break;
				}
			}
		}
		
		int returnValue = 1;
		
		// Returns 1 if the first card ranks higher, 0 if they are equal and -1 if it is lower.
		// Values that are not found in VALUES keep their raw value.
		if (cardValue[0] <= cardValue[1])
		{
			returnValue = 0; 
			if (cardValue[0] < cardValue[1])	returnValue = -1;	
		}
		return returnValue;
	}
	
	public boolean hasRoyalFlush(int player, byte[] POM_CARDS)
	{
		boolean has = false;
		for (int i=0; i<4; i++)
		{					
			int count = 0;
			// A royal flush is checked suit by suit: the value-0 card of that suit must be
			// present, followed by values 12 down to 9, for five cards in total.
			byte pom = DIVIDED_CARDS[player*52  + 0 +i];
			
			if (pom != -1)
			{
				SORTED_CARDS[player*7] = pom;
				count = 1;
				for (int j=12; j>=9; j--)
				{
					pom = DIVIDED_CARDS[player*52 + j*4 +i];
					if (pom == -1)
						break;
					else
					{
						count++;
						SORTED_CARDS[player*7+(count-1)] = pom;
					}
				}
			}
			if (count == 5)
			{
				has = true;
		
				int pointer = 0;
				// The remaining two cards are the kickers. They are found by excluding the five
				// flush cards and then placed in rank order in slots 5 and 6.
				byte[] KICKERS = new byte[2];
				for (int j=0; j<7; j++)
				{
					boolean isOk = true;
					for (int k=0; k<5; k++)
					{
						if (POM_CARDS[j] == SORTED_CARDS[player*7+k])
						{
							isOk = false;
							break;
						}
					}
					if (isOk)
					{
						KICKERS[pointer] = POM_CARDS[j];
						pointer++;
					}
				}
				byte[] SORTED_KICKERS = sortKickers(KICKERS);
				SORTED_CARDS[player*7+5] = SORTED_KICKERS[0];
				SORTED_CARDS[player*7+6] = SORTED_KICKERS[1];
				
				System.out.println("*** ROYAL FLUSH ***");
				break;
			}			
		}
		if (!has)
		{
			// If no suit matches, the partial card fills are cleared by initSortedCards.
			initSortedCards(player);
		}
		return has;
	}
	
}
