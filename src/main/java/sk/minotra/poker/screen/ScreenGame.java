/*
 * Drives a hold'em style poker table where seat 0 is the human and the other seats are computer
 * players. Each update call advances a set of flag-and-countdown phases, and paint redraws the
 * table from the static position arrays those phases move. The step field holds game progress:
 * nextStep adds 1 and starts that stage's work, and each stage calls initNextStep when it is done,
 * so stages only advance through the countdown in updateNextStep. On seat 0's turn the panel
 * slides in and play waits for pointerPressed; computer seats decide in makeChoice after a delay.
 * A hand ends by paying each pot to its winners, returning the cards and calling nextHand, or by
 * the end-of-game dialog. pause writes the game to SavedGame and beforeShow restores it through
 * loadGame.
 */
package sk.minotra.poker.screen;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;
import sk.minotra.poker.GameDefines;
import sk.minotra.poker.MainCanvas;
import sk.minotra.poker.Player;
import sk.minotra.poker.Profile;
import sk.minotra.poker.Resources;
import sk.minotra.poker.SavedGame;
import sk.minotra.poker.Scores;
import sk.minotra.poker.Settings;
import sk.minotra.poker.Sounds;
import sk.minotra.poker.fx.SoundManager;
import sk.minotra.poker.graphics.GFont;
import sk.minotra.poker.text.PreparedText;
import sk.minotra.poker.util.Keys;
import sk.minotra.poker.util.RandomNum;
import sk.minotra.poker.util.Rectangle;

/**
 * Single game screen: runs the betting state machine, its animations and the pause menu. Most game
 * state lives in public static arrays shared with other classes, so only one live instance is
 * expected at a time.
 *
 * Draws the in-game poker table overlays: status bar, pot, bets sliding to and from players, and
 * the modal dialogs. Layout depends on the field step; -1 is face selection, 0 and 1 are the setup
 * dialogs, 16 and 17 are result dialogs, and values of 5 and above enable chip drawing.
 *
 * Game screen: loads its own graphics, fonts and texts in beforeShow, lays out touch areas from
 * image sizes and screen size, and drives pause, slider and context-menu input.
 *
 * Game screen state. Per-player, per-pot and position data sit in static arrays, so every instance
 * shares them and loadGame replaces them for all.
 */
public class ScreenGame implements IScreen
{
	/**
	 * The screen field takes these values. paintPauseMenu, paintControls, confirm, back and
	 * pointerPressed switch on the same numbers written as literals 0 to 4, so renumbering these
	 * constants would not change those switches.
	 */
	public static final byte	SCREEN_GAME						= 0;
	public static final byte	SCREEN_PAUSE_MAIN				= 1;
	public static final byte	SCREEN_PAUSE_PROFILE			= 2;
	public static final byte	SCREEN_PAUSE_INSTRUCTIONS		= 3;
	public static final byte	SCREEN_PAUSE_QUIT_TO_MENU		= 4;

	/**
	 * Row indexes of the pause menu. They index STR_PAUSE_MENU and rectMenu, and confirm maps rows
	 * 0 to 3 to the sound toggle, profile, instructions and quit, in that order.
	 */
	final byte					ID_PAUSE_SOUND					= 0;
	final byte					ID_PAUSE_PROFILE				= 1;
	final byte					ID_PAUSE_INSTRUCTIONS			= 2;
	final byte					ID_PAUSE_QUIT_TO_MENU			= 3;

	final byte					TOTAL_PAUSE						= 4; // sound, profile, instructions, quit to menu

	/**
	 * Current page: SCREEN_GAME while playing, 1 to 4 for the pause pages. It changes only through
	 * pause, unpause and the delayed switch that nextScreen queues.
	 */
	int							screen							= SCREEN_GAME;
	int							selectedItem					= 0;
	/**
	 * Height reserved at the top for the logo and the icon row, set in initMenu. Menu rows and the
	 * pause dialogs are laid out below it.
	 */
	int							iBookedSpaceY					= 0;

	/**
	 * Top of the logo on the pause pages: half an icon height down, or a quarter on near-square
	 * screens.
	 */
	int							iLogoY							= 0;

	/**
	 * Ticks left before a page change requested by nextScreen takes effect. While it is above 0,
	 * confirm and back return at once, so a second tap cannot queue another change.
	 */
	int							nextScreenStep					= 0;
	int							nextScreen						= 0;
	int							nextSelectedItem				= 0;

	/** Texts */
	PreparedText				prepText1;
	PreparedText				prepText2;

	int							highestBet						= 0;	// represents the biggest bet at the actual step
	/**
	 * Ticks left, per community card, during which that card is still drawn face down.
	 * updateCommunityCards holds it at 5 while the card moves, and updateCommunityCardsFlip counts
	 * down only the first non-zero entry per tick, so the flop turns over one card after another.
	 */
	int[]						iCommunityCardsFlipCounter		= new int[5];

	/**
	 * Direction of a held slider arrow: 1 for the up arrow, -1 for the down arrow, 0 when none is
	 * held. pointerPressed sets it, pointerDragged and pointerReleased clear it, and
	 * updateRaiseValue repeats steps while it is non-zero.
	 */
	int							raisingType						= 0;
	/** Winning chip animation frame */
	int							winChipFrame					= 0;
	/**
	 * initEndOfGame fills this with 1 for each seat tied on the most chips and 0 for the others;
	 * six slots cover the at most five seats.
	 */
	int[]						iAbsoluteWinner					= new int[6];	// the winners of the actual game

	// menu
	boolean						bPause							= false;
	/**
	 * Set when the sound row is confirmed, so that updateNextScreen toggles sound after the short
	 * delay instead of laying out a pause dialog.
	 */
	boolean						bChangeSound					= false;

	/**
	 * True while a modal dialog is drawn over the table. paintIngameDialog draws nothing without
	 * it, and updatePots keeps the pot shares still until it is cleared.
	 */
	boolean						bDialogActive					= false;

	/**
	 * One flag per seat, passed to the Player paint calls. ddaPot sets a seat's flag when its pot
	 * share arrives, and updateChipsBlinkCounter clears all of them together.
	 */
	boolean[]					bChipBlink;
	boolean						bOneActivePlayer				= false;	// true - if only one player holds cards

	/**
	 * Set by tapping the skip icon. While set, most countdowns are cut to 3 ticks and every dda
	 * step uses ddaShift + 2, doubling the speed. initEvaluation, identifyWinners and initParams
	 * clear it.
	 */
	boolean						bSkip							= false;
	/**
	 * Becomes true once the human folds while at least two seats can still bet; from then on
	 * showSkipButton may offer the skip icon for the rest of the hand.
	 */
	boolean						bShowSkipButton					= false;

	final int					BLINK_DELAY						= 12;
	/**
	 * Ticks left in the pot box highlight. initPotBlinkCounter restarts it at 24 each time a bet
	 * box reaches the pot.
	 */
	int							potBlinkCounter					= 0;
	/**
	 * Ticks left in the highlight of stacks that just received a pot share. Each arrival restarts
	 * it at 12 for every flagged seat.
	 */
	int							chipsBlinkCounter				= 0;
	boolean						bPotBlink						= false;
	boolean						bChipsBlink						= false;

	/**
	 * Pending scroll of the instructions text in pixels, built up by pointerDragged. updateText
	 * applies it and, once the finger is up, shrinks it toward 0 by HEIGHT/64 per tick, so the
	 * text glides to a stop.
	 */
	private int					textShift						= 0;
	/**
	 * -1 while no drag is tracked on the instructions page; otherwise the y where the drag began
	 * inside the dialog.
	 */
	private int					pointerY						= -1;
	boolean						bPressed						= false;

	/**
	 * How far the raise slider is extended above its down arrow, animated between 0 and
	 * iSliderHeight by updateSlider. rectSliderArrows[0] rides on top of it.
	 */
	int							iRaiseSliderHeight				= 0;
	/**
	 * Pixels added or removed per tick while the slider opens or closes. It is set on first use to
	 * a quarter of the slider image height, at least 1.
	 */
	int							iRaiseSliderStep				= 0;

	/**
	 * Glow pulse state. Direction -1 shrinks and 1 grows; width and height change by their steps
	 * each tick, and the width turns around at iGlowMinWidth and iGlowMaxWidth.
	 */
	int							iGlowDirection					= -1;
	int							iGlowWidth						= 0;
	int							iGlowHeight						= 0;
	int							iGlowWidthStep					= 0;
	int							iGlowHeightStep					= 0;
	int							iGlowMinWidth					= 0;
	int							iGlowMaxWidth					= 0;
	int							iGlowMaxHeight					= 0;

	/**
	 * Running sum of update ticks. Each time it reaches 500 the selector on seat 0 toggles, so the
	 * selector blinks while the human must act.
	 */
	int							iUpdateSelector					= 0;
	boolean						bShowSelector					= true;
	/**
	 * Slider track length without the two arrows: the slider image height minus two arrow heights.
	 */
	int							iSliderHeight					= 0;
	/**
	 * Travel of the slider button: the track length less the button height and one border at each
	 * end.
	 */
	int							iSliderUsableHeight				= 0;
	/**
	 * Highest and lowest y of the button centre, that is, the y positions that stand for
	 * maxRaiseValue and minRaiseValue.
	 */
	int							iSliderMaxUpY					= 0;
	int							iSliderMaxDownY					= 0;
	/**
	 * Chips per pixel of button travel, multiplied by 1000 to keep integer precision.
	 */
	int							iSliderValueStep				= 0;
	/**
	 * Button offset above its lowest position, derived from pomRaiseValue by
	 * updateSliderParameters.
	 */
	int							iSliderBtnShiftY				= 0;
	/**
	 * Top of the slider image. The image is drawn at this fixed y and revealed gradually by the
	 * clip in paintSlider.
	 */
	int							iSliderY						= 0;
	int							iSliderBtnCenterY				= 0;
	/**
	 * Gap between each end of the track and the button's travel limit: 1/64 of the slider image
	 * height.
	 */
	int							iSliderBorderShiftY				= 0;
	/**
	 * True while a press that started on the slider track is being dragged.
	 */
	boolean						bSliderBtnPressed				= false;

	/**
	 * Action code shown on each of the three buttons at the bottom: fold; check or call; and bet,
	 * raise or none. activeUsersButtons says which of them respond to taps.
	 */
	int[]						usersButtons					= new int[3];
	boolean[]					activeUsersButtons				= new boolean[3];
	/**
	 * Set once a slider drag moves more than 5 pixels from its last recorded y; ending the drag
	 * then plays the second click sound.
	 */
	boolean						bSliderDragged					= false;

	/**
	 * Time to hold the win chip animation on frame 0 after each full cycle, counted down by lTick.
	 */
	int							iWinChipCounter					= 0;

	/**
	 * 0 after a call and 1 after a bet or raise. updateBet uses it to pick the sound played when
	 * the bet box lands.
	 */
	int							iBetSound						= 0;

	// SCREEN_GAME

	int							NEW_PROBS_TOTAL					= 100;
	/**
	 * Each row sums to NEW_PROBS_TOTAL in two groups. In the first row, 20 + 80 = 100 and 0 + 50 +
	 * 50 = 100.
	 */
	// probability thresholds: [0] check, [2] fold and [3] call when facing a raise
	int[]						NEW_PROBS_1						= { 20, 80, 0, 50, 50 };
	/**
	 * Rows are picked by PLAYERS_MODE 0 to 4 in order, NEW_PROBS_1 for mode 0 and so on. modeNew
	 * compares their thresholds with a roll drawn over NEW_PROBS_TOTAL.
	 */
	int[]						NEW_PROBS_2						= { 35, 65, 30, 45, 25 };
	int[]						NEW_PROBS_3						= { 50, 50, 50, 40, 10 };
	int[]						NEW_PROBS_4						= { 65, 35, 80, 15, 5 };
	/**
	 * Mode 4 has a fold threshold of 100, so facing a raise any roll below 100 folds; with no
	 * raise, rolls below 80 check and the rest bet.
	 */
	int[]						NEW_PROBS_5						= { 80, 20, 100, 0, 0 };

	/**
	 * Bottom-left icon [0] for confirming, bottom-right icon [1] for back and skip, and the pause
	 * icon [2] in the status bar; all built in initControls.
	 */
	Rectangle[]					rectControls;
	/**
	 * Hit boxes of the four pause menu rows, from initMenu.
	 */
	Rectangle[]					rectMenu;
	/**
	 * [0] is the up arrow and [1] the down arrow of the raise slider; [0].y moves as the slider
	 * opens.
	 */
	Rectangle[]					rectSliderArrows;
	Rectangle					rectSliderBtn;
	/**
	 * Frame of whichever dialog is open. Each dialog builder replaces it, and paintDialog draws
	 * nothing while it is null.
	 */
	Rectangle					rectDialog;
	/**
	 * Left and right arrows used by the opponents and blinds dialogs and by the profile pages.
	 */
	Rectangle[]					rectArrowsDialog;
	/**
	 * Text area inside the pause dialogs, used for wrapping and clipping.
	 */
	Rectangle					rectInfo;
	Rectangle[]					rectArrowsInstructions;
	/**
	 * Hit boxes of the eight selectable faces, two columns by four rows, from
	 * initSelectPlayersFaceDialog.
	 */
	Rectangle[]					rectPlayersFaces;

	/**
	 * The three action buttons at the bottom, laid out by setUsersButtonsPositions.
	 */
	Rectangle[]					rectUsersButtons;

	Sprite						sprArrows;
	Sprite						sprArrowsInactive;

	/** Fonts */
	GFont						fontBlack;
	GFont						fontGold;
	GFont						fontBlackBig;
	GFont						fontGoldBig;
	/** Texts processed */
	PreparedText				preparedTextInfoBig;
	PreparedText				preparedTextInfo;

	Image						imgShadow;
	Sprite						sprCards;
	Sprite						sprIcons;
	Sprite						sprIconsAchievs;
	Sprite						sprDialog;
	Sprite						sprWinChip;
	Sprite						sprChips;

	/** Size in pixels */
	// needs to know what we drawn to calculate space between it and splash text
	int							controlsBarHeight;
	/**
	 * Height of the top bar holding the pause icon, the level box and the pot box: the long box
	 * height plus an eighth.
	 */
	int							statusBarHeight;

	int							playgroundCenterY;	// playground center y position
	/**
	 * Size of the table area used to place rival seats. initGraphics picks it from screen-size
	 * tiers and pads it by box heights.
	 */
	int							playgroundWidth;
	int							playgroundHeight;

	// for pots and incoming bets from several users
	int							potX;
	/**
	 * Top-left corner of the pot box in the status bar, set by initPotPos.
	 */
	int							potY;
	/**
	 * Top-left of a slim box centred inside the pot box. Bet boxes fly to this point and pot
	 * shares start from it.
	 */
	int							pomPotX;
	int							pomPotY;

	/**
	 * Play-time accounting: time sums the milliseconds since lastTime, and whenever it exceeds
	 * 1000000 one unit moves into pomTime. Both values go to Scores.addTime.
	 */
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
	Image[]						imgFaces;	// selectable faces
	Image[]																	imgWinFaces;	// faces of winner
	Image						imgCardBack;
	Image						imgCardPlaceholderTable;
	Image						imgCardPlaceholderPlayer;
	Image						imgSlider;
	Image						imgSliderBtn;
	Image						imgCardSelector;
	Image						imgFaceSelector;

	/**
	 * Index of the next card to deal from CARDS. shuffleCards sets it to 51 and each deal counts
	 * it down.
	 */
	int							cardsPointer					= 0;
	/**
	 * How many community cards and hole cards have been dealt this hand.
	 */
	int							communityCardsPointer			= 0;
	int							holeCardsPointer				= 0;

	MainCanvas					mainCanvas;

	Player[]					pPlayer;
	Profile						pProfile;

	/**
	 * The card stack sits just past the right edge, a tenth of the height above centre. Dealt
	 * cards start here and folded or dropped cards return here; on a 480x800 screen it is (480,
	 * 320).
	 */
	int							cardStackX						= MainCanvas.WIDTH;
	int							cardStackY						= (MainCanvas.HEIGHT >> 1) - MainCanvas.HEIGHT / 10;
	int							cardWidth;	// card width and height
	int							cardHeight;
	/**
	 * Spacing unit for the layout: a sixteenth of the card width, at least 1.
	 */
	int							cardSpace;

	/**
	 * Ticks a raise key or slider arrow has been held. updateRaiseValue starts repeating after 10,
	 * and raiseValueUp and raiseValueDown double the step every further 10 ticks.
	 */
	int							raiseValueCounter				= 0;

	// game flow state
	boolean						bContextMenuIn;
	/**
	 * Each flag marks one running phase or animation. The matching update method advances it once
	 * per tick, usually by counting down the counter of the same name below, and clears it before
	 * calling the next init method. bContextMenuIn and bContextMenuOut mark seat 0's panel sliding
	 * up or down.
	 */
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
	/** Waiting for player's input */
	boolean						bWaitingForPlayer;

	/**
	 * Final y of seat 0's panel when fully shown, and its current y. The panel slides between
	 * HEIGHT and contextMenuTop, and HEIGHT - contextMenuY is the lift applied to seat 0's cards
	 * and markers.
	 */
	int							contextMenuTop;
	int							contextMenuY;
	/**
	 * Power-of-two speed factor from initDdaShift. Each dda step moves about 2^(ddaShift+1) pixels
	 * along its path, or 2^(ddaShift+2) while skipping.
	 */
	int							ddaShift;
	/**
	 * Countdowns in ticks for the flags above; each is set by the matching init method and read by
	 * the matching update method.
	 */
	int							dealingCardsCounter;
	int							endDialogCounter;
	int							endOfBettingRoundCounter;
	int							evaluationCounter;
	int							identifyWinnersCounter;
	int							makeChoiceCounter;
	int							nextPlayerCounter;
	int							nextStepCounter;
	int							shownCardsCounter;

	/** Texts */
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

	/**
	 * CARDS above holds the shuffled deck, with -1 in slots already dealt. COMMUNITY_CARDS holds
	 * five card numbers in deal order, with -1 for a slot not dealt yet or already returned to the
	 * stack.
	 */
	public static byte[]		COMMUNITY_CARDS;

	/**
	 * Two hole cards per seat, at indexes 2*seat and 2*seat+1; -1 marks a card not dealt, folded
	 * back or dropped.
	 */
	public static byte[]		HOLE_CARDS;

	/**
	 * Pot eligibility table read as POT_PLAYERS[players * pot + column]. Each cell holds a seat
	 * that can win that pot, or -1; initPotArrays fills it.
	 */
	public static byte[]		POT_PLAYERS;

	/**
	 * ACTIVE_ACTIVE or ACTIVE_INACTIVE per seat. Seats whose stack falls below the big blind are
	 * made inactive between hands and are skipped everywhere.
	 */
	public static byte[]		ACTIVE;
	/**
	 * 1 when that seat's hole cards are drawn face up. Seat 0 is set to 1 every hand; rivals turn
	 * to 1 during updateShowCards.
	 */
	public static byte[]		SHOWN_CARDS;
	/**
	 * WINNER: a value of 1 marks a seat that receives the moving pot in paintMovingPots.
	 */
	public static byte[] ACTION, WINNER, PLAYERS_MODE;
	public static final byte	ACTIVE_INACTIVE					= 0;
	public static final byte	ACTIVE_ACTIVE					= 1;

	/**
	 * These codes also index STR_ACTION, built in initTexts, where slot 0 is an empty label.
	 */
	public static final byte	ACTION_NONE						= 0;
	public static final byte	ACTION_FOLD						= 1;
	public static final byte	ACTION_CHECK					= 2;
	public static final byte	ACTION_BET						= 3;
	public static final byte	ACTION_CALL						= 4;
	public static final byte	ACTION_RAISE					= 5;
	public static final byte	ACTION_ALL_IN					= 6;

	public static byte[] PLAYERS_FACE; // face index of each player, -1 while not chosen
	// arrays for cards manipulation
	public static byte[]		COMBINATION_INFO;
	/**
	 * Seven cards per seat, starting at seat*7: the cards forming the category first, then the
	 * kickers from highest down. identifyWinners compares positions 0 to 4.
	 */
	public static byte[]		SORTED_CARDS;
	/**
	 * 52 slots per seat indexed rank*4 + suit, each holding the card number or -1, so any rank and
	 * suit can be looked up without a search.
	 */
	public static byte[]		DIVIDED_CARDS;
	/**
	 * Per seat, how many of its seven cards fall in each of the 4 suits and each of the 13 ranks.
	 */
	public static byte[]		CARDS_SUITS_COUNT, CARDS_VALUES_COUNT;
	public static String[]		STR_COMBINATION;

