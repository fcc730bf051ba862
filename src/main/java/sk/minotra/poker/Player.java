/*
 * Lays out and draws one seat at the poker table: the constructor loads the images and sprites the
 * seat needs and derives its profile size from them, the getters turn the seat's top-left corner
 * and that size into positions for cards, face, labels, chips and buttons, and the paint methods
 * draw from those positions. Seat id 0 gets the user layout, with a background panel, a big label,
 * action buttons, arrow and chip sprites and a vertical shift; every other id gets the smaller
 * rival layout. Members that read images loaded only for id 0 work only on that seat.
 */
package sk.minotra.poker;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.poker.graphics.GFont;

public class Player {

    /**
     * Seat index; 0 selects the user layout and images, any other value the rival layout.
     */
    int id;
    int x, y;
    int[] buttonsX;
    /**
     * 0 puts the face at the left edge and the label at the right; any other value mirrors this,
     * and also moves a rival's cards to the left edge.
     */
    int orientation;
    int betX, betY;
    int profileWidth;
    int profileHeight;
    String strName;
    GFont fontBlack;
    GFont fontGold;
    GFont fontBlackBig;
    GFont fontGoldBig;
    int cardWidth;
    int cardHeight;
    int cardPlaceholderWidth;
    int cardPlaceholderHeight;
    int cardSpace;
    Image imgCardPlaceholder;
    Image imgFace;
    Image imgFaceSelector;
    Image imgBoxShort;
    Image imgBoxShortSelected;
    Image imgBoxBig;
    Image imgBoxBigSelected;
    Image imgPanel;
    Image imgBoxLong;
    Image imgPlayerBoxSelector;
    Image imgBoxSlimSelected;
    Sprite sprArrows;
    Sprite sprArrowsInactive;
    Sprite sprChips;
    /**
     * Vertical offset subtracted from everything the user seat draws; it stays 0 for rivals
     * because setUserShiftY ignores them.
     */
    int userShiftY = 0;
    String strAction;
    /**
     * Gates only the user's face selector; rivals draw theirs whenever asked.
     */
    boolean bShowSelector = true;
    /**
     * When an action is shown, true draws the plain box instead of the highlighted one.
     */
    boolean bDarkenLabel = false;
    /**
     * Labels for button ids 1 to 5, returned by getActionString.
     */
    String strFold = Resources.resTexts[0].getHashedString(50);
    String strCheck = Resources.resTexts[0].getHashedString(51);
    String strBet = Resources.resTexts[0].getHashedString(52);
    String strCall = Resources.resTexts[0].getHashedString(53);
    String strRaise = Resources.resTexts[0].getHashedString(54);

