/*
 * Loads, caches and releases the poker game's images, sprite sheets, bitmap fonts and text bundle,
 * each held in a public static array indexed by the int constants declared here. Callers first run
 * initGraphicsDirs to choose a resolution folder and initLangDirs to choose a language folder. The
 * load methods then join those folders with a fixed file name. The image, sprite and font loaders
 * only fill a slot that is still null. Free methods just null out slots, so the next load call
 * reads the file again. createImage and createSprite swallow failures and return null, so a failed
 * load leaves the slot null and a later load call retries it.
 */
package sk.minotra.poker;

import android.graphics.Bitmap;

import inlogic.android.app.InlogicMidletActivity;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.poker.graphics.GFont;
import sk.minotra.poker.text.ResourceBundle;

public class Resources {
	/**
	 * Slot indices into resGFonts; loadGFont maps each one to its own font image file.
	 */
	public static final int GFONT_BLACK = 0;
	public static final int GFONT_GOLD = 1;
	public static final int GFONT_BLACK_BIG = 2;
	public static final int GFONT_GOLD_BIG = 3;

	/**
	 * Folder prefix for almost every graphic; it stays "/" until initGraphicsDirs runs, so loads
	 * made before that call look in the root folder.
	 */
	private static String graphicsBaseDir = "/";
	/**
	 * Used only for the splash image, which is picked by the exact display size rather than by the
	 * height band used for graphicsBaseDir.
	 */
	private static String graphicsDisplayDir = "/";

	/**
	 * The array length is one past the highest IMG_ index, 44. Indices 5, 12 and 18 have no
	 * constant and no case in loadImage, so those slots always stay null.
	 */
	public static final int TOTAL_IMGS = 45;
	public static Image[] resImgs = new Image[TOTAL_IMGS];

	public static final int IMG_RES_ROTATION = 0;
	public static final int IMG_LOGO_INLOGIC = 1;
	public static final int IMG_SPLASH = 2;
	public static final int IMG_BG = 3;
	public static final int IMG_LOGO_MENU = 4;
	public static final int IMG_BOX_BLACK_LONG = 6;
	public static final int IMG_BOX_GOLD_LONG = 7;
	public static final int IMG_BOX_BLACK_SHORT = 8;
	public static final int IMG_BOX_GOLD_SHORT = 9;
	public static final int IMG_BOX_BLACK_BIG = 10;
	public static final int IMG_BOX_GOLD_BIG = 11;
	public static final int IMG_BOX_GOLD_SLIM = 13;
	public static final int IMG_CARD_BACK = 14;
	public static final int IMG_CARD_SELECTOR = 15;
	public static final int IMG_CARD_PLACEHOLDER_TABLE = 16;
	public static final int IMG_CARD_PLACEHOLDER_PLAYER = 17;
	public static final int IMG_FACE_1 = 19;
	public static final int IMG_FACE_2 = 20;
	public static final int IMG_FACE_3 = 21;
	public static final int IMG_FACE_4 = 22;
	public static final int IMG_FACE_5 = 23;
	public static final int IMG_FACE_6 = 24;
	public static final int IMG_FACE_7 = 25;
	public static final int IMG_FACE_8 = 26;
	public static final int IMG_WIN_FACE_1 = 27;
	public static final int IMG_WIN_FACE_2 = 28;
	public static final int IMG_WIN_FACE_3 = 29;
	public static final int IMG_WIN_FACE_4 = 30;
	public static final int IMG_WIN_FACE_5 = 31;
	public static final int IMG_WIN_FACE_6 = 32;
	public static final int IMG_WIN_FACE_7 = 33;
	public static final int IMG_WIN_FACE_8 = 34;
	public static final int IMG_FACE_SELECTOR = 35;
	public static final int IMG_PLAYER_BOX_SELECTOR = 36;
	public static final int IMG_BG_SHADOW = 37;
	public static final int IMG_ICON_PAUSE = 38;
	public static final int IMG_ICON_PAUSE_SHADOW = 39;
	public static final int IMG_PANEL = 40;
	public static final int IMG_GLOW = 41;
	public static final int IMG_GLOW_WIN = 42;
	public static final int IMG_SLIDER = 43;
	public static final int IMG_SLIDER_BUTTON = 44;

	/**
	 * One slot per SPR_ constant, 0 to 8.
	 */
	public static final int TOTAL_SPRS = 9;
	public static Sprite[] resSprs = new Sprite[TOTAL_SPRS];

	public static final int SPR_LANGUAGES = 0;
	public static final int SPR_ICONS = 1;
	public static final int SPR_ICONS_ACHIEVEMENTS = 2;
	public static final int SPR_ARROWS = 3;
	public static final int SPR_ARROWS_INACTIVE = 4;
	public static final int SPR_CARDS = 5;
	public static final int SPR_CHIPS = 6;
	public static final int SPR_DIALOG = 7;
	public static final int SPR_WIN_CHIP = 8;

