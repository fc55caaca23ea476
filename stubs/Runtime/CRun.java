// Stand-in for the game engine's run header.
package Runtime;

public class CRun
{
	public int[] rhPlayer = new int[4];		// Keys held, per player
	public CRunFrame rhFrame = new CRunFrame();
	public double rh4MvtTimerCoef = 1;
}
