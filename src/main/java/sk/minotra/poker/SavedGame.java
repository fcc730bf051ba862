/*
 * Persists one in-progress poker game. The static pInstance holds the table, betting, animation
 * and hand-evaluation state, and the instance methods write it to a binary stream and read it back
 * in one fixed order. The static load, save and delete methods open the RMS_SAVED_GAME connection
 * through RMSObjects, act on it and free it again. The RMSHandler methods load, save and
 * setDefault define the record's layout. A record starts with a version int. Only version 1 is
 * read back; any other value, such as the 0 that setDefault writes, sets the saved flag to false.
 */
package sk.minotra.poker;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import sk.minotra.poker.rms.RMSHandler;

/**
 * Acts as the RMSHandler for the saved-game record. All of its state is static, so every instance
 * reads and writes the same bSaved flag and the same pInstance.
 */
public class SavedGame implements RMSHandler
{
  /**
   * The stream load sets this to true when it reads a version 1 record and to false otherwise. It
   * starts false, so isSaved reports no saved game until a load has run.
   */
  public static boolean bSaved = false;
  
  /**
   * Shared game state that save writes out and load overwrites in place. Load replaces each array
   * with a new one sized from the stream, so references to the old arrays taken before a load
   * still point at the previous data.
   */
  public static SavedGameItem pInstance = new SavedGameItem();
  
  /**
   * Reads the static flag, so every instance gives the same answer, and it reflects only the most
   * recent stream load.
   */
  public boolean isSaved()
  {
    return bSaved;
  }