	/**
	 * One slot per GFONT_ constant, 0 to 3.
	 */
	public static final int TOTAL_GFONTS = 4;
	public static GFont[] resGFonts = new GFont[TOTAL_GFONTS];

	/**
	 * Set by initLangDirs to "/lang/<code>/"; loadText reads its file from here.
	 */
	private static String langDir = "/";
	public static String langCode = "";

	/**
	 * Within this class it is only written by initLangDirs, which resets it to false.
	 */
	public static boolean sysFont = false;
	public static final int TOTAL_TEXTS = 1;
	public static ResourceBundle[] resTexts = new ResourceBundle[TOTAL_TEXTS];

	/**
	 * TEXT_MAIN is the resTexts slot that loadText fills. The TEXT_MAIN_* numbers below are not
	 * read anywhere in this class, and they are declared out of numeric order and with gaps.
	 */
	public static final int TEXT_MAIN = 0;

	public static final int TEXT_MAIN_LOADING = 3;

	public static final int TEXT_MAIN_YES = 6;
	public static final int TEXT_MAIN_NO = 7;

	public static final int TEXT_MAIN_BB_MENU = 8;
	public static final int TEXT_MAIN_BB_BACK = 9;

	public static final int TEXT_MAIN_VERSION = 10;
	public static final int TEXT_MAIN_ON = 11;
	public static final int TEXT_MAIN_OFF = 12;
	public static final int TEXT_MAIN_ABOUT = 18;

	public static final int TEXT_MAIN_MORE_GAMES = 19;
	public static final int TEXT_MAIN_SOUND = 20;
	public static final int TEXT_MAIN_RESET = 21;
	public static final int TEXT_MAIN_NEW_GAME = 24;

	public static final int TEXT_MAIN_QUIT_TO_MENU = 26;
	public static final int TEXT_MAIN_QUIT_TO_MENU_QUESTION = 27;

	public static final int TEXT_MAIN_MORE_GAMES_QUESTION = 28;

	public static final int TEXT_MAIN_PROFILE = 15;
	public static final int TEXT_MAIN_PROFILE_HANDS_PLAYED = 114;
	public static final int TEXT_MAIN_PROFILE_HANDS_WON = 115;
	public static final int TEXT_MAIN_PROFILE_ACHIEVEMENTS = 119;
	public static final int TEXT_MAIN_PROFILE_XP = 111;
	public static final int TEXT_MAIN_PROFILE_LEVEL = 110;
	public static final int TEXT_MAIN_PROFILE_GAMES_WON = 113;
	public static final int TEXT_MAIN_PROFILE_GAMES_PLAYED = 112;
	public static final int TEXT_MAIN_PROFILE_WINS_IN_ROW = 121;
	public static final int TEXT_MAIN_PROFILE_WIN_WITH = 120;
	public static final int TEXT_MAIN_PROFILE_TIME_PLAYED = 118;
	public static final int TEXT_MAIN_PROFILE_BIGGEST_WIN = 117;

	public static final int TEXT_MAIN_SETTINGS = 16;
	public static final int TEXT_MAIN_INSTRUCTIONS = 17;

	public static final int TEXT_MAIN_WINS = 63;

	public static final int TEXT_MAIN_CONTINUE_QUESTION = 13;
	public static final int TEXT_MAIN_EXIT_QUESTION = 4;
	public static final int TEXT_MAIN_ENABLE_MUSIC_QUESTION = 5;
	public static final int TEXT_MAIN_PLAY = 14;

	public static final int TEXT_MAIN_NEW_GAME_QUESTION = 25;
	public static final int TEXT_MAIN_RESUME = 23;
	public static final int TEXT_MAIN_RESET_QUESTION = 22;

	public static final int TEXT_MAIN_CHOOSE_BLINDS = 61;
	public static final int TEXT_MAIN_CHOOSE_NUMBER_OF_OPPONENTS = 60;

	public static final int TEXT_MAIN_WIN = 62;

	public static final int TEXT_MAIN_FOLD = 50;
	public static final int TEXT_MAIN_CHECK = 51;
	public static final int TEXT_MAIN_BET = 52;
	public static final int TEXT_MAIN_CALL = 53;
	public static final int TEXT_MAIN_RAISE = 54;
	public static final int TEXT_MAIN_ALLIN = 55;

	public static final int TEXT_MAIN_WIN_GAME = 64;
	public static final int TEXT_MAIN_LOSES_GAME = 66;
	public static final int TEXT_MAIN_WINS_GAME = 65;

	public static final int TEXT_MAIN_AND = 68;
	public static final int TEXT_MAIN_WITH_KICKER = 67;

	public static final int TEXT_MAIN_GAME_PLAYER = 33;
	public static final int TEXT_MAIN_GAME_GAMES = 34;
	public static final int TEXT_MAIN_GAME_HANDS = 35;
	public static final int TEXT_MAIN_GAME_POT = 37;

	public static final int TEXT_MAIN_HOURS = 30;
	public static final int TEXT_MAIN_MINUTES = 31;
	public static final int TEXT_MAIN_SECONDS = 32;

