package sk.minotra.poker.screen;
import sk.minotra.poker.SavedGame;
import sk.minotra.poker.Sounds;
import sk.minotra.poker.fx.SoundManager;

public class ScreenGame implements IScreen {

	/**
	 * Copies the whole table state into SavedGame.pInstance and then writes it out. Scalars are
	 * copied by value, and arrays are duplicated. Any new state field must be added here, or it
	 * will be missing after a restore.
	 */
	public void saveGame() {
		SavedGame.pInstance.raiseValueCounter = raiseValueCounter;
		SavedGame.pInstance.hand = hand;
		SavedGame.pInstance.step = step;
		SavedGame.pInstance.players = players;
		SavedGame.pInstance.actualPlayer = actualPlayer;
		SavedGame.pInstance.activePlayers = activePlayers;
		SavedGame.pInstance.activePlayingPlayers = activePlayingPlayers;
		SavedGame.pInstance.startingPlayer = startingPlayer;
		SavedGame.pInstance.dealer = dealer;
		SavedGame.pInstance.smallBlind = smallBlind;
		SavedGame.pInstance.bigBlind = bigBlind;
		SavedGame.pInstance.maxBlinds = maxBlinds;
		SavedGame.pInstance.blindsPointer = blindsPointer;
		SavedGame.pInstance.raiseBlindsCounter = raiseBlindsCounter;
		SavedGame.pInstance.sbValue = sbValue;
		SavedGame.pInstance.bbValue = bbValue;
		SavedGame.pInstance.minRaiseValue = minRaiseValue;
		SavedGame.pInstance.maxRaiseValue = maxRaiseValue;
		SavedGame.pInstance.pot = pot;
		SavedGame.pInstance.highestBet = highestBet;
		SavedGame.pInstance.pomRaiseValue = pomRaiseValue;
		SavedGame.pInstance.playersSelection = playersSelection;
		SavedGame.pInstance.shownCardsPlayer = shownCardsPlayer;
		SavedGame.pInstance.highlightedPlayer = highlightedPlayer;
		SavedGame.pInstance.winnersCount = winnersCount;
		SavedGame.pInstance.movingPotValue = movingPotValue;
		SavedGame.pInstance.movingPotPom = movingPotPom;
		SavedGame.pInstance.endDialogPointer = endDialogPointer;

		// These pointers and counters hold positions inside animations and deck dealing. They are
		// saved so a restored game resumes mid-step rather than restarting the step.
		SavedGame.pInstance.cardsPointer = cardsPointer;
		SavedGame.pInstance.holeCardsPointer = holeCardsPointer;
		SavedGame.pInstance.communityCardsPointer = communityCardsPointer;
		SavedGame.pInstance.nextStepCounter = nextStepCounter;
		SavedGame.pInstance.dealingCardsCounter = dealingCardsCounter;
		SavedGame.pInstance.nextPlayerCounter = nextPlayerCounter;
		SavedGame.pInstance.shownCardsCounter = shownCardsCounter;
		SavedGame.pInstance.makeChoiceCounter = makeChoiceCounter;
		SavedGame.pInstance.endOfBettingRoundCounter = endOfBettingRoundCounter;
		SavedGame.pInstance.endDialogCounter = endDialogCounter;
		SavedGame.pInstance.evaluationCounter = evaluationCounter;
		SavedGame.pInstance.identifyWinnersCounter = identifyWinnersCounter;

		// The b-prefixed flags record which phase or animation is running. They must be saved
		// together with their counters above, or a restored flag would point at a stale counter.
		SavedGame.pInstance.bNextStep = bNextStep;
		SavedGame.pInstance.bMovingChips = bMovingChips;
		SavedGame.pInstance.bDealingCards = bDealingCards;
		SavedGame.pInstance.bMovingHoleCards = bMovingHoleCards;
		SavedGame.pInstance.bMovingCommunityCards = bMovingCommunityCards;
		SavedGame.pInstance.bNextPlayer = bNextPlayer;
		SavedGame.pInstance.bRaise = bRaise;
		SavedGame.pInstance.bWaitingForPlayer = bWaitingForPlayer;
		SavedGame.pInstance.bStartOfBetting = bStartOfBetting;
		SavedGame.pInstance.bMovingBets = bMovingBets;
		SavedGame.pInstance.bMovingBet = bMovingBet;
		SavedGame.pInstance.bShownCards = bShownCards;
		SavedGame.pInstance.bMakeChoice = bMakeChoice;
		SavedGame.pInstance.bEndOfBettingRound = bEndOfBettingRound;
		SavedGame.pInstance.bMovingPot = bMovingPot;
		SavedGame.pInstance.bFoldingCards = bFoldingCards;
		SavedGame.pInstance.bDropingCards = bDropingCards;
		SavedGame.pInstance.bEndDialog = bEndDialog;
		SavedGame.pInstance.bEvaluation = bEvaluation;
		SavedGame.pInstance.bIdentifyWinners = bIdentifyWinners;
		SavedGame.pInstance.bContextMenuIn = bContextMenuIn;
		SavedGame.pInstance.bContextMenuOut = bContextMenuOut;
		SavedGame.pInstance.bDialogActive = bDialogActive;
		SavedGame.pInstance.bOneActivePlayer = bOneActivePlayer;
		SavedGame.pInstance.bSkip = bSkip;
		SavedGame.pInstance.bShowSkipButton = bShowSkipButton;

		// Arrays are copied element by element into freshly allocated arrays. The snapshot
		// therefore does not share storage with the live static arrays, and later play does not
		// alter what is saved.
		SavedGame.pInstance.CHIP_X = new int[CHIP_X.length];
		// CHIP_Y is sized and looped by CHIP_X.length, so CHIP_Y must be at least as long as
		// CHIP_X. A shorter CHIP_Y throws ArrayIndexOutOfBoundsException, and entries past
		// CHIP_X.length are not saved.
		SavedGame.pInstance.CHIP_Y = new int[CHIP_X.length];
		for (int i = 0; i < CHIP_X.length; i++) {
			SavedGame.pInstance.CHIP_X[i] = CHIP_X[i];
			SavedGame.pInstance.CHIP_Y[i] = CHIP_Y[i];
		}

		SavedGame.pInstance.BET = new int[BETS.length];
		// BET, CHIPS and BUY_IN are all sized and looped by BETS.length, so each must be at least
		// BETS.length long. With BETS of length 4, only indices 0 to 3 of the other three are
		// kept.
		SavedGame.pInstance.BETS = new int[BETS.length];
		SavedGame.pInstance.CHIPS = new int[BETS.length];
		SavedGame.pInstance.BUY_IN = new int[BETS.length];
		for (int i = 0; i < BETS.length; i++) {
			SavedGame.pInstance.BET[i] = BET[i];
			SavedGame.pInstance.BETS[i] = BETS[i];
			SavedGame.pInstance.CHIPS[i] = CHIPS[i];
			SavedGame.pInstance.BUY_IN[i] = BUY_IN[i];
		}

		SavedGame.pInstance.POT = new int[POT.length];
		for (int i = 0; i < POT.length; i++) {
			SavedGame.pInstance.POT[i] = POT[i];
		}

		SavedGame.pInstance.POT_WINNERS = new int[POT_WINNERS.length];
		for (int i = 0; i < POT_WINNERS.length; i++) {
			SavedGame.pInstance.POT_WINNERS[i] = POT_WINNERS[i];
		}

		SavedGame.pInstance.INDIVIDUAL_LIMITS = new int[INDIVIDUAL_LIMITS.length];
		for (int i = 0; i < INDIVIDUAL_LIMITS.length; i++) {
			SavedGame.pInstance.INDIVIDUAL_LIMITS[i] = INDIVIDUAL_LIMITS[i];
		}

		SavedGame.pInstance.LIMITS = new int[LIMITS.length];
		for (int i = 0; i < LIMITS.length; i++) {
			SavedGame.pInstance.LIMITS[i] = LIMITS[i];
		}

		SavedGame.pInstance.CARDS_X = new int[CARDS_X.length];
		// CARDS_Y follows CARDS_X.length; the two coordinate arrays are expected to have matching
		// lengths.
		SavedGame.pInstance.CARDS_Y = new int[CARDS_X.length];
		for (int i = 0; i < CARDS_X.length; i++) {
			SavedGame.pInstance.CARDS_X[i] = CARDS_X[i];
			SavedGame.pInstance.CARDS_Y[i] = CARDS_Y[i];
		}

		SavedGame.pInstance.COMMUNITY_CARDS_X = new int[COMMUNITY_CARDS_X.length];
		// COMMUNITY_CARDS_Y follows COMMUNITY_CARDS_X.length; both must have matching lengths for
		// the copy to be complete and not throw.
		SavedGame.pInstance.COMMUNITY_CARDS_Y = new int[COMMUNITY_CARDS_X.length];
		for (int i = 0; i < COMMUNITY_CARDS_X.length; i++) {
			SavedGame.pInstance.COMMUNITY_CARDS_X[i] = COMMUNITY_CARDS_X[i];
			SavedGame.pInstance.COMMUNITY_CARDS_Y[i] = COMMUNITY_CARDS_Y[i];
		}

		SavedGame.pInstance.BET_X = new int[BET_X.length];
		for (int i = 0; i < BET_X.length; i++) {
			SavedGame.pInstance.BET_X[i] = BET_X[i];
		}

		SavedGame.pInstance.BET_Y = new int[BET_Y.length];
		for (int i = 0; i < BET_Y.length; i++) {
			SavedGame.pInstance.BET_Y[i] = BET_Y[i];
		}

		SavedGame.pInstance.BETS_X = new int[BETS_X.length];
		for (int i = 0; i < BETS_X.length; i++) {
			SavedGame.pInstance.BETS_X[i] = BETS_X[i];
		}

		SavedGame.pInstance.BETS_Y = new int[BETS_Y.length];
		for (int i = 0; i < BETS_Y.length; i++) {
			SavedGame.pInstance.BETS_Y[i] = BETS_Y[i];
		}

		SavedGame.pInstance.POT_X = new int[POT_X.length];
		for (int i = 0; i < POT_X.length; i++) {
			SavedGame.pInstance.POT_X[i] = POT_X[i];
		}

		SavedGame.pInstance.POT_Y = new int[POT_Y.length];
		for (int i = 0; i < POT_Y.length; i++) {
			SavedGame.pInstance.POT_Y[i] = POT_Y[i];
		}

		// Card bytes are saved along with the evaluation work arrays below. This lets a hand that
		// was interrupted during evaluation continue with the same intermediate data.
		SavedGame.pInstance.CARDS = new byte[CARDS.length];
		for (int i = 0; i < CARDS.length; i++) {
			SavedGame.pInstance.CARDS[i] = CARDS[i];
		}

		SavedGame.pInstance.COMMUNITY_CARDS = new byte[COMMUNITY_CARDS.length];
		for (int i = 0; i < COMMUNITY_CARDS.length; i++) {
			SavedGame.pInstance.COMMUNITY_CARDS[i] = COMMUNITY_CARDS[i];
		}

		SavedGame.pInstance.HOLE_CARDS = new byte[HOLE_CARDS.length];
		for (int i = 0; i < HOLE_CARDS.length; i++) {
			SavedGame.pInstance.HOLE_CARDS[i] = HOLE_CARDS[i];
		}

		SavedGame.pInstance.POT_PLAYERS = new byte[POT_PLAYERS.length];
		for (int i = 0; i < POT_PLAYERS.length; i++) {
			SavedGame.pInstance.POT_PLAYERS[i] = POT_PLAYERS[i];
		}

		SavedGame.pInstance.ACTIVE = new byte[ACTIVE.length];
		// SHOWN_CARDS, ACTION, WINNER and PLAYERS_MODE share ACTIVE.length as their size, so each
		// per-player byte array must be at least as long as ACTIVE.
		SavedGame.pInstance.SHOWN_CARDS = new byte[ACTIVE.length];
		SavedGame.pInstance.ACTION = new byte[ACTIVE.length];
		SavedGame.pInstance.WINNER = new byte[ACTIVE.length];
		SavedGame.pInstance.PLAYERS_MODE = new byte[ACTIVE.length];
		for (int i = 0; i < ACTIVE.length; i++) {
			SavedGame.pInstance.ACTIVE[i] = ACTIVE[i];
			SavedGame.pInstance.SHOWN_CARDS[i] = SHOWN_CARDS[i];
			SavedGame.pInstance.ACTION[i] = ACTION[i];
			SavedGame.pInstance.WINNER[i] = WINNER[i];
			SavedGame.pInstance.PLAYERS_MODE[i] = PLAYERS_MODE[i];
		}

		SavedGame.pInstance.COMBINATION_INFO = new byte[COMBINATION_INFO.length];
		for (int i = 0; i < COMBINATION_INFO.length; i++) {
			SavedGame.pInstance.COMBINATION_INFO[i] = COMBINATION_INFO[i];
		}

		SavedGame.pInstance.SORTED_CARDS = new byte[SORTED_CARDS.length];
		for (int i = 0; i < SORTED_CARDS.length; i++) {
			SavedGame.pInstance.SORTED_CARDS[i] = SORTED_CARDS[i];
		}

		SavedGame.pInstance.DIVIDED_CARDS = new byte[DIVIDED_CARDS.length];
		for (int i = 0; i < DIVIDED_CARDS.length; i++) {
			SavedGame.pInstance.DIVIDED_CARDS[i] = DIVIDED_CARDS[i];
		}

		SavedGame.pInstance.CARDS_SUITS_COUNT = new byte[CARDS_SUITS_COUNT.length];
		for (int i = 0; i < CARDS_SUITS_COUNT.length; i++) {
			SavedGame.pInstance.CARDS_SUITS_COUNT[i] = CARDS_SUITS_COUNT[i];
		}

		SavedGame.pInstance.CARDS_VALUES_COUNT = new byte[CARDS_VALUES_COUNT.length];
		for (int i = 0; i < CARDS_VALUES_COUNT.length; i++) {
			SavedGame.pInstance.CARDS_VALUES_COUNT[i] = CARDS_VALUES_COUNT[i];
		}

		SavedGame.pInstance.PLAYERS_FACE = new byte[PLAYERS_FACE.length];
		for (int i = 0; i < PLAYERS_FACE.length; i++) {
			SavedGame.pInstance.PLAYERS_FACE[i] = PLAYERS_FACE[i];
		}

		// save() runs only after every field and array has been copied, so the stored snapshot is
		// never half-written. If any copy above throws, for example on a null array, pInstance is
		// left partly updated and nothing is persisted.
		SavedGame.save();
	}

