package sk.minotra.poker.screen;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.poker.GameDefines;
import sk.minotra.poker.MainCanvas;
import sk.minotra.poker.Player;
import sk.minotra.poker.Profile;
import sk.minotra.poker.SavedGame;
import sk.minotra.poker.Scores;
import sk.minotra.poker.text.PreparedText;
import sk.minotra.poker.util.Rectangle;

public class ScreenGame
  implements IScreen
{
  int pomPotX;
  int pomPotY;
  public static int[] POT_X;
  public static int[] POT_Y;
  public static int[] POT_RIGHT_POS_X;
  public static int[] POT_RIGHT_POS_Y;
  public static int[] BET;
  public static int[] BETS;
  public static int[] POT;
  public static int[] CHIPS;
  public static byte[] WINNER;
  public static byte[] ACTIVE;
  public static byte[] ACTION;
  public static byte[] PLAYERS_FACE;
  public static int[] POT_TEMP;
  boolean bMovingPot;
  int screen;
  int selectedItem;
  MainCanvas mainCanvas;
  int step;
  int players;
  int actualPlayer;
  int maxBlinds;
  int blindsPointer;
  int sbValue;
  int bbValue;
  int minRaiseValue;
  int maxRaiseValue;
  int pot;
  int pomRaiseValue;
  int time;
  int pomTime;
  int highestBet;
  int raisingType;
  int playersSelection;
  int highlightedPlayer;
  boolean bPause;
  boolean bRaise;
  boolean bWaitingForPlayer;
  boolean bDialogActive;
  Sprite sprArrows;
  Rectangle rectDialog;
  Rectangle[] rectUsersButtons;
  Rectangle[] rectControls;
  Rectangle[] rectMenu;
  Rectangle rectSliderBtn;
  Rectangle[] rectArrowsInstructions;
  Rectangle[] rectArrowsDialog;
  Rectangle[] rectSliderArrows;
  Rectangle[] rectPlayersFaces;
  PreparedText prepText2;
  Image imgSlider;
  Image imgBoxShort;
  Player[] pPlayer;
  boolean bContextMenuIn;
  boolean bContextMenuOut;
  boolean bSkip;
  boolean bNextStep;
  boolean bIdentifyWinners;
  boolean bEndDialog;
  private int pointerY;
  int[] usersButtons;
  boolean[] activeUsersButtons;
  int winnersCount;
  int movingPotValue;
  int movingPotPom;
  int endDialogPointer;
  int endDialogCounter;
  int identifyWinnersCounter;
  int raiseValueCounter;
  int iSliderY;
  int iSliderHeight;
  boolean bSliderBtnPressed;
  int cardSpace;
  Profile pProfile;

  public void initEndDialog()
  {
    // The pointer advances before it is examined, so initIdentifyWinners resetting it to 0 makes
    // the first call here see 1. Values 0, 1 and 3 give a short wait of 15 ticks; anything else
    // waits 300 ticks unless a tap shortens it.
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
    // Step 17 is the end of the whole game: the saved game is dropped, statistics and XP are
    // booked, and a fresh ScreenGame replaces this one.
    if (this.step == 17) {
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
    // With nothing left in the pot there is nothing to award, so the flow goes straight to the end
    // dialog sequence.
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

  /**
   * -1 in POT_X/POT_Y marks a pot chip that is not yet travelling; the arrays are sized by
   * players, so this must run again whenever the player count changes.
   */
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

    // The winner count and share base are computed once per distribution; a positive winnersCount
    // left from earlier keeps the previous movingPotPom.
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
      // Integer division, so a split leaves a remainder: 101 over 2 winners gives each 50, yet the
      // whole 101 is removed from pot.
      this.movingPotValue = (this.movingPotPom / this.winnersCount);
      this.pot -= this.movingPotPom;
      if (WINNER[0] == 1) {
        Scores.addWinsSum(this.movingPotValue);
      }

      // POT is snapshotted so pause during step 16 can restore the pot if the animation is
      // interrupted.
      POT_TEMP = new int[POT.length];
      for (i = 0; i < POT.length; i++) {
        POT_TEMP[i] = POT[i];
      }

      this.bMovingPot = true;
      playSoundContextMenuIn();
    } else {
      // Guard against an empty winner list: winners are identified again instead of dividing by
      // zero.
      System.out.println("ERROR> the number of winners is less than 1");
      initIdentifyWinners();
    }
  }

  public void updatePots()
  {
    // The pot animation freezes while any dialog is open.
    if ((!this.bMovingPot) || (this.bDialogActive))
      return;
    boolean bOK = true;
    int i;
    for (i = 0; i < this.players; i++) {
      if (WINNER[i] != 1)
        continue;
      // A winner's pot is done when it reaches that player's chips position; every other winner
      // still needs another ddaPot step.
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
          // -1 marks a winner already paid, so this pass is not repeated and identifyWinners can
          // pick further winners for any remaining pot.
          WINNER[i] = -1;
        }
      }
      this.movingPotValue = 0;
      initIdentifyWinners();
    }
  }

  public void confirmSelection() {
    switch (this.playersSelection) {
    case 1:
      fold();
      break;
    case 2:
      check();
      break;
    case 3:
      bet();
      break;
    case 4:
      call();
      break;
    case 5:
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
        // The step doubles for every further ten ticks the arrow is held: counter 0..19 gives
        // sbValue, 30 gives 4*sbValue, 40 gives 8*sbValue.
        pomStep = this.sbValue << pom - 1;
      }

      // A step that would land on or below the minimum snaps straight to minRaiseValue instead of
      // undershooting.
      if (this.pomRaiseValue - pomStep > this.minRaiseValue) {
        // A value off the small-blind grid can only be the clamped maximum or the minimum; from
        // the maximum the first step down just rounds to the grid, e.g. sb 10, max 137 becomes
        // 130.
        if (this.pomRaiseValue % this.sbValue != 0) {
          if (this.pomRaiseValue == this.maxRaiseValue) {
            this.pomRaiseValue = (this.pomRaiseValue / this.sbValue * this.sbValue);
          }
          else {
            this.pomRaiseValue -= pomStep;
            // Stepping from an off-grid value keeps it off-grid, so it is pulled back to the
            // nearest multiple of sbValue within the range.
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

      // Reaching or passing the maximum clamps to maxRaiseValue, which need not be a multiple of
      // sbValue (it comes from chip counts).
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

  /**
   * Rounds to the nearer sbValue multiple, both candidates clamped into [minRaiseValue,
   * maxRaiseValue]; ties go up. With sb 10, min 20, max 95: 47 gives 50, 93 gives 90, 96 gives 95.
   * sbValue must be non-zero.
   */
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

    // Strict comparison means an exact midpoint such as 45 between 40 and 50 picks the upper
    // value.
    if (diffDown < diffUp)
      this.pomRaiseValue = pomRaiseValueDown;
    else
      this.pomRaiseValue = pomRaiseValueUp;
  }

  public int getRemainingBettingPlayers()
  {
    int iRemainingBettingPlayers = 0;

    for (int i = 0; i < this.players; i++) {
      if ((ACTIVE[i] != 1) || 
        (ACTION[i] == 6) || 
        (ACTION[i] == 1))
        continue;
      iRemainingBettingPlayers++;
    }

    return iRemainingBettingPlayers;
  }

  public void setUsersButtons() {
    for (int i = 0; i < this.activeUsersButtons.length; i++) {
      this.activeUsersButtons[i] = true;
    }

    this.usersButtons[0] = 1;

    if (this.bRaise)
      this.usersButtons[1] = 4;
    else {
      this.usersButtons[1] = 2;
    }

    if (this.step == 8)
    {
      // Raising is disabled when the player cannot exceed the highest bet, has no chips, or no
      // other player is left to respond.
      if ((CHIPS[0] + BETS[0] <= this.highestBet) || (CHIPS[0] <= 0) || 
        (getRemainingBettingPlayers() <= 1))
      {
        this.activeUsersButtons[2] = false;
        this.usersButtons[2] = 0;
      }
      else {
        this.usersButtons[2] = 5;
      }

    }
    else if ((CHIPS[0] + BETS[0] <= this.highestBet) || (CHIPS[0] <= 0) || 
      (getRemainingBettingPlayers() <= 1))
    {
      this.activeUsersButtons[2] = false;
      this.usersButtons[2] = 0;
    } else if ((this.bRaise) || (BETS[this.actualPlayer] > 0))
    {
      this.usersButtons[2] = 5;
    }
    else this.usersButtons[2] = 3;
  }

  public void setUsersButtonsPositions()
  {
    // The gap is a quarter of the spare width, capped at a quarter of a button, and the
    // three-button row is centred horizontally.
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
    // The raise must exceed the highest bet by at least one small blind before the blind-based
    // floors below are applied.
    this.minRaiseValue = (this.highestBet + this.sbValue);
    this.maxRaiseValue = 0;
    for (int i = 0; i < this.players; i++) {
      if ((i == this.actualPlayer) || 
        (ACTIVE[i] != 1) || 
        (ACTION[i] == 1))
        continue;
      // The largest amount any still-active, non-folded opponent can cover above the acting
      // player's own committed chips; raising further could not be matched by anyone.
      int pom = CHIPS[i] + BETS[i] + BET[i] - BETS[this.actualPlayer] - BET[this.actualPlayer];
      if (pom > this.maxRaiseValue) {
        this.maxRaiseValue = pom;
      }
    }
    // Nobody can put in more than they hold, so the ceiling is also capped by the acting player's
    // chips.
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

    // When chips are short the minimum collapses onto the maximum, so the interval never inverts;
    // the slider is then only offered when max exceeds min.
    if (this.minRaiseValue > this.maxRaiseValue)
      this.minRaiseValue = this.maxRaiseValue;
  }

  public void initContextMenu()
  {
    this.pomRaiseValue = this.minRaiseValue;
    setSliderValueStep();
    if (this.bRaise)
      this.playersSelection = 4;
    else {
      this.playersSelection = 2;
    }
    this.bWaitingForPlayer = true;
    openContextMenu();
  }

  public void pause(boolean bMusic)
  {
    // Below step -1 nothing is saved or paused.
    if (this.step < -1) {
      return;
    }
    // During play the elapsed time and a save are written; steps 16 and 17 are not saved as they
    // are mid-settlement.
    if (this.step < 16) {
      Scores.addTime(this.pomTime, this.time);
      Scores.save();
      this.screen = 1;
      this.selectedItem = 0;
      this.bPause = true;
      if (this.step > 0)
        saveGame();
    } else if (this.step == 16) {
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
    // Setup and end steps rebuild their dialogs on resume, because closeDialog above removed them,
    // unless a step change is already pending.
    if (((this.step == -1) || (this.step == 0) || (this.step == 1) || (this.step == 16) || (this.step == 17)) && (!this.bNextStep))
    {
      if (this.step == -1) {
        initSelectPlayersFaceDialog();
      } else if (this.step == 0) {
        initNumberOfOpponentsDialog();
      } else if (this.step == 1) {
        if (this.maxBlinds > 0)
          initBlindsValuesDialog();
      } else if (this.step == 16) {
        initEvaluationDialog();
      } else if (this.step == 17)
        initEndOfGame();
    }
    this.bPause = false;
    this.screen = 0;
  }

  public void updateRectText() {
    playSoundClick();
    switch (this.step)
    {
    case 0:
      this.prepText2.prepareText(String.valueOf(this.players - 1), MainCanvas.WIDTH);
      break;
    case 1:
      this.sbValue = GameDefines.BLINDS[this.blindsPointer];
      // The big blind is always twice the small blind.
      this.bbValue = (this.sbValue << 1);
      this.prepText2.prepareText(new StringBuilder(String.valueOf(this.sbValue)).append("/").append(this.bbValue).toString(), MainCanvas.WIDTH);
    }
  }

  @Override
  public void keyReleased(int keyCode) {
    // -7 is the key code used here for the right soft key, treated as back.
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
    else if (((this.step > -1) && (this.rectControls[2].contains(x, y))) || ((this.step <= -1) && (this.rectControls[1].contains(x, y))))
    {
      if ((this.step >= -1) && (this.step < 16))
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
      case -1:
        // The face can be chosen only once; a later tap is ignored until the value is reset to -1.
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
      case 0:
        if (this.rectArrowsDialog[0].contains(x, y)) {
          // Between 2 and 5 players, that is 1 to 4 opponents as shown by updateRectText.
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
      case 1:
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
      case 8:
      case 10:
      case 12:
      case 14:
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
      case 16:
      case 17:
        // A tap skips the remaining wait by leaving one tick on the counter, so the dialog
        // finishes on the next update.
        if ((this.bEndDialog) && (this.endDialogCounter > 1))
          this.endDialogCounter = 1;
        break;
      }
    }
  }

  public boolean isPressedSlider(int x, int y, boolean bDragged) {
    int pomX = this.rectSliderBtn.getCenterX() - (this.imgSlider.getWidth() >> 1);
    // At rest the hit area is the track below the up arrow; while dragging it is a double-width
    // box at the slider top so the finger does not slip off.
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
}
