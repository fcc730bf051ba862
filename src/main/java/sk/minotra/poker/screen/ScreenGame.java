package sk.minotra.poker.screen;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import sk.minotra.poker.MainCanvas;
import sk.minotra.poker.Player;
import sk.minotra.poker.Profile;
import sk.minotra.poker.Scores;
import sk.minotra.poker.graphics.GFont;
import sk.minotra.poker.text.PreparedText;
import sk.minotra.poker.util.Rectangle;

/**
 * Single game screen: runs the betting state machine, its animations and the pause menu. Most game
 * state lives in public static arrays shared with other classes, so only one live instance is
 * expected at a time.
 */
public class ScreenGame implements IScreen
{
	/**
	 * Screen ids for the pause flow. SCREEN_GAME is the in-play view.
	 */
	public static final byte	SCREEN_GAME						= 0;
	public static final byte	SCREEN_PAUSE_MAIN				= 1;
	public static final byte	SCREEN_PAUSE_PROFILE			= 2;
	public static final byte	SCREEN_PAUSE_INSTRUCTIONS		= 3;
	public static final byte	SCREEN_PAUSE_QUIT_TO_MENU		= 4;

	/**
	 * Pause menu item indexes. TOTAL_PAUSE is the item count, so a new item needs its id and a
	 * bumped total.
	 */
	final byte					ID_PAUSE_SOUND					= 0;
	final byte					ID_PAUSE_PROFILE				= 1;
	final byte					ID_PAUSE_INSTRUCTIONS			= 2;
	final byte					ID_PAUSE_QUIT_TO_MENU			= 3;

	final byte					TOTAL_PAUSE						= 4; // sound, profile, instructions, quit to menu

	int							screen							= SCREEN_GAME;
	int							selectedItem					= 0;
	int							iBookedSpaceY					= 0;

	int							iLogoY							= 0;

	int							nextScreenStep					= 0;
	int							nextScreen						= 0;
	int							nextSelectedItem				= 0;

	PreparedText				prepText1;
	PreparedText				prepText2;

	int							highestBet						= 0;
	int[]						iCommunityCardsFlipCounter		= new int[5];

	int							raisingType						= 0;
	int							winChipFrame					= 0;
	int[]						iAbsoluteWinner					= new int[6];

	// menu
	boolean						bPause							= false;
	boolean						bChangeSound					= false;

	boolean						bDialogActive					= false;

	boolean[]					bChipBlink;
	boolean						bOneActivePlayer				= false;

	boolean						bSkip							= false;
	boolean						bShowSkipButton					= false;

	/**
	 * Tick count between blink toggles for the pot and chips highlights.
	 */
	final int					BLINK_DELAY						= 12;
	int							potBlinkCounter					= 0;
	int							chipsBlinkCounter				= 0;
	boolean						bPotBlink						= false;
	boolean						bChipsBlink						= false;

	private int					textShift						= 0;
	private int					pointerY						= -1;
	boolean						bPressed						= false;

	int							iRaiseSliderHeight				= 0;
	int							iRaiseSliderStep				= 0;

	int							iGlowDirection					= -1;
	int							iGlowWidth						= 0;
	int							iGlowHeight						= 0;
	int							iGlowWidthStep					= 0;
	int							iGlowHeightStep					= 0;
	int							iGlowMinWidth					= 0;
	int							iGlowMaxWidth					= 0;
	int							iGlowMaxHeight					= 0;

	int							iUpdateSelector					= 0;
	boolean						bShowSelector					= true;
	int							iSliderHeight					= 0;
	int							iSliderUsableHeight				= 0;
	int							iSliderMaxUpY					= 0;
	int							iSliderMaxDownY					= 0;
	int							iSliderValueStep				= 0;
	int							iSliderBtnShiftY				= 0;
	int							iSliderY						= 0;
	int							iSliderBtnCenterY				= 0;
	int							iSliderBorderShiftY				= 0;
	boolean						bSliderBtnPressed				= false;