	public static final int TEXT_MAIN_INSTRUCTIONS_AIM = 45;
	public static final int TEXT_MAIN_INSTRUCTIONS_CONTROLS_TOUCH = 46;
	public static final int TEXT_MAIN_INSTRUCTIONS_CONTROLS_KEYBOARD = 47;
	public static final int TEXT_MAIN_INSTRUCTIONS_GAME_ACTIONS = 48;

	public static final int TEXT_MAIN_CARD_ACE = 80;
	public static final int TEXT_MAIN_CARD_TWO = 81;
	public static final int TEXT_MAIN_CARD_THREE = 82;
	public static final int TEXT_MAIN_CARD_FOUR = 83;
	public static final int TEXT_MAIN_CARD_FIVE = 84;
	public static final int TEXT_MAIN_CARD_SIX = 85;
	public static final int TEXT_MAIN_CARD_SEVEN = 86;
	public static final int TEXT_MAIN_CARD_EIGHT = 87;
	public static final int TEXT_MAIN_CARD_NINE = 88;
	public static final int TEXT_MAIN_CARD_TEN = 89;
	public static final int TEXT_MAIN_CARD_JACK = 90;
	public static final int TEXT_MAIN_CARD_QUEEN = 91;
	public static final int TEXT_MAIN_CARD_KING = 92;

	public static final int TEXT_MAIN_COMBINATION_HIGH_CARD = 100;
	public static final int TEXT_MAIN_COMBINATION_PAIR = 101;
	public static final int TEXT_MAIN_COMBINATION_TWO_PAIRS = 102;
	public static final int TEXT_MAIN_COMBINATION_THREE_OF_A_KIND = 103;
	public static final int TEXT_MAIN_COMBINATION_STRAIGHT = 104;
	public static final int TEXT_MAIN_COMBINATION_FLUSH = 105;
	public static final int TEXT_MAIN_COMBINATION_FULL_HOUSE = 106;
	public static final int TEXT_MAIN_COMBINATION_FOUR_OF_A_KIND = 107;
	public static final int TEXT_MAIN_COMBINATION_STRAIGHT_FLUSH = 108;
	public static final int TEXT_MAIN_COMBINATION_ROYAL_FLUSH = 109;

	public static final int TEXT_MAIN_SELECT_CHARACTER = 122;
	public static final int TEXT_MAIN_ES_INVERTED_EXCLAMATION_MARK = 69;

	/**
	 * The base folder is chosen mainly by height, in ascending bands, and the first band that
	 * matches wins. For example, 540x960 skips the 360x640 band because its width is over 360, so
	 * it falls into the "<= 960" band and gets "/480x640/". A 720x1232 screen reaches the "<=
	 * 1440" band and gets "/720x1280/".
	 */
	public static void initGraphicsDirs(int screenWidth, int screenHeight) {
		if (screenHeight <= 400) {
			graphicsBaseDir = "/240x320/";
		} else if (screenHeight <= 480) {
			graphicsBaseDir = "/320x480/";
		} else if (screenWidth <= 360 && screenHeight <= 640) {
			graphicsBaseDir = "/360x640/";
		} else if (screenHeight <= 960) {
			graphicsBaseDir = "/480x640/";
		} else if (screenHeight <= 1024) {
			graphicsBaseDir = "/600x1024/";
		} else if (screenHeight <= 1440) {
			graphicsBaseDir = "/720x1280/";
		} else {
			graphicsBaseDir = "/1080x1920/";
		}

		// The default display folder comes from the activity's own screen size, not from the
		// method parameters. The checks below can then override it, but only for the exact
		// parameter pairs they list.
		graphicsDisplayDir = "/"
				+ InlogicMidletActivity.DEFAULT_ACTIVITY.getScreenWidth() + "x"
				+ InlogicMidletActivity.DEFAULT_ACTIVITY.getScreenHeight()
				+ "/";

		// These exact sizes map onto the nearest splash folder. For example, 1080x1776 and
		// 1080x1848 both use "/1080x1920/". Any other size keeps the folder built from the
		// activity size.
		if (screenWidth == 720 && screenHeight == 1232) {
			graphicsDisplayDir = "/720x1280/";
		} else if ((screenWidth == 800 && (screenHeight == 1205 || screenHeight == 1232))
				|| (screenWidth == 768 && screenHeight == 1280)) {
			graphicsDisplayDir = "/800x1280/";
		} else if (screenWidth == 900 && screenHeight == 1356) {
			graphicsDisplayDir = "/900x1440/";
		} else if (screenWidth == 1080
				&& (screenHeight == 1776 || screenHeight == 1848)) {
			graphicsDisplayDir = "/1080x1920/";
		} else if (screenWidth == 1280 && screenHeight == 1836) {
			graphicsDisplayDir = "/1280x1920/";
		}
	}

