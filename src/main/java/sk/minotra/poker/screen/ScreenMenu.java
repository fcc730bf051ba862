/*
 * Runs the menu part of the game as a small state machine, where the int field screen selects
 * which sub-screen is painted and which input rules apply: the main menu, the settings and
 * continue lists, the profile, instructions and about dialogs, and the yes/no question dialogs.
 * Input handlers never switch screens directly; they call nextScreen, which starts a three-tick
 * countdown, and updateNextScreen applies the change when that countdown ends. After a switch,
 * calculatePositions rebuilds the dialog rectangles and prepared text. beforeShow must run before
 * any paint or input, because it loads the images, sprites, fonts, texts and control and menu
 * rectangles that every other method reads.
 */
package sk.minotra.poker.screen;

import inlogic.android.app.InlogicMidletActivity;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.poker.MainCanvas;
import sk.minotra.poker.Profile;
import sk.minotra.poker.RMSObjects;
import sk.minotra.poker.Resources;
import sk.minotra.poker.SavedGame;
import sk.minotra.poker.Scores;
import sk.minotra.poker.Settings;
import sk.minotra.poker.Sounds;
import sk.minotra.poker.X;
import sk.minotra.poker.fx.SoundManager;
import sk.minotra.poker.graphics.GFont;
import sk.minotra.poker.text.PreparedText;
import sk.minotra.poker.util.Rectangle;

/**
 * Implements the IScreen callbacks (update, paint, key, pointer, show/hide and interruption
 * hooks). It also owns the saved-game and score deletion used by the reset and new-game dialogs.
 */
public class ScreenMenu implements IScreen {

    /**
     * Labels for the main menu, rebuilt by initTexts; its length is iTotalMainMenu, so index
     * ID_MORE_GAMES exists only when loadBMG chose the longer menu.
     */
    public static String[] STR_MAIN_MENU;
    public static String[] STR_CONTINUE;
    /**
     * Labels for the settings list; changeSound rewrites the ID_SOUND entry in place whenever
     * sound is toggled.
     */
    public static String[] STR_SETTINGS;
    /**
     * Hand-combination names indexed 1 to 10, with index 0 left empty; initTexts builds the array
     * and it is handed to the Profile constructor.
     */
    public static String[] STR_COMBINATION;

    /**
     * Values stored in screen and nextScreen; paint, paintControls, pointerPressed, back and
     * confirm all switch on them.
     */
    final static byte SCREEN_MAIN_MENU = 0x00;
    final static byte SCREEN_PROFILE = 0x01;
    final static byte SCREEN_SETTINGS = 0x02;
    final static byte SCREEN_INSTRUCTIONS = 0x03;
    final static byte SCREEN_ABOUT = 0x04;
    final static byte SCREEN_MORE_GAMES = 0x05;
    final static byte SCREEN_QUIT = 0x06;
    final static byte SCREEN_RESET = 0x07;
    final static byte SCREEN_CONTINUE = 0x08;
    final static byte SCREEN_NEW_GAME = 0x09;
    final static byte SCREEN_GAME = 0x0a;

    /**
     * Item indices for the main menu; each one is both an index into STR_MAIN_MENU and rectMenu
     * and a case in confirm.
     */
    final byte ID_PLAY = 0;
    final byte ID_PROFILE = 1;
    final byte ID_SETTINGS = 2;
    final byte ID_INSTRUCTIONS = 3;
    final byte ID_ABOUT = 4;
    final byte ID_MORE_GAMES = 5;
    final byte TOTAL_MAIN_MENU = 6;

    final byte ID_CONTINUE = 0;
    final byte ID_NEW_GAME = 1;

    final byte TOTAL_CONTINUE = 2;

    final byte ID_SOUND = 0;
    final byte ID_RESET = 1;
    final byte TOTAL_SETTINGS = 2;

    /**
     * Sub-screen currently painted and handled; it changes only in updateNextScreen.
     */
    int screen = SCREEN_MAIN_MENU;
    int selectedItem = ID_PLAY;
    /**
     * Set to 0 here and not read anywhere in this class.
     */
    int iProfileSite = 0;
    /**
     * Vertical space above the menu reserved for the logo and its margin, set by initMenu and used
     * as the top edge of every dialog layout.
     */
    int iBookedSpaceY = 0;
    int iLogoY = 0;

    /**
     * Ticks left before nextScreen and nextSelectedItem are applied; while it is above zero, up,
     * down, back, confirm and pointer presses are ignored.
     */
    int nextScreenStep = 0;
    int nextScreen = 0;
    int nextSelectedItem = 0;

    /**
     * Height of the about block (logo plus three big-font lines), shared by calculatePositions and
     * paintAbout so that both place the logo the same way.
     */
    int iAboutHeight = 0;
    /**
     * Height of the bottom control bar, 1.25 icon heights, computed in initGraphics.
     */
    int controlsBarHeight = 0;
    private int iTotalMainMenu = 0;

    /**
     * Raised while a record store is being deleted; update and the pointer handlers do nothing
     * while it is not zero.
     */
    private int loadingCounter = 0;
    /**
     * Scroll distance waiting to be applied to the instructions text. Dragging adds to it, and
     * updateText moves the text by it and then decays it toward zero.
     */
    private int textShift = 0;
    /**
     * Y where an instructions drag began, or -1 when no drag is active; it decides whether
     * updateText clears textShift at once or lets it decay.
     */
    private int pointerY = -1;

    /**
     * True after a menu item is tapped, so paintMenu draws that item highlighted during the
     * transition delay; it is cleared when the transition completes.
     */
    boolean bPressed = false;
    /**
     * Makes the next completed transition toggle sound instead of recalculating positions.
     */
    boolean bChangeSound = false;

    MainCanvas mainCanvas;

    /**
     * Hit and draw areas of the main menu items, one per visible item, built by initMenu.
     */
    Rectangle[] rectMenu; // menu
    Rectangle[] rectSettings; // settings
    /**
     * Same positions as rectSettings, copied in initMenu, because both lists have two items.
     */
    Rectangle[] rectContinue; // continue
    Rectangle rectBtn;
    Rectangle rectDialog; // dialog
    Rectangle rectInfo; // info

    /**
     * Left and right page arrows of the profile dialog.
     */
    Rectangle[] rectArrowsDialog; // arrows profile
    /**
     * Up and down scroll arrows of the instructions dialog.
     */
    Rectangle[] rectArrowsInstructions; // arrows insructions
    /**
     * Bottom-corner touch areas: index 0 is the left corner (confirm in question dialogs) and
     * index 1 is the right corner (always back).
     */
    Rectangle[] rectControls;

    Sprite sprIcons;
    Sprite sprIconsAchievs;
    Sprite sprArrows;
    Sprite sprArrowsInactive;
    /**
     * Nine-frame tile set used by paintDialog to draw a dialog frame of any size.
     */
    Sprite sprDialog;

    Image imgLogoMenu;
    Image imgLogoInlogic;
    Image imgBg;
    Image imgBoxLong;
    Image imgBoxLongSelected;

    GFont fontBlackBig;
    GFont fontGoldBig;
    GFont fontBlack;
    GFont fontGold;

    /**
     * Wraps text in the small gold font for the instructions and profile dialogs.
     */
    PreparedText preparedTextInfo;
    /**
     * Wraps text in the big gold font for the about and question dialogs.
     */
    PreparedText preparedTextInfoBig;

    Profile pProfile;
    /**
     * True only while beforeShow is loading resources; update and the pointer handlers return at
     * once while it is set.
     */
    boolean isLoading;

