/*
 * Constants for the poker game: names for eight faces, blind amounts by level, button and icon
 * indices, suit and rank codes with the 52 card identifiers built from them, experience awards and
 * hand combination codes. There is no state and no method; every member is a static final value.
 */
package sk.minotra.poker;

public class GameDefines {
		
	/**
	 * Eight names, indexed 0 to 7 as the trailing comments show; an index outside that range
	 * throws ArrayIndexOutOfBoundsException.
	 */
	public static final String[] STR_FACE = {	
		"JASON",						// 0
		"ANTHONY",						// 1
		"JACK",							// 2
		"MATTHEW",						// 3
		"EMILY",						// 4
		"RACHEL",						// 5
		"MIA",							// 6
		"SARAH"							// 7
	};
	
	/**
	 * Blind amount per level, indexed by level 0 to 7; level 3, for instance, gives 50. A level
	 * above 7 has no entry and throws when read.
	 */
	public static final int BLINDS[] = { 
		5, 			// level 0 blinds
		10, 		// level 1 blinds
		25, 		// level 2 blinds
		50, 		// level 3 blinds
		100, 		// level 4 blinds
		250, 		// level 5 blinds
		500, 		// level 6 blinds
		1000		// level 7 blinds
	};
	
	// buttons
	public static final byte ARROW_UP = 0;
	public static final byte ARROW_DOWN = 1;
	public static final byte ARROW_LEFT = 2;
	public static final byte ARROW_RIGHT = 3;

	/**
	 * Icon indices run 0 to 14 in one sequence.
	 */
	public static final byte ICON_SOUND_ON = 0;
	public static final byte ICON_SOUND_OFF = 1;
	public static final byte ICON_UP = 2;
	public static final byte ICON_DOWN = 3;
	public static final byte ICON_LEFT = 4;
	public static final byte ICON_RIGHT = 5;
	public static final byte ICON_NO = 6;
	public static final byte ICON_YES = 7;
	public static final byte ICON_BACK = 8;
	public static final byte ICON_QUIT = 9;
	public static final byte ICON_MENU = 10;
	public static final byte ICON_PAUSE = 11;
	public static final byte ICON_MINUS = 12;
	public static final byte ICON_PLUS = 13;
	public static final byte ICON_SKIP = 14;
	/**
	 * A second icon set numbered from 0 again, so ICON_2_YES and ICON_2_NO share the values of
	 * ICON_SOUND_ON and ICON_SOUND_OFF; which set a number belongs to has to come from where it is
	 * used.
	 */
	public static final byte ICON_2_YES = 0;
	public static final byte ICON_2_NO = 1;
	
	// cards
	public static final byte TOTAL_CARDS = 52;
	
	/**
	 * Suit codes 0 to 3; this order fixes the blocks of 13 card identifiers below, diamonds first.
	 */
	public static final byte CARD_DIAMONDS = 0;
	public static final byte CARD_SPADES = 1;
	public static final byte CARD_HEARTS = 2;
	public static final byte CARD_CLUBS = 3;
		
	/**
	 * Rank codes 0 to 12 with the ace as 0, so by number the ace sorts below the 2.
	 */
	public static final byte CARD_A = 0;
	public static final byte CARD_2 = 1;
	public static final byte CARD_3 = 2;
	public static final byte CARD_4 = 3;
	public static final byte CARD_5 = 4;
	public static final byte CARD_6 = 5;
	public static final byte CARD_7 = 6;
	public static final byte CARD_8 = 7;
	public static final byte CARD_9 = 8;
	public static final byte CARD_10 = 9;
	public static final byte CARD_J = 10;
	public static final byte CARD_Q = 11;
	public static final byte CARD_K = 12;
	
	/**
	 * Experience points per outcome: a won game gives 100 against 15 for a lost one, a won hand 20
	 * against 5.
	 */
	public static final int XP_GAME_WON = 100;
	public static final int XP_GAME_LOST = 15;
	public static final int XP_HAND_WON = 20;
	public static final int XP_HAND_LOST = 5;
	public static final int XP_NEW_ACHIEVEMENT = 100;
	