	public static String[]		STR_CARD_VALUE;
	public static String[]		STR_ACTION, STR_PAUSE_MENU;
	/**
	 * CHIP_X and CHIP_Y, like the bet, card and pot positions below, are screen coordinates. They
	 * are saved alongside the game data, so restored animations start from the positions they had
	 * at save time.
	 */
	public static int[]			CHIPS, BUY_IN, CHIP_X, CHIP_Y, CHIP_RIGHT_POS_X, CHIP_RIGHT_POS_Y;
	/**
	 * BETS, CHIPS, BET and BUY_IN are restored with one common length, one entry per seat.
	 * POT_WINNERS and INDIVIDUAL_LIMITS are restored at whatever length was saved, independent of
	 * the number of seats.
	 */
	public static int[] BET, BETS, INDIVIDUAL_LIMITS, LIMITS, POT, POT_WINNERS;

	// important coordinates
	public static int[]			CARDS_X, CARDS_Y, CARDS_RIGHT_POS_X, CARDS_RIGHT_POS_Y;

	/**
	 * CARDS_X and CARDS_Y above, with their RIGHT_POS targets, give the current and rest position
	 * of every hole card, two per seat; a card animates while the two differ. The community card
	 * arrays here work the same way, with targets at the table placeholders computed in
	 * initArrays.
	 */
	public static int[]			COMMUNITY_CARDS_X, COMMUNITY_CARDS_Y, COMMUNITY_CARDS_RIGHT_POS_X,
			COMMUNITY_CARDS_RIGHT_POS_Y;

	// bets
	public static int[]			BET_X, BET_Y, BETS_X, BETS_Y, BET_RIGHT_POS_X, BET_RIGHT_POS_Y;
	/**
	 * BET_X/Y above is a fresh bet flying from a seat's chip counter to BET_RIGHT_POS; BETS_X/Y is
	 * the seat's accumulated bet box, which flies to the pot at round end and is then put back.
	 * POT_X/Y is each winner's share flying from the pot to its target at the seat.
	 */
	public static int[]			POT_X, POT_Y, POT_RIGHT_POS_X, POT_RIGHT_POS_Y;

	/**
	 * Count of hands started by nextHand. It is 0 during setup and the first hand, which several
	 * checks use to run the first-hand marker animation and the initial chip draw only once.
	 */
	int							hand							= 0;

	/**
	 * Current betting or setup stage. It takes one of the STEP_ constants below; the constructor
	 * overrides it with -2. -1 hides the status bar and the pot and selects the face selection
	 * dialog. step selects which dialog loadGame reopens: -1, 0, 1, 16 and 17 each have their own
	 * dialog.
	 */
	int							step							= STEP_PLAYERS_FACE;

	// basic constants

	public static final byte STEP_PLAYERS_FACE = -1;
	/**
	 * nextStep only adds 1 to step, so the game walks these values in numeric order. nextHand sets
	 * step to STEP_VALUE_OF_BLINDS so the next hand restarts at STEP_MARK_DEALER without the setup
	 * dialogs.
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

	/**
	 * Number of seats including the human at seat 0: 2 to 5, as chosen in the opponents dialog.
	 */
	int							players							= 5;
	/**
	 * Seat whose turn it is.
	 */
	int							actualPlayer					= 0;
	/**
	 * Seats holding at least a big blind, and among them those still able to act (not folded, not
	 * all-in).
	 */
	int							activePlayers					= 0;
	int							activePlayingPlayers			= 0;
	int							startingPlayer					= 0; // the player, who can raise first -- the bet was already before switched to him
	/**
	 * Seat indexes of the dealer and the blinds; -1 until initDealerAndBlinds.
	 */
	int							dealer							= -1;
	int							smallBlind						= -1;
	int							bigBlind						= -1;
	/**
	 * Indexes into CHIP_X, CHIP_Y and the sprChips frames for the dealer, small blind and big
	 * blind markers.
	 */
	public static final byte CHIP_D = 0;
	public static final byte CHIP_SB = 1;
	public static final byte CHIP_BB = 2;

	/**
	 * Highest index into GameDefines.BLINDS that every stack can afford, the current index, and
	 * the number of hands since the blinds last rose.
	 */
	int							maxBlinds						= 0;
	int							blindsPointer					= 0;
	int							raiseBlindsCounter				= 0;

	/**
	 * Small and big blind. Every assignment outside loadGame sets bbValue to twice sbValue.
	 */
	int							sbValue							= 0;
	int							bbValue							= 0;
	/**
	 * Range of chips the acting seat may add when betting or raising, computed by
	 * setRaiseValueInterval and checkMaxRaiseValue.
	 */
	int							minRaiseValue					= 0;
	int							maxRaiseValue					= 0;

	/**
	 * Total chips in the middle; addPot also splits it over POT according to LIMITS.
	 */
	int							pot								= 0;

	/**
	 * True while winners' shares fly out of the pot.
	 */
	boolean						bMovingPot						= false;

	/**
	 * Amount chosen on the raise slider for seat 0, kept between minRaiseValue and maxRaiseValue.
	 */
	int							pomRaiseValue					= 0;

	/**
	 * Action code picked for the human; set on button taps and used for seat 0's label.
	 */
	int							playersSelection				= 0;
	/**
	 * Seat whose cards updateShowCards revealed last; -1 before the first reveal.
	 */
	int							shownCardsPlayer				= -1;
	/**
	 * Seat drawn highlighted as the one to act; -1 for none.
	 */
	int							highlightedPlayer				= -1;

	/**
	 * Number of seats sharing the pot currently being paid out.
	 */
	int							winnersCount					= 0;

	/**
	 * Each winner's share, shown in the moving box, and the total being shared.
	 */
	int							movingPotValue					= 0;
	int							movingPotPom					= 0;
	/**
	 * Position in the end-of-hand sequence; see initEndDialog and endDialogFinish for what each
	 * value does.
	 */
	int							endDialogPointer				= 0;

	/**
	 * Resets every instance field, then replaces every shared static array with a one-slot array
	 * holding -1. This also discards the arrays of any earlier ScreenGame; real sizes come later
	 * from beforeShow, loadGame or the setup steps.
	 */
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
		// -2 puts the game one step before STEP_PLAYERS_FACE, so the first nextStep opens face
		// selection. paint covers the table with the shadow while step is below -1.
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
		playersSelection = ACTION_NONE;
		shownCardsPlayer = -1;
		highlightedPlayer = -1;
		winnersCount = 0;

		movingPotValue = 0;
		movingPotPom = 0;
		endDialogPointer = 0;

		// The marker, bet, pot and card arrays all start as one -1 slot, so reads of index 0
		// before setup find -1 rather than a stale value from an earlier game.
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

