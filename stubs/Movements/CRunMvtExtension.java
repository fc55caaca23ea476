// Stand-in for the game engine's base of movement plug-ins; the engine sets ho, rh and the
// action's parameter. Its one obstacle is the frame's edge.
package Movements;

import java.util.Random;

import Objects.CObject;
import Runtime.CRun;
import Services.CPoint;

public class CRunMvtExtension
{
	public CObject ho;
	public CRun rh;
	public double param;				// Number handed with the action being run
	Random random = new Random();

	// One of the directions set in the 32-bit set, at random; 0 where none is set
	public int dirAtStart(int dirs)
	{
		int n = Integer.bitCount(dirs);
		if (n == 0)
			return 0;
		int k = random.nextInt(n);
		for (int d = 0; ; d++)
			if ((dirs & (1 << d)) != 0 && k-- == 0)
				return d;
	}

	public void animations(int anim)
	{
		ho.hoAnimation = anim;
	}

	public void collisions()
	{
		ho.hoColliding = outside(ho.hoX, ho.hoY);
	}

	boolean outside(int x, int y)
	{
		return x < 0 || y < 0 || x >= rh.rhFrame.leWidth || y >= rh.rhFrame.leHeight;
	}

	// Steps from dest toward src a pixel at a time until inside the frame or at src
	public void approachObject(int destX, int destY, int srcX, int srcY, int flag, int foot, CPoint pt)
	{
		while (outside(destX, destY) && (destX != srcX || destY != srcY))
		{
			destX += Integer.signum(srcX - destX);
			destY += Integer.signum(srcY - destY);
		}
		pt.x = destX;
		pt.y = destY;
	}

	public double getParamDouble()
	{
		return param;
	}
}