    /**
     * Steps must run in this order: sizes and images are loaded before cardSpace and the profile
     * size, which read them. A face outside 0 to 7 leaves imgFace null, so the size step throws
     * NullPointerException.
     */
    public Player(int index, byte face, int x, int y, int orientation, int betX, int betY) {
        id = index;
        this.x = x;
        this.y = y;
        this.orientation = orientation;
        this.betX = betX;
        this.betY = betY;
        fontBlack = Resources.resGFonts[0];
        fontGold = Resources.resGFonts[1];
        fontBlackBig = Resources.resGFonts[2];
        fontGoldBig = Resources.resGFonts[3];

        Resources.loadSprite(5);
        cardWidth = Resources.resSprs[5].getWidth();
        cardHeight = Resources.resSprs[5].getHeight();

        Resources.loadImage(17);
        cardPlaceholderWidth = Resources.resImgs[17].getWidth();
        cardPlaceholderHeight = Resources.resImgs[17].getHeight();

        Resources.loadImage(17);
        imgCardPlaceholder = Resources.resImgs[17];

        Resources.loadImage(35);
        imgFaceSelector = Resources.resImgs[35];

        switch (face) {
            case 0:
                Resources.loadImage(19);
                imgFace = Resources.resImgs[19];
                break;
            case 1:
                Resources.loadImage(20);
                imgFace = Resources.resImgs[20];
                break;
            case 2:
                Resources.loadImage(21);
                imgFace = Resources.resImgs[21];
                break;
            case 3:
                Resources.loadImage(22);
                imgFace = Resources.resImgs[22];
                break;
            case 4:
                Resources.loadImage(23);
                imgFace = Resources.resImgs[23];
                break;
            case 5:
                Resources.loadImage(24);
                imgFace = Resources.resImgs[24];
                break;
            case 6:
                Resources.loadImage(25);
                imgFace = Resources.resImgs[25];
                break;
            case 7:
                Resources.loadImage(26);
                imgFace = Resources.resImgs[26];
                break;
        }

        // Only the user seat loads the big boxes, panel, arrow and chip sprites; rivals load the
        // short box pair instead, so big-label, panel, arrow and chip members are for id 0 only.
        if (id == 0) { //Player 1
            Resources.loadImages(new int[]{10, 11, 6, 36, 8, 40});
            imgBoxBig = Resources.resImgs[10];
            imgBoxBigSelected = Resources.resImgs[11];
            imgBoxLong = Resources.resImgs[6];
            imgPlayerBoxSelector = Resources.resImgs[36];
            imgBoxShort = Resources.resImgs[8];
            imgPanel = Resources.resImgs[40];
            Resources.loadSprites(new int[]{3, 4, 6});
            sprArrows = Resources.resSprs[3];
            sprArrowsInactive = Resources.resSprs[4];
            sprChips = Resources.resSprs[6];
            strName = Resources.resTexts[0].getHashedString(33);
        } else {
            Resources.loadImages(new int[]{8, 9});
            imgBoxShort = Resources.resImgs[8];
            imgBoxShortSelected = Resources.resImgs[9];
            strName = GameDefines.STR_FACE[face];
        }

        Resources.loadImages(new int[]{13});
        imgBoxSlimSelected = Resources.resImgs[13];
        // Example: a card 40 px wide gives a gap of 2; one 12 px wide gives 0, raised to 1 below.
        cardSpace = cardWidth >> 4; //Medzera = sestnastina sirky karty
        if (cardSpace < 1) {
            cardSpace = 1;
        }

        if (id == 0) {
            // User row is face, two placeholders and the big box with three gaps; height is the
            // short box row, a gap, and the taller of face and placeholder. Example: face 30x40,
            // placeholder 24x32, big box 60, short box 20 high, gap 2: width 30+48+60+6 = 144,
            // height 20+2+40 = 62.
            profileWidth = imgFace.getWidth() + (cardPlaceholderWidth << 1) + imgBoxBig.getWidth() + 3 * cardSpace;
            profileHeight = imgBoxShort.getHeight() + cardSpace + (imgFace.getHeight() > cardPlaceholderHeight ? imgFace.getHeight() : cardPlaceholderHeight);
        } else { // Ostatni players
            // Rival row is face and two placeholders with two gaps; the height uses only the
            // placeholder, so the face is centred vertically by getFaceY.
            profileWidth = imgFace.getWidth() + (cardSpace << 1) + (cardPlaceholderWidth << 1);
            profileHeight = imgBoxShort.getHeight() + cardSpace + cardPlaceholderHeight;
        }

    }

    /**
     * Copies the array, so later changes to the caller's array do not move the buttons. Its length
     * sets how many buttons paintButtons draws, so the arrays passed there must be at least as
     * long; it must be called before paintButtons or paintUser.
     */
    public void setUsersButtonsX(int[] x) {
        buttonsX = new int[x.length];
        for (int i = 0; i < x.length; i++) {
            buttonsX[i] = x[i];
        }
    }

    public int getX() {
        return x;
    }

    public int getY() {
        return y;
    }

    public int getWidth() {
        return profileWidth;
    }

    public int getHeight() {
        return profileHeight;
    }

    public int getRight() {
        return x + profileWidth;
    }

    public int getLeft() {
        return x;
    }

    public int getCenterX() {
        return x + (profileWidth >> 1);
    }

    public int getCenterY() {
        return y + (profileHeight >> 1);
    }

    public int getTop() {
        return y;
    }

    public int getBottom() {
        return y + profileHeight;
    }

    /**
     * Centres the card in the first placeholder slot, which starts after the face and a gap, or at
     * x for rivals with the face on the right. Example: x 10, face 30, gap 2, placeholder 24, card
     * 20: 10+30+2+12-10 = 44.
     */
    public int getCard1X() {
        return (id == 0) ? x + imgFace.getWidth() + cardSpace + (cardPlaceholderWidth >> 1) - (cardWidth >> 1)
                : (orientation == 0) ? x + imgFace.getWidth() + cardSpace + (cardPlaceholderWidth >> 1) - (cardWidth >> 1) : x + (cardPlaceholderWidth >> 1) - (cardWidth >> 1);
    }