		// The animation speed depends only on the screen size, so it is fixed once here.
		initDdaShift();
		// initParams clears every phase flag and counter. Scores.load runs before the status bar
		// first reads Scores.level and Scores.xp.
		initParams();
		Scores.load();
	}

	/**
	 * Nothing advances or repaints while the canvas reports an interruption. Otherwise every
	 * update method is called each tick and returns at once unless its own flag is set, so several
	 * animations can overlap. Some of them wait on others' flags; for example, updateBets and
	 * updateDealingCards return while bShownCards is set.
	 */
	@Override
	public void update(long lTick)
	{
		// update logic
		if (!mainCanvas.isInterrupted())
		{
			// While paused, only the delayed page change and the instructions scrolling advance;
			// the game state is frozen.
			if (bPause)
			{
				updateNextScreen();
				updateText();
			}
			else
			{
				// updateNextStep runs first, so work that a new step starts this tick is already
				// advanced by the later update calls in the same tick.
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
			mainCanvas.repaint();
		}
	}

	// slides the raise slider open while waiting for the player, closed otherwise
	public void updateSlider()
	{
		if (activeUsersButtons[2])
		{
			// Computed on first use from the image height, a quarter of it but at least 1, so
			// opening takes at most four ticks.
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
				// Opens only when a real raise range exists and a value is set, the same
				// conditions paintSlider needs before it draws.
				if (!bContextMenuOut && activeUsersButtons[2] && maxRaiseValue > minRaiseValue
						&& pomRaiseValue > 0 && iRaiseSliderHeight != iSliderHeight)
				{
					iRaiseSliderHeight += iRaiseSliderStep;
					if (iRaiseSliderHeight > iSliderHeight)
					{
						iRaiseSliderHeight = iSliderHeight;
					}
					// The up arrow sits on top of the extended slider, so it rises with it.
					rectSliderArrows[0].y = rectSliderArrows[1].y - sprArrows.getHeight()
							- iRaiseSliderHeight;

					// Once the slider is fully open, the chips-per-pixel factor is recomputed and
					// the button is put back at its lowest position.
					if (iRaiseSliderHeight == iSliderHeight)
					{
						setSliderValueStep();
					}
				}
			}
			else
			{
				// Closes after the player's turn, but not while the panel is still sliding in.
				if (!bContextMenuIn)
				{
					if (iRaiseSliderHeight != 0)
					{
						iRaiseSliderHeight -= iRaiseSliderStep;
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
	
	/**
	 * Pulses the glow size during the hand result (STEP_EVALUATION) and the end-of-game dialog.
	 * Bounds are reset whenever iGlowMaxWidth differs from the target for the current case, which
	 * also happens on the first tick. With a 256-pixel glow on a screen up to 1024 high, the step
	 * is 8 and the width swings between 224 and 256, four ticks each way.
	 */
	public void updateGlow(long lTick) {
		if ((bEndDialog && step == STEP_END_OF_GAME) || step == STEP_EVALUATION) {
			// Each step is a thirty-second of the image dimension, at least 1.
			if (iGlowWidthStep == 0 || iGlowHeightStep == 0) {
				iGlowWidthStep = imgGlow.getWidth() >> 5;
				if (iGlowWidthStep < 1) {
					iGlowWidthStep = 1;
				}
				iGlowHeightStep = imgGlow.getHeight() >> 5;
				if (iGlowHeightStep < 1) {
					iGlowHeightStep = 1;
				}
			}
			if (bEndDialog && step == STEP_END_OF_GAME) {
				// Screens taller than 1024 pixels use three quarters of the image, pulsing down by
				// a further eighth of the full width.
				if (MainCanvas.HEIGHT > 1024) {
					if (iGlowMaxWidth != imgGlow.getWidth() - (imgGlow.getWidth() >> 2)) {
						iGlowWidth = imgGlow.getWidth() - (imgGlow.getWidth() >> 2);
						iGlowHeight = imgGlow.getHeight() - (imgGlow.getHeight() >> 2);
						iGlowMinWidth = imgGlow.getWidth() - (imgGlow.getWidth() >> 2) - (imgGlow.getWidth() >> 3);
						iGlowMaxWidth = imgGlow.getWidth() - (imgGlow.getWidth() >> 2);
						iGlowMaxHeight = imgGlow.getHeight() - (imgGlow.getHeight() >> 2); 
					}
				} else {
					if (iGlowMaxWidth != imgGlow.getWidth()) {
						iGlowWidth = imgGlow.getWidth();
						iGlowHeight = imgGlow.getHeight();
						iGlowMinWidth = imgGlow.getWidth() - (imgGlow.getWidth() >> 3);
						iGlowMaxWidth = imgGlow.getWidth();
						iGlowMaxHeight = imgGlow.getHeight();
					}
				}
			} else if (step == STEP_EVALUATION) {
				// Evaluation uses the win glow at half size, pulsing down by a sixteenth of its
				// full width.
				if (iGlowMaxWidth != imgGlowWin.getWidth() >> 1) {
					iGlowWidth = imgGlowWin.getWidth() >> 1;
					iGlowHeight = imgGlowWin.getHeight() >> 1;
					iGlowMinWidth = ((imgGlowWin.getWidth() - (imgGlowWin.getWidth() >> 3)) >> 1);
					iGlowMaxWidth = imgGlowWin.getWidth() >> 1;
					iGlowMaxHeight = imgGlowWin.getHeight() >> 1;
				}
			} 
			// Height follows width in both directions, but only the width decides when to turn;
			// both are clamped to their maximum when growing stops.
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
	
	/**
	 * Toggles the turn selector on seat 0 each time 500 units of summed lTick pass while the human
	 * must act.
	 */
	public void updateSelector(long lTick) {
		if (bWaitingForPlayer) {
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
	
	/**
	 * Repeats raise steps while a key or slider arrow is held. The counter climbs each tick, and
	 * from tick 11 on every tick steps the value, with the step size growing in raiseValueUp and
	 * raiseValueDown. Holding both keys at once changes nothing.
	 */
	public void updateRaiseValue() {
		if (bWaitingForPlayer) {
			if (activeUsersButtons[2] && !bContextMenuIn && !bContextMenuOut) {
				if (Keys.isActionPressed(1) || Keys.isActionPressed(2)) {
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
	
	/**
	 * Only the first card still counting is advanced each tick, and the method then returns, so
	 * cards flip strictly in order; the flip sound plays as each counter reaches 0.
	 */
	public void updateCommunityCardsFlip() {
		if (step >= STEP_DEAL_CARDS) {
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
	
	/**
	 * Applies a page change requested by nextScreen once its countdown ends. A target of screen 0
	 * replaces this screen with a new ScreenGame; a pending sound toggle runs instead of layout;
	 * any other target gets its dialog and text laid out.
	 */
	public void updateNextScreen() {
		if (nextScreenStep > 0) {
			nextScreenStep--;
			if (nextScreenStep <= 0) {
				nextScreenStep = 0;
				if (bPressed) {
					bPressed = false;
				}
				screen = nextScreen;
				selectedItem = nextSelectedItem;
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
	
	/**
	 * Queues a pause page change that takes effect after 3 ticks.
	 */
	public void nextScreen(int nextScreen, int nextSelectedItem) {
		this.nextScreen = nextScreen;
		this.nextSelectedItem = nextSelectedItem;
		nextScreenStep = 3;
	}
	
	/**
	 * Lays out the pause dialogs for the current page. The profile (2) and instructions (3) share
	 * one frame size and the quit question (4) has its own; the method then fills in the text and
	 * places the page arrows. It relies on initMenu having set iBookedSpaceY.
	 */
	public void calculatePositions() {
		int iX;
		int iY;
		int iWidth;
		int iHeight;
		switch (screen) {
		case 2:
			
		// Frame height: the screen height below the booked top area, less the controls bar and a
		// quarter icon (a sixteenth below 300 pixels), plus one small line.
		case 3:
			iY = iBookedSpaceY;
			iHeight = MainCanvas.HEIGHT - iY - controlsBarHeight - (sprIcons.getHeight() >> 2);
			// small screens
			if (MainCanvas.HEIGHT < 300) {
				iHeight = MainCanvas.HEIGHT - iY - controlsBarHeight - (sprIcons.getHeight() >> 4);
			}
			iHeight += fontGold.getHeight();

			// The frame is 31/32 of the width, or of the height in landscape, and is centred.
			iWidth = MainCanvas.WIDTH - (MainCanvas.WIDTH >> 5);
			if (MainCanvas.WIDTH > MainCanvas.HEIGHT) {
				iWidth = MainCanvas.HEIGHT - (MainCanvas.HEIGHT >> 5);
			}
			iX = (MainCanvas.WIDTH >> 1) - (iWidth >> 1);
			// The profile page is capped at four big lines plus fourteen small lines and stays
			// centred where the uncapped frame was.
			if (screen == 2 && iHeight > (fontGoldBig.getHeight() << 2) + fontGold.getHeight() * 14) {
				int centerY = iY + (iHeight >> 1);
				iHeight = (fontGoldBig.getHeight() << 2) + fontGold.getHeight() * 14;
				iY = centerY - (iHeight >> 1);
			}
			
			rectDialog = new Rectangle(iX, iY, iWidth, iHeight);
			if (screen == 3) {
				// The instructions text leaves room for the arrows above and below it: 2.75 arrow
				// heights, e.g. 110 pixels with 40-pixel arrows.
				iHeight -= (sprArrows.getHeight() << 1) + sprArrows.getHeight() - (sprArrows.getHeight() >> 2);
			}	
			
			iWidth = rectDialog.width - (rectDialog.width >> 4);
			if (screen == 2) {
				// The profile text area is narrowed by three arrow widths to fit the side arrows.
				iWidth -= sprArrows.getWidth() * 3;
			}
			iX = rectDialog.getCenterX() - (iWidth >> 1);
			iY = rectDialog.getCenterY() - (iHeight >> 1);
			rectInfo = new Rectangle(iX, iY, iWidth, iHeight);
			break;
			
		case 4:
			// Quit question: 7/8 of the width, or of the height in landscape. Its height is
			// replaced below by the wrapped text height.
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
	
		String t = "";
		switch (screen) {
		case 2:
			// The Profile object is made on the first visit and reused; initSite runs on every
			// visit.
			if (pProfile == null) {
				pProfile = new Profile(fontGold, fontGoldBig, STR_COMBINATION);
			}
			pProfile.initSite();
			break;
		case 3:
			// Three text blocks separated by blank lines; the scroll position and drag state are
			// reset.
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
			// The question frame shrinks to its wrapped text plus two big lines.
			rectDialog.height = preparedTextInfoBig.getTextHeight() + (fontBlackBig.getHeight() << 1);
			rectInfo.height = preparedTextInfoBig.getTextHeight();
		} else if (screen == 2) {
			// Profile arrows sit left and right of the text area, vertically centred. Screens at
			// least 1280 high push them out by another eighth of an arrow width.
			iY = rectInfo.getCenterY() - (sprArrows.getHeight() >> 1);
			if (rectArrowsDialog == null) {
				rectArrowsDialog = new Rectangle[2];
			}
			rectArrowsDialog[0] = new Rectangle(rectInfo.x - sprArrows.getWidth() - (sprArrows.getWidth() >> 1) + (sprArrows.getWidth() >> 3), iY, sprArrows.getWidth(), sprArrows.getHeight());
			rectArrowsDialog[1] = new Rectangle(rectInfo.getRight() + (sprArrows.getWidth() >> 1) - (sprArrows.getWidth() >> 3), iY, sprArrows.getWidth(), sprArrows.getHeight());
		
if (MainCanvas.HEIGHT >= 1280) {
rectArrowsDialog[0].x -= (sprArrows.getWidth() >> 3);
rectArrowsDialog[1].x += (sprArrows.getWidth() >> 3);			
} 

			pProfile.set(rectDialog, rectInfo, rectArrowsDialog, preparedTextInfo);			
		} else if (screen == 3) {
			// Instructions arrows are centred above and below the text area, with the same extra
			// spacing on screens at least 1280 high.
			iX = rectDialog.getCenterX() - (sprArrows.getWidth() >> 1);
			if (rectArrowsInstructions == null) {
				rectArrowsInstructions = new Rectangle[2];
			}
			rectArrowsInstructions[0] = new Rectangle(iX, rectInfo.y - sprArrows.getHeight() - (sprArrows.getHeight() >> 3), sprArrows.getWidth(), sprArrows.getHeight());
			rectArrowsInstructions[1] = new Rectangle(iX, rectInfo.getBottom() + (sprArrows.getHeight() >> 3) + 1, sprArrows.getWidth(), sprArrows.getHeight());

if (MainCanvas.HEIGHT >= 1280) {
rectArrowsInstructions[0].y -= (sprArrows.getHeight() >> 3);
rectArrowsInstructions[1].y += (sprArrows.getHeight() >> 3);
}
			
		}
		
		
	}
	
	/**
	 * Flips the sound setting, then rebuilds the first menu label from its base text plus the
	 * suffix for the new state.
	 */
	public void changeSound() {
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
	
	/**
	 * Turns sound on only if it is off: saves the setting, enables the sound manager, restarts the
	 * game music looping, then plays the click.
	 */
	public void soundOn() {
		if (!Settings.soundsOn) {
			Settings.soundsOn = true;
			Settings.save();
			MainCanvas.soundManager.SetSoundOn(true);			
			MainCanvas.soundManager.Play(Sounds.MUSIC_GAME, -1);
			playSoundClick();
		}
	}

	/**
	 * Turns sound off only if it is on: saves the setting and stops playback before disabling the
	 * sound manager.
	 */
	public void soundOff() {
		if (Settings.soundsOn) {
			Settings.soundsOn = false;
			Settings.save();
			MainCanvas.soundManager.Stop();
			MainCanvas.soundManager.SetSoundOn(false);			
		}
	}
	
	/**
	 * Draws back to front: background, table, status bar and pot, seats, markers and bet boxes,
	 * resting cards, then the moving boxes and cards above them, the slider, any dialog, and the
	 * control icons last. Cards are drawn only from STEP_DEAL_CARDS on.
	 */
	@Override
	public void paint(Graphics g) {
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
				if (step >= STEP_DEAL_CARDS) {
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
			
			// step -2 exists only between construction and the first nextStep, and the table is
			// shaded during that wait.
			if (step < STEP_PLAYERS_FACE) {
				paintShadow(g);
			}
		}
		paintControls(g);
	}
	
	public void paintBg(Graphics g) {
		g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
		g.drawImage(imgBg, MainCanvas.WIDTH >> 1, 0, 80);	
	}

	/**
	 * Draws five placeholders, each centred on the rest position of one community card; nothing is
	 * drawn during face selection.
	 */
	public void paintTable(Graphics g) {
		if (step > STEP_PLAYERS_FACE) {
		for (int i = 0; i < 5; i++) {
			g.drawImage(imgCardPlaceholderTable, COMMUNITY_CARDS_RIGHT_POS_X[i] + (cardWidth >> 1) - (imgCardPlaceholderTable.getWidth() >> 1), 
				COMMUNITY_CARDS_RIGHT_POS_Y[i] + (cardHeight >> 1) - (imgCardPlaceholderTable.getHeight() >> 1), 
					20);
		}
		}
	}
	
	/**
	 * Draws the logo, then the page selected by screen; an unknown page shows only the logo.
	 */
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
	
	/**
	 * A row is drawn selected only while it is the chosen row and bPressed is set; the text is
	 * centred on the row.
	 */
	public void paintPauseMain(Graphics g) {
		// Menu items
		boolean bSelected;
		for (int i = 0; i < 4; i++) {
			bSelected = false;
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
	
	/**
	 * The box image is centred on the screen, not on the row rectangle, and placed at the row's
	 * top.
	 */
	public void paintBtn(Graphics g, int id, boolean bSelected) {
		if (bSelected) {
			g.drawImage(imgBoxLongSelected, (MainCanvas.WIDTH >> 1) - (imgBoxLongSelected.getWidth() >> 1), rectMenu[id].y, 20);
		} else {
			g.drawImage(imgBoxLong, (MainCanvas.WIDTH >> 1) - (imgBoxLong.getWidth() >> 1), rectMenu[id].y, 20);
		}
	}
	
	/**
	 * Draws a resizable frame from a 3x3 tile sprite: frames 0, 2, 6 and 8 are the corners, 1 and
	 * 7 the top and bottom edges, 3 and 5 the sides, and 4 the fill. Each run repeats countX or
	 * countY tiles and snaps the last one against the far corner, so any size is covered. With
	 * width 300 and 32-pixel tiles, countX is 8: seven tiles step from x+32 to x+224, and the
	 * eighth sits at x+236 beside the right corner at x+268.
	 */
	public void paintDialog(Graphics g) {
		if (rectDialog == null) {
			return;
		}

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

	/**
	 * Draws the frame first, then the profile content laid out in calculatePositions.
	 */
	public void paintProfile(Graphics g) {
		paintDialog(g);
		pProfile.paint(g);
	}
        
        
        /**
         * Draws one arrow frame at the rectangle's corner, from the active sprite or the greyed
         * one.
         */
        public void paintArrows(Graphics g, Rectangle rect, int iFrame, boolean bActive) {
              if (bActive) {
                  sprArrows.setFrame(iFrame);
                  sprArrows.setPosition(rect.x, rect.y);
                  sprArrows.paint(g);
              }
              else {
                  sprArrowsInactive.setFrame(iFrame);
                  sprArrowsInactive.setPosition(rect.x, rect.y);
                  sprArrowsInactive.paint(g);
              } 
        }
        
        /**
         * Clips to the text area and draws only the lines that overlap it after the scroll offset
         * is subtracted. When the text is taller than the area, each arrow is drawn active only
         * while scrolling that way is possible.
         */
        public void paintInstructions(Graphics g) {
            paintDialog(g); 

            if (preparedTextInfo != null && rectInfo != null) {
                g.setClip(rectInfo.x,rectInfo.y,rectInfo.width,rectInfo.height);                              
                int iLines = preparedTextInfo.getTextHeight() / fontGold.getHeight(); 
                for (int i = 0; i < iLines; i++) {
                        if (preparedTextInfo.getTextHeight() > fontGold.getHeight()) { 
                            String s = preparedTextInfo.getText(i);
                            int iY = rectInfo.y + fontGold.getHeight() * i - preparedTextInfo.getTextOffsetY();
                            if (iY + fontGold.getHeight() >= rectInfo.y && iY <= rectInfo.getBottom())
                                fontGold.drawString(g, s.toCharArray(),  MainCanvas.WIDTH >> 1, iY, 80);
                        }
                }        
             
                g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
              
                if (preparedTextInfo.getTextHeight() > rectInfo.height) {
                    if (preparedTextInfo.getTextOffsetY() > 0) {
                        paintArrows(g, rectArrowsInstructions[0], 0, true);
                    }
                    else {
                        paintArrows(g, rectArrowsInstructions[0], 0, false);
                    }  

                    // Scrolling down is possible while the offset is below text height minus area
                    // height, the same limit that downText and updateText clamp to.
                    if (preparedTextInfo.getTextOffsetY() < preparedTextInfo.getTextHeight() - rectInfo.height) {
                        paintArrows(g, rectArrowsInstructions[1], 1, true);
                    }
                    else {
                        paintArrows(g, rectArrowsInstructions[1], 1, false);
                    }                      
                }
            }            
        }        
        /**
         * Centres each wrapped line horizontally and the whole block vertically in the frame.
         */
        public void paintQuestion(Graphics g) {
            paintDialog(g);
            
            if (preparedTextInfoBig != null && rectDialog != null) {
                int iHeight = preparedTextInfoBig.getTextHeight();
                int iLinesCount = iHeight / fontGoldBig.getHeight(); 
                
                int iY = rectDialog.getCenterY() - ( iHeight >> 1 );
                for (int i = 0; i < iLinesCount; i++) {                
                    String str = preparedTextInfoBig.getText(i);
                    int iStringWidth = fontGoldBig.stringWidth(str.toCharArray());
                    fontGoldBig.drawString(g, str.toCharArray(), rectDialog.getCenterX() - ( iStringWidth >> 1 ), iY, Graphics.LEFT | Graphics.TOP);
                    iY += fontGoldBig.getHeight();
                }
            }           
        }
        /**
         * Lays out the status bar by splitting the free width into four equal gaps around the
         * pause icon, the level box and the pot box. With width 480, a 40-pixel icon, a 200-pixel
         * long box and a 120-pixel short box, the gap is 30 and the level box starts at x=100;
         * initPotPos uses the same gap to put the pot box at 330.
         */
        public void paintStatusBar(Graphics g) {
              if (step > STEP_PLAYERS_FACE) {
                int pomSpaceX = ( (MainCanvas.WIDTH  - imgIconPause.getWidth() - imgBoxLong.getWidth() - imgBoxShort.getWidth()) >> 2 );
                int x = pomSpaceX + imgIconPause.getWidth() + pomSpaceX;
                int y = (statusBarHeight >> 1) - (imgBoxLong.getHeight() >> 1);
                // Near-square screens move the bar up one pixel, matching the pause icon and the
                // pot box.
                if (isSmallAspectRatio())
                    y--;

                int shiftX = fontGoldBig.getSpaceWidth();

                // The level is shown one-based (Scores.level 0 reads as level 1), left-aligned;
                // the experience is right-aligned in the same box.
                g.drawImage(  imgBoxLong, x, y, Graphics.LEFT | Graphics.TOP);
                //draw level
                fontGold.drawString(g, (new StringBuilder(String.valueOf(strLevel)).append(" ").append(Scores.level + 1)).toString().toCharArray(), x  + shiftX,  y + (imgBoxLong.getHeight() >> 1) -  (fontGold.getHeight() >> 1), Graphics.LEFT | Graphics.TOP);
                //draw xp
                fontGold.drawString(g, (new StringBuilder(String.valueOf(Scores.xp)).append(" ").append(strXP)).toString().toCharArray(), imgBoxLong.getWidth() + x  - shiftX,  y + (imgBoxLong.getHeight() >> 1) -  (fontGold.getHeight() >> 1),  Graphics.RIGHT | Graphics.TOP);
              }
        }
        
        /**
         * While bPotBlink runs, the box and digits switch to the selected style; the amount is
         * right-aligned inside the box.
         */
        public void paintPot(Graphics g) {
              if (step > STEP_PLAYERS_FACE) {
                 int shiftX = (fontGoldBig.getSpaceWidth() >> 1) + 1;
                 if (bPotBlink) {
                    g.drawImage(  imgBoxShortSelected,  potX, potY, Graphics.LEFT | Graphics.TOP);
                    fontBlack.drawString(g, strPot.toCharArray(), potX  + shiftX, potY + (imgBoxShortSelected.getHeight() >> 1) -  (fontBlack.getHeight() >> 1), Graphics.LEFT | Graphics.TOP);
                    fontBlackBig.drawString(g, (new StringBuilder(String.valueOf(pot))).toString().toCharArray(), potX + imgBoxShortSelected.getWidth() - shiftX,  potY + (imgBoxShortSelected.getHeight() >> 1) - (fontBlackBig.getHeight() >> 1), Graphics.RIGHT | Graphics.TOP);
                 }
                 else {
                    g.drawImage(  imgBoxShort,  potX,  potY, Graphics.LEFT | Graphics.TOP);
                    fontGold.drawString(g, strPot.toCharArray(), potX + shiftX,  potY + (imgBoxShort.getHeight() >> 1) -  (fontGold.getHeight() >> 1), Graphics.LEFT | Graphics.TOP);
                    fontGoldBig.drawString(g, (new StringBuilder(String.valueOf(pot))).toString().toCharArray(), potX + imgBoxShort.getWidth() - shiftX, potY + (imgBoxShort.getHeight() >> 1) - (fontGoldBig.getHeight() >> 1) - 1, Graphics.RIGHT | Graphics.TOP);
                 }
              }
        }   
        /**
         * Draws each winner's share in a slim box only while it is still travelling; on arrival
         * updatePots adds it to CHIPS and the box disappears.
         */
        public void paintMovingPots(Graphics g) {
            if (step >= STEP_FORCED_BET_SMALL_BLIND && bMovingPot) {
            
                for (int i = 0; i < players; i++) {
                    if (WINNER[i] == 1 && (POT_X[i] != POT_RIGHT_POS_X[i] || POT_Y[i] != POT_RIGHT_POS_Y[i]))  {
                        g.drawImage(  imgBoxSlimSelected, POT_X[i], POT_Y[i], Graphics.LEFT | Graphics.TOP);
                        int stringWidth = fontBlack.stringWidth(       (new StringBuilder(String.valueOf(movingPotValue))).toString().toCharArray());
                        int x = POT_X[i] + (imgBoxSlimSelected.getWidth() >> 1) - (stringWidth  >> 1);
                        int y = POT_Y[i]  + (imgBoxSlimSelected.getHeight() >> 1) -  (fontBlack.getHeight() >> 1);
                        if (MainCanvas.HEIGHT < 320)
                            y--;

                        fontBlack.drawString(g, (new StringBuilder(String.valueOf(movingPotValue))).toString().toCharArray(), x,  y, Graphics.LEFT | Graphics.TOP);
                    }
                }         
            }
        }
  
        /**
         * Resting bet boxes in front of each seat. They are hidden while bMovingBets is set, when
         * paintMovingBets draws them on their way to the pot.
         */
        public void paintBets(Graphics g) {
            if (step >= STEP_FORCED_BET_SMALL_BLIND && !bMovingBets) {            
                for (int i = 0; i < players; i++) {
                    if (BETS[i] > 0) {
                        g.drawImage(  imgBoxSlimSelected, BETS_X[i], BETS_Y[i], Graphics.LEFT | Graphics.TOP);
                        int stringWidth = fontBlack.stringWidth(       (new StringBuilder(String.valueOf(BETS[i]))).toString().toCharArray());
                        int x = BETS_X[i] + (imgBoxSlimSelected.getWidth() >> 1) - (stringWidth  >> 1);
                        int y = BETS_Y[i]  + (imgBoxSlimSelected.getHeight() >> 1) -  (fontBlack.getHeight() >> 1);
                        if (MainCanvas.HEIGHT < 320)
                            y--;

                        fontBlack.drawString(g, (new StringBuilder(String.valueOf(BETS[i]))).toString().toCharArray(), x,  y, Graphics.LEFT | Graphics.TOP);
                    }
                }
            }
        }         
        
        public void paintMovingBets(Graphics g) {
            if (step >= STEP_FORCED_BET_SMALL_BLIND) {

                if (bMovingBets) {
                    for (int i = 0; i < players; i++) {
                        // A box already at the pot point is not drawn; updateBets adds it to the
                        // pot on that tick.
                        if (BETS[i] > 0 && (BETS_X[i] != pomPotX || BETS_Y[i] != pomPotY))  {
                            g.drawImage(  imgBoxSlimSelected, BETS_X[i], BETS_Y[i], Graphics.LEFT | Graphics.TOP);
                            int stringWidth = fontBlack.stringWidth(       (new StringBuilder(String.valueOf(BETS[i]))).toString().toCharArray());
                            int x = BETS_X[i] + (imgBoxSlimSelected.getWidth() >> 1) - (stringWidth  >> 1);
                            int y = BETS_Y[i]  + (imgBoxSlimSelected.getHeight() >> 1) -  (fontBlack.getHeight() >> 1);
                            if (MainCanvas.HEIGHT < 320)
                                y--;

                            fontBlack.drawString(g, (new StringBuilder(String.valueOf(BETS[i]))).toString().toCharArray(), x,  y, Graphics.LEFT | Graphics.TOP);
                        }
                    }              
                }
                // Fresh bets still flying from a seat to its bet spot.
                if (bMovingBet) {
                    for (int i = 0; i < players; i++) {
                        if (BET[i] > 0) {
                            g.drawImage(  imgBoxSlimSelected, BET_X[i], BET_Y[i], Graphics.LEFT | Graphics.TOP);
                            int stringWidth = fontBlack.stringWidth(       (new StringBuilder(String.valueOf(BET[i]))).toString().toCharArray());
                            int x = BET_X[i] + (imgBoxSlimSelected.getWidth() >> 1) - (stringWidth  >> 1);
                            int y = BET_Y[i]  + (imgBoxSlimSelected.getHeight() >> 1) -  (fontBlack.getHeight() >> 1);
                            if (MainCanvas.HEIGHT < 320)
                                y--;

                            fontBlack.drawString(g, (new StringBuilder(String.valueOf(BET[i]))).toString().toCharArray(), x,  y, Graphics.LEFT | Graphics.TOP);
                        }
                    }          
                }
            }
        }
        
        /**
         * Draws the active modal dialog over a shaded table. The pause icon is drawn under the
         * shade, and from STEP_EVALUATION on it gets its own shade as well; pointerPressed ignores
         * it from that step on.
         */
        public void paintIngameDialog(Graphics g) {
            //---Pause Icon
            if (bDialogActive) {     
                if (step > STEP_PLAYERS_FACE) {
                    g.drawImage(imgIconPause, rectControls[2].x, rectControls[2].y, Graphics.LEFT | Graphics.TOP);        
                    if (step >= STEP_EVALUATION) { 
                        g.drawImage(imgIconPauseShadow, rectControls[2].x, rectControls[2].y, Graphics.LEFT | Graphics.TOP);
                    }
                }
                paintShadow(g);
                paintDialog(g);         
                if (rectDialog != null) {
                    if (step == STEP_PLAYERS_FACE) {
                        //paint the face selection dialog
                        int y = (rectDialog.y >> 1) - (imgBoxLong.getHeight() >> 1);
                        // The title banner's y, halfway up the space above the dialog, is capped
                        // at one box height on tall screens and half a box elsewhere.
                        if (isBigAspectRatio()) {
                            if (y > imgBoxLong.getHeight())
                                y = imgBoxLong.getHeight();                        
                        }
                        else {
                            if (y > imgBoxLong.getHeight() >> 1)
                                y = imgBoxLong.getHeight() >> 1;                        
                        }
                        
                        // Widens the banner to 1.5 times the image: the left half of the screen
                        // shows the image's left three quarters and the right half shows its right
                        // three quarters, so both ends stay intact and the middle is repeated.
                        g.setClip(0, 0, MainCanvas.WIDTH  >> 1, MainCanvas.HEIGHT);
                        g.drawImage(  imgBoxLong,   (MainCanvas.WIDTH >> 1) - (imgBoxLong.getWidth() >> 1) - (imgBoxLong.getWidth() >> 2), y,  Graphics.LEFT | Graphics.TOP);
                        g.setClip(MainCanvas.WIDTH  >> 1, 0, MainCanvas.WIDTH  >> 1, MainCanvas.HEIGHT);
                        g.drawImage(  imgBoxLong , (MainCanvas.WIDTH >> 1) - (imgBoxLong.getWidth() >> 2), y,  Graphics.LEFT | Graphics.TOP);
                        g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
                        
                        y += (imgBoxLong.getHeight() >> 1) -  (fontGold.getHeight() >> 1);
                        fontGold.drawString(g, strSelectPlayersFace, MainCanvas.WIDTH >> 1,  y, 80);
                            
                        // Labels hang below each face: a full slim box lower, or half a box on
                        // near-square screens and on screens exactly 480 high.
                        int iFaceLabelShiftY;
                        if (isSmallAspectRatio())
                            iFaceLabelShiftY = imgBoxSlimSelected.getHeight() >> 1;
                        else 
                            iFaceLabelShiftY = imgBoxSlimSelected.getHeight();
                        
                        if (MainCanvas.HEIGHT == 480)
                            iFaceLabelShiftY = imgBoxSlimSelected.getHeight() >> 1;
                        
                        
                        for (int i = 0; i < rectPlayersFaces.length; i++) {
                            g.drawImage(   imgFaces[i],  rectPlayersFaces[i].x,  rectPlayersFaces[i].y, Graphics.LEFT | Graphics.TOP);
                            // The face picked for seat 0 gets the selector overlay; before a pick
                            // PLAYERS_FACE[0] is -1 and no face has it.
                            if (i == PLAYERS_FACE[0]) {
                                g.drawImage(   imgFaceSelector,  rectPlayersFaces[i].x,  rectPlayersFaces[i].y, Graphics.LEFT | Graphics.TOP);
                            }
                            //draw description
                             g.drawImage(  imgBoxSlimSelected,   rectPlayersFaces[i].getCenterX() - (imgBoxSlimSelected.getWidth() >> 1),  rectPlayersFaces[i].getBottom() - imgBoxSlimSelected.getHeight() + iFaceLabelShiftY, Graphics.LEFT | Graphics.TOP);
                             fontBlack.drawString(g,  GameDefines.STR_FACE[i], rectPlayersFaces[i].getCenterX(), rectPlayersFaces[i].getBottom() - (imgBoxSlimSelected.getHeight() >> 1) - (fontBlack.getHeight() >> 1) - 1 + iFaceLabelShiftY, 80);
                        }                    
                      }
                      else
                      if (step == STEP_NUMBER_OF_OPPONENTS || step == STEP_VALUE_OF_BLINDS) {
                          //game start dialog and blinds
                          int iTotalTextHeight =  prepText1.getTextHeight() + fontGold.getHeight() + sprArrows.getHeight();
                          //paint text1
                          int z = prepText1.getTextHeight() / fontGoldBig.getHeight(); 
                          // The prompt lines start at the top of a block made of the prompt, one
                          // small line and the arrows, centred on the dialog.
                          int y = rectDialog.getCenterY() - ( iTotalTextHeight >> 1);
                          
                          for (int i = 0; i < z; i++) {
                              String s = prepText1.getText(i);
                              int iStringWidth = fontGoldBig.stringWidth(s.toCharArray());
                              fontGoldBig.drawString(g,  s.toCharArray(), (MainCanvas.WIDTH >> 1) - ( iStringWidth >> 1), y, Graphics.LEFT | Graphics.TOP);
                              y += fontGoldBig.getHeight();
                          }
                          
                          //text2 at the height of the arrows
                           y = rectDialog.getCenterY() + ( iTotalTextHeight >> 1) -   (sprArrows.getHeight() >> 1) - (fontGoldBig.getHeight() >> 1) ;
                          // The value line, either the opponent count or the blinds, is centred on
                          // the row of the arrows.
                          String s = prepText2.getText();
                          int iStringWidth = fontGoldBig.stringWidth(s.toCharArray());
                          fontGoldBig.drawString(g,  s.toCharArray(), (MainCanvas.WIDTH >> 1) - ( iStringWidth >> 1), y, Graphics.LEFT | Graphics.TOP);
                      }
                      else
                      {
                                int iTotalTextHeight = prepText1.getTextHeight();                                 
                                int y = rectDialog.getCenterY() - ( iTotalTextHeight >> 1);
                                // End-of-game result: the winner faces sit above the dialog on a
                                // scaled win glow, with the pulsing glow over it.
                                if (bEndDialog && step == STEP_END_OF_GAME) {
                                    //---paint result - if step is 17
                                    int pomCenterY = rectDialog.y - (fontGoldBig.getHeight() << 2) - (imgWinFaces[0].getHeight() >> 1);
                                    // Below 400 pixels the faces move down two big lines.
                                    if (MainCanvas.HEIGHT < 400) {
                                        pomCenterY += fontGoldBig.getHeight() << 1;
                                    }
                                    
                                    int pomWidth = (imgGlowWin.getWidth() << 1) - (imgGlowWin.getWidth() >> 2);
                                    int pomHeight = (imgGlowWin.getHeight() << 1) - (imgGlowWin.getHeight() >> 2);
                                    int x = (MainCanvas.WIDTH >> 1) - ( pomWidth >> 1);
                                    int pomY = pomCenterY - (pomHeight >> 1);

                                    g.drawImageScaled(  imgGlowWin, x,  pomY, pomWidth, pomHeight, Graphics.LEFT | Graphics.TOP);
                                    x = (MainCanvas.WIDTH >> 1) - (iGlowWidth >> 1);
                                    pomY = pomCenterY - ( iGlowHeight >> 1);
                                    g.drawImageScaled(  imgGlow, x,  pomY, iGlowWidth, iGlowHeight, Graphics.LEFT | Graphics.TOP);

                                    int iWinnersCount = 0;
                                    for (int i = 0; i < iAbsoluteWinner.length; i++) {
                                        if (iAbsoluteWinner[i] != 0) {
                                            iWinnersCount++;
                                        }
                                    }
                                    // One winner is centred. Several are fanned out, each shifted
                                    // three quarters of a face width right and a sixteenth of its
                                    // height down, with the start moved back by half the total
                                    // spread. Three 64-pixel faces step by 48 and start 48 pixels
                                    // left of the centred position, so the middle one is centred.
                                    x = (MainCanvas.WIDTH >> 1) - ( imgWinFaces[0].getWidth() >> 1);
                                    pomY = pomCenterY - ( imgWinFaces[0].getHeight() >> 1);
                                    if (iWinnersCount == 1) {
                                        for (int i = 0; i < iAbsoluteWinner.length; i++) {
                                            if (iAbsoluteWinner[i] != 0) {
                                                g.drawImage(    imgWinFaces[PLAYERS_FACE[i]],  x, pomY, Graphics.LEFT | Graphics.TOP);
                                            }
                                        }
                                    }
                                    else {
                                        if (iWinnersCount > 1) {
                                            int shiftX = imgWinFaces[0].getWidth() - (imgWinFaces[0].getWidth() >> 2);
                                            x -= (iWinnersCount - 1) * (shiftX >> 1);

                                            int shiftY = imgWinFaces[0].getHeight() >> 4;
                                            pomY -= (iWinnersCount - 1) * (shiftY >> 1);
                                        
                                            for (int i = 0; i < iAbsoluteWinner.length; i++) {
                                                if (iAbsoluteWinner[i] != 0) {
                                                    g.drawImage(    imgWinFaces[PLAYERS_FACE[i]],  x, pomY, Graphics.LEFT | Graphics.TOP);
                                                    x += shiftX;
                                                    pomY += shiftY;
                                                }
                                            }                                        
                                        }
                                    }
                                }
                                else {
                                    // Hand result: the animated win chip on its glow sits above
                                    // the text, which is pushed to the bottom of the block.
                                    if (step == STEP_EVALUATION) {
                                    //---paint result - if step is 16                               
                                            int x =  (MainCanvas.WIDTH >> 1) - ( iGlowWidth >> 1);
                                            int pomSpace = fontGoldBig.getHeight() + (fontGoldBig.getHeight() >> 1);
                                            int pomHeight = (fontGoldBig.getHeight() << 2) + iTotalTextHeight + sprWinChip.getHeight();
                                            int pomCenterY = rectDialog.getCenterY() - ( pomHeight >> 1) + (sprWinChip.getHeight() >> 1) + pomSpace;
                                            
                                            int pomY = pomCenterY - ( iGlowHeight >> 1);
                                            g.drawImageScaled(  imgGlowWin, x,  pomY, iGlowWidth, iGlowHeight, Graphics.LEFT | Graphics.TOP);
							    
                                            x = (MainCanvas.WIDTH >> 1) - (sprWinChip.getWidth() >> 1);
                                            pomY = pomCenterY - ( sprWinChip.getHeight() >> 1);

                                            sprWinChip.setFrame(winChipFrame);
                                            sprWinChip.setPosition(x, pomY);
                                            sprWinChip.paint(g);
                                            
                                            y = rectDialog.getCenterY() + ( pomHeight >> 1) - prepText1.getTextHeight();
                                    }                               
                                }
                        
                                int iZ = prepText1.getTextHeight() / fontGoldBig.getHeight(); 
                                for (int i = 0; i < iZ; i++) {
                                    String s = prepText1.getText(i);
                                    int iStringWidth = fontGoldBig.stringWidth(s.toCharArray());
                                    fontGoldBig.drawString(g,  s.toCharArray(), (MainCanvas.WIDTH >> 1) - ( iStringWidth >> 1), y, Graphics.LEFT | Graphics.TOP);
                                    y += fontGoldBig.getHeight();
                                }  
                      }

                      // The opponent arrows are active while the count can still change: 2 to 5
                      // seats, shown as 1 to 4 opponents.
                      if (step == STEP_NUMBER_OF_OPPONENTS) {
                          if (players > 2) {
                              paintArrows(g, rectArrowsDialog[0], 2, true);
                          }
                          else {
                               paintArrows(g, rectArrowsDialog[0], 2, false);
                          }

                          if (players < 5) {
                              paintArrows(g, rectArrowsDialog[1], 3, true);
                          }
                          else {
                              paintArrows(g, rectArrowsDialog[1], 3, false);
                          }
                      }
                      else
                      if (step == STEP_VALUE_OF_BLINDS) {
                          // The blind arrows are active within 0 to maxBlinds.
                          if (blindsPointer > 0) {
                              paintArrows(g, rectArrowsDialog[0], 2, true);
                          }
                          else {
                              paintArrows(g, rectArrowsDialog[0], 2, false);
                          }

                          if (blindsPointer < maxBlinds) {
                              paintArrows(g, rectArrowsDialog[1], 3, true);
                          }
                          else {
                              paintArrows(g, rectArrowsDialog[1], 3, false);
                          }
                      }                      
                }                 
                // Restores the full clip for later drawing.
                g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
            }           
        }         
	
	/**
	 * Tiles the shade image over the whole screen; the extra column and row cover any remainder.
	 */
	public void paintShadow(Graphics g) {


		int countX = MainCanvas.WIDTH / imgShadow.getWidth() + 1;
		int countY = MainCanvas.HEIGHT / imgShadow.getHeight() + 1;  

		for(int i = 0; i < countX; i++) {  

		for(int j = 0; j < countY; j++) {
			g.drawImage(imgShadow, imgShadow.getWidth() * i, imgShadow.getHeight() * j, Graphics.TOP | Graphics.LEFT);
		}
	}

		}
	
	/**
	 * Draws every seat except those not created yet and those already out, meaning inactive with
	 * stack plus bets below a big blind. Nothing is drawn during the first hand's setup before the
	 * blinds step.
	 */
	public void paintPlayers(Graphics g) {
		if(step< STEP_VALUE_OF_BLINDS && hand == 0) {
			return;
		}
		for(int i = 0; i < players; i++) {
			if(pPlayer[i] == null) {
				continue;
			}
			if(CHIPS[i] + BETS[i] + BET[i] < bbValue && ACTIVE[i] != ACTIVE_ACTIVE) {
				continue;
			}
			if(i ==0) {
				// The amount needed to call, computed for the seat to act and capped at its stack,
				// so the call button shows an all-in amount when the stack is short.
				int pomCallValue = (highestBet - BETS[actualPlayer] - BET[actualPlayer]);

				if(CHIPS[actualPlayer] <= pomCallValue) {
					pomCallValue = CHIPS[actualPlayer];
				}

				if(highlightedPlayer == i) {
					pPlayer[i].paintUser(g, CHIPS[i],true, STR_ACTION[ACTION[i]], STR_ACTION[playersSelection], pomRaiseValue, bChipBlink[i], pomCallValue, usersButtons, activeUsersButtons);
				} else {
					// Inactive seats are labelled as folded.
					if(ACTIVE[i] == ACTIVE_INACTIVE) {
					pPlayer[i].paintUser(g, CHIPS[i],false, STR_ACTION[ACTION_FOLD], STR_ACTION[playersSelection], pomRaiseValue, bChipBlink[i], pomCallValue, usersButtons, activeUsersButtons);
				} else {
					pPlayer[i].paintUser(g, CHIPS[i],false, STR_ACTION[ACTION[i]], STR_ACTION[playersSelection], pomRaiseValue, bChipBlink[i], pomCallValue, usersButtons, activeUsersButtons);
				}
				}
			} else {
				if(highlightedPlayer == i) {
					pPlayer[i].paintRival(g, CHIPS[i], true, STR_ACTION[ACTION[i]], bChipBlink[i]);
					} else {
				if(ACTIVE[i] == ACTIVE_INACTIVE) {
					pPlayer[i].paintRival(g, CHIPS[i], false, STR_ACTION[ACTION_FOLD], bChipBlink[i]);
				} else {
					pPlayer[i].paintRival(g, CHIPS[i], false, STR_ACTION[ACTION[i]], bChipBlink[i]);
						}
				}
			}
		}
	}

	/**
	 * Derives the slider geometry from the down arrow. With a 256-pixel slider image and 32-pixel
	 * arrows and button, the track is 192, the border 4 and the travel 152; with the down arrow at
	 * y=600 the button centre ranges from 428 to 580.
	 */
	public void initSliderParameters() {
		iSliderBorderShiftY = imgSlider.getHeight() >> 6;
			iSliderHeight = imgSlider.getHeight() - (sprArrows.getHeight() << 1);
			
			iSliderBtnShiftY =  0;

			iSliderY = rectSliderArrows[1].y - iSliderHeight - sprArrows.getHeight() ;
		iSliderUsableHeight = (iSliderHeight - imgSliderBtn.getHeight()) - (iSliderBorderShiftY << 1);
		iSliderMaxUpY = rectSliderArrows[1].y - iSliderHeight + (imgSliderBtn.getHeight() >> 1) + iSliderBorderShiftY;
		iSliderMaxDownY = rectSliderArrows[1].y - (imgSliderBtn.getHeight() >> 1)  - iSliderBorderShiftY;
		// Lifts the button off the down arrow by the border.
		rectSliderBtn.y -= iSliderBorderShiftY;
}

	/**
	 * Chips per pixel, times 1000, for the current range. With min 60, max 1580 and 152 pixels of
	 * travel this is 10000, ten chips per pixel. The button is also parked at its lowest position.
	 */
	public void setSliderValueStep() {
		iSliderValueStep = ((1000 * (maxRaiseValue - minRaiseValue)) / iSliderUsableHeight);
		iSliderBtnShiftY =  0;
		rectSliderBtn.y = rectSliderArrows[1].y - imgSliderBtn.getHeight() - (iSliderBorderShiftY);
	}

	/**
	 * Maps a value to a button position: (value - min) * 1000 / step, clamped to the travel, and
	 * the centre then clamped to its limits. Value 820 in the example above gives 76 pixels. Needs
	 * a non-zero iSliderValueStep.
	 */
	public void updateSliderParameters() {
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

	/**
	 * Maps a pointer y to a raise value. At or above the top limit gives the maximum and at or
	 * below the bottom limit the minimum, each placing the button directly. Between them the value
	 * rises linearly from the bottom: y=504 gives (580 - 504) * 10000 / 1000 + 60 = 820. The
	 * result is snapped to a multiple of the small blind and the button is repositioned.
	 */
	public void updatePomRaiseValue(int y) {
		if(y <= iSliderMaxUpY) {
			pomRaiseValue = maxRaiseValue;
			rectSliderBtn.y = iSliderMaxUpY - (imgSliderBtn.getHeight()>>1);
		} else if(y >= iSliderMaxDownY) {
			pomRaiseValue = minRaiseValue;
			rectSliderBtn.y = iSliderMaxDownY - (imgSliderBtn.getHeight()>>1);
		} else {
			pomRaiseValue = (((iSliderMaxDownY - y) * iSliderValueStep) / 1000);
			pomRaiseValue += minRaiseValue;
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
	
	/**
	 * Draws only while the slider is open or opening, the raise button is enabled and a range
	 * exists. The clip spans from the up arrow's bottom to the down arrow's top, so the fixed
	 * slider image appears to grow as the up arrow rises.
	 */
	public void paintSlider(Graphics g) {
		if(step > STEP_PLAYERS_FACE) { 
		if(bWaitingForPlayer || bContextMenuIn || bContextMenuOut || iRaiseSliderHeight > 0) {
		if(activeUsersButtons[2]) {
		if(!  (maxRaiseValue > minRaiseValue && pomRaiseValue > 0) || pPlayer[0] == null) {
			return;
		}
		
		
		g.setClip(0, rectSliderArrows[0].getBottom(), MainCanvas.WIDTH,  rectSliderArrows[1].y - rectSliderArrows[0].getBottom());
		int iSliderX =  rectSliderBtn.getCenterX() - (imgSlider.getWidth()>>1);
		
		g.drawImage(imgSlider, iSliderX , iSliderY, Graphics.TOP | Graphics.LEFT);
		g.drawImage(imgSliderBtn, rectSliderBtn.x , rectSliderBtn.y, Graphics.TOP | Graphics.LEFT);
		g.setClip(0, 0, MainCanvas.WIDTH,  MainCanvas.HEIGHT);
		// Each arrow is drawn active only while the value can still move that way.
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

	/**
	 * Draws the dealer and blind markers at their animated positions once the dealer step is
	 * reached, or in any hand after the first. Markers on seat 0 are lifted with its panel.
	 */
	public void paintMarkChips(Graphics g) {
		if(step >= STEP_MARK_DEALER || hand > 0) {
			int shiftY;
		for(int i = 0; i < 3; i++) {
			shiftY = 0;
			if(	((i == 0) && dealer == 0) || ((i == 1) && smallBlind == 0) ||  ((i == 2) && bigBlind == 0)) {		
				shiftY = MainCanvas.HEIGHT - contextMenuY;
			}
					sprChips.setFrame(i);
					sprChips.setPosition(CHIP_X[i], CHIP_Y[i] - shiftY);

			sprChips.paint(g);
		}
		}
	}

	
	/**
	 * While folding runs, each folded seat's remaining cards are drawn face down on their way to
	 * the stack.
	 */
	public void paintFoldingCards(Graphics g) {
		if(step >=STEP_DEAL_CARDS && bFoldingCards) {
		for(int i = 0; i < HOLE_CARDS.length; i++) {
			int player = i / 2;
			
			if(ACTIVE[player] == ACTIVE_ACTIVE) {
				if(ACTION[player] == ACTION_FOLD) {
					if(HOLE_CARDS[i] != -1) {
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
				shiftY = - 1;
			}

			if(ACTIVE[player] == ACTIVE_ACTIVE) {
				if(ACTION[player] != ACTION_FOLD) {
					if(HOLE_CARDS[i] != -1) {
						if(CARDS_X[i] == CARDS_RIGHT_POS_X[i] && CARDS_Y[i] == CARDS_RIGHT_POS_Y[i]) {
							if(step != STEP_DEAL_CARDS && SHOWN_CARDS[player] == 1) {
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

			if(ACTIVE[player] == ACTIVE_ACTIVE) {
				if(ACTION[player] != ACTION_FOLD) {
					if(HOLE_CARDS[i] != -1) {
						if(step != STEP_DEAL_CARDS && SHOWN_CARDS[player] == 1) {
							if(bEndDialog) {
								if(WINNER[player] == 1) {
									// highlight hole cards that belong to the winning five-card hand
									isOK = false;						

									for(int j = 0; j < 5; j++) {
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

			if(ACTIVE[player] == ACTIVE_ACTIVE) {
				if(ACTION[player] != ACTION_FOLD) {
					if(HOLE_CARDS[i] != -1) {
						if(CARDS_X[i] != CARDS_RIGHT_POS_X[i] || CARDS_Y[i] != CARDS_RIGHT_POS_Y[i]) {
							if(step != STEP_DEAL_CARDS && SHOWN_CARDS[player] == 1) {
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
			switch(step) {
			case STEP_NUMBER_OF_OPPONENTS :
			case STEP_VALUE_OF_BLINDS :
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
			if(step >= STEP_PLAYERS_FACE) {
				if(step == STEP_PLAYERS_FACE) {
					sprIcons.setFrame(8);
					sprIcons.setPosition(rectControls[1].x, rectControls[1].y);
					sprIcons.paint(g);
				} else 	if(!bDialogActive || step == STEP_NUMBER_OF_OPPONENTS || step == STEP_VALUE_OF_BLINDS) {
					g.drawImage(imgIconPause, rectControls[2].x,  rectControls[2].y, 20);
				
					if(step >= STEP_EVALUATION) {
						g.drawImage(imgIconPauseShadow, rectControls[2].x,  rectControls[2].y, 20);
					}
				}
			}
		}
	}
	

	
	public void paintScore(Graphics g) {
		int iSpace = fontBlack.getSpaceWidth()>>1;
		fontBlack.drawString(g, (strLevel + " " + (Scores.level + 1)).toCharArray(), iSpace, iSpace>>1, Graphics.TOP | Graphics.LEFT);		
		fontBlack.drawString(g, (Scores.xp + " " + strXP).toCharArray(), MainCanvas.WIDTH - iSpace, iSpace>>1, Graphics.TOP | Graphics.RIGHT);
	}
	
	public boolean showSkipButton() {
		return bShowSkipButton && !bSkip && !bContextMenuIn && !bContextMenuOut && step >= STEP_PREFLOP && step <= STEP_SHOWDOWN;
	}
	
	@Override
	public void keyPressed(int keyCode) {
		
	}
	public void down() {
		if(screen == 1) {
			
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
			if(step <= STEP_PLAYERS_FACE) {
				mainCanvas.changeLastActiveScreen(new ScreenMenu(mainCanvas));
				mainCanvas.repaint();
			} else {
				pause(true);
			} break;
		case(1) : unpause(); break;
		case(2) : nextScreen(1, 1); break;
		case(3) : nextScreen(1, 2); break;
		case(4) : nextScreen(1, 3); break;
		}
	}
  public static int[] POT_TEMP;

  public void initEndDialog()
  {
    this.endDialogPointer += 1;
    if ((this.endDialogPointer == 0) || (this.endDialogPointer == 1) || (this.endDialogPointer == 3))
      this.endDialogCounter = 15;
    else
      this.endDialogCounter = 300;
    this.bEndDialog = true;
  }

  public void updateEndDialog()
  {
    if (this.bEndDialog)
      if (this.endDialogCounter > 0)
        this.endDialogCounter -= 1;
      else
        endDialogFinish();
  }

  public void endDialogFinish()
  {
    this.bEndDialog = false;
    if (this.step == STEP_END_OF_GAME) {
      SavedGame.delete();
      Scores.addGamesPlayed();
      if (Scores.getAbsoluteWinner())
      {
        Scores.addGamesWon();
        Scores.addXP(100);
      }
      else
      {
        Scores.initActualGamesWonInRow();
        Scores.addXP(15);
      }
      Scores.initWinsSum();
      Scores.initAbsoluteWinner();
      Scores.checkNewLevel();

      Scores.save();

      playSoundContextMenuOut();
      closeDialog();
      this.mainCanvas.changeLastActiveScreen(new ScreenGame(this.mainCanvas));
      this.mainCanvas.serviceRepaints();
    } else if (this.endDialogPointer <= 1) {
      if (WINNER[0] == 1)
        playSoundHandWin();
      else
        playSoundHandOver();
      openDialog();
      initEndDialog();
    } else if (this.endDialogPointer == 2) {
      closeDialog();
      initMovePot();
    } else {
      initDropCards();
    }
  }

  public void initIdentifyWinners() {
    if (this.pot > 0) {
      this.identifyWinnersCounter = 15;
      this.bIdentifyWinners = true;
    } else {
      initEndDialog();
    }
  }

  public void updateIdentifyWinners()
  {
    if (this.bIdentifyWinners)
      if (this.identifyWinnersCounter > 0) {
        this.identifyWinnersCounter -= 1;
      } else {
        this.bIdentifyWinners = false;
        this.endDialogPointer = 0;
        identifyWinners(true);
      }
  }

  public void setPotsPos()
  {
    POT_X = new int[this.players];
    POT_Y = new int[this.players];
    POT_RIGHT_POS_X = new int[this.players];
    POT_RIGHT_POS_Y = new int[this.players];
    for (int i = 0; i < this.players; i++) {
      POT_X[i] = -1;
      POT_Y[i] = -1;
      POT_RIGHT_POS_X[i] = this.pPlayer[i].getChipsValueX();
      POT_RIGHT_POS_Y[i] = this.pPlayer[i].getChipsValueY();
    }
  }

  public void initMovePot()
  {
    this.highlightedPlayer = -1;
    int i;
    for (i = 0; i < this.players; i++) {
      if (WINNER[i] != 1)
        continue;
      POT_X[i] = this.pomPotX;
      POT_Y[i] = this.pomPotY;
    }

    if (this.winnersCount <= 0) {
      this.winnersCount = 0;
      for (i = 0; i < this.players; i++) {
        if (WINNER[i] == 1)
          this.winnersCount += 1;
      }
      this.movingPotPom = this.pot;
      POT[0] = 0;
    }

    if (this.winnersCount >= 1) {
      this.movingPotValue = (this.movingPotPom / this.winnersCount);
      this.pot -= this.movingPotPom;
      if (WINNER[0] == 1) {
        Scores.addWinsSum(this.movingPotValue);
      }

      POT_TEMP = new int[POT.length];
      for (i = 0; i < POT.length; i++) {
        POT_TEMP[i] = POT[i];
      }

      this.bMovingPot = true;
      playSoundContextMenuIn();
    } else {
      System.out.println("ERROR> the number of winners is less than 1");
      initIdentifyWinners();
    }
  }

  public void updatePots()
  {
    if ((!this.bMovingPot) || (this.bDialogActive))
      return;
    boolean bOK = true;
    int i;
    for (i = 0; i < this.players; i++) {
      if (WINNER[i] != 1)
        continue;
      if ((POT_X[i] == POT_RIGHT_POS_X[i]) && (POT_Y[i] == POT_RIGHT_POS_Y[i]))
        continue;
      bOK = false;
      ddaPot(i);
    }

    if (bOK) {
      playSoundRaise();
      this.bMovingPot = false;
      for (i = 0; i < this.players; i++) {
        if (WINNER[i] == 1) {
          CHIPS[i] += this.movingPotValue;
          WINNER[i] = -1;
        }
      }
      this.movingPotValue = 0;
      initIdentifyWinners();
    }
  }

  public void confirmSelection() {
    switch (this.playersSelection) {
    case ACTION_FOLD:
      fold();
      break;
    case ACTION_CHECK:
      check();
      break;
    case ACTION_BET:
      bet();
      break;
    case ACTION_CALL:
      call();
      break;
    case ACTION_RAISE:
      raise();
    }
    playSoundYes();
  }

  public void raiseValueDown()
  {
    if (this.pomRaiseValue > this.minRaiseValue) {
      playSoundClick();

      int pom = this.raiseValueCounter / 10;

      int pomStep = 0;
      if (pom <= 1) {
        pomStep = this.sbValue;
      } else {
        pomStep = this.sbValue << pom - 1;
      }

      if (this.pomRaiseValue - pomStep > this.minRaiseValue) {
        if (this.pomRaiseValue % this.sbValue != 0) {
          if (this.pomRaiseValue == this.maxRaiseValue) {
            this.pomRaiseValue = (this.pomRaiseValue / this.sbValue * this.sbValue);
          }
          else {
            this.pomRaiseValue -= pomStep;
            if (this.pomRaiseValue % this.sbValue != 0)
              setExactPomRaiseValue(this.pomRaiseValue);
          }
        }
        else {
          this.pomRaiseValue -= pomStep;
        }
      } else {
        this.pomRaiseValue = this.minRaiseValue;
      }

      updateSliderParameters();
    } else if (this.raiseValueCounter <= 0)
      playSoundClick2();
  }

  public void raiseValueUp()
  {
    if (this.pomRaiseValue < this.maxRaiseValue) {
      playSoundClick();

      int pom = this.raiseValueCounter / 10;

      int pomStep = 0;
      if (pom <= 1) {
        pomStep = this.sbValue;
      } else {
        pomStep = this.sbValue << pom - 1;
      }

      if (this.pomRaiseValue + pomStep < this.maxRaiseValue) {
        this.pomRaiseValue += pomStep;
        if (this.pomRaiseValue % this.sbValue != 0)
          setExactPomRaiseValue(this.pomRaiseValue);
      } else {
        this.pomRaiseValue = this.maxRaiseValue;
      }

      updateSliderParameters();
    } else if (this.raiseValueCounter <= 0) {
      playSoundClick2();
    }
  }

  public void setExactPomRaiseValue(int tempRaiseValue)
  {
    int pomRaiseValueDown = tempRaiseValue / this.sbValue * this.sbValue;
    int pomRaiseValueUp = pomRaiseValueDown + this.sbValue;

    if (pomRaiseValueDown < this.minRaiseValue)
      pomRaiseValueDown = this.minRaiseValue;
    else if (pomRaiseValueDown > this.maxRaiseValue) {
      pomRaiseValueDown = this.maxRaiseValue;
    }

    if (pomRaiseValueUp < this.minRaiseValue)
      pomRaiseValueUp = this.minRaiseValue;
    else if (pomRaiseValueUp > this.maxRaiseValue) {
      pomRaiseValueUp = this.maxRaiseValue;
    }

    int diffDown = tempRaiseValue - pomRaiseValueDown;
    int diffUp = pomRaiseValueUp - tempRaiseValue;

    if (diffDown < diffUp)
      this.pomRaiseValue = pomRaiseValueDown;
    else
      this.pomRaiseValue = pomRaiseValueUp;
  }

  public int getRemainingBettingPlayers()
  {
    int iRemainingBettingPlayers = 0;

    for (int i = 0; i < this.players; i++) {
      if ((ACTIVE[i] != ACTIVE_ACTIVE) || 
        (ACTION[i] == ACTION_ALL_IN) || 
        (ACTION[i] == ACTION_FOLD))
        continue;
      iRemainingBettingPlayers++;
    }

    return iRemainingBettingPlayers;
  }

  public void setUsersButtons() {
    for (int i = 0; i < this.activeUsersButtons.length; i++) {
      this.activeUsersButtons[i] = true;
    }

    this.usersButtons[0] = ACTION_FOLD;

    if (this.bRaise)
      this.usersButtons[1] = ACTION_CALL;
    else {
      this.usersButtons[1] = ACTION_CHECK;
    }

    if (this.step == STEP_PREFLOP)
    {
      if ((CHIPS[0] + BETS[0] <= this.highestBet) || (CHIPS[0] <= 0) || 
        (getRemainingBettingPlayers() <= 1))
      {
        this.activeUsersButtons[2] = false;
        this.usersButtons[2] = ACTION_NONE;
      }
      else {
        this.usersButtons[2] = ACTION_RAISE;
      }

    }
    else if ((CHIPS[0] + BETS[0] <= this.highestBet) || (CHIPS[0] <= 0) || 
      (getRemainingBettingPlayers() <= 1))
    {
      this.activeUsersButtons[2] = false;
      this.usersButtons[2] = ACTION_NONE;
    } else if ((this.bRaise) || (BETS[this.actualPlayer] > 0))
    {
      this.usersButtons[2] = ACTION_RAISE;
    }
    else this.usersButtons[2] = ACTION_BET;
  }

  public void setUsersButtonsPositions()
  {
    int pomSpaceX = MainCanvas.WIDTH - this.imgBoxShort.getWidth() * 3 >> 2;
    if (pomSpaceX > this.imgBoxShort.getWidth() >> 2) {
      pomSpaceX = this.imgBoxShort.getWidth() >> 2;
    }
    int pomWidth = this.imgBoxShort.getWidth() * 3 + (pomSpaceX << 1);
    int pomX = (MainCanvas.WIDTH >> 1) - (pomWidth >> 1);
 
    int pomY = MainCanvas.HEIGHT - this.cardSpace - this.imgBoxShort.getHeight();
    this.rectUsersButtons = new Rectangle[3];
    int i;
    for (i = 0; i < this.rectUsersButtons.length; i++) {
      this.rectUsersButtons[i] = new Rectangle(pomX, pomY, this.imgBoxShort.getWidth(), this.imgBoxShort.getHeight());
      pomX += this.imgBoxShort.getWidth() + pomSpaceX;
    }
    int[] buttonsX = new int[3];
    for (i = 0; i < buttonsX.length; i++) {
      buttonsX[i] = this.rectUsersButtons[i].x;
    }
    if (this.pPlayer[0] != null)
      this.pPlayer[0].setUsersButtonsX(buttonsX);
    initRaiseArrows();
  }

  public void setRaiseValueInterval()
  {
    this.minRaiseValue = (this.highestBet + this.sbValue);
    this.maxRaiseValue = 0;
    for (int i = 0; i < this.players; i++) {
      if ((i == this.actualPlayer) || 
        (ACTIVE[i] != ACTIVE_ACTIVE) || 
        (ACTION[i] == ACTION_FOLD))
        continue;
      int pom = CHIPS[i] + BETS[i] + BET[i] - BETS[this.actualPlayer] - BET[this.actualPlayer];
      if (pom > this.maxRaiseValue) {
        this.maxRaiseValue = pom;
      }
    }
    if (this.maxRaiseValue > CHIPS[this.actualPlayer]) {
      this.maxRaiseValue = CHIPS[this.actualPlayer];
    }

    if (this.bRaise) {
      if (this.minRaiseValue < this.sbValue + this.bbValue)
        this.minRaiseValue = (this.sbValue + this.bbValue);
    }
    else if (this.minRaiseValue < this.bbValue) {
      this.minRaiseValue = this.bbValue;
    }

    if (this.minRaiseValue > this.maxRaiseValue)
      this.minRaiseValue = this.maxRaiseValue;
  }

  public void initContextMenu()
  {
    this.pomRaiseValue = this.minRaiseValue;
    setSliderValueStep();
    if (this.bRaise)
      this.playersSelection = ACTION_CALL;
    else {
      this.playersSelection = ACTION_CHECK;
    }
    this.bWaitingForPlayer = true;
    openContextMenu();
  }

  public void pause(boolean bMusic)
  {
    if (this.step < STEP_PLAYERS_FACE) {
      return;
    }
    if (this.step < STEP_EVALUATION) {
      Scores.addTime(this.pomTime, this.time);
      Scores.save();
      this.screen = 1;
      this.selectedItem = 0;
      this.bPause = true;
      if (this.step > STEP_NUMBER_OF_OPPONENTS)
        saveGame();
    } else if (this.step == STEP_EVALUATION) {
      if (POT_TEMP != null) {
        this.pot = 0;
        for (int i = 0; i < POT.length; i++) {
          POT[i] = POT_TEMP[i];
          this.pot += POT[i];
        }
      }
    }
  }

  public void unpause() {
    initTime();
    closeDialog();
    if (((this.step == STEP_PLAYERS_FACE) || (this.step == STEP_NUMBER_OF_OPPONENTS) || (this.step == STEP_VALUE_OF_BLINDS) || (this.step == STEP_EVALUATION) || (this.step == STEP_END_OF_GAME)) && (!this.bNextStep))
    {
      if (this.step == STEP_PLAYERS_FACE) {
        initSelectPlayersFaceDialog();
      } else if (this.step == STEP_NUMBER_OF_OPPONENTS) {
        initNumberOfOpponentsDialog();
      } else if (this.step == STEP_VALUE_OF_BLINDS) {
        if (this.maxBlinds > 0)
          initBlindsValuesDialog();
      } else if (this.step == STEP_EVALUATION) {
        initEvaluationDialog();
      } else if (this.step == STEP_END_OF_GAME)
        initEndOfGame();
    }
    this.bPause = false;
    this.screen = 0;
  }

  public void updateRectText() {
    playSoundClick();
    switch (this.step)
    {
    case STEP_NUMBER_OF_OPPONENTS:
      this.prepText2.prepareText(String.valueOf(this.players - 1), MainCanvas.WIDTH);
      break;
    case STEP_VALUE_OF_BLINDS:
      this.sbValue = GameDefines.BLINDS[this.blindsPointer];
      this.bbValue = (this.sbValue << 1);
      this.prepText2.prepareText(new StringBuilder(String.valueOf(this.sbValue)).append("/").append(this.bbValue).toString(), MainCanvas.WIDTH);
    }
  }

  @Override
  public void keyReleased(int keyCode) {
    if (keyCode == -7)
      back();
  }

  @Override
  public void pointerPressed(int x, int y)
  {
    if (this.bPause) {
      if (this.rectControls[1].contains(x, y)) {
        back();
      } else
        switch (this.screen) {
        case 1:
          for (int i = 0; i < 4; i++) {
            if (!this.rectMenu[i].contains(x, y))
              continue;
            this.selectedItem = i;
            confirm();
            break;
          }
          break;
        case 2:
          if (this.rectArrowsDialog[0].contains(x, y)) {
            this.pProfile.previousSite();
          }
          if (this.rectArrowsDialog[1].contains(x, y)) {
            this.pProfile.nextSite();
          }
          break;
        case 3:
          if (this.rectArrowsInstructions[0].contains(x, y)) {
            upText();
          } else if (this.rectArrowsInstructions[1].contains(x, y)) {
            downText();
          } else if ((this.pointerY == -1) && (y > this.rectDialog.y) && (y < this.rectDialog.getBottom())) {
            this.pointerY = y;
          }
          break;
        case 4:
          if (this.rectControls[0].contains(x, y))
            confirm();
          break;
        }
    }
    else if (((this.step > STEP_PLAYERS_FACE) && (this.rectControls[2].contains(x, y))) || ((this.step <= STEP_PLAYERS_FACE) && (this.rectControls[1].contains(x, y))))
    {
      if ((this.step >= STEP_PLAYERS_FACE) && (this.step < STEP_EVALUATION))
        back();
    }
    else
    {
      if (this.bSkip) {
        return;
      }
      if ((showSkipButton()) && (this.rectControls[1].contains(x, y))) {
        System.out.println("SKIP");
        this.bSkip = true;
        playSoundSkip();
        return;
      }
      if (this.bNextStep) {
        return;
      }
      switch (this.step) {
      case STEP_PLAYERS_FACE:
        if (PLAYERS_FACE[0] != -1)
          return;
        for (int i = 0; i < this.rectPlayersFaces.length; i++) {
          if (!this.rectPlayersFaces[i].contains(x, y))
            continue;
          PLAYERS_FACE[0] = (byte)i;
          playSoundYes();
          initNextStep();
        }
        break;
      case STEP_NUMBER_OF_OPPONENTS:
        if (this.rectArrowsDialog[0].contains(x, y)) {
          if (this.players > 2) {
            this.players -= 1;
            updateRectText();
          } else {
            playSoundClick2();
          }
        }
        if (this.rectArrowsDialog[1].contains(x, y)) {
          if (this.players < 5) {
            this.players += 1;
            updateRectText();
          } else {
            playSoundClick2();
          }
        }
        if (this.rectControls[0].contains(x, y)) {
          System.out.println(new StringBuilder("players: ").append(this.players).toString());
          playSoundYes();
          closeDialog();
          initNextStep();
        }
        break;
      case STEP_VALUE_OF_BLINDS:
        if (this.rectArrowsDialog[0].contains(x, y)) {
          if (this.blindsPointer > 0) {
            this.blindsPointer -= 1;
            updateRectText();
          } else {
            playSoundClick2();
          }
        }
        if (this.rectArrowsDialog[1].contains(x, y)) {
          if (this.blindsPointer < this.maxBlinds) {
            this.blindsPointer += 1;
            updateRectText();
          } else {
            playSoundClick2();
          }
        }
        if (this.rectControls[0].contains(x, y)) {
          System.out.println(new StringBuilder("blinds: ").append(this.sbValue).append("/").append(this.bbValue).toString());
          playSoundYes();
          closeDialog();
          initNextStep();
        }
        break;
      case STEP_PREFLOP:
      case STEP_FLOP_BETTING:
      case STEP_TURN_BETTING:
      case STEP_RIVER_BETTING:
        if (!this.bWaitingForPlayer) {
          return;
        }
        // a hit on a user button consumes the press; otherwise the slider is checked
        for (int i = 0; i < this.rectUsersButtons.length; i++) {
          if (!this.rectUsersButtons[i].contains(x, y))
            continue;
          if (this.activeUsersButtons[i]) {
            this.playersSelection = this.usersButtons[i];
            confirmSelection();
          }
          return;
        }
        if ((this.maxRaiseValue > this.minRaiseValue) && (this.activeUsersButtons[2]) && 
          (!this.bContextMenuIn) && (!this.bContextMenuOut) && (this.pomRaiseValue > 0))
        {
          if (this.rectSliderArrows[0].contains(x, y)) {
            raiseValueUp();
            this.raiseValueCounter = 0;
            this.raisingType = 1;
          } else if (this.rectSliderArrows[1].contains(x, y)) {
            raiseValueDown();
            this.raiseValueCounter = 0;
            this.raisingType = -1;
          }
          else if (isPressedSlider(x, y, false)) {
            MainCanvas.lastPointerPressedY = y;
            this.bSliderBtnPressed = true;
            updatePomRaiseValue(y);
            playSoundClick();
          }
        }
        break;
      case STEP_EVALUATION:
      case STEP_END_OF_GAME:
        if ((this.bEndDialog) && (this.endDialogCounter > 1))
          this.endDialogCounter = 1;
        break;
      }
    }
  }

  public boolean isPressedSlider(int x, int y, boolean bDragged) {
    int pomX = this.rectSliderBtn.getCenterX() - (this.imgSlider.getWidth() >> 1);
    int pomY = this.iSliderY + this.sprArrows.getHeight();
    int pomWidth = this.imgSlider.getWidth();
    int pomHeight = this.iSliderHeight;
    if (bDragged) {
      pomX = this.rectSliderBtn.getCenterX() - this.imgSlider.getWidth();
      pomY = this.iSliderY;
      pomWidth = this.imgSlider.getWidth() << 1;
      pomHeight = this.imgSlider.getHeight();
    }
    return (x >= pomX) && (x <= pomX + pomWidth) && (y >= pomY) && (y <= pomY + pomHeight);
  }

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

	public void updateWinChip(long lTick) {
		if (step == STEP_EVALUATION && sprWinChip != null) {
			if (iWinChipCounter > 0) {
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

	public void updateTime() {
		if (step > STEP_VALUE_OF_BLINDS) {
			long currentTime = System.currentTimeMillis();
			time += (currentTime - lastTime);
			while (time > 1000000) {
				pomTime++;
				time -= 1000000;
			}
			lastTime = currentTime;
		}
	}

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
		statusBarHeight = (imgBoxLong.getHeight() + (imgBoxLong.getHeight() >> 3));
		controlsBarHeight = sprIcons.getHeight() + (sprIcons.getHeight() >> 2);
		cardSpace = sprCards.getWidth() >> 4;
		if (cardSpace < 1)
			cardSpace = 1;

		// height of the user's area at the bottom of the screen
		int height = imgBoxShort.getHeight();
		height += cardSpace << 3;
		height += (imgFaces[0].getHeight() > imgCardPlaceholderPlayer.getHeight() ? imgFaces[0].getHeight()
				: imgCardPlaceholderPlayer.getHeight());
		playgroundCenterY = statusBarHeight + ((MainCanvas.HEIGHT - statusBarHeight - height) >> 1);
		int pomShift = imgBoxShort.getHeight();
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

		if (Settings.soundsOn)
			STR_PAUSE_MENU[0] += " " + Resources.resTexts[0].getHashedString(11);
		else
			STR_PAUSE_MENU[0] += " " + Resources.resTexts[0].getHashedString(12);

		strLevel = Resources.resTexts[0].getHashedString(110);
		strXP = Resources.resTexts[0].getHashedString(111);
		strPot = Resources.resTexts[0].getHashedString(37);
	}

	public void initControls() {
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
			rectControls[2].y--;
		}
		contextMenuTop = MainCanvas.HEIGHT - imgBoxShort.getHeight() - cardSpace;
		contextMenuY = MainCanvas.HEIGHT;
	}

	public void initMenu() {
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
		iSpaceY = (iMaxHeight - imgBoxLong.getHeight() * 4) / 7;
		int iY = iBookedSpaceY + (iSpaceY << 1);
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
		rectArrowsDialog[0] = new Rectangle(0, 0, arrowsWidth, arrowsHeight);
		rectArrowsDialog[1] = new Rectangle(0, 0, arrowsWidth, arrowsHeight);
	}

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
							if (y < MainCanvas.lastPointerPressedY - 5 || y > MainCanvas.lastPointerPressedY + 5) {
								bSliderDragged = true;
							}
							MainCanvas.lastPointerPressedY = y;
						}
					}
				}
			}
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
				if (pointerY == -1) {
					return;
				}
				pointerY = -1;
			}
		} else {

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

	public void setArrows() {
		int iTotalTextHeight = prepText1.getTextHeight() + fontGold.getHeight() + prepText2.getTextHeight();
		int y = rectDialog.getCenterY() + (iTotalTextHeight >> 1) - (fontGold.getHeight() >> 1)
				- (rectArrowsDialog[0].height >> 1);

		rectArrowsDialog[0].x = rectDialog.x + (rectDialog.width >> 2);
		rectArrowsDialog[0].y = y;

		rectArrowsDialog[1].x = rectDialog.getRight() - (rectDialog.width >> 2) - sprArrows.getWidth();
		rectArrowsDialog[1].y = y;

		if (step == STEP_VALUE_OF_BLINDS) {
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
			if (pPlayer[0] != null) {
				int speed = (MainCanvas.WIDTH >> 5);

				if (bContextMenuIn) {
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

		if (MainCanvas.HEIGHT == 480) {
			pomSpaceY = (iFaceHeight >> 2);
			height = maxHeight - (imgBoxSlimSelected.getHeight() >> 1);
		} else if (MainCanvas.HEIGHT == 320) {
			height = maxHeight;
		}

		int x = (MainCanvas.WIDTH >> 1) - (width >> 1);
		int y = (MainCanvas.HEIGHT >> 1) - (height >> 1);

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
			PLAYERS_FACE[i] = -1;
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

			while (faces[pom] == -1 || faces[pom] == PLAYERS_FACE[0]) {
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

		if ((betX1 + imgBoxSlimSelected.getWidth()) >= (betX0 - (betShift >> 1))) {
			betX1 = betX0 - imgBoxSlimSelected.getWidth() - (betShift >> 1);
		}

		if (betX2 <= (betX0 + imgBoxSlimSelected.getWidth() + (betShift >> 1))) {
			betX2 = betX0 + imgBoxSlimSelected.getWidth() + (betShift >> 1);
		}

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
		CHIP_X = new int[3];
		CHIP_Y = new int[3];

		for (int i = 0; i < 3; ++i) {
			CHIP_X[i] = cardStackX;
			CHIP_Y[i] = cardStackY;
		}

		setChipsPos();

	}

	public void setChipsPos() {
		setActivePlayers();

		CHIP_RIGHT_POS_X = new int[3];
		CHIP_RIGHT_POS_Y = new int[3];

		CHIP_RIGHT_POS_X[0] = pPlayer[dealer].getChipCenterX() - (sprChips.getWidth() >> 1);
		CHIP_RIGHT_POS_X[1] = pPlayer[smallBlind].getChipCenterX() - (sprChips.getWidth() >> 1);
		CHIP_RIGHT_POS_X[2] = pPlayer[bigBlind].getChipCenterX() - (sprChips.getWidth() >> 1);

		CHIP_RIGHT_POS_Y[0] = pPlayer[dealer].getChipCenterY() - (sprChips.getHeight() >> 1);
		CHIP_RIGHT_POS_Y[1] = pPlayer[smallBlind].getChipCenterY() - (sprChips.getHeight() >> 1);
		CHIP_RIGHT_POS_Y[2] = pPlayer[bigBlind].getChipCenterY() - (sprChips.getHeight() >> 1);

		if (dealer == bigBlind) {
			CHIP_RIGHT_POS_X[0] -= (sprChips.getWidth() >> 2);
			CHIP_RIGHT_POS_X[2] += (sprChips.getWidth() >> 2);

			if (dealer == 0) {
				CHIP_RIGHT_POS_X[0] += (sprChips.getWidth() >> 2);
				CHIP_RIGHT_POS_X[2] += (sprChips.getWidth() >> 2);
			} else {
				if (CHIP_RIGHT_POS_X[0] <= 0) {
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

			if ((step >= STEP_MARK_SMALL_BLIND || hand > 0) && (CHIP_X[1] != CHIP_RIGHT_POS_X[1] || CHIP_Y[1] != CHIP_RIGHT_POS_Y[1])) {
				ddaChips(1);
			}

			if ((step >= STEP_MARK_BIG_BLIND || hand > 0) && (CHIP_X[2] != CHIP_RIGHT_POS_X[2] || CHIP_Y[2] != CHIP_RIGHT_POS_Y[2])) {
				ddaChips(2);
			}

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

    public void initPotPos() {

        int pomSpaceX = (MainCanvas.WIDTH - imgIconPause.getWidth() - imgBoxLong.getWidth() - imgBoxShort.getWidth()) >> 2;

        int rightPosX = MainCanvas.WIDTH - pomSpaceX - imgBoxShort.getWidth();
        int rightPosY = (statusBarHeight >> 1) - (imgBoxShort.getHeight() >> 1);

        if (isSmallAspectRatio()) {
            rightPosY--;
        }
        potX = rightPosX;
        potY = rightPosY;

        pomPotX = potX + (imgBoxShort.getWidth() >> 1) - (imgBoxSlimSelected.getWidth() >> 1);
        pomPotY = potY + (imgBoxShort.getHeight() >> 1) - (imgBoxSlimSelected.getHeight() >> 1);

    }

	public void initBlinds() {
        int minChips = CHIPS[0];
        int i;
        for (i = 0; i < players; i++) {
            if (CHIPS[i] < minChips) {
                minChips = CHIPS[i];
            }
        }
        
        for (maxBlinds = 0, i = 0; (i < GameDefines.BLINDS.length) && (GameDefines.BLINDS[i] << 1) <= minChips && i <= 6; i++) {
            maxBlinds = i;
        }

        raiseBlindsCounter = 0;
        if (maxBlinds == 0) {

            blindsPointer = 0;
            sbValue = GameDefines.BLINDS[blindsPointer];
            bbValue = sbValue << 1;

            initNextStep();

        } else {
            blindsPointer = 3;
            if (blindsPointer > maxBlinds) {
                blindsPointer = maxBlinds;
            }
            sbValue = GameDefines.BLINDS[blindsPointer];
            bbValue = sbValue << 1;

            initBlindsValuesDialog();

        }
    }

    public void initBlindsValuesDialog() {
        int width = MainCanvas.WIDTH - (MainCanvas.WIDTH >> 2);
        if (MainCanvas.WIDTH > MainCanvas.HEIGHT) {
            width = MainCanvas.HEIGHT - (MainCanvas.HEIGHT >> 2);
        }

        prepText1.prepareText(strChooseBlinds, width - (width >> 3));
        prepText2.prepareText(sbValue + "/" + bbValue, width);
        int x = (MainCanvas.WIDTH >> 1) - (width >> 1);
        int height = prepText1.getTextHeight() + fontGold.getHeight() +
                (fontGoldBig.getHeight() << 1) + sprArrows.getHeight();
        int y = (MainCanvas.HEIGHT >> 1) - (height >> 1);

        rectDialog = new Rectangle(x, y, width, height);

        setArrows();
        openDialog();
    }


	/**
     * Initialising start parameters for arrays
     */
    public void initArrays() {

        CARDS = new byte[52];
        COMMUNITY_CARDS = new byte[5];
        HOLE_CARDS = new byte[1];

        int i;


        //Initilising arrays with values for animation
        for (i = 0; i < 52; i++) {
            CARDS[i] = -1;
        }

        HOLE_CARDS[0] = -1;

        ACTIVE = new byte[1];
		WINNER = new byte[1];
        PLAYERS_MODE = new byte[1];
        ACTION = new byte[1];
        SHOWN_CARDS = new byte[1];
        CHIPS = new int[1];
        BUY_IN = new int[1];
        BET = new int[1];
        BETS = new int[1];
        POT = new int[1];
        POT_PLAYERS = new byte[1];
        INDIVIDUAL_LIMITS = new int[1];
        LIMITS = new int[1];
        POT_WINNERS = new int[1];

        CARDS_X = new int[1];
        CARDS_Y = new int[1];
        CARDS_RIGHT_POS_X = new int[1];
        CARDS_RIGHT_POS_Y = new int[1];

        COMMUNITY_CARDS_X = new int[5];
        COMMUNITY_CARDS_Y = new int[5];
        COMMUNITY_CARDS_RIGHT_POS_X = new int[5];
        COMMUNITY_CARDS_RIGHT_POS_Y = new int[5];

        BET_X = new int[1];
        BET_Y = new int[1];
        BET_RIGHT_POS_X = new int[1];
        BET_RIGHT_POS_Y = new int[1];

        ACTION[0] = ACTION_NONE;
        PLAYERS_MODE[0] = 2;
        ACTIVE[0] = ACTIVE_ACTIVE;

        SHOWN_CARDS[0] = 1;
        WINNER[0] = -1;
        CHIPS[0] = 0;
        BUY_IN[0] = 0;
        BET[0] = 0;
        BETS[0] = 0;
        POT[0] = 0;
        POT_PLAYERS[0] = 0;
        INDIVIDUAL_LIMITS[0] = 0;
        LIMITS[0] = 0;
        POT_WINNERS[0] = -1;

        CARDS_X[0] = -1;
        CARDS_Y[0] = -1;
        CARDS_RIGHT_POS_X[0] = -1;
        CARDS_RIGHT_POS_Y[0] = -1;

        BET_X[0] = -1;
        BET_Y[0] = -1;
        BET_RIGHT_POS_X[0] = -1;
        BET_RIGHT_POS_Y[0] = -1;

        int pomWidth = imgCardPlaceholderTable.getWidth();
        int pomHeight = imgCardPlaceholderTable.getHeight();
        int shiftX = pomWidth >> 3;

        if (shiftX < 1) {
            shiftX = 1;
        }

        int x = (MainCanvas.WIDTH >> 1) - (pomWidth >> 1);
        int y = playgroundCenterY - (pomHeight >> 1);

        int[] POM_X = new int[]{x - (pomWidth << 1) - (shiftX << 1),
                                x - pomWidth - shiftX,
                                x,
                                x + pomWidth + shiftX,
                                x + (pomWidth << 1) + (shiftX << 1)};

        for (i = 0; i < 5; i++) {
            COMMUNITY_CARDS[i] = -1;

            COMMUNITY_CARDS_X[i] = cardStackX;
            COMMUNITY_CARDS_Y[i] = cardStackY;
            COMMUNITY_CARDS_RIGHT_POS_X[i] = POM_X[i] + (pomWidth >> 1) - (cardWidth >> 1);
            COMMUNITY_CARDS_RIGHT_POS_Y[i] = y + (pomHeight >> 1) - (cardHeight >> 1);

        }

        potX = 0;
        potY = 0;

        winChipFrame = 0;

        initCardsAnalysis();

    }

    /**
     * Initialising start parameters for arrays (another arrays)
     */
    public void initArrays2() {

        HOLE_CARDS = new byte[players << 1];
        ACTION = new byte[players];
        byte userMode = PLAYERS_MODE[0];
        PLAYERS_MODE = new byte[players];
        PLAYERS_MODE[0] = userMode;
        ACTIVE = new byte[players];
        SHOWN_CARDS = new byte[players];
        BET = new int[players];
        BETS = new int[players];
		WINNER = new byte[players];

        int i;

        for (i = 0; i < HOLE_CARDS.length; i++) {
            HOLE_CARDS[i] = -1;
        }


        if (hand == 0) {
            CHIPS = new int[players];
            BUY_IN = new int[players];
            CARDS_X = new int[players << 1];
            CARDS_Y = new int[players << 1];
            CARDS_RIGHT_POS_X = new int[players << 1];
            CARDS_RIGHT_POS_Y = new int[players << 1];

            for (i = 0; i < players << 1; i++) {
                CARDS_X[i] = cardStackX;
                CARDS_Y[i] = cardStackY;
                CARDS_RIGHT_POS_X[i] = -1;
                CARDS_RIGHT_POS_Y[i] = -1;
            }
        }

        for (i = 0; i < players; i++) {
            ACTION[i] = ACTION_NONE;
            BET[i] = 0;
            BETS[i] = 0;

            if (i != 0) {
                PLAYERS_MODE[i] = (byte) RandomNum.getRandomUInt(5);
            }

            ACTIVE[i] = ACTIVE_ACTIVE;
            SHOWN_CARDS[i] = 0;
			WINNER[i] = -1;

        }

        setDarkenLabels();

        SHOWN_CARDS[0] = 1;


        if (hand == 0) {
            CHIPS[0] = (RandomNum.getRandomUInt(21) + 30) * 100;
            for (i = 1; i < players; i++) {
                CHIPS[i] = (RandomNum.getRandomUInt(31) + 20) * 100;
            }

            trace("CHIPS", CHIPS);

        }
        for (i = 0; i < players; i++) {
            BUY_IN[i] = CHIPS[i];
        }


     	checkInactivePlayers();

        initPotArrays();

    }

	public void addPot(int bet) {
        pot += bet;

        int maxPot = 0;

        for (int i = 0; i < LIMITS.length; i++) {
            maxPot += LIMITS[i];
        }

        if ((maxPot > 0) && (pot > maxPot)) {
            pot = maxPot;
        }

        int pomPot = pot;
        int id = 0;

        int limit;

        while (pomPot > 0) {

            if (id < LIMITS.length) {
                limit = LIMITS[id];
            } else {
                limit = pomPot;
            }

            if (pomPot <= limit) {
                limit = pomPot;
            }
            POT[id] = limit;

            pomPot -= limit;
            id++;
        }

    }

	public void initPotArrays() {
        POT = new int[players - 1];

        int i;
        for (i = 0; i < POT.length; i++) {
            POT[i] = 0;
        }

        int count = 0;
        int j;
        boolean isOk;
        int[] POM_CHIPS = new int[players];

        int pointer = 0;

        for (i = 0; i < players; i++) {

            if (CHIPS[i] >= bbValue) {
                isOk = true;

                for (j = 0; j < POM_CHIPS.length; j++) {
                    if (CHIPS[i] == POM_CHIPS[j]) {
                        isOk = false;
                        break;
                    }
                }

                if (isOk) {
                    count++;
                    POM_CHIPS[pointer] = CHIPS[i];
                    pointer++;
                }
            }
        }

        INDIVIDUAL_LIMITS = new int[count - 1];
        LIMITS = new int[count - 1];

        for (i = 0; i < LIMITS.length; i++) {
            INDIVIDUAL_LIMITS[i] = 0;
            LIMITS[i] = 0;
        }

        POT_PLAYERS = new byte[(players * (activePlayers - 1))];
        POT_WINNERS = new int[(players * (activePlayers - 1))];

        for (i = 0; i < POT_PLAYERS.length; i++) {
            POT_PLAYERS[i] = -1;
            POT_WINNERS[i] = -1;
        }

        int[] POM_BUY_IN = new int[players];
        for (i = 0; i < players; i++) {
            POM_BUY_IN[i] = BUY_IN[i];
        }

        for (i = 0; i < LIMITS.length; i++) {
            int id = 0;
            while (POM_BUY_IN[id] <= 0 || ACTIVE[id] == ACTIVE_INACTIVE) {
                id++;
            }

            for (j = 0; j < players; j++) {
                if (ACTIVE[j] == ACTIVE_ACTIVE && POM_BUY_IN[j] < POM_BUY_IN[id]) {
                    if (POM_BUY_IN[j] > 0) {
                        id = j;
                    }
                }
            }

            int min = POM_BUY_IN[id];
            if (i > 0) {
                for (j = i - 1; j >= 0; j--) {
                    min -= INDIVIDUAL_LIMITS[j];
                }
            }
            INDIVIDUAL_LIMITS[i] = min;
            LIMITS[i] = min * (activePlayers - i);
            POM_BUY_IN[id] = -1;
        }

        POM_BUY_IN = new int[players];
        for (i = 0; i < players; i++) {
            POM_BUY_IN[i] = BUY_IN[i];
        }

        byte[] POM_IDS = new byte[players];
        for (i = 0; i < players; i++) {
            POM_IDS[i] = -1;
        }

        for (i = 0; i < activePlayers; i++) {
            int id = 0;
            while (POM_BUY_IN[id] <= 0) {
                id++;
            }

            for (j = 0; j < players; j++) {
                if (POM_BUY_IN[j] > POM_BUY_IN[id]) {
                    if (POM_BUY_IN[j] > 0) {
                        id = j;
                    }
                }
            }

            POM_IDS[i] = (byte) id;
            POM_BUY_IN[id] = -1;
        }


        for (i = 0; i < players; i++) {

            int max = activePlayers - i;
            if (max > activePlayers - 1) {
                max = activePlayers - 1;
            }

            for (j = 0; j < max; j++) {
                pointer = players * j + i;
                POT_PLAYERS[pointer] = POM_IDS[i];

            }
        }

    }

    /**
     * shuffle deck
     */
    public void shuffleCards() {
        int i;
        for (i = 0; i < 52; i++) {
            CARDS[i] = (byte) i;
        }

        int rand;
        byte[] POM = new byte[52];

        for (i = 0; i < 52; i++) {
            rand = RandomNum.getRandomUInt(52);
            while (CARDS[rand] == -1) {
                if (rand == 51) {
                    rand = 0;
                } else {
                    rand++;
                }
            }

            POM[i] = CARDS[rand];
            CARDS[rand] = -1;

        }

        for (i = 0; i < 52; i++) {
            CARDS[i] = POM[i];
        }

        cardsPointer = 51;

        holeCardsPointer = 0;
        communityCardsPointer = 0;
    }

    public void initDealerAndBlinds() {
        bigBlind = players - 1;
        smallBlind = bigBlind - 1;
        dealer = smallBlind - 1;
        if (dealer < 0) {
            dealer = players - 1;
        }

        actualPlayer = 0;
        startingPlayer = 0;
    }

    public void nextDealer() {
        dealer = (dealer + 1) % players;
        while (ACTIVE[dealer] == ACTIVE_INACTIVE) {
            dealer = (dealer + 1) % players;
        }

        smallBlind = (dealer + 1) % players;
        while (ACTIVE[smallBlind] == ACTIVE_INACTIVE) {
            smallBlind = (smallBlind + 1) % players;
        }

        bigBlind = (smallBlind + 1) % players;
        while (ACTIVE[bigBlind] == ACTIVE_INACTIVE) {
            bigBlind = (bigBlind + 1) % players;
        }

        actualPlayer = (bigBlind + 1) % players;
        while (ACTIVE[actualPlayer] == ACTIVE_INACTIVE) {
            actualPlayer = (actualPlayer + 1) % players;
        }

        startingPlayer = actualPlayer;

        setChipsPos();

        playSoundMoveChips();

        bMovingChips = true;

    }

    public void nextHand() {

        System.out.println("\n \nNEXT HAND\n \n");

        int i;

        int pomActivePlayersOld = 0;
        activePlayers = 0;
        for (i = 0; i < players; i++) {
            if (ACTIVE[i] == ACTIVE_ACTIVE) {
                pomActivePlayersOld++;
            }
        }

        for (i = 0; i < players; i++) {

            if (CHIPS[i] >= bbValue && ACTIVE[i] != ACTIVE_INACTIVE) {
                activePlayers++;
            } else {
                if (ACTIVE[i] == ACTIVE_ACTIVE) {
                    ACTIVE[i] = ACTIVE_INACTIVE;
                }
            }

        }

        if (pomActivePlayersOld > activePlayers) {
            playSoundFlipCard();
        }

        activePlayingPlayers = activePlayers;
        raiseValueCounter = 0;

        hand++;

        minRaiseValue = 0;
        maxRaiseValue = 0;
        pot = 0;


        highestBet = 0;
        pomRaiseValue = 0;
        playersSelection = ACTION_NONE;

        shownCardsPlayer = -1;
        highlightedPlayer = -1;

        winnersCount = 0;
        movingPotValue = 0;
        movingPotPom = 0;
        endDialogPointer = 0;

        step = STEP_VALUE_OF_BLINDS;

        raiseBlindsCounter++;

        if ((raiseBlindsCounter >= 5) && (blindsPointer < maxBlinds)) {

            boolean bOk = true;
            for (i = 0; i < players; i++) {
                if (ACTIVE[i] == ACTIVE_ACTIVE) {
                    if (CHIPS[i] < (GameDefines.BLINDS[blindsPointer + 1] << 1)) {
                        bOk = false;
                        break;
                    }
                }
            }

            if (bOk) {

                blindsPointer++;
                sbValue = GameDefines.BLINDS[blindsPointer];
                bbValue = sbValue << 1;

                raiseBlindsCounter = 0;
            }

        }

        initParams();

        initTime();

        initArrays2();

        initArrows();

        shuffleCards();

        nextDealer();

        initNextStep();

        setDarkenLabels();
		
		Scores.initWinsSum();
    }

    public void checkInactivePlayers() {

        activePlayers = 0;
        for (int i = 0; i < players; i++) {

            if (CHIPS[i] < bbValue) {
                ACTIVE[i] = ACTIVE_INACTIVE;
            } else {
                activePlayers++;
            }

        }

        activePlayingPlayers = activePlayers;

        setDarkenLabels();
    }

    public void setDarkenLabels() {

        if (pPlayer != null) {

            int i;
            for (i = 0; i < players; i++) {
                if (ACTIVE[i] == ACTIVE_INACTIVE || ACTION[i] == ACTION_FOLD) {
                    if (pPlayer[i] != null) {
                        pPlayer[i].setDarkenLabel(true);
                    }
                } else {

                    if (pPlayer[i] != null) {
                        pPlayer[i].setDarkenLabel(false);
                    }
                }
            }
        }

    }

    public void nextStep() {

        step++;

        System.out.println("STEP: " + step);

        switch (step) {

            case STEP_PLAYERS_FACE:
                initPlayersFaces();
                initSelectPlayersFaceDialog();
                break;

            case STEP_NUMBER_OF_OPPONENTS:
                initNumberOfOpponentsDialog();
                initPotPos();
                shuffleCards();
                break;

            case STEP_VALUE_OF_BLINDS:
                initDealerAndBlinds();
                initArrays2();
                initPlayers();
                initCardsPos();
                initBetsPos();
                setPotsPos();
                initBlinds();
                initChips();
                break;

            case STEP_MARK_DEALER:
                bMovingChips = true;
                // falls through
            case STEP_MARK_SMALL_BLIND:
            case STEP_MARK_BIG_BLIND:

                if (hand <= 0) {
                    playSoundMoveChips();
                }
                
                initNextStep();
                break;

            case STEP_FORCED_BET_SMALL_BLIND:
            case STEP_FORCED_BET_BIG_BLIND:
                playSoundContextMenuIn();

                forcedBet();

                initNextStep();
                break;

            case STEP_DEAL_CARDS:
                initDealingCards();
                break;

            case STEP_PREFLOP:

                if (actualPlayer != 0) {
                    playSoundFlipCard();
                }

                setActualPlayer();
                initBetting();
                break;

            case STEP_FLOP:
                setActivePlayingPlayers(false);
                initDealingCards();
                break;

            case STEP_FLOP_BETTING:

                setActualPlayer();
                initBetting();
                break;

            case STEP_TURN:
                setActivePlayingPlayers(false);
                initDealingCards();
                break;

            case STEP_TURN_BETTING:

                setActualPlayer();
                initBetting();
                break;

            case STEP_RIVER:
                setActivePlayingPlayers(false);
                initDealingCards();
                break;

            case STEP_RIVER_BETTING:

                setActualPlayer();
                initBetting();
                break;

            case STEP_SHOWDOWN:
                setActivePlayingPlayers(false);
                initShowCards();
                break;

            case STEP_EVALUATION:
                initEvaluation();
                break;

            case STEP_END_OF_GAME:
                initEndOfGame();
                break;

            default:
                break;
        }

    }
	
	public void initBetting() {

        highestBet = 0;

        // preflop betting starts with the big blind as the highest bet
        if (step == STEP_PREFLOP) {
            bRaise = true;
            highestBet = bbValue;
        }

        if (activePlayingPlayers <= 1) {
            initEndOfBettingRound();
        } else {
           betting();
        }
    }
	
	public void setActualPlayer()
	{
		switch (step)
		{
			case STEP_PREFLOP:
				
				startingPlayer = (bigBlind+1)%players;
				while (ACTIVE[startingPlayer] == ACTIVE_INACTIVE)
				{
					startingPlayer = (startingPlayer +1) %players;
				}
				actualPlayer = startingPlayer;		
				break;
			case STEP_FLOP_BETTING: case STEP_TURN_BETTING: case STEP_RIVER_BETTING:
				
				startingPlayer = (dealer+1)%players;
				while (ACTIVE[startingPlayer] == ACTIVE_INACTIVE)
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
			if (ACTIVE[i] == ACTIVE_ACTIVE)
				activePlayers++;
	}
	
	public void setActivePlayingPlayers(boolean bNextPlayer)
	{
		activePlayingPlayers = 0;
		for (int i=0; i<players;i++)
		{
			// 6 = all-in, 1 = fold
			if (ACTION[i] != ACTION_ALL_IN && ACTION[i] != ACTION_FOLD && ACTIVE[i] == ACTIVE_ACTIVE)
					activePlayingPlayers++;
		}
		
		if (ACTIVE[startingPlayer] == ACTIVE_INACTIVE || ACTION[startingPlayer] == ACTION_FOLD)
		{
			while(ACTIVE[startingPlayer] == ACTIVE_INACTIVE || ACTION[startingPlayer] == ACTION_FOLD)
			{
				startingPlayer = (startingPlayer +1) %players;
			}
		}		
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
			if (activePlayingPlayers <= 1 && step < STEP_RIVER_BETTING)
				nextStepCounter = 1;
			else
				switch (step)
				{
					case STEP_PREFLOP:
					case STEP_FLOP:
					case STEP_FLOP_BETTING:
					case STEP_TURN:
					case STEP_TURN_BETTING:
					case STEP_RIVER:
					case STEP_RIVER_BETTING:
						nextStepCounter = 15;
						break;
					case STEP_SHOWDOWN:
						nextStepCounter = 1;
						break;
					default:
						nextStepCounter = 10;
						break;
				}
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
				nextStepCounter = 0;
				bNextStep = false;
				nextStep();	
			}
		}	
	}

	public void forcedBet() 
	{		
		if (step == STEP_FORCED_BET_SMALL_BLIND)
		{		
			if (CHIPS[smallBlind] > 0)
			{			
				// initArrays2 has already deactivated every seat below the big blind, so the
				// stack covers the blind.
				CHIPS[smallBlind] -= sbValue;
				BET[smallBlind] = sbValue;
			}		
			else	System.out.println("error: Small blind does not have enough chips!");
		}				
		else if (step == STEP_FORCED_BET_BIG_BLIND)
		{		
			if (CHIPS[bigBlind] >0)
			{				
				CHIPS[bigBlind] -= bbValue;		
				BET[bigBlind] = bbValue;
				
				if (CHIPS[bigBlind] == 0)	ACTION[bigBlind] = ACTION_ALL_IN;
			}
			else	System.out.println("error: Big blind does not have enough chips!");
		}
		if (!bRaise)
		{
			bRaise = true;
			highestBet = bbValue;
		}
		initMoveBet();
	} 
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
						if (ACTIVE[shownCardsPlayer] != ACTIVE_INACTIVE
								&& ACTION[shownCardsPlayer] != ACTION_FOLD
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
					if (step == STEP_SHOWDOWN)
					{
						for (int i=0;i<players;i++)
						{
							if (ACTIVE[i] == ACTIVE_ACTIVE)
							{
								if (ACTION[i] == ACTION_ALL_IN)
								{
									if (!isShownAction) 	isShownAction = true;
									ACTION[i] = ACTION_NONE;
								}
							}
						}
					}
					if (!isShownAction)
					{
						shownCardsPlayer = startingPlayer;
						while (true)
						{
							if (ACTIVE[shownCardsPlayer] != ACTIVE_INACTIVE
								&& ACTION[shownCardsPlayer] != ACTION_FOLD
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
					if (ACTIVE[i] == ACTIVE_ACTIVE)
						setCombination(i);
				}
				identifyWinners(true);
			}
			else	evaluationCounter--;
		}
	}
	public void identifyWinners(boolean bContinue)
	{
		if (bSkip)
		{
			bSkip = false;
		}
		POT_TEMP= new int[POT.length];
		
		for (int i=0; i<POT.length; i++)	POT_TEMP[i] = POT[i];
		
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
						int position = players*i+j;
						int player = POT_PLAYERS[position];
						
						if (player != -1)
							if (ACTIVE[player]==ACTIVE_ACTIVE && ACTION[player] != ACTION_FOLD)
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
							if (ACTIVE[player]==ACTIVE_ACTIVE && ACTION[player] != ACTION_FOLD)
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
					playersMovingPot = movingPotPom / winnersCount ;
					
				}
				else
				{
					playersMovingPot = pot;
					for (int k=0; k<POT.length; k++)
					{
						POT[k] = 0;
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
		if (MainCanvas.WIDTH > MainCanvas.HEIGHT )
			width = MainCanvas.HEIGHT - (MainCanvas.HEIGHT>>2);
		int x = (MainCanvas.WIDTH>>1) -(width >>1);
		int height = prepText1.getTextHeight() + (fontGoldBig.getHeight()<<1) + sprWinChip.getHeight() + (fontGoldBig.getHeight() <<2);
		int y =(MainCanvas. HEIGHT>>1) - (height>>1);
		
		rectDialog = new Rectangle(x,y,width,height);
	}
	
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
			initSortedCards(player);
		}
		return has;
	}
    public boolean hasStraightFlush( int playerNum, byte[] POM_CARDS ) {
        boolean result = false;

        int i, j, counter;
        byte pomDivCard;
        counter = 0;
        for( i = 0; i < 4 && !result; i++ ) {
            counter = 0;
            for( j = 12; j >= 0 && !result; j-- ) {
                pomDivCard = DIVIDED_CARDS[ playerNum * 52 + j * 4 + i ];
                if( pomDivCard != -1 ) {
                    if( counter < 5 ) {
                        if( j < 12 ) {
                            if( DIVIDED_CARDS[ playerNum * 52 + (j + 1) * 4 + i ] != -1 )
                                counter++;
                            else
                                counter = 1;
                        } else {
                            counter++;
                        }
                        if( counter <= 5 ) {
                            SORTED_CARDS[ playerNum * 7 + (counter - 1) ] = pomDivCard;
                        }
                    }
                    result = (counter == 5);
                }
            }
        }
        if( result ) {
            int pom = 0;
            byte[] KICKERS = new byte[2];
            for( j = 0; j < 7; j++ ) {
                boolean bOK = true;
                for( i = 0; i < 5; i++ ) {
                    if( POM_CARDS[j] == SORTED_CARDS[ playerNum * 7 + i ] ) {
                        bOK = false;
                        break;
                    }
                }
                if( bOK ) {
                    KICKERS[pom] = POM_CARDS[j];
                    pom++;
                }
            }
            KICKERS = sortKickers( KICKERS );
            SORTED_CARDS[ playerNum * 7 + 5 ] = KICKERS[0];
            SORTED_CARDS[ playerNum * 7 + 6 ] = KICKERS[1];
            System.out.println( "*** STRAIGHT FLUSH ***" );
        } else {
            initSortedCards( playerNum );
        }
        return result;
    }
    public boolean hasFourOfAKind( int playerNum, byte[] POM_CARDS ) {
        boolean result = false;
        int value = 0;
        int i, j;
        if( CARDS_VALUES_COUNT[ playerNum * 13 + 0 ] != 4 ) {
            for( i = 12; i >= 1 ; i-- ) {
                if( CARDS_VALUES_COUNT[ playerNum * 13 + i ] == 4 ) {
                    value = i;
                    result = true;
                    break;
                }
            }
        } else {
            value = 0;
            result = true;
        }
        if( result ) {
            int pom = 0;
            byte pomDivCard;
            for( i = 0; i < 4 && result; i++ ) {
                pomDivCard = DIVIDED_CARDS[ playerNum * 52 + value * 4 + i ];
                if( pomDivCard != -1 ) {
                    SORTED_CARDS[ playerNum * 7 + pom ] = pomDivCard;
                    pom++;
                }
            }
            pom = 0;
            byte[] KICKERS = new byte[3];
            for( j = 0; j < 7; j++ ) {
                boolean bOK = true;
                for( i = 0; i < 4; i++ ) {
                    if( POM_CARDS[j] == SORTED_CARDS[ playerNum * 7 + i ] ) {
                        bOK = false;
                        break;
                    }
                }
                if( bOK ) {
                    KICKERS[pom] = POM_CARDS[j];
                    pom++;
                }
            }
            KICKERS = sortKickers( KICKERS );
            SORTED_CARDS[ playerNum * 7 + 4 ] = KICKERS[0];
            SORTED_CARDS[ playerNum * 7 + 5 ] = KICKERS[1];
            SORTED_CARDS[ playerNum * 7 + 6 ] = KICKERS[2];
            System.out.println( "*** FOUR OF A KIND ***" );
        }

        if( !result ) {
            initSortedCards( playerNum );
        }
        return result;
    }
    public boolean hasFullHouse( int playerNum, byte[] POM_CARDS ) {
        boolean result = false;
        int value1 = 0, value2 = 0;
        int i, j;
        if( CARDS_VALUES_COUNT[ playerNum * 13 + 0 ] >= 3 ) {
            value1 = 0;
            for( i = 12; i >= 1; i-- ) {
                if( CARDS_VALUES_COUNT[ playerNum * 13 + i ] >= 2 ) {
                    value2 = i;
                    result = true;
                    break;
                }
            }
        } else {
            for( i = 12; i >= 1; i-- ) {
                if( CARDS_VALUES_COUNT[ playerNum * 13 + i ] >= 3 ) {
                    value1 = i;
                    if( CARDS_VALUES_COUNT[ playerNum * 13 + 0 ] >= 2 ) {
                        value2 = 0;
                        result = true;
                        break;
                    } else {
                        for( j = 12; j >= 1; j-- ) {
                            if( j != i ) {
                                if( CARDS_VALUES_COUNT[ playerNum * 13 + j ] >= 2 ) {
                                    value2 = j;
                                    result = true;
                                    break;
                                }
                            }
                        }
                        break;
                    }
                }
            }
        }
        if( result ) {
            int pom = 0;
            byte pomDiv;
            for( j = 0; j < 4; j++ ) {
                pomDiv = DIVIDED_CARDS[ playerNum * 52 + value1 * 4 + j ];
                if( pomDiv != -1 ) {
                    SORTED_CARDS[ playerNum * 7 + pom ] = pomDiv;
                    pom++;
                }
                if( pom == 3 ) {
                    break;
                }
            }
            for( j = 0; j < 4; j++ ) {
                pomDiv = DIVIDED_CARDS[ playerNum * 52 + value2 * 4 + j ];
                if( pomDiv != -1 ) {
                    SORTED_CARDS[ playerNum * 7 + pom ] = pomDiv;
                    pom++;
                }
                if( pom == 5 ) {
                    break;
                }
            }
            pom = 0;
            byte[] KICKERS = new byte[2];
            for( j = 0; j < 7; j++ ) {
                boolean bOK = true;
                for( i = 0; i < 5; i++ ) {
                    if( POM_CARDS[j] == SORTED_CARDS[ playerNum * 7 + i ] ) {
                        bOK = false;
                        break;
                    }
                }
                if( bOK ) {
                    KICKERS[pom] = POM_CARDS[j];
                    pom++;
                }
            }
            KICKERS = sortKickers( KICKERS );
            SORTED_CARDS[ playerNum * 7 + 5 ] = KICKERS[0];
            SORTED_CARDS[ playerNum * 7 + 6 ] = KICKERS[1];
            System.out.println( "*** FULL HOUSE ***" );
        }
        if( !result ) {
            initSortedCards( playerNum );
        }
        return result;
    }
    public boolean hasFlush( int playerNum, byte[] POM_CARDS ) {
        boolean result = false;
        int value = 0;
        int i, j;
        for( i = 0; i < 4; i++ ) {
            if( CARDS_SUITS_COUNT[ playerNum * 4 + i ] >= 5 ) {
                value = i;
                result = true;
                break;
            }
        }
        if( result ) {
            int pom = 0;
            byte pomDiv;
            pomDiv = DIVIDED_CARDS[ playerNum * 52 + 0 + value ];
            if( pomDiv != -1 ) {
                SORTED_CARDS[ playerNum * 7 + pom ] = pomDiv;
                pom++;
            }
            for( i = 12; i >= 1; i-- ) {
                pomDiv = DIVIDED_CARDS[ playerNum * 52 + i * 4 + value ];
                if( pomDiv != -1 ) {
                    SORTED_CARDS[ playerNum * 7 + pom ] = pomDiv;
                    pom++;
                }
                if( pom == 5 ) {
                    break;
                }
            }
            pom = 0;
            byte[] KICKERS = new byte[2];
            for( j = 0; j < 7; j++ ) {
                boolean bOK = true;
                for( i = 0; i < 5; i++ ) {
                    if( POM_CARDS[j] == SORTED_CARDS[ playerNum * 7 + i ] ) {
                        bOK = false;
                        break;
                    }
                }
                if( bOK ) {
                    KICKERS[pom] = POM_CARDS[j];
                    pom++;
                }
            }
            KICKERS = sortKickers( KICKERS );
            SORTED_CARDS[ playerNum * 7 + 5 ] = KICKERS[0];
            SORTED_CARDS[ playerNum * 7 + 6 ] = KICKERS[1];
            System.out.println( "*** FLUSH ***" );
        }
        
        if( !result ) {
            initSortedCards( playerNum );
        }
        return result;
    }
    public boolean hasStraight( int playerNum, byte[] POM_CARDS ) {
        boolean result = false;
        int i, j;
        int counter = 0;
        if( CARDS_VALUES_COUNT[ playerNum * 13 + 0 ] >= 1 ) {
            counter = 1;
            byte pomDiv;
            for( i = 0; i < 4; i++ ) {
                pomDiv = DIVIDED_CARDS[ playerNum * 52 + 0 + i ];
                if( pomDiv != -1 ) {
                    SORTED_CARDS[ playerNum * 7 + 0 ] = pomDiv;
                    break;
                }
            }
        }
        byte pomDivCard;
        for( i = 12; i >= 0; i-- ) {
            if( CARDS_VALUES_COUNT[ playerNum * 13 + i ] >= 1 ) {
                if( i < 12 ) {
                    if( CARDS_VALUES_COUNT[ playerNum * 13 + (i + 1) ] >= 1 )
                        counter++;
                    else
                        counter = 1;
                } else {
                    counter++;
                }
                if( counter <= 5 ) {
                    for( j = 0; j < 4; j++ ) {
                        pomDivCard = DIVIDED_CARDS[ playerNum * 52 + i * 4 + j ];
                        if( pomDivCard != -1 ) {
                            SORTED_CARDS[ playerNum * 7 + (counter - 1) ] = pomDivCard;
                            break;
                        }
                    }
                }
                if( counter == 5 ) {
                    break;
                }
            }
        }
        result = (counter == 5);
        
        if( result ) {
            int pom = 0;
            byte[] KICKERS = new byte[2];
            for( j = 0; j < 7; j++ ) {
                boolean bOK = true;
                for( i = 0; i < 5; i++ ) {
                    if( POM_CARDS[j] == SORTED_CARDS[ playerNum * 7 + i ] ) {
                        bOK = false;
                        break;
                    }
                }
                if( bOK ) {
                    KICKERS[pom] = POM_CARDS[j];
                    pom++;
                }
            }
            KICKERS = sortKickers( KICKERS );
            SORTED_CARDS[ playerNum * 7 + 5 ] = KICKERS[0];
            SORTED_CARDS[ playerNum * 7 + 6 ] = KICKERS[1];
            System.out.println( "*** STRAIGHT ***" );
        }

        if( !result ) {
            initSortedCards( playerNum );
        }
        return result;
    }
    public boolean hasThreeOfAKind( int playerNum, byte[] POM_CARDS ) {
        boolean result = false;
        int value = 0;
        int i, j;
        if( CARDS_VALUES_COUNT[ playerNum * 13 + 0 ] < 3 ) {
            for( i = 12; i >= 1; i-- ) {
                if( CARDS_VALUES_COUNT[ playerNum * 13 + i ] >= 3 ) {
                    value = i;
                    result = true;
                    break;
                }
            }
        } else {
            value = 0;
            result = true;
        }
        if( result ) {
            int pom = 0;
            byte pomDiv;
            for( i = 0; i < 4; i++ ) {
                pomDiv = DIVIDED_CARDS[ playerNum * 52 + value * 4 + i ];
                if( pomDiv != -1 ) {
                    SORTED_CARDS[ playerNum * 7 + pom ] = pomDiv;
                    pom++;
                } 
                if( pom == 3 ) {
                    break;
                }
            }
            pom = 0;
            byte[] KICKERS = new byte[4];
            for( j = 0; j < 7; j++ ) {
                boolean bOK = true;
                for( i = 0; i < 3; i++ ) {
                    if( POM_CARDS[j] == SORTED_CARDS[ playerNum * 7 + i ] ) {
                        bOK = false;
                        break;
                    }
                }
                if( bOK ) {
                    KICKERS[pom] = POM_CARDS[j];
                    pom++;
                }
            }
            KICKERS = sortKickers( KICKERS );
            SORTED_CARDS[ playerNum * 7 + 3 ] = KICKERS[0];
            SORTED_CARDS[ playerNum * 7 + 4 ] = KICKERS[1];
            SORTED_CARDS[ playerNum * 7 + 5 ] = KICKERS[2];
            SORTED_CARDS[ playerNum * 7 + 6 ] = KICKERS[3];
            System.out.println( "*** THREE OF A KIND ***" );
        }

        if( !result ) {
            initSortedCards( playerNum );
        }
        return result;
    }
    public boolean hasTwoPairs( int playerNum, byte[] POM_CARDS ) {
        boolean result = false;
        int value1 = 0, value2 = 0;
        int i, j;
        if( CARDS_VALUES_COUNT[ playerNum * 13 + 0 ] >= 2 ) {
            value1 = 0;
            for( i = 12; i >= 1; i-- ) {
                if( CARDS_VALUES_COUNT[ playerNum * 13 + i ] >= 2 ) {
                    value2 = i;
                    result = true;
                    break;
                }
            }
        } else {
            for( i = 12; i >= 1; i-- ) {
                if( CARDS_VALUES_COUNT[ playerNum * 13 + i ] >= 2 ) {
                    value1 = i;
                    if( CARDS_VALUES_COUNT[ playerNum * 13 + 0 ] >= 2 ) {
                        value2 = 0;
                        result = true;
                        break;
                    } else {
                        for( j = 12; j >= 1; j-- ) {
                            if( j != i ) {
                                if( CARDS_VALUES_COUNT[ playerNum * 13 + j ] >= 2 ) {
                                    value2 = j;
                                    result = true;
                                    break;
                                }
                            }
                        }
                        break;
                    }
                }
            }
        }
        if( result ) {
            int pom = 0;
            byte pomDiv;
            for( j = 0; j < 4; j++ ) {
                pomDiv = DIVIDED_CARDS[ playerNum * 52 + value1 * 4 + j ];
                if( pomDiv != -1 ) {
                    SORTED_CARDS[ playerNum * 7 + pom ] = pomDiv;
                    pom++;
                } 
                if( pom == 2 ) {
                    break;
                }
            }
            for( j = 0; j < 4; j++ ) {
                pomDiv = DIVIDED_CARDS[ playerNum * 52 + value2 * 4 + j ];
                if( pomDiv != -1 ) {
                    SORTED_CARDS[ playerNum * 7 + pom ] = pomDiv;
                    pom++;
                } 
                if( pom == 4 ) {
                    break;
                }
            }
            pom = 0;
            byte[] KICKERS = new byte[3];
            for( j = 0; j < 7; j++ ) {
                boolean bOK = true;
                for( i = 0; i < 4; i++ ) {
                    if( POM_CARDS[j] == SORTED_CARDS[ playerNum * 7 + i ] ) {
                        bOK = false;
                        break;
                    }
                }
                if( bOK ) {
                    KICKERS[pom] = POM_CARDS[j];
                    pom++;
                }
            }
            KICKERS = sortKickers( KICKERS );
            SORTED_CARDS[ playerNum * 7 + 4 ] = KICKERS[0];
            SORTED_CARDS[ playerNum * 7 + 5 ] = KICKERS[1];
            SORTED_CARDS[ playerNum * 7 + 6 ] = KICKERS[2];
            System.out.println( "*** TWO PAIRS ***" );
        }

        if( !result ) {
            initSortedCards( playerNum );
        }
        return result;
    }
    public boolean hasPair( int playerNum, byte[] POM_CARDS ) {
        boolean result = false;
        int value = 0;
        int i, j;
        if( CARDS_VALUES_COUNT[ playerNum * 13 + 0 ] < 2 ) {
            for( i = 12; i >= 1; i-- ) {
                if( CARDS_VALUES_COUNT[ playerNum * 13 + i ] >= 2 ) {
                    value = i;
                    result = true;
                    break;
                }
            }
        } else {
            value = 0;
            result = true;
        }
        if( result ) {
            int pom = 0;
            byte pomDiv;
            for( i = 0; i < 4; i++ ) {
                pomDiv = DIVIDED_CARDS[ playerNum * 52 + value * 4 + i ];
                if( pomDiv != -1 ) {
                    SORTED_CARDS[ playerNum * 7 + pom ] = pomDiv;
                    pom++;
                } 
                if( pom == 2 ) {
                    break;
                }
            }  
            pom = 0;
            byte[] KICKERS = new byte[5];
            for( j = 0; j < 7; j++ ) {
                boolean bOK = true;
                for( i = 0; i < 2; i++ ) {
                    if( POM_CARDS[j] == SORTED_CARDS[ playerNum * 7 + i ] ) {
                        bOK = false;
                        break;
                    }
                }
                if( bOK ) {
                    KICKERS[pom] = POM_CARDS[j];
                    pom++;
                }
            }

            KICKERS = sortKickers( KICKERS );
            SORTED_CARDS[ playerNum * 7 + 2 ] = KICKERS[0];
            SORTED_CARDS[ playerNum * 7 + 3 ] = KICKERS[1];
            SORTED_CARDS[ playerNum * 7 + 4 ] = KICKERS[2];
            SORTED_CARDS[ playerNum * 7 + 5 ] = KICKERS[3];
            SORTED_CARDS[ playerNum * 7 + 6 ] = KICKERS[4];
            System.out.println( "*** PAIR ***" );
        }

        if( !result ) {
            initSortedCards( playerNum );
        }
        return result;
    }
    public boolean hasHighCard( int playerNum, byte[] POM_CARDS ) {
        boolean result = true;
        byte[] KICKERS = sortKickers( POM_CARDS );
        SORTED_CARDS[ playerNum * 7 + 0 ] = KICKERS[0];
        SORTED_CARDS[ playerNum * 7 + 1 ] = KICKERS[1];
        SORTED_CARDS[ playerNum * 7 + 2 ] = KICKERS[2];
        SORTED_CARDS[ playerNum * 7 + 3 ] = KICKERS[3];
        SORTED_CARDS[ playerNum * 7 + 4 ] = KICKERS[4];
        SORTED_CARDS[ playerNum * 7 + 5 ] = KICKERS[5];
        SORTED_CARDS[ playerNum * 7 + 6 ] = KICKERS[6];
        System.out.println( "*** HIGH CARD ***" );

        return result;
    }
public void initSortedCards( int playerNum ) {
        for( int i = 0; i < 7; i++ ) {
            SORTED_CARDS[ playerNum * 7 + i ] = -1;
        }
    }
    // Rank (0-12) of a card numbered 0-51; cards 13 apart share a rank.
    public byte getValue( int cardNum ) {
        byte value;
        if( cardNum == 13 || cardNum == 39 || cardNum == 26 || cardNum == 0 )
            value = 0;
        else if( cardNum == 14 || cardNum == 40 || cardNum == 27 || cardNum == 1 )
            value = 1;
        else if( cardNum == 15 || cardNum == 41 || cardNum == 28 || cardNum == 2 )
            value = 2;
        else if( cardNum == 16 || cardNum == 42 || cardNum == 29 || cardNum == 3 )
            value = 3;
        else if( cardNum == 17 || cardNum == 43 || cardNum == 30 || cardNum == 4 )
            value = 4;
        else if( cardNum == 18 || cardNum == 44 || cardNum == 31 || cardNum == 5 )
            value = 5;
        else if( cardNum == 19 || cardNum == 45 || cardNum == 32 || cardNum == 6 )
            value = 6;
        else if( cardNum == 20 || cardNum == 46 || cardNum == 33 || cardNum == 7 )
            value = 7;
        else if( cardNum == 21 || cardNum == 47 || cardNum == 34 || cardNum == 8 )
            value = 8;
        else if( cardNum == 22 || cardNum == 48 || cardNum == 35 || cardNum == 9 )
            value = 9;
        else if( cardNum == 23 || cardNum == 49 || cardNum == 36 || cardNum == 10 )
            value = 10;
        else if( cardNum == 24 || cardNum == 50 || cardNum == 37 || cardNum == 11 )
            value = 11;
        else
            value = 12;
        return value;
    }
    public byte getSuit( int cardNum ) {
        byte suit;
        suit = (byte)(cardNum / 13);
        return suit;
    }
public void betting() {
        // skip players that are out of the hand (ACTIVE 0) or have ACTION 1
        if( ACTIVE[ startingPlayer ] == ACTIVE_INACTIVE || ACTION[ startingPlayer ] == ACTION_FOLD ) {
            while( ACTIVE[ startingPlayer ] == ACTIVE_INACTIVE || ACTION[ startingPlayer ] == ACTION_FOLD ) {
                startingPlayer = (startingPlayer + 1) % players;
            }
        }

        if( actualPlayer == startingPlayer && !bRaise && !bStartOfBetting ) {
            initEndOfBettingRound();
        } else {
            while( ACTIVE[ actualPlayer ] == ACTIVE_INACTIVE || ACTION[ actualPlayer ] == ACTION_FOLD ) {
                actualPlayer = (actualPlayer + 1) % players;
            }
            if( BETS[ actualPlayer ] + BET[ actualPlayer ] >= highestBet ) {
                bRaise = false;
            }
            if( actualPlayer == startingPlayer && !bRaise && (BETS[ actualPlayer ] > 0 || !bStartOfBetting) ) {
                initEndOfBettingRound();
            } else if( ACTION[ actualPlayer ] == ACTION_ALL_IN ) {
                actualPlayer = (actualPlayer + 1) % players;
                betting();
            } else {
                ACTION[ actualPlayer ] = ACTION_NONE;
                if( bStartOfBetting ) {
                    bStartOfBetting = false;
                }
                highlightedPlayer = actualPlayer;

                setUsersButtons();
                setRaiseValueInterval();

                if( actualPlayer != 0 ) {
                    initMakeChoice();
                } else {
                    initContextMenu();
                }
            }
        }
    }

    public void initEndOfBettingRound() {
        if( activePlayingPlayers <= 1 )
            endOfBettingRoundCounter           = 1;
        else
            endOfBettingRoundCounter           = 15;

        if( bSkip && endOfBettingRoundCounter > 3 )
            endOfBettingRoundCounter = 3;

        bEndOfBettingRound = true;
    }

    public void updateEndOfBettingRound() {
        if( !bShownCards ) {
            if( bEndOfBettingRound ) {
                if( endOfBettingRoundCounter > 0 ) {
                    endOfBettingRoundCounter--;
                } else {
                    bEndOfBettingRound = false;
                    initMoveBets();
                }
            }
        }
    }

    public void initMakeChoice() {
        makeChoiceCounter = 20;
        if( bSkip )
            makeChoiceCounter = 3;
        bMakeChoice = true;
    }

    public void updateMakeChoice() {
        if( bMakeChoice ) {
            if( makeChoiceCounter > 0 ) {
                makeChoiceCounter--;
            } else {
                bMakeChoice = false;
                makeChoice();
            }
        }
    }
    
    public void initMoveBet() {
        boolean bRaised = false;
        for( int i = 0; i < players; i++ ) {
            if( BET[i] > 0 ) {
                bRaised = true;
                break;
            }
        }
        if( bRaised ) {
            bMovingBet = true;
        }
    }
		
	public void updateBet() {
		// movement of bets in front of the players
		if ( bMovingBet ) {
			
			boolean isOK = true;
			for ( int i = 0; i < players; i++ ) {
				if ( BET[i] <= 0 )
					continue;

				if ( BET_X[i] == BET_RIGHT_POS_X[i]
						&& BET_Y[i] == BET_RIGHT_POS_Y[i]
				) {
					BETS[i] += BET[i];
					BET[i] = 0;
					BET_X[i] = pPlayer[i].getChipsValueX();
					BET_Y[i] = pPlayer[i].getChipsValueY();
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
				int pointer = 0;
				for ( int i = 0; i < players; i++ ) {
					if ( ACTIVE[i] == ACTIVE_ACTIVE && ACTION[i] != ACTION_FOLD ) {
						activePlayers++;
						pointer = i;
					}
				}
				
				if ( activePlayers <= 1 ) {
					// only one player left - he wins the hand
					
					bOneActivePlayer = true;
					
					WINNER[pointer] = 1;
					
					// reset his action
					if ( ACTION[pointer] != ACTION_NONE )
						ACTION[pointer] = ACTION_NONE;

					// analyse cards
					initCardsAnalysis();
					
					step = STEP_EVALUATION;
					identifyWinners(true);
					
					return;
				}

				initNextStep();
				
			}
		}
	}	

	public void initActions() {
		if ( step > STEP_DEAL_CARDS ) {
			for ( int i = 0; i < players; i++ )
				if ( ACTION[i] != ACTION_ALL_IN && ACTION[i] != ACTION_FOLD )
					ACTION[i] = ACTION_NONE;
		}
	}

	public void makeChoice() {
		System.out.println("makeChoice()");

		int count = 0;
		for ( int i = 0; i < players; i++ )
			if ( i != actualPlayer && ACTIVE[i] == ACTIVE_ACTIVE && ACTION[i] != ACTION_ALL_IN && ACTION[i] != ACTION_FOLD )
				count++;
		
		if ( count > 0 ) {
			// first step, for SB
			if ( step == STEP_PREFLOP && actualPlayer == smallBlind && highestBet == bbValue ) {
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
			
			default : POM =  NEW_PROBS_3;
		}
		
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
		if ( CHIPS[actualPlayer] < bbValue )
			call();
		else
			fold();
	}
	
	public void raiseNew() {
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
		ACTION[actualPlayer] = ACTION_FOLD;

		// if the starting player folded during the first cycle, it as to be switched to other player
		if ( actualPlayer == startingPlayer )
			while ( ACTIVE[startingPlayer] == ACTIVE_INACTIVE || ACTION[startingPlayer] == ACTION_FOLD )
				startingPlayer = (startingPlayer + 1) % players;
		
		initFoldingCards();
		

		if ( actualPlayer == 0 ) {
			int count = 0;
			for ( int i = 0; i < players; i++ )
				if (  ACTION[i] != ACTION_ALL_IN && ACTION[i] != ACTION_FOLD && ACTIVE[i] == ACTIVE_ACTIVE )
					count++;
			
			if ( count >= 2 )
				bShowSkipButton = true;
			
			endOfPlayersTurn();
		}
		
		setDarkenLabels();
	}
	
	public void check() {
		
		System.out.println("PLAYER " + actualPlayer + "> CHECK");
		
		playSoundCheck();
		
		ACTION[actualPlayer] = ACTION_CHECK;
		
		if ( actualPlayer == 0 )
			endOfPlayersTurn();
	}

	public void call() {
		iBetSound = 0;
		
		playSoundYes();
		playSoundContextMenuIn();
		
		int pomRaise = highestBet - BETS[actualPlayer] - BET[actualPlayer];
		ACTION[actualPlayer] = ACTION_CALL;

		// ALL IN
		if ( CHIPS[actualPlayer] <= pomRaise ) {
			pomRaise = CHIPS[actualPlayer];
			ACTION[actualPlayer] = ACTION_ALL_IN;
		}
				
		BET[actualPlayer] += pomRaise; // call
		CHIPS[actualPlayer] -= pomRaise;
		
		System.out.println("PLAYER " + actualPlayer + "> CALL> " + pomRaise);
		if ( ACTION[actualPlayer] == ACTION_ALL_IN )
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
		
		
		int pomRaise = pomBet - BETS[actualPlayer] - BET[actualPlayer];
		// in case , where there are some players with all-in value -- set the biggest effective bet
		if ( pomRaise > maxRaiseValue)
			pomRaise = maxRaiseValue;

		ACTION[actualPlayer] = ACTION_RAISE;

		// ALL IN
		if ( CHIPS[actualPlayer] <= pomRaise ) {
			pomRaise = CHIPS[actualPlayer];
			ACTION[actualPlayer] = ACTION_ALL_IN;
		}
		
		BET[actualPlayer] += pomRaise;
		CHIPS[actualPlayer] -= pomRaise;

		if ( highestBet < BETS[actualPlayer] + BET[actualPlayer] )
			highestBet = BETS[actualPlayer] + BET[actualPlayer];
		
		bRaise = true;
		startingPlayer = actualPlayer;

		
		System.out.println("PLAYER " + actualPlayer + "> RAISE> " + pomRaise);
		if ( ACTION[actualPlayer] == ACTION_ALL_IN )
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

		ACTION[actualPlayer] = ACTION_BET;

		// ALL IN
		if ( CHIPS[actualPlayer] <= pomRaise ) {
			pomRaise = CHIPS[actualPlayer];
			ACTION[actualPlayer] = ACTION_ALL_IN;
		}
		
		BET[actualPlayer] += pomRaise;
		CHIPS[actualPlayer] -= pomRaise;

		if ( highestBet < BETS[actualPlayer] + BET[actualPlayer] )
			highestBet = BETS[actualPlayer] + BET[actualPlayer];
		
		bRaise = true;
		startingPlayer = actualPlayer;
		
		System.out.println("PLAYER " + actualPlayer + "> BET> " + pomRaise);
		if ( ACTION[actualPlayer] == ACTION_ALL_IN )
			System.out.println("PLAYER " + actualPlayer + "> ALL-IN");
		
		initMoveBet();
		
		if ( actualPlayer == 0 )
			endOfPlayersTurn();

	}

	public int getRaiseValue(int player) {
		
		int randPom = RandomNum.getRandomUInt(5);
		int pom;
		switch( randPom ) {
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
			if (ACTIVE[i] != ACTIVE_ACTIVE || ACTION[i] == ACTION_FOLD || ACTION[i] == ACTION_ALL_IN)
				continue;
			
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

	public void initFoldingCards () {
		bFoldingCards = true;
	}
	
	public void updateFoldingCards() {
		if ( bFoldingCards ) {
			boolean isOK = true;
			for ( int i = 0; i < players << 1; i++ ) {
				if ( HOLE_CARDS[i] == -1 )
					continue;
				
				int player = i / 2;
				if ( ACTIVE[player] == ACTIVE_ACTIVE && ACTION[player] == ACTION_FOLD  ) {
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
		return CHIPS[0] < bbValue;
	}
	
	public void initEndOfGame() {
		
		System.out.println("END OF GAME");
		
		// retrieve winners -- player having most chips
		int count = 0;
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
				if ( step == STEP_DEAL_CARDS )
					dealHoleCard();
				// then community cards
				else
					dealCommunityCard();
			}
		}
	}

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

					if (ACTIVE[player] == ACTIVE_INACTIVE) {
						HOLE_CARDS[i] = -1;
					}
				}
			}

			initNextStep();
		} else {
			if (ACTIVE[player] == ACTIVE_INACTIVE) {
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

		if (step == STEP_FLOP && communityCardsPointer < 3
				|| step == STEP_TURN && communityCardsPointer < 4
				|| step == STEP_RIVER && communityCardsPointer < 5) {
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

			if (step == STEP_FLOP && communityCardsPointer < 3
					|| step == STEP_TURN && communityCardsPointer < 4
					|| step == STEP_RIVER && communityCardsPointer < 5) {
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
		if (SavedGame.bSaved)
		{
			System.out.println("GAME LOADED");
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
				CHIP_X = new int[SavedGame.pInstance.CHIP_X.length];
				CHIP_Y = new int[SavedGame.pInstance.CHIP_X.length];
				for(int i = 0; i < SavedGame.pInstance.CHIP_X.length; i++)
				{
					CHIP_X[i] = SavedGame.pInstance.CHIP_X[i];
					CHIP_Y[i] = SavedGame.pInstance.CHIP_Y[i];
				}
			}
		
			{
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
				CARDS_Y = new int[SavedGame.pInstance.CARDS_X.length];
				for(int i = 0; i < SavedGame.pInstance.CARDS_X.length; i++)
				{
					CARDS_X[i] = SavedGame.pInstance.CARDS_X[i];
					CARDS_Y[i] = SavedGame.pInstance.CARDS_Y[i];
				}
			}
		
			{
				COMMUNITY_CARDS_X = new int[SavedGame.pInstance.COMMUNITY_CARDS_X.length];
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
			if (bWaitingForPlayer)
				openContextMenu();
			if (bEndDialog)
				identifyWinners(false);
			closeDialog();			
			// steps that wait on a dialog get that dialog reopened
			if(step == STEP_PLAYERS_FACE || step == STEP_NUMBER_OF_OPPONENTS || step == STEP_VALUE_OF_BLINDS || step == STEP_EVALUATION || step == STEP_END_OF_GAME)
			{
				if(bNextStep == true)
					return true;				
				if(step == STEP_PLAYERS_FACE)
				{
					initSelectPlayersFaceDialog();
					return true;
				}				
				if(step == STEP_NUMBER_OF_OPPONENTS)
				{
					initNumberOfOpponentsDialog();
					return true;
				}
				else					
					if(step == STEP_VALUE_OF_BLINDS)
					{
						if(maxBlinds > 0)
							initBlindsValuesDialog();
						return true;
					}
					else					
						if(step == STEP_EVALUATION)
						{
							initEvaluationDialog();
							return true;
						}
						else						
							if(step == STEP_END_OF_GAME)
								initEndOfGame();
			}			
			
			return true;
		}
		else 
		{
			System.out.println("GAME NOT LOADED");
			return false;
		}							
	}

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

		SavedGame.pInstance.CHIP_X = new int[CHIP_X.length];
		SavedGame.pInstance.CHIP_Y = new int[CHIP_X.length];
		for (int i = 0; i < CHIP_X.length; i++) {
			SavedGame.pInstance.CHIP_X[i] = CHIP_X[i];
			SavedGame.pInstance.CHIP_Y[i] = CHIP_Y[i];
		}

		SavedGame.pInstance.BET = new int[BETS.length];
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
		SavedGame.pInstance.CARDS_Y = new int[CARDS_X.length];
		for (int i = 0; i < CARDS_X.length; i++) {
			SavedGame.pInstance.CARDS_X[i] = CARDS_X[i];
			SavedGame.pInstance.CARDS_Y[i] = CARDS_Y[i];
		}

		SavedGame.pInstance.COMMUNITY_CARDS_X = new int[COMMUNITY_CARDS_X.length];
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

		SavedGame.save();
	}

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
}
