package sk.minotra.poker.screen;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.poker.GameDefines;
import sk.minotra.poker.MainCanvas;
import sk.minotra.poker.Player;
import sk.minotra.poker.Scores;
import sk.minotra.poker.graphics.GFont;
import sk.minotra.poker.text.PreparedText;
import sk.minotra.poker.util.RandomNum;
import sk.minotra.poker.util.Rectangle;

public class ScreenGame implements IScreen {

    //boolean
	boolean bMovingChips;
    boolean bRaise;

    //general variables
    int step;
    int dealer;
    int smallBlind;
    int bigBlind;
    int bbValue;
    int sbValue;
    int maxBlinds;
    int blindsPointer;
    int raiseBlindsCounter;
    int pot;
    int pomRaiseValue;
    int minRaiseValue;
    int maxRaiseValue;
    int playersSelection;
    int players;
    int actualPlayer;
    int startingPlayer;
    int activePlayers;
    int activePlayingPlayers;
    int shownCardsPlayer;
    int highestBet;
    int hand;
    int raiseValueCounter;

    int movingPotValue;
    int movingPotPom;
    int winnersCount;
    int endDialogPointer;

    int highlightedPlayer;

    //Strings
    public static String strChooseBlinds;

    //Rectangles
    Rectangle rectDialog;

    //spriteArrows
    Sprite sprArrows;

    //cards pointers
    int cardsPointer;
    int holeCardsPointer;
    int communityCardsPointer;

    //Arrays
    public static byte[] CARDS;
    public static byte[] COMMUNITY_CARDS;
    public static byte[] HOLE_CARDS;
    public static byte[] ACTIVE;
    public static byte[] SHOWN_CARDS;
    public static byte[] ACTION;
    public static byte[] PLAYERS_MODE;
    public static int[] CHIPS;
    public static int[] BUY_IN;
    public static int[] BET;
    public static int[] BETS;
    public static int[] POT;
    public static byte[] POT_PLAYERS;
    public static int[] INDIVIDUAL_LIMITS;
    public static int[] LIMITS;
    public static int[] POT_WINNERS;
	public static byte[] WINNER;

    //positions
    public static int CARDS_X[];
    public static int CARDS_Y[];
    public static int CARDS_RIGHT_POS_X[];
    public static int CARDS_RIGHT_POS_Y[];

    public static int COMMUNITY_CARDS_X[];
    public static int COMMUNITY_CARDS_Y[];
    public static int COMMUNITY_CARDS_RIGHT_POS_X[];
    public static int COMMUNITY_CARDS_RIGHT_POS_Y[];

    public static int BET_X[];
    public static int BET_Y[];
    public static int BET_RIGHT_POS_X[];
    public static int BET_RIGHT_POS_Y[];

    int cardStackX;
    int cardStackY;

    //players
    Player pPlayer[];

    //Images
    Image imgBoxLong;
    Image imgBoxShort;
    Image imgBoxSlimSelected;
    Image imgIconPause;
    Image imgCardPlaceholderTable;

    //Fonts
    GFont fontGold;
    GFont fontGoldBig;

    //playground center y position
    int playgroundCenterY;

    //pot pos
    int potX;
    int potY;
    int pomPotX;
    int pomPotY;

    //card width and height
    int cardWidth;
    int cardHeight;
    int winChipFrame;
    int statusBarHeight;

    //PreparedText
    PreparedText prepText1;
    PreparedText prepText2;

