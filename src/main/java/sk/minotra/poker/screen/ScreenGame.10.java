package sk.minotra.poker.screen;

public class ScreenGame implements IScreen {

    int           players;
    int           actualPlayer;
    int           activePlayingPlayers;
    int           startingPlayer;
    int           highlightedPlayer;

    int           makeChoiceCounter;

    int           highestBet;

    boolean       bSkip;
    boolean       bRaise;
    boolean       bShownCards;
    boolean       bStartOfBetting;

    public static int[]   BETS;
    public static int[]   BET;
    public static byte[]  ACTIVE;
    public static byte[]  ACTION;
    public static byte[]  DIVIDED_CARDS;
    public static byte[]  CARDS_VALUES_COUNT;
    public static byte[]  CARDS_SUITS_COUNT;
    public static byte[]  SORTED_CARDS;
    public boolean hasStraightFlush( int playerNum, byte[] POM_CARDS ) {
        boolean result = false;

        int i, j, counter;
        byte pomDivCard;
        counter = 0;
        for( i = 0; i < 4 && !result; i++ ) {
            counter = 0;
            // Ranks are walked from 12 down to 0, so the first run of five found is the highest
            // one in the suit; rank 0 only joins a run ending at rank 1, never one above rank 12.
            for( j = 12; j >= 0 && !result; j-- ) {
                // DIVIDED_CARDS holds 52 slots per player, indexed by rank*4+suit, with -1 marking
                // a card the player lacks; for player 2, rank 12 in suit 1 sits at 2*52+12*4+1 =
                // 153.
                pomDivCard = DIVIDED_CARDS[ playerNum * 52 + j * 4 + i ];
                if( pomDivCard != -1 ) {
                    if( counter < 5 ) {
                        if( j < 12 ) {
                            // A gap in the suit resets the run to 1, so only unbroken descending
                            // ranks count toward five.
                            if( DIVIDED_CARDS[ playerNum * 52 + (j + 1) * 4 + i ] != -1 )
                                counter++;
                            else
                                counter = 1;
                        } else {
                            counter++;
                        }
                        // Only the first five cards of a run are written to slots 0-4 of the
                        // player's seven-card row in SORTED_CARDS.
                        if( counter <= 5 ) {
                            SORTED_CARDS[ playerNum * 7 + (counter - 1) ] = pomDivCard;
                        }
                    }
                    // This sets result true only once the run reaches five, which then ends both
                    // loops.
                    result = (counter == 5);
                }
            }
        }
        if( result ) {
            int pom = 0;
            byte[] KICKERS = new byte[2];
            // Any of the seven cards not among the five made cards becomes a kicker; KICKERS has
            // room for exactly 2, so POM_CARDS must hold seven distinct cards.
            for( j = 0; j < 7; j++ ) {
                boolean bOK = true;
                for( i = 0; i < 5; i++ ) {
                    if( POM_CARDS[j] == SORTED_CARDS[ playerNum * 7 + i ] ) {
                        bOK = false;
                        break;
                    }
                }
                if( bOK ) {
                    KICKERS[pom] = POM_CARDS[j];
                    pom++;
                }
            }
            KICKERS = sortKickers( KICKERS );
            SORTED_CARDS[ playerNum * 7 + 5 ] = KICKERS[0];
            SORTED_CARDS[ playerNum * 7 + 6 ] = KICKERS[1];
            System.out.println( "*** STRAIGHT FLUSH ***" );
        } else {
            // On a miss the player's SORTED_CARDS row is reset to -1, since the loops above may
            // have written partial runs into it.
            initSortedCards( playerNum );
        }
        return result;
    }
    public boolean hasFourOfAKind( int playerNum, byte[] POM_CARDS ) {
        boolean result = false;
        int value = 0;
        int i, j;
        // Rank 0 is tested apart from the 12..1 scan so that four of rank 0 is found on its own;
        // otherwise the scan takes the highest rank with four.
        if( CARDS_VALUES_COUNT[ playerNum * 13 + 0 ] != 4 ) {
            for( i = 12; i >= 1 ; i-- ) {
                if( CARDS_VALUES_COUNT[ playerNum * 13 + i ] == 4 ) {
                    value = i;
                    result = true;
                    break;
                }
            }
        } else {
            value = 0;
            result = true;
        }
        if( result ) {
            int pom = 0;
            byte pomDivCard;
            for( i = 0; i < 4 && result; i++ ) {
                pomDivCard = DIVIDED_CARDS[ playerNum * 52 + value * 4 + i ];
                if( pomDivCard != -1 ) {
                    SORTED_CARDS[ playerNum * 7 + pom ] = pomDivCard;
                    pom++;
                }
            }
            pom = 0;
            // Four made cards leave three of seven as kickers, hence the array of 3.
            byte[] KICKERS = new byte[3];
            for( j = 0; j < 7; j++ ) {
                boolean bOK = true;
                for( i = 0; i < 4; i++ ) {
                    if( POM_CARDS[j] == SORTED_CARDS[ playerNum * 7 + i ] ) {
                        bOK = false;
                        break;
                    }
                }
                if( bOK ) {
                    KICKERS[pom] = POM_CARDS[j];
                    pom++;
                }
            }
            KICKERS = sortKickers( KICKERS );
            SORTED_CARDS[ playerNum * 7 + 4 ] = KICKERS[0];
            SORTED_CARDS[ playerNum * 7 + 5 ] = KICKERS[1];
            SORTED_CARDS[ playerNum * 7 + 6 ] = KICKERS[2];
            System.out.println( "*** FOUR OF A KIND ***" );
        }

        if( !result ) {
            initSortedCards( playerNum );
        }
        return result;
    }
    public boolean hasFullHouse( int playerNum, byte[] POM_CARDS ) {
        boolean result = false;
        int value1 = 0, value2 = 0;
        int i, j;
        // Three of rank 0 always serves as the triple; the pair is then the highest other rank
        // with two or more, and rank 0 is never picked as a pair in this branch.
        if( CARDS_VALUES_COUNT[ playerNum * 13 + 0 ] >= 3 ) {
            value1 = 0;
            for( i = 12; i >= 1; i-- ) {
                if( CARDS_VALUES_COUNT[ playerNum * 13 + i ] >= 2 ) {
                    value2 = i;
                    result = true;
                    break;
                }
            }
        } else {
            for( i = 12; i >= 1; i-- ) {
                if( CARDS_VALUES_COUNT[ playerNum * 13 + i ] >= 3 ) {
                    value1 = i;
                    // When the triple is another rank, two of rank 0 are taken as the pair before
                    // any other rank is tried.
                    if( CARDS_VALUES_COUNT[ playerNum * 13 + 0 ] >= 2 ) {
                        value2 = 0;
                        result = true;
                        break;
                    } else {
                        for( j = 12; j >= 1; j-- ) {
                            if( j != i ) {
                                if( CARDS_VALUES_COUNT[ playerNum * 13 + j ] >= 2 ) {
                                    value2 = j;
                                    result = true;
                                    break;
                                }
                            }
                        }
                        // Only the highest triple is tried; if no pair goes with it, the search
                        // stops without a full house.
                        break;
                    }
                }
            }
        }
        if( result ) {
            int pom = 0;
            byte pomDiv;
            // Only the first three cards of the triple rank are copied, so a rank held four times
            // still gives exactly three.
            for( j = 0; j < 4; j++ ) {
                pomDiv = DIVIDED_CARDS[ playerNum * 52 + value1 * 4 + j ];
                if( pomDiv != -1 ) {
                    SORTED_CARDS[ playerNum * 7 + pom ] = pomDiv;
                    pom++;
                }
                if( pom == 3 ) {
                    break;
                }
            }
            for( j = 0; j < 4; j++ ) {
                pomDiv = DIVIDED_CARDS[ playerNum * 52 + value2 * 4 + j ];
                if( pomDiv != -1 ) {
                    SORTED_CARDS[ playerNum * 7 + pom ] = pomDiv;
                    pom++;
                }
                // The pair rank adds cards only until five are placed, so a second triple gives
                // just two cards.
                if( pom == 5 ) {
                    break;
                }
            }
            pom = 0;
            byte[] KICKERS = new byte[2];
            for( j = 0; j < 7; j++ ) {
                boolean bOK = true;
                for( i = 0; i < 5; i++ ) {
                    if( POM_CARDS[j] == SORTED_CARDS[ playerNum * 7 + i ] ) {
                        bOK = false;
                        break;
                    }
                }
                if( bOK ) {
                    KICKERS[pom] = POM_CARDS[j];
                    pom++;
                }
            }
            KICKERS = sortKickers( KICKERS );
            SORTED_CARDS[ playerNum * 7 + 5 ] = KICKERS[0];
            SORTED_CARDS[ playerNum * 7 + 6 ] = KICKERS[1];
            System.out.println( "*** FULL HOUSE ***" );
        }
        if( !result ) {
            initSortedCards( playerNum );
        }
        return result;
    }
    public boolean hasFlush( int playerNum, byte[] POM_CARDS ) {
        boolean result = false;
        int value = 0;
        int i, j;
        // The first suit with five or more cards wins; with seven cards only one suit can reach
        // five.
        for( i = 0; i < 4; i++ ) {
            if( CARDS_SUITS_COUNT[ playerNum * 4 + i ] >= 5 ) {
                value = i;
                result = true;
                break;
            }
        }
        if( result ) {
            int pom = 0;
            byte pomDiv;
            // Rank 0 of the flush suit goes first, ahead of ranks 12 down to 1, matching how rank
            // 0 is ranked above the others in the pair and set tests.
            pomDiv = DIVIDED_CARDS[ playerNum * 52 + 0 + value ];
            if( pomDiv != -1 ) {
                SORTED_CARDS[ playerNum * 7 + pom ] = pomDiv;
                pom++;
            }
            for( i = 12; i >= 1; i-- ) {
                pomDiv = DIVIDED_CARDS[ playerNum * 52 + i * 4 + value ];
                if( pomDiv != -1 ) {
                    SORTED_CARDS[ playerNum * 7 + pom ] = pomDiv;
                    pom++;
                }
                // Only the five highest cards of the suit are kept; the other two of seven become
                // kickers.
                if( pom == 5 ) {
                    break;
                }
            }
            pom = 0;
            byte[] KICKERS = new byte[2];
            for( j = 0; j < 7; j++ ) {
                boolean bOK = true;
                for( i = 0; i < 5; i++ ) {
                    if( POM_CARDS[j] == SORTED_CARDS[ playerNum * 7 + i ] ) {
                        bOK = false;
                        break;
                    }
                }
                if( bOK ) {
                    KICKERS[pom] = POM_CARDS[j];
                    pom++;
                }
            }
            KICKERS = sortKickers( KICKERS );
            SORTED_CARDS[ playerNum * 7 + 5 ] = KICKERS[0];
            SORTED_CARDS[ playerNum * 7 + 6 ] = KICKERS[1];
            System.out.println( "*** FLUSH ***" );
        }
        
        if( !result ) {
            initSortedCards( playerNum );
        }
        return result;
    }
    public boolean hasStraight( int playerNum, byte[] POM_CARDS ) {
        boolean result = false;
        int i, j;
        int counter = 0;
        // Holding rank 0 starts the count at 1 and puts one rank-0 card in slot 0, so a run from
        // 12 down can use rank 0 as its sixth link.
        if( CARDS_VALUES_COUNT[ playerNum * 13 + 0 ] >= 1 ) {
            counter = 1;
            byte pomDiv;
            for( i = 0; i < 4; i++ ) {
                pomDiv = DIVIDED_CARDS[ playerNum * 52 + 0 + i ];
                if( pomDiv != -1 ) {
                    SORTED_CARDS[ playerNum * 7 + 0 ] = pomDiv;
                    break;
                }
            }
        }
        byte pomDivCard;
        // Rank 0 is visited again at the end of this loop, so a run 4..0 also counts; the counter
        // goes up only when the rank just above was held.
        for( i = 12; i >= 0; i-- ) {
            if( CARDS_VALUES_COUNT[ playerNum * 13 + i ] >= 1 ) {
                if( i < 12 ) {
                    if( CARDS_VALUES_COUNT[ playerNum * 13 + (i + 1) ] >= 1 )
                        counter++;
                    else
                        counter = 1;
                } else {
                    counter++;
                }
                // Slot counter-1 receives one card of the current rank; a reset to 1 overwrites
                // earlier slots with the new run.
                if( counter <= 5 ) {
                    for( j = 0; j < 4; j++ ) {
                        pomDivCard = DIVIDED_CARDS[ playerNum * 52 + i * 4 + j ];
                        if( pomDivCard != -1 ) {
                            SORTED_CARDS[ playerNum * 7 + (counter - 1) ] = pomDivCard;
                            break;
                        }
                    }
                }
                if( counter == 5 ) {
                    break;
                }
            }
        }
        // As in the flush test, a miss resets the row, since partial runs may have been written.
        result = (counter == 5);
        
        if( result ) {
            int pom = 0;
            byte[] KICKERS = new byte[2];
            for( j = 0; j < 7; j++ ) {
                boolean bOK = true;
                for( i = 0; i < 5; i++ ) {
                    if( POM_CARDS[j] == SORTED_CARDS[ playerNum * 7 + i ] ) {
                        bOK = false;
                        break;
                    }
                }
                if( bOK ) {
                    KICKERS[pom] = POM_CARDS[j];
                    pom++;
                }
            }
            KICKERS = sortKickers( KICKERS );
            SORTED_CARDS[ playerNum * 7 + 5 ] = KICKERS[0];
            SORTED_CARDS[ playerNum * 7 + 6 ] = KICKERS[1];
            System.out.println( "*** STRAIGHT ***" );
        }

        if( !result ) {
            initSortedCards( playerNum );
        }
        return result;
    }
    public boolean hasThreeOfAKind( int playerNum, byte[] POM_CARDS ) {
        boolean result = false;
        int value = 0;
        int i, j;
        // Three of rank 0 is taken first; otherwise the highest rank with three or more is used.
        if( CARDS_VALUES_COUNT[ playerNum * 13 + 0 ] < 3 ) {
            for( i = 12; i >= 1; i-- ) {
                if( CARDS_VALUES_COUNT[ playerNum * 13 + i ] >= 3 ) {
                    value = i;
                    result = true;
                    break;
                }
            }
        } else {
            value = 0;
            result = true;
        }
        if( result ) {
            int pom = 0;
            byte pomDiv;
            for( i = 0; i < 4; i++ ) {
                pomDiv = DIVIDED_CARDS[ playerNum * 52 + value * 4 + i ];
                if( pomDiv != -1 ) {
                    SORTED_CARDS[ playerNum * 7 + pom ] = pomDiv;
                    pom++;
                } 
                if( pom == 3 ) {
                    break;
                }
            }
            pom = 0;
            // Three made cards leave four kickers out of seven.
            byte[] KICKERS = new byte[4];
            for( j = 0; j < 7; j++ ) {
                boolean bOK = true;
                for( i = 0; i < 3; i++ ) {
                    if( POM_CARDS[j] == SORTED_CARDS[ playerNum * 7 + i ] ) {
                        bOK = false;
                        break;
                    }
                }
                if( bOK ) {
                    KICKERS[pom] = POM_CARDS[j];
                    pom++;
                }
            }
            KICKERS = sortKickers( KICKERS );
            SORTED_CARDS[ playerNum * 7 + 3 ] = KICKERS[0];
            SORTED_CARDS[ playerNum * 7 + 4 ] = KICKERS[1];
            SORTED_CARDS[ playerNum * 7 + 5 ] = KICKERS[2];
            SORTED_CARDS[ playerNum * 7 + 6 ] = KICKERS[3];
            System.out.println( "*** THREE OF A KIND ***" );
        }

        if( !result ) {
            initSortedCards( playerNum );
        }
        return result;
    }
    public boolean hasTwoPairs( int playerNum, byte[] POM_CARDS ) {
        boolean result = false;
        int value1 = 0, value2 = 0;
        int i, j;
        // When rank 0 holds a pair, the second pair is the highest other rank with two; rank 0
        // therefore counts as the top pair.
        if( CARDS_VALUES_COUNT[ playerNum * 13 + 0 ] >= 2 ) {
            value1 = 0;
            for( i = 12; i >= 1; i-- ) {
                if( CARDS_VALUES_COUNT[ playerNum * 13 + i ] >= 2 ) {
                    value2 = i;
                    result = true;
                    break;
                }
            }
        } else {
            for( i = 12; i >= 1; i-- ) {
                if( CARDS_VALUES_COUNT[ playerNum * 13 + i ] >= 2 ) {
                    value1 = i;
                    if( CARDS_VALUES_COUNT[ playerNum * 13 + 0 ] >= 2 ) {
                        value2 = 0;
                        result = true;
                        break;
                    } else {
                        for( j = 12; j >= 1; j-- ) {
                            if( j != i ) {
                                if( CARDS_VALUES_COUNT[ playerNum * 13 + j ] >= 2 ) {
                                    value2 = j;
                                    result = true;
                                    break;
                                }
                            }
                        }
                        // Only the highest pair rank is tried as the first pair; without a second
                        // pair there is no two-pair hand.
                        break;
                    }
                }
            }
        }
        if( result ) {
            int pom = 0;
            byte pomDiv;
            for( j = 0; j < 4; j++ ) {
                pomDiv = DIVIDED_CARDS[ playerNum * 52 + value1 * 4 + j ];
                if( pomDiv != -1 ) {
                    SORTED_CARDS[ playerNum * 7 + pom ] = pomDiv;
                    pom++;
                } 
                if( pom == 2 ) {
                    break;
                }
            }
            for( j = 0; j < 4; j++ ) {
                pomDiv = DIVIDED_CARDS[ playerNum * 52 + value2 * 4 + j ];
                if( pomDiv != -1 ) {
                    SORTED_CARDS[ playerNum * 7 + pom ] = pomDiv;
                    pom++;
                } 
                if( pom == 4 ) {
                    break;
                }
            }
            pom = 0;
            // Four cards in two pairs leave three kickers.
            byte[] KICKERS = new byte[3];
            for( j = 0; j < 7; j++ ) {
                boolean bOK = true;
                for( i = 0; i < 4; i++ ) {
                    if( POM_CARDS[j] == SORTED_CARDS[ playerNum * 7 + i ] ) {
                        bOK = false;
                        break;
                    }
                }
                if( bOK ) {
                    KICKERS[pom] = POM_CARDS[j];
                    pom++;
                }
            }
            KICKERS = sortKickers( KICKERS );
            SORTED_CARDS[ playerNum * 7 + 4 ] = KICKERS[0];
            SORTED_CARDS[ playerNum * 7 + 5 ] = KICKERS[1];
            SORTED_CARDS[ playerNum * 7 + 6 ] = KICKERS[2];
            System.out.println( "*** TWO PAIRS ***" );
        }

        if( !result ) {
            initSortedCards( playerNum );
        }
        return result;
    }
    public boolean hasPair( int playerNum, byte[] POM_CARDS ) {
        boolean result = false;
        int value = 0;
        int i, j;
        // A pair of rank 0 is preferred over any pair in ranks 12..1.
        if( CARDS_VALUES_COUNT[ playerNum * 13 + 0 ] < 2 ) {
            for( i = 12; i >= 1; i-- ) {
                if( CARDS_VALUES_COUNT[ playerNum * 13 + i ] >= 2 ) {
                    value = i;
                    result = true;
                    break;
                }
            }
        } else {
            value = 0;
            result = true;
        }
        if( result ) {
            int pom = 0;
            byte pomDiv;
            for( i = 0; i < 4; i++ ) {
                pomDiv = DIVIDED_CARDS[ playerNum * 52 + value * 4 + i ];
                if( pomDiv != -1 ) {
                    SORTED_CARDS[ playerNum * 7 + pom ] = pomDiv;
                    pom++;
                } 
                if( pom == 2 ) {
                    break;
                }
            }  
            pom = 0;
            // Two paired cards leave five kickers.
            byte[] KICKERS = new byte[5];
            for( j = 0; j < 7; j++ ) {
                boolean bOK = true;
                for( i = 0; i < 2; i++ ) {
                    if( POM_CARDS[j] == SORTED_CARDS[ playerNum * 7 + i ] ) {
                        bOK = false;
                        break;
                    }
                }
                if( bOK ) {
                    KICKERS[pom] = POM_CARDS[j];
                    pom++;
                }
            }

            KICKERS = sortKickers( KICKERS );
            SORTED_CARDS[ playerNum * 7 + 2 ] = KICKERS[0];
            SORTED_CARDS[ playerNum * 7 + 3 ] = KICKERS[1];
            SORTED_CARDS[ playerNum * 7 + 4 ] = KICKERS[2];
            SORTED_CARDS[ playerNum * 7 + 5 ] = KICKERS[3];
            SORTED_CARDS[ playerNum * 7 + 6 ] = KICKERS[4];
            System.out.println( "*** PAIR ***" );
        }

        if( !result ) {
            initSortedCards( playerNum );
        }
        return result;
    }
    /**
     * This always returns true, so it must be tried last, after every stronger test has failed;
     * all seven cards are sorted into the row.
     */
    public boolean hasHighCard( int playerNum, byte[] POM_CARDS ) {
        boolean result = true;
        byte[] KICKERS = sortKickers( POM_CARDS );
        SORTED_CARDS[ playerNum * 7 + 0 ] = KICKERS[0];
        SORTED_CARDS[ playerNum * 7 + 1 ] = KICKERS[1];
        SORTED_CARDS[ playerNum * 7 + 2 ] = KICKERS[2];
        SORTED_CARDS[ playerNum * 7 + 3 ] = KICKERS[3];
        SORTED_CARDS[ playerNum * 7 + 4 ] = KICKERS[4];
        SORTED_CARDS[ playerNum * 7 + 5 ] = KICKERS[5];
        SORTED_CARDS[ playerNum * 7 + 6 ] = KICKERS[6];
        System.out.println( "*** HIGH CARD ***" );

        return result;
    }
/**
 * Fills the player's seven slots with -1, the same no-card mark DIVIDED_CARDS uses.
 */
public void initSortedCards( int playerNum ) {
        for( int i = 0; i < 7; i++ ) {
            SORTED_CARDS[ playerNum * 7 + i ] = -1;
        }
    }
    // Rank (0-12) of a card numbered 0-51; cards 13 apart share a rank.
    public byte getValue( int cardNum ) {
        byte value;
        if( cardNum == 13 || cardNum == 39 || cardNum == 26 || cardNum == 0 )
            value = 0;
        else if( cardNum == 14 || cardNum == 40 || cardNum == 27 || cardNum == 1 )
            value = 1;
        else if( cardNum == 15 || cardNum == 41 || cardNum == 28 || cardNum == 2 )
            value = 2;
        else if( cardNum == 16 || cardNum == 42 || cardNum == 29 || cardNum == 3 )
            value = 3;
        else if( cardNum == 17 || cardNum == 43 || cardNum == 30 || cardNum == 4 )
            value = 4;
        else if( cardNum == 18 || cardNum == 44 || cardNum == 31 || cardNum == 5 )
            value = 5;
        else if( cardNum == 19 || cardNum == 45 || cardNum == 32 || cardNum == 6 )
            value = 6;
        else if( cardNum == 20 || cardNum == 46 || cardNum == 33 || cardNum == 7 )
            value = 7;
        else if( cardNum == 21 || cardNum == 47 || cardNum == 34 || cardNum == 8 )
            value = 8;
        else if( cardNum == 22 || cardNum == 48 || cardNum == 35 || cardNum == 9 )
            value = 9;
        else if( cardNum == 23 || cardNum == 49 || cardNum == 36 || cardNum == 10 )
            value = 10;
        else if( cardNum == 24 || cardNum == 50 || cardNum == 37 || cardNum == 11 )
            value = 11;
        else
            value = 12;
        return value;
    }
    public byte getSuit( int cardNum ) {
        byte suit;
        // Suit is cardNum/13, so cards 0-12 are suit 0 and 39-51 are suit 3; with getValue, card
        // 27 is suit 2, rank 1.
        suit = (byte)(cardNum / 13);
        return suit;
    }
/**
 * Moves play to the next player who can act, or ends the round when play has come back round to
 * the starting player with no open raise.
 */
public void betting() {
        // skip players that are out of the hand (ACTIVE 0) or have ACTION 1
        if( ACTIVE[ startingPlayer ] == 0 || ACTION[ startingPlayer ] == 1 ) {
            // This loop never ends if every player has ACTIVE 0 or ACTION 1, so at least one
            // player must still be able to act.
            while( ACTIVE[ startingPlayer ] == 0 || ACTION[ startingPlayer ] == 1 ) {
                startingPlayer = (startingPlayer + 1) % players;
            }
        }

        // bStartOfBetting keeps the very first turn, where actualPlayer equals startingPlayer,
        // from ending the round at once.
        if( actualPlayer == startingPlayer && !bRaise && !bStartOfBetting ) {
            initEndOfBettingRound();
        } else {
            while( ACTIVE[ actualPlayer ] == 0 || ACTION[ actualPlayer ] == 1 ) {
                actualPlayer = (actualPlayer + 1) % players;
            }
            // A player whose committed and current bet reach the highest bet closes any open
            // raise.
            if( BETS[ actualPlayer ] + BET[ actualPlayer ] >= highestBet ) {
                bRaise = false;
            }
            // Play back at the starting player ends the round once no raise is open and that
            // player has bet, or this is not the first turn.
            if( actualPlayer == startingPlayer && !bRaise && (BETS[ actualPlayer ] > 0 || !bStartOfBetting) ) {
                initEndOfBettingRound();
            } else if( ACTION[ actualPlayer ] == 6 ) {
                actualPlayer = (actualPlayer + 1) % players;
                betting();
            } else {
                // ACTION is cleared to 0 before the turn, so an earlier choice does not carry
                // over.
                ACTION[ actualPlayer ] = 0;
                if( bStartOfBetting ) {
                    bStartOfBetting = false;
                }
                highlightedPlayer = actualPlayer;

                setUsersButtons();
                setRaiseValueInterval();

                // Player 0 gets the context menu; every other seat chooses after the makeChoice
                // delay.
                if( actualPlayer != 0 ) {
                    initMakeChoice();
                } else {
                    initContextMenu();
                }
            }
        }
    }

