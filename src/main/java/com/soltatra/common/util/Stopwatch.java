package com.soltatra.common.util;

/**
 * File Stopwatch
 * 
 * A utility class for time measurements that can be paused and restarted.  
 * For example, pausing might occur because other processing has taken place
 * or because user input has been requested.
 * 
 */

public class Stopwatch
{
	protected long startTime;
	protected boolean paused=false;
	protected long pauseTime;

	/** Constructor
	 * Initializes the stopwatch and starts the timer
	 */
	public Stopwatch()
	{
		startTime = System.currentTimeMillis();
	}	
	
	/** Constructor
	 * Initializes the stopwatch with an already running timer.  This method
	 * should only be used if some other code provides time measurements.
	 */
	public Stopwatch(long _startTime)
	{
		startTime = _startTime;
	}
		
	/** 
	 * Returns the system time when the stopwatch was started.
	 */
	public long getStartTime()
	{
		return startTime;
	}
	
	/**
	 * Returns true if the stopwatch is paused.
	 */
	public boolean isPaused()
	{
		return paused;
	}


	/**
	 * Returns the number of milliseconds that the stopwatch has counted since
	 * it was created.
	 */
	public long getElapsed()
	{
		// While paused the elapsed time is frozen at the moment pause() was called.
		if (paused)
			return pauseTime - startTime;
		else
			return System.currentTimeMillis() - startTime;
	}
	
	/**
	 * Returns the number of seconds that the stopwatch has counted since 
	 * it was created.
	 */
	public double getElapsedDouble()
	{
		// For example, 1500 ms gives 1.5 seconds.
		return ((double)getElapsed())/1000;	
	}
	
	/**
	 * Pauses the stopwatch
	 */
	public void pause()
	{
		// A second pause() is ignored so the first pause time is kept.
		if (!paused)
		{
			pauseTime = System.currentTimeMillis();
			paused = true;
		}
	}
	
	/**
	 * Restarts the stopwatch.  The start time is adjusted to account for the
	 * time spent in the paused state.
	 */
	public void restart()
	{
		if (paused)
		{
			// Shifting the start forward by the paused span leaves it out: paused at 10 s for 4 s,
			// the start moves 4 s later.
			startTime += (System.currentTimeMillis() - pauseTime);
			paused = false;
		}
	}
	
	/**
	 * Resets the stopwatch.
	 */
	public void reset()
	{
		// Any pause in progress is discarded, and counting resumes from now.
		startTime = System.currentTimeMillis();
		paused = false;
	}
}
