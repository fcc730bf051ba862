package sk.minotra.poker.screen;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

import sk.minotra.poker.GameDefines;
import sk.minotra.poker.MainCanvas;
import sk.minotra.poker.Scores;
import sk.minotra.poker.graphics.GFont;
import sk.minotra.poker.text.PreparedText;
import sk.minotra.poker.util.Rectangle;

/**
 * Draws the in-game poker table overlays: status bar, pot, bets sliding to and from players, and
 * the modal dialogs. Layout depends on the field step; -1 is face selection, 0 and 1 are the setup
 * dialogs, 16 and 17 are result dialogs, and values of 5 and above enable chip drawing.
 */
public class ScreenGame implements IScreen {

        //definitions
        public static int BETS_X[]; 
        public static int BETS_Y[]; 
        public static int BET_X[]; 
        public static int BET_Y[]; 
        public static int POT_X[]; 
        public static int POT_Y[]; 
        public static int POT_RIGHT_POS_X[];
        public static int POT_RIGHT_POS_Y[];
        public static int BET[];
        public static int BETS[];
        /**
         * A value of 1 marks a seat that receives the moving pot in paintMovingPots.
         */
        public static byte WINNER[];
        /**
         * Index 0 is the human player's face and is the one highlighted in the face selection
         * dialog.
         */
        public static byte PLAYERS_FACE[]; // face index per player
        //fonts
        GFont fontGold ;        
        GFont fontGoldBig ;
        GFont fontBlack;
        GFont fontBlackBig;
        //images
        Image imgGlowWin;
        Image imgGlow;
        Image imgFaces[]; // selectable faces
        Image imgWinFaces[]; // faces of winner
        Image imgIconPause;
        Image imgIconPauseShadow;
        Image imgBoxShortSelected;
        
        Image imgBoxLong;
        Image imgBoxShort;
        Image imgBoxSlimSelected;
        Image imgFaceSelector;
        
        Sprite sprArrows;
        Sprite sprArrowsInactive;
        Sprite sprWinChip;
        
        PreparedText preparedTextInfo;
        PreparedText preparedTextInfoBig;        
        PreparedText prepText1;
        PreparedText prepText2;
        
        Rectangle rectControls[];        
        Rectangle rectArrowsInstructions[];
        Rectangle rectInfo;
        Rectangle rectArrowsDialog[];
        Rectangle rectDialog;
        Rectangle rectPlayersFaces[];
        
        int winChipFrame;
        
        int statusBarHeight;
        
        /**
         * A nonzero entry marks a seat shown as an overall winner in the step 17 dialog; its face
         * comes from PLAYERS_FACE at the same index.
         */
        int iAbsoluteWinner[];
        
        boolean bEndDialog;
        boolean bDialogActive;
        boolean bMovingBet;
        boolean bMovingBets;
        boolean bMovingPot;
        boolean bPotBlink;
        
        public static String strSelectPlayersFace;
        
        public static String strLevel;
        public static String strXP;
        public static String strPot;
        
        int iGlowWidth;
        int iGlowHeight;
  
        /**
         * -1 hides the status bar and the pot and selects the face selection dialog.
         */
        int step;
        
        int potX;
        int potY;
        /**
         * Target point of the bets slide; a bet box is no longer drawn once it reaches exactly
         * this point.
         */
        int pomPotX;
        int pomPotY;
        
        int players;
        int maxBlinds;
        int blindsPointer;