    boolean bEndOfBettingRound;
    int endOfBettingRoundCounter;

    public void initEndOfBettingRound() {
        // The pause before moving bets is 1 tick when at most one player remains, else 15, and
        // bSkip caps it at 3.
        if( activePlayingPlayers <= 1 )
            endOfBettingRoundCounter           = 1;
        else
            endOfBettingRoundCounter           = 15;

        if( bSkip && endOfBettingRoundCounter > 3 )
            endOfBettingRoundCounter = 3;

        bEndOfBettingRound = true;
    }

    public void updateEndOfBettingRound() {
        // The countdown is held while cards are shown, and resumes only once bShownCards is false.
        if( !bShownCards ) {
            if( bEndOfBettingRound ) {
                // The counter runs down to 0 and then takes one more tick before initMoveBets
                // runs, so 15 means 16 updates.
                if( endOfBettingRoundCounter > 0 ) {
                    endOfBettingRoundCounter--;
                } else {
                    bEndOfBettingRound = false;
                    initMoveBets();
                }
            }
        }
    }

    public void initMakeChoice() {
        // Other seats wait 20 updates before choosing, or 3 with bSkip.
        makeChoiceCounter = 20;
        if( bSkip )
            makeChoiceCounter = 3;
        bMakeChoice = true;
    }

    boolean bMakeChoice;

    public void updateMakeChoice() {
        if( bMakeChoice ) {
            if( makeChoiceCounter > 0 ) {
                makeChoiceCounter--;
            } else {
                bMakeChoice = false;
                makeChoice();
            }
        }
    }
boolean bMovingBet;
    
    public void initMoveBet() {
        boolean bRaised = false;
        // The bet-move animation starts only when some seat has a current BET above zero;
        // otherwise bMovingBet is left as it was.
        for( int i = 0; i < players; i++ ) {
            if( BET[i] > 0 ) {
                bRaised = true;
                break;
            }
        }
        if( bRaised ) {
            bMovingBet = true;
        }
    }
}
