package Movements;

import Services.CBinaryFile;
import Services.CPoint;

public class CRunMvtspaceship extends CRunMvtExtension
{
	/**
	 * The m_dw fields keep the values as read; the unprefixed fields below are the working copies
	 * that actions change.
	 */
	int		m_dwInitialSpeed;				// Initial speed
	int		m_dwInitialDir;				// Initial direction
	int		m_dwDeceleration;				// Deceleration
	int		m_dwGravity;					// Gravity
	int		m_dwGravityDir;				// Gravity direction
	int		m_dwPower;						// Initial power
	int		m_dwRotationSpeed;				// Rotation speed
	int		m_dwButton;					// Movement button
	int		m_dwPlayer;					// Player to move
	int		m_dwFlags;
	
	double		m_X, m_Y;						// Position (double)
	
	double  	m_xVector, m_yVector;  			// Speed vector
	int		m_gravity;						// Gravity (current)
	int		m_gravityAngle;		// Gravity angle
	double	m_xGravity, m_yGravity;			// Gravity vector
	double		m_deceleration;				// Deceleration (current)
	double		m_power;					// Acceleration (current)
	int		m_rotationSpeed;				// Rotation speed (current)
	int		m_button;						// Movement key (current)
	boolean	    m_bStop;
	/**
	 * Accumulates rotation speed each frame; a turn happens each time it reaches 100.
	 */
	int		m_rotCounter;
	int		m_initialSpeed;
	
	boolean		m_autoReactor;
	boolean		m_autoRotateRight;
	boolean		m_autoRotateLeft;
		
	public void initialize(CBinaryFile file) 
	{
		// Skips one leading byte; the ten ints after it must be read in exactly this order to
		// match the stored data.
		file.readByte();
		m_dwPower = file.readInt();
		m_dwRotationSpeed = file.readInt();
		m_dwInitialSpeed = file.readInt();
		m_dwInitialDir = file.readInt();
		m_dwDeceleration = file.readInt();
		m_dwGravity = file.readInt();
		m_dwGravityDir = file.readInt();
		m_dwPlayer = file.readInt();
		m_dwButton = file.readInt();
		m_dwFlags = file.readInt();
		
		m_X=ho.hoX;				// Position (double)
		m_Y=ho.hoY;
		
		// Speed
		ho.roc.rcSpeed = m_dwInitialSpeed;
		ho.roc.rcDir = dirAtStart(m_dwInitialDir);
		
		// Directions are 32 steps around the circle, so step 8 gives pi/2: x = 0, y = -speed,
		// because y is always negated.
		double a = (double)ho.roc.rcDir * 2 * Math.PI / 32.0f;				
		m_xVector = ho.roc.rcSpeed * Math.cos(a);
		m_yVector = -ho.roc.rcSpeed * Math.sin(a);		// Speed vector
		
		
		// Gravité
		m_gravity = m_dwGravity;
		m_gravityAngle=dirAtStart(m_dwGravityDir);
		a=(double)m_gravityAngle*2*Math.PI/32.0f;	
		m_xGravity = m_gravity * Math.cos(a);
		m_yGravity = -m_gravity * Math.sin(a);
	
		m_deceleration = m_dwDeceleration;
		m_rotationSpeed = m_dwRotationSpeed;
		m_power = m_dwPower;
		m_button = m_dwButton;
		m_bStop = false;
		ho.roc.rcPlayer = m_dwPlayer;	
		m_rotCounter = 0;
		
		// Actions pending for the next loop
		m_autoReactor = false;						// Sets the reactor on
		m_autoRotateRight = false;
		m_autoRotateLeft = false;
	}

