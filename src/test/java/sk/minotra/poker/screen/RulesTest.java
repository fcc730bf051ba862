/*
 * Checks ScreenGame's hand ranking and pot sharing by filling its static card and pot arrays
 * directly and calling its methods, with no dealing or betting. Before each test a Host is brought
 * to the menu and a fresh ScreenGame is prepared with beforeShow. deal seats the players and runs
 * initCardsAnalysis once and then setCombination for each seat, which fills COMBINATION_INFO and
 * SORTED_CARDS. identifyWinners then reads these together with POT, POT_PLAYERS and POT_WINNERS.
 * Card and combination constants come from GameDefines.
 */
package sk.minotra.poker.screen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static sk.minotra.poker.GameDefines.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import sk.minotra.poker.GameTestRunner;
import sk.minotra.poker.Host;

/** The poker rules that a hand rests on: ranking, kickers, winners, split and side pots. */
@RunWith(GameTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RulesTest {
	private Host host;
	private ScreenGame game;

	@Before
	public void table() {
		host = new Host();
		host.toMenu();
		game = new ScreenGame(host.canvas());
		game.beforeShow();
	}

	@After
	public void close() {
		host.close();
	}

	/** Seats the players with these hole cards (two each) and the board, and ranks each hand. */
	private void deal(int players, int[] board, int... holeCards) {
		// HOLE_CARDS takes two cards per seat in seat order, so seat i holds holeCards[2i] and
		// holeCards[2i+1]. Every seat is active, seat i gets face i, and WINNER starts at -1, the
		// value the asserts use for a seat that has not won.
		game.players = players;
		ScreenGame.HOLE_CARDS = bytes(holeCards);
		ScreenGame.COMMUNITY_CARDS = bytes(board);
		ScreenGame.ACTIVE = new byte[players];
		ScreenGame.ACTION = new byte[players];
		ScreenGame.WINNER = new byte[players];
		ScreenGame.PLAYERS_FACE = new byte[players];
		for (int i = 0; i < players; i++) {
			ScreenGame.ACTIVE[i] = 1;
			ScreenGame.WINNER[i] = -1;
			ScreenGame.PLAYERS_FACE[i] = (byte) i;
		}
		// The arrays above must be in place before these calls, which read them; initCardsAnalysis
		// comes first, then one setCombination per seat.
		game.initCardsAnalysis();
		for (int i = 0; i < players; i++) {
			game.setCombination(i);
		}
	}

	private static byte[] bytes(int... values) {
		// Narrows each int by cast, so -1 stays -1 and every card code has to fit in a byte.
		byte[] bytes = new byte[values.length];
		for (int i = 0; i < values.length; i++) {
			bytes[i] = (byte) values[i];
		}
		return bytes;
	}

	/** The ranks (0 ace .. 12 king) of a player's best five cards, best first. */
	private int[] bestFive(int player) {
		int[] ranks = new int[5];
		for (int i = 0; i < 5; i++) {
			// SORTED_CARDS holds seven cards per seat, with seat p starting at p * 7 (seat 1 at 7)
			// and the best five first; getValue turns each card into its rank.
			ranks[i] = game.getValue(ScreenGame.SORTED_CARDS[player * 7 + i]);
		}
		return ranks;
	}

	private void assertHand(int combination, int[] bestFive, int... seven) {
		// seven[0] and seven[1] are the single seat's hole cards, and seven[2] to seven[6] are the
		// board.
		deal(1, new int[] { seven[2], seven[3], seven[4], seven[5], seven[6] }, seven[0], seven[1]);
		assertEquals(combination, ScreenGame.COMBINATION_INFO[0]);
		assertArrayEquals(bestFive, bestFive(0));
	}

	private static int[] ranks(int... ranks) {
		return ranks;
	}

	@Test
	public void eachCombinationIsRankedWithItsBestFiveCards() {
		assertHand(COMBINATION_ROYAL_FLUSH, ranks(CARD_A, CARD_K, CARD_Q, CARD_J, CARD_10),
				CARD_SPADES_A, CARD_SPADES_K, CARD_SPADES_Q, CARD_SPADES_J, CARD_SPADES_10,
				CARD_DIAMONDS_2, CARD_CLUBS_3);
		assertHand(COMBINATION_STRAIGHT_FLUSH, ranks(CARD_9, CARD_8, CARD_7, CARD_6, CARD_5),
				CARD_HEARTS_9, CARD_HEARTS_8, CARD_HEARTS_7, CARD_HEARTS_6, CARD_HEARTS_5,
				CARD_CLUBS_A, CARD_HEARTS_4);
		// In the five-high straight flush the ace counts low, so it comes last: 5, 4, 3, 2, A.
		assertHand(COMBINATION_STRAIGHT_FLUSH, ranks(CARD_5, CARD_4, CARD_3, CARD_2, CARD_A),
				CARD_DIAMONDS_A, CARD_DIAMONDS_2, CARD_DIAMONDS_3, CARD_DIAMONDS_4,
				CARD_DIAMONDS_5, CARD_CLUBS_K, CARD_HEARTS_K);
		// The fifth card is the best one left, the ace, rather than the 2 or 3.
		assertHand(COMBINATION_FOUR_OF_A_KIND, ranks(CARD_K, CARD_K, CARD_K, CARD_K, CARD_A),
				CARD_SPADES_K, CARD_HEARTS_K, CARD_CLUBS_K, CARD_DIAMONDS_K, CARD_CLUBS_2,
				CARD_CLUBS_A, CARD_HEARTS_3);
		// With trips in both queens and nines, the queens make the three and the nines the pair.
		assertHand(COMBINATION_FULL_HOUSE, ranks(CARD_Q, CARD_Q, CARD_Q, CARD_9, CARD_9),
				CARD_SPADES_Q, CARD_HEARTS_Q, CARD_CLUBS_Q, CARD_DIAMONDS_9, CARD_CLUBS_9,
				CARD_HEARTS_9, CARD_HEARTS_2);
		assertHand(COMBINATION_FLUSH, ranks(CARD_A, CARD_J, CARD_8, CARD_6, CARD_2),
				CARD_CLUBS_A, CARD_CLUBS_J, CARD_CLUBS_8, CARD_CLUBS_6, CARD_CLUBS_2,
				CARD_DIAMONDS_K, CARD_HEARTS_Q);
		assertHand(COMBINATION_STRAIGHT, ranks(CARD_A, CARD_K, CARD_Q, CARD_J, CARD_10),
				CARD_CLUBS_A, CARD_DIAMONDS_K, CARD_HEARTS_Q, CARD_SPADES_J, CARD_CLUBS_10,
				CARD_CLUBS_2, CARD_HEARTS_2);
		assertHand(COMBINATION_STRAIGHT, ranks(CARD_5, CARD_4, CARD_3, CARD_2, CARD_A),
				CARD_CLUBS_A, CARD_DIAMONDS_2, CARD_HEARTS_3, CARD_SPADES_4, CARD_CLUBS_5,
				CARD_CLUBS_K, CARD_HEARTS_Q);
		assertHand(COMBINATION_THREE_OF_A_KIND, ranks(CARD_7, CARD_7, CARD_7, CARD_A, CARD_K),
				CARD_CLUBS_7, CARD_DIAMONDS_7, CARD_HEARTS_7, CARD_SPADES_2, CARD_CLUBS_4,
				CARD_CLUBS_K, CARD_HEARTS_A);
		// Of three pairs, the two best count, and the king beats the fives as the fifth card.
		assertHand(COMBINATION_TWO_PAIRS, ranks(CARD_A, CARD_A, CARD_8, CARD_8, CARD_K),
				CARD_CLUBS_A, CARD_DIAMONDS_A, CARD_HEARTS_8, CARD_SPADES_8, CARD_CLUBS_5,
				CARD_HEARTS_5, CARD_HEARTS_K);
		assertHand(COMBINATION_PAIR, ranks(CARD_J, CARD_J, CARD_A, CARD_9, CARD_7),
				CARD_CLUBS_J, CARD_DIAMONDS_J, CARD_HEARTS_A, CARD_SPADES_9, CARD_CLUBS_7,
				CARD_HEARTS_4, CARD_HEARTS_2);
		assertHand(COMBINATION_HIGH_CARD, ranks(CARD_A, CARD_Q, CARD_9, CARD_7, CARD_5),
				CARD_CLUBS_A, CARD_DIAMONDS_Q, CARD_HEARTS_9, CARD_SPADES_7, CARD_CLUBS_5,
				CARD_HEARTS_3, CARD_HEARTS_2);
	}

	/** One pot of the given size that every seat is in. */
	private void onePot(int size) {
		// POT_PLAYERS lists seats 0 to players - 1 in order, and POT_WINNERS gets one zeroed slot
		// per seat.
		ScreenGame.POT = new int[] { size };
		ScreenGame.POT_PLAYERS = new byte[game.players];
		ScreenGame.POT_WINNERS = new int[game.players];
		for (int i = 0; i < game.players; i++) {
			ScreenGame.POT_PLAYERS[i] = (byte) i;
		}
	}

	@Test
	public void kickerBreaksATieAndEqualHandsSplitThePot() {
		int[] board = { CARD_CLUBS_A, CARD_DIAMONDS_9, CARD_HEARTS_7, CARD_SPADES_4, CARD_CLUBS_2 };
		// Both seats pair the board's ace; seat 0's king beats seat 1's queen, so seat 0 alone
		// wins the 200.
		deal(2, board, CARD_SPADES_A, CARD_SPADES_K, CARD_HEARTS_A, CARD_HEARTS_Q);
		onePot(200);
		game.identifyWinners(false);
		assertArrayEquals(bytes(1, -1), ScreenGame.WINNER);
		assertEquals("PLAYER\nWINS 200!\n \nPAIR\n", GameTest.text(game, game.prepText1));

		int[] straight = { CARD_CLUBS_10, CARD_DIAMONDS_J, CARD_HEARTS_Q, CARD_SPADES_K, CARD_CLUBS_A };
		// Both seats play the board's ace-high straight, so both win; 201 split two ways shows as
		// 201 / 2 = 100 each in the text.
		deal(2, straight, CARD_SPADES_2, CARD_SPADES_3, CARD_HEARTS_4, CARD_HEARTS_5);
		onePot(201);
		game.identifyWinners(false);
		assertArrayEquals(bytes(1, 1), ScreenGame.WINNER);
		assertEquals(2, game.winnersCount);
		assertEquals("PLAYER AND ANTHONY\nWIN 100!\n \nSTRAIGHT\n", GameTest.text(game, game.prepText1));
	}

	@Test
	public void sidePotsGoToTheBestHandAmongThoseWhoPaidIntoThem() {
		// stacks of 100, 300 and 500; everybody all in for what the others can match
		game.players = 3;
		ScreenGame.CHIPS = new int[] { 100, 300, 500 };
		ScreenGame.BUY_IN = ScreenGame.CHIPS.clone();
		ScreenGame.ACTIVE = bytes(1, 1, 1);
		game.activePlayers = 3;
		game.bbValue = 10;
		// initPotArrays splits the stacks of 100, 300 and 500 into steps the others can match.
		// INDIVIDUAL_LIMITS is 100, then 300 - 100 = 200. LIMITS is what each pot can hold: 100 x
		// 3 = 300 and 200 x 2 = 400.
		game.initPotArrays();
		assertArrayEquals(new int[] { 100, 200 }, ScreenGame.INDIVIDUAL_LIMITS);
		assertArrayEquals(new int[] { 300, 400 }, ScreenGame.LIMITS);
		game.pot = 0;
		// The 700 is the short stack's 100 plus 300 from each of the others, which fills the first
		// pot to 300 and the second to 400.
		game.addPot(100 + 300 + 300);
		assertArrayEquals(new int[] { 300, 400 }, ScreenGame.POT);
		assertEquals(700, game.pot);

		// the short stack has the best hand, the middle one the second best
		int[] board = { CARD_CLUBS_K, CARD_DIAMONDS_9, CARD_HEARTS_7, CARD_SPADES_4, CARD_CLUBS_2 };
		// POT_PLAYERS, as built by initPotArrays and addPot, is kept aside across deal and put
		// back, and POT_WINNERS is cleared to one slot per entry.
		byte[] potPlayers = ScreenGame.POT_PLAYERS;
		// Seat 0 has three kings, seat 1 three nines, and seat 2 no pair with a king high.
		deal(3, board, CARD_SPADES_K, CARD_HEARTS_K, CARD_SPADES_9, CARD_HEARTS_9, CARD_SPADES_3,
				CARD_HEARTS_5);
		ScreenGame.POT_PLAYERS = potPlayers;
		ScreenGame.POT_WINNERS = new int[potPlayers.length];
		// The first call awards the 400 pot, which seat 0's 100 could not reach, so seat 1 wins it
		// and movingPotPom is 400.
		game.identifyWinners(false);
		assertArrayEquals(bytes(-1, 1, -1), ScreenGame.WINNER);
		assertEquals(400, game.movingPotPom);

		ScreenGame.WINNER[1] = -1; // paid, as the moving pot leaves it
		// The next call awards the 300 main pot, which seat 0 wins with its kings.
		game.identifyWinners(false);
		assertArrayEquals(bytes(1, -1, -1), ScreenGame.WINNER);
		assertEquals(300, game.movingPotPom);

		// when all but one fold, that one takes the whole pot and every side pot is emptied
		ScreenGame.POT = new int[] { 300, 400 };
		ScreenGame.WINNER = bytes(-1, 1, -1);
		// With bOneActivePlayer set, the seat already marked in WINNER takes every pot, 300 + 400
		// = 700, and each entry of POT is set to 0.
		game.bOneActivePlayer = true;
		game.identifyWinners(false);
		assertEquals("ANTHONY\nWINS 700!\n", GameTest.text(game, game.prepText1));
		assertArrayEquals(new int[] { 0, 0 }, ScreenGame.POT);
	}
}