    public void initPotPos() {

        // The free width left beside the pause icon and the long and short boxes is split into
        // four equal gaps, and the pot box sits one gap in from the right edge.
        int pomSpaceX = (MainCanvas.WIDTH - imgIconPause.getWidth() - imgBoxLong.getWidth() - imgBoxShort.getWidth()) >> 2;

        int rightPosX = MainCanvas.WIDTH - pomSpaceX - imgBoxShort.getWidth();
        int rightPosY = (statusBarHeight >> 1) - (imgBoxShort.getHeight() >> 1);

        if (isSmallAspectRatio()) {
            rightPosY--;
        }
        potX = rightPosX;
        potY = rightPosY;

        // The pot value's own position (pomPotX, pomPotY) centres the slim selection box inside
        // the short pot box.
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
        
        // Chooses the largest blind level, capped at index 6, whose big blind (small blind
        // doubled) the poorest player can still pay. With BLINDS[i] = 50 and a poorest stack of
        // 100, level i passes because 100 <= 100.
        for (maxBlinds = 0, i = 0; (i < GameDefines.BLINDS.length) && (GameDefines.BLINDS[i] << 1) <= minChips && i <= 6; i++) {
            maxBlinds = i;
        }

        raiseBlindsCounter = 0;
        // When only the first level fits, there is nothing to choose, so the blinds dialog is
        // skipped and play moves straight to the next step.
        if (maxBlinds == 0) {

            blindsPointer = 0;
            sbValue = GameDefines.BLINDS[blindsPointer];
            bbValue = sbValue << 1;

            initNextStep();

        } else {
            // The dialog starts at level 3, or lower when maxBlinds is below 3, so the starting
            // pointer is never past the allowed range.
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
        // The dialog takes three quarters of the shorter screen side, so on a landscape screen it
        // is sized by height. For a height of 240 the width is 180.
        int width = MainCanvas.WIDTH - (MainCanvas.WIDTH >> 2);
        if (MainCanvas.WIDTH > MainCanvas.HEIGHT) {
            width = MainCanvas.HEIGHT - (MainCanvas.HEIGHT >> 2);
        }

        // The prompt wraps to seven eighths of the dialog width, which leaves a margin, while the
        // blinds text may use the full width.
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

        ACTION[0] = 0;
        PLAYERS_MODE[0] = 2;
        ACTIVE[0] = 1;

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
        PLAYERS_MODE = new byte[players];
        ACTIVE = new byte[players];
        SHOWN_CARDS = new byte[players];
        BET = new int[players];
        BETS = new int[players];
		WINNER = new byte[players];

        int i;

        for (i = 0; i < HOLE_CARDS.length; i++) {
            HOLE_CARDS[i] = -1;
        }


        // Stacks and card positions are allocated and dealt only for the first hand, so chip
        // counts carry over between hands.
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
            ACTION[i] = 0;
            BET[i] = 0;
            BETS[i] = 0;

            // Seat 0 keeps its mode and every other seat gets a random mode from 0 to 4.
            if (i != 0) {
                PLAYERS_MODE[i] = (byte) RandomNum.getRandomUInt(5);
            }

            ACTIVE[i] = 1;
            SHOWN_CARDS[i] = 0;
			WINNER[i] = -1;

        }

        setDarkenLabels();

        // Seat 0's own cards are always shown.
        SHOWN_CARDS[0] = 1;


        if (hand == 0) {
            // Seat 0 starts with 3000 to 5000 chips in steps of 100, and opponents start with 2000
            // to 5000.
            CHIPS[0] = (RandomNum.getRandomUInt(21) + 30) * 100;
            for (i = 1; i < players; i++) {
                CHIPS[i] = (RandomNum.getRandomUInt(31) + 20) * 100;
            }

            trace("CHIPS", CHIPS);

        }
        // BUY_IN stores each stack at the start of the hand, and initPotArrays builds the side-pot
        // limits from these values.
        for (i = 0; i < players; i++) {
            BUY_IN[i] = CHIPS[i];
        }


     	checkInactivePlayers();

        initPotArrays();

    }