        int pot;
        
        
        /**
         * The frame picks the arrow direction; an inactive sprite marks a direction that cannot be
         * scrolled or changed further.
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
        
        public void paintInstructions(Graphics g) {
            paintDialog(g); 

            if (preparedTextInfo != null && rectInfo != null) {
                g.setClip(rectInfo.x,rectInfo.y,rectInfo.width,rectInfo.height);                              
                // Line count comes from total text height divided by line height, so any partial
                // line left by integer division is dropped.
                int iLines = preparedTextInfo.getTextHeight() / fontGold.getHeight(); 
                for (int i = 0; i < iLines; i++) {
                        // Single-line text is never drawn here; text must be taller than one font
                        // line.
                        if (preparedTextInfo.getTextHeight() > fontGold.getHeight()) { 
                            String s = preparedTextInfo.getText(i);
                            // Lines scroll up by the text offset, and lines fully outside rectInfo
                            // are skipped rather than relying only on the clip.
                            int iY = rectInfo.y + fontGold.getHeight() * i - preparedTextInfo.getTextOffsetY();
                            if (iY + fontGold.getHeight() >= rectInfo.y && iY <= rectInfo.getBottom())
                                fontGold.drawString(g, s.toCharArray(),  MainCanvas.WIDTH >> 1, iY, 80);
                        }
                }        
             
                // Restores the full-screen clip so the arrows outside rectInfo are not cut off.
                g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
              
                // Arrows appear only when the text overflows; up is active when scrolled at all,
                // and down is active until the offset reaches textHeight - rectInfo.height.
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
        public void paintQuestion(Graphics g) {
            paintDialog(g);
            
            if (preparedTextInfoBig != null && rectDialog != null) {
                int iHeight = preparedTextInfoBig.getTextHeight();
                int iLinesCount = iHeight / fontGoldBig.getHeight(); 
                
                // Centres the whole text block vertically in the dialog, and each line is centred
                // horizontally below.
                int iY = rectDialog.getCenterY() - ( iHeight >> 1 );
                for (int i = 0; i < iLinesCount; i++) {                
                    String str = preparedTextInfoBig.getText(i);
                    int iStringWidth = fontGoldBig.stringWidth(str.toCharArray());
                    fontGoldBig.drawString(g, str.toCharArray(), rectDialog.getCenterX() - ( iStringWidth >> 1 ), iY, Graphics.LEFT | Graphics.TOP);
                    iY += fontGoldBig.getHeight();
                }
            }           
        }
        public void paintStatusBar(Graphics g) {
              if (step > -1) {
                // Free width is split into four equal gaps. For example, a 240 width with a 20
                // pause icon, a 120 long box and a 60 short box gives 40 >> 2 = 10 per gap, so the
                // long box starts at x = 10 + 20 + 10 = 40.
                int pomSpaceX = ( (MainCanvas.WIDTH  - imgIconPause.getWidth() - imgBoxLong.getWidth() - imgBoxShort.getWidth()) >> 2 );
                int x = pomSpaceX + imgIconPause.getWidth() + pomSpaceX;
                int y = (statusBarHeight >> 1) - (imgBoxLong.getHeight() >> 1);
                // Moves the bar up one pixel on small-aspect screens.
                if (isSmallAspectRatio())
                    y--;

                int shiftX = fontGoldBig.getSpaceWidth();

                g.drawImage(  imgBoxLong, x, y, Graphics.LEFT | Graphics.TOP);
                //draw level
                fontGold.drawString(g, (new StringBuilder(String.valueOf(strLevel)).append(" ").append(Scores.level + 1)).toString().toCharArray(), x  + shiftX,  y + (imgBoxLong.getHeight() >> 1) -  (fontGold.getHeight() >> 1), Graphics.LEFT | Graphics.TOP);
                //draw xp
                fontGold.drawString(g, (new StringBuilder(String.valueOf(Scores.xp)).append(" ").append(strXP)).toString().toCharArray(), imgBoxLong.getWidth() + x  - shiftX,  y + (imgBoxLong.getHeight() >> 1) -  (fontGold.getHeight() >> 1),  Graphics.RIGHT | Graphics.TOP);
              }
        }
        
        public void paintPot(Graphics g) {
              if (step > -1) {
                 // The inset is half a space plus one pixel, keeping the label and the
                 // right-aligned number off the box edges.
                 int shiftX = (fontGoldBig.getSpaceWidth() >> 1) + 1;
                 // Blinking swaps in the selected box image with black fonts, so the text colour
                 // changes along with the background.
                 if (bPotBlink) {
                    g.drawImage(  imgBoxShortSelected,  potX, potY, Graphics.LEFT | Graphics.TOP);
                    fontBlack.drawString(g, strPot.toCharArray(), potX  + shiftX, potY + (imgBoxShortSelected.getHeight() >> 1) -  (fontBlack.getHeight() >> 1), Graphics.LEFT | Graphics.TOP);
                    fontBlackBig.drawString(g, (new StringBuilder(String.valueOf(pot))).toString().toCharArray(), potX + imgBoxShortSelected.getWidth() - shiftX,  potY + (imgBoxShortSelected.getHeight() >> 1) - (fontBlackBig.getHeight() >> 1), Graphics.RIGHT | Graphics.TOP);
                 }
                 else {
                    g.drawImage(  imgBoxShort,  potX,  potY, Graphics.LEFT | Graphics.TOP);
                    fontGold.drawString(g, strPot.toCharArray(), potX + shiftX,  potY + (imgBoxShort.getHeight() >> 1) -  (fontGold.getHeight() >> 1), Graphics.LEFT | Graphics.TOP);
                    // The big number is raised one extra pixel in the unselected style only.
                    fontGoldBig.drawString(g, (new StringBuilder(String.valueOf(pot))).toString().toCharArray(), potX + imgBoxShort.getWidth() - shiftX, potY + (imgBoxShort.getHeight() >> 1) - (fontGoldBig.getHeight() >> 1) - 1, Graphics.RIGHT | Graphics.TOP);
                 }
              }
        }   
        
        int movingPotValue;
        public void paintMovingPots(Graphics g) {
            // A box is drawn only for winning seats that have not yet reached their rest position;
            // once both coordinates match, it disappears.
            if (step >= 5 && bMovingPot) {
            
                for (int i = 0; i < players; i++) {
                    if (WINNER[i] == 1 && (POT_X[i] != POT_RIGHT_POS_X[i] || POT_Y[i] != POT_RIGHT_POS_Y[i]))  {
                        g.drawImage(  imgBoxSlimSelected, POT_X[i], POT_Y[i], Graphics.LEFT | Graphics.TOP);
                        int stringWidth = fontBlack.stringWidth(       (new StringBuilder(String.valueOf(movingPotValue))).toString().toCharArray());
                        int x = POT_X[i] + (imgBoxSlimSelected.getWidth() >> 1) - (stringWidth  >> 1);
                        int y = POT_Y[i]  + (imgBoxSlimSelected.getHeight() >> 1) -  (fontBlack.getHeight() >> 1);
                        // Screens shorter than 320 pixels need the text nudged up one pixel; the
                        // same adjustment is repeated in the bet painters.
                        if (MainCanvas.HEIGHT < 320)
                            y--;

                        fontBlack.drawString(g, (new StringBuilder(String.valueOf(movingPotValue))).toString().toCharArray(), x,  y, Graphics.LEFT | Graphics.TOP);
                    }
                }         
            }
        }
  
        public void paintBets(Graphics g) {
            // Static bets are hidden while they slide, so paintMovingBets draws them instead and
            // nothing is drawn twice.
            if (step >= 5 && !bMovingBets) {            
                for (int i = 0; i < players; i++) {
                    if (BETS[i] > 0) {
                        g.drawImage(  imgBoxSlimSelected, BETS_X[i], BETS_Y[i], Graphics.LEFT | Graphics.TOP);
                        int stringWidth = fontBlack.stringWidth(       (new StringBuilder(String.valueOf(BETS[i]))).toString().toCharArray());
                        int x = BETS_X[i] + (imgBoxSlimSelected.getWidth() >> 1) - (stringWidth  >> 1);
                        int y = BETS_Y[i]  + (imgBoxSlimSelected.getHeight() >> 1) -  (fontBlack.getHeight() >> 1);
                        if (MainCanvas.HEIGHT < 320)
                            y--;

                        fontBlack.drawString(g, (new StringBuilder(String.valueOf(BETS[i]))).toString().toCharArray(), x,  y, Graphics.LEFT | Graphics.TOP);
                    }
                }
            }
        }         
        
        public void paintMovingBets(Graphics g) {
            if (step >= 5) {

                if (bMovingBets) {
                    for (int i = 0; i < players; i++) {
                        // A sliding bet stops being drawn once it sits exactly on pomPotX/pomPotY,
                        // so the motion must land on that point rather than overshoot it.
                        if (BETS[i] > 0 && (BETS_X[i] != pomPotX || BETS_Y[i] != pomPotY))  {
                            g.drawImage(  imgBoxSlimSelected, BETS_X[i], BETS_Y[i], Graphics.LEFT | Graphics.TOP);
                            int stringWidth = fontBlack.stringWidth(       (new StringBuilder(String.valueOf(BETS[i]))).toString().toCharArray());
                            int x = BETS_X[i] + (imgBoxSlimSelected.getWidth() >> 1) - (stringWidth  >> 1);
                            int y = BETS_Y[i]  + (imgBoxSlimSelected.getHeight() >> 1) -  (fontBlack.getHeight() >> 1);
                            if (MainCanvas.HEIGHT < 320)
                                y--;

                            fontBlack.drawString(g, (new StringBuilder(String.valueOf(BETS[i]))).toString().toCharArray(), x,  y, Graphics.LEFT | Graphics.TOP);
                        }
                    }              
                }
                // Unlike the bets slide, BET boxes have no arrival test and are drawn for every
                // positive amount while bMovingBet is set.
                if (bMovingBet) {
                    for (int i = 0; i < players; i++) {
                        if (BET[i] > 0) {
                            g.drawImage(  imgBoxSlimSelected, BET_X[i], BET_Y[i], Graphics.LEFT | Graphics.TOP);
                            int stringWidth = fontBlack.stringWidth(       (new StringBuilder(String.valueOf(BET[i]))).toString().toCharArray());
                            int x = BET_X[i] + (imgBoxSlimSelected.getWidth() >> 1) - (stringWidth  >> 1);
                            int y = BET_Y[i]  + (imgBoxSlimSelected.getHeight() >> 1) -  (fontBlack.getHeight() >> 1);
                            if (MainCanvas.HEIGHT < 320)
                                y--;

                            fontBlack.drawString(g, (new StringBuilder(String.valueOf(BET[i]))).toString().toCharArray(), x,  y, Graphics.LEFT | Graphics.TOP);
                        }
                    }          
                }
            }
        }
        
        public void paintIngameDialog(Graphics g) {
            //---Pause Icon
            if (bDialogActive) {     
                if (step > -1) {
                    g.drawImage(imgIconPause, rectControls[2].x, rectControls[2].y, Graphics.LEFT | Graphics.TOP);        
                    // At step 16 or later, the shadow covers the pause icon to show it as
                    // unavailable.
                    if (step >= 16) { 
                        g.drawImage(imgIconPauseShadow, rectControls[2].x, rectControls[2].y, Graphics.LEFT | Graphics.TOP);
                    }
                }
                // The shadow is painted before the dialog so it dims the table behind the dialog
                // and not the dialog itself.
                paintShadow(g);
                paintDialog(g);         
                if (rectDialog != null) {
                    if (step == -1) {
                        //paint the face selection dialog
                        int y = (rectDialog.y >> 1) - (imgBoxLong.getHeight() >> 1);
                        if (isBigAspectRatio()) {
                            if (y > imgBoxLong.getHeight())
                                y = imgBoxLong.getHeight();                        
                        }
                        else {
                            if (y > imgBoxLong.getHeight() >> 1)
                                y = imgBoxLong.getHeight() >> 1;                        
                        }
                        
                        // The long box is drawn twice with half-screen clips, once shifted left
                        // and once shifted right by a quarter of its width, so the result is a bar
                        // one and a half times as wide.
                        g.setClip(0, 0, MainCanvas.WIDTH  >> 1, MainCanvas.HEIGHT);
                        g.drawImage(  imgBoxLong,   (MainCanvas.WIDTH >> 1) - (imgBoxLong.getWidth() >> 1) - (imgBoxLong.getWidth() >> 2), y,  Graphics.LEFT | Graphics.TOP);
                        g.setClip(MainCanvas.WIDTH  >> 1, 0, MainCanvas.WIDTH  >> 1, MainCanvas.HEIGHT);
                        g.drawImage(  imgBoxLong , (MainCanvas.WIDTH >> 1) - (imgBoxLong.getWidth() >> 2), y,  Graphics.LEFT | Graphics.TOP);
                        g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
                        
                        y += (imgBoxLong.getHeight() >> 1) -  (fontGold.getHeight() >> 1);
                        // The anchor value 80 is also used for centred text elsewhere in this
                        // class.
                        fontGold.drawString(g, strSelectPlayersFace, MainCanvas.WIDTH >> 1,  y, 80);
                            
                        int iFaceLabelShiftY;
                        if (isSmallAspectRatio())
                            iFaceLabelShiftY = imgBoxSlimSelected.getHeight() >> 1;
                        else 
                            iFaceLabelShiftY = imgBoxSlimSelected.getHeight();
                        
                        // A 480 height overrides the aspect-ratio choice and always uses the
                        // half-height label shift.
                        if (MainCanvas.HEIGHT == 480)
                            iFaceLabelShiftY = imgBoxSlimSelected.getHeight() >> 1;
                        
                        
                        // Assumes imgFaces and GameDefines.STR_FACE each hold at least as many
                        // entries as rectPlayersFaces.
                        for (int i = 0; i < rectPlayersFaces.length; i++) {
                            g.drawImage(   imgFaces[i],  rectPlayersFaces[i].x,  rectPlayersFaces[i].y, Graphics.LEFT | Graphics.TOP);
                            if (i == PLAYERS_FACE[0]) {
                                g.drawImage(   imgFaceSelector,  rectPlayersFaces[i].x,  rectPlayersFaces[i].y, Graphics.LEFT | Graphics.TOP);
                            }
                            //draw description
                             g.drawImage(  imgBoxSlimSelected,   rectPlayersFaces[i].getCenterX() - (imgBoxSlimSelected.getWidth() >> 1),  rectPlayersFaces[i].getBottom() - imgBoxSlimSelected.getHeight() + iFaceLabelShiftY, Graphics.LEFT | Graphics.TOP);
                             fontBlack.drawString(g,  GameDefines.STR_FACE[i], rectPlayersFaces[i].getCenterX(), rectPlayersFaces[i].getBottom() - (imgBoxSlimSelected.getHeight() >> 1) - (fontBlack.getHeight() >> 1) - 1 + iFaceLabelShiftY, 80);
                        }                    
                      }
                      else
                      if (step == 0 || step == 1) {
                          //game start dialog and blinds
                          int iTotalTextHeight =  prepText1.getTextHeight() + fontGold.getHeight() + sprArrows.getHeight();
                          //paint text1
                          int z = prepText1.getTextHeight() / fontGoldBig.getHeight(); 
                          // Text1, a gap of one gold line and the arrow row are stacked and
                          // centred as one block; text2 is then placed on the arrow row's centre
                          // line.
                          int y = rectDialog.getCenterY() - ( iTotalTextHeight >> 1);
                          
                          for (int i = 0; i < z; i++) {
                              String s = prepText1.getText(i);
                              int iStringWidth = fontGoldBig.stringWidth(s.toCharArray());
                              fontGoldBig.drawString(g,  s.toCharArray(), (MainCanvas.WIDTH >> 1) - ( iStringWidth >> 1), y, Graphics.LEFT | Graphics.TOP);
                              y += fontGoldBig.getHeight();
                          }
                          
                          //text2 at the height of the arrows
                           y = rectDialog.getCenterY() + ( iTotalTextHeight >> 1) -   (sprArrows.getHeight() >> 1) - (fontGoldBig.getHeight() >> 1) ;
                          String s = prepText2.getText();
                          int iStringWidth = fontGoldBig.stringWidth(s.toCharArray());
                          fontGoldBig.drawString(g,  s.toCharArray(), (MainCanvas.WIDTH >> 1) - ( iStringWidth >> 1), y, Graphics.LEFT | Graphics.TOP);
                      }
                      else
                      {
                                int iTotalTextHeight = prepText1.getTextHeight();                                 
                                int y = rectDialog.getCenterY() - ( iTotalTextHeight >> 1);
                                // At step 17, bEndDialog is also required for the winner picture;
                                // otherwise the text is drawn without it.
                                if (bEndDialog && step == 17) {
                                    //---paint result - if step is 17
                                    int pomCenterY = rectDialog.y - (fontGoldBig.getHeight() << 2) - (imgWinFaces[0].getHeight() >> 1);
                                    if (MainCanvas.HEIGHT < 400) {
                                        pomCenterY += fontGoldBig.getHeight() << 1;
                                    }
                                    
                                    // Scales the win glow to 1.75 times its size; for example, a
                                    // 64-pixel width gives 128 - 16 = 112.
                                    int pomWidth = (imgGlowWin.getWidth() << 1) - (imgGlowWin.getWidth() >> 2);
                                    int pomHeight = (imgGlowWin.getHeight() << 1) - (imgGlowWin.getHeight() >> 2);
                                    int x = (MainCanvas.WIDTH >> 1) - ( pomWidth >> 1);
                                    int pomY = pomCenterY - (pomHeight >> 1);

                                    g.drawImageScaled(  imgGlowWin, x,  pomY, pomWidth, pomHeight, Graphics.LEFT | Graphics.TOP);
                                    x = (MainCanvas.WIDTH >> 1) - (iGlowWidth >> 1);
                                    pomY = pomCenterY - ( iGlowHeight >> 1);
                                    g.drawImageScaled(  imgGlow, x,  pomY, iGlowWidth, iGlowHeight, Graphics.LEFT | Graphics.TOP);

                                    // Counts winners first so that several faces can be fanned out
                                    // around the centre.
                                    int iWinnersCount = 0;
                                    for (int i = 0; i < iAbsoluteWinner.length; i++) {
                                        if (iAbsoluteWinner[i] != 0) {
                                            iWinnersCount++;
                                        }
                                    }
                                    x = (MainCanvas.WIDTH >> 1) - ( imgWinFaces[0].getWidth() >> 1);
                                    pomY = pomCenterY - ( imgWinFaces[0].getHeight() >> 1);
                                    if (iWinnersCount == 1) {
                                        for (int i = 0; i < iAbsoluteWinner.length; i++) {
                                            if (iAbsoluteWinner[i] != 0) {
                                                g.drawImage(    imgWinFaces[PLAYERS_FACE[i]],  x, pomY, Graphics.LEFT | Graphics.TOP);
                                            }
                                        }
                                    }
                                    else {
                                        if (iWinnersCount > 1) {
                                            // Faces overlap by a quarter of their width. The start
                                            // point moves back half a step per extra winner, so
                                            // the group stays centred; with 3 winners and a
                                            // 40-pixel face, shiftX is 30 and x moves back 30.
                                            int shiftX = imgWinFaces[0].getWidth() - (imgWinFaces[0].getWidth() >> 2);
                                            x -= (iWinnersCount - 1) * (shiftX >> 1);

                                            // Each following face is also lowered by a sixteenth
                                            // of its height, giving a slight diagonal.
                                            int shiftY = imgWinFaces[0].getHeight() >> 4;
                                            pomY -= (iWinnersCount - 1) * (shiftY >> 1);
                                        
                                            for (int i = 0; i < iAbsoluteWinner.length; i++) {
                                                if (iAbsoluteWinner[i] != 0) {
                                                    g.drawImage(    imgWinFaces[PLAYERS_FACE[i]],  x, pomY, Graphics.LEFT | Graphics.TOP);
                                                    x += shiftX;
                                                    pomY += shiftY;
                                                }
                                            }                                        
                                        }
                                    }
                                }
                                else {
                                    // Step 16 stacks the glow and chip above the text, and then
                                    // moves y so the text ends at the bottom of that combined
                                    // block.
                                    if (step == 16) {
                                    //---paint result - if step is 16                               
                                            int x =  (MainCanvas.WIDTH >> 1) - ( iGlowWidth >> 1);
                                            int pomSpace = fontGoldBig.getHeight() + (fontGoldBig.getHeight() >> 1);
                                            int pomHeight = (fontGoldBig.getHeight() << 2) + iTotalTextHeight + sprWinChip.getHeight();
                                            int pomCenterY = rectDialog.getCenterY() - ( pomHeight >> 1) + (sprWinChip.getHeight() >> 1) + pomSpace;
                                            
                                            int pomY = pomCenterY - ( iGlowHeight >> 1);
                                            g.drawImageScaled(  imgGlowWin, x,  pomY, iGlowWidth, iGlowHeight, Graphics.LEFT | Graphics.TOP);
							    
                                            x = (MainCanvas.WIDTH >> 1) - (sprWinChip.getWidth() >> 1);
                                            pomY = pomCenterY - ( sprWinChip.getHeight() >> 1);

                                            sprWinChip.setFrame(winChipFrame);
                                            sprWinChip.setPosition(x, pomY);
                                            sprWinChip.paint(g);
                                            
                                            y = rectDialog.getCenterY() + ( pomHeight >> 1) - prepText1.getTextHeight();
                                    }                               
                                }
                        
                                // Shared by the step 16 and 17 paths and any other step not
                                // handled earlier; y already holds the start point chosen above.
                                int iZ = prepText1.getTextHeight() / fontGoldBig.getHeight(); 
                                for (int i = 0; i < iZ; i++) {
                                    String s = prepText1.getText(i);
                                    int iStringWidth = fontGoldBig.stringWidth(s.toCharArray());
                                    fontGoldBig.drawString(g,  s.toCharArray(), (MainCanvas.WIDTH >> 1) - ( iStringWidth >> 1), y, Graphics.LEFT | Graphics.TOP);
                                    y += fontGoldBig.getHeight();
                                }  
                      }

                      // Arrows reflect the allowed range: players from 2 to 5 at step 0, and
                      // blindsPointer from 0 to maxBlinds at step 1.
                      if (step == 0) {
                          if (players > 2) {
                              paintArrows(g, rectArrowsDialog[0], 2, true);
                          }
                          else {
                               paintArrows(g, rectArrowsDialog[0], 2, false);
                          }

                          if (players < 5) {
                              paintArrows(g, rectArrowsDialog[1], 3, true);
                          }
                          else {
                              paintArrows(g, rectArrowsDialog[1], 3, false);
                          }
                      }
                      else
                      if (step == 1) {
                          if (blindsPointer > 0) {
                              paintArrows(g, rectArrowsDialog[0], 2, true);
                          }
                          else {
                              paintArrows(g, rectArrowsDialog[0], 2, false);
                          }

                          if (blindsPointer < maxBlinds) {
                              paintArrows(g, rectArrowsDialog[1], 3, true);
                          }
                          else {
                              paintArrows(g, rectArrowsDialog[1], 3, false);
                          }
                      }                      
                }                 
                // Resets the clip in case a branch above left it narrowed.
                g.setClip(0, 0, MainCanvas.WIDTH, MainCanvas.HEIGHT);
            }           
        }         
        
}