	int[]						usersButtons					= new int[3];
	boolean[]					activeUsersButtons				= new boolean[3];
	boolean						bSliderDragged					= false;

	int							iWinChipCounter					= 0;

	int							iBetSound						= 0;

	// SCREEN_GAME

	int							NEW_PROBS_TOTAL					= 100;
	/**
	 * Each row sums to NEW_PROBS_TOTAL in two groups. In the first row, 20 + 80 = 100 and 0 + 50 +
	 * 50 = 100.
	 */
	int[]						NEW_PROBS_1						= { 20, 80, 0, 50, 50 };
	int[]						NEW_PROBS_2						= { 35, 65, 30, 45, 25 };
	int[]						NEW_PROBS_3						= { 50, 50, 50, 40, 10 };
	int[]						NEW_PROBS_4						= { 65, 35, 80, 15, 5 };
	int[]						NEW_PROBS_5						= { 80, 20, 100, 0, 0 };

	Rectangle[]					rectControls;
	Rectangle[]					rectMenu;
	Rectangle[]					rectSliderArrows;
	Rectangle					rectSliderBtn;
	Rectangle					rectDialog;
	Rectangle[]					rectArrowsDialog;
	Rectangle					rectInfo;
	Rectangle[]					rectArrowsInstructions;
	Rectangle[]					rectPlayersFaces;

	Rectangle[]					rectUsersButtons;

	Sprite						sprArrows;
	Sprite						sprArrowsInactive;

	GFont						fontBlack;
	GFont						fontGold;
	GFont						fontBlackBig;
	GFont						fontGoldBig;
	PreparedText				preparedTextInfoBig;
	PreparedText				preparedTextInfo;

	Image						imgShadow;
	Sprite						sprCards;
	Sprite						sprIcons;
	Sprite						sprIconsAchievs;
	Sprite						sprDialog;
	Sprite						sprWinChip;
	Sprite						sprChips;

	// needs to know what we drawn to calculate space between it and splash text
	int							controlsBarHeight;
	int							statusBarHeight;

	int							playgroundCenterY;
	int							playgroundWidth;
	int							playgroundHeight;

	// for pots and incoming bets from several users
	int							potX;
	int							potY;
	int							pomPotX;
	int							pomPotY;

	int							pomTime;
	int							time;
	long						lastTime;

	Image						imgGlow;
	Image						imgGlowWin;
	Image						imgLogoMenu;
	Image						imgIconPause;
	Image						imgIconPauseShadow;
	Image						imgBg;
	Image						imgBoxShort;
	Image						imgBoxBig;
	Image						imgBoxLong;
	Image						imgBoxShortSelected;
	Image						imgBoxBigSelected;
	Image						imgBoxSlimSelected;
	Image						imgBoxLongSelected;

	// new pokerImages
	Image[]						imgFaces;
	Image[]																	imgWinFaces;
	Image						imgCardBack;
	Image						imgCardPlaceholderTable;
	Image						imgCardPlaceholderPlayer;
	Image						imgSlider;
	Image						imgSliderBtn;
	Image						imgCardSelector;
	Image						imgFaceSelector;

	int							cardsPointer					= 0;
	int							communityCardsPointer			= 0;
	int							holeCardsPointer				= 0;

	MainCanvas					mainCanvas;

	Player[]					pPlayer;
	Profile						pProfile;

	/**
	 * Cards are dealt from a stack just off the right edge of the screen, slightly above the
	 * vertical center. For a height of 320 this is 160 - 32 = 128.
	 */
	int							cardStackX						= MainCanvas.WIDTH;
	int							cardStackY						= (MainCanvas.HEIGHT >> 1) - MainCanvas.HEIGHT / 10;
	int							cardWidth;
	int							cardHeight;
	int							cardSpace;

	int							raiseValueCounter				= 0;