	public void addPot(int bet) {
        pot += bet;

        int maxPot = 0;

        // The total pot is capped at the sum of all side-pot limits, but only when limits exist;
        // with no limits the pot is left uncapped.
        for (int i = 0; i < LIMITS.length; i++) {
            maxPot += LIMITS[i];
        }

        if ((maxPot > 0) && (pot > maxPot)) {
            pot = maxPot;
        }

        int pomPot = pot;
        int id = 0;

        int limit;

        // Splits the pot across the POT slots in order, filling each slot up to its LIMITS entry,
        // and whatever is left after the last limit goes into the next slot. With LIMITS {300,
        // 200} and a pot of 450, POT becomes {300, 150}.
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

                // POM_CHIPS starts filled with zeros, and stacks below bbValue are never checked,
                // so matching against the unused slots cannot reject a valid stack.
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

        // count is the number of distinct stack sizes that can still cover the big blind; there is
        // one side-pot limit per distinct size minus one.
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

        // Each pass takes the smallest remaining positive buy-in among active players. It
        // subtracts the limits already taken, so INDIVIDUAL_LIMITS holds increments, and LIMITS
        // multiplies the increment by the number of players still able to contribute. With buy-ins
        // 100, 300 and 500, the result is {100, 200} and {300, 400}.
        for (i = 0; i < LIMITS.length; i++) {
            int id = 0;
            while (POM_BUY_IN[id] <= 0 || ACTIVE[id] == 0) {
                id++;
            }

            for (j = 0; j < players; j++) {
                if (ACTIVE[j] == 1 && POM_BUY_IN[j] < POM_BUY_IN[id]) {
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
            // Marking the chosen buy-in as -1 takes it out of later passes, because the search
            // only accepts positive values.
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

        // Orders all players with a positive buy-in from largest to smallest and stores their
        // indices in POM_IDS.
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


        // POT_PLAYERS is laid out as one row per side pot with players columns (index players *
        // pot + i). The i-th largest stack is listed in the first activePlayers - i pots, capped
        // at activePlayers - 1.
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

        // Builds a permutation by picking a random slot and, if that card is already taken (-1),
        // moving forward with wrap-around to the next card still present. This always ends because
        // exactly 52 - i cards remain.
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

        // Cards are dealt from the top of the shuffled deck downwards, starting at index 51.
        cardsPointer = 51;

        holeCardsPointer = 0;
        communityCardsPointer = 0;
    }

    public void initDealerAndBlinds() {
        // For the first hand the big blind is the last seat and the small blind and dealer sit
        // just before it. With two players the dealer wraps to the last seat.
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
        // Each role moves to the next active seat after the previous one, with wrap-around. At
        // least one seat must be active, or these loops never end.
        dealer = (dealer + 1) % players;
        while (ACTIVE[dealer] == 0) {
            dealer = (dealer + 1) % players;
        }

        smallBlind = (dealer + 1) % players;
        while (ACTIVE[smallBlind] == 0) {
            smallBlind = (smallBlind + 1) % players;
        }

        bigBlind = (smallBlind + 1) % players;
        while (ACTIVE[bigBlind] == 0) {
            bigBlind = (bigBlind + 1) % players;
        }

        // Preflop action starts with the first active seat after the big blind.
        actualPlayer = (bigBlind + 1) % players;
        while (ACTIVE[actualPlayer] == 0) {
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
            if (ACTIVE[i] == 1) {
                pomActivePlayersOld++;
            }
        }

        // A player who can no longer pay the big blind is deactivated before the blinds may rise.
        // Dropping players plays the flip-card sound.
        for (i = 0; i < players; i++) {

            if (CHIPS[i] >= bbValue && ACTIVE[i] != 0) {
                activePlayers++;
            } else {
                if (ACTIVE[i] == 1) {
                    ACTIVE[i] = 0;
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
        playersSelection = 0;

        shownCardsPlayer = -1;
        highlightedPlayer = -1;

        winnersCount = 0;
        movingPotValue = 0;
        movingPotPom = 0;
        endDialogPointer = 0;

        // The hand restarts at step 1; nextStep increments first, so the next state handled is
        // step 2.
        step = 1;

        raiseBlindsCounter++;

        // The blinds rise every five hands at most, and only if every active player can afford the
        // next big blind; otherwise the counter keeps growing and the check repeats each hand.
        if ((raiseBlindsCounter >= 5) && (blindsPointer < maxBlinds)) {

            boolean bOk = true;
            for (i = 0; i < players; i++) {
                if (ACTIVE[i] == 1) {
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
                ACTIVE[i] = 0;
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
                // A player is shown darkened when inactive or when ACTION is 1.
                if (ACTIVE[i] == 0 || ACTION[i] == 1) {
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

            // Steps -1 and 0 run only during game setup, before the first hand.
            case -1:
                initPlayersFaces();
                initSelectPlayersFaceDialog();
                break;

            case 0:
                initNumberOfOpponentsDialog();
                initPotPos();
                shuffleCards();
                break;

            case 1:
                initDealerAndBlinds();
                initArrays2();
                initPlayers();
                initCardsPos();
                initBetsPos();
                setPotsPos();
                initBlinds();
                initChips();
                break;

            // Step 2 starts the chip animation and then shares the handling of steps 3 and 4.
            case 2:
                bMovingChips = true;
                // falls through
            case 3:
            case 4:

                if (hand <= 0) {
                    playSoundMoveChips();
                }
                
                initNextStep();
                break;

            // Steps 5 and 6 each post one forced bet, the small blind and then the big blind.
            case 5:
            case 6:
                playSoundContextMenuIn();

                forcedBet();

                initNextStep();
                break;

            case 7:
                initDealingCards();
                break;

            case 8:

                if (actualPlayer != 0) {
                    playSoundFlipCard();
                }

                setActualPlayer();
                initBetting();
                break;

            // Odd steps from 9 to 13 deal the next community cards after refreshing the count of
            // players still in the hand; the even steps that follow run a betting round.
            case 9:
                setActivePlayingPlayers(false);
                initDealingCards();
                break;

            case 10:

                setActualPlayer();
                initBetting();
                break;

            case 11:
                setActivePlayingPlayers(false);
                initDealingCards();
                break;

            case 12:

                setActualPlayer();
                initBetting();
                break;

            case 13:
                setActivePlayingPlayers(false);
                initDealingCards();
                break;

            case 14:

                setActualPlayer();
                initBetting();
                break;

            case 15:
                setActivePlayingPlayers(false);
                initShowCards();
                break;

            case 16:
                initEvaluation();
                break;

            case 17:
                initEndOfGame();
                break;

            default:
                break;
        }

    }
	
	public void initBetting() {

        highestBet = 0;

        // preflop betting starts with the big blind as the highest bet
        if (step == 8) {
            bRaise = true;
            highestBet = bbValue;
        }

        // If at most one player can still act, the betting round ends at once.
        if (activePlayingPlayers <= 1) {
            initEndOfBettingRound();
        } else {
           betting();
        }
    }

}
