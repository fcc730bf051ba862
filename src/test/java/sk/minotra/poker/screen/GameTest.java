package sk.minotra.poker.screen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.GraphicsMode;

import sk.minotra.poker.GameDefines;
import sk.minotra.poker.GameTestRunner;
import sk.minotra.poker.Host;
import sk.minotra.poker.text.PreparedText;

/** The jobs of a game, each through the running app. */
@RunWith(GameTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameTest {
	private final Host host = new Host();

	@After
	public void close() {
		host.close();
	}

	/** Play, a character, the number of opponents; waits at the blinds dialog. */
	private ScreenGame newGame(int face, int opponents) {
		ScreenMenu menu = host.toMenu();
		host.tap(menu.rectMenu[menu.ID_PLAY]);
		assertTrue(host.runUntil(5000, () -> host.screen() instanceof ScreenGame
				&& ((ScreenGame) host.screen()).step == -1
				&& ((ScreenGame) host.screen()).bDialogActive));
		ScreenGame game = (ScreenGame) host.screen();
		host.tap(game.rectPlayersFaces[face]);
		assertTrue(host.runUntil(5000, () -> game.step == 0 && game.bDialogActive));
		while (game.players - 1 > opponents) {
			host.tap(game.rectArrowsDialog[0]);
		}
		host.tap(game.rectControls[0]);
		assertTrue(host.runUntil(5000, () -> game.step == 1 && game.bDialogActive));
		return game;
	}

	/** Waits until the player is to act; false when the hand ends first. */
	private boolean playersTurn(ScreenGame game) {
		assertTrue(host.runUntil(60000, () -> game.step >= 15
				|| (game.bWaitingForPlayer && game.actualPlayer == 0 && !game.bContextMenuIn)));
		return game.step < 15;
	}

	private void press(ScreenGame game, int button) {
		host.tap(game.rectUsersButtons[indexOf(game.usersButtons, button)]);
	}

	private static int indexOf(int[] buttons, int button) {
		for (int i = 0; i < buttons.length; i++) {
			if (buttons[i] == button) {
				return i;
			}
		}
		throw new AssertionError("no button " + button);
	}

	@Test
	public void newGameDealsTheHandToTheChosenTable() {
		ScreenGame game = newGame(2, 2);
		host.tap(game.rectArrowsDialog[0]);
		host.tap(game.rectControls[0]);
		assertTrue(host.runUntil(20000, () -> game.step >= 8));

		assertEquals(2, ScreenGame.PLAYERS_FACE[0]);
		assertEquals(3, game.players);
		assertEquals(GameDefines.BLINDS[2], game.sbValue);
		assertEquals(2 * GameDefines.BLINDS[2], game.bbValue);
		Set<Byte> dealt = new HashSet<Byte>();
		for (byte card : ScreenGame.HOLE_CARDS) {
			assertTrue(card >= 0 && card < 52);
			dealt.add(card);
		}
		assertEquals(6, dealt.size());
		int onTable = 0;
		for (int i = 0; i < game.players; i++) {
			onTable += ScreenGame.CHIPS[i] + ScreenGame.BET[i] + ScreenGame.BETS[i] - ScreenGame.BUY_IN[i];
			assertNotEquals(ScreenGame.PLAYERS_FACE[0], ScreenGame.PLAYERS_FACE[i == 0 ? 1 : i]);
		}
		assertEquals(0, onTable);
	}

	/** Puts the cards at the given places of the shuffled deck, which deals from 51 down. */
	private static void stack(int... placesAndCards) {
		byte[] deck = ScreenGame.CARDS;
		for (int i = 0; i < placesAndCards.length; i += 2) {
			int place = placesAndCards[i];
			for (int j = 0; j < deck.length; j++) {
				if (deck[j] == placesAndCards[i + 1]) {
					deck[j] = deck[place];
					deck[place] = (byte) placesAndCards[i + 1];
				}
			}
		}
	}

	/** The lines of a dialog's text. */
	private static String text(ScreenGame game, PreparedText text) {
		StringBuilder lines = new StringBuilder();
		for (int i = 0; i < text.getTextHeight() / game.fontGoldBig.getHeight(); i++) {
			lines.append(text.getText(i)).append('\n');
		}
		return lines.toString();
	}

	/**
	 * Two players, the first hand: the player (small blind) gets cards 51 and 49, the opponent 50
	 * and 48, and the board is 47 down to 43.
	 */
	private ScreenGame headsUp(int... playerCardsOpponentCardsBoard) {
		ScreenGame game = newGame(0, 1);
		int[] places = { 51, 49, 50, 48, 47, 46, 45, 44, 43 };
		for (int i = 0; i < playerCardsOpponentCardsBoard.length; i++) {
			stack(places[i], playerCardsOpponentCardsBoard[i]);
		}
		// the opponent's way of play that never folds to a bet
		ScreenGame.PLAYERS_MODE[1] = 0;
		host.tap(game.rectControls[0]);
		return game;
	}

	@Test
	public void handGoesToShowdownAndThePotToTheBestHand() {
		ScreenGame game = headsUp(GameDefines.CARD_SPADES_A, GameDefines.CARD_HEARTS_A,
				GameDefines.CARD_DIAMONDS_2, GameDefines.CARD_CLUBS_7, GameDefines.CARD_CLUBS_A,
				GameDefines.CARD_DIAMONDS_A, GameDefines.CARD_SPADES_K, GameDefines.CARD_HEARTS_Q,
				GameDefines.CARD_CLUBS_2);
		assertTrue(playersTurn(game));
		int total = ScreenGame.BUY_IN[0] + ScreenGame.BUY_IN[1];
		int before = ScreenGame.BUY_IN[0];
		do {
			press(game, game.usersButtons[1]); // check or call
		} while (playersTurn(game));

		assertTrue(host.runUntil(30000, () -> game.bDialogActive && game.step == 16));
		assertEquals("PLAYER\nWINS " + game.pot + "!\n \nFOUR OF A KIND\n", text(game, game.prepText1));
		assertTrue(host.runUntil(30000, () -> ScreenGame.CHIPS[0] + ScreenGame.CHIPS[1] == total
				&& ScreenGame.CHIPS[0] > before));
	}
}