	// Calcule l'angle d'un vecteur par rapport autre x axe
	double getAngle(double x, double y)
	{
		// Returns the vector's angle in [0, 2pi), measured with y negated so it inverts the
		// cos/-sin construction used elsewhere; for example (0, -5) gives pi/2 and (0, 5) gives
		// 3pi/2. A zero vector returns 0.
		double f = Math.sqrt(x*x + y*y);
		if (f==0)
			return 0.0;
		double a = Math.acos(x/f);
		if (y>0)									// Dans les y>0?
			a=(Math.PI*2)-a;						// Remet la bonne valeur
		return a;
	}

	// Calcule le module d'un vecteur
	double getVector(double x, double y)
	{
		return Math.sqrt(x*x+y*y);
	}

	public boolean move()
	{
		int ani;

		// Move
		int button, but;
		if (m_bStop)
		{
			// Animation
			ani = 1;
		}
		else
		{
			ani = 1;
			button = rh.rhPlayer[ho.roc.rcPlayer];
			// Only bits 4 (left) and 8 (right) choose a turn, but any of the four low bits
			// advances the counter.
			if ((button & 0x0F)!=0 || m_autoRotateRight || m_autoRotateLeft)		// Right/left rotations
			{
				// Update rotation counter
				but = m_rotationSpeed;
                // When bit 0x8000 of the frame flags is set, this and each later per-frame amount
                // is scaled by rh4MvtTimerCoef.
                if ( (ho.hoAdRunHeader.rhFrame.leFlags & 0x8000) != 0 )
                {
                    but = (int)(but * ho.hoAdRunHeader.rh4MvtTimerCoef);
                }
                
                m_rotCounter += but;
                
                // Rotation?
                if (m_rotCounter>=100)
                {
                    // Subtracts 100 only once, so at most one step is turned per frame even if the
                    // counter is far above 100; rotation speed 50 turns one step every two frames.
                    m_rotCounter -= 100;
                    
                    // Touche gauche
                    if ((button & 4)!=0 || m_autoRotateLeft)
                    {
                        m_autoRotateLeft = false;
                        // Left raises the step and right lowers it, wrapping within 0..31; if both
                        // are active the two steps cancel.
                        ho.roc.rcDir++;
                        if (ho.roc.rcDir>=32)
                            ho.roc.rcDir -= 32; 
                    }
                    
                    // Touche droite
                    if ((button & 8)!=0 || m_autoRotateRight)
                    {
                        m_autoRotateRight = false;
                        ho.roc.rcDir--;
                        if (ho.roc.rcDir<0)
                            ho.roc.rcDir += 32; 
                    }
                }
            }

            // Calcule touche reacteur 
            // ------------------------
            switch (m_button)
            {
            // Maps the configured button to a bit of the player input: 0 to 1, 1 to 16, 2 to 32,
            // anything else to 1.
            case 0:
                but = 1;break;
            case 1:
                but = 16;break;
            case 2:
                but = 32;break;
            default:
                but = 1;
            }
				
            // Reacteur?
            if ((button & but)!=0 || m_autoReactor)
            {
            	double a = (double)ho.roc.rcDir*2*Math.PI/32.0f;
								
				double p = m_power;
				if ((ho.hoAdRunHeader.rhFrame.leFlags & 0x8000) != 0)
						p *= ho.hoAdRunHeader.rh4MvtTimerCoef;
						
				double xs = Math.cos(a)*p;
				double ys = -p*Math.sin(a);
		
				// Thrust adds power/150 along the heading each frame; power 50 at step 0 adds
				// about 0.33 to x.
				m_xVector = m_xVector + xs / 150.0f;
				m_yVector = m_yVector + ys / 150.0f;
		
				// Animation
				ani=7;
				m_autoReactor = false;
			}
				        
			// Applique la gravité
			double xs = m_xGravity;
			if ( (ho.hoAdRunHeader.rhFrame.leFlags & 0x8000) != 0 )	xs *= ho.hoAdRunHeader.rh4MvtTimerCoef;

			m_xVector += xs / 150.0f;
			
			double ys = m_yGravity;
			if ( (ho.hoAdRunHeader.rhFrame.leFlags & 0x8000) != 0 )	ys *= ho.hoAdRunHeader.rh4MvtTimerCoef;
			m_yVector += ys / 150.0f;

			// Applique friction
			double a = getAngle(m_xVector, m_yVector);	// Direction de la vélocité
			double f = getVector(m_xVector, m_yVector);	// Vitesse
			double friction = m_deceleration;	// Friction
			if ( (ho.hoAdRunHeader.rhFrame.leFlags & 0x8000) != 0 )
			{
				friction *= ho.hoAdRunHeader.rh4MvtTimerCoef; 
			}
			f -= friction / 250.0f;		// friction
			if (f<0)							// stop speed
				f = 0;
			m_xVector = Math.cos(a)*f;
			m_yVector = -f*Math.sin(a);
			
			// Déplace la position
			xs = m_xVector;
			if ( (ho.hoAdRunHeader.rhFrame.leFlags & 0x8000) != 0 )	xs *= ho.hoAdRunHeader.rh4MvtTimerCoef;
			// Position moves by a tenth of the velocity per frame.
			m_X += xs / 10.0f;
			ys = m_yVector;
			if ( (ho.hoAdRunHeader.rhFrame.leFlags & 0x8000) != 0 )	ys *= ho.hoAdRunHeader.rh4MvtTimerCoef;
			m_Y += ys / 10.0f;

			// Only this reported speed is capped at 100 below; the velocity vector keeps its full
			// length.
			ho.roc.rcSpeed = (int)f;
		}

		// Adjust speed
		if (ho.roc.rcSpeed>100)
			ho.roc.rcSpeed = 100;

		// S'occupe de l'animation
		animations(ani);

		// Coordinates
		ho.hoX = (int)m_X;
		ho.hoY = (int)m_Y;
				
   		// Collisions
		collisions();
		return true;
	}

