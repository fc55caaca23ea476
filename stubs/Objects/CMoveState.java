// Stand-in for the game engine's movement state of an object.
package Objects;

public class CMoveState
{
	public int rcSpeed, rcDir, rcPlayer, rcOldX, rcOldY;
}