	/**
	 * Returns null instead of throwing when the file is missing or cannot be decoded, because
	 * every Throwable is caught. Callers must check the result or store the null.
	 */
	public static Image createImage(String name) {
		Image image = null;
		try {
			System.out.println(name);
			// The load runs with the ARGB_8888 config, and ARGB_4444 is set again only after
			// Image.createImage returns normally.
			Image.setImageConfig(android.graphics.Bitmap.Config.ARGB_8888);
			image = Image.createImage(name);
			Image.setImageConfig(android.graphics.Bitmap.Config.ARGB_4444);
		} catch (Throwable t) {

		}
		// Prints "null" so that a failed path, printed just above, can be spotted in the log.
		if (image == null)
			System.out.println("null");
		return image;
	}

	/**
	 * Splits the image into equal frames: the width is divided by totalRows and the height by
	 * totalColums. For example, cards.png at 650x400 with 13 and 4 gives 50x100 frames, 52 in all.
	 * A null image, a zero divisor, or a Sprite constructor that rejects the frame size all end in
	 * the catch, and the method returns null.
	 */
	public static Sprite createSprite(Image image, int totalRows,
			int totalColums) {
		Sprite sprite = null;
		try {
			int widthSpr = image.getWidth() / totalRows;
			int heightSpr = image.getHeight() / totalColums;

			sprite = new Sprite(image, widthSpr, heightSpr);
		} catch (Exception ex) {

		}
		return sprite;
	}

	/**
	 * Image indices that match no case leave name null, so nothing is loaded and the array is
	 * never touched. This covers the gaps 5, 12 and 18 and any out-of-range value.
	 */
	public static void loadImage(int resImg) {
		String name = null;
		switch (resImg) {
		case IMG_RES_ROTATION:
			name = graphicsBaseDir + "rot.png";
			break;
		case IMG_LOGO_INLOGIC:
			name = graphicsBaseDir + "logo.png";
			break;
		case IMG_SPLASH:
			name = graphicsDisplayDir + "splash.png";
			break;
		case IMG_BG:
			name = graphicsBaseDir + "menu_bg.png";
			break;
		case IMG_BG_SHADOW:
			name = graphicsBaseDir + "bg_shadow.png";
			break;
		case IMG_LOGO_MENU:
			name = graphicsBaseDir + "menu_poker.png";
			break;
		case IMG_BOX_BLACK_LONG:
			name = graphicsBaseDir + "mnu_button_black.png";
			break;
		case IMG_BOX_GOLD_LONG:
			name = graphicsBaseDir + "mnu_button_gold.png";
			break;
		case IMG_BOX_BLACK_SHORT:
			name = graphicsBaseDir + "button_black.png";
			break;
		case IMG_BOX_GOLD_SHORT:
			name = graphicsBaseDir + "button_gold.png";
			break;
		case IMG_BOX_BLACK_BIG:
			name = graphicsBaseDir + "player_box_black.png";
			break;
		case IMG_BOX_GOLD_BIG:
			name = graphicsBaseDir + "player_box_gold.png";
			break;
		case IMG_BOX_GOLD_SLIM:
			name = graphicsBaseDir + "button_gold_slim.png";
			break;
		case IMG_CARD_BACK:
			name = graphicsBaseDir + "cardback.png";
			break;
		case IMG_CARD_SELECTOR:
			name = graphicsBaseDir + "card_selector.png";
			break;
		case IMG_CARD_PLACEHOLDER_TABLE:
			name = graphicsBaseDir + "menu_placeholder.png";
			break;
		case IMG_CARD_PLACEHOLDER_PLAYER:
			name = graphicsBaseDir + "cardholder.png";
			break;
		case IMG_FACE_1:
			name = graphicsBaseDir + "face1.png";
			break;
		case IMG_FACE_2:
			name = graphicsBaseDir + "face2.png";
			break;
		case IMG_FACE_3:
			name = graphicsBaseDir + "face3.png";
			break;
		case IMG_FACE_4:
			name = graphicsBaseDir + "face4.png";
			break;
		case IMG_FACE_5:
			name = graphicsBaseDir + "face5.png";
			break;
		case IMG_FACE_6:
			name = graphicsBaseDir + "face6.png";
			break;
		case IMG_FACE_7:
			name = graphicsBaseDir + "face7.png";
			break;
		case IMG_FACE_8:
			name = graphicsBaseDir + "face8.png";
			break;
		case IMG_FACE_SELECTOR:
			name = graphicsBaseDir + "fs.png";
			break;
		case IMG_PLAYER_BOX_SELECTOR:
			name = graphicsBaseDir + "pb.png";
			break;
		case IMG_ICON_PAUSE:
			name = graphicsBaseDir + "icon_pause.png";
			break;
		case IMG_ICON_PAUSE_SHADOW:
			name = graphicsBaseDir + "icon_pause_shadow.png";
			break;
		case IMG_WIN_FACE_1:
			name = graphicsBaseDir + "win_face_1.png";
			break;
		case IMG_WIN_FACE_2:
			name = graphicsBaseDir + "win_face_2.png";
			break;
		case IMG_WIN_FACE_3:
			name = graphicsBaseDir + "win_face_3.png";
			break;
		case IMG_WIN_FACE_4:
			name = graphicsBaseDir + "win_face_4.png";
			break;
		case IMG_WIN_FACE_5:
			name = graphicsBaseDir + "win_face_5.png";
			break;
		case IMG_WIN_FACE_6:
			name = graphicsBaseDir + "win_face_6.png";
			break;
		case IMG_WIN_FACE_7:
			name = graphicsBaseDir + "win_face_7.png";
			break;
		case IMG_WIN_FACE_8:
			name = graphicsBaseDir + "win_face_8.png";
			break;
		case IMG_PANEL:
			name = graphicsBaseDir + "panel.png";
			break;
		case IMG_GLOW:
			name = graphicsBaseDir + "glow.png";
			break;
		case IMG_GLOW_WIN:
			name = graphicsBaseDir + "glow_win.png";
			break;
		case IMG_SLIDER:
			name = graphicsBaseDir + "slider.png";
			break;
		case IMG_SLIDER_BUTTON:
			name = graphicsBaseDir + "slider_button.png";
			break;
		}
		// A slot that is already loaded is not read again. A slot left null by a failed load is
		// retried on the next call.
		if (name != null) {
			if (resImgs[resImg] == null) {
				resImgs[resImg] = createImage(name);
			}
		}
	}