	public void setPosition(int x, int y) 
	{
		ho.hoX=x;
		ho.hoY=y;
		// Keeps the fractional part of the old position: m_X = 12.75 and x = 40 give 40.75.
		m_X=x+modf(m_X);
		m_Y=y+modf(m_Y);
	}

	public void setXPosition(int x) 
	{
		ho.hoX = (short)x;
		m_X=x+modf(m_X);
	}
	
	public void setYPosition(int y) 
	{
		ho.hoY = (short)y;
		m_Y=y+modf(m_Y);
	}

	public void stop(boolean bCurrentDir) 
	{
		m_bStop = true;
	}

	public void bounce(boolean bCurrentDir) 
	{
		if (bCurrentDir) 
		{
			// Avance jusqu'à ce qu'il n'y ai plus collisions
			CPoint pt = new CPoint();
			// The point found is written into pt; the integer and double positions are then both
			// set to it, so the next move starts there.
			approachObject(ho.hoX, ho.hoY, ho.roc.rcOldX, ho.roc.rcOldY, 0, 1, pt );
			ho.hoX=pt.x;
			ho.hoY=pt.y;
			m_X=pt.x;
			m_Y=pt.y;
		}
		// Reversing both components turns the ship around without changing its speed.
		m_xVector =- m_xVector;							// Speed vector
		m_yVector =- m_yVector;
	}

	public void reverse() 
	{
		m_xVector =- m_xVector;							// Speed vector
		m_yVector =- m_yVector;
	}
	
	public void start() 
	{
		// The velocity vectors were left untouched while stopped, so motion resumes with the same
		// velocity.
		m_bStop = false;
	}
	
	public void setSpeed(int s) 
	{
		if (s<0)
			s=0;
		if (s>100)
			s=100;
		// Rebuilds the velocity along the current heading, so any sideways drift is dropped; s is
		// first clamped to 0..100.
		double a=(double)ho.roc.rcDir*2*Math.PI/32.0f;	
		ho.roc.rcSpeed=s;
		m_xVector = s*Math.cos(a);
		m_yVector = -s*Math.sin(a);
	}
	