  /**
   * Rebuilds pInstance from a record laid out by save: 40 ints, 26 booleans, then 25
   * length-prefixed array groups. The stream carries no field names, so the reads must match
   * save's writes exactly; one misplaced read shifts every later value. rmsName is not used.
   */
  public void load(DataInputStream m_DataIN, String rmsName) throws IOException 
  {
    // The version tag comes first, so a record in another format is recognised before any field is
    // touched.
    int dataVer = m_DataIN.readInt();
    
    // Only version 1 is understood. Any other tag, including the 0 from setDefault, skips all
    // reads and leaves pInstance unchanged.
    if(dataVer == 1)
    {
      // The flag is raised before the fields are read. If the stream ends early and a read throws
      // IOException, bSaved stays true while pInstance holds a mix of new and old values.
      bSaved = true;
      
      // The 40 scalar ints follow in save's order. With the 4-byte tag and the 26 one-byte
      // booleans after them, the fixed part of a record is 4 + 160 + 26 = 190 bytes.
      pInstance.raiseValueCounter = m_DataIN.readInt();
      pInstance.hand = m_DataIN.readInt();
      pInstance.step = m_DataIN.readInt();
      pInstance.players = m_DataIN.readInt();
      pInstance.actualPlayer = m_DataIN.readInt();
      pInstance.activePlayers = m_DataIN.readInt();
      pInstance.activePlayingPlayers = m_DataIN.readInt();
      pInstance.startingPlayer = m_DataIN.readInt();
      pInstance.dealer = m_DataIN.readInt();
      pInstance.smallBlind = m_DataIN.readInt();
      pInstance.bigBlind = m_DataIN.readInt();
      pInstance.maxBlinds = m_DataIN.readInt();
      pInstance.blindsPointer = m_DataIN.readInt();
      pInstance.raiseBlindsCounter = m_DataIN.readInt();
      
      pInstance.sbValue = m_DataIN.readInt();
      pInstance.bbValue = m_DataIN.readInt();
      pInstance.minRaiseValue = m_DataIN.readInt();
      pInstance.maxRaiseValue = m_DataIN.readInt();
      pInstance.pot = m_DataIN.readInt();
      pInstance.highestBet = m_DataIN.readInt();
      pInstance.pomRaiseValue = m_DataIN.readInt();
      pInstance.playersSelection = m_DataIN.readInt();
      
      pInstance.shownCardsPlayer = m_DataIN.readInt();
      pInstance.highlightedPlayer = m_DataIN.readInt();
      pInstance.winnersCount = m_DataIN.readInt();
      pInstance.movingPotValue = m_DataIN.readInt();
      pInstance.movingPotPom = m_DataIN.readInt();
      
      pInstance.endDialogPointer = m_DataIN.readInt();
      pInstance.cardsPointer = m_DataIN.readInt();
      pInstance.holeCardsPointer = m_DataIN.readInt();
      pInstance.communityCardsPointer = m_DataIN.readInt();
      
      pInstance.nextStepCounter = m_DataIN.readInt();
      pInstance.dealingCardsCounter = m_DataIN.readInt();
      pInstance.nextPlayerCounter = m_DataIN.readInt();
      pInstance.shownCardsCounter = m_DataIN.readInt();
      pInstance.makeChoiceCounter = m_DataIN.readInt();
      pInstance.endOfBettingRoundCounter = m_DataIN.readInt();
      pInstance.endDialogCounter = m_DataIN.readInt();
      pInstance.evaluationCounter = m_DataIN.readInt();
      pInstance.identifyWinnersCounter = m_DataIN.readInt();
      
      // readBoolean treats any nonzero byte as true, which matches the single byte that
      // writeBoolean stores for each flag.
      pInstance.bNextStep = m_DataIN.readBoolean();
      pInstance.bMovingChips = m_DataIN.readBoolean();
      pInstance.bDealingCards = m_DataIN.readBoolean();
      pInstance.bMovingHoleCards = m_DataIN.readBoolean();
      pInstance.bMovingCommunityCards = m_DataIN.readBoolean();
      pInstance.bNextPlayer = m_DataIN.readBoolean();
      pInstance.bRaise = m_DataIN.readBoolean();
      pInstance.bWaitingForPlayer = m_DataIN.readBoolean();
      pInstance.bStartOfBetting = m_DataIN.readBoolean();
      pInstance.bMovingBets = m_DataIN.readBoolean();
      pInstance.bMovingBet = m_DataIN.readBoolean();
      pInstance.bShownCards = m_DataIN.readBoolean();
      pInstance.bMakeChoice = m_DataIN.readBoolean();
      pInstance.bEndOfBettingRound = m_DataIN.readBoolean();
      pInstance.bMovingPot = m_DataIN.readBoolean();
      pInstance.bFoldingCards = m_DataIN.readBoolean();
      pInstance.bDropingCards = m_DataIN.readBoolean();
      pInstance.bEndDialog = m_DataIN.readBoolean();
      pInstance.bEvaluation = m_DataIN.readBoolean();
      pInstance.bIdentifyWinners = m_DataIN.readBoolean();
      pInstance.bContextMenuIn = m_DataIN.readBoolean();
      pInstance.bContextMenuOut = m_DataIN.readBoolean();
      pInstance.bDialogActive = m_DataIN.readBoolean();
      pInstance.bOneActivePlayer = m_DataIN.readBoolean();
      pInstance.bSkip = m_DataIN.readBoolean();
      pInstance.bShowSkipButton = m_DataIN.readBoolean();
      
      // Each array group starts with its own length int, and pom is reused as that length for
      // every group. A length of 0 gives empty arrays and no element reads. A negative length
      // makes the allocation throw NegativeArraySizeException.
      int pom = m_DataIN.readInt();
      
      // CHIP_X and CHIP_Y share one length and are stored interleaved, x then y for each index. A
      // length of 3 takes 4 + 3 × 8 = 28 bytes.
      pInstance.CHIP_X = new int[pom];
      pInstance.CHIP_Y = new int[pom];
      
      for(int i = 0; i < pom; i++)
      {
        pInstance.CHIP_X[i] = m_DataIN.readInt();
        pInstance.CHIP_Y[i] = m_DataIN.readInt();
      }
      
      // BET, BETS, CHIPS and BUY_IN share one length and are read as four ints per index. With 6
      // entries this group takes 4 + 6 × 16 = 100 bytes.
      pom = m_DataIN.readInt();

      pInstance.BET = new int[pom];
      pInstance.BETS = new int[pom];
      pInstance.CHIPS = new int[pom];
      pInstance.BUY_IN = new int[pom];
      
      for(int i = 0; i < pom; i++)
      {
        pInstance.BET[i] = m_DataIN.readInt();
        pInstance.BETS[i] = m_DataIN.readInt();
        pInstance.CHIPS[i] = m_DataIN.readInt();
        pInstance.BUY_IN[i] = m_DataIN.readInt();
      }
      
      pom = m_DataIN.readInt();
      pInstance.POT = new int[pom];
      
      for(int i = 0; i < pom; i++)
      {
        pInstance.POT[i] = m_DataIN.readInt();
      }
      
      pom = m_DataIN.readInt();
      pInstance.POT_WINNERS = new int[pom];
      
      for(int i = 0; i < pom; i++)
      {
        pInstance.POT_WINNERS[i] = m_DataIN.readInt();
      }
      
      pom = m_DataIN.readInt();
      pInstance.INDIVIDUAL_LIMITS = new int[pom];
      for(int i = 0; i < pom; i++)
      {
        pInstance.INDIVIDUAL_LIMITS[i] = m_DataIN.readInt();
      }
      
      pom = m_DataIN.readInt();
      pInstance.LIMITS = new int[pom];
      for(int i = 0; i < pom; i++)
      {
        pInstance.LIMITS[i] = m_DataIN.readInt();
      }
      
      // Card coordinates are stored in x, y pairs like the chip coordinates. The bet and pot
      // coordinates below are stored as separate single arrays, each with its own length.
      pom = m_DataIN.readInt();
      pInstance.CARDS_X = new int[pom];
      pInstance.CARDS_Y = new int[pom];
      
      for(int i = 0; i < pom; i++)
      {
        pInstance.CARDS_X[i] = m_DataIN.readInt();
        pInstance.CARDS_Y[i] = m_DataIN.readInt();
      }
      
      pom = m_DataIN.readInt();
      pInstance.COMMUNITY_CARDS_X = new int[pom];
      pInstance.COMMUNITY_CARDS_Y = new int[pom];
      
      for(int i = 0; i < pom; i++)
      {
        pInstance.COMMUNITY_CARDS_X[i] = m_DataIN.readInt();
        pInstance.COMMUNITY_CARDS_Y[i] = m_DataIN.readInt();
      }
      
      pom = m_DataIN.readInt();
      pInstance.BET_X = new int[pom];
      
      for(int i = 0; i < pom; i++)
      {
        pInstance.BET_X[i] = m_DataIN.readInt();
      }
      
      pom = m_DataIN.readInt();
      pInstance.BET_Y = new int[pom];
      
      for(int i = 0; i < pom; i++)
      {
        pInstance.BET_Y[i] = m_DataIN.readInt();
      }
      
      pom = m_DataIN.readInt();
      pInstance.BETS_X = new int[pom];
      
      for(int i = 0; i < pom; i++)
      {
        pInstance.BETS_X[i] = m_DataIN.readInt();
      }
      
      pom = m_DataIN.readInt();
      pInstance.BETS_Y = new int[pom];
      
      for(int i = 0; i < pom; i++)
      {
        pInstance.BETS_Y[i] = m_DataIN.readInt();
      }
      
      pom = m_DataIN.readInt();
      pInstance.POT_X = new int[pom];
      
      for(int i = 0; i < pom; i++)
      {
        pInstance.POT_X[i] = m_DataIN.readInt();
      }
      
      pom = m_DataIN.readInt();
      pInstance.POT_Y = new int[pom];
      
      for(int i = 0; i < pom; i++)
      {
        pInstance.POT_Y[i] = m_DataIN.readInt();
      }
      
      // From here on the groups hold bytes instead of ints: one byte per element after the 4-byte
      // length. A 5-element CARDS array takes 4 + 5 = 9 bytes.
      pom = m_DataIN.readInt();
      pInstance.CARDS = new byte[pom];
      
      for(int i = 0; i < pom; i++)
      {
        pInstance.CARDS[i] = m_DataIN.readByte();
      }
      
      pom = m_DataIN.readInt();
      pInstance.COMMUNITY_CARDS = new byte[pom];
      
      for(int i = 0; i < pom; i++)
      {
        pInstance.COMMUNITY_CARDS[i] = m_DataIN.readByte();
      }
      
      pom = m_DataIN.readInt();
      pInstance.HOLE_CARDS = new byte[pom];
      
      for(int i = 0; i < pom; i++)
      {
        pInstance.HOLE_CARDS[i] = m_DataIN.readByte();
      }
      
      pom = m_DataIN.readInt();
      pInstance.POT_PLAYERS = new byte[pom];
      
      for(int i = 0; i < pom; i++)
      {
        pInstance.POT_PLAYERS[i] = m_DataIN.readByte();
      }
      
      // ACTIVE, SHOWN_CARDS, ACTION, WINNER and PLAYERS_MODE share one length and are read as five
      // bytes per index, so 6 entries take 4 + 6 × 5 = 34 bytes.
      pom = m_DataIN.readInt();
      pInstance.ACTIVE = new byte[pom];
      pInstance.SHOWN_CARDS = new byte[pom];
      pInstance.ACTION = new byte[pom];
      pInstance.WINNER = new byte[pom];
      pInstance.PLAYERS_MODE = new byte[pom];
            
      for(int i = 0; i < pom; i++)
      {
        pInstance.ACTIVE[i] = m_DataIN.readByte();
        pInstance.SHOWN_CARDS[i] = m_DataIN.readByte();
        pInstance.ACTION[i] = m_DataIN.readByte();
        pInstance.WINNER[i] = m_DataIN.readByte();
        pInstance.PLAYERS_MODE[i] = m_DataIN.readByte();
      }
      pom = m_DataIN.readInt();
      pInstance.COMBINATION_INFO = new byte[pom];
      
      for(int i = 0; i < pom; i++)
      {
        pInstance.COMBINATION_INFO[i] = m_DataIN.readByte();
      }
      
      pom = m_DataIN.readInt();
      pInstance.SORTED_CARDS = new byte[pom];
      
      for(int i = 0; i < pom; i++)
      {
        pInstance.SORTED_CARDS[i] = m_DataIN.readByte();
      }
      
      pom = m_DataIN.readInt();
      pInstance.DIVIDED_CARDS = new byte[pom];
      
      for(int i = 0; i < pom; i++)
      {
        pInstance.DIVIDED_CARDS[i] = m_DataIN.readByte();
      }
      
      pom = m_DataIN.readInt();
      pInstance.CARDS_SUITS_COUNT = new byte[pom];
      
      for(int i = 0; i < pom; i++)
      {
        pInstance.CARDS_SUITS_COUNT[i] = m_DataIN.readByte();
      }
      
      pom = m_DataIN.readInt();
      pInstance.CARDS_VALUES_COUNT = new byte[pom];
      
      for(int i = 0; i < pom; i++)
      {
        pInstance.CARDS_VALUES_COUNT[i] = m_DataIN.readByte();
      }
      
      // PLAYERS_FACE is the last group. Anything left in the stream after it is not read.
      pom = m_DataIN.readInt();
      pInstance.PLAYERS_FACE = new byte[pom];
      
      for(int i = 0; i < pom; i++)
      {
        pInstance.PLAYERS_FACE[i] = m_DataIN.readByte();
      }
    }
    else
    {
      // An unknown version only clears the flag, and pInstance keeps what it held before. So
      // isSaved, not the field values, shows whether the data came from a record.
      bSaved = false;
    }
  }