	/**
	 * Combination codes ascend in poker hand order, from 1 for a high card to 10 for a royal
	 * flush; 0 stands for no combination.
	 */
	public static final byte COMBINATION_NONE = 0;
	public static final byte COMBINATION_HIGH_CARD = 1;
	public static final byte COMBINATION_PAIR = 2;
	public static final byte COMBINATION_TWO_PAIRS = 3;
	public static final byte COMBINATION_THREE_OF_A_KIND = 4;
	public static final byte COMBINATION_STRAIGHT = 5;	
	public static final byte COMBINATION_FLUSH = 6;
	public static final byte COMBINATION_FULL_HOUSE = 7;
	public static final byte COMBINATION_FOUR_OF_A_KIND = 8;
	public static final byte COMBINATION_STRAIGHT_FLUSH = 9;
	public static final byte COMBINATION_ROYAL_FLUSH = 10;
	
	/**
	 * Card identifier = suit code * 13 + rank code, giving 0 to 51 for TOTAL_CARDS cards; hearts
	 * (2) queen (11) is 2*13+11 = 37, and back again 37/13 = 2 and 37%13 = 11.
	 */
	public static final byte CARD_SPADES_A = 13;
	public static final byte CARD_SPADES_2 = 14;
	public static final byte CARD_SPADES_3 = 15;
	public static final byte CARD_SPADES_4 = 16;
	public static final byte CARD_SPADES_5 = 17;
	public static final byte CARD_SPADES_6 = 18;
	public static final byte CARD_SPADES_7 = 19;
	public static final byte CARD_SPADES_8 = 20;
	public static final byte CARD_SPADES_9 = 21;
	public static final byte CARD_SPADES_10 = 22;
	public static final byte CARD_SPADES_J = 23;
	public static final byte CARD_SPADES_Q = 24;
	public static final byte CARD_SPADES_K = 25;
	public static final byte CARD_HEARTS_A = 26;
	public static final byte CARD_HEARTS_2 = 27;
	public static final byte CARD_HEARTS_3 = 28;
	public static final byte CARD_HEARTS_4 = 29;
	public static final byte CARD_HEARTS_5 = 30;
	public static final byte CARD_HEARTS_6 = 31;
	public static final byte CARD_HEARTS_7 = 32;
	public static final byte CARD_HEARTS_8 = 33;
	public static final byte CARD_HEARTS_9 = 34;
	public static final byte CARD_HEARTS_10 = 35;
	public static final byte CARD_HEARTS_J = 36;
	public static final byte CARD_HEARTS_Q = 37;
	public static final byte CARD_HEARTS_K = 38;
	public static final byte CARD_CLUBS_A = 39;
	public static final byte CARD_CLUBS_2 = 40;
	public static final byte CARD_CLUBS_3 = 41;
	public static final byte CARD_CLUBS_4 = 42;
	public static final byte CARD_CLUBS_5 = 43;
	public static final byte CARD_CLUBS_6 = 44;
	public static final byte CARD_CLUBS_7 = 45;
	public static final byte CARD_CLUBS_8 = 46;
	public static final byte CARD_CLUBS_9 = 47;
	public static final byte CARD_CLUBS_10 = 48;
	public static final byte CARD_CLUBS_J = 49;
	public static final byte CARD_CLUBS_Q = 50;
	public static final byte CARD_CLUBS_K = 51;
	/**
	 * Diamonds have suit code 0, so their identifiers equal the bare rank codes, 0 to 12, and fill
	 * the first block.
	 */
	public static final byte CARD_DIAMONDS_A = 0;
	public static final byte CARD_DIAMONDS_2 = 1;
	public static final byte CARD_DIAMONDS_3 = 2;
	public static final byte CARD_DIAMONDS_4 = 3;
	public static final byte CARD_DIAMONDS_5 = 4;
	public static final byte CARD_DIAMONDS_6 = 5;
	public static final byte CARD_DIAMONDS_7 = 6;
	public static final byte CARD_DIAMONDS_8 = 7;
	public static final byte CARD_DIAMONDS_9 = 8;
	public static final byte CARD_DIAMONDS_10 = 9;
	public static final byte CARD_DIAMONDS_J = 10;
	public static final byte CARD_DIAMONDS_Q = 11;
	public static final byte CARD_DIAMONDS_K = 12;
}