    /**
     * Same centring in the second slot, one placeholder and one more gap to the right of the
     * first.
     */
    public int getCard2X() {
        return (id == 0) ? x + imgFace.getWidth() + (cardSpace << 1) + cardPlaceholderWidth + (cardPlaceholderWidth >> 1) - (cardWidth >> 1)
                : (orientation == 0) ? x + imgFace.getWidth() + (cardSpace << 1) + cardPlaceholderWidth + (cardPlaceholderWidth >> 1) - (cardWidth >> 1) : x + (cardPlaceholderWidth) + cardSpace + (cardPlaceholderWidth >> 1) - (cardWidth >> 1);
    }

    /**
     * User cards sit centred in the placeholder row above the bottom short box and its gap; rival
     * cards sit centred in a placeholder row at the top.
     */
    public int getCardY() {
        return (id == 0) ? y + profileHeight - imgBoxShort.getHeight() - cardSpace - (cardPlaceholderHeight >> 1) - (cardHeight >> 1) : y + (cardPlaceholderHeight >> 1) - (cardHeight >> 1);
    }

    public int getFaceX() {
        return (orientation == 0) ? x : x + profileWidth - imgFace.getWidth();
    }

    /**
     * The user face sits at the top; a rival face is centred in the profile height.
     */
    public int getFaceY() {
        return (id == 0) ? y : y + (profileHeight >> 1) - (imgFace.getHeight() >> 1);
    }

    /**
     * Four gaps above the seat's top edge; paintBg builds the panel position from it.
     */
    public int getPanelY() {
        return y - (cardSpace << 2);
    }

    public int getFaceWidth() {
        return imgFace.getWidth();
    }

    public int getFaceHeight() {
        return imgFace.getHeight();
    }

    public int getLabelX() {
        // Places the short label on the side opposite the face, flush with the bottom.
        return (orientation == 0) ? (x + profileWidth - imgBoxShort.getWidth()) : x;
    }

    public int getLabelY() {
        return (y + profileHeight - imgBoxShort.getHeight());
    }

    public int getLabelBigX() {
        return x + profileWidth - imgBoxBig.getWidth();
    }

    public int getLabelBigY() {
        // Sits above the bottom short box row and its gap, flush right.
        return y + profileHeight - imgBoxShort.getHeight() - cardSpace - imgBoxBig.getHeight();
    }

    /**
     * Centres a group of two placeholders, two gaps and the big box within the profile width and
     * returns that group's right edge. Example: x 10, width 144, group 48+4+60 = 112: 10+72+56 =
     * 138.
     */
    public int getLabelBigRight() {
        int pomWidth = (cardPlaceholderWidth << 1) + (cardSpace << 1) + imgBoxBig.getWidth();
        return x + (profileWidth >> 1) + (pomWidth >> 1);
    }

    /**
     * Buttons share the bottom short box row with the rival label position.
     */
    public int getUserButtonsY() {
        return ((y + profileHeight) - (imgBoxShort.getHeight()));
    }

    /**
     * User: half a chip width right of the big label's left edge. Rival: halfway between face and
     * label, measured left edges for orientation 0 and right edges otherwise.
     */
    public int getChipCenterX() {
        return (id == 0) ? getLabelBigX() + (sprChips.getWidth() >> 1)
                : (orientation == 0) ? getFaceX() + ((getLabelX() - getFaceX()) >> 1) : getLabelX() + imgBoxShort.getWidth() + (((getFaceX() + imgFace.getWidth()) - (getLabelX() + imgBoxShort.getWidth())) >> 1);
    }

    /**
     * User: a quarter chip height above the big label's top; rival: the face's bottom edge.
     */
    public int getChipCenterY() {
        return (id == 0) ? getLabelBigY() - (sprChips.getHeight() >> 2)
                : getFaceY() + imgFace.getHeight();
    }