	/**
	 * Dropping the reference is the only release done here. An index outside 0 to 44 throws
	 * ArrayIndexOutOfBoundsException.
	 */
	public static void freeImage(int resImg) {
		resImgs[resImg] = null;
	}

	/**
	 * The parameter shadows the static resImgs array; it holds only the IMG_ indices to load.
	 */
	public static void loadImages(int[] resImgs) {
		for (int i = 0; i < resImgs.length; i++) {
			loadImage(resImgs[i]);
		}
	}

	public static void freeImages(int[] resImgs) {
		for (int i = 0; i < resImgs.length; i++) {
			// The class-qualified name is needed because the parameter of the same name hides the
			// static array.
			Resources.resImgs[resImgs[i]] = null;
		}
	}

	/**
	 * The grid size defaults to 1 by 1, so each case sets how the sheet is cut. For example,
	 * info_bar.png is cut 3 by 3 into 9 frames, and win.png is cut 10 by 1.
	 */
	public static void loadSprite(int resSpr) {
		String name = null;
		int totalRows = 1;
		int totalColums = 1;
		switch (resSpr) {
		case SPR_LANGUAGES:
			name = graphicsBaseDir + "language.png";
			totalRows = 5;
			totalColums = 1;
			break;
		case SPR_ICONS:
			name = graphicsBaseDir + "icons.png";
			totalRows = 15;
			totalColums = 1;
			break;
		case SPR_ICONS_ACHIEVEMENTS:
			name = graphicsBaseDir + "icons_2.png";
			totalRows = 2;
			totalColums = 1;
			break;
		case SPR_ARROWS:
			name = graphicsBaseDir + "arrows.png";
			totalRows = 4;
			totalColums = 1;
			break;
		case SPR_ARROWS_INACTIVE:
			name = graphicsBaseDir + "arrows2.png";
			totalRows = 4;
			totalColums = 1;
			break;
		case SPR_CARDS:
			name = graphicsBaseDir + "cards.png";
			totalRows = 13;
			totalColums = 4;
			break;
		case SPR_CHIPS:
			name = graphicsBaseDir + "dsb.png";
			totalRows = 3;
			totalColums = 1;
			break;
		case SPR_DIALOG:
			name = graphicsBaseDir + "info_bar.png";
			totalRows = 3;
			totalColums = 3;
			break;
		case SPR_WIN_CHIP:
			name = graphicsBaseDir + "win.png";
			totalRows = 10;
			totalColums = 1;
			break;
		}
		// If createImage fails, createSprite gets null and also returns null, so the slot stays
		// empty and the next call tries again.
		if (name != null) {
			if (resSprs[resSpr] == null) {
				resSprs[resSpr] = createSprite(createImage(name), totalRows,
						totalColums);
			}
		}
	}

	/**
	 * Only drops the cached sprite reference; the parameter name notwithstanding, it takes a SPR_
	 * index.
	 */
	public static void freeSprite(int resImg) {
		resSprs[resImg] = null;
	}

	/**
	 * Loads each listed SPR_ index in array order, using the same skip-if-loaded rule as
	 * loadSprite.
	 */
	public static void loadSprites(int[] ressprs) {
		for (int i = 0; i < ressprs.length; i++) {
			loadSprite(ressprs[i]);
		}
	}

	public static void freeSprites(int[] ressprs) {
		for (int i = 0; i < ressprs.length; i++) {
			resSprs[ressprs[i]] = null;
		}
	}