    /**
     * Only picks the menu length and loads the scores here; graphics, fonts and layout are loaded
     * later in beforeShow.
     */
    public ScreenMenu(MainCanvas mainCanvas) {
        System.out.println("\n \nSCREEN MENU");

        this.mainCanvas = mainCanvas;
        screen = SCREEN_MAIN_MENU;
        selectedItem = ID_PLAY;

        // Must run before initTexts and initMenu, which size their arrays by iTotalMainMenu.
        loadBMG();

        Scores.load();
    }

    @Override
    public void update(long lastRunLenght) {
        if (mainCanvas.isInterrupted()) {
            return;
        }

        if (isLoading) {
            return;
        }

        if (loadingCounter == 0) {
            updateNextScreen();
            updateText();

            mainCanvas.repaint();
        }
    }

    /**
     * Counts down the transition started by nextScreen and applies it on the tick where the count
     * reaches zero. Because nextScreen sets the count to 3, the switch happens on the third call:
     * 3 to 2, 2 to 1, then 1 to 0 and apply. During those ticks the pressed button stays
     * highlighted.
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

                // Entering the game hands control to a new ScreenGame, so this menu does no layout
                // for SCREEN_GAME.
                if (screen == SCREEN_GAME) {
                    mainCanvas.changeLastActiveScreen(new ScreenGame(mainCanvas));

                    mainCanvas.repaint();
                }
                else if (bChangeSound) {
                    bChangeSound = false;
                    changeSound();
                }
                else {
                    // Any other target screen needs fresh dialog rectangles and text before it is
                    // painted.
                    calculatePositions();
                }
            }
        }
    }

    /**
     * Schedules a switch to another screen with the given item selected, applied three update
     * ticks later. A second call before then overwrites the target, but the input handlers refuse
     * to call it while a switch is pending.
     */
    public void nextScreen(int nextScreen, int nextSelectedItem) {
        this.nextScreen = nextScreen;
        this.nextSelectedItem = nextSelectedItem;

        nextScreenStep = 3;
    }

