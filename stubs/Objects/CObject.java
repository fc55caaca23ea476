// Stand-in for the game engine's object: the one that a movement moves.
package Objects;

import Runtime.CRun;

public class CObject
{
	public int hoX, hoY;
	public CMoveState roc = new CMoveState();
	public CRun hoAdRunHeader;
	public int hoAnimation;				// Animation shown now
	public boolean hoColliding;			// Outside the frame
}
