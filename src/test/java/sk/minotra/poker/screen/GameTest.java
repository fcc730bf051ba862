/*
 * Plays whole games through the running app with Host, tapping the rectangles a player would and
 * waiting with runUntil on ScreenGame's steps, dialog flags and turn state. Cards are fixed by
 * rearranging the shuffled ScreenGame.CARDS while the blinds dialog is up, and opponents are
 * steered through PLAYERS_MODE. Chips, bets and cards sit in static arrays read straight from
 * ScreenGame.
 */
package sk.minotra.poker.screen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.MotionEvent;

import java.io.File;
import java.util.HashSet;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import sk.minotra.poker.GameDefines;
import sk.minotra.poker.GameTestRunner;
import sk.minotra.poker.Host;
import sk.minotra.poker.MainCanvas;
import sk.minotra.poker.Settings;
import sk.minotra.poker.SavedGame;
import sk.minotra.poker.Scores;
import sk.minotra.poker.text.PreparedText;

/** What a game does, each through the running app. */
@RunWith(GameTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GameTest {
	/**
	 * JUnit makes a new instance, and so a new Host, for each test.
	 */
	private final Host host = new Host();

	@After
	public void close() {
		host.close();
	}

	/** Play, a character, the number of opponents; waits at the blinds dialog. */
	private ScreenGame newGame(int face, int opponents) {
		ScreenMenu menu = host.toMenu();
		// No saved game is expected here, so Play leads straight to the table, where step -1 with
		// a dialog is the choice of character.
		host.tap(menu.rectMenu[menu.ID_PLAY]);
		assertTrue(host.runUntil(5000, () -> host.screen() instanceof ScreenGame
				&& ((ScreenGame) host.screen()).step == -1
				&& ((ScreenGame) host.screen()).bDialogActive));
		ScreenGame game = (ScreenGame) host.screen();
		host.tap(game.rectPlayersFaces[face]);
		// Step 0 with a dialog is the choice of opponents, and step 1 the blinds.
		assertTrue(host.runUntil(5000, () -> game.step == 0 && game.bDialogActive));
		// players counts the user too, so two opponents stop the taps at 3; each tap on the left
		// arrow must remove one player.
		while (game.players - 1 > opponents) {
			host.tap(game.rectArrowsDialog[0]);
		}
		host.tap(game.rectControls[0]);
		assertTrue(host.runUntil(5000, () -> game.step == 1 && game.bDialogActive));
		host.run(100);
		return game;
	}

	/** Waits until the player is to act; false when the hand ends first. */
	private boolean playersTurn(ScreenGame game) {
		// Allows up to a minute because opponents act in real time; step 15 or above means the
		// hand is over.
		assertTrue(host.runUntil(60000, () -> game.step >= 15
				|| (game.bWaitingForPlayer && game.actualPlayer == 0 && !game.bContextMenuIn)));
		return game.step < 15;
	}

	private void press(ScreenGame game, int button) {
		// Finds the action among the shown buttons, because the same slot can hold different
		// actions.
		host.tap(game.rectUsersButtons[indexOf(game.usersButtons, button)]);
	}

	private static int indexOf(int[] buttons, int button) {
		for (int i = 0; i < buttons.length; i++) {
			if (buttons[i] == button) {
				return i;
			}
		}
		// A missing action fails the test instead of tapping a wrong button.
		throw new AssertionError("no button " + button);
	}

	@Test
	public void newGameDealsTheHandToTheChosenTable() {
		ScreenGame game = newGame(2, 2);
		// One tap on the left arrow of the blinds dialog, after which the blinds are expected at
		// BLINDS[2].
		host.tap(game.rectArrowsDialog[0]);
		host.tap(game.rectControls[0]);
		// By step 8 the blinds are posted and the hole cards dealt.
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
		// Stack plus both bet arrays must equal the buy-in for each player; with a 2000 buy-in and
		// a posted 10, 1990 + 10 - 2000 = 0.
		int onTable = 0;
		for (int i = 0; i < game.players; i++) {
			onTable += ScreenGame.CHIPS[i] + ScreenGame.BET[i] + ScreenGame.BETS[i] - ScreenGame.BUY_IN[i];
			if (i > 0) {
				assertNotEquals(ScreenGame.PLAYERS_FACE[0], ScreenGame.PLAYERS_FACE[i]);
			}
		}
		assertEquals(0, onTable);
	}

	/** Puts the cards at the given places of the shuffled deck, which deals from 51 down. */
	private static void stack(int... placesAndCards) {
		// Each card is swapped with whatever lies at its place, so the deck stays a permutation:
		// stack(51, x) puts x at 51 and the old card at 51 where x was.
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
	static String text(ScreenGame game, PreparedText text) {
		StringBuilder lines = new StringBuilder();
		// The line count is the text's height over fontGoldBig's height, and each line gets a
		// newline, so expected texts end with one.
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
		// The arguments fill these places in order; with fewer arguments, the remaining places
		// keep their shuffled cards.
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
		// The player holds two aces and the flop brings the other two: four of a kind against the
		// opponent's two pair.
		ScreenGame game = headsUp(GameDefines.CARD_SPADES_A, GameDefines.CARD_HEARTS_A,
				GameDefines.CARD_DIAMONDS_2, GameDefines.CARD_CLUBS_7, GameDefines.CARD_CLUBS_A,
				GameDefines.CARD_DIAMONDS_A, GameDefines.CARD_SPADES_K, GameDefines.CARD_HEARTS_Q,
				GameDefines.CARD_CLUBS_2);
		assertTrue(playersTurn(game));
		// The two buy-ins are all chips in play, and the player's is the mark his final stack must
		// pass.
		int total = ScreenGame.BUY_IN[0] + ScreenGame.BUY_IN[1];
		int before = ScreenGame.BUY_IN[0];
		boolean betOnTheFlop = false;
		do {
			// Only the first turn at step 10 bets; every other turn checks or calls, keeping the
			// hand going to showdown.
			if (game.step == 10 && !betOnTheFlop) {
				betOnTheFlop = true;
				// first to act on the flop: a bet of the least allowed
				assertEquals(ScreenGame.ACTION_BET, game.usersButtons[2]);
				press(game, ScreenGame.ACTION_BET);
				assertEquals(ScreenGame.ACTION_BET, ScreenGame.ACTION[0]);
				assertEquals(game.bbValue, ScreenGame.BET[0]);
			} else {
				press(game, game.usersButtons[1]); // check or call
			}
		} while (playersTurn(game));

		// Step 16 with a dialog announces the winner, the pot and the hand.
		assertTrue(host.runUntil(30000, () -> game.bDialogActive && game.step == 16));
		assertEquals("PLAYER\nWINS " + game.pot + "!\n \nFOUR OF A KIND\n", text(game, game.prepText1));
		// Chips move after the dialog, so this waits until the two stacks again hold every chip.
		assertTrue(host.runUntil(30000, () -> ScreenGame.CHIPS[0] + ScreenGame.CHIPS[1] == total
				&& ScreenGame.CHIPS[0] > before));
	}

	@Test
	public void gameEndsWhenTheOpponentIsOutOfChipsAndTheProfileCountsTheWin() {
		ScreenGame game = newGame(0, 1);
		// the opponent has fewer chips than the player, and the player the better cards
		ScreenGame.CHIPS[1] = ScreenGame.BUY_IN[1] = ScreenGame.CHIPS[0] - 500;
		// Called after the stacks change, before the deal.
		game.initPotArrays();
		// The same hole cards as before, and the flop's first two cards are the other aces.
		stack(51, GameDefines.CARD_SPADES_A, 49, GameDefines.CARD_HEARTS_A, 50,
				GameDefines.CARD_DIAMONDS_2, 48, GameDefines.CARD_CLUBS_7, 47, GameDefines.CARD_CLUBS_A,
				46, GameDefines.CARD_DIAMONDS_A);
		ScreenGame.PLAYERS_MODE[1] = 0;
		host.tap(game.rectControls[0]);
		assertTrue(playersTurn(game));

		// the raise-up key held: the raise climbs by itself to the most the opponent can match
		host.key(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DPAD_UP);
		assertTrue(host.runUntil(10000, () -> game.pomRaiseValue == game.maxRaiseValue));
		host.key(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_DPAD_UP);
		// Raising the most the opponent can match puts all his chips at stake, and losing them
		// ends the game.
		press(game, ScreenGame.ACTION_RAISE);
		// Step 17 with bEndDialog is the end of the game.
		assertTrue(host.runUntil(60000, () -> game.step == 17 && game.bEndDialog));
		assertEquals("PLAYER\nWINS THE GAME\n", text(game, game.prepText1));

		// The point Host taps to skip the intro, here closing the end dialog.
		host.tap(180, 320);
		// a fresh game takes the place of the ended one
		assertTrue(host.runUntil(10000, () -> host.screen() instanceof ScreenGame && host.screen() != game));
		// One game played and won, one hand won, and the four aces unlock their achievement.
		assertEquals(1, Scores.gamesWon);
		assertEquals(1, Scores.gamesPlayed);
		assertEquals(1, Scores.handsWon);
		assertTrue(Scores.bAchievementWinWithFourOfAKind);
		// A finished game leaves no saved game.
		SavedGame.load();
		assertFalse(SavedGame.bSaved);
	}

	/** Three players, the blinds as offered, up to the player's first turn. */
	private ScreenGame atFirstTurn() {
		ScreenGame game = newGame(0, 2);
		host.tap(game.rectControls[0]);
		assertTrue(playersTurn(game));
		return game;
	}

	/** Quits the paused game to the main menu: the pause menu's last item, then Yes. */
	private ScreenMenu quitToMenu(ScreenGame game) {
		host.tap(game.rectMenu[game.ID_PAUSE_QUIT_TO_MENU]);
		assertTrue(host.runUntil(3000, () -> game.screen == ScreenGame.SCREEN_PAUSE_QUIT_TO_MENU));
		host.tap(game.rectControls[0]);
		assertTrue(host.runUntil(3000, () -> host.screen() instanceof ScreenMenu));
		host.run(200);
		return (ScreenMenu) host.screen();
	}

	/** Play with a saved game offers Continue and New game. */
	private ScreenMenu play(ScreenMenu menu) {
		host.tap(menu.rectMenu[menu.ID_PLAY]);
		assertTrue(host.runUntil(3000, () -> menu.screen == ScreenMenu.SCREEN_CONTINUE));
		return menu;
	}

	@Test
	public void pausedGameIsSavedAndContinueRestoresIt() {
		ScreenGame game = atFirstTurn();
		// Copies taken before pausing, to compare with what Continue restores.
		int[] chips = ScreenGame.CHIPS.clone();
		byte[] cards = ScreenGame.HOLE_CARDS.clone();
		host.tap(game.rectControls[2]);
		assertTrue(game.bPause);

		// Quitting from the pause saves the game, so Play now offers Continue.
		ScreenMenu menu = play(quitToMenu(game));
		host.tap(menu.rectContinue[menu.ID_CONTINUE]);
		assertTrue(host.runUntil(3000, () -> host.screen() instanceof ScreenGame));
		ScreenGame restored = (ScreenGame) host.screen();
		// A new screen object, so the state came from the save and not from the old screen.
		assertNotEquals(game, restored);
		assertEquals(3, restored.players);
		// Step 8 with the player to act, as when the game was paused.
		assertEquals(8, restored.step);
		assertArrayEquals(chips, ScreenGame.CHIPS);
		assertArrayEquals(cards, ScreenGame.HOLE_CARDS);
		assertTrue(restored.bWaitingForPlayer);
		assertEquals(0, restored.actualPlayer);
	}

	@Test
	public void newGameOverASavedGameAsksFirstThenDeletesIt() {
		ScreenGame game = atFirstTurn();
		host.tap(game.rectControls[2]);
		ScreenMenu menu = play(quitToMenu(game));
		host.tap(menu.rectContinue[menu.ID_NEW_GAME]);
		// New game asks first, and the save survives until the answer.
		assertTrue(host.runUntil(3000, () -> menu.screen == ScreenMenu.SCREEN_NEW_GAME));
		SavedGame.load();
		assertTrue(SavedGame.bSaved);
		// Yes starts a new game at the character dialog and deletes the save.
		host.tap(menu.rectControls[0]);
		assertTrue(host.runUntil(3000, () -> host.screen() instanceof ScreenGame));
		assertTrue(host.runUntil(3000, () -> ((ScreenGame) host.screen()).step == -1));
		SavedGame.load();
		assertFalse(SavedGame.bSaved);
	}

	/** On a 560 px high screen the instructions are longer than their box. */
	@Test
	@Config(qualifiers = "w360dp-h560dp")
	public void pauseMenuTurnsSoundOffShowsProfileAndInstructionsAndQuitsAfterAsking() {
		ScreenGame game = atFirstTurn();
		host.tap(game.rectControls[2]);
		assertEquals(ScreenGame.SCREEN_PAUSE_MAIN, game.screen);

		// The sound item's label turns to SOUND OFF, the setting goes off and the music player is
		// released.
		host.tap(game.rectMenu[game.ID_PAUSE_SOUND]);
		assertTrue(host.runUntil(3000, () -> "SOUND OFF".equals(ScreenGame.STR_PAUSE_MENU[0])));
		assertFalse(Settings.soundsOn);
		assertNull(Host.field(MainCanvas.soundManager, "player"));

		host.tap(game.rectMenu[game.ID_PAUSE_PROFILE]);
		assertTrue(host.runUntil(3000, () -> game.screen == ScreenGame.SCREEN_PAUSE_PROFILE));
		host.run(100);
		// The second arrow turns the profile to page iSite 1, and Back returns to the pause menu.
		host.tap(game.rectArrowsDialog[1]);
		assertEquals(1, (int) Host.<Integer>field(game.pProfile, "iSite"));
		host.back();
		assertTrue(host.runUntil(3000, () -> game.screen == ScreenGame.SCREEN_PAUSE_MAIN));

		host.tap(game.rectMenu[game.ID_PAUSE_INSTRUCTIONS]);
		assertTrue(host.runUntil(3000, () -> game.screen == ScreenGame.SCREEN_PAUSE_INSTRUCTIONS));
		host.run(100);
		// The instructions being longer than their box, the second arrow scrolls them by one line
		// of fontGold.
		host.tap(game.rectArrowsInstructions[1]);
		assertEquals(game.fontGold.getHeight(), game.preparedTextInfo.getTextOffsetY());
		host.back();
		assertTrue(host.runUntil(3000, () -> game.screen == ScreenGame.SCREEN_PAUSE_MAIN));

		host.tap(game.rectMenu[game.ID_PAUSE_QUIT_TO_MENU]);
		assertTrue(host.runUntil(3000, () -> game.screen == ScreenGame.SCREEN_PAUSE_QUIT_TO_MENU));
		// Back on the quit question returns to the pause menu of the same game.
		host.back();
		assertTrue(host.runUntil(3000, () -> game.screen == ScreenGame.SCREEN_PAUSE_MAIN));
		assertEquals(game, host.screen());
		quitToMenu(game);
	}

	@Test
	public void leavingTheAppStopsTheMusicAndPausesAndComingBackResumes() {
		ScreenGame game = atFirstTurn();
		// Music plays at the player's first turn.
		assertEquals(ShadowMediaPlayer.State.STARTED,
				shadowOf((MediaPlayer) Host.field(MainCanvas.soundManager, "player")).getState());
		// Leaving the app interrupts the canvas, releases the music, pauses the game and saves it.
		host.controller.pause();
		assertTrue(host.canvas().isInterrupted());
		assertNull(Host.field(MainCanvas.soundManager, "player"));
		assertTrue(game.bPause);
		SavedGame.load();
		assertTrue(SavedGame.bSaved);

		// Coming back ends the interruption and starts a new player on the cached copy of
		// game.mp3.
		host.controller.resume();
		assertFalse(host.canvas().isInterrupted());
		MediaPlayer music = Host.field(MainCanvas.soundManager, "player");
		assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(music).getState());
		assertEquals(DataSource.toDataSource(
				new File(host.activity.getCacheDir(), "game.mp3").getPath()),
				shadowOf(music).getDataSource());
	}

	@Test
	public void foldedPlayerSkipsToTheNextHandWhoseBlindsHaveRisen() {
		ScreenGame game = atFirstTurn();
		int level = game.blindsPointer;
		// With the counter at 4, the next hand must raise the blinds one level and reset the
		// counter to 0.
		game.raiseBlindsCounter = 4;
		// opponents who fold to any bet, so that nobody is knocked out in this hand
		ScreenGame.PLAYERS_MODE[1] = ScreenGame.PLAYERS_MODE[2] = 4;
		press(game, ScreenGame.ACTION_FOLD);
		assertEquals(ScreenGame.ACTION_FOLD, ScreenGame.ACTION[0]);
		// Once the player has folded, the skip button shows; tapping it sets bSkip, and the test
		// waits for hand 1, the second hand.
		assertTrue(host.runUntil(10000, game::showSkipButton));
		host.tap(game.rectControls[1]);
		assertTrue(game.bSkip);
		assertTrue(host.runUntil(60000, () -> game.hand == 1));
		assertEquals(level + 1, game.blindsPointer);
		assertEquals(GameDefines.BLINDS[level + 1], game.sbValue);
		assertEquals(0, game.raiseBlindsCounter);
	}

	@Test
	public void raiseFollowsTheArrowsAndTheSliderAndGoesAllIn() {
		ScreenGame game = newGame(0, 1);
		// the player has the smallest stack, so the top of the slider is all his chips
		ScreenGame.CHIPS[0] = ScreenGame.BUY_IN[0] = ScreenGame.CHIPS[1] - 500;
		game.initPotArrays();
		host.tap(game.rectControls[0]);
		assertTrue(playersTurn(game));
		// Waits until the slider is fully out, with the raise at its least.
		assertTrue(host.runUntil(3000, () -> game.iRaiseSliderHeight == game.iSliderHeight));
		assertEquals(game.minRaiseValue, game.pomRaiseValue);

		// Each arrow moves the raise by one small blind, up or down.
		host.tap(game.rectSliderArrows[0]);
		assertEquals(game.minRaiseValue + game.sbValue, game.pomRaiseValue);
		host.tap(game.rectSliderArrows[1]);
		assertEquals(game.minRaiseValue, game.pomRaiseValue);

		int x = game.rectSliderBtn.getCenterX();
		// Dragging the knob 20 pixels above its top limit clamps the raise to the maximum, all the
		// player's chips.
		host.touch(MotionEvent.ACTION_DOWN, x, game.rectSliderBtn.getCenterY());
		host.touch(MotionEvent.ACTION_MOVE, x, game.iSliderMaxUpY - 20);
		host.touch(MotionEvent.ACTION_UP, x, game.iSliderMaxUpY - 20);
		assertEquals(game.maxRaiseValue, game.pomRaiseValue);
		assertEquals(ScreenGame.CHIPS[0], game.pomRaiseValue);

		press(game, ScreenGame.ACTION_RAISE);
		// A raise of every chip is recorded as all in and empties the stack.
		assertEquals(ScreenGame.ACTION_ALL_IN, ScreenGame.ACTION[0]);
		assertEquals(0, ScreenGame.CHIPS[0]);
		assertEquals("ALL IN", ScreenGame.STR_ACTION[ScreenGame.ACTION[0]]);
	}
}
