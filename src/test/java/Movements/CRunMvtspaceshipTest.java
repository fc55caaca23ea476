/*
 * Drives the spaceship movement through SpaceshipExample's text calls on a 640 by 480 frame and
 * checks its replies and the movement's vector, gravity and position fields. Each test begins with
 * an "object" line that builds a fresh movement from the twelve settings. Later lines run frames
 * with a key mask, actions by number, or direct calls. run feeds the lines in order and fails on
 * any error reply, value takes the number after " value " in the last reply, and assertVector
 * compares the velocity within E.
 */
package Movements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import Runtime.SpaceshipExample;

// The movement as the example runs it; settings: X Y POWER ROTATION SPEED DIRS DECELERATION GRAVITY
// GRAVITYDIRS PLAYER BUTTON FLAGS. Direction bit 0 is 1, bit 8 is 256, bit 16 is 65536, bit 24 is 16777216.
public class CRunMvtspaceshipTest
{
	static final double E = 1e-9;
	/**
	 * JUnit makes a new instance for each test method, so every test starts with no movement;
	 * "object" lines inside one test reuse the same run header, so a timer set earlier still
	 * applies.
	 */
	SpaceshipExample ex = new SpaceshipExample(640, 480);

	String run(String... lines)
	{
		String out = "";
		for (String line : lines)
		{
			out = ex.run(line);
			assertFalse(out, out.startsWith("error"));
		}
		return out;
	}

	String value(String... lines)
	{
		String out = run(lines);
		return out.substring(out.indexOf(" value ") + 7);
	}

	void assertVector(double x, double y)
	{
		assertEquals(x, ex.mvt.m_xVector, E);
		assertEquals(y, ex.mvt.m_yVector, E);
	}

	@Test
	public void setUpFromTheData()
	{
		// Single bits fix the random starting picks: bit 8 gives dir 8, which points up, so speed
		// 10 is (0, -10), and bit 16 puts gravity 30 to the left.
		assertEquals("x 100 y 100 dir 8 speed 10 anim 0", run("object 100 100 0 0 10 256 0 30 65536 0 0 0"));
		assertVector(0, -10);
		assertEquals(-30, ex.mvt.m_xGravity, E);
		assertEquals(0, ex.mvt.m_yGravity, E);
	}

	@Test
	public void thrustFollowsTheChosenButton()
	{
		int[] keys = { 1, 16, 32 };
		for (int button = 0; button < 3; button++)
		{
			run("object 100 100 150 0 0 1 0 0 0 0 " + button + " 0");
			// 49 is all three keys: the other two give no thrust
			assertTrue(run("frame " + (keys[button] ^ 49)).endsWith("anim 1"));
			assertVector(0, 0);
			assertTrue(run("frame " + keys[button]).endsWith("anim 7"));
			assertVector(1, 0);
			// The position moves a tenth of the vector: 100 + 1 / 10.
			assertEquals(100.1, ex.mvt.m_X, E);
		}
	}

	@Test
	public void gravityThenFrictionWhichStopsAtZero()
	{
		run("object 100 100 0 0 0 1 50 75 16777216 0 0 0", "frame 0");
		// Gravity 75 adds 0.5 down, then deceleration 50 takes 0.2 off; with friction first, the
		// zero vector would have stayed at zero and ended at 0.5.
		assertVector(0, 0.5 - 0.2);
		assertEquals(100.03, ex.mvt.m_Y, E);
		run("setGravity 0", "setDec 100", "frame 0");
		assertVector(0, 0);
	}

	@Test
	public void positionMovesATenthAndKeepsItsFraction()
	{
		// Speed 15 moves 1.5 a frame: 101.5 shows as 101, then 103.0 as 103.
		assertTrue(run("object 100 100 0 0 15 1 0 0 0 0 0 0", "frame 0").startsWith("x 101 "));
		assertTrue(run("frame 0").startsWith("x 103 "));
		assertTrue(run("setPosition 10 20").startsWith("x 10 y 20 "));
		assertEquals(10.0, ex.mvt.m_X, E);
		run("frame 0", "setXPosition 30", "setYPosition 40");
		// setPosition dropped the fraction but setXPosition keeps it: 10 + 1.5 = 11.5, so 30
		// becomes 30.5.
		assertEquals(30.5, ex.mvt.m_X, E);
		assertEquals(40, ex.mvt.m_Y, E);
	}

	@Test
	public void speedShownStopsAt100()
	{
		assertEquals("x 10 y 100 dir 0 speed 100 anim 7", run("object 0 100 150 0 100 1 0 0 0 0 0 0", "frame 1"));
		assertVector(101, 0);
	}