	public void setDir(int d) 
	{
		// Keeps the current speed and only turns the vector to step d.
		double f = getVector(m_xVector, m_yVector);
		double a = (double)d*2*Math.PI/32.0f;	
		ho.roc.rcDir=d;
		m_xVector = Math.cos(a)*f;
		m_yVector = -f*Math.sin(a);
	}
	
	public void setDec(int d) 
	{
		if (d<0)
			d=0;
		if (d>100)
			d=100;
		m_deceleration=d;
	}
	
	public void setRotSpeed(int r) 
	{
		if (r<0)
			r=0;
		if (r>100)
			r=100;
		m_rotationSpeed=r;
	}
	
	public void setGravity(int g) 
	{
		if (g<0)
			g=0;
		if (g>100)
			g=100;
		m_gravity=g;
		// The gravity vector is recomputed from the current gravity angle so the new strength
		// takes effect on the next move.
		double a=(double)m_gravityAngle*2*Math.PI/32.0f;	
		m_xGravity = m_gravity*Math.cos(a);
		m_yGravity = -m_gravity*Math.sin(a);
	}
	
	// Actions (0-9) and expressions (10-14)
	public double actionEntry(int action)
	{
		// Actions return 0; expressions return the current value in v. Parameters arrive as
		// doubles and are truncated to int.
		double v=0;
		int s;
		switch(action)
		{

		case 0: // Acceleration
			s = (int)getParamDouble();
			if (s<0)
				s=0;
			if (s>100)
				s=100;
			m_power = s;
			break;

		case 1: // Set speed
			setSpeed((int)getParamDouble());
			break;
			
		case 2: // Set direction
			setDir((int)getParamDouble());
			break;

		case 3: // Set deceleration
			setDec((int)getParamDouble());
			break;

		case 4: // Set rotation speed
			setRotSpeed((int)getParamDouble());
			break;
			
		case 5: // Set gravity
			setGravity((int)getParamDouble());
			break;

		case 6: // Set gravity direction
			m_gravityAngle=(int)getParamDouble();
			// Same 32-step conversion as for headings, recomputed with the current gravity
			// strength.
			double a=(double)m_gravityAngle*2*Math.PI/32.0f;
			m_xGravity = m_gravity*Math.cos(a);
			m_yGravity = -m_gravity*Math.sin(a);
			break;
			
		case 7: // Sets the reactor on on the next loop
			// These flags are cleared by move once they are used, so each gives one thrust or one
			// turn.
			m_autoReactor = true;
			break;
			
		case 8: // Rotate right one step on the next loop
			m_autoRotateRight = true;
			break;
   
		case 9: // Rotate left one step on the next loop
			m_autoRotateLeft = true;
			break;

		case 10: // Gravity
			v=m_gravity;
			break;

		case 11: // Gravity direction
			v=m_gravityAngle;
			break;

		case 12: // Deceleration
			v=m_deceleration;
			break;

		case 13: // Rotation speed
			v=m_rotationSpeed;
			break;

		case 14: // Acceleration
			v=m_power;
			break;
		}
		return v;
	}
	
	public int getSpeed()
	{
		return ho.roc.rcSpeed;
	}
	
	public int getAcceleration() 
	{
		return (int)m_power;
	}
	
	public int getDeceleration() 
	{
		return (int)m_deceleration;
	}
	
	public int getGravity() 
	{
		return m_gravity;
	}
	
	/**
	 * These setters have no effect on this movement.
	 */
	public void setAcc(int acc)  { }
	public void setMaxSpeed(int max) { }
	public void set8Dirs(int dw8Dirs) { }
	
	public int extension(int param1, int param2) { return 0; }
	public void kill() {}
	/**
	 * Returns the fractional part with the sign of f, for example -3.25 gives -0.25.
	 */
	double modf(double f) { return f-(int)f; }

}