    /**
     * Centres the slim box horizontally within the big box for the user, the short box for rivals.
     */
    public int getChipsValueX() {
        return (id == 0) ? getLabelBigX() + ((imgBoxBig.getWidth() - imgBoxSlimSelected.getWidth()) >> 1)
                : getLabelX() + ((imgBoxShort.getWidth() - imgBoxSlimSelected.getWidth()) >> 1);
    }

    public int getChipsValueY() {
        return (id == 0) ? getLabelBigY() + ((imgBoxBig.getHeight() - imgBoxSlimSelected.getHeight()) >> 1)
                : getLabelY() + ((imgBoxShort.getHeight() - imgBoxSlimSelected.getHeight()) >> 1);
    }

    public int getBetX() {
        return betX;
    }

    public int getBetY() {
        return betY;
    }

    /**
     * Stores the shift only for the user seat; calls on rivals are ignored.
     */
    public void setUserShiftY(int shiftY) {
        if (id == 0) {
            userShiftY = shiftY;
        }
    }

    public void setShowSelector(boolean show) {
        bShowSelector = show;
    }

    public void setDarkenLabel(boolean darken) {
        bDarkenLabel = darken;
    }

    /**
     * Background goes first so the rest paints over it, and the buttons last; the bet argument is
     * passed on to paintButtons.
     */
    public void paintUser(Graphics g, int chips, boolean selector, String action, String bet, int betValue, boolean win, int callValue, int[] usersButtons, boolean[] activeUsersButtons) {
        paintBg(g);
        paintFace(g, selector);
        paintCardPlaceholders(g);
        paintLabelBig(g, chips, action, win);
        paintButtons(g, bet, betValue, callValue, usersButtons, activeUsersButtons);
    }

    /**
     * Rivals get no background panel and no buttons.
     */
    public void paintRival(Graphics g, int chips, boolean selector, String action, boolean win) {
        paintFace(g, selector);
        paintCardPlaceholders(g);
        paintLabel(g, chips, action, win);
    }

    private void paintBg(Graphics g) {
        // Panel sits a short box and a gap above the panel line, and two more gaps higher on tall
        // screens; anchor 80 is HCENTER|TOP, centring it on the screen.
        int pomY = getPanelY() - imgBoxShort.getHeight() - cardSpace;
        if (isBigAspectRatio()) {
            pomY = pomY - (cardSpace << 1);
        }
        g.drawImage(imgPanel, MainCanvas.WIDTH >> 1, pomY, 80);
    }

    private void paintCardPlaceholders(Graphics g) {
        // Each placeholder is centred on its card's centre; both rows share the same y.
        int x1 = getCard1X() + (cardWidth >> 1) - (imgCardPlaceholder.getWidth() >> 1);
        int x2 = getCard2X() + (cardWidth >> 1) - (imgCardPlaceholder.getWidth() >> 1);
        int y1 = getCardY() + (cardHeight >> 1) - (imgCardPlaceholder.getHeight() >> 1);
        int y2 = getCardY() + (cardHeight >> 1) - (imgCardPlaceholder.getHeight() >> 1);
        // On screens at least 0.75 as wide as tall, rival placeholders drop one pixel.
        if (id != 0 && isSmallAspectRatio()) {
            y1++;
            y2++;
        }
        g.drawImage(imgCardPlaceholder, x1, y1 - userShiftY, Graphics.LEFT | Graphics.TOP);
        g.drawImage(imgCardPlaceholder, x2, y2 - userShiftY, Graphics.LEFT | Graphics.TOP);
    }

    private void paintFace(Graphics g, boolean selector) {
        // Only the user face is shifted and can be hidden from the selector by bShowSelector.
        if (id == 0) {
            g.drawImage(imgFace, getFaceX(), getFaceY() - userShiftY, Graphics.LEFT | Graphics.TOP);
            if (selector && bShowSelector) {
                g.drawImage(imgFaceSelector, getFaceX(), getFaceY() - userShiftY, Graphics.LEFT | Graphics.TOP); //Orange plynule okolo avatara
            }
        } else {
            g.drawImage(imgFace, getFaceX(), getFaceY(), Graphics.LEFT | Graphics.TOP);
            if (selector) {
                g.drawImage(imgFaceSelector, getFaceX(), getFaceY(), Graphics.LEFT | Graphics.TOP); //Orange okolo avatara
            }
        }
    }