  /**
   * Writes pInstance in the layout load expects and always tags it as version 1. Every array in
   * pInstance must be non-null. rmsName is not used.
   */
  public void save(DataOutputStream m_DataOUT, String rmsName) throws IOException 
  {
    // Any change to the fields below needs the same change in load. A layout change that old
    // records cannot follow needs a different tag here and a matching branch in load.
    m_DataOUT.writeInt(1);
    
    m_DataOUT.writeInt(pInstance.raiseValueCounter);
    m_DataOUT.writeInt(pInstance.hand);
    m_DataOUT.writeInt(pInstance.step);
    m_DataOUT.writeInt(pInstance.players);
    m_DataOUT.writeInt(pInstance.actualPlayer);
    m_DataOUT.writeInt(pInstance.activePlayers);
    m_DataOUT.writeInt(pInstance.activePlayingPlayers);
    m_DataOUT.writeInt(pInstance.startingPlayer);
    m_DataOUT.writeInt(pInstance.dealer);
    m_DataOUT.writeInt(pInstance.smallBlind);
    m_DataOUT.writeInt(pInstance.bigBlind);
    m_DataOUT.writeInt(pInstance.maxBlinds);
    m_DataOUT.writeInt(pInstance.blindsPointer);
    m_DataOUT.writeInt(pInstance.raiseBlindsCounter);  
    m_DataOUT.writeInt(pInstance.sbValue);
    m_DataOUT.writeInt(pInstance.bbValue);
    m_DataOUT.writeInt(pInstance.minRaiseValue);
    m_DataOUT.writeInt(pInstance.maxRaiseValue);
    m_DataOUT.writeInt(pInstance.pot);
    m_DataOUT.writeInt(pInstance.highestBet);
    m_DataOUT.writeInt(pInstance.pomRaiseValue);
    m_DataOUT.writeInt(pInstance.playersSelection);
    
    m_DataOUT.writeInt(pInstance.shownCardsPlayer);
    m_DataOUT.writeInt(pInstance.highlightedPlayer);
    m_DataOUT.writeInt(pInstance.winnersCount);
    m_DataOUT.writeInt(pInstance.movingPotValue);
    m_DataOUT.writeInt(pInstance.movingPotPom);
    
    m_DataOUT.writeInt(pInstance.endDialogPointer);
    m_DataOUT.writeInt(pInstance.cardsPointer);
    m_DataOUT.writeInt(pInstance.holeCardsPointer);
    m_DataOUT.writeInt(pInstance.communityCardsPointer);
    
    m_DataOUT.writeInt(pInstance.nextStepCounter);
    m_DataOUT.writeInt(pInstance.dealingCardsCounter);
    m_DataOUT.writeInt(pInstance.nextPlayerCounter);
    m_DataOUT.writeInt(pInstance.shownCardsCounter);
    m_DataOUT.writeInt(pInstance.makeChoiceCounter);
    m_DataOUT.writeInt(pInstance.endOfBettingRoundCounter);
    m_DataOUT.writeInt(pInstance.endDialogCounter);
    m_DataOUT.writeInt(pInstance.evaluationCounter);
    m_DataOUT.writeInt(pInstance.identifyWinnersCounter);
     
    m_DataOUT.writeBoolean(pInstance.bNextStep);
    m_DataOUT.writeBoolean(pInstance.bMovingChips);
    m_DataOUT.writeBoolean(pInstance.bDealingCards);
    m_DataOUT.writeBoolean(pInstance.bMovingHoleCards);
    m_DataOUT.writeBoolean(pInstance.bMovingCommunityCards);
    m_DataOUT.writeBoolean(pInstance.bNextPlayer);
    m_DataOUT.writeBoolean(pInstance.bRaise);
    m_DataOUT.writeBoolean(pInstance.bWaitingForPlayer);
    m_DataOUT.writeBoolean(pInstance.bStartOfBetting);
    m_DataOUT.writeBoolean(pInstance.bMovingBets);
    m_DataOUT.writeBoolean(pInstance.bMovingBet);
    m_DataOUT.writeBoolean(pInstance.bShownCards);
    m_DataOUT.writeBoolean(pInstance.bMakeChoice);
    m_DataOUT.writeBoolean(pInstance.bEndOfBettingRound);
    m_DataOUT.writeBoolean(pInstance.bMovingPot);
    m_DataOUT.writeBoolean(pInstance.bFoldingCards);
    m_DataOUT.writeBoolean(pInstance.bDropingCards);
    m_DataOUT.writeBoolean(pInstance.bEndDialog);
    m_DataOUT.writeBoolean(pInstance.bEvaluation);
    m_DataOUT.writeBoolean(pInstance.bIdentifyWinners);
    m_DataOUT.writeBoolean(pInstance.bContextMenuIn);
    m_DataOUT.writeBoolean(pInstance.bContextMenuOut);
    m_DataOUT.writeBoolean(pInstance.bDialogActive);
    m_DataOUT.writeBoolean(pInstance.bOneActivePlayer);
    m_DataOUT.writeBoolean(pInstance.bSkip);
    m_DataOUT.writeBoolean(pInstance.bShowSkipButton);
    
    // Only CHIP_X's length is written and used as the loop bound, so CHIP_Y must be at least as
    // long or indexing it throws ArrayIndexOutOfBoundsException. Any extra CHIP_Y entries are not
    // written, and load rebuilds CHIP_Y at CHIP_X's length.
    m_DataOUT.writeInt(pInstance.CHIP_X.length);
    for(int i = 0; i < pInstance.CHIP_X.length; i++)
    {
      m_DataOUT.writeInt(pInstance.CHIP_X[i]);
      m_DataOUT.writeInt(pInstance.CHIP_Y[i]);
    }
    
    // BETS's length controls this group, so BET, CHIPS and BUY_IN must each have at least that
    // many entries. Load allocates all four at this one length.
    m_DataOUT.writeInt(pInstance.BETS.length);
    for(int i = 0; i < pInstance.BETS.length; i++)
    {
      m_DataOUT.writeInt(pInstance.BET[i]);
      m_DataOUT.writeInt(pInstance.BETS[i]);
      m_DataOUT.writeInt(pInstance.CHIPS[i]);
      m_DataOUT.writeInt(pInstance.BUY_IN[i]);
    }
    
    m_DataOUT.writeInt(pInstance.POT.length);
    for(int i = 0; i < pInstance.POT.length; i++)
    {
      m_DataOUT.writeInt(pInstance.POT[i]);
    }
    
    m_DataOUT.writeInt(pInstance.POT_WINNERS.length);
    for(int i = 0; i < pInstance.POT_WINNERS.length; i++)
    {
      m_DataOUT.writeInt(pInstance.POT_WINNERS[i]);
    }
    
    m_DataOUT.writeInt(pInstance.INDIVIDUAL_LIMITS.length);
    for(int i = 0; i < pInstance.INDIVIDUAL_LIMITS.length; i++)
    {
      m_DataOUT.writeInt(pInstance.INDIVIDUAL_LIMITS[i]);
    }
     
    m_DataOUT.writeInt(pInstance.LIMITS.length);
    for(int i = 0; i < pInstance.LIMITS.length; i++)
    {
      m_DataOUT.writeInt(pInstance.LIMITS[i]);
    }
    
    // CARDS_X gives the length for both card coordinate arrays, so CARDS_Y must be at least as
    // long. The same rule holds for COMMUNITY_CARDS_X and COMMUNITY_CARDS_Y below.
    m_DataOUT.writeInt(pInstance.CARDS_X.length);
    for(int i = 0; i < pInstance.CARDS_X.length; i++)
    {  
      m_DataOUT.writeInt(pInstance.CARDS_X[i]);
      m_DataOUT.writeInt(pInstance.CARDS_Y[i]);
    }
    
    m_DataOUT.writeInt(pInstance.COMMUNITY_CARDS_X.length);
    for(int i = 0; i < pInstance.COMMUNITY_CARDS_X.length; i++)
    {   
      m_DataOUT.writeInt(pInstance.COMMUNITY_CARDS_X[i]);
      m_DataOUT.writeInt(pInstance.COMMUNITY_CARDS_Y[i]);
    }
    
    m_DataOUT.writeInt(pInstance.BET_X.length);
    for(int i = 0; i < pInstance.BET_X.length; i++)
    {    
      m_DataOUT.writeInt(pInstance.BET_X[i]);
    }
    
    m_DataOUT.writeInt(pInstance.BET_Y.length);
    for(int i = 0; i < pInstance.BET_Y.length; i++)
    {   
      m_DataOUT.writeInt(pInstance.BET_Y[i]);
    }
    
    m_DataOUT.writeInt(pInstance.BETS_X.length);
    for(int i = 0; i < pInstance.BETS_X.length; i++)
    {
      m_DataOUT.writeInt(pInstance.BETS_X[i]);
    }
    
    m_DataOUT.writeInt(pInstance.BETS_Y.length);
    for(int i = 0; i < pInstance.BETS_Y.length; i++)
    {   
      m_DataOUT.writeInt(pInstance.BETS_Y[i]);
    }
    
    m_DataOUT.writeInt(pInstance.POT_X.length);
    for(int i = 0; i < pInstance.POT_X.length; i++)
    {        
      m_DataOUT.writeInt(pInstance.POT_X[i]);
    }  
    
    m_DataOUT.writeInt(pInstance.POT_Y.length);
    for(int i = 0; i < pInstance.POT_Y.length; i++)
    {         
      m_DataOUT.writeInt(pInstance.POT_Y[i]);
    }
    
    // writeByte stores the low eight bits of its int argument. Each byte element here is widened
    // and then cut back to the same value, so it reads back unchanged through readByte.
    m_DataOUT.writeInt(pInstance.CARDS.length);
    for(int i = 0; i < pInstance.CARDS.length; i++)
    {   
      m_DataOUT.writeByte(pInstance.CARDS[i]);
    }
    
    m_DataOUT.writeInt(pInstance.COMMUNITY_CARDS.length);
    for(int i = 0; i < pInstance.COMMUNITY_CARDS.length; i++)
    {  
      m_DataOUT.writeByte(pInstance.COMMUNITY_CARDS[i]);
    }
    
    m_DataOUT.writeInt(pInstance.HOLE_CARDS.length);
    for(int i = 0; i < pInstance.HOLE_CARDS.length; i++)
    {       
      m_DataOUT.writeByte(pInstance.HOLE_CARDS[i]);
    }  
    
    m_DataOUT.writeInt(pInstance.POT_PLAYERS.length);
    for(int i = 0; i < pInstance.POT_PLAYERS.length; i++)
    {        
      m_DataOUT.writeByte(pInstance.POT_PLAYERS[i]);
    }   
    
    // ACTIVE's length bounds the five bytes written per index, so SHOWN_CARDS, ACTION, WINNER and
    // PLAYERS_MODE must each be at least that long.
    m_DataOUT.writeInt(pInstance.ACTIVE.length);
    for(int i = 0; i < pInstance.ACTIVE.length; i++)
    {        
      m_DataOUT.writeByte(pInstance.ACTIVE[i]);  
      m_DataOUT.writeByte(pInstance.SHOWN_CARDS[i]);
      m_DataOUT.writeByte(pInstance.ACTION[i]);
      m_DataOUT.writeByte(pInstance.WINNER[i]);
      m_DataOUT.writeByte(pInstance.PLAYERS_MODE[i]);
    }  
    
    m_DataOUT.writeInt(pInstance.COMBINATION_INFO.length);
    for(int i = 0; i < pInstance.COMBINATION_INFO.length; i++)
    {        
      m_DataOUT.writeByte(pInstance.COMBINATION_INFO[i]);    
    } 
    
    m_DataOUT.writeInt(pInstance.SORTED_CARDS.length);
    for(int i = 0; i < pInstance.SORTED_CARDS.length; i++)
    {        
      m_DataOUT.writeByte(pInstance.SORTED_CARDS[i]);  
    } 
    
    m_DataOUT.writeInt(pInstance.DIVIDED_CARDS.length);
    for(int i = 0; i < pInstance.DIVIDED_CARDS.length; i++)
    {        
      m_DataOUT.writeByte(pInstance.DIVIDED_CARDS[i]); 
    }  
    
    m_DataOUT.writeInt(pInstance.CARDS_SUITS_COUNT.length);
    for(int i = 0; i < pInstance.CARDS_SUITS_COUNT.length; i++)
    {        
      m_DataOUT.writeByte(pInstance.CARDS_SUITS_COUNT[i]);
    }  
    
    m_DataOUT.writeInt(pInstance.CARDS_VALUES_COUNT.length);
    for(int i = 0; i < pInstance.CARDS_VALUES_COUNT.length; i++)
    {        
      m_DataOUT.writeByte(pInstance.CARDS_VALUES_COUNT[i]); 
    }  
    
    // PLAYERS_FACE closes the record, matching the last group that load reads.
    m_DataOUT.writeInt(pInstance.PLAYERS_FACE.length);
    for(int i = 0; i < pInstance.PLAYERS_FACE.length; i++)
    {        
      m_DataOUT.writeByte(pInstance.PLAYERS_FACE[i]); 
    }  
  }

