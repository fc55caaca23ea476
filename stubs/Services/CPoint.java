// Stand-in for the game engine's point.
package Services;

public class CPoint
{
	public int x, y;
}