    /**
     * Lays out the dialog frame (rectDialog) and its inner text area (rectInfo) for the current
     * dialog screen, then prepares the text and any arrow rectangles. The main menu, settings and
     * continue lists are skipped because initMenu places them once. Dialog width is the screen
     * width minus 1/32 (or 1/8), or the same fraction of the height on landscape screens. For a
     * 480x800 screen the profile dialog is 480 - 15 = 465 wide at x = 240 - 232 = 8.
     */
    public void calculatePositions() {
        if (screen == SCREEN_PROFILE || screen == SCREEN_INSTRUCTIONS
                || screen == SCREEN_ABOUT || screen == SCREEN_RESET
                || screen == SCREEN_QUIT || screen == SCREEN_MORE_GAMES
                || screen == SCREEN_NEW_GAME) { // dialog

            if (screen == SCREEN_PROFILE || screen == SCREEN_INSTRUCTIONS) {
                int iY = iBookedSpaceY;
                // Fills the space between the logo and the control bar, minus a quarter icon
                // height, or 1/16 of an icon height on screens under 300 pixels tall; one gold
                // line is then added back.
                int iHeight = MainCanvas.HEIGHT - iY - this.controlsBarHeight - (sprIcons.getHeight() >> 2);
                if (MainCanvas.HEIGHT < 300) {
                    iHeight = MainCanvas.HEIGHT - iY - controlsBarHeight - (sprIcons.getHeight() >> 4);
                }
                iHeight += fontGold.getHeight();

                int iWidth = MainCanvas.WIDTH - (MainCanvas.WIDTH >> 5);
                if (MainCanvas.WIDTH > MainCanvas.HEIGHT) {
                    iWidth = MainCanvas.HEIGHT - (MainCanvas.HEIGHT >> 5);
                }

                int iX = (MainCanvas.WIDTH >> 1) - (iWidth >> 1);

                if (screen == SCREEN_PROFILE) {
                    // Caps the profile dialog at four big lines plus fourteen small lines and
                    // re-centres it in the available space. With big 30 and small 20 the cap is
                    // 120 + 280 = 400; a 500-high area then gives y = booked + 250 - 200.
                    if (iHeight > (fontGoldBig.getHeight() << 2) + fontGold.getHeight() * 14) {
                        iY = iBookedSpaceY + (iHeight >> 1);
                        iHeight = (fontGoldBig.getHeight() << 2) + fontGold.getHeight() * 14;
                        iY = iY - (iHeight >> 1);
                    }
                }

                rectDialog = new Rectangle(iX, iY, iWidth, iHeight);

                if (screen == SCREEN_INSTRUCTIONS) {
                    // Leaves room above and below the instructions text for the scroll arrows: 3
                    // arrow heights minus a quarter, for example 40 + 40 + 40 - 10 = 110 for
                    // 40-pixel arrows.
                    iHeight -= (sprArrows.getHeight() << 1) + sprArrows.getHeight() - (sprArrows.getHeight() >> 2);
                }

                iWidth = rectDialog.width - (rectDialog.width >> 4);
                if (screen == SCREEN_PROFILE) {
                    // Narrows the profile text area by three arrow widths so the page arrows fit
                    // beside it.
                    iWidth -= sprArrows.getWidth() * 3;
                }

                iX = rectDialog.getCenterX() - (iWidth >> 1);
                iY = rectDialog.getCenterY() - (iHeight >> 1);

                rectInfo = new Rectangle(iX, iY, iWidth, iHeight);
            }
            else if (screen == SCREEN_ABOUT) {
                // Logo plus three big lines; paintAbout centres this block on the dialog centre.
                iAboutHeight = imgLogoInlogic.getHeight() + fontBlackBig.getHeight() * 3;
                int iMaxHeight = MainCanvas.HEIGHT - iBookedSpaceY - this.controlsBarHeight - fontBlackBig.getHeight() * 3;
                int iHeight = iAboutHeight + fontBlackBig.getHeight() + (fontBlackBig.getHeight() >> 1);
                if (iHeight < iMaxHeight) {
                    iHeight += fontBlackBig.getHeight();
                }
                // Shift binds looser than minus, so this halves the whole free height (screen
                // minus booked space minus control bar) to centre the dialog within it.
                int iY = iBookedSpaceY + (MainCanvas.HEIGHT - iBookedSpaceY - this.controlsBarHeight >> 1) - (iHeight >> 1);

                int iWidth = MainCanvas.WIDTH - (MainCanvas.WIDTH >> 3);
                if (MainCanvas.WIDTH > MainCanvas.HEIGHT) {
                    iWidth = MainCanvas.HEIGHT - (MainCanvas.HEIGHT >> 3);
                }

                int iX = (MainCanvas.WIDTH >> 1) - (iWidth >> 1);

                rectDialog = new Rectangle(iX, iY, iWidth, iHeight);

                iHeight = fontBlackBig.getHeight() << 1;
                iWidth = rectDialog.width - (rectDialog.width >> 4);

                iX = rectDialog.getCenterX() - (iWidth >> 1);
                // Places the two-line text area at the bottom of the about block, so it ends where
                // the block ends.
                iY = rectDialog.getCenterY() + (iAboutHeight >> 1) - iHeight;

                rectInfo = new Rectangle(iX, iY, iWidth, iHeight);
            }
            else if (screen == SCREEN_RESET || screen == SCREEN_QUIT
                    || screen == SCREEN_MORE_GAMES || screen == SCREEN_NEW_GAME) { // question
                // Starting height for a question dialog; it is shrunk to fit its text after the
                // text is wrapped below.
                int iHeight = MainCanvas.HEIGHT - iBookedSpaceY - sprIcons.getHeight() - (sprIcons.getHeight() >> 1);
                int iY = iBookedSpaceY + (iHeight >> 2);

                int iWidth = MainCanvas.WIDTH - (MainCanvas.WIDTH >> 3);
                if (MainCanvas.WIDTH > MainCanvas.HEIGHT) {
                    iWidth = MainCanvas.HEIGHT - (MainCanvas.HEIGHT >> 3);
                }

                int iX = (MainCanvas.WIDTH >> 1) - (iWidth >> 1);

                rectDialog = new Rectangle(iX, iY, iWidth, iHeight);

                iWidth = rectDialog.width - (rectDialog.width >> 4);
                iX = rectDialog.getCenterX() - (iWidth >> 1);
                iY = rectDialog.getCenterY() - (iHeight >> 1);

                rectInfo = new Rectangle(iX, iY, iWidth, iHeight);
            }

            // Stays empty for the profile screen, so preparedTextInfo is re-prepared with empty
            // text before being passed to the profile.
            String str = "";
            switch (screen) {
                case SCREEN_PROFILE:
                    if (pProfile == null) {
                        // The profile is created once and reused; initSite runs every time the
                        // profile screen opens.
                        pProfile = new Profile(fontGold, fontGoldBig, STR_COMBINATION);
                    }
                    pProfile.initSite();
                    break;
                case SCREEN_INSTRUCTIONS:
                    // Instruction pages are joined with blank lines, and the scroll position and
                    // drag state are reset so the text starts at the top.
                    str = Resources.resTexts[0].getHashedString(45) + "\n\n\n";
                    str += Resources.resTexts[0].getHashedString(46) + "\n";
                    str += "\n\n" + Resources.resTexts[0].getHashedString(48);

                    pointerY = -1;
                    textShift = 0;
                    break;
                case SCREEN_ABOUT:
                    str = X.singleton.getAppProperty("MIDlet-Name").toUpperCase() + "\n" + Resources.resTexts[0].getHashedString(10) + " " + X.singleton.getAppProperty("MIDlet-Version").toUpperCase();
                    break;
                case SCREEN_QUIT:
                    str = Resources.resTexts[0].getHashedString(4);
                    break;
                case SCREEN_RESET:
                    str = Resources.resTexts[0].getHashedString(22);
                    break;
                case SCREEN_MORE_GAMES:
                    str = Resources.resTexts[0].getHashedString(28);
                    break;
                case SCREEN_NEW_GAME:
                    str = Resources.resTexts[0].getHashedString(25);
                    break;
            }

            if (str != null) {
                // The about and question dialogs use the big font; instructions and profile use
                // the small one. Both reset the scroll offset before wrapping to the width of
                // rectInfo.
                if ((screen == SCREEN_ABOUT) || (screen == SCREEN_RESET) || screen == SCREEN_QUIT || screen == SCREEN_MORE_GAMES || screen == SCREEN_NEW_GAME) {
                    preparedTextInfoBig.setTextOffsetY(0);
                    preparedTextInfoBig.prepareText(str, rectInfo.width);
                }
                else {
                    preparedTextInfo.setTextOffsetY(0);
                    preparedTextInfo.prepareText(str, rectInfo.width);
                }
            }

            if (screen == SCREEN_RESET || screen == SCREEN_QUIT || screen == SCREEN_MORE_GAMES || screen == SCREEN_NEW_GAME) {
                // Shrinks a question dialog to its wrapped text plus one big-font line of margin
                // above and below; its y stays as computed earlier.
                rectDialog.height = preparedTextInfoBig.getTextHeight() + (fontBlackBig.getHeight() << 1);
                rectInfo.height = preparedTextInfoBig.getTextHeight();
            }
            else if (screen == SCREEN_PROFILE) {
                // The page arrows are centred vertically on the text area and sit half an arrow
                // width inside the dialog edges.
                int iY = rectInfo.getCenterY() - (sprArrows.getHeight() >> 1);

                if (rectArrowsDialog == null) {
                    rectArrowsDialog = new Rectangle[2];
                }

                rectArrowsDialog[0] = new Rectangle(rectDialog.x + (sprArrows.getWidth() >> 1), iY, sprArrows.getWidth(), sprArrows.getHeight());
                rectArrowsDialog[1] = new Rectangle(rectDialog.getRight() - (sprArrows.getWidth() >> 1) - sprArrows.getWidth(), iY, sprArrows.getWidth(), sprArrows.getHeight());

                // On screens at least 1280 pixels tall, both arrows move an eighth of their width
                // outward.
                if (MainCanvas.HEIGHT >= 1280) {
                    rectArrowsDialog[0].x -= (sprArrows.getWidth() >> 3);
                    rectArrowsDialog[1].x += (sprArrows.getWidth() >> 3);
                }

                // Fits the text area into the gap between the arrows, minus a quarter arrow width,
                // and centres it horizontally on the screen.
                rectInfo.width = rectArrowsDialog[1].x - rectArrowsDialog[0].getRight() - (sprArrows.getWidth() >> 2);
                rectInfo.x = (MainCanvas.WIDTH >> 1) - (rectInfo.width >> 1);

                pProfile.set(rectDialog, rectInfo, rectArrowsDialog, preparedTextInfo);
            }
            else if (screen == SCREEN_INSTRUCTIONS) {
                // The scroll arrows are centred horizontally, just above and just below the text
                // area, with an eighth of an arrow height of gap.
                int iX = rectDialog.getCenterX() - (sprArrows.getWidth() >> 1);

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
    }

    /**
     * Flips the sound setting and rebuilds the settings label to read sound plus on or off. The
     * label is built after the flip so it shows the new state.
     */
    public void changeSound() {
        if (Settings.soundsOn == false) {
            soundOn();
        }
        else {
            soundOff();
        }

        ScreenMenu.STR_SETTINGS[ID_SOUND] = Resources.resTexts[0].getHashedString(20); // sound
        if (Settings.soundsOn) {
            ScreenMenu.STR_SETTINGS[ID_SOUND] += " " + Resources.resTexts[0].getHashedString(11); // on
        }
        else {
            ScreenMenu.STR_SETTINGS[ID_SOUND] += " " + Resources.resTexts[0].getHashedString(12); // off
        }
    }

    /**
     * Does nothing if sound is already on. Otherwise it saves the setting, enables the sound
     * manager, restarts the menu music with the same arguments beforeShow uses, and plays a click
     * that can now be heard.
     */
    public void soundOn() {
        if (Settings.soundsOn == false) {
            Settings.soundsOn = true;
            Settings.save();
            MainCanvas.soundManager.SetSoundOn(true);
            MainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);

            playSoundClick();
        }
    }

    /**
     * Does nothing if sound is already off; otherwise it saves the setting, stops playback and
     * disables the sound manager.
     */
    public void soundOff() {
        if (Settings.soundsOn == true) {
            Settings.soundsOn = false;
            Settings.save();
            MainCanvas.soundManager.Stop();
            MainCanvas.soundManager.SetSoundOn(false);
        }
    }

    @Override
    public void paint(Graphics g) {
        paintBg(g);
        paintControls(g);

        switch (screen) {
            case SCREEN_MAIN_MENU:
            case SCREEN_CONTINUE:
            case SCREEN_SETTINGS:
                paintLogo(g);
                paintMenu(g);
                break;
            case SCREEN_PROFILE:
                paintLogo(g);
                paintProfile(g);
                break;
            case SCREEN_ABOUT:
                paintLogo(g);
                paintAbout(g);
                break;
            case SCREEN_INSTRUCTIONS:
                paintLogo(g);
                paintInstructions(g);
                break;
            case SCREEN_MORE_GAMES:
            case SCREEN_QUIT:
            case SCREEN_RESET:
            case SCREEN_NEW_GAME:
                paintLogo(g);
                paintQuestion(g);
                break;
        }
    }

    public void paintBg(Graphics g) {
        g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
        g.drawImage(imgBg, MainCanvas.WIDTH >> 1, 0, 80);
    }

    public void paintLogo(Graphics g) {
        g.drawImage(imgLogoMenu, MainCanvas.WIDTH >> 1, iLogoY, 80);
    }

    /**
     * Draws each item of the current list as a button with its centred label. An item is shown
     * highlighted, with the selected box and black text, only when it is selectedItem and bPressed
     * is set; otherwise it uses the plain box and gold text.
     */
    public void paintMenu(Graphics g) {
        int total = 0;
        switch (screen) {
            case SCREEN_MAIN_MENU:
                total = iTotalMainMenu;
                break;
            case SCREEN_SETTINGS:
                total = TOTAL_SETTINGS;
                break;
            case SCREEN_CONTINUE:
                total = TOTAL_CONTINUE;
                break;
        }

        for (int i = 0; i < total; i++) {
            boolean bSelected = false;
            if (i == selectedItem) {
                if (bPressed) {
                    bSelected = true;
                }
            }

            if (bSelected) {
                paintBtn(g, screen, i, true);

                switch (screen) {
                    case SCREEN_MAIN_MENU:
                        if (ScreenMenu.STR_MAIN_MENU[i] != null) {
                            // Subtracting half the font height centres the text line vertically on
                            // the button.
                            fontBlackBig.drawString(g, ScreenMenu.STR_MAIN_MENU[i].toCharArray(), rectMenu[i].getCenterX(), rectMenu[i].getCenterY() - (fontBlackBig.getHeight() >> 1), 80);
                        }
                        break;
                    case SCREEN_SETTINGS:
                        if (ScreenMenu.STR_SETTINGS[i] != null) {
                            fontBlackBig.drawString(g, ScreenMenu.STR_SETTINGS[i].toCharArray(), rectSettings[i].getCenterX(), rectSettings[i].getCenterY() - (fontBlackBig.getHeight() >> 1), 80);
                        }
                        break;
                    case SCREEN_CONTINUE:
                        if (ScreenMenu.STR_CONTINUE[i] != null) {
                            fontBlackBig.drawString(g, ScreenMenu.STR_CONTINUE[i].toCharArray(), rectContinue[i].getCenterX(), rectContinue[i].getCenterY() - (fontBlackBig.getHeight() >> 1), 80);
                        }
                        break;
                }
            }
            else {
                paintBtn(g, screen, i, false);

                switch (screen) {
                    case SCREEN_MAIN_MENU:
                        if (ScreenMenu.STR_MAIN_MENU[i] != null) {
                            fontGoldBig.drawString(g, ScreenMenu.STR_MAIN_MENU[i].toCharArray(), rectMenu[i].getCenterX(), rectMenu[i].getCenterY() - (fontGoldBig.getHeight() >> 1), 80);
                        }
                        break;
                    case SCREEN_SETTINGS:
                        if (ScreenMenu.STR_SETTINGS[i] != null) {
                            fontGoldBig.drawString(g, ScreenMenu.STR_SETTINGS[i].toCharArray(), rectSettings[i].getCenterX(), rectSettings[i].getCenterY() - (fontGoldBig.getHeight() >> 1), 80);
                        }
                        break;
                    case SCREEN_CONTINUE:
                        if (ScreenMenu.STR_CONTINUE[i] != null) {
                            fontGoldBig.drawString(g, ScreenMenu.STR_CONTINUE[i].toCharArray(), rectContinue[i].getCenterX(), rectContinue[i].getCenterY() - (fontGoldBig.getHeight() >> 1), 80);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Draws the button background for item id of the list chosen by the screen field. The box
     * image is centred horizontally on the screen, and only the y of the rectangle is used.
     */
    public void paintBtn(Graphics g, int iScreen, int id, boolean bSelected) {
        rectBtn = null;

        switch (screen) {
            case SCREEN_MAIN_MENU:
                rectBtn = rectMenu[id];
                break;
            case SCREEN_SETTINGS:
                rectBtn = rectSettings[id];
                break;
            case SCREEN_CONTINUE:
                rectBtn = rectContinue[id];
                break;
        }

        if (bSelected) {
            g.drawImage(imgBoxLongSelected, (MainCanvas.WIDTH >> 1) - (imgBoxLongSelected.getWidth() >> 1), rectBtn.y, 20);
        }
        else {
            g.drawImage(imgBoxLong, (MainCanvas.WIDTH >> 1) - (imgBoxLong.getWidth() >> 1), rectBtn.y, 20);
        }
    }

    /**
     * Draws rectDialog as a 3x3 tiled frame: frames 0 to 2 form the top row, 3 to 5 the middle row
     * and 6 to 8 the bottom row. countX is the number of edge tiles between the corners: for width
     * 465 and 32-pixel tiles, (465 - 64) / 32 + 1 = 13. The last edge tile is placed flush against
     * the far corner, so it overlaps its neighbour instead of leaving a gap when the size is not a
     * multiple of the tile.
     */
    public void paintDialog(Graphics g) {
        int countX = (rectDialog.width - (sprDialog.getWidth() << 1)) / sprDialog.getWidth() + 1;
        int countY = (rectDialog.height - (sprDialog.getHeight() << 1)) / sprDialog.getHeight() + 1;
        int iX = rectDialog.x;
        int iY = rectDialog.y;

        // top left corner
        sprDialog.setFrame(0);
        sprDialog.setPosition(iX, iY);
        sprDialog.paint(g);

        // left
        for (int i = 0; i < countY; i++) {
            if (i < countY - 1) {
                iY += sprDialog.getHeight();
            }
            else {
                // The last left-edge tile sits directly above the bottom-left corner.
                iY = rectDialog.getBottom() - (sprDialog.getHeight() << 1);
            }
            sprDialog.setFrame(3);
            sprDialog.setPosition(iX, iY);
            sprDialog.paint(g);
        }

        iY = rectDialog.getBottom() - sprDialog.getHeight();
        // bottom left corner
        sprDialog.setFrame(6);
        sprDialog.setPosition(iX, iY);
        sprDialog.paint(g);

        // Each column fills the top edge, the inner tiles and the bottom edge at one x position,
        // with the same snapping of the last tile.
        for (int i = 0; i < countX; i++) {
            if (i < countX - 1) {
                iX += sprDialog.getWidth();
            }
            else {
                iX = rectDialog.getRight() - (sprDialog.getWidth() << 1);
            }
            iY = rectDialog.y;

            // top
            sprDialog.setFrame(1);
            sprDialog.setPosition(iX, iY);
            sprDialog.paint(g);

            for (int j = 0; j < countY; j++) {
                if (j < countY - 1) {
                    iY += sprDialog.getHeight();
                }
                else {
                    iY = rectDialog.getBottom() - (sprDialog.getHeight() << 1);
                }

                // middle
                sprDialog.setFrame(4);
                sprDialog.setPosition(iX, iY);
                sprDialog.paint(g);
            }

            iY = rectDialog.getBottom() - sprDialog.getHeight();
            
            //bottom
            sprDialog.setFrame(7);
            sprDialog.setPosition(iX, iY);
            sprDialog.paint(g);
        }

        // The right column repeats the left column, using frames 2, 5 and 8.
        iX = rectDialog.getRight() - sprDialog.getWidth();
        iY = rectDialog.y;

        // top right corner
        sprDialog.setFrame(2);
        sprDialog.setPosition(iX, iY);
        sprDialog.paint(g);

        for (int i = 0; i < countY; i++) {
            if (i < countY - 1) {
                iY += sprDialog.getHeight();
            }
            else {
                iY = rectDialog.getBottom() - (sprDialog.getHeight() << 1);
            }

            // right
            sprDialog.setFrame(5);
            sprDialog.setPosition(iX, iY);
            sprDialog.paint(g);
        }

        iY = rectDialog.getBottom() - sprDialog.getHeight();
        
        // bottom right corner
        sprDialog.setFrame(8);
        sprDialog.setPosition(iX, iY);
        sprDialog.paint(g);
    }

    public void paintProfile(Graphics g) {
        paintDialog(g);

        pProfile.paint(g);
    }

    /**
     * Draws an arrow frame at the rectangle's top-left corner, using the greyed sprite when that
     * direction cannot scroll.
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
     * Draws the scrollable instructions text clipped to rectInfo and shifted up by the text
     * offset. Only lines that overlap the visible area are drawn, and the clip is restored to the
     * full screen before the arrows are drawn outside it.
     */
    public void paintInstructions(Graphics g) {
        paintDialog(g);

        if (preparedTextInfo != null) {
            g.setClip(rectInfo.x, rectInfo.y, rectInfo.width, rectInfo.height);

            // Line count comes from dividing the wrapped text height by the font height, which
            // assumes each line is one font height tall.
            int iLines = preparedTextInfo.getTextHeight() / fontGold.getHeight();
            for (int i = 0; i < iLines; i++) {
                if (preparedTextInfo.getTextHeight() > fontGold.getHeight()) {
                    String s = preparedTextInfo.getText(i);
                    int iY = rectInfo.y + fontGold.getHeight() * i - preparedTextInfo.getTextOffsetY();

                    if ((iY + fontGold.getHeight() >= rectInfo.y) && (iY <= rectInfo.getBottom())) {
                        fontGold.drawString(g, s.toCharArray(), MainCanvas.WIDTH >> 1, iY, 80);
                    }
                }
            }

            g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);

            // Arrows appear only when the text is taller than the box. The up arrow is active when
            // the offset is above 0, and the down arrow is active until the offset reaches
            // textHeight minus box height.
            if (preparedTextInfo.getTextHeight() > rectInfo.height) {
                if (preparedTextInfo.getTextOffsetY() > 0) {
                    paintArrows(g, rectArrowsInstructions[0], 0, true);
                }
                else {
                    paintArrows(g, rectArrowsInstructions[0], 0, false);
                }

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
     * Draws each wrapped line of the question centred horizontally, with the block centred
     * vertically on the dialog.
     */
    public void paintQuestion(Graphics g) {
        paintDialog(g);

        if (preparedTextInfoBig != null) {
            int iHeight = preparedTextInfoBig.getTextHeight();
            int iLinesCount = iHeight / fontGoldBig.getHeight();
            int iY = rectDialog.getCenterY() - (iHeight >> 1);

            for (int i = 0; i < iLinesCount; i++) {
                String str = preparedTextInfoBig.getText(i);
                int iStringWidth = fontGoldBig.stringWidth(str.toCharArray());
                fontGoldBig.drawString(g, str.toCharArray(), rectDialog.getCenterX() - (iStringWidth >> 1), iY, 20);
                iY += fontGoldBig.getHeight();
            }
        }
    }

    /**
     * Draws the logo at the top of the about block, then the name line in the big font and the
     * version line in the small font, both centred on the screen.
     */
    public void paintAbout(Graphics g) {
        paintDialog(g);

        g.drawImage(imgLogoInlogic, rectDialog.getCenterX() - (imgLogoInlogic.getWidth() >> 1), rectDialog.getCenterY() - (iAboutHeight >> 1), 20);

        if (preparedTextInfoBig != null) {
            int y = rectInfo.y;
            String s = preparedTextInfoBig.getText(0);
            int stringWidth = fontGoldBig.stringWidth(s.toCharArray());

            fontGoldBig.drawString(g, s.toCharArray(), (MainCanvas.WIDTH >> 1) - (stringWidth >> 1), y, 20);

            // Moves down one big line plus the difference between the fonts. With heights 30 and
            // 20 the step is 30 + 10 = 40.
            y += fontGoldBig.getHeight() + (fontGoldBig.getHeight() - fontGold.getHeight());
            s = preparedTextInfoBig.getText(1);
            stringWidth = fontGold.stringWidth(s.toCharArray());

            fontGold.drawString(g, s.toCharArray(), (MainCanvas.WIDTH >> 1) - (stringWidth >> 1), y, 20);
        }
    }

    /**
     * Draws the corner icons for the current screen. Question dialogs show both corners (confirm
     * on the left, back on the right); every other menu screen shows only the right corner, with a
     * different frame on the main menu.
     */
    public void paintControls(Graphics g) {
        switch (screen) {
            case SCREEN_MAIN_MENU:
                sprIcons.setFrame(9);
                sprIcons.setPosition(rectControls[1].x, rectControls[1].y);
                sprIcons.paint(g);
                break;
            case SCREEN_NEW_GAME:
            case SCREEN_QUIT:
            case SCREEN_RESET:
            case SCREEN_MORE_GAMES:
                sprIcons.setFrame(7);
                sprIcons.setPosition(rectControls[0].x, rectControls[0].y);
                sprIcons.paint(g);

                sprIcons.setFrame(6);
                sprIcons.setPosition(rectControls[1].x, rectControls[1].y);
                sprIcons.paint(g);
                break;
            case SCREEN_CONTINUE:
            case SCREEN_SETTINGS:
            case SCREEN_PROFILE:
            case SCREEN_INSTRUCTIONS:
            case SCREEN_ABOUT:
                sprIcons.setFrame(8);
                sprIcons.setPosition(rectControls[1].x, rectControls[1].y);
                sprIcons.paint(g);
                break;
        }
    }

    @Override
    public void keyPressed(int keyCode) {
    }

    /**
     * Only release of key code -7 is handled, as back; other keys, including up, down and confirm,
     * are not routed here.
     */
    @Override
    public void keyReleased(int keyCode) {
        if (keyCode == -7) {
            back();
        }
    }

    /**
     * Routes a tap to the current screen, after the same guards as update plus a
     * pending-transition check. The right control is tested first, so it acts as back on every
     * screen, even where a dialog lies under it.
     */
    @Override
    public void pointerPressed(int x, int y) {
        if (mainCanvas.isInterrupted()) {
            return;
        }

        if (isLoading) {
            return;
        }

        if (loadingCounter != 0) {
            return;
        }

        if (nextScreenStep > 0) {
            return;
        }

        if (rectControls[1].contains(x, y)) {
            back();
        }
        else {
            switch (screen) {
                case SCREEN_MAIN_MENU:
                    // The tapped item is selected, marked pressed so it draws highlighted, and
                    // confirmed; the loop stops at the first hit.
                    for (int i = 0; i < iTotalMainMenu; i++) {
                        if (rectMenu[i].contains(x, y)) {
                            selectedItem = i;
                            bPressed = true;
                            confirm();
                            break;
                        }
                    }
                    break;
                case SCREEN_SETTINGS:
                    for (int i = 0; i < TOTAL_SETTINGS; i++) {
                        if (rectSettings[i].contains(x, y)) {
                            selectedItem = i;
                            bPressed = true;
                            confirm();
                            break;
                        }
                    }
                    break;
                case SCREEN_CONTINUE:
                    for (int i = 0; i < TOTAL_CONTINUE; i++) {
                        if (rectContinue[i].contains(x, y)) {
                            selectedItem = i;
                            bPressed = true;
                            confirm();
                            break;
                        }
                    }
                    break;
                case SCREEN_PROFILE:
                    // Two separate ifs, so a tap inside both arrow rectangles would turn the page
                    // both ways.
                    if (rectArrowsDialog[0].contains(x, y)) {
                        pProfile.previousSite();
                    }

                    if (rectArrowsDialog[1].contains(x, y)) {
                        pProfile.nextSite();
                    }
                    break;
                case SCREEN_INSTRUCTIONS:
                    if (rectArrowsInstructions[0].contains(x, y)) {
                        upText();
                    }
                    else if (rectArrowsInstructions[1].contains(x, y)) {
                        downText();
                    }
                    else if (pointerY == -1) {
                        if ((y > rectDialog.y) && (y < rectDialog.getBottom())) {
                            pointerY = y;
                        }
                    }
                    break;
                case SCREEN_RESET:
                case SCREEN_QUIT:
                case SCREEN_MORE_GAMES:
                case SCREEN_NEW_GAME:
                    // Question dialogs accept only the left control as yes; back is handled by the
                    // right-control check above.
                    if (rectControls[0].contains(x, y)) {
                        confirm();
                    }
                    break;
            }
        }
    }

    @Override
    public void pointerDragged(int x, int y) {
        if (isLoading) {
            return;
        }

        if (loadingCounter != 0) {
            return;
        }

        if (screen == SCREEN_INSTRUCTIONS) {
            if (pointerY > -1) {
                if ((y < rectDialog.y) || (y > rectDialog.getBottom())) {
                    pointerY = -1;
                }

                textShift += MainCanvas.lastPointerPressedY - y;
                MainCanvas.lastPointerPressedY = y;
            }
        }
    }

    @Override
    public void pointerReleased(int x, int y) {
        if (screen == SCREEN_INSTRUCTIONS) {
            if (pointerY != -1) {
                pointerY = -1;
            }
        }
    }

    @Override
    public void afterHide() {
        MainCanvas.soundManager.Stop();
    }

    @Override
    public void beforeShow() {
        isLoading = true;
        initGraphics();
        initFonts();
        initTexts();
        initControls();
        initMenu();

        if (!mainCanvas.isInterrupted()) {
            MainCanvas.soundManager.Stop();
            MainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);
        }

        isLoading = false;
    }

    /**
     * Chooses five main menu items, or six with the more-games item when the application package
     * name contains either of two platform markers.
     */
    public void loadBMG() {
        iTotalMainMenu = TOTAL_MAIN_MENU - 1;

        if (InlogicMidletActivity.DEFAULT_ACTIVITY.getPackageName().contains(".nook")
        || InlogicMidletActivity.DEFAULT_ACTIVITY.getPackageName().contains(".kindle")) { // nook, kindle: add more games item
            iTotalMainMenu = TOTAL_MAIN_MENU;
        }
    }

    public void initGraphics() {
        // Loads these resource slots; the fields below read the same indices from
        // Resources.resImgs.
        Resources.loadImages(new int[] {
                    3,
                    4,
                    1,
                    6,
                    7
                });

        imgBg = Resources.resImgs[3];
        imgLogoMenu = Resources.resImgs[4];
        imgLogoInlogic = Resources.resImgs[1];
        imgBoxLong = Resources.resImgs[6];
        imgBoxLongSelected = Resources.resImgs[7];

        Resources.loadSprites(new int[] {
                    1,
                    2,
                    3,
                    4,
                    7
                });

        sprIcons = Resources.resSprs[1];
        sprIconsAchievs = Resources.resSprs[2];
        sprArrows = Resources.resSprs[3];
        sprArrowsInactive = Resources.resSprs[4];
        sprDialog = Resources.resSprs[7];

        // The control bar is 1.25 icon heights; the dialog layouts keep above it.
        controlsBarHeight = sprIcons.getHeight() + (sprIcons.getHeight() >> 2);
    }

    public void initFonts() {
        // The text table must be loaded before initTexts and calculatePositions call
        // getHashedString on it.
        Resources.loadText(0);

        Resources.loadGFonts(new int[] {
                    0,
                    1,
                    2,
                    3
                });

        fontBlack = Resources.resGFonts[0];
        fontGold = Resources.resGFonts[1];
        fontBlackBig = Resources.resGFonts[2];
        fontGoldBig = Resources.resGFonts[3];

        // New wrappers are created on every show, so any prepared text from a previous show is
        // dropped.
        preparedTextInfo = new PreparedText(fontGold);
        preparedTextInfoBig = new PreparedText(fontGoldBig);
    }

    /**
     * Builds all menu label arrays from text table 0. The sound label is built from the current
     * setting, the same way changeSound builds it.
     */
    public void initTexts() {
        STR_MAIN_MENU = new String[iTotalMainMenu];
        STR_MAIN_MENU[0] = Resources.resTexts[0].getHashedString(14); // play
        STR_MAIN_MENU[1] = Resources.resTexts[0].getHashedString(15); // profile
        STR_MAIN_MENU[2] = Resources.resTexts[0].getHashedString(16); // settings
        STR_MAIN_MENU[3] = Resources.resTexts[0].getHashedString(17); // instructions
        STR_MAIN_MENU[4] = Resources.resTexts[0].getHashedString(18); // about
        if (iTotalMainMenu == TOTAL_MAIN_MENU) {
            STR_MAIN_MENU[5] = Resources.resTexts[0].getHashedString(19); // more games
        }

        STR_SETTINGS = new String[TOTAL_SETTINGS];
        STR_SETTINGS[ID_SOUND] = Resources.resTexts[0].getHashedString(20); // sound

        if (Settings.soundsOn) {
            STR_SETTINGS[ID_SOUND] += " " + Resources.resTexts[0].getHashedString(11); // on
        }
        else {
            STR_SETTINGS[ID_SOUND] += " " + Resources.resTexts[0].getHashedString(12); // off
        }

        STR_SETTINGS[ID_RESET] = Resources.resTexts[0].getHashedString(21); // reset

        STR_CONTINUE = new String[TOTAL_CONTINUE];
        STR_CONTINUE[ID_CONTINUE] = Resources.resTexts[0].getHashedString(23); // continue
        STR_CONTINUE[ID_NEW_GAME] = Resources.resTexts[0].getHashedString(24); // new game

        // Index 0 stays empty so that a hand rank from 1 to 10 can index the array directly.
        STR_COMBINATION = new String[11];
        STR_COMBINATION[0] = "";
        STR_COMBINATION[1] = Resources.resTexts[0].getHashedString(100); // high card
        STR_COMBINATION[2] = Resources.resTexts[0].getHashedString(101); // pair
        STR_COMBINATION[3] = Resources.resTexts[0].getHashedString(102); // two pair
        STR_COMBINATION[4] = Resources.resTexts[0].getHashedString(103); // three
        STR_COMBINATION[5] = Resources.resTexts[0].getHashedString(104); // straight
        STR_COMBINATION[6] = Resources.resTexts[0].getHashedString(105); // flush
        STR_COMBINATION[7] = Resources.resTexts[0].getHashedString(106); // full house
        STR_COMBINATION[8] = Resources.resTexts[0].getHashedString(107); // four
        STR_COMBINATION[9] = Resources.resTexts[0].getHashedString(108); // straight flush
        STR_COMBINATION[10] = Resources.resTexts[0].getHashedString(109); // royal flush
    }

    /**
     * Places the two control icons in the bottom-left and bottom-right corners, one icon size
     * each.
     */
    public void initControls() {
        int y = MainCanvas.HEIGHT - sprIcons.getHeight();

        rectControls = new Rectangle[2];
        rectControls[0] = new Rectangle(0, y, sprIcons.getWidth(), sprIcons.getHeight());
        rectControls[1] = new Rectangle(MainCanvas.WIDTH - sprIcons.getWidth(), y, sprIcons.getWidth(), sprIcons.getHeight());
    }

    /**
     * Computes the logo position, the reserved top space and the button rectangles for the three
     * lists. For 800 high with a 64 icon, a 200 logo, 60-pixel boxes and 5 items: booked = 264,
     * iMaxHeight = 800 - 264 - 64 - 32 = 440, gap = (440 - 300) / 8 = 17, and the buttons start at
     * 264 + 34 = 298 with a step of 77.
     */
    public void initMenu() {
        iBookedSpaceY = imgLogoMenu.getHeight() + sprIcons.getHeight();
        iLogoY = sprIcons.getHeight() >> 1;

        // On wider screens the logo margin is halved so the lists fit vertically.
        if (isSmallAspectRatio()) {
            iBookedSpaceY = imgLogoMenu.getHeight() + (sprIcons.getHeight() >> 1);
            iLogoY = sprIcons.getHeight() >> 2;
        }

        int iWidth = MainCanvas.WIDTH - (MainCanvas.WIDTH >> 2);
        int iX = (MainCanvas.WIDTH >> 1) - (iWidth >> 1);

        int iMaxHeight = MainCanvas.HEIGHT - iBookedSpaceY - sprIcons.getHeight() - (sprIcons.getHeight() >> 1);

        // Free height is split into iTotalMainMenu + 3 gaps: two above the first item, one between
        // each pair of items, and the rest below.
        int iSpaceY = (iMaxHeight - iTotalMainMenu * imgBoxLong.getHeight()) / (iTotalMainMenu + 3);
        int iY = iBookedSpaceY + (iSpaceY << 1);
        rectMenu = new Rectangle[iTotalMainMenu];

        for (int i = 0; i < iTotalMainMenu; i++) {
            rectMenu[i] = new Rectangle(iX, iY, iWidth, imgBoxLong.getHeight());
            iY += imgBoxLong.getHeight() + iSpaceY;
        }

        // The two-item lists use five gaps the same way. With the numbers above, (440 - 120) / 5 =
        // 64, so the items start at 392 and 516.
        iSpaceY = (iMaxHeight - imgBoxLong.getHeight() * 2) / 5;
        iY = iBookedSpaceY + (iSpaceY << 1);
        rectSettings = new Rectangle[TOTAL_SETTINGS];

        for (int i = 0; i < TOTAL_SETTINGS; i++) {
            rectSettings[i] = new Rectangle(iX, iY, iWidth, imgBoxLong.getHeight());
            iY += imgBoxLong.getHeight() + iSpaceY;
        }

        rectContinue = new Rectangle[TOTAL_CONTINUE];
        for (int i = 0; i < TOTAL_CONTINUE; i++) {
            rectContinue[i] = new Rectangle();
            rectContinue[i].copyFrom(rectSettings[i]);
        }
    }
    
    

    /**
     * Moves the selection down with wrap-around within the current list, for example from the last
     * item of five back to 0. It does nothing during a pending transition.
     */
    public void down() {
        if (nextScreenStep > 0) {
            return;
        }

        switch (screen) {
            case SCREEN_MAIN_MENU:
                selectedItem = (selectedItem + 1) % iTotalMainMenu;
                break;
            case SCREEN_SETTINGS:
                selectedItem = (selectedItem + 1) % TOTAL_SETTINGS;
                break;
            case SCREEN_CONTINUE:
                selectedItem = (selectedItem + 1) % TOTAL_CONTINUE;
                break;
        }
    }

    /**
     * Moves the selection up, wrapping from the first item to the last of the current list.
     */
    public void up() {
        if (nextScreenStep > 0) {
            return;
        }

        switch (screen) {
            case SCREEN_MAIN_MENU:
                if (selectedItem > 0) {
                    selectedItem--;
                }
                else {
                    selectedItem = iTotalMainMenu - 1;
                }
                break;
            case SCREEN_SETTINGS:
                if (selectedItem > 0) {
                    selectedItem--;
                }
                else {
                    selectedItem = TOTAL_SETTINGS - 1;
                }
                break;
            case SCREEN_CONTINUE:
                if (selectedItem > 0) {
                    selectedItem--;
                }
                else {
                    selectedItem = TOTAL_CONTINUE - 1;
                }
                break;
        }
    }

    /**
     * Plays the no sound and schedules the parent screen, returning the selection to the item that
     * opened the current one. On the main menu it opens the quit dialog instead. Nothing happens
     * while a transition is pending.
     */
    public void back() {
        if (nextScreenStep > 0) {
            return;
        }

        playSoundNo();

        switch (screen) {
            case SCREEN_MAIN_MENU:
                nextScreen(SCREEN_QUIT, selectedItem);
                break;
            case SCREEN_PROFILE:
                nextScreen(SCREEN_MAIN_MENU, ID_PROFILE);
                break;
            case SCREEN_SETTINGS:
                nextScreen(SCREEN_MAIN_MENU, ID_SETTINGS);
                break;
            case SCREEN_INSTRUCTIONS:
                nextScreen(SCREEN_MAIN_MENU, ID_INSTRUCTIONS);
                break;
            case SCREEN_ABOUT:
                nextScreen(SCREEN_MAIN_MENU, ID_ABOUT);
                break;
            case SCREEN_QUIT:
            case SCREEN_MORE_GAMES:
                nextScreen(SCREEN_MAIN_MENU, selectedItem);
                break;
            case SCREEN_RESET:
                nextScreen(SCREEN_SETTINGS, ID_RESET);
                break;
            case SCREEN_CONTINUE:
                nextScreen(SCREEN_MAIN_MENU, ID_PLAY);
                break;
            case SCREEN_NEW_GAME:
                nextScreen(SCREEN_CONTINUE, ID_NEW_GAME);
                break;

        }
    }

    /**
     * Acts on the selected item or answers yes in a question dialog. List choices play a click and
     * schedule a transition. The quit, more-games and reset dialogs play the yes sound and act at
     * once; the new-game dialog also schedules the game.
     */
    public void confirm() {
        if (nextScreenStep > 0) {
            return;
        }

        switch (screen) {
            case SCREEN_MAIN_MENU:
                playSoundClick();

                switch (selectedItem) {
                    case ID_PLAY:
                        checkSavedGame();
                        break;
                    case ID_PROFILE:
                        nextScreen(SCREEN_PROFILE, selectedItem);
                        break;
                    case ID_SETTINGS:
                        nextScreen(SCREEN_SETTINGS, ID_SOUND);
                        break;
                    case ID_INSTRUCTIONS:
                        nextScreen(SCREEN_INSTRUCTIONS, selectedItem);
                        break;
                    case ID_ABOUT:
                        nextScreen(SCREEN_ABOUT, selectedItem);
                        break;
                    case ID_MORE_GAMES:
                        nextScreen(SCREEN_MORE_GAMES, selectedItem);
                        break;
                }
                break;
            case SCREEN_SETTINGS:
                playSoundClick();
                switch (selectedItem) {
                    case ID_SOUND:
                        // The toggle waits for the transition to finish on the same screen, so the
                        // pressed highlight shows before the label changes.
                        bChangeSound = true;
                        nextScreen(screen, selectedItem);
                        break;
                    case ID_RESET:
                        nextScreen(SCREEN_RESET, selectedItem);
                        break;
                }
                break;
            case SCREEN_QUIT:
                playSoundYes();
                quit();
                break;
            case SCREEN_MORE_GAMES:
                playSoundYes();
                moreGames();
                break;
            case SCREEN_RESET:
                playSoundYes();
                reset();
                break;
            case SCREEN_CONTINUE:
                playSoundClick();
                switch (selectedItem) {
                    case ID_CONTINUE:
                        nextScreen(SCREEN_GAME, selectedItem);
                        break;
                    case ID_NEW_GAME:
                        nextScreen(SCREEN_NEW_GAME, selectedItem);
                        break;
                }
                break;
            case SCREEN_NEW_GAME:
                playSoundYes();
                // Starting over discards the saved game and updates the running statistics before
                // the game screen opens; Scores.save persists the changes.
                deleteSavedGame();
                Scores.addGamesPlayed();
                Scores.addHandsPlayed();
                Scores.initActualHandsWonInRow();
                Scores.initActualGamesWonInRow();
                Scores.initWinsSum();
                Scores.initAbsoluteWinner();
                Scores.save();
                nextScreen(SCREEN_GAME, selectedItem);
                break;
        }
    }

    /**
     * Loads the saved-game state; if a saved game exists the continue list is offered, otherwise
     * the game starts directly.
     */
    public void checkSavedGame() {
        SavedGame.load();

        if (SavedGame.bSaved) {
            nextScreen(SCREEN_CONTINUE, ID_PLAY);
        }
        else {
            nextScreen(SCREEN_GAME, selectedItem);
        }
    }

    @Override
    public void beforeInteruption() {
        MainCanvas.soundManager.Stop();
    }

    /**
     * Restarts the menu music after an interruption, unless the canvas still reports being
     * interrupted.
     */
    @Override
    public void afterInteruption() {
        if (!mainCanvas.isInterrupted()) {
            MainCanvas.soundManager.Stop();
            MainCanvas.soundManager.Play(Sounds.MUSIC_MENU, -1);
        }
    }

    /**
     * Deletes the score and saved-game stores, reloads scores from the emptied store, then returns
     * to settings with Reset selected.
     */
    public void reset() {
        deleteAllScoresAndSaves();
        Scores.load();

        nextScreen(SCREEN_SETTINGS, ID_RESET);
    }

    public void quit() {
        X.quitApp();
    }

    public void moreGames() {
    }

    /**
     * Opens the saved-game record store connection, deletes it and frees the connection.
     * loadingCounter is raised around this so update and input pause meanwhile.
     */
    public void deleteSavedGame() {
        loadingCounter++;
        RMSObjects.createRMSConnect(RMSObjects.RMS_SAVED_GAME);
        RMSObjects.rmsConnects[RMSObjects.RMS_SAVED_GAME].delete();
        RMSObjects.freeRMSConnect(RMSObjects.RMS_SAVED_GAME);
        loadingCounter--;
    }

    /**
     * Same sequence as deleteSavedGame, for the scores record store.
     */
    public void deleteScores() {
        loadingCounter++;
        RMSObjects.createRMSConnect(RMSObjects.RMS_SCORES);
        RMSObjects.rmsConnects[RMSObjects.RMS_SCORES].delete();
        RMSObjects.freeRMSConnect(RMSObjects.RMS_SCORES);
        loadingCounter--;
    }

    public void deleteAllScoresAndSaves() {
        deleteScores();
        deleteSavedGame();

        System.out.println("ALL SCORES AND SAVES DELETED!!!");
    }

    /**
     * Scrolls the instructions up by one line, stopping at 0. Plays the first click if the text
     * could still move up, and the second click if it was already at the top.
     */
    public void upText() {
        int textOffsetY = preparedTextInfo.getTextOffsetY() - fontGold.getHeight();

        if (textOffsetY < 0) {
            textOffsetY = 0;
        }

        if (preparedTextInfo.getTextOffsetY() > 0) {
            playSoundClick();
        }
        else {
            playSoundClick2();
        }

        preparedTextInfo.setTextOffsetY(textOffsetY);
    }

    /**
     * Scrolls down by one line, up to textHeight minus box height (0 when the text fits). For text
     * 900 high in a 400 box with 20-pixel lines, the offset moves from 480 to the 500 limit.
     */
    public void downText() {
        int textOffsetY = preparedTextInfo.getTextOffsetY() + fontGold.getHeight();
        int maxOffsetY = preparedTextInfo.getTextHeight() - rectInfo.height;

        if (maxOffsetY < 0) {
            maxOffsetY = 0;
        }

        if (textOffsetY > maxOffsetY) {
            textOffsetY = maxOffsetY;
        }

        if (preparedTextInfo.getTextOffsetY() < maxOffsetY) {
            playSoundClick();
        }
        else {
            playSoundClick2();
        }

        preparedTextInfo.setTextOffsetY(textOffsetY);
    }

    /**
     * Applies textShift to the instructions offset once per tick. While the finger is down the
     * shift is used once and cleared. After release it shrinks toward zero by HEIGHT / 64 each
     * tick, giving a glide: with HEIGHT 800 the step is 12, so 30 becomes 18, then 6, then 0.
     */
    public void updateText() {
        if (screen == SCREEN_INSTRUCTIONS) {
            if (textShift < 0) {
                // Upward shifts are not clamped here; the check at the end of the method stops a
                // negative offset.
                preparedTextInfo.setTextOffsetY(preparedTextInfo.getTextOffsetY() + textShift);

                if (pointerY > -1) {
                    textShift = 0;
                }
                else {
                    textShift += MainCanvas.HEIGHT >> 6;
                    if (textShift > 0) {
                        textShift = 0;
                    }
                }
            }

            if (textShift > 0) {
                // Downward shifts are clamped to the last position where the text still fills the
                // box.
                int textOffsetY = preparedTextInfo.getTextOffsetY() + textShift;
                int maxOffsetY = preparedTextInfo.getTextHeight() - rectInfo.height;

                if (maxOffsetY < 0) {
                    maxOffsetY = 0;
                }

                if (textOffsetY > maxOffsetY) {
                    textOffsetY = maxOffsetY;
                }

                preparedTextInfo.setTextOffsetY(textOffsetY);

                if (pointerY > -1) {
                    textShift = 0;
                }
                else {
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

    /**
     * True when width is at least 75% of height, computed in integers: 480x640 gives exactly 75
     * and is true, 480x800 gives 60 and is false.
     */
    public boolean isSmallAspectRatio() {
        return (MainCanvas.WIDTH * 100) / MainCanvas.HEIGHT >= 75;
    }

    /**
     * True when width is under 57% of height: 480x854 gives 56 and is true.
     */
    public boolean isBigAspectRatio() {
        return (MainCanvas.WIDTH * 100) / MainCanvas.HEIGHT < 57;
    }

    /**
     * Each of these helpers plays one menu sound effect through the static SoundManager, looked up
     * by its Sounds index.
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
}