	/**
	 * Each playSound method plays one effect by indexing Sounds.GAME_SOUND_FILES with a fixed
	 * constant. The constant must lie within that array's bounds.
	 */
	public void playSoundYes() {
		SoundManager.playSfx(Sounds.GAME_SOUND_FILES[Sounds.SOUND_MENU_YES]);
	}

	public void playSoundNo() {
		SoundManager.playSfx(Sounds.GAME_SOUND_FILES[Sounds.SOUND_MENU_NO]);
	}

	public void playSoundClick() {
		SoundManager.playSfx(Sounds.GAME_SOUND_FILES[Sounds.SOUND_MENU_CLICK]);
	}

	public void playSoundClick2() {
		SoundManager.playSfx(Sounds.GAME_SOUND_FILES[Sounds.SOUND_MENU_CLICK_2]);
	}

	public void playSoundEffect() {
		SoundManager.playSfx(Sounds.GAME_SOUND_FILES[Sounds.SOUND_GAME_EFFECT]);
	}

	public void playSoundSkip() {
		SoundManager.playSfx(Sounds.GAME_SOUND_FILES[Sounds.SOUND_GAME_SKIP]);
	}

	public void playSoundFlipCard() {
		SoundManager.playSfx(Sounds.GAME_SOUND_FILES[Sounds.SOUND_GAME_FLIP_CARD]);
	}