    /**
     * With an empty action it shows the name above the chip count, using the selected box and
     * black fonts on a win; otherwise it shows the action above the chips. A null action throws at
     * compareTo.
     */
    private void paintLabel(Graphics g, int chips, String action, boolean win) {
        if (action.compareTo("") == 0) { //Ak nema akciu (Fold, Check, atd)
            if (win) {
                g.drawImage(imgBoxShortSelected, getLabelX(), getLabelY(), Graphics.LEFT | Graphics.TOP);
            } else {
                g.drawImage(imgBoxShort, getLabelX(), getLabelY(), Graphics.LEFT | Graphics.TOP);
            }
            // Block height is both font heights less 3/8 of the small one, so the lines overlap
            // slightly. Example: gold 12, big 16: 28-3-1 = 24; under 320 px high, 25.
            int height = (fontGold.getHeight() + fontGoldBig.getHeight()) - (fontGold.getHeight() >> 2) - (fontGold.getHeight() >> 3);
            if (MainCanvas.HEIGHT < 320) {
                height = height + (fontGold.getHeight() >> 3);
            }
            int stringWidth = fontGold.stringWidth(strName.toCharArray());
            int x = getLabelX() + (imgBoxShort.getWidth() >> 1) - (stringWidth >> 1);
            // Name top sits half a block above the box centre; the chips line below ends half a
            // block below it.
            int y = getLabelY() + (imgBoxShort.getHeight() >> 1) - (height >> 1);
            if (MainCanvas.HEIGHT < 320) {
                --y;
            }
            if (win) {
                fontBlack.drawString(g, strName.toCharArray(), x, y, Graphics.LEFT | Graphics.TOP);
            } else {
                fontGold.drawString(g, strName.toCharArray(), x, y, Graphics.LEFT | Graphics.TOP);
            }
            // The count is drawn as plain decimal digits, with no grouping.
            stringWidth = fontGoldBig.stringWidth(new StringBuilder().append(chips).toString().toCharArray());
            x = getLabelX() + (imgBoxShort.getWidth() >> 1) - (stringWidth >> 1);
            y = getLabelY() + (imgBoxShort.getHeight() >> 1) + (height >> 1) - fontGoldBig.getHeight();
            if (MainCanvas.HEIGHT >= 320) {
                y += 1;
            }
            if (win) {
                fontBlackBig.drawString(g, new StringBuilder().append(chips).toString().toCharArray(), x, y, Graphics.LEFT | Graphics.TOP);
            } else {
                fontGoldBig.drawString(g, new StringBuilder().append(chips).toString().toCharArray(), x, y, Graphics.LEFT | Graphics.TOP);
            }
        } else { //Ak ma akciu (Fold, Check, atd)
            if (bDarkenLabel) {
                g.drawImage(imgBoxShort, getLabelX(), getLabelY(), Graphics.LEFT | Graphics.TOP);
            } else {
                g.drawImage(imgBoxShortSelected, getLabelX(), getLabelY(), Graphics.LEFT | Graphics.TOP);
            }
            // Action block: big font plus half the small one, so the chip line overlaps the action
            // line.
            int height = fontBlackBig.getHeight() + fontBlack.getHeight() - (fontBlack.getHeight() >> 1);
            int stringWidth = fontBlackBig.stringWidth(action.toCharArray());
            int x = getLabelX() + (imgBoxShortSelected.getWidth() >> 1) - (stringWidth >> 1);
            // Raised by another quarter of the small font height above the centred position.
            int y = getLabelY() + (imgBoxShortSelected.getHeight() >> 1) - (height >> 1) - (fontBlack.getHeight() >> 2);
            fontBlackBig.drawString(g, action.toCharArray(), x, y, Graphics.LEFT | Graphics.TOP);
            stringWidth = fontBlack.stringWidth(new StringBuilder().append(chips).toString().toCharArray());
            x = getLabelX() + (imgBoxShortSelected.getWidth() >> 1) - (stringWidth >> 1);
            y = getLabelY() + (imgBoxShortSelected.getHeight() >> 1) + (height >> 1) - fontBlack.getHeight();
            // Nudges the chip line down a pixel on screens under 320 px high and up a pixel on
            // taller ones.
            if (MainCanvas.HEIGHT < 320) {
                y += 1;
            } else if (MainCanvas.HEIGHT >= 320) {
                y -= 1;
            }
            fontBlack.drawString(g, new StringBuilder().append(chips).toString().toCharArray(), x, y, Graphics.LEFT | Graphics.TOP);
        }
    }

