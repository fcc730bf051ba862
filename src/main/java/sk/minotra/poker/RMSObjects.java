/*
 * Keeps one record store connection for each saved data set: settings, scores and saved game. Each
 * connection is tied to a fixed store name and to one shared static data object. Connections are
 * created on demand and can be dropped.
 */
package sk.minotra.poker;

import sk.minotra.poker.rms.RMSConnect;

public class RMSObjects 
{
	public static final int		RMS_SETTINGS			= 0;
	public static final int		RMS_SCORES				= 1;
	public static final int		RMS_SAVED_GAME			= 2;
	public static final int 	TOTAL_RMSS				= RMS_SAVED_GAME + 1;
	
	public static RMSConnect[] rmsConnects				= new RMSConnect[ TOTAL_RMSS ];
	
	public static Settings settings						= new Settings();
	public static Scores scores							= new Scores();
	public static SavedGame savedGame					= new SavedGame();
	
	/**
	 * Does nothing if the slot already holds a connection, so repeated calls reuse it.
	 */
	public static void createRMSConnect( int rmsIdx )
	{
		if( rmsConnects[ rmsIdx ] == null )
		{
			switch( rmsIdx )
			{
			case RMS_SETTINGS :
				rmsConnects[ rmsIdx ] = new RMSConnect( "settingsPoker2.conf", settings );
				break;
				
			case RMS_SCORES :
				rmsConnects[ rmsIdx ] = new RMSConnect( "scoresPoker2.conf", scores );
				break;
				
			case RMS_SAVED_GAME :
				rmsConnects[ rmsIdx ] = new RMSConnect( "savedGamePoker2.conf", savedGame );
				break;
			}
		}
	}
	
	/**
	 * Clears the slot so that a later createRMSConnect builds a fresh connection, then requests
	 * garbage collection.
	 */
	public static void freeRMSConnect( int rmsIdx )
	{
		rmsConnects[ rmsIdx ] = null;
		System.gc();
	}
}