	// game flow state
	boolean						bContextMenuIn;
	boolean						bContextMenuOut;
	boolean						bDealingCards;
	boolean						bDropingCards;
	boolean						bEndDialog;
	boolean						bEndOfBettingRound;
	boolean						bEvaluation;
	boolean						bFoldingCards;
	boolean						bIdentifyWinners;
	boolean						bMakeChoice;
	boolean						bMovingBet;
	boolean						bMovingBets;
	boolean						bMovingChips;
	boolean						bMovingCommunityCards;
	boolean						bMovingHoleCards;
	boolean						bNextPlayer;
	boolean						bNextStep;
	boolean						bRaise;
	boolean						bShownCards;
	boolean						bStartOfBetting;
	boolean						bWaitingForPlayer;

	int							contextMenuTop;
	int							contextMenuY;
	int							ddaShift;
	int							dealingCardsCounter;
	int							endDialogCounter;
	int							endOfBettingRoundCounter;
	int							evaluationCounter;
	int							identifyWinnersCounter;
	int							makeChoiceCounter;
	int							nextPlayerCounter;
	int							nextStepCounter;
	int							shownCardsCounter;

	// labels strings (to keep localized labels in one place)
	public static String		strPlayer;
	public static String		strChooseNumberOfOpponents;
	public static String		strLosesGame, strWinGame, strWinsGame;
	public static String		strChooseBlinds;
	public static String		strLevel;
	public static String		strXP;
	public static String		strPot;
	public static String		strWin;
	public static String		strWins;
	public static String		strSelectPlayersFace;
	public static String		strAnd;

	// game representation
	public static byte[]		CARDS;

	public static byte[]		COMMUNITY_CARDS;

	public static byte[]		HOLE_CARDS;

	public static byte[]		POT_PLAYERS;

	public static byte[]		ACTIVE;
	public static byte[]		SHOWN_CARDS;
	public static byte[] ACTION, WINNER, PLAYERS_MODE;
	public static final byte	ACTIVE_INACTIVE					= 0;
	public static final byte	ACTIVE_ACTIVE					= 1;

	public static final byte	ACTION_NONE						= 0;
	public static final byte	ACTION_FOLD						= 1;
	public static final byte	ACTION_CHECK					= 2;
	public static final byte	ACTION_BET						= 3;
	public static final byte	ACTION_CALL						= 4;
	public static final byte	ACTION_RAISE					= 5;
	public static final byte	ACTION_ALL_IN					= 6;

	public static byte[] PLAYERS_FACE;
	// arrays for cards manipulation
	public static byte[]		COMBINATION_INFO;
	public static byte[]		SORTED_CARDS;
	public static byte[]		DIVIDED_CARDS;
	public static byte[]		CARDS_SUITS_COUNT, CARDS_VALUES_COUNT;
	public static String[]		STR_COMBINATION;

	public static String[]		STR_CARD_VALUE;
	public static String[]		STR_ACTION, STR_PAUSE_MENU;
	public static int[]			CHIPS, BUY_IN, CHIP_X, CHIP_Y, CHIP_RIGHT_POS_X, CHIP_RIGHT_POS_Y;
	public static int[] BET, BETS, INDIVIDUAL_LIMITS, LIMITS, POT, POT_WINNERS;

	// important coordinates
	public static int[]			CARDS_X, CARDS_Y, CARDS_RIGHT_POS_X, CARDS_RIGHT_POS_Y;

	public static int[]			COMMUNITY_CARDS_X, COMMUNITY_CARDS_Y, COMMUNITY_CARDS_RIGHT_POS_X,
			COMMUNITY_CARDS_RIGHT_POS_Y;

	// bets
	public static int[]			BET_X, BET_Y, BETS_X, BETS_Y, BET_RIGHT_POS_X, BET_RIGHT_POS_Y;
	public static int[]			POT_X, POT_Y, POT_RIGHT_POS_X, POT_RIGHT_POS_Y;

	int							hand							= 0;

	/**
	 * Current betting or setup stage. It takes one of the STEP_ constants below; the constructor
	 * overrides it with -2.
	 */
	int							step							= STEP_PLAYERS_FACE;