    /**
     * Same two-line layout as paintLabel, in the big box and shifted by userShiftY.
     */
    public void paintLabelBig(Graphics g, int chips, String action, boolean win) {
        if (action.compareTo("") == 0) { //Ak nema akciu (Fold, Check, atd)
            if (win) {
                g.drawImage(imgBoxBigSelected, getLabelBigX(), getLabelBigY() - userShiftY, Graphics.LEFT | Graphics.TOP);
            } else {
                g.drawImage(imgBoxBig, getLabelBigX(), getLabelBigY() - userShiftY, Graphics.LEFT | Graphics.TOP);
            }
            // Gap between the two lines is a third of the box's spare height, at least 1. Example:
            // box 50, fonts 12 and 16: 22/3 = 7, block height 35, name top 17 above centre.
            int space = (imgBoxBig.getHeight() - fontGold.getHeight() - fontGoldBig.getHeight()) / 3;
            if (space < 1) {
                space = 1;
            }
            int height = fontGold.getHeight() + fontGoldBig.getHeight() + space;
            int stringWidth = fontGold.stringWidth(strName.toCharArray());
            int x = getLabelBigX() + (imgBoxBig.getWidth() >> 1) - (stringWidth >> 1);
            int y = getLabelBigY() + (imgBoxBig.getHeight() >> 1) - (height >> 1);
            if (win) {
                fontBlack.drawString(g, strName.toCharArray(), x, y - userShiftY, Graphics.LEFT | Graphics.TOP);
            } else {
                fontGold.drawString(g, strName.toCharArray(), x, y - userShiftY, Graphics.LEFT | Graphics.TOP);
            }
            stringWidth = fontGoldBig.stringWidth(new StringBuilder().append(chips).toString().toCharArray());
            x = getLabelBigX() + (imgBoxBig.getWidth() >> 1) - (stringWidth >> 1);
            y = getLabelBigY() + (imgBoxBig.getHeight() >> 1) + (height >> 1) - fontGoldBig.getHeight();
            if (win) {
                fontBlackBig.drawString(g, new StringBuilder().append(chips).toString().toCharArray(), x, y - userShiftY, Graphics.LEFT | Graphics.TOP);
            } else {
                fontGoldBig.drawString(g, new StringBuilder().append(chips).toString().toCharArray(), x, y - userShiftY, Graphics.LEFT | Graphics.TOP);
            }
        } else { //Ak ma akciu (Fold, Check, atd)
            if (bDarkenLabel) {
                g.drawImage(imgBoxBig, getLabelBigX(), getLabelBigY() - userShiftY, Graphics.LEFT | Graphics.TOP);
            } else {
                g.drawImage(imgBoxBigSelected, getLabelBigX(), getLabelBigY() - userShiftY, Graphics.LEFT | Graphics.TOP);
            }
            // Same spacing rule with the black fonts the action lines use.
            int space = (imgBoxBigSelected.getHeight() - fontBlackBig.getHeight() - fontBlack.getHeight()) / 3;
            if (space < 1) {
                space = 1;
            }
            int height = fontBlackBig.getHeight() + fontBlack.getHeight() + space;
            int stringWidth = fontBlackBig.stringWidth(action.toCharArray());
            int x = getLabelBigX() + (imgBoxBigSelected.getWidth() >> 1) - (stringWidth >> 1);
            int y = getLabelBigY() + (imgBoxBigSelected.getHeight() >> 1) - (height >> 1);
            fontBlackBig.drawString(g, action.toCharArray(), x, y - userShiftY, Graphics.LEFT | Graphics.TOP);
            stringWidth = fontBlack.stringWidth(new StringBuilder().append(chips).toString().toCharArray());
            x = getLabelBigX() + (imgBoxBigSelected.getWidth() >> 1) - (stringWidth >> 1);
            y = getLabelBigY() + (imgBoxBigSelected.getHeight() >> 1) + (height >> 1) - fontBlack.getHeight();
            fontBlack.drawString(g, new StringBuilder().append(chips).toString().toCharArray(), x, y - userShiftY, Graphics.LEFT | Graphics.TOP);

        }

    }