	@Test
	public void rotationStepsEveryFourthFrameAtSpeed25AndWraps()
	{
		run("object 100 100 0 25 0 1 0 0 0 0 0 0", "frame 4", "frame 4", "frame 4");
		assertEquals(0, ex.ho.roc.rcDir);
		run("frame 4");
		assertEquals(1, ex.ho.roc.rcDir);
		run("setRotSpeed 100", "frame 8", "frame 8");
		// Two steps down from 1 wrap past 0 to 31.
		assertEquals(31, ex.ho.roc.rcDir);
		run("frame 4");
		assertEquals(0, ex.ho.roc.rcDir);
	}

	@Test
	public void elapsedTimeScalesEachFramesAmounts()
	{
		run("object 100 100 150 25 0 1 50 0 0 0 0 0", "timer 2", "frame 5");
		// A coefficient of 2 doubles thrust 1 and friction 0.2, and the move is 1.6 * 2 / 10 =
		// 0.32.
		assertVector(2 - 0.4, 0);
		assertEquals(100.32, ex.mvt.m_X, E);
		run("frame 4");
		assertEquals(1, ex.ho.roc.rcDir);
		run("object 100 100 0 0 0 1 0 75 16777216 0 0 0", "frame 0");
		assertVector(0, 1);
	}

	@Test
	public void stopStartBounceAndReverse()
	{
		run("object 100 100 0 0 10 1 0 0 0 0 0 0", "stop true");
		assertEquals("x 100 y 100 dir 0 speed 10 anim 1", run("frame 0"));
		assertEquals("x 101 y 100 dir 0 speed 10 anim 1", run("start", "frame 0"));
		run("reverse");
		assertVector(-10, 0);
		// Speed 100 carries x from 635 to 645, past the 640-wide frame.
		assertEquals("x 645 y 100 dir 0 speed 100 anim 1 collision", run("object 635 100 0 0 100 1 0 0 0 0 0 0", "frame 0"));
		run("bounce true");
		// Bounce steps the object back inside to 639 and reverses the vector.
		assertEquals(639, ex.mvt.m_X, E);
		assertVector(-100, 0);
		assertEquals("x 629 y 100 dir 0 speed 100 anim 1", run("frame 0"));
	}

	@Test
	public void actionsSetTheSettingsWithin0To100()
	{
		run("object 100 100 0 0 0 1 0 0 16777216 0 0 0");
		assertEquals("100", value("action 1 150", "getSpeed"));
		assertVector(100, 0);
		run("action 2 8");
		assertVector(0, -100);
		assertEquals("0", value("action 1 -5", "getSpeed"));
		assertEquals("100", value("action 3 150", "getDeceleration"));
		assertEquals("0", value("action 3 -5", "getDeceleration"));
		// Actions return doubles, so they print as 100.0; getters print without a fraction.
		assertEquals("100.0", value("action 4 150", "action 13"));
		assertEquals("0.0", value("action 4 -5", "action 13"));
		assertEquals("100", value("action 5 150", "getGravity"));
		assertEquals(100, ex.mvt.m_yGravity, E);
		assertEquals("0", value("action 5 -5", "getGravity"));
		assertEquals("100", value("action 0 150", "getAcceleration"));
	}

	@Test
	public void actions7To9ActOnceOnTheNextFrame()
	{
		run("object 100 100 150 100 0 1 0 0 0 0 0 0", "action 7");
		assertVector(0, 0);
		assertTrue(run("frame 0").endsWith("anim 7"));
		assertTrue(run("frame 0").endsWith("anim 1"));
		assertVector(1, 0);
		run("action 9", "frame 0", "frame 0");
		// Even at rotation speed 100, two frames give one step: up for action 9, down for action
		// 8.
		assertEquals(1, ex.ho.roc.rcDir);
		run("action 8", "frame 0", "frame 0");
		assertEquals(0, ex.ho.roc.rcDir);
	}

	@Test
	public void expressions10To14()
	{
		run("object 100 100 40 30 0 1 60 20 16 0 0 0");
		// Actions 10 to 14 read gravity, gravity direction (bit 4 of 16), deceleration, rotation
		// speed and acceleration.
		String[] expected = { "20.0", "4.0", "60.0", "30.0", "40.0" };
		for (int n = 10; n <= 14; n++)
			assertEquals(expected[n - 10], value("action " + n));
	}

	@Test
	public void action0ClampsANegativeAccelerationTo0()
	{
		assertEquals("0.0", value("object 100 100 40 0 0 1 0 0 0 0 0 0", "action 0 -5", "action 14"));
	}

	@Test
	public void action6KeepsTheNewGravityDirection()
	{
		// Gravity 50 is set after the direction moves from 0 to 24, so all of it points down along
		// y.
		assertEquals("24.0", value("object 100 100 0 0 0 1 0 0 1 0 0 0", "action 6 24", "action 5 50", "action 11"));
		assertEquals(0, ex.mvt.m_xGravity, E);
		assertEquals(50, ex.mvt.m_yGravity, E);
	}
}