	// basic constants

	public static final byte STEP_PLAYERS_FACE = -1;
	/**
	 * Steps are ordered. Code that compares steps with < or > depends on this order, so insert new
	 * steps with care.
	 */
	public static final byte STEP_NUMBER_OF_OPPONENTS = 0;
	public static final byte STEP_VALUE_OF_BLINDS = 1;
	public static final byte STEP_MARK_DEALER = 2;
	public static final byte STEP_MARK_SMALL_BLIND = 3;
	public static final byte STEP_MARK_BIG_BLIND = 4;
	public static final byte STEP_FORCED_BET_SMALL_BLIND = 5;
	public static final byte STEP_FORCED_BET_BIG_BLIND = 6;
	public static final byte STEP_DEAL_CARDS = 7;
	public static final byte STEP_PREFLOP = 8;
	public static final byte STEP_FLOP = 9;
	public static final byte STEP_FLOP_BETTING = 10;
	public static final byte STEP_TURN = 11;
	public static final byte STEP_TURN_BETTING = 12;
	public static final byte STEP_RIVER = 13;
	public static final byte STEP_RIVER_BETTING = 14;
	public static final byte STEP_SHOWDOWN = 15;
	public static final byte STEP_EVALUATION = 16;
	public static final byte STEP_END_OF_GAME = 17;

	int							players							= 5;
	int							actualPlayer					= 0;
	int							activePlayers					= 0;
	int							activePlayingPlayers			= 0;
	int							startingPlayer					= 0;
	/**
	 * -1 means no seat has been assigned yet for dealer or blinds.
	 */
	int							dealer							= -1;
	int							smallBlind						= -1;
	int							bigBlind						= -1;
	public static final byte CHIP_D = 0;
	public static final byte CHIP_SB = 1;
	public static final byte CHIP_BB = 2;

	int							maxBlinds						= 0;
	int							blindsPointer					= 0;
	int							raiseBlindsCounter				= 0;

	int							sbValue							= 0;
	int							bbValue							= 0;
	int							minRaiseValue					= 0;
	int							maxRaiseValue					= 0;

	int							pot								= 0;

	boolean						bMovingPot						= false;

	int							pomRaiseValue					= 0;

	int							playersSelection				= 0;
	int							shownCardsPlayer				= -1;
	int							highlightedPlayer				= -1;

	int							winnersCount					= 0;

	int							movingPotValue					= 0;
	int							movingPotPom					= 0;
	int							endDialogPointer				= 0;