    /**
     * Boxes are drawn in a first pass and texts in a second, so no box covers an earlier label.
     * Ids 0 to 2 show one vertically centred word; other ids show the word and an amount below it.
     * Anchor 80 centres each text on its box.
     */
    public void paintButtons(Graphics g, String bet, int betVal, int callVal, int[] userButtons, boolean[] activeuserButtons) {
        int i;
        for (i = 0; i < buttonsX.length; i++) {
            if (activeuserButtons[i]) {
                g.drawImage(imgBoxShort, buttonsX[i], getUserButtonsY() - userShiftY, Graphics.LEFT | Graphics.TOP);  //paint boxes
            }
        }
        int pomY0 = getUserButtonsY() + (imgBoxShort.getHeight() >> 1) - (fontGoldBig.getHeight() >> 1) - userShiftY;
        // pomY2 is taken before pomY1 gets its quarter-height drop, so the amount line starts at
        // the box centre while the word above overlaps it slightly.
        int pomY1 = getUserButtonsY() + (imgBoxShort.getHeight() >> 1) - fontGoldBig.getHeight() - userShiftY;
        int pomY2 = pomY1 + fontGoldBig.getHeight();
        pomY1 += fontGoldBig.getHeight() >> 2;
        if (MainCanvas.HEIGHT >= 320) {
            pomY2 += fontGold.getHeight() >> 3;
        }
        for (i = 0; i < buttonsX.length; i++) {
            if (activeuserButtons[i]) {
                if ((userButtons[i] >= 0 && userButtons[i] <= 2)) { //paint strings
                    fontGoldBig.drawString(g, getActionString(userButtons[i]), buttonsX[i] + (imgBoxShort.getWidth() >> 1), pomY0, 80);
                } else {
                    fontGoldBig.drawString(g, getActionString(userButtons[i]), buttonsX[i] + (imgBoxShort.getWidth() >> 1), pomY1, 80);
                    // Id 4 shows the call amount; other two-line ids show the bet amount.
                    if (userButtons[i] == 4) {
                        fontGold.drawString(g, new StringBuilder().append(callVal).toString(), buttonsX[i] + (imgBoxShort.getWidth() >> 1), pomY2, 80);
                    } else {
                        fontGold.drawString(g, new StringBuilder().append(betVal).toString(), buttonsX[i] + (imgBoxShort.getWidth() >> 1), pomY2, 80);
                    }
                }
            }
        }
    }

    /**
     * Ids 1 to 5 map to fold, check, bet, call and raise; 0 and any other value give an empty
     * string.
     */
    public String getActionString(int usersButtonId) {
        return (usersButtonId == 0) ? "" : (usersButtonId == 1) ? strFold : (usersButtonId == 2) ? strCheck : (usersButtonId == 3) ? strBet : (usersButtonId == 4) ? strCall : (usersButtonId == 5) ? strRaise : "";
    }

    /**
     * arrowType 0 picks frame 0, any other value frame 1. The sprite's frame and position change
     * on each call, and the sprites exist only on the user seat.
     */
    public void paintRaiseArrow(Graphics g, int arrowType, boolean arrowActive, int x, int y) {
        if (arrowActive) {
            if (arrowType == 0) { //Up
                sprArrows.setFrame(0);
            } else { //Down
                sprArrows.setFrame(1);
            }
            sprArrows.setPosition(x, y);
            sprArrows.paint(g);
        } else {
            if (arrowType == 0) { //Up
                sprArrowsInactive.setFrame(0);
            } else { // Down
                sprArrowsInactive.setFrame(1);
            }
            sprArrowsInactive.setPosition(x, y);
            sprArrowsInactive.paint(g);
        }
    }

    /**
     * Integer percent of width over height. Example: 240x320 gives 75, true; 240x400 gives 60,
     * false.
     */
    public boolean isSmallAspectRatio() {
        if ((MainCanvas.WIDTH * 100 / MainCanvas.HEIGHT) >= 75) {  // 3:4 = 0.75
            return true;
        }
        return false;
    }

    /**
     * Example: 360x640 gives 56, true; 240x400 gives 60, false.
     */
    public boolean isBigAspectRatio() {
        if ((MainCanvas.WIDTH * 100 / MainCanvas.HEIGHT) < 57) {  //9:16 = 0.5625
            return true;
        }
        return false;
    }
}