	public void playSoundMoveCard() {
		SoundManager.playSfx(Sounds.GAME_SOUND_FILES[Sounds.SOUND_GAME_MOVE_CARD]);
	}

	public void playSoundHandWin() {
		SoundManager.playSfx(Sounds.GAME_SOUND_FILES[Sounds.SOUND_GAME_HAND_WIN]);
	}

	public void playSoundHandOver() {
		SoundManager.playSfx(Sounds.GAME_SOUND_FILES[Sounds.SOUND_GAME_HAND_OVER]);
	}

	public void playSoundGameWin() {
		SoundManager.playSfx(Sounds.GAME_SOUND_FILES[Sounds.SOUND_GAME_WIN]);
	}

	public void playSoundGameOver() {
		SoundManager.playSfx(Sounds.GAME_SOUND_FILES[Sounds.SOUND_GAME_OVER]);
	}

	public void playSoundContextMenuIn() {
		SoundManager.playSfx(Sounds.GAME_SOUND_FILES[Sounds.SOUND_GAME_CONTEXT_MENU_IN]);
	}

	public void playSoundContextMenuOut() {
		SoundManager.playSfx(Sounds.GAME_SOUND_FILES[Sounds.SOUND_GAME_CONTEXT_MENU_OUT]);
	}

	public void playSoundCheck() {
		SoundManager.playSfx(Sounds.GAME_SOUND_FILES[Sounds.SOUND_GAME_CHECK]);
	}

