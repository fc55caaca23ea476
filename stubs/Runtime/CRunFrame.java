// Stand-in for the game engine's frame.
package Runtime;

public class CRunFrame
{
	public int leFlags, leWidth, leHeight;
}