  /**
   * Writes only a 0 version tag. When load reads this record it sets bSaved to false and leaves
   * pInstance unchanged.
   */
  public void setDefault(DataOutputStream m_DataOUT, String rmsName) throws IOException 
  {  
    m_DataOUT.writeInt(0);
  }        
  
  /**
   * Unlike the stream overload, this takes no arguments and works through the RMS_SAVED_GAME
   * connection. If isExist reports false, create is called before load. The connection is freed
   * afterwards, so each call opens and releases its own.
   */
  public static void load()
  {
    RMSObjects.createRMSConnect(RMSObjects.RMS_SAVED_GAME);
    if(!RMSObjects.rmsConnects[RMSObjects.RMS_SAVED_GAME].isExist())
    {
      RMSObjects.rmsConnects[RMSObjects.RMS_SAVED_GAME].create();
    }
    RMSObjects.rmsConnects[RMSObjects.RMS_SAVED_GAME].load();
    RMSObjects.freeRMSConnect(RMSObjects.RMS_SAVED_GAME);
  }
  
  /**
   * Follows the same order as the static load: connect to RMS_SAVED_GAME, create it when isExist
   * is false, save, then free the connection.
   */
  public static void save(){
    RMSObjects.createRMSConnect(RMSObjects.RMS_SAVED_GAME);
    
    if(!RMSObjects.rmsConnects[RMSObjects.RMS_SAVED_GAME].isExist())
    {
      RMSObjects.rmsConnects[RMSObjects.RMS_SAVED_GAME].create();
    }
    RMSObjects.rmsConnects[RMSObjects.RMS_SAVED_GAME].save();
    RMSObjects.freeRMSConnect(RMSObjects.RMS_SAVED_GAME);
  }
  
  /**
   * Deletes through the RMS_SAVED_GAME connection without checking isExist first. bSaved and
   * pInstance are left as they were, so isSaved keeps its previous answer until the next load.
   */
  public static void delete()
  {
    RMSObjects.createRMSConnect(RMSObjects.RMS_SAVED_GAME);
    RMSObjects.rmsConnects[RMSObjects.RMS_SAVED_GAME].delete();
    RMSObjects.freeRMSConnect(RMSObjects.RMS_SAVED_GAME);
  }
}