	public void playSoundFold() {
		SoundManager.playSfx(Sounds.GAME_SOUND_FILES[Sounds.SOUND_GAME_FOLD]);
	}

	public void playSoundRaise() {
		SoundManager.playSfx(Sounds.GAME_SOUND_FILES[Sounds.SOUND_GAME_RAISE]);
	}

	public void playSoundCall() {
		SoundManager.playSfx(Sounds.GAME_SOUND_FILES[Sounds.SOUND_GAME_CALL]);
	}

	public void playSoundMoveChips() {
		SoundManager.playSfx(Sounds.GAME_SOUND_FILES[Sounds.SOUND_GAME_MOVE_CHIPS]);
	}

	/**
	 * These arrays are static and shared by every ScreenGame instance. saveGame reads whatever
	 * they hold at call time, and none of them may be null when it runs.
	 */
	public static byte[] CARDS;
	public static byte[] COMMUNITY_CARDS;
	public static byte[] HOLE_CARDS;
	public static byte[] POT_PLAYERS;
	public static byte[] ACTIVE;
	public static byte[] SHOWN_CARDS;
	public static byte[] ACTION;
	public static byte[] WINNER;
	public static byte[] PLAYERS_MODE;
	public static byte[] COMBINATION_INFO;
	public static byte[] SORTED_CARDS;
	public static byte[] DIVIDED_CARDS;
	public static byte[] CARDS_SUITS_COUNT;
	public static byte[] CARDS_VALUES_COUNT;
	public static byte[] PLAYERS_FACE;

