/*
 * Maps sound and music ids to resource file names: each constant is an index into GAME_MUSIC_FILES
 * or GAME_SOUND_FILES, and nothing else stores that link.
 */
package sk.minotra.poker;

public class Sounds {
	/************************************************************************
	 *                        CONSTANTS FOR SOUNDS                          *
	 ************************************************************************/
	public static int MUSIC_MENU                         = 0;
	public static int MUSIC_GAME                         = 1;
	
	/**
	 * These ids start again at 0 because they index GAME_SOUND_FILES, not the music table.
	 */
	public static int SOUND_MENU_YES                     = 0;
	public static int SOUND_MENU_NO                      = 1;
	public static int SOUND_MENU_CLICK                   = 2;
	public static int SOUND_MENU_CLICK_2                 = 3;

	/**
	 * Index 5 of GAME_SOUND_FILES, gameEffect2.ogg, has no constant, which is why the ids jump
	 * from 4 to 6. Inserting or removing a file name shifts every later id.
	 */
	public static int SOUND_GAME_EFFECT                  = 4;
	public static int SOUND_GAME_HAND_WIN                = 6;
	public static int SOUND_GAME_HAND_OVER               = 7;
	public static int SOUND_GAME_WIN                     = 8;
	public static int SOUND_GAME_OVER                    = 9;
	public static int SOUND_GAME_FLIP_CARD               = 10;
	public static int SOUND_GAME_MOVE_CARD               = 11;
	public static int SOUND_GAME_SKIP                    = 12;
	public static int SOUND_GAME_CONTEXT_MENU_IN         = 13;
	public static int SOUND_GAME_CONTEXT_MENU_OUT        = 14;
	
	public static int SOUND_GAME_CHECK                   = 15;
	public static int SOUND_GAME_FOLD                    = 16;
	public static int SOUND_GAME_RAISE                   = 17;
	public static int SOUND_GAME_CALL                    = 18;
	public static int SOUND_GAME_MOVE_CHIPS              = 19;
	
	/**
	 * Music paths start with a slash, while the sound names below don't.
	 */
	public static final String GAME_MUSIC_FILES[] = {
		"/menu.mp3",
		"/game.mp3",
	};

	/**
	 * The entry order must match the SOUND_ ids above. For example, SOUND_GAME_MOVE_CHIPS is 19
	 * and selects gameMoveChips.ogg, the twentieth entry.
	 */
	public static final String GAME_SOUND_FILES[] = {
		"menuYes.ogg",
		"menuNo.ogg",
		"menuClick.ogg",
		"menuClick2.ogg",
		
		"gameEffect.ogg",
		"gameEffect2.ogg",
		"gameHandWin.ogg",
		"gameHandOver.ogg",
		"gameWin.ogg",
		"gameOver.ogg",
		"gameFlipCard.ogg",
		"gameMoveCard.ogg",
		"gameSkip.ogg",
		"gameContextMenuIn.ogg",
		"gameContextMenuOut.ogg",
		
		"gameCheck.ogg",
		"gameFold.ogg",
		"gameRaise.ogg",
		"gameCall.ogg",
		"gameMoveChips.ogg",
	};
}