	/**
	 * The width table is chosen by the font image's height, and the character array is paired with
	 * it index by index, so both must keep the same order and length. The image height must be one
	 * of the listed cases; otherwise fontCharsWidth stays null, indexing it at the end throws
	 * NullPointerException, and loadGFont does not catch that.
	 */
	private static GFont createGFont(Image image) {
		char[] fontChars = new char[] { 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H',
				'I', 'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T',
				'U', 'V', 'W', 'X', 'Y', 'Z', '\u00c1', '\u00c0', '\u00c4',
				'\u00c5', '\u00c2', '\u00c3', '\u00c7', '\u010c', '\u010e',
				'\u00c9', '\u00c8', '\u00cb', '\u00ca', '\u011a', '\u00cd',
				'\u00cc', '\u00cf', '\u00ce', '\u013d', '\u0147', '\u00d1',
				'\u00d3', '\u00d2', '\u00d6', '\u00d4', '\u00d5', '\u00da',
				'\u00d9', '\u00dc', '\u00db', '\u016e', '\u00dd', '\u0154',
				'\u0158', '\u015a', '\u0160', '\u0164', '\u017d', '\u00df',
				36, 35, 38, 64, 92, 8364, 40, 41, 37, 176, 43, 61,
				247, 126, 710, 46, 44, 58, 59, 34, 33, 63, 161, 191, 95, 45, 48,
				49, 50, 51, 52, 53, 54, 55, 56, 57, 39, 47 };

		short[] fontCharsWidth = null;
		short charsSpacing = 0;

		// Each pixel height comes with its own spacing value. For example, a 14-pixel font uses
		// spacing 1, and its first width, the one paired with 'A', is 8.
		switch (image.getHeight()) {
		case 8:
			charsSpacing = 0;
			fontCharsWidth = new short[] { 7, 6, 6, 5, 5, 5, 6, 6, 2, 5, 6, 4,
					7, 6, 6, 5, 6, 5, 5, 6, 6, 7, 9, 6, 6, 6, 7, 7, 7, 7, 7, 7,
					6, 6, 5, 5, 5, 5, 5, 5, 3, 3, 4, 4, 4, 6, 6, 6, 6, 6, 6, 6,
					6, 6, 6, 6, 6, 6, 5, 5, 5, 5, 6, 6, 5, 6, 6, 5, 7, 3, 6, 3,
					3, 8, 4, 4, 4, 6, 4, 4, 2, 2, 2, 2, 4, 2, 4, 2, 4, 5, 3, 5,
					3, 5, 5, 5, 5, 5, 5, 6, 5, 2, 3, 4 };
			break;
		case 14:
			charsSpacing = 1;
			fontCharsWidth = new short[] { 8, 7, 7, 7, 6, 6, 7, 7, 3, 7, 8, 6,
					8, 7, 7, 6, 7, 8, 6, 7, 7, 8, 10, 8, 9, 6, 8, 8, 8, 8, 8,
					8, 7, 7, 7, 6, 6, 6, 6, 6, 4, 4, 4, 6, 6, 7, 7, 7, 7, 7, 7,
					7, 7, 7, 7, 7, 7, 9, 8, 8, 6, 6, 7, 6, 7, 6, 7, 8, 8, 4, 8,
					4, 4, 9, 4, 7, 6, 7, 7, 6, 3, 3, 3, 3, 6, 3, 7, 3, 7, 6, 4,
					6, 5, 6, 6, 8, 6, 6, 6, 6, 6, 3, 4, 5 };
			break;
		case 17:
			charsSpacing = 0;
			fontCharsWidth = new short[] { 12, 11, 12, 11, 10, 10, 12, 11, 5,
					10, 12, 10, 13, 12, 13, 10, 13, 12, 10, 12, 12, 12, 15, 12,
					13, 12, 13, 13, 12, 13, 12, 13, 11, 11, 11, 10, 10, 10, 10,
					10, 6, 5, 7, 7, 9, 12, 11, 12, 13, 12, 12, 13, 12, 11, 12,
					12, 11, 13, 12, 12, 11, 11, 12, 12, 10, 10, 10, 12, 12, 5,
					11, 6, 6, 15, 6, 9, 9, 10, 10, 7, 5, 5, 5, 5, 8, 5, 9, 5,
					10, 9, 6, 10, 8, 11, 10, 10, 10, 10, 10, 10, 11, 5, 6, 7 };
			break;
		case 20:
			charsSpacing = 1;
			fontCharsWidth = new short[] { 15, 13, 14, 13, 12, 12, 15, 14, 5,
					11, 15, 11, 16, 14, 15, 12, 15, 14, 13, 14, 13, 15, 19, 15,
					15, 13, 15, 15, 15, 15, 15, 15, 13, 14, 13, 13, 12, 13, 12,
					12, 7, 7, 7, 8, 11, 14, 14, 14, 14, 15, 14, 14, 14, 14, 13,
					14, 13, 15, 13, 14, 13, 13, 14, 13, 12, 12, 12, 15, 15, 6,
					13, 7, 6, 18, 6, 11, 11, 11, 12, 7, 5, 5, 5, 6, 9, 6, 11,
					5, 11, 11, 7, 11, 9, 12, 12, 13, 12, 12, 11, 12, 12, 6, 6,
					8 };
			break;
		case 24:
			charsSpacing = 1;
			fontCharsWidth = new short[] { 17, 15, 15, 15, 14, 13, 18, 16, 7,
					14, 17, 13, 18, 15, 17, 14, 17, 16, 15, 15, 15, 18, 22, 17,
					17, 16, 17, 17, 17, 17, 17, 18, 16, 16, 16, 15, 14, 14, 14,
					14, 8, 7, 9, 9, 13, 15, 15, 17, 16, 16, 17, 17, 15, 15, 16,
					16, 16, 17, 16, 16, 15, 15, 16, 16, 13, 14, 14, 17, 17, 7,
					14, 8, 7, 20, 8, 13, 12, 13, 13, 9, 6, 6, 6, 6, 11, 6, 12,
					6, 13, 12, 8, 13, 10, 14, 14, 15, 13, 14, 14, 14, 13, 7, 7,
					9 };

			break;
		case 27:
			charsSpacing = 1;
			fontCharsWidth = new short[] { 18, 16, 17, 17, 15, 14, 18, 17, 7,
					14, 19, 15, 20, 17, 18, 15, 18, 17, 16, 17, 17, 19, 24, 18,
					19, 17, 19, 19, 19, 19, 19, 19, 17, 17, 16, 16, 15, 16, 15,
					15, 7, 7, 9, 10, 14, 17, 17, 18, 18, 19, 19, 19, 17, 17, 17,
					17, 17, 19, 18, 17, 16, 16, 17, 16, 15, 15, 16, 19, 18, 8,
					16, 8, 9, 22, 8, 13, 14, 14, 14, 9, 7, 7, 7, 7, 12, 6, 14,
					6, 13, 13, 9, 14, 11, 15, 14, 15, 15, 15, 14, 15, 15, 6, 8,
					10 };
			break;
		case 32:
			charsSpacing = 2;
			fontCharsWidth = new short[] { 21, 18, 20, 19, 17, 16, 20, 19, 7,
					17, 21, 16, 22, 19, 20, 17, 21, 19, 18, 18, 19, 21, 27, 21,
					21, 19, 22, 21, 21, 21, 21, 21, 19, 20, 19, 17, 17, 17, 17,
					17, 9, 9, 10, 10, 16, 19, 19, 20, 21, 20, 20, 20, 19, 19,
					19, 19, 19, 21, 19, 20, 18, 18, 19, 19, 16, 17, 17, 21, 20,
					9, 18, 9, 10, 24, 9, 15, 15, 15, 16, 11, 7, 7, 7, 7, 13, 7,
					15, 7, 15, 15, 9, 17, 12, 17, 17, 17, 17, 17, 16, 17, 17, 7,
					8, 11 };
			break;
		case 36:
			charsSpacing = 2;
			fontCharsWidth = new short[] { 25, 22, 23, 22, 20, 18, 24, 23, 8,
					19, 25, 19, 26, 23, 24, 20, 25, 23, 21, 22, 23, 25, 31, 25,
					25, 22, 25, 25, 25, 25, 25, 25, 22, 23, 22, 20, 21, 20, 20,
					20, 10, 10, 12, 13, 19, 23, 23, 25, 24, 24, 24, 24, 23, 22,
					22, 22, 23, 25, 23, 23, 21, 21, 22, 22, 19, 20, 20, 25, 25,
					10, 21, 11, 11, 29, 11, 18, 18, 18, 18, 12, 8, 8, 9, 9, 16,
					8, 18, 8, 18, 18, 11, 20, 14, 20, 19, 21, 20, 20, 19, 19,
					20, 8, 10, 13 };
			break;
		case 42:
			charsSpacing = 2;
			fontCharsWidth = new short[] { 28, 24, 26, 24, 22, 21, 27, 25, 10,
					22, 28, 21, 29, 25, 27, 23, 28, 26, 24, 25, 25, 28, 35, 28,
					28, 25, 28, 28, 28, 28, 28, 28, 25, 26, 24, 22, 22, 22, 22,
					22, 12, 11, 13, 14, 21, 25, 25, 27, 27, 27, 27, 27, 25, 25,
					25, 25, 25, 28, 26, 26, 24, 24, 25, 25, 22, 22, 22, 28, 28,
					11, 23, 12, 12, 33, 11, 20, 20, 20, 21, 14, 9, 9, 9, 9, 18,
					9, 20, 9, 20, 20, 12, 22, 16, 23, 22, 23, 22, 22, 22, 22,
					22, 9, 11, 15 };
			break;
		case 51:
			charsSpacing = 3;
			fontCharsWidth = new short[] { 34, 29, 31, 29, 27, 25, 33, 30, 11,
					26, 33, 25, 35, 30, 33, 27, 35, 31, 29, 30, 30, 34, 43, 34,
					34, 31, 34, 35, 35, 34, 35, 35, 31, 31, 30, 28, 28, 28, 28,
					27, 13, 13, 16, 17, 25, 31, 31, 33, 33, 33, 33, 33, 30, 30,
					30, 30, 31, 34, 31, 31, 29, 29, 31, 30, 26, 27, 27, 34, 34,
					13, 28, 14, 14, 39, 14, 24, 24, 24, 25, 17, 11, 11, 11, 11,
					22, 11, 25, 11, 25, 24, 15, 27, 19, 27, 27, 29, 27, 27, 27,
					27, 27, 11, 13, 18 };
			break;
		case 63:
			charsSpacing = 3;
			fontCharsWidth = new short[] { 40, 35, 37, 35, 32, 30, 38, 36, 13,
					31, 40, 30, 42, 36, 39, 32, 40, 37, 35, 35, 36, 40, 51, 40,
					40, 36, 40, 41, 40, 40, 40, 41, 37, 37, 35, 32, 32, 32, 32,
					32, 15, 15, 18, 20, 30, 36, 37, 39, 39, 39, 39, 39, 36, 36,
					36, 36, 37, 40, 37, 37, 35, 35, 35, 36, 31, 32, 32, 41, 40,
					15, 33, 17, 17, 47, 16, 28, 28, 28, 30, 20, 12, 12, 12, 12,
					24, 12, 29, 12, 29, 28, 16, 31, 22, 32, 32, 34, 32, 31, 31,
					30, 32, 13, 15, 21 };
			break;
		}

		// The first entry of the width table, the one paired with 'A', is also passed as the final
		// constructor argument.
		return new GFont(image, fontChars, fontCharsWidth, charsSpacing,
				fontCharsWidth[0]);
	}