	public ScreenGame(MainCanvas mainCanvas)
	{
		System.out.println("\n \nSCREEN GAME");
		this.mainCanvas = mainCanvas;

		bPause = false;
		screen = SCREEN_GAME;
		selectedItem = 0;
		cardStackX = MainCanvas.WIDTH;
		cardStackY = (MainCanvas.HEIGHT >> 1) - MainCanvas.HEIGHT / 10;
		raiseValueCounter = 0;
		hand = 0;
		// Starts at -2, below STEP_PLAYERS_FACE (-1), so the first step taken is distinct from
		// every named step.
		step = -2;
		players = 5;
		actualPlayer = 0;
		activePlayers = 0;
		activePlayingPlayers = 0;
		startingPlayer = 0;
		dealer = -1;
		smallBlind = -1;
		bigBlind = -1;
		maxBlinds = 0;
		blindsPointer = 0;
		raiseBlindsCounter = 0;
		sbValue = 0;
		bbValue = 0;
		minRaiseValue = 0;
		maxRaiseValue = 0;
		pot = 0;
		highestBet = 0;
		pomRaiseValue = 0;
		playersSelection = 0;
		shownCardsPlayer = -1;
		highlightedPlayer = -1;
		winnersCount = 0;

		movingPotValue = 0;
		movingPotPom = 0;
		endDialogPointer = 0;

		// Static arrays are reset to one-element placeholders holding -1 so that a new game never
		// sees sizes or values left over from a previous instance. They are expected to be resized
		// before any real use.
		CHIP_X = new int[1];
		CHIP_Y = new int[1];
		CHIP_RIGHT_POS_X = new int[1];
		CHIP_RIGHT_POS_Y = new int[1];
		CHIP_X[0] = -1;
		CHIP_Y[0] = -1;
		CHIP_RIGHT_POS_X[0] = -1;
		CHIP_RIGHT_POS_Y[0] = -1;

		BET = new int[1];
		BETS = new int[1];
		CHIPS = new int[1];
		BUY_IN = new int[1];
		BET[0] = -1;
		BETS[0] = -1;
		CHIPS[0] = -1;
		BUY_IN[0] = -1;

		POT = new int[1];
		POT[0] = -1;
		POT_WINNERS = new int[1];
		POT_WINNERS[0] = -1;

		INDIVIDUAL_LIMITS = new int[1];
		INDIVIDUAL_LIMITS[0] = -1;

		LIMITS = new int[1];
		LIMITS[0] = -1;

		CARDS_X = new int[1];
		CARDS_Y = new int[1];
		CARDS_RIGHT_POS_X = new int[1];
		CARDS_RIGHT_POS_Y = new int[1];
		CARDS_X[0] = -1;
		CARDS_Y[0] = -1;
		CARDS_RIGHT_POS_X[0] = -1;
		CARDS_RIGHT_POS_Y[0] = -1;

		COMMUNITY_CARDS_X = new int[1];
		COMMUNITY_CARDS_Y = new int[1];
		COMMUNITY_CARDS_RIGHT_POS_X = new int[1];
		COMMUNITY_CARDS_RIGHT_POS_Y = new int[1];
		COMMUNITY_CARDS_X[0] = -1;
		COMMUNITY_CARDS_Y[0] = -1;
		COMMUNITY_CARDS_RIGHT_POS_X[0] = -1;
		COMMUNITY_CARDS_RIGHT_POS_Y[0] = -1;

		BET_X = new int[1];
		BET_X[0] = -1;
		BET_Y = new int[1];
		BET_Y[0] = -1;

		BETS_X = new int[1];
		BETS_X[0] = -1;
		BETS_Y = new int[1];
		BETS_Y[0] = -1;

		BET_RIGHT_POS_X = new int[1];
		BET_RIGHT_POS_X[0] = -1;
		BET_RIGHT_POS_Y = new int[1];
		BET_RIGHT_POS_Y[0] = -1;

		POT_X = new int[1];
		POT_X[0] = -1;
		POT_Y = new int[1];
		POT_Y[0] = -1;

		POT_RIGHT_POS_X = new int[1];
		POT_RIGHT_POS_X[0] = -1;
		POT_RIGHT_POS_Y = new int[1];
		POT_RIGHT_POS_Y[0] = -1;

		CARDS = new byte[1];
		CARDS[0] = -1;

		COMMUNITY_CARDS = new byte[1];
		COMMUNITY_CARDS[0] = -1;

		HOLE_CARDS = new byte[1];
		HOLE_CARDS[0] = -1;

		POT_PLAYERS = new byte[1];
		POT_PLAYERS[0] = -1;

		// These byte arrays are created first and filled with -1 further down. Each holds one slot
		// until the game is set up.
		ACTIVE = new byte[1];

		SHOWN_CARDS = new byte[1];

		ACTION = new byte[1];

		WINNER = new byte[1];

		PLAYERS_MODE = new byte[1];

		ACTIVE[0] = -1;
		SHOWN_CARDS[0] = -1;
		ACTION[0] = -1;
		WINNER[0] = -1;
		PLAYERS_MODE[0] = -1;

		COMBINATION_INFO = new byte[1];
		COMBINATION_INFO[0] = -1;

		SORTED_CARDS = new byte[1];
		SORTED_CARDS[0] = -1;

		DIVIDED_CARDS = new byte[1];
		DIVIDED_CARDS[0] = -1;

		CARDS_SUITS_COUNT = new byte[1];
		CARDS_SUITS_COUNT[0] = -1;

		CARDS_VALUES_COUNT = new byte[1];
		CARDS_VALUES_COUNT[0] = -1;

		// Order matters: the shift is set first, then parameters, then saved scores are loaded.
		// Any later step that reads the shift or parameters depends on this order.
		initDdaShift();
		initParams();
		Scores.load();
	}

