// Example that does the game engine's part for the spaceship movement, and no more: it makes the
// object, hands the movement its settings, runs it a frame at a time and makes its actions' calls.
// Arguments: the frame's width and height; standard input: one call a line (see README.md).
package Runtime;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import Movements.CRunMvtspaceship;
import Objects.CObject;
import Services.CBinaryFile;

public class SpaceshipExample
{
	public CRun rh = new CRun();
	public CObject ho;
	public CRunMvtspaceship mvt;

	public SpaceshipExample(int width, int height)
	{
		rh.rhFrame.leWidth = width;
		rh.rhFrame.leHeight = height;
	}

	public static void main(String[] args) throws Exception
	{
		SpaceshipExample example = new SpaceshipExample(Integer.parseInt(args[0]), Integer.parseInt(args[1]));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null; )
			System.out.println(example.run(line));
	}

	// Runs one line and answers the line to print
	public String run(String line)
	{
		String[] w = line.trim().split("\\s+");
		try
		{
			Object value = call(w);
			mvt.collisions();
			return "x " + ho.hoX + " y " + ho.hoY + " dir " + ho.roc.rcDir + " speed " + ho.roc.rcSpeed
				+ " anim " + ho.hoAnimation + (value == null ? "" : " value " + value)
				+ (ho.hoColliding ? " collision" : "");
		}
		catch (RuntimeException e)
		{
			return "error: " + e.getMessage() + ": " + line;
		}
	}

	Object call(String[] w)
	{
		if (w[0].equals("object"))
		{
			ByteBuffer data = ByteBuffer.allocate(41).order(ByteOrder.LITTLE_ENDIAN);
			data.put((byte)0);
			for (int i = 3; i <= 12; i++)
				data.putInt(num(w, i));
			CObject o = new CObject();
			o.hoX = num(w, 1);
			o.hoY = num(w, 2);
			o.hoAdRunHeader = rh;
			mvt = new CRunMvtspaceship();
			mvt.ho = ho = o;
			mvt.rh = rh;
			mvt.initialize(new CBinaryFile(data.array()));
			return null;
		}
		if (mvt == null)
			throw new IllegalStateException("no object yet");
		switch (w[0])
		{
		case "frame":
			ho.roc.rcOldX = ho.hoX;
			ho.roc.rcOldY = ho.hoY;
			rh.rhPlayer[ho.roc.rcPlayer] = num(w, 1);
			mvt.move();
			return null;
		case "timer":
			rh.rhFrame.leFlags |= 0x8000;
			rh.rh4MvtTimerCoef = real(w, 1);
			return null;
		case "action":
			int n = num(w, 1);
			mvt.param = w.length > 2 ? real(w, 2) : 0;
			double v = mvt.actionEntry(n);
			return n >= 10 ? v : null;
		case "setPosition": mvt.setPosition(num(w, 1), num(w, 2)); return null;
		case "setXPosition": mvt.setXPosition(num(w, 1)); return null;
		case "setYPosition": mvt.setYPosition(num(w, 1)); return null;
		case "stop": mvt.stop(bool(w, 1)); return null;
		case "start": mvt.start(); return null;
		case "bounce": mvt.bounce(bool(w, 1)); return null;
		case "reverse": mvt.reverse(); return null;
		case "setSpeed": mvt.setSpeed(num(w, 1)); return null;
		case "setDir": mvt.setDir(num(w, 1)); return null;
		case "setDec": mvt.setDec(num(w, 1)); return null;
		case "setRotSpeed": mvt.setRotSpeed(num(w, 1)); return null;
		case "setGravity": mvt.setGravity(num(w, 1)); return null;
		case "getSpeed": return mvt.getSpeed();
		case "getAcceleration": return mvt.getAcceleration();
		case "getDeceleration": return mvt.getDeceleration();
		case "getGravity": return mvt.getGravity();
		}
		throw new IllegalArgumentException("unknown call");
	}

	static String word(String[] w, int i)
	{
		if (i >= w.length)
			throw new IllegalArgumentException("missing argument");
		return w[i];
	}

	static int num(String[] w, int i)
	{
		try { return Integer.parseInt(word(w, i)); }
		catch (NumberFormatException e) { throw new IllegalArgumentException("bad number " + w[i]); }
	}

	static double real(String[] w, int i)
	{
		try { return Double.parseDouble(word(w, i)); }
		catch (NumberFormatException e) { throw new IllegalArgumentException("bad number " + w[i]); }
	}

	static boolean bool(String[] w, int i)
	{
		if (!word(w, i).matches("true|false"))
			throw new IllegalArgumentException("bad boolean " + w[i]);
		return w[i].equals("true");
	}
}