	public static int[] CHIPS;
	public static int[] BETS;
	public static int[] BET;
	public static int[] POT;
	public static int[] LIMITS;
	public static int[] INDIVIDUAL_LIMITS;
	public static int[] BUY_IN;
	public static int[] POT_WINNERS;

	/**
	 * Per-instance state is package-private. saveGame is the only shown reader, and it copies each
	 * field into SavedGame one by one.
	 */
	boolean bContextMenuIn;
	boolean bContextMenuOut;
	boolean bDealingCards;
	boolean bDropingCards;
	boolean bEndDialog;
	boolean bEndOfBettingRound;
	boolean bEvaluation;
	boolean bFoldingCards;
	boolean bIdentifyWinners;
	boolean bMakeChoice;
	boolean bMovingBet;
	boolean bMovingBets;
	boolean bMovingChips;
	boolean bMovingCommunityCards;
	boolean bMovingHoleCards;
	boolean bMovingPot;
	boolean bNextPlayer;
	boolean bNextStep;
	boolean bRaise;
	boolean bShownCards;
	boolean bStartOfBetting;
	boolean bWaitingForPlayer;
	int cardsPointer;
	int communityCardsPointer;
	int dealingCardsCounter;
	int endDialogCounter;
	int endOfBettingRoundCounter;
	int evaluationCounter;
	int holeCardsPointer;
	int identifyWinnersCounter;
	int makeChoiceCounter;
	int nextPlayerCounter;
	int nextStepCounter;
	int shownCardsCounter;
	int highestBet;
	boolean bDialogActive;
	boolean bOneActivePlayer;
	boolean bSkip;
	boolean bShowSkipButton;
	int raiseValueCounter;
	int hand;
	int step;
	int players;
	int actualPlayer;
	int activePlayers;
	int activePlayingPlayers;
	int startingPlayer;
	int dealer;
	int smallBlind;
	int bigBlind;
	int maxBlinds;
	int blindsPointer;
	int raiseBlindsCounter;
	int sbValue;
	int bbValue;
	int minRaiseValue;
	int maxRaiseValue;
	int pot;
	int pomRaiseValue;
	int playersSelection;
	int shownCardsPlayer;
	int highlightedPlayer;
	int winnersCount;
	int movingPotValue;
	int movingPotPom;
	int endDialogPointer;

	/**
	 * These are screen coordinates for chips, bets, cards and the pot. They are saved alongside
	 * the game data, so restored animations start from the positions they had at save time.
	 */
	public static int[] CHIP_X;
	public static int[] CHIP_Y;
	public static int[] BET_X;
	public static int[] BET_Y;
	public static int[] BETS_X;
	public static int[] BETS_Y;
	public static int[] CARDS_X;
	public static int[] CARDS_Y;
	public static int[] COMMUNITY_CARDS_X;
	public static int[] COMMUNITY_CARDS_Y;
	public static int[] POT_X;
	public static int[] POT_Y;
}