	/**
	 * Fonts are built only when the slot is empty and the image has loaded. An index outside 0 to
	 * 3 throws at the first array read.
	 */
	public static void loadGFont(int resFont) {
		if (resGFonts[resFont] == null) {
			Image gFontImage = null;
			switch (resFont) {
			case GFONT_BLACK:
				gFontImage = createImage(graphicsBaseDir + "fnt_b.png");
				// A missing image leaves the slot null, so a later call tries again, and
				// createGFont is never given null.
				if (gFontImage != null)
					resGFonts[resFont] = createGFont(gFontImage);
				break;
			case GFONT_GOLD:
				gFontImage = createImage(graphicsBaseDir + "fnt_g.png");
				if (gFontImage != null)
					resGFonts[resFont] = createGFont(gFontImage);
				break;
			case GFONT_BLACK_BIG:
				gFontImage = createImage(graphicsBaseDir + "menu_fnt_b.png");
				if (gFontImage != null)
					resGFonts[resFont] = createGFont(gFontImage);
				break;
			case GFONT_GOLD_BIG:
				gFontImage = createImage(graphicsBaseDir + "menu_fnt_g.png");
				if (gFontImage != null)
					resGFonts[resFont] = createGFont(gFontImage);
				break;
			}
		}
	}

	/**
	 * Only clears the cached font reference.
	 */
	public static void freeGFont(int resFont) {
		resGFonts[resFont] = null;
	}