	@Override
	public void update(long lTick)
	{
		// update logic
		if (!mainCanvas.isInterrupted())
		{
			// While paused, only menu navigation and text scrolling advance. Every game animation
			// and counter is frozen because none of the game updates below are called.
			if (bPause)
			{
				updateNextScreen();
				updateText();
			}
			else
			{
				// These run every tick in a fixed order. Each one works only when its own flag is
				// set, so reordering can change which state change is seen within the same tick.
				updateNextStep();
				updateContextMenu();
				updateChips();
				updateDealingCards();
				updateHoleCards();
				updateCommunityCards();
				updateCommunityCardsFlip();
				updateFoldingCards();
				updateDropingCards();
				updateNextPlayer();
				updateMakeChoice();
				updateBets();
				updateBet();
				updatePots();
				updateShowCards();
				updateEvaluation();
				updateIdentifyWinners();
				updateEndOfBettingRound();
				updateEndDialog();
				updateRaiseValue();
				updatePotBlinkCounter();
				updateChipsBlinkCounter();
				updateWinChip(lTick);
				updateTime();
				updateSelector(lTick);
				updateGlow(lTick);
				updateSlider();
			}
			// Repaint runs on every tick that is not interrupted, paused or not. An interrupted
			// canvas gets neither logic nor repaint.
			mainCanvas.repaint();
		}
	}

	// slides the raise slider open while waiting for the player, closed otherwise
	public void updateSlider()
	{
		if (activeUsersButtons[2])
		{
			// The step is computed lazily on first use, because imgSlider is loaded after
			// construction. It is held at 1 at minimum, so an image under 4 pixels tall still
			// animates instead of stalling at 0.
			if (iRaiseSliderStep == 0)
			{
				iRaiseSliderStep = imgSlider.getHeight() >> 2;
				if (iRaiseSliderStep < 1)
				{
					iRaiseSliderStep = 1;
				}
			}

			if (bWaitingForPlayer)
			{
				if (!bContextMenuOut && activeUsersButtons[2] && maxRaiseValue > minRaiseValue
						&& pomRaiseValue > 0 && iRaiseSliderHeight != iSliderHeight)
				{
					iRaiseSliderHeight += iRaiseSliderStep;
					// Clamps to the full height, because the last step can overshoot. For example,
					// with height 50 and step 12, the values go 48 → 60 → 50.
					if (iRaiseSliderHeight > iSliderHeight)
					{
						iRaiseSliderHeight = iSliderHeight;
					}
					// The top arrow sits above the bottom arrow by the arrow sprite height plus
					// the current slider opening, so it moves with the animation.
					rectSliderArrows[0].y = rectSliderArrows[1].y - sprArrows.getHeight()
							- iRaiseSliderHeight;

					// The value step is set only once the slider is fully open, because it depends
					// on the final usable height.
					if (iRaiseSliderHeight == iSliderHeight)
					{
						setSliderValueStep();
					}
				}
			}
			else
			{
				// Closing waits until the context menu has finished sliding in, so the two
				// animations do not overlap.
				if (!bContextMenuIn)
				{
					if (iRaiseSliderHeight != 0)
					{
						iRaiseSliderHeight -= iRaiseSliderStep;
						// Clamped at 0, so a step that does not divide the height evenly still
						// ends exactly closed.
						if (iRaiseSliderHeight < 0)
						{
							iRaiseSliderHeight = 0;
						}
						rectSliderArrows[0].y = rectSliderArrows[1].y - sprArrows.getHeight()
								- iRaiseSliderHeight;
					}
				}
			}

		}

	}

}