	/**
	 * The parameter shadows the static resGFonts array; it holds the GFONT_ indices to load.
	 */
	public static void loadGFonts(int[] resGFonts) {
		for (int i = 0; i < resGFonts.length; i++) {
			loadGFont(resGFonts[i]);
		}
	}

	public static void freeGFonts(int[] resGFonts) {
		for (int i = 0; i < resGFonts.length; i++) {
			// The class-qualified name reaches the static array that the parameter hides.
			Resources.resGFonts[resGFonts[i]] = null;
		}
	}

	/**
	 * Must run before loadText, which reads langDir. For example, code "en" makes loadText open
	 * "/lang/en/m.csr".
	 */
	public static void initLangDirs(String langCode) {
		Resources.langCode = langCode;

		langDir = "/lang/" + langCode + "/";
		sysFont = false;
	}

	/**
	 * Unlike the other loaders, this always builds a new bundle and replaces whatever is in the
	 * slot. Any index other than TEXT_MAIN passes a null name to the ResourceBundle constructor.
	 */
	public static void loadText(int resText) {
		String name = null;
		switch (resText) {
		case TEXT_MAIN:
			name = langDir + "m.csr";
			break;
		}
		resTexts[resText] = new ResourceBundle(X.singleton, name);
	}

	/**
	 * Only clears the bundle reference; the next loadText call builds a fresh one.
	 */
	public static void freeText(int resBundle) {
		resTexts[resBundle] = null;
	}

	/**
	 * Clears every image, sprite and font slot so that later load calls read the files again;
	 * resTexts is left untouched, so text bundles must be released with freeText.
	 */
	public static void freeAllResources() {
		for (int i = 0; i < resImgs.length; i++) {
			resImgs[i] = null;
		}
		for (int i = 0; i < resSprs.length; i++) {
			resSprs[i] = null;
		}
		for (int i = 0; i < resGFonts.length; i++) {
			resGFonts[i] = null;
		}
	}
}
